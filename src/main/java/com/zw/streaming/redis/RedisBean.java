/*
 * Holder for one Redis hash write, built through the all-arguments constructor in key, field,
 * data, db order.
 */
package com.zw.streaming.redis;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Redis hash 字段写入项: 键、字段、值及所在库
 */
@AllArgsConstructor
public class RedisBean {

    @Getter
    private String key;

    @Getter
    private String feild;

    @Getter
    private String data;

    private int db;
}
