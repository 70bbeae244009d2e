/*
 * Holds one RFID reading as an F3 sensor: a read count plus the cards read.
 */
package com.zw.streaming.entity.F3;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * RFID
 */
@Data
public class Rfid extends F3Sensor {
    /**
     * 读取到RFID 数量
     */
    private Integer count;
    /**
     * Starts as an empty list rather than null; nothing here ties its size to count.
     */
    private List<RfidCardInfo> cardInfos = new ArrayList<>();
}
