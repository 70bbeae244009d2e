package com.zw.streaming.entity.F3.message;

import com.zw.streaming.entity.F3.BaseSensor;

import lombok.Data;
import lombok.EqualsAndHashCode;

/***
 * 装载传感器：id：97
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class LoadInfo extends BaseSensor {
    /**
     * Fixed serialVersionUID keeps serialized instances compatible across field changes.
     */
    private static final long serialVersionUID = 2725940595737007262L;
    /**
     * equals and hashCode ignore BaseSensor fields because callSuper is false, so two sensors with
     * different base data can compare equal.
     */
    private Integer len;
    //重要性 0x01：重要（报警类） 0x02：次要（状态类） 0x03：常用-4字节 0x04：常用-8 字节 0x05：不重要
    private Integer important;
    //单位 0x01：redian 0x02：毫米（mm 常用） 0x03:摄氏度
    private Integer unit;
    //状态 0x01：正常 0x02：事故 0x03：超速 0x04：疲劳
    private Integer status;
    //预留项1
    private Integer reservedItem1;
    //循环序号 0-255 循环
    private Integer countNum;
    //预留项 2
    private Integer reservedItem2;
    //空车载重 单位：T
    private Double loadWeight;
    //称重，单位 KG
    private Double weight;
    //称重传感器 AD 值
    private Double weightAd;
    //预留项 3
    private Integer reservedItem3;
    //空载 AD 参考值，去皮 AD 值
    private Double originalAd;
    //预留项 4
    private Integer reservedItem4;
    //浮动 AD 值
    private Double floatAd;
}
