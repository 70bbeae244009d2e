package com.zw.streaming.entity.F3;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 施工时长传感器扩展信息
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class WorkHourSensor extends BaseSensor {
    /**
     * Fixed serialVersionUID keeps serialized instances compatible while this field layout
     * changes.
     */
    private static final long serialVersionUID = 7040365534165689095L;
    private Integer len;
    //施工检测方式 0x01：最大值 0x02:最小值 0x03：峰值间
    private Integer workInspectionMethod;
    //施工位置 表明被测量物的物理位置
    private Integer workingPosition;
    //持续时间 ±0.1s
    private Integer continueTime;
    //检测数据 ±0.1g
    private Double checkData;
    //振动波值 ±0.1g
    private Double waveValue;
}
