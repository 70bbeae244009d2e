/*
 * Buffers new risk events for an HBase table and for Elasticsearch and writes both in batches.
 * emitHbase maps each tuple to a Put, while emitEs converts the RiskAlarm in field 2 to a
 * RiskEsBean and skips alarms without a risk id. overBatch writes both buffers when the
 * Elasticsearch list reaches a configured count or a configured interval has elapsed. It logs row
 * keys and event ids whenever the two buffers differ in size, and empties them after any write
 * attempt. prepare must be called first, as it stores the parameters and creates the lists.
 */
package com.zw.streaming.flink.bolt.runner.impl;

import com.google.common.collect.Lists;
import com.zw.streaming.entity.adas.RiskAlarm;
import com.zw.streaming.entity.adas.RiskEsBean;
import com.zw.streaming.flink.bolt.runner.AbstractRunner;
import com.zw.streaming.flink.mapper.adas.RiskEventHbaseMapper;
import com.zw.streaming.hbase.mapper.HBaseMapper;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.adas.ElasticSearchUtil;
import com.zw.util.HbaseHelper;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.hadoop.hbase.client.Put;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RiskEventInsertRunner extends AbstractRunner implements Serializable {

  private static final long serialVersionUID = 1L;
  private static Logger log = LoggerFactory.getLogger(RiskEventInsertRunner.class);
  /**
   * for hbase put
   */
  private HBaseMapper hbaseMapper;

  /**
   * 风险信息数据
   */
  private List<Put> puts;

  private List<RiskEsBean> addRiskEventEsList;
  /**
   * Kept so that overBatch re-reads the flush thresholds on every call.
   */
  private ParameterTool params;

  private long refreshTime;

  public RiskEventInsertRunner(String tableName) {
    super(tableName);
    this.hbaseMapper = new RiskEventHbaseMapper(tableName);
  }

  private void refreshTime() {
    refreshTime = System.currentTimeMillis();
  }

  @Override
  public void prepare(ParameterTool params) {
    this.params = params;
    refreshTime();
    //初始化
    init();
    log.info("RiskEventInsertRunner refresh time " + refreshTime);
  }

  @Override
  public void emitHbase(Tuple tuple) {
    Put put = hbaseMapper.columns(tuple);
    if (put != null) {
      puts.add(put);
    }
  }

  private void init() {
    // A linked list; it is only appended to, iterated and cleared.
    this.addRiskEventEsList = Lists.newLinkedList();
    this.puts = new ArrayList<>();
  }

  @Override
  public void emitEs(Tuple tuple) {
    //@TODO remove hardcode field
    RiskAlarm riskAlarm = (RiskAlarm) tuple.getField(2);
    // Such tuples add no bean here. Any Put from emitHbase does not depend on this check, so the
    // two buffer sizes compared in overBatch can differ.
    if (riskAlarm == null || StringUtils.isEmpty(riskAlarm.getRiskId())) {
      return ;
    }
    addRiskEventEsList.add(RiskEsBean.translate(riskAlarm));
  }

  @Override
  public void overBatch(HbaseHelper hbaseHelper) throws IOException {
    if (CollectionUtils.isEmpty(addRiskEventEsList)) {
      return;
    }
    // Neither key has a default and both must be present, because params.get returns null for a
    // missing key and parseInt then throws. The interval is given in seconds, so 3 becomes 3000
    // ms.
    int flushIntervalSecs = Integer.parseInt(params.get("es.flush.risk.event.intervalSec")) * 1000;
    int tupleNumber = Integer.parseInt(params.get("es.flush.risk.event.number"));
    boolean flag = System.currentTimeMillis() - refreshTime >= flushIntervalSecs;
    boolean flush = addRiskEventEsList.size() >= tupleNumber || flag;
    try {
      if (flush) {
        batchHbase(hbaseHelper);
        ElasticSearchUtil.addRiskEventBatch(addRiskEventEsList);
      }
      // 如果两个的数量不一致 进行记录
      if (puts.size() != addRiskEventEsList.size()){
        log.info("puts's size:" + puts.size() + " ====== esRiskEvent's size:" + addRiskEventEsList.size());
        StringJoiner stringJoiner = new StringJoiner(",");
        puts.forEach(o -> stringJoiner.add(UuidUtils.getUUIDStrFromBytes(o.getRow())));
        log.info("puts element" + stringJoiner.toString());
          StringJoiner stringJoiner1 = new StringJoiner(",");
          addRiskEventEsList.forEach(o -> stringJoiner1.add(o.getRiskEventId()));
          log.info("esRiskEvent element" + stringJoiner1.toString());
      }
      // Only the time trigger resets the clock, and only when the writes above did not throw.
      if (flag) {
        refreshTime();
      }
    } finally {
      // Cleared once a batch was written (whether or not the writes succeed); data below the
      // thresholds stays buffered for a later call.
      if (flush) {
        clear();
      }
    }
  }

  /**
   * Tuple批量插入HBase
   * 
   * @param hbaseHelper
   * @throws IOException
   */
  private void batchHbase(HbaseHelper hbaseHelper) throws IOException {
    // Skipping an empty list avoids a store and flush call when the tuples produced only
    // Elasticsearch beans.
    if (puts.isEmpty()) {
      return;
    }
    hbaseHelper.store(getTableName(), puts);
    hbaseHelper.flush(getTableName());
  }

  private void clear(){
    puts.clear();
    addRiskEventEsList.clear();
  }

}
