/*
 * Runs per-record alarm computations over a Flink stream and keeps per-vehicle continuous-alarm
 * state in two MapStates, one recovered with 20 and one with 1440. The constructor instantiates
 * two Alarm implementations by reflection, chosen by the alarm mode. open recovers both states
 * first and then opens each implementation. For message 512, flatMap makes a shallow copy, stamps
 * an alarm key and driver info, makes sure the short-cycle state has a marker entry under key -2,
 * runs each implementation against both states in order, and emits every non-null result. Message
 * 1794 updates the driver cache from IC card results, and message 3264 writes handling results
 * into matching state entries.
 */
package com.zw.streaming.flink.transform.alarm;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.streaming.api.Alarm;
import com.zw.streaming.entity.AlarmHandleResult;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.store.T808DriverInfo;
import com.zw.streaming.flink.state.alarm.StateHelper;
import com.zw.streaming.utils.DriverInfoCache;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * Output tuples come only from what the Alarm implementations return; the flat-map builds none
 * itself.
 */
public class AlarmTransform extends RichFlatMapFunction<Tuple2<String, RecordEntity>, Tuple3<RecordEntity, List<T809AlarmForwardInfo>, List<T809AlarmForwardInfo>>> implements Serializable {

    private ParameterTool params;
    /**
     * 0 selects the terminal implementation and the "_deviceAlarm" key suffix; any other value
     * selects the fence/route implementation and "_platFormAlarm".
     */
    private int alarmModel = 0;
    /**
     * Counts 512 records since the last progress log; it is reset to 0 on every 200th record.
     */
    private int num = 0;
    private StateHelper stateHelper;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Maps a vehicle id to alarm type → ContinuousAlarmInfo; entry -2 holds the time of the last
     * processed position, and this state is index 0 of the list handed to implementations.
     */
    private transient MapState<String, Map<Integer, ContinuousAlarmInfo>> alarmMapState;
    /**
     * Index 1 of the state list; handleAlarmHandle looks up alarm type 203 (cumulative fatigue)
     * here rather than in the short-cycle state.
     */
    private transient MapState<String, Map<Integer, ContinuousAlarmInfo>> longAlarmMapState;
    private String[] alarmTransformImpl = new String[]{ "com.zw.streaming.flink.transform.alarm.terminal.TerminalAlarm",
             "com.zw.streaming.flink.transform.alarm.fenceRouter.FenceRouterAlarm",
             "com.zw.streaming.flink.transform.alarm.t809.ProvinceStanderAlarm"};
    /**
     * Implementations run in list order for every 512 record, so ProvinceStanderAlarm always runs
     * after the terminal or fence implementation.
     */
    private List<Alarm> alarms;

    private static Logger log = LoggerFactory.getLogger(AlarmTransform.class);

    public AlarmTransform(ParameterTool params, int alarmModel) throws Exception {
        this.params = params;
        this.alarmModel = alarmModel;
        this.alarms = new ArrayList<>();
        String[] alarmImpls = null;
        // Example: mode 0 gives [TerminalAlarm, ProvinceStanderAlarm], and mode 1 gives
        // [FenceRouterAlarm, ProvinceStanderAlarm].
        if (alarmModel == 0) {
            alarmImpls = new String[]{"com.zw.streaming.flink.transform.alarm.terminal.TerminalAlarm",
                    "com.zw.streaming.flink.transform.alarm.t809.ProvinceStanderAlarm",};
        } else {
            alarmImpls = new String[]{"com.zw.streaming.flink.transform.alarm.fenceRouter.FenceRouterAlarm",
                    "com.zw.streaming.flink.transform.alarm.t809.ProvinceStanderAlarm",};
        }
        for (String alarmStr : alarmImpls) {
            // newInstance needs a public no-arg constructor; any reflection failure propagates out
            // of this constructor.
            Alarm alarm = (Alarm) Class.forName(alarmStr).newInstance();
            alarms.add(alarm);
        }
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        // State must be recovered here rather than in the constructor, because the runtime context
        // is only available once the function is opened.
        initAlarmState();
        alarms.forEach(alarm -> {
            alarm.open(params);
        });
    }

