/*
 * Travel has no members of its own and only namespaces TravelDetail, which records one travel or
 * stop segment. The segment holds its start and end positions and times, duration, mileage, fuel
 * use and state flags. Because TravelDetail is a static nested class, it serializes without
 * Travel, which is not Serializable.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 行程
 */
public class Travel {

    /**
     * 行程(行驶或停驶)明细
     */
    @Data
    public static class TravelDetail implements Serializable {

        private static final long serialVersionUID = 1L;

        private String vehicleId;
        /**
         * Byte form of the vehicle id, kept alongside the string; Lombok's equals compares the
         * array by content.
         */
        private byte[] vehicleIdHbase;
        /* 开始位置 "经度,纬度" */
        private String startLocation;
        /* 结束位置 "经度,纬度" */
        private String endLocation;
        /* 开始时间(毫秒) */
        private long startTime;
        /* 结束时间(毫秒) */
        private long endTime;
        /* 开始时间 yyyy-MM-dd HH:mm:ss */
        private String startDateTime;
        /* 结束时间 yyyy-MM-dd HH:mm:ss */
        private String endDateTime;
        /* 时长(毫秒) */
        private Long travelTime;
        /* 时长描述 */
        private String travelTimeStr;
        /* 行程序号 */
        private Long travelNum;
        /* gps里程 */
        private double totalGpsMile;
        /* 油耗 */
        private double totalOilWearOne;
        /* true 行驶, false 停驶 */
        private boolean travelState;
        /* 是否为未结束的动态明细 */
        private boolean dynamic;
        /* 是否已写入 */
        private boolean hasWrite;
    }
}
