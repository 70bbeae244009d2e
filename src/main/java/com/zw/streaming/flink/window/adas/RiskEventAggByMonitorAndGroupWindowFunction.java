/*
 * Counts risk alarms per hour for each two-field window key and emits a running hourly
 * VehicleEvent. For each fired window, process groups the alarms by the hour their event time
 * falls in and counts them by event id. hourAgg then adds each hour's counts into keyed MapState,
 * keyed by both key fields plus the hour start. That state and the function-id map loaded in open
 * outlive single windows, so later windows keep adding to the same hour.
 */
package com.zw.streaming.flink.window.adas;

import com.zw.streaming.entity.adas.RiskAlarm;
import com.zw.streaming.entity.adas.VehicleEvent;
import com.zw.streaming.worker.env.AlarmEnv;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.flink.api.common.functions.RuntimeContext;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.common.state.MapStateDescriptor;
import org.apache.flink.api.common.state.StateTtlConfig;
import org.apache.flink.api.common.time.Time;
import org.apache.flink.api.common.typeinfo.TypeHint;
import org.apache.flink.api.common.typeinfo.TypeInformation;
import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.windowing.ProcessWindowFunction;
import org.apache.flink.streaming.api.windowing.windows.TimeWindow;
import org.apache.flink.util.Collector;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RiskEventAggByMonitorAndGroupWindowFunction extends ProcessWindowFunction<Tuple3<String, String, RiskAlarm>, VehicleEvent, Tuple, TimeWindow> {
    private static Logger log = LoggerFactory.getLogger(RiskEventAggByMonitorAndGroupWindowFunction.class);

    private ParameterTool params;

    /**
     * Accumulated hourly totals keyed by the two key fields and the hour start in epoch millis;
     * each entry expires 24 hours after its last write.
     */
    MapState<Tuple3<String, String, Long>, VehicleEvent> riskEventHourAgg;

    /**
     * Maps a function id, as a decimal string, to its common field name; it is handed to
     * addEventNum on every update.
     */
    Map<String, String> eventTypeMap;

    public RiskEventAggByMonitorAndGroupWindowFunction(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        AlarmEnv.initAdasEnv(params);
        initRiskEventMap();
        riskEventHourAgg = initHourState(getRuntimeContext());


    }

    public void initRiskEventMap() throws SQLException {
        eventTypeMap = new HashMap<>();
        String sql = "SELECT event_common_field as commonField,function_id as functionId,event_common_name as commonName  from zw_m_risk_event  where event_common_field is not null";
        // Only rows with a non-null common field are loaded; a repeated function id keeps the last
        // row read.
        PreparedStatement stat = AlarmEnv.getMysqlDataSource(params).getConnection().prepareStatement(sql);
        ResultSet rs = stat.executeQuery();
        while (rs.next()) {
            eventTypeMap.put(rs.getInt("functionId") + "", rs.getString("commonField"));
        }
        rs.close();
        stat.close();
    }

    @Override
    public void close() {

    }


    @Override
    public void process(Tuple key, ProcessWindowFunction<Tuple3<String, String, RiskAlarm>, VehicleEvent, Tuple, TimeWindow>.Context ctx, Iterable<Tuple3<String, String, RiskAlarm>> input, Collector<VehicleEvent> out) throws Exception {
        //k:hourTime,v:eventId,cnt
        Map<Long, Map<String, Integer>> tmpResMap = new HashMap<>(4);
        input.forEach(r -> {
            // Floors the event time to the start of its hour in the JVM default zone, so 10:37:15
            // becomes 10:00:00.
            Long hourTime = new DateTime(r.f2.getEventTime()).hourOfDay().roundFloorCopy().getMillis();
            String eventId = r.f2.getEventId();
            // A new hour map created here is stored by the put below, so the first alarm of an
            // hour is kept.
            Map<String, Integer> hourResMap = tmpResMap.getOrDefault(hourTime, new HashMap<>());
            hourResMap.compute(eventId, (s, i) -> {
                if (i == null) {
                    i = 1;
                } else {
                    i++;
                }
                return i;
            });
            tmpResMap.put(hourTime, hourResMap);
        });
        // For alarms A at 10:05, A at 10:40 and B at 11:10 the map is {10:00:{A:2}, 11:00:{B:1}},
        // which gives two hourAgg calls and two emitted records; an empty window emits nothing.
        tmpResMap.entrySet().forEach(kv -> {
            long hourMills = kv.getKey();
            Map<String, Integer> hourTmpResMap = kv.getValue();
            hourAgg(out, key, hourMills, hourTmpResMap);
        });
    }

    public void hourAgg(Collector<VehicleEvent> out, Tuple keyTuple, long hourMills, Map<String, Integer> tmpResMap) {
        Tuple3<String, String, Long> key = new Tuple3<>(keyTuple.getField(0), keyTuple.getField(1), hourMills);
        try {
            VehicleEvent ve;
            // An expired or never-written hour reads as absent, so counting restarts from a fresh
            // event for that hour.
            if (riskEventHourAgg.contains(key)) {
                ve = riskEventHourAgg.get(key);

            } else {
                ve = VehicleEvent.getInstance(key.f0, key.f1, hourMills);

            }
            for (Map.Entry<String, Integer> kv : tmpResMap.entrySet()) {
                ve.addEventNum(kv.getKey(), kv.getValue(), eventTypeMap);
            }
            // The updated event is written back so later windows for the same hour keep adding to
            // it; totals are computed just before emitting.
            riskEventHourAgg.put(key, ve);
            ve.calculateTotal();
            out.collect(ve);
        } catch (Exception e) {
            // Failures are logged and swallowed, so the remaining hours of this window are still
            // processed.
            log.error("报警类型统计异常", e);
        }

    }


    public MapState<Tuple3<String, String, Long>, VehicleEvent> initHourState(RuntimeContext runtimeContext) {
        MapStateDescriptor<Tuple3<String, String, Long>, VehicleEvent> mapStateDescriptor = new MapStateDescriptor<Tuple3<String, String, Long>, VehicleEvent>("riskEventHourAgg State",
                TypeInformation.of(new TypeHint<Tuple3<String, String, Long>>() {
                }),
                TypeInformation.of(new TypeHint<VehicleEvent>() {
                }));

        // Expiry is timed from creation or write only, so reads do not extend it, and expired
        // entries are never returned; cleanup runs on full snapshots and in the background.
        StateTtlConfig ttlConfig = StateTtlConfig.newBuilder(Time.hours(24))
                //设置stateTtl时间为24个小时
                .cleanupFullSnapshot()
                .setUpdateType(StateTtlConfig.UpdateType.OnCreateAndWrite)
                .setStateVisibility(StateTtlConfig.StateVisibility.NeverReturnExpired).cleanupInBackground().build();

        mapStateDescriptor.enableTimeToLive(ttlConfig);
        return runtimeContext.getMapState(mapStateDescriptor);
    }
}
