package com.zw.streaming.flink.transform.alarm.fenceRouter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.api.Alarm;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.ArtificialShieldingSet;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.FunctionDetectionType;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.locationmsg.MileageSensor;
import com.zw.streaming.entity.store.DeviceAlarm;
import com.zw.streaming.utils.AlarmCodeSX;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.DateTimeUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;

public class FenceRouterAlarm implements Alarm<RecordEntity, Tuple2<RecordEntity, List<String>>, MapState<String, Map<Integer, ContinuousAlarmInfo>>> {

    private AlarmCodeSX alarmCodeSX;

    private static Integer FATIGUE_DRIVE_DAYTIME;

    private static Integer FATIGUE_DRIVE_NIGHTTIME;

    private static BigDecimal FATIGUE_TRANSFORM_PERCENT;

    private static Integer FATIGUE_REST_TIME;

    private static int starTimeFlag;

    private static Boolean IS_CALCULATION_SCHEDULE;

    /**
     * 其他报警校验
     *
     * @param locationMessage
     */
    private void checkOtherAlarm(LocationMessage<LocationMessageBody> locationMessage,
                                 Long timeO, String deviceType,
                                 Map<Integer, ContinuousAlarmInfo> alarmState,
                                 Map<Integer, ContinuousAlarmInfo> longAlarmState,
                                 List<Integer> deviceShieldAlarmList,
                                 DeviceAlarm deviceAlarm) throws Exception {

        // recoverTime runs once before the checks and again before the ACC check, so the later
        // checks do not see whatever the fatigue and speed checks left behind in the message.
        recoverTime(locationMessage, timeO);

        //电池报警校验
        if (Objects.equals(deviceType, "9") || Objects.equals(deviceType, "10")){
            checkBatteryAlarm(locationMessage, deviceType, alarmState, deviceShieldAlarmList);
        }

        //里程传感器超速报警校验
        MileageSensor ms = locationMessage.getData().getMsgBody().getMileageSensor();

        if(ms!=null){
            // Throws NumberFormatException if the sensor speed is not numeric. The exception
            // leaves this method, so none of the later checks run for this message.
            Double msSpeed = Double.parseDouble(ms.getSpeed());
            checkMileageSensorSpeedAlarm(locationMessage, msSpeed, alarmState, deviceShieldAlarmList);
        }
        //疲劳驾驶
        boolean fatigueAlarm = alarmCodeSX.fatigueDrive(alarmState, locationMessage, starTimeFlag, deviceShieldAlarmList, FATIGUE_DRIVE_DAYTIME, FATIGUE_DRIVE_NIGHTTIME, FATIGUE_REST_TIME, FATIGUE_TRANSFORM_PERCENT);
        if (fatigueAlarm) {   // 疲劳 || 停止
            // Shared handler. It opens an alarm the first time and updates the existing handle on
            // later records.
            handleFdAndEmAlarm(locationMessage, alarmState, null);
        }
        //累计疲劳驾驶
        boolean cumulativeFatigueFlag = alarmCodeSX.cumulativeFatigueDrive(longAlarmState, locationMessage, starTimeFlag, deviceShieldAlarmList);
        if (cumulativeFatigueFlag) {
            // A true result is taken to mean that entry 203 already exists in longAlarmState. Its
            // stored start time becomes the start of the cumulative-fatigue alarm instead of the
            // current record's time.
            Long alarmStartTime = longAlarmState.get(203).getCumulativeFatiguedParam().getAlarmStartTime();
            handleFdAndEmAlarm(locationMessage, longAlarmState, alarmStartTime);
        }
        //非法移动
        boolean exceptionMoveFlag = alarmCodeSX.exceptionMove(locationMessage, starTimeFlag, deviceShieldAlarmList, alarmState);
        if (exceptionMoveFlag) {
            handleFdAndEmAlarm(locationMessage, alarmState, null);
        }
        //平台超速报警/平台超速预警
        boolean platformOverSpeedAlarmIsShield = deviceShieldAlarmList.contains(76);
        boolean platformSpeedingWarningAlarmIsShield = deviceShieldAlarmList.contains(81);
        overSpeed(locationMessage, null, alarmState, platformOverSpeedAlarmIsShield, platformSpeedingWarningAlarmIsShield);

        recoverTime(locationMessage, timeO);

        // acc异常报警
        accExceptionAlarm(locationMessage, alarmState, deviceShieldAlarmList);

        // 定位异常报警
        positionExceptionAlarm(locationMessage, alarmState, deviceShieldAlarmList);

        // 人为屏蔽应用报警
        artificialShieldingAlarm(locationMessage, alarmState, deviceShieldAlarmList);

        // 定位类报警
        locationDetectionAlarm(locationMessage, alarmState, deviceShieldAlarmList);

        // This static switch is read on every message. When it is false, the schedule and task
        // alarm is never evaluated.
        if (IS_CALCULATION_SCHEDULE){

            calculationScheduledAndTaskAlarm(locationMessage, deviceAlarm, timeO);
        }

    }

