/*
 * Holds one fault-alarm message as a serializable bean whose accessors, equals, hashCode and
 * toString come from Lombok's @Data. Fields are set one by one, and handleNullData then replaces
 * null numeric wrappers with zero so later unboxing of them cannot throw.
 */
package com.zw.streaming.entity.provinceStandard;

import java.io.Serializable;

import lombok.Data;

/**
 * 故障告警消息
 */
@Data
public class UpDeviceAlarm implements Serializable {
    /**
     * 报警类型
     */
    private int alarmType;
    /**
     * 报警开始时间
     */
    private String warnTimeBegin;
    /**
     * 报警结束时间
     */
    private String warnTimeEnd;
    /**
     * 驾驶员身份证号码
     */
    private String driverIdNumber;
    /**
     * 最高速度
     */
    private Integer topSpeed;
    /**
     * 开始经度
     */
    private Long beginLongtitude;
    /**
     * 开始纬度
     */
    private Long beginLatitude;
    /**
     * 结束经度
     */
    private Long endLongtitude;
    /**
     * 结束纬度
     */
    private Long endLatitude;
    /**
     * 超速率
     */
    private Integer overspeedRate;
    /**
     * 限速值(km/h)
     */
    private Integer speedLimit;
    /**
     * 速度
     */
    private Integer speed;
    /**
     * 区域ID
     */
    private String areaId;
    /**
     * 区域名称
     */
    private String areaName;
    /**
     * 异常类型
     */
    private Integer abnormalType;
    /**
     * 允许人数
     */
    private Integer allowNumber;
    /**
     * 实际人数
     */
    private Integer actualNumber;
    /**
     * 视频文件名称
     */
    private String videoFilename;
    /**
     * 报警编号
     */
    private String warnNo;
    /**
     * 驾驶员姓名
     */
    private String driverName;
    /**
     * 车牌号
     */
    private String licence;
    /**
     * 报警持续时间
     */
    private String alarmDuration;
    /**
     * 转发的报警类型列表（String 类型，多个逗号连接）
     */
    private String forwardAlarmTypeStr;


    /**
     * 对空数据处理
     */
    public void handleNullData() {
        // Only the wrapper number fields are defaulted; every String field stays null if unset,
        // and alarmType is a primitive int that is already zero by default.
        if(topSpeed==null){
            topSpeed=0;
        }
        // The four coordinate fields are Long, so their default is 0L, and a missing position
        // becomes longitude 0, latitude 0.
        if(beginLongtitude==null){
            beginLongtitude=0L;
        }
        if(beginLatitude==null){
            beginLatitude=0L;
        }
        if(endLongtitude==null){
            endLongtitude=0L;
        }
        if(endLatitude==null){
            endLatitude=0L;
        }
        if(overspeedRate==null){
            overspeedRate=0;
        }
        if(speedLimit==null){
            speedLimit=0;
        }
        if(speed==null){
            speed=0;
        }
        if(abnormalType==null){
            abnormalType=0;
        }
        if(allowNumber==null){
            allowNumber=0;
        }
        // Each check is independent and keeps any value already set, so allowNumber 5 with
        // actualNumber null ends as 5 and 0, and a second call changes nothing.
        if(actualNumber==null){
            actualNumber=0;
        }
    }

}
