/*
 * Holds one GPS report as a serializable value object; Lombok's @Data generates accessors, equals,
 * hashCode and toString over every field below.
 */
package com.zw.streaming.entity.store;

import java.io.Serializable;

import lombok.Data;

@Data
public class GVGPSInfo implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 0L;
    private String protocolVersion;
    private String uniqueID;
    private String deviceName;
    private String externalPowerVCC;
    private String reportID;
    private String number;
    private String GPSAccuracy;
    private String speed;
    private String direction;
    private String altitude;
    /**
     * Primitive doubles default to 0.0 when unset, unlike the String fields, which default to
     * null.
     */
    private double longitude;
    private double latitude;
    private String time;
    private String MCC;
    private String MNC;
    private String LAC;
    private String cellID;
    private String reserved1;
    private String mileage;
    private String hourMeterCount;
    private String analogInput1;
    private String analogInput2;
    private String backupBatteryPercentage;
    private String status;
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String sendTime;
    private String uploadTime;
    /**
     * Boxed, so it can stay null.
     */
    private Integer locationType;
    private String originalLatitude;
    private String originalLongitude;
}