    private void initAlarmState() {
        log.info("start recovery alarm state.");
        stateHelper = new StateHelper();
        // The two states are built identically except for the number passed, 20 versus 1440.
        alarmMapState = stateHelper.recoveryAlarmState(getRuntimeContext(), 20);
        longAlarmMapState = stateHelper.recoveryAlarmState(getRuntimeContext(), 1440);
    }

    @Override
    public void flatMap(Tuple2<String, RecordEntity> value, Collector<Tuple3<RecordEntity, List<T809AlarmForwardInfo>, List<T809AlarmForwardInfo>>> out) throws Exception {
        num++;
        long time1 = System.currentTimeMillis();
        //浅拷贝记录，避免改动原始记录的顶层属性
        RecordEntity recordEntity = new RecordEntity();
        // Only top-level references are copied, so nested objects such as the desc and positional
        // are still shared with value.f1; the log below reads the untouched original.
        BeanUtils.copyProperties(value.f1, recordEntity);

        Integer msgId = recordEntity.getDesc().getMsgID();
        switch (msgId) {
            case 512:
                //添加报警任务KEY
                if (alarmModel == 0) {
                    // Example: monitor "m1" with vtime 100 gives "m1_100_deviceAlarm".
                    recordEntity.setAlarmKey(recordEntity.getDesc().getMonitorId() + "_" + recordEntity.getPositional().getVtime() + "_deviceAlarm");
                } else {
                    recordEntity.setAlarmKey(recordEntity.getDesc().getMonitorId() + "_" + recordEntity.getPositional().getVtime() + "_platFormAlarm");
                }
                recordEntity.setDriverInfo(DriverInfoCache.getT808DriverInfo(recordEntity.getDesc().getMonitorId()));
                // State is looked up by the positional vehicle id, while the alarm key uses the
                // desc monitor id.
                String monitorId = recordEntity.getPositional().getVehicleId();
                Map<Integer, ContinuousAlarmInfo> alarmState = alarmMapState.get(monitorId);
                if (alarmState == null) {
                    // On a vehicle's first position, the map is created with the -2 marker and
                    // stored at once, so implementations reading entry -2 find it.
                    alarmState = new HashMap<>();
                    //标注实时状态
                    alarmState.computeIfAbsent(-2, v -> new ContinuousAlarmInfo());
                    alarmMapState.put(monitorId, alarmState);
                }
                // The order is a contract with the implementations: index 0 is the short-cycle
                // state and index 1 is the long-cycle state.
                List<MapState<String, Map<Integer, ContinuousAlarmInfo>>> stateList = new ArrayList<>();
                stateList.add(alarmMapState);
                stateList.add(longAlarmMapState);
                alarms.forEach(alarm -> {
                    Object object = alarm.excute(recordEntity, stateList);
                    Tuple3<RecordEntity, List<T809AlarmForwardInfo>, List<T809AlarmForwardInfo>> result = (Tuple3<RecordEntity, List<T809AlarmForwardInfo>, List<T809AlarmForwardInfo>>) object;
                    // A null result means nothing to emit for that implementation; TerminalAlarm
                    // only ever returns null.
                    if (object != null) {
                        out.collect(result);
                    }
                });
                //存储状态时间戳
                alarmState.get(-2).setPreviousData(recordEntity.getPositional().getVtime());
                long time2 = System.currentTimeMillis();
                // Logs once every 200 records; vtime is multiplied by 1000 because the formatter
                // takes milliseconds, so vtime 100 formats as 100000 ms after the epoch.
                if (num % 200 == 0) {
                    num = 0;
                    log.info(new StringBuilder()
                            .append("车辆id：").append(value.f1.getPositional().getVehicleId())
                            .append(",报警时间进度：").append(dateFormat.format(value.f1.getPositional().getVtime() * 1000L))
                            .append(",报警总耗时：").append(time2 - time1).append("毫秒,")
                            .append("报警计算模式：").append(alarmModel).toString());
                }
                break;
            case 1794:
                T808DriverInfo driverInfo = JSON.parseObject(recordEntity.getT808Message().getMsgBody().toString(), T808DriverInfo.class);
                // Only a result of 0 with a non-null status and a non-blank certification ID goes
                // on; anything else ends processing of this record.
                if (!Objects.equals(driverInfo.getICResult(), 0) || driverInfo.getStatus() == null || StringUtils.isBlank(driverInfo.getCertificationID())) {
                    return;
                }
                // Status 1 caches the driver for the monitor and status 2 removes it; any other
                // status leaves the cache unchanged.
                switch (driverInfo.getStatus()) {
                    case 1:
                        //插入成功
                        DriverInfoCache.addT808DriverInfo(recordEntity.getDesc().getMonitorId(), driverInfo);
                        break;
                    case 2:
                        //删除成功
                        DriverInfoCache.deleteT808DriverInfo(recordEntity.getDesc().getMonitorId());
                        break;
                }
                break;
            case 3264:
                // Parse or key-format errors are logged and swallowed so one bad message does not
                // fail the function.
                try {
                    handleAlarmHandle(recordEntity);
                } catch (Exception e) {
                    log.info("报警处理结果信息存储异常！数据有误！", e);
                }
            default:
                break;
        }
    }

