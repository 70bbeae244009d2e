/*
 * Evaluates three alarm rules against each position report: same-day fatigue driving (type 79),
 * cumulative fatigue tied to a driver card (type 203), and abnormal movement inside a configured
 * time window (types 77, 7702 and 7703). Fatigue state lives in the caller's alarmState map, keyed
 * by alarm code. Abnormal-movement state lives in this instance's map keyed by monitor id, and the
 * last standard used is kept under key 77 in alarmState. Each rule stamps softwareFance on the
 * message body before assembleAlarmData builds an AlarmHandle from it. Alarms ended on a rule
 * change or after a rest hand follow-up work to the owning FenceRouterAlarm.
 */
package com.zw.streaming.utils;

import com.alibaba.fastjson.JSON;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.DateFormatExpression;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.store.T808DriverInfo;
import com.zw.streaming.entity.sx.CumulativeFatiguedParam;
import com.zw.streaming.entity.sx.ExceptionMoveAlarm;
import com.zw.streaming.entity.sx.ExceptionMoveAlarmParm;
import com.zw.streaming.entity.sx.FatiguedBasicsParam;
import com.zw.streaming.entity.sx.FatiguedParam;
import com.zw.streaming.flink.transform.alarm.fenceRouter.FenceRouterAlarm;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description: 疲劳驾驶、异动报警算法
 */
public class AlarmCodeSX implements Serializable {

    private static Logger logger = LoggerFactory.getLogger(FenceRouterAlarm.class);


    //异动算法相关参数
    private Map<String,ExceptionMoveAlarmParm> exceptionMoveAlarmParamMap = new ConcurrentHashMap<>();
    /**
     * Each of these three constants is used twice. It is the speed a point must exceed in
     * alarmArithmetic, and it is the switch key in judgeExceptionMove that picks the required
     * overspeed duration. 40 maps to 10 minutes, 10 maps to 5 minutes and 0 maps to 0 minutes.
     */
    private final static int SX_EXCEPTION = 40;

    /**
     * Threshold used for standard 2, which covers the "客车" and "山路" sub-types as well as the
     * default sub-type.
     */
    private final static int CB_EXCEPTION = 10;

    /**
     * Threshold used for the platform standard. With 0 minutes required, the first qualifying
     * point starts the alarm (see alarmArithmetic).
     */
    private final static int PT_EXCEPTION = 0;

    /**
     * 异动报警开始时间的附加标识
     */
    private int starTimeFlag;

    /**
     * 结束报警的后续处理由所属的围栏报警实例完成
     */
    private FenceRouterAlarm fenceRouterAlarm;

    /**
     * The FenceRouterAlarm passed in receives handleFdAndEmAlarm calls in two cases: when a
     * fatigue alarm closes after enough rest, and when an abnormal-movement alarm is closed
     * because the standard changed.
     */
    public AlarmCodeSX(FenceRouterAlarm fenceRouterAlarm) {
        this.fenceRouterAlarm = fenceRouterAlarm;
    }

