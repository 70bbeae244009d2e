/*
 * Serializable bean of shared risk-handling fields; Lombok @Data generates accessors, equals,
 * hashCode and toString over them.
 */
package com.zw.streaming.entity.adas;

import lombok.Data;

import java.io.Serializable;

@Data
public class RiskBase implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dealId;

    private Long dealTimeStamp;

    private Long fileTimeStamp;

    private String driver;

    /**
     * Starts at 1 unless the byte constructor replaces it.
     */
    private Byte dealStatus = 1;

    private Byte up809Flag = 0;

    private Byte visitTimes;

    private Byte riskResult;

    private String certificationID;

    /**
     * Defaults to a placeholder reading "no weather information yet" until a setter replaces it.
     */
    private String weather = "暂无天气信息";

    private String groupId;

    private String groupName;

    private String vehiclePurpose;

    private Integer cityCode;

    private Integer provinceCode;

    private Integer countyCode;

    public RiskBase() {
    }

    /**
     * Field initializers run before this body, so up809Flag and weather keep their defaults.
     */
    public RiskBase(byte dealStatus) {
        this.dealStatus = dealStatus;
    }

}
