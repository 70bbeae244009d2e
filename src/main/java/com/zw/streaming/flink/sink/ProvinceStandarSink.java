/*
 * Sends lists of T809SendInfo messages to Kafka. open reads the required base topic and broker
 * list and initialises the helper returned by KafkaProducerHelper.getInstance. invoke sends each
 * message to a topic named after its plate and flushes once per list.
 */
package com.zw.streaming.flink.sink;

import com.zw.entity.t809.T809SendInfo;
import com.zw.util.KafkaProducerHelper;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;

public class ProvinceStandarSink extends RichSinkFunction<List<T809SendInfo>> {

    private ParameterTool params;
    private String outputTopic;
    private KafkaProducerHelper kafkaProducerHelper;

    public ProvinceStandarSink(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {

        outputTopic = params.getRequired("t809.output.topic");
        String brokerList = params.getRequired("bootstrap.servers");

        kafkaProducerHelper = KafkaProducerHelper.getInstance();
        kafkaProducerHelper.init(brokerList);
    }

    @Override
    public void invoke(List<T809SendInfo> out, Context context) throws Exception {

        // Null or empty lists are skipped through CollectionUtils.isEmpty.
        if (CollectionUtils.isEmpty(out)) {
            return;
        }

        for (T809SendInfo value : out) {
            // The topic is the base plus "-" and the plate id, e.g. base "t809" and plate "12"
            // give "t809-12"; getBytes uses the platform default charset.
            kafkaProducerHelper.sendKafkaMessage(outputTopic + "-" + value.getPlateId(), value.getSendMessage().getBytes());
        }

        // Flushed once per list, after all its messages are sent.
        kafkaProducerHelper.flush();
    }

}
