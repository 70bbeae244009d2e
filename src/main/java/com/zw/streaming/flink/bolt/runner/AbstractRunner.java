/*
 * Base Runner that keeps an immutable target table name, set at construction; subclasses and
 * callers read it through getTableName.
 */
package com.zw.streaming.flink.bolt.runner;

import java.io.Serializable;

/**
 * Runner 抽象类，持有写入的表名
 */
public abstract class AbstractRunner implements Runner, Serializable {

    private static final long serialVersionUID = 1L;

    private final String tableName;

    public AbstractRunner(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }
}
