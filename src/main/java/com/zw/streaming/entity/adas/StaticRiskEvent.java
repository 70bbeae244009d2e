/*
 * Lombok data bean that pairs an event id and event name with a position value for each of two
 * protocols.
 */
package com.zw.streaming.entity.adas;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class StaticRiskEvent {
    private String eventId;
    private Integer t808Pos;
    private String t809Pos;
    private String riskEvent;


    /**
     * Sets only the two positions, leaving eventId and riskEvent null.
     */
    public StaticRiskEvent(Integer t808Pos, String t809Pos) {
        this.t808Pos = t808Pos;
        this.t809Pos = t809Pos;
    }
}
