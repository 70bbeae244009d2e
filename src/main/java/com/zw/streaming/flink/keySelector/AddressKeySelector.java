/*
 * Keys address tuples so that each first-field string always maps to one of the precomputed keys,
 * and Flink routes each of those keys to a different subtask.
 */
package com.zw.streaming.flink.keySelector;

import com.zw.streaming.entity.address.AddressInfo;

import java.util.List;

import org.apache.flink.api.java.functions.KeySelector;
import org.apache.flink.api.java.tuple.Tuple2;

/**
 * 构建流数据hash key类
 */
public class AddressKeySelector implements KeySelector<Tuple2<String, AddressInfo>, String> {
    private int parallelism;
    private List<String> prepareKeys;


    public AddressKeySelector(int parallelism) {
        this.parallelism = parallelism;
        // Example: a hash of -7 with parallelism 4 gives a remainder of -3, whose absolute value 3
        // picks the fourth key. Parallelism must be positive.
        prepareKeys = KeySelectorUtil.initPrepareKyes(parallelism);
    }

    /**
     * 构建流数据hash key
     */
    @Override
    public String getKey(Tuple2<String, AddressInfo> value) throws Exception {
        // 根据并行度使用key
        return prepareKeys.get(Math.abs(value.f0.hashCode() % parallelism));
    }
}
