/*
 * Turns raw strings into address records and groups them with AddressKeySelector. Each key's
 * records are collected in tumbling processing-time windows, and each window's output is handed to
 * AddressSink.
 */
package com.zw.streaming.worker.address;

import com.zw.api.Worker;
import com.zw.streaming.flink.flatMap.address.KafkaStrToAddress;
import com.zw.streaming.flink.keySelector.AddressKeySelector;
import com.zw.streaming.flink.sink.address.AddressSink;
import com.zw.streaming.flink.window.address.AddressWindowFunction;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStream;
import org.apache.flink.streaming.api.windowing.assigners.TumblingProcessingTimeWindows;
import org.apache.flink.streaming.api.windowing.time.Time;

public class AddressWorker implements Worker<DataStream<String>> {


    @Override
    public void running(DataStream<String> stream, ParameterTool params) throws Exception {
        // Window length in seconds comes from address.time.interval and defaults to 60, so by
        // default each key's window closes once a minute.
        int reportTimeInterval = params.getInt("address.time.interval", 60);
        // Read once while the graph is built, so the selector receives the parallelism the input
        // stream has at that moment.
        int parallelism = stream.getParallelism();

        stream.flatMap(new KafkaStrToAddress())
                .keyBy(new AddressKeySelector(parallelism))
                .window(TumblingProcessingTimeWindows.of(Time.seconds(reportTimeInterval)))
                .apply(new AddressWindowFunction(params)).name("addressWindowFunction")
                .addSink(new AddressSink(params)).name("addressSink");

    }
}
