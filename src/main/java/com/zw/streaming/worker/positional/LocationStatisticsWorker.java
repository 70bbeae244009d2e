/*
 * Aggregates real-time locations per time window. The switch flatMap gates input on the
 * location.statistics.switch setting, records are parsed, and only reissue 0 is kept. The stream
 * is then partitioned by PositionalKeySelector, sized to the stream's parallelism. Each tumbling
 * window is handled by LocationStatisticsHandle and written by LocationStatisticsSink.
 */
package com.zw.streaming.worker.positional;

import com.zw.api.Worker;
import com.zw.streaming.flink.flatMap.CheckOpenFlatMap;
import com.zw.streaming.flink.flatMap.common.KafkaStrToRecord;
import com.zw.streaming.flink.flatMap.locationStatistics.LocationStatisticsHandle;
import com.zw.streaming.flink.keySelector.PositionalKeySelector;
import com.zw.streaming.flink.sink.LocationStatisticsSink;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStream;
import org.apache.flink.streaming.api.windowing.assigners.TumblingProcessingTimeWindows;
import org.apache.flink.streaming.api.windowing.time.Time;

/**
 * 定位统计
 */
public class LocationStatisticsWorker implements Worker<DataStream<String>> {

    @SuppressWarnings("unchecked")
    @Override
    public void running(DataStream<String> stream, ParameterTool params) throws Exception {

        // Window length in seconds, 60 when unset; for example 300 gives one aggregate per key
        // group every five minutes of processing time.
        int timeInterval = params.getInt("location.statistics.time.interval", 60);

        int parallelism = stream.getParallelism();
        // 按配置的时间间隔(秒)进行一次聚合
        stream.flatMap(new CheckOpenFlatMap<>(params, "location.statistics.switch")).name("checkOpen")
                .flatMap(new KafkaStrToRecord()).name("parseData")
                .filter(v -> v.f1.getDesc().getReissue()==0).name("realTimeFilter")
                .keyBy(new PositionalKeySelector(parallelism))
                .window(TumblingProcessingTimeWindows.of(Time.seconds(timeInterval)))
                .apply(new LocationStatisticsHandle(params)).name("locationStatisticsHandle")
                .addSink(new LocationStatisticsSink(params)).name("locationStatisticsSink");

    }
}
