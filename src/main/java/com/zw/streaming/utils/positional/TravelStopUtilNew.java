/*
 * Splits one vehicle's time-ordered position reports into alternating travel and stop segments and
 * builds a TravelDetail summary for each. getDetailList seeds a TravelProcessCache from the first
 * point, then passes every point through processByPostional and process. Each step compares the
 * point with the previous one and with the current segment state. A segment closes on a gap of
 * more than five minutes, or after enough consecutive points of the opposite state. The last open
 * segment is closed at the final point. The boolean flag chooses between
 * getMileageSpeed/getMileageTotal and the getSpeed/getGpsMile strings, and the cache carries
 * firstP, prevP, changeNextP, the state and the run counter between calls, so points must arrive
 * in time order through one cache.
 */
package com.zw.streaming.utils.positional;

import com.sun.istack.NotNull;
import com.zw.streaming.entity.Travel.TravelDetail;
import com.zw.streaming.entity.cache.TravelProcessCache;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.utils.UuidUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TravelStopUtilNew {

    private static final String comma = ",";

    private static String DATA_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * These are the counts of consecutive opposite-state points needed to switch: five to end a
     * travel segment and three to end a stop segment.
     */
    public static final int TRAVEL_CHANGE_STOP_MAX_TIMES = 5;
    public static final int STOP_CHANGE_TRAVEL_TIMES = 3;
    /**
     * Only speeds strictly above 5 count as travel, so exactly 5 counts as a stop.
     */
    public static final double DISTINGUISH_SPEED = 5;
    /**
     * This is five minutes in milliseconds; vtime is in seconds, so gaps are scaled by 1000 before
     * being compared with it.
     */
    public static final long DUR_5_MIN = 300000L;

    /**
     * The sample yields five segments: stop 08:00–08:01, travel 08:01–08:05 (split by the hour
     * gap), travel 09:06–09:08, stop 09:08–09:13 and, closed at the end, travel 09:13–09:15.
     */
    public static void main(String[] args) {
        ArrayList<Positional> list = new ArrayList<>();
        list.add(getP("2019-11-12 08:00:00", 3.0, 100.0, 100.0, "00", "00", 10.0, 100.0));
        list.add(getP("2019-11-12 08:01:00", 5.1, 101.0, 102.0, "01", "01", 40.0, 102.0));
        list.add(getP("2019-11-12 08:02:00", 6.0, 102.0, 104.0, "02", "02", 50.0, 104.0));
        list.add(getP("2019-11-12 08:03:00", 7.0, 103.0, 106.0, "03", "03", 2.0, 106.0));
        list.add(getP("2019-11-12 08:04:00", 7.0, 104.0, 108.0, "04", "04", 2.0, 108.0));
        list.add(getP("2019-11-12 08:05:00", 8.0, 105.0, 110.0, "05", "05", 2.0, 110.0));

        list.add(getP("2019-11-12 09:06:00", 9.0, 106.0, 112.0, "06", "06", 2.0, 112.0));
        list.add(getP("2019-11-12 09:07:00", 10.0, 107.0, 114.0, "07", "07", 90.0, 114.0));
        list.add(getP("2019-11-12 09:08:00", 3.0, 108.0, 116.0, "08", "08", 50.0, 116.0));
        list.add(getP("2019-11-12 09:09:00", 3.0, 109.0, 118.0, "09", "09", 3.0, 118.0));
        list.add(getP("2019-11-12 09:10:00", 3.0, 110.0, 122.0, "10", "10", 3.0, 120.0));
        list.add(getP("2019-11-12 09:11:00", 3.0, 111.0, 121.0, "11", "11", 3.0, 122.0));
        list.add(getP("2019-11-12 09:12:00", 2.0, 112.0, 122.0, "12", "12", 3.0, 124.0));
        list.add(getP("2019-11-12 09:13:00", 6.0, 113.0, 123.0, "13", "13", 4.0, 126.0));
        list.add(getP("2019-11-12 09:14:00", 7.0, 114.0, 124.0, "14", "14", 20.0, 128.0));
        list.add(getP("2019-11-12 09:15:00", 8.0, 115.0, 125.0, "15", "15", 30.0, 130.0));

        boolean useGW = false;
        List<TravelDetail> detailList = getDetailList(list, useGW);

        // 打印所有行程

        detailList.forEach(td -> System.out.println(td));


    }

    public static DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * The time string is parsed in the JVM default time zone and stored as epoch seconds.
     */
    public static Positional getP(String vtime, double speed, double mile, double oil, String lon, String lat, double mileSpeed, double mileMile) {
        String vcIdStr = "8f7432ba-e424-4c05-82b9-45aeb8083a5b";
        byte[] vcIdBytes = UuidUtils.getBytesFromStr(vcIdStr);
        Positional p = new Positional();
        p.setVtime(dtf.parseDateTime(vtime).getMillis() / 1000);
        p.setVehicleId(vcIdStr);
        p.setVehicleIdHbase(vcIdBytes);
        p.setSpeed(speed + "");
        p.setGpsMile(mile + "");
        p.setTotalOilwearOne(oil + "");
        p.setLongtitude(lon);
        p.setLatitude(lat);
        p.setMileageSpeed(mileSpeed);
        p.setMileageTotal(mileMile);
        return p;
    }

    /**
     * getSpeed maps null to 0, so its results unbox here without error.
     */
    public static boolean checkIsTravel(Double speed) {
        return speed > DISTINGUISH_SPEED;
    }

    /**
     * 目前已经全是 Postional 转为 TravelDetail
     *
     * @param positionalList
     * @param flogKey
     * @return
     */

    public static List<TravelDetail> getDetailList(List<Positional> positionalList, boolean flogKey) {

        // 初始化指针
        TravelProcessCache cache = initCache(flogKey, positionalList.get(0));

        // The list must be non-empty, since the cache was seeded from get(0). The first point is
        // processed again against itself, which emits nothing because the gap is zero and the
        // state matches.
        List<TravelDetail> tdList = new ArrayList<>();
        for (Positional p : positionalList) {
            TravelDetail td = processByPostional(flogKey, cache, p);
            if (td != null) {
                tdList.add(td);
            }
        }
        // If the final point opened a new segment (for example right after a long gap), this
        // closing segment starts and ends at that point with zero duration.
        TravelDetail tdEnd = getTravelDetail(cache.getFirstP(), positionalList.get(positionalList.size()-1), flogKey, cache.getIsTravel());
        if (tdEnd!=null){
            tdList.add(tdEnd);
        }
        return tdList;
    }

    /**
     * Sets the current point and runs one step, returning a finished segment or null.
     */
    public static TravelDetail processByPostional(boolean flogKey, @NotNull TravelProcessCache cache, Positional p) {
        cache.setCurP(p);
        return process(cache, flogKey);
    }

    /**
     * All three pointers start at the same point, and its speed alone decides the starting state.
     */
    public static TravelProcessCache initCache(boolean flogKey, Positional p) {
        TravelProcessCache cache = new TravelProcessCache();

        cache.setFirstP(p);
        cache.setPrevP(p);
        cache.setCurP(p);
        cache.setIsTravel(checkIsTravel(getSpeed(p, flogKey)));
        return cache;
    }

    public static TravelDetail process(TravelProcessCache cache, boolean flogKey) {
        Positional firstP = cache.getFirstP();
        boolean isTravel = cache.getIsTravel();
        int diffStateCnt = cache.getDiffStateCnt();
        Positional prevP = cache.getPrevP();
        Positional curP = cache.getCurP();

        TravelDetail res = null;
        // With vtime in seconds, a 301 s gap gives 301000 > 300000 and splits, while exactly 300 s
        // does not; abs makes out-of-order points split by the same rule.
        boolean durationGt5Min = Math.abs(prevP.getVtime() - curP.getVtime()) * 1000 > DUR_5_MIN;

        // 两点间隔超 5 分钟
        if (durationGt5Min) {
            // 直接结束当前段
            res = getTravelDetail(firstP, prevP, flogKey,isTravel);
            // 重置 diffStateCnt
            diffStateCnt=0;
            // The point after the gap opens the new segment, and its own speed sets the state with
            // no run count needed.
            firstP = curP;
            isTravel = checkIsTravel(getSpeed(curP, flogKey));

        } else if (isDifferentBySpeedAndState(isTravel, getSpeed(curP, flogKey))) {
            // 状态不同
            if (diffStateCnt==0) {
                // Only the first point of an opposite-state run is recorded, so on a switch the
                // old segment ends, and the new one starts, at that first differing point.
                recordChangePointPos(cache, prevP, curP);
            }
            // Any same-state point resets the count to zero, so the opposite points must be
            // consecutive. For example, in a stop segment, speeds 5.1, 6.0 and 7.0 raise the count
            // to 1, 2 and 3.
            diffStateCnt++;
            // At a count of 3 the stop segment in that example closes at the 5.1 point, and travel
            // begins there.
            if (isCanChangeState(isTravel, diffStateCnt)) {
                diffStateCnt = 0;
                res = getTravelDetail(firstP, cache.getChangeNextP(), flogKey, isTravel);
                firstP = cache.getChangeNextP();
                isTravel = !isTravel;
            }


        } else {
            // 状态相同
            diffStateCnt = 0;
        }

        // prevP always advances to the current point, while firstP moves only when a segment is
        // emitted.
        updateCache(cache, firstP, isTravel, diffStateCnt,curP);
        return res;
    }



    /**
     * The change pointers are not written here; only recordChangePointPos sets them.
     */
    private static void updateCache(TravelProcessCache cache, Positional firstP, boolean isTravel, int diffStateCnt,Positional curP) {
        cache.setFirstP(firstP);
        cache.setIsTravel(isTravel);
        cache.setDiffStateCnt(diffStateCnt);
        cache.setPrevP(curP);

        cache.setDiffStateCnt(diffStateCnt);
    }

    /**
     * 记录状态切换的前后经纬度
     *
     * @param cache
     * @param prevP
     * @param curP
     */
    private static void recordChangePointPos(TravelProcessCache cache, Positional prevP, Positional curP) {
        cache.setChangePrevP(prevP);
        cache.setChangeNextP(curP);
    }

    /**
     * 是否能改变状态
     *
     * @param nowIsTravel
     * @param diffStateCnt
     * @return
     */
    public static boolean isCanChangeState(boolean nowIsTravel, int diffStateCnt) {
        // For example, travel with a count of 4 keeps its state, a count of 5 switches, and a stop
        // segment switches at 3.
        return (nowIsTravel && diffStateCnt >= TRAVEL_CHANGE_STOP_MAX_TIMES) ||
                (!nowIsTravel && diffStateCnt >= STOP_CHANGE_TRAVEL_TIMES);
    }

    /**
     * 状态或速度变化 出现变化
     *
     * @param nowIsTravel
     * @param speed
     * @return
     */
    public static boolean isDifferentBySpeedAndState(boolean nowIsTravel, double speed) {
        // True exactly when the speed's travel/stop class differs from the current state, which is
        // an exclusive-or of the two.
        return (nowIsTravel && !checkIsTravel(speed)) ||
                (!nowIsTravel && checkIsTravel(speed));
    }

    /**
     * Times are converted from seconds to milliseconds. For example, a start of 09:08:00 and an
     * end of 09:13:00 give a travelTime of 300000 and a travelTimeStr of "5分"; the date strings
     * use the JVM default zone.
     */
    public static TravelDetail getTravelDetail(Positional startP, Positional endP, boolean flogKey, boolean isTravel) {

        TravelDetail td = new TravelDetail();
        td.setVehicleId(startP.getVehicleId());
        td.setVehicleIdHbase(UuidUtils.getBytesFromStr(startP.getVehicleId()));
        td.setStartLocation(startP.getLongtitude() + comma + startP.getLatitude());
        td.setEndLocation(endP.getLongtitude() + comma + endP.getLatitude());
        // Each mileage is rounded to one decimal by getMile before the subtraction.
        td.setTotalGpsMile(getMile(flogKey, endP) - getMile(flogKey, startP));
        td.setTravelState(isTravel);
        td.setStartTime(startP.getVtime() * 1000);
        td.setEndTime(endP.getVtime() * 1000);
        td.setStartDateTime(new DateTime(startP.getVtime() * 1000).toString(DATA_FORMAT));
        td.setEndDateTime(new DateTime(endP.getVtime() * 1000).toString(DATA_FORMAT));
        td.setTotalOilWearOne(calTotalOilWearOne(startP, endP));
        td.setTravelTime((endP.getVtime() - startP.getVtime()) * 1000);
        td.setTravelTimeStr(formatDuring(td.getTravelTime()));

        return td;
    }

    /**
     * 结合UseGW 得到 gpsMile
     *
     * @param useGW
     * @param positional
     * @return
     */
    public static Double getMile(boolean useGW, Positional positional) {
        String gpsMile = null;
        if (useGW) {
            // A null boxed total becomes the text "null" here, which the check below turns into
            // 0.0.
            gpsMile = String.valueOf(positional.getMileageTotal());
        } else {
            gpsMile = positional.getGpsMile();
        }

        if (StringUtils.isNotEmpty(gpsMile) && !"null".equals(gpsMile)) {
            // Rounding is HALF_UP to one decimal, so "101.25" becomes 101.3, and a non-numeric
            // string makes BigDecimal throw NumberFormatException.
            return new BigDecimal(gpsMile).setScale(1, RoundingMode.HALF_UP).doubleValue();
        }
        return 0.0;
    }

    /**
     * 结合UseGW 得到 speed
     *
     * @param p
     * @param useGW
     * @return
     */
    public static Double getSpeed(Positional p, boolean useGW) {
        // A missing mileage speed or an empty GPS speed string ends up as 0, while a non-numeric
        // GPS string makes Double.valueOf throw.
        Double speed = 0.0;
        if (useGW) {
            speed = p.getMileageSpeed();
        } else {
            String gpsSpeed = p.getSpeed();
            if (StringUtils.isNotEmpty(gpsSpeed)) {
                speed = Double.valueOf(p.getSpeed());
            }
        }

        return speed == null ? 0 : speed;
    }

    private static double calTotalOilWearOne(Positional startP, Positional endP) {
        return new BigDecimal(NumberUtils.toDouble(endP.getTotalOilwearOne()) - NumberUtils.toDouble(startP.getTotalOilwearOne())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * For example, 3725000 ms gives 1 hour, 2 minutes and 5 seconds, shown as "1小时2分5秒". Zero
     * parts are left out, and anything under one second, or negative, gives "0".
     */
    private static String formatDuring(Long millisecond) {
        long days = millisecond / (1000 * 60 * 60 * 24);
        long hours = (millisecond % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (millisecond % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millisecond % (1000 * 60)) / 1000;

        StringBuilder timeBuilder = new StringBuilder();
        if (days > 0) {
            timeBuilder.append(days + "天");
        }
        if (hours > 0) {
            timeBuilder.append(hours + "小时");
        }
        if (minutes > 0) {
            timeBuilder.append(minutes + "分");
        }
        if (seconds > 0) {
            timeBuilder.append(seconds + "秒");
        }
        String timeStr = timeBuilder.toString();
        if (StringUtils.isNotEmpty(timeStr)) {
            return timeStr;
        } else {
            return "0";
        }
    }
}
