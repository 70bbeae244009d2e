/*
 * Serializable data holder for a line with its inflexion points, speed limits, alarm time windows
 * and fence settings; Lombok generates every getter, setter, equals, hashCode and toString.
 */
package com.zw.streaming.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import lombok.Data;

@Data
public class Line implements Serializable {

    /**
     * A fixed version keeps serialized instances readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;
    private String id;

    private String name;

    private Map<String, InflexionPoint> points;

    /**
     * Boxed type, so it may be null; unboxing it unchecked throws NullPointerException.
     */
    private Double maxSpeed;

    private Date startTime;

    private Date endTime;

    private String inflexionPointId;

    private String alarmStartTime;

    private String alarmEndTime;

    private String alarmStartDate;

    private String alarmEndDate;

    private String fenceConfigId;

    private Integer alarmInPlatform;

    private Integer alarmOutPlatform;

    private String fenceType;

    private Double nightMaxSpeed;

    private String nightLimitTime;

    private String segmentId;

    private Integer overlengthThreshold;

    private Integer shortageThreshold;

    private Integer overSpeedTime;

    private Integer segmentSort;

    private Integer alarmSource;
}
