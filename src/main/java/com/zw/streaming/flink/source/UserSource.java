/*
 * Parallel Flink source producing a fixed sample string; each parallel instance emits once, then
 * sleeps for Long.MAX_VALUE milliseconds, so the loop effectively never comes round again.
 */
package com.zw.streaming.flink.source;

import org.apache.flink.streaming.api.functions.source.ParallelSourceFunction;
import org.apache.flink.streaming.api.functions.source.SourceFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class UserSource implements ParallelSourceFunction<String> {

    private boolean isRunning = true;
    /**
     * Registered under UserDefinedSource, so these messages appear under that class's logger name.
     */
    private static Logger logger = LoggerFactory.getLogger(UserDefinedSource.class);

    @Override
    public void run(SourceFunction.SourceContext<String> ctx) throws Exception {
        logger.info("Start Start sending data.");
        while (isRunning) {
            // 用户逻辑
            ctx.collect("Sample Data.");
            logger.info("Successful production of 1 data, now Waiting for the next data.");
            Thread.sleep(Long.MAX_VALUE);
        }

    }

    @Override
    public void cancel() {
        this.isRunning = false;
    }
}
