/*
 * Extends BaseSensor with one Integer outTime field, null until set.
 */
package com.zw.streaming.entity.F3;

import lombok.Data;

/**
 * 功    能: 扩展数据:温度传感器实体类
 */
public @Data class TemperaureSensor extends BaseSensor {
    private Integer outTime;        // 超时时间
}