    /**
     * acc异常报警
     * @param locationMessage
     * @param alarmState
     * @param deviceShieldAlarmList
     */
    private void accExceptionAlarm(LocationMessage<LocationMessageBody> locationMessage,
                                   Map<Integer, ContinuousAlarmInfo> alarmState,
                                   List<Integer> deviceShieldAlarmList) {

        // ACC check, code 150. Every exit that does not alarm removes the state, so the next
        // qualifying record starts a fresh duration window.
        if (deviceShieldAlarmList.contains(150)) {
            alarmState.remove(150);
            return;
        }

        // A non-numeric or missing GPS speed counts as "not qualifying" and resets the window
        // rather than failing.
        if (!NumberUtils.isNumber(locationMessage.getData().getMsgBody().getGpsSpeed())) {
            alarmState.remove(150);
            return;
        }

        Double gpsSpeed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
        String isValue = CacheDataUtil.getDataByKey(locationMessage.getDesc().getMonitorId() + "_150_alarm_param",13);

        if (StringUtils.isBlank(isValue)) {
            alarmState.remove(150);
            return;
        }

        JSONObject jsonObject = JSONObject.parseObject(isValue);
        Integer durationTime = jsonObject.getInteger("durationTime");
        if (durationTime == null) {
            alarmState.remove(150);
            return;
        }

        // The configured duration is in minutes and becomes seconds here. For example, 5 becomes
        // 300.
        durationTime = durationTime * 60;
        Integer maxSpeed = jsonObject.getInteger("maxSpeed");
        if (maxSpeed == null) {
            alarmState.remove(150);
            return;
        }

        Integer acc = getStatus(locationMessage.getData().getMsgBody().getStatus());
        // Qualifies only when ACC is off (bit 0 is 0) and the speed is at or above maxSpeed. A
        // status of exactly 0 makes getStatus return -1, so it never qualifies.
        if (acc == 0 && gpsSpeed >= maxSpeed) {
            long nowGpsTime = DateTimeUtil.manageData(locationMessage.getData().getMsgBody().getGpsTime());

            ContinuousAlarmInfo continuousAlarmInfo = alarmState.get(150);

            // The first qualifying record only stores the start time. The alarm can fire on a
            // later record at the earliest.
            if (continuousAlarmInfo == null) {
                ContinuousAlarmInfo continuous = new ContinuousAlarmInfo();
                continuous.setFirstDate(nowGpsTime);
                alarmState.put(150, continuous);
            } else {
                long firstDate = continuousAlarmInfo.getFirstDate();

                // isAlarm makes the alarm fire once per episode. Later qualifying records do
                // nothing until the state is removed.
                if (((nowGpsTime - firstDate) >= durationTime) && continuousAlarmInfo.getIsAlarm() == 0) {
                    locationMessage.getData().getMsgBody().setSoftwareFance(150);
                    buildAlarm(locationMessage);
                    getAlarmHandle(locationMessage, null, null, alarmState);
                    continuousAlarmInfo.setIsAlarm(1);
                }
            }
        } else {
            alarmState.remove(150);
        }
    }

