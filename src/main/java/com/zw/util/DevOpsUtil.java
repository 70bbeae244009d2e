/*
 * Sends monitoring messages to an HTTP endpoint, using static state shared by all callers. init
 * reads the settings, sets enable, and starts a heartbeat; before init runs, enable is false, so
 * most push methods return without sending. Every message is built as a map and passed to
 * httpPost, which adds projectId and version, posts "data=<json>" and ignores any failure.
 * Repeated alarms are throttled through checkMessage, and delayAlarm counts consecutive late
 * positions before it raises an alarm.
 */
package com.zw.util;

import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zw.entity.monitor.DevopsAlarmInfo;
import com.zw.entity.monitor.DevopsConstant;
import com.zw.entity.monitor.TaskStateEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.flink.api.java.utils.ParameterTool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DevOps工具块
 */
public class DevOpsUtil {

    private Logger log = LoggerFactory.getLogger(this.getClass());

    /**
     * 推送消息缓存
     * key:projectId_messageId Value:上次发送时间（秒）
     */
    private static Map<String, Long> MESSAGE_SEND_TIME_CACHE = new ConcurrentHashMap<>();

    /**
     * 推送消息时间间隔
     */
    public static Integer INTERVAL_TIME = 180;

    /**
     * 是否启用该监控功能
     */
    public static boolean enable = Boolean.FALSE;

    /**
     * monitor推送接口地址
     */
    public static String monitorUrl;

    /**
     * 版本
     */
    public static String version;

    /**
     * 项目ID
     */
    public static String projectId;

    /**
     * 连续延迟定位计数
     */
    public static Integer POSITIONAL_DELAY_TOTAL = 0;

