/*
 * Shared constants for position storage: the 809 protocol types that report positions in the 2019
 * format, and the 808 location time pattern.
 */
package com.zw.streaming.utils.store;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

/**
 * 常量
 */
public class ConstantUtil {

    /**
     * 按809-2019标准上报位置的809协议类型
     */
    public static final Collection<Integer> T809_2019STANDARD = new HashSet<>(Arrays.asList(100, 1011, 1012, 1013, 2302));

    /**
     * 808定位时间格式
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyMMddHHmmss");

    private ConstantUtil() {
    }
}
