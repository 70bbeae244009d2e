package com.zw.streaming.flink.transform.adas.oversee.redis;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OverseeSubscriber {

    private static Logger logger = LoggerFactory.getLogger(OverseeSubscriber.class);

    private OverseeListener overseeListener;

    public OverseeSubscriber(OverseeListener overseeListener) {
        this.overseeListener = overseeListener;
    }

    /**
     * dbIndex selects the Redis database whose notifications are listened to.
     */
    public void subscribe(int dbIndex) {

    }
}
