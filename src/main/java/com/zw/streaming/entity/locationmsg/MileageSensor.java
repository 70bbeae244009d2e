/*
 * Serializable Lombok reading with an Integer status flag and speed held as a string.
 */
package com.zw.streaming.entity.locationmsg;

import lombok.Data;

import java.io.Serializable;

/**
 * 里程传感器
 */
@Data
public class MileageSensor implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer unusual;    // 0，正常；1，异常
    private String speed;       // 速度
}
