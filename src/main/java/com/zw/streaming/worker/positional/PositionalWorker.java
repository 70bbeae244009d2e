/*
 * Parses positional messages, keeps reissue values below 2 and keys them once with
 * PositionalKeySelector, then feeds that keyed stream to two independent windows. A one-second
 * window runs PositionalWindowFunction and writes to PositionalSink. A longer window of
 * last.positional.interval seconds (10 by default) reduces each key's records with
 * LastPosAggregate and passes the result to LastPosWindowFunction.
 */
package com.zw.streaming.worker.positional;

import com.zw.api.Worker;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.flink.flatMap.common.KafkaStrToRecord;
import com.zw.streaming.flink.keySelector.PositionalKeySelector;
import com.zw.streaming.flink.sink.PositionalSink;
import com.zw.streaming.flink.window.positional.LastPosAggregate;
import com.zw.streaming.flink.window.positional.LastPosWindowFunction;
import com.zw.streaming.flink.window.positional.PositionalWindowFunction;
import com.zw.streaming.utils.common.CommonKeys;

import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStream;
import org.apache.flink.streaming.api.datastream.KeyedStream;
import org.apache.flink.streaming.api.datastream.SingleOutputStreamOperator;
import org.apache.flink.streaming.api.windowing.assigners.TumblingProcessingTimeWindows;
import org.apache.flink.streaming.api.windowing.time.Time;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 车载定位数据任务worker
 *
 */
public class PositionalWorker implements Worker<DataStream<String>> {

    private Logger log = LoggerFactory.getLogger(getClass());

    @SuppressWarnings("unchecked")
    @Override
    public void running(DataStream<String> stream, ParameterTool params) {

        // Read once while the graph is built; the value is logged and handed to the key selector.
        int parallelism = stream.getParallelism();

        log.info("Start running positional job. and stream parallelism is " + parallelism);

        SingleOutputStreamOperator<Tuple2<String, RecordEntity>> positionalData = stream.flatMap(new KafkaStrToRecord(CommonKeys.POSITIONAL_RECEIVE_TYPES));

        //计算定位实时上报、补传车辆数据
        KeyedStream<Tuple2<String, RecordEntity>, String> vehicleHashKeyStream = positionalData
                .filter(v -> v.f1.getDesc().getReissue()<2).name("positionalFilter")
                .keyBy(new PositionalKeySelector(parallelism));

        // Both windows read the same keyed stream, so each record reaches both, and each window
        // closes on processing time, not on the record's own time.
        vehicleHashKeyStream.window(TumblingProcessingTimeWindows.of(Time.seconds(1))).apply(new PositionalWindowFunction(params))
                .addSink(new PositionalSink(params));

        //计算最后定位
        int interval = params.getInt("last.positional.interval", 10);
        // aggregate keeps one running accumulator per key and window instead of buffering every
        // record, and LastPosWindowFunction receives only the final value. With the default 10, it
        // runs once per key for each ten-second window.
        vehicleHashKeyStream.window(TumblingProcessingTimeWindows.of(Time.seconds(interval)))
                .aggregate(new LastPosAggregate(), new LastPosWindowFunction(params));

   }



}
