/*
 * Parses the Kafka string stream into string and RecordEntity pairs, keys them by the first field,
 * and groups each key's pairs into one-second windows for downstream window functions.
 */
package com.zw.streaming.flink.transform;

import com.zw.api.Transform;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.flink.flatMap.common.KafkaStrToRecord;

import java.io.Serializable;

import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStreamSource;
import org.apache.flink.streaming.api.datastream.WindowedStream;
import org.apache.flink.streaming.api.windowing.assigners.TumblingProcessingTimeWindows;
import org.apache.flink.streaming.api.windowing.time.Time;
import org.apache.flink.streaming.api.windowing.windows.TimeWindow;

/**
 * 数据转换 -- 滚动窗口
 */
public class WindowTransform implements Transform<DataStreamSource<String>,
        WindowedStream<Tuple2<String, RecordEntity>, Tuple, TimeWindow> >,
        Serializable {

    /**
     * 将kafka String流转换为 窗口WindowedStream流
     * @param stream kafka流
     * @param params  配置参数
     * @return  WindowedStream
     */
    @Override
    public WindowedStream<Tuple2<String, RecordEntity>, Tuple, TimeWindow> transform(DataStreamSource<String> stream,
                                                                                     ParameterTool params) {

        // KafkaStrToRecord is built here with no arguments, unlike in KeyByIdTransform. The
        // tumbling windows use processing time, so grouping follows the machine clock at arrival
        // rather than any time carried in the record. Windows align to whole seconds: a record
        // arriving at 12.4 s falls in the window from 12 s to 13 s.
        return stream.flatMap(new KafkaStrToRecord())
                .keyBy(0)
                .window(TumblingProcessingTimeWindows.of(Time.seconds(1)));
    }
}
