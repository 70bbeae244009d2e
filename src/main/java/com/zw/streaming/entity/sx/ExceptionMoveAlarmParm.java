/*
 * Holds the state of an exception-move alarm check: when the condition began, whether an alarm is
 * active, its start time and its type. initParam returns every field to the constructor's
 * defaults, with alarmStartTime and alarmType null.
 */
package com.zw.streaming.entity.sx;

import lombok.Data;

/**
 * @description: 异常移动位置报警参数类
 */
@Data
public class ExceptionMoveAlarmParm {

    /**
     * 异常移位持续开始时间
     */
    private Long continueStartTime;

    /**
     * 是否持续产生报警
     */
    private Boolean isAlarm;

    /**
     * 异常移位报警开始时间
     */
    private Long alarmStartTime;

    private Integer alarmType;

    public ExceptionMoveAlarmParm() {
        this.continueStartTime = 0L;
        this.isAlarm = false;
    }

    public void initParam(){
        this.continueStartTime = 0L;
        this.isAlarm = false;
        this.alarmStartTime = null;
        this.alarmType = null;
    }
}
