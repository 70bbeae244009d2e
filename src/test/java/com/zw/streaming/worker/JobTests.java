package com.zw.streaming.worker;

import static org.junit.Assert.assertTrue;

import com.zw.core.schedule.Runner;
import com.zw.entity.GraphEntity;
import com.zw.server.StreamingLoadServer;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/**
 * What the job tests share: a graph's jobs started as the program joins them, a producer to their input, the messages
 * of a logger, and waiting for what the jobs write.
 */
public final class JobTests {

    private JobTests() {
    }

    /** Runs the graph's jobs, joined by Runner as StreamingLoadServer does, on a local cluster. */
    public static JobClient start(ParameterTool params, GraphEntity graph, int parallelism, String name)
            throws Exception {
        StreamingLoadServer.params = params;
        StreamingLoadServer.env = StreamExecutionEnvironment.getExecutionEnvironment();
        StreamingLoadServer.env.setParallelism(parallelism);
        Runner.prepareRun(graph);
        return StreamingLoadServer.env.executeAsync(name);
    }

    /** A producer of string records to the broker of the settings. */
    public static KafkaProducer<String, String> producer(ParameterTool params) {
        Properties producerProps = new Properties();
        producerProps.put("bootstrap.servers", params.get("bootstrap.servers"));
        producerProps.put("key.serializer", params.get("key.serializer"));
        producerProps.put("value.serializer", params.get("value.serializer"));
        return new KafkaProducer<>(producerProps);
    }

    /** The messages that the named logger writes from now on. */
    public static List<String> logged(String logger) {
        List<String> messages = new CopyOnWriteArrayList<>();
        Logger.getLogger(logger).addAppender(new AppenderSkeleton() {
            @Override
            protected void append(LoggingEvent event) {
                messages.add(event.getRenderedMessage());
            }

            @Override
            public void close() {
            }

            @Override
            public boolean requiresLayout() {
                return false;
            }
        });
        return messages;
    }

    public interface Check {
        boolean holds() throws Exception;
    }

    /** Waits until the check holds; fails after 150 s. */
    public static void waitFor(Check check) throws Exception {
        long end = System.currentTimeMillis() + 150_000;
        while (!check.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(200);
        }
    }
}
