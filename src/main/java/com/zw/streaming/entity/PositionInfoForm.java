/*
 * Serializable Lombok accumulator for one vehicle's daily totals of mileage, travel, stops, online
 * time and alarms. Every field starts null except overSpeedAlarmStatus, which starts as "0",
 * onlineDuration, which starts at 0, and firstDataTime, which starts as an empty list. The general
 * travel and stop figures are repeated in sensor and device variants, and sensorFlag marks which
 * source the counts use.
 */
package com.zw.streaming.entity;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 车辆当日位置汇总(里程、行驶、停驶、在线、报警)
 */
@Data
public class PositionInfoForm implements Serializable {

    private static final long serialVersionUID = 1L;

    /* 车辆id */
    private String vehicleId;
    /* 车辆id二进制 */
    private byte[] vehicleIdInHbase;
    /* 车牌号 */
    private String plateNumber;
    /* 当天零点时间戳 */
    private BigInteger dayTime;

    /* 起始时间 */
    private String startTime;
    /* 结束时间 */
    private String endTime;
    /* 起始里程 */
    private String startMileage;
    /* 结束里程 */
    private String endMileage;
    /* 最后里程 */
    private String lastMileage;
    /* gps里程 */
    private Double gpsMile;

    /* 超速报警状态: 0 未报警, 1 报警 */
    private String overSpeedAlarmStatus = "0";
    /* 超速次数 */
    private Integer overSpeedTimes;
    /* 报警次数 */
    private Integer alarmTimes;

    /* 每次上线的时间 */
    private List<String> firstDataTime = new ArrayList<>();
    /* 本次上线的第一个点时间(秒) */
    private Long firstOnlineGpsTime;
    /* 最后一个点时间(秒) */
    private Long lastGpsTime;
    /* 在线时长(秒) */
    private Long onlineDuration = 0L;
    /* 上线次数 */
    private Integer onlineCount;

    /* 行驶开始时间 */
    private String travelTimeStart;
    /* 行驶结束时间 */
    private String travelTimeEnd;
    /* 行驶时长(秒) */
    private Long travelTime;
    /* 行驶次数 */
    private Integer travelTimes;
    /* 行驶里程 */
    private Double travelMile;

    /* 停驶开始时间 */
    private String downTimeStart;
    /* 停驶结束时间 */
    private String downTimeEnd;
    /* 停驶时长(秒) */
    private Double downTime;
    /* 停驶次数 */
    private Integer downTimes;
    /* 停驶里程 */
    private Double downMile;

    /* 是否按传感器里程统计: 1 是, 0 否 */
    private Integer sensorFlag;

    /* 传感器里程 */
    private Double sensorMile;
    /**
     * Sensor-mileage versions of the travel and stop figures; their times and counts are Longs,
     * while the general downTime is a Double.
     */
    private Double sensorTravelMile;
    private Long sensorTravelTime;
    private Long sensorTravelTimes;
    private Double sensorDownMile;
    private Long sensorDownTime;
    private Long sensorDownTimes;

    /* 终端(gps)里程 */
    private Double deviceMile;
    /**
     * Device-mileage versions of the same figures, with the same types as the sensor group.
     */
    private Double deviceTravelMile;
    private Long deviceTravelTime;
    private Long deviceTravelTimes;
    private Double deviceDownMile;
    private Long deviceDownTime;
    private Long deviceDownTimes;

    /**
     * 行驶时长按整秒保存
     */
    public void setTravelTime(double travelTime) {
        // Lombok skips generating setTravelTime(Long) because this one-argument method exists, so
        // a Long argument is unboxed and widened to double. The cast then truncates toward zero,
        // so 59.9 becomes 59 and -1.5 becomes -1. NaN becomes 0.
        this.travelTime = (long) travelTime;
    }

}
