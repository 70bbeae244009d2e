/*
 * Holds the national-standard risk level constants and the speed correction factor used in
 * active-safety risk scoring. The two getSpeedFactor overloads share one threshold check: the
 * string overload builds its three speed thresholds from one low-speed value and then delegates to
 * the bean overload.
 */
package com.zw.streaming.utils.adas;

import com.zw.streaming.entity.adas.AdasCalculateFactorBean;

/**
 * 主动安全常量及计算方法
 */
public class Constants {

    /** 国标风险等级: 一般 */
    public static final Short RISK_LEVEL_GENERAL = 1;
    /** 国标风险等级: 较重 */
    public static final Short RISK_LEVEL_HEAVIER = 2;
    /** 国标风险等级: 严重 */
    public static final Short RISK_LEVEL_SERIOUS = 3;
    /** 国标风险等级: 特重 */
    public static final Short RISK_LEVEL_SPECIFIC_HEAVY = 4;

    /** 自动督办的最低风险等级(严重, 7-9) */
    private static final int AUTO_OVERSEE_RISK_LEVEL = 7;

    /** 速度段间隔(km/h) */
    private static final double SPEED_STEP = 10;

    private Constants() {
    }

    /**
     * 十进制转十六进制字符串, 如 100 转为 "0x64"
     */
    public static String decimalTransHex(Integer value) {
        // A null value throws NullPointerException on unboxing. A negative value prints as 8
        // two's-complement hex digits, so -1 gives "0xffffffff".
        return "0x" + Integer.toHexString(value);
    }

    /**
     * 风险等级为严重及以上(7级及以上)时自动督办
     */
    public static boolean autoOverseeRisk(byte riskLevel) {
        // The byte is compared as a signed number, so levels 7 through 127 oversee automatically
        // and any negative byte does not.
        return riskLevel >= AUTO_OVERSEE_RISK_LEVEL;
    }

    /**
     * 车速修正系数: 车速达到三级/二级/一级速度段阀值时取对应的速度风险份数, 否则为 0
     */
    public static double getSpeedFactor(Double speed, AdasCalculateFactorBean factor) {
        // A missing speed contributes nothing rather than failing.
        if (speed == null) {
            return 0;
        }
        // Thresholds are checked from highest to lowest, so a speed above all three gets only the
        // three-speed factor. With thresholds 60/70/80, a speed of 75 fails the 80 check and
        // returns the two-speed factor.
        if (speed >= factor.getThreeSpeed()) {
            return factor.getThreeSpeedFactor();
        }
        if (speed >= factor.getTwoSpeed()) {
            return factor.getTwoSpeedFactor();
        }
        return speed >= factor.getOneSpeed() ? factor.getOneSpeedFactor() : 0;
    }

    /**
     * 车速修正系数(按低速阀值): 车速达到 低速阀值/+10/+20 km/h 时分别为 0.3/0.4/0.5, 否则为 0
     *
     * @param lowSpeed 低速阀值
     * @param eventId  风险事件id
     */
    public static double getSpeedFactor(double speed, String lowSpeed, String eventId) {
        AdasCalculateFactorBean factor = new AdasCalculateFactorBean();
        // The low speed must parse as a float, or NumberFormatException is thrown. Each later step
        // adds 10, so "60" gives thresholds 60, 70 and 80.
        float oneSpeed = Float.parseFloat(lowSpeed);
        factor.setOneSpeed(oneSpeed);
        factor.setTwoSpeed((float) (oneSpeed + SPEED_STEP));
        factor.setThreeSpeed((float) (oneSpeed + 2 * SPEED_STEP));
        return getSpeedFactor(speed, factor);
    }
}
