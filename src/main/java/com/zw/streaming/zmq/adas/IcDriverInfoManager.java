/*
 * Runnable whose run does nothing, so a thread started with it ends at once.
 */
package com.zw.streaming.zmq.adas;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 当前类不需要使用
 *
 **/
@Deprecated
public class IcDriverInfoManager implements Runnable {
    private static Logger logger = LoggerFactory.getLogger(IcDriverInfoManager.class);

    @Override
    public void run() {
    }
}
