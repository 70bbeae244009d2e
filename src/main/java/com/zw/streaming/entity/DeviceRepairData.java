/*
 * Holds one device repair event for a monitored vehicle, with its organisation, vehicle and
 * terminal details and its handling state. Lombok generates the accessors, equality and toString.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Generated equals and hashCode compare every instance field, so two records match only when all
 * values match.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class DeviceRepairData  implements Serializable{

    /**
     * Serialized instances deserialize only while this id stays the same.
     */
    private static final long serialVersionUID = 327025513767674122L;
    /*组织id*/
    private String groupId;
    private Long time;
    /*事件类型*/
    private Integer type;
    /*车辆id*/
    private String monitorId;
    /*车辆名称*/
    private String monitorName;
    /*分组名称*/
    private String  assignmentName;
    /*所属企业*/
    private String groupName;
    private Integer plateColor;
    /*车辆类型*/
    private String vehicleType;
    /*设备ID号*/
    private String deviceId;
    /*设备厂商*/
    private String terminalVendor;
    /*设备型号*/
    private String terminalType;
    /*设备号*/
    private String deviceNumber;
    /*处理状态*/
    private Integer handleStatus;
    /*维修日期*/
    private Long repairDate;
    /*确认描述*/
    private String confirmRemark;
    /*完成描述*/
    private String finishRemark;
}
