package com.zw.streaming.entity.F3.message;

import com.zw.streaming.entity.MsgBean;

/// <summary>
/// 808消息包体基类
/// </summary>
public interface T808MsgBody extends MsgBean{
    
}
