/*
 * Returns the entries whose keys contain a substring (plain `contains`, not a pattern) in a new
 * HashMap. A null map or a blank search string gives an empty result, and blank keys are skipped.
 */
package com.zw.streaming.utils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>HashMap工具类</p>
 */
public class MapUtils {


    /**
     * 在hashMap中根据key模糊查询value
     * @param map 集合
     * @param fuzzyKey 模糊key
     * @return 值
     */
    public static <T> Map<String, T> getValuesByFuzzySearch(Map<String, T> map, String fuzzyKey){
        Map<String, T> results = new HashMap<>();

        if(map != null && StringUtils.isNotBlank(fuzzyKey)){
            for(Map.Entry<String, T> entry: map.entrySet()){
                String key = entry.getKey();
                if(StringUtils.isBlank(key)){
                    continue;
                }
                if(key.contains(fuzzyKey)){
                    results.put(entry.getKey(), entry.getValue());
                }
            }
        }

        return results;
    }
}
