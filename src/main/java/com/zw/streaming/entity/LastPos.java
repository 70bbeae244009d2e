/*
 * Serializable holder of a RecordEntity, first/last Double pairs and two more Doubles, with
 * Lombok-generated accessors.
 */
package com.zw.streaming.entity;

import com.zw.streaming.entity.F3.message.RecordEntity;
import lombok.Data;

import java.io.Serializable;

@Data
public class LastPos implements Serializable {
	private static final long serialVersionUID = -7141858654990307065L;
	RecordEntity record;
	/**
	 * Each Double starts at 0.0, not null, until set.
	 */
	Double firstDeviceMile = 0.0;
	Double lastDeviceMile = 0.0;
	Double firstSensorMile = 0.0;
	Double lastSensorMile = 0.0;
	Double firstOil = 0.0;
	Double lastOil = 0.0;
	Double amountOil = 0.0;
	Double spillOil = 0.0;
	
}
