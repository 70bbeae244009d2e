/*
 * Buffers incoming lists of risk alarms and, once enough have gathered or enough time has passed,
 * turns each alarm into one T809 upward warning message for every forward platform listed on it.
 * For each platform, its protocol-type string picks a builder. The builder fills a
 * MainVehicleInfo<UpWarn> body and sets its data length to the GBK byte counts of its strings plus
 * a fixed constant. All forward records of a batch are inserted into two HBase tables before any
 * message is sent. Each message is then serialized to JSON and sent to a Kafka topic suffixed with
 * the platform id. open must run before invoke, because it creates the Kafka helper, the buffer
 * and both HBase mappers that invoke uses.
 */
package com.zw.streaming.flink.sink;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.zw.entity.t809.InfoContent;
import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.entity.t809.T809SendInfo;
import com.zw.streaming.entity.F3.AlarmSign;
import com.zw.streaming.entity.Message;
import com.zw.streaming.entity.adas.RiskAlarm;
import com.zw.streaming.entity.adas.StaticRiskEvent;
import com.zw.streaming.entity.provinceStandard.MainVehicleInfo;
import com.zw.streaming.entity.provinceStandard.T809Message;
import com.zw.streaming.entity.provinceStandard.T809MsgHead;
import com.zw.streaming.entity.provinceStandard.UpWarn;
import com.zw.streaming.flink.mapper.AbstractHBaseMapper;
import com.zw.streaming.flink.mapper.adas.AdasT809ForwardHbaseMapper;
import com.zw.streaming.flink.mapper.adas.AdasT809ForwardMiddleHbaseMapper;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.adas.AdasDataCacheUtil;
import com.zw.streaming.utils.adas.Constants;
import com.zw.util.HbaseHelper;
import com.zw.util.KafkaProducerHelper;
import com.zw.util.MsgUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;
import org.apache.flink.streaming.api.functions.sink.SinkFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each parallel instance keeps its own buffer and timer, so count and time thresholds apply per
 * instance, not across the whole job.
 */
public class AdasT809ForwardSink extends RichSinkFunction<List<RiskAlarm>> {

    /**
     * Only read in open; the constructor stores it and does nothing else with it.
     */
    private final ParameterTool params;
    private final Logger log = LoggerFactory.getLogger(this.getClass());
    /**
     * Static, so every instance in the same JVM shares one value, and each call to open overwrites
     * it from its own parameters.
     */
    private static String outputTopic;
    private KafkaProducerHelper kafkaProducerHelper;
    /**
     * Holds alarms across invoke calls until a batch is triggered; invoke empties it after every
     * attempt, whether the batch succeeded or not.
     */
    private List<RiskAlarm> riskEventList;
    /**
     * Count threshold for the buffer: the configured value plus 5, so the default "1" gives 6.
     */
    private int tupleNumber;
    /**
     * Holds milliseconds despite the name: the configured seconds times 1000 plus 5000, so the
     * default "2" gives 7000 ms.
     */
    private int flushIntervalSecs;
    /**
     * Wall-clock milliseconds at open or at the last time-triggered batch; the time threshold is
     * measured from here.
     */
    private long refreshTime;
    /**
     * Both mappers get the same list of forward records per batch and write it to two different
     * tables.
     */
    private AbstractHBaseMapper forwardHbaseMapper;
    private AbstractHBaseMapper forwardMiddleHbaseMapper;

    /**
     * Connections are not made here; they are made in open, on each task instance.
     */
    public AdasT809ForwardSink(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        // getRequired throws when the key is missing, so a missing topic or broker list makes open
        // fail before anything else is created.
        outputTopic = params.getRequired("t809.output.topic");
        String brokerList = params.getRequired("bootstrap.servers");
        // The helper comes from getInstance and is then given the broker list; close later
        // releases this same helper.
        kafkaProducerHelper = KafkaProducerHelper.getInstance();
        kafkaProducerHelper.init(brokerList);
        riskEventList = Lists.newLinkedList();
        // A non-numeric setting makes parseInt throw and fails open; a configured 10 becomes a
        // threshold of 15.
        tupleNumber = Integer.parseInt(params.get("es.flush.risk.event.number", "1")) + 5;
        // A configured 3 becomes 3 * 1000 + 5000 = 8000 ms.
        flushIntervalSecs = Integer.parseInt(params.get("es.flush.risk.event.intervalSec", "2")) * 1000 + 5000;
        String nameSpace = params.get("hbase.name.space", "default");

        log.info("Hbase命令空间:" + nameSpace);
        // One helper, with a fixed parent znode, is passed to both mappers, so both tables go
        // through the same connection settings.
        HbaseHelper hbaseHelper = new HbaseHelper(params.getRequired("hbase.zookeeper.quorum"), "/hbase-unsecure", nameSpace);

        forwardHbaseMapper = new AdasT809ForwardHbaseMapper("ALARM_FORWARD_INFO", hbaseHelper);
        forwardMiddleHbaseMapper = new AdasT809ForwardMiddleHbaseMapper("ALARM_FORWARD_INFO_MIDDLE", hbaseHelper);
        // Starting the timer here means the first time-triggered batch can only happen a full
        // interval after open.
        refreshTime();
        log.info("AdasT809ForwardSink refresh time " + refreshTime);
    }

    /**
     * Also called from invoke, but only after a time-triggered batch.
     */
    private void refreshTime() {
        refreshTime = System.currentTimeMillis();
    }

