/*
 * Serializable Lombok bean whose fields, time and speed included, are all strings, so any numeric
 * use means parsing first; deivceNum is spelled as it stands.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 抓路(道路限速查询)所需的位置信息
 */
@Data
public class AddressInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 经度
     */
    private String longitude;

    /**
     * 纬度
     */
    private String latitude;

    /**
     * 时间(秒)
     */
    private String time;

    /**
     * 方向角
     */
    private String direction;

    /**
     * 速度
     */
    private String speed;

    /**
     * 设备号
     */
    private String deivceNum;

}
