package com.zw.streaming.entity.F3;

import lombok.Data;

/**
 * 电机正反转状态实体
 */
@Data
public class PositiveNegative extends BaseSensor {
    /**
     * 长度
     */
    private Integer len;
    /**
     * 搅拌状态
     */
    private Integer spinState;
    /**
     * 搅拌方向
     */
    private Integer spinDirection;
    /**
     * 搅拌速度
     */
    private Integer spinSpeed;
    /**
     * 绞车时间
     */
    private Integer winchTime;
    /**
     * 绞车计数
     */
    private Integer winchCounter;
    /**
     * 正反转时间
     */
    private Integer winchRotateTime;
}
