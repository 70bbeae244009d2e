/*
 * Carries the driving-assist alarm extras on top of the AdasBaseInfo fields: front-vehicle speed
 * and distance, plus a road-sign event and its data. All four are nullable wrappers set through
 * plain setters. Equality, hashing and the text form are built from these four values only, each
 * read through its getter.
 */
package com.zw.streaming.entity.adas;

/**
 * 驾驶辅助报警的扩展信息体
 */
public class DriveAssistInfo extends AdasBaseInfo {
    /**
     * 前车速度
     */
    private Double frontVehicleSpeed;
    /**
     * 前车距离
     */
    private Double frontVehicleDistance;
    /**
     * 道路标志识别事件
     */
    private Integer roadMarkings;
    /**
     * 道路标志识别事件类型数据
     */
    private Integer roadMarkingsData;

    public Double getFrontVehicleSpeed() {
        return frontVehicleSpeed;
    }

    public Double getFrontVehicleDistance() {
        return frontVehicleDistance;
    }

    public Integer getRoadMarkings() {
        return roadMarkings;
    }

    public Integer getRoadMarkingsData() {
        return roadMarkingsData;
    }

    public void setFrontVehicleSpeed(Double frontVehicleSpeed) {
        this.frontVehicleSpeed = frontVehicleSpeed;
    }

    public void setFrontVehicleDistance(Double frontVehicleDistance) {
        this.frontVehicleDistance = frontVehicleDistance;
    }

    public void setRoadMarkings(Integer roadMarkings) {
        this.roadMarkings = roadMarkings;
    }

    public void setRoadMarkingsData(Integer roadMarkingsData) {
        this.roadMarkingsData = roadMarkingsData;
    }

    /**
     * Compares the four fields in declaration order and returns false at the first mismatch; two
     * nulls count as equal. Inherited AdasBaseInfo state is not consulted, so two instances that
     * differ only in base fields compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DriveAssistInfo)) return false;
        DriveAssistInfo other = (DriveAssistInfo) o;
        // The reverse canEqual call keeps the relation symmetric: a subclass that overrides
        // canEqual to accept only its own type refuses a plain DriveAssistInfo here, even though
        // the instanceof test above passed.
        if (!other.canEqual((Object) this)) return false;
        Object this$frontVehicleSpeed = getFrontVehicleSpeed();
        Object other$frontVehicleSpeed = other.getFrontVehicleSpeed();
        // Double.equals compares bit patterns, so speeds of 0.0 and -0.0 are unequal while two NaN
        // values are equal.
        if (this$frontVehicleSpeed == null ? other$frontVehicleSpeed != null : !this$frontVehicleSpeed.equals(other$frontVehicleSpeed))
            return false;
        Object this$frontVehicleDistance = getFrontVehicleDistance();
        Object other$frontVehicleDistance = other.getFrontVehicleDistance();
        if (this$frontVehicleDistance == null ? other$frontVehicleDistance != null : !this$frontVehicleDistance.equals(other$frontVehicleDistance))
            return false;
        Object this$roadMarkings = getRoadMarkings();
        Object other$roadMarkings = other.getRoadMarkings();
        if (this$roadMarkings == null ? other$roadMarkings != null : !this$roadMarkings.equals(other$roadMarkings))
            return false;
        Object this$roadMarkingsData = getRoadMarkingsData();
        Object other$roadMarkingsData = other.getRoadMarkingsData();
        return this$roadMarkingsData == null ? other$roadMarkingsData == null : this$roadMarkingsData.equals(other$roadMarkingsData);
    }

    protected boolean canEqual(Object other) {
        return other instanceof DriveAssistInfo;
    }

    /**
     * Mixes the same four fields as equals, so equal objects share a hash. It starts at 1, then
     * for each field multiplies by 59 and adds the field's hash, or 43 for null. With every field
     * null: 1*59+43=102, 102*59+43=6061, 6061*59+43=357642, 357642*59+43=21100921.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $frontVehicleSpeed = getFrontVehicleSpeed();
        result = result * PRIME + ($frontVehicleSpeed == null ? 43 : $frontVehicleSpeed.hashCode());
        Object $frontVehicleDistance = getFrontVehicleDistance();
        result = result * PRIME + ($frontVehicleDistance == null ? 43 : $frontVehicleDistance.hashCode());
        Object $roadMarkings = getRoadMarkings();
        result = result * PRIME + ($roadMarkings == null ? 43 : $roadMarkings.hashCode());
        Object $roadMarkingsData = getRoadMarkingsData();
        result = result * PRIME + ($roadMarkingsData == null ? 43 : $roadMarkingsData.hashCode());
        return result;
    }

    public String toString() {
        return "DriveAssistInfo(frontVehicleSpeed=" + getFrontVehicleSpeed() + ", frontVehicleDistance=" + getFrontVehicleDistance() + ", roadMarkings=" + getRoadMarkings() + ", roadMarkingsData=" + getRoadMarkingsData() + ")";
    }
}
