/*
 * Wraps an unbounded LinkedBlockingQueue of strings as a simple hand-off: put appends without a
 * capacity limit and get blocks until a message is available.
 */
package com.zw.streaming.zmq.adas;

import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdasQueue {

    private LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();

    private static Logger logger = LoggerFactory.getLogger(AdasQueue.class);

    public void put(String message) {
        try {
            queue.put(message);
        } catch (InterruptedException e) {
            // An interrupt while putting drops the message and is only logged.
            logger.info("adas报警放入队列失败!", e);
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
