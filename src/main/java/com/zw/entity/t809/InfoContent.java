/*
 * Mutable holder for one alarm sub-information record: an id, status and event codes, GPS speed,
 * altitude and position, front-vehicle and lane readings, a device number, timestamps, a serial
 * number and an attachment count. Every field is a boxed type or a String with no default, so a
 * new instance reports null everywhere until it is set. The fields have no access modifier, so
 * code in the same package can read or write them without going through the accessors. equals,
 * hashCode and toString cover all 21 fields in declaration order.
 */
package com.zw.entity.t809;

//子信息内容
public class InfoContent{

    //WarnId
     Long warnId;
    //signStatus WORD 标志状态
     Integer signStatus;
    //alarmEvent BYTE 报警、事件类型
     Integer alarmEvent;
    //level  BYTE 报警等级
     Integer level;
    //fatigueLevel  BYTE 疲劳程度
     Integer fatigueLevel;
    //gpsSpeed WORD 车速
     Integer gpsSpeed;
    //altitude  WORD 海拔高度
     Integer altitude;
    //originalLatitude  DWORD 原始纬度
     Integer originalLatitude;
    //originalLongitude  DWORD 原始经度
     Integer originalLongitude;
    //gpsTime  BCD(6)  时间
     String gpsTime;
    //vehicleStatus  WORD    状态
     Integer vehicleStatus;
     /**
      * Unlike most neighbours, this field has no width note. Like every field here, it is
      * package-visible and can be set directly without the setter.
      */
     Integer frontVehicleSpeed;
    //frontVehicleDistance  WORD 与前车车距
     Integer frontVehicleDistance;
     /**
      * Also carries no width note. Its value is stored and compared as a plain Integer, with no
      * check against any code list.
      */
     Integer deviationType;
    //roadMarkings  BYTE 道路标识
     Integer roadMarkings;
    //roadMarkingsData WORD 道路标识数据
     Integer roadMarkingsData;
    //deviceNumber  BCD(7) 终端编号
     String deviceNumber;
    //time  BCD(6) 时间
     String time;
    //serialNumber  BYTE 序列号
     Integer serialNumber;
    //附件数量 BYTE
     Integer mediaCount;
    //预留
     Integer reserve;

    /**
     * warnId is the only Long field, so its value can exceed the int range that the Integer fields
     * hold.
     */
    public Long getWarnId() {
        return warnId;
    }

    public Integer getSignStatus() {
        return signStatus;
    }

