/*
 * Shared helpers for the end-to-end job tests: start a graph's jobs on a local Flink environment,
 * make a Kafka producer for their input, capture a logger's messages, read a ZeroMQ socket in the
 * background, and wait until a condition over the jobs' output holds. start changes static state
 * of StreamingLoadServer, so graphs started in the same JVM share those settings.
 */
package com.zw.streaming.worker;

import static org.junit.Assert.assertTrue;

import com.zw.core.schedule.Runner;
import com.zw.entity.GraphEntity;
import com.zw.server.StreamingLoadServer;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

/**
 * What the job tests share: a graph's jobs started as the program joins them, a producer to their input, the messages
 * of a logger, and waiting for what the jobs write.
 */
public final class JobTests {

    /**
     * Only static helpers; no instances.
     */
    private JobTests() {
    }

    /** Runs the graph's jobs, joined by Runner as StreamingLoadServer does, on a local cluster. */
    public static JobClient start(ParameterTool params, GraphEntity graph, int parallelism, String name)
            throws Exception {
        // Overwrites the process-wide static settings and environment; a later start in the same
        // JVM replaces them.
        StreamingLoadServer.params = params;
        StreamingLoadServer.env = StreamExecutionEnvironment.getExecutionEnvironment();
        StreamingLoadServer.env.setParallelism(parallelism);
        Runner.prepareRun(graph);
        // executeAsync returns once the job is submitted; the caller stops it through the returned
        // JobClient.
        return StreamingLoadServer.env.executeAsync(name);
    }

    /** A producer of string records to the broker of the settings. */
    public static KafkaProducer<String, String> producer(ParameterTool params) {
        Properties producerProps = new Properties();
        producerProps.put("bootstrap.servers", params.get("bootstrap.servers"));
        // The serializer class names come from the settings, not from this code.
        producerProps.put("key.serializer", params.get("key.serializer"));
        producerProps.put("value.serializer", params.get("value.serializer"));
        return new KafkaProducer<>(producerProps);
    }

    /** The messages that the named logger writes from now on. */
    public static List<String> logged(String logger) {
        // A copy-on-write list, because logging threads add messages while the test reads the
        // list.
        List<String> messages = new CopyOnWriteArrayList<>();
        // The appender is never removed, so it keeps collecting for as long as the logger lives.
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

    /**
     * Reads the socket on a thread of its own: the first frame of each message here, the rest by the reader. Closing
     * what it gives stops and joins that thread, then closes the context, so that no thread is blocked on the socket
     * while the context closes.
     */
    public static AutoCloseable receive(ZContext zmq, ZMQ.Socket socket, Consumer<ZMQ.Socket> reader) {
        // With a 200 ms timeout, recv returns null often enough for the loop to see the stop flag;
        // without it, join could wait forever.
        socket.setReceiveTimeOut(200);
        AtomicBoolean running = new AtomicBoolean(true);
        Thread receiver = new Thread(() -> {
            while (running.get()) {
                // Only the first frame is taken here; the reader must consume the remaining frames
                // of the message.
                if (socket.recv() != null) {
                    reader.accept(socket);
                }
            }
        });
        // A daemon thread does not keep the JVM alive if the closer is never called.
        receiver.setDaemon(true);
        receiver.start();
        // The order matters: the flag is cleared, the thread is joined, and only then is the
        // context closed.
        return () -> {
            running.set(false);
            receiver.join();
            zmq.close();
        };
    }

    /**
     * A check may throw; waitFor does not catch it, so the exception ends the wait.
     */
    public interface Check {
        boolean holds() throws Exception;
    }

    /** Waits until the check holds; fails after 150 s. */
    public static void waitFor(Check check) throws Exception {
        // Rechecks every 200 ms and fails the test with "timed out" once 150 s have passed without
        // the check holding.
        long end = System.currentTimeMillis() + 150_000;
        while (!check.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(200);
        }
    }
}
