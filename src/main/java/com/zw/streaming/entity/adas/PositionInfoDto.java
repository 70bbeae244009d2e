/*
 * Serializable Lombok result of reverse geocoding, holding the administrative levels, codes,
 * street details, formatted address and the coordinates as Floats. validateData decides whether
 * the result is usable. Every field is null until set.
 */
package com.zw.streaming.entity.adas;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

import lombok.Data;

/**
 * 逆地址解析得到的位置信息
 */
@Data
public class PositionInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /* 省 */
    private String province;
    /* 市 */
    private String city;
    /* 城市编码 */
    private String cityCode;
    /* 区县 */
    private String district;
    /* 区域编码 */
    private String adcode;
    /* 乡镇 */
    private String township;
    /* 街道 */
    private String street;
    /* 门牌号 */
    private String streetNumber;
    /* 结构化地址 */
    private String formattedAddress;
    /* 经度 */
    private Float longitude;
    /* 纬度 */
    private Float latitude;

    /**
     * 数据是否可用: 有省或市, 且有地址
     */
    public boolean validateData() {
        // isNotBlank treats null, empty and whitespace-only strings as missing, so a province of
        // spaces with a null city fails even when the address is present.
        return (StringUtils.isNotBlank(province) || StringUtils.isNotBlank(city))
                && StringUtils.isNotBlank(formattedAddress);
    }

}
