/*
 * Serializable Lombok base type whose only field is an Integer peripheral id.
 */
package com.zw.streaming.entity.F3;

import lombok.Data;

import java.io.Serializable;

/**
 * 传感器基类
 */
@Data
public class F3Sensor implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;     // 外设ID
}
