/*
 * Mutable holder of mileage, GPS mileage and fuel-tank figures for one monitored object, with
 * Lombok-generated accessors; numeric fields start at zero rather than null.
 */
package com.zw.streaming.entity.cache;

import lombok.Data;

/**
 * Only monitorName, groupName and firstDatatime lack defaults, so they stay null until set.
 */
@Data
public class MileageStatisticCache {
    //--里程
    private Double mileage = 0.0;
    //--传感器标识
    private Integer sensorFlag = 0;
    //--监控对象名称
    private String monitorName;
    //--组织名称
    private String groupName;
    //--gps里程
    private Double gpsMile = 0.0;
    //--油箱油量
    private Double oilTank = 0.0;
    //--油箱加油量
    private Double fuelAmount = 0.0;
    //--油箱漏油量
    private Double fuelSpill = 0.0;
    //--当前最小累计总里程
    private Double firstMileageTotal = 0.0;
    //--当前最小gps总里程
    private Double firstGpsMile = 0.0;
    //--当前最小油箱油量总数
    private Double firstOilTank = 0.0;
    //--当前最大油箱油量总数
    private Double lastOilTank = 0.0;
    //--当前第一次时间
    private Long firstDatatime;
}