    /**
     * 【当日疲劳】 速信算法
     */
    public  boolean fatigueDrive(Map<Integer, ContinuousAlarmInfo> alarmState, LocationMessage<LocationMessageBody> locationMessage, int alarmStarTimeFlag, List<Integer> deviceShieldAlarmList, Integer dayTime, Integer nightTime, Integer restTime, BigDecimal transformPercent) {
        // Returns true while a same-day fatigue alarm is active, and on the point that closes it.
        // State is a FatiguedParam stored under key 79. Points classed as resting count toward
        // closing the alarm. Points classed as driving accumulate time against the day or night
        // limit, in seconds of vtime.
        boolean isAlarm = false;
        // Points rejected by OtherUtil.filtration return false and leave all state untouched.
        if (OtherUtil.filtration(locationMessage)) {
            LocationMessageBody msgBody = (LocationMessageBody) locationMessage.getData().getMsgBody();

            //当日疲劳状态关闭
            long time = msgBody.getVtime();
            // Shielding drops the stored state, so unshielding later starts counting from zero.
            if (deviceShieldAlarmList.contains(79)) {
                alarmState.remove(79);
                return false;
            }
            // Must be set before any assembleAlarmData call, because that method copies
            // softwareFance into the handle's alarm type.
            msgBody.setSoftwareFance(79);

            //获取当日疲劳算法相关参数
            ContinuousAlarmInfo continuousAlarmInfo = alarmState.getOrDefault(79, new ContinuousAlarmInfo());
            // getOrDefault followed by putIfAbsent guarantees that the instance mutated below is
            // the one stored in the map. A default object is built on every call even when an
            // entry already exists.
            alarmState.putIfAbsent(79, continuousAlarmInfo);
            FatiguedParam fatiguedParam = continuousAlarmInfo.getFatiguedParam();
            if (fatiguedParam == null) {
                fatiguedParam = new FatiguedParam();
                continuousAlarmInfo.setFatiguedParam(fatiguedParam);
            }

            //当日疲劳算法 -> 判断行驶状态
            checkTravelStatus(fatiguedParam, msgBody);

            //当日疲劳算法 -> 休息中
            if (Objects.equals(fatiguedParam.getTravelStatus(), 1)) {
                //休息状态的初始时间
                if (fatiguedParam.getRestFirstDate() == 0) {
                    // restFirstDate is 0 whenever the vehicle is not in a rest spell. The first
                    // resting point records when the rest began.
                    fatiguedParam.setRestFirstDate(time);
                }

                // The rest closes the episode once elapsed rest plus similarIntervalTime exceeds
                // restTime. Example: rest began at 1000, now is 2300, interval 0, restTime 1200.
                // Then 1300 > 1200, so the state is dropped and any active alarm is closed with
                // the current vtime as its end.
                Long fistDate = fatiguedParam.getRestFirstDate();

                //休息算法结束 条件
                if (time - fistDate + fatiguedParam.getSimilarIntervalTime() > restTime) {
                    // Removing the entry means the next driving point gets a fresh FatiguedParam
                    // with fistDate 0. The count then restarts from that drive spell.
                    alarmState.remove(79);
                    if (fatiguedParam.getIsAlarm()) {
                        AlarmHandle alarmHandle = assembleAlarmData(locationMessage, fatiguedParam.getAlarmStartTime(), null);
                        msgBody.setAlarmHandle(alarmHandle);
                        isAlarm = true;
                    }

                }
            }

            //当日疲劳算法  正在行驶
            else {
                //  验证是否到达疲劳开始时间 - > 上一阶段是休息
                if (!Objects.equals(fatiguedParam.getRestFirstDate(), 0l)) {
                    // This is the first driving point after a rest. The rest is measured from
                    // restFirstDate up to the start of the current drive spell, not up to now.
                    Long fistDate = fatiguedParam.getRestFirstDate();
                    Long travelFirstTime = fatiguedParam.getTravelFirstTime(); //本次行驶开始时间

                    // A long enough rest before this spell closes the active alarm with
                    // travelFirstTime as its end time. The fence router then runs its follow-up
                    // for that alarm.
                    if (travelFirstTime - fistDate + fatiguedParam.getSimilarIntervalTime() > restTime && fatiguedParam.getIsAlarm()) {
                        AlarmHandle alarmHandle = assembleAlarmData(locationMessage, fatiguedParam.getAlarmStartTime(), travelFirstTime);
                        msgBody.setAlarmHandle(alarmHandle);

                        fenceRouterAlarm.handleFdAndEmAlarm(locationMessage, alarmState, null);

                    }
                    // Clearing restFirstDate makes this rest-to-drive check run only once per
                    // transition.
                    fatiguedParam.setRestFirstDate(0L);
                }

                if (!fatiguedParam.getIsAlarm()) {
                    // The first driving point only anchors fistDate at the drive spell start,
                    // which is up to 300 s before driving was recognised. No limit is checked on
                    // this point.
                    if (fatiguedParam.getFistDate() == 0) {
                        fatiguedParam.setFistDate(fatiguedParam.getTravelFirstTime());                        //初始化疲劳驾驶开始时间
                    } else {
                        // The hour comes from DateTimeUtil.nowTime on vtime. Hours 22–23 and 0–5
                        // use nightTime, and 6–21 use dayTime. An hour outside 0–23 leaves
                        // judgeDate at 0 and keeps the previous frame.
                        int hour = DateTimeUtil.nowTime(time);
                        // 疲劳时间判定时间段
                        Integer lastFrame = fatiguedParam.getLastTimeFrame();
                        Long fistData = fatiguedParam.getFistDate();

                        Integer judgeDate = 0;

                        if ((hour >= 22 && hour <= 23) || (hour >= 0 && hour < 6)) {
                            judgeDate = nightTime;
                            fatiguedParam.setLastTimeFrame(1);
                        } else if (hour >= 6 && hour <= 21) {
                            judgeDate = dayTime;
                            fatiguedParam.setLastTimeFrame(0);
                        }

                        //判定时间段是否需要修改
                        if (lastFrame != null && !Objects.equals(lastFrame, fatiguedParam.getLastTimeFrame())) {

                            // When the frame flips, the span from fistDate to now is converted
                            // into the new frame's scale. Leaving day multiplies it by
                            // transformPercent; leaving night divides it, rounding down. Example:
                            // 3600 s driven by day with transformPercent 1.5 adds 5400. The span
                            // is always measured from fistDate, not from the previous flip.
                            BigDecimal changeTravelTime = new BigDecimal(Long.toString((time - fistData)));

                            if (Objects.equals(lastFrame, 0)) {
                                fatiguedParam.setFrameChangeTravelTime(fatiguedParam.getFrameChangeTravelTime() + changeTravelTime.multiply(transformPercent).intValue());
                            } else {
                                fatiguedParam.setFrameChangeTravelTime(fatiguedParam.getFrameChangeTravelTime() + changeTravelTime.divide(transformPercent, RoundingMode.FLOOR).intValue());
                            }
                            fatiguedParam.setFrameChangeTime(time);
                        }

                        //修改判定时间段过后，修改后判断值
                        long checkTime;
                        // Before any flip, the elapsed time since fistDate is compared directly.
                        // After a flip, the time since the flip is added to the converted total.
                        // Example: flip at 10000 with 5400 converted, now 11000, gives 1000 + 5400
                        // = 6400 checked against the current frame's limit.
                        if (Objects.equals(fatiguedParam.getFrameChangeTime(), 0L)) {
                            checkTime = time - fistData;
                        } else {
                            checkTime = time - fatiguedParam.getFrameChangeTime() + fatiguedParam.getFrameChangeTravelTime();
                        }

                        // The comparison is strictly greater. The start time is stored in
                        // milliseconds (vtime × 1000) plus alarmStarTimeFlag. On this triggering
                        // point the method returns true, but no AlarmHandle is built.
                        if (checkTime > judgeDate) {
                            isAlarm = true;
                            fatiguedParam.setIsAlarm(true);
                            fatiguedParam.setAlarmStartTime(time * 1000 + alarmStarTimeFlag);
                        }
                    }
                }else{
                    // While the alarm is active, every driving point rebuilds the handle with the
                    // current vtime as its end time.
                    isAlarm = true;
                    AlarmHandle alarmHandle = assembleAlarmData(locationMessage, fatiguedParam.getAlarmStartTime(), null);
                    msgBody.setAlarmHandle(alarmHandle);
                }

            }
        }

        return isAlarm;
    }


