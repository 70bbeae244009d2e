/*
 * Wires the oversight job. Messages are partitioned by SingleKeySelector and passed through
 * OverseeServer and then OverseeCalculate. They are regrouped by the first tuple field and
 * gathered into one-second processing-time windows handed to OverseeCalculateWindowFunction.
 */
package com.zw.streaming.worker.oversee;

import com.zw.api.Worker;
import com.zw.streaming.flink.keySelector.SingleKeySelector;
import com.zw.streaming.flink.transform.adas.oversee.OverseeCalculate;
import com.zw.streaming.flink.transform.adas.oversee.OverseeServer;
import com.zw.streaming.flink.window.oversee.OverseeCalculateWindowFunction;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStream;
import org.apache.flink.streaming.api.windowing.assigners.TumblingProcessingTimeWindows;
import org.apache.flink.streaming.api.windowing.time.Time;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 督办任务worker
 */
public class OverseeWorker implements Worker<DataStream<String>> {
    private Logger log = LoggerFactory.getLogger(getClass());

    @SuppressWarnings("unchecked")
    @Override
    public void running(DataStream<String> stream, ParameterTool params) {
        log.info("Oversee Start running.");

        // keyBy(0) depends on OverseeCalculate emitting tuples. Processing-time windows close by
        // wall clock, so records are grouped by when they arrive, not by their own timestamps.
        stream
        // 根据唯一键选择分区
        .keyBy(new SingleKeySelector()).flatMap(new OverseeServer(params))

        // 信息过滤及计算
        .flatMap(new OverseeCalculate(params))

        // 根据业务唯一ID进行分区
        .keyBy(0)

        // 1S窗口聚合
        .window(TumblingProcessingTimeWindows.of(Time.seconds(1)))

        // 分窗口计算
        .apply(new OverseeCalculateWindowFunction(params));
    }
}
