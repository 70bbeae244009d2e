package com.zw.streaming.entity;

/**
 * 消息体格式
 */
public interface T808MsgBody extends MsgBean {
}
