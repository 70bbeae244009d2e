/*
 * Buffers newly created risks for an HBase table and for Elasticsearch and writes them in batches.
 * emitHbase turns each tuple into a Put, and emitEs converts the RiskCampaign in field 2 into a
 * RiskEsBean unless its brand is empty. overBatch writes both buffers once the Elasticsearch list
 * reaches a configured count or the configured interval has passed, clears them afterwards, then
 * logs any size mismatch between the two buffers. The clock starts in the constructor, while
 * prepare stores the parameters and creates the lists, so prepare must run before any emit call.
 */
package com.zw.streaming.flink.bolt.runner.impl;

import com.zw.streaming.entity.adas.RiskCampaign;
import com.zw.streaming.entity.adas.RiskEsBean;
import com.zw.streaming.flink.bolt.runner.AbstractRunner;
import com.zw.streaming.flink.mapper.adas.RiskHbaseMapper;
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

public class RiskInsertRunner extends AbstractRunner implements Serializable {

  private static final long serialVersionUID = 1L;
  private static Logger log = LoggerFactory.getLogger(RiskInsertRunner.class);
  /**
   * for hbase put
   */
  private HBaseMapper hbaseMapper;

  /**
   * 风险信息数据
   */
  private List<Put> puts;

  private List<RiskEsBean> addRiskEsList;

  private long refreshTime;
  private ParameterTool params;

  public RiskInsertRunner(String tableName) {
    super(tableName);
    this.hbaseMapper = new RiskHbaseMapper(tableName);
    // Set at construction, not in prepare, so time spent before the first batch counts toward the
    // first interval.
    refreshTime();
    log.info("RiskEventInsertRunner refresh time " + refreshTime);
  }

  private void refreshTime() {
    refreshTime = System.currentTimeMillis();
  }

  @Override
  public void prepare(ParameterTool params) {
    this.params = params;
    init();
  }

  @Override
  public void emitHbase(Tuple tuple) {
    Put put = hbaseMapper.columns(tuple);
    if (put != null) {
      puts.add(put);
    }
  }

  private void init() {
    this.addRiskEsList = new ArrayList<>();
    this.puts = new ArrayList<>();
  }

  @Override
  public void emitEs(Tuple tuple) {
    //@TODO remove hardcode field
    RiskCampaign riskCampaign = (RiskCampaign) tuple.getField(2);
    // 品牌为空时跳过
    if(StringUtils.isEmpty(riskCampaign.getBrand())){
      return;
    }
    addRiskEsList.add(RiskEsBean.translate(riskCampaign));
  }

  @Override
  public void overBatch(HbaseHelper hbaseHelper) throws IOException {
    if (CollectionUtils.isEmpty(addRiskEsList)) {
      return;
    }
    // Thresholds are read on each call with no default, so both keys must be set or parseInt
    // fails. An interval of 5 means 5000 ms.
    int flushIntervalSecs = Integer.parseInt(params.get("es.flush.risk.intervalSec")) * 1000;
    int tupleNumber = Integer.parseInt(params.get("es.flush.risk.number"));
    boolean flag = System.currentTimeMillis() - refreshTime >= flushIntervalSecs ;
      if (addRiskEsList.size() >= tupleNumber || flag) {
        try{
        batchHbase(hbaseHelper);
        ElasticSearchUtil.addRiskBatch(addRiskEsList);
        }finally{
          // Runs even when a write throws, so a failed batch is dropped rather than retried.
          clear();
        }
      }
    // 如果两个的数量不一致 进行记录
        if (puts.size() != addRiskEsList.size()){
          log.info("puts's size:" + puts.size() + " ====== esRiskEvent's size:" + addRiskEsList.size());
          StringJoiner stringJoiner = new StringJoiner(",");
          puts.forEach(o -> stringJoiner.add(UuidUtils.getUUIDStrFromBytes(o.getRow())));
          log.info("puts element" + stringJoiner.toString());
          StringJoiner stringJoiner1 = new StringJoiner(",");
          addRiskEsList.forEach(o -> stringJoiner1.add(o.getRiskId()));
          log.info("esRiskEvent element" + stringJoiner1.toString());

        }
        // Skipped if the writes threw, since the exception leaves the method before this point.
        if(flag){
          refreshTime();
        }
  }

  private void clear(){
    puts.clear();
    addRiskEsList.clear();
  }

  private void batchHbase(HbaseHelper hbaseHelper) throws IOException {
    hbaseHelper.store(getTableName(), puts);
    hbaseHelper.flush(getTableName());
  }
}
