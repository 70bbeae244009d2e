/*
 * Final sink of the alarm push flow. For each tuple it picks a location body, and when that body
 * carries a push or global alarm set, it sends an alarm message over a ZeroMQ DEALER socket. It
 * then writes every forward info in the third element to the full-alarm Kafka topic. open must run
 * first, because it creates the Kafka helper, the topic name, the ZeroMQ context and the socket;
 * only params comes in through the constructor.
 */
package com.zw.streaming.flink.transform.alarm.alarmPush;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.F3.message.T808Message;
import com.zw.streaming.entity.Message;
import com.zw.streaming.entity.MsgDesc;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.locationmsg.LocationMessageDescription;
import com.zw.streaming.utils.StaticInfoUtil;
import com.zw.util.KafkaProducerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

/**
 * 实时推送报警：设备报警、平台报警计算后的位置有推送/全局报警时经ZMQ推送给平台(3088)，
 * 报警转发信息全部写入报警全量主题
 */
public class UnionAndAlarmPushSink extends RichSinkFunction<Tuple3<RecordEntity, List<T809AlarmForwardInfo>, List<T809AlarmForwardInfo>>> {

    private static Logger logger = LoggerFactory.getLogger(UnionAndAlarmPushSink.class);

    private ParameterTool params;
    private String outPutTopic;
    private KafkaProducerHelper kafkaProducerHelper;
    private ZContext ctx;
    private ZMQ.Socket socket;

    public UnionAndAlarmPushSink(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        kafkaProducerHelper = KafkaProducerHelper.getInstance();
        kafkaProducerHelper.init(params.getRequired("bootstrap.servers"));
        outPutTopic = params.getRequired("kafka.alarm.full.topic");
        String zmqConnect = params.getRequired("zmqConfig.connect");
        ctx = new ZContext();
        // A random UUID identity gives each parallel sink instance its own DEALER identity toward
        // the server.
        socket = ctx.createSocket(SocketType.DEALER);
        socket.setIdentity(UUID.randomUUID().toString().getBytes(ZMQ.CHARSET));
        socket.connect(zmqConnect);
        logger.info("MQ客户端启动成功:{}", zmqConnect);
    }

    @Override
    public void invoke(Tuple3<RecordEntity, List<T809AlarmForwardInfo>, List<T809AlarmForwardInfo>> value, Context context) {
        RecordEntity record = value.f0;
        // 设备报警取终端报警改写后的报文体，平台报警取围栏路线报警组装的位置消息
        LocationMessageBody body = null;
        Map<Integer, Long> startTimeMap;
        // The device branch parses a fresh LocationMessageBody from the string form of the message
        // body. The other branch uses the location message's own body object, so later setters
        // also change the record.
        if (record.getAlarmKey().contains("deviceAlarm")) {
            body = JSON.parseObject(String.valueOf(record.getT808Message().getMsgBody()), LocationMessageBody.class);
            startTimeMap = record.getDeviceStartTimeMap();
            if (MapUtils.isNotEmpty(startTimeMap)) {
                // Earliest device alarm start, converted from milliseconds to seconds: start times
                // 5000 and 9000 give 5.
                body.setEarlyAlarmStartTime(Collections.min(startTimeMap.values()) / 1000L);
            }
        } else {
            // A record with no location message leaves body null, and nothing is pushed for it.
            if (record.getLocationMessage() != null) {
                body = record.getLocationMessage().getData().getMsgBody();
            }
            startTimeMap = record.getForwardInfoMap();
        }
        if (body != null && (StringUtils.isNotBlank(body.getPushAlarmSet()) || StringUtils.isNotBlank(body.getGlobalAlarmSet()))) {
            pushAlarm(record, body, startTimeMap);
        }
        // 报警全量
        if (CollectionUtils.isNotEmpty(value.f2)) {
            for (T809AlarmForwardInfo info : value.f2) {
                JSONObject jsonObject = new JSONObject();
                JSONObject data = new JSONObject();
                data.put("msgBody", info);
                jsonObject.put("data", data);
                LocationMessageDescription desc = new LocationMessageDescription();
                desc.setMsgID(StaticInfoUtil.ALARM_DATA);
                desc.setPushTime(System.currentTimeMillis());
                jsonObject.put("desc", desc);
                kafkaProducerHelper.sendKafkaMessage(outPutTopic, info.getMonitorId(), jsonObject.toJSONString().getBytes());
            }
            kafkaProducerHelper.flush();
        }
    }

    /**
     * 报警开始时间列表 "报警类型_开始时间(毫秒)"
     */
    private void pushAlarm(RecordEntity record, LocationMessageBody body, Map<Integer, Long> startTimeMap) {
        // Each entry joins the alarm type and its start time; for example, type 1 starting at 5000
        // gives "1_5000". A null map yields an empty list.
        List<String> alarmStartTimeList = new ArrayList<>();
        if (startTimeMap != null) {
            startTimeMap.forEach((type, startTime) -> alarmStartTimeList.add(type + "_" + startTime));
        }
        body.setAlarmStartTimeList(alarmStartTimeList);
        // Keeps the record's 808 head and replaces the body with the JSON of the edited body; the
        // whole Message is sent as one JSON string frame.
        T808Message t808Message = new T808Message(record.getT808Message().getMsgHead(), JSON.toJSONString(body));
        MsgDesc desc = new MsgDesc();
        desc.setMsgID(StaticInfoUtil.ALARM_DATA);
        desc.setType("0");
        desc.setMonitorId(record.getDesc().getMonitorId());
        Message message = new Message();
        message.setDesc(desc);
        message.setData(JSON.toJSONString(t808Message));
        socket.send(JSON.toJSONString(message));
    }

    @Override
    public void close() {
        // ctx is null if open failed before creating it; destroy also closes the socket made from
        // the context.
        if (ctx != null) {
            ctx.destroy();
        }
    }
}
