/*
 * Declares two batch updates of risk oversee status, each taking a list of RiskEsBean.
 */
package com.zw.streaming.dao;

import com.zw.streaming.entity.adas.RiskEsBean;

import java.util.List;

public interface RiskDao {

    /**
     * 根据事件ID更新风险事件布控状态为已监控
     *
     * @param list
     */
    void updateRiskOverSeeStatus(final List<RiskEsBean> list);

    /**
     * 更新风险事件表目状态为布控
     *
     * @param list
     */
    void updateRiskEventOverSeeStatus(final List<RiskEsBean> list);

}
