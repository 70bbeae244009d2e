/*
 * Serializable alarm record mixing primitive fields (adCode, time, speed, overSpeedFlag) with
 * nullable ones (alarmType, date, three address Strings, brand, limitSpeed). Getters and setters
 * are plain field access with no checks, and equals, canEqual and hashCode give value equality
 * over all eleven instance fields in declaration order. The serialVersionUID constant is
 * class-level and takes no part in equality.
 */
package com.zw.streaming.entity.adas;

import java.io.Serializable;

public class AlarmOfNetwork809 implements Serializable {
    /**
     * Being static and final, it fixes the class's serialization version and is left out of
     * equals, hashCode and toString.
     */
    public final static long serialVersionUID = 1L;

    private int adCode;
    /**
     * time is a primitive long, so an unset record reads 0 rather than null, and two unset records
     * match on it.
     */
    private long time;
    private Integer alarmType;
    private String date;
    private String address;
    private String originalAddress;
    private String brand;
    private String formattedAddress;
    private int speed;
    /**
     * limitSpeed is a boxed Double that may be null, while speed is a primitive int defaulting to
     * 0, so a missing limit can be told apart but a missing speed cannot.
     */
    private Double limitSpeed;
    /**
     * Starts at 0; a byte holds -128 to 127, and passing an int to the setter needs an explicit
     * cast.
     */
    private byte overSpeedFlag = 0;

    public AlarmOfNetwork809() {
    }

    public int getAdCode() {
        return this.adCode;
    }

    public long getTime() {
        return this.time;
    }

    public Integer getAlarmType() {
        return this.alarmType;
    }

    public String getDate() {
        return this.date;
    }

    public String getAddress() {
        return this.address;
    }

    public String getOriginalAddress() {
        return this.originalAddress;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getFormattedAddress() {
        return this.formattedAddress;
    }

    public int getSpeed() {
        return this.speed;
    }

    public Double getLimitSpeed() {
        return this.limitSpeed;
    }

    public byte getOverSpeedFlag() {
        return this.overSpeedFlag;
    }

    public void setAdCode(int adCode) {
        this.adCode = adCode;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOriginalAddress(String originalAddress) {
        this.originalAddress = originalAddress;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setLimitSpeed(Double limitSpeed) {
        this.limitSpeed = limitSpeed;
    }

    public void setOverSpeedFlag(byte overSpeedFlag) {
        this.overSpeedFlag = overSpeedFlag;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AlarmOfNetwork809)) return false;
        final AlarmOfNetwork809 other = (AlarmOfNetwork809) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getAdCode() != other.getAdCode()) return false;
        // Primitive fields are compared with != and return false as soon as one differs.
        if (this.getTime() != other.getTime()) return false;
        final Object this$alarmType = this.getAlarmType();
        final Object other$alarmType = other.getAlarmType();
        if (this$alarmType == null ? other$alarmType != null : !this$alarmType.equals(other$alarmType)) return false;
        final Object this$date = this.getDate();
        final Object other$date = other.getDate();
        if (this$date == null ? other$date != null : !this$date.equals(other$date)) return false;
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
        final Object this$originalAddress = this.getOriginalAddress();
        final Object other$originalAddress = other.getOriginalAddress();
        if (this$originalAddress == null ? other$originalAddress != null : !this$originalAddress.equals(other$originalAddress))
            return false;
        final Object this$brand = this.getBrand();
        final Object other$brand = other.getBrand();
        if (this$brand == null ? other$brand != null : !this$brand.equals(other$brand)) return false;
        final Object this$formattedAddress = this.getFormattedAddress();
        final Object other$formattedAddress = other.getFormattedAddress();
        if (this$formattedAddress == null ? other$formattedAddress != null : !this$formattedAddress.equals(other$formattedAddress))
            return false;
        if (this.getSpeed() != other.getSpeed()) return false;
        final Object this$limitSpeed = this.getLimitSpeed();
        final Object other$limitSpeed = other.getLimitSpeed();
        // Double.equals compares bit patterns, so NaN equals NaN and 0.0 differs from -0.0, unlike
        // ==.
        if (this$limitSpeed == null ? other$limitSpeed != null : !this$limitSpeed.equals(other$limitSpeed))
            return false;
        if (this.getOverSpeedFlag() != other.getOverSpeedFlag()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AlarmOfNetwork809;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getAdCode();
        final long $time = this.getTime();
        // The long is folded by XOR of its halves; for example time 0x100000002 gives 1 ^ 2 = 3
        // before being added.
        result = result * PRIME + (int) ($time >>> 32 ^ $time);
        final Object $alarmType = this.getAlarmType();
        result = result * PRIME + ($alarmType == null ? 43 : $alarmType.hashCode());
        final Object $date = this.getDate();
        result = result * PRIME + ($date == null ? 43 : $date.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $originalAddress = this.getOriginalAddress();
        result = result * PRIME + ($originalAddress == null ? 43 : $originalAddress.hashCode());
        final Object $brand = this.getBrand();
        result = result * PRIME + ($brand == null ? 43 : $brand.hashCode());
        final Object $formattedAddress = this.getFormattedAddress();
        result = result * PRIME + ($formattedAddress == null ? 43 : $formattedAddress.hashCode());
        result = result * PRIME + this.getSpeed();
        final Object $limitSpeed = this.getLimitSpeed();
        result = result * PRIME + ($limitSpeed == null ? 43 : $limitSpeed.hashCode());
        // The byte widens to int with its sign, so a flag of -1 adds -1 to the hash.
        result = result * PRIME + this.getOverSpeedFlag();
        return result;
    }

    @Override
    public String toString() {
        return "AlarmOfNetwork809(adCode=" + this.getAdCode() + ", time=" + this.getTime() + ", alarmType=" + this.getAlarmType() + ", date=" + this.getDate() + ", address=" + this.getAddress() + ", originalAddress=" + this.getOriginalAddress() + ", brand=" + this.getBrand() + ", formattedAddress=" + this.getFormattedAddress() + ", speed=" + this.getSpeed() + ", limitSpeed=" + this.getLimitSpeed() + ", overSpeedFlag=" + this.getOverSpeedFlag() + ")";
    }
}
