/*
 * Turns a monitor id into long-offline alarms. The monitor's last cached location is read from
 * Redis, and alarm type 82 is built and stored through the position service. Type 218 is added
 * when the monitor has a long-offline threshold configured and the cached speed is at least 10.
 * The device's push configuration decides the route: an "82" entry valued 1 or 2 sends the
 * rewritten location message to the ZMQ dealer socket and each alarm to Kafka, any other value
 * there drops the record, and without that entry the alarms only go to Kafka. open must run before
 * flatMap because it creates the producer, the service and the socket that flatMap uses; nothing
 * is emitted to the Flink collector.
 */
package com.zw.streaming.flink.flatMap.alarm;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaxxer.hikari.HikariDataSource;
import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.F3.message.MonitorInfo;
import com.zw.streaming.entity.Message;
import com.zw.streaming.entity.T808Message;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.locationmsg.LocationMessageDescription;
import com.zw.streaming.redis.RedisClient;
import com.zw.streaming.service.PositionInfoService;
import com.zw.streaming.service.impl.PositionInfoServiceImpl;
import com.zw.streaming.utils.AddressUtil;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.StaticInfoUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.worker.env.AlarmEnv;
import com.zw.util.KafkaProducerHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

public class LongOffLineAlarmFlatMap extends RichFlatMapFunction<String, Tuple2<String, Object>> {
    private final ParameterTool params;
    private final Logger log = LoggerFactory.getLogger(getClass());
    private KafkaProducerHelper kafkaProducerHelper;
    /**
     * Replaced in open by the required kafka.alarm.full.topic parameter, so this value only holds
     * before open runs.
     */
    private String outPutTopic = "alarm_full";
    private String zmqConnect;
    private ZContext ctx;
    private ZMQ.Socket socket;
    private PositionInfoService positionInfoService;

    public LongOffLineAlarmFlatMap(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        AlarmEnv.initEnv(params, 2);
        AddressUtil.init(params.get("gaode.key"), params.get("gaode.url"));
        HikariDataSource hbaseDataSource = AlarmEnv.getHbaseDataSource(params);
        // Only addAlarmHandle is called on this service here.
        positionInfoService = new PositionInfoServiceImpl(hbaseDataSource, null);
        String brokerList = params.getRequired("bootstrap.servers");
        kafkaProducerHelper = KafkaProducerHelper.getInstance();
        kafkaProducerHelper.init(brokerList);
        this.outPutTopic = params.getRequired("kafka.alarm.full.topic");
        zmqConnect = params.getRequired("zmqConfig.connect");
        zmqClient();
    }

    private void zmqClient() {
        ctx = new ZContext();
        socket = ctx.createSocket(SocketType.DEALER);
        // A random identity gives each parallel instance its own DEALER identity at the ZMQ peer.
        socket.setIdentity(UUID.randomUUID().toString().getBytes(ZMQ.CHARSET));
        socket.connect(zmqConnect);
        log.info("MQ客户端启动成功:{}", zmqConnect);

    }

    @Override
    public void close() throws Exception {
        // ctx is null if open failed before zmqClient; destroying the context also closes the
        // socket created from it.
        if (ctx != null) {
            ctx.destroy();
        }
    }