    /**
     * 【当日疲劳】 判断当前点位置与上一次位置的间隔时间
     */
    private boolean checkPositionalSimilar(FatiguedParam fatiguedParam, LocationMessageBody msgBody) {
        // Compares the stored first position with the current one, both truncated (not rounded) to
        // 4 decimals. For example, 116.39879 becomes 116.3987. On a match it records the seconds
        // since the stored time into similarIntervalTime and returns true. The stored time and
        // position are only written on the first call, so later intervals are measured from that
        // first point. Building each BigDecimal from the decimal string keeps the truncation on
        // the printed digits.
        boolean flag = false;
        if (fatiguedParam.getLastTime() == null) {
            fatiguedParam.setLastTime(msgBody.getVtime());
            fatiguedParam.setLastLongitude(msgBody.getLongitude());
            fatiguedParam.setLastLatitude(msgBody.getLatitude());
        } else {

            BigDecimal bigDecimal = new BigDecimal(fatiguedParam.getLastLongitude().toString());
            double lo1 = bigDecimal.setScale(4, BigDecimal.ROUND_DOWN).doubleValue();

            bigDecimal = new BigDecimal(fatiguedParam.getLastLatitude().toString());
            double la1 = bigDecimal.setScale(4, BigDecimal.ROUND_DOWN).doubleValue();

            bigDecimal = new BigDecimal(Double.toString(msgBody.getLongitude()));
            double lo2 = bigDecimal.setScale(4, BigDecimal.ROUND_DOWN).doubleValue();

            bigDecimal = new BigDecimal(Double.toString(msgBody.getLatitude()));
            double la2 = bigDecimal.setScale(4, BigDecimal.ROUND_DOWN).doubleValue();

            if (lo1 == lo2 && la1 == la2) {
                long intervalTime = msgBody.getVtime() - fatiguedParam.getLastTime();
                fatiguedParam.setSimilarIntervalTime(intervalTime);
                flag = true;
            }
        }

        return flag;
    }


    /**
     * 【疲劳驾驶累计警告 -> 速信 】
     */
    public boolean cumulativeFatigueDrive(Map<Integer, ContinuousAlarmInfo> alarmState, LocationMessage<LocationMessageBody> locationMessage, int alarmStarTimeFlag, List<Integer> deviceShieldAlarmList) throws Exception {
        // Accumulates driving time from driver-card insertion and alarms once it reaches 8 h
        // (28800 s). State is a CumulativeFatiguedParam under key 203. Unparseable card time text
        // makes DateUtils.parseDate throw out of this method.
        boolean alarmFlag = false;

        //验证报警状态
        if (deviceShieldAlarmList.contains(203)) {
            alarmState.remove(203);
            return false;
        }
        LocationMessageBody msgBody = (LocationMessageBody) locationMessage.getData().getMsgBody();
        long time = msgBody.getVtime();
        // The presence of driver info decides the branch. With no driver info, any running alarm
        // is closed and the state is dropped.
        T808DriverInfo driverInfo = msgBody.getDriverInfo();
        msgBody.setSoftwareFance(203);



        /***************** 验证是否处于疲劳驾驶 *****************/
        //验证驾驶员信息
        if(driverInfo != null) {

            // A null map is replaced by a local HashMap. State written into it is then not visible
            // to the caller.
            if(alarmState == null){
                alarmState = new HashMap<>();
            }
            ContinuousAlarmInfo continuousAlarmInfo = alarmState.getOrDefault(203, new ContinuousAlarmInfo());
            alarmState.putIfAbsent(203, continuousAlarmInfo);
            CumulativeFatiguedParam param = continuousAlarmInfo.getCumulativeFatiguedParam();

            // 警报实体类超过24小时进行初始化
            if (param != null) {
                // plugInCardTime is in milliseconds, hence the division by 1000. Example:
                // insertion at 1_000_000_000 ms is 1_000_000 s. At vtime 1_086_400 the gap is
                // 86400, so initData resets the counters with the current time in milliseconds.
                if(time - (param.getPlugInCardTime() / 1000) >= 86400L){
                    param.initData(time * 1000L);
                }
            }

            if (param == null) {
                // Card time is built by prefixing "20" to the driver's time text and parsing it
                // with DATE_FORMAT_NOTCOLON. The result is epoch milliseconds.
                Long insertCardTime = DateUtils.parseDate("20" + driverInfo.getTime(), DateFormatExpression.DATE_FORMAT_NOTCOLON.toString()).getTime();
                param = new CumulativeFatiguedParam(insertCardTime);
                continuousAlarmInfo.setCumulativeFatiguedParam(param);
            }


            /***************** 验证行驶状态 *****************/
            //疲劳驾驶算法 -> 判断行驶状态
            checkTravelStatus(param, msgBody);

            // Driving adds the seconds since the previous driving point. On the first driving
            // point after a break it adds the seconds since the spell start instead. Example:
            // spell starts at 1000, the first point at 1300 adds 300, and the next point at 1330
            // adds 30.
            if (Objects.equals(param.getTravelStatus(), 0)) {

                if (param.getLastTime() == null){
                    param.setCumulativeFatiguedTime(param.getCumulativeFatiguedTime() + (time - param.getTravelFirstTime()));
                }else{
                    param.setCumulativeFatiguedTime(param.getCumulativeFatiguedTime() + (time - param.getLastTime()));
                }
                param.setLastTime(time);

                // 累计驾驶8小时
                if (param.getCumulativeFatiguedTime() >= 28800L) {
                    alarmFlag = true;
                    if(param.getAlarmStartTime() == null){
                        /*********  开启预警  *********/
                        param.setAlarmStartTime(param.getPlugInCardTime() + alarmStarTimeFlag);
                    }else{
                        //已经报警 -> 更新报警信息
                        AlarmHandle alarmHandle = assembleAlarmData(locationMessage, param.getAlarmStartTime(), null);
                        msgBody.setAlarmHandle(alarmHandle);
                    }
                }
            } else {
                // Clearing lastTime stops rest gaps from being counted. The next spell then counts
                // from its own travelFirstTime, which includes the 300 s warm-up.
                param.setLastTime(null);
            }


        }else{
            if (alarmState != null) {
                // This reads the start time kept on the ContinuousAlarmInfo itself, not the one on
                // its CumulativeFatiguedParam.
                if (alarmState.get(203) != null && alarmState.get(203).getAlarmStartTime() != null) {
                    AlarmHandle alarmHandle = assembleAlarmData(locationMessage, alarmState.get(203).getAlarmStartTime(), null);
                    msgBody.setAlarmHandle(alarmHandle);
                    alarmFlag = true;
                }
                alarmState.remove(203);
            }
        }

        return alarmFlag;
    }

