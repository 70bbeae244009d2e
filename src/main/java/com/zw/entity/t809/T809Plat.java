/*
 * Serializable Lombok bean holding a platform id and its protocol type as a nullable Integer.
 */
package com.zw.entity.t809;

import java.io.Serializable;

import lombok.Data;

/**
 * 809转发上级平台信息
 */
@Data
public class T809Plat implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 上级平台id
     */
    private String platId;

    /**
     * 上级平台协议类型
     */
    private Integer type;

}
