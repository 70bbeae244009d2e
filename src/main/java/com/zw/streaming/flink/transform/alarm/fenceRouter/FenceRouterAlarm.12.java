package com.zw.streaming.flink.transform.alarm.fenceRouter;
import com.zw.streaming.api.Alarm;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.CircleForm;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.F3.message.MonitorInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.Line;
import com.zw.streaming.entity.LineContent;
import com.zw.streaming.entity.Point;
import com.zw.streaming.entity.Polygon;
import com.zw.streaming.entity.PolygonContent;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.store.DeviceAlarm;
import com.zw.streaming.service.DataMaintenanceService;
import com.zw.streaming.service.PositionInfoService;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.CalculateFenceUtil;
import com.zw.streaming.utils.OtherUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.store.DeviceAlarmStartTimeManager;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.httpclient.util.DateUtil;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;

public class FenceRouterAlarm implements Alarm<RecordEntity, Tuple2<RecordEntity, List<String>>, MapState<String, Map<Integer, ContinuousAlarmInfo>>> {

    private static DataMaintenanceService dataMaintenanceService;

    private static PositionInfoService positionInfoService;

    /** 线程池 */
    private static ExecutorService taskExecutor;

    /** 是否报警 */
    private static boolean isSendAlarm;

    /**
     * 构建新增的作业报警
     *
     * @param msgBody 消息体
     * @param alarmType 报警类型
     * @param alarmStartTime 报警开始时间
     * @param alarmStartLocation 报警开始位置
     * @param fenceType 围栏类型
     * @param fenceName 围栏名称
     * @param speed 速度
     */
    private AlarmHandle getInsertScheduledAlarm(LocationMessageBody msgBody, Integer alarmType, Long alarmStartTime, String alarmStartLocation, String fenceType, String fenceName, double speed) {
        // This is a static flag shared by every instance and thread in the JVM; both builder
        // methods set it to true and neither resets it.
        isSendAlarm = true;

        AlarmHandle alarmHandle = new AlarmHandle();

        MonitorInfo monitorInfo = msgBody.getMonitorInfo();

        // 车辆id
        alarmHandle.setVid(monitorInfo.getMonitorId());
        // 车辆号
        alarmHandle.setPlateNumber(monitorInfo.getMonitorName());
        // 分组名称
        alarmHandle.setAssignmentName(monitorInfo.getAssignmentName());
        // 报警类型
        alarmHandle.setAlarmType(alarmType);
        // 报警起始时间
        alarmHandle.setAlarmStartTime(alarmStartTime);
        // 报警结束时间
        alarmHandle.setAlarmEndTime(msgBody.getAlarmStartTime() * 1000L);
        // 报警起始位置
        alarmHandle.setAlarmStartLocation(alarmStartLocation);
        // 报警结束位置
        alarmHandle.setAlarmEndLocation(msgBody.getLongitude() + "," + msgBody.getLatitude());
        // 处警状态
        alarmHandle.setStatus(0);
        // 报警描述
        alarmHandle.setDescription(CacheDataUtil.getAlarmTypeName(alarmType));
        // 速度
        alarmHandle.setSpeed(String.valueOf(speed));
        // 推送类型
        alarmHandle.setPushType(2);
        // 报警终端类型
        alarmHandle.setMonitorType(1);
        // 围栏类型
        alarmHandle.setFenceType(fenceType);
        // 围栏名称
        alarmHandle.setFenceName(fenceName);
        // 流水号
        alarmHandle.setSwiftNumber(msgBody.getSwiftNumber());
        // 协议类型
        alarmHandle.setProtocolType(Integer.valueOf(msgBody.getProtocolType()));
        // 企业id
        alarmHandle.setGroupId(UuidUtils.getBytesFromUUID(UUID.fromString(monitorInfo.getGroupId())));
        // 企业id
        alarmHandle.setGroupIdStr(monitorInfo.getGroupId());
        // 车辆id
        alarmHandle.setVehicleId(monitorInfo.getMonitorId());
        // 车辆id hbase
        alarmHandle.setVehicleIdHbase(UuidUtils.getBytesFromUUID(UUID.fromString(monitorInfo.getMonitorId())));
        // 企业id
        alarmHandle.setGroupIdStr(monitorInfo.getGroupId());

        // 更新设备报警开始时间
        DeviceAlarmStartTimeManager.put(monitorInfo.getMonitorId(), String.valueOf(alarmType), alarmStartTime);

        return alarmHandle;
    }


