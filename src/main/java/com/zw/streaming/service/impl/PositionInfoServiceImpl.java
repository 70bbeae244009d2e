/*
 * Writes positions, alarms, alarm handles, work hours and T809 forward and pass-point lists
 * through one PositionInfoDao, picked once in the constructor. Before each write, the alarm
 * methods fill in derived fields: duration as end minus start, a continuous status of 1 on insert
 * and 2 on update, and seconds turned into milliseconds where the input is in seconds. After the
 * write, they pass the caller's alarmState and forwardInfoMap to
 * AlarmStateUtil.saveAlarmForwardInfo, with flag 1 for an AlarmHandle and 0 for an Alarm. Those
 * maps belong to the caller and are changed in place, so one map should follow one monitored
 * object across calls.
 */
package com.zw.streaming.service.impl;

import com.zaxxer.hikari.HikariDataSource;
import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.entity.t809.T809Plat;
import com.zw.streaming.dao.PositionInfoDao;
import com.zw.streaming.dao.impl.PositionInfoBatchDaoImpl;
import com.zw.streaming.dao.impl.PositionInfoDaoImpl;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.F3.message.MonitorInfo;
import com.zw.streaming.entity.PassPointInfo;
import com.zw.streaming.entity.Positional;
import com.zw.streaming.entity.adas.OverseeForm;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.store.Alarm;
import com.zw.streaming.entity.store.PositionalBD;
import com.zw.streaming.service.PositionInfoService;
import com.zw.streaming.utils.AlarmStateUtil;
import com.zw.streaming.utils.store.AlarmTypeUtil;
import com.zw.streaming.utils.store.WorkHour;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class PositionInfoServiceImpl implements PositionInfoService, Serializable {

    private HikariDataSource hbaseDataSource;
    private DriverManagerDataSource mysqlDataSource;
    private static final long serialVersionUID = 1L;
    private List<OverseeForm> overseeParameterList;
    private PositionInfoDao positionInfoDao;

    public PositionInfoServiceImpl(HikariDataSource hbaseDataSource,DriverManagerDataSource mysqlDataSource) {
        // Uses the per-row DAO by passing batchSqlMode as false.
        this(hbaseDataSource, mysqlDataSource,false);
    }
    public PositionInfoServiceImpl(HikariDataSource hbaseDataSource,DriverManagerDataSource mysqlDataSource, boolean batchSqlMode) {
        this.hbaseDataSource = hbaseDataSource;
        this.mysqlDataSource = mysqlDataSource;
        // true selects PositionInfoBatchDaoImpl, false selects PositionInfoDaoImpl; both are given
        // the same two data sources.
        if(batchSqlMode){
            positionInfoDao = new PositionInfoBatchDaoImpl(hbaseDataSource,mysqlDataSource);
        } else {
            positionInfoDao = new PositionInfoDaoImpl(hbaseDataSource,mysqlDataSource);
        }
    }

    @Override
    public void flush() {
        // The service keeps no buffer of its own, so any pending writes are handled by the DAO in
        // use.
        positionInfoDao.flush();
    }

    @Override
    public void addAlarmHandle(AlarmHandle alarmHandle,Map<Integer,ContinuousAlarmInfo> alarmState,
                               LocationMessage<LocationMessageBody> locationMessage,Map<Integer,Long> forwardInfoMap) {
        // The handle's times are used as they stand, with no unit change: start 1000 and end 61000
        // give a speedTime of 60000.
        alarmHandle.setSpeedTime(alarmHandle.getAlarmEndTime() - alarmHandle.getAlarmStartTime());
        positionInfoDao.addAlarmHandle(alarmHandle);
        // Alarm types in LAST_ALAM_HANDLE_TYPE are also written through addLastAlarmHandleForApp,
        // after the main insert.
        if(AlarmTypeUtil.LAST_ALAM_HANDLE_TYPE.contains(alarmHandle.getAlarmType())){
            positionInfoDao.addLastAlarmHandleForApp(alarmHandle);
        }
        if (AlarmTypeUtil.checkLongAlarm(alarmHandle.getAlarmType())) {
            // getOrDefault reuses an existing entry for this type but overwrites its start time,
            // coordinates and interval. The put below makes sure a new entry gets stored.
            ContinuousAlarmInfo continuousAlarmInfo = alarmState.getOrDefault(alarmHandle.getAlarmType(), new ContinuousAlarmInfo());
            continuousAlarmInfo.setAlarmStartTime(alarmHandle.getAlarmStartTime());
            continuousAlarmInfo.setStartLongtitude(locationMessage.getData().getMsgBody().getLongitude());
            continuousAlarmInfo.setStartLatitude(locationMessage.getData().getMsgBody().getLatitude());
            continuousAlarmInfo.setStartOriginalLongitude(locationMessage.getData().getMsgBody().getOriginalLongitude());
            continuousAlarmInfo.setStartOriginalLatitude(locationMessage.getData().getMsgBody().getOriginalLatitude());
            // The end coordinates start out equal to the start coordinates, because the alarm has
            // just begun at this position.
            continuousAlarmInfo.setEndLongtitude(locationMessage.getData().getMsgBody().getLongitude());
            continuousAlarmInfo.setEndLatitude(locationMessage.getData().getMsgBody().getLatitude());
            continuousAlarmInfo.setAlarmTimeInterval(0L);
            continuousAlarmInfo.initHandleData();
            alarmState.put(alarmHandle.getAlarmType(),continuousAlarmInfo);
        }
        LocationMessageBody body = locationMessage.getData().getMsgBody();
        // Flag 1 marks a handle; the platforms and failure alarm types come from the location
        // message body.
        AlarmStateUtil.saveAlarmForwardInfo(alarmState,alarmHandle,1, body.getMonitorInfo(),
                forwardInfoMap,body.getT809PlatList(),body.getFailureAlarmType());
    }

    @Override
    public void addAlarmHandle(AlarmHandle alarmHandle) {
        // Same write as the four-argument overload, but it skips the duration, the
        // continuous-alarm state and the forward info.
        positionInfoDao.addAlarmHandle(alarmHandle);
        if(AlarmTypeUtil.LAST_ALAM_HANDLE_TYPE.contains(alarmHandle.getAlarmType())){
            positionInfoDao.addLastAlarmHandleForApp(alarmHandle);
        }
    }


    @Override
    public void updateAlarmHandle(AlarmHandle alarmHandle) {
        positionInfoDao.updateAlarmHandle(alarmHandle);
    }

    @Override
    public void addPositional(Positional positional) {
        positionInfoDao.addPositional(positional);
    }

    @Override
    public void addAlarm(Alarm alarm,Map<Integer, ContinuousAlarmInfo> alarmState,MonitorInfo monitorInfo,Map<Integer, Long> forwardInfoMap, List<T809Plat> t809PlatList) {
        //把时间戳为秒的改成毫秒
        alarm.setAlarmStartTime(alarm.getAlarmStartTime() * 1000);
        alarm.setAlarmEndTime(alarm.getAlarmEndTime() * 1000);
        // The seconds-to-milliseconds change above runs before this check. An alarm with a blank
        // vehicleId therefore comes back already scaled, with nothing written.
        if (StringUtils.isBlank(alarm.getVehicleId())) {
            return;
        }
        // monitorInfo must not be null, because its group, plate color and vehicle type are copied
        // onto the alarm.
        alarm.setGroupId(monitorInfo.getGroupId());
        alarm.setGroupName(monitorInfo.getGroupName());
        alarm.setPlateColor(monitorInfo.getPlateColor());
        alarm.setVehicleType(monitorInfo.getVehicleType());
        // Start 100 and end 160 seconds become 100000 and 160000, which gives a speedTime of
        // 60000.
        alarm.setSpeedTime(alarm.getAlarmEndTime() - alarm.getAlarmStartTime());

        // Status 1 marks an inserted alarm; updateAlarm and updateSensorAlarm set 2.
        alarm.setContinuousStatus(1);
        positionInfoDao.addAlarm(alarm);
        if(AlarmTypeUtil.LAST_ALAM_HANDLE_TYPE.contains(alarm.getAlarmType())){
            positionInfoDao.addLastAlarmForApp(alarm);
        }
        // Flag 0 marks an Alarm, and no failure alarm types are passed.
        AlarmStateUtil.saveAlarmForwardInfo(alarmState,alarm,0,monitorInfo,forwardInfoMap,t809PlatList,null);

    }

    @Override
    public void updateAlarm(Alarm alarm,Map<Integer, ContinuousAlarmInfo> alarmState,MonitorInfo monitorInfo,Map<Integer, Long> forwardInfoMap, List<T809Plat> t809PlatList) {
        //把时间戳为秒的改成毫秒
        alarm.setAlarmEndTime(alarm.getAlarmEndTime() * 1000);
        // Only the end time is scaled. The start time is taken as it stands, so it must already be
        // in milliseconds, like the value addAlarm computes, for the difference to be right.
        alarm.setSpeedTime(alarm.getAlarmEndTime() - alarm.getAlarmStartTime());
        alarm.setContinuousStatus(2);
        positionInfoDao.updateAlarm(alarm);
        AlarmStateUtil.saveAlarmForwardInfo(alarmState,alarm,0,monitorInfo,forwardInfoMap,t809PlatList,null);
    }

    @Override
    public void addPositionalBD(PositionalBD positionalBD) {
        positionInfoDao.addPositionalBD(positionalBD);
    }

    @Override
    public void addWorkHours(WorkHour workHour) {
        positionInfoDao.addWorkHours(workHour);
    }

    /**
     * 报警更新处理
     * @param alarmHandle
     * @param alarmState
     * @param msgBody
     */
    @Override
    public void updateAlarmInfo(AlarmHandle alarmHandle,Map<Integer, ContinuousAlarmInfo> alarmState,LocationMessageBody msgBody) {
        // No unit change here; the handle's own start and end times give the duration.
        alarmHandle.setSpeedTime(alarmHandle.getAlarmEndTime() - alarmHandle.getAlarmStartTime());
        positionInfoDao.updateAlarmInfo(alarmHandle);
        MonitorInfo monitorInfo = msgBody.getMonitorInfo();
        // Unlike addAlarm, the monitor, forward map, platforms and failure types all come from the
        // message body and not from separate parameters.
        Map<Integer, Long> forwardInfoMap = msgBody.getForwardInfoMap();
        List<T809Plat> t809PlatList = msgBody.getT809PlatList();
        List<Integer> failureAlarmType = msgBody.getFailureAlarmType();
        AlarmStateUtil.saveAlarmForwardInfo(alarmState,alarmHandle,1,
                monitorInfo,forwardInfoMap,t809PlatList,failureAlarmType);
    }

    /**
     * 查询IO报警
     * @param vehicleId
     * @param alarmType
     * @param alarmStartTime
     */
    @Override
    public Alarm getIoAlarm(String vehicleId, Integer alarmType, Long alarmStartTime) {
        return positionInfoDao.getIoAlarm(vehicleId,alarmType,alarmStartTime);
    }

    /**
     * 更新Io报警，(报警更新信息)
     * @param alarm
     * @param alarmState
     * @param msgBody
     */
    @Override
    public void updateIoAlarm(Alarm alarm, Map<Integer, ContinuousAlarmInfo> alarmState, LocationMessageBody msgBody) {
        // Unlike updateAlarm, this neither scales the end time nor sets a continuous status, so
        // the alarm's times must already share one unit.
        alarm.setSpeedTime(alarm.getAlarmEndTime() - alarm.getAlarmStartTime());
        positionInfoDao.updateIoAlarm(alarm);
        MonitorInfo monitorInfo = msgBody.getMonitorInfo();
        Map<Integer, Long> forwardInfoMap = msgBody.getForwardInfoMap();
        List<T809Plat> t809PlatList = msgBody.getT809PlatList();
        List<Integer> failureAlarmType = msgBody.getFailureAlarmType();
        AlarmStateUtil.saveAlarmForwardInfo(alarmState,alarm,0,
                monitorInfo,forwardInfoMap,t809PlatList,failureAlarmType);
    }

    /**
     * 更新传感器报警
     */
    @Override
    public void updateSensorAlarm(Alarm alarm, Map<Integer, ContinuousAlarmInfo> alarmState, MonitorInfo monitorInfo, Map<Integer, Long> forwardInfoMap, List<T809Plat> t809PlatList) {
        // Scaled to milliseconds the same way as in updateAlarm, with the start time left as it
        // is.
        alarm.setAlarmEndTime(alarm.getAlarmEndTime() * 1000);
        alarm.setSpeedTime(alarm.getAlarmEndTime() - alarm.getAlarmStartTime());

        // Marks the sensor alarm as updated, matching updateAlarm.
        alarm.setContinuousStatus(2);
        positionInfoDao.updateSensorAlarm(alarm);
        AlarmStateUtil.saveAlarmForwardInfo(alarmState,alarm,0,monitorInfo,forwardInfoMap,t809PlatList,null);

    }

    /**
     * 更新传感器报警处理
     * @param alarmHandle
     * @param alarmState
     * @param msgBody
     */
    @Override
    public void updateSensorAlarmHandle(AlarmHandle alarmHandle, Map<Integer, ContinuousAlarmInfo> alarmState, LocationMessageBody msgBody) {
        // The duration and forward info are built the same way as in updateAlarmInfo; only the DAO
        // call differs.
        alarmHandle.setSpeedTime(alarmHandle.getAlarmEndTime() - alarmHandle.getAlarmStartTime());
        positionInfoDao.updateSensorAlarmHandle(alarmHandle);
        MonitorInfo monitorInfo = msgBody.getMonitorInfo();
        Map<Integer, Long> forwardInfoMap = msgBody.getForwardInfoMap();
        List<T809Plat> t809PlatList = msgBody.getT809PlatList();
        List<Integer> failureAlarmType = msgBody.getFailureAlarmType();
        AlarmStateUtil.saveAlarmForwardInfo(alarmState,alarmHandle,1,monitorInfo,forwardInfoMap,t809PlatList,failureAlarmType);
    }


    @Override
    public void saveAlarmForwardInfo(List<T809AlarmForwardInfo> t809AlarmForwardInfo) {
        // A null or empty list is skipped, so the DAO is only called with at least one record.
        if (CollectionUtils.isNotEmpty(t809AlarmForwardInfo)) {
            positionInfoDao.saveAlarmForwardInfo(t809AlarmForwardInfo);
        }
    }

    @Override
    public void saveAlarmForwardMiddleInfo(List<T809AlarmForwardInfo> t809AlarmForwardInfo) {
        // The same null-or-empty guard as saveAlarmForwardInfo, for the middle-info write.
        if (CollectionUtils.isNotEmpty(t809AlarmForwardInfo)) {
            positionInfoDao.saveAlarmForwardMiddleInfo(t809AlarmForwardInfo);
        }
    }

    @Override
    public void savePassPointInfo(List<PassPointInfo> passPointInfos) {
        // A null or empty list of pass points is skipped without calling the DAO.
        if(CollectionUtils.isNotEmpty(passPointInfos)){
            positionInfoDao.savePassPointInfo(passPointInfos);
        }
    }

    /**
     * Replaces the DAO picked by the constructor, including the batch or per-row choice, for every
     * later call.
     */
    public void setPositionInfoDao(PositionInfoDao positionInfoDao) {
        this.positionInfoDao = positionInfoDao;
    }

    public PositionInfoDao getPositionInfoDao() {
        return positionInfoDao;
    }

}
