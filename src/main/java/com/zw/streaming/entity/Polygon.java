/*
 * Holds one area's settings as a serializable Lombok @Data bean: vertex coordinates, alarm time
 * and date windows, speed limits and alarm flags.
 */
package com.zw.streaming.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 区域表
 */
@Data
public class Polygon implements Serializable {

    /**
     * Fixed serialization version; changing it breaks deserializing instances written earlier.
     */
    private static final long serialVersionUID = 1L;
    private String              polygonId;
    private String              name;
    /**
     * Longitudes and latitudes are kept in two lists, and nothing here keeps their lengths equal.
     */
    private List<Double>        longitudes;          /* 顶点经度集合 */
    private List<Double>        latitudes;           /* 顶点纬度集合 */
    /**
     * Times and dates stay as unparsed strings with no format checked.
     */
    private String              alarmStartTime;      /* 报警开始时间 */
    private String              alarmEndTime;        /* 报警结束时间 */
    private String              alarmStartDate;      /* 有效开始时间 */
    private String              alarmEndDate;        /* 有效结束时间 */
    private Double              maxSpeed;            /* 最大速度 */
    private Integer             alarmInPlatform;     /* 入区域报警平台 */
    private Integer             alarmOutPlatform;    /* 出区域报警平台 */
    private String              fenceConfigId;       /* 围栏配置ID */
    private String              fenceType;           /* 围栏类型 */
    private Double              nightMaxSpeed;       /* 夜间最高速度 */
    private String              nightLimitTime;      /* 夜间开始时间 */
    private Integer             alarmSource;         /* 报警源 */
    private String              type;

}
