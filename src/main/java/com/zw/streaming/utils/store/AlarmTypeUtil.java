/*
 * Classifies and maps alarm type codes. Fixed sets are filled once in the static block; arithmetic
 * helpers turn 1078, terminal and power bit positions into type codes; failure bits are read from
 * a position's numeric alarm word; push type comes from a cached subscription. All members are
 * static, and the only shared state is the sets built at class load.
 */
package com.zw.streaming.utils.store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.common.CommonKeys;
import com.zw.streaming.utils.continuealarmenum.HumidityEnum;
import com.zw.streaming.utils.continuealarmenum.OilLevelEnum;
import com.zw.streaming.utils.continuealarmenum.TemperatureEnum;
import com.zw.streaming.utils.dispatch.MonitorScheduledStatusConstantUtils;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * 报警类型工具类
 */
public class AlarmTypeUtil {

    /**
     * 需要同时保存一条 app 最新报警记录的报警类型(调度/巡检、任务指派报警)
     */
    public static final Collection<Integer> LAST_ALAM_HANDLE_TYPE = new HashSet<>();

    /**
     * 胎压报警类型: "143" + 轮胎编号(0-19) + 报警位(0-6), 以及整体异常 14399
     */
    public static final Collection<String> TIRE_PRESSURE_ALARM = new HashSet<>();

    /**
     * 持续(长)报警类型: 报警开始后按位置持续更新, 直到结束
     */
    private static final Set<Integer> LONG_ALARM_TYPE = new HashSet<>(Arrays.asList(67, 76, 77, 79, 80, 203, 209, 219, 7702, 7703));

    /**
     * 808报警标志中的故障位: GNSS模块故障、天线未接/剪断、天线短路、LCD故障、TTS故障、摄像头故障、IC卡模块故障
     */
    private static final List<Integer> FAILURE_ALARM_BITS = Arrays.asList(4, 5, 6, 9, 10, 11, 12);

    /**
     * 夜间时段 22:00-06:00
     */
    private static final LocalTime NIGHT_START = LocalTime.of(22, 0);
    private static final LocalTime NIGHT_END = LocalTime.of(6, 0);

    static {
        // The two dispatch lists are copied in at class load, so changes to them after this class
        // initializes are not reflected here.
        LAST_ALAM_HANDLE_TYPE.addAll(MonitorScheduledStatusConstantUtils.SCHEDULED_ALARM_TYPE_LIST);
        LAST_ALAM_HANDLE_TYPE.addAll(MonitorScheduledStatusConstantUtils.TASK_DESIGNATE_ALARM_TYPE_LIST);
        // Concatenation gives codes of different lengths: tyre 5 with bit 0 gives "14350", and
        // tyre 12 with bit 3 gives "143123". Bits stop at 6, so the catch-all "14399" cannot
        // collide with tyre 9.
        for (int number = 0; number < 20; number++) {
            for (int code = 0; code < 7; code++) {
                TIRE_PRESSURE_ALARM.add("143" + number + code);
            }
        }
        TIRE_PRESSURE_ALARM.add("14399");
    }

    private AlarmTypeUtil() {
    }

    /**
     * 是否持续(长)报警
     */
    public static boolean checkLongAlarm(Integer alarmType) {
        return LONG_ALARM_TYPE.contains(alarmType);
    }

    /**
     * 本条位置中失效(故障)的报警类型: 808报警标志中置位的故障位
     */
    public static List<Integer> getFailureAlarmType(Positional positional) {
        List<Integer> failureAlarmTypes = new ArrayList<>();
        // Null, empty, signed or non-numeric alarm words give an empty list. A digit string beyond
        // the long range still throws NumberFormatException.
        if (!NumberUtils.isDigits(positional.getAlarm())) {
            return failureAlarmTypes;
        }
        long alarm = Long.parseLong(positional.getAlarm());
        for (Integer bit : FAILURE_ALARM_BITS) {
            // Shift binds tighter than the mask. An alarm word of 48 has bits 4 and 5 set and
            // yields [4, 5]; the bit number itself is used as the alarm type.
            if ((alarm >> bit & 1) == 1) {
                failureAlarmTypes.add(bit);
            }
        }
        return failureAlarmTypes;
    }

