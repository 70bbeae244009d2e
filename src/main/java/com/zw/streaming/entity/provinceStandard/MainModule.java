package com.zw.streaming.entity.provinceStandard;

/**
 * 主体信息
 */
public class MainModule implements T809MsgBody {
}