    /**
     * 定位异常报警
     * @param locationMessage
     * @param alarmState
     * @param deviceShieldAlarmList
     */
    private void positionExceptionAlarm(LocationMessage<LocationMessageBody> locationMessage,
                                        Map<Integer, ContinuousAlarmInfo> alarmState,
                                        List<Integer> deviceShieldAlarmList) {

        // Position-exception check, code 151. It follows the same open-window-then-fire-once
        // pattern as code 150.
        if (deviceShieldAlarmList.contains(151)) {
            alarmState.remove(151);
            return;
        }

        String isValue = CacheDataUtil.getDataByKey(locationMessage.getDesc().getMonitorId() + "_151_alarm_param",13);

        if (StringUtils.isBlank(isValue)) {
            alarmState.remove(151);
            return;
        }

        JSONObject jsonObject = JSONObject.parseObject(isValue);
        Integer durationTime = jsonObject.getInteger("durationTime");

        if (durationTime == null) {
            alarmState.remove(151);
            return;
        }

        durationTime = durationTime * 60;
        Integer locationStatus = locationMessage.getData().getMsgBody().getLocationStatus();
        double longitude = locationMessage.getData().getMsgBody().getLongitude();
        double latitude = locationMessage.getData().getMsgBody().getLatitude();

        Integer acc = getStatus(locationMessage.getData().getMsgBody().getStatus());
        // Qualifies when ACC is on and the device is either not located or reports exactly 0,0
        // coordinates.
        if ((acc == 1) && (Objects.equals(locationStatus, 0) || (longitude == 0.0 && latitude == 0.0))) {
            long nowGpsTime = DateTimeUtil.manageData(locationMessage.getData().getMsgBody().getGpsTime());

            ContinuousAlarmInfo continuousAlarmInfo = alarmState.get(151);

            if (continuousAlarmInfo == null) {
                ContinuousAlarmInfo continuousAlarm = new ContinuousAlarmInfo();
                continuousAlarm.setFirstDate(nowGpsTime);
                alarmState.put(151, continuousAlarm);
            } else {
                long firstDate = continuousAlarmInfo.getFirstDate();

                if (((nowGpsTime - firstDate) >= durationTime) && continuousAlarmInfo.getIsAlarm() == 0) {
                    locationMessage.getData().getMsgBody().setSoftwareFance(151);
                    buildAlarm(locationMessage);
                    getAlarmHandle(locationMessage, null, null, alarmState);
                    continuousAlarmInfo.setIsAlarm(1);
                }
            }
        } else {
            alarmState.remove(151);
        }
    }

