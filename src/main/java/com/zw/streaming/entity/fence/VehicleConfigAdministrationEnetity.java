package com.zw.streaming.entity.fence;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok equality and hash code compare every field. A new instance has alarmSource set to 1 and
 * every other field null until it is set, including the Integer alarm flags.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class VehicleConfigAdministrationEnetity {

	/**
	 * 开始时间
	 */
	private String alarmStartTime;
	/**
	 * 结束时间
	 */
	private String alarmEndTime;
	/**
	 * 生效开始日期
	 */
	private String alarmStartDate;
	/**
	 * 生效结束日期
	 */
	private String alarmEndDate;
	/**
	 * 平台进报警。0, 不报警;1, 报警
	 */
	private Integer alarmInPlatform;

	/**
	 * 平台出报警。0, 不报警;1, 报警
	 */
	private Integer alarmOutPlatform;

	/**
	 * 最大车速。超过会报警
	 */
	private Double maxSpeed;
	/**
	 * 围栏配置ID
	 */
	private String fenceConfigId;
	/**
	 * 车辆Id
	 */
	private String vehicleId;
	/**
	 * 站台或围栏id
	 */
	private String fenceId;
	
	/**
	 * 报警来源. 1, 平台人看到的;2,车载设备提供的
	 */
	private Integer alarmSource=1;


}
