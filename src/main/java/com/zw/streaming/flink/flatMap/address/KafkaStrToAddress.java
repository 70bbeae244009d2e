/*
 * Parses each JSON string into an AddressInfo and emits it paired with its monitor id, so
 * downstream operators can key by that id; input that parses to null is dropped.
 */
package com.zw.streaming.flink.flatMap.address;

import com.alibaba.fastjson.JSON;
import com.zw.streaming.entity.address.AddressInfo;

import org.apache.flink.api.common.functions.FlatMapFunction;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.util.Collector;

public class KafkaStrToAddress implements FlatMapFunction<String, Tuple2<String, AddressInfo>> {
    @Override
    public void flatMap(String value, Collector<Tuple2<String, AddressInfo>> out) {
        AddressInfo addressInfo = JSON.parseObject(value, AddressInfo.class);
        if (addressInfo != null) {
            out.collect(Tuple2.of(addressInfo.getMonitorId(), addressInfo));
        }
    }
}
