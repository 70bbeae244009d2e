/*
 * Keeps, per vehicle and day, the first and latest device mileage, sensor mileage and tank oil
 * from live position reports, plus running totals of fuel added and spilled. add filters each
 * (String, RecordEntity) pair and updates one HashMap keyed by vehicle id and day. getResult hands
 * that same map out when the window fires.
 */
package com.zw.streaming.flink.window.positional;

import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.LastPos;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.utils.TimeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.flink.api.common.functions.AggregateFunction;
import org.apache.flink.api.java.tuple.Tuple2;

public class LastPosAggregate implements AggregateFunction<Tuple2<String, RecordEntity>, Map<String, LastPos>, Map<String, LastPos>> {

    /**
     * 新的初始状态
     *
     * @return 新的累加器
     */
    @Override
    public Map<String, LastPos> createAccumulator() {
        // A new empty map, so each window starts with no vehicles.
        return new HashMap<>();
    }

    /**
     * 执行聚合
     *
     * @param value       原始明细数据
     * @param accumulator 累加器
     * @return 累加器
     */
    @Override
    public Map<String, LastPos> add(Tuple2<String, RecordEntity> value, Map<String, LastPos> accumulator) {
        // The key field f0 is not used; everything comes from the RecordEntity.
        RecordEntity record = value.f1;
        //只处理消息ID为512的数据
        if (!Objects.equals(record.getDesc().getMsgID(), 512))
            return accumulator;
        // Read after the message-ID filter, so only 512 records reach it.
        Positional pos = record.getPositional();
        //过滤补发数据
        if (Objects.equals(value.f1.getDesc().getSendType(), 10))
            return accumulator;
        //首先筛选出当天的数据
        Long nowTime = TimeUtil.getZeroTime(System.currentTimeMillis() / 1000, 0) / 1000;
        // Both timestamps pass through the same getZeroTime call and are compared, so only points
        // mapping to the same value as the current clock are kept. Late points from an earlier day
        // are dropped.
        Long zeroTime = TimeUtil.getZeroTime(pos.getVtime(), 0) / 1000;
        //如果是当天的数据
        if (Objects.equals(nowTime, zeroTime)) {
            // The key is vehicle id plus that value, e.g. "v1_" followed by the number.
            String key = pos.getVehicleId() + "_" + zeroTime;
            LastPos lastPos = accumulator.get(key);
            if (lastPos == null) {
                lastPos = new LastPos();
                // Device mileage is taken only when the text is numeric, so non-numeric values
                // leave both fields unset.
                if (NumberUtils.isNumber(pos.getGpsMile())) {
                    Double gpsMile = Double.parseDouble(pos.getGpsMile());
                    lastPos.setFirstDeviceMile(gpsMile);
                    lastPos.setLastDeviceMile(gpsMile);
                }
                // Sensor mileage is only written when present.
                if (pos.getMileageTotal() != null) {
                    lastPos.setFirstSensorMile(pos.getMileageTotal());
                    lastPos.setLastSensorMile(pos.getMileageTotal());
                }
                lastPos.setFirstOil(NumberUtils.toDouble(pos.getOilTankOne())+NumberUtils.toDouble(pos.getOilTankTwo()));
                lastPos.setLastOil(NumberUtils.toDouble(pos.getOilTankOne())+NumberUtils.toDouble(pos.getOilTankTwo()));
                // The first point's fuel-added and spilled values open the running totals.
                lastPos.setAmountOil(NumberUtils.toDouble(pos.getFuelAmountOne())+NumberUtils.toDouble(pos.getFuelAmountTwo()));
                lastPos.setSpillOil(NumberUtils.toDouble(pos.getFuelSpillOne())+NumberUtils.toDouble(pos.getFuelSpillTwo()));
                accumulator.put(key, lastPos);
            } else {
                // Later points move only the "last" values; the "first" values stay as the day's
                // opening readings.
                if (NumberUtils.isNumber(pos.getGpsMile())) {
                    lastPos.setLastDeviceMile(Double.parseDouble(pos.getGpsMile()));
                }
                if (pos.getMileageTotal() != null) {
                    lastPos.setLastSensorMile(pos.getMileageTotal());
                }
                lastPos.setLastOil(NumberUtils.toDouble(pos.getOilTankOne())+NumberUtils.toDouble(pos.getOilTankTwo()));
                // Fuel added and spilled accumulate across points: 5 then 3 gives 8.
                lastPos.setAmountOil(lastPos.getAmountOil()+NumberUtils.toDouble(pos.getFuelAmountOne())+NumberUtils.toDouble(pos.getFuelAmountTwo()));
                lastPos.setSpillOil(lastPos.getSpillOil()+NumberUtils.toDouble(pos.getFuelSpillOne())+NumberUtils.toDouble(pos.getFuelSpillTwo()));
            }
            // The latest qualifying record replaces the stored one, so the entry carries the
            // newest raw data.
            lastPos.setRecord(record);
        }
        return accumulator;
    }

    /**
     * 聚合结果
     *
     * @param accumulator 最终累加器
     * @return 聚合结果
     */
    @Override
    public Map<String, LastPos> getResult(Map<String, LastPos> accumulator) {
        // The accumulator itself is returned, so the result is the live map, not a copy.
        return accumulator;
    }

    @Override
    public Map<String, LastPos> merge(Map<String, LastPos> a, Map<String, LastPos> b) {
        return null;
    }
}
