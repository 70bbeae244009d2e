/*
 * Implements ProtocolTypeSwitch by writing fixed code-to-StaticRiskEvent entries into a map the
 * caller supplies and owns. Each put replaces any existing entry with the same key, so the result
 * depends on the order in which the caller applies switches.
 */
package com.zw.streaming.utils.adas;

import com.zw.streaming.entity.adas.StaticRiskEvent;

import java.util.Map;

/**
 * @ClassName GuangXiProtocolTypeSwitch
 * @Description 广西
 */
public class GuangXiProtocolTypeSwitch implements ProtocolTypeSwitch
{
	@Override
	public void add(Map<String, StaticRiskEvent> switchMap)
	{
		// Each key maps to a new StaticRiskEvent built from an integer and a hex-style code
		// string, so no two keys share an instance.
		switchMap.put("146401",new StaticRiskEvent(19811,"0x0201"));
		switchMap.put("146402",new StaticRiskEvent(19812, "0x0234"));
		// Keys 146402, 1464021 and 1464022 all carry the same pair, 19812 and "0x0234", but as
		// separate objects.
		switchMap.put("1464021",new StaticRiskEvent(19812, "0x0234"));
		switchMap.put("1464022",new StaticRiskEvent(19812, "0x0234"));
		switchMap.put("146403",new StaticRiskEvent(19814, "0x0204"));
		switchMap.put("146404",new StaticRiskEvent(19815, "0x0205"));
		switchMap.put("146405",new StaticRiskEvent(19816, "0x0206"));
		switchMap.put("146409",new StaticRiskEvent(19817, "0x0207"));
		// The seven-digit keys 1464081 to 1464083 each get their own pair, unlike the 146402
		// group.
		switchMap.put("1464081",new StaticRiskEvent(19818, "0x0208"));
		switchMap.put("1464082",new StaticRiskEvent(19819, "0x0209"));
		switchMap.put("1464083",new StaticRiskEvent(19820, "0x0210"));
		switchMap.put("146410",new StaticRiskEvent(19821, "0x0211"));
		// The 1465xx keys are not in numeric order, and each is paired with its own integer and
		// code.
		switchMap.put("146508",new StaticRiskEvent(19913, "0x0214"));
		switchMap.put("146503",new StaticRiskEvent(19914, "0x0215"));
		switchMap.put("146502",new StaticRiskEvent(19915, "0x0216"));
		switchMap.put("146510",new StaticRiskEvent(19916, "0x0217"));
		switchMap.put("146517",new StaticRiskEvent(19920, "0x0221"));
		switchMap.put("146514",new StaticRiskEvent(19921, "0x0222"));
		// The 1466xx and 1467xx keys follow in sequence, with integers rising by one alongside
		// their codes.
		switchMap.put("146601",new StaticRiskEvent(20011, "0x0223"));
		switchMap.put("146602",new StaticRiskEvent(20012, "0x0224"));
		switchMap.put("146603",new StaticRiskEvent(20013, "0x0225"));
		switchMap.put("146604",new StaticRiskEvent(20014, "0x0226"));
		switchMap.put("146605",new StaticRiskEvent(20015, "0x0227"));
		switchMap.put("146606",new StaticRiskEvent(20016, "0x0228"));
		switchMap.put("146607",new StaticRiskEvent(20017, "0x0229"));
		switchMap.put("146701",new StaticRiskEvent(20111, "0x0230"));
		switchMap.put("146702",new StaticRiskEvent(20112, "0x0231"));
		switchMap.put("146703",new StaticRiskEvent(20113, "0x0232"));
	}
}