    /**
     * 【异动标准】
     *
     * @param locationMessage
     * @param alarmTimeFlag
     * @param deviceShieldAlarmList
     * @param alarmState
     * @return
     */
    public boolean exceptionMove(LocationMessage<LocationMessageBody> locationMessage, int alarmTimeFlag, List<Integer> deviceShieldAlarmList, Map<Integer, ContinuousAlarmInfo> alarmState) {
        // The flag is kept on the instance so exceptionAlarm can add it to the start time. It
        // therefore reflects the most recent call, and it must be set before alarmArithmetic runs.
        this.starTimeFlag = alarmTimeFlag;
        boolean flag = false;

        // 1 从缓存中拿到已存的JSON数据 即异动对象
        ExceptionMoveAlarm exceptionMoveAlarmValue;
        try {
            // Configuration is read from CacheDataUtil under the monitor id plus
            // "_77_alarm_param", with argument 13. A missing value or a JSON parse failure yields
            // null, and the method then returns false without touching any state.
            String isValue = CacheDataUtil.getDataByKey(locationMessage.getDesc().getMonitorId() + "_77_alarm_param", 13);
            exceptionMoveAlarmValue = JSON.parseObject(isValue, ExceptionMoveAlarm.class);
        } catch (Exception e) {
            logger.error("Json字符串转换异常");
            exceptionMoveAlarmValue = null;
        }

        // 验证已存异动对象是否有效
        if (exceptionMoveAlarmValue != null) {

            // A configuration with no standard is treated as the platform standard (0).
            if (exceptionMoveAlarmValue.getCalStandard() == null){
                exceptionMoveAlarmValue.setCalStandard(0);
            }


            Integer standard = exceptionMoveAlarmValue.getCalStandard();     // 异动标准

            // The standard change is handled before the shield check, so an alarm running under an
            // old standard is still closed on a point where the alarm is now shielded.
            String vehicleId = locationMessage.getDesc().getMonitorId();


            /***************** 验证报警标准 *****************/
            //拿到上一条异动标准 如果和现在标准不同则结束报警并更新异动标准
            exceptionMoveChangeStandard(locationMessage, standard, alarmState);

            // endExceptionMoveAlarm may just have removed this vehicle's entry. In that case a
            // fresh param is created and stored here.
            ExceptionMoveAlarmParm param= exceptionMoveAlarmParamMap.getOrDefault(vehicleId, new ExceptionMoveAlarmParm());
            exceptionMoveAlarmParamMap.putIfAbsent(vehicleId, param);



            /***************** 验证报警屏蔽 *****************/
            if (deviceShieldAlarmList.contains(77) || deviceShieldAlarmList.contains(7702) || deviceShieldAlarmList.contains(7703)) {

                // Shielding discards the param. If an alarm was running, the body is only marked
                // with exceptionMoveFlag 2 (end); no AlarmHandle is built for it.
                exceptionMoveAlarmParamMap.remove(vehicleId);
                if (param.getIsAlarm()) {
                    //若报警已经被创建 则结束报警
                    ((LocationMessageBody) locationMessage.getData().getMsgBody()).setExceptionMoveFlag(2);
                }

                return false;
            }


            /***************** 获取车速 *****************/
            Double vehicleSpeed = 0.0;
            // gpsSpeed is text. A non-numeric value throws NumberFormatException, which this
            // method does not catch.
            if (((LocationMessageBody) locationMessage.getData().getMsgBody()).getGpsSpeed() != null) {
                vehicleSpeed = Double.parseDouble(((LocationMessageBody) locationMessage.getData().getMsgBody()).getGpsSpeed().trim());
            }

            ((LocationMessageBody) locationMessage.getData().getMsgBody()).setSoftwareFance(77);



            /***************** 异动算法 *****************/
            //平台标准
            if (standard == 0) {

                // Under the platform standard, the lowest status bit must be 1 and the speed above
                // 0. Otherwise an active alarm is ended. getStatus returns -1 for status 0, which
                // also fails the check.
                param.setAlarmType(77);

                Integer acc = getStatus(((LocationMessageBody) locationMessage.getData().getMsgBody()).getStatus());

                if (acc == 1 && vehicleSpeed > 0) {
                    flag = alarmArithmetic(locationMessage, PT_EXCEPTION, vehicleSpeed, param, exceptionMoveAlarmValue);
                } else {
                    flag = param.getIsAlarm() ? endExceptionAlarm(locationMessage, param) : false;
                }
            }

            //速信标准
            else if (standard == 1 && OtherUtil.filtration(locationMessage)) {
                // Under the speed-information standard, points rejected by OtherUtil.filtration
                // fall through every branch, leaving flag false and state unchanged.
                param.setAlarmType(77);

                flag = alarmArithmetic(locationMessage, SX_EXCEPTION, vehicleSpeed, param, exceptionMoveAlarmValue);
            }

            //途中客车标准
            else if (standard == 2) {
                // The vehicle type text picks the sub-type: "客车" gives 7702, "山路" gives 7703, and
                // any other or blank value gives 77. Switching sub-type while alarming ends the
                // old alarm and resets the param before the new sub-type is recorded.
                String vehicleType = ((LocationMessageBody) locationMessage.getData().getMsgBody()).getMonitorInfo().getVehicleType();
                Integer alarmType = param.getAlarmType();
                boolean ended = false;

                if (StringUtils.isNotBlank(vehicleType)) {
                    if (Objects.equals(vehicleType, "客车")) {
                        if (!Objects.equals(7702, alarmType) && param.getIsAlarm()){
                            //若报警已经被创建 则结束报警
                            ended = endExceptionAlarm(locationMessage, param);
                            param.initParam();
                        }
                        param.setAlarmType(7702);
                        ((LocationMessageBody) locationMessage.getData().getMsgBody()).setSoftwareFance(7702);
                    } else if (Objects.equals(vehicleType, "山路")) {
                        if (!Objects.equals(7703, alarmType) && param.getIsAlarm()){
                            //若报警已经被创建 则结束报警
                            ended = endExceptionAlarm(locationMessage, param);
                            param.initParam();
                        }
                        param.setAlarmType(7703);
                        ((LocationMessageBody) locationMessage.getData().getMsgBody()).setSoftwareFance(7703);
                    } else {
                        if (!Objects.equals(77, alarmType) && param.getIsAlarm()){
                            //若报警已经被创建 则结束报警
                            ended = endExceptionAlarm(locationMessage, param);
                            param.initParam();
                        }
                        param.setAlarmType(77);
                    }
                } else {
                    if (!Objects.equals(77, alarmType) && param.getIsAlarm()){
                        //若报警已经被创建 则结束报警
                        ended = endExceptionAlarm(locationMessage, param);
                        param.initParam();
                    }
                    param.setAlarmType(77);
                }
                // An ended alarm is stored under the type it ran with, not the one switched to.
                if (ended) {
                    exceptionMoveAlarmParamMap.put(vehicleId, param);
                    ((LocationMessageBody) locationMessage.getData().getMsgBody()).getAlarmHandle().setAlarmType(alarmType);
                }
                // A point that ended the previous sub-type's alarm still returns true even if the
                // new sub-type raises nothing.
                flag = alarmArithmetic(locationMessage, CB_EXCEPTION, vehicleSpeed, param, exceptionMoveAlarmValue) || ended;

            }
            // calStandard is written to the body only when something is reported.
            if(flag){
                ((LocationMessageBody) locationMessage.getData().getMsgBody()).setCalStandard(standard);
            }
        }
        return flag;
    }


