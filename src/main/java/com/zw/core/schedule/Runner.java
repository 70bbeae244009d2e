/*
 * Turns each enabled job of a parsed graph into a chain of stages that are created by reflection
 * from class names. For each job, in list order, the source adds its input to
 * StreamingLoadServer.env, and each transform replaces the stream with its output. Every worker
 * then receives the final stream. StreamingLoadServer.params and env must be set before
 * prepareRun, and prepareRun itself never calls execute on the environment.
 */
package com.zw.core.schedule;

import com.zw.api.Source;
import com.zw.api.Transform;
import com.zw.api.Worker;
import com.zw.entity.GraphEntity;
import com.zw.entity.JobEntity;
import com.zw.server.StreamingLoadServer;

import org.apache.flink.api.java.utils.ParameterTool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 按数据流图为每个开启的job创建Source、Transform和Worker，并把数据流依次交给它们
 */
public class Runner {

    private static final Logger log = LoggerFactory.getLogger(Runner.class);

    private Runner() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void prepareRun(GraphEntity graph) throws Exception {
        // One shared ParameterTool is read once and handed unchanged to every source, transform
        // and worker of every job.
        ParameterTool params = StreamingLoadServer.params;
        for (JobEntity job : graph.getJobs()) {
            if (!job.getJobOpen()) {
                continue;
            }
            log.info("job:{} source:{}", job.getJobName(), job.getJobSource());
            // Each class name must name a class with a public no-arg constructor. Raw types mean
            // nothing checks that one stage's output fits the next stage's input, so a mismatch
            // surfaces only at run time.
            Object stream = ((Source) newInstance(job.getJobSource())).load(params, StreamingLoadServer.env);
            // Transforms are optional: with a null list the source stream goes straight to the
            // workers. Otherwise they run in listed order, e.g. [A, B] gives B(A(source)).
            if (job.getJobTransform() != null) {
                for (String transform : job.getJobTransform()) {
                    stream = ((Transform) newInstance(transform)).transform(stream, params);
                }
            }
            // The worker list must be present. Every worker receives the same stream object, so
            // each one adds its own branch of operators.
            for (String worker : job.getJobWorkers()) {
                ((Worker) newInstance(worker)).running(stream, params);
            }
        }
    }

    private static Object newInstance(String className) throws Exception {
        // A fresh instance is created on every call and nothing is cached, so two jobs naming the
        // same class get separate objects.
        return Class.forName(className).newInstance();
    }
}
