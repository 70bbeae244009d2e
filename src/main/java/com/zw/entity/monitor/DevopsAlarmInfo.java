/*
 * Carries one alarm message: content text, an optional reason and an int alarm type. Lombok's
 * @Data generates the accessors, equals, hashCode and toString.
 */
package com.zw.entity.monitor;

import lombok.Data;

@Data
public class DevopsAlarmInfo {
    private String content;
    private String reason;
    private int alarmType;

    public DevopsAlarmInfo(){}

    /**
     * Leaves reason null.
     */
    public DevopsAlarmInfo(String content,int alarmType){
        this.content=content;
        this.alarmType=alarmType;
    }

    public DevopsAlarmInfo(String content,String reason,int alarmType){
        this.content=content;
        this.reason=reason;
        this.alarmType=alarmType;
    }
}
