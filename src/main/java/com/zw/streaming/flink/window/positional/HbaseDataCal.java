/*
 * Builds per-vehicle driving summaries point by point. culHbaseData takes one Positional together
 * with the running PositionInfoForm, two travel caches and two detail lists, and returns all five.
 * The first point creates the form. Later points extend its end time and mileage, count overspeed
 * rising edges and split online sessions. Each point is then fed through a sensor channel and a
 * GPS channel of TravelStopUtilNew, whose detail lists are re-summed into travel and stop counts,
 * times and miles. The channel picked by a cache lookup supplies the combined totals. Every method
 * is static, and the class holds only constants.
 */
package com.zw.streaming.flink.window.positional;

import com.alibaba.fastjson.JSONObject;
import com.sun.istack.NotNull;
import com.zw.streaming.entity.PositionInfoForm;
import com.zw.streaming.entity.Travel.TravelDetail;
import com.zw.streaming.entity.cache.TravelProcessCache;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.positional.TravelStopUtilNew;
import com.zw.util.Converter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.flink.api.java.tuple.Tuple5;
import org.joda.time.DateTime;

/**
 * hbase数据最终计算方法
 */
public class HbaseDataCal {


    //超过五分钟的数据算离线
    private static final Long OFF_LINE_DURATION = 300L;

    /**
     * Used with Unix-second times multiplied by 1000.
     */
    private static final String dataFormatPattern = "yyyy-MM-dd HH:mm:ss";


    /**
     * 设置gps相关的时间、里程
     *
     * @param vtime
     * @param gpsMile
     * @param pif
     */
    private static void setGpsTime(String vtime, String gpsMile, PositionInfoForm pif) {
        pif.setEndTime(vtime);
        pif.setEndMileage(gpsMile);

        // The mileage is measured from the form's first point, not the previous one: start
        // "100.5", end "130.0" gives 29.5, and non-numeric text counts as 0.
        double result = NumberUtils.toDouble(pif.getEndMileage()) - NumberUtils.toDouble(pif.getStartMileage());
        pif.setGpsMile(result);

        // Set to the latest reading alongside the end mileage.
        pif.setLastMileage(gpsMile);
    }

    /**
     * 设置报警状态
     *
     * @param overSpeedAlarmStatus
     * @param pif
     */
    private static void setAlarmStatus(String overSpeedAlarmStatus, PositionInfoForm pif) {
        // 当前报警状态是否为开启状态，且历史状态为关闭状态
        if (Objects.equals("1", overSpeedAlarmStatus) && Objects.equals("0", pif.getOverSpeedAlarmStatus())) {
            // Only a change from a stored "0" to "1" counts, so a run of alarm points adds one to
            // both counters, and a repeated "1" changes nothing.
            pif.setOverSpeedAlarmStatus("1");
            // 超速次数加1
            pif.setOverSpeedTimes(pif.getOverSpeedTimes() + 1);
            pif.setAlarmTimes(pif.getAlarmTimes() + 1);
        }
        //当前是关闭状态，历史为开启状态
        if (Objects.equals("0", overSpeedAlarmStatus) && Objects.equals("1", pif.getOverSpeedAlarmStatus())) {
            // Going back to "0" re-arms the count for the next rising edge.
            pif.setOverSpeedAlarmStatus("0");
        }
    }

    /**
     * 计算在线时长
     *
     * @param vtimes
     * @param pif
     */
    private static void setOnlineInfo(Long vtimes, PositionInfoForm pif) {
        // Both values are Unix seconds.
        BigDecimal lastTime = new BigDecimal(pif.getLastGpsTime());
        BigDecimal nowTime = new BigDecimal(vtimes);
        // A gap of 300 s or more starts a new online session: last 1000, now 1400 adds one session
        // and records this time as its start. Last 1000, now 1200 adds 200 s to the duration. An
        // earlier-timed point gives a negative gap, which is added as is.
        if (nowTime.subtract(lastTime).longValue() >= OFF_LINE_DURATION) {
            pif.setOnlineCount(pif.getOnlineCount() + 1);
            pif.getFirstDataTime().add(new DateTime(vtimes * 1000).toString(dataFormatPattern));
            pif.setFirstOnlineGpsTime(vtimes);
        } else {
            pif.setOnlineDuration(pif.getOnlineDuration() + (vtimes - pif.getLastGpsTime()));
        }
        // Updated in both branches, so the next gap is measured from this point.
        pif.setLastGpsTime(vtimes);
    }

