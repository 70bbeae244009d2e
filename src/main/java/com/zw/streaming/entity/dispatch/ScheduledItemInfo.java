/*
 * Serializable Lombok time slot of a schedule, linked to it by scheduledInfoId. It carries a fence
 * id, HH:mm start and end strings, an alarm code from 1 to 3 and a stay length in minutes.
 */
package com.zw.streaming.entity.dispatch;

import java.io.Serializable;

import lombok.Data;

/**
 * 排班时间段信息实体
 **/
@Data
public class ScheduledItemInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    // 排班时间段ID
    private String id;
    // 排班数据ID
    private String scheduledInfoId;
    // 围栏ID
    private String fenceInfoId;
    // 开始时间 HH:mm
    private String startTime;
    // 结束时间 HH:mm
    private String endTime;
    // 关联报警：1-未到岗，2-离岗，3-超时长停留
    private String relationAlarm;
    // 停留时长(分钟)
    private Integer residenceTime;
    // 围栏类型
    private String type;
}
