/*
 * Defines what a Flink runner must provide: prepare from job parameters, accept tuples through the
 * emit methods, and finish a batch in overBatch. The MySQL, JDBC-batch and alarm hooks default to
 * doing nothing.
 */
package com.zw.streaming.flink.bolt.runner;

import com.zw.util.HbaseHelper;

import java.io.IOException;

import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.utils.ParameterTool;
import org.springframework.jdbc.core.JdbcTemplate;

public interface Runner {

    void prepare(ParameterTool params) throws IOException;

    void emitHbase(Tuple tuple);

    void emitEs(Tuple tuple);

    default void emitMysql(Tuple tuple) {

    }

    void overBatch(HbaseHelper hbaseHelper) throws IOException;

    default void overBatch(JdbcTemplate mysqlTemplate) {

    }

    default void emitAlarm(Tuple input) {

    }

}