    /**
     * 人为屏蔽应用报警
     * @param locationMessage
     * @param alarmState
     * @param deviceShieldAlarmList
     */
    private void artificialShieldingAlarm(LocationMessage<LocationMessageBody> locationMessage,
                                          Map<Integer, ContinuousAlarmInfo> alarmState,
                                          List<Integer> deviceShieldAlarmList) {

        // Code 209 counts consecutive records that each jump at least intervalMile and
        // intervalTime beyond the previous baseline.
        if (deviceShieldAlarmList.contains(209)) {
            alarmState.remove(209);
            return;
        }

        String isValue = CacheDataUtil.getDataByKey(locationMessage.getDesc().getMonitorId() + "_209_alarm_param",13);

        if (StringUtils.isBlank(isValue)) {
            alarmState.remove(209);
            return;
        }

        ArtificialShieldingSet setData = JSONObject.parseObject(isValue, ArtificialShieldingSet.class);

        if (!setData.isValid()) {
            alarmState.remove(209);
            return;
        }

        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        int intervalTime = setData.getIntervalTime() * 60;
        double intervalMile = setData.getIntervalMile();
        int intervalNum = setData.getIntervalNum();

        // A missing mileage counts as 0. As a result, a null after real readings looks like a
        // backwards jump and resets the count.
        Double gpsMile = msgBody.getGpsMileage() == null ? 0.00 : msgBody.getGpsMileage().doubleValue();

        ContinuousAlarmInfo continuousAlarmInfo = alarmState.get(209);
        if (continuousAlarmInfo == null) {
            continuousAlarmInfo = new ContinuousAlarmInfo();
            continuousAlarmInfo.setFirstDate(msgBody.getVtime());
            continuousAlarmInfo.setFirstMile(gpsMile);
            continuousAlarmInfo.setArtificialShieldingNum(0);
            alarmState.put(209, continuousAlarmInfo);
        } else {

            // The values pass through their string forms so the subtraction is exact. The result
            // is rounded half-up to one decimal, for example 10.05 becomes 10.1.
            BigDecimal firstMile = new BigDecimal(continuousAlarmInfo.getFirstMile().toString());
            BigDecimal lastMile = new BigDecimal(gpsMile.toString());

            double differMile = lastMile.subtract(firstMile).setScale(1, RoundingMode.HALF_UP).doubleValue();

            double differTime = msgBody.getVtime() - continuousAlarmInfo.getFirstDate();

            // Any short jump, in distance or in time, restarts counting from this record and
            // clears the alarm and handle state.
            if (differMile < intervalMile || differTime < intervalTime) {
                continuousAlarmInfo.setFirstDate(msgBody.getVtime());
                continuousAlarmInfo.setFirstMile(gpsMile);
                continuousAlarmInfo.setArtificialShieldingNum(0);
                continuousAlarmInfo.setIsAlarm(0);
                continuousAlarmInfo.initHandleData();
                return;
            }

            // The count starts at 0 on the baseline record. With intervalNum 3, the third
            // qualifying jump (count 2 ≥ 2) raises the alarm.
            if (continuousAlarmInfo.getArtificialShieldingNum() >= (intervalNum - 1)) {
                if (Objects.equals(continuousAlarmInfo.getIsAlarm(), 0)) {

                    msgBody.setSoftwareFance(209);
                    buildAlarm(locationMessage);
                    getAlarmHandle(locationMessage, null, null, alarmState);
                    continuousAlarmInfo.setIsAlarm(1);
                } else {
                    msgBody.setSoftwareFance(209);
                    msgBody.setAlarmStartTime(continuousAlarmInfo.getAlarmStartTime());
                    msgBody.setAlarmEndTime(msgBody.getVtime());
                    buildAlarm(locationMessage);
                    updateAlarmHandle(locationMessage, alarmState, 2);
                }
            } else {
                // The count grows only on qualifying jumps that do not alarm.
                continuousAlarmInfo.setArtificialShieldingNum(continuousAlarmInfo.getArtificialShieldingNum() + 1);
            }

            // The baseline always moves to the current record, so each jump is measured from the
            // previous record, not from the first one.
            continuousAlarmInfo.setFirstDate(msgBody.getVtime());
            continuousAlarmInfo.setFirstMile(gpsMile);
        }

    }

