/*
 * Buffers alarm-handling updates for risks and writes them in batches to an HBase table and to
 * Elasticsearch. emitHbase maps each tuple to a Put, and emitEs turns field 2 of each tuple into a
 * RiskEsBean; both only append to in-memory lists. overBatch decides when to write: once the
 * Elasticsearch list reaches the count threshold or the time interval has passed, it stores and
 * flushes the Puts, sends the beans as a batch update, then empties both lists. prepare must run
 * before the emit methods, since it creates the lists.
 */
package com.zw.streaming.flink.bolt.runner.impl;

import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.adas.RiskEsBean;
import com.zw.streaming.flink.bolt.runner.AbstractRunner;
import com.zw.streaming.flink.mapper.oversee.OverseeRiskUpdateMapper;
import com.zw.streaming.hbase.mapper.HBaseMapper;
import com.zw.streaming.utils.adas.ElasticSearchUtil;
import com.zw.util.HbaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.hadoop.hbase.client.Put;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 风险信息入库
 */
public class OverseeRiskRunner extends AbstractRunner {

  private HBaseMapper hbaseMapper;

  /**
   * 存储hbase tuple缓存列表
   */
  private List<Put> puts;

  /**
   批量刷新的数量阈值
   */
  private int tupleNumber = 1000;

  /**
   * Beans built by emitEs. Only this list's size is compared with the count threshold, so Puts
   * buffered without beans never trigger a write on their own.
   */
  private List<RiskEsBean> addRiskEsList;

  /**
   批量刷新的时间间隔
   */
  private int flushIntervalSecs = 10 * 1000;

  /**
   上次刷新的时间
   */
  private long refreshTime;

  private static Logger log = LoggerFactory.getLogger(OverseeRiskRunner.class);

  public OverseeRiskRunner(String tableName) {
    super(tableName);
    this.hbaseMapper = new OverseeRiskUpdateMapper(tableName);
  }

  private void refreshTime() {
    refreshTime = new Date().getTime();
  }

  @Override
  public void prepare(ParameterTool params) throws IOException {
    this.puts = new ArrayList<>();
    this.addRiskEsList = new ArrayList<>();
    // Configured in seconds and stored in milliseconds: the default "5" gives 5000 ms. Together
    // with the default count of 50, this replaces the field initializers.
    this.flushIntervalSecs = 1000
        * Integer.parseInt(params.get("oversee.risk.flush.intervalsec", "5"));
    this.tupleNumber = Integer.parseInt(params.get("oversee.risk.flush.number", "50"));
    this.refreshTime = System.currentTimeMillis();

    log.info("OverseeRiskRunner refresh time " + refreshTime);
  }

  @Override
  public void emitHbase(Tuple tuple) {
    Put put = hbaseMapper.columns(tuple);
    if (put != null) {
      puts.add(put);
    }
  }

  @Override
  public void emitEs(Tuple tuple) {
    //@TODO remove hardcode field
    AlarmHandle alarmHandle = (AlarmHandle) tuple.getField(2);
    RiskEsBean riskEsBean = generateRiskEsBean(alarmHandle);
    addRiskEsList.add(riskEsBean);
  }

  private RiskEsBean generateRiskEsBean(AlarmHandle alarmHandle) {
    // The bean carries only the leading byte, the risk id and the oversee deadline.
    return new RiskEsBean((byte) 1, alarmHandle.getRiskId(), alarmHandle.getOverseeDeadTime());
  }

  @Override
  public void overBatch(HbaseHelper hbaseHelper) throws IOException {
    long start = System.currentTimeMillis();
    if (addRiskEsList == null || addRiskEsList.isEmpty()) {
      return;
    }
    // Measured from refreshTime, which moves only after a time-triggered write succeeds; a
    // count-triggered write leaves the timer running.
    boolean flag = new Date().getTime() - refreshTime >= flushIntervalSecs;
    if (addRiskEsList.size() >= tupleNumber || flag) {
      batchHbase(hbaseHelper);
      ElasticSearchUtil.updateRiskBatch(addRiskEsList);
      long end = System.currentTimeMillis();
      if (end - start > 200l) {
        log.info("oversee risk es insert time: " + (end - start) + "毫秒,存储的数量为："
            + addRiskEsList.size() + " thread " + Thread.currentThread().getName());
      }
      // Reached only if both writes returned. On an exception the lists and refreshTime are kept,
      // so the same data is sent again on the next call.
      puts.clear();
      addRiskEsList.clear();
      if (flag) {
        refreshTime();
      }
    }
  }

  private void batchHbase(HbaseHelper hbaseHelper) throws IOException {
    hbaseHelper.store(getTableName(), puts);
    hbaseHelper.flush(getTableName());
  }
}
