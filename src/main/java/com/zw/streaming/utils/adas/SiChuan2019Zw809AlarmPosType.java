/*
 * Groups string codes that the Sichuan 2019 table assigns into two fixed lists, so callers can
 * test a code's group with contains.
 */
package com.zw.streaming.utils.adas;

import com.google.common.collect.Lists;

import java.util.List;

public class SiChuan2019Zw809AlarmPosType {
    /**
     * Includes 0x0106, which four 2019 entries share, so all four land in this group.
     */
    public final static List<String> SC_2019_FRONT_LIST = Lists.newArrayList(
            "0x0011",
            "0x0106",
            "0x0233"
    );
    public final static List<String> SC_2019_DRIVER_LIST = Lists.newArrayList(
            "0x0001",
            "0x0002",
            "0x000D",
            "0x0010",
            "0x0220"
    );
}
