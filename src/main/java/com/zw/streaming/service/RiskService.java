/*
 * Declares the single operation that updates a risk event's supervision status.
 */
package com.zw.streaming.service;

import com.zw.streaming.entity.adas.RiskEsBean;

public interface RiskService {
	/**
	 * 更新风险事件监管状态
	 * @param esBean
	 */
	void updateRiskOverSeeStatus(RiskEsBean esBean);
}
