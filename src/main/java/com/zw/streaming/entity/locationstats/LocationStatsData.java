/*
 * Keeps running state for one monitored object's location statistics: daily counters of total,
 * invalid, interrupted and offline-displacement records, descriptive fields for the current and
 * previous record, and two validity flags. The counters start at zero and the flags at false.
 * resetLocationStatsData begins a new day by setting day, zeroing the counters and, when a
 * previous record exists, clearing the fields carried over from it.
 */
package com.zw.streaming.entity.locationstats;

import java.io.Serializable;

import lombok.Data;

@Data
public class LocationStatsData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 用户数据缓存清空日期
     */
    private Long day;
    /**
     * 对象Id
     */
    private byte[] monitorIdHBase;

    /**
     * 当天定位数据总数
     */
    private Integer total = 0;

    /**
     * 当天异常数据总数
     */
    private Integer invalid = 0;

    /**
     * 当天定位中断总数
     */
    private Integer interrupt = 0;

    /**
     * 当天离线位移总数
     */
    private Integer offlineDisplace = 0;

    /**
     * 对象名称
     */
    private String monitorName;

    /**
     * 车牌颜色
     */
    private Integer plateColor;

    /**
     * 对象类型
     */
    private String monitorType;

    /**
     * 对象分组名称
     */
    private String groupName;

    /**
     * 当前数据处理有效标识
     */
    private boolean validFlag = false;

    /**
     * 当前窗口数据处理有效标识
     */
    private boolean windowValidFlag = false;

    // last

    /**
     * 上一条数据时间
     */
    private Long lastTime;

    /**
     * 上一条数据位置
     */
    private String lastLocation;

    /**
     * 上一条数据对象名称
     */
    private String lastMonitorName;

    /**
     * 上一条数据车牌颜色
     */
    private Integer lastPlateColor;

    /**
     * 上一条数据对象类型
     */
    private String lastMonitorType;

    /**
     * 上一条数据对象分组名称
     */
    private String lastGroupName;

    // current

    /**
     * 当前数据对象ID
     */
    private String monitorId;

    /**
     * 当前数据时间
     */
    private Long time;

    /**
     * 当前是否跨天
     */
    private boolean acrossDay = false;

    /**
     * 当前数据位置
     */
    private Double longitude;

    /**
     * 当前数据位置
     */
    private Double latitude;


    /**
     * Records the new day and zeroes the four daily counters. monitorId, time, acrossDay, the
     * current-record fields and both flags are left as they were.
     */
    public void resetLocationStatsData(Long day) {
        this.day = day;
        this.total = 0;
        this.invalid = 0;
        this.interrupt = 0;
        this.offlineDisplace = 0;
        // The previous-record fields change only when lastTime is set; when it is null they are
        // all left as they are, and lastTime stays null.
        if (this.lastTime != null) {
            this.lastLocation = null;
            // lastTime is set to the passed day value rather than cleared, so after a reset it
            // stays non-null whenever it was non-null before, unless day itself is null.
            this.lastTime = day;
            this.lastMonitorName = null;
            this.lastPlateColor = null;
            this.lastMonitorType = null;
            this.lastGroupName = null;
        }
    }

}
