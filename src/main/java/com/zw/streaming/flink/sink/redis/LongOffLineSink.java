/*
 * Turns expired keys in Redis database 15 into alarms of types 82 and 218. The first stream record
 * lazily builds the position service, the Redis environment and a ZeroMQ DEALER socket, then
 * starts a daemon thread that enables expired-key notifications and blocks in a pattern
 * subscription; later records do nothing. For each expired key, the listener reloads that
 * vehicle's cached last location from database 7 and reads push settings from database 13 to
 * choose whether and how to flag the alarm. It then saves alarm handles through the position
 * service, may forward the rewritten location over ZeroMQ, and publishes one record per alarm to
 * Kafka.
 */
package com.zw.streaming.flink.sink.redis;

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

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPubSub;

public class LongOffLineSink extends RichSinkFunction<String> {
    /**
     * Set at the end of the first invoke's setup block and never reset; if setup throws before
     * that point, the next record retries the whole setup.
     */
    private boolean isInit = false;
    private ParameterTool params;
    private LongOffLine worker;
    private String zmqConnect;
    private ZContext ctx;
    private ZMQ.Socket socket;

    private PositionInfoService positionInfoService;

    private static Logger logger = LoggerFactory.getLogger(LongOffLineSink.class);
    private KafkaProducerHelper kafkaProducerHelper;
    /**
     * Initial value only; open always replaces it with the required kafka.alarm.full.topic
     * setting.
     */
    private String outPutTopic = "alarm_full";
    public LongOffLineSink(ParameterTool params){
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        AddressUtil.init(params.get("gaode.key"), params.get("gaode.url"));
        String brokerList = params.getRequired("bootstrap.servers");
        // The producer is a shared singleton initialised with the required broker list; sendKafka
        // uses it from the subscriber thread.
        kafkaProducerHelper = KafkaProducerHelper.getInstance();
        kafkaProducerHelper.init(brokerList);
        outPutTopic = params.getRequired("kafka.alarm.full.topic");
    }

    @Override
    public void close() {
        logger.info("close LongOffLine.");
        if(worker != null){
            worker.close();
        }
        if(ctx != null){
            ctx.destroy();
        }
    }

    @Override
    public void invoke(String out, Context context) throws IOException {
        // The record content is never read; the first record only triggers this one-time setup on
        // the task thread, and all alarm work then happens on the subscriber thread.
        if(!isInit){
            logger.info("init LongOffLine.");
            HikariDataSource hbaseDataSource = AlarmEnv.getHbaseDataSource(params);
            DriverManagerDataSource mysqlDataSource = AlarmEnv.getMysqlDataSource(params);
            positionInfoService = new PositionInfoServiceImpl(hbaseDataSource,mysqlDataSource);

            AlarmEnv.initRedisEnv(params);
            zmqConnect = params.getRequired("zmqConfig.connect");
            zmqClient();
            worker = new LongOffLine();
            // Daemon, so the blocking psubscribe call does not keep the JVM alive; the thread is
            // ended through worker.close, which unsubscribes the listener.
            Thread thread = new Thread(worker);
            thread.setDaemon(true);
            thread.start();
            isInit = true;
        }

    }

    private void zmqClient () {
        ctx = new ZContext();
        // A DEALER socket with a random UUID identity connects to the configured endpoint;
        // makeOffLineInfo is its only sender.
        socket = ctx.createSocket(SocketType.DEALER);
        socket.setIdentity(UUID.randomUUID().toString().getBytes(ZMQ.CHARSET));
        socket.connect(zmqConnect);
        logger.info("MQ客户端启动成功:{}", zmqConnect);
    }

    /**
     * run blocks inside the Redis subscription until the listener is unsubscribed.
     */
    private class LongOffLine implements Runnable {
        private Jedis jedis;
        private JedisPubSub listener;
        public LongOffLine() {
            listener = new RedisOffLineServer();
        }
        @Override
        public void run() {
            jedis = RedisClient.getJedis(15);
            config(jedis);
            // The pattern covers the expired-key event channel of database 15, whose message body
            // is the name of the expired key.
            jedis.psubscribe(listener, "__key*@15__:expired");
        }

