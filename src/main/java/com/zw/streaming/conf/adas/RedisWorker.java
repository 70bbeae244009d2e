/*
 * Loops until interrupted, taking RedisTask items from RedisTaskQueue and writing each key and
 * value to Redis.
 */
package com.zw.streaming.conf.adas;

import com.zw.streaming.entity.adas.RedisTask;
import com.zw.streaming.redis.RedisHelper;
import com.zw.streaming.utils.adas.RedisTaskQueue;

/**
 * 处理队列里的任务到redis里
 */
public class RedisWorker implements Runnable {

	@Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                RedisTask task = RedisTaskQueue.takeRedisTask();
                // A positive expire stores the value with that expiry; zero or a negative value
                // stores it with no expiry, e.g. expire 0 goes to setString.
                if (task.getExpire() > 0) {
                	RedisHelper.setStringAndExpire(task.getKey(), task.getValue(), task.getExpire());
                } else {
                	RedisHelper.setString(task.getKey(), task.getValue());
                }
            } catch (InterruptedException e) {
            	Thread.currentThread().interrupt();
            	break;
            }
        }
    }
	
}
