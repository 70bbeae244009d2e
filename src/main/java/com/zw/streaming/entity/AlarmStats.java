/*
 * Alarm counts keyed by monitor, time and alarm type; each counter starts at zero, never null.
 */
package com.zw.streaming.entity;

import lombok.Data;

@Data
public class AlarmStats {
    private String monitorId;
    private Long time;
    private Integer alarmType;

    private Integer total = 0;

    private Integer part = 0;

    private Integer global =0;

    private Integer processed = 0;
}
