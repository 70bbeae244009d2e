package com.zw.streaming.entity.F3;

import lombok.Data;

/**
 * 功    能: 扩展数据:温湿度传感器实体类
 */
public @Data class TemphumiditySensor extends BaseSensor {

    private Integer len;            // 长度
    private Integer outTime;        // 超时时间

}
