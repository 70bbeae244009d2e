/*
 * Holds the data of one uploaded alarm: its source, type and times, the vehicle and driver,
 * position and motion, and optional extra readings. Lombok generates the accessors and toString,
 * and equals and hashCode also compare the fields inherited from MainModule.
 */
package com.zw.streaming.entity.provinceStandard;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Description:
 * 上传报警实体类
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class UpWarn extends MainModule {

    private Integer warnSrc;
    private Integer warnType;
    private Long warnTime;
    private Long startTime;
    private Long endTime;

    private String vehicleNo;
    private Integer vehicleColor;
    private String platformId;
    private Integer drvLineId;

    private Integer infoId;
    private String alarmId;
    private Integer infoLength;
    private String infoContent;

    /**
     * Driver lengths start at zero and the strings start empty, so a record built without driver
     * details still returns non-null values.
     */
    private Integer driverLength = 0;
    private String driver = "";
    private Integer driverNoLength = 0;
    private String driverNo = "";

    private Integer level;
    private Integer lat;
    private Integer lon;
    private Double altitude;
    private Integer vec1;
    private Integer vec2;
    /**
     * Status is 1 unless a caller sets it.
     */
    private Integer status = 1;
    private Integer direction;

    private Integer infoSign;
    private Double frontVehicleSpeed;
    private Double frontVehicleDistance;
    private Integer roadMarkings;
    private Integer roadMarkingsData;
    /**
     * Speed is a primitive, so it reads 0.0 when unset and can never be null, unlike the boxed
     * numeric fields.
     */
    private double speed;
    private String licence = "";

    private Integer fatigueLevel;

    private Integer tyreNo;
    private Double pressure;
    private Double tyreTemperature;
    private Integer tyreElectric;
}