    @Override
    public void flatMap(String vid, Collector<Tuple2<String, Object>> out) throws Exception {
        // The input string is a monitor id whose last location message is cached in Redis database
        // 7 under "<id>-location"; an absent entry skips the record.
        String cacheLocationInfo = RedisClient.get(vid + "-location", 7);
        Message message = JSON.parseObject(cacheLocationInfo, Message.class);
        if (message == null)
            return;
        T808Message t808Message = JSON.parseObject(message.getData().toString(), T808Message.class);
        // The message body is round-tripped through JSON to turn it into a typed location body.
        LocationMessageBody info = JSON.parseObject(JSON.toJSONString(t808Message.getMsgBody()), LocationMessageBody.class);
        info.setDeviceType(info.getMonitorInfo().getDeviceType());
        // Both alarm sets are cleared so only the sets chosen below travel with the message.
        info.setGlobalAlarmSet(null);
        info.setPushAlarmSet(null);
        AlarmHandle alarmHandle1;
        String pushType = RedisClient.get("3_" + info.getMonitorInfo().getDeviceId(), 13);
        // Falls back to the global default push config when the device has none; a missing default
        // skips the push config below.
        if (!StringUtils.isNotBlank(pushType)) {
            pushType = RedisClient.get("default_push", 13);
        }
        // The GPS time is overwritten with the current time: substring(2) drops the century, so a
        // 14-digit yyyyMMddHHmmss stamp becomes a 12-digit yyMMddHHmmss number, which addAlarm
        // turns back into a date by prefixing "20".
        String ctime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        double speed = 0;
        // A missing or non-numeric speed counts as 0, which keeps flag false.
        if (NumberUtils.isNumber(info.getGpsSpeed())) {
            speed = Double.parseDouble(info.getGpsSpeed());
        }
        info.setGpsTime(Long.parseLong(ctime.substring(2)));
        AlarmHandle alarmHandle2 = null;
        String isValue = CacheDataUtil.getDataByKey(info.getMonitorInfo().getMonitorId() + "_218_alarm_param", 13);
        // flag adds alarm 218 only when the monitor's cached alarm parameters contain
        // longTimeOfflineValue and the speed is at least 10; for example speed 12 with the
        // parameter set gives true, while speed 9.5 gives false.
        boolean flag = isValue != null && JSONObject.parseObject(isValue).getInteger("longTimeOfflineValue") != null && speed >= 10;
        if (StringUtils.isNotBlank(pushType) && !Objects.equals(pushType, "NO")) {
            JSONObject value = JSON.parseObject(pushType);
            Set<String> keyset = value.keySet();
            // Only the first key of the config object is read, and its value must be an object.
            String key = String.valueOf(keyset.toArray()[0]);
            if (value.getJSONObject(key).containsKey("82")) {
                // The first element of the "82" array selects the target: 1 fills pushAlarmSet and
                // 2 fills globalAlarmSet, each with "82,218" when flag is true.
                int i = Integer.parseInt(String.valueOf(value.getJSONObject(key).getJSONArray("82").get(0)));
                info.setAlarmSource(1);
                switch (i) {
                    case 1:
                        if (flag) {
                            info.setPushAlarmSet("82,218");
                        } else {
                            info.setPushAlarmSet("82");
                        }
                        break;
                    case 2:
                        if (flag) {
                            info.setGlobalAlarmSet("82,218");
                        } else {
                            info.setGlobalAlarmSet("82");
                        }
                        break;
                    default:
                        // Any other value ends the record before any alarm is stored or sent.
                        return;
                }
                alarmHandle1 = addAlarm(info, 82);
                if (flag) {
                    alarmHandle2 = addAlarm(info, 218);
                }
                // addAlarm returns null only when the GPS time fails to parse, and then nothing is
                // sent.
                if (alarmHandle1 == null) {
                    return;
                }
                if (alarmHandle2 == null) {
                    // Entries read "<type>_<start millis>"; the 218 entry reuses alarmHandle1's
                    // start time, which equals alarmHandle2's because both come from the same
                    // gpsTime.
                    info.setAlarmStartTimeList(new ArrayList<>(Collections.singletonList("82" + "_" + alarmHandle1.getAlarmStartTime())));
                } else {
                    info.setAlarmStartTimeList(new ArrayList<>(Arrays.asList("82" + "_" + alarmHandle1.getAlarmStartTime(), "218" + "_" + alarmHandle1.getAlarmStartTime())));
                }

                // Start time converted from milliseconds to seconds.
                info.setEarlyAlarmStartTime(alarmHandle1.getAlarmStartTime() / 1000L);
                // The updated body is serialized back into the T808 message and then into the
                // outer message, so the ZMQ payload carries the alarm sets and times set above.
                t808Message.setMsgBody(JSON.toJSONString(info));
                message.setData(JSON.toJSONString(t808Message));
                // The desc marks the message as alarm data for this monitor; sendKafka later keys
                // its Kafka records with this monitor id.
                message.getDesc().setType("0");
                message.getDesc().setMsgID(StaticInfoUtil.ALARM_DATA);
                message.getDesc().setMonitorId(info.getMonitorInfo().getMonitorId());
                // The whole message goes out as one ZMQ frame before the Kafka records are sent.
                socket.send(JSON.toJSONString(message));
                sendKafka(info, message, alarmHandle1);
                if (alarmHandle2 != null) {
                    sendKafka(info, message, alarmHandle2);
                }
                return;
            }
        }

        // Reached when the push type is "NO" or missing, or the config has no "82" entry: the alarms are
        // stored and sent to Kafka, but nothing goes to ZMQ.
        alarmHandle1 = addAlarm(info, 82);
        // On this path the Kafka key is whatever monitor id the cached message's desc already
        // holds.
        sendKafka(info, message, alarmHandle1);
        if (flag) {
            alarmHandle2 = addAlarm(info, 218);
            sendKafka(info, message, alarmHandle2);
        }
    }


