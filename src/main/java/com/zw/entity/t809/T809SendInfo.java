/*
 * Serializable holder pairing a vehicle plate identifier with the message text to send.
 */
package com.zw.entity.t809;

import java.io.Serializable;

import lombok.Data;

/**
 * 数据下发信息
 */
@Data
public class T809SendInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 车辆标识
     */
    private String plateId;

    /**
     * 消息信息
     */
    private String sendMessage;

}