    /**
     * 构建更新的作业报警
     *
     * @param msgBody 消息体
     * @param alarmType 报警类型
     * @param fenceType 围栏类型
     * @param fenceName 围栏名称
     */
    private AlarmHandle getUpdateScheduledAlarm(LocationMessageBody msgBody, Integer alarmType, String fenceType, String fenceName) {
        isSendAlarm = true;

        AlarmHandle alarmHandle = new AlarmHandle();

        MonitorInfo monitorInfo = msgBody.getMonitorInfo();

        String monitorId = monitorInfo.getMonitorId();
        alarmHandle.setVid(monitorId);
        alarmHandle.setPlateNumber(monitorInfo.getMonitorName());
        alarmHandle.setVehicleId(monitorId);
        alarmHandle.setVehicleIdHbase(UuidUtils.getBytesFromUUID(UUID.fromString(monitorId)));
        alarmHandle.setAlarmType(alarmType);
        // The start time comes from the value getInsertScheduledAlarm stored for the same monitor
        // id and alarm type; if no insert was recorded for that pair, this can be null.
        Long alarmStartTime = DeviceAlarmStartTimeManager.get(monitorId, String.valueOf(alarmType));
        alarmHandle.setAlarmStartTime(alarmStartTime);
        // The message's alarm start time is in seconds and is scaled to milliseconds here; e.g.
        // 1700000000 becomes 1700000000000.
        alarmHandle.setAlarmEndTime(msgBody.getAlarmStartTime() * 1000L);
        alarmHandle.setAlarmEndLocation(msgBody.getLongitude() + "," + msgBody.getLatitude());
        alarmHandle.setIsInsert(false);
        alarmHandle.setFenceType(fenceType);
        alarmHandle.setFenceName(fenceName);
        alarmHandle.setDescription(CacheDataUtil.getAlarmTypeName(alarmType));

        return alarmHandle;
    }

    /**
     * 获取星期几
     */
    private String dayForWeek(Long time) {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index dayIndex - 1
        // maps Sunday to "7" and Monday to "1"; e.g. a Wednesday gives DAY_OF_WEEK 4 and returns
        // "3".
        final String[] weekDays = {"7", "1", "2", "3", "4", "5", "6"};
        // Calendar.getInstance uses the JVM default time zone, so the weekday of a timestamp near
        // midnight depends on where the job runs.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        int dayIndex = calendar.get(Calendar.DAY_OF_WEEK);

        return weekDays[dayIndex - 1];
    }

    /**
     * 结束超时停车报警
     * @param deviceAlarm 报警评估实体
     */
    private void endOverTimeStopAlarm(DeviceAlarm deviceAlarm) {
        deviceAlarm.setFirstStopPointTime(null);
        deviceAlarm.setStopPointNum(0);
        // Clears the stop-point tracking and sets the state for alarm type 154 to 0 in the shared
        // scheduled-and-task map.
        deviceAlarm.getScheduledAndTaskAlarm().put(154, 0);
    }

    /**
     * 结束计划作业报警
     * @param deviceAlarm 报警评估实体
     */
    private void endScheduledWorkAlarm(DeviceAlarm deviceAlarm) {
        // Sets the states for alarm types 152 and 153 to 0 and clears the scheduled item and
        // arrival flag together, so all four are reset as a unit.
        deviceAlarm.getScheduledAndTaskAlarm().put(152, 0);
        deviceAlarm.getScheduledAndTaskAlarm().put(153, 0);
        deviceAlarm.setScheduledItemId(null);
        deviceAlarm.setIsScheduledArrive(null);
    }

    /**
     * 结束任务作业报警
     * @param deviceAlarm 报警评估实体
     */
    private void endTaskWorkAlarm(DeviceAlarm deviceAlarm) {
        // Sets the states for alarm types 155 and 156 to 0 and clears the task item and arrival
        // flag together.
        deviceAlarm.getScheduledAndTaskAlarm().put(155, 0);
        deviceAlarm.getScheduledAndTaskAlarm().put(156, 0);
        deviceAlarm.setTaskItemId(null);
        deviceAlarm.setIsTaskArrive(null);
    }

