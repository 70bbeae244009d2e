/*
 * Attaches the long offline alarm function to the raw message stream.
 */
package com.zw.streaming.worker.alarm;

import com.zw.api.Worker;
import com.zw.streaming.flink.flatMap.alarm.LongOffLineAlarmFlatMap;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStream;

/**
 * 设备长时间离线报警
 */
public class LongOffLineAlarmWorker implements Worker<DataStream<String>> {
    /**
     * Fixed so that serialized worker instances stay compatible when this class is recompiled.
     */
    private static final long serialVersionUID = -3443086718392733270L;

    @Override
    public void running(DataStream<String> messageStr, ParameterTool parameterTool) {
        // Parallelism 1 sends every message through one instance, and nothing is chained after it
        // here.
        messageStr.flatMap(new LongOffLineAlarmFlatMap(parameterTool)).setParallelism(1)
                .name("LongOffLineAlarm");
    }

}
