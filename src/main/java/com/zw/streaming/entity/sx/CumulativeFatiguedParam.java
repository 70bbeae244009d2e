/*
 * Per-vehicle state for cumulative fatigue tracking, starting from plugInCardTime with zero
 * accumulated fatigue time. initData resets the same object for a new plugInCardTime, so one
 * instance can be reused instead of recreated.
 */
package com.zw.streaming.entity.sx;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * <p>累计疲劳类<p/>
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CumulativeFatiguedParam extends FatiguedBasicsParam implements Serializable {

    private static final long serialVersionUID = -4383198180485960160L;

    private Long plugInCardTime;

    private Long cumulativeFatiguedTime;

    private Long lastTime;

    public CumulativeFatiguedParam(Long plugInCardTime) {
        // Starts at zero so accumulation can add to it directly, while lastTime stays null until
        // first set.
        cumulativeFatiguedTime = 0L;
        this.plugInCardTime = plugInCardTime;
    }

    /**
     * Unlike the constructor, this also clears lastTime and the inherited alarm and travel fields.
     */
    public void initData(Long plugInCardTime) {
        this.plugInCardTime = plugInCardTime;
        this.cumulativeFatiguedTime = 0L;
        this.lastTime = null;
        setAlarmStartTime(null);
        setTravelFirstTime(null);
        setTravelStatus(null);
    }

}
