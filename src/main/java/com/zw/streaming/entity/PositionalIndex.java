/*
 * Lombok data holder tying a vehicle ID and time value to coordinates.
 */
package com.zw.streaming.entity;

import lombok.Data;

@Data
public class PositionalIndex {
    private String longtitude;
    private String latitude;
    private String vehicleId;
    private Long vtime;
}
