/*
 * Pairs a MsgHead with an untyped body, which can be any Object, plus MonitorInfo; Lombok @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.zw.streaming.entity.F3.message;

import com.zw.streaming.entity.MsgBean;

import lombok.Data;

@Data
public class T808Message implements MsgBean {

    private MsgHead msgHead ;
    private Object msgBody ;

    private MonitorInfo monitorInfo;

    public T808Message() {
    }

    public T808Message(MsgHead msgHead, Object msgBody) {
        this.msgHead = msgHead;
        this.msgBody = msgBody;
    }
}