        //开启redis键空间通知
        private void config(Jedis jedis) {
            String parameter = "notify-keyspace-events";
            List<String> notify = jedis.configGet(parameter);
            // CONFIG GET returns the parameter name followed by its value, so index 1 is the
            // current flag string; "Ex" (keyevent notifications for expired keys) is written only
            // when no flags are set, so an existing setting is left as it is.
            if (notify.get(1).equals("")) {
                jedis.configSet(parameter, "Ex");
            }
        }

        public void close() {
            // jedis is assigned only inside run, so a close before the thread has connected has
            // nothing to unsubscribe.
            if(jedis == null){
                return;
            }
            listener.unsubscribe();
            jedis.close();
        }
    }

    class RedisOffLineServer extends JedisPubSub {
        public RedisOffLineServer() {
        }

        public void onPSubscribe(String pattern, int subscribedChannels) {
            System.out.println("onPSubscribe "
                    + pattern + " " + subscribedChannels);
        }

        public void onPMessage(String pattern, String channel,
                               String message) {
            System.out.println("onPMessage pattern "
                    + pattern + " " + channel + " " + message);

            // The expired key must start with a 36-character id, the length of a canonical UUID
            // string; a shorter key makes substring throw on the subscriber thread.
            makeOffLineInfo(message.substring(0,36));
        }

