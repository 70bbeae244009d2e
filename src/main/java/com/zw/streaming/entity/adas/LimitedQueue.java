/*
 * LinkedList that drops its oldest entries after each add(E), so at most limit elements remain.
 */
package com.zw.streaming.entity.adas;

import java.util.LinkedList;

/**
 * 限定长度的队列, 超出长度时移除最早加入的元素
 */
public class LimitedQueue<E> extends LinkedList<E> {

    private static final long serialVersionUID = 1L;

    private final int limit;

    public LimitedQueue(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean add(E e) {
        super.add(e);
        // Head removals repeat until the size fits; with limit 3 holding a, b and c, add(d) leaves
        // b, c and d, and a limit of 0 leaves the list empty.
        while (size() > limit) {
            super.remove();
        }
        return true;
    }
}
