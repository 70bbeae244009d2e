/*
 * Holds one repair-request upload: a time, an event type and a running-state snapshot; checkData
 * tells callers whether the record has enough to process.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 设备请求维修上报数据
 */
@Data
public class DeviceRepairUpload implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 上报时间, 上报时为 yyMMddHHmmss, 校正后为秒
     */
    private Long time;

    /**
     * 事件类型
     */
    private Integer type;

    /**
     * 车辆状态(行驶数据)
     */
    private VehicleDeviceRunningData vehicleStatus;

    /**
     * 校验数据: 上报时间与车辆状态都有才处理
     */
    public boolean checkData() {
        // Type is not checked, so a record with a null type still passes.
        return time != null && vehicleStatus != null;
    }

}
