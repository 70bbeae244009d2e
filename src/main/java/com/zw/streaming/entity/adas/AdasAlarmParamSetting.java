/*
 * Holds one vehicle's alarm and risk-function parameter set as a plain data bean, keyed by a
 * vehicle ID and a risk function ID, with no logic of its own. Its fields cover trigger
 * thresholds, alarm sounds and voice prompts, photo and video capture, tyre pressure limits, speed
 * compensation, driving-time limits and stream channel settings. Every field is a wrapper type
 * (String, Integer, Double, Byte), so an unset value stays null rather than defaulting to zero.
 * Several thresholds, such as gravity, engine, speed, volume and photo intervals, are kept as
 * String, so nothing here parses them or checks their range.
 */
package com.zw.streaming.entity.adas;

import lombok.Data;

/**
 * Lombok's Data annotation generates a getter and setter for every field, a toString, and equals
 * and hashCode computed over all fields. Since no field is final, the generated constructor takes
 * no arguments, and each value is filled in through its setter. Two settings are equal only when
 * every field matches, and two nulls count as a match. A field added later joins equals, hashCode
 * and toString automatically, which changes how instances compare and hash in sets or map keys.
 */
@Data
public class AdasAlarmParamSetting {

	/**
	 * 车辆ID
	 */
	private String vehicleId;
	/**
	 * 风险功能ID
	 */
	private Integer riskFunctionId;
	/**
	 * 功能启用开关     1
	 */
	private Integer alarmEnable;
	/**
	 * 重力加速度阈值  0.05G  2
	 */
	private String gravityAccelerationThreshold;
	/**
	 * 时间阈值  3
	 */
	private Integer timeThreshold;
	/**
	 * 发动机转速阈值  4
	 */
	private String engineThreshold;
	/**
	 * 车速阈值  5
	 */
	private String speedThreshold;
	/**
	 * 一级报警音
	 */
	private Integer oneLevelAlarmEnable;
	/**
	 * 二级报警音
	 */
	private Integer twoLevelAlarmEnable;
	/**
	 * 视频录制参数:时间  7
	 */
	private Integer videoRecordingTime;
	/**
	 * 拍照张数 8
	 */
	private Integer photographNumber;
	/**
	 * 拍照间隔时间 9
	 */
	private Integer photographTime;
	/**
	 * 危险报警时距阈值 10
	 */
	private Integer timeDistanceThreshold;
	/**
	 * 时间阈值 ,前车碰撞预警 11
	 */
	private Integer timeSlotThreshold;
	/**
	 * 报警时速阈值  12
	 */
	private Integer alarmLevelSpeedThreshold;
	/**
	 * 频率阈值
	 */
	private Integer frequencyThreshold;
	/**
	 * 主动拍照：启用/关闭  13
	 */
	private Integer touchStatus;
	/**
	 * 道路标识识别事件设置：启用/关闭  14
	 */
	private Integer roadSignRecognition;
	/**
	 * 车道偏离报警判定条件  16
	 */
	private Integer flag;
	/**
	 * 道路标识识别功能开关  17
	 */
	private Integer roadSignEnable;
	/**
	 * 摄像头分辨率
	 */
	private String cameraResolution;
	/**
	 * 视频分辨率
	 */
	private String videoResolution;
	/**
	 * 报警提示音音量    20
	 */
	private String alarmVolume;
	/**
	 * 主动拍照：启用/关闭 21
	 */
	private String commonTouchStatus;
	/**
	 * 图像拍摄：拍照张数    22-1
	 */
	private Integer commonPhotographNumber;
	/**
	 * 拍照间隔时间 22-2
	 */
	private Integer commonPhotographTime;
	/**
	 * 定时拍照间隔 22-3
	 */
	private String timingPhotoInterval;
	/**
	 * 定距拍照间隔 22-3
	 */
	private String distancePhotoInterval;
	/**
	 * 限速值km/h 23
	 */
	private Double speedLimit;
	/**
	 * 协议类型 1.可变参数 2.固定参数
	 */
	private Integer protocolType;
	/**
	 * companyConfigOfTable表对应的参数类型
	 */
	private String paramType;
	/**
	 * 轮胎编号
	 */
	private String tyreNumber;
	/**
	 * 单位
	 */
	private Integer unit;
	/**
	 * 胎压
	 */
	private Integer pressure;
	/**
	 * 压力阈值
	 */
	private Integer pressureThreshold;
	/**
	 * 慢泄阈值
	 */
	private Integer slowLeakThreshold;
	/**
	 * 低压
	 */
	private Integer lowPressure;
	/**
	 * 高压
	 */
	private Integer highPressure;
	/**
	 * 高温
	 */
	private Integer highTemperature;
	/**
	 * 电量阈值
	 */
	private Integer electricityThreshold;
	/**
	 * 上告时间
	 */
	private Integer uploadTime;
	/**
	 * 后轮
	 */
	private Integer rear;
	/**
	 * 侧后轮
	 */
	private Integer sideRear;
	/**
	 * 主码流通道
	 */
	private Integer primaryChannel;
	/**
	 * 子码流通道
	 */
	private Integer subcodeChannel;
	/**
	 * 主码流采集频率
	 */
	private Integer captureChannel;
	/**
	 * 存储器存储时间通白天日期
	 */
	private Integer dayTime;
	/**
	 * 夜间时段
	 */
	private Integer nightTime;
	/**
	 * 最小停车时间
	 */
	private Integer minStopTime;
	/**
	 * 夜间时段值
	 */
	private Integer nightTimeValue;
	/**
	 * 单日最长驾驶时间
	 */
	private Integer oneDayDriveTime;
	/**
	 * 	辅助功能启停状态
	 */
	private Byte auxiliaryEnable;
	/**
	 * 	语音信息播报
	 */
	private Byte voiceReminderEnable;
	/**
	 * 	语音信息播报
	 */
	private Byte oneLevelVoiceReminder;
	/**
	 * 	语音信息播报
	 */
	private Byte twoLevelVoiceReminder;
	/**
	 * 	辅助图像抓拍
	 */
	private Byte oneLevelAuxiliaryMultimedia;
	/**
	 * 	辅助图像抓拍
	 */
	private Byte twoLevelAuxiliaryMultimedia;
	/**
	 * 	车速补偿系数开启/关闭
	 */
	private Byte compensatingEnable;
	/**
	 * 平滑范围（km/h）
	 */
	private Integer smoothing;
	/**
	 * 自动上传时间（s）
	 */
	private Integer automaticUploadTime;
	/**
	 * 补偿系数K (%)
	 */
	private Integer compensationFactorK;
	/**
	 * 补偿系数B  (kmh)
	 */
	private Integer compensationFactorB;
	/**
	 * 左距离
	 */
	private Integer leftDistance;
	/**
	 * 右距离
	 */
	private Integer rightDistance;
	/**
	 * 灵敏度
	 */
	private Integer sensitivity;
	/**
	 * 抓拍视频录制时间
	 */
	private Integer recordingTime;
	/**
	 * 1通道
	 */
	private String channelOne;
	/**
	 * 2通道
	 */
	private String channelTwo;
	/**
	 * 3通道
	 */
	private String channelThree;

}
