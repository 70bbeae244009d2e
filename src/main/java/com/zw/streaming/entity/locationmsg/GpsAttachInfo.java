/*
 * Serializable Lombok container for one piece of location attachment data, identified by
 * gpsAttachInfoID. Each of its typed slots holds one kind of data, such as warning, driver
 * assistance, driver state, tyre pressure, blind zone, road speed analysis, monitoring alarm or
 * device failure, plus a limit speed.
 */
package com.zw.streaming.entity.locationmsg;

import com.zw.streaming.entity.adas.DeadZone;
import com.zw.streaming.entity.adas.DeviceFailure;
import com.zw.streaming.entity.adas.DriveAssistInfo;
import com.zw.streaming.entity.adas.DriverSurveyInfo;
import com.zw.streaming.entity.adas.MonitoringAlarm;
import com.zw.streaming.entity.adas.SpeedAnalyze;
import com.zw.streaming.entity.adas.TyreInfos;
import com.zw.streaming.entity.store.WarningInfo;
import lombok.Data;

import java.io.Serializable;

/**
 * 位置附加信息
 */
@Data
public class GpsAttachInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Nothing here ties this id to which slot is filled, so callers must keep the two consistent.
     */
    private Integer gpsAttachInfoID;                // 附加信息ID
    private WarningInfo warningInfo;                // 报警信息
    private DriveAssistInfo driveAssistInfo;        // 前后车监测信息
    private DriverSurveyInfo driverSurveyInfo;      // 驾驶员状态信息
    private TyreInfos tyreInfos;                    // 胎压监测信息
    private DeadZone deadZone;                      // 驾驶无盲区监测信息
    private SpeedAnalyze speedAnalyze;              // 路网数据分析信息
    private MonitoringAlarm monitoringAlarm;        // 监控报警
    private DeviceFailure deviceFailure;            // 设备故障
    /**
     * A plain Integer with no unit given in this class, null until set.
     */
    private Integer limitSpeed;                     // 限速值
}
