/*
 * Mutable Lombok state for one speed-alarm track: times, speeds, limits and an alarm flag.
 */
package com.zw.streaming.entity;

import lombok.Data;

@Data
public class CbSpeedAlarm {
    private Long fistLocData;
    private Long alarmStartTime;
    private Long alarmEndTime;

    /**
     * Starts at 0L rather than null.
     */
    private Long previousData = 0L;
    private Double maxSpeed;
    private Double severitySpeed;

    /**
     * Starts false until set.
     */
    private boolean alarmFlag = false;

    private Long speedTime;

    private Double speedLimit;

    private Double roadNetSpeedLimit;

    private Integer speedType;
}
