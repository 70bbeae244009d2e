/*
 * Static unbounded FIFO hand-off of RedisTask objects: RiskCacheData enqueues without waiting, and
 * takeRedisTask blocks until a task is available.
 */
package com.zw.streaming.utils.adas;

import com.zw.streaming.entity.adas.RedisTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RedisTaskQueue {

  private static final BlockingQueue<RedisTask> queue = new LinkedBlockingQueue<>();


  public static void addRedisTask(RedisTask task) {
    queue.add(task);
  }

  public static RedisTask takeRedisTask() throws InterruptedException {
    return queue.take();
  }
}
