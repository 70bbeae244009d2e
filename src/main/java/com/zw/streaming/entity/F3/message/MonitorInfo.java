/*
 * Serializable Lombok snapshot of who a position report belongs to: the monitored object, its
 * organisation and group, staff, terminal and SIM card. Every field except monitorType is a
 * String, and all of them stay null until set. Nothing here checks the fields against each other.
 */
package com.zw.streaming.entity.F3.message;

import lombok.Data;

import java.io.Serializable;

/**
 * 监控对象信息
 */
@Data
public class MonitorInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String monitorId;               // 监控对象ID
    private String monitorName;             // 监控对象名称（车牌号）
    private Integer monitorType;            // 监控对象类型
    private String vehicleType;             // 车辆类型
    private String thingType;               // 物品类型
    private String plateColor;              // 车牌颜色
    private String groupId;                 // 企业ID
    private String groupName;               // 企业名称
    private String assignmentName;          // 分组名称
    private String professionalsName;       // 从业人员名称
    /**
     * Two separate terminal identifiers, an id and a number, set independently and not checked
     * against each other.
     */
    private String deviceId;                // 终端ID
    private String deviceNumber;            // 终端号
    private String deviceType;              // 终端类型（通讯类型）
    private String terminalManufacturer;    // 终端厂商
    private String terminalType;            // 终端型号
    private String simcardNumber;           // SIM卡号
    private String externalVehicleId;       // 外部车辆ID
}
