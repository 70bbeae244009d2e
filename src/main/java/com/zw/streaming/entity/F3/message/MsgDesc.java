/*
 * Serializable message header naming the message id, monitored object, terminal, organisation,
 * send type and target 809 platform. Only reissue has a default, 0. The other fields stay null
 * until set.
 */
package com.zw.streaming.entity.F3.message;

import lombok.Data;

import java.io.Serializable;

/**
 * 消息描述
 */
@Data
public class MsgDesc implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer msgID;          // 消息ID
    private String monitorId;       // 监控对象ID
    private String monitorName;     // 监控对象名称
    private String deviceId;        // 终端ID
    private String deviceNumber;    // 终端号
    private String groupId;         // 企业ID
    private Integer sendType;       // 发送类型
    private String t809PlatId;      // 809平台ID
    /**
     * 是否补发，0：实时，1：补发，2：过期（默认0）
     */
    private Integer reissue = 0;
}
