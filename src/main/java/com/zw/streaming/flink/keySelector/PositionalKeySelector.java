/*
 * Groups record-entity tuples by hashing their first-field string onto one of the precomputed
 * keys, so the same string always reaches the same subtask and the load spreads by hash.
 */
package com.zw.streaming.flink.keySelector;

import com.zw.streaming.entity.F3.message.RecordEntity;

import java.util.List;

import org.apache.flink.api.java.functions.KeySelector;
import org.apache.flink.api.java.tuple.Tuple2;

/**
 * 构建信息分组key类
 */
public class PositionalKeySelector implements KeySelector<Tuple2<String, RecordEntity>, String> {
    private int parallelism;
    private List<String> prepareKeys;


    public PositionalKeySelector(int parallelism) {
        this.parallelism = parallelism;
        prepareKeys = KeySelectorUtil.initPrepareKyes(parallelism);
    }

	@Override
	public String getKey(Tuple2<String, RecordEntity> value) throws Exception {
        // The remainder lies strictly between -parallelism and parallelism, so its absolute value
        // is always a valid index when parallelism is positive.
        return prepareKeys.get(Math.abs(value.f0.hashCode() % parallelism));
	}

}
