package com.zw.streaming.entity.F3;

import lombok.Data;

/**
 * 油量实体
 */
@Data
public class OilMass extends BaseSensor {
    /**
     * 长度(移位标识和长度标识为1，其余均为2)
     */
    private Integer len;
    /**
     * 重要性位，某种参数对行车安全的影响程度
     */
    private Integer important;
    /**
     * A/D值高，原始数据输入值
     */
    private Integer ADHeight;
    /**
     * 油温，单位摄氏度，-127到127，无效时为128
     */
    private String oilTem;
    /**
     * 环境温度
     */
    private String envTem;
    /**
     * 加油(单位公斤)
     */
    private String add = "0";
    /**
     * 漏油(单位公斤)
     */
    private String del = "0";
    /**
     * 剩余油量(单位公斤)
     */
    private String oilMass;
    /**
     * 剩余油百分比(百分比)
     */
    private String percentage;
    /**
     * 油位高度(mm)
     */
    private String oilHeight;
}