    /**
     * 报警类型属于失效报警时, 报警和转发信息的故障标识置为 0
     */
    public static void saveFailureFlag(AlarmHandle alarmHandle, T809AlarmForwardInfo forwardInfo, List<Integer> failureAlarmType) {
        // The flags are only ever cleared to 0 here, never set otherwise, and forwardInfo must be
        // non-null whenever the type matches.
        if (failureAlarmType != null && failureAlarmType.contains(alarmHandle.getAlarmType())) {
            alarmHandle.setFailureFlag(0);
            forwardInfo.setFailureFlag(0);
        }
    }

    /**
     * 报警推送类型: 取设备的推送订阅(缓存库13 "3_设备id", 没有则取 default_push),
     * 订阅中该报警类型的第一个值(1:推送, 2:全局); 未订阅或订阅为 "NO" 返回 0
     */
    public static Integer getPushTypeByAlarmType(String deviceId, Integer alarmType) {
        // The device-specific subscription in cache database 13 wins; the default entry is used
        // only when the device has none.
        String value = CacheDataUtil.getDataByKey("3_" + deviceId, 13);
        if (value == null) {
            value = CacheDataUtil.getDataByKey(CommonKeys.DEFAULT_PUSH, 13);
        }
        if (value == null || Objects.equals(value, "NO")) {
            return 0;
        }
        JSONObject subscription = JSON.parseObject(value);
        if (subscription == null || subscription.isEmpty()) {
            return 0;
        }
        // Only the first key the subscription's key set yields is read. With {"k":{"141":[1,2]}}
        // and alarm type 141, the result is 1.
        JSONObject setting = subscription.getJSONObject(subscription.keySet().iterator().next());
        JSONArray pushTypes = setting == null ? null : setting.getJSONArray(String.valueOf(alarmType));
        if (pushTypes == null || pushTypes.isEmpty()) {
            return 0;
        }
        return pushTypes.getInteger(0);
    }

    /**
     * 是否1078音视频报警类型(视频信号丢失/遮挡、存储器故障、128、129、异常驾驶行为、131)
     */
    public static boolean checkAudioVideoAlarmTypes(int alarmType) {
        // The ranges are 12511-12542, 12611-12642, 12711-12726 and 13011-13013, so 12650 lies
        // between two ranges and returns false.
        return (alarmType >= get1078VideoDropoutAlarm(0) && alarmType <= get1078VideoDropoutAlarm(31))
                || (alarmType >= get1078VideoShelterAlarm(0) && alarmType <= get1078VideoShelterAlarm(31))
                || (alarmType >= get1078MemoryFaultAlarm(0) && alarmType <= get1078MemoryFaultAlarm(15))
                || (alarmType >= get1078VideoTiredAlarmType(0) && alarmType <= get1078VideoTiredAlarmType(2))
                || alarmType == 128 || alarmType == 129 || alarmType == 131;
    }

    /**
     * 视频信号丢失报警类型: 通道位 0-31 对应 12511-12542
     */
    public static Integer get1078VideoDropoutAlarm(int bit) {
        return 12511 + bit;
    }

    /**
     * 视频信号遮挡报警类型: 通道位 0-31 对应 12611-12642
     */
    public static Integer get1078VideoShelterAlarm(int bit) {
        return 12611 + bit;
    }

    /**
     * 存储器故障报警类型: 存储器位 0-15 对应 12711-12726
     */
    public static Integer get1078MemoryFaultAlarm(int bit) {
        return 12711 + bit;
    }

    /**
     * 异常驾驶行为报警类型: 位 0-2 对应 13011-13013
     */
    public static Integer get1078VideoTiredAlarmType(int bit) {
        return 13011 + bit;
    }

    /**
     * 温度报警类型对应的外设id, 未知类型返回 null
     */
    public static Integer getTemperaturePeripheralId(Integer alarmType) {
        return getPeripheralId(TemperatureEnum.getAlarmTypesByperipheralId(), TemperatureEnum::getAlarmType, alarmType);
    }

