/*
 * Serializable Lombok record of one pass through a waypoint, naming the monitored object, the
 * waypoint and the organisation. It also holds the pass time as a Long in milliseconds, null until
 * set.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 途经点经过记录
 */
@Data
public class PassPointInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 监控对象id
     */
    private String monitorId;

    /**
     * 监控对象名称
     */
    private String monitorName;

    /**
     * 经过时间(毫秒)
     */
    private Long passTime;

    /**
     * 途经点id
     */
    private String passId;

    /**
     * 途经点名称
     */
    private String passName;

    /**
     * 组织id
     */
    private String groupId;

    /**
     * 组织名称
     */
    private String groupName;

}
