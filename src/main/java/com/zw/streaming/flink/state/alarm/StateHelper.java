/*
 * Builds the keyed Flink state handles that the streaming jobs read and write. Each public method
 * creates a named descriptor with explicit type information, optionally attaches a time-to-live
 * policy, and asks the given RuntimeContext for the state. The three private helpers build the
 * same policy in different time units: expired entries are never returned, the expiry timer
 * restarts on every read and write, and expired entries are left out of full snapshots. Each
 * public method is independent and returns a fresh handle, and a restored checkpoint or savepoint
 * is matched against the descriptor names used here.
 */
package com.zw.streaming.flink.state.alarm;

import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.DriverStatisticsInfo;
import com.zw.streaming.entity.LastPos;
import com.zw.streaming.entity.PositionInfoForm;
import com.zw.streaming.entity.PositionStatistic;
import com.zw.streaming.entity.PositionalCheckField;
import com.zw.streaming.entity.Travel.TravelDetail;
import com.zw.streaming.entity.adas.PlatformParam;
import com.zw.streaming.entity.cache.MileageStatisticCache;
import com.zw.streaming.entity.cache.TravelProcessCache;
import com.zw.streaming.entity.locationstats.LocationStatsData;

import java.util.List;
import java.util.Map;

import org.apache.flink.api.common.functions.RuntimeContext;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.common.state.MapStateDescriptor;
import org.apache.flink.api.common.state.StateTtlConfig;
import org.apache.flink.api.common.state.ValueState;
import org.apache.flink.api.common.state.ValueStateDescriptor;
import org.apache.flink.api.common.time.Time;
import org.apache.flink.api.common.typeinfo.BasicTypeInfo;
import org.apache.flink.api.common.typeinfo.TypeHint;
import org.apache.flink.api.common.typeinfo.TypeInformation;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.tuple.Tuple7;
import org.apache.flink.api.java.typeutils.ListTypeInfo;
import org.apache.flink.api.java.typeutils.MapTypeInfo;

/**
 *  从运行时上下文恢复状态
 */
public class StateHelper {

    /**
     *  state有效期配置 -- 秒
     */
    private StateTtlConfig getTtlBySecond(Integer expiration){
        // Time.seconds takes a long, so a null expiration fails with a NullPointerException on
        // unboxing. With OnReadAndWrite, an entry given 30 seconds and read at second 20 stays
        // until second 50.
        return StateTtlConfig.newBuilder(Time.seconds(expiration))
                .cleanupFullSnapshot()
                .setUpdateType(StateTtlConfig.UpdateType.OnReadAndWrite)
                .setStateVisibility(StateTtlConfig.StateVisibility.NeverReturnExpired)
                .build();
    }

    /**
     *  state有效期配置 -- 分钟
     */
    private StateTtlConfig getTtlByMinute(Integer expiration){
        // Same policy as the seconds variant but counted in minutes; recoveryAlarmState,
        // recoveryAlarmHandleState and recoveryDriverState build their expiry with it.
        return StateTtlConfig.newBuilder(Time.minutes(expiration))
                .cleanupFullSnapshot()
                .setUpdateType(StateTtlConfig.UpdateType.OnReadAndWrite)
                .setStateVisibility(StateTtlConfig.StateVisibility.NeverReturnExpired)
                .build();
    }

    /**
     *  state有效期配置 -- 小时
     */
    private StateTtlConfig getTtlByHour(Integer expiration){
        // Hour-based variant; locationStatsState and lastPosState call it with 24, so an entry
        // lives until 24 hours after its last read or write.
        return StateTtlConfig.newBuilder(Time.hours(expiration))
                .cleanupFullSnapshot()
                .setUpdateType(StateTtlConfig.UpdateType.OnReadAndWrite)
                .setStateVisibility(StateTtlConfig.StateVisibility.NeverReturnExpired)
                .build();
    }

