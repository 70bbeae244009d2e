/*
 * Lombok-generated accessors for a task state record. Because a constructor is written out, Lombok
 * adds no other constructor, so there is no no-arg one, and remark starts as null until set.
 */
package com.zw.entity.monitor;

import lombok.Data;

/**
 * 运维监控推送的任务状态
 */
@Data
public class TaskStateEntity {
    private String projectId;
    private String taskId;
    /**
     * 开始时间(秒)
     */
    private long startTime;
    /**
     * 结束时间(秒)
     */
    private long endTime;
    /**
     * 状态: 1 启动, 2 结束
     */
    private int state;
    private String remark;

    public TaskStateEntity(String projectId, String taskId, long startTime, long endTime, int state) {
        this.projectId = projectId;
        this.taskId = taskId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.state = state;
    }
}
