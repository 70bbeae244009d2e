package com.zw.streaming.entity.F3;

import lombok.Data;

/**
 * 功    能: 扩展数据:胎压实体类
 */
public @Data class TyreInfo{

    /**
     * Boxed fields stay null when unset, and reading them as primitives throws.
     */
    private Integer number;             // 数量
    private Integer alarm;              // 告警状态
    private Double pressure;            // 压力
    private Double temperature;         // 温度
    private Integer electric;           // 电量
    private Integer keep;               // 备用

}
