/*
 * Holds one alarm record as a mutable, serializable bean: device and alarm identifiers, GPS
 * position and speed, vehicle state, and optional per-alarm details such as lane deviation,
 * fatigue, tyre, load and overspeed values, plus an Attach object. Callers fill it through the
 * setters and read it back through the getters. No method checks or converts a value, so each
 * field holds whatever was last set, and most start as null. equals, hashCode and toString walk
 * every instance field in one fixed order, so two records are equal only when every field matches.
 */
package com.zw.streaming.entity.store;

import com.zw.streaming.entity.F3.AlarmSign;
import com.zw.streaming.entity.F3.TyreInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 实体类，报警信息
 */
public class WarningInfo implements Serializable {

    /**
     * Fixed at 0 so that serialized copies stay readable after fields are added or removed.
     * Changing the value makes Java serialization reject streams written with the old value by
     * throwing InvalidClassException.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Boxed Integer, like most fields here, so null means "not set". Callers that unbox it into an
     * int before it is set get a NullPointerException.
     */
    private Integer sensorId;//设备编号
    private Integer keep;//预留
    private String mediaInfo;//多媒体ID
    private Integer unusual;//异常事件
    /**
     * Long rather than Integer, so a value above Integer.MAX_VALUE can be kept. Equality uses
     * Long.equals, which never treats a Long as equal to an Integer holding the same number.
     */
    private Long warnId;//报警编号
    private Integer status;//标识处理状态
    /**
     * The flags are packed into one Integer, and nothing in this class splits them. For example,
     * type = 3 has bit 0 and bit 1 both set, so (type & 1) == 1 and ((type >> 1) & 1) == 1. type =
     * 2 gives 0 for bit 0 and 1 for bit 1.
     */
    private Integer type;//bit 0，0：不屏蔽主动安全报警，1：屏蔽主动安全报警。 bit 1，0：不上报图片，1：上报图片  bit 2，预留
    private Integer level;//报警级别
    /**
     * Kept as a Double. equals uses Double.equals, so 0.0 and -0.0 count as different values,
     * while two NaN values count as equal.
     */
    private Double speed;//报警时刻GPS速度
    private Integer altitude;//海拔高度
    private Double latitude;
    private Double longitude;
    /**
     * Kept as a plain String and compared character by character. Two strings that name the same
     * instant in different formats make otherwise identical records unequal and give them
     * different hash codes.
     */
    private String warmTime;//time
    private Integer vehicleStatus;//车辆状态扩展
    /**
     * F3
     */
    private AlarmSign alarmSign;//报警标识号
    private Double frontVehicleSpeed;//前车车速
    private Double frontVehicleDistance;//前车车距
    private Integer deviationType;//偏离类型
    private Integer roadMarkings;//道路标识
    private Integer roadMarkingsData;
    private Integer fatigueLevel;
    private Integer mediaTotal;
    /**
     * The setter stores the list reference it is given. Later changes to that list show up in this
     * record and change its hashCode. List equality compares the elements in order, so the same
     * tyres in a different order make two records unequal.
     */
    private List<TyreInfo> tyreInfo;
    private Integer actualLoad;
    private Integer limitedLoad;
    private Integer alarmTime;
    private Integer alarmValue1;
    private Integer alarmValue2;
    private Integer overSpeedType;
    private Integer overSpeedValue;
    private Integer reserveValue;
    /**
     * Starts at 0.0, not null, unlike latitude. A new record therefore prints originalLatitude=0.0
     * and compares equal on this field to any record that also kept the default. Setting it to
     * null is allowed and is handled by the null-safe checks in equals and hashCode.
     */
    private Double originalLatitude = 0.0; //原始纬度
    /**
     * Same default as originalLatitude: 0.0 until a setter replaces it, including with null.
     */
    private Double originalLongitude = 0.0;//原始经度
    /**
     * GPS里程
     */
    private Double gpsMile;
    private Integer alarmType;
    private Integer isRemindDriver;
    private String certificationId;
    private Integer warnType;
    /**
     * Attach has no import, so it resolves to the class of that name in this same package. Its
     * equals and hashCode decide how this field compares.
     */
    private Attach attach;
    private int failureFlag = 1;
    private Integer limitSpeed;

