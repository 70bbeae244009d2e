/*
 * Holds one report's WiFi readings: header values, a count, and the list of WiFiMsg entries.
 */
package com.zw.streaming.entity.F3;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString for these fields.
 */
@Data
public class WifisData {
    private Integer id;
    private Integer len;
    private Integer paramVersion;
    private String terminalVersion;
    private Integer electricity;
    private Integer csq;
    private Integer count;
    private List<WiFiMsg> wiFiMsg;
}
