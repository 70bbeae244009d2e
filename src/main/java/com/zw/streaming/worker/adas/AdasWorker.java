/*
 * Builds the ADAS stream job. Raw strings are filtered, passed through a single-instance
 * calculation and then a parallel multi-record calculation, which yields tuples of a key, a record
 * tag and a payload object. That stream always feeds a one-second windowed function whose output
 * goes to the T809 forwarding sink. When esjob.enable is true, two aggregation branches also read
 * the same stream: riskEventAgg takes RISK_EVENT_INSERT tuples carrying RiskAlarm payloads, and
 * riskTypeAgg takes RISK_INSERT or RISK_UPDATE tuples carrying RiskCampaign payloads. Each branch
 * sends its windowed results to several EsJobSink outputs.
 */
package com.zw.streaming.worker.adas;

import com.zw.api.Worker;
import com.zw.streaming.entity.adas.RiskAlarm;
import com.zw.streaming.entity.adas.RiskCampaign;
import com.zw.streaming.entity.adas.RiskWarning;
import com.zw.streaming.entity.adas.VehicleEvent;
import com.zw.streaming.flink.sink.AdasT809ForwardSink;
import com.zw.streaming.flink.sink.EsJobSink;
import com.zw.streaming.flink.transform.adas.AdasFilter;
import com.zw.streaming.flink.transform.adas.AdasMultipleCalculate;
import com.zw.streaming.flink.transform.adas.AdasSingleCalculate;
import com.zw.streaming.flink.window.adas.AdasCalculateWindowFunction;
import com.zw.streaming.flink.window.adas.RiskAggWindowFunction;
import com.zw.streaming.flink.window.adas.RiskEventAggByMonitorAndGroupWindowFunction;
import com.zw.streaming.flink.window.adas.RiskEventAggByMonitorWindowFunction;

import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.typeinfo.TypeHint;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStream;
import org.apache.flink.streaming.api.datastream.SingleOutputStreamOperator;
import org.apache.flink.streaming.api.windowing.assigners.TumblingProcessingTimeWindows;
import org.apache.flink.streaming.api.windowing.time.Time;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 车辆高级驾驶辅助功能 流任务
 * 包含风险预警统计部分
 */
public class AdasWorker implements Worker<DataStream<String>> {
    private Logger log = LoggerFactory.getLogger(this.getClass());

    @Override
    public void running(DataStream<String> stream, ParameterTool params) {
    	log.info("Start running adas.");
    	 //t808消息过滤
        SingleOutputStreamOperator<Tuple3<String, String, Object>> riskOrEventStream = stream
                .flatMap(new AdasFilter()).name("adasFilter")
                .flatMap(new AdasSingleCalculate(params)).name("AdasBolt").setParallelism(1)
                .flatMap(new AdasMultipleCalculate(params)).name("AdasCalculateBolt");
        
        // Keyed on f0 with a fixed one-second window that does not read esjob.timeInterval, so
        // forwarding batches stay at one second even when the aggregation windows are set longer.
        riskOrEventStream
                .keyBy(0)
                .window(TumblingProcessingTimeWindows.of(Time.seconds(1)))
                .apply(new AdasCalculateWindowFunction(params)).name("AdasCalculateWindowFunction")
                .addSink(new AdasT809ForwardSink(params))
                .name("adasT809ForwardSink");

        //以下是按风险类型实时统计
        if(!params.getBoolean("esjob.enable",false)){
            // esjob.enable defaults to false, so unless it is set only the T809 forwarding branch
            // is built and the aggregation branches below are not added to the graph.
            return;
        }

        //风险事件统计
        riskEventAgg(params,riskOrEventStream);
        //风险统计
        riskTypeAgg(params,riskOrEventStream);

    }

