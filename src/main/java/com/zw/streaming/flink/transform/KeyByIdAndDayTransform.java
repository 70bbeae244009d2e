/*
 * Turns the raw Kafka string stream into a stream keyed by vehicle id and day. KafkaStrToRecord
 * parses each string into (id, record) pairs, and records whose reissue value is 2 or more are
 * dropped. The positional part of each remaining record is copied and paired with its day number,
 * and the stream is keyed on that (id, day) pair. All positions of one vehicle on one day
 * therefore reach the same keyed state.
 */
package com.zw.streaming.flink.transform;

import com.zw.api.Transform;
import com.zw.streaming.entity.Positional;
import com.zw.streaming.flink.flatMap.common.KafkaStrToRecord;
import com.zw.streaming.utils.TimeUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;

import org.apache.flink.api.common.typeinfo.TypeHint;
import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStreamSource;
import org.apache.flink.streaming.api.datastream.KeyedStream;
import org.springframework.beans.BeanUtils;

/**
 * 数据转换 -- 按车辆id和日期(yyyyMMdd)分区
 */
public class KeyByIdAndDayTransform implements Transform<DataStreamSource<String>,
        KeyedStream<Tuple2<Tuple2<String, Integer>, Positional>, Tuple>>, Serializable {

    /**
     * 将kafka String流转换为 ((车辆id, 位置数据日期yyyyMMdd), 位置数据) 的 KeyedStream流
     *
     * @param stream kafka流
     * @param params 配置参数
     * @return KeyedStream流
     */
    @Override
    public KeyedStream<Tuple2<Tuple2<String, Integer>, Positional>, Tuple> transform(DataStreamSource<String> stream,
                                                                                     ParameterTool params) {
        // keyBy(0) keys on the whole inner Tuple2, so both the id and the day must match; the
        // returns hint is needed because Java erases the lambda's generic Tuple2 result type.
        return stream.flatMap(new KafkaStrToRecord())
                .filter(v -> v.f1.getDesc().getReissue() < 2)
                .map(v -> {
                    Positional positional = new Positional();
                    // copyProperties fills a new Positional from the record's one, so downstream
                    // changes to its fields do not reach the parsed record's object; the copy is
                    // shallow.
                    BeanUtils.copyProperties(v.f1.getPositional(), positional);
                    // A new SimpleDateFormat is built for every record because that class is not
                    // thread-safe; the int day follows the yyyyMMdd pattern handed to TimeUtil.
                    int day = TimeUtil.getStartTime(positional.getVtime(), new SimpleDateFormat("yyyyMMdd"));
                    return new Tuple2<>(new Tuple2<>(v.f0, day), positional);
                })
                .returns(new TypeHint<Tuple2<Tuple2<String, Integer>, Positional>>() {
                })
                .keyBy(0);
    }
}
