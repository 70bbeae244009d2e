/*
 * Wraps one Kafka producer that sends byte-array values with optional String keys, partitions and
 * timestamps. A caller gets an instance from getInstance and calls one of the init methods to
 * build the producer before sending. The public send overloads fill the missing arguments with
 * null and reach a private method that resends from the send callback when a send fails. flush and
 * close act on the producer only once init has set it, and init registers a shutdown hook that
 * calls close.
 */
package com.zw.util;

import java.util.Properties;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KafkaProducerHelper {
    private String brokerList;
    private int retry=3;
    //初始化属性
    private String acks="all";
    private String producerType="async";
    private int batchSize=1000;

    private int bufferMemory=5*64*1024*1024;

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public String getAcks() {
        return acks;
    }

    public void setAcks(String acks) {
        this.acks = acks;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }


    private KafkaProducerHelper() {
    }

    private KafkaProducer<String, byte[]> kafkaProducer;
    private static Logger log = LoggerFactory.getLogger(KafkaProducerHelper.class);

    /**
     * Builds the producer settings from the broker list, with acks fixed at 1 and String and
     * byte-array serializers, then hands them to init(Properties).
     */
    public void init(String brokerList) {
        Properties props = new Properties();
        props.put("bootstrap.servers", brokerList);
        props.put("producer.type",producerType);

        props.put("acks", "1");
        props.put("send.buffer.bytes",100000000);
        props.put("max.block.ms",100000);
        props.put("metadata.fetch.timeout.ms",100000);

        props.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        props.put("value.serializer", "org.apache.kafka.common.serialization.ByteArraySerializer");
        init(props);
    }

    /**
     * Reads bootstrap.servers back from the given settings and creates the producer. It then adds
     * a JVM shutdown hook so close runs when the application exits, and each call adds another
     * hook.
     */
    public void init(Properties props) {
        this.brokerList = props.getProperty("bootstrap.servers");
        this.kafkaProducer = new KafkaProducer<String, byte[]>(props);
        // 应用退出时，调用此点，触发关闭逻辑
        Runtime.getRuntime().addShutdownHook(new Thread(this::close));
        log.info("success init kafka producer.");
    }

    @SuppressWarnings("unused")
    private static class LazyHandler {
        private static final KafkaProducerHelper instance = new KafkaProducerHelper();
    }

    /**
     * Each call returns a fresh helper with no producer, so init must run on it before any send.
     */
    public static KafkaProducerHelper getInstance() {
        return new KafkaProducerHelper();
    }

    /**
     * A failed send is resent from the callback with the same arguments, at most retry times.
     * If the error keeps happening, the message is dropped after the last attempt.
     */
    private void sendKafkaMessage(String topic, Integer partition, Long timestamp, String key, byte[] value) {
        sendKafkaMessage(topic, partition, timestamp, key, value, 0);
    }

    /**
     * attempt counts the resends already made, and the first call passes 0. With retry 3, a record
     * that keeps failing is sent at attempt 0, 1, 2 and 3, four sends in all, before it is
     * dropped.
     */
    private void sendKafkaMessage(String topic, Integer partition, Long timestamp, String key, byte[] value, int attempt) {
        ProducerRecord<String, byte[]> record = new ProducerRecord<String, byte[]>(topic, partition, timestamp, key, value);
        // send returns without waiting. The callback runs later on the producer's I/O thread, and
        // a non-null exception there marks a failed send.
        kafkaProducer.send(record, (recordMetadata, exception) -> {
            if (null != exception) {
                log.error("kafka发送消息失败。", exception);
                if (attempt < retry) {
                    try {
                        sendKafkaMessage(topic, partition, timestamp, key, value, attempt + 1);
                    } catch (IllegalStateException e) {
                        log.error("kafka生产者已经关闭。", e);
                    }
                }
            }
        });
    }

    public void sendKafkaMessage(String topic, Integer partition, String key, byte[] value) {
        sendKafkaMessage(topic, partition, null, key, value);
    }

    public void sendKafkaMessage(String topic, String key, byte[] value) {
        sendKafkaMessage(topic, null, null, key, value);
    }

    public void sendKafkaMessage(String topic, byte[] value) {
        sendKafkaMessage(topic, null, null, null, value);
    }

    /**
     * 在必要的时候，强制将消息推送broker。
     */
    public void flush() {
        // kafkaProducer is null until init runs, so calling flush before init only logs a warning.
        if (null != kafkaProducer) {
            kafkaProducer.flush();
        } else {
            log.warn("kafka生产者已经关闭。");
        }
    }

    /**
     * 关闭kafka生产者。
     */
    public void close() {
        // Runs when called directly or from the shutdown hook. Before init there is no producer
        // and nothing happens.
        if (null != kafkaProducer) {
            kafkaProducer.close();
            log.info("success close kafka producer.");
        }
    }


}
