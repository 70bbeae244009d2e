package com.zw.streaming.worker.print;

import com.zw.api.Worker;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrintWorker implements Worker<DataStream<String>>{

    public static Logger log = LoggerFactory.getLogger(PrintWorker.class);

    @Override
    public void running(DataStream<String> stream, ParameterTool params) {
        // The flat map only logs each value and never emits, so the resulting stream stays empty
        // and nothing is sent downstream; the lambda's result type is declared for Flink.
        stream.flatMap((value, out)-> log.info(value)).returns(Object.class);
    }
}
