/*
 * Serializable Lombok form holding one risk event's settings for a vehicle. It stores the
 * low-speed and high-speed thresholds with their levels as strings, the recording and photo counts
 * and intervals, the enable switches for alarms and voice prompts, the timing and distance capture
 * options and a count threshold. Apart from the two level fields and riskId, every field is a
 * boxed Integer that stays null until set. Because equality is generated with callSuper = false,
 * two forms that differ only in fields inherited from BaseForm compare equal.
 */
package com.zw.streaming.entity.adas;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 风险-事件-车辆参数设置表单
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RiskEventVehicleConfigForm extends BaseForm implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 风险事件id */
    private String riskId;
    /** 低速报警级别 */
    private String lowSpeedLevel;
    /** 低速阈值 */
    private Integer lowSpeed;
    /** 高速报警级别 */
    private String highSpeedLevel;
    /** 高速阈值 */
    private Integer highSpeed;
    /** 低速录像 */
    private Integer lowSpeedRecording;
    /** 高速录像 */
    private Integer highSpeedRecording;
    /** 录像时间 */
    private Integer videoRecordingTime;
    /** 拍照张数 */
    private Integer photographNumber;
    /** 拍照间隔 */
    private Integer photographTime;
    /** 一级报警使能 */
    private Integer oneLevelAlarmEnable;
    /** 二级报警使能 */
    private Integer twoLevelAlarmEnable;
    /** 道路标识报警使能 */
    private Integer roadMarkAlarmEnable;
    /** 主动抓拍报警使能 */
    private Integer initiativeCaptureAlarmEnable;
    /** 一级语音使能 */
    private Integer oneLevelVoiceEnable;
    /** 二级语音使能 */
    private Integer twoLevelVoiceEnable;
    /** 语音使能 */
    private Integer voiceEnable;
    /** 主动抓拍语音使能 */
    private Integer initiativeCaptureVoiceEnable;
    /** 时间间隔 */
    private Integer timeInterval;
    /** 检测开关 */
    private Integer checkSwitch;
    /** 定时拍照间隔 */
    private Integer timingPhotoInterval;
    /** 定距拍照间隔 */
    private Integer distancePhotoInterval;
    /** 定时拍照 */
    private Integer timingPhoto;
    /** 定距抓拍 */
    private Integer distanceCapture;
    /** 定时抓拍 */
    private Integer timingCapture;
    /** 次数阈值 */
    private Integer numberThreshold;
    /** dsm/adas时间间隔 */
    private Integer dsmAdasTimeInterval;

}
