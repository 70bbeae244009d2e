/*
 * Holds the handling state of one risk with Lombok-generated accessors; only overseeStatus starts
 * at 0 instead of null.
 */
package com.zw.streaming.entity.adas;

import lombok.Data;

@Data
public class RiskInfo {
    private Byte status;
    private Long dealTime;
    private Long fileTime;
    private Byte result;
    private Byte visitTimes;
    private String dealer;
    private String driverNames;
    private Byte overseeStatus = 0;
    private String handleType;
}
