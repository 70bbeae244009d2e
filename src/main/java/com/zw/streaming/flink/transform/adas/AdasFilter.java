/*
 * Forwards a raw message string unchanged only when it contains one of a fixed set of substrings;
 * all other strings are dropped.
 */
package com.zw.streaming.flink.transform.adas;

import org.apache.flink.api.common.functions.FlatMapFunction;
import org.apache.flink.util.Collector;

public class AdasFilter implements FlatMapFunction<String, String> {

    @Override
    public void flatMap(String kafakaStr, Collector<String> out) {
        // Substring checks run on the unparsed text, so the msgID tests match only the exact
        // spacing shown.
        boolean containsAdasAlarm = kafakaStr.contains("driveAssistInfo") || kafakaStr.contains("driverSurveyInfo") || kafakaStr.contains("warningInfo")
                || kafakaStr.contains("tyreInfos") || kafakaStr.contains("deadZone") || kafakaStr.contains("speedAnalyze") || kafakaStr.contains("monitoringAlarm")
                || kafakaStr.contains("deviceFailure") || kafakaStr.contains("\"msgID\":1798") || kafakaStr.contains("\"msgID\":1794");
        if (!containsAdasAlarm) {
            return;
        }
        out.collect(kafakaStr);
    }

}