    /**
     * 计算特征信息汇总
     *
     * @param pif
     * @param p
     * @param sensorCache
     * @param sensorTdList
     * @param gpsCache
     * @param gpsTdList
     * @return
     */
    public static Tuple5<PositionInfoForm, TravelProcessCache, List<TravelDetail>, TravelProcessCache, List<TravelDetail>> culHbaseData(PositionInfoForm pif,
                                                                                                                                        Positional p,
                                                                                                                                        TravelProcessCache sensorCache,
                                                                                                                                        List<TravelDetail> sensorTdList,
                                                                                                                                        TravelProcessCache gpsCache,
                                                                                                                                        List<TravelDetail> gpsTdList) {
        String vcid = p.getVehicleId();
        byte[] vcIdBytes = UuidUtils.getBytesFromStr(vcid);
        long vtimeSecond = p.getVtime();
        // Positional time is in seconds, hence the ×1000 for DateTime.
        String vtime = new DateTime(vtimeSecond * 1000L).toString("yyyy-MM-dd HH:mm:ss");
        String gpsMile = p.getGpsMile();
        String speed = p.getSpeed();
        String status = p.getStatus();
        String plateNumber = p.getPlateNumber();
        // Default overspeed flag from the alarm word; a TH-format status replaces it below.
        String overSpeedAlarmStatus = getOverSpeedAlarm(p.getAlarm());
        // acc stays "0" when the status is null, blank or longer than 32 characters after
        // trimming.
        String acc = "0";
        //TH协议
        if (StringUtils.trimToEmpty(status).length() == 32) {
            // A 32-character status is read as the TH format, which supplies both acc and the
            // overspeed flag; a shorter non-null status supplies only acc.
            JSONObject accStatus = Converter.getStatus_TH(status);
            acc = StringUtils.trimToEmpty(accStatus.getString("acc"));
            overSpeedAlarmStatus = StringUtils.trimToEmpty(accStatus.getString("overSpeedAlarm"));

        }
        //两客一危协议
        if (status != null && StringUtils.trim(status).length() < 32)
            acc = StringUtils.trimToEmpty(Converter.getStatus(status).getString("acc"));

        // The yyyy-MM-dd part, used as the form's day key.
        String timeYmd = vtime.substring(0, 10);

        //自己的数据先聚合
        if (pif == null) {
            // A null form means this is the first point, so every start value comes from it.
            pif = initPositionInfoForm(vtimeSecond, vtime, overSpeedAlarmStatus, gpsMile, speed, acc, vcid, vcIdBytes, plateNumber, timeYmd);
        } else {
            // 更新结束时间和里程
            setGpsTime(vtime, p.getGpsMile(), pif);
            // 报警信息，有的话就覆盖之前的状态
            setAlarmStatus(overSpeedAlarmStatus, pif);
            //求出在线时间
            setOnlineInfo(vtimeSecond, pif);
        }

        //以下保存sensor点和gps点的信息
        if (sensorTdList == null) {
            sensorTdList = new ArrayList<>();
        }
        if (sensorCache == null) {
            // The cache is seeded from this same point when absent; true selects the sensor
            // channel.
            sensorCache = TravelStopUtilNew.initCache(true, p);
        }
        // The sensor pass and the GPS pass write separate fields of the same form.
        calTravelInfo(sensorCache, p, sensorTdList, true, pif);

        if (gpsTdList == null) {
            gpsTdList = new ArrayList<>();
        }
        if (gpsCache == null) {
            gpsCache = TravelStopUtilNew.initCache(false, p);
        }
        calTravelInfo(gpsCache, p, gpsTdList, false, pif);
        //最后再把1,2个通道聚合起来
        boolean flogKey = CacheDataUtil.getDataByKey("sensorMessage" + p.getVehicleId(), 2) != null;
        pif.setSensorFlag(flogKey ? 1 : 0);
        if (flogKey) {
            pif.setTravelTimes(pif.getSensorTravelTimes().intValue());
            pif.setTravelTime(pif.getSensorTravelTime().doubleValue());
            pif.setTravelMile(pif.getSensorTravelMile());
            pif.setDownTimes(pif.getSensorDownTimes().intValue());
            pif.setDownTime(pif.getSensorDownTime().doubleValue());
            pif.setDownMile(pif.getSensorDownMile());
        } else {
            pif.setTravelTimes(pif.getDeviceTravelTimes().intValue());
            pif.setTravelTime(pif.getDeviceTravelTime().doubleValue());
            pif.setTravelMile(pif.getDeviceTravelMile());
            pif.setDownTimes(pif.getDeviceDownTimes().intValue());
            pif.setDownTime(pif.getDeviceDownTime().doubleValue());
            pif.setDownMile(pif.getDeviceDownMile());
        }

        // Channel miles are travel plus stop miles, whichever channel was chosen above.
        pif.setSensorMile(pif.getSensorTravelMile() + pif.getSensorDownMile());
        pif.setDeviceMile(pif.getDeviceTravelMile() + pif.getDeviceDownMile());

        // Returned because any object created here would not reach the caller through its
        // parameters.
        return Tuple5.of(pif, sensorCache, sensorTdList, gpsCache, gpsTdList);
    }

