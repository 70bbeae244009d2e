package com.zw.streaming.hbase.mapper;

import java.io.Serializable;

import org.apache.flink.api.java.tuple.Tuple;
import org.apache.hadoop.hbase.client.Put;

/**
 * 元组到HBase行的映射
 */
public interface HBaseMapper extends Serializable {

    /**
     * 元组的rowKey
     */
    byte[] rowKey(Tuple tuple);

    /**
     * 元组转换成的Put，不需写入时为null
     */
    Put columns(Tuple tuple);
}
