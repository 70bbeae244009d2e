/*
 * Holds the oversee key prefix and the fixed ADAS alarm type.
 */
package com.zw.streaming.entity.oversee;

public class AdasInstant {

    public static final String OVERSEE_PREFIX = "overseeRisk";

    public static final int ADAS_ALARM_TYPE = -2;

}
