/*
 * Immutable Redis key name paired with its database index. The generated equals and hashCode
 * compare both, so the same name in two databases gives two different keys, and instances can
 * serve as map keys.
 */
package com.zw.streaming.redis;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Redis 键: 键名及其所在的库
 */
@EqualsAndHashCode
@ToString
public class RedisKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String key;

    private final int database;

    public RedisKey(String key, int database) {
        this.key = key;
        this.database = database;
    }

    /**
     * 键名
     */
    public String get() {
        return key;
    }

    /**
     * 库索引
     */
    public int database() {
        return database;
    }
}
