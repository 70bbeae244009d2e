/*
 * Parses Kafka strings of the driver receive types into keyed records and keeps those whose
 * reissue value is below 2. DriverStatisticsHandle processes them per first-tuple-field key, and
 * the results go to DriverStatisticsSink.
 */
package com.zw.streaming.worker.positional;

import com.zw.api.Worker;
import com.zw.streaming.flink.flatMap.common.KafkaStrToRecord;
import com.zw.streaming.flink.flatMap.driverStatistics.DriverStatisticsHandle;
import com.zw.streaming.flink.sink.DriverStatisticsSink;
import com.zw.streaming.utils.common.CommonKeys;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStream;

/**
 * 驾驶员统计数据任务worker
 *
 */
public class DriverStatisticsWorker implements Worker<DataStream<String>> {



    /**
     * Reissue 0 and 1 pass the filter; 2 and above are dropped. keyBy(0) sends every record with
     * the same string key to the same handler instance.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void running(DataStream<String> stream, ParameterTool params) throws Exception {

        //计算driver统计上报数据
        stream.flatMap(new KafkaStrToRecord(CommonKeys.DRIVER_RECEIVE_TYPES))
                .filter(v -> v.f1.getDesc().getReissue()<2).name("positionalFilter")
                .keyBy(0).flatMap(new DriverStatisticsHandle(params)).name("driverStatisticsHandle")
                .addSink(new DriverStatisticsSink(params)).name("driverStatisticsSink");
   }



}