    /**
     * 【异动标准切换】
     * 1.代码逻辑 : 验证异动标准切换
     *
     * @param locationMessage
     * @param nowStandard
     */
    private void exceptionMoveChangeStandard(LocationMessage<LocationMessageBody> locationMessage, Integer nowStandard, Map<Integer, ContinuousAlarmInfo> alarmState) {
        // The last standard is kept on the ContinuousAlarmInfo under key 77. On the first call it
        // is null, so the standard is only recorded. On a change, the body is tagged with the old
        // standard and the alarm is ended under it before the new one is stored.
        ContinuousAlarmInfo alarmInfo = alarmState.getOrDefault(77, new ContinuousAlarmInfo());
        Integer oldStandard = alarmInfo.getCalStandard();

        // 判断此次标准和上条标准是否一致 | 若不一致 则结束该报警
        if (oldStandard != null && !Objects.equals(nowStandard, oldStandard)) {
            //按上一个标准结束报警
            ((LocationMessageBody) locationMessage.getData().getMsgBody()).setCalStandard(oldStandard);
            endExceptionMoveAlarm(oldStandard, locationMessage, alarmState);
        }
        // 更新异动标准
        alarmInfo.setCalStandard(nowStandard);
        alarmState.put(77, alarmInfo);
    }

    /**
     * 【结束异动报警】
     * 1. 代码逻辑 : 标准切换时结束异动报警
     *
     * @param standard
     * @param locationMessage
     * @param alarmState
     */
    private void endExceptionMoveAlarm(Integer standard, LocationMessage<LocationMessageBody> locationMessage, Map<Integer, ContinuousAlarmInfo> alarmState) {
        // Does nothing if the vehicle has no stored param.
        String vehicleId = locationMessage.getDesc().getMonitorId();

        // 1. 从map取出参数
        ExceptionMoveAlarmParm exceptionMoveAlarmParm = exceptionMoveAlarmParamMap.get(vehicleId);

        if (exceptionMoveAlarmParm == null){
            return;
        }

        // 速信标准下的无效点位 或 未在报警中 ==> 清除参数
        if (standard == 1 && !OtherUtil.filtration(locationMessage) || !exceptionMoveAlarmParm.getIsAlarm()) {
            exceptionMoveAlarmParamMap.remove(vehicleId);
            return;
        }

        // 2. 取出异动报警中的报警类型 设置为此时报警类型
        ((LocationMessageBody) locationMessage.getData().getMsgBody()).setSoftwareFance(exceptionMoveAlarmParm.getAlarmType());

        // 3. 结束报警
        boolean flag = endExceptionAlarm(locationMessage, exceptionMoveAlarmParm);

        // 4. 报警结束后续处理
        if (flag) {
            // endExceptionAlarm always returns true, so this follow-up runs whenever that method
            // is reached.
            fenceRouterAlarm.handleFdAndEmAlarm(locationMessage, alarmState, null);
        }
    }


