/*
 * Holds one fence's settings as a serializable Lombok bean, with getters, setters, equals,
 * hashCode and toString generated from every field.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class FenceInfo implements Serializable {
    private static final long serialVersionUID = 1L;
	/**
	 * The Double and Integer fields are boxed and start null, so callers must check them before
	 * unboxing.
	 */
	private String fenceType;
	private Double  maxSpeed;
	private String fenceId;
	private String fenceConfigId;
	private String segmentId;
	private Integer segmentSort;
	private String fenceName;
	private Integer   inOutFlag;
	private String  type;
	private Integer alarmSource;
	private String  deviceType;
	private Integer inAlarmFlag;
	private Integer outAlarmFlag;
	private Double nightMaxSpeed;
	private String nightLimitTime;
}
