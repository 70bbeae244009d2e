/*
 * Maps alarm type numbers to display names. Each constant is named "T" plus its type number, so a
 * lookup can go through valueOf instead of scanning the values.
 */
package com.zw.streaming.entity.provinceStandard;

public enum HeiStandard809AlarmName {
    T1(1, "超速报警"),
    T2(2, "疲劳驾驶报警"),
    T3(3, "紧急报警"),
    T4(4, "进入指定区域报警"),
    T5(5, "离开指定区域报警"),
    T9(9, "盗警"),
    T11(11, "偏离路线报警"),
    T13(13, "超时驾驶报警"),
    T16(16, "违规行驶报警"),

    T40961(40961, "超时停车"),
    T45057(45057, "人证不符报警"),
    T45061(45061, "超速报警"),
    T45062(45062, "路线偏离报警"),
    T45063(45063, "禁行路段/区域报警"),
    ;

    private static final String FLAG = "T";
    private Integer alarmType;
    private String alarmName;

    HeiStandard809AlarmName(Integer alarmType, String alarmName) {
        this.alarmType = alarmType;
        this.alarmName = alarmName;
    }
    public static String getAlarmName(Integer alarmType) {
        try {
            // For 45061 this builds "T45061" and resolves it by constant name; the alarmType field
            // itself is never read. An unlisted type such as 6, or a null input that yields
            // "Tnull", makes valueOf throw, and the empty catch turns that into a null return.
            HeiStandard809AlarmName object= HeiStandard809AlarmName.valueOf(FLAG + alarmType);
            return object.alarmName;
        } catch (Exception e) {
        }
        return null;
    }

}
