/*
 * Serializable Lombok record of one vehicle's online time for a month. It uses thirty-one fixed
 * Integer fields, reached as getDay1 through getDay31 rather than by index. Days past the month's
 * end stay null unless set. The ids are kept as byte arrays.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 车辆月在线时长, day1..day31 为当月每天的在线时长
 */
@Data
public class VehicleOnlineMonth implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Lombok's equals and hashCode compare these byte arrays by content, not by reference.
     */
    private byte[] vehicleId;
    private byte[] groupId;
    private Integer day1;
    private Integer day2;
    private Integer day3;
    private Integer day4;
    private Integer day5;
    private Integer day6;
    private Integer day7;
    private Integer day8;
    private Integer day9;
    private Integer day10;
    private Integer day11;
    private Integer day12;
    private Integer day13;
    private Integer day14;
    private Integer day15;
    private Integer day16;
    private Integer day17;
    private Integer day18;
    private Integer day19;
    private Integer day20;
    private Integer day21;
    private Integer day22;
    private Integer day23;
    private Integer day24;
    private Integer day25;
    private Integer day26;
    private Integer day27;
    private Integer day28;
    private Integer day29;
    private Integer day30;
    private Integer day31;

}
