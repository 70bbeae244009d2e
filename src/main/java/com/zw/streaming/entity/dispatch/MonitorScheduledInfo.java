/*
 * Groups a monitored object's schedule items under one date range and repeat type, and Lombok
 * @Data generates the accessors, equals and hashCode.
 */
package com.zw.streaming.entity.dispatch;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 监控对象-排班信息实体
 **/

@Data
public class MonitorScheduledInfo implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable; changing it makes deserializing older data
     * fail.
     */
    private static final long serialVersionUID = 6213859920128474510L;
    // 排班数据ID
    private String scheduledInfoId;
    // 监控对象ID
    private String monitorId;
    // 开始日期
    private Date startDate;
    // 结束日期
    private Date endDate;
    // 日期重复类型：nothing-单次，day-按天，week-按周，month-按月，
    private String dateDuplicateType;
    // 排班数据集合
    private List<ScheduledItemInfo> scheduledItemInfoList;
}
