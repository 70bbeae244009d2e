/*
 * Tracks, per key, the highest total fuel consumption reading and emits the key with a reading
 * whenever a parsable number exceeds that stored maximum, so output per key never decreases. It
 * reads the string field from getTotalOilwearOne and relies on keyed state, so it must run on a
 * keyed stream.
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

public class OilValueState extends RichFlatMapFunction<Tuple2<Tuple2<String, Integer>, Positional>, Tuple2<Tuple2<String, Integer>, Double>> {
    private Logger log = LoggerFactory.getLogger(getClass());
    private transient ValueState<Double> oilState;

    @Override
    public void open(Configuration parameters) throws Exception {
        // 从hdfs中恢复数据
        log.info("Recovery gpsState from hdfs.");
        oilState =  getRuntimeContext().getState(new ValueStateDescriptor<>("oilState", DoubleSerializer.INSTANCE, 0D));
    }

    @Override
    public void flatMap(Tuple2<Tuple2<String, Integer>, Positional> value, Collector<Tuple2<Tuple2<String, Integer>, Double>> out) throws Exception {
        String oilStr = value.f1.getTotalOilwearOne();
        if(NumberUtil.isNumber(oilStr, PhType.DOUBLE)){  // 排除非正常数字
            Double oilTmp = Double.valueOf(oilStr);
            // No separate positive check is needed here: the state starts at 0D and only grows, so
            // zero or negative readings are never emitted; e.g. 0 then -3 are dropped and 4.2
            // emits.
            if(oilTmp > oilState.value() ){
                oilState.update(oilTmp);
                out.collect(new Tuple2<>(value.f0,oilTmp));
            }
        }

    }
}
