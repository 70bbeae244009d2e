/*
 * Checks how OverseeKey builds and parses its underscore-separated keys, and which oversee
 * settings let OverseeCalculate emit an alarm handle. The second test writes settings rows to
 * MariaDB and then passes keys that reference them through flatMap. The keys differ only in their
 * setting segment, so only the setting's flags decide whether anything is emitted.
 */
package com.zw.streaming.flink.transform.adas.oversee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.oversee.domain.OverseeKey;
import com.zw.streaming.worker.oversee.OverseeJobTest;
import com.zw.util.FileHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.flink.api.common.functions.util.ListCollector;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.junit.Test;

/**
 * The oversee keys and the oversee setting rules of OverseeCalculate, against MariaDB of services/start.sh.
 */
public class OverseeCalculateTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own vehicle id.
     */
    private final String vid = UUID.randomUUID().toString();

    /**
     * 9 segments are an ADAS risk's key, 8 one's without plate, 7 an alarm's; a key written without a group has 6 and
     * no group
     */
    @Test
    public void keysParseByTheirSegments() {
        // The eight-argument constructor gives a nine-segment key; parsing it back must yield an
        // equal key that reads as an ADAS risk.
        OverseeKey risk = new OverseeKey(vid, 1700000000000L, -2, 2, "s1", "g1", UUID.randomUUID().toString(), "京A1");
        assertEquals(risk, OverseeKey.getInstance(risk.getKey()));
        assertTrue(OverseeKey.getInstance(risk.getKey()).isAdasAlarm());
        // An empty plate still parses as an ADAS risk and keeps its risk id.
        OverseeKey noPlate = new OverseeKey(vid, 1700000000000L, -2, 2, "s1", "g1", UUID.randomUUID().toString(), "");
        assertTrue(OverseeKey.getInstance(noPlate.getKey()).isAdasAlarm());
        assertEquals(noPlate.getRiskId(), OverseeKey.getInstance(noPlate.getKey()).getRiskId());

        // A hand-written seven-segment key has no risk id or plate, so it reads as a plain alarm
        // with group g1.
        OverseeKey alarm = OverseeKey.getInstance("overseeRisk_" + vid + "_1700000000000_1_1_s1_g1");
        assertFalse(alarm.isAdasAlarm());
        assertEquals("g1", alarm.getGroupId());
        assertEquals(Integer.valueOf(1), alarm.getAlarmType());

        // The six-argument constructor with a null group writes a key that parses back with its
        // setting and no group.
        OverseeKey noGroup = OverseeKey.getInstance(new OverseeKey(vid, 1700000000000L, 1, 1, "s1", null).getKey());
        assertFalse(noGroup.isAdasAlarm());
        assertEquals("s1", noGroup.getOverseeSetting());
        assertNull(noGroup.getGroupId());
    }

    /**
     * Only a setting that is automatic, on, not deleted and whose level is not deleted gives the key's alarm handle; a
     * key of an unknown setting gives nothing.
     */
    @Test
    public void onlyAnActiveAutomaticSettingGivesTheAlarmHandle() throws Exception {
        ParameterTool params = FileHelper.loadPropsFromFile("streamingload.properties", "streamingload-oversee.properties");
        // The run prefix keeps this run's setting ids apart from rows left in the database by
        // earlier runs.
        String run = "oversee-rule-" + Long.toString(System.currentTimeMillis(), 36);
        // Each of the first four settings has exactly one of the four trailing flags set to 0, in
        // the order manual, off, deleted, level; the "-on" row has all four set to 1.
        OverseeJobTest.putSetting(params, run + "-manual", "督办员", 300, 0, 1, 1, 1);
        OverseeJobTest.putSetting(params, run + "-off", "督办员", 300, 1, 0, 1, 1);
        OverseeJobTest.putSetting(params, run + "-deleted", "督办员", 300, 1, 1, 0, 1);
        OverseeJobTest.putSetting(params, run + "-level", "督办员", 300, 1, 1, 1, 0);
        OverseeJobTest.putSetting(params, run + "-on", "督办员", 300, 1, 1, 1, 1);
        OverseeCalculate calculate = new OverseeCalculate(params);
        calculate.open(new Configuration());
        List<Tuple3<String, Boolean, Object>> out = new ArrayList<>();
        ListCollector<Tuple3<String, Boolean, Object>> collector = new ListCollector<>(out);

        // "unknown" names no stored setting, so all five keys must produce nothing.
        for (String setting : new String[] {"manual", "off", "deleted", "level", "unknown"}) {
            calculate.flatMap("overseeRisk_" + vid + "_1700000000000_1_1_" + run + "-" + setting + "_g1", collector);
        }
        // The collected tuples serve as the failure message, showing whatever was emitted.
        assertTrue(out.toString(), out.isEmpty());

        calculate.flatMap("overseeRisk_" + vid + "_1700000000000_1_1_" + run + "-on_g1", collector);
        // The second key has the same setting but is a nine-segment ADAS risk, so its tuple has f1
        // true and carries risk id r1.
        calculate.flatMap("overseeRisk_" + vid + "_1700000000001_-2_2_" + run + "-on_g1_r1_京A1", collector);
        assertEquals(2, out.size());
        assertEquals(vid, out.get(0).f0);
        assertFalse(out.get(0).f1);
        assertTrue(out.get(1).f1);
        AlarmHandle handle = (AlarmHandle) out.get(0).f2;
        assertEquals(Integer.valueOf(2), handle.getOverseeLevel());
        // The 300 given to putSetting appears as 300 000 ms between the oversee time and the dead
        // time.
        assertEquals(300_000L, handle.getOverseeDeadTime() - handle.getOverseeTime());
        assertEquals("r1", ((AlarmHandle) out.get(1).f2).getRiskId());
    }
}