    /**
     * Each key is expected as "<vehicleId>_<alarmStartTime>_<alarmType>". For example,
     * "m1_100_203" reads the long-cycle state for m1 and matches the cumulative-fatigue start time
     * against 100. A key with fewer than three parts throws after earlier entries have already
     * been applied.
     */
    private void handleAlarmHandle(RecordEntity recordEntity) throws Exception {
        Map<String, AlarmHandleResult> alarmHandleMap = JSON.parseObject(recordEntity.getT808Message().getMsgBody().toString(), new TypeReference<Map<String, AlarmHandleResult>>() {
        });
        if (MapUtils.isNotEmpty(alarmHandleMap)) {
            for (Map.Entry<String, AlarmHandleResult> entry : alarmHandleMap.entrySet()) {
                String[] strArr = entry.getKey().split("_");
                Long alarmStartTime = Long.parseLong(strArr[1]);
                Integer alarmType = Integer.parseInt(strArr[2]);
                //累计疲劳报警状态存放在长周期状态中
                if (Objects.equals(alarmType, 203)) {
                    Map<Integer, ContinuousAlarmInfo> map2 = longAlarmMapState.get(strArr[0]);
                    // A handling result is applied only when the stored alarm's start time equals
                    // the one in the key, so results for an earlier occurrence of the same type
                    // are ignored.
                    if (map2 != null && map2.get(alarmType) != null && Objects.equals(map2.get(alarmType).getCumulativeFatiguedParam().getAlarmStartTime(), alarmStartTime)) {
                        saveAlarmHandle(map2.get(alarmType), entry.getValue());
                    }
                } else {
                    Map<Integer, ContinuousAlarmInfo> map1 = alarmMapState.get(strArr[0]);
                    if (map1 != null && map1.get(alarmType) != null && Objects.equals(map1.get(alarmType).getAlarmStartTime(), alarmStartTime)) {
                        saveAlarmHandle(map1.get(alarmType), entry.getValue());
                    }
                }
            }
        }
    }

    /**
     * Mutates the state object in place and marks it handled with status 1; nothing is put back
     * into the MapState here.
     */
    private void saveAlarmHandle(ContinuousAlarmInfo continuousAlarmInfo, AlarmHandleResult result) {
        continuousAlarmInfo.setStatus(1);
        continuousAlarmInfo.setHandleType(result.getHandleType());
        continuousAlarmInfo.setHandleResult(result.getHandleResult());
        continuousAlarmInfo.setPersonName(result.getPersonName());
        continuousAlarmInfo.setPersonGroupName(result.getPersonGroupName());
    }

    @Override
    public void close() {
        // Each implementation is closed in list order.
        alarms.forEach(alarm -> {
            alarm.close();
        });
    }

}
