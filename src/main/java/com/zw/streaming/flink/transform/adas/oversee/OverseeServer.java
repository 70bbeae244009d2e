/*
 * Bridges Redis key-expiry events into the Flink stream. The first incoming record starts a Redis
 * pattern subscription on database 11 on a one-thread pool. The subscription's listener fills an
 * OverseeQueue, and the same flatMap call then drains that queue into the collector until the
 * thread is interrupted. Every later record is ignored. close unsubscribes and then stops the
 * pool.
 */
package com.zw.streaming.flink.transform.adas.oversee;

import com.zw.streaming.flink.transform.adas.oversee.redis.OverseeListener;
import com.zw.streaming.flink.transform.adas.oversee.redis.OverseeSubscriber;
import com.zw.streaming.worker.oversee.OverseeQueue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OverseeServer extends RichFlatMapFunction<String,String> {

    private ParameterTool params;

    /**
     * Flipped on the first record, so the subscription and the draining loop are started at most
     * once per instance.
     */
    private boolean isStarting = false;

    private ExecutorService taskExecutor;

    private OverseeSubscriber overseeSubscriber;


    private static final Logger logger = LoggerFactory.getLogger(OverseeServer.class);


    public OverseeServer(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        // One thread is enough because it only ever runs the single blocking subscribe call.
        taskExecutor = Executors.newFixedThreadPool(1);
    }


    @Override
    public void flatMap(String resultData, Collector<String> out) {

        // This call does not return while the loop runs, so the input record that triggered it
        // stays in progress for as long as the subscription lasts.
        if(!isStarting){
            isStarting = true;
            OverseeQueue overseeQueue = new OverseeQueue();
            overseeSubscriber = new OverseeSubscriber(new OverseeListener(overseeQueue));
            // Passed to subscribe, which uses it both to pick the Redis database and to build the
            // channel pattern.
            int dbIndex = 11;
            taskExecutor.execute(() -> {
                overseeSubscriber.subscribe(dbIndex);
            });
            //上面线程负责监听风险过期事件，并将这个信息封装入队，这个方法就是从队中取出该信息
            while(!Thread.currentThread().isInterrupted()){
                try {
                    // get declares InterruptedException; when it is thrown, the loop ends and the
                    // log lines below run.
                    out.collect( overseeQueue.get());
                } catch (InterruptedException e) {
                    break;
                }
            }
            logger.info("***********************************************");
            logger.info("----------------------督办监听启动成功了--------");
            logger.info("***********************************************");
        }
    }

    @Override
    public void close() throws Exception {
        // The subscriber's blocking read ignores interrupts, so it is unsubscribed first; then
        // shutdownNow stops the pool. The null checks cover a close without open or a first record.
        if(overseeSubscriber!=null)
            overseeSubscriber.unsubscribe();
        if(taskExecutor!=null)
            taskExecutor.shutdownNow();
    }

}
