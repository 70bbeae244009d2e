/*
 * Maps a temperature sensor's peripheral id and level value to an integer alarm code; fifteen
 * constants cover ids 0x21 to 0x25, each with levels 1 to 3, and static helpers list every code
 * and the distinct peripheral ids.
 */
package com.zw.streaming.utils.continuealarmenum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// 温度传感器数据
public enum TemperatureEnum {

    TEMPERATURE_ENUM_0X21_ONE(0x21, 1, 6511),
    TEMPERATURE_ENUM_0X21_TWO(0x21, 2, 6512),
    TEMPERATURE_ENUM_0X21_THREE(0x21, 3, 6513),

    TEMPERATURE_ENUM_0X22_ONE(0x22, 1, 6521),
    TEMPERATURE_ENUM_0X22_TWO(0x22, 2, 6522),
    TEMPERATURE_ENUM_0X22_THREE(0x22, 3, 6523),

    TEMPERATURE_ENUM_0X23_ONE(0x23, 1, 6531),
    TEMPERATURE_ENUM_0X23_TWO(0x23, 2, 6532),
    TEMPERATURE_ENUM_0X23_THREE(0x23, 3, 6533),

    TEMPERATURE_ENUM_0X24_ONE(0x24, 1, 6541),
    TEMPERATURE_ENUM_0X24_TWO(0x24, 2, 6542),
    TEMPERATURE_ENUM_0X24_THREE(0x24, 3, 6543),

    TEMPERATURE_ENUM_0X25_ONE(0x25, 1, 6551),
    TEMPERATURE_ENUM_0X25_TWO(0x25, 2, 6552),
    TEMPERATURE_ENUM_0X25_THREE(0x25, 3, 6553);

    /**
     * Kept boxed and compared through intValue, so the lookup below does not depend on Integer
     * identity or caching.
     */
    private Integer peripheralId;
    private Integer heightLow;
    private Integer alarmType;

    public Integer getAlarmType(){
        return alarmType;
    }

    TemperatureEnum(Integer peripheralId, Integer heightLow, Integer alarmType){
        this.peripheralId = peripheralId;
        this.heightLow = heightLow;
        this.alarmType = alarmType;
    }

    /**
     * Level first, then peripheral id; the scan returns the first constant whose two values match,
     * so (1, 0x24) gives 6541, otherwise -1, and a null argument throws NullPointerException on
     * unboxing.
     */
    public static Integer getAlarmType(Integer heightLow, Integer peripheralId) {
        TemperatureEnum[] values = TemperatureEnum.values();
        for (TemperatureEnum temperature : values) {
            if (temperature.heightLow.intValue() == heightLow.intValue()
                    && temperature.peripheralId.intValue() == peripheralId.intValue()) {
                return temperature.alarmType;
            }
        }
        return -1;
    }

    /**
     * Returns a fresh list of all fifteen codes in declaration order.
     */
    public static List<Integer> getAlarmTypes() {
        List<Integer> list = new ArrayList<>();
        TemperatureEnum[] temperatureEnums = TemperatureEnum.values();
        for (TemperatureEnum temperatureEnum : temperatureEnums) {
            list.add(temperatureEnum.alarmType);
        }
        return list;
    }

    /**
     * Collects peripheral ids rather than alarm codes, giving five distinct values.
     */
    public static Set<Integer> getAlarmTypesByperipheralId() {
        Set<Integer> set = new HashSet<>();
        TemperatureEnum[] values = TemperatureEnum.values();
        for (TemperatureEnum temperature : values) {
            set.add(temperature.peripheralId);
        }
        return set;
    }

}
