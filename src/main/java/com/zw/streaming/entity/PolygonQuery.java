/*
 * Serializable Lombok row for one vertex of a polygon fence. A polygon spans several rows that
 * share polygonId, each with its own sortOrder and coordinates. The fence-wide settings, such as
 * speed limits, alarm windows and platform flags, are repeated on every row. All fields are boxed
 * and null until set.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 多边形围栏查询结果, 每个顶点一行
 */
@Data
public class PolygonQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Rows that share this id belong to one polygon; only sortOrder and the coordinates differ
     * between them.
     */
    private String              polygonId;           /* 多边形id */
    private Integer             sortOrder;           /* 顶点序号 */
    private Double              longitude;           /* 顶点经度 */
    private Double              latitude;            /* 顶点纬度 */
    private String              name;                /* 名称 */
    private String              type;                /* 类型 */
    /**
     * Day and night speed limits are separate Doubles, and nightLimitTime is a string that is not
     * parsed here.
     */
    private Double              maxSpeed;            /* 最大速度 */
    /**
     * Time-of-day and validity-date bounds are all kept as raw strings, with no format enforced by
     * this class.
     */
    private String              alarmStartTime;      /* 报警开始时间 */
    private String              alarmEndTime;        /* 报警结束时间 */
    private String              alarmStartDate;      /* 有效开始时间 */
    private String              alarmEndDate;        /* 有效结束时间 */
    private Integer             alarmInPlatform;     /* 入区域报警平台 */
    private Integer             alarmOutPlatform;    /* 出区域报警平台 */
    private Double              nightMaxSpeed;       /* 夜间最高速度 */
    private String              nightLimitTime;      /* 夜间开始时间 */
    private String              fenceConfigId;       /* 围栏配置ID */
    private String              fenceType;           /* 围栏类型 */
    private String              vehicleId;           /* 车辆ID */
    private Integer             alarmSource;         /* 报警源 */

}
