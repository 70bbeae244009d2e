/*
 * Generic envelope pairing a description with data whose payload type T is chosen by the caller.
 */
package com.zw.streaming.entity.locationmsg;

import lombok.Data;

import java.io.Serializable;

/**
 * 位置消息
 */
@Data
public class LocationMessage<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private LocationMessageDescription desc;    // 位置描述
    private LocationMessageData<T> data;        // 位置数据
}
