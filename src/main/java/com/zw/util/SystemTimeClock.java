/*
 * Returns the current time in whole epoch seconds.
 */
package com.zw.util;

/**
 * 系统时钟
 */
public class SystemTimeClock {

    private SystemTimeClock() {
    }

    /**
     * 当前秒时间戳
     */
    public static long nowSecondTimestamp() {
        // Integer division truncates, so 1999 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }
}
