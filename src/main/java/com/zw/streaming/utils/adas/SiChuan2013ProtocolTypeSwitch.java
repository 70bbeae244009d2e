/*
 * Registers a fixed table of lookup entries into a caller-supplied map, binding each numeric
 * string key to a StaticRiskEvent made from an int code and a hex-style string code. The method
 * only writes with put, so the map passed in is changed in place and any entry already stored
 * under one of these keys is replaced.
 */
package com.zw.streaming.utils.adas;

import com.zw.streaming.entity.adas.StaticRiskEvent;

import java.util.Map;

public class SiChuan2013ProtocolTypeSwitch implements ProtocolTypeSwitch {

    /**
     * The map must be non-null and writable; nothing is read from it and nothing is returned.
     */
    @Override
    public void add(Map<String, StaticRiskEvent> switchMap) {
        //DSM相关
        switchMap.put("126401", new StaticRiskEvent(0x4D63, "0x0201"));
        switchMap.put("126402", new StaticRiskEvent(0x4D64, "0x0234"));
        // The seven-digit keys 1264021 and 1264022 carry the same int and string codes as 126402,
        // so all three keys resolve to equal values.
        switchMap.put("1264021", new StaticRiskEvent(0x4D64, "0x0234"));
        switchMap.put("1264022", new StaticRiskEvent(0x4D64, "0x0234"));
        switchMap.put("126403", new StaticRiskEvent(0x4D66, "0x0204"));
        switchMap.put("126404", new StaticRiskEvent(0x4D67, "0x0205"));
        switchMap.put("126405", new StaticRiskEvent(0x4D68, "0x0206"));
        switchMap.put("126409", new StaticRiskEvent(0x4D69, "0x0207"));
        // Unlike the 126402 variants, keys 1264081 to 1264083 each get their own code pair, from
        // 0x4D6A with 0x0208 through 0x4D6C with 0x0210.
        switchMap.put("1264081", new StaticRiskEvent(0x4D6A, "0x0208"));
        switchMap.put("1264082", new StaticRiskEvent(0x4D6B, "0x0209"));
        switchMap.put("1264083", new StaticRiskEvent(0x4D6C, "0x0210"));
        switchMap.put("126519", new StaticRiskEvent(0x4D6D, "0x0211"));
        //驾驶证
        switchMap.put("126508", new StaticRiskEvent(0x4DC9, "0x0214"));
        switchMap.put("126503", new StaticRiskEvent(0x4DCA, "0x0215"));
        switchMap.put("126502", new StaticRiskEvent(0x4DCB, "0x0216"));
        switchMap.put("126510", new StaticRiskEvent(0x4DCC, "0x0217"));
        //VSM
        switchMap.put("126517", new StaticRiskEvent(0x4DD0, "0x0221"));
        switchMap.put("126514", new StaticRiskEvent(0x4DD1, "0x0222"));
        switchMap.put("126601", new StaticRiskEvent(0x4E2B, "0x0223"));
        switchMap.put("126602", new StaticRiskEvent(0x4E2C, "0x0224"));
        switchMap.put("126603", new StaticRiskEvent(0x4E2D, "0x0225"));
        switchMap.put("126604", new StaticRiskEvent(0x4E2E, "0x0226"));
        switchMap.put("126605", new StaticRiskEvent(0x4E2F, "0x0227"));
        switchMap.put("126606", new StaticRiskEvent(0x4E30, "0x0228"));
        switchMap.put("126607", new StaticRiskEvent(0x4E31, "0x0229"));
        switchMap.put("126701", new StaticRiskEvent(0x4E8F, "0x0230"));
        switchMap.put("126702", new StaticRiskEvent(0x4E90, "0x0231"));
        switchMap.put("126703", new StaticRiskEvent(0x4E91, "0x0232"));
    }
}
