package com.zw.streaming.entity.adas;

import lombok.Data;

/**
 * 道路限速查询的轨迹点
 */
@Data
public class LimitSpeedEntity {
    /**
     * 轨迹标识
     */
    private String deviceID;
    /**
     * 定位时间(秒)
     */
    private int gpstime;
    /**
     * 经度(1e-7度)
     */
    private Integer longitude;
    /**
     * 纬度(1e-7度)
     */
    private Integer latitude;
    /**
     * 速度
     */
    private int speed;
    /**
     * 方向
     */
    private short heading;
}
