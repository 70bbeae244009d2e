package com.zw.streaming.entity.F3;

import lombok.Data;

/**
 * 震动上报数据
 */
@Data
public class ShakeDate {
    /**
     * 震动次数
     */
    private Integer shakeRate;
    /**
     * 震动总时长
     */
    private Integer duration;
    /**
     * 发动机状态
     *      0x00 为熄火；
     *      0x01 为怠速；
     *      0x02 为启动；
     *      0x03 为运行；
     */
    private Integer engineState;
}
