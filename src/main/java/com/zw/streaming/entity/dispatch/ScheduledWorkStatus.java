/*
 * Serializable Lombok bean that ties a person id and a scheduled item id to a scheduled-arrival
 * flag; Lombok generates the accessors, equals/hashCode and toString from these fields.
 */
package com.zw.streaming.entity.dispatch;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 计划调度实体类是否迟到Bean
 * 
 *
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class ScheduledWorkStatus implements Serializable {

	private static final long serialVersionUID = 6787199695059939308L;
	private String peopleId;
	private String scheduledItemId;
	/**
	 * A boxed Boolean, so the value may be null as well as true or false.
	 */
	private Boolean isScheduledArrive;

}
