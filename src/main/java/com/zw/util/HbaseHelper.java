/*
 * Wraps one HBase connection for reads and buffered writes. Puts go into one BufferedMutator per
 * table, created on first use and reused. They are sent when flush or close is called, or when the
 * mutator's own buffer fills. Each read or batch opens a Table and closes it through
 * try-with-resources.
 */
package com.zw.util;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.HBaseConfiguration;
import org.apache.hadoop.hbase.HConstants;
import org.apache.hadoop.hbase.NamespaceDescriptor;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.ConnectionFactory;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.Row;
import org.apache.hadoop.hbase.client.Table;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HBase读写：store先缓存Put，flush时写入；表名属于构造时给的命名空间，ns为null时属于默认命名空间
 */
public class HbaseHelper {
    private static final Logger log = LoggerFactory.getLogger(HbaseHelper.class);

    /**
     * Created in the constructor and released only by close.
     */
    private final Connection connection;
    private final String nameSpace;
    /**
     * Holds pending puts; close flushes and closes every mutator in it, then empties it.
     */
    private final Map<TableName, BufferedMutator> mutators = new HashMap<>();

    /**
     * Table names then resolve to HBase's "default" namespace.
     */
    public HbaseHelper(String zk, String znodeParent) throws IOException {
        this(zk, znodeParent, NamespaceDescriptor.DEFAULT_NAMESPACE_NAME_STR);
    }

    /**
     * The connection is opened eagerly, so an unreachable quorum surfaces here as IOException.
     */
    public HbaseHelper(String zk, String znodeParent, String nameSpace) throws IOException {
        Configuration conf = HBaseConfiguration.create();
        conf.set(HConstants.ZOOKEEPER_QUORUM, zk);
        conf.set(HConstants.ZOOKEEPER_ZNODE_PARENT, znodeParent);
        this.nameSpace = nameSpace;
        this.connection = ConnectionFactory.createConnection(conf);
    }

    public void store(String table, Put put) throws IOException {
        // The put is only buffered, so a following get may not see it until flush.
        mutator(tableName(nameSpace, table)).mutate(put);
    }

    public void store(String table, List<Put> puts) throws IOException {
        store(nameSpace, table, puts);
    }

    public void store(String ns, String table, List<Put> puts) throws IOException {
        // A null ns falls back to the default namespace through tableName.
        mutator(tableName(ns, table)).mutate(puts);
    }

    public void flush() throws IOException {
        for (BufferedMutator mutator : mutators.values()) {
            mutator.flush();
        }
    }

    public void flush(String table) throws IOException {
        // Reaches only the helper's own namespace; puts stored under another ns are flushed only
        // by flush().
        BufferedMutator mutator = mutators.get(tableName(nameSpace, table));
        if (mutator != null) {
            mutator.flush();
        }
    }

    public boolean existGet(String table, Get get) throws IOException {
        try (Table t = connection.getTable(tableName(nameSpace, table))) {
            // Existence is checked on the server without returning cell data.
            return t.exists(get);
        }
    }

    public Result get(String table, Get get) throws IOException {
        try (Table t = connection.getTable(tableName(nameSpace, table))) {
            return t.get(get);
        }
    }

    public Result[] get(String ns, String table, List<Get> gets) throws IOException {
        try (Table t = connection.getTable(tableName(ns, table))) {
            // Results come back in the same order as the gets.
            return t.get(gets);
        }
    }

    public void batch(String table, List<Row> actions, Object[] results) throws IOException, InterruptedException {
        try (Table t = connection.getTable(tableName(nameSpace, table))) {
            // results must be as long as actions; each slot receives that action's outcome.
            t.batch(actions, results);
        }
    }

    public void close() {
        try {
            for (BufferedMutator mutator : mutators.values()) {
                // Closing a BufferedMutator first flushes its pending puts, so close must come
                // before the connection is closed.
                mutator.close();
            }
            mutators.clear();
            connection.close();
        } catch (IOException e) {
            log.error("关闭hbase连接失败", e);
        }
    }

    private BufferedMutator mutator(TableName tableName) throws IOException {
        BufferedMutator mutator = mutators.get(tableName);
        if (mutator == null) {
            // Mutators are created lazily and kept, so later stores to the same table share one
            // buffer.
            mutator = connection.getBufferedMutator(tableName);
            mutators.put(tableName, mutator);
        }
        return mutator;
    }

    private static TableName tableName(String ns, String table) {
        // The ns null check is what makes the three-argument store accept null.
        return TableName.valueOf(ns == null ? NamespaceDescriptor.DEFAULT_NAMESPACE_NAME_STR : ns, table);
    }
}
