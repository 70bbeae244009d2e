/*
 * Serializable bundle of alarm settings for one vehicle. It covers reminders and processing
 * timeouts per level, an alarm switch, distance and time thresholds with their alarm count
 * thresholds, a risk function ID, a warning time and GPS mileage.
 */
package com.zw.streaming.entity.adas;

import lombok.Data;

import java.io.Serializable;

@Data
public class PlatformParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer alarmRemindOne; //一级报警提醒
    private Integer alarmRemindTwo; //二级报警提醒
    private Integer alarmRemindThree; //三级报警提醒
    private Integer alarmSwitch; //报警开关
    /**
     * The two alarm count thresholds and distanceThreshold start at 0, not null. timeThreshold has
     * no initializer and stays null until it is set.
     */
    private Integer distanceAlarmNumThreshold = 0; //里程报警次数阙值
    private Integer distanceAlarmRemind; //里程报警提醒
    private Integer distanceThreshold = 0; //里程阙值
    private Integer processingIntervalOne; //一级报警处理超时阙值
    private Integer processingIntervalTwo; //二级报警处理超时阙值
    private Integer processingIntervalThree; //三级报警处理超时阙值
    private String riskFunctionId; //风险函数ID
    private Integer timeAlarmNumThreshold = 0; //时间报警次数阙值
    private Integer timeAlarmRemind; //时间报警提醒
    private Integer timeThreshold; //时间阙值
    private String vehicleId; //车ID
    private long warningTime; //报警时间

    private Double gpsMileage; //GPS里程
}
