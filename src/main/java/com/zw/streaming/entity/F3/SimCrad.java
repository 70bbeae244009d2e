package com.zw.streaming.entity.F3;

import lombok.Data;

/**
 * 功    能: 扩展数据:SIM卡实体类
 */
public @Data class SimCrad{

    /**
     * Every field is a boxed type, so null means the value was never set, not zero; unboxing a
     * null one throws NullPointerException.
     */
    private Integer id;                     // ID
    private Integer len;                    // 长度
    private Integer dayRealValue;           // 日实时流量
    private Integer monthRealValue;         // 月实时流量
    private String trafficState;            // 流量状态
    /**
     * ICCID, IMSI and IMEI stay strings, so leading zeros are kept as given.
     */
    private String iccid;                   // ICCID
    private String imsi;                    // IMSI
    private String imei;                    // IMEI
    private Integer correctionCoefficient;  // 校正系数
    private Integer forewarningCoefficient; // 预警系数
    private Integer monthThresholdValue;    // 月限额
    private Integer dayThresholdValue;      // 日限额
    private Integer hourThresholdValue;     // 小时限额

}
