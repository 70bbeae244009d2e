/*
 * Serializable Lombok row for one point of a line. Each instance holds one coordinate pair and its
 * sortOrder next to line-level fields such as name, width and fence type name. All fields are
 * boxed, so a missing value stays null.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 线路数据内容实体
 */
@Data
public class LineContent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String            lineId;
    private String            name;               /* 线路名称 */
    private Integer           sortOrder;          /* 排序字段 */
    private Double            longitude;          /* 经度 */
    private Double            latitude;           /* 纬度 */
    private String            type;               /* 点类型 */
    private String            segmentId;          /* 分段id */
    private Integer           width;              /* 线路宽度 */
    private String            fenceTypeName;      /* 围栏类型名称 */
}
