/*
 * Feeds hand-built location records through one AdasSingleCalculate and checks the risk campaigns
 * it emits as JSON. The cases cover which alarms map to a risk event, how the risk level is
 * derived from the warning level and speed, and when a warning joins the vehicle's open campaign.
 * The calculator is built once for the class, so its per-vehicle state carries over between tests;
 * every case uses a fresh vehicle id to avoid that. The last test passes an emitted alarm to
 * AdasT809ForwardSink and reads the forwarded message back from Kafka.
 */
package com.zw.streaming.flink.transform.adas;

import static com.zw.streaming.worker.adas.AdasJobTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.entity.adas.RiskAlarm;
import com.zw.streaming.entity.adas.RiskCampaign;
import com.zw.streaming.flink.sink.AdasT809ForwardSink;
import com.zw.streaming.worker.adas.AdasJobTest;
import com.zw.util.FileHelper;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.flink.api.common.functions.util.ListCollector;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.TopicPartition;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The risk rules of AdasSingleCalculate (mapping of the attached alarms to risk events, risk levels, merging into
 * the vehicle's campaign) on the zw_m_risk_event row of the forward collision warning, and the T809 forwarding of
 * its alarms.
 */
public class AdasRiskRulesTest {

    private static ParameterTool params;
    private static AdasSingleCalculate calculate;
    /**
     * Truncated to whole seconds, so offsets such as plusSeconds(3) and plusSeconds(40) land
     * exactly on the second boundaries the interval rule compares.
     */
    private static final LocalDateTime T0 = LocalDateTime.now().withNano(0);

    @BeforeClass
    public static void open() throws Exception {
        params = FileHelper.loadPropsFromFile("streamingload.properties", "streamingload-adas.properties");
        // Stores the risk event rows the tests depend on before the calculator is built and
        // opened.
        AdasJobTest.putRiskEvent(params);
        calculate = new AdasSingleCalculate(params);
        // Opened once for all tests and closed in close(); every test shares this single instance.
        calculate.open(new Configuration());
    }

    @AfterClass
    public static void close() {
        calculate.close();
    }

    /**
     * Runs one record through flatMap, collects the JSON strings it emits and parses each into a
     * RiskCampaign; an empty list means the record produced no risk.
     */
    private static List<RiskCampaign> calculate(String record) {
        List<String> out = new ArrayList<>();
        calculate.flatMap(record, new ListCollector<>(out));
        return out.stream().map(r -> JSON.parseObject(r, RiskCampaign.class)).collect(Collectors.toList());
    }

    /**
     * A new vehicle id gives each case a vehicle with no campaign in progress.
     */
    private static String vid() {
        return UUID.randomUUID().toString();
    }

    /** the attachment id and type pick the zw_m_risk_event row of the record's protocol; no row, no risk */
    @Test
    public void attachedAlarmsMapToTheRiskEventsOfTheirProtocol() {
        // The base record is a level 1 warning at 60 km/h; it maps to event 136401 and risk type
        // "4".
        List<RiskCampaign> risks = calculate(record(vid(), T0, 1, 60, "", ""));
        assertEquals(1, risks.size());
        assertEquals("136401", risks.get(0).getRiskAlarmList().get(0).getEventId());
        assertEquals("4", risks.get(0).getRiskType());

        // Each case changes one field of the base record by text replacement and expects no risk;
        // if the text were not found, the record would stay unchanged and the case would yield 1
        // instead of 0.
        assertEquals(0, calculate(record(vid(), T0, 1, 60, "", "").replace("\"type\":1", "\"type\":2")).size());
        assertEquals(0, calculate(record(vid(), T0, 1, 60, "", "").replace("\"gpsAttachInfoID\":100", "\"gpsAttachInfoID\":101")).size());
        assertEquals(0, calculate(record(vid(), T0, 1, 60, "", "").replace("\"protocolType\":\"13\"", "\"protocolType\":\"99\"")).size());
    }

    /**
     * A level 1 warning takes one_level (4), a level 2 warning two_level (9); the speed factor (.3/.4/.5 from
     * 30/40/50 km/h) adds to the cumulative level, of which the risk takes the integer part.
     */
    @Test
    public void riskLevelComesFromTheWarningLevelAndTheSpeed() {
        // At 20 km/h, below 30, no speed factor is added, so the hot level is exactly 4.0.
        RiskCampaign slow = calculate(record(vid(), T0, 1, 20, "", "")).get(0);
        assertEquals(4, slow.getRiskLevel());
        assertEquals(4.0f, slow.getRiskAlarmList().get(0).getHotLevel(), 0.001f);
        assertEquals(9, calculate(record(vid(), T0, 2, 20, "", "")).get(0).getRiskLevel());
        // 45 km/h is at least 40 and below 50, so the factor is .4: the hot level is 4.4, and the
        // risk level keeps only the integer part, 4.
        RiskCampaign fast = calculate(record(vid(), T0, 1, 45, "", "")).get(0);
        assertEquals(4, fast.getRiskLevel());
        assertEquals(4.4f, fast.getRiskAlarmList().get(0).getHotLevel(), 0.001f);
    }

    /**
     * A warning within the interval (30 s) of the campaign's last one joins it as its next event and raises its
     * level by the speed factor; a later one, or a reissued record, starts a new campaign.
     */
    @Test
    public void warningsWithinTheIntervalJoinTheVehiclesCampaign() {
        String vid = vid();
        RiskCampaign first = calculate(record(vid, T0, 1, 60, "", "")).get(0);
        // Three seconds after the first warning is within the 30 s interval, so this warning is
        // the campaign's second event and its number ends in "02".
        RiskCampaign second = calculate(record(vid, T0.plusSeconds(3), 1, 60, "", "")).get(0);
        assertEquals(first.getRiskId(), second.getRiskId());
        assertEquals(first.getRiskNumber() + "02", second.getRiskAlarmList().get(0).getEventNumber());
        // At 60 km/h the factor is .5: the first warning gives 4 + .5 = 4.5, which truncates to 4,
        // and the second adds .5 for 5.0, which gives 5.
        assertEquals(4, first.getRiskLevel());
        assertEquals(5, second.getRiskLevel());

        // This warning comes 37 s after the last one at plusSeconds(3), which is past the
        // interval, so it opens a new campaign.
        RiskCampaign late = calculate(record(vid, T0.plusSeconds(40), 1, 60, "", "")).get(0);
        assertNotEquals(first.getRiskId(), late.getRiskId());
        // This one is only 1 s after the late warning, but it is marked reissued, so it still
        // opens a campaign and is that campaign's first event, "01".
        RiskCampaign reissued = calculate(record(vid, T0.plusSeconds(41), 1, 60, "", "")
                .replace("\"reissue\":0", "\"reissue\":1")).get(0);
        assertNotEquals(late.getRiskId(), reissued.getRiskId());
        assertEquals(reissued.getRiskNumber() + "01", reissued.getRiskAlarmList().get(0).getEventNumber());
    }

    /**
     * The ADAS alarm of a vehicle forwarding to a type 16 (河南) platform goes to its T809 topic with the ADAS
     * warn type 100 (0x64) and the original position in 1e-6 degrees.
     */
    @Test
    public void alarmsOfAHeNanPlatformAreForwardedAsAdasAlarms() throws Exception {
        // A random platform id also makes the Kafka topic unique, because the sink appends it to
        // the topic name.
        String plat = UUID.randomUUID().toString();
        // The two extra fragments give the vehicle a type 16 forwarding platform and give the
        // alarm its original position and alarm sign.
        RiskCampaign risk = calculate(record(vid(), T0, 1, 60,
                ",\"t809PlatList\":[{\"platId\":\"" + plat + "\",\"type\":\"16\"}]",
                ",\"originalLatitude\":39.9,\"originalLongitude\":116.4,\"alarmSign\":{\"serialNumber\":1,\"count\":0}")).get(0);
        RiskAlarm alarm = risk.getRiskAlarmList().get(0);
        assertEquals(Integer.valueOf(100), alarm.getT809Pos());
        // AdasMultipleCalculate adds the group of the vehicle
        alarm.setGroupId("g-adas");
        alarm.setGroupName("G");

        // Copies the settings so that this test's topic and flush interval do not change the
        // shared params.
        Map<String, String> settings = new HashMap<>(params.toMap());
        // Appending the current time in base 36 gives each run its own topic, so messages from
        // earlier runs are never read.
        String output = "zw.t809.adas.test." + Long.toString(System.currentTimeMillis(), 36);
        settings.put("t809.output.topic", output);
        // a flush interval of -5 s + 5 s: the sink forwards the first list it gets
        settings.put("es.flush.risk.event.intervalSec", "-5");
        AdasT809ForwardSink sink = new AdasT809ForwardSink(ParameterTool.fromMap(settings));
        sink.open(new Configuration());
        try {
            // The sink gets a one-element list and a null context.
            sink.invoke(Collections.singletonList(alarm), null);
        } finally {
            sink.close();
        }

        Properties consumerProps = new Properties();
        consumerProps.put("bootstrap.servers", params.get("bootstrap.servers"));
        consumerProps.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        consumerProps.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        List<String> forwarded = new ArrayList<>();
        try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(consumerProps)) {
            // The sink writes to the topic "output-platId"; assigning the partition directly, with
            // no consumer group, allows reading from the beginning with no commits.
            TopicPartition partition = new TopicPartition(output + "-" + plat, 0);
            consumer.assign(Collections.singletonList(partition));
            consumer.seekToBeginning(Collections.singletonList(partition));
            // Polls for up to 30 s and stops at the first poll that returns records, so the size
            // check covers that first batch.
            long end = System.currentTimeMillis() + 30_000;
            while (forwarded.isEmpty() && System.currentTimeMillis() < end) {
                for (ConsumerRecord<String, String> r : consumer.poll(500)) {
                    forwarded.add(r.value());
                }
            }
        }
        assertEquals(1, forwarded.size());
        // The up-warn body is nested under data.msgBody.data, and its infoContent is itself a JSON
        // string, parsed a second time.
        JSONObject upWarn = JSON.parseObject(forwarded.get(0)).getJSONObject("data").getJSONObject("msgBody")
                .getJSONObject("data");
        assertEquals(100, (int) upWarn.getInteger("warnType"));
        JSONObject info = JSON.parseObject(upWarn.getString("infoContent"));
        // 39.9 and 116.4 degrees become 39900000 and 116400000 in units of 1e-6 degree.
        assertEquals(39900000, (int) info.getInteger("originalLatitude"));
        assertEquals(116400000, (int) info.getInteger("originalLongitude"));
        // The whole message is the failure text, so a missing platform id shows what was sent.
        assertTrue(forwarded.get(0), forwarded.get(0).contains("\"t809PlatId\":\"" + plat + "\""));
    }
}
