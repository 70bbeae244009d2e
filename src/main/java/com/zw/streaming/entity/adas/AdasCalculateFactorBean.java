/*
 * Carries configurable defaults for risk grading: a time window, maximum counts per risk level,
 * and three speed thresholds, each paired with a speed factor.
 */
package com.zw.streaming.entity.adas;

import lombok.Data;

/**
 * Lombok generates accessors for every field except getOneLevel, which is written by hand.
 */
@Data
public class AdasCalculateFactorBean {
    /** 风险类型 */
    private Byte riskType;
    /** 时间间隔(单位:分钟) */
    private Integer intervalTime = 30;
    /** 一般风险最大数量 */
    private Byte oneLevel = 4;
    /** 较大风险最大数量  风险级别 */
    private Byte twoLevel  = 9;
    //舱外事件类型
    private String eventType;
    //协议部标（1） plus（2）
    private Byte protocolType;
    //一级速度风险份数
    private Float oneSpeedFactor = 0.3F;
    //二级速度风险份数
    private Float twoSpeedFactor = 0.4F;
    //三级速度风险份数
    private Float threeSpeedFactor = 0.5F;
    //一级速度段阀值
    private Float oneSpeed = 30F;
    //二级速度段阀值
    private Float twoSpeed = 40F;
    //三级速度段阀值
    private Float threeSpeed = 50F;
    //功能id
    private String functionId;
    //碰撞索引位置
    private Integer indexPos;
    //报警点位置
    private String alarmPos;

    /**
     * Falls back to 4 when the field is null, so the result is never null even after
     * setOneLevel(null).
     */
    public Byte getOneLevel() {
        return oneLevel == null ? 4 : oneLevel;
    }
}
