/*
 * Holds the body of a T809 acknowledgement of a supervision platform alarm: the alarm ID, the
 * source alarm's data type and serial number, the handling method, and the operator, company and
 * manual result.
 */
package com.zw.entity.t809;

import com.zw.streaming.entity.provinceStandard.T809MsgBody;
import lombok.Data;

/**
 * Lombok generates the accessors; operatorLength and companyLength are plain fields that nothing
 * here computes from operator or company, so they must be set to match.
 */
@Data
public class PlatformAlarmAck implements T809MsgBody {

    /**
     *监管平台报警ID
     */
    private Integer supervisionId;

    /**
     * 原始报警信息数据类型
     */
    private Integer sourceDataType;

    /**
     * 原始报警信息序列号
     */
    private Integer sourceMsgSn;

    /**
     * 处理方式
     */
    private Integer method;

    /**
     * 人工确认报警消息操作人员编号字符串长度
     */
    private Integer operatorLength;

    /**
     * 人工确认报警消息操作人员编号
     */
    private String operator;

    /**
     * 人工确认交待处理结果所属企业字符串长度
     */
    private Integer companyLength;

    /**
     * 人工确认交待处理结果所属企业
     */
    private String company;

    /**
     * 人工确认处理结果
     */
    private Integer result;
}
