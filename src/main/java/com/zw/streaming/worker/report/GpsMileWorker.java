package com.zw.streaming.worker.report;

import com.zw.api.Worker;
import com.zw.streaming.entity.Positional;
import com.zw.streaming.flink.sink.GpsMileSink;
import com.zw.streaming.flink.state.GpsMileValueState;

import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.KeyedStream;
import org.apache.flink.streaming.api.windowing.assigners.TumblingProcessingTimeWindows;
import org.apache.flink.streaming.api.windowing.time.Time;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pipeline: per-key state from GpsMileValueState, regrouped by the first tuple field, reduced to the
 * per-key maximum of field 1 every 10 seconds of processing time, then written to GpsMileSink.
 */
public class GpsMileWorker implements Worker<KeyedStream<Tuple2<Tuple2<String, Integer>, Positional>, Tuple>> {
    private Logger log = LoggerFactory.getLogger(getClass());

    @Override
    public void running(KeyedStream<Tuple2<Tuple2<String, Integer>, Positional>, Tuple> keyedStream, ParameterTool params) {
        log.info("Start running oil job.");
        // Windows follow processing time, so a record's bucket depends on when it arrives, not
        // when it was produced; replays can land in different windows.
        keyedStream.flatMap(new GpsMileValueState())
                .keyBy(0)
                .window(TumblingProcessingTimeWindows.of(Time.seconds(10))).max(1)
                .addSink(new GpsMileSink(params));
    }

}
