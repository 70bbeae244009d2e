/*
 * Serializable Lombok holder for OBD status values; every field is boxed and null until set.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * OBD状态信息
 */
@Data
public class ObdStatusInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Speed is the only Double; the pedal, gear, lamp and other statuses are Integers.
     */
    private Double obdSpeed;
    private Integer gearStatus;
    private Integer acceleratorPedalValue;
    private Integer brakePedalValue;
    private Integer engineSpeed;
    private Integer steeringWheelAngle;
    private Integer airStatus;
    private Integer heaterStatus;
    private Integer clutchStatus;
    private Integer absStatus;
    private Integer clearanceLampStatus;

}
