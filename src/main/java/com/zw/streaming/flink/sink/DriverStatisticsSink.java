/*
 * Writes lists of ready-made HBase Puts to the DRIVER_STATISTICS table. open builds one
 * HbaseHelper per parallel instance from the job parameters. invoke stores every Put of a list and
 * then flushes once, and close releases the helper.
 */
package com.zw.streaming.flink.sink;

import com.zw.util.HbaseHelper;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;
import org.apache.hadoop.hbase.client.Put;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 司机统计数据写入
 */
public class DriverStatisticsSink extends RichSinkFunction<List<Put>> {
    private Logger log = LoggerFactory.getLogger(DriverStatisticsSink.class);
    private HbaseHelper hbaseHelper;
    private ParameterTool params;
    private static final String TABLE_NAME = "DRIVER_STATISTICS";

    public DriverStatisticsSink(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        // The namespace falls back to "default" when the parameter is absent.
        String nameSpace = params.get("hbase.name.space", "default");
        log.info("Hbase命令空间:" + nameSpace);
        // getRequired throws when the ZooKeeper quorum parameter is absent, so the task fails in
        // open before any writes.
        String zk = params.getRequired("hbase.zookeeper.quorum");
        hbaseHelper = new HbaseHelper(zk, "/hbase-unsecure", nameSpace);
    }

    @Override
    public void invoke(List<Put> out, Context context) throws Exception {
        // A null or empty list is skipped without a flush, so nothing reaches HBase for it.
        if(CollectionUtils.isNotEmpty(out)){
            for(Put put : out){
                hbaseHelper.store(TABLE_NAME,put);
            }
            hbaseHelper.flush();
        }
    }

    @Override
    public void close() throws Exception {
        // The helper stays null if open did not get as far as creating it, so close skips it
        // instead of failing.
        if(hbaseHelper!=null){
            hbaseHelper.close();
        }
    }
}
