/*
 * Process-wide unbounded FIFO queue of Integer values: adding never waits, while taking blocks the
 * caller until a value arrives.
 */
package com.zw.streaming.utils.adas;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 风险事件标识
 */
public class RedisRiskEventNoTaskQueue {

    private static final BlockingQueue<Integer> queue = new LinkedBlockingQueue<>();


    /**
     * The queue rejects a null argument with NullPointerException.
     */
    public static void addRedisEventNoTask(Integer no) {
        queue.add(no);
    }

    public static Integer takeRedisEventNoTask() throws InterruptedException {
        return queue.take();
    }

}
