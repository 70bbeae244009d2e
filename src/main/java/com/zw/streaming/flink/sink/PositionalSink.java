/*
 * Writes lists of (table name, Put) pairs to HBase. open reads the namespace, defaulting to
 * "default", and the required ZooKeeper quorum, and connects on the "/hbase-unsecure" znode. Each
 * invoke stores every Put in its paired table and flushes once for the whole list.
 */
package com.zw.streaming.flink.sink;

import com.zw.util.HbaseHelper;

import java.util.List;

import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;
import org.apache.hadoop.hbase.client.Put;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description: Positional Sink
 */
public class PositionalSink extends RichSinkFunction<List<Tuple2<String, Put>>> {

    /**
     * Kept as a field only for the log line in open; the helper receives it at construction.
     */
    private String nameSpace;
    private HbaseHelper hbaseHelper;
    private ParameterTool params;
    private Logger log = LoggerFactory.getLogger(getClass());

    public PositionalSink(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {

        nameSpace = params.get("hbase.name.space", "default");
        log.info("Hbase命令空间:"+ nameSpace);
        String zk = params.getRequired("hbase.zookeeper.quorum");
        hbaseHelper = new HbaseHelper(zk, "/hbase-unsecure", nameSpace);
    }

    @Override
    public void invoke(List<Tuple2<String, Put>> out, Context context) throws Exception {
        // A null or empty list returns without a flush.
        if (out == null || out.size() <= 0) {
            return;
        }

        for (Tuple2<String, Put> tuple2 : out) {
            hbaseHelper.store(tuple2.f0, tuple2.f1);
        }
        // A single flush covers every Put in the list.
        hbaseHelper.flush();
    }

    @Override
    public void close() throws Exception {

        if (hbaseHelper != null) {
            hbaseHelper.close();
        }
    }
}
