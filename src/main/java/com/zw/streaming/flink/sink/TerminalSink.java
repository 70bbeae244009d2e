/*
 * Writes lists of HBase Puts into the fixed ALARM_HANDLE table. open requires the ZooKeeper quorum
 * and builds the helper on the "/hbase-unsecure" znode without passing a namespace, unlike the
 * positional and location sinks. invoke stores each Put and flushes once per list; close releases
 * the helper.
 */
package com.zw.streaming.flink.sink;

import com.zw.util.HbaseHelper;

import java.util.List;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;
import org.apache.hadoop.hbase.client.Put;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description: 车辆报警sink
 */
public class TerminalSink extends RichSinkFunction<List<Put>> {

    private HbaseHelper hbaseHelper;
    private ParameterTool params;

    /** Sink表 */
    private static final String ALARM_HANDLE = "ALARM_HANDLE";

    private Logger log = LoggerFactory.getLogger(getClass());

    public TerminalSink(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {

        String zk = params.getRequired("hbase.zookeeper.quorum");
        // The two-argument constructor takes no namespace, so this sink does not read
        // hbase.name.space.
        hbaseHelper = new HbaseHelper(zk, "/hbase-unsecure");
    }

    @Override
    public void invoke(List<Put> out, Context context) throws Exception {
        // A null or empty list returns without a flush.
        if (out == null || out.size() == 0) {
            return;
        }

        for (Put put : out) {
            hbaseHelper.store(ALARM_HANDLE, put);
        }
        // One flush per list, after every Put has been stored.
        hbaseHelper.flush();
    }

    @Override
    public void close() throws Exception {

        if (null != hbaseHelper) {
            hbaseHelper.close();
        }
    }
}
