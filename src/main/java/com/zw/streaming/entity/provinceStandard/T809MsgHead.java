/*
 * Header fields of an 809 message, carried as a MsgBean: sequence number, business data type,
 * SIM-based identification, protocol type and a time in seconds.
 */
package com.zw.streaming.entity.provinceStandard;

import com.zw.streaming.entity.MsgBean;
import lombok.Data;

/**
 * 809消息头
 */
@Data
public class T809MsgHead implements MsgBean {
    private static final long serialVersionUID = 1L;

    private Integer msgSn;              // 报文序列号
    private Integer msgID;              // 业务数据类型
    private String identification;      // 标识（SIM卡号）
    private Integer protocolType;       // 协议类型
    private Long time;                  // 时间（秒）
}
