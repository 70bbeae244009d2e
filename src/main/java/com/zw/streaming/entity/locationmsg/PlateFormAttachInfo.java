/*
 * Serializable set of descriptive strings attached to vehicle location data, with Lombok-generated
 * accessors.
 */
package com.zw.streaming.entity.locationmsg;

import java.io.Serializable;

import lombok.Data;

/**
 * 附加属性
 */
@Data
public class PlateFormAttachInfo implements Serializable {
    private String vehicleTypeName; // 车辆类型描述
    private String groupNames; // 所属组名
    private String simcardNumber; // sim卡号
    private String vehicleLicense; // 车牌号
    /**
     * Mileage and fuel figures are held as strings, not numbers.
     */
    private String todayDistance; // 车辆当天里程数
    private String distance; // 车辆总里程数
    private String todayOilExpand; // 今日油耗
    private String totalOilExpand; // 总油耗
    private String driverName; // 驾驶员名称
}
