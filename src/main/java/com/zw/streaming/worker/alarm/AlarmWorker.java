/*
 * Runs each keyed record through two AlarmTransform instances: mode 0 is named deviceAlarm and
 * mode 1 is named platFormAlarm. Each emits the record together with two lists of T809 forwarding
 * info. The two streams are unioned twice. One union goes straight to the push sink, and the other
 * passes through HandleResultReportBolt before ProvinceStandarSink, so every emitted tuple reaches
 * both branches.
 */
package com.zw.streaming.worker.alarm;

import com.zw.api.Worker;
import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.flink.flatMap.t809.HandleResultReportBolt;
import com.zw.streaming.flink.sink.ProvinceStandarSink;
import com.zw.streaming.flink.transform.alarm.AlarmTransform;
import com.zw.streaming.flink.transform.alarm.alarmPush.UnionAndAlarmPushSink;

import java.util.List;

import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.KeyedStream;
import org.apache.flink.streaming.api.datastream.SingleOutputStreamOperator;

/**
 * @Description 报警消息worker
 */
public class AlarmWorker implements Worker<KeyedStream<Tuple2<String, RecordEntity>, Tuple>> {

    /**
     * Both transforms read the same keyed stream, so each input record is offered to both modes.
     */
    @Override
    public void running(KeyedStream<Tuple2<String, RecordEntity>, Tuple> stream, ParameterTool params) throws Exception {
        //平台报警和设备报警过滤出来
        SingleOutputStreamOperator<Tuple3<RecordEntity, List<T809AlarmForwardInfo>, List<T809AlarmForwardInfo>>> devieceAlarmStrem =
                stream.flatMap(new AlarmTransform(params, 0)).name("deviceAlarm");
        // Only the integer argument separates this operator from the device one, and its output
        // type must match for the unions below.
        SingleOutputStreamOperator<Tuple3<RecordEntity, List<T809AlarmForwardInfo>, List<T809AlarmForwardInfo>>> platFormAlarmStream =
                stream.flatMap(new AlarmTransform(params, 1)).name("platFormAlarm");
        //实时推送报警
        devieceAlarmStrem
                .union(platFormAlarmStream)
                .addSink(new UnionAndAlarmPushSink(params)).name("pushAlarmToClbs");
        //报警信息上报
        devieceAlarmStrem
        		.union(platFormAlarmStream)
        		.flatMap(new HandleResultReportBolt(params)).name("t809InitiativeReport")
                .addSink(new ProvinceStandarSink(params)).name("sendReport");
    }


}
