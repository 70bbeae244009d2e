/*
 * A serializable Lombok bean that carries a speed-alarm state, with accessors and equality derived
 * from all fields.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class GeneralSpeedAlarm implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The primitive flag starts false, while every boxed field below starts null until it is set.
     */
    private boolean alarmFlag = false;

    private Long alarmStartTime;
    private Long speedTime;
    private Double speedLimit;
    private Double maxSpeed;
    private Integer speedType;
    private Double roadNetSpeedLimit;
    private Double severity;
}