    /**
     * 判断是否需要清空计算参数
     * 日期改变则初始化报警计算参数
     * @param deviceAlarm 报警评估实体
     */
    private void judgeNeedInitAlarmParamByDate(DeviceAlarm deviceAlarm) {
        // 获取当前报警评估存的日期状态
        String nowDateStr = deviceAlarm.getNowDateStr();
        // 根据当前时间转换日期
        String formatDateStr = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
        // On the first call the stored date is blank, so only the date is recorded and the alarm
        // parameters are left untouched; they are reset only when a stored date differs from
        // today.
        if(StringUtils.isNotBlank(nowDateStr)) {
            // 日期改变，则需要清空状态
            if(!nowDateStr.equals(formatDateStr)) {
                // 初始化报警计算参数
                deviceAlarm.initAlarmParam();
                // 设置现在的日期状态
                deviceAlarm.setNowDateStr(formatDateStr);
            }
        } else {
            deviceAlarm.setNowDateStr(formatDateStr);
        }
    }

    /**
     * 过滤不在批复时间内的计划和任务数据
     *
     * @param startTime      开始时间 of type String
     * @param endTime        结束时间 of type String
     * @return 是否是在时间段内批复
     */
    private boolean filterScheduledAndTaskItemInfo(String startTime, String endTime, Long alarmStartTime) {
        try {
            // The window is built on the calendar day of alarmStartTime, so a window that spans
            // midnight (end earlier than start) never matches and returns false.
            String nowDateStr = DateUtil.formatDate(new Date(alarmStartTime), "yyyy-MM-dd");
            // startTime and endTime are expected as "HH:mm"; the appended ":00" completes the
            // seconds, e.g. "08:30" becomes "yyyy-MM-dd 08:30:00".
            Date startDate = DateUtils.parseDate(nowDateStr + " " + startTime + ":00", "yyyy-MM-dd HH:mm:ss");
            Date endDate = DateUtils.parseDate(nowDateStr + " " + endTime + ":00", "yyyy-MM-dd HH:mm:ss");

            // Both bounds are inclusive: a time equal to the start or end instant counts as inside
            // the window.
            if (alarmStartTime < startDate.getTime() || alarmStartTime > endDate.getTime()) {
                return false;
            }
        } catch (ParseException e) {
            // A time string that cannot be parsed is treated as outside the window rather than
            // raising an error.
            return false;
        }
        return true;
    }

    /**
     * 判断是否在围栏中
     *
     * @param type      围栏类型
     * @param fenceInfoId 围栏id
     * @param latitude 纬度
     * @param isCalculateScheduled 是否是计算计划作业
     */
    private boolean judgeIsInFence(String type, String fenceInfoId, boolean isCalculateScheduled, double latitude, double longitude, Map<String, String> fenceInfoMap) {
        // Only these three type strings are recognised; any other fence type is reported as not
        // inside.
        if ("zw_m_circle".equals(type)) {
            return judgeIsInCircle(fenceInfoId, isCalculateScheduled, latitude, longitude, fenceInfoMap);
        } else if ("zw_m_polygon".equals(type)) {
            return judgeIsInPolygon(fenceInfoId, isCalculateScheduled, latitude, longitude, fenceInfoMap);
        } else if ("zw_m_line".equals(type)) {
            return judgeIsInLine(fenceInfoId, isCalculateScheduled, latitude, longitude, fenceInfoMap);
        }
        return false;
    }

