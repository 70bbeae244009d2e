/*
 * Returns the same constant key for every string, so the whole stream is computed in one partition
 * and group.
 */
package com.zw.streaming.flink.keySelector;

import org.apache.flink.api.java.functions.KeySelector;

/**
 * 所有数据都放到一个 分区/组内计算。
 */
public class SingleKeySelector implements KeySelector<String, String> {

    @Override
    public String getKey(String value) throws Exception {
        return "";
    }

}
