/*
 * Parses positional messages, keeps reissue values below 2 and keys them with
 * PositionalKeySelector. OffReportWindowFunction splits each one-second window into side outputs.
 * The real-time output is always batched into lists of HBase Puts for one shared PositionalSink;
 * the batch output is written the same way only when offlineReport.enable is true. When
 * esjob.enable is true, reissue 0 records also feed a vehicle online calculation written by
 * EsJobSink and an offline calculation written by a JDBC insert.
 */
package com.zw.streaming.worker.positional;

import com.zw.api.Worker;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.flink.flatMap.common.KafkaStrToRecord;
import com.zw.streaming.flink.keySelector.PositionalKeySelector;
import com.zw.streaming.flink.sink.EsJobSink;
import com.zw.streaming.flink.sink.PositionalSink;
import com.zw.streaming.flink.window.positional.OffReportWindowFunction;
import com.zw.streaming.flink.window.positional.VeOfflineFunction;
import com.zw.streaming.flink.window.positional.VeOnlineFunction;
import com.zw.util.SinkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.flink.api.common.functions.AggregateFunction;
import org.apache.flink.api.common.typeinfo.TypeHint;
import org.apache.flink.api.java.io.jdbc.JDBCAppendTableSink;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.tuple.Tuple4;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStream;
import org.apache.flink.streaming.api.datastream.KeyedStream;
import org.apache.flink.streaming.api.datastream.SingleOutputStreamOperator;
import org.apache.flink.streaming.api.windowing.assigners.TumblingProcessingTimeWindows;
import org.apache.flink.streaming.api.windowing.time.Time;
import org.apache.flink.table.api.Types;
import org.apache.flink.types.Row;
import org.apache.flink.util.OutputTag;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 车载定位数据任务worker
 */
public class ReportWorker implements Worker<DataStream<String>> {

    private Logger log = LoggerFactory.getLogger(getClass());

    @SuppressWarnings("unchecked")
    @Override
    public void running(DataStream<String> stream, ParameterTool params) {

        int parallelism = stream.getParallelism();

        log.info("Start running positional job. and stream parallelism is " + parallelism);

        // Batch period, applied as minutes; the real-time period below is applied as seconds, so
        // both defaults of 10 mean ten minutes and ten seconds.
        int reportTimeInterval = params.getInt("offlineReport.time.timeInterval", 10);// 补发数据控制周期

        int reportRealTimeInterval = params.getInt("offlineReport.live.time.timeInterval", 10);// 实时数据转发周期

        SingleOutputStreamOperator<Tuple2<String, RecordEntity>> positionalData = stream.flatMap(new KafkaStrToRecord());

        //计算定位实时上报、补传车辆数据
        KeyedStream<Tuple2<String, RecordEntity>, String> vehicleHashKeyStream = positionalData
                .filter(v -> v.f1.getDesc().getReissue() < 2).name("positionalFilter")
                .keyBy(new PositionalKeySelector(parallelism));

        // process is used because the window function emits to side outputs; only the tagged side
        // outputs of this operator are read below.
        SingleOutputStreamOperator<Tuple4<String, String, Put, DateTime>> process = vehicleHashKeyStream.window(TumblingProcessingTimeWindows.of(Time.seconds(1))).process(new OffReportWindowFunction(params));

        PositionalSink hbaseSink = new PositionalSink(params);

        outputToHbase(hbaseSink, process, OffReportWindowFunction.realTimeInputTag, Time.seconds(reportRealTimeInterval), "realTimeOutput", parallelism);

        if (params.getBoolean("offlineReport.enable", false))
            outputToHbase(hbaseSink, process, OffReportWindowFunction.batchInputTag, Time.minutes(reportTimeInterval), "batchOutput", parallelism);

        // 实时统计重点企业车辆是否在线
        if (params.getBoolean("esjob.enable", false)) {
            // vtime is treated as seconds and multiplied by 1000 for epoch milliseconds, as
            // DateTime(long) expects; returns with a TypeHint supplies the tuple type that the
            // lambda's erased generics cannot.
            SingleOutputStreamOperator<Tuple2<String, Long>> esStream = positionalData
                    .filter(v -> v.f1.getDesc().getReissue() == 0).name("realTimeFilter")
                    .map(x -> new Tuple2<>(x.f1.getPositional().getVehicleId(), x.f1.getPositional().getVtime() * 1000L))
                    .returns(new TypeHint<Tuple2<String, Long>>(){});
            calEsJobVeOnline(params, esStream);
            calEsJobVeOffline(params, esStream);
        }


    }

    /**
     * 返回数据以listPut格式
     */
    private void outputToHbase(PositionalSink hbaseSink, SingleOutputStreamOperator<Tuple4<String, String, Put, DateTime>> process,
                               OutputTag<Tuple4<String, String, Put, DateTime>> outputTag, Time time, String name, int parallelism) {
        // Keeps entries whose f3 time is less than one whole day from now, since Days.daysBetween
        // counts whole days. Entries are grouped by f0's hash modulo parallelism (hash 10 with
        // parallelism 4 gives group 2), and each window turns a group into one list.
        process.getSideOutput(outputTag).filter(value -> Days.daysBetween(new DateTime(), value.f3).getDays()==0)
                        .keyBy(value -> value.f0.hashCode() % parallelism)
                        .timeWindow(time)
                        .aggregate(new CombinePutToList())
                        .name("combineList_" + name).addSink(hbaseSink).name(name);
    }


