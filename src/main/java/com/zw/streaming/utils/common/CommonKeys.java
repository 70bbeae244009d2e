/*
 * Shared constants for the streaming code: lists of integer message type codes, string keys for
 * electronic fence kinds with Chinese display names, and two push channel keys. All values are
 * fixed at class load and nothing here is computed.
 */
package com.zw.streaming.utils.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CommonKeys {

    // 通用
    public static final List<Integer> COMMON_RECEIVE_TYPES = Collections.singletonList(0X200);
    /**
     * Arrays.asList returns a fixed-size list, so add or remove on these shared lists throws;
     * every list here, including the singleton above, contains 0X200.
     */
    public static final List<Integer> POSITIONAL_RECEIVE_TYPES = Arrays.asList(0X200, 0X710, 0xC009);
    public static final List<Integer> ALARM_RECEIVE_TYPES = Arrays.asList(0X200, 0x702, 0xCC0);
    public static final List<Integer> DRIVER_RECEIVE_TYPES = Arrays.asList(0X200, 0x702);

    // 运营业务-电子围栏
    public static final String RECTANGLE_TYPE = "zw_m_rectangle";
    public static final String CIRCLE_TYPE = "zw_m_circle";
    public static final String LINE_TYPE = "zw_m_line";
    public static final String POLYGON_TYPE = "zw_m_polygon";
    public static final String LINE_KEY_POINT_TYPE = "zw_m_line_spot";
    public static final String ADMINISTRATION_TYPE = "zw_m_administration";
    public static final String MARKER_TYPE = "zw_m_marker";
    public static final String TRAVEL_LINE_TYPE = "zw_m_travel_line";
    /**
     * Display names for the first six fence keys above, in the same order.
     */
    public static final String RECTANGLE = "矩形";
    public static final String CIRCLE = "圆形";
    public static final String LINE = "线";
    public static final String POLYGON = "多边形";
    public static final String LINE_KEY_POINT = "关键点";
    public static final String ADMINISTRATION = "行政区划";

    // 消息推送
    public static final String DEFAULT_PUSH = "default_push";
    public static final String DEFAULT_VIDEO_PUSH = "defaultVideo_push";

}
