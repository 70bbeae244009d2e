/*
 * Serializable data holder for one route and its fence alarm settings: identity, center point,
 * endpoints, width, alarm time and date windows, day and night speed limits, duration thresholds
 * and alarm flags. Lombok @Data supplies all accessors, so the class has no logic of its own and
 * only carries values between callers.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class LineQuery implements Serializable {
    /**
     * Java serialization rejects a stream whose stored class id differs from this value, so keep
     * it fixed while the serialized form stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 线路ID
     */
	private String lineId;

	/**
	 * 线路名称 
	 */
	private String name;
	
	/**
	 * 线路类型
	 */
	private String type;
	
	/**
	 * 线路详细描述
	 */
	private String description;
	
	/**
	 * 序号
	 */
	private String sortOrder;
	
	/**
	 * 中心点经度
	 */
	private Double longitude;
	
	/**
	 * 中心点纬度
	 */
	private Double latitude;
	
	/**
	 * 线路宽度
	 */
	private Integer wide;
	
	/**
	 * 报警开始时间
	 */
	private String alarmStartTime;
	
	/**
	 * 报警截止时间
	 */
	private String alarmEndTime;
	
	/**
	 * 报警开始日期
	 */
	private String alarmStartDate;
	
	/**
	 * 报警截止日期
	 */
	private String alarmEndDate;
	
	/**
	 * 最大速度
	 */
	private Double maxSpeed;
	
	/**
	 * 围栏配置ID
	 */
	private String fenceConfigId;
	
	/**
	 * 进入线路告警
	 */
	private Integer alarmInPlatform;
	
	/**
	 * 出线路告警
	 */
	private Integer alarmOutPlatform;
	
	/**
	 * 电子围栏类型
	 */
	private String fenceType;
	
	/**
	 * 车辆ID
	 */
	private String vehicleId;
	
	/**
	 * 夜间最大速度
	 */
	private Double nightMaxSpeed;
	
	/**
	 * 夜间判定时间段
	 */
	private String nightLimitTime;
	
	/**
	 * 起点经度
	 */
	private double startLongitude = 0.0;

	/**
	 * 起点纬度
	 */
	private double startLatitude = 0.0;

	/**
	 * 终点经度
	 */
	private double endLongitude = 0.0;

	/**
	 * 终点纬度
	 */
	private double endLatitude = 0.0;
	
	/**
	 * Unlike the boxed fields, the four endpoint coordinates above are primitives that start at
	 * 0.0, so an unset endpoint cannot be told apart from a real 0.0 coordinate.
	 */
	private String segmentId;
	
	/**
	 * 线路超时时间
	 */
	private Integer overlengthThreshold;
	
	/**
	 * 线路缺驶时间
	 */
	private Integer shortageThreshold;
	
	/**
	 * 线路超速时间
	 */
	private Integer overSpeedTime;
	
	/**
	 * 报警来源
	 */
    private Integer alarmSource;

}
