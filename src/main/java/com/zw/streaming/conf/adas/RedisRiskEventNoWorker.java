/*
 * Loops until interrupted, taking risk event numbers from RedisRiskEventNoTaskQueue and writing
 * each, as a string, to the single RISK_EVENT_NO key, so each write replaces the last.
 */
package com.zw.streaming.conf.adas;

import com.zw.streaming.redis.RedisHelper;
import com.zw.streaming.redis.RedisKeyEnum;
import com.zw.streaming.utils.adas.RedisRiskEventNoTaskQueue;

/**
 * 生成风险事件编号队列里的任务到redis里
 */
public class RedisRiskEventNoWorker implements Runnable {

	@Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
            	Integer no = RedisRiskEventNoTaskQueue.takeRedisEventNoTask();
            	RedisHelper.setString(RedisKeyEnum.RISK_EVENT_NO.of(), String.valueOf(no));
            } catch (InterruptedException e) {
            	// The caught exception has cleared the interrupt flag, so it is set again before
            	// leaving the loop.
            	Thread.currentThread().interrupt();
            	break;
            }
        }
    }
	
}
