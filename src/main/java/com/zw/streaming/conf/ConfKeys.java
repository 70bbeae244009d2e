/*
 * Holds shared configuration key names and column identifiers as constants. The byte arrays come
 * from getBytes() with the platform default charset; the names are plain ASCII, so they give the
 * same bytes under the usual defaults.
 */
package com.zw.streaming.conf;

/**
 * 配置项的键
 */
public class ConfKeys {

    /**
     * 传给Kafka消费者的配置项
     */
    public static final String[] KAFKA_PROPERTIES = {"bootstrap.servers", "group.id", "auto.offset.reset"};

    /**
     * HBase(Phoenix)表的列族
     */
    public static final byte[] COLUMN_FAMILY = "0".getBytes();

    /**
     * 监控对象名称列
     */
    public static final byte[] COLUMN_MONITOR_NAME = "MONITOR_NAME".getBytes();

    /**
     * 车牌颜色列
     */
    public static final byte[] COLUMN_PLATE_COLOR = "PLATE_COLOR".getBytes();

    /**
     * The class holds only constants and cannot be instantiated.
     */
    private ConfKeys() {
    }
}