    public Integer getSensorId() {
        return sensorId;
    }

    public Integer getKeep() {
        return keep;
    }

    public String getMediaInfo() {
        return mediaInfo;
    }

    public Integer getUnusual() {
        return unusual;
    }

    public Long getWarnId() {
        return warnId;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public Integer getLevel() {
        return level;
    }

    /**
     * Returns the boxed value as stored, null until setSpeed is called. Writing double s =
     * info.getSpeed() on an unset record throws a NullPointerException during unboxing.
     */
    public Double getSpeed() {
        return speed;
    }

    public Integer getAltitude() {
        return altitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getWarmTime() {
        return warmTime;
    }

    public Integer getVehicleStatus() {
        return vehicleStatus;
    }

    public AlarmSign getAlarmSign() {
        return alarmSign;
    }

    public Double getFrontVehicleSpeed() {
        return frontVehicleSpeed;
    }

    public Double getFrontVehicleDistance() {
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

    public Integer getFatigueLevel() {
        return fatigueLevel;
    }

    public Integer getMediaTotal() {
        return mediaTotal;
    }

    /**
     * Returns the stored list itself. A caller that adds to or removes from it changes this
     * record's state and hash code directly.
     */
    public List<TyreInfo> getTyreInfo() {
        return tyreInfo;
    }

    public Integer getActualLoad() {
        return actualLoad;
    }

    public Integer getLimitedLoad() {
        return limitedLoad;
    }

    public Integer getAlarmTime() {
        return alarmTime;
    }

    public Integer getAlarmValue1() {
        return alarmValue1;
    }

    public Integer getAlarmValue2() {
        return alarmValue2;
    }

    public Integer getOverSpeedType() {
        return overSpeedType;
    }

    public Integer getOverSpeedValue() {
        return overSpeedValue;
    }

    public Integer getReserveValue() {
        return reserveValue;
    }

    /**
     * Gives 0.0 on a new record, because of the field default, rather than null.
     */
    public Double getOriginalLatitude() {
        return originalLatitude;
    }

    public Double getOriginalLongitude() {
        return originalLongitude;
    }

    public Double getGpsMile() {
        return gpsMile;
    }

    public Integer getAlarmType() {
        return alarmType;
    }

    public Integer getIsRemindDriver() {
        return isRemindDriver;
    }

    public String getCertificationId() {
        return certificationId;
    }

    public Integer getWarnType() {
        return warnType;
    }

    /**
     * Returns the stored Attach reference, or null if none was set. The blank line before the
     * closing brace does not change behaviour.
     */
    public Attach getAttach() {
        return attach;

    }

    /**
     * Returns the primitive int, so callers need no null check. The value is 1 until
     * setFailureFlag changes it.
     */
    public int getFailureFlag() {
        return failureFlag;
    }

    public Integer getLimitSpeed() {
        return limitSpeed;
    }

    /**
     * Every setter simply assigns its field. Changing any field of a record already used as a key
     * in a HashMap or stored in a HashSet changes its hashCode, and the collection can then no
     * longer find it.
     */
    public void setSensorId(Integer sensorId) {
        this.sensorId = sensorId;
    }

    public void setKeep(Integer keep) {
        this.keep = keep;
    }

    public void setMediaInfo(String mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setUnusual(Integer unusual) {
        this.unusual = unusual;
    }

    public void setWarnId(Long warnId) {
        this.warnId = warnId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public void setAltitude(Integer altitude) {
        this.altitude = altitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setWarmTime(String warmTime) {
        this.warmTime = warmTime;
    }

    public void setVehicleStatus(Integer vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public void setAlarmSign(AlarmSign alarmSign) {
        this.alarmSign = alarmSign;
    }

    public void setFrontVehicleSpeed(Double frontVehicleSpeed) {
        this.frontVehicleSpeed = frontVehicleSpeed;
    }

    public void setFrontVehicleDistance(Double frontVehicleDistance) {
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

    public void setFatigueLevel(Integer fatigueLevel) {
        this.fatigueLevel = fatigueLevel;

    }

    public void setMediaTotal(Integer mediaTotal) {
        this.mediaTotal = mediaTotal;
    }

    /**
     * Stores the caller's list without copying it, so this record and the caller share one list
     * from here on.
     */
    public void setTyreInfo(List<TyreInfo> tyreInfo) {
        this.tyreInfo = tyreInfo;
    }

    public void setActualLoad(Integer actualLoad) {
        this.actualLoad = actualLoad;
    }

    public void setLimitedLoad(Integer limitedLoad) {
        this.limitedLoad = limitedLoad;
    }

    public void setAlarmTime(Integer alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAlarmValue1(Integer alarmValue1) {
        this.alarmValue1 = alarmValue1;
    }

    public void setAlarmValue2(Integer alarmValue2) {
        this.alarmValue2 = alarmValue2;
    }

    public void setOverSpeedType(Integer overSpeedType) {
        this.overSpeedType = overSpeedType;
    }

    public void setOverSpeedValue(Integer overSpeedValue) {
        this.overSpeedValue = overSpeedValue;
    }

    public void setReserveValue(Integer reserveValue) {
        this.reserveValue = reserveValue;
    }

    /**
     * Passing null removes the 0.0 default. Readers that expect a number must then handle null.
     */
    public void setOriginalLatitude(Double originalLatitude) {
        this.originalLatitude = originalLatitude;
    }

    public void setOriginalLongitude(Double originalLongitude) {
        this.originalLongitude = originalLongitude;
    }

    public void setGpsMile(Double gpsMile) {
        this.gpsMile = gpsMile;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public void setIsRemindDriver(Integer isRemindDriver) {
        this.isRemindDriver = isRemindDriver;
    }

    public void setCertificationId(String certificationId) {
        this.certificationId = certificationId;
    }

    public void setWarnType(Integer warnType) {
        this.warnType = warnType;
    }

    public void setAttach(Attach attach) {
        this.attach = attach;
    }

    /**
     * Takes a primitive int, so this field cannot be cleared to null the way the boxed fields can.
     */
    public void setFailureFlag(int failureFlag) {
        this.failureFlag = failureFlag;
    }

    public void setLimitSpeed(Integer limitSpeed) {
        this.limitSpeed = limitSpeed;
    }

    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: a record always equals itself, so none of the field checks run.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException. Objects of any other type are rejected here too.
        if (!(o instanceof WarningInfo)) return false;
        final WarningInfo other = (WarningInfo) o;
        // Calls canEqual on the other object, not on this one. If a subclass overrides canEqual to
        // accept only its own type, a base record and a subclass record stay unequal in both
        // directions, and equals stays symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$sensorId = this.getSensorId();
        final Object other$sensorId = other.getSensorId();
        // Null-safe comparison used for each boxed field below. Both null counts as a match and
        // checking goes on. If exactly one is null, or both are set with different values, the
        // method returns false at once. For example, sensorId 5 against 5 continues, 5 against
        // null stops, and null against null continues.
        if (this$sensorId == null ? other$sensorId != null : !this$sensorId.equals(other$sensorId)) return false;
        final Object this$keep = this.getKeep();
        final Object other$keep = other.getKeep();
        if (this$keep == null ? other$keep != null : !this$keep.equals(other$keep)) return false;
        final Object this$mediaInfo = this.getMediaInfo();
        final Object other$mediaInfo = other.getMediaInfo();
        if (this$mediaInfo == null ? other$mediaInfo != null : !this$mediaInfo.equals(other$mediaInfo)) return false;
        final Object this$unusual = this.getUnusual();
        final Object other$unusual = other.getUnusual();
        if (this$unusual == null ? other$unusual != null : !this$unusual.equals(other$unusual)) return false;
        final Object this$warnId = this.getWarnId();
        final Object other$warnId = other.getWarnId();
        if (this$warnId == null ? other$warnId != null : !this$warnId.equals(other$warnId)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$level = this.getLevel();
        final Object other$level = other.getLevel();
        if (this$level == null ? other$level != null : !this$level.equals(other$level)) return false;
        final Object this$speed = this.getSpeed();
        final Object other$speed = other.getSpeed();
        if (this$speed == null ? other$speed != null : !this$speed.equals(other$speed)) return false;
        final Object this$altitude = this.getAltitude();
        final Object other$altitude = other.getAltitude();
        if (this$altitude == null ? other$altitude != null : !this$altitude.equals(other$altitude)) return false;
        final Object this$latitude = this.getLatitude();
        final Object other$latitude = other.getLatitude();
        if (this$latitude == null ? other$latitude != null : !this$latitude.equals(other$latitude)) return false;
        final Object this$longitude = this.getLongitude();
        final Object other$longitude = other.getLongitude();
        if (this$longitude == null ? other$longitude != null : !this$longitude.equals(other$longitude)) return false;
        final Object this$warmTime = this.getWarmTime();
        final Object other$warmTime = other.getWarmTime();
        if (this$warmTime == null ? other$warmTime != null : !this$warmTime.equals(other$warmTime)) return false;
        final Object this$vehicleStatus = this.getVehicleStatus();
        final Object other$vehicleStatus = other.getVehicleStatus();
        if (this$vehicleStatus == null ? other$vehicleStatus != null : !this$vehicleStatus.equals(other$vehicleStatus))
            return false;
        final Object this$alarmSign = this.getAlarmSign();
        final Object other$alarmSign = other.getAlarmSign();
        // Delegates to AlarmSign.equals, so the result here depends on how that class defines
        // equality.
        if (this$alarmSign == null ? other$alarmSign != null : !this$alarmSign.equals(other$alarmSign)) return false;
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
        final Object this$fatigueLevel = this.getFatigueLevel();
        final Object other$fatigueLevel = other.getFatigueLevel();
        if (this$fatigueLevel == null ? other$fatigueLevel != null : !this$fatigueLevel.equals(other$fatigueLevel))
            return false;
        final Object this$mediaTotal = this.getMediaTotal();
        final Object other$mediaTotal = other.getMediaTotal();
        if (this$mediaTotal == null ? other$mediaTotal != null : !this$mediaTotal.equals(other$mediaTotal))
            return false;
        final Object this$tyreInfo = this.getTyreInfo();
        final Object other$tyreInfo = other.getTyreInfo();
        // Uses the List contract: same size and pairwise equal elements in the same order.
        if (this$tyreInfo == null ? other$tyreInfo != null : !this$tyreInfo.equals(other$tyreInfo)) return false;
        final Object this$actualLoad = this.getActualLoad();
        final Object other$actualLoad = other.getActualLoad();
        if (this$actualLoad == null ? other$actualLoad != null : !this$actualLoad.equals(other$actualLoad))
            return false;
        final Object this$limitedLoad = this.getLimitedLoad();
        final Object other$limitedLoad = other.getLimitedLoad();
        if (this$limitedLoad == null ? other$limitedLoad != null : !this$limitedLoad.equals(other$limitedLoad))
            return false;
        final Object this$alarmTime = this.getAlarmTime();
        final Object other$alarmTime = other.getAlarmTime();
        if (this$alarmTime == null ? other$alarmTime != null : !this$alarmTime.equals(other$alarmTime)) return false;
        final Object this$alarmValue1 = this.getAlarmValue1();
        final Object other$alarmValue1 = other.getAlarmValue1();
        if (this$alarmValue1 == null ? other$alarmValue1 != null : !this$alarmValue1.equals(other$alarmValue1))
            return false;
        final Object this$alarmValue2 = this.getAlarmValue2();
        final Object other$alarmValue2 = other.getAlarmValue2();
        if (this$alarmValue2 == null ? other$alarmValue2 != null : !this$alarmValue2.equals(other$alarmValue2))
            return false;
        final Object this$overSpeedType = this.getOverSpeedType();
        final Object other$overSpeedType = other.getOverSpeedType();
        if (this$overSpeedType == null ? other$overSpeedType != null : !this$overSpeedType.equals(other$overSpeedType))
            return false;
        final Object this$overSpeedValue = this.getOverSpeedValue();
        final Object other$overSpeedValue = other.getOverSpeedValue();
        if (this$overSpeedValue == null ? other$overSpeedValue != null : !this$overSpeedValue.equals(other$overSpeedValue))
            return false;
        final Object this$reserveValue = this.getReserveValue();
        final Object other$reserveValue = other.getReserveValue();
        if (this$reserveValue == null ? other$reserveValue != null : !this$reserveValue.equals(other$reserveValue))
            return false;
        final Object this$originalLatitude = this.getOriginalLatitude();
        final Object other$originalLatitude = other.getOriginalLatitude();
        // Uses Double.equals, which compares bit patterns. So 0.0 against -0.0 fails here, even
        // though 0.0 == -0.0 is true for primitives.
        if (this$originalLatitude == null ? other$originalLatitude != null : !this$originalLatitude.equals(other$originalLatitude))
            return false;
        final Object this$originalLongitude = this.getOriginalLongitude();
        final Object other$originalLongitude = other.getOriginalLongitude();
        if (this$originalLongitude == null ? other$originalLongitude != null : !this$originalLongitude.equals(other$originalLongitude))
            return false;
        final Object this$gpsMile = this.getGpsMile();
        final Object other$gpsMile = other.getGpsMile();
        if (this$gpsMile == null ? other$gpsMile != null : !this$gpsMile.equals(other$gpsMile)) return false;
        final Object this$alarmType = this.getAlarmType();
        final Object other$alarmType = other.getAlarmType();
        if (this$alarmType == null ? other$alarmType != null : !this$alarmType.equals(other$alarmType)) return false;
        final Object this$isRemindDriver = this.getIsRemindDriver();
        final Object other$isRemindDriver = other.getIsRemindDriver();
        if (this$isRemindDriver == null ? other$isRemindDriver != null : !this$isRemindDriver.equals(other$isRemindDriver))
            return false;
        final Object this$certificationId = this.getCertificationId();
        final Object other$certificationId = other.getCertificationId();
        if (this$certificationId == null ? other$certificationId != null : !this$certificationId.equals(other$certificationId))
            return false;
        final Object this$warnType = this.getWarnType();
        final Object other$warnType = other.getWarnType();
        if (this$warnType == null ? other$warnType != null : !this$warnType.equals(other$warnType)) return false;
        final Object this$attach = this.getAttach();
        final Object other$attach = other.getAttach();
        if (this$attach == null ? other$attach != null : !this$attach.equals(other$attach)) return false;
        // failureFlag is a primitive, so it is compared with != and needs no null check.
        if (this.getFailureFlag() != other.getFailureFlag()) return false;
        final Object this$limitSpeed = this.getLimitSpeed();
        final Object other$limitSpeed = other.getLimitSpeed();
        if (this$limitSpeed == null ? other$limitSpeed != null : !this$limitSpeed.equals(other$limitSpeed))
            return false;
        // Reached only when every field has matched. The order of the checks only decides how soon
        // a mismatch is found, not the result.
        return true;
    }

    /**
     * Returns true for any WarningInfo, including subclasses. A subclass that adds its own fields
     * should override this to test for its own type, or records of the two types could compare
     * equal while ignoring the extra fields.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WarningInfo;
    }

    @Override
    public int hashCode() {
        // Each field's hash is folded in as result = result * 59 + fieldHash, with 43 used for a
        // null field. For example, sensorId = 7 gives 1 * 59 + 7 = 66. A null keep then gives 66 *
        // 59 + 43 = 3937. int overflow wraps silently, which is harmless for a hash.
        final int PRIME = 59;
        int result = 1;
        final Object $sensorId = this.getSensorId();
        // The fields are hashed in the same set that equals compares. This keeps the contract that
        // equal records have equal hash codes. A field added to one method must be added to the
        // other.
        result = result * PRIME + ($sensorId == null ? 43 : $sensorId.hashCode());
        final Object $keep = this.getKeep();
        result = result * PRIME + ($keep == null ? 43 : $keep.hashCode());
        final Object $mediaInfo = this.getMediaInfo();
        result = result * PRIME + ($mediaInfo == null ? 43 : $mediaInfo.hashCode());
        final Object $unusual = this.getUnusual();
        result = result * PRIME + ($unusual == null ? 43 : $unusual.hashCode());
        final Object $warnId = this.getWarnId();
        result = result * PRIME + ($warnId == null ? 43 : $warnId.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $level = this.getLevel();
        result = result * PRIME + ($level == null ? 43 : $level.hashCode());
        final Object $speed = this.getSpeed();
        result = result * PRIME + ($speed == null ? 43 : $speed.hashCode());
        final Object $altitude = this.getAltitude();
        result = result * PRIME + ($altitude == null ? 43 : $altitude.hashCode());
        final Object $latitude = this.getLatitude();
        result = result * PRIME + ($latitude == null ? 43 : $latitude.hashCode());
        final Object $longitude = this.getLongitude();
        result = result * PRIME + ($longitude == null ? 43 : $longitude.hashCode());
        final Object $warmTime = this.getWarmTime();
        result = result * PRIME + ($warmTime == null ? 43 : $warmTime.hashCode());
        final Object $vehicleStatus = this.getVehicleStatus();
        result = result * PRIME + ($vehicleStatus == null ? 43 : $vehicleStatus.hashCode());
        final Object $alarmSign = this.getAlarmSign();
        result = result * PRIME + ($alarmSign == null ? 43 : $alarmSign.hashCode());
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
        final Object $fatigueLevel = this.getFatigueLevel();
        result = result * PRIME + ($fatigueLevel == null ? 43 : $fatigueLevel.hashCode());
        final Object $mediaTotal = this.getMediaTotal();
        result = result * PRIME + ($mediaTotal == null ? 43 : $mediaTotal.hashCode());
        final Object $tyreInfo = this.getTyreInfo();
        // The list's hash is built from its elements in order, so reordering tyres changes the
        // record's hash.
        result = result * PRIME + ($tyreInfo == null ? 43 : $tyreInfo.hashCode());
        final Object $actualLoad = this.getActualLoad();
        result = result * PRIME + ($actualLoad == null ? 43 : $actualLoad.hashCode());
        final Object $limitedLoad = this.getLimitedLoad();
        result = result * PRIME + ($limitedLoad == null ? 43 : $limitedLoad.hashCode());
        final Object $alarmTime = this.getAlarmTime();
        result = result * PRIME + ($alarmTime == null ? 43 : $alarmTime.hashCode());
        final Object $alarmValue1 = this.getAlarmValue1();
        result = result * PRIME + ($alarmValue1 == null ? 43 : $alarmValue1.hashCode());
        final Object $alarmValue2 = this.getAlarmValue2();
        result = result * PRIME + ($alarmValue2 == null ? 43 : $alarmValue2.hashCode());
        final Object $overSpeedType = this.getOverSpeedType();
        result = result * PRIME + ($overSpeedType == null ? 43 : $overSpeedType.hashCode());
        final Object $overSpeedValue = this.getOverSpeedValue();
        result = result * PRIME + ($overSpeedValue == null ? 43 : $overSpeedValue.hashCode());
        final Object $reserveValue = this.getReserveValue();
        result = result * PRIME + ($reserveValue == null ? 43 : $reserveValue.hashCode());
        final Object $originalLatitude = this.getOriginalLatitude();
        result = result * PRIME + ($originalLatitude == null ? 43 : $originalLatitude.hashCode());
        final Object $originalLongitude = this.getOriginalLongitude();
        result = result * PRIME + ($originalLongitude == null ? 43 : $originalLongitude.hashCode());
        final Object $gpsMile = this.getGpsMile();
        result = result * PRIME + ($gpsMile == null ? 43 : $gpsMile.hashCode());
        final Object $alarmType = this.getAlarmType();
        result = result * PRIME + ($alarmType == null ? 43 : $alarmType.hashCode());
        final Object $isRemindDriver = this.getIsRemindDriver();
        result = result * PRIME + ($isRemindDriver == null ? 43 : $isRemindDriver.hashCode());
        final Object $certificationId = this.getCertificationId();
        result = result * PRIME + ($certificationId == null ? 43 : $certificationId.hashCode());
        final Object $warnType = this.getWarnType();
        result = result * PRIME + ($warnType == null ? 43 : $warnType.hashCode());
        final Object $attach = this.getAttach();
        result = result * PRIME + ($attach == null ? 43 : $attach.hashCode());
        // Added raw, not through a null check: the default failureFlag of 1 contributes 1 at this
        // step.
        result = result * PRIME + this.getFailureFlag();
        final Object $limitSpeed = this.getLimitSpeed();
        result = result * PRIME + ($limitSpeed == null ? 43 : $limitSpeed.hashCode());
        // The value depends on every field, so it changes after any setter call that stores a
        // different value.
        return result;
    }

    @Override
    public String toString() {
        // Builds the text from every field through its getter. null fields print as "null", and
        // nested values use their own toString, so tyreInfo prints in the list's bracketed form.
        // Every stored value, including the identifier strings, ends up in this text wherever it
        // is logged.
        return "WarningInfo(sensorId=" + this.getSensorId() + ", keep=" + this.getKeep() + ", mediaInfo=" + this.getMediaInfo() + ", unusual=" + this.getUnusual() + ", warnId=" + this.getWarnId() + ", status=" + this.getStatus() + ", type=" + this.getType() + ", level=" + this.getLevel() + ", speed=" + this.getSpeed() + ", altitude=" + this.getAltitude() + ", latitude=" + this.getLatitude() + ", longitude=" + this.getLongitude() + ", warmTime=" + this.getWarmTime() + ", vehicleStatus=" + this.getVehicleStatus() + ", alarmSign=" + this.getAlarmSign() + ", frontVehicleSpeed=" + this.getFrontVehicleSpeed() + ", frontVehicleDistance=" + this.getFrontVehicleDistance() + ", deviationType=" + this.getDeviationType() + ", roadMarkings=" + this.getRoadMarkings() + ", roadMarkingsData=" + this.getRoadMarkingsData() + ", fatigueLevel=" + this.getFatigueLevel() + ", mediaTotal=" + this.getMediaTotal() + ", tyreInfo=" + this.getTyreInfo() + ", actualLoad=" + this.getActualLoad() + ", limitedLoad=" + this.getLimitedLoad() + ", alarmTime=" + this.getAlarmTime() + ", alarmValue1=" + this.getAlarmValue1() + ", alarmValue2=" + this.getAlarmValue2() + ", overSpeedType=" + this.getOverSpeedType() + ", overSpeedValue=" + this.getOverSpeedValue() + ", reserveValue=" + this.getReserveValue() + ", originalLatitude=" + this.getOriginalLatitude() + ", originalLongitude=" + this.getOriginalLongitude() + ", gpsMile=" + this.getGpsMile() + ", alarmType=" + this.getAlarmType() + ", isRemindDriver=" + this.getIsRemindDriver() + ", certificationId=" + this.getCertificationId() + ", warnType=" + this.getWarnType() + ", attach=" + this.getAttach() + ", failureFlag=" + this.getFailureFlag() + ", limitSpeed=" + this.getLimitSpeed() + ")";
    }
}
