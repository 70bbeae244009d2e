/*
 * Maps a humidity sensor's peripheral id and level value to an integer alarm code, with static
 * helpers that list every code and every peripheral id; fifteen constants cover ids 0x26 to 0x2a,
 * each with levels 1 to 3.
 */
package com.zw.streaming.utils.continuealarmenum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 湿度传感器数据
 */
public enum HumidityEnum {

    HUMIDITY_ENUM_0X26_ONE(0x26, 1, 6611),
    HUMIDITY_ENUM_0X26_TWO(0x26, 2, 6612),
    HUMIDITY_ENUM_0X26_THREE(0x26, 3, 6613),

    HUMIDITY_ENUM_0X27_ONE(0x27, 1, 6621),
    HUMIDITY_ENUM_0X27_TWO(0x27, 2, 6622),
    HUMIDITY_ENUM_0X27_THREE(0x27, 3, 6623),

    HUMIDITY_ENUM_0X28_ONE(0x28, 1, 6631),
    HUMIDITY_ENUM_0X28_TWO(0x28, 2, 6632),
    HUMIDITY_ENUM_0X28_THREE(0x28, 3, 6633),

    HUMIDITY_ENUM_0X29_ONE(0x29, 1, 6641),
    HUMIDITY_ENUM_0X29_TWO(0x29, 2, 6642),
    HUMIDITY_ENUM_0X29_THREE(0x29, 3, 6643),

    HUMIDITY_ENUM_0X2A_ONE(0x2a, 1, 6651),
    HUMIDITY_ENUM_0X2A_TWO(0x2a, 2, 6652),
    HUMIDITY_ENUM_0X2A_THREE(0x2a, 3, 6653);

    /**
     * These boxed Integers are compared by intValue in the lookup below, so equal values match
     * even when they are distinct objects.
     */
    private Integer peripheralId;
    private Integer heightLow;
    private Integer alarmType;

    public Integer getAlarmType(){
        return alarmType;
    }

    HumidityEnum(Integer peripheralId, Integer heightLow, Integer alarmType){
        this.peripheralId= peripheralId;
        this.heightLow= heightLow;
        this.alarmType= alarmType;
    }

    /**
     * Arguments come level first, then peripheral id; a linear scan returns the first match, so
     * (2, 0x27) gives 6622, and -1 when no constant matches; null arguments throw on unboxing.
     */
    public static Integer getAlarmType(Integer heightLow, Integer peripheralId) {
        HumidityEnum[] values = HumidityEnum.values();
        for (HumidityEnum humidity : values) {
            if (humidity.heightLow.intValue() == heightLow.intValue()
                    && humidity.peripheralId.intValue() == peripheralId.intValue()) {
                return humidity.alarmType;
            }
        }
        return -1;
    }

    public static List<Integer> getAlarmTypes() {
        List<Integer> list = new ArrayList<>();
        HumidityEnum[] humidityEnums = HumidityEnum.values();
        for (HumidityEnum humidityEnum : humidityEnums) {
            list.add(humidityEnum.alarmType);
        }
        return list;
    }

    /**
     * Collects the distinct peripheral ids, five here, rather than alarm codes.
     */
    public static Set<Integer> getAlarmTypesByPeripheralId() {
        Set<Integer> set = new HashSet<>();
        HumidityEnum[] values = HumidityEnum.values();
        for (HumidityEnum humidity : values) {
            set.add(humidity.peripheralId);
        }
        return set;
    }

}
