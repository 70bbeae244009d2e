/*
 * Serializable Lombok record for one key point of a line. It holds the point's id, name and
 * coordinates, its arrival and leave times as strings, the fence configuration and type it belongs
 * to, the vehicle id and an Integer alarm source. Every field is boxed and null until set, and
 * nothing here checks that the times are ordered.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 线路关键点(站台)
 */
@Data
public class Platform implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 关键点id
     */
    private String id;

    /**
     * 关键点名称
     */
    private String name;

    /**
     * 经度
     */
    private Double longitude;

    /**
     * 纬度
     */
    private Double latitude;

    /**
     * 到达时间
     */
    private String arriveTime;

    /**
     * 离开时间
     */
    private String leaveTime;

    /**
     * 围栏配置id
     */
    private String fenceConfigId;

    /**
     * 围栏类型
     */
    private String fenceType;

    /**
     * 车辆id
     */
    private String vehicleId;

    /**
     * 报警来源
     */
    private Integer alarmSource;

}
