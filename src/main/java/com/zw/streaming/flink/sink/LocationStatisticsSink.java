/*
 * Stores batches of HBase Puts grouped by table name. open reads the namespace, which defaults to
 * "default", and the required ZooKeeper quorum, then builds the helper on the "/hbase-unsecure"
 * znode. invoke stores every Put under its map key as the table and flushes once per map.
 */
package com.zw.streaming.flink.sink;

import com.zw.util.HbaseHelper;

import java.util.List;
import java.util.Map;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;
import org.apache.hadoop.hbase.client.Put;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocationStatisticsSink extends RichSinkFunction<Map<String,List<Put>>> {
    private HbaseHelper hbaseHelper;
    private ParameterTool params;
    private Logger log = LoggerFactory.getLogger(LocationStatisticsSink.class);

    public LocationStatisticsSink(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        // A missing key falls back to "default"; a missing quorum makes getRequired throw and the
        // task fails to open.
        String nameSpace = params.get("hbase.name.space", "default");
        log.info("Hbase命令空间:" + nameSpace);
        String zk = params.getRequired("hbase.zookeeper.quorum");
        hbaseHelper = new HbaseHelper(zk, "/hbase-unsecure", nameSpace);
    }

    @Override
    public void invoke(Map<String, List<Put>> out, Context context) throws Exception {
        // A null or empty map returns early, so no flush is issued for it.
        if (out == null || out.size()<= 0) {
            return;
        }
        for (Map.Entry<String, List<Put>> entry : out.entrySet()) {
            for (Put put : entry.getValue()) {
                hbaseHelper.store(entry.getKey(), put);
            }
        }
        // One flush per map, after all tables, rather than one per Put.
        hbaseHelper.flush();
    }

    @Override
    public void close() throws Exception {
        if (hbaseHelper != null) {
            hbaseHelper.close();
        }
    }
}
