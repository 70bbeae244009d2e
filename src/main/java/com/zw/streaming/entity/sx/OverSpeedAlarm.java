/*
 * Holds overspeed alarm settings as plain data: speed limits per road class, a night window with
 * its percentage, a speed difference, a top speed and a road-network-limit flag.
 */
package com.zw.streaming.entity.sx;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString; every field is a boxed type with
 * no default, so unset values stay null.
 */
@Data
public class OverSpeedAlarm {

    //计算标准
    private Integer calStandard;

    //最高速度
    private Double topSpeed;

    //速度差值
    private Double speedDValue;

    //夜间超速百分比
    private Integer nightPercent;

    //区县道路限速阈值
    private Double countySpeed;

    //省道限速阈值
    private Double provinceSpeed;

    //国道限速阈值
    private Double nationalSpeed;

    //高速路限速阈值
    private Double highWaySpeed;

    //其他道路限速阈值
    private Double otherSpeed;

    //夜间开始日期
    private String nightStartDate;

    //夜间结束日期
    private String nightEndDate;

    //夜间开始时间
    private String nightStartTime;

    //夜间结束时间
    private String nightEndTime;

    //是否使用道路网络限速
    private Integer isRoadNetSpeedLimit;
}
