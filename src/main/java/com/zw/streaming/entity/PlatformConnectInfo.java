/*
 * Describes one connection between platforms: when it was linked, which platform, the link type
 * and status, and the platform's source type. It is a mutable serializable holder whose boxed
 * numeric fields can stay null when unset. equals, hashCode and toString all read the six fields
 * through their getters in declaration order.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

public class PlatformConnectInfo implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after recompiling, as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 2818605496949720052L;
    /** 连接时间**/
    private Long linkTime;
    /** 平台id**/
    private String platformId;
    /** 平台名称**/
    private String platformName;
    /** 上下级连接类型 **/
    private Integer linkType;
    /** 状态 **/
    private Integer linkStatus;
    /** 平台类型**/
    private Integer sourceType;

    /**
     * Numeric getters return boxed values that may be null; unboxing one into a primitive long or
     * int without a check throws NullPointerException.
     */
    public Long getLinkTime() {
        return linkTime;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public Integer getLinkType() {
        return linkType;
    }

    public Integer getLinkStatus() {
        return linkStatus;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    /**
     * Setters store values without validation, and because every field feeds hashCode, changing
     * one while the instance sits in a hash-based collection hides it from lookups.
     */
    public void setLinkTime(Long linkTime) {
        this.linkTime = linkTime;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setLinkType(Integer linkType) {
        this.linkType = linkType;
    }

    public void setLinkStatus(Integer linkStatus) {
        this.linkStatus = linkStatus;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlatformConnectInfo)) return false;
        final PlatformConnectInfo other = (PlatformConnectInfo) o;
        // The other object's canEqual must accept this one, which keeps equals symmetric if a
        // subclass narrows it.
        if (!other.canEqual(this)) return false;
        final Object this$linkTime = this.getLinkTime();
        final Object other$linkTime = other.getLinkTime();
        // Long.equals compares numeric value, not identity, so two separately boxed equal times
        // still match, while null matches only null.
        if (this$linkTime == null ? other$linkTime != null : !this$linkTime.equals(other$linkTime)) return false;
        final Object this$platformId = this.getPlatformId();
        final Object other$platformId = other.getPlatformId();
        if (this$platformId == null ? other$platformId != null : !this$platformId.equals(other$platformId))
            return false;
        final Object this$platformName = this.getPlatformName();
        final Object other$platformName = other.getPlatformName();
        if (this$platformName == null ? other$platformName != null : !this$platformName.equals(other$platformName))
            return false;
        final Object this$linkType = this.getLinkType();
        final Object other$linkType = other.getLinkType();
        // Integer fields are compared with equals rather than ==, so values outside the
        // small-integer cache still compare by value.
        if (this$linkType == null ? other$linkType != null : !this$linkType.equals(other$linkType)) return false;
        final Object this$linkStatus = this.getLinkStatus();
        final Object other$linkStatus = other.getLinkStatus();
        if (this$linkStatus == null ? other$linkStatus != null : !this$linkStatus.equals(other$linkStatus))
            return false;
        final Object this$sourceType = this.getSourceType();
        final Object other$sourceType = other.getSourceType();
        if (this$sourceType == null ? other$sourceType != null : !this$sourceType.equals(other$sourceType))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PlatformConnectInfo;
    }

    @Override
    public int hashCode() {
        // Same scheme as the other entity: result * 59 plus each field's hash, with 43 standing in
        // for null. For example, a null linkTime gives 1 * 59 + 43 = 102.
        final int PRIME = 59;
        int result = 1;
        final Object $linkTime = this.getLinkTime();
        // Long.hashCode folds the high and low 32 bits with XOR, so a linkTime of 5 contributes 5
        // and the running value becomes 102 * 59 + 5 = 6023 when platformId follows.
        result = result * PRIME + ($linkTime == null ? 43 : $linkTime.hashCode());
        final Object $platformId = this.getPlatformId();
        result = result * PRIME + ($platformId == null ? 43 : $platformId.hashCode());
        final Object $platformName = this.getPlatformName();
        result = result * PRIME + ($platformName == null ? 43 : $platformName.hashCode());
        final Object $linkType = this.getLinkType();
        result = result * PRIME + ($linkType == null ? 43 : $linkType.hashCode());
        final Object $linkStatus = this.getLinkStatus();
        result = result * PRIME + ($linkStatus == null ? 43 : $linkStatus.hashCode());
        final Object $sourceType = this.getSourceType();
        result = result * PRIME + ($sourceType == null ? 43 : $sourceType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Unset fields appear as null in the output.
        return "PlatformConnectInfo(linkTime=" + this.getLinkTime() + ", platformId=" + this.getPlatformId() + ", platformName=" + this.getPlatformName() + ", linkType=" + this.getLinkType() + ", linkStatus=" + this.getLinkStatus() + ", sourceType=" + this.getSourceType() + ")";
    }
}
