/*
 * Vehicle bound to a terminal, as its vehicle id, plate number and group name; Lombok generates
 * the accessors.
 */
package com.zw.streaming.entity.store;

import lombok.Data;

import java.io.Serializable;

/**
 * 终端绑定的车辆信息
 */
@Data
public class Device implements Serializable {
    private static final long serialVersionUID = 1L;

    private String vehicleId;       // 车辆ID
    private String plateLicense;    // 车牌号
    private String assignmentName;  // 分组名称
}
