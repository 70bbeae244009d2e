/*
 * Serializable record for one alarm. It holds start and end times as strings, an alarm ID, a
 * level, a video file count and the alarm's AlarmSign entries.
 */
package com.zw.streaming.entity.adas;

import com.zw.streaming.entity.F3.AlarmSign;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class MonitoringAlarm implements Serializable {
    /**
     *  报警开始时间
     */
    private String startTime;
    /**
     *  报警ID
     */
    private Integer alarmId;
    /**
     *  报警级别
     */
    private Integer level;
    /**
     *  结束时间
     */
    private String  endTime;
    /**
     *  报警视频数量
     */
    private Integer fileCount;
    /**
     *  报警标识号
     */
    private List<AlarmSign> alarmSigns;

}
