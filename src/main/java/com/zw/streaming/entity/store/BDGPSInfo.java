/*
 * Holds one GPS report with every value kept as text, including time, voltage, signal, fix
 * details, hemisphere-tagged coordinates, altitude, bearing and speed. No parsing or range checks
 * happen here. Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.zw.streaming.entity.store;

import lombok.Data;

@Data
public class BDGPSInfo {

    /**
     * 	用户码
     */
    private String userCode;

    private String protocolType;
    /**
     * 	GPS数据包时间
     */
    private String vtime;
    /**
     * 	终端电池电压
     */
    private String batteryVoltage;
    /**
     * 信号强度
     */
    private String signalStrength;
    /**
     * 	定位类型
     */
    private String locationType;
    /**
     * 	定位用到的卫星数
     */
    private String satellitesNumber;
    /**
     * 经度半球
     */
    private String longitudeHemisphere;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 纬度半球
     */
    private String latitudeHemisphere;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 	海拔高度
     */
    private String altitude;
    /**
     * 朝向度
     */
    private String bearing;
    /**
     * 速度
     */
    private String speed;

    private String message;

}
