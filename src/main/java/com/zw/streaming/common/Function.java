/*
 * Wraps one startup step: a subclass supplies execute, and callers run executeInit. That logs the
 * step's duration on success and logs any Exception without rethrowing, so later steps still run.
 */
package com.zw.streaming.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 具名的初始化步骤: 执行并记录日志, 异常只记录不抛出, 不影响后续步骤
 */
public abstract class Function {

    private static final Logger log = LoggerFactory.getLogger(Function.class);

    private final String name;

    public Function(String name) {
        this.name = name;
    }

    public abstract void execute();

    /**
     * 执行本步骤
     */
    public void executeInit() {
        try {
            long start = System.currentTimeMillis();
            // Only Exception is caught; an Error thrown here still propagates to the caller.
            execute();
            // The elapsed time covers execute alone and is logged only when it returns normally.
            log.info("{} 加载完成, 耗时 {} ms", name, System.currentTimeMillis() - start);
        } catch (Exception e) {
            log.error(name + " 加载失败", e);
        }
    }
}
