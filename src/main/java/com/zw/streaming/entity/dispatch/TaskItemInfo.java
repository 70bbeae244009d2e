/*
 * Serializable Lombok time slot of a task, linked to it by taskInfoId. It holds a fence id, HH:mm
 * bounds as strings and an alarm code of 1 or 2.
 */
package com.zw.streaming.entity.dispatch;

import java.io.Serializable;

import lombok.Data;

/**
 * 任务时间段信息实体
 **/
@Data
public class TaskItemInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    // 任务时间段ID
    private String id;
    // 任务ID
    private String taskInfoId;
    // 围栏ID
    private String fenceInfoId;
    // 开始时间 HH:mm
    private String startTime;
    // 结束时间 HH:mm
    private String endTime;
    // 关联报警：1-未到达，2-离开
    private String relationAlarm;
    // 围栏类型
    private String type;
}
