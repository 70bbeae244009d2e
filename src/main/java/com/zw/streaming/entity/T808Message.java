/*
 * Pairs a message head with a body of any type.
 */
package com.zw.streaming.entity;

import com.zw.streaming.entity.F3.message.MsgHead;

import lombok.Data;

@Data
public class T808Message implements MsgBean {

    private MsgHead msgHead;

    private Object msgBody;
}