    /**
     * desc:计算es job 重点企业车辆最新上报时间
     */
    public void calEsJobVeOnline(ParameterTool params, SingleOutputStreamOperator<Tuple2<String, Long>> esStream) {

        // Only times in minutes 55 to 59 of an hour pass; for example 10:56:30 is kept and
        // 10:54:59 is dropped. Survivors are keyed by vehicle id for VeOnlineFunction.
        SingleOutputStreamOperator<Row> res =
                esStream.filter(t -> new DateTime(t.f1).getMinuteOfHour() >= 55)
                        .keyBy(v -> v.f0).process(new VeOnlineFunction(params)).name("veOnline");
        EsJobSink.outputveOnline(params, res);

    }

    /**
     * desc:计算es job 重点企业车辆离线情况
     */
    public void calEsJobVeOffline(ParameterTool params, SingleOutputStreamOperator<Tuple2<String, Long>> esStream) {

        // The parameter types must match the Row fields VeOfflineFunction emits, in order: string,
        // string, int for vid, time and status. With insert ignore, MySQL skips rows that clash
        // with an existing unique key instead of failing.
        JDBCAppendTableSink sink = SinkUtils.getJdbcAppendTableSinkBuilder(params)
                .setParameterTypes(
                        Types.STRING(),Types.STRING(),Types.INT())
                .setQuery("insert ignore zw_m_vehicle_adas_online_time (vid,time,status) values (?,?,?)")
                .build();

        // Each time is floored to its minute and only minute 59 survives: 10:59:37 becomes the
        // milliseconds of 10:59:00, while 10:58:12 is dropped. timeWindowAll collects these from
        // the whole stream in one non-parallel ten-second window.
        SingleOutputStreamOperator<Row> output =  esStream
                .map(t -> new DateTime(t.f1).minuteOfHour().roundFloorCopy()).filter(t -> t.getMinuteOfHour() >= 59) // 整点前留10s窗口收集车辆在线时间
                .map(t -> t.getMillis())

                .timeWindowAll(Time.seconds(10))
                .process(new VeOfflineFunction(params)).name("veOffline");
        sink.emitDataStream(output);

    }

    /**
     * 合并同一hbase表数据, 数据合并为list方便整批写入
     */
    class CombinePutToList implements AggregateFunction<Tuple4<String, String,Put,DateTime>, Map<Tuple3<String, String, DateTime>, Tuple2<String, Put>>, List<Tuple2<String, Put>>>{

        /**
         * 初始化开始聚合 ConcurrentHashMap
         * @return ConcurrentHashMap
         */
        @Override
        public Map<Tuple3<String, String, DateTime>, Tuple2<String, Put>> createAccumulator() {
            return new ConcurrentHashMap<>();
        }

        /**
         * 按照 Tuple3<String, String, DateTime> 数据覆盖, 已经有 key 时替换成最新的数据
         * @param value Tuple4<String, String, Put, DateTime>
         * @param accumulator  accumulator
         * @return Map
         */
        @Override
        public Map<Tuple3<String, String, DateTime>, Tuple2<String, Put>> add(Tuple4<String, String, Put, DateTime> value, Map<Tuple3<String, String, DateTime>, Tuple2<String, Put>> accumulator) {
            // Key is (row, f1, f3) while the value keeps only f1 and the Put.
            accumulator.put(new Tuple3<>(Bytes.toStringBinary(value.f2.getRow()), value.f1, value.f3), new Tuple2<>(value.f1, value.f2));
            // Example: Puts A then B for row r1 with the same f1 and f3 leave only B, while a Put
            // for r1 with a different f1 adds a second entry.
            return accumulator;
        }

        /**
         * 返回聚合后的 Tuple2<String, Put> 列表
         * @param accumulator Map<Tuple3<String, String, DateTime>, Tuple2<String, Put>>
         * @return List<Tuple2<String, Put>> 聚合结果
         */
        @Override
        public List<Tuple2<String, Put>> getResult(Map<Tuple3<String, String, DateTime>, Tuple2<String, Put>> accumulator) {
            // Copies the values into a new list; map iteration order is not defined, so Puts for
            // different keys may come out in any order.
            return new ArrayList<>(accumulator.values());
        }

        @Override
        public Map<Tuple3<String, String, DateTime>, Tuple2<String, Put>> merge(Map<Tuple3<String, String, DateTime>, Tuple2<String, Put>> a, Map<Tuple3<String, String, DateTime>, Tuple2<String, Put>> b) {
            // For a key present in both maps, b's entry replaces a's; a itself is modified and
            // returned.
            a.putAll(b);
            return a;
        }
    }

}
