/*
 * Serializable Lombok holder that pairs a vehicle id with an alarm-type marker and one parameter
 * value, all three kept as strings.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 报警参数设置
 */
@Data
public class AlarmSetting implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 车辆id
     */
    private String vid;

    /**
     * 报警类型标识
     */
    private String pos;

    /**
     * 参数值
     */
    private String parameterValue;

}
