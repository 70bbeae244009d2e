package com.zw.streaming.entity.dispatch;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 监控对象-排班信息实体
 **/

@Data
public class ScheduledDataInfo implements Serializable {
    /**
     * Changing this fixed version number makes previously serialized instances fail to
     * deserialize. Times are kept as colon-separated strings, so ordering them needs parsing
     * rather than plain string comparison.
     */
    private static final long serialVersionUID = 1L;
    // 排班数据ID
    private String id;
    // 监控对象ID
    private String peopleId;
    // 围栏数据ID
    private String fenceInfoId;
    // 开始时间 ，以:分隔
    private String startTime;
    // 结束时间 ，以:分隔
    private String endTime;
    // 是否关联报警，1: 关联 ,0:不关联
    private String relationAlarm;
    // 开始日期
    private Date startDate;
    // 结束日期
    private Date endDate;
    // 日期重复类型：nothing-单次，day-按天，week-按周，month-按月，
    private String dateDuplicateType;
    // 围栏类型
    private String fenceType;
    // 围栏名称
    private String fenceName;
}