    /**
     * 湿度报警类型对应的外设id, 未知类型返回 null
     */
    public static Integer getHumidityPeripheralId(Integer alarmType) {
        return getPeripheralId(HumidityEnum.getAlarmTypesByPeripheralId(), HumidityEnum::getAlarmType, alarmType);
    }

    /**
     * 油位报警类型对应的外设id, 未知类型返回 null
     */
    public static Integer getOilPeripheralId(Integer alarmType) {
        return getPeripheralId(OilLevelEnum.getAlarmTypesByPeripheralId(), OilLevelEnum::getAlarmType, alarmType);
    }

    /**
     * 油量/油位传感器异常报警类型(外设 0x41-0x44 对应 6813/6823/6833/6843), 未知外设返回 -1
     */
    public static Integer getOilAlarmType(Integer peripheralId) {
        return OilLevelEnum.getAlarmType(3, peripheralId);
    }

    /**
     * 设备超速的限速类型: 夜间(22:00-06:00) 10, 其他 0
     *
     * @param time 秒
     */
    public static Integer getSpeedType(long time) {
        // Uses the system default zone, so the same epoch second can land on a different local
        // time on hosts in different zones.
        LocalTime localTime = Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).toLocalTime();
        // The night window wraps past midnight, so it is an OR of two tests. 22:00 and 23:30 give
        // 10, 05:59 gives 10, and 06:00 gives 0.
        return !localTime.isBefore(NIGHT_START) || localTime.isBefore(NIGHT_END) ? 10 : 0;
    }

    /**
     * 终端自检报警标志位 1-8 对应的报警类型(18711-18717, 18719; 18718 为终端宕机), 其他位返回 null
     */
    public static Integer getTerminalAlarmType(int bit) {
        // Bit 3 maps to 18713. Bit 8 jumps to 18719, so 18718 is never produced here.
        if (bit >= 1 && bit <= 7) {
            return 18710 + bit;
        }
        return bit == 8 ? 18719 : null;
    }

    /**
     * 电量检测报警标志位对应的报警类型:
     * 位0 主设备 低电量 18811/断电 18812, 位1 保温厢 低电量 18813/断电 18814, 位2 直连电源 18815; 其他返回 null
     *
     * @param electricityType   主设备电量报告 1正常 2低电量 3断电
     * @param refrigerationType 保温厢电量报告 1正常 2低电量 3断电
     */
    public static Integer getElectricityAlarmType(int bit, Integer electricityType, Integer refrigerationType) {
        switch (bit) {
            case 0:
                return getPowerAlarmType(electricityType, 18811);
            case 1:
                return getPowerAlarmType(refrigerationType, 18813);
            case 2:
                // The direct power bit ignores both report types.
                return 18815;
            default:
                return null;
        }
    }

    private static Integer getPowerAlarmType(Integer reportType, int lowPowerAlarmType) {
        // Objects.equals lets a null report fall through to null. A report of 3 adds one to the
        // base, so a refrigeration report of 3 on bit 1 gives 18814.
        if (Objects.equals(reportType, 2)) {
            return lowPowerAlarmType;
        }
        return Objects.equals(reportType, 3) ? lowPowerAlarmType + 1 : null;
    }

    /**
     * 在外设的各报警位(1-3)中查找报警类型, 返回其外设id
     */
    private static Integer getPeripheralId(Set<Integer> peripheralIds, BiFunction<Integer, Integer, Integer> alarmTypeOf,
                                           Integer alarmType) {
        // The first peripheral in set iteration order whose level 1, 2 or 3 type equals alarmType
        // wins; if nothing matches, the result is null.
        for (Integer peripheralId : peripheralIds) {
            for (int heightLow = 1; heightLow <= 3; heightLow++) {
                if (Objects.equals(alarmTypeOf.apply(heightLow, peripheralId), alarmType)) {
                    return peripheralId;
                }
            }
        }
        return null;
    }
}
