/*
 * Reads single bits from int and long values, returning 0 or 1.
 */
package com.zw.streaming.utils.store;

/**
 * 二进制位转换工具类
 */
public class ConverUtil {

    private ConverUtil() {
    }

    /**
     * 取整数第 bit 位(从0开始)的值: 0 或 1
     */
    public static int binaryIntegerWithOne(int value, int bit) {
        // Arithmetic shift: value 6 gives 1 at bit 1 and 0 at bit 0. The shift distance is taken
        // modulo 32, so bit 32 reads bit 0.
        return (value >> bit) & 1;
    }

    /**
     * 取长整数第 bit 位(从0开始)的值: 0 或 1
     */
    public static int binaryWithOne(long value, int bit) {
        return (int) ((value >> bit) & 1);
    }
}