    /**
     * 【处理Acc状态】
     *
     * @param integer 状态位
     * @return 最低位的值，状态为0时返回-1
     */
    private int getStatus(long integer) {
        // Returns the lowest bit of the status word. Example: 3 is "11" and gives 1, 2 is "10" and
        // gives 0, and 0 gives -1. For negative values toBinaryString shows the two's-complement
        // bits, so the last character is still the lowest bit.
        String binary = Long.toBinaryString(integer);
        if (!binary.equals("0")) {
            binary = binary.substring(binary.length() - 1);

            return Integer.parseInt(binary);
        } else {
            return -1;
        }
    }

    /**
     * 【异动算法判断】
     *
     * @param locationMessage
     * @param judgeSpeed      判断速度标准
     * @param vehicleSpeed
     */
    private boolean alarmArithmetic(LocationMessage<LocationMessageBody> locationMessage, int judgeSpeed, Double vehicleSpeed, ExceptionMoveAlarmParm param, ExceptionMoveAlarm exceptionMoveAlarmValue) {

        // 1.取出 报警展示时间段
        String forbidStartTime = exceptionMoveAlarmValue.getStartTime();
        // The window strings come from the cached configuration and are interpreted by isInRange.
        // The exceptionMoveFlag written here means 0 for start, 1 for ongoing and 2 for end.
        String forbidEndTime = exceptionMoveAlarmValue.getEndTime();
        String forbidStartDate = exceptionMoveAlarmValue.getStartDate();
        String forbidEndDate = exceptionMoveAlarmValue.getEndDate();

        boolean flag = false;

        // 2.取出车辆信息
        long gpsTime = ((LocationMessageBody) locationMessage.getData().getMsgBody()).getVtime();

        // 3. 判断是否在禁行时间内
        if (isInRange(gpsTime, forbidStartDate, forbidEndDate, forbidStartTime, forbidEndTime)) {

            // 3.1 速度超过判断标准
            if (vehicleSpeed > judgeSpeed) {
                // continueStartTime 0 means no overspeed run is in progress.
                Long continueStartTime = param.getContinueStartTime();
                // 3.1.1 超速第一条
                if (continueStartTime == 0L) {
                    //3.1.1.1 存储持续超速开始时间
                    param.setContinueStartTime(gpsTime);

                    //3.1.1.2 平台标准下第一条超速即判断异动
                    if (exceptionMoveAlarmValue.getCalStandard() == null){
                        exceptionMoveAlarmValue.setCalStandard(0);
                    }
                    // The platform standard judges immediately, using the previous value 0 as the
                    // run start. gpsTime / 60 is above 0 minutes for any positive gpsTime, so the
                    // alarm starts on the first overspeed point. The other standards wait for
                    // later points.
                    Integer standard = exceptionMoveAlarmValue.getCalStandard();

                    if (standard == 0) {
                        flag = exceptionAlarm(locationMessage, continueStartTime, judgeSpeed, param);
                    }
                }

                // 3.1.2 非第一次接收到超速
                else {
                    // 3.1.2.1 如果已经达成异动条件 -> 需要更新实时数据异动结束时间
                    boolean alarmFlag = isExceptionMoveAlarm(param);

                    // Once alarming, each further overspeed point is marked ongoing and its handle
                    // refreshed. Otherwise the duration since the run start is checked again.
                    if (alarmFlag) {
                        ((LocationMessageBody) locationMessage.getData().getMsgBody()).setExceptionMoveFlag(1);
                        updateAlarmEndTime(locationMessage, param);
                        flag = true;
                    } else {
                        flag = exceptionAlarm(locationMessage, continueStartTime, judgeSpeed, param);
                    }

                }
            } else {
                // 3.2.1 若已经报警 -> 结束报警
                boolean alarmFlag = isExceptionMoveAlarm(param);  //验证是否已经报警

                // Slowing down ends an active alarm. Without an alarm it only resets the overspeed
                // run.
                if (alarmFlag) {
                    flag = endExceptionAlarm(locationMessage, param);

                } else {

                    param.setContinueStartTime(0L);
                }

            }
        } else {
            // Leaving the configured window has the same effect as slowing down.
            boolean alarmFlag = isExceptionMoveAlarm(param);  //验证是否已经报警
            if (alarmFlag) {
                flag = endExceptionAlarm(locationMessage, param);
            }else{
                param.setContinueStartTime(0L);
            }
        }

        return flag;
    }

    /**
     * 【判断是否处于报警中】
     * 1.代码逻辑 : 验证报警是否被创建
     *
     * @param param
     * @return
     */
    private boolean isExceptionMoveAlarm(ExceptionMoveAlarmParm param) {
        // Reads the flag stored on the param; no other checks are made.
        return param.getIsAlarm();
    }

    /**
     * 【异动报警】
     *
     * @param locationMessage
     * @param continueStartTime
     * @param judgeSpeed
     * @param param
     * @return
     */
    private boolean exceptionAlarm(LocationMessage<LocationMessageBody> locationMessage, Long continueStartTime, int judgeSpeed, ExceptionMoveAlarmParm param) {
        //获得当前时间
        long gpsTime = ((LocationMessageBody) locationMessage.getData().getMsgBody()).getVtime();
        // 3.2.2 是否符合异动标准
        boolean flag = judgeExceptionMove(gpsTime,judgeSpeed,continueStartTime);

        // The start time is in milliseconds plus starTimeFlag. The body is marked with
        // exceptionMoveFlag 0 (start), but no AlarmHandle is built on this point.
        if (flag) {
            param.setIsAlarm(true);
            param.setAlarmStartTime(gpsTime * 1000 + starTimeFlag);
            //3.2.3.1 符合异动标准 则 将上传类型设为开始
            ((LocationMessageBody) locationMessage.getData().getMsgBody()).setExceptionMoveFlag(0);

            return true;
        }

        return false;
    }


