package com.zw.streaming.entity.fence;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 行政区域围栏的区域点
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class AdministrationEnetity {

	/**
	 * 围栏id
	 */
	private String fenceId;
	/**
	 * 围栏类型
	 */
	private String fenceType;
	/**
	 * 区域序号
	 */
	private Integer regionCount;
	/**
	 * 点序号
	 */
	private Integer sortOrder;
	/**
	 * 经度
	 */
	private Double longitude;
	/**
	 * 纬度
	 */
	private Double latitude;
	/**
	 * 行政区域名称
	 */
	private String name;

}