    private void sendKafka(LocationMessageBody info, Message message, AlarmHandle alarmHandle) {
        // Builds {"data":{"msgBody":forward info},"desc":{msgID, pushTime}} and publishes it to
        // the configured topic.
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        T809AlarmForwardInfo forwardInfo = getForwardInfo(info.getMonitorInfo(), alarmHandle);
        data.put("msgBody", forwardInfo);
        jsonObject.put("data", data);
        LocationMessageDescription desc = new LocationMessageDescription();
        desc.setMsgID(StaticInfoUtil.ALARM_DATA);
        desc.setPushTime(System.currentTimeMillis());
        jsonObject.put("desc", desc);
        kafkaProducerHelper.sendKafkaMessage(outPutTopic, message.getDesc().getMonitorId(), jsonObject.toJSONString().getBytes());
    }

    private T809AlarmForwardInfo getForwardInfo(MonitorInfo monitorInfo, AlarmHandle alarmHandle) {
        T809AlarmForwardInfo forwardInfo = new T809AlarmForwardInfo();
        forwardInfo.setMonitorId(monitorInfo.getMonitorId());
        forwardInfo.setMonitorName(monitorInfo.getMonitorName());
        // A blank plate color becomes null; any other value must parse as an int, or a
        // NumberFormatException is thrown.
        forwardInfo.setPlateColor(org.apache.commons.lang3.StringUtils.isBlank(monitorInfo.getPlateColor()) ? null : Integer.parseInt(monitorInfo.getPlateColor()));
        forwardInfo.setGroupId(monitorInfo.getGroupId());
        forwardInfo.setGroupName(monitorInfo.getGroupName());
        forwardInfo.setSim(monitorInfo.getSimcardNumber());
        forwardInfo.setAlarmType(alarmHandle.getAlarmType());
        // The start time and the time both get the single instant that addAlarm set on the handle.
        forwardInfo.setStartTime(alarmHandle.getAlarmStartTime());
        forwardInfo.setTime(alarmHandle.getAlarmEndTime());
        forwardInfo.setFenceId(alarmHandle.getFenceId());
        forwardInfo.setFenceName(alarmHandle.getFenceName());
        forwardInfo.setAlarmSource(1);
        forwardInfo.setDriverName(alarmHandle.getDriverName());
        forwardInfo.setDriverIdentity(alarmHandle.getDriverIdentity());
        forwardInfo.setCertificationID(alarmHandle.getCertificationID());
        // The device type field takes the handle's protocol type.
        forwardInfo.setDeviceType(alarmHandle.getProtocolType());
        return forwardInfo;
    }

    private AlarmHandle addAlarm(LocationMessageBody info, Integer alarmType) {
        // Restores the century removed in flatMap: the 12-digit yyMMddHHmmss value with "20"
        // prefixed parses with yyyyMMddHHmmss.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date;
        try {
            date = format.parse("20" + info.getGpsTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // The stack trace is printed and null returned, which flatMap's push branch treats as
            // a stop.
            return null;
        }
        AlarmHandle alarmHandle = new AlarmHandle();
        long time = date.getTime();
        alarmHandle.setPlateNumber(info.getMonitorInfo().getMonitorName());
        alarmHandle.setAssignmentName(info.getMonitorInfo().getAssignmentName());
        // The alarm is a single point: speed 0, the same start and end time, and the same
        // "longitude,latitude" start and end location.
        alarmHandle.setSpeed("0");
        alarmHandle.setCalStandard(2);
        alarmHandle.setAlarmStartTime(time);
        alarmHandle.setAlarmEndTime(time);
        alarmHandle.setAlarmStartLocation(info.getLongitude() + "," + info.getLatitude());
        alarmHandle.setAlarmEndLocation(info.getLongitude() + "," + info.getLatitude());
        alarmHandle.setAlarmSource(1);
        alarmHandle.setStatus(0);
        alarmHandle.setMonitorType(0);
        alarmHandle.setAlarmType(alarmType);
        alarmHandle.setDescription(CacheDataUtil.getAlarmTypeName(alarmHandle.getAlarmType()));
        alarmHandle.setVehicleId(info.getMonitorInfo().getMonitorId());
        alarmHandle.setVid(info.getMonitorInfo().getMonitorId());
        alarmHandle.setGroupIdStr(info.getMonitorInfo().getGroupId());
        alarmHandle.setGroupName(info.getMonitorInfo().getGroupName());
        // The monitor id must be a UUID string, since UUID.fromString throws otherwise; its bytes
        // form the HBase vehicle id.
        alarmHandle.setVehicleIdHbase(UuidUtils.getBytesFromUUID(UUID.fromString(info.getMonitorInfo().getMonitorId())));
        alarmHandle.setSwiftNumber(info.getSwiftNumber());
        // protocolType must hold an integer string, or Integer.valueOf throws.
        alarmHandle.setProtocolType(Integer.valueOf(info.getProtocolType()));
        // The alarm is persisted before the handle is returned, so each non-null return has
        // already been stored.
        positionInfoService.addAlarmHandle(alarmHandle);
        return alarmHandle;
    }
}
