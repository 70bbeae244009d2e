/*
 * Counts risk alarms per hour for each window key and publishes both the hourly record and a
 * rebuilt daily total through two side outputs. process groups a window's alarms by hour and event
 * id. hourAgg adds each group to a per-key MapState keyed only by hour start, and dayAgg then sums
 * the up to 24 hourly entries of that hour's day. The state and the function-id map loaded in open
 * persist across windows, so each emission reflects everything accumulated so far.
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
import org.apache.flink.api.common.typeinfo.TypeInformation;
import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.windowing.ProcessWindowFunction;
import org.apache.flink.streaming.api.windowing.windows.TimeWindow;
import org.apache.flink.util.Collector;
import org.apache.flink.util.OutputTag;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RiskEventAggByMonitorWindowFunction extends ProcessWindowFunction<Tuple3<String, String, RiskAlarm>, VehicleEvent, Tuple, TimeWindow> {
    private static Logger log = LoggerFactory.getLogger(RiskEventAggByMonitorWindowFunction.class);

    private ParameterTool params;

    /**
     * Maps hour start in epoch millis to accumulated counts; Flink scopes keyed MapState to the
     * current window key, so the hour alone is enough as the map key.
     */
    MapState<Long, VehicleEvent> riskEventHourAgg;

    /**
     * Maps a function id, as a decimal string, to its common field name, for addEventNum.
     */
    Map<String, String> eventTypeMap;


    /**
     * Public so downstream code can read the hourly and daily records with getSideOutput on the
     * resulting stream.
     */
    public static final OutputTag<VehicleEvent> riskEventHourOutputTag = new OutputTag<VehicleEvent>("riskEventHourOutputTag", TypeInformation.of(VehicleEvent.class));
    public static final OutputTag<VehicleEvent> riskEventRankOutputTag = new OutputTag<VehicleEvent>("riskEventRankOutputTag", TypeInformation.of(VehicleEvent.class));

    public RiskEventAggByMonitorWindowFunction(ParameterTool params) {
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
        // Only rows with a non-null common field are loaded; a repeated function id keeps the last
        // row read.
        String sql = "SELECT event_common_field as commonField,function_id as functionId,event_common_name as commonName  from zw_m_risk_event  where event_common_field is not null";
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
            // Floors the event time to its hour in the JVM default zone, so 10:37:15 becomes
            // 10:00:00.
            Long hourTime = new DateTime(r.f2.getEventTime()).hourOfDay().roundFloorCopy().getMillis();
            String eventId = r.f2.getEventId();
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
        // For alarms at 10:05 and 11:10 on one day, hours 10:00 and 11:00 each get an hourAgg
        // followed by a dayAgg for that midnight, so the day record is emitted twice and the
        // second emission includes both hours.
        tmpResMap.entrySet().forEach(kv -> {
            long hourMills = kv.getKey();
            Map<String, Integer> hourTmpResMap = kv.getValue();
            hourAgg(ctx, key, hourMills, hourTmpResMap);
            // Floors the hour to midnight of the same day in the default zone.
            long dayMills = new DateTime(kv.getKey()).dayOfYear().roundFloorCopy().getMillis();
            dayAgg(ctx, key, dayMills);
        });
    }

    public void hourAgg(ProcessWindowFunction<Tuple3<String, String, RiskAlarm>, VehicleEvent, Tuple, TimeWindow>.Context ctx, Tuple keyTuple, long hourMills, Map<String, Integer> tmpResMap) {
        Long key = hourMills;
        try {
            VehicleEvent ve;
            if (riskEventHourAgg.contains(key)) {
                ve = riskEventHourAgg.get(key);

            } else {
                ve = new VehicleEvent();
                // Only the first key field goes into the record, and the cast requires it to be a
                // String.
                ve.setVehicleId((String) keyTuple.getField(0));
                ve.setTime(hourMills);
            }
            for (Map.Entry<String, Integer> kv : tmpResMap.entrySet()) {
                ve.addEventNum(kv.getKey(), kv.getValue(), eventTypeMap);
            }
            // Written back before dayAgg runs, so the day total built next already sees this
            // hour's new counts.
            riskEventHourAgg.put(key, ve);
            ve.calculateTotal();
            ctx.output(riskEventHourOutputTag, ve);
        } catch (Exception e) {
            log.error("报警类型统计异常", e);
        }

    }

    public void dayAgg(ProcessWindowFunction<Tuple3<String, String, RiskAlarm>, VehicleEvent, Tuple, TimeWindow>.Context ctx, Tuple keyTuple, long dayMills) {
        try {
            // Built fresh on each call rather than kept in state, so it always equals the sum of
            // the hourly entries currently held.
            VehicleEvent ve = new VehicleEvent();
            ve.setVehicleId((String) keyTuple.getField(0));
            ve.setTime(dayMills);
            DateTime dayTime = new DateTime(dayMills);
            boolean hasData = false;
            // Probes each hour from midnight; hours with no entry, including expired ones,
            // contribute nothing.
            for (int i = 0; i < 24; i++) {
                Long hourKey = dayTime.plusHours(i).getMillis();
                if (riskEventHourAgg.contains(hourKey)) {
                    ve.mergeVehicleEvent(riskEventHourAgg.get(hourKey));
                    hasData = true;
                }

            }
            // Nothing is emitted when no hour of the day is present in state.
            if (hasData) {
                ve.calculateTotal();
                ctx.output(riskEventRankOutputTag, ve);
            }

        } catch (Exception e) {
            log.error("报警类型统计异常", e);
        }
    }


    public MapState<Long, VehicleEvent> initHourState(RuntimeContext runtimeContext) {
        MapStateDescriptor<Long, VehicleEvent> mapStateDescriptor = new MapStateDescriptor<Long, VehicleEvent>("riskEventByMonitorHourAggState",
                TypeInformation.of(Long.class),
                TypeInformation.of(VehicleEvent.class));

        // Expiry is timed from creation or write only, so reads do not extend it, and expired
        // hours are never returned and drop out of later day totals; cleanup runs on full
        // snapshots and in the background.
        StateTtlConfig ttlConfig = StateTtlConfig.newBuilder(Time.hours(24))
                //设置stateTtl时间为24个小时
                .cleanupFullSnapshot()
                .setUpdateType(StateTtlConfig.UpdateType.OnCreateAndWrite)
                .cleanupInBackground()
                .setStateVisibility(StateTtlConfig.StateVisibility.NeverReturnExpired).build();

        mapStateDescriptor.enableTimeToLive(ttlConfig);
        return runtimeContext.getMapState(mapStateDescriptor);
    }
}
