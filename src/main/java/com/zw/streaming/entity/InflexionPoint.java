/*
 * Serializable holder of an id, a Point and two Integers; Lombok @Data generates accessors and
 * equality.
 */
package com.zw.streaming.entity;

import lombok.Data;

import java.io.Serializable;

@Data
public class InflexionPoint implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private Point inflexionPoint;
	private Integer  wide;
	private Integer maxSpeed;
	
}
