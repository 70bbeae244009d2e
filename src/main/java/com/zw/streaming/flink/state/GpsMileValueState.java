/*
 * Keeps, per key, the largest GPS mileage seen so far and emits the key with a reading only when
 * the reading is a valid positive number above that stored maximum, so output per key only rises.
 * The state comes from the runtime context's keyed state, so this must run on a keyed stream.
 */
package com.zw.streaming.flink.state;

import com.zw.streaming.entity.PhType;
import com.zw.streaming.entity.Positional;
import com.zw.streaming.utils.NumberUtil;

import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.api.common.state.ValueState;
import org.apache.flink.api.common.state.ValueStateDescriptor;
import org.apache.flink.api.common.typeutils.base.DoubleSerializer;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GpsMileValueState extends RichFlatMapFunction<Tuple2<Tuple2<String, Integer>, Positional>, Tuple2<Tuple2<String, Integer>, Double>> {
    private Logger log = LoggerFactory.getLogger(getClass());
    private transient ValueState<Double> gpsState;

    @Override
    public void open(Configuration parameters) throws Exception {
        // 从hdfs中恢复数据
        log.info("Recovery oilState from hdfs.");
        // Default 0D means a key with no history reads as 0, so its first positive reading is
        // emitted.
        gpsState =  getRuntimeContext().getState(new ValueStateDescriptor<>("gpsState", DoubleSerializer.INSTANCE, 0D));
    }

    @Override
    public void flatMap(Tuple2<Tuple2<String, Integer>, Positional> value, Collector<Tuple2<Tuple2<String, Integer>, Double>> out) throws Exception {
        String oilStr = value.f1.getGpsMile();
        if(NumberUtil.isNumber(oilStr, PhType.DOUBLE)){  // 排除非正常数字
            Double oilTmp = Double.valueOf(oilStr);
            // Example: state 0, then 12.5 is emitted and stored, 10 is dropped, and a repeat of
            // 12.5 is dropped because the test is strictly greater.
            if(oilTmp > 0D && oilTmp > gpsState.value() ){  // 排除零的情况以及比历史小的脏数据。
                gpsState.update(oilTmp);
                out.collect(new Tuple2<>(value.f0,oilTmp));
            }
        }

    }
}