    /**
     *   恢复连续报警条件状态
     */
    public MapState<String, Map<Integer, ContinuousAlarmInfo>> recoveryAlarmState(RuntimeContext runtimeContext,
                                                                                     Integer expiration) {
        // Keys are strings and each value is a nested map from integer to ContinuousAlarmInfo;
        // MapTypeInfo tells Flink the inner map's key and value types, which erasure would
        // otherwise hide.
        MapStateDescriptor<String, Map<Integer, ContinuousAlarmInfo>> mapStateDescriptor =
                new MapStateDescriptor<>("Alarm State",
                        BasicTypeInfo.STRING_TYPE_INFO,
                        new MapTypeInfo<>(Integer.class, ContinuousAlarmInfo.class));

        // The caller's expiration is in minutes, e.g. 10 keeps an untouched entry for 10 minutes
        // after its last access.
        StateTtlConfig ttlConfig = getTtlByMinute(expiration);
        // st的有效期,过期则清除状态
        mapStateDescriptor.enableTimeToLive(ttlConfig);
        // getMapState needs a keyed context, so this must run in a function on a keyed stream; the
        // returned map is scoped to the current key.
        return runtimeContext.getMapState(mapStateDescriptor);
    }


    /**
     *   恢复连续报警状态
     *   streamId ->   vehicleID_TYPE -> value
     */
    public MapState<String, Integer> recoveryAlarmHandleState(RuntimeContext runtimeContext,
                                                             Integer expiration) {
        // Values are plain integers per string key, with the same minute-based, access-refreshed
        // expiry as recoveryAlarmState.
        MapStateDescriptor<String, Integer> mapStateDescriptor =
                new MapStateDescriptor<>("Alarm State",
                        BasicTypeInfo.STRING_TYPE_INFO,
                        BasicTypeInfo.INT_TYPE_INFO);
        StateTtlConfig ttlConfig = getTtlByMinute(expiration);
        // st的有效期,过期则清除状态
        mapStateDescriptor.enableTimeToLive(ttlConfig);
        return runtimeContext.getMapState(mapStateDescriptor);
    }


    /**
     * state中存储车辆ID与驾驶员ID的关系
     * state clear duration: 60
     * state TTL:1 HOUR
     */
    public MapState<String, DriverStatisticsInfo> recoveryDriverState(RuntimeContext runtimeContext) {
        // Uses raw classes rather than TypeInformation, leaving Flink to derive the type
        // information for String and DriverStatisticsInfo itself.
        MapStateDescriptor<String, DriverStatisticsInfo> mapStateDescriptor =
                new MapStateDescriptor<>("Driver State",
                        String.class,
                        DriverStatisticsInfo.class);
        // 60 minutes, which equals the one-hour TTL; the timer restarts whenever the entry is read
        // or written.
        StateTtlConfig ttlConfig = getTtlByMinute(60);
        mapStateDescriptor.enableTimeToLive(ttlConfig);
        return runtimeContext.getMapState(mapStateDescriptor);
    }



    /**
     *  恢复位置统计功能的状态值
     */
    public MapState<String, LocationStatsData> locationStatsState(RuntimeContext runtimeContext){
        MapStateDescriptor<String, LocationStatsData> mapStateDescriptor =
                new MapStateDescriptor<>("LocationStats State",
                        String.class, LocationStatsData.class);
        // 24 hours, counted from the last read or write of each entry.
        StateTtlConfig ttlConfig = getTtlByHour(24);
        mapStateDescriptor.enableTimeToLive(ttlConfig);
        return runtimeContext.getMapState(mapStateDescriptor);
    }

    /**
     *   恢复 Redis 状态值
     */
    public MapState<String, List<String>> recoveryRedisState(RuntimeContext runtimeContext){
        // No TTL is set, so entries stay until the caller removes them; ListTypeInfo supplies the
        // element type of the list values.
        MapStateDescriptor<String, List<String>> mapStateDescriptor =
                new MapStateDescriptor<>("Redis State",
                        BasicTypeInfo.STRING_TYPE_INFO,
                        new ListTypeInfo<>(String.class));
        return runtimeContext.getMapState(mapStateDescriptor);
    }

    /**
     *   恢复 ADAS 报文平台协议对应的 KEY 参数状态值
     */
    public MapState<String, Map<String, PlatformParam>> recoveryAdasPlatformState(RuntimeContext runtimeContext){
        // Also kept without expiry; the values are maps from string to PlatformParam described
        // through MapTypeInfo.
        MapStateDescriptor<String, Map<String, PlatformParam>> mapStateDescriptor =
                new MapStateDescriptor<>("AdasPlatform State",
                        BasicTypeInfo.STRING_TYPE_INFO,
                        new MapTypeInfo<>(String.class, PlatformParam.class));
        return runtimeContext.getMapState(mapStateDescriptor);
    }

