/*
 * Shared constant codes for dispatch and inspection scheduling: integer type and status codes,
 * string alarm and on-duty codes, three geometry-type name strings and two fixed lists of integer
 * alarm type numbers, with no behavior of its own.
 */
package com.zw.streaming.utils.dispatch;

import java.util.Arrays;
import java.util.List;

public class MonitorScheduledStatusConstantUtils {

    /**
     * 调度/巡检的类型
     */
    public static final Integer NOT_SCHEDULED = 1;

    /**
     * The type codes 1 to 3 reuse the same integer values as the status codes below, so a stored 1
     * or 2 only has meaning together with the group it was taken from.
     */
    public static final Integer TODAY_ALREADY_SCHEDULED = 2;
    public static final Integer TODAY_REST = 3;

    /**
     * 调度/巡检的状态
     */
    public static final Integer NOT_ARRIVING_WORK_TIME = 1;
    //已到岗
    public static final Integer WORK_ARRIVING = 2;
    //未到岗
    public static final Integer WORK_NOT_ARRIVING = 3;
    //离岗
    public static final Integer WORK_LEAVE = 4;


    /**
     * 在岗
     */
    public static final String IN_LINE = "1";

    /**
     * 调度/巡检服务报警类型
     */
    //电子围栏  未到岗
    public static final String WORK_NOT_ARRIVING_ALARM = "1";
    //电子围栏  离岗
    public static final String WORK_LEAVE_ALARM = "2";
    //电子围栏  超时停留
    public static final String OVER_TIME_STOP_ALARM = "3";

    public static final Integer OVER_TIME_STOP_POINT_NUM = 10;

    /**
     * The three geometry names are plain string keys, so matching against them must use equals.
     */
    public static final String CIRCLE = "zw_m_circle";

    public static final String POLYGON = "zw_m_polygon";

    public static final String LINE = "zw_m_line";

    /**
     * 调度/巡检服务报警类型
     */
    public static final List<Integer> SCHEDULED_ALARM_TYPE_LIST = Arrays.asList(152,153,154);

    /**
     * Arrays.asList gives a fixed-size list, so add or remove on these shared static lists throws
     * UnsupportedOperationException, while set would change the contents for every caller.
     */
    public static final List<Integer> TASK_DESIGNATE_ALARM_TYPE_LIST = Arrays.asList(155,156);



}
