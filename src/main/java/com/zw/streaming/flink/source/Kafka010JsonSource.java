/*
 * Builds a Flink stream from a Kafka topic read with the 0.10 consumer, turning each record into a
 * JSON tree node; the topic name and every Kafka client setting come from the job parameters.
 */
package com.zw.streaming.flink.source;

import com.zw.api.Source;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStreamSource;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;
import org.apache.flink.streaming.connectors.kafka.FlinkKafkaConsumer010;
import org.apache.flink.streaming.util.serialization.JSONKeyValueDeserializationSchema;

public class Kafka010JsonSource<ObjectNode> implements Source {

    @Override
    public DataStreamSource load(ParameterTool params, StreamExecutionEnvironment env) {
        return loadKafkaSource(params,env);
    }

    private DataStreamSource<ObjectNode> loadKafkaSource(ParameterTool params, StreamExecutionEnvironment env) {
        // Passing true adds the record's offset, partition and topic as metadata beside key and
        // value; the whole parameter set, unfiltered, becomes the consumer properties.
        FlinkKafkaConsumer010 kafkaConsumer = new FlinkKafkaConsumer010<>(
                params.getRequired("kafka.input.topic"),
                new JSONKeyValueDeserializationSchema(true),
                params.getProperties());
        return env.addSource(kafkaConsumer);
    }
}
