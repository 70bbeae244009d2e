package com.zw.streaming.entity;

import lombok.Data;

/**
 * 物品信息
 */
@Data
public class ThingInfo {

    //主键ID
    private String id;

}
