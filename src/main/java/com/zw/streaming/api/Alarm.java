/*
 * Contract for a serializable alarm step: open with parameters, execute on input plus list, close.
 */
package com.zw.streaming.api;

import java.io.Serializable;
import java.util.List;

import org.apache.flink.api.java.utils.ParameterTool;

public interface Alarm<INPUT, OUT, T> extends Serializable {

    void open(ParameterTool parameterTool);

    OUT excute(INPUT input, List<T> list);

    void close();
}
