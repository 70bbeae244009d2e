/*
 * Reads record tuples from the keyed stream, turns them into long-offline output through
 * LongOffLineWindow, and writes the results through LongOffLineSink.
 */
package com.zw.streaming.worker.redis;

import com.zw.api.Worker;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.flink.sink.redis.LongOffLineSink;
import com.zw.streaming.flink.window.redis.LongOffLineWindow;

import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.KeyedStream;

public class LongOffLineWorker implements Worker<KeyedStream<Tuple2<String, RecordEntity>, Tuple>> {

    @Override
    public void running(KeyedStream<Tuple2<String, RecordEntity>, Tuple> stream, ParameterTool params) {
        // Keying every record by the same empty string sends all output to one key, and the sink
        // runs as a single instance, so one writer sees every result.
        stream.flatMap(new LongOffLineWindow()).keyBy(value -> "").addSink(new LongOffLineSink(params)).setParallelism(1);
    }
}
