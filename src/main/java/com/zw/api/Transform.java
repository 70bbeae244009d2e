/*
 * One step between source and workers; Runner chains them, each output becoming the next input.
 */
package com.zw.api;

import org.apache.flink.api.java.utils.ParameterTool;

/**
 * 数据转换：把Source的数据流转换后交给Worker
 */
public interface Transform<IN, OUT> {

    OUT transform(IN stream, ParameterTool params);
}
