/*
 * Base HBase mapper that holds a table name, a column family and job parameters, and has helpers
 * for adding cells to a Put. Its own rowKey and columns return null, and insert has an empty body.
 * The helpers write into the family set through setColumnFamily, and they skip cells whose value
 * is null.
 */
package com.zw.streaming.flink.mapper;

import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.streaming.hbase.mapper.HBaseMapper;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.hadoop.hbase.client.Put;

/**
 * HBase mapper 抽象类
 */
public class AbstractHBaseMapper implements HBaseMapper {

    protected String tableName;
    private String fieldKey;
    private byte[] columnFamily;
    private ParameterTool params;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public AbstractHBaseMapper(String tableName, ParameterTool params) {
        this.tableName = tableName;
        this.params = params;
    }

    /**
     * This constructor leaves params null.
     */
    public AbstractHBaseMapper(String tableName) {
        this.tableName = tableName;
    }


    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public void setColumnFamily(String columnFamily) {
        // The bytes come from the platform default charset. Until this setter is called, the
        // column family is null.
        this.columnFamily = columnFamily.getBytes();
    }


    @Override
    public byte[] rowKey(Tuple tuple) {
        return null;
    }

    @Override
    public Put columns(Tuple tuple) {
        return null;
    }

    /**
     * 添加一条非空的数据值
     */
    public void addColumn(Put put, String columnName, byte[] columnValue) {
        // Null values and blank column names are skipped without error, so callers can pass
        // optional fields without checking them first.
        if (columnValue == null || StringUtils.isBlank(columnName)) {
            return;
        }

        put.addColumn(columnFamily, columnName.getBytes(), columnValue);
    }

    /**
     * 添加一条非空的数据值
     */
    public void addColumn(Put put, String columnName, long ts, byte[] columnValue) {
        // This overload writes the cell with an explicit timestamp and skips only null values. The
        // name is not checked, so a null name throws NullPointerException at getBytes.
        if (columnValue == null) {
            return;
        }

        put.addColumn(columnFamily, columnName.getBytes(), ts, columnValue);
    }


    public void insert(List<T809AlarmForwardInfo> saveInfo) throws IOException {

    }

}
