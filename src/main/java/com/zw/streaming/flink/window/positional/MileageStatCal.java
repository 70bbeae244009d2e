/*
 * Computes running daily statistics for one vehicle by comparing each new position with the first
 * values held in a cache object. The cache is created on the first call and otherwise updated in
 * place and returned. Mileage and GPS mileage are differences from the first readings, refuel and
 * spill amounts accumulate across calls, and tank consumption is derived from those. The caller
 * must pass the returned cache back with each following position, exactly once per position,
 * because the fuel totals grow on every call.
 */
package com.zw.streaming.flink.window.positional;

import com.zw.streaming.entity.PositionInfoForm;
import com.zw.streaming.entity.cache.MileageStatisticCache;
import com.zw.streaming.entity.store.Positional;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MileageStatCal {

    /**
     * 位置数据的行驶里程、耗油量、漏油量计算（第一条位置状态缓存记录与本条位置数据）
     *
     * @param storePositional         缓存的车辆状态
     * @param mileageStatisticCache   缓存的车辆行驶统计结果
     * @return  本条位置相对于缓存的车辆状态的行驶统计结果
     */
    public static MileageStatisticCache calMilageStat(Positional storePositional,
                                                      MileageStatisticCache mileageStatisticCache,
                                                      PositionInfoForm pif) {

        // 初始化车辆行驶统计结果（第一条位置的缓存）
        if (mileageStatisticCache == null) {
            // Only the sensor flag and the first GPS and total mileage are set here; the first
            // tank level is left at zero and filled by the check below.
            mileageStatisticCache = initMileageStatisticCache(storePositional, pif);
        }

        // 补充设备GPS里程、设备里程、油箱初始油量
        if (mileageStatisticCache.getFirstGpsMile() == 0) {
            mileageStatisticCache.setFirstGpsMile(NumberUtils.toDouble(storePositional.getGpsMile()));
        }
        if (mileageStatisticCache.getFirstMileageTotal() == 0) {
            mileageStatisticCache.setFirstMileageTotal(storePositional.getMileageTotal() == null ? 0 : storePositional.getMileageTotal());
        }
        if (mileageStatisticCache.getFirstOilTank() == 0) {
            // Tank level is the sum of both tanks, taken only when at least one is positive: tank
            // one "40" and an empty tank two give 40.
            if (NumberUtils.toDouble(storePositional.getOilTankOne()) > 0 || NumberUtils.toDouble(storePositional.getOilTankTwo()) > 0) {
                mileageStatisticCache.setFirstOilTank(NumberUtils.toDouble(storePositional.getOilTankOne()) + NumberUtils.toDouble(storePositional.getOilTankTwo()));
            }
        }
        // The last level follows the most recent positive reading, so a report with both tanks
        // zero or missing leaves it unchanged.
        if (NumberUtils.toDouble(storePositional.getOilTankOne()) > 0 || NumberUtils.toDouble(storePositional.getOilTankTwo()) > 0) {
            mileageStatisticCache.setLastOilTank(NumberUtils.toDouble(storePositional.getOilTankOne()) + NumberUtils.toDouble(storePositional.getOilTankTwo()));
        }

        // 行驶里程
        Double posMileageTotal = storePositional.getMileageTotal() == null ? 0 : storePositional.getMileageTotal();
        // Example: first total 1200.0 and current 1234.5 give 34.5; a missing current total counts
        // as 0 and yields a negative result.
        mileageStatisticCache.setMileage(posMileageTotal - mileageStatisticCache.getFirstMileageTotal());
        // GPS里程
        mileageStatisticCache.setGpsMile(NumberUtils.toDouble(storePositional.getGpsMile()) - mileageStatisticCache.getFirstGpsMile());
        // 加油量
        BigDecimal totalFuelAmount = getFuelAmount(storePositional, mileageStatisticCache);
        // Fuel amount and spill must be written before getUseLiquid, which reads them back from
        // the cache already rounded to one decimal.
        mileageStatisticCache.setFuelAmount(totalFuelAmount.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
        // 漏油量
        BigDecimal totalFuelSpill = getFuelSpill(storePositional, mileageStatisticCache);
        mileageStatisticCache.setFuelSpill(totalFuelSpill.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
        // 油箱耗油量
        BigDecimal oilTank = getUseLiquid(mileageStatisticCache);
        mileageStatisticCache.setOilTank(oilTank.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());

        return mileageStatisticCache;
    }

    /**
     * Example: first tank 120, last 95, refuelled 0 and spilled 2.5 give 120 - 95 + 0 - 2.5 =
     * 22.5.
     */
    private static BigDecimal getUseLiquid(MileageStatisticCache mileageStatisticCache) {
        // 传感器漏油量
        double fuelSpill = mileageStatisticCache.getFuelSpill();
        // 传感器加油量
        double fuelAmount = mileageStatisticCache.getFuelAmount();
        // 当日主油箱耗油量(加油量-漏油量+首批油量-末次油量)
        double useLiquid = mileageStatisticCache.getFirstOilTank() - mileageStatisticCache.getLastOilTank() + fuelAmount - fuelSpill;
        return BigDecimal.valueOf(useLiquid);
    }

    /**
     * The position form is read only for the sensor flag.
     */
    private static MileageStatisticCache initMileageStatisticCache(Positional positional, PositionInfoForm pif) {
        MileageStatisticCache mileageStatisticCache = new MileageStatisticCache();
        mileageStatisticCache.setSensorFlag(pif.getSensorFlag());
        // 设备GPS里程
        mileageStatisticCache.setFirstGpsMile(NumberUtils.toDouble(positional.getGpsMile()));
        // 行驶里程
        mileageStatisticCache.setFirstMileageTotal(positional.getMileageTotal() == null ? 0 : positional.getMileageTotal());

        return mileageStatisticCache;
    }

    private static BigDecimal getFuelSpill(Positional positional, MileageStatisticCache mileageStatisticCache) {
        // Starts from the running total; new BigDecimal(double) keeps the double's exact binary
        // value, which the caller's rounding trims.
        BigDecimal totalFuelSpill = new BigDecimal(mileageStatisticCache.getFuelSpill());
        // 油耗传感器一漏油量
        String fuelSpillOne = positional.getFuelSpillOne();
        // 油耗传感器二漏油量
        String fuelSpillTwo = positional.getFuelSpillTwo();
        // Each sensor is added only when its text is non-empty; non-numeric text makes BigDecimal
        // throw NumberFormatException, which reaches the caller.
        if (StringUtils.isNotEmpty(fuelSpillOne)) {
            totalFuelSpill = totalFuelSpill.add(new BigDecimal(fuelSpillOne));
        }
        if (StringUtils.isNotEmpty(fuelSpillTwo)) {
            totalFuelSpill = totalFuelSpill.add(new BigDecimal(fuelSpillTwo));
        }
        return totalFuelSpill;
    }

    private static BigDecimal getFuelAmount(Positional positional, MileageStatisticCache mileageStatisticCache) {
        // Same accumulation as getFuelSpill for the two refuel readings: a running 12.0 plus "5.5"
        // and "" gives 17.5.
        BigDecimal totalFuelAmount = new BigDecimal(mileageStatisticCache.getFuelAmount());
        // 油耗传感器一加油量
        String fuelAmountOne = positional.getFuelAmountOne();
        // 油耗传感器二加油量
        String fuelAmountTwo = positional.getFuelAmountTwo();
        if (StringUtils.isNotEmpty(fuelAmountOne)) {
            totalFuelAmount = totalFuelAmount.add(new BigDecimal(fuelAmountOne));
        }
        if (StringUtils.isNotEmpty(fuelAmountTwo)) {
            totalFuelAmount = totalFuelAmount.add(new BigDecimal(fuelAmountTwo));
        }
        return totalFuelAmount;
    }

}