    /**
     * 【结束异动报警】
     *
     * @param locationMessage
     * @param param
     * @return
     */
    private boolean endExceptionAlarm(LocationMessage<LocationMessageBody> locationMessage, ExceptionMoveAlarmParm param) {
        // Removing the map entry means the next point for this vehicle starts with a fresh param.
        // The param object passed in stays usable for building the handle below.
        exceptionMoveAlarmParamMap.remove(locationMessage.getDesc().getMonitorId());

        //将上传类型设为结束
        ((LocationMessageBody) locationMessage.getData().getMsgBody()).setExceptionMoveFlag(2);
        updateAlarmEndTime(locationMessage, param);

        return true;
    }


    /**
     * 【更新异动报警结束时间和位置】
     *
     * @param locationMessage
     * @param param
     */
    private void updateAlarmEndTime(LocationMessage<LocationMessageBody> locationMessage, ExceptionMoveAlarmParm param) {
        // A null end time makes assembleAlarmData use the current vtime as the end.
        // assembleAlarmData already attaches the handle to the body, so the following set repeats
        // that.
        AlarmHandle alarmHandle = assembleAlarmData(locationMessage, param.getAlarmStartTime(), null);
        ((LocationMessageBody) locationMessage.getData().getMsgBody()).setAlarmHandle(alarmHandle);
    }



