/*
 * Shared travel and alarm fields for both fatigue state classes; all start null, and subclasses
 * reset them through the Lombok setters.
 */
package com.zw.streaming.entity.sx;

import lombok.Data;

import java.io.Serializable;

@Data
public class FatiguedBasicsParam implements Serializable {

    private static final long serialVersionUID = -2693129706707404458L;

    /**
     * 行驶开始时间，对应波形的第一秒 作用于缓存队列中
     */
    private Long travelFirstTime;

    /**
     * 行驶状态
     */
    private Integer travelStatus;

    /**
     * 报警开始时间  最新一次产生报警的时间
     */
    private Long alarmStartTime;

}
