/*
 * Emits placeholder offline rows for every cached vehicle, one batch per whole hour, covering the
 * 24 hours after the hour of the window's first timestamp. A map state of hour timestamps records
 * which hours were already emitted, so overlapping windows don't repeat an hour while its marker
 * lives. Each marker expires four hours after it is written.
 */
package com.zw.streaming.flink.window.positional;

import com.google.common.collect.Iterables;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.worker.env.AlarmEnv;

import java.util.Set;

import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.common.state.MapStateDescriptor;
import org.apache.flink.api.common.state.StateTtlConfig;
import org.apache.flink.api.common.time.Time;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.windowing.ProcessAllWindowFunction;
import org.apache.flink.streaming.api.windowing.windows.TimeWindow;
import org.apache.flink.types.Row;
import org.apache.flink.util.Collector;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @DECRIPTION  车辆离线记录
 * @INPUT       Long timestamp
 * @OUTPUT      Row(vid, yyyyMMddHH, 0)
 * @details     为之后24小时内尚未处理的每个整点插入所有车辆的离线记录
 */
public class VeOfflineFunction extends ProcessAllWindowFunction<Long, Row, TimeWindow> {
    private ParameterTool params;
    private Logger log = LoggerFactory.getLogger(getClass());

    public VeOfflineFunction(ParameterTool params) {this.params = params;}

    MapState<Long, Integer> timeStampState;

    @Override
    public void open(Configuration parameters) throws Exception {
        timeStampState = initOfflineState();
        AlarmEnv.initEnv(params, 1);
    }

    private MapState<Long, Integer> initOfflineState() {
        // Maps an hour's epoch millis to a marker; only its presence is checked.
        MapStateDescriptor<Long, Integer> mapStateDescriptor = new MapStateDescriptor<Long, Integer>("es-jobOffLineState", Long.class, Integer.class);

        // Expiry counts from creation or write. Expired entries are never returned and are dropped
        // when a full snapshot is taken, so an hour still inside a later window's range is emitted
        // again after four hours.
        StateTtlConfig ttlConfig = StateTtlConfig.newBuilder(Time.hours(4))
                .cleanupFullSnapshot()
                .setUpdateType(StateTtlConfig.UpdateType.OnCreateAndWrite)
                .setStateVisibility(StateTtlConfig.StateVisibility.NeverReturnExpired)
                .build();

        mapStateDescriptor.enableTimeToLive(ttlConfig);

        return getRuntimeContext().getMapState(mapStateDescriptor);
    }

    @Override
    public void process(Context context, Iterable<Long> elements, Collector<Row> out) throws Exception {
        // Falls back to the current time when the window is empty. Example: a first element at
        // 10:37 floors to 10:00, and the loop covers 11:00 through 10:00 the next day; the current
        // hour is excluded because i starts at 1.
        DateTime first = new DateTime(Iterables.getFirst(elements, System.currentTimeMillis())).hourOfDay().roundFloorCopy();
        for (int i = 1; i <= 24; i++) {
            DateTime hourTime = first.plusHours(i);
            // Marks the hour before emitting, so each hour yields one batch per marker lifetime.
            if (timeStampState.get(hourTime.getMillis()) == null) {
                timeStampState.put(hourTime.getMillis(), 1);
                initOfflineRecord(hourTime, out);
            }
        }
    }

    private void initOfflineRecord(DateTime dateTime, Collector<Row> out) {
        log.info("时间：{}插入离线记录", dateTime.toString());
        // The vehicle set is read at emission time, so vehicles cached later get no rows for hours
        // already emitted.
        Set<String> vehicleIdList = CacheDataUtil.getVehicleIdList();
        // Same yyyyMMddHH label as the online rows; the third field is 0 here where the online
        // function writes 1.
        String hourTime = dateTime.toString("yyyyMMddHH");
        vehicleIdList.forEach(id ->
                out.collect(Row.of(id, hourTime, 0))
        );
    }
}