    /**
     * 【判断是否处于禁行时间内】
     * 1.代码逻辑 : 判断当前点是否在屏蔽日期时间内
     *
     * @param gpsTime
     * @param forbidStartDate
     * @param forbidEndDate
     * @param forbidStartTime
     * @param forbidEndTime
     * @return
     */
    private boolean isInRange(long gpsTime, String forbidStartDate, String forbidEndDate, String forbidStartTime, String forbidEndTime) {

        // Returns true when gpsTime (seconds) falls in the configured window. Any null input or a
        // gpsTime of 0 gives false. If only one of the two dates is blank, no branch matches and
        // the result is false.
        String matDate;
        try{
            /***************** 判断基本条件 *****************/
            if(gpsTime == 0 ||forbidStartDate == null || forbidEndDate == null || forbidStartTime == null || forbidEndTime == null){
                return false;
            }


            /***************** 前置判定 - 判断是否禁行为全天判断 *****************/
            // 如果开始时间结束时间都为 "";
            // 则认为全天都会异动 -> 设置开始结束时间为 00:00:00 - 23:59:00

            // 设置全天标识
            if (!"".equals(forbidStartDate) && !"".equals(forbidEndDate) && "".equals(forbidStartTime) && "".equals(forbidEndTime)) {
                // When both dates are set and both times are blank, the window covers 00:00:00 to
                // 23:59:00 on each date in range.
                forbidStartTime = "00:00:00";
                forbidEndTime = "23:59:00";
            }



            /*****************判定是否为日期判定 *****************/
            // 1. 两个日期都不为空 - >  两个时间都不为空 -> 通行日期判定

            boolean flag = false;

            if (!"".equals(forbidStartDate) && !"".equals(forbidEndDate) && !"".equals(forbidStartTime) &&!"".equals(forbidEndTime)) {

                   /*===== 日期判定 -> 判断此条点的时间是不是在其中 =====*/

                long startTime = DateUtils.parseDate(forbidStartDate+" 00:00:00", DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime() / 1000;
                long endTime =   DateUtils.parseDate(forbidEndDate+" 23:59:59", DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime() / 1000;

                // 不在日期区间内则返回false
                if (gpsTime <= startTime || gpsTime > endTime){
                    return false;
                }



                /*===== 时间判定 -> 判断是否满足禁行时间段 =====*/

                // 判断此点是否在时间段内
                // 设置方法 -> 将此点时间拆分 取出时间部分
                // 将其与禁行时间段比较

                String toDay = DateFormatUtils.format(gpsTime * 1000, DateFormatExpression.DATE_FORMAT_DATE.toString());

                // The time-of-day part of the point is taken from the formatted string after the
                // space.
                String hour = toDay.substring(toDay.indexOf(" ") + 1, toDay.length());
                // 给时间验证格式
                if(forbidStartTime.length() == 5){
                    forbidStartTime = forbidStartTime + ":00";
                }

                if(forbidEndTime.length() == 5){
                    forbidEndTime = forbidEndTime + ":00";
                }

                //将data分割 并判断时间是否处于时间段内 如果在则执行
                if (forbidStartTime.length() == 8 && forbidEndTime.length() == 8 && hour.length() == 8) {
                    long nowTime = DateUtils.parseDate(hour, DateFormatExpression.DATE_FORMAT_TIME.toString()).getTime();
                    long start = DateUtils.parseDate(forbidStartTime, DateFormatExpression.DATE_FORMAT_TIME.toString()).getTime();
                    long end = DateUtils.parseDate(forbidEndTime, DateFormatExpression.DATE_FORMAT_TIME.toString()).getTime();
                    if (nowTime >= start && nowTime <= end) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }

            /*****************判定是否为日期区间判定 *****************/
            // 两个日期都为空 - >  只判定两个时间
            if ("".equals(forbidStartDate) &&"".equals(forbidEndDate) && !"".equals(forbidStartTime) &&!"".equals(forbidEndTime)) {

                // With no dates, both times are placed on the point's own calendar day and
                // compared inclusively. A window whose start time is later than its end time can
                // never match.
                matDate = DateFormatUtils.format(gpsTime * 1000, "yyyy-MM-dd");

                String prohibitDayTime = matDate + " " + forbidStartTime;
                String prohibitEndDayTime = matDate + " " + forbidEndTime;

                //将时间转为时间戳
                long dayTime = DateTimeUtil.manageTime(prohibitDayTime);
                long endDayTime = DateTimeUtil.manageTime(prohibitEndDayTime);

                if (gpsTime >= dayTime && gpsTime <= endDayTime) {
                    flag = true;
                }
            }

            return flag;

        }catch (Exception e){
            // Any parse or format failure is logged and treated as outside the window.
            logger.error("异动报警 -> 判断禁行日期",e);
        }

        return false;
    }


    /**
     * 【判断符合异动标准】
     *
     * @param gpsTime
     * @param judgeSpeed
     * @param continueStartTime
     * @return
     */
    private boolean judgeExceptionMove(long gpsTime,int judgeSpeed,Long continueStartTime){

        // Minutes of continuous overspeed required: 0 for the platform standard, 10 for
        // speed-information, 5 for standard 2, and 100 for any other value.
        boolean flag = false;

        //类型不同分钟标准不同
        double standardData;
        switch (judgeSpeed) {
            case PT_EXCEPTION:
                standardData = 0;
                break;
            case SX_EXCEPTION:
                standardData = 10;
                break;
            case CB_EXCEPTION:
                standardData = 5;
                break;
            default:
                standardData = 100;
                break;
        }
        //3.2.2  存在连续超速时间 若持续超速超过标准分钟数 则认定为异动
        double isTenMinute = (gpsTime - continueStartTime) / 60.0;

        // The check is strictly greater. Example: run start 1000 with gpsTime 1600 gives 10.0,
        // which does not pass the 10-minute limit, while 1601 gives about 10.02, which does.
        if (isTenMinute > standardData) {
            flag = true;
        }

        return flag;
    }

    /**
     * 报警信息组装
     *
     * @param locationMessage
     * @param alarmStartTime
     * @param alarmEndTime
     * @return
     */
    private AlarmHandle assembleAlarmData(LocationMessage<LocationMessageBody> locationMessage, Long alarmStartTime, Long alarmEndTime) {
        // The start time is passed through unchanged (already in ms), and the end time is
        // converted from seconds to ms. The location is stored as the text "longitude,latitude".
        // protocolType is parsed with Integer.valueOf, so non-numeric text throws. The handle is
        // also attached to the body, and a null message yields an empty handle.
        AlarmHandle alarmHandle = new AlarmHandle();

        if (locationMessage != null) {
            String monitorId = locationMessage.getDesc().getMonitorId();

            LocationMessageBody msgBody = (LocationMessageBody) locationMessage.getData().getMsgBody();

            alarmHandle.setAlarmType(msgBody.getSoftwareFance());
            alarmHandle.setAlarmStartTime(alarmStartTime);

            if (alarmEndTime != null) {
                alarmHandle.setAlarmEndTime(alarmEndTime * 1000);
            } else {
                alarmHandle.setAlarmEndTime(msgBody.getVtime() * 1000);
            }

            Double longitude = msgBody.getLongitude();
            Double latitude = msgBody.getLatitude();

            String locationInfo = longitude + "," + latitude;
            alarmHandle.setAlarmEndLocation(locationInfo);
            alarmHandle.setVid(monitorId);
            alarmHandle.setProtocolType(Integer.valueOf(msgBody.getProtocolType()));

            msgBody.setAlarmHandle(alarmHandle);
        }

        return alarmHandle;
    }


    /**
     * 【判断是否含有这个属性】
     *
     * @param obj 对象实体
     * @return
     */
    private boolean judgeClass(ExceptionMoveAlarm obj) {
        boolean flag = false;

        if (obj != null) {
            String objPropertyName = "calStandard";

            // getDeclaredFields lists only fields declared on the object's runtime class, so a
            // calStandard inherited from a superclass would not be found.
            Field[] properties = obj.getClass().getDeclaredFields();

            for (Field property : properties) {
                if (property.getName().equals(objPropertyName)) {
                    flag = true;
                    break;
                }
            }
        }

        return flag;
    }

    /**
     * 【验证行驶状态】
     *
     * @param basicsParam 疲劳驾驶基本信息
     * @param msgBody     位置信息应答消息体
     */
    private void checkTravelStatus(FatiguedBasicsParam basicsParam, LocationMessageBody msgBody) {
        // A point counts toward driving only when the lowest status bit is set and the speed is
        // above 10. Status 0 (driving) is reached after 300 s of such points in a row. Example:
        // first point at 1000, then 1299 still gives 1 and 1300 gives 0. Any other point clears
        // the spell start and sets status 1.
        Long nowTime = msgBody.getVtime();
        int status = getStatus(msgBody.getStatus());
        double gpsSpeed = 0.0D;
        if (msgBody.getGpsSpeed() != null) {
            gpsSpeed = Double.parseDouble(msgBody.getGpsSpeed().trim());
        }

        if (status > 0 && gpsSpeed > 10) {
            if (basicsParam.getTravelFirstTime() == null) {
                basicsParam.setTravelFirstTime(nowTime);
            }

            if (nowTime - basicsParam.getTravelFirstTime() >= 300) {
                basicsParam.setTravelStatus(0);
            }else {
                basicsParam.setTravelStatus(1);
            }
        } else {
            basicsParam.setTravelFirstTime(null);
            basicsParam.setTravelStatus(1);
        }
    }

}
