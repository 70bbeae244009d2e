/*
 * Serializable record of one vehicle's online time, with its group, a month date, a group
 * online-time string and a today value.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class VehicleOnlineToday implements Serializable {
    private static final long serialVersionUID=1L;

    @Getter
    @Setter
    private String vehicleId;
    /**
     * Byte form of the vehicle id, kept beside the String form; the generated equals compares the
     * array by content.
     */
    @Getter
    @Setter
    private byte[] vehicleIdHbase;
    @Getter
    @Setter
    private String groupId;
    @Getter
    @Setter
    private String groupIdHbase;
    @Getter
    @Setter
    private Long monthDate;
    @Getter
    @Setter
    private Integer onlineTime;
    @Getter
    @Setter
    private String groupOnlineTime;
    @Getter
    @Setter
    private Integer today;

}