    private boolean judgeIsInCircle(String fenceInfoId, boolean isCalculateScheduled, double latitude, double longitude, Map<String, String> fenceInfoMap) {
        CircleForm circleForm = CacheDataUtil.getCircleInfo(fenceInfoId);
        if (circleForm == null) {
            return false;
        }
        // The fence name and type name are written into the shared map before the position test,
        // so they are filled even when the point is outside the fence.
        if(isCalculateScheduled) {
            fenceInfoMap.put("scheduledFenceName", circleForm.getName());
            fenceInfoMap.put("scheduledFenceTypeName", circleForm.getFenceTypeName());
        } else {
            fenceInfoMap.put("taskDesignateFenceName", circleForm.getName());
            fenceInfoMap.put("taskDesignateFenceTypeName", circleForm.getFenceTypeName());
        }
        double radius = circleForm.getRadius();
        double distance = OtherUtil.isDuring(circleForm.getLongitude(), circleForm.getLatitude(), longitude, latitude);
        // A point exactly on the circle edge counts as inside.
        return distance <= radius;
    }

    private boolean judgeIsInPolygon(String fenceInfoId, boolean isCalculateScheduled, double latitude, double longitude, Map<String, String> fenceInfoMap) {
        List<PolygonContent> polygonList = CacheDataUtil.getPolygonInfo(fenceInfoId);
        if (CollectionUtils.isEmpty(polygonList)) {
            return false;
        }
        if(isCalculateScheduled) {
            // The name and type name are taken from the first element only; all elements of the
            // list are assumed to belong to one fence.
            fenceInfoMap.put("scheduledFenceName", polygonList.get(0).getName());
            fenceInfoMap.put("scheduledFenceTypeName", polygonList.get(0).getFenceTypeName());
        } else {
            fenceInfoMap.put("taskDesignateFenceName", polygonList.get(0).getName());
            fenceInfoMap.put("taskDesignateFenceTypeName", polygonList.get(0).getFenceTypeName());
        }
        Polygon polygon = OtherUtil.getPolygonData(polygonList);
        // The fence names are already written to the map even when the polygon cannot be built and
        // false is returned.
        if (polygon == null) {
            return false;
        }
        return OtherUtil.checkPolygonAlarm(polygon, longitude, latitude);
    }

    private boolean judgeIsInLine(String fenceInfoId, boolean isCalculateScheduled, double latitude, double longitude, Map<String, String> fenceInfoMap) {
        List<LineContent> lineList = CacheDataUtil.getLineInfo(fenceInfoId);
        if (CollectionUtils.isEmpty(lineList)) {
            return false;
        }
        if(isCalculateScheduled) {
            fenceInfoMap.put("scheduledFenceName", lineList.get(0).getName());
            fenceInfoMap.put("scheduledFenceTypeName", lineList.get(0).getFenceTypeName());
        } else {
            fenceInfoMap.put("taskDesignateFenceName", lineList.get(0).getName());
            fenceInfoMap.put("taskDesignateFenceTypeName", lineList.get(0).getFenceTypeName());
        }
        Line lineData = OtherUtil.getLineData(lineList);
        if (lineData == null) {
            return false;
        }
        Point point = new Point(longitude, latitude);
        String number = CalculateFenceUtil.checkLine(point, lineData);
        // The line check reports inside only when its result string is exactly "1".
        return "1".equals(number);
    }

    /**
     * 设置 数据维护对象
     *
     * @param dataMaintenanceService 数据维护对象
     */
    public static void setDataMaintenanceService(DataMaintenanceService dataMaintenanceService) {
        FenceRouterAlarm.dataMaintenanceService = dataMaintenanceService;
    }

    /**
     * 获取基础数据维护对象
     *
     * @return 基础数据维护对象
     */
    public static DataMaintenanceService getDataMaintenanceService() {
        return dataMaintenanceService;
    }

    /**
     * 设置 位置信息对象
     *
     * @param positionInfoService  位置信息对象
     */
    public static void setPositionInfoService(PositionInfoService positionInfoService) {
        FenceRouterAlarm.positionInfoService = positionInfoService;
    }

    /**
     * 获取位置信息对象
     *
     * @return 位置信息对象
     */
    public static PositionInfoService getPositionInfoService() {
        return positionInfoService;
    }

    /**
     * 获取线程池
     *
     * @return 线程池
     */
    public static ExecutorService getTaskExecutor() {
        return taskExecutor;
    }

    /**
     * 设置线程池
     *
     * @param taskExecutor 线程池
     */
    public static void setTaskExecutor(ExecutorService taskExecutor) {
        FenceRouterAlarm.taskExecutor = taskExecutor;
    }

}
