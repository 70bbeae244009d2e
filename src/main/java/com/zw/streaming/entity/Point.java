/*
 * Serializable longitude and latitude pair; the all-args constructor takes longitude first, so new
 * Point(116.4, 39.9) has longitude 116.4.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 经纬度点
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Point implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 经度
     */
    private double longitude;

    /**
     * 纬度
     */
    private double latitude;

}