    public Integer getAlarmEvent() {
        return alarmEvent;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getFatigueLevel() {
        return fatigueLevel;
    }

    public Integer getGpsSpeed() {
        return gpsSpeed;
    }

    public Integer getAltitude() {
        return altitude;
    }

    /**
     * Returns the raw stored Integer with no scaling or conversion to degrees. Any unit handling
     * is up to the caller.
     */
    public Integer getOriginalLatitude() {
        return originalLatitude;
    }

    /**
     * Returned unchanged, like the latitude.
     */
    public Integer getOriginalLongitude() {
        return originalLongitude;
    }

    /**
     * Returns the time text exactly as stored; nothing here parses or validates it.
     */
    public String getGpsTime() {
        return gpsTime;
    }

    public Integer getVehicleStatus() {
        return vehicleStatus;
    }

    public Integer getFrontVehicleSpeed() {
        return frontVehicleSpeed;
    }

    public Integer getFrontVehicleDistance() {
        return frontVehicleDistance;
    }

    public Integer getDeviationType() {
        return deviationType;
    }

    public Integer getRoadMarkings() {
        return roadMarkings;
    }

    public Integer getRoadMarkingsData() {
        return roadMarkingsData;
    }

    /**
     * Kept as a String rather than a number, so equals compares the exact characters, including
     * any leading zeros.
     */
    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getTime() {
        return time;
    }

    public Integer getSerialNumber() {
        return serialNumber;
    }

    /**
     * Nothing ties this count to any list of attachments; it is only the number that was set.
     */
    public Integer getMediaCount() {
        return mediaCount;
    }

    public Integer getReserve() {
        return reserve;
    }

    /**
     * Like every setter here, it stores the argument as given, null included, and does no range or
     * format check.
     */
    public void setWarnId(Long warnId) {
        this.warnId = warnId;
    }

    public void setSignStatus(Integer signStatus) {
        this.signStatus = signStatus;
    }

    public void setAlarmEvent(Integer alarmEvent) {
        this.alarmEvent = alarmEvent;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setFatigueLevel(Integer fatigueLevel) {
        this.fatigueLevel = fatigueLevel;
    }

    public void setGpsSpeed(Integer gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    public void setAltitude(Integer altitude) {
        this.altitude = altitude;
    }

    public void setOriginalLatitude(Integer originalLatitude) {
        this.originalLatitude = originalLatitude;
    }

    public void setOriginalLongitude(Integer originalLongitude) {
        this.originalLongitude = originalLongitude;
    }

    /**
     * No format check is made, so the same moment written in two different text forms makes two
     * records unequal.
     */
    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public void setVehicleStatus(Integer vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public void setFrontVehicleSpeed(Integer frontVehicleSpeed) {
        this.frontVehicleSpeed = frontVehicleSpeed;
    }

    public void setFrontVehicleDistance(Integer frontVehicleDistance) {
        this.frontVehicleDistance = frontVehicleDistance;
    }

    public void setDeviationType(Integer deviationType) {
        this.deviationType = deviationType;
    }

    public void setRoadMarkings(Integer roadMarkings) {
        this.roadMarkings = roadMarkings;
    }

    public void setRoadMarkingsData(Integer roadMarkingsData) {
        this.roadMarkingsData = roadMarkingsData;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSerialNumber(Integer serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setMediaCount(Integer mediaCount) {
        this.mediaCount = mediaCount;
    }

    public void setReserve(Integer reserve) {
        this.reserve = reserve;
    }

    /**
     * Returns true at once for the same reference. instanceof rejects null and other types,
     * canEqual keeps symmetry, and then the fields are compared in declaration order until the
     * first mismatch returns false.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof InfoContent)) return false;
        final InfoContent other = (InfoContent) o;
        // A subclass that overrides canEqual to require its own type makes both directions of
        // equals false, so a.equals(b) never differs from b.equals(a).
        if (!other.canEqual((Object) this)) return false;
        final Object this$warnId = this.getWarnId();
        final Object other$warnId = other.getWarnId();
        // Two null warnIds count as equal, but a null and a non-null do not.
        if (this$warnId == null ? other$warnId != null : !this$warnId.equals(other$warnId)) return false;
        final Object this$signStatus = this.getSignStatus();
        final Object other$signStatus = other.getSignStatus();
        if (this$signStatus == null ? other$signStatus != null : !this$signStatus.equals(other$signStatus))
            return false;
        final Object this$alarmEvent = this.getAlarmEvent();
        final Object other$alarmEvent = other.getAlarmEvent();
        if (this$alarmEvent == null ? other$alarmEvent != null : !this$alarmEvent.equals(other$alarmEvent))
            return false;
        final Object this$level = this.getLevel();
        final Object other$level = other.getLevel();
        // Compares with equals rather than ==, because Integer objects outside the small cached
        // range are distinct instances. For example, two separately boxed values of 300 are still
        // equal here.
        if (this$level == null ? other$level != null : !this$level.equals(other$level)) return false;
        final Object this$fatigueLevel = this.getFatigueLevel();
        final Object other$fatigueLevel = other.getFatigueLevel();
        if (this$fatigueLevel == null ? other$fatigueLevel != null : !this$fatigueLevel.equals(other$fatigueLevel))
            return false;
        final Object this$gpsSpeed = this.getGpsSpeed();
        final Object other$gpsSpeed = other.getGpsSpeed();
        if (this$gpsSpeed == null ? other$gpsSpeed != null : !this$gpsSpeed.equals(other$gpsSpeed)) return false;
        final Object this$altitude = this.getAltitude();
        final Object other$altitude = other.getAltitude();
        if (this$altitude == null ? other$altitude != null : !this$altitude.equals(other$altitude)) return false;
        final Object this$originalLatitude = this.getOriginalLatitude();
        final Object other$originalLatitude = other.getOriginalLatitude();
        if (this$originalLatitude == null ? other$originalLatitude != null : !this$originalLatitude.equals(other$originalLatitude))
            return false;
        final Object this$originalLongitude = this.getOriginalLongitude();
        final Object other$originalLongitude = other.getOriginalLongitude();
        if (this$originalLongitude == null ? other$originalLongitude != null : !this$originalLongitude.equals(other$originalLongitude))
            return false;
        final Object this$gpsTime = this.getGpsTime();
        final Object other$gpsTime = other.getGpsTime();
        // String.equals is exact and case-sensitive, with no trimming.
        if (this$gpsTime == null ? other$gpsTime != null : !this$gpsTime.equals(other$gpsTime)) return false;
        final Object this$vehicleStatus = this.getVehicleStatus();
        final Object other$vehicleStatus = other.getVehicleStatus();
        if (this$vehicleStatus == null ? other$vehicleStatus != null : !this$vehicleStatus.equals(other$vehicleStatus))
            return false;
        final Object this$frontVehicleSpeed = this.getFrontVehicleSpeed();
        final Object other$frontVehicleSpeed = other.getFrontVehicleSpeed();
        if (this$frontVehicleSpeed == null ? other$frontVehicleSpeed != null : !this$frontVehicleSpeed.equals(other$frontVehicleSpeed))
            return false;
        final Object this$frontVehicleDistance = this.getFrontVehicleDistance();
        final Object other$frontVehicleDistance = other.getFrontVehicleDistance();
        if (this$frontVehicleDistance == null ? other$frontVehicleDistance != null : !this$frontVehicleDistance.equals(other$frontVehicleDistance))
            return false;
        final Object this$deviationType = this.getDeviationType();
        final Object other$deviationType = other.getDeviationType();
        if (this$deviationType == null ? other$deviationType != null : !this$deviationType.equals(other$deviationType))
            return false;
        final Object this$roadMarkings = this.getRoadMarkings();
        final Object other$roadMarkings = other.getRoadMarkings();
        if (this$roadMarkings == null ? other$roadMarkings != null : !this$roadMarkings.equals(other$roadMarkings))
            return false;
        final Object this$roadMarkingsData = this.getRoadMarkingsData();
        final Object other$roadMarkingsData = other.getRoadMarkingsData();
        if (this$roadMarkingsData == null ? other$roadMarkingsData != null : !this$roadMarkingsData.equals(other$roadMarkingsData))
            return false;
        final Object this$deviceNumber = this.getDeviceNumber();
        final Object other$deviceNumber = other.getDeviceNumber();
        // A device number with and without leading zeros counts as two different values.
        if (this$deviceNumber == null ? other$deviceNumber != null : !this$deviceNumber.equals(other$deviceNumber))
            return false;
        final Object this$time = this.getTime();
        final Object other$time = other.getTime();
        if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;
        final Object this$serialNumber = this.getSerialNumber();
        final Object other$serialNumber = other.getSerialNumber();
        if (this$serialNumber == null ? other$serialNumber != null : !this$serialNumber.equals(other$serialNumber))
            return false;
        final Object this$mediaCount = this.getMediaCount();
        final Object other$mediaCount = other.getMediaCount();
        if (this$mediaCount == null ? other$mediaCount != null : !this$mediaCount.equals(other$mediaCount))
            return false;
        final Object this$reserve = this.getReserve();
        final Object other$reserve = other.getReserve();
        if (this$reserve == null ? other$reserve != null : !this$reserve.equals(other$reserve)) return false;
        // Reached only when all 21 fields match.
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof InfoContent;
    }

    /**
     * Folds all 21 fields in declaration order, starting from 1: each step multiplies by 59 and
     * adds the field's hash, or 43 for null. With warnId null and signStatus 1, the first two
     * steps give 1*59+43 = 102, then 102*59+1 = 6019. Overflow wraps silently in int arithmetic,
     * which is harmless for hashing.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $warnId = this.getWarnId();
        // Long.hashCode folds the high and low 32 bits together, so a small warnId such as 5
        // contributes 5.
        result = result * PRIME + ($warnId == null ? 43 : $warnId.hashCode());
        final Object $signStatus = this.getSignStatus();
        result = result * PRIME + ($signStatus == null ? 43 : $signStatus.hashCode());
        final Object $alarmEvent = this.getAlarmEvent();
        result = result * PRIME + ($alarmEvent == null ? 43 : $alarmEvent.hashCode());
        final Object $level = this.getLevel();
        result = result * PRIME + ($level == null ? 43 : $level.hashCode());
        final Object $fatigueLevel = this.getFatigueLevel();
        result = result * PRIME + ($fatigueLevel == null ? 43 : $fatigueLevel.hashCode());
        final Object $gpsSpeed = this.getGpsSpeed();
        result = result * PRIME + ($gpsSpeed == null ? 43 : $gpsSpeed.hashCode());
        final Object $altitude = this.getAltitude();
        result = result * PRIME + ($altitude == null ? 43 : $altitude.hashCode());
        final Object $originalLatitude = this.getOriginalLatitude();
        result = result * PRIME + ($originalLatitude == null ? 43 : $originalLatitude.hashCode());
        final Object $originalLongitude = this.getOriginalLongitude();
        result = result * PRIME + ($originalLongitude == null ? 43 : $originalLongitude.hashCode());
        final Object $gpsTime = this.getGpsTime();
        // String hashes depend on the characters, so records that equals treats as equal always
        // hash alike.
        result = result * PRIME + ($gpsTime == null ? 43 : $gpsTime.hashCode());
        final Object $vehicleStatus = this.getVehicleStatus();
        result = result * PRIME + ($vehicleStatus == null ? 43 : $vehicleStatus.hashCode());
        final Object $frontVehicleSpeed = this.getFrontVehicleSpeed();
        result = result * PRIME + ($frontVehicleSpeed == null ? 43 : $frontVehicleSpeed.hashCode());
        final Object $frontVehicleDistance = this.getFrontVehicleDistance();
        result = result * PRIME + ($frontVehicleDistance == null ? 43 : $frontVehicleDistance.hashCode());
        final Object $deviationType = this.getDeviationType();
        result = result * PRIME + ($deviationType == null ? 43 : $deviationType.hashCode());
        final Object $roadMarkings = this.getRoadMarkings();
        result = result * PRIME + ($roadMarkings == null ? 43 : $roadMarkings.hashCode());
        final Object $roadMarkingsData = this.getRoadMarkingsData();
        result = result * PRIME + ($roadMarkingsData == null ? 43 : $roadMarkingsData.hashCode());
        final Object $deviceNumber = this.getDeviceNumber();
        result = result * PRIME + ($deviceNumber == null ? 43 : $deviceNumber.hashCode());
        final Object $time = this.getTime();
        result = result * PRIME + ($time == null ? 43 : $time.hashCode());
        final Object $serialNumber = this.getSerialNumber();
        result = result * PRIME + ($serialNumber == null ? 43 : $serialNumber.hashCode());
        final Object $mediaCount = this.getMediaCount();
        result = result * PRIME + ($mediaCount == null ? 43 : $mediaCount.hashCode());
        final Object $reserve = this.getReserve();
        // Because every field feeds the hash, changing any field after the object is placed in a
        // HashSet or used as a HashMap key strands it under the old hash.
        result = result * PRIME + ($reserve == null ? 43 : $reserve.hashCode());
        return result;
    }

    /**
     * Builds one string through concatenation, so each null field prints as "null" and the field
     * order matches declaration order.
     */
    public String toString() {
        return "InfoContent(warnId=" + this.getWarnId() + ", signStatus=" + this.getSignStatus() + ", alarmEvent=" + this.getAlarmEvent() + ", level=" + this.getLevel() + ", fatigueLevel=" + this.getFatigueLevel() + ", gpsSpeed=" + this.getGpsSpeed() + ", altitude=" + this.getAltitude() + ", originalLatitude=" + this.getOriginalLatitude() + ", originalLongitude=" + this.getOriginalLongitude() + ", gpsTime=" + this.getGpsTime() + ", vehicleStatus=" + this.getVehicleStatus() + ", frontVehicleSpeed=" + this.getFrontVehicleSpeed() + ", frontVehicleDistance=" + this.getFrontVehicleDistance() + ", deviationType=" + this.getDeviationType() + ", roadMarkings=" + this.getRoadMarkings() + ", roadMarkingsData=" + this.getRoadMarkingsData() + ", deviceNumber=" + this.getDeviceNumber() + ", time=" + this.getTime() + ", serialNumber=" + this.getSerialNumber() + ", mediaCount=" + this.getMediaCount() + ", reserve=" + this.getReserve() + ")";
    }
}
