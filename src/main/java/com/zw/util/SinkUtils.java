/*
 * Builds a Flink JDBC append sink builder from the mysqlDataSource settings in the job parameters.
 * The query and parameter types are not set here.
 */
package com.zw.util;

import org.apache.flink.api.java.io.jdbc.JDBCAppendTableSink;
import org.apache.flink.api.java.io.jdbc.JDBCAppendTableSinkBuilder;
import org.apache.flink.api.java.utils.ParameterTool;

public class SinkUtils {

    public static JDBCAppendTableSinkBuilder getJdbcAppendTableSinkBuilder(ParameterTool params) {
        // Batch size is 1 when runtime.isDevOrTest is true, so each row is written at once.
        // Otherwise it is mysqlDataSource.batchSize, or 200 if that is absent.
        return JDBCAppendTableSink.builder()
                .setDrivername(params.get("mysqlDataSource.driverClassName"))
                .setDBUrl(params.get("mysqlDataSource.url"))
                .setUsername(params.get("mysqlDataSource.username"))
                .setPassword(params.get("mysqlDataSource.password"))
                .setBatchSize(params.getBoolean("runtime.isDevOrTest",false)?1:params.getInt("mysqlDataSource.batchSize",200));
    }

}
