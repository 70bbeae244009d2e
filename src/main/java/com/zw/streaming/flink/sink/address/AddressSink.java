/*
 * Writes Flink records, each a map from HBase table name to the Put list for that table, into
 * HBase. open builds one HbaseHelper per sink instance from the required ZooKeeper quorum and an
 * optional namespace that defaults to "default". invoke stores every table's puts and then flushes
 * once. close releases the helper only if open created it.
 */
package com.zw.streaming.flink.sink.address;

import com.zw.streaming.conf.DataBaseKeys;
import com.zw.util.HbaseHelper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;
import org.apache.hadoop.hbase.client.Put;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddressSink extends RichSinkFunction<Map<String, List<Put>>> {
    private Logger log = LoggerFactory.getLogger(AddressSink.class);
    private HbaseHelper hbaseHelper;
    private ParameterTool params;

    public AddressSink(ParameterTool params) throws IOException {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        String nameSpace = params.get("hbase.name.space", "default");
        String zk = params.getRequired("hbase.zookeeper.quorum");
        hbaseHelper = new HbaseHelper(zk, "/hbase-unsecure", nameSpace);
    }

    @Override
    public void invoke(Map<String, List<Put>> value, Context context) throws Exception {
        if (value != null) {
            for (Map.Entry<String, List<Put>> entry : value.entrySet()) {
                String tableName = entry.getKey();
                // The positional-info table goes through the three-argument store with a null
                // first argument; every other table uses the two-argument store.
                if (Objects.equals(tableName, DataBaseKeys.POSITIONAL_INFO_TABLE)){
                    hbaseHelper.store(null, tableName, entry.getValue());
                }else {
                    hbaseHelper.store(tableName, entry.getValue());
                }
            }
            // One flush after the loop sends every table's puts from a record together; a null
            // record skips both storing and flushing.
            hbaseHelper.flush();
        }
    }

    @Override
    public void close() throws Exception {
        if (hbaseHelper != null) {
            hbaseHelper.close();
        }
    }
}
