package com.zw.streaming.entity.adas;

import lombok.Data;

/**
 * 地址所在地区的天气信息
 */
@Data
public class WeatherInfo {
    /**
     * 天气
     */
    private String weather;
    /**
     * 区域编码
     */
    private String adcode;
    /**
     * 地址
     */
    private String address;
}
