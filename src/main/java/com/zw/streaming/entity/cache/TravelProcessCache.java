/*
 * Mutable holder of Positional snapshots (first, previous, current, change boundaries) plus a
 * travel flag and counter.
 */
package com.zw.streaming.entity.cache;

import com.zw.streaming.entity.store.Positional;
import lombok.Data;

@Data
public class TravelProcessCache {
    private Positional firstP;
    /**
     * Boxed, so it is null until set, while diffStateCnt starts at 0.
     */
    private Boolean isTravel;
    private int diffStateCnt;
    private Positional prevP;
    private Positional curP;
    private Positional changePrevP;
    private Positional changeNextP;
}
