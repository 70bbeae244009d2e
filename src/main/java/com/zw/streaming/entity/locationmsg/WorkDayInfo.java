/*
 * Serializable holder for the list of WorkDayDataInfo entries that carry the reported vibration
 * data.
 */
package com.zw.streaming.entity.locationmsg;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 震动传感器信息
 */
@Data
public class WorkDayInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<WorkDayDataInfo> datas;    // 震动上报数据
}