    /**
     * 定位类报警
     * @param locationMessage
     * @param alarmState
     * @param deviceShieldAlarmList
     */
    private void locationDetectionAlarm(LocationMessage<LocationMessageBody> locationMessage,
                                        Map<Integer, ContinuousAlarmInfo> alarmState,
                                        List<Integer> deviceShieldAlarmList) {

        Integer locationStatus = locationMessage.getData().getMsgBody().getLocationStatus();

        // 未定位 并且 没有屏蔽
        if (Objects.equals(locationStatus, 0) && (!deviceShieldAlarmList.contains(219))) {

            String isValue = CacheDataUtil.getDataByKey(locationMessage.getDesc().getMonitorId() + "_219_alarm_param",13);

            if (StringUtils.isBlank(isValue)) {
                alarmState.remove(219);
                return;
            }

            JSONObject setData = JSONObject.parseObject(isValue);

            // notPositioned is in minutes, the same as the other durations. A missing value
            // disables the check and clears the state.
            if (setData == null || setData.getInteger("notPositioned") == null) {
                alarmState.remove(219);
                return;
            }

            LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
            int setIntervalTime = setData.getInteger("notPositioned") * 60;

            ContinuousAlarmInfo continuousAlarmInfo = alarmState.get(219);
            if (continuousAlarmInfo == null) {
                continuousAlarmInfo = new ContinuousAlarmInfo();
                continuousAlarmInfo.setFirstDate(msgBody.getVtime());
                alarmState.put(219, continuousAlarmInfo);
            } else {

                long firstTime = continuousAlarmInfo.getFirstDate();
                long nowTime  = locationMessage.getData().getMsgBody().getVtime();
                // Unlike codes 150 and 151, once the window is exceeded every later unlocated
                // record keeps updating the open alarm with a new end time.
                if ((nowTime - firstTime) >= setIntervalTime) {
                    if (Objects.equals(continuousAlarmInfo.getIsAlarm(), 0)) {
                        msgBody.setSoftwareFance(219);
                        buildAlarm(locationMessage);
                        getAlarmHandle(locationMessage, null, null, alarmState);
                        continuousAlarmInfo.setIsAlarm(1);
                    } else {
                        msgBody.setSoftwareFance(219);
                        msgBody.setAlarmStartTime(continuousAlarmInfo.getAlarmStartTime());
                        msgBody.setAlarmEndTime(msgBody.getVtime());
                        buildAlarm(locationMessage);
                        updateAlarmHandle(locationMessage, alarmState, 2);
                    }
                }
            }

        } else { // 已定位 或 已屏蔽
            alarmState.remove(219);
        }

    }

    /**
     * 获取acc状态
     *
     * @param integer
     * @return
     */
    private int getStatus(long integer) {
        // ACC is bit 0 of the status. For example, status 3 gives "11" and returns 1, and status 2
        // gives "10" and returns 0. A status of 0 returns -1.
        String binaryStatus = Long.toBinaryString(integer);

        if (!Objects.equals(binaryStatus, "0")) {
            return Integer.parseInt(binaryStatus.substring(binaryStatus.length() - 1));
        }
        return -1;
    }

    /**
     * 疲劳 || 停止报警处理态
     * @param locationMessage
     * @param alarmState
     * @param alarmStartTime
     */
    public static void handleFdAndEmAlarm(LocationMessage<LocationMessageBody> locationMessage, Map<Integer, ContinuousAlarmInfo> alarmState, Long alarmStartTime) {
        if (locationMessage.getData().getMsgBody().getAlarmHandle() == null) {
            buildAlarm(locationMessage);
            getAlarmHandle(locationMessage, null, alarmStartTime, alarmState);
        } else {
            buildAlarm(locationMessage);
            updateAlarmHandle(locationMessage, alarmState, 2);
            // The handle is cleared after the update, so the next check on this same message opens
            // its own handle instead of updating this one.
            locationMessage.getData().getMsgBody().setAlarmHandle(null);
        }

    }

    /**
     * IO
     *
     * @param locationMessage
     * @param vehicleId
     * @param deviceAlarm
     */
    private void ioAlarm(LocationMessage<LocationMessageBody> locationMessage, String vehicleId, DeviceAlarm deviceAlarm, Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
        // One AlarmHandle is shared by both IO analyses, so whatever the 0x90 analysis sets is
        // visible to the 0x91/0x92 analysis.
        AlarmHandle alarmHandle = new AlarmHandle();
        List<FunctionDetectionType> vehicleIoInfo = CacheDataUtil.getVehicleIoInfo(vehicleId);

        String ioAlarmSetting = CacheDataUtil.getDataByKey(vehicleId + "_ioAlarm_Setting",13);

        // If no IO setting is cached, the settings object passed on is expected to be null.
        JSONObject ioAlarmSettingInfo = JSON.parseObject(ioAlarmSetting);

        // 车辆监控类 ioType 0x90
        analysis0x90(locationMessage, alarmHandle, deviceAlarm, vehicleIoInfo, ioAlarmSettingInfo, alarmState, deviceShieldAlarmList);

        // 车辆监控类 ioType 0x91 or 0x92
        analysis0x91And0x92(locationMessage, alarmHandle, deviceAlarm, vehicleIoInfo, ioAlarmSettingInfo, alarmState, deviceShieldAlarmList);
    }

}
