/*
 * Holds one OverseeListener and attaches it to Redis expiry notifications. subscribe blocks its
 * thread until unsubscribe is called from another thread. When it returns, try-with-resources
 * closes the Jedis connection.
 */
package com.zw.streaming.flink.transform.adas.oversee.redis;

import com.zw.streaming.redis.RedisClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;

public class OverseeSubscriber {

    private static Logger logger = LoggerFactory.getLogger(OverseeSubscriber.class);

    private OverseeListener overseeListener;

    public OverseeSubscriber(OverseeListener overseeListener) {
        this.overseeListener = overseeListener;
    }

    public void subscribe(int dbIndex) {
        // 订阅该库的key过期事件（需开启redis键空间通知Ex），阻塞直到退订
        try (Jedis jedis = RedisClient.getJedis(dbIndex)) {
            // For dbIndex 11 the pattern is "__key*@11__:expired", which matches both the keyspace
            // and the keyevent expiry channels of that database.
            jedis.psubscribe(overseeListener, "__key*@" + dbIndex + "__:expired");
        }
    }

    /**
     * Ends the subscription, so that subscribe returns and gives its connection back.
     */
    public void unsubscribe() {
        // The guard skips punsubscribe when no subscription is active, e.g. when close runs before
        // the subscribe thread has connected.
        if (overseeListener.isSubscribed()) {
            overseeListener.punsubscribe();
        }
    }
}
