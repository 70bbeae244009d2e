package com.zw.streaming.entity.F3;

import lombok.Data;

/**
 * 功    能: 扩展数据:WiFi数据包
 */
public @Data class WiFiMsg {

    /**
     * Strings keep the version and MAC text exactly as set.
     */
    private String vesion;  // 版本号
    private String mac;     // MAC地址
    private Integer rssi;   // 信号强度

}
