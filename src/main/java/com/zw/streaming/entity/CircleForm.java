/*
 * Carries a serializable circular area: centre coordinates, radius, alarm date and time windows,
 * speed limits, alarm flags, and fence and vehicle identifiers; Lombok @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class CircleForm implements Serializable {
    private static final long serialVersionUID = 1L;
    private String circleId;
    private String name;
    private double radius;
    private double longitude;
    private double latitude;
    private String type;
    private String description;
    private String alarmStatrDate;
    private String alarmEndDate;
    private String alarmStatrTime;
    private String alarmEndTime;
    /**
     * Boxed fields such as this can be null, while the primitive radius and coordinates default to
     * zero.
     */
    private Double maxSpeed;
    private Integer alarmInPlatform;
    private Integer alarmOutPlatform;
    private String fenceConfigId;
    private String fenceType;
    private String vehicleId;
    private Double nightMaxSpeed;
    private String nightLimitTime;
    private String fenceTypeName;
    private Integer alarmSource;
}
