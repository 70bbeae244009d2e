/*
 * Carries one monitored vehicle's running snapshot, with its identity and group, position, speeds,
 * axis acceleration and angular readings, lamp, pedal and gear states, device statuses and a
 * nested OBD status object. Lombok supplies the accessors, and Java serialization lets the object
 * be written as bytes.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, including the
 * nested obdStatus.
 */
@Data
public class VehicleDeviceRunningData implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after recompilation,
     * provided the fields stay compatible.
     */
    private static final long serialVersionUID = -3532235347892135241L;

    private String groupId;
    /**
     * All fields use wrapper types, so a missing reading stays null instead of defaulting to zero.
     */
    private Long time;
    private Integer dataSource;
    private String monitorId;
    private String monitorName;
    private String assignmentName;
    private String groupName;
    private Integer plateColor;
    private String vehicleType;
    /**
     * Coordinates are kept as text, unlike the numeric speed and axis fields.
     */
    private String originalLongitude;
    private String originalLatitude;
    private Integer altitude;
    private Double speed;
    private Integer direction;
    private Double vehicleSpeed;
    private String gpsTime;
    private Double axisAccelerationX;
    private Double axisAccelerationY;
    private Double axisAccelerationZ;
    private Double axisAngularX;
    private Double axisAngularY;
    private Double axisAngularZ;
    private Integer brakingStatus;
    private Integer turnSignalStatus;
    private Integer highBeamStatus;
    private Integer lowBeamStatus;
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
    private Integer powerStatus;
    private Integer spareBatteryStatus;
    private Integer gpsStatus;
    private Integer ttsStatus;
    private Integer memoryStatus;
    private Integer spareMemoryStatus;
    /**
     * ObdStatusInfo must itself be Serializable, or serializing this object throws
     * NotSerializableException when obdStatus is non-null.
     */
    private ObdStatusInfo obdStatus;
}
