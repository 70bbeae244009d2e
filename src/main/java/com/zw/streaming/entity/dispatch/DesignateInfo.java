package com.zw.streaming.entity.dispatch;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 监控对象-定岗实体
 **/
@Data
public class DesignateInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    // 定岗数据ID
    private String id;
    // 监控对象ID
    private String peopleId;
    // 围栏数据ID
    private String fenceInfoId;
    // 开始时间
    private String startTime;
    // 结束时间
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
