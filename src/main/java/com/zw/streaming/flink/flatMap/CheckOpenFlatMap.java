/*
 * Passes each element through unchanged when the boolean job parameter named by switchName is true
 * and drops every element otherwise, with a missing parameter counting as false.
 */
package com.zw.streaming.flink.flatMap;

import org.apache.flink.api.common.functions.FlatMapFunction;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.util.Collector;

public class CheckOpenFlatMap<T> implements FlatMapFunction<T, T> {
    private Boolean functionSwitch;

    public CheckOpenFlatMap(ParameterTool params, String switchName) {
        functionSwitch = params.getBoolean(switchName, false);
    }

    @Override
    public void flatMap(T value, Collector<T> out) throws Exception {
        if (functionSwitch) {
            out.collect(value);
        }
    }
}
