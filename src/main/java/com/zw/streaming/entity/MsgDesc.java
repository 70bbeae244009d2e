/*
 * Serializable header with message id, type, monitored object id and 809 platform id, all null
 * until set.
 */
package com.zw.streaming.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 消息描述
 */
@Data
public class MsgDesc implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer msgID;          // 消息ID
    private String type;            // 类型
    private String monitorId;       // 监控对象ID
    private String t809PlatId;      // 809平台ID
}