        private void makeOffLineInfo(String vid) {
            // A missing cached location under "<vid>-location" in database 7 gives no message, and
            // the method returns without producing any alarm.
            String cacheLocationInfo = RedisClient.get(vid+"-location",7);
            Message message = JSON.parseObject(cacheLocationInfo,Message.class);
            if(message == null){
                return;
            }

            T808Message t808Message = JSON.parseObject(message.getData().toString(),T808Message.class);
            // The body is serialised and parsed again so that whatever type the message body holds
            // becomes a LocationMessageBody.
            LocationMessageBody info = JSON.parseObject(JSON.toJSONString(t808Message.getMsgBody()), LocationMessageBody.class) ;

            info.setDeviceType(info.getMonitorInfo().getDeviceType());
            // Both alarm sets are cleared, so only the sets chosen below are carried forward.
            info.setGlobalAlarmSet(null);
            info.setPushAlarmSet(null);

            // Push settings are looked up per device under "3_<deviceId>", then under the shared
            // "default_push" entry; if both are blank the marker "NO" is used.
            String pushType = RedisClient.get("3_" + info.getMonitorInfo().getDeviceId(), 13);
            if(!StringUtils.isNotBlank(pushType)){
                pushType = RedisClient.get("default_push", 13);
            }
            if(StringUtils.isBlank(pushType)){
                pushType = "NO";
            }
            JSONObject value = null;
            String key = null;
            if (!Objects.equals(pushType, "NO")) {
                value = JSON.parseObject(pushType);
                Set<String> keyset = value.keySet();
                // Only the first key of the settings object is used, so with several entries the
                // one chosen depends on the object's key order.
                key = String.valueOf(keyset.toArray()[0]);
            }
            //设置gps时间
            String ctime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            double speed = 0;
            if(NumberUtils.isNumber(info.getGpsSpeed())){
                speed = Double.parseDouble(info.getGpsSpeed());
            }
            // The GPS time is replaced by the current local time with the two century digits
            // dropped, leaving twelve digits (yyMMddHHmmss); addAlarm puts "20" back in front
            // before parsing, so every alarm here starts and ends at the moment of processing.
            info.setGpsTime(Long.parseLong(ctime.substring(2)));

            AlarmHandle alarmHandle1;
            AlarmHandle alarmHandle2 = null;

            //长时离线判断
            String isValue = CacheDataUtil.getDataByKey(info.getMonitorInfo().getMonitorId()+"_218_alarm_param", 13);
            // Type 218 is added only when the vehicle's alarm parameters in database 13 contain
            // longTimeOfflineValue and the cached speed is at least 10; a non-numeric speed counts
            // as 0 and so never qualifies.
            boolean flag = isValue != null && JSONObject.parseObject(isValue).getInteger("longTimeOfflineValue") != null && speed >= 10;


            // With no settings, or when the chosen settings have no "82" entry, the alarms are
            // saved and published to Kafka, but nothing goes over ZeroMQ and the body gets no
            // alarm source or alarm set.
            if (Objects.equals(pushType, "NO") || !value.getJSONObject(key).containsKey("82")) {
                alarmHandle1 = addAlarm(info, 82);
                sendKafka(info,message,alarmHandle1);
                if(flag) {
                    alarmHandle2 = addAlarm(info, 218);
                    sendKafka(info,message,alarmHandle2);
                }
                return;
            }

            // The first element of the "82" array picks the mode: 1 fills the push alarm set, 2
            // the global alarm set, and any other value drops the event before any alarm is saved.
            // For example, {"k":{"82":[2]}} with flag true gives globalAlarmSet "82,218".
            int i = Integer.parseInt(String.valueOf(value.getJSONObject(key).getJSONArray("82").get(0)));
            info.setAlarmSource(1);

            if (i == 1) {
                if(flag) {
                    info.setPushAlarmSet("82,218");
                }else{
                    info.setPushAlarmSet("82");
                }
            } else if (i == 2) {
                if(flag) {
                    info.setGlobalAlarmSet("82,218");
                }else{
                    info.setGlobalAlarmSet("82");
                }
            }else{
                return;
            }

            alarmHandle1 = addAlarm(info, 82);
            if(flag) {
                alarmHandle2 = addAlarm(info, 218);
            }
            // addAlarm returns null when the time cannot be parsed; in that case nothing is sent
            // over ZeroMQ or Kafka.
            if (alarmHandle1 == null) {
                return;
            }

            if(alarmHandle2 == null){
                // Each entry is the alarm type, an underscore and the start time in milliseconds;
                // the 218 entry reuses alarmHandle1's start time, which equals alarmHandle2's
                // because both parse the same GPS time.
                info.setAlarmStartTimeList(new ArrayList<>(Collections.singletonList("82_"+alarmHandle1.getAlarmStartTime())));
            }else{
                info.setAlarmStartTimeList(new ArrayList<>(Arrays.asList("82_"+alarmHandle1.getAlarmStartTime(),"218_"+alarmHandle1.getAlarmStartTime())));
            }

            // The updated body is serialised back into the T808 message and then into the outer
            // message, whose description is relabelled as alarm data for this vehicle before
            // sending.
            t808Message.setMsgBody(JSON.toJSONString(info));
            message.setData(JSON.toJSONString(t808Message));
            message.getDesc().setType("0");
            message.getDesc().setMsgID(StaticInfoUtil.ALARM_DATA);
            message.getDesc().setMonitorId(info.getMonitorInfo().getMonitorId());

            socket.send(JSON.toJSONString(message));
            sendKafka(info,message,alarmHandle1);
            if(alarmHandle2 != null){
                sendKafka(info,message,alarmHandle2);
            }
        }

        /**
         * Builds a {data:{msgBody}, desc} envelope for one alarm and keys the Kafka record by the
         * message description's monitor id, so all records for one vehicle share a key.
         */
        private void sendKafka(LocationMessageBody info, Message message, AlarmHandle alarmHandle){
            JSONObject jsonObject = new JSONObject();
            JSONObject data = new JSONObject();
            T809AlarmForwardInfo forwardInfo = getForwardInfo(info.getMonitorInfo(),alarmHandle);
            data.put("msgBody", forwardInfo);
            jsonObject.put("data", data);
            LocationMessageDescription desc = new LocationMessageDescription();
            desc.setMsgID(StaticInfoUtil.ALARM_DATA);
            desc.setPushTime(System.currentTimeMillis());
            jsonObject.put("desc", desc);
            kafkaProducerHelper.sendKafkaMessage(outPutTopic,
                    message.getDesc().getMonitorId(), jsonObject.toJSONString().getBytes());
        }