    /**
     * Keeps only risk insert or update tuples with a non-empty risk id and casts each payload to
     * RiskCampaign, so any tuple with either tag must carry a RiskCampaign. The explicit TypeHint
     * supplies the tuple's generic types, which Flink cannot recover from the lambda. Results are
     * windowed per f0 over esjob.timeInterval seconds (default 1; a value of 5 gives five-second
     * windows). The single RiskWarning stream then feeds the hourly type, daily type and daily
     * level sinks.
     */
    public void riskTypeAgg(ParameterTool params, SingleOutputStreamOperator<Tuple3<String, String, Object>> riskOreventStream){
        //风险分析间隔 单位:秒
        int riskSendInterval = params.getInt("eventTime.timeOut",2);
        //逻辑任务聚合时间间隔
        int esjobTimeInterval = params.getInt("esjob.timeInterval",1);
        //风险统计
        SingleOutputStreamOperator<RiskWarning> riskAggStream = riskOreventStream
                .filter(x-> ("RISK_INSERT".equals(x.f1) || "RISK_UPDATE".equals(x.f1)) && x.f2 != null && !StringUtils.isEmpty(((RiskCampaign) x.f2).getRiskId()))
                .map(x->new Tuple2<String,RiskCampaign>(x.f0,(RiskCampaign) x.f2)).returns(new TypeHint<Tuple2<String, RiskCampaign>>(){})
                .keyBy(0)
                .window(TumblingProcessingTimeWindows.of(Time.seconds(esjobTimeInterval)))
                .process(new RiskAggWindowFunction(params)).returns(RiskWarning.class);
        //按小时风险类型统计
        EsJobSink.outputRiskTypeHour(params,riskAggStream);
        //按天风险类型统计
        EsJobSink.outputRiskTypeDay(params,riskAggStream);
        //按天风险等级统计
        EsJobSink.outputRiskLvDay(params,riskAggStream);

    }

    /**
     * Static, unlike riskTypeAgg, and uses only params and the given stream. Keeps
     * RISK_EVENT_INSERT tuples with a non-empty risk id and reshapes them into (f0, the alarm's
     * group id, alarm), so that the group id becomes a key field.
     */
    public static void riskEventAgg(ParameterTool params, SingleOutputStreamOperator<Tuple3<String, String, Object>> riskOrEventStream){
        //逻辑任务聚合时间间隔
        int esjobTimeInterval = params.getInt("esjob.timeInterval",1);
        //事件统计
        SingleOutputStreamOperator<Tuple3<String, String , RiskAlarm>> riskEventStream = riskOrEventStream
                .filter(x-> "RISK_EVENT_INSERT".equals(x.f1) && x.f2 != null && !StringUtils.isEmpty(((RiskAlarm) x.f2).getRiskId()))
                .map(x->new Tuple3<String,String,RiskAlarm>(x.f0,((RiskAlarm) x.f2).getGroupId(),(RiskAlarm) x.f2)).returns(new TypeHint<Tuple3<String, String, RiskAlarm>>(){});


        // Keyed on both f0 and group id, so alarms for one f0 in two groups fall into two separate
        // windows; only the daily sink reads this per-group result.
        SingleOutputStreamOperator<VehicleEvent> riskEventStreamGroupByMonitorAndGroup = riskEventStream
                .keyBy(0,1)
                .window(TumblingProcessingTimeWindows.of(Time.seconds(esjobTimeInterval)))
                .process(new RiskEventAggByMonitorAndGroupWindowFunction(params));

        // Keyed on f0 alone, so all groups are merged; the hourly and ranking sinks share this
        // stream.
        SingleOutputStreamOperator<VehicleEvent> riskEventStreamGroupByMonitor = riskEventStream
                .keyBy(0)
                .window(TumblingProcessingTimeWindows.of(Time.seconds(esjobTimeInterval)))
                .process(new RiskEventAggByMonitorWindowFunction(params));

        //按天统计车队风险预警
        EsJobSink.outputRiskEventDay(params,riskEventStreamGroupByMonitorAndGroup);
        //小时风险统计
        EsJobSink.outputRiskEventHour(params,riskEventStreamGroupByMonitor);
        //风险排行统计
        EsJobSink.outputRiskEventRank(params,riskEventStreamGroupByMonitor);
    }

}
