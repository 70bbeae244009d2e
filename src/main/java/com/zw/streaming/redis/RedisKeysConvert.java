/*
 * Lets a key template produce a RedisKey by filling getPattern's %s slots through String.format
 * and attaching getDbIndex; passing too few arguments makes String.format throw.
 */
package com.zw.streaming.redis;

/**
 * Redis 键模板: 按模板和参数生成 {@link RedisKey}
 */
public interface RedisKeysConvert {

    /**
     * 键模板, 以 %s 为占位符
     */
    String getPattern();

    /**
     * 库索引
     */
    int getDbIndex();

    /**
     * 用参数填充模板生成键(多余的参数忽略)
     */
    default RedisKey of(Object... args) {
        return new RedisKey(String.format(getPattern(), args), getDbIndex());
    }
}
