package com.zw.streaming.entity.store;

/**
 * 808 消息体 ,基于消息id定义消息体类型
 *
 */
public interface T808MsgBody extends MsgBean {
}
