/*
 * Enum of column types whose constants are used by name.
 */
package com.zw.streaming.entity;

/**
 * Phoenix 列类型, 用于 HBase 列值的编码与解码
 */
public enum PhType {
    BIGINT, DOUBLE, FLOAT, INTEGER, SMAILLINT, TINYINT, VARCHAR
}
