/*
 * Contract for adding protocol-specific entries into a shared map of StaticRiskEvent.
 */
package com.zw.streaming.utils.adas;

import com.zw.streaming.entity.adas.StaticRiskEvent;

import java.util.Map;

public interface ProtocolTypeSwitch {
  void add(Map<String, StaticRiskEvent> switchMap);
}
