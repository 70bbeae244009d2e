/*
 * Computes terminal-reported alarms for one position record and records them in the per-monitor
 * short-cycle state. open sets up the alarm environment, a device data handler, a position info
 * service over two data sources from AlarmEnv, and a timer from DevOpsUtil. excute filters out
 * unwanted records, picks a protocol-specific extractor by protocol type, then drops shielded or
 * unnamed alarm types and enriches each remaining alarm before adding or updating it through the
 * service. Afterwards it writes the state back, attaches forwarding and start-time maps to the
 * record, and re-serializes the body into the message. It always returns null, so the caller emits
 * nothing for it.
 */
package com.zw.streaming.flink.transform.alarm.terminal;

import com.alibaba.fastjson.JSON;
import com.zaxxer.hikari.HikariDataSource;
import com.zw.streaming.api.Alarm;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.F3.message.LocationStromInfo;
import com.zw.streaming.entity.F3.message.MsgDesc;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.entity.store.T808DriverInfo;
import com.zw.streaming.service.PositionInfoService;
import com.zw.streaming.service.impl.PositionInfoServiceImpl;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.alarm.AlarmHandlePutUtil;
import com.zw.streaming.utils.store.DeviceDataHandler;
import com.zw.streaming.worker.env.AlarmEnv;
import com.zw.util.DevOpsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class TerminalAlarm implements Alarm<RecordEntity, Tuple2<RecordEntity, List<String>>, MapState<String, Map<Integer, ContinuousAlarmInfo>>> {

    private DeviceDataHandler deviceDataHandler;
    private PositionInfoService positionInfoService;
    private Logger log = LoggerFactory.getLogger(this.getClass());
    /**
     * Created in open and cancelled in close.
     */
    private Timer timer;

    @Override
    public void open(ParameterTool params) {
        log.info("Start running terminal alarm.");
        AlarmEnv.initEnv(params, 2);
        deviceDataHandler = new DeviceDataHandler();
        //开始初始化相应连接参数数据
        HikariDataSource hbaseDataSource = AlarmEnv.getHbaseDataSource(params);
        DriverManagerDataSource mysqlDataSource = AlarmEnv.getMysqlDataSource(params);
        positionInfoService = new PositionInfoServiceImpl(hbaseDataSource, mysqlDataSource);
        timer = DevOpsUtil.init(params);
    }

    @Override
    public Tuple2<RecordEntity, List<String>> excute(RecordEntity record, List<MapState<String, Map<Integer, ContinuousAlarmInfo>>> alarmMapStateList) {
        try {
            // Only positions with reissue 0 and invalid flag 1 go on; for example, reissue 1
            // returns null at once.
            if (!Objects.equals(record.getDesc().getReissue(), 0) || !Objects.equals(record.getPositional().getInvalid(), 1)) {
                return null;
            }
            if (Objects.equals(record.getDesc().getSendType(), 10)) {
                return null;
            }
            Positional positional = record.getPositional();
            LocationStromInfo gpsInfo = JSON.parseObject(record.getT808Message().getMsgBody().toString(), LocationStromInfo.class);

            MsgDesc device = record.getDesc();
            if (positional.getVehicleId() == null || "".equals(positional.getVehicleId())) {
                log.error("设备号：{}|{}未找到对应车辆", device.getDeviceNumber(), device.getMonitorName());
                return null;
            }
            // State comes from index 0 and is keyed by the monitor id parsed from the message
            // body.
            Map<Integer, ContinuousAlarmInfo> alarmState = alarmMapStateList.get(0).get(gpsInfo.getMonitorInfo().getMonitorId());
            if (alarmState == null) {
                alarmState = new HashMap<>();
            }
            // Out-of-order records are dropped: if entry -2 holds 100, vtime 99 returns null while
            // vtime 100 passes.
            if (record.getPositional().getVtime() < alarmState.get(-2).getPreviousData()) {
                return null;
            }
            //标注终端报警状态
            alarmState.computeIfAbsent(-1, v -> new ContinuousAlarmInfo());

            //获取设备屏蔽报警
            List<Integer> deviceShieldAlarmList = CacheDataUtil.getDeviceShieldAlarmList(device.getDeviceId());
            boolean notEmpty = CollectionUtils.isNotEmpty(deviceShieldAlarmList);
            Map<Integer, Long> forwardInfoMap = new HashMap<>();
            Map<Integer, Long> deviceStartTimeMap = new HashMap<>();
            List<com.zw.streaming.entity.store.Alarm> alarms = new ArrayList<>();
            // The protocol type string selects the extractor; any value not listed falls to
            // getSetAlarms, which receives neither the state nor the shield list.
            switch (gpsInfo.getProtocolType()) {
                case "0":
                case "1":
                case "11":
                case "12":
                case "13":
                case "14":
                case "15":
                case "16":
                case "17":
                case "18":
                case "19":
                case "20":
                case "21":
                case "23":
                case "24":
                case "25":
                case "26":
                case "27":
                case "28":
                case "29":
                    deviceDataHandler.getT808Alarms(alarms, positional, gpsInfo, alarmState, deviceShieldAlarmList);
                    break;
                case "6":
                case "22":
                    deviceDataHandler.getKKSAlarms(alarms, positional, gpsInfo, alarmState, deviceShieldAlarmList);
                    break;
                case "9": //ASO
                    deviceDataHandler.getASOAlarms(alarms, positional, gpsInfo, alarmState, deviceShieldAlarmList);
                    break;
                case "10":  //F3协议
                    deviceDataHandler.getF3LongStandingAlarms(alarms, positional, gpsInfo, alarmState, deviceShieldAlarmList);
                    break;
                default:  //设置报警处理
                    deviceDataHandler.getSetAlarms(alarms, positional, gpsInfo);
                    break;
            }
            for (com.zw.streaming.entity.store.Alarm alarm : alarms) {
                if (alarm == null) continue;
                Integer alarmType = alarm.getAlarmType();
                //存在屏蔽报警并且为同一报警类型时跳过存储报警
                if (notEmpty && deviceShieldAlarmList.contains(alarmType)) {
                    continue;
                }
                // A non-numeric protocol type makes valueOf throw, so the outer catch logs it and
                // the state write-back below is skipped.
                alarm.setProtocolType(Integer.valueOf(gpsInfo.getProtocolType()));
                alarm.setMonitorType(gpsInfo.getMonitorInfo().getMonitorType());

                //13011报警不使用缓存中的报警名称
                if (alarmType != 13011) {
                    String alarmTypeName = CacheDataUtil.getAlarmTypeName(alarmType);
                    //null 或者空直接跳过
                    if (!StringUtils.isNotBlank(alarmTypeName)) continue;
                    alarm.setDescription(alarmTypeName);
                }
                //围栏报警分类
                alarm.setFenceType(AlarmHandlePutUtil.getFenceName(alarm.getFenceType()));
                // Upsert 0 creates a new alarm with height, recorder speed (defaulting to "0") and
                // the driver info AlarmTransform attached; other values update an existing one,
                // using the sensor path when sensor is 1.
                if (alarm.getUpsert() == 0) {
                    alarm.setHeight(gpsInfo.getAltitude().toString());
                    alarm.setRecorderSpeed("0");
                    if (positional.getRecorderSpeed() != null) {
                        alarm.setRecorderSpeed(positional.getRecorderSpeed());
                    }
                    T808DriverInfo driverInfo = record.getDriverInfo();
                    if (driverInfo != null) {
                        alarm.setDriverName(driverInfo.getDriverName());
                        alarm.setCertificationID(driverInfo.getCertificationID());
                        alarm.setDriverIdentity(driverInfo.getDriverIdentity());
                    }
                    positionInfoService.addAlarm(alarm, alarmState, gpsInfo.getMonitorInfo(), forwardInfoMap, gpsInfo.getT809PlatList());
                } else {
                    if (alarm.getSensor() == 1) {
                        positionInfoService.updateSensorAlarm(alarm, alarmState, gpsInfo.getMonitorInfo(), forwardInfoMap, gpsInfo.getT809PlatList());
                    } else {
                        positionInfoService.updateAlarm(alarm, alarmState, gpsInfo.getMonitorInfo(), forwardInfoMap, gpsInfo.getT809PlatList());
                    }
                }
                // If two alarms share a type, the later one's start time overwrites the earlier
                // one.
                deviceStartTimeMap.put(alarm.getAlarmType(), alarm.getAlarmStartTime());
                handlePushInfo(alarm, gpsInfo);
                //标注终端是否有报警存在
                if (alarm.getPushType() != null && alarm.getPushType() > 0) {
                    gpsInfo.getContinuousStatusList().add(alarm.getContinuousStatus());
                }
            }
            // Writes the map back under the same monitor id, which also stores a freshly created
            // map.
            alarmMapStateList.get(0).put(gpsInfo.getMonitorInfo().getMonitorId(), alarmState);
            record.setForwardInfoMap(forwardInfoMap);
            record.setDeviceStartTimeMap(deviceStartTimeMap);
            // The body is re-serialized so the added push sets and continuous statuses travel with
            // the message downstream.
            record.getT808Message().setMsgBody(JSON.toJSONString(gpsInfo));
        } catch (Exception e) {
            // Errors are logged and not rethrown, so one bad record does not stop the stream.
            this.log.info("终端报警处理异常。", e);
        } finally {
            // flush also runs after the early filter returns, because they happen inside the try.
            positionInfoService.flush();
        }
        return null;

    }

    /**
     * Appends the alarm type with a trailing comma: a blank set plus type 1 gives "1,", and then
     * type 2 gives "1,2,". Push type 1 feeds the push set, 2 feeds the global set, and any other
     * value changes nothing.
     */
    private void handlePushInfo(com.zw.streaming.entity.store.Alarm alarm, LocationStromInfo gpsInfo) {
        Integer pushType = alarm.getPushType();
        if (pushType == null) {
            return;
        }
        switch (pushType) {
            case 1:
                if (StringUtils.isBlank(gpsInfo.getPushAlarmSet())) {
                    gpsInfo.setPushAlarmSet(alarm.getAlarmType() + ",");
                } else {
                    gpsInfo.setPushAlarmSet(gpsInfo.getPushAlarmSet() + alarm.getAlarmType() + ",");
                }
                break;
            case 2:
                if (StringUtils.isBlank(gpsInfo.getGlobalAlarmSet())) {
                    gpsInfo.setGlobalAlarmSet(alarm.getAlarmType() + ",");
                } else {
                    gpsInfo.setGlobalAlarmSet(gpsInfo.getGlobalAlarmSet() + alarm.getAlarmType() + ",");
                }
                break;
        }
    }

    @Override
    public void close() {
        // The timer is null if open never ran.
        if (timer != null) {
            timer.cancel();
        }
    }
}
