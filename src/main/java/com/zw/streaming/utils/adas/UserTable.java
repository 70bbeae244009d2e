/*
 * Holds the string names of the tables the alarm code uses, as public constants. Each value is
 * spelled exactly like its constant name, except that the HTABLE_ prefix is dropped from the four
 * risk and alarm-handle names.
 */
package com.zw.streaming.utils.adas;

/**
 *
 * Desc: 用户表
 */
public class UserTable {
    /**
     *
     * Desc: 风险事件表
     *
     */
    public final static String HTABLE_RISK= "RISK";
    //协议到风险事件的映射关系
    public final static String HTABLE_ALARM_HANDLE= "ALARM_HANDLE";
    //风险事件详情
    public final static String HTABLE_RISK_EVENT= "RISK_EVENT";

    /**
     *
     * Desc: 风险图片上传
     *
     */
    public final static String HTABLE_RISK_MEDIA= "RISK_MEDIA";
    /**
     *
     * Desc: 实时车辆状态通知
     *
     */
    public final static String VEHICLE_ONLINE_STAT= "VEHICLE_ONLINE_STAT";

    /**
     *
     * Desc: 叠加位置信息
     *
     */
    public final static String POSITION_INFO= "POSITION_INFO";

    /**
     *
     * Desc: 告警转发
     *
     */
    public final static String ALARM_FORWARD_INFO= "ALARM_FORWARD_INFO";

    /**
     *
     * Desc: 告警转发中间态
     *
     */
    public final static String ALARM_FORWARD_INFO_MIDDLE= "ALARM_FORWARD_INFO_MIDDLE";

    /**
     * Follows the same rule: the value equals the constant name.
     */
    public final static String PLAT_CONNECT_INFO = "PLAT_CONNECT_INFO";



}
