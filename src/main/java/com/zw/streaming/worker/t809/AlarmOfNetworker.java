/*
 * Parses raw string messages with AlarmOfNetwork809Bolt, groups them by tuple field 0, and gathers
 * each group into 1-second processing-time windows. AlarmOfNetWorkWindowFunction turns each window
 * into output for AlarmPositionSink.
 */
package com.zw.streaming.worker.t809;

import com.zw.api.Worker;
import com.zw.streaming.flink.sink.AlarmPositionSink;
import com.zw.streaming.flink.transform.adas.t809.AlarmOfNetwork809Bolt;
import com.zw.streaming.flink.window.alarmOfNetwork.AlarmOfNetWorkWindowFunction;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStream;
import org.apache.flink.streaming.api.windowing.assigners.TumblingProcessingTimeWindows;
import org.apache.flink.streaming.api.windowing.time.Time;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlarmOfNetworker implements Worker<DataStream<String>> {
    private Logger log = LoggerFactory.getLogger(getClass());

    @Override
    public void running(DataStream<String> stream, ParameterTool params) {
        log.info("Start running alarmOfNetwork.");
        // keyBy(0) relies on the bolt emitting Flink tuples, and the window function receives
        // every element one key produced within one second.
        stream.flatMap(new AlarmOfNetwork809Bolt(params)).keyBy(0)
                .window(TumblingProcessingTimeWindows.of(Time.seconds(1)))
                .apply(new AlarmOfNetWorkWindowFunction(params))
                .addSink(new AlarmPositionSink(params));
    }
}
