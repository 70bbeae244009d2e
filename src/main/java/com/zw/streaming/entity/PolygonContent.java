/*
 * Holds one coordinate point of a named area as a serializable Lombok @Data bean, with its sort
 * key, raw and transmitted positions, and fence type name.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 区域数据内容实体
 */
@Data
public class PolygonContent implements Serializable {

    private static final long serialVersionUID = -1481137733195101199L;

    private String            polygonId;
    private String            name;               /* 区域名称 */
    /**
     * Boxed, so an unset order is null rather than zero.
     */
    private Integer           sortOrder;          /* 排序字段 */
    private Double            longitude;          /* 经度 */
    private Double            latitude;           /* 纬度 */
    private Double            lonSend;            /* 传输经度 */
    private Double            latSend;            /* 传输纬度 */
    private Integer           regionCount;        /* 区域数目 */
    private String            fenceTypeName;      /* 围栏类型名称 */
}
