/*
 * Fills a caller-supplied map with a fixed table in which each string code maps to a
 * StaticRiskEvent built from a number and a hex-style string. The map is not cleared first, and
 * entries already under these keys are replaced.
 */
package com.zw.streaming.utils.adas;

import com.zw.streaming.entity.adas.StaticRiskEvent;

import java.util.Map;

public class JiangSuProtocolTypeSwitch implements ProtocolTypeSwitch{
    @Override
    public void add(Map<String, StaticRiskEvent> switchMap) {
        // Map.put replaces rather than merges, so calling add more than once leaves the same
        // contents.
        switchMap.put("156502",new StaticRiskEvent(19915,"0x0216"));
        switchMap.put("156503",new StaticRiskEvent( 19914,"0x0215"));
        switchMap.put("156504",new StaticRiskEvent( 19916,"0x0217"));
        switchMap.put("156505",new StaticRiskEvent(19913,"0x0214"));
        switchMap.put("156407",new StaticRiskEvent(158,"0x0301"));
        switchMap.put("156405",new StaticRiskEvent(19816,"0x0206"));
        // Keys 1564021 and 1564022 share the number 19812 but carry different second values, so
        // they stay two separate entries.
        switchMap.put("1564021",new StaticRiskEvent(19812,"0x0202"));
        switchMap.put("1564022",new StaticRiskEvent(19812,"0x0203"));
        switchMap.put("156401",new StaticRiskEvent(19811,"0x0201"));
        switchMap.put("156404",new StaticRiskEvent(19815,"0x0205"));
        switchMap.put("156403",new StaticRiskEvent(19814,"0x0204"));
        switchMap.put("156409",new StaticRiskEvent(19817,"0x0207"));
        switchMap.put("156601",new StaticRiskEvent(20011,"0x0223"));
        switchMap.put("156602",new StaticRiskEvent(20012,"0x0224"));
        switchMap.put("156603",new StaticRiskEvent(20013,"0x0225"));
        switchMap.put("156604",new StaticRiskEvent(20014,"0x0226"));
        switchMap.put("156605",new StaticRiskEvent(20015,"0x0227"));
        switchMap.put("156606",new StaticRiskEvent(20016,"0x0228"));
        switchMap.put("156607",new StaticRiskEvent(20017,"0x0229")); 
        switchMap.put("156701",new StaticRiskEvent(20111,"0x0230")); 
        switchMap.put("156702",new StaticRiskEvent(20112,"0x0231")); 
        switchMap.put("156703",new StaticRiskEvent(20113,"0x0232")); 
    }

}
