/*
 * Thread factory that names threads prefix-N, with N counting from 1 for each factory instance;
 * the AtomicInteger keeps the numbers unique when threads are created concurrently.
 */
package com.zw.streaming.flink.threadfactory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按名称前缀给线程命名的线程工厂, 如 adasBolt-1
 */
public class CustomThreadFactory implements ThreadFactory {

    private final String namePrefix;

    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public CustomThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, namePrefix + "-" + threadNumber.getAndIncrement());
    }
}
