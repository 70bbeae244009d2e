package com.zw.streaming.entity.sx;

import lombok.Data;

/**
 * @description: 异常移动报警设置
 */
@Data
public class ExceptionMoveAlarm {

    /**
     * 异动标准（为空时按0：平台标准）
     */
    private Integer calStandard;

    /**
     * 开始日期
     */
    private String startDate;

    /**
     * 结束日期
     */
    private String endDate;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;
}
