/*
 * Per-frame fatigue-driving state built on the shared travel and alarm fields: frame timestamps,
 * travel time accumulated within a frame, and the last received GPS time and position. The
 * constructor zeroes the counters and clears the alarm flag. lastTime, lastTimeFrame, the last
 * coordinates and the inherited fields stay null until the first report.
 */
package com.zw.streaming.entity.sx;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * @Description: 疲劳驾驶类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FatiguedParam extends FatiguedBasicsParam implements Serializable {

    private static final long serialVersionUID = 4944986023984590708L;

    /**
     * 一帧波形的首个经纬度上传的时间戳
     */
    private Long fistDate;

    /**
     * 是否已经产生报警
     */
    private Boolean isAlarm;

    /**
     * 停车状态，停车波形的第一帧，首个帧的时间，作用于当前对象
     */
    private Long restFirstDate;

    /**
     * 上一帧的波形段
     */
    private Integer lastTimeFrame;

    /**
     * 一帧波形中行驶时间的累计，是指在一帧波形的帧时间内的行驶时间
     */
    private Long frameChangeTravelTime;

    /**
     * 帧段数据变化的时间
     */
    private Long frameChangeTime;

    /**
     * 接收上一次的疲劳波形的GPS时间
     */
    private Long lastTime;

    /**
     * 接收上一次的疲劳波形的经纬度
     */
    private Double lastLongitude;
    /**
     * Paired with lastLongitude to record the previous position.
     */
    private Double lastLatitude;

    /**
     * 波形时间间隔
     */
    private long similarIntervalTime;

    public FatiguedParam() {
        this.fistDate = 0L;
        this.isAlarm = false;
        this.restFirstDate = 0L;
        this.frameChangeTravelTime = 0L;
        this.frameChangeTime = 0L;
        this.similarIntervalTime = 0L;
    }

}
