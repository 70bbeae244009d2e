package com.zw.streaming.entity.F3.message;

/// <summary>
/// 808消息包体基类
/// </summary>
public interface T808MsgBody extends MsgBean{
    
}
