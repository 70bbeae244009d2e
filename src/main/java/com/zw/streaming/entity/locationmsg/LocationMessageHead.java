/*
 * Serializable Lombok header holding a message id and the terminal's SIM number as a string.
 */
package com.zw.streaming.entity.locationmsg;

import lombok.Data;

import java.io.Serializable;

/**
 * 位置消息头
 */
@Data
public class LocationMessageHead implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer msgID;      // 消息ID
    private String mobile;      // 终端手机号（SIM卡号）
}
