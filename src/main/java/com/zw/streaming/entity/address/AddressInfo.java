/*
 * Serializable holder for a monitor's time value, raw longitude and latitude, and a standard
 * coordinate pair; Lombok @Data generates accessors and equality.
 */
package com.zw.streaming.entity.address;

import lombok.Data;

import java.io.Serializable;

@Data
public class AddressInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String monitorId;
    private Long vtime;
    private Float longitude;
    private Float latitude;
    private Float standardLongitude;
    private Float standardLatitude;
}
