/*
 * For each key, emits one online row the first time a position timestamp maps to a given hour
 * label. The label is the next whole hour after the timestamp. Labels are kept in per-key map
 * state with a one-hour time-to-live, so an hour isn't emitted twice while its entry is alive.
 */
package com.zw.streaming.flink.window.positional;

import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.common.state.MapStateDescriptor;
import org.apache.flink.api.common.state.StateTtlConfig;
import org.apache.flink.api.common.time.Time;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.KeyedProcessFunction;
import org.apache.flink.types.Row;
import org.apache.flink.util.Collector;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @DECRIPTION  车辆在线记录
 * @INPUT       Tuple2<String, Long>(vid, timestamp)
 * @OUTPUT      Row(vid, yyyyMMddHH, 1)
 * @details     车辆每小时首次上线记录
 */
public class VeOnlineFunction extends KeyedProcessFunction<String, Tuple2<String, Long>, Row> {
    private Logger log = LoggerFactory.getLogger(getClass());
    private ParameterTool params;
    /**
     * Null until open() runs; processElement depends on it being set.
     */
    private MapState<Long, Integer> onlineState = null;
    private static final String ymdhFmt = "yyyyMMddHH";

    /**
     * Leaves params null.
     */
    public VeOnlineFunction() {
    }

    @Override
    public void processElement(Tuple2<String, Long> value, Context ctx, Collector<Row> out) throws Exception {
        // Adds an hour, then truncates to the hour: 10:37:12 becomes 11:00, and a timestamp
        // exactly at 10:00:00 also gives 11:00.
        long  key = new DateTime(value.f1).plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).getMillis();
        String timeHourStr = new DateTime(key).toString(ymdhFmt);
        // State is scoped to the current key, so the check is per key and hour label.
        boolean hourFirstOnline = !onlineState.contains(key);
        if (hourFirstOnline) {
            onlineState.put(key, 1);
            String vid = value.f0;
            out.collect(Row.of(vid, timeHourStr, 1));
        }
    }

    public VeOnlineFunction(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        this.onlineState = initOnlineState();
    }

    @Override
    public void close () {
    }


    public MapState<Long, Integer> initOnlineState() {
        MapStateDescriptor<Long, Integer> mapStateDescriptor = new MapStateDescriptor<Long, Integer>("es-jobOnLineState", Long.class, Integer.class);

        // Entries expire one hour after their last write or read and then count as absent; expired
        // ones are dropped on full snapshots.
        StateTtlConfig ttlConfig = StateTtlConfig.newBuilder(Time.hours(1))
                .cleanupFullSnapshot()
                .setUpdateType(StateTtlConfig.UpdateType.OnReadAndWrite)
                .setStateVisibility(StateTtlConfig.StateVisibility.NeverReturnExpired)
                .build();

        mapStateDescriptor.enableTimeToLive(ttlConfig);

        return getRuntimeContext().getMapState(mapStateDescriptor);
    }
}