    /**
     * Bit 1 of the numeric alarm word gives the overspeed flag; a null or blank word, or any
     * exception, yields "0".
     */
    private static String getOverSpeedAlarm(String alarm) {
        try {
            if (!StringUtils.isNotBlank(alarm)) {
                return "0";
            }
            //将字符串转换重整型
            int alarmStatus = NumberUtils.toInt(alarm);
            //取超速报警位（bit1）：0 normal 1 alarm
            int status = (int) ((long) alarmStatus & (long) Math.pow(2, 1));
            // Math.pow(2, 1) is mask 2: "6" gives 6&2=2 and so "1", while "5" gives 0 and so "0".
            // Non-numeric text becomes 0 via toInt.
            if (status != 0) {
                return "1";
            }
            return "0";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }


    /**
     * 初始化连续数据
     * pif
     */
    public static PositionInfoForm initPositionInfoForm(Long vtimes,
                                                       String vtime,
                                                       String overSpeedAlarmStatus,
                                                       String gpsMile,
                                                       String speed,
                                                       String acc,
                                                       String vehicleId,
                                                       byte[] vehicleIdBytes,
                                                       String plateNumber,
                                                       String timeYmd) {
        // Start and end time and mileage all come from this one point, so the GPS mile computed
        // below is 0 and the online count starts at 1.
        PositionInfoForm pif = new PositionInfoForm();
        //最后里程
        pif.setLastMileage(gpsMile);
        //时间戳
        pif.setDayTime(BigInteger.valueOf(Converter.convertToUnixTimeStamp_ymd(timeYmd)));
        //车辆id
        pif.setVehicleId(vehicleId);
        //车辆id二进制
        pif.setVehicleIdInHbase(vehicleIdBytes);
        //车牌号
        pif.setPlateNumber(plateNumber);
        //起始时间
        pif.setStartTime(vtime);
        //结束时间
        pif.setEndTime(vtime);
        //起始里程
        pif.setStartMileage(gpsMile);
        //结束里程
        pif.setEndMileage(gpsMile);
        //第一次上线时间戳
        pif.setFirstOnlineGpsTime(vtimes);
        //最后一次上线时间戳
        pif.setLastGpsTime(vtimes);
        //初始化上线次数为初始值1
        pif.setOnlineCount(1);
        //记录第一次上线时间
        pif.getFirstDataTime().add(Converter.convertUnixToDatetime(pif.getFirstOnlineGpsTime()));
        //里程
        pif.setGpsMile(NumberUtils.toDouble(pif.getEndMileage()) - NumberUtils.toDouble(pif.getStartMileage()));
        // Travel, stop and overspeed fields are then filled from this single point.
        setPositionInfoTime(vtime, overSpeedAlarmStatus, speed, acc, pif);
        return pif;
    }

    /**
     * 初始化行驶，停车，超速报警次数时长
     *
     * @param vtime
     * @param overSpeedAlarmStatus
     * @param speed
     * @param acc
     * @param pif
     */
    private static void setPositionInfoTime(String vtime,
                                            String overSpeedAlarmStatus,
                                            String speed,
                                            String acc,
                                            PositionInfoForm pif) {
        // Moving needs acc "1" and speed above 0; start and end are both this point.
        if (Objects.equals("1", acc) && NumberUtils.toDouble(speed) > 0) {
            pif.setTravelTimeStart(vtime);
            pif.setTravelTimeEnd(vtime);
            pif.setTravelTime((double) Converter.getTimeDiffS(pif.getTravelTimeStart(), pif.getTravelTimeEnd()));
            pif.setTravelTimes(1);
        } else {
            pif.setTravelTime(0.0);
            pif.setTravelTimes(0);
        }

        // Stopped is acc "0" or speed 0, and non-numeric speed reads as 0, so it counts as
        // stopped.
        if (Objects.equals("0", acc) || NumberUtils.toDouble(speed) == 0) {
            pif.setDownTimeStart(vtime);
            pif.setDownTimeEnd(vtime);
            pif.setDownTime((double) Converter.getTimeDiffS(pif.getDownTimeStart(), pif.getDownTimeEnd()));
        } else {
            pif.setDownTime(0.0);
        }
        // Starting in alarm counts one overspeed; otherwise the status field is not written here.
        if (Objects.equals("1", overSpeedAlarmStatus)) {
            pif.setOverSpeedAlarmStatus("1");
            pif.setOverSpeedTimes(1);
            pif.setAlarmTimes(1);
        } else {
            pif.setOverSpeedTimes(0);
            pif.setAlarmTimes(0);
        }
    }


    /**
     * 计算汇总特征数据
     *
     * @param cache
     * @param p
     * @param tdList
     * @param flogKey
     * @param pif
     */
    public static void calTravelInfo(@NotNull TravelProcessCache cache,
                                     Positional p,
                                     @NotNull List<TravelDetail> tdList,
                                     boolean flogKey,
                                     @NotNull PositionInfoForm pif) {
        //判断是否需要将最后一条动态的数据给删除
        if (tdList.size() > 0 && tdList.get(tdList.size() - 1).isDynamic()) {
            // Each call removes a trailing dynamic entry before appending at most one new entry.
            // So a list changed only here has its single open segment last, and it is replaced by
            // every new point.
            tdList.remove(tdList.size() - 1);
        }

        //已一个点的数据开始
        TravelDetail td = TravelStopUtilNew.processByPostional(flogKey, cache, p);

        //判断下是不是以一个点的开始
        if (td != null) {
            //设置成已经完成了
            td.setDynamic(false);
            // A non-null result is a finished segment and stays in the list for good.
            tdList.add(td);
        } else {
            // 设置成非行程的明细,新的 开始结束点
            TravelDetail tdEnd = getDynamicTravelDetail(cache, p, flogKey);
            // Otherwise the still-open segment from the cache's first point to this point is
            // appended, to be dropped on the next call.
            tdList.add(tdEnd);
        }

        //计算行驶和停驶的一些参数
        calTravelState(tdList, pif, flogKey);
        // Both totals are recomputed over the whole list on every call, so no segment is counted
        // twice.
        calDownState(tdList, pif, flogKey);

    }


    /**
     * 动态的点
     *
     * @param cache
     * @param p
     * @param flogKey
     * @return
     */
    public static TravelDetail getDynamicTravelDetail(@NotNull TravelProcessCache cache,
                                                      Positional p,
                                                      boolean flogKey) {
        // Spans from the cache's first point to the current point, using the cache's travel flag.
        TravelDetail td = TravelStopUtilNew.getTravelDetail(cache.getFirstP(), p, flogKey, cache.getIsTravel());
        td.setDynamic(true);
        return td;
    }


    /**
     * 计算行车特征
     *
     * @param list
     * @param pif
     * @param flogKey
     */
    public static void calTravelState(List<TravelDetail> list,
                                      PositionInfoForm pif,
                                      boolean flogKey) {
        // 过滤出行程
        List<TravelDetail> travelList = list.stream().filter(TravelDetail::isTravelState).collect(Collectors.toList());
        // 行程次数
        long travelNum = travelList.size();
        // 行程时间和
        long travelTime = travelList.stream().mapToLong(TravelDetail::getTravelTime).sum() / 1000;
        // The summed getTravelTime is divided by 1000 and capped at one day: 90,000,000 becomes
        // 90000, which is capped to 86400.
        travelTime = travelTime > 86400L ? 86400L : travelTime;
        // 行程gps里程和
        // gps点里程计算
        double totalTravelMile = travelList.stream().mapToDouble(TravelDetail::getTotalGpsMile).sum();
        //装载
        if (flogKey) {
            // true writes the sensor fields, false the device fields.
            pif.setSensorTravelTimes(travelNum);
            pif.setSensorTravelTime(travelTime);
            pif.setSensorTravelMile(totalTravelMile);
        } else {
            pif.setDeviceTravelTimes(travelNum);
            pif.setDeviceTravelTime(travelTime);
            pif.setDeviceTravelMile(totalTravelMile);
        }

    }

    /**
     * 计算停车特征
     *
     * @param list
     * @param pif
     * @param flogKey
     */
    public static void calDownState(List<TravelDetail> list,
                                    PositionInfoForm pif,
                                    boolean flogKey) {
        // 过滤出非行程
        List<TravelDetail> travelList = list.stream().filter(x -> !x.isTravelState()).collect(Collectors.toList());
        // 非行程次数
        long travelNum = travelList.size();
        // 非行程时间和 s
        long travelTime = travelList.stream().mapToLong(TravelDetail::getTravelTime).sum() / 1000;
        // Same scaling and one-day cap as the travel side.
        travelTime = travelTime > 86400L ? 86400L : travelTime;
        // 非行程gps里程和
        double totalTravelMile = travelList.stream().mapToDouble(TravelDetail::getTotalGpsMile).sum();
        // Non-travel entries include the dynamic tail, so an open stop counts toward the stop
        // totals until it closes.
        if (flogKey) {
            // sensor点
            pif.setSensorDownTimes(travelNum);
            pif.setSensorDownTime(travelTime);
            pif.setSensorDownMile(totalTravelMile);
        } else {
            // 设备点
            pif.setDeviceDownTimes(travelNum);
            pif.setDeviceDownTime(travelTime);
            pif.setDeviceDownMile(totalTravelMile);
        }
    }

}
