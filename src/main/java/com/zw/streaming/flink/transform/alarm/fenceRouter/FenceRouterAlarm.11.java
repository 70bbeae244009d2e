package com.zw.streaming.flink.transform.alarm.fenceRouter;
import com.alibaba.fastjson.JSONArray;
import com.zw.streaming.api.Alarm;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.dispatch.MonitorDesignateTaskInfo;
import com.zw.streaming.entity.dispatch.MonitorScheduledInfo;
import com.zw.streaming.entity.dispatch.ScheduledItemInfo;
import com.zw.streaming.entity.dispatch.TaskItemInfo;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.store.DeviceAlarm;
import com.zw.streaming.service.PositionInfoService;
import com.zw.streaming.utils.AlarmStateUtil;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.alarm.AlarmHandlePutUtil;
import com.zw.streaming.utils.dispatch.MonitorScheduledStatusConstantUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;

/**
 * 计算电子围栏报警和航线偏离报警
 */
public class FenceRouterAlarm implements Alarm<RecordEntity, Tuple2<RecordEntity, List<String>>, MapState<String, Map<Integer, ContinuousAlarmInfo>>> {

    private static PositionInfoService positionInfoService;

    private Map<String, Map<String, JSONArray>> info;


    /**
     * 保存801报警状态
     * @param alarmState        告警状态
     * @param nowStatus         当前状态
     */
    private void judgeAirComAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, int nowStatus) {
        AlarmStateUtil.saveAlarmState(alarmState, 110, nowStatus);
    }

    /**
     * 保存808报警状态
     * @param alarmState        告警状态
     * @param i                 当前报警bit
     * @param nowStatus         当前状态
     */
    private void judgeT808Alarm(Map<Integer, ContinuousAlarmInfo> alarmState, int i, int nowStatus) {
        // Only the listed bit positions have their state saved; every other bit is ignored.
        switch (i) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 18:
            case 19:
            case 23:
            case 24:
            case 25:
            case 26:
            case 29:
            case 30:
                AlarmStateUtil.saveAlarmState(alarmState, i, nowStatus);
                break;
            default:
                break;

        }
    }

    /**
     * 判断报警是否屏蔽
     * @param alarmType                 报警类型
     * @param deviceShieldAlarmList     报警屏蔽list
     * @param nowStatus                 当前状态
     * @return 状态值  1 为不屏蔽  0 屏蔽
     */
    private Integer judgeAlarmIsShield(Integer alarmType, List<Integer> deviceShieldAlarmList, Integer nowStatus) {
        Integer status = nowStatus;
        // A null shield list leaves the status unchanged, so the alarm counts as not shielded.
        if(deviceShieldAlarmList != null && deviceShieldAlarmList.contains(alarmType)){
            status = 0;
        }

        return status;
    }

    /**
     * 判断围栏报警是否被屏蔽,区域类型以及里程碑的屏蔽暂不判断
     */
    private boolean judgeFenceAlarmIsShield(String type, List<Integer> deviceShieldAlarmList, String deviceType) {
        boolean fenceAlarmIsShield = false;
        if ("inOutArea".equals(type)) {
            for (Integer alarmType : deviceShieldAlarmList) {
                switch (alarmType) {
                    case 7211:
                    case 7212:
                        fenceAlarmIsShield = true;
                        break;
                    default:
                        break;
                }
                if (fenceAlarmIsShield) {
                    break;
                }
            }
        }
        if ("inOutLine".equals(type)) {
            for (Integer alarmType : deviceShieldAlarmList) {
                switch (alarmType) {
                    case 7311:
                    case 7312:
                        fenceAlarmIsShield = true;
                        break;
                    default:
                        break;
                }
                if (fenceAlarmIsShield) {
                    break;
                }
            }
        }
        if ("keyPoint".equals(type)) {
            for (Integer alarmType : deviceShieldAlarmList) {
                switch (alarmType) {
                    case 11911:
                    case 11912:
                        fenceAlarmIsShield = true;
                        break;
                    default:
                        break;
                }
                if (fenceAlarmIsShield) {
                    break;
                }
            }
        }
        if ("routeDeviation".equals(type)) {
            // For route deviation only alarm type 75 shields; the other fence types each check
            // their own pair of codes.
            fenceAlarmIsShield = deviceShieldAlarmList.contains(75);
        }
        // Shielding applies only to device types "0" and "1"; for any other type the result is
        // forced to false.
        if (!"0".equals(deviceType)
                && !"1".equals(deviceType)) {
            fenceAlarmIsShield = false;
        }
        return fenceAlarmIsShield;
    }

    /**
     * 计算出勤和任务报警
     */
    private void calculationScheduledAndTaskAlarm(LocationMessage<LocationMessageBody> locationMessage, DeviceAlarm deviceAlarm, Long timeO) {
        //按日期判断是否需要初始化报警参数
        judgeNeedInitAlarmParamByDate(deviceAlarm);
        // The time is restored before each calculation because the scheduled calculation and the
        // task calculation both read it from the shared message body.
        recoverTime(locationMessage, timeO);
        AlarmHandle scheduledAlarm = calculationScheduledAlarm(locationMessage, deviceAlarm);
        saveAndAssembleAlarm(locationMessage, deviceAlarm, scheduledAlarm);
        // The time is restored again so that changes made while computing the scheduled alarm do
        // not affect the task alarm.
        recoverTime(locationMessage, timeO);
        AlarmHandle taskAlarm = calculationTaskDesignateAlarm(locationMessage, deviceAlarm);
        saveAndAssembleAlarm(locationMessage, deviceAlarm, taskAlarm);
    }

    private void saveAndAssembleAlarm(LocationMessage<LocationMessageBody> locationMessage, DeviceAlarm deviceAlarm, AlarmHandle alarmHandle) {
        // A null handle means no alarm was raised or continued for this point, so the global alarm
        // set is left unchanged.
        if(alarmHandle == null){
            return;
        }

        long alarmStartTime = alarmHandle.getAlarmStartTime();
        int alarmType = alarmHandle.getAlarmType();
        Boolean isInsert = alarmHandle.getIsInsert();

        //当前时间
        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        msgBody.setNowDateStr(deviceAlarm.getNowDateStr());
        String globalAlarmSet = msgBody.getGlobalAlarmSet();
        // A blank set, or one holding only a lone comma, is replaced rather than appended to, so
        // no empty leading entry is produced.
        if(StringUtils.isBlank(globalAlarmSet) || Objects.equals(globalAlarmSet, ",")){
            globalAlarmSet = alarmType + ",";
            msgBody.setGlobalAlarmSet(globalAlarmSet);
        }else{
            globalAlarmSet = StringUtils.trimToEmpty(globalAlarmSet) + "," + alarmType;
            msgBody.setGlobalAlarmSet(globalAlarmSet);
        }
        msgBody.setDispatchAlarmStartTime(alarmStartTime);
        // Only a new alarm is inserted. For an existing alarm, its start time is recorded in the
        // forward map so that it is marked as already reported and is updated instead.
        if(isInsert){
            //新增的报警
            positionInfoService.addAlarmHandle(alarmHandle);
        }else{
            //已经存在的报警,不需要告警打上标记
            Map<Integer, Long> forwardInfoMap = msgBody.getForwardInfoMap();
            forwardInfoMap.put(alarmType, alarmStartTime);

            positionInfoService.updateAlarmHandle(alarmHandle);
        }
    }

    /**
     * 计算任务报警
     */
    private AlarmHandle calculationTaskDesignateAlarm(LocationMessage<LocationMessageBody> locationMessage, DeviceAlarm deviceAlarm) {
        AlarmHandle alarmHandle = null;
        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        String monitorId = msgBody.getMonitorInfo().getMonitorId();
        //获取人员关联的所有任务
        List<MonitorDesignateTaskInfo> peopleTaskDesignateInfoList = CacheDataUtil.getMonitorRelationTask(monitorId);
        // The message's alarm start time is in seconds; it is scaled to epoch milliseconds so it
        // compares with the Date bounds below. Example: 1700000000 s becomes 1700000000000 ms.
        Long alarmStartTime = (long)msgBody.getAlarmStartTime()*1000L;
        String nowWeek = dayForWeek(alarmStartTime);
        Map<Integer, Integer> scheduledAndTaskAlarmMap = deviceAlarm.getScheduledAndTaskAlarm();
        //存储围栏对象的数据
        Map<String, String> fenceInfoMap = new HashMap<>(16);

        //计算当前日期在有效日期内的任务区间
        List<MonitorDesignateTaskInfo> filterDatePeopleTaskDesignateInfoList = peopleTaskDesignateInfoList.stream().filter(info -> info.getStartDate().getTime() <= alarmStartTime && info.getEndDate().getTime() + 1000*60*60*24 >= alarmStartTime).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(filterDatePeopleTaskDesignateInfoList)){
            //不在有效日期内，需要对报警结束
            endTaskWorkAlarm(deviceAlarm);
            return alarmHandle;
        }

        //判断人员在当前日期当前是否在指定的日期类型中工作
        List<MonitorDesignateTaskInfo> filterWeekPeopleTaskDesignateInfoList = filterDatePeopleTaskDesignateInfoList.stream().filter(info -> info.getDateDuplicateType().contains("8")
                || info.getDateDuplicateType().contains(nowWeek)).collect(Collectors.toList());

        if(CollectionUtils.isEmpty(filterWeekPeopleTaskDesignateInfoList)){
            //当前不在任务工作的日期，需要将对应的任务区间的报警告警结束并返回
            endTaskWorkAlarm(deviceAlarm);
            return alarmHandle;
        }
        boolean isArriveWorkTime = false;
        // Only the first task whose time window contains the current time is evaluated; the break
        // after it skips every later task.
        loop:for (MonitorDesignateTaskInfo peopleDesignateTaskInfo : filterWeekPeopleTaskDesignateInfoList) {
            List<TaskItemInfo> taskItemInfoList = peopleDesignateTaskInfo.getTaskItemInfoList();
            //判断人员时间是否在时间区间内
            List<TaskItemInfo> filterTaskItemInfoList = taskItemInfoList.stream().filter(info -> this.filterScheduledAndTaskItemInfo(info.getStartTime(), info.getEndTime(), alarmStartTime)).collect(Collectors.toList());
            if(CollectionUtils.isEmpty(filterTaskItemInfoList)){
                continue;
            }
            //存在数据，那么应该是当前人员所在的任务时间区间，那么下面的任务请不要进行判断了
            isArriveWorkTime = true;
            TaskItemInfo taskItemInfo = filterTaskItemInfoList.get(0);
            String taskItemIdByDevice = deviceAlarm.getTaskItemId();
            // When the active task item changes, the alarms of the previous item are ended before
            // the new id is stored, so they never carry over to the new item.
            if(StringUtils.isBlank(taskItemIdByDevice) || !taskItemInfo.getId().equals(taskItemIdByDevice)){
                //原先的任务id与当前的任务id不一致，将先前的所有报警告警结束
                endTaskWorkAlarm(deviceAlarm);
                //保存当前的任务id
                deviceAlarm.setTaskItemId(taskItemInfo.getId());
            }
            boolean isInFence = this.judgeIsInFence(taskItemInfo.getType(), taskItemInfo.getFenceInfoId(), false, msgBody.getLatitude(), msgBody.getLongitude(), fenceInfoMap);
            if(isInFence){
                //在围栏，不会产生报警，同时将离围栏报警结束
                deviceAlarm.setIsTaskArrive(true);
                // Being inside the fence clears both the arrive-type (155) and the leave-type
                // (156) task flags.
                deviceAlarm.getScheduledAndTaskAlarm().put(155, 0);
                deviceAlarm.getScheduledAndTaskAlarm().put(156, 0);
            }else{
                //不在围栏中，那么我就要开始计算了,加入已经在点位上了，那么我也认为是在区域内
                alarmHandle = calculateTaskWorkAlarm(deviceAlarm, msgBody, scheduledAndTaskAlarmMap, taskItemInfo, fenceInfoMap);
            }
            break loop;
        }
        if(!isArriveWorkTime){
            //不在有效的任务时间区间，需要对报警结束
            endTaskWorkAlarm(deviceAlarm);
        }
        return alarmHandle;
    }

    private AlarmHandle calculateTaskWorkAlarm(DeviceAlarm deviceAlarm, LocationMessageBody msgBody, Map<Integer, Integer> scheduledAndTaskAlarmMap, TaskItemInfo taskItemInfo, Map<String, String> fenceInfoMap) {
        AlarmHandle alarmHandle = null;
        Boolean isTaskArrive = deviceAlarm.getIsTaskArrive();
        String relationAlarm = taskItemInfo.getRelationAlarm();
        Long alarmStartTime = (long)msgBody.getAlarmStartTime()*1000L;
        double speed = 0;
        if(msgBody.getGpsSpeed() != null){
            speed = Double.parseDouble(msgBody.getGpsSpeed());
        }
        // Once the fence has been reached, only the leave alarm 156 can fire, driven by "2" in the
        // relation setting; before that, only alarm 155 can fire, driven by "1".
        if(isTaskArrive != null && isTaskArrive){
            //之前到达过围栏，现在离开了任务围栏
            if(StringUtils.isNotBlank(relationAlarm) && relationAlarm.contains("2")){
                //计算离开围栏报警
                alarmHandle = this.getScheduledAlarm(AlarmHandlePutUtil.checkLongStatus(scheduledAndTaskAlarmMap.get(156), 1), msgBody, 156, alarmStartTime, msgBody.getLongitude() + "," + msgBody.getLatitude(), fenceInfoMap.get("taskDesignateFenceTypeName"), fenceInfoMap.get("taskDesignateFenceName"), speed);
                scheduledAndTaskAlarmMap.put(156, 1);
            }else{
                //不需要计算离开围栏报警
                scheduledAndTaskAlarmMap.put(156, 0);
            }
            scheduledAndTaskAlarmMap.put(155, 0);
        }else{
            //根据围栏的配置，判断离开和离开点位
            if(StringUtils.isNotBlank(relationAlarm) && relationAlarm.contains("1")){
                alarmHandle = this.getScheduledAlarm(AlarmHandlePutUtil.checkLongStatus(scheduledAndTaskAlarmMap.get(155), 1), msgBody, 155, alarmStartTime, msgBody.getLongitude() + "," + msgBody.getLatitude(), fenceInfoMap.get("taskDesignateFenceTypeName"), fenceInfoMap.get("taskDesignateFenceName"), speed);
                scheduledAndTaskAlarmMap.put(155, 1);
            }else{
                scheduledAndTaskAlarmMap.put(155, 0);
            }
            scheduledAndTaskAlarmMap.put(156, 0);
        }
        return alarmHandle;
    }

    /**
     * 计算出勤报警
     */
    private AlarmHandle calculationScheduledAlarm(LocationMessage<LocationMessageBody> locationMessage, DeviceAlarm deviceAlarm) {
        AlarmHandle alarmHandle = null;
        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        String monitorId = msgBody.getMonitorInfo().getMonitorId();
        //获取对应的出勤信息
        List<MonitorScheduledInfo> monitorScheduledInfoList = CacheDataUtil.getMonitorRelationScheduled(monitorId);
        Long alarmStartTime =  (long)msgBody.getAlarmStartTime()*1000L;
        String nowWeek = dayForWeek(alarmStartTime);
        Map<Integer, Integer> scheduledAndTaskAlarmMap = deviceAlarm.getScheduledAndTaskAlarm();
        //存储围栏对象的数据
        Map<String, String> fenceInfoMap = new HashMap<>(16);

        //计算当前日期在有效日期内的出勤区间
        List<MonitorScheduledInfo> filterDateMonitorScheduledInfoList = monitorScheduledInfoList.stream().filter(info -> info.getStartDate().getTime() <= alarmStartTime && info.getEndDate().getTime() + 1000*60*60*24 >= alarmStartTime).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(filterDateMonitorScheduledInfoList)){
            //不在有效日期内，需要对报警结束
            endOverTimeStopAlarm(deviceAlarm);
            endScheduledWorkAlarm(deviceAlarm);
            return alarmHandle;
        }

        //判断人员在当前日期当前是否在指定的日期类型中工作
        List<MonitorScheduledInfo> filterWeekMonitorScheduledInfoList = filterDateMonitorScheduledInfoList.stream().filter(info -> info.getDateDuplicateType().contains("8")
                || info.getDateDuplicateType().contains(nowWeek)).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(filterWeekMonitorScheduledInfoList)){
            //当前不在任务工作的日期，需要将对应的任务区间的报警告警结束并返回
            endOverTimeStopAlarm(deviceAlarm);
            endScheduledWorkAlarm(deviceAlarm);
            return alarmHandle;
        }

        boolean isArriveWorkTime = false;
        // Only the first scheduled entry whose time window contains the current time is evaluated;
        // the break after it skips every later entry.
        loop:for (MonitorScheduledInfo monitorScheduledInfo : filterWeekMonitorScheduledInfoList) {
            List<ScheduledItemInfo> scheduledItemInfoList = monitorScheduledInfo.getScheduledItemInfoList();
            //判断人员时间是否在时间区间内
            List<ScheduledItemInfo> filterScheduledItemInfoList = scheduledItemInfoList.stream().filter(info -> this.filterScheduledAndTaskItemInfo(info.getStartTime(), info.getEndTime(), alarmStartTime)).collect(Collectors.toList());
            if(CollectionUtils.isEmpty(filterScheduledItemInfoList)){
                continue;
            }
            //存在数据，那么应该是当前人员所在的任务时间区间，那么下面的任务请不要进行判断了
            isArriveWorkTime = true;
            ScheduledItemInfo scheduledItemInfo = filterScheduledItemInfoList.get(0);
            String scheduledItemIdByDevice = deviceAlarm.getScheduledItemId();
            // When the scheduled item changes, both the over-time stop alarm and the work alarms
            // of the previous item are ended before the new id is stored.
            if(StringUtils.isBlank(scheduledItemIdByDevice) || !scheduledItemInfo.getId().equals(scheduledItemIdByDevice)){
                //原先的任务id与当前的任务id不一致，将先前的所有报警告警结束
                endOverTimeStopAlarm(deviceAlarm);
                endScheduledWorkAlarm(deviceAlarm);
                //保存当前的任务id
                deviceAlarm.setScheduledItemId(scheduledItemInfo.getId());
            }
            boolean isInFence = this.judgeIsInFence(scheduledItemInfo.getType(), scheduledItemInfo.getFenceInfoId(), true, msgBody.getLatitude(), msgBody.getLongitude(), fenceInfoMap);
            if(isInFence){
                //在围栏，不会产生报警，同时将离围栏报警结束
                //计算超勤点报警,在围栏应该只进行超勤点报警就行了
                alarmHandle = calculateOverTimeStopAlarm(deviceAlarm, msgBody, scheduledAndTaskAlarmMap, scheduledItemInfo, fenceInfoMap);
                deviceAlarm.setIsScheduledArrive(true);
                scheduledAndTaskAlarmMap.put(152, 0);
                scheduledAndTaskAlarmMap.put(153, 0);
            }else{
                //不在围栏中，那么我就要将超勤点结束了
                endOverTimeStopAlarm(deviceAlarm);
                //不在围栏中，那么我就要开始计算了,加入已经在点位上了，那么我也认为是在区域内
                alarmHandle = calculateScheduledWorkAlarm(deviceAlarm, msgBody, scheduledAndTaskAlarmMap, scheduledItemInfo, fenceInfoMap);
            }
            break loop;
        }
        if(!isArriveWorkTime){
            //不在有效的任务时间区间，需要对报警结束
            endOverTimeStopAlarm(deviceAlarm);
            endScheduledWorkAlarm(deviceAlarm);
        }
        return alarmHandle;
    }

    private AlarmHandle calculateScheduledWorkAlarm(DeviceAlarm deviceAlarm, LocationMessageBody msgBody, Map<Integer, Integer> scheduledAndTaskAlarmMap, ScheduledItemInfo scheduledItemInfo, Map<String, String> fenceInfoMap) {
        AlarmHandle alarmHandle = null;
        Boolean isScheduledArrive = deviceAlarm.getIsScheduledArrive();
        String relationAlarm = scheduledItemInfo.getRelationAlarm();
        Long alarmStartTime = (long)msgBody.getAlarmStartTime()*1000L;
        double speed = 0;
        if(msgBody.getGpsSpeed() != null){
            speed = Double.parseDouble(msgBody.getGpsSpeed());
        }
        // Once the fence has been reached, only the leave alarm 153 can fire, driven by "2";
        // before that, only alarm 152 can fire, driven by "1".
        if(isScheduledArrive != null && isScheduledArrive){
            //之前到达过围栏，现在离开了出勤围栏
            if(StringUtils.isNotBlank(relationAlarm) && relationAlarm.contains("2")){
                //计算离开围栏报警
                alarmHandle = this.getScheduledAlarm(AlarmHandlePutUtil.checkLongStatus(scheduledAndTaskAlarmMap.get(153), 1), msgBody, 153, alarmStartTime, msgBody.getLongitude() + "," + msgBody.getLatitude(), fenceInfoMap.get("scheduledFenceTypeName"), fenceInfoMap.get("scheduledFenceName"), speed);
                scheduledAndTaskAlarmMap.put(153, 1);
            }else{
                //不需要计算离开围栏报警
                scheduledAndTaskAlarmMap.put(153, 0);
            }
            scheduledAndTaskAlarmMap.put(152, 0);
        }else{
            //根据围栏的配置，判断离开和离开点位
            if(StringUtils.isNotBlank(relationAlarm) && relationAlarm.contains("1")){
                alarmHandle = this.getScheduledAlarm(AlarmHandlePutUtil.checkLongStatus(scheduledAndTaskAlarmMap.get(152), 1), msgBody, 152, alarmStartTime, msgBody.getLongitude() + "," + msgBody.getLatitude(), fenceInfoMap.get("scheduledFenceTypeName"), fenceInfoMap.get("scheduledFenceName"), speed);
                scheduledAndTaskAlarmMap.put(152, 1);
            }else{
                scheduledAndTaskAlarmMap.put(152, 0);
            }
            scheduledAndTaskAlarmMap.put(153, 0);
        }
        return alarmHandle;
    }

    private AlarmHandle calculateOverTimeStopAlarm(DeviceAlarm deviceAlarm, LocationMessageBody msgBody, Map<Integer, Integer> scheduledAndTaskAlarmMap, ScheduledItemInfo scheduledItemInfo, Map<String, String> fenceInfoMap) {
        AlarmHandle alarmHandle = null;
        String relationAlarm = scheduledItemInfo.getRelationAlarm();
        Long alarmStartTime = (long)msgBody.getAlarmStartTime()*1000L;
        double speed = 0;
        if(msgBody.getGpsSpeed() != null){
            speed = Double.parseDouble(msgBody.getGpsSpeed());
        }
        if(speed == 0 && StringUtils.isNotBlank(relationAlarm) && relationAlarm.contains("3")){
            Integer stopPointNum = deviceAlarm.getStopPointNum();
            // The first stationary point fixes the time that the residence duration is measured
            // from; later points only raise the count.
            if(stopPointNum == 0){
                //第一次到达,那么就开始计算了
                deviceAlarm.setFirstStopPointTime(alarmStartTime);
            }
            stopPointNum += 1;
            deviceAlarm.setStopPointNum(stopPointNum);
            Integer residenceTime = scheduledItemInfo.getResidenceTime();
            Long firstStopPointTime = deviceAlarm.getFirstStopPointTime();
            // Both conditions must hold: at least OVER_TIME_STOP_POINT_NUM stationary points, and
            // residence minutes converted to milliseconds. Example: a residence time of 5 gives
            // 300000 ms since the first stop point.
            if(stopPointNum >= MonitorScheduledStatusConstantUtils.OVER_TIME_STOP_POINT_NUM && alarmStartTime - firstStopPointTime >= residenceTime * 60 * 1000L){
                //停留点数和停留时长同时满足才报警
                alarmHandle = this.getScheduledAlarm(AlarmHandlePutUtil.checkLongStatus(scheduledAndTaskAlarmMap.get(154), 1), msgBody, 154, alarmStartTime, msgBody.getLongitude() + "," + msgBody.getLatitude(), fenceInfoMap.get("scheduledFenceTypeName"), fenceInfoMap.get("scheduledFenceName"), speed);
                scheduledAndTaskAlarmMap.put(154, 1);
            }
        }else{
            // Any movement, or a relation setting without "3", ends the over-time stop alarm, so
            // the count and start time begin again at the next stop.
            endOverTimeStopAlarm(deviceAlarm);
        }
        return alarmHandle;
    }

    private AlarmHandle getScheduledAlarm(Integer flag, LocationMessageBody msgBody, Integer alarmType, Long alarmStartTime, String alarmStartLocation, String fenceType, String fenceName, double speed) {
        AlarmHandle alarmHandle = null;
        // A flag of 0 means no alarm handle is produced, 1 means an existing alarm is updated, and
        // 2 means a new one is inserted; any other value also yields null.
        switch (flag){
            case 0:
                break;
            case 1:
                alarmHandle = this.getUpdateScheduledAlarm(msgBody, alarmType, fenceType, fenceName);
                break;
            case 2:
                alarmHandle = this.getInsertScheduledAlarm(msgBody, alarmType, alarmStartTime, alarmStartLocation, fenceType, fenceName, speed);
                break;
            default:
                break;
        }

        return alarmHandle;
    }
}
