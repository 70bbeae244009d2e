/*
 * Serializable envelope that pairs a MsgDesc with a payload typed only as Object, so readers must
 * cast it.
 */
package com.zw.streaming.entity.F3.message;

import lombok.Data;

import java.io.Serializable;

/**
 * 消息：描述 + 数据
 */
@Data
public class Message implements Serializable {
    private static final long serialVersionUID = 1L;

    private MsgDesc desc;   // 消息描述
    private Object data;    // 消息数据（T808Message）
}
