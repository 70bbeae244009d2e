/*
 * Extends BaseSensor with four Integer IO signals; Lombok's generated equals and hashCode compare
 * only these four, not inherited fields.
 */
package com.zw.streaming.entity.F3;

import lombok.Data;

/**
 * 功    能: 扩展数据:IO信号量实体类
 */
public @Data class IoSignalData extends BaseSensor {
    private Integer signal0;        // IO信号0
    private Integer signal1;        // IO信号1
    private Integer signal2;        // IO信号2
    private Integer signal3;        // IO信号3
}
