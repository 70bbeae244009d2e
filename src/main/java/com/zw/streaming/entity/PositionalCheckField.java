/*
 * Lombok data holder for one position's coordinates, mileage, two oil-tank readings and oil wear.
 */
package com.zw.streaming.entity;

import lombok.Data;

@Data
public class PositionalCheckField {
    private String longtitude;
    private String latitude;
    private String gpsMile;
    /**
     * Only numeric reading here; the rest are strings.
     */
    private Double sensorMile;
    private String oilTankOne;
    private String oilTankTwo;
    private String oilWear;
}
