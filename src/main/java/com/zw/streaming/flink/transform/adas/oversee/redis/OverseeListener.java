/*
 * Receives Redis pattern-subscription messages and forwards only those mentioning overseeRisk into
 * the shared queue. It runs on the thread blocked in OverseeSubscriber.subscribe.
 */
package com.zw.streaming.flink.transform.adas.oversee.redis;

import com.zw.streaming.worker.oversee.OverseeQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.JedisPubSub;

/**
 *监听过期key插入队列
 */
public class OverseeListener extends JedisPubSub {

    private static final Logger logger = LoggerFactory.getLogger(OverseeListener.class);

    private OverseeQueue overseeQueue;

    public OverseeListener(OverseeQueue overseeQueue) {
        this.overseeQueue = overseeQueue;
    }

    @Override
    public void onPSubscribe(String pattern, int subscribedChannels) {
        logger.info("onPSubscribe " + pattern + " " + subscribedChannels);

    }

    @Override
    public void onPMessage(String pattern, String channel, String message) {
        // The test is a plain substring match, so any message containing overseeRisk anywhere is
        // queued and every other message is discarded.
        if(message.contains("overseeRisk")){ //如果是督办的风险失效key 添加到队列中
            overseeQueue.put(message);
        }
    }
}
