/*
 * Passes keyed position records through OilValueState and groups the output by tuple field 0. Each
 * 10-second processing-time window keeps the largest field 1 value per group, which OilSink then
 * writes using the job parameters.
 */
package com.zw.streaming.worker.report;

import com.zw.api.Worker;
import com.zw.streaming.entity.Positional;
import com.zw.streaming.flink.sink.OilSink;
import com.zw.streaming.flink.state.OilValueState;

import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.KeyedStream;
import org.apache.flink.streaming.api.windowing.assigners.TumblingProcessingTimeWindows;
import org.apache.flink.streaming.api.windowing.time.Time;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OilWorker implements Worker<KeyedStream<Tuple2<Tuple2<String, Integer>, Positional>, Tuple>> {
    private Logger log = LoggerFactory.getLogger(getClass());

    @Override
    public void running(KeyedStream<Tuple2<Tuple2<String, Integer>, Positional>, Tuple> keyedStream, ParameterTool params) {
        log.info("Start running oil job.");
        // Windows use processing time, so groups are emitted on the wall clock no matter how late
        // or out of order the positions arrive.
        keyedStream.flatMap(new OilValueState())
                .keyBy(0)
                .window(TumblingProcessingTimeWindows.of(Time.seconds(10)))
                .max(1)
                .addSink(new OilSink(params));
    }

}
