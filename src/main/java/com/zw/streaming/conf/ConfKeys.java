package com.zw.streaming.conf;

/**
 * 配置项的键
 */
public class ConfKeys {

    /**
     * 传给Kafka消费者的配置项
     */
    public static final String[] KAFKA_PROPERTIES = {"bootstrap.servers", "group.id", "auto.offset.reset"};

    private ConfKeys() {
    }
}