    /**
     * 初始化
     * @param params 系统参数
     */
    public static synchronized Timer init(ParameterTool params) {
        // Returns null when monitoring is off, and also when monitorUrl is already set, so a
        // second call does not start a second heartbeat; synchronized stops two threads from both
        // passing that check.
        boolean flag = params.getBoolean("monitor.enable", false);
        if (!flag) {
            return null;
        }
        if (monitorUrl != null) {
            return null;
        }
        enable = true;
        monitorUrl = params.get("monitor.push.url");
        version = params.get("version");
        projectId = params.get("project.id");
        Timer heartTimer = new Timer();
        // The first beat fires after 5 seconds, then one every 30 seconds; the Timer is returned
        // so the caller can cancel it.
        heartTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Exceptions are caught because an uncaught exception in a TimerTask ends the
                // Timer thread and stops all later beats.
                try {
                    DevOpsUtil.pushProjectHeart();
                } catch (Exception e) {
                    //nothing to do
                }
            }
        }, 5000, 30000);
        return heartTimer;
    }

    /**
     * 推送项目心跳信息
     */
    public static void pushProjectHeart() {
        if (!enable) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("messageType", DevopsConstant.MESSAGE_TYPE_HEART);

        httpPost(paramMap);
    }

    /**
     * 推送消息
     * @param message 消息报文
     * @param messageType 消息类型
     * @param clientId 客户端ID
     */
    public static void pushMessage(String message, String messageType, String clientId) {
        if (!enable) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("message", message);
        paramMap.put("messageType", messageType);
        paramMap.put("clientId", clientId);

        httpPost(paramMap);
    }


    /**
     * 根据时间间隔判断是否推送
     * @param message 消息报文
     * @param messageId 消息id
     * @param messageType 消息类型
     * @param clientId 客户端ID
     */
    public void pushMessageOnCheck(String message, Integer messageId, String messageType, String clientId) {
        // Throttling uses only messageId, so different message texts with the same id share one
        // send window.
        if (checkMessage(messageId)) {
            pushMessage(message, messageType, clientId);
        }
    }

    /**
     * 统计推送启动状态消息
     * @param messageType 消息类型
     * @param taskId  任务ID
     * @param clientId 客户端ID
     */
    public static TaskStateEntity pushStartTaskMessage(String messageType, String taskId, String clientId) {
        if (!enable) {
            return null;
        }
        // Start and end are both set to the current second with state 1; pushEndTaskMessage later
        // updates this same object.
        long startTime = System.currentTimeMillis()/1000;
        TaskStateEntity taskEntity = new TaskStateEntity(projectId, taskId, startTime, startTime, 1);
        // WriteMapNullValue keeps null fields in the JSON as null instead of omitting them.
        pushMessage(JSON.toJSONString(taskEntity, SerializerFeature.WriteMapNullValue), messageType, clientId);
        return taskEntity;
    }

    /**
     * 统计推送结束状态消息
     * @param taskEntity 任务信息
     * @param messageType 消息类型
     * @param clientId 客户端ID
     */
    public static void pushEndTaskMessage(TaskStateEntity taskEntity, String messageType, Integer errorNum, String clientId) {
        // When monitoring is off, pushStartTaskMessage returns null, and this early return means
        // that null entity is never touched.
        if (!enable) {
            return;
        }
        long endTime = System.currentTimeMillis()/1000;
        taskEntity.setEndTime(endTime);
        taskEntity.setState(2);
        // A remark is set only when the error count is positive; state 2 is set in every case.
        if (errorNum > 0) {
            taskEntity.setRemark(DevopsConstant.RUNNING_ERROR);
        }
        pushMessage(JSON.toJSONString(taskEntity, SerializerFeature.WriteMapNullValue), messageType, clientId);
    }

    /**
     * http请求
     */
    private static void httpPost(Map<String, Object> paramMap) {
        try {
            // The caller's map is changed in place to add these two keys.
            paramMap.put("projectId", projectId);
            paramMap.put("version", version);

            String reqeustParam = "data="+ JSON.toJSONString(paramMap);

            // The response body is read and then discarded, and any network or serialization error
            // is swallowed by the catch below.
            HttpRequest.post(monitorUrl)
                    .body(reqeustParam)
                    .execute()
                    .body();
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * 根据时间间隔判断是否推送
     * @param messageId 消息id
     */
    private static boolean checkMessage(Integer messageId) {
        Long nowTime = SystemTimeClock.nowSecondTimestamp();
        String key = projectId + "_" + messageId;
        Long lastTime = MESSAGE_SEND_TIME_CACHE.get(key);
        // A send is allowed when there is no earlier send or when more than INTERVAL_TIME seconds
        // have passed: if the last send was at 1000, a call at 1180 is refused (180 is not greater
        // than 180) and a call at 1181 is allowed and recorded.
        boolean result = lastTime == null || (nowTime - lastTime) > INTERVAL_TIME;
        if (result) {
            MESSAGE_SEND_TIME_CACHE.put(key, nowTime);
        }
        return result;
    }

    /**
     * 推送告警信息
     */
    public static void pushAlarmInfo(DevopsAlarmInfo alarmInfo) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("message", JSONObject.toJSONString(alarmInfo));
        paramMap.put("messageType", DevopsConstant.MESSAGE_TYPE_ALARM);

        httpPost(paramMap);
    }

    /**
     * 推送告警信息
     */
    public static void pushAlarmInfo(Integer messageId) {
        try {
            // The throttle check comes before the switch, so even a refused alarm id does not
            // build an alarm object.
            if(monitorUrl == null || !checkMessage(messageId)) {
                return;
            }
            DevopsAlarmInfo alarmInfo = new DevopsAlarmInfo();
            // Only ids 8, 9 and 10 fill in the type, content and reason; any other id still pushes
            // an alarm object with those fields left unset.
            switch (messageId) {
                case 8:
                    alarmInfo.setAlarmType(DevopsConstant.REDIS_SAVE_ALARM);
                    alarmInfo.setContent(DevopsConstant.REDIS_SAVE_ALARM_CONTENT);
                    alarmInfo.setReason(DevopsConstant.REDIS_SAVE_ALARM_REASON);
                    break;
                case 9:
                    alarmInfo.setAlarmType(DevopsConstant.FLINK_DELAY_ALARM);
                    alarmInfo.setContent(DevopsConstant.FLINK_DELAY_ALARM_CONTENT);
                    alarmInfo.setReason(DevopsConstant.FLINK_DELAY_ALARM_REASON);
                    break;
                case 10:
                    alarmInfo.setAlarmType(DevopsConstant.HBASE_SAVE_ALARM);
                    alarmInfo.setContent(DevopsConstant.HBASE_SAVE_ALARM_CONTENT);
                    alarmInfo.setReason(DevopsConstant.HBASE_SAVE_ALARM_REASON);
                    break;
                default:
                   break;
            }
            pushAlarmInfo(alarmInfo);
        } catch (Exception e) {
            //ignore exception
        }
    }

    /**
     * 定位延迟超过间隔的次数累计超过200次时推送延迟告警
     */
    public static void delayAlarm(long gpsTime) {
        long nowTime = SystemTimeClock.nowSecondTimestamp();
        // Any position newer than INTERVAL_TIME seconds resets the count, so only an unbroken run
        // of late positions adds up.
        if (nowTime - gpsTime < INTERVAL_TIME) {
            POSITIONAL_DELAY_TOTAL = 0;
            return;
        }
        POSITIONAL_DELAY_TOTAL++;
        // The alarm fires on the 201st consecutive late position, and the counter then starts
        // again from zero; throttling in pushAlarmInfo can still suppress the push.
        if (POSITIONAL_DELAY_TOTAL > 200) {
            pushAlarmInfo(Integer.valueOf(DevopsConstant.FLINK_DELAY_ALARM));
            POSITIONAL_DELAY_TOTAL = 0;
        }
    }
}
