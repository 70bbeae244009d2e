package com.zw.core.schedule;

import static org.junit.Assert.assertTrue;

import com.zw.server.StreamingLoadServer;
import com.zw.util.FileHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

/**
 * The print graph, joined by FlowChartManage and Runner, against the Kafka broker of services/start.sh.
 */
public class PrintJobTest {

    @Test
    public void printGraphLogsTheTopicsRecordsAndTheUserDefinedRecord() throws Exception {
        String topic = "zw.print.test." + System.currentTimeMillis();
        Map<String, String> settings = new HashMap<>(FileHelper
                .loadPropsFromFile("streamingload.properties", "streamingload-print.properties").toMap());
        settings.put("kafka.input.topic", topic);
        ParameterTool params = ParameterTool.fromMap(settings);

        Properties producerProps = new Properties();
        producerProps.put("bootstrap.servers", params.get("bootstrap.servers"));
        producerProps.put("key.serializer", params.get("key.serializer"));
        producerProps.put("value.serializer", params.get("value.serializer"));
        try (KafkaProducer<String, String> producer = new KafkaProducer<>(producerProps)) {
            for (String value : new String[] {"first record", "second record", ""}) {
                producer.send(new ProducerRecord<>(topic, value)).get();
            }
        }

        List<String> printed = new CopyOnWriteArrayList<>();
        Logger.getLogger("com.zw.streaming.worker.print.PrintWorker").addAppender(new AppenderSkeleton() {
            @Override
            protected void append(LoggingEvent event) {
                printed.add(event.getRenderedMessage());
            }

            @Override
            public void close() {
            }

            @Override
            public boolean requiresLayout() {
                return false;
            }
        });

        StreamingLoadServer.params = params;
        StreamingLoadServer.env = StreamExecutionEnvironment.getExecutionEnvironment();
        StreamingLoadServer.env.setParallelism(1);
        Runner.prepareRun(FlowChartManage.join(params.get("data.flow.json.file")));
        JobClient job = StreamingLoadServer.env.executeAsync("print");
        try {
            long end = System.currentTimeMillis() + 90_000;
            while (System.currentTimeMillis() < end && printed.size() < 4) {
                Thread.sleep(200);
            }
        } finally {
            job.cancel().get();
        }
        assertTrue(printed.toString(), printed.contains("first record"));
        assertTrue(printed.toString(), printed.contains("second record"));
        assertTrue(printed.toString(), printed.contains(""));
        assertTrue(printed.toString(), printed.contains("Sample Data."));
    }
}
