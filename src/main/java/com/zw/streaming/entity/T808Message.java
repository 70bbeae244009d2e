package com.zw.streaming.entity;

import lombok.Data;

@Data
public class T808Message implements MsgBean {

    private T808MsgHead msgHead;

    /**
     * Typed as Object, so callers must check the runtime type before casting the body.
     */
    private Object msgBody;
}
