/*
 * Holds the values of one risk calculation for a vehicle, as primitive and boxed fields plus a
 * list of RiskAlarm entries that starts empty. It computes nothing itself: callers fill it through
 * setters and read it back. equals and hashCode cover every field, with doubles compared by bit
 * pattern through Double.compare and doubleToLongBits, so the two stay consistent. Since it is
 * Serializable, every RiskAlarm in the list must also be serializable, or writing the object
 * throws NotSerializableException.
 */
package com.zw.streaming.entity.adas;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class CalcInfo implements Serializable {
    /**
     * A fixed value, so deserialization checks this number rather than one computed from the class
     * shape. Field changes that break the stream format must be handled by hand.
     */
    private static final long serialVersionUID = 1L;
    private long intervalTime;//累计时间间隔
    private String riskType;//风险类型
    /**
     * As a byte, this only holds -128 to 127. hashCode adds it sign-extended, so a level of -1
     * adds -1.
     */
    private byte riskLevel;//风险等级
    private long warnTime;//报警时间
    private String brand;//车牌号
    private String vehicleId;//车辆id
    private String address;//报警地址
    private double speed;//时速
    private double totalSpeedFactor;//时速评分因子
    /**
     * Boxed, unlike totalSpeedFactor, so null can mean no score yet, whereas the primitive double
     * defaults to 0.0.
     */
    private Double cumulativeRiskLevel;//累计风险等级评分
    private Integer reissue;

    /**
     * Starts as an empty LinkedList, so getWarnInfo returns null only after setWarnInfo(null).
     */
    private List<RiskAlarm> warnInfo = Lists.newLinkedList();


    public long getIntervalTime() {
        return intervalTime;
    }

    public String getRiskType() {
        return riskType;
    }

    public byte getRiskLevel() {
        return riskLevel;
    }

    public long getWarnTime() {
        return warnTime;
    }

    public String getBrand() {
        return brand;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getAddress() {
        return address;
    }

    public double getSpeed() {
        return speed;
    }

    public double getTotalSpeedFactor() {
        return totalSpeedFactor;
    }

    public Double getCumulativeRiskLevel() {
        return cumulativeRiskLevel;
    }

    public Integer getReissue() {
        return reissue;
    }

    /**
     * Returns the list object itself, so adding to it changes this instance, including its equals
     * and hashCode results.
     */
    public List<RiskAlarm> getWarnInfo() {
        return warnInfo;
    }


    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public void setRiskLevel(byte riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setWarnTime(long warnTime) {
        this.warnTime = warnTime;
    }


    public void setBrand(String brand) {
        this.brand = brand;
    }


    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setTotalSpeedFactor(double totalSpeedFactor) {
        this.totalSpeedFactor = totalSpeedFactor;
    }

    public void setCumulativeRiskLevel(Double cumulativeRiskLevel) {
        this.cumulativeRiskLevel = cumulativeRiskLevel;
    }

    public void setReissue(Integer reissue) {
        this.reissue = reissue;
    }

    /**
     * Keeps the given list reference as it is. A null is allowed, and equals and hashCode treat it
     * as a separate null case.
     */
    public void setWarnInfo(List<RiskAlarm> warnInfo) {
        this.warnInfo = warnInfo;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (!(o instanceof CalcInfo)) { return false; }
        final CalcInfo other = (CalcInfo) o;
        if (!other.canEqual((Object) this)) { return false; }
        // Primitive longs and bytes are compared with ==, since they cannot be null.
        if (this.getIntervalTime() != other.getIntervalTime()) { return false; }
        final Object this$riskType = this.getRiskType();
        final Object other$riskType = other.getRiskType();
        if (this$riskType == null ? other$riskType != null : !this$riskType.equals(other$riskType)) { return false; }
        if (this.getRiskLevel() != other.getRiskLevel()) { return false; }
        if (this.getWarnTime() != other.getWarnTime()) { return false; }
        final Object this$brand = this.getBrand();
        final Object other$brand = other.getBrand();
        if (this$brand == null ? other$brand != null : !this$brand.equals(other$brand)) { return false; }
        final Object this$vehicleId = this.getVehicleId();
        final Object other$vehicleId = other.getVehicleId();
        if (this$vehicleId == null ? other$vehicleId != null : !this$vehicleId.equals(other$vehicleId)) { return false; }
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) { return false; }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the doubleToLongBits hashing below, so equal objects always hash equally.
        if (Double.compare(this.getSpeed(), other.getSpeed()) != 0) { return false; }
        if (Double.compare(this.getTotalSpeedFactor(), other.getTotalSpeedFactor()) != 0) { return false; }
        final Object this$cumulativeRiskLevel = this.getCumulativeRiskLevel();
        final Object other$cumulativeRiskLevel = other.getCumulativeRiskLevel();
        if (this$cumulativeRiskLevel == null ? other$cumulativeRiskLevel != null : !this$cumulativeRiskLevel.equals(other$cumulativeRiskLevel)) { return false; }
        final Object this$reissue = this.getReissue();
        final Object other$reissue = other.getReissue();
        if (this$reissue == null ? other$reissue != null : !this$reissue.equals(other$reissue)) { return false; }
        final Object this$warnInfo = this.getWarnInfo();
        final Object other$warnInfo = other.getWarnInfo();
        // List.equals is order-sensitive and relies on RiskAlarm.equals. A LinkedList and an
        // ArrayList with the same elements in the same order compare equal.
        if (this$warnInfo == null ? other$warnInfo != null : !this$warnInfo.equals(other$warnInfo)) { return false; }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CalcInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $intervalTime = this.getIntervalTime();
        // Folds the long into an int by XOR-ing its high and low words. For example, 5000000000 is
        // 0x12A05F200: the high word 0x1 XOR the full value leaves 0x2A05F201 after the int cast.
        result = result * PRIME + (int) ($intervalTime >>> 32 ^ $intervalTime);
        final Object $riskType = this.getRiskType();
        result = result * PRIME + ($riskType == null ? 43 : $riskType.hashCode());
        result = result * PRIME + this.getRiskLevel();
        final long $warnTime = this.getWarnTime();
        result = result * PRIME + (int) ($warnTime >>> 32 ^ $warnTime);
        final Object $brand = this.getBrand();
        result = result * PRIME + ($brand == null ? 43 : $brand.hashCode());
        final Object $vehicleId = this.getVehicleId();
        result = result * PRIME + ($vehicleId == null ? 43 : $vehicleId.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        // The raw bit pattern is hashed, which is the same basis Double.compare uses in equals.
        final long $speed = Double.doubleToLongBits(this.getSpeed());
        result = result * PRIME + (int) ($speed >>> 32 ^ $speed);
        final long $totalSpeedFactor = Double.doubleToLongBits(this.getTotalSpeedFactor());
        result = result * PRIME + (int) ($totalSpeedFactor >>> 32 ^ $totalSpeedFactor);
        final Object $cumulativeRiskLevel = this.getCumulativeRiskLevel();
        result = result * PRIME + ($cumulativeRiskLevel == null ? 43 : $cumulativeRiskLevel.hashCode());
        final Object $reissue = this.getReissue();
        result = result * PRIME + ($reissue == null ? 43 : $reissue.hashCode());
        final Object $warnInfo = this.getWarnInfo();
        // The list's hash is computed from its current elements, so a list that grows after the
        // object is put into a hashed collection leaves it unfindable there.
        result = result * PRIME + ($warnInfo == null ? 43 : $warnInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CalcInfo(intervalTime=" + this.getIntervalTime() + ", riskType=" + this.getRiskType() + ", riskLevel=" + this.getRiskLevel() + ", warnTime=" + this.getWarnTime() + ", brand=" + this.getBrand() + ", vehicleId=" + this.getVehicleId() + ", address=" + this.getAddress() + ", speed=" + this.getSpeed() + ", totalSpeedFactor=" + this.getTotalSpeedFactor() + ", cumulativeRiskLevel=" + this.getCumulativeRiskLevel() + ", reissue=" + this.getReissue() + ", warnInfo=" + this.getWarnInfo() + ")";
    }
}
