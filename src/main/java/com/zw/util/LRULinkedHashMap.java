/*
 * Implements a bounded map that, once past its capacity, drops the entry used least recently.
 */
package com.zw.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按访问顺序淘汰的定长缓存: 超过容量时移除最久未访问的元素
 */
public class LRULinkedHashMap<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = 1L;

    private final int maxCapacity;

    public LRULinkedHashMap(int maxCapacity) {
        // Passing true for access order makes get move an entry to the tail, so the eldest entry
        // is the one used least recently.
        super(16, 0.75f, true);
        this.maxCapacity = maxCapacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Checked after each insert. With capacity 2, putting a and b, reading a, then putting c
        // evicts b.
        return size() > maxCapacity;
    }
}