    /**
     *  恢复 在线率 状态值
     */
    public MapState<Tuple2<Long, String>, Tuple2<Long, Integer>> recoveryOnlineState(RuntimeContext runtimeContext){
        // The anonymous TypeHint subclasses keep the Tuple2 generic parameters, which erasure
        // would otherwise hide from Flink.
        MapStateDescriptor<Tuple2<Long, String>, Tuple2<Long, Integer>> mapStateDescriptor =
                new MapStateDescriptor<>("onLine State",
                        TypeInformation.of(new TypeHint<Tuple2<Long, String>>() {
                        }),
                        TypeInformation.of(new TypeHint<Tuple2<Long, Integer>>() {
                        }));
        // OnCreateAndWrite means reads do not extend the lifetime: an entry written at hour 0 and
        // read at hour 20 still expires at hour 27.
        StateTtlConfig ttlConfig = StateTtlConfig.newBuilder(Time.hours(27))
                .cleanupFullSnapshot()
                .setUpdateType(StateTtlConfig.UpdateType.OnCreateAndWrite)
                .setStateVisibility(StateTtlConfig.StateVisibility.NeverReturnExpired)
                .build();
        mapStateDescriptor.enableTimeToLive(ttlConfig);
        return runtimeContext.getMapState(mapStateDescriptor);
    }

    /**
     *  恢复 位置热点规则一 状态值
     */
    public MapState<Tuple2<String, Long>, Tuple2<Map<String, Integer> , PositionStatistic>> recoveryHotspotState(RuntimeContext runtimeContext){
        // Keys pair a string with a long; each value pairs a string-to-integer map with a
        // PositionStatistic, both captured through TypeHint.
        MapStateDescriptor<Tuple2<String, Long>, Tuple2<Map<String, Integer> , PositionStatistic>> mapStateDescriptor =
                new MapStateDescriptor<>("Hotspot State",
                        TypeInformation.of(new TypeHint<Tuple2<String, Long>>() {
                        }),
                        TypeInformation.of(new TypeHint<Tuple2<Map<String, Integer>, PositionStatistic>>() {
                        }));
        // One day, refreshed on every read and write of the entry.
        StateTtlConfig ttlConfig = StateTtlConfig.newBuilder(Time.days(1))
                .cleanupFullSnapshot()
                .setUpdateType(StateTtlConfig.UpdateType.OnReadAndWrite)
                .setStateVisibility(StateTtlConfig.StateVisibility.NeverReturnExpired)
                .build();
        mapStateDescriptor.enableTimeToLive(ttlConfig);
        return runtimeContext.getMapState(mapStateDescriptor);
    }


    /**
     *  恢复 HbaseData 状态值
     */
    public MapState<Tuple2<Long, String>, Tuple7<Long,PositionInfoForm,TravelProcessCache, List<TravelDetail>,
            TravelProcessCache, List<TravelDetail>,MileageStatisticCache>> recoveryHbaseDataState
            (RuntimeContext runtimeContext){
        // The seven-field value holds a long, a PositionInfoForm, two TravelProcessCache and
        // TravelDetail-list pairs, and a MileageStatisticCache; the TypeHint captures every
        // field's generic type.
        MapStateDescriptor<Tuple2<Long, String> ,Tuple7<Long,PositionInfoForm,TravelProcessCache, List<TravelDetail>,
                TravelProcessCache, List<TravelDetail>,MileageStatisticCache>> mapStateDescriptor =
                new MapStateDescriptor<>("hbasedata State",
                        TypeInformation.of(new TypeHint<Tuple2<Long, String>>() {}),
                        TypeInformation.of(new TypeHint<Tuple7<Long,PositionInfoForm,TravelProcessCache,
                                List<TravelDetail>,TravelProcessCache, List<TravelDetail>,
                                        MileageStatisticCache>>() {}));
        // Same one-day, access-refreshed expiry as the hotspot state.
        StateTtlConfig ttlConfig = StateTtlConfig.newBuilder(Time.days(1))
                .cleanupFullSnapshot()
                .setUpdateType(StateTtlConfig.UpdateType.OnReadAndWrite)
                .setStateVisibility(StateTtlConfig.StateVisibility.NeverReturnExpired)
                .build();
        mapStateDescriptor.enableTimeToLive(ttlConfig);
        return runtimeContext.getMapState(mapStateDescriptor);
    }



