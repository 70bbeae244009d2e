/*
 * Kafka value schema that decodes bytes to a string through SimpleStringSchema, but returns null
 * for a null message instead of calling the parent.
 */
package com.zw.streaming.flink.source;

import org.apache.flink.api.common.serialization.SimpleStringSchema;

/**
 * UTF-8字符串反序列化；没有值的消息（null）返回null，由Kafka消费者跳过
 */
public class NewSimpleStringSchema extends SimpleStringSchema {

    @Override
    public String deserialize(byte[] message) {
        return message == null ? null : super.deserialize(message);
    }
}
