/*
 * Plugs UserSource into the job as a String source; the parameters are not read, and each parallel
 * instance of the source emits its own sample record.
 */
package com.zw.streaming.flink.source;

import com.zw.api.Source;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStream;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;

/**
 * 用户定义Source
 */
public class UserDefinedSource implements Source<String> {

    @Override
    public DataStream<String> load(ParameterTool params, StreamExecutionEnvironment env) {
        return env.addSource(new UserSource());
    }

}
