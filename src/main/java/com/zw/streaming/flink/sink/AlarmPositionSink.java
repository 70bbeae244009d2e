/*
 * Hands each incoming list of AlarmOfNetwork809 records to an AdasT809SpeedLimitRunner bound to
 * the ALARM_809_NETWORK table, with one overBatch call per list.
 */
package com.zw.streaming.flink.sink;

import com.zw.streaming.entity.adas.AlarmOfNetwork809;
import com.zw.streaming.flink.bolt.runner.impl.AdasT809SpeedLimitRunner;
import com.zw.util.HbaseHelper;

import java.util.List;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlarmPositionSink extends RichSinkFunction<List<AlarmOfNetwork809>> {
    private Logger log = LoggerFactory.getLogger(getClass());
    private String nameSpace;
    private HbaseHelper hbaseHelper;
    private ParameterTool params;
    private AdasT809SpeedLimitRunner adasT809SpeedLimitRunner;

    public AlarmPositionSink(ParameterTool params) {
       this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        // The runner is built and prepared in open rather than in the constructor. Each parallel
        // sink instance therefore gets its own runner, set up from the job parameters before the
        // first invoke.
        adasT809SpeedLimitRunner = new AdasT809SpeedLimitRunner("ALARM_809_NETWORK");
        adasT809SpeedLimitRunner.prepare(params);
    }


    @Override
    public void invoke(List<AlarmOfNetwork809> value, Context context) throws Exception {
        adasT809SpeedLimitRunner.overBatch(hbaseHelper,value);
    }
}
