/*
 * Lombok generates getters, setters, equals, hashCode and toString for one vehicle's most common
 * address with its count, plus string coordinates labelled north, south, east and west.
 */
package com.zw.streaming.entity;

import lombok.Data;

public @Data
class PositionStatistic {

    // 车辆ID
    private String vehicleId = "";

    //共同的Position
    private String address = "";
    /**
     * Starts at zero, like the empty-string defaults, so an unset statistic yields no nulls.
     */
    private Integer addrCount = 0;

    //北
    private String longtitudeNorth = "";
    private String latitudeNorth = "";

    //南
    private String longtitudeSouth = "";
    private String latitudeSouth = "";

    //东
    private String longtitudeEast = "";
    private String latitudeEast = "";

    //西
    private String longtitudeWest = "";
    private String latitudeWest = "";

}
