/*
 * Serializable Lombok record of one vehicle's mileage for a month. It uses thirty-one fixed Double
 * fields rather than an array, so day N is read through getDayN. Days beyond a shorter month's
 * length stay null unless set. The ids are kept as byte arrays.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 车辆月里程, day1..day31 为当月每天的里程
 */
@Data
public class VehicleMileMonth implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * For these arrays Lombok's equals and hashCode use Arrays.equals and Arrays.hashCode, so ids
     * are compared by content.
     */
    private byte[] vehicleId;
    private byte[] groupId;
    private Double day1;
    private Double day2;
    private Double day3;
    private Double day4;
    private Double day5;
    private Double day6;
    private Double day7;
    private Double day8;
    private Double day9;
    private Double day10;
    private Double day11;
    private Double day12;
    private Double day13;
    private Double day14;
    private Double day15;
    private Double day16;
    private Double day17;
    private Double day18;
    private Double day19;
    private Double day20;
    private Double day21;
    private Double day22;
    private Double day23;
    private Double day24;
    private Double day25;
    private Double day26;
    private Double day27;
    private Double day28;
    private Double day29;
    private Double day30;
    private Double day31;

}
