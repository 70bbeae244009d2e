/*
 * Unbounded blocking FIFO of oversight messages: put appends, get waits until a message is
 * available, and clear drops everything still pending.
 */
package com.zw.streaming.worker.oversee;

import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 督办队列
 */
public class OverseeQueue {

    /**
     * 队列
     */
    private LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();

    /**
     * 日志
     */
    private static Logger logger = LoggerFactory.getLogger(OverseeQueue.class);

    public void put(String message) {
        try {
            queue.put(message);
        } catch (InterruptedException e) {
            logger.info("督办报警放入队列失败!", e);
        }
    }

    public String get() throws InterruptedException {
        return queue.take();
    }

    public void clear() {
        if (queue != null) {
            queue.clear();
        }
    }
}