    /**
     *   恢复lastPositionalValueState状态
     */
    public MapState<String, PositionalCheckField> recoveryLastPositionalValueState(RuntimeContext runtimeContext){
        // A map of PositionalCheckField per string key, described with raw classes.
        MapStateDescriptor<String, PositionalCheckField> valueStateDescriptor = new MapStateDescriptor<>("lastPositionalValueState",String.class, PositionalCheckField.class);
        // Seven days, restarted by each read or write, so an entry untouched for a week
        // disappears.
        StateTtlConfig ttlConfig = StateTtlConfig.newBuilder(Time.days(7))
                .cleanupFullSnapshot()
                .setUpdateType(StateTtlConfig.UpdateType.OnReadAndWrite)
                .setStateVisibility(StateTtlConfig.StateVisibility.NeverReturnExpired)
                .build();
        valueStateDescriptor.enableTimeToLive(ttlConfig);
        return runtimeContext.getMapState(valueStateDescriptor);
    }



    /**
     *   离线报警的onTime状态
     * @param runtimeContext flink操作上下文
     */
    public ValueState<Long> recoveryOfflineReportStateClearState(RuntimeContext runtimeContext) {
        // A single Long per stream key rather than a map; the name stateClear is what saved state
        // is matched against.
        ValueStateDescriptor<Long> valueStateDescriptor = new ValueStateDescriptor<>("stateClear", Long.class);
        // Instead of dropping expired values only from full snapshots, this checks up to 500
        // entries each time state is accessed, and false means the check is not also run for every
        // processed record. Flink applies this incremental cleanup to heap state backends. Expiry
        // counts 27 hours from the last write, and reads do not extend it.
        StateTtlConfig ttlConfig = StateTtlConfig.newBuilder(Time.hours(27))
                .cleanupIncrementally(500, false)
                .setUpdateType(StateTtlConfig.UpdateType.OnCreateAndWrite)
                .setStateVisibility(StateTtlConfig.StateVisibility.NeverReturnExpired)
                .build();
        valueStateDescriptor.enableTimeToLive(ttlConfig);
        // getState returns the single value for the current key; an absent or expired value reads
        // as null.
        return runtimeContext.getState(valueStateDescriptor);
    }


    /**
     *   恢复有效和无效状态条数
     */
    public MapState<Tuple2<Long, String>, Tuple3<Long, Long, Long>> recoveryInvaildState(RuntimeContext runtimeContext) {
        // Each value holds three long counters under a key that pairs a long with a string.
        MapStateDescriptor<Tuple2<Long, String>, Tuple3<Long, Long, Long>> mapStateDescriptor =
                new MapStateDescriptor<>("invaild State",
                        TypeInformation.of(new TypeHint<Tuple2<Long, String>>() {
                        }),
                        TypeInformation.of(new TypeHint<Tuple3<Long, Long, Long>>() {
                        }));
        // One day, counted from the last read or write.
        StateTtlConfig ttlConfig = StateTtlConfig.newBuilder(Time.days(1))
                .cleanupFullSnapshot()
                .setUpdateType(StateTtlConfig.UpdateType.OnReadAndWrite)
                .setStateVisibility(StateTtlConfig.StateVisibility.NeverReturnExpired)
                .build();
        mapStateDescriptor.enableTimeToLive(ttlConfig);
        return runtimeContext.getMapState(mapStateDescriptor);
    }



    /**
     *   恢复 最后位置 状态值
     */
    public MapState<String, LastPos> lastPosState(RuntimeContext runtimeContext){
        // String keys map to LastPos, described with raw classes as in locationStatsState.
        MapStateDescriptor<String, LastPos> mapStateDescriptor =
                new MapStateDescriptor<>("LastPos State",
                        String.class, LastPos.class);
        // Same 24-hour, access-refreshed expiry as locationStatsState.
        StateTtlConfig ttlConfig = getTtlByHour(24);
        mapStateDescriptor.enableTimeToLive(ttlConfig);
        return runtimeContext.getMapState(mapStateDescriptor);
    }

}
