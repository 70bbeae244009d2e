package com.zw.streaming.entity.store;

import lombok.Data;

/**
 * ZMQ消息
 *
 */
@Data
public class ZMQMessage {
    private Integer msgId;
    /**
     * Holds either a device id alone or a device id and group id joined by "#".
     */
    private String deviceStr; //设备id 或者 设备+组id(#)
    /**
     * Typed as Object, so readers must cast it based on msgId.
     */
    private Object msgIfo;
}
