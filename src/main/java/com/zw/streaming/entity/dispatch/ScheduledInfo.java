/*
 * Serializable Lombok schedule header; monitorIds holds several ids in one comma-separated string
 * that readers must split, and the dates are java.util.Date.
 */
package com.zw.streaming.entity.dispatch;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 排班信息实体
 **/
@Data
public class ScheduledInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    // 排班数据ID
    private String id;
    // 关联的监控对象ID, 逗号分隔
    private String monitorIds;
    // 开始日期
    private Date startDate;
    // 结束日期
    private Date endDate;
    // 日期重复类型
    private String dateDuplicateType;
}
