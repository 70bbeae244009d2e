/*
 * Maps an oil level sensor's peripheral id and level value to an integer alarm code; twelve
 * constants cover ids 0x41 to 0x44 with levels 1 to 3, and static helpers list every code and
 * every peripheral id.
 */
package com.zw.streaming.utils.continuealarmenum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 油位传感器枚举类 - 油位数据
 */
public enum OilLevelEnum {

    OIL_LEVEL_ENUM_0X41_ONE(0x41, 1, 6811),
    OIL_LEVEL_ENUM_0X41_TWO(0x41, 2, 6812),
    OIL_LEVEL_ENUM_0X41_THREE(0x41, 3, 6813),

    OIL_LEVEL_ENUM_0X42_ONE(0x42, 1, 6821),
    OIL_LEVEL_ENUM_0X42_TWO(0x42, 2, 6822),
    OIL_LEVEL_ENUM_0X42_THREE(0x42, 3, 6823),

    OIL_LEVEL_ENUM_0X43_ONE(0x43, 1, 6831),
    OIL_LEVEL_ENUM_0X43_TWO(0x43, 2, 6832),
    OIL_LEVEL_ENUM_0X43_THREE(0x43, 3, 6833),

    OIL_LEVEL_ENUM_0X44_ONE(0x44, 1, 6841),
    OIL_LEVEL_ENUM_0X44_TWO(0x44, 2, 6842),
    OIL_LEVEL_ENUM_0X44_THREE(0x44, 3, 6843);

    private Integer peripheralId;
    private Integer heightLow;
    private Integer alarmType;

    public Integer getAlarmType(){
        return alarmType;
    }

    OilLevelEnum(Integer peripheralId, Integer heightLow, Integer alarmType){
        this.peripheralId= peripheralId;
        this.heightLow= heightLow;
        this.alarmType= alarmType;
    }

    /**
     * Level first, then peripheral id, matched by int value in declaration order: (3, 0x43) gives
     * 6833, an unmatched pair gives -1, and a null argument throws NullPointerException on
     * unboxing.
     */
    public static Integer getAlarmType(Integer heightLow, Integer peripheralId) {
        OilLevelEnum[] oilLevelEnums = OilLevelEnum.values();
        for (OilLevelEnum oilLevelEnum : oilLevelEnums) {
            if (peripheralId.intValue() == oilLevelEnum.peripheralId.intValue()
                    && heightLow.intValue() == oilLevelEnum.heightLow.intValue()){
                return oilLevelEnum.alarmType;
            }
        }
        return -1;
    }

    /**
     * Returns all twelve codes in declaration order, as a new list on each call.
     */
    public static List<Integer> getAlarmTypes() {
        List<Integer> list = new ArrayList<>();
        OilLevelEnum[] oilLevelEnums = OilLevelEnum.values();
        for (OilLevelEnum oilLevelEnum : oilLevelEnums) {
            list.add(oilLevelEnum.alarmType);
        }
        return list;
    }

    /**
     * Yields the four distinct peripheral ids, not alarm codes.
     */
    public static Set<Integer> getAlarmTypesByPeripheralId() {
        Set<Integer> set = new HashSet<>();
        OilLevelEnum[] values = OilLevelEnum.values();
        for (OilLevelEnum oilLevel : values) {
            set.add(oilLevel.peripheralId);
        }
        return set;
    }
    
}
