/*
 * Applies updates of existing risks to HBase and to several Elasticsearch indexes in batches.
 * emitEs only stores each raw tuple and emitHbase does nothing, so all work happens in overBatch
 * once enough tuples or enough time has accumulated. For each buffered tuple it reads the
 * RiskCampaign from field 2, builds a bean for the risk index and loads the stored RiskInfo from
 * HBase. It then derives beans for the risk event and media indexes from Elasticsearch lookups.
 * The collected beans are written to the RISK and RISK_EVENT tables and to three indexes, and all
 * four lists are cleared whatever the outcome; prepare must run first.
 */
package com.zw.streaming.flink.bolt.runner.impl;

import com.google.common.collect.Lists;
import com.zw.streaming.entity.adas.RiskAlarm;
import com.zw.streaming.entity.adas.RiskCampaign;
import com.zw.streaming.entity.adas.RiskEsBean;
import com.zw.streaming.entity.adas.RiskInfo;
import com.zw.streaming.flink.bolt.runner.AbstractRunner;
import com.zw.streaming.flink.mapper.adas.RiskEventHbaseMapper;
import com.zw.streaming.flink.mapper.adas.RiskHbaseMapper;
import com.zw.streaming.utils.adas.ElasticSearchUtil;
import com.zw.util.HbaseHelper;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.utils.ParameterTool;

