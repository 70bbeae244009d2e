/*
 * Carries driver, qualification-certificate and card-read data as a T808 message body, with Lombok
 * generating accessors, equals and hashCode; nothing here keeps the length fields in step with
 * their strings.
 */
package com.zw.streaming.entity.store;

import lombok.Data;

/**
 * 车辆驾驶员信息
 *
 */
@Data
public class T808DriverInfo implements T808MsgBody {
    //驾驶员名称的长度
    protected Integer driverNameLen;
    //驾驶员名称
    protected String driverName;
    //从业资格证编码
    protected String certificationID;
    //从业资格发证机构名称的长度
    protected Integer CANameLen;
    //从业资格证发证机构名称
    protected String CAName;
    //证件有效期
    protected String expiryDate;

    /**
     * Boxed, so an unset status stays null rather than zero.
     */
    private Integer status;//0x01:驾驶员上班 0x02:驾驶员下班
    private String time;//（YY-MM-DD-hh–mm-ss）。
    /**
     * 读卡结果
     */
    private Integer ICResult;

    /**
     * 驾驶员身份
     */
    private String driverIdentity;

    /**
     * 驾驶员手机号
     */
    private String driverMobile;

    private String faceId;
}
