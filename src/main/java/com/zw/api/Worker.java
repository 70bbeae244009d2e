/*
 * Final stage of a job; Runner creates one per listed class and calls running once.
 */
package com.zw.api;

import java.io.Serializable;

import org.apache.flink.api.java.utils.ParameterTool;

/**
 * 数据处理：在数据流上加入算子和Sink
 */
public interface Worker<T> extends Serializable {

    void running(T stream, ParameterTool params) throws Exception;
}
