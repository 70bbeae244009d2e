/*
 * Finds one string key per downstream subtask. It tries "0", "1", "2" and so on, asks Flink's
 * key-group assignment which subtask each string would reach, and keeps the first string found for
 * each subtask.
 */
package com.zw.streaming.flink.keySelector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.flink.runtime.state.KeyGroupRangeAssignment;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * KeySelector 分发key 工具类
 */
public class KeySelectorUtil {
    private static Logger log = LoggerFactory.getLogger(KeySelectorUtil.class);

    /**
     * 自定义输出 parallelism 个数的  key,  保证使用此keys群发的结果是平均分布的。
     */
    public static List<String> initPrepareKyes(int parallelism) {
        List<String> prepareKeys = new ArrayList<>();
        Set<Integer> unRepeatHashKey = new HashSet<>();
        for (int i = 0; i < Integer.MAX_VALUE; i++) {
            // 准备使用的key
            String prepareKey = i + "";
            log.info("尝试判断" + prepareKey + "是否符合要求。");
            // This matches runtime routing only while the job's max parallelism equals the default
            // lower bound used here. Keys are kept in the order they are found, not in subtask
            // order.
            Integer key = KeyGroupRangeAssignment.assignKeyToParallelOperator(prepareKey, KeyGroupRangeAssignment.DEFAULT_LOWER_BOUND_MAX_PARALLELISM, parallelism);
            if (!unRepeatHashKey.contains(key)) {
                unRepeatHashKey.add(key);
                prepareKeys.add(prepareKey);
                log.info("key：" + prepareKey + "符合要求，目前还需" + (parallelism - prepareKeys.size()) + "个key。");
            }

            // The loop stops once a key has been found for every subtask, so for positive
            // parallelism the list length equals parallelism.
            if (prepareKeys.size() >= parallelism) {
                break;
            }
        }
        return prepareKeys;
    }
}