        private T809AlarmForwardInfo getForwardInfo(MonitorInfo monitorInfo,AlarmHandle alarmHandle){
            T809AlarmForwardInfo forwardInfo = new T809AlarmForwardInfo();
            forwardInfo.setMonitorId(monitorInfo.getMonitorId());
            forwardInfo.setMonitorName(monitorInfo.getMonitorName());
            // A blank plate colour becomes null; any other value must be an integer string, or
            // parseInt throws.
            forwardInfo.setPlateColor(org.apache.commons.lang3.StringUtils.isBlank(monitorInfo.getPlateColor()) ? null : Integer.parseInt(monitorInfo.getPlateColor()));
            forwardInfo.setGroupId(monitorInfo.getGroupId());
            forwardInfo.setGroupName(monitorInfo.getGroupName());
            forwardInfo.setSim(monitorInfo.getSimcardNumber());
            forwardInfo.setAlarmType(alarmHandle.getAlarmType());
            forwardInfo.setStartTime(alarmHandle.getAlarmStartTime());
            forwardInfo.setTime(alarmHandle.getAlarmEndTime());
            forwardInfo.setFenceId(alarmHandle.getFenceId());
            forwardInfo.setFenceName(alarmHandle.getFenceName());
            forwardInfo.setAlarmSource(1);
            forwardInfo.setDriverName(alarmHandle.getDriverName());
            forwardInfo.setDriverIdentity(alarmHandle.getDriverIdentity());
            forwardInfo.setCertificationID(alarmHandle.getCertificationID());
            forwardInfo.setDeviceType(alarmHandle.getProtocolType());
            return forwardInfo;
        }

        /**
         * Builds a zero-speed handle whose start and end share the same time and location, passes
         * it to the position service and returns it; returns null without saving anything when the
         * GPS time cannot be parsed.
         */
        private AlarmHandle addAlarm(LocationMessageBody info, Integer alarmType) {
            Date date;
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                date = format.parse("20" + info.getGpsTime());
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            //报警信息
            AlarmHandle alarmHandle = new AlarmHandle();
            //第一个时间戳代表报警起始时间
            long time = date.getTime();
            alarmHandle.setPlateNumber(info.getMonitorInfo().getMonitorName());
            alarmHandle.setAssignmentName(info.getMonitorInfo().getAssignmentName());
            alarmHandle.setSpeed("0");
            alarmHandle.setCalStandard(2);
            alarmHandle.setAlarmStartTime(time);
            alarmHandle.setAlarmEndTime(time);
            alarmHandle.setAlarmStartLocation(info.getLongitude() +","+info.getLatitude());
            alarmHandle.setAlarmEndLocation(info.getLongitude() +","+info.getLatitude());
            alarmHandle.setAlarmSource(1);
            alarmHandle.setStatus(0);
            alarmHandle.setMonitorType(0);
            alarmHandle.setAlarmType(alarmType);
            alarmHandle.setDescription(CacheDataUtil.getAlarmTypeName(alarmHandle.getAlarmType()));
            alarmHandle.setVehicleId(info.getMonitorInfo().getMonitorId());
            alarmHandle.setVid(info.getMonitorInfo().getMonitorId());
            alarmHandle.setGroupIdStr(info.getMonitorInfo().getGroupId());
            alarmHandle.setGroupName(info.getMonitorInfo().getGroupName());
            // The monitor id must be a UUID string, because UUID.fromString throws otherwise; its
            // bytes become the HBase vehicle id.
            alarmHandle.setVehicleIdHbase(UuidUtils.getBytesFromUUID(UUID.fromString(info.getMonitorInfo().getMonitorId())));
            alarmHandle.setSwiftNumber(info.getSwiftNumber());
            // Integer.valueOf throws if the protocol type is not numeric, and the handle is then
            // never saved.
            alarmHandle.setProtocolType(Integer.valueOf(info.getProtocolType()));
            positionInfoService.addAlarmHandle(alarmHandle);
            return alarmHandle;
        }
    }
}
