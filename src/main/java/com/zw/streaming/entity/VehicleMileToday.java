/*
 * Serializable Lombok record of a vehicle's mileage for one day, with month, day and organisation
 * id, all null until set.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 车辆当日里程
 */
@Data
public class VehicleMileToday implements Serializable {

    private static final long serialVersionUID = 1L;

    private String vehicleId;
    private String groupId;
    private Long monthDate;
    private Double mile;
    private Integer today;

}
