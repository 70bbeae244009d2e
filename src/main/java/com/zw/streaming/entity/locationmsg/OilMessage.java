/*
 * Serializable pair of a fuel-consumption value and its type code, with Lombok-generated
 * accessors.
 */
package com.zw.streaming.entity.locationmsg;

import java.io.Serializable;

import lombok.Data;

/**
 * 油耗信息
 */
@Data
public class OilMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer oilValue; // 油耗数值
    private Integer oilType; // 油耗类型
}
