/*
 * A serializable record of one vibration-based work-hour reading, with all fields kept as strings
 * except the timestamp.
 */
package com.zw.streaming.utils.store;

import java.io.Serializable;

import lombok.Data;

/**
 * 工时(振动)数据
 */
@Data
public class WorkHour implements Serializable {

    private static final long serialVersionUID = 1L;

    private String vehicleId;   // 车辆ID
    private String team;        // 分组名称
    private String brand;       // 车牌号
    private String latitude;    // 纬度
    private String longtitude;  // 经度
    private String rate;        // 振动频率
    private String duration;    // 持续时间
    private String status;      // 发动机状态
    private long vtime;         // 时间(秒)
}
