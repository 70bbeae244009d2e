/*
 * Flink flat-map step that turns each Kafka JSON string into a (key, RecordEntity) pair for keyed
 * grouping downstream. It parses the outer Message, drops any whose message ID is not in the
 * accepted list, and parses its data as a T808 message. It then branches on the ID: T808 location
 * (512) builds and filters a Positional and keys it by vehicle ID. The T809 IDs (3264, 1794, 1808)
 * key by monitor ID, and platform login (49161) keys by platform ID. Parse or processing failures
 * are logged and the record is dropped, so the stream keeps running.
 */
package com.zw.streaming.flink.flatMap.common;

import com.alibaba.fastjson.JSON;
import com.zw.streaming.entity.F3.message.LocationStromInfo;
import com.zw.streaming.entity.F3.message.Message;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.F3.message.T808Message;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.utils.common.CommonKeys;
import com.zw.streaming.utils.store.DeviceDataHandler;
import com.zw.util.WorkerUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.functions.FlatMapFunction;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.streaming.runtime.tasks.ExceptionInChainedOperatorException;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接收到的设备上传数据，按协议类型进行分类预处理成定义的数据格式
 */
public class KafkaStrToRecord implements FlatMapFunction<String, Tuple2<String, RecordEntity>> {
    /**
     * Converts a parsed location body plus the message description into a Positional for the 512
     * case.
     */
    private DeviceDataHandler deviceDataHandler = new DeviceDataHandler();
    private Logger log = LoggerFactory.getLogger(this.getClass());
    /**
     * Defaults to the common accepted IDs; the list-taking constructor replaces it for jobs that
     * accept other message types.
     */
    private List<Integer> receiveDataTypes = CommonKeys.COMMON_RECEIVE_TYPES;

    public KafkaStrToRecord() {
    }

    public KafkaStrToRecord(List<Integer> receiveDataTypes){
        this.receiveDataTypes = receiveDataTypes;
    }

    @Override
    public void flatMap(String value, Collector<Tuple2<String, RecordEntity>> out) {
        try {
            Message message = JSON.parseObject(value, Message.class);
            Integer msgId = message.getDesc().getMsgID();

            // Filtering before the data parse avoids parsing bodies of unwanted message types.
            if (!receiveDataTypes.contains(msgId)) {
                return;
            }

            // The data object's string form is parsed again as a T808 message, so it must
            // serialize to JSON.
            T808Message t808Message = JSON.parseObject(message.getData().toString(), T808Message.class);
            // An accepted ID with no matching case falls out of the switch and emits nothing.
            switch (msgId) {
                //T808位置
                case 512:
                    LocationStromInfo locationStromInfo = JSON.parseObject(t808Message.getMsgBody().toString(), LocationStromInfo.class);
                    if (locationStromInfo == null) {
                        return;
                    }
                    Positional positional = deviceDataHandler.getT808Positional(locationStromInfo, message.getDesc());
                    //过滤
                    WorkerUtil.filterPositionalData(positional, message.getDesc());
                    // 通过车辆ID进行分组
                    if (StringUtils.isBlank(positional.getVehicleId())){
                        // No record is emitted for a device without a vehicle, since the vehicle
                        // ID is the grouping key.
                        log.error("设备号：【" + message.getDesc().getDeviceNumber() + "】未找到对应车辆");
                        return;
                    }
                    out.collect(new Tuple2<>(positional.getVehicleId(), new RecordEntity(positional, t808Message, message.getDesc())));
                    return;
                //T809位置
                case 3264:
                    //T809车辆零散位置
                case 1794:
                    //T809静态信息
                case 1808:
                    // 通过监控ID进行分组
                    out.collect(new Tuple2<>(message.getDesc().getMonitorId(), new RecordEntity(t808Message, message.getDesc())));
                    // This return serves all three fall-through T809 cases, which pass the T808
                    // message through without parsing its body.
                    return;
                //平台登入请求
                case 49161:
                    // A login request without a body is dropped rather than emitted.
                    if (t808Message.getMsgBody() == null){
                        return;
                    }
                    out.collect(new Tuple2<>(message.getDesc().getT809PlatId(), new RecordEntity(t808Message, message.getDesc())));
                    return;
            }
        }catch (ExceptionInChainedOperatorException exception) {
            // Logs the raw input string so the failing message can be inspected.
            log.error("解析kafka数据异常。异常消息:{}|{}", value, exception);
        }
        catch (Exception e){
            // Any other exception, such as a null description or body, drops only this record.
            log.error("解析kafka数据异常。", e);
        }
    }
}
