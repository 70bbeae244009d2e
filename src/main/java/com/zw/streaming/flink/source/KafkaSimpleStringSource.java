/*
 * Turns a Kafka topic into a Flink stream of strings decoded by NewSimpleStringSchema, using only
 * whitelisted keys from the job parameters as consumer settings. load requires kafka.input.topic,
 * builds the filtered properties, logs both and registers the consumer with the environment. A
 * helper counts a topic's partitions by checking ZooKeeper for the topic and then asking a
 * short-lived producer; it builds its own producer settings and closes each client it opened.
 */
package com.zw.streaming.flink.source;

import com.zw.api.Source;
import com.zw.streaming.conf.ConfKeys;

import java.util.List;
import java.util.Properties;

import kafka.utils.ZkUtils;

import org.apache.commons.collections.CollectionUtils;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStreamSource;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;
import org.apache.flink.streaming.connectors.kafka.FlinkKafkaConsumer010;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.common.security.JaasUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import scala.collection.JavaConversions;

public class KafkaSimpleStringSource implements Source<String> {

    private static Logger log = LoggerFactory.getLogger(KafkaSimpleStringSource.class);

    @Override
    public DataStreamSource<String> load(ParameterTool params, StreamExecutionEnvironment env) {
        // getRequired fails job setup when the topic parameter is absent, before any consumer is
        // created.
        String inputTopic = params.getRequired("kafka.input.topic");
        Properties kafkaProperties = createConsumerProperties(params);
        FlinkKafkaConsumer010<String> kafkaConsumer =
                new FlinkKafkaConsumer010<>(inputTopic, new NewSimpleStringSchema(), kafkaProperties);
        log.info("kafka.input.topic:" + inputTopic);
        log.info("kafka.params:" + kafkaProperties.toString());
        return env.addSource(kafkaConsumer);
    }

    /**
     * flink的实现
     */
    private Properties createConsumerProperties(ParameterTool params) {
        // Only keys in ConfKeys.KAFKA_PROPERTIES that are present get copied, so absent keys are
        // left out rather than stored as null, which Properties would reject.
        Properties properties = new Properties();
        for (String p : ConfKeys.KAFKA_PROPERTIES) {
            if (params.has(p)) {
                properties.put(p, params.get(p));
            }
        }
        return properties;
    }

    /**
     * kafka自身的实现
     */
    private Properties createProducerProperties(ParameterTool params) {
        Properties properties = new Properties();
        // All three keys must be set: params.get returns null for a missing key and Properties
        // throws on a null value.
        properties.put("bootstrap.servers", params.get("bootstrap.servers"));
        properties.put("key.serializer", params.get("key.serializer"));
        properties.put("value.serializer", params.get("value.serializer"));

        return properties;
    }

    private Integer getTopicPartition(ParameterTool params, String inputTopic) {
        Integer partitionNum = null;
        Producer producer = null;
        ZkUtils zkUtils = null;
        Properties kafkaProperties = createProducerProperties(params);
        try {
            // The address is the quorum parameter with port 2181 appended, e.g. zk1 becomes
            // zk1:2181, with 30 second session and connection timeouts.
            zkUtils = ZkUtils.apply(params.get("hbase.zookeeper.quorum") + ":" + 2181
                    , 30000
                    , 30000
                    , JaasUtils.isZkSecurityEnabled());
            List<String> topics = JavaConversions.seqAsJavaList(zkUtils.getAllTopics());
            // When the topic is not listed the method logs and returns null rather than a count.
            if (CollectionUtils.isNotEmpty(topics) && topics.contains(inputTopic)) {
                producer = new KafkaProducer<>(kafkaProperties);
                partitionNum = producer.partitionsFor(inputTopic).size();

            } else {
                log.error(String.format("kafka topic：%s不存在！", inputTopic));
            }
        } finally {
            if (zkUtils != null) {
                zkUtils.close();
            }
            if (producer != null) {
                producer.close();
            }
        }
        return partitionNum;
    }
}
