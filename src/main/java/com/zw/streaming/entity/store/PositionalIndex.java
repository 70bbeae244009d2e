/*
 * Holds one indexed position: vehicle id, string coordinates and a nullable timestamp.
 */
package com.zw.streaming.entity.store;

import lombok.Data;

/**
 * 存储的位置索引
 *
 *
 */
@Data
public class PositionalIndex {
    private String longtitude;
    private String latitude;
    private String vehicleId;
    private Long vtime;
}