    /**
     * Exceptions from closing the Kafka helper are printed and swallowed, so close does not fail
     * because of them.
     */
    @Override
    public void close() {
        if (kafkaProducerHelper != null) {
            try {
                kafkaProducerHelper.close();
                log.info("success close kafka");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the incoming alarms to the buffer and, once a threshold is reached, builds, stores and
     * sends the whole buffer as one batch.
     */
    @Override
    public void invoke(List<RiskAlarm> riskAlarmList, SinkFunction.Context context) {

        // A null or empty list returns before the timer is checked, so a time-triggered batch only
        // happens on a call that brings at least one alarm.
        if (CollectionUtils.isEmpty(riskAlarmList)) {
            return;
        }

        // Checked before the new alarms are added. With refreshTime at 1000 and an interval of
        // 7000, a call at 8000 or later sets the flag.
        boolean flag = System.currentTimeMillis() - refreshTime >= flushIntervalSecs;

        riskEventList.addAll(riskAlarmList);

        // With a threshold of 6, a buffer of 4 plus 3 incoming alarms gives 7 and triggers the
        // batch even if the time flag is false.
        boolean batchFlag = riskEventList.size() >= this.tupleNumber || flag;

        if (!batchFlag) {
            return;
        }

        // This list and the next fill in step: each message that is built adds one send entry here
        // and one forward record there.
        List<T809SendInfo> kafkaValues = new ArrayList<>();
        List<T809AlarmForwardInfo> saveInfo = new ArrayList<>();

        // An exception while building one alarm skips only that alarm; a storage or send failure
        // aborts the batch, and the finally block still clears the buffer, so those alarms are
        // dropped, not retried.
        try {
            // Builds per alarm inside its own try, so one bad alarm is logged and skipped without
            // affecting the others in the batch.
            for (RiskAlarm riskAlarm : riskEventList) {
                try {
                    // An alarm with no platform ids produces neither a message nor a forward
                    // record.
                    if (StringUtils.isEmpty(riskAlarm.getT809PlatId())) {
                        continue;
                    }
                    // The three comma-separated fields are read with the same index j, so the j-th
                    // platform uses the j-th protocol type and serial. If either of the other
                    // lists is shorter, the index error is caught below and the rest of that alarm
                    // is dropped.
                    String[] plateIdArray = riskAlarm.getT809PlatId().split(",");
                    String[] t809ProtocolTypes = riskAlarm.getT809ProtocolType().split(",");
                    String[] msgSn = riskAlarm.getMsgSn().split(",");
                    String brand = riskAlarm.getBrand();
                    // With no mapping, or an empty T809 position, no platform of this alarm gets a
                    // message; a log line is written for each one instead.
                    StaticRiskEvent t809MappingPos = AdasDataCacheUtil.getT809MappingPos(riskAlarm);
                    // Stays null when the alarm's plate color is not numeric, and that null is
                    // passed to every builder.
                    Integer plateColor = null;
                    // Captured once, because some builders overwrite the alarm's info content
                    // while building a platform's message.
                    String infoContent = riskAlarm.getInfoContent();

                    for (int j = 0; j < plateIdArray.length; j++) {
                        MainVehicleInfo<UpWarn> mainVehicleInfo;
                        T809AlarmForwardInfo forwardInfo = new T809AlarmForwardInfo();
                        String t809ProtocolType = t809ProtocolTypes[j];

                        // Parsed again for each platform, with the same result every time.
                        if (NumberUtils.isNumber(riskAlarm.getPlateColor())) {
                            plateColor = Integer.parseInt(riskAlarm.getPlateColor());
                        }

                        if (t809MappingPos != null && !StringUtils.isEmpty(t809MappingPos.getT809Pos())) {

                            // Restores the captured content before each platform, so text written
                            // by the builder for an earlier platform does not carry over.
                            riskAlarm.setInfoContent(infoContent);
                            mainVehicleInfo = generateMainVehicleInfo(riskAlarm, t809ProtocolType, plateColor, msgSn[j],
                                    brand, t809MappingPos);

                            // A null body comes from an unknown protocol type or from a "1011"
                            // alarm whose content could not be built; only that platform is
                            // skipped.
                            if (mainVehicleInfo == null) {
                                continue;
                            }

                            // Serial and protocol type are parsed as integers here, so a non-numeric
                            // entry throws and skips the rest of this alarm.
                            T809SendInfo t809SendInfo = getT809SendInfo(mainVehicleInfo, plateIdArray[j],
                                    MsgUtil.get809MsgHead(5120, riskAlarm.getSimCardNumber(), Integer.parseInt(t809ProtocolType),
                                            Integer.parseInt(msgSn[j])));

                            // The message is queued before its forward record is made; both stay
                            // in memory until the loop over the buffer ends.
                            kafkaValues.add(t809SendInfo);
                            // The serial for this platform is stored as the record's message
                            // serial, and the protocol type is stored as an integer.
                            generateT809ForwardInfo(riskAlarm, plateColor, plateIdArray[j], forwardInfo, t809MappingPos,
                                    Integer.parseInt(msgSn[j]), t809ProtocolType, saveInfo);
                        } else {
                            // Logged once per platform of the alarm, since the loop keeps going
                            // through every index.
                            log.info(riskAlarm.getBrand() + "的809协议:" + t809ProtocolType + "报警类型为空,风险事件Id为："
                                    + riskAlarm.getOriginalEventId());
                        }

                    }
                } catch (Exception e) {
                    log.error("主动安全报警809上报错误,风险事件Id为：" + riskAlarm.getOriginalEventId(), e);
                }
            }
            // Both inserts run before any send, so if an insert throws, no message from this batch
            // reaches Kafka.
            forwardHbaseMapper.insert(saveInfo);
            forwardMiddleHbaseMapper.insert(saveInfo);
            for (T809SendInfo t809Send : kafkaValues) {
                // The topic is the configured name, a hyphen and the platform id; for example
                // "out" and platform "12" give "out-12". The JSON string is encoded with the
                // platform default charset.
                kafkaProducerHelper.sendKafkaMessage(outputTopic + "-" + t809Send.getPlateId(),
                        t809Send.getSendMessage().getBytes());
            }
            // Flushes only when at least one message was sent.
            if (kafkaValues.size() > 0) {
                kafkaProducerHelper.flush();
            }
            // Only a time-triggered batch resets the timer; after a count-triggered batch the
            // timer keeps running, so the next time trigger can come sooner.
            if (flag) {
                this.refreshTime();
            }
        } catch (Exception e) {
            log.error("主动安全报警809上报错误!", e);
        } finally {
            // Clears the buffer in every case, so alarms from a failed batch are not kept for a
            // later attempt.
            riskEventList.clear();
        }
    }

    /**
     * Picks the builder by protocol-type string: "3" Ji, "1001" JiangSu, "2301" and "2302"
     * SiChuan2013, "2001" GuangXi, "1091" ShangHai, "1011" ZhongWei, "16" and "7" HeNan, "1013"
     * Hei. Any other value returns null, and the caller then skips that platform.
     */
    private MainVehicleInfo<UpWarn> generateMainVehicleInfo(RiskAlarm riskAlarm, String t809ProtocolType,
                                                            Integer plateColor, String msgSn,
                                                            String brand, StaticRiskEvent t809MappingPos) {
        MainVehicleInfo<UpWarn> mainVehicleInfo;

        switch (t809ProtocolType) {
            case "3":
                mainVehicleInfo = getJiMainVehicleInfo(riskAlarm, plateColor, msgSn, brand,
                        t809MappingPos);
                break;
            case "1001":
                mainVehicleInfo = getJiangSuMainVehicleInfo(riskAlarm, plateColor, msgSn, brand, t809MappingPos);
                break;
            case "2301":
            case "2302":
                mainVehicleInfo = getSiChuan2013MainVehicleInfo(riskAlarm, plateColor, msgSn,
                        brand, t809MappingPos);
                break;
            case "2001":
                mainVehicleInfo = getGuangXiMainVehicleInfo(riskAlarm, plateColor, msgSn,
                        brand, t809MappingPos);
                break;
            case "1091":
                mainVehicleInfo = getShangHaiMainVehicleInfo(riskAlarm, plateColor, msgSn,
                        brand, t809MappingPos);
                break;
            case "1011":
                mainVehicleInfo = getZhongWeiMainVehicleInfo(riskAlarm, plateColor, brand);
                break;
            case "16":
            case "7":
                mainVehicleInfo = getHeNanMainVehicleInfo(riskAlarm, plateColor, brand);
                break;
            case "1013":
                mainVehicleInfo = getHeiMainVehicleInfo(riskAlarm, plateColor, brand);
                break;
            default:
                return null;
        }
        return mainVehicleInfo;
    }

    /**
     * Uses data type 5136 and takes the warn type from the alarm's own T809 position, not from the
     * mapping. The info content is the alarm's content as restored by the caller. Data length is
     * the content's GBK byte count plus 57, so 20 bytes give 77.
     */
    private MainVehicleInfo<UpWarn> getHeiMainVehicleInfo(RiskAlarm riskAlarm, Integer plateColor,
                                                          String brand) {

        MainVehicleInfo<UpWarn> mainVehicleInfo = new MainVehicleInfo<>();
        mainVehicleInfo.setVehicleNo(brand);
        mainVehicleInfo.setDataType(5136);
        mainVehicleInfo.setVehicleColor(plateColor);

        UpWarn upWarn = new UpWarn();
        upWarn.setWarnSrc(1);
        upWarn.setPlatformId(riskAlarm.getT809PlatId());
        upWarn.setWarnType(riskAlarm.getT809Pos());
        // Event time is turned from milliseconds into whole seconds, and warn, start and end time
        // all get that same value.
        long time = riskAlarm.getEventTime().getTime() / 1000;
        upWarn.setWarnTime(time);
        upWarn.setStartTime(time);
        upWarn.setEndTime(time);
        upWarn.setVehicleNo(brand);
        upWarn.setVehicleColor(plateColor);
        upWarn.setDrvLineId(0);
        upWarn.setInfoSign(40449);
        upWarn.setInfoContent(riskAlarm.getInfoContent());
        int contentLen = upWarn.getInfoContent().getBytes(Charset.forName("GBK")).length;
        upWarn.setInfoLength(contentLen);
        mainVehicleInfo.setDataLength(contentLen + 57);
        mainVehicleInfo.setData(upWarn);

        return mainVehicleInfo;
    }


    /**
     * Uses data type 5124 and fills driver, licence, vehicle, tyre and position fields. The info
     * content is a JSON string built from the alarm. Data length is content, driver number and
     * driver name byte counts plus 4; for example 100, 18 and 6 bytes give 128.
     */
    private MainVehicleInfo<UpWarn> getHeNanMainVehicleInfo(RiskAlarm riskAlarm, Integer plateColor, String brand) {
        MainVehicleInfo<UpWarn> mainVehicleInfo = new MainVehicleInfo<>();
        mainVehicleInfo.setVehicleNo(brand);
        mainVehicleInfo.setDataType(5124);
        mainVehicleInfo.setVehicleColor(plateColor);

        UpWarn upWarn = new UpWarn();
        upWarn.setWarnSrc(1);
        upWarn.setPlatformId(riskAlarm.getT809PlatId());
        upWarn.setWarnType(riskAlarm.getT809Pos());
        long time = riskAlarm.getEventTime().getTime() / 1000;
        upWarn.setWarnTime(time);
        upWarn.setStartTime(time);
        upWarn.setEndTime(time);
        upWarn.setVehicleNo(brand);
        upWarn.setVehicleColor(plateColor);
        upWarn.setDrvLineId(0);
        upWarn.setInfoSign(40449);

        // Byte counts use GBK, so a two-character Chinese name counts as 4 bytes; a null string
        // counts as 0.
        int driverLength = 0;
        if (riskAlarm.getDriver() != null) {
            driverLength = riskAlarm.getDriver().getBytes(Charset.forName("GBK")).length;
        }
        int driverNoLength = 0;
        if (riskAlarm.getCertificationID() != null) {
            driverNoLength = riskAlarm.getCertificationID().getBytes(Charset.forName("GBK")).length;
        }
        upWarn.setDriverLength(driverLength);
        upWarn.setDriverNoLength(driverNoLength);
        upWarn.setDriverNo(StringUtils.isBlank(riskAlarm.getCertificationID()) ? "" : riskAlarm.getCertificationID());
        upWarn.setDriver(StringUtils.isBlank(riskAlarm.getDriver()) ? "" : riskAlarm.getDriver());
        upWarn.setLevel(riskAlarm.getLevel() == null ? 0 : riskAlarm.getLevel().intValue());
        upWarn.setFrontVehicleDistance(riskAlarm.getFrontVehicleDistance());
        upWarn.setFrontVehicleSpeed(riskAlarm.getFrontVehicleSpeed());
        upWarn.setRoadMarkings(riskAlarm.getRoadMarkings());
        upWarn.setRoadMarkingsData(riskAlarm.getRoadMarkingsData());
        upWarn.setSpeed(riskAlarm.getSpeed());
        // The licence field is the same value as the driver number, or empty when that is blank.
        upWarn.setLicence(upWarn.getDriverNo());
        upWarn.setFatigueLevel(riskAlarm.getFatigueLevel());
        upWarn.setPressure(riskAlarm.getPressure());
        upWarn.setTyreElectric(riskAlarm.getTyreElectric());
        upWarn.setTyreNo(riskAlarm.getTyreNo());
        upWarn.setTyreTemperature(riskAlarm.getTyreTemperature());
        // Degrees are scaled by one million and truncated to int, so 120.5 becomes 120500000; a
        // missing coordinate becomes 0.
        if (riskAlarm.getOriginalLongitude() != null) {
            Integer lon = (int) (riskAlarm.getOriginalLongitude() * 1E06);
            upWarn.setLon(lon);
        } else {
            upWarn.setLon(0);
        }
        if (riskAlarm.getOriginalLatitude() != null) {
            Integer lat = (int) (riskAlarm.getOriginalLatitude() * 1E06);
            upWarn.setLat(lat);
        } else {
            upWarn.setLat(0);
        }
        upWarn.setAltitude(riskAlarm.getAltitude() == null ? 0.0 : riskAlarm.getAltitude().doubleValue());
        // Must run after the coordinates are set, because the JSON content reads them from upWarn.
        generateHeNanInfoContent(upWarn, riskAlarm);
        int contentLen = upWarn.getInfoContent().getBytes(Charset.forName("GBK")).length;
        upWarn.setInfoLength(contentLen);

        mainVehicleInfo.setDataLength(contentLen + driverNoLength + driverLength + 4);

        mainVehicleInfo.setData(upWarn);
        return mainVehicleInfo;
    }

    /**
     * Copies the alarm's fields into an InfoContent and stores its fastjson serialization as the
     * warn's info content. Optional numbers that are null are left unset. The four alarm-sign
     * fields are read without a null check, so the alarm must carry an alarm sign.
     */
    private void generateHeNanInfoContent(UpWarn upWarn, RiskAlarm riskAlarm) {
        InfoContent info = new InfoContent();
        info.setWarnId(riskAlarm.getWarnId());
        info.setSignStatus(riskAlarm.getStatus());
        info.setAlarmEvent(riskAlarm.getAlarmEvent());
        info.setGpsTime(riskAlarm.getGpsTime());
        info.setLevel(riskAlarm.getLevel());
        if (riskAlarm.getFrontVehicleSpeed() != null) {
            info.setFrontVehicleSpeed(riskAlarm.getFrontVehicleSpeed().intValue());
        }
        info.setFatigueLevel(riskAlarm.getFatigueLevel());
        if (riskAlarm.getFrontVehicleDistance() != null) {
            info.setFrontVehicleDistance(riskAlarm.getFrontVehicleDistance().intValue());
        }
        info.setDeviationType(riskAlarm.getDeviationType());
        info.setRoadMarkings(riskAlarm.getRoadMarkings());
        info.setRoadMarkingsData(riskAlarm.getRoadMarkingsData());
        if (riskAlarm.getSpeed() != null) {
            // Speed is multiplied by ten and truncated, so 62.5 becomes 625.
            info.setGpsSpeed((int) (riskAlarm.getSpeed() * 10.0));
        }
        if (riskAlarm.getAltitude() != null) {
            info.setAltitude(riskAlarm.getAltitude().intValue());
        }

        if (upWarn.getLat() != null) {
            // The upWarn coordinates are already scaled by one million.
            info.setOriginalLatitude(upWarn.getLat());
        }
        if (upWarn.getLon() != null) {
            info.setOriginalLongitude(upWarn.getLon());
        }
        info.setVehicleStatus(riskAlarm.getVehicleStatus());
        info.setDeviceNumber(riskAlarm.getDeviceNumber());
        info.setTime(riskAlarm.getAlarmSign().getTime());
        info.setSerialNumber(riskAlarm.getAlarmSign().getSerialNumber());
        info.setMediaCount(riskAlarm.getAlarmSign().getCount());
        info.setReserve(riskAlarm.getAlarmSign().getReserve());
        upWarn.setInfoContent(JSON.toJSONString(info));
    }

    /**
     * Fixes the extra data length for this protocol at 78.
     */
    private MainVehicleInfo<UpWarn> getZhongWeiMainVehicleInfo(RiskAlarm riskAlarm, Integer plateColor,
                                                               String brand) {
        return getMainVehicleInfoZhongWei2019(riskAlarm, plateColor, brand, 78);
    }

    /**
     * Shared body for data type 5122 that builds key-value text content. It returns null when
     * content generation fails, and that happens only when the alarm has no info id. Data length
     * is content, driver number and driver name byte counts plus the given constant; for example
     * 150, 18 and 6 bytes with 78 give 252.
     */
    private MainVehicleInfo<UpWarn> getMainVehicleInfoZhongWei2019(RiskAlarm riskAlarm, Integer plateColor,
                                                                   String brand, int dataLength) {
        MainVehicleInfo<UpWarn> mainVehicleInfo = new MainVehicleInfo<>();
        mainVehicleInfo.setVehicleNo(brand);
        mainVehicleInfo.setDataType(5122);
        mainVehicleInfo.setVehicleColor(plateColor);

        UpWarn upWarn = new UpWarn();
        upWarn.setWarnSrc(1);
        upWarn.setPlatformId(riskAlarm.getT809PlatId());
        upWarn.setWarnType(riskAlarm.getT809Pos());
        long time = riskAlarm.getEventTime().getTime() / 1000;
        upWarn.setWarnTime(time);
        upWarn.setStartTime(time);
        upWarn.setEndTime(time);
        upWarn.setVehicleNo(brand);
        upWarn.setVehicleColor(plateColor);
        upWarn.setDrvLineId(0);
        upWarn.setInfoSign(40449);

        int driverLength = 0;
        if (riskAlarm.getDriver() != null) {
            driverLength = riskAlarm.getDriver().getBytes(Charset.forName("GBK")).length;
        }
        int driverNoLength = 0;
        if (riskAlarm.getCertificationID() != null) {
            driverNoLength = riskAlarm.getCertificationID().getBytes(Charset.forName("GBK")).length;
        }
        upWarn.setDriverLength(driverLength);
        upWarn.setDriverNoLength(driverNoLength);
        upWarn.setDriverNo(StringUtils.isBlank(riskAlarm.getCertificationID()) ? "" : riskAlarm.getCertificationID());
        upWarn.setDriver(StringUtils.isBlank(riskAlarm.getDriver()) ? "" : riskAlarm.getDriver());
        upWarn.setLevel(riskAlarm.getLevel() == null ? 0 : riskAlarm.getLevel().intValue());
        upWarn.setFrontVehicleDistance(riskAlarm.getFrontVehicleDistance());
        upWarn.setFrontVehicleSpeed(riskAlarm.getFrontVehicleSpeed());
        upWarn.setRoadMarkings(riskAlarm.getRoadMarkings());
        upWarn.setRoadMarkingsData(riskAlarm.getRoadMarkingsData());
        upWarn.setSpeed(riskAlarm.getSpeed());
        upWarn.setLicence(upWarn.getDriverNo());
        upWarn.setFatigueLevel(riskAlarm.getFatigueLevel());
        upWarn.setPressure(riskAlarm.getPressure());
        upWarn.setTyreElectric(riskAlarm.getTyreElectric());
        upWarn.setTyreNo(riskAlarm.getTyreNo());
        upWarn.setTyreTemperature(riskAlarm.getTyreTemperature());
        if (riskAlarm.getOriginalLongitude() != null) {
            Integer lon = (int) (riskAlarm.getOriginalLongitude() * 1E06);
            upWarn.setLon(lon);
        } else {
            upWarn.setLon(0);
        }
        if (riskAlarm.getOriginalLatitude() != null) {
            Integer lat = (int) (riskAlarm.getOriginalLatitude() * 1E06);
            upWarn.setLat(lat);
        } else {
            upWarn.setLat(0);
        }
        upWarn.setAltitude(riskAlarm.getAltitude() == null ? 0.0 : riskAlarm.getAltitude().doubleValue());
        // Runs after the warn type is set, because the content writes it out as hex.
        boolean success = generateZhongWei2019InfoContent(upWarn, riskAlarm);
        if (!success) {
            log.info("主动安全转发809,808协议为:{} 809协议为:{} 报警事件为：{}", riskAlarm.getProtocolType(), riskAlarm.getT809ProtocolType(), riskAlarm.getEventId());
            return null;
        }
        int contentLen = upWarn.getInfoContent().getBytes(Charset.forName("GBK")).length;
        upWarn.setInfoLength(contentLen);
        mainVehicleInfo.setDataLength(contentLen + driverNoLength + driverLength + dataLength);
        mainVehicleInfo.setData(upWarn);
        return mainVehicleInfo;
    }

    /**
     * Writes "KEY:=value;" pairs into the info content, chosen by the alarm's info id. It returns
     * false only when the info id is null. For ids other than 225, 226, 227, 228 and 231 it still
     * returns true, but sets an empty content with no common fields.
     */
    private boolean generateZhongWei2019InfoContent(UpWarn upWarn, RiskAlarm riskAlarm) {
        boolean flag = false;
        StringBuilder stringBuilder = new StringBuilder();
        if (riskAlarm.getInfoId() == null) {
            return false;
        }
        // warn type as four-digit hex, left-padded with zeros
        String warnType = Integer.toHexString(upWarn.getWarnType());
        // Left-pads the hex warn type to four digits: 257 is "101" and becomes "0101". Strings
        // already four or more digits long are kept as they are.
        int length = warnType.length();
        for (int i = 0; i < 4 - length; i++) {
            warnType = "0" + warnType;
        }

        // Each case writes the warn number and warn type first. Grade and the optional fields
        // depend on the id, and a null optional field is left out entirely.
        switch (riskAlarm.getInfoId()) {
            case 225: {
                stringBuilder.append("WARN_NO:=").append(riskAlarm.getWarnNo()).append(";")
                        .append("WARN_TYPE:=").append(warnType).append(";")
                        .append("WARN_GRADE:=").append(riskAlarm.getLevel()).append(";");
                if (riskAlarm.getRoadMarkings() != null) {
                    stringBuilder.append("ROAD_SIGN_TYPE:=").append(riskAlarm.getRoadMarkings()).append(";");
                }
                if (riskAlarm.getRoadMarkingsData() != null) {
                    stringBuilder.append("ROAD_MARKINGS:=").append(riskAlarm.getRoadMarkingsData()).append(";");
                }
                if (riskAlarm.getFrontVehicleSpeed() != null) {
                    stringBuilder.append("FRONT_VEHICLE_SPEED:=").append(riskAlarm.getFrontVehicleSpeed()).append(";");
                }
                if (riskAlarm.getFrontVehicleDistance() != null) {
                    stringBuilder.append("FRONT_VEHICLE_DISTANCE:=").append(riskAlarm.getFrontVehicleDistance()).append(";");
                }
                flag = true;
                break;
            }
            case 226: {
                stringBuilder.append("WARN_NO:=").append(riskAlarm.getWarnNo()).append(";")
                        .append("WARN_TYPE:=").append(warnType).append(";")
                        .append("WARN_GRADE:=").append(riskAlarm.getLevel()).append(";");
                if (riskAlarm.getFatigueLevel() != null) {
                    stringBuilder.append("FATIGUE_LEVEL:=").append(riskAlarm.getFatigueLevel()).append(";");
                }
                flag = true;
                break;
            }
            case 227: {
                stringBuilder.append("WARN_NO:=").append(riskAlarm.getWarnNo()).append(";")
                        .append("WARN_TYPE:=").append(warnType).append(";");
                if (riskAlarm.getTyreNo() != null) {
                    stringBuilder.append("TYRE_NO:=").append(riskAlarm.getTyreNo()).append(";");
                }
                if (riskAlarm.getPressure() != null) {
                    stringBuilder.append("PRESSURE:=").append(riskAlarm.getPressure()).append(";");
                }
                if (riskAlarm.getTyreTemperature() != null) {
                    stringBuilder.append("TYRE_TEMPERATURE:=").append(riskAlarm.getTyreTemperature()).append(";");
                }
                if (riskAlarm.getTyreElectric() != null) {
                    stringBuilder.append("TYRE_ELECTRIC:=").append(riskAlarm.getTyreElectric()).append(";");
                }
                flag = true;
                break;
            }
            case 228:
            case 231: {
                stringBuilder.append("WARN_NO:=").append(riskAlarm.getWarnNo()).append(";")
                        .append("WARN_TYPE:=").append(warnType).append(";");
                flag = true;
                break;
            }
            default:
                break;
        }
        // Common fields are added only for recognised info ids, so an unrecognised id leaves the
        // content empty.
        if (flag) {
            appendCommonParameter(stringBuilder, riskAlarm);
        }
        upWarn.setInfoContent(stringBuilder.toString());
        return true;
    }

    /**
     * Adds driver, speed, altitude, position and time pairs after the id-specific ones. The
     * certification id appears twice, as DRIVER_ID and as LICENCE. Coordinates are scaled by one
     * million and truncated, as in the body. The final WARN_TIME pair has no trailing semicolon
     * and is the alarm's warm time divided by 1000.
     */
    private void appendCommonParameter(StringBuilder stringBuilder, RiskAlarm riskAlarm) {
        if (StringUtils.isNotEmpty(riskAlarm.getDriver())) {
            stringBuilder.append("DRIVER_NAME:=").append(riskAlarm.getDriver()).append(";");
        }
        if (StringUtils.isNotEmpty(riskAlarm.getCertificationID())) {
            stringBuilder.append("DRIVER_ID:=").append(riskAlarm.getCertificationID()).append(";");
        }
        if (StringUtils.isNotEmpty(riskAlarm.getCertificationID())) {
            stringBuilder.append("LICENCE:=").append(riskAlarm.getCertificationID()).append(";");
        }
        if (riskAlarm.getSpeed() != null) {
            stringBuilder.append("SPEED:=").append(riskAlarm.getSpeed()).append(";");
        }
        if (riskAlarm.getAltitude() != null) {
            stringBuilder.append("ALTITUDE:=").append(riskAlarm.getAltitude()).append(";");
        }
        stringBuilder.append("LONGITUDE:=").append((int) (riskAlarm.getOriginalLongitude() * 1E06)).append(";")
                .append("LATITUDE:=").append((int) (riskAlarm.getOriginalLatitude() * 1E06)).append(";")
        ;
        stringBuilder.append("WARN_TIME:=").append(riskAlarm.getWarmTime() / 1000);
    }

    /**
     * Uses the 2013 body with constant 65, then copies the alarm-sign alarm id onto the warn.
     */
    private MainVehicleInfo<UpWarn> getSiChuan2013MainVehicleInfo(RiskAlarm riskAlarm,
                                                                  Integer plateColor,
                                                                  String msgSn, String brand,
                                                                  StaticRiskEvent t809MappingPos) {
        MainVehicleInfo<UpWarn> mainVehicleInfo = getMainVehicleInfo2013(riskAlarm, plateColor, msgSn, brand, t809MappingPos, 65);
        UpWarn upWarn = mainVehicleInfo.getData();
        upWarn.setAlarmId(riskAlarm.getAlarmSign().getAlarmId());
        return mainVehicleInfo;
    }

    /**
     * Same 2013 body and constant 65 as the "2301" protocols, with two differences: a plate color
     * of 93 is sent as 6, and the warn status is set to 1.
     */
    private MainVehicleInfo<UpWarn> getJiangSuMainVehicleInfo(RiskAlarm riskAlarm, Integer plateColor,
                                                              String msgSn, String brand,
                                                              StaticRiskEvent t809MappingPos) {
        // equals compares the boxed value with 93, so plateColor must be non-null here.
        if (plateColor.equals(93)) {
            plateColor = 6;
        }
        MainVehicleInfo<UpWarn> mainVehicleInfo = getMainVehicleInfo2013(riskAlarm, plateColor, msgSn, brand, t809MappingPos, 65);
        UpWarn upWarn = mainVehicleInfo.getData();
        upWarn.setAlarmId(riskAlarm.getAlarmSign().getAlarmId());
        upWarn.setStatus(1);
        return mainVehicleInfo;
    }

    /**
     * Puts the message head and body into a T809Message and wraps it with message id 5120 and the
     * platform id. The result is kept as a JSON string, together with the platform id that later
     * picks the Kafka topic.
     */
    private T809SendInfo getT809SendInfo(MainVehicleInfo<UpWarn> mainVehicleInfo, String plateId, T809MsgHead msgHead) {

        T809Message t809Message = new T809Message();

        t809Message.setMsgHead(msgHead);

        t809Message.setMsgBody(mainVehicleInfo);


        Message sendData = MsgUtil.getMsg(5120, plateId, t809Message);
        T809SendInfo t809SendInfo = new T809SendInfo();

        t809SendInfo.setPlateId(plateId);
        t809SendInfo.setSendMessage(JSON.toJSONString(sendData));
        return t809SendInfo;
    }

    /**
     * Uses data type 5122. The warn type comes from the mapping's T809 position parsed as hex, and
     * the info id is the serial for this platform. Data length is the GBK byte count of the
     * rewritten content plus 15.
     */
    private MainVehicleInfo<UpWarn> getJiMainVehicleInfo(RiskAlarm riskAlarm, Integer plateColor,
                                                         String msgSn, String brand,
                                                         StaticRiskEvent t809MappingPos) {
        // This overwrites the alarm's info content; the caller restores the original content
        // before each platform of the same alarm.
        generateJiProtocolInfoContent(riskAlarm);
        MainVehicleInfo<UpWarn> mainVehicleInfo = new MainVehicleInfo<>();
        mainVehicleInfo.setVehicleNo(brand);
        mainVehicleInfo.setDataType(5122);
        mainVehicleInfo.setVehicleColor(plateColor);

        UpWarn upWarn = new UpWarn();
        upWarn.setWarnSrc(1);
        // A leading "0x" or "0X" is removed and the rest is read as base 16, so "0x1A" gives 26;
        // anything non-hex throws and skips the rest of the alarm.
        upWarn.setWarnType(Integer.parseInt(t809MappingPos.getT809Pos().replaceAll("^0[x|X]", ""), 16));
        upWarn.setWarnTime(riskAlarm.getEventTime().getTime() / 1000);
        upWarn.setInfoId(Integer.parseInt(msgSn));
        int contentLen = riskAlarm.getInfoContent().getBytes(Charset.forName("GBK")).length;
        upWarn.setInfoLength(contentLen);
        upWarn.setInfoContent(riskAlarm.getInfoContent());
        mainVehicleInfo.setDataLength(contentLen + 15);
        mainVehicleInfo.setData(upWarn);
        return mainVehicleInfo;
    }

    /**
     * Same 2013 body as the SiChuan builder but with constant 49, plus the alarm-sign alarm id on
     * the warn.
     */
    private MainVehicleInfo<UpWarn> getGuangXiMainVehicleInfo(RiskAlarm riskAlarm, Integer plateColor,
                                                              String msgSn, String brand,
                                                              StaticRiskEvent t809MappingPos) {
        MainVehicleInfo<UpWarn> mainVehicleInfo = getMainVehicleInfo2013(riskAlarm, plateColor, msgSn, brand, t809MappingPos, 49);
        UpWarn upWarn = mainVehicleInfo.getData();
        upWarn.setAlarmId(riskAlarm.getAlarmSign().getAlarmId());
        return mainVehicleInfo;
    }


    /**
     * Uses the 2019 body with constant 104.
     */
    private MainVehicleInfo<UpWarn> getShangHaiMainVehicleInfo(RiskAlarm riskAlarm, Integer plateColor,
                                                               String msgSn, String brand,
                                                               StaticRiskEvent t809MappingPos) {
        return getMainVehicleInfo2019(riskAlarm, plateColor, msgSn, brand, t809MappingPos, 104);
    }

    /**
     * Replaces the alarm's info content with the mapped risk event text; the caller restores the
     * original content before each later builder for the same alarm.
     */
    private MainVehicleInfo<UpWarn> getMainVehicleInfo2013(RiskAlarm riskAlarm, Integer plateColor,
                                                           String msgSn, String brand,
                                                           StaticRiskEvent t809MappingPos, int dataLength) {
        riskAlarm.setInfoContent(t809MappingPos.getRiskEvent());
        MainVehicleInfo<UpWarn> mainVehicleInfo = new MainVehicleInfo<>();
        mainVehicleInfo.setVehicleNo(brand);
        mainVehicleInfo.setDataType(5122);
        mainVehicleInfo.setVehicleColor(plateColor);

        UpWarn upWarn = new UpWarn();
        upWarn.setWarnSrc(1);
        String t809Pos = t809MappingPos.getT809Pos();
        // Removes every "00" pair in the string, not only the one after "0x"; for example
        // "0x001002" becomes "0x12" and is read as 18.
        if (t809Pos.startsWith("0x00")) {
            t809Pos = t809Pos.replaceAll("00", "");
        }

        upWarn.setWarnType(Integer.parseInt(t809Pos.replaceAll("^0[x|X]", ""), 16));

        upWarn.setWarnTime(riskAlarm.getEventTime().getTime() / 1000);
        // The serial for this platform becomes the info id; a non-numeric serial throws.
        upWarn.setInfoId(Integer.parseInt(msgSn));

        int driverLength = 0;
        if (riskAlarm.getDriver() != null) {
            driverLength = riskAlarm.getDriver().getBytes(Charset.forName("GBK")).length;
        }
        int driverNoLength = 0;
        if (riskAlarm.getCertificationID() != null) {
            driverNoLength = riskAlarm.getCertificationID().getBytes(Charset.forName("GBK")).length;
        }
        upWarn.setDriverLength(driverLength);
        upWarn.setDriverNoLength(driverNoLength);
        upWarn.setDriverNo(StringUtils.isBlank(riskAlarm.getCertificationID()) ? "" : riskAlarm.getCertificationID());
        upWarn.setDriver(StringUtils.isBlank(riskAlarm.getDriver()) ? "" : riskAlarm.getDriver());
        upWarn.setLevel(riskAlarm.getLevel() == null ? 0 : riskAlarm.getLevel().intValue());
        if (riskAlarm.getOriginalLongitude() != null) {
            Integer lon = (int) (riskAlarm.getOriginalLongitude() * 1E06);
            upWarn.setLon(lon);
        }
        else {
            upWarn.setLon(0);
        }
        if (riskAlarm.getOriginalLatitude() != null) {
            Integer lat = (int) (riskAlarm.getOriginalLatitude() * 1E06);
            upWarn.setLat(lat);
        }
        else {
            upWarn.setLat(0);
        }
        upWarn.setVec1(riskAlarm.getSpeed() == null ? 0 : riskAlarm.getSpeed().intValue());
        // vec2 falls back to vec1 when the grapher speed is zero. A speed of 60.7 with a grapher
        // speed of 0 gives 60 for both.
        double grapherSpeed = riskAlarm.getGrapherSpeed();
        upWarn.setVec2(grapherSpeed == 0 ? upWarn.getVec1().intValue() : (int) grapherSpeed);
        upWarn.setAltitude(riskAlarm.getAltitude() == null ? 0.0 : riskAlarm.getAltitude().doubleValue());
        upWarn.setDirection(riskAlarm.getDirection() == null ? 0 : riskAlarm.getDirection().intValue());
        // Counts the mapped risk event text set at the top of the method, not the alarm's original
        // content.
        int contentLen = riskAlarm.getInfoContent().getBytes(Charset.forName("GBK")).length;
        upWarn.setInfoLength(contentLen);
        upWarn.setInfoContent(StringUtils.isBlank(riskAlarm.getInfoContent()) ? "" : riskAlarm.getInfoContent());
        upWarn.setDirection(riskAlarm.getDirection() == null ? 0 : riskAlarm.getDirection().intValue());
        upWarn.setDrvLineId(0);
        mainVehicleInfo.setDataLength(contentLen + driverNoLength + driverLength + dataLength);
        mainVehicleInfo.setData(upWarn);
        return mainVehicleInfo;
    }

    /**
     * Like the 2013 body, but also sets platform id, plate, color, start and end times and info
     * sign. The info id comes from the alarm's id through UuidUtils and is also written back as
     * the alarm-sign alarm id. generateT809ForwardInfo later stores that value, so the alarm must
     * carry an alarm sign.
     */
    private MainVehicleInfo<UpWarn> getMainVehicleInfo2019(RiskAlarm riskAlarm, Integer plateColor,
                                                           String msgSn, String brand,
                                                           StaticRiskEvent t809MappingPos, int dataLength) {
        riskAlarm.setInfoContent(t809MappingPos.getRiskEvent());
        MainVehicleInfo<UpWarn> mainVehicleInfo = new MainVehicleInfo<>();
        mainVehicleInfo.setVehicleNo(brand);
        mainVehicleInfo.setDataType(5122);
        mainVehicleInfo.setVehicleColor(plateColor);

        UpWarn upWarn = new UpWarn();
        upWarn.setWarnSrc(1);
        String t809Pos = t809MappingPos.getT809Pos();
        if (t809Pos.startsWith("0x00")) {
            t809Pos = t809Pos.replaceAll("00", "");
        }

        upWarn.setPlatformId(riskAlarm.getT809PlatId());
        upWarn.setWarnType(Integer.parseInt(t809Pos.replaceAll("^0[x|X]", ""), 16));
        long time = riskAlarm.getEventTime().getTime() / 1000;
        upWarn.setWarnTime(time);
        upWarn.setStartTime(time);
        upWarn.setEndTime(time);
        upWarn.setVehicleNo(brand);
        upWarn.setVehicleColor(plateColor);
        upWarn.setDrvLineId(0);

        int contentLen = riskAlarm.getInfoContent().getBytes(Charset.forName("GBK")).length;
        upWarn.setInfoLength(contentLen);
        upWarn.setInfoSign(40449);

        // Writing the derived id into the alarm sign means the forward record for this platform
        // stores the same id that is sent in the message.
        int infoId = UuidUtils.shangHai809ProtocolInfoIdDeal(riskAlarm.getId());
        upWarn.setInfoId(infoId);
        riskAlarm.getAlarmSign().setAlarmId(String.valueOf(infoId));

        int driverLength = 0;
        if (riskAlarm.getDriver() != null) {
            driverLength = riskAlarm.getDriver().getBytes(Charset.forName("GBK")).length;
        }

        int driverNoLength = 0;
        if (riskAlarm.getCertificationID() != null) {
            driverNoLength = riskAlarm.getCertificationID().getBytes(Charset.forName("GBK")).length;
        }

        upWarn.setDriverLength(driverLength);
        upWarn.setDriverNoLength(driverNoLength);
        upWarn.setDriverNo(StringUtils.isBlank(riskAlarm.getCertificationID()) ? "" : riskAlarm.getCertificationID());
        upWarn.setDriver(StringUtils.isBlank(riskAlarm.getDriver()) ? "" : riskAlarm.getDriver());
        upWarn.setLevel(riskAlarm.getLevel() == null ? 0 : riskAlarm.getLevel().intValue());
        if (riskAlarm.getOriginalLongitude() != null) {
            Integer lon = (int) (riskAlarm.getOriginalLongitude() * 1E06);
            upWarn.setLon(lon);
        }
        else {
            upWarn.setLon(0);
        }
        if (riskAlarm.getOriginalLatitude() != null) {
            Integer lat = (int) (riskAlarm.getOriginalLatitude() * 1E06);
            upWarn.setLat(lat);
        }
        else {
            upWarn.setLat(0);
        }
        upWarn.setVec1(riskAlarm.getSpeed() == null ? 0 : riskAlarm.getSpeed().intValue());
        double grapherSpeed = riskAlarm.getGrapherSpeed();
        upWarn.setVec2(grapherSpeed == 0 ? upWarn.getVec1().intValue() : (int) grapherSpeed);
        upWarn.setAltitude(riskAlarm.getAltitude() == null ? 0.0 : riskAlarm.getAltitude().doubleValue());
        upWarn.setDirection(riskAlarm.getDirection() == null ? 0 : riskAlarm.getDirection().intValue());
        upWarn.setInfoContent(StringUtils.isBlank(riskAlarm.getInfoContent()) ? "" : riskAlarm.getInfoContent());
        upWarn.setDirection(riskAlarm.getDirection() == null ? 0 : riskAlarm.getDirection().intValue());
        mainVehicleInfo.setDataLength(contentLen + driverNoLength + driverLength + dataLength);
        mainVehicleInfo.setData(upWarn);
        return mainVehicleInfo;
    }

    /**
     * Fills one forward record for a built message and appends it to the batch list. The message
     * id is fixed at 5122 whatever data type the body used. For protocol "1011" the alarm type
     * comes from the alarm itself; otherwise it comes from the mapping.
     */
    private void generateT809ForwardInfo(RiskAlarm riskAlarm, Integer plateColor, String platId,
                                         T809AlarmForwardInfo forwardInfo, StaticRiskEvent t809MappingPos,
                                         Integer infoId, String t809ProtocolType,
                                         List<T809AlarmForwardInfo> saveInfo) {
        forwardInfo.setTime(riskAlarm.getEventTime().getTime());
        forwardInfo.setMsgSN(infoId);
        forwardInfo.setFailureFlag(riskAlarm.getFailureFlag());
        forwardInfo.setMsgId(5122);
        forwardInfo.setPlatId(platId);
        forwardInfo.setMonitorId(riskAlarm.getVehicleId());
        forwardInfo.setMonitorName(riskAlarm.getBrand());
        forwardInfo.setPlateColor(plateColor);
        forwardInfo.setGroupId(riskAlarm.getGroupId());
        forwardInfo.setGroupName(riskAlarm.getGroupName());
        forwardInfo.setStartTime(riskAlarm.getEventTime().getTime());
        forwardInfo.setRiskEventId(riskAlarm.getRiskEventId());
        forwardInfo.setProtocolType(Integer.parseInt(t809ProtocolType));
        Integer alarmType;

        if ("1011".equals(t809ProtocolType)) {
            alarmType = riskAlarm.getT808Pos();
        }
        else {
            alarmType = t809MappingPos.getT808Pos();
        }

        forwardInfo.setAlarmType(alarmType);
        // The alarm id is copied only when the alarm has an alarm sign; otherwise the record keeps
        // whatever default it has.
        if (riskAlarm.getAlarmSign() != null) {
            forwardInfo.setAlarmId(riskAlarm.getAlarmSign().getAlarmId());
        }

        saveInfo.add(forwardInfo);
    }

    /**
     * Rewrites the alarm's info content as semicolon-joined "KEY:=value" pairs in one of two
     * layouts. The layout depends on whether the event id starts with "1364" or "1365"; for any
     * other prefix the content becomes null. Status, type, grade, speed and the layout-specific
     * fields pass through Constants.decimalTransHex, while altitude and coordinates stay decimal.
     */
    private static void generateJiProtocolInfoContent(RiskAlarm riskAlarm) {
        String content = null;
        String markStatus = "MARK_STATUS:=" + Constants.decimalTransHex(riskAlarm.getAlarmStatus());
        String eventType = "EVENT_TYPE:=" + Constants.decimalTransHex(riskAlarm.getAlarmIndex());
        String alarmGrade = "ALARM_GRADE:=" + Constants.decimalTransHex(riskAlarm.getLevel());
        String speed = "SPEED:=" + Constants.decimalTransHex(riskAlarm.getSpeed().intValue());
        String altitude = "ALTITUDE:=" + riskAlarm.getAltitude().intValue();
        String longtitude = "LONGITUDE:=" + (int) (riskAlarm.getOriginalLongitude() * 1E06);
        String latitude = "LATITUDE:=" + (int) (riskAlarm.getOriginalLatitude() * 1E06);

        String vehicleStatus = "VEHICLE_STATUS:=" + riskAlarm.getVehicleStatus();
        // The alarm id text comes from getString with "0x" in front of it.
        String alarmId = "ALARM_ID:=0x" + getString(riskAlarm);
        if (riskAlarm.getEventId().startsWith("1364")) {
            String roadSignData = "ROAD_SIGN_DATA:=" + Constants.decimalTransHex(riskAlarm.getRoadMarkingsData());
            String aheadSpeed = "AHEAD_SPEED:=" + Constants.decimalTransHex(riskAlarm.getFrontVehicleSpeed().intValue());

            String roadSignType = "ROAD_SIGN_TYPE:=" + Constants.decimalTransHex(riskAlarm.getRoadMarkings());
            String divergeType = "DIVERGE_TYPE:=" + Constants.decimalTransHex(riskAlarm.getDeviationType());

            String aheadDistance = "AHEAD_DISTANCE:=" + Constants.decimalTransHex(riskAlarm.getFrontVehicleDistance().intValue());

            content = markStatus + ";" + eventType + ";" + alarmGrade + ";" + aheadSpeed + ";" + aheadDistance + ";" + divergeType + ";" + roadSignType + ";"
                    + roadSignData + ";" + speed + ";" + altitude + ";" + longtitude + ";" + latitude + ";" + vehicleStatus + ";" + alarmId;

        } else if (riskAlarm.getEventId().startsWith("1365")) {

            String fatigueDegree = "FATIGUE_DEGREE:=" + Constants.decimalTransHex(riskAlarm.getFatigueLevel());
            String reserve = "RESERVE:=0x0";
            content = markStatus + ";" + eventType + ";" + alarmGrade + ";" + fatigueDegree + ";" + reserve + ";" + speed + ";"
                    + altitude + ";" + longtitude + ";" + latitude + ";" + vehicleStatus + ";" + alarmId;
        }
        // Overwrites the alarm's content; invoke restores the original content before the next
        // platform of the same alarm.
        riskAlarm.setInfoContent(content);
    }

    /**
     * Returns the alarm sign's own alarm id when it is not empty. Otherwise it joins the sign's
     * id, time, serial number, count and reserve into one string. With no alarm sign it returns an
     * empty string.
     */
    public static String getString(RiskAlarm riskAlarm) {
        AlarmSign alarmSign = riskAlarm.getAlarmSign();
        if (alarmSign != null) {
            if (!StringUtils.isEmpty(alarmSign.getAlarmId())) {
                return alarmSign.getAlarmId();
            }
            // The empty string right after the first operand makes the whole expression string
            // concatenation, so the fields are appended one after another rather than added.
            return alarmSign.getId() + "" + alarmSign.getTime() + alarmSign.getSerialNumber() + alarmSign.getCount() + alarmSign.getReserve();
        }
        return "";
    }
}
