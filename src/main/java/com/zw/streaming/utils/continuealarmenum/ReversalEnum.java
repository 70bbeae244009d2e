/*
 * Maps peripheral 0x51 and a state value of 0 or 1 to an alarm code, with static helpers that list
 * both codes and the peripheral id.
 */
package com.zw.streaming.utils.continuealarmenum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum ReversalEnum {

    REVERSAL_ENUM_0X51(0x51, 0, 124),
    REVERSAL_ENUM_0X51_REVERSAL(0x51, 1, 12411);

    private Integer peripheralId;
    private Integer heightLow;
    private Integer alarmType;

    public Integer getAlarmType(){
        return alarmType;
    }

    ReversalEnum(Integer peripheralId, Integer heightLow, Integer alarmType){
        this.peripheralId= peripheralId;
        this.heightLow= heightLow;
        this.alarmType= alarmType;
    }

    /**
     * Value 0 gives 124 and value 1 gives 12411; any other value or another peripheral id gives
     * -1, and null arguments throw on unboxing.
     */
    public static Integer getAlarmType(Integer heightLow, Integer peripheralId) {
        ReversalEnum[] reversalEnums = ReversalEnum.values();
        for (ReversalEnum reversalEnum : reversalEnums) {
            if (peripheralId.intValue() == reversalEnum.peripheralId.intValue()
                    && heightLow.intValue() == reversalEnum.heightLow.intValue()){
                return reversalEnum.alarmType;
            }
        }
        return -1;
    }

    /**
     * List order follows declaration order: 124, then 12411.
     */
    public static List<Integer> getAlarmTypes() {
        List<Integer> list = new ArrayList<>();
        ReversalEnum[] reversalEnums = ReversalEnum.values();
        for (ReversalEnum reversalEnum : reversalEnums) {
            list.add(reversalEnum.alarmType);
        }
        return list;
    }

    /**
     * Builds the set from every constant's peripheral id, which here is only 0x51.
     */
    public static Set<Integer> getAlarmTypesByPeripheralId(Integer peripheralId) {
        Set<Integer> set = new HashSet<>();
        ReversalEnum[] values = ReversalEnum.values();
        for (ReversalEnum reversal : values) {
            set.add(reversal.peripheralId);
        }
        return set;
    }
}
