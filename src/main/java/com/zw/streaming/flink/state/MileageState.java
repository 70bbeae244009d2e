/*
 * Emits, per key, each total mileage reading that is positive and strictly larger than the largest
 * one stored for that key, and keeps it as the new maximum, so output per key only increases. The
 * state is keyed, so this must follow a keyBy.
 */
package com.zw.streaming.flink.state;

import com.zw.streaming.entity.Positional;

import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.api.common.state.ValueState;
import org.apache.flink.api.common.state.ValueStateDescriptor;
import org.apache.flink.api.common.typeutils.base.DoubleSerializer;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MileageState extends RichFlatMapFunction<Tuple2<Tuple2<String, Integer>, Positional>, Tuple2<Tuple2<String, Integer>, Double>> {
    private Logger log = LoggerFactory.getLogger(getClass());
    private transient ValueState<Double> mileageState;


    @Override
    public void open(Configuration parameters) throws Exception {
        // 从hdfs中恢复数据
        log.info("Recovery mileageState from hdfs.");
        // With default 0D an unseen key reads as 0; e.g. a first reading of 100.0 emits, then 90.0
        // is dropped, then 100.5 emits.
        mileageState =  getRuntimeContext().getState(new ValueStateDescriptor<>("mileageState", DoubleSerializer.INSTANCE, 0D));
    }

    @Override
    public void flatMap(Tuple2<Tuple2<String, Integer>, Positional> value, Collector<Tuple2<Tuple2<String, Integer>, Double>> out) throws Exception {
        Double mileage = value.f1.getMileageTotal();
        if(mileage > 0D && mileage > mileageState.value() ){  // 排除零的情况以及比历史小的脏数据。
            mileageState.update(mileage);
            out.collect(new Tuple2<>(value.f0,mileage));
        }
    }
}
