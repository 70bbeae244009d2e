/*
 * Integration test that pushes three records, one of them empty, to a fresh Kafka topic. It then
 * runs the print graph and waits for the print worker to log those records plus its own sample
 * line. The log capture is registered before the job starts, and the job is always cancelled
 * afterward.
 */
package com.zw.core.schedule;

import static org.junit.Assert.assertTrue;

import com.zw.streaming.worker.JobTests;
import com.zw.util.FileHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.junit.Test;

/**
 * The print graph, joined by FlowChartManage and Runner, against the Kafka broker of services/start.sh.
 */
public class PrintJobTest {

    @Test
    public void printGraphLogsTheTopicsRecordsAndTheUserDefinedRecord() throws Exception {
        // A timestamped topic keeps this run from reading records left by earlier runs.
        String topic = "zw.print.test." + System.currentTimeMillis();
        Map<String, String> settings = new HashMap<>(FileHelper
                .loadPropsFromFile("streamingload.properties", "streamingload-print.properties").toMap());
        // Only the input topic is overridden; every other setting comes from the two properties
        // files.
        settings.put("kafka.input.topic", topic);
        ParameterTool params = ParameterTool.fromMap(settings);

        try (KafkaProducer<String, String> producer = JobTests.producer(params)) {
            for (String value : new String[] {"first record", "second record", ""}) {
                // Blocking on get makes the broker acknowledge each record before the job starts.
                producer.send(new ProducerRecord<>(topic, value)).get();
            }
        }

        // Registering the capture before starting the job means no early print line is missed.
        List<String> printed = JobTests.logged("com.zw.streaming.worker.print.PrintWorker");

        JobClient job = JobTests.start(params, FlowChartManage.join(params.get("data.flow.json.file")), 1, "print");
        try {
            long end = System.currentTimeMillis() + 90_000;
            // Four lines are expected: three records plus the sample line. Polling every 200 ms
            // stops early once all four appear, or gives up after 90 seconds.
            while (System.currentTimeMillis() < end && printed.size() < 4) {
                Thread.sleep(200);
            }
        } finally {
            // Cancelling in finally stops the job even if the wait is interrupted.
            job.cancel().get();
        }
        assertTrue(printed.toString(), printed.contains("first record"));
        assertTrue(printed.toString(), printed.contains("second record"));
        // The empty record must be printed as an empty line, not dropped.
        assertTrue(printed.toString(), printed.contains(""));
        assertTrue(printed.toString(), printed.contains("Sample Data."));
    }
}
