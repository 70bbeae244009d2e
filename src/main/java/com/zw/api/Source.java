/*
 * Contract for the first stage of a job: add an input to the given Flink environment and return
 * its stream.
 */
package com.zw.api;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStream;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;

/**
 * 数据源：在执行环境中加入一个Source，返回其数据流
 */
public interface Source<T> {

    DataStream<T> load(ParameterTool params, StreamExecutionEnvironment env);
}