public class UpdateAdasAlarmRunner extends AbstractRunner implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * 批量更新Hbase risk
   */
  private List<Tuple> tupleBatch;

  /**
   * 批量更新Hbase和Es risk信息
   */
  private List<RiskEsBean> riskEsList;

  /**
   * 批量更新es risk event信息
   */
  private List<RiskEsBean> riskEventEsBeanList;

  /**
   * 批量更新es risk image信息
   */
  private List<RiskEsBean> riskMediaBeanList;

  /**
   * Table names are fixed here, because this runner passes null to the superclass and does not use
   * its own table name.
   */
  private RiskEventHbaseMapper riskEventHbaseMapper = new RiskEventHbaseMapper("RISK_EVENT");

  private RiskHbaseMapper riskHbaseMapper = new RiskHbaseMapper("RISK");

  private ParameterTool params;

  /**
   * 上次刷新的时间
   */
  private long refreshTime;

    public UpdateAdasAlarmRunner() {
        super(null);
    }

  @Override
  public void prepare(ParameterTool params) {
    this.params = params;
    refreshTime();
    //初始化
    init();
  }

  private void refreshTime() {
    refreshTime = System.currentTimeMillis();
  }

  @Override
  public void emitHbase(Tuple tuple) {

  }

  @Override
  public void emitEs(Tuple tuple) {
    tupleBatch.add(tuple);
  }

  private void init() {
    tupleBatch = Lists.newLinkedList();
    riskEsList = Lists.newLinkedList();
    riskEventEsBeanList = Lists.newLinkedList();
    riskMediaBeanList = Lists.newLinkedList();
  }

  @Override
  public void overBatch(HbaseHelper hbaseHelper) {
    if (tupleBatch.isEmpty()) {
      return;
    }

    // Unlike the insert runners, both settings have defaults: 50 tuples and 5 seconds, which
    // becomes 5000 ms.
    int riskUpdateNumber = Integer.parseInt(params.get("tuple.risk.update.number", "50"));
    int flushIntervalSecs =
        Integer.parseInt(params.get("tuple.risk.update.flushIntervalSecs", "5")) * 1000;

    boolean flag = System.currentTimeMillis() - refreshTime >= flushIntervalSecs;
    if (tupleBatch.size() >= riskUpdateNumber || flag) {
      try {
        for (Tuple batch : tupleBatch) {
          //@TODO remove hardcode
          RiskCampaign risk = (RiskCampaign) batch.getField(2);
          riskEsList.add(new RiskEsBean(risk.getRiskId(), Byte.valueOf(risk.getRiskLevel()),
              risk.getGyRiskLevel(), risk.getRiskType(), risk.getDriver(),
              ElasticSearchUtil.RISK_INDEX));

          // One HBase read per buffered tuple. Its status, deal, dealer and driver fields feed
          // every event and media bean built for this risk.
          RiskInfo riskInfo = riskHbaseMapper.getRiskInfoById(risk.getRiskId(), hbaseHelper);

          setRiskEventUpdateInfo(risk, riskInfo, riskEventEsBeanList);
          setRiskMediaUpdateInfo(risk, riskInfo, riskMediaBeanList);
        }
        // Writes run in this order: risk rows in HBase, then event rows, then the risk, media and
        // event indexes. An exception at any step skips the steps after it.
        riskHbaseMapper.updateRisk(riskEsList, hbaseHelper);
        riskEventHbaseMapper.updateRiskEvent(riskEventEsBeanList, hbaseHelper);
        ElasticSearchUtil.updateRiskBatch(riskEsList);
        ElasticSearchUtil.updateRiskMediaBatch(riskMediaBeanList);
        ElasticSearchUtil.updateRiskEventBatch(riskEventEsBeanList);
      } finally {
        // The finally block discards the whole batch even when a write fails, so nothing is
        // retried.
        clear();
      }
    }
    // Reached only when no write threw. A count-triggered batch leaves the clock unchanged.
    if (flag) {
      refreshTime();
    }
  }

  private void clear() {
    riskEsList.clear();
    tupleBatch.clear();
    riskEventEsBeanList.clear();
    riskMediaBeanList.clear();
  }

  private void setRiskEventUpdateInfo(RiskCampaign risk, RiskInfo riskInfo,
                                      List<RiskEsBean> list) {
    // update riskCampaign info
    setUpdateInfo(risk, riskInfo, list, ElasticSearchUtil.RISK_EVENT_INDEX);
    // update related alarm info
    add2List(risk.getRiskAlarmList().stream().map(RiskAlarm::getId).collect(Collectors.toList()),
        riskInfo, list, risk, ElasticSearchUtil.RISK_EVENT_INDEX);
  }

  private void setRiskMediaUpdateInfo(RiskCampaign risk, RiskInfo riskInfo,
                                      List<RiskEsBean> list) {
    setUpdateInfo(risk, riskInfo, list, ElasticSearchUtil.RISK_MEDIA);
  }

  private void setUpdateInfo(RiskCampaign risk, RiskInfo riskInfo, List<RiskEsBean> list,
      String indexName) {
    // Ids come back grouped by risk id, and beans are added only when an entry for this risk
    // exists. A risk with nothing found in the index contributes no beans.
    Map<String, List<String>> map = ElasticSearchUtil.getIndexIdsByRiskIds(
        Collections.singletonList("risk_id"), indexName, "risk_id",
        risk.getRiskId());
    if (map.size() > 0 && map.get(risk.getRiskId()) != null) {
      add2List(map.get(risk.getRiskId()), riskInfo, list, risk, indexName);
    }
  }

  private void add2List(List<String> ids, RiskInfo riskInfo, List<RiskEsBean> list,
                        RiskCampaign risk, String indexName) {
    for (String id : ids) {
      // Driver names stored in HBase take precedence; the campaign's driver is used only when that
      // field is null.
      String driverName = riskInfo.getDriverNames();
      if (driverName == null) {
        driverName = risk.getDriver();
      }
      RiskEsBean riskEsBean = new RiskEsBean(id, Byte.valueOf(risk.getRiskLevel()), riskInfo.getStatus(),
          riskInfo.getDealTime(), riskInfo.getFileTime(), riskInfo.getResult(),
          riskInfo.getVisitTimes(), riskInfo.getDealer(), driverName, riskInfo.getOverseeStatus(),
          risk.getRiskType(), indexName);
      // Handle type is not a constructor argument, so it is set separately on every bean.
      riskEsBean.setHandleType(riskInfo.getHandleType());
      list.add(riskEsBean);
    }
  }
}
