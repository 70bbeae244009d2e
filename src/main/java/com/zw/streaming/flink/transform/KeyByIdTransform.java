/*
 * Turns the raw Kafka string stream into a keyed stream of string and RecordEntity pairs, so that
 * downstream keyed state and operators see all records sharing the same first field together.
 */
package com.zw.streaming.flink.transform;

import com.zw.api.Transform;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.flink.flatMap.common.KafkaStrToRecord;
import com.zw.streaming.utils.common.CommonKeys;

import java.io.Serializable;

import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStreamSource;
import org.apache.flink.streaming.api.datastream.KeyedStream;

/**
 * 数据转换 -- key分区
 */
public class KeyByIdTransform implements Transform<DataStreamSource<String>,
        KeyedStream<Tuple2<String, RecordEntity>, Tuple>>, Serializable {


    /**
     * 将kafka String流转换为 指定格式 KeyedStream流
     *
     * @param stream  kafka流
     * @param params  配置参数
     * @return  KeyedStream流
     */
    @Override
    public KeyedStream<Tuple2<String, RecordEntity>, Tuple> transform(DataStreamSource<String> stream,
                                                                      ParameterTool params) {
        // KafkaStrToRecord, built with CommonKeys.ALARM_RECEIVE_TYPES, does the parsing as a
        // flatMap, so one input string can yield zero or more pairs. keyBy(0) keys by tuple
        // position, which is why the key type is the generic Tuple rather than String.
        return stream.flatMap(new KafkaStrToRecord(CommonKeys.ALARM_RECEIVE_TYPES)).keyBy(0);
    }

}
