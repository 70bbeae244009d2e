/*
 * Marks an 808 position's alarm flags from the alarm types that were forwarded over 809. Each type
 * is first mapped to a bit number, then that bit's flag on the T808Alarm is set to 1. Flags are
 * only ever set here, never cleared, so repeated or duplicate types are harmless.
 */
package com.zw.util;

import com.zw.entity.t809.T808Alarm;

import java.util.List;

/**
 * 809转发工具类
 */
public class T809ForwardUtil {

    private T809ForwardUtil() {
    }

    /**
     * 按已转发的报警类型设置位置信息中的808报警标志位:
     * 设备报警类型 0-31 即报警位; 平台报警 76 超速->1, 79 疲劳->2, 81 超速预警->13, 203 当天累计驾驶超时->18,
     * 7211/7212 进出区域->20, 7311/7312 进出路线->21, 75 路线偏离->23, 77 异动->28; 其他类型不设置
     */
    public static void handleAlarmPos(List<Integer> alarmTypes, T808Alarm t808Alarm) {
        // A null list leaves every flag untouched.
        if (alarmTypes == null) {
            return;
        }
        for (Integer alarmType : alarmTypes) {
            // Null entries are skipped, which avoids a NullPointerException when the type is
            // unboxed for getAlarmBit.
            if (alarmType != null) {
                setAlarmBit(t808Alarm, getAlarmBit(alarmType));
            }
        }
    }

    private static int getAlarmBit(int alarmType) {
        switch (alarmType) {
            case 76:
                return 1;
            case 79:
                return 2;
            case 81:
                return 13;
            case 203:
                return 18;
            case 7211:
            case 7212:
                return 20;
            case 7311:
            case 7312:
                return 21;
            case 75:
                return 23;
            case 77:
                return 28;
            default:
                // Any other type is taken as the bit number itself, so device type 5 sets bit 5. A
                // type such as 141 passes through here and is then ignored by setAlarmBit.
                return alarmType;
        }
    }

    private static void setAlarmBit(T808Alarm t808Alarm, int bit) {
        // Only bits 0-14 and 18-31 have setters; bits 15-17 and any number outside 0-31 change
        // nothing.
        switch (bit) {
            case 0: t808Alarm.setAlarm0(1); break;
            case 1: t808Alarm.setAlarm1(1); break;
            case 2: t808Alarm.setAlarm2(1); break;
            case 3: t808Alarm.setAlarm3(1); break;
            case 4: t808Alarm.setAlarm4(1); break;
            case 5: t808Alarm.setAlarm5(1); break;
            case 6: t808Alarm.setAlarm6(1); break;
            case 7: t808Alarm.setAlarm7(1); break;
            case 8: t808Alarm.setAlarm8(1); break;
            case 9: t808Alarm.setAlarm9(1); break;
            case 10: t808Alarm.setAlarm10(1); break;
            case 11: t808Alarm.setAlarm11(1); break;
            case 12: t808Alarm.setAlarm12(1); break;
            case 13: t808Alarm.setAlarm13(1); break;
            case 14: t808Alarm.setAlarm14(1); break;
            case 18: t808Alarm.setAlarm18(1); break;
            case 19: t808Alarm.setAlarm19(1); break;
            case 20: t808Alarm.setAlarm20(1); break;
            case 21: t808Alarm.setAlarm21(1); break;
            case 22: t808Alarm.setAlarm22(1); break;
            case 23: t808Alarm.setAlarm23(1); break;
            case 24: t808Alarm.setAlarm24(1); break;
            case 25: t808Alarm.setAlarm25(1); break;
            case 26: t808Alarm.setAlarm26(1); break;
            case 27: t808Alarm.setAlarm27(1); break;
            case 28: t808Alarm.setAlarm28(1); break;
            case 29: t808Alarm.setAlarm29(1); break;
            case 30: t808Alarm.setAlarm30(1); break;
            case 31: t808Alarm.setAlarm31(1); break;
            default: break;
        }
    }
}
