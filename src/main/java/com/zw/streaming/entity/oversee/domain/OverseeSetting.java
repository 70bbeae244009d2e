/*
 * Lombok generates accessors, equals and toString for these five deprecated configuration fields.
 */
package com.zw.streaming.entity.oversee.domain;

import lombok.Data;

@Deprecated
@Data
public class OverseeSetting {
    private String id;
    private String overseePeople;
    private Integer overseeLevel;
    private int validResponseTime;
    private int auto;
}
