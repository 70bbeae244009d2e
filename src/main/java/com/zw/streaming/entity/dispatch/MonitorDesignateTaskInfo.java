/*
 * Groups a monitored object's task items under one date range and repeat type, and Lombok @Data
 * generates the accessors, equals and hashCode.
 */
package com.zw.streaming.entity.dispatch;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 监控对象-按天执行实体
 **/
@Data
public class MonitorDesignateTaskInfo implements Serializable {
    /**
     * Changing this value makes instances that were serialized before the change fail to
     * deserialize.
     */
    private static final long serialVersionUID = -7146179975281964802L;
    // 按天任务数据ID
    private String taskInfoId;
    // 监控对象ID
    private String monitorId;
    // 开始日期
    private Date startDate;
    // 结束日期
    private Date endDate;
    // 日期重复类型：nothing-单次，day-按天，week-按周，month-按月，
    private String dateDuplicateType;
    // 定岗数据集合
    private List<TaskItemInfo> taskItemInfoList;
}
