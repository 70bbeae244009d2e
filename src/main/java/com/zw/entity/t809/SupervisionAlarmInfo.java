/*
 * Carries a T809 supervision alarm body: the vehicle plate and colour, and an entity payload as a
 * fastjson JSONObject.
 */
package com.zw.entity.t809;

import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.entity.provinceStandard.T809MsgBody;
import lombok.Data;

/**
 * dataType and dataLength sit apart from data, so nothing here keeps them in step.
 */
@Data
public class SupervisionAlarmInfo implements T809MsgBody {

    /**
     * 实体数据类型
     */
    protected Integer dataType;

    /**
     * 实体数据长度
     */
    protected Integer dataLength;

    /**
     * 实体数据
     */
    private JSONObject data;

    /**
     * 车辆颜色
     */
    protected Integer vehicleColor;

    /**
     * 车牌号
     */
    protected String vehicleNo;
}
