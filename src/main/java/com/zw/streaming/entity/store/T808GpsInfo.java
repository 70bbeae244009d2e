/*
 * A mutable holder for one decoded location message body: alarm and status words, position, speed,
 * direction and time, plus optional sensor, battery, signal and warning payloads. Callers fill it
 * through the setters and read it back through the getters, and no method changes one field based
 * on another. Core numeric fields start at zero, several strings start empty and locationType
 * starts at 2, so a fresh instance never returns null for those; every other field stays null
 * until set. equals and hashCode compare every instance field, and toString prints them all.
 */
package com.zw.streaming.entity.store;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * @Package: com.zw.streaming.entity.store
 * @Description: <808定位-消息体GPS信息>
 */
public class T808GpsInfo implements T808MsgBody {
    /**
     * Declared with value 0, so instances serialized under one layout of these fields and read
     * under another are not rejected by a version check.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Defaults to 0 rather than null, but setAlarm accepts null. Code reading this value should
     * not assume it is non-null once a setter has run.
     */
    private Long alarm = 0l;
    private Long status = 0l;
    /**
     * latitude/longitude and originalLatitude/originalLongitude are independent pairs. No method
     * here copies or converts one into the other, so whoever fills the object must set both pairs.
     */
    private Double latitude = 0d;
    private Double longitude = 0d;
    private Double originalLatitude = 0d;
    private Double originalLongitude = 0d;
    /**
     * Altitude and direction are whole numbers while speed is a Double. All three default to zero.
     */
    private Integer altitude = 0;
    private Double speed = 0d;
    private Integer direction = 0;
    /**
     * Held as text with no format enforced here. Two instances with the same moment written in
     * different formats are not equal.
     */
    private String time = "";

    /**
     * The only JSON field created eagerly, so getGpsAttachInfoList returns an empty array, not
     * null, on a fresh instance.
     */
    private JSONArray gpsAttachInfoList = new JSONArray();

    /**
     * Starts null like the other sensor payloads below, so readers must null-check before
     * iterating.
     */
    private JSONArray oilMass;
    //油耗
    private JSONArray oilExpend;
    //抖动
    private JSONArray shakeDates;

    /**
     * Null until set. Its elements are neither checked nor interpreted anywhere in this class.
     */
    private JSONArray positiveNegative;

    /**
     * Kept under this spelling, and the getter and setter follow it. Renaming the field alone
     * would leave them and toString out of step.
     */
    private JSONArray simCrad;

    /**
     * A single JSONObject, unlike the neighbouring sensor fields, which are arrays.
     */
    private JSONObject mileageSensor;

    /**
     * Stored as given and only compared, hashed and printed by this class.
     */
    private JSONArray temperatureSensor;
    //温湿度
    private JSONArray temphumiditySensor;
    //工时
    private JSONArray workHourSensor;
    //开关
    private JSONArray ioSignalData;
    //报警设置
    private String alarmSet;

    /**
     * Plain text like alarmSet. Neither string is parsed here.
     */
    private String pushAlarmSet;

    /**
     * Defaults to the empty string rather than null.
     */
    private String protocolType = "";

    /**
     * Kept separately from time and defaulted to the empty string. The two are never compared or
     * synchronised here.
     */
    private String uploadtime = "";
    //电池电量
    private Integer batteryElectricity;
    //电池电压
    private Integer batteryVoltage;
    /**
     * Unlike the core position fields, these Integer fields have no default and stay null until
     * set.
     */
    private Integer signalStrength;

    /**
     * Free text, null until set.
     */
    private String terminalVersion;

    /**
     * The only field with a non-zero numeric default: a fresh instance reports 2 here, and equals
     * and hashCode see that 2.
     */
    private Integer locationType = 2;

    /**
     * Null until set. Its values are not interpreted in this class.
     */
    private Integer airCompStatus;

    /**
     * A String, so leading zeros or other formatting survive unchanged.
     */
    private String swiftNumber;
    //车辆报警
    private WarningInfo driveWarning;
    //异常驾驶
    private WarningInfo unusualDriveWarning;

    /**
     * A single String with no splitting or validation done here.
     */
    private String checkProtocolTypes;

    /**
     * startTime and endTime are unrelated to time and uploadtime, and no ordering between them is
     * enforced.
     */
    private String startTime;

    private String endTime;

    /**
     * onTheTrain and getOffTheCar are nullable Integers with no default.
     */
    private Integer onTheTrain;
    private Integer getOffTheCar;

    public Long getAlarm() {
        return alarm;
    }

    public Long getStatus() {
        return status;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getOriginalLatitude() {
        return originalLatitude;
    }

    public Double getOriginalLongitude() {
        return originalLongitude;
    }

    public Integer getAltitude() {
        return altitude;
    }

    public Double getSpeed() {
        return speed;
    }

    public Integer getDirection() {
        return direction;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the stored array itself, not a copy. Adding elements through it changes this
     * object's equals and hashCode results.
     */
    public JSONArray getGpsAttachInfoList() {
        return gpsAttachInfoList;
    }

    public JSONArray getOilMass() {
        return oilMass;
    }

    public JSONArray getOilExpend() {
        return oilExpend;
    }

    public JSONArray getShakeDates() {
        return shakeDates;
    }

    public JSONArray getPositiveNegative() {
        return positiveNegative;
    }

    public JSONArray getSimCrad() {
        return simCrad;
    }

    /**
     * Returns the stored object directly, so edits through it are visible to every holder of this
     * instance.
     */
    public JSONObject getMileageSensor() {
        return mileageSensor;
    }

    public JSONArray getTemperatureSensor() {
        return temperatureSensor;
    }

    public JSONArray getTemphumiditySensor() {
        return temphumiditySensor;
    }

    public JSONArray getWorkHourSensor() {
        return workHourSensor;
    }

    public JSONArray getIoSignalData() {
        return ioSignalData;
    }

    public String getAlarmSet() {
        return alarmSet;
    }

    public String getPushAlarmSet() {
        return pushAlarmSet;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public Integer getBatteryElectricity() {
        return batteryElectricity;
    }

    public Integer getBatteryVoltage() {
        return batteryVoltage;
    }

    public Integer getSignalStrength() {
        return signalStrength;
    }

    public String getTerminalVersion() {
        return terminalVersion;
    }

    /**
     * Returns 2 on a fresh instance unless setLocationType has replaced it, possibly with null.
     */
    public Integer getLocationType() {
        return locationType;
    }

    public Integer getAirCompStatus() {
        return airCompStatus;
    }

    public String getSwiftNumber() {
        return swiftNumber;
    }

    public WarningInfo getDriveWarning() {
        return driveWarning;
    }

    public WarningInfo getUnusualDriveWarning() {
        return unusualDriveWarning;
    }

    public String getCheckProtocolTypes() {
        return checkProtocolTypes;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getOnTheTrain() {
        return onTheTrain;
    }

    /**
     * The name is the field name getOffTheCar with the usual get prefix, which produces the
     * doubled word.
     */
    public Integer getGetOffTheCar() {
        return getOffTheCar;
    }

    /**
     * No validation. A null argument replaces the 0 default, and equals and hashCode treat it as
     * null.
     */
    public void setAlarm(Long alarm) {
        this.alarm = alarm;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    /**
     * Stores the value as given. No range check on latitude is done here.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setOriginalLatitude(Double originalLatitude) {
        this.originalLatitude = originalLatitude;
    }

    public void setOriginalLongitude(Double originalLongitude) {
        this.originalLongitude = originalLongitude;
    }

    public void setAltitude(Integer altitude) {
        this.altitude = altitude;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Keeps the caller's array reference. Passing null replaces the empty-array default, so
     * getGpsAttachInfoList can then return null.
     */
    public void setGpsAttachInfoList(JSONArray gpsAttachInfoList) {
        this.gpsAttachInfoList = gpsAttachInfoList;
    }

    public void setOilMass(JSONArray oilMass) {
        this.oilMass = oilMass;
    }

    public void setOilExpend(JSONArray oilExpend) {
        this.oilExpend = oilExpend;
    }

    public void setShakeDates(JSONArray shakeDates) {
        this.shakeDates = shakeDates;
    }

    public void setPositiveNegative(JSONArray positiveNegative) {
        this.positiveNegative = positiveNegative;
    }

    public void setSimCrad(JSONArray simCrad) {
        this.simCrad = simCrad;
    }

    /**
     * Keeps the caller's object reference. Later changes the caller makes to it show through this
     * instance.
     */
    public void setMileageSensor(JSONObject mileageSensor) {
        this.mileageSensor = mileageSensor;
    }

    public void setTemperatureSensor(JSONArray temperatureSensor) {
        this.temperatureSensor = temperatureSensor;
    }

    public void setTemphumiditySensor(JSONArray temphumiditySensor) {
        this.temphumiditySensor = temphumiditySensor;
    }

    public void setWorkHourSensor(JSONArray workHourSensor) {
        this.workHourSensor = workHourSensor;
    }

    public void setIoSignalData(JSONArray ioSignalData) {
        this.ioSignalData = ioSignalData;
    }

    public void setAlarmSet(String alarmSet) {
        this.alarmSet = alarmSet;
    }

    public void setPushAlarmSet(String pushAlarmSet) {
        this.pushAlarmSet = pushAlarmSet;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }

    public void setBatteryElectricity(Integer batteryElectricity) {
        this.batteryElectricity = batteryElectricity;
    }

    public void setBatteryVoltage(Integer batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public void setSignalStrength(Integer signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setTerminalVersion(String terminalVersion) {
        this.terminalVersion = terminalVersion;
    }

    /**
     * Overwrites the default of 2. Passing null makes the getter return null.
     */
    public void setLocationType(Integer locationType) {
        this.locationType = locationType;
    }

    public void setAirCompStatus(Integer airCompStatus) {
        this.airCompStatus = airCompStatus;
    }

    public void setSwiftNumber(String swiftNumber) {
        this.swiftNumber = swiftNumber;
    }

    /**
     * Stores the reference. Comparison later relies on WarningInfo's own equals and hashCode.
     */
    public void setDriveWarning(WarningInfo driveWarning) {
        this.driveWarning = driveWarning;
    }

    public void setUnusualDriveWarning(WarningInfo unusualDriveWarning) {
        this.unusualDriveWarning = unusualDriveWarning;
    }

    public void setCheckProtocolTypes(String checkProtocolTypes) {
        this.checkProtocolTypes = checkProtocolTypes;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOnTheTrain(Integer onTheTrain) {
        this.onTheTrain = onTheTrain;
    }

    public void setGetOffTheCar(Integer getOffTheCar) {
        this.getOffTheCar = getOffTheCar;
    }

    /**
     * Value equality over every instance field, read through the getters. A subclass that
     * overrides a getter changes what is compared.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut: comparing an instance with itself returns true without reading any
        // field.
        if (o == this) return true;
        // Rejects null and any object that is not a T808GpsInfo or a subclass.
        if (!(o instanceof T808GpsInfo)) return false;
        final T808GpsInfo other = (T808GpsInfo) o;
        // Asks the other object whether it accepts this one. A subclass that narrows canEqual then
        // refuses a plain T808GpsInfo, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual((Object) this)) return false;
        final Object this$alarm = this.getAlarm();
        final Object other$alarm = other.getAlarm();
        // Each check follows one pattern: two nulls match, one null fails, otherwise equals
        // decides. The first mismatch returns false and later fields are not read.
        if (this$alarm == null ? other$alarm != null : !this$alarm.equals(other$alarm)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$latitude = this.getLatitude();
        final Object other$latitude = other.getLatitude();
        // Double.equals compares bit patterns: 0.0 and -0.0 are unequal, while two NaN values are
        // equal.
        if (this$latitude == null ? other$latitude != null : !this$latitude.equals(other$latitude)) return false;
        final Object this$longitude = this.getLongitude();
        final Object other$longitude = other.getLongitude();
        if (this$longitude == null ? other$longitude != null : !this$longitude.equals(other$longitude)) return false;
        final Object this$originalLatitude = this.getOriginalLatitude();
        final Object other$originalLatitude = other.getOriginalLatitude();
        if (this$originalLatitude == null ? other$originalLatitude != null : !this$originalLatitude.equals(other$originalLatitude))
            return false;
        final Object this$originalLongitude = this.getOriginalLongitude();
        final Object other$originalLongitude = other.getOriginalLongitude();
        if (this$originalLongitude == null ? other$originalLongitude != null : !this$originalLongitude.equals(other$originalLongitude))
            return false;
        final Object this$altitude = this.getAltitude();
        final Object other$altitude = other.getAltitude();
        if (this$altitude == null ? other$altitude != null : !this$altitude.equals(other$altitude)) return false;
        final Object this$speed = this.getSpeed();
        final Object other$speed = other.getSpeed();
        if (this$speed == null ? other$speed != null : !this$speed.equals(other$speed)) return false;
        final Object this$direction = this.getDirection();
        final Object other$direction = other.getDirection();
        if (this$direction == null ? other$direction != null : !this$direction.equals(other$direction)) return false;
        final Object this$time = this.getTime();
        final Object other$time = other.getTime();
        if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;
        final Object this$gpsAttachInfoList = this.getGpsAttachInfoList();
        final Object other$gpsAttachInfoList = other.getGpsAttachInfoList();
        // A fresh instance holds an empty array here, so it is not equal to one whose list was set
        // to null.
        if (this$gpsAttachInfoList == null ? other$gpsAttachInfoList != null : !this$gpsAttachInfoList.equals(other$gpsAttachInfoList))
            return false;
        final Object this$oilMass = this.getOilMass();
        final Object other$oilMass = other.getOilMass();
        // Array fields are compared by JSONArray's own equals, so element order and content both
        // matter.
        if (this$oilMass == null ? other$oilMass != null : !this$oilMass.equals(other$oilMass)) return false;
        final Object this$oilExpend = this.getOilExpend();
        final Object other$oilExpend = other.getOilExpend();
        if (this$oilExpend == null ? other$oilExpend != null : !this$oilExpend.equals(other$oilExpend)) return false;
        final Object this$shakeDates = this.getShakeDates();
        final Object other$shakeDates = other.getShakeDates();
        if (this$shakeDates == null ? other$shakeDates != null : !this$shakeDates.equals(other$shakeDates))
            return false;
        final Object this$positiveNegative = this.getPositiveNegative();
        final Object other$positiveNegative = other.getPositiveNegative();
        if (this$positiveNegative == null ? other$positiveNegative != null : !this$positiveNegative.equals(other$positiveNegative))
            return false;
        final Object this$simCrad = this.getSimCrad();
        final Object other$simCrad = other.getSimCrad();
        if (this$simCrad == null ? other$simCrad != null : !this$simCrad.equals(other$simCrad)) return false;
        final Object this$mileageSensor = this.getMileageSensor();
        final Object other$mileageSensor = other.getMileageSensor();
        // A JSONObject compares as a map, so key order does not affect the result.
        if (this$mileageSensor == null ? other$mileageSensor != null : !this$mileageSensor.equals(other$mileageSensor))
            return false;
        final Object this$temperatureSensor = this.getTemperatureSensor();
        final Object other$temperatureSensor = other.getTemperatureSensor();
        if (this$temperatureSensor == null ? other$temperatureSensor != null : !this$temperatureSensor.equals(other$temperatureSensor))
            return false;
        final Object this$temphumiditySensor = this.getTemphumiditySensor();
        final Object other$temphumiditySensor = other.getTemphumiditySensor();
        if (this$temphumiditySensor == null ? other$temphumiditySensor != null : !this$temphumiditySensor.equals(other$temphumiditySensor))
            return false;
        final Object this$workHourSensor = this.getWorkHourSensor();
        final Object other$workHourSensor = other.getWorkHourSensor();
        if (this$workHourSensor == null ? other$workHourSensor != null : !this$workHourSensor.equals(other$workHourSensor))
            return false;
        final Object this$ioSignalData = this.getIoSignalData();
        final Object other$ioSignalData = other.getIoSignalData();
        if (this$ioSignalData == null ? other$ioSignalData != null : !this$ioSignalData.equals(other$ioSignalData))
            return false;
        final Object this$alarmSet = this.getAlarmSet();
        final Object other$alarmSet = other.getAlarmSet();
        if (this$alarmSet == null ? other$alarmSet != null : !this$alarmSet.equals(other$alarmSet)) return false;
        final Object this$pushAlarmSet = this.getPushAlarmSet();
        final Object other$pushAlarmSet = other.getPushAlarmSet();
        if (this$pushAlarmSet == null ? other$pushAlarmSet != null : !this$pushAlarmSet.equals(other$pushAlarmSet))
            return false;
        final Object this$protocolType = this.getProtocolType();
        final Object other$protocolType = other.getProtocolType();
        if (this$protocolType == null ? other$protocolType != null : !this$protocolType.equals(other$protocolType))
            return false;
        final Object this$uploadtime = this.getUploadtime();
        final Object other$uploadtime = other.getUploadtime();
        if (this$uploadtime == null ? other$uploadtime != null : !this$uploadtime.equals(other$uploadtime))
            return false;
        final Object this$batteryElectricity = this.getBatteryElectricity();
        final Object other$batteryElectricity = other.getBatteryElectricity();
        if (this$batteryElectricity == null ? other$batteryElectricity != null : !this$batteryElectricity.equals(other$batteryElectricity))
            return false;
        final Object this$batteryVoltage = this.getBatteryVoltage();
        final Object other$batteryVoltage = other.getBatteryVoltage();
        if (this$batteryVoltage == null ? other$batteryVoltage != null : !this$batteryVoltage.equals(other$batteryVoltage))
            return false;
        final Object this$signalStrength = this.getSignalStrength();
        final Object other$signalStrength = other.getSignalStrength();
        if (this$signalStrength == null ? other$signalStrength != null : !this$signalStrength.equals(other$signalStrength))
            return false;
        final Object this$terminalVersion = this.getTerminalVersion();
        final Object other$terminalVersion = other.getTerminalVersion();
        if (this$terminalVersion == null ? other$terminalVersion != null : !this$terminalVersion.equals(other$terminalVersion))
            return false;
        final Object this$locationType = this.getLocationType();
        final Object other$locationType = other.getLocationType();
        // Two fresh instances both hold 2 here, so a default instance equals another default
        // instance.
        if (this$locationType == null ? other$locationType != null : !this$locationType.equals(other$locationType))
            return false;
        final Object this$airCompStatus = this.getAirCompStatus();
        final Object other$airCompStatus = other.getAirCompStatus();
        if (this$airCompStatus == null ? other$airCompStatus != null : !this$airCompStatus.equals(other$airCompStatus))
            return false;
        final Object this$swiftNumber = this.getSwiftNumber();
        final Object other$swiftNumber = other.getSwiftNumber();
        if (this$swiftNumber == null ? other$swiftNumber != null : !this$swiftNumber.equals(other$swiftNumber))
            return false;
        final Object this$driveWarning = this.getDriveWarning();
        final Object other$driveWarning = other.getDriveWarning();
        // Delegates to WarningInfo.equals for both warning fields.
        if (this$driveWarning == null ? other$driveWarning != null : !this$driveWarning.equals(other$driveWarning))
            return false;
        final Object this$unusualDriveWarning = this.getUnusualDriveWarning();
        final Object other$unusualDriveWarning = other.getUnusualDriveWarning();
        if (this$unusualDriveWarning == null ? other$unusualDriveWarning != null : !this$unusualDriveWarning.equals(other$unusualDriveWarning))
            return false;
        final Object this$checkProtocolTypes = this.getCheckProtocolTypes();
        final Object other$checkProtocolTypes = other.getCheckProtocolTypes();
        if (this$checkProtocolTypes == null ? other$checkProtocolTypes != null : !this$checkProtocolTypes.equals(other$checkProtocolTypes))
            return false;
        final Object this$startTime = this.getStartTime();
        final Object other$startTime = other.getStartTime();
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) return false;
        final Object this$endTime = this.getEndTime();
        final Object other$endTime = other.getEndTime();
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) return false;
        final Object this$onTheTrain = this.getOnTheTrain();
        final Object other$onTheTrain = other.getOnTheTrain();
        if (this$onTheTrain == null ? other$onTheTrain != null : !this$onTheTrain.equals(other$onTheTrain))
            return false;
        final Object this$getOffTheCar = this.getGetOffTheCar();
        final Object other$getOffTheCar = other.getGetOffTheCar();
        if (this$getOffTheCar == null ? other$getOffTheCar != null : !this$getOffTheCar.equals(other$getOffTheCar))
            return false;
        // Reached only after every field pair has matched.
        return true;
    }

    /**
     * Subclasses that add state can override this to require their own type, which keeps equals
     * symmetric across the hierarchy.
     */
    protected boolean canEqual(Object other) {
        return other instanceof T808GpsInfo;
    }

    /**
     * Built from the same fields in the same order as equals, so equal instances always get equal
     * hash codes.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash. A null field
        // adds 43 instead, so null and zero-hash values still change the result.
        final int PRIME = 59;
        int result = 1;
        final Object $alarm = this.getAlarm();
        // For a fresh instance alarm is Long 0, whose hash is 0, so result becomes 1*59+0 = 59.
        // After status (also 0) it is 59*59 = 3481.
        result = result * PRIME + ($alarm == null ? 43 : $alarm.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $latitude = this.getLatitude();
        // Double 0.0 hashes to 0, so the zero defaults only scale the result. The empty-string
        // time adds 0 as well.
        result = result * PRIME + ($latitude == null ? 43 : $latitude.hashCode());
        final Object $longitude = this.getLongitude();
        result = result * PRIME + ($longitude == null ? 43 : $longitude.hashCode());
        final Object $originalLatitude = this.getOriginalLatitude();
        result = result * PRIME + ($originalLatitude == null ? 43 : $originalLatitude.hashCode());
        final Object $originalLongitude = this.getOriginalLongitude();
        result = result * PRIME + ($originalLongitude == null ? 43 : $originalLongitude.hashCode());
        final Object $altitude = this.getAltitude();
        result = result * PRIME + ($altitude == null ? 43 : $altitude.hashCode());
        final Object $speed = this.getSpeed();
        result = result * PRIME + ($speed == null ? 43 : $speed.hashCode());
        final Object $direction = this.getDirection();
        result = result * PRIME + ($direction == null ? 43 : $direction.hashCode());
        final Object $time = this.getTime();
        result = result * PRIME + ($time == null ? 43 : $time.hashCode());
        final Object $gpsAttachInfoList = this.getGpsAttachInfoList();
        // The empty default array contributes its own hash, while a null list contributes 43.
        // Mutating the array changes this value.
        result = result * PRIME + ($gpsAttachInfoList == null ? 43 : $gpsAttachInfoList.hashCode());
        final Object $oilMass = this.getOilMass();
        result = result * PRIME + ($oilMass == null ? 43 : $oilMass.hashCode());
        final Object $oilExpend = this.getOilExpend();
        result = result * PRIME + ($oilExpend == null ? 43 : $oilExpend.hashCode());
        final Object $shakeDates = this.getShakeDates();
        result = result * PRIME + ($shakeDates == null ? 43 : $shakeDates.hashCode());
        final Object $positiveNegative = this.getPositiveNegative();
        result = result * PRIME + ($positiveNegative == null ? 43 : $positiveNegative.hashCode());
        final Object $simCrad = this.getSimCrad();
        result = result * PRIME + ($simCrad == null ? 43 : $simCrad.hashCode());
        final Object $mileageSensor = this.getMileageSensor();
        result = result * PRIME + ($mileageSensor == null ? 43 : $mileageSensor.hashCode());
        final Object $temperatureSensor = this.getTemperatureSensor();
        result = result * PRIME + ($temperatureSensor == null ? 43 : $temperatureSensor.hashCode());
        final Object $temphumiditySensor = this.getTemphumiditySensor();
        result = result * PRIME + ($temphumiditySensor == null ? 43 : $temphumiditySensor.hashCode());
        final Object $workHourSensor = this.getWorkHourSensor();
        result = result * PRIME + ($workHourSensor == null ? 43 : $workHourSensor.hashCode());
        final Object $ioSignalData = this.getIoSignalData();
        result = result * PRIME + ($ioSignalData == null ? 43 : $ioSignalData.hashCode());
        final Object $alarmSet = this.getAlarmSet();
        result = result * PRIME + ($alarmSet == null ? 43 : $alarmSet.hashCode());
        final Object $pushAlarmSet = this.getPushAlarmSet();
        result = result * PRIME + ($pushAlarmSet == null ? 43 : $pushAlarmSet.hashCode());
        final Object $protocolType = this.getProtocolType();
        result = result * PRIME + ($protocolType == null ? 43 : $protocolType.hashCode());
        final Object $uploadtime = this.getUploadtime();
        result = result * PRIME + ($uploadtime == null ? 43 : $uploadtime.hashCode());
        final Object $batteryElectricity = this.getBatteryElectricity();
        result = result * PRIME + ($batteryElectricity == null ? 43 : $batteryElectricity.hashCode());
        final Object $batteryVoltage = this.getBatteryVoltage();
        result = result * PRIME + ($batteryVoltage == null ? 43 : $batteryVoltage.hashCode());
        final Object $signalStrength = this.getSignalStrength();
        result = result * PRIME + ($signalStrength == null ? 43 : $signalStrength.hashCode());
        final Object $terminalVersion = this.getTerminalVersion();
        result = result * PRIME + ($terminalVersion == null ? 43 : $terminalVersion.hashCode());
        final Object $locationType = this.getLocationType();
        // The default locationType of 2 adds Integer.hashCode(2) = 2 at this step.
        result = result * PRIME + ($locationType == null ? 43 : $locationType.hashCode());
        final Object $airCompStatus = this.getAirCompStatus();
        result = result * PRIME + ($airCompStatus == null ? 43 : $airCompStatus.hashCode());
        final Object $swiftNumber = this.getSwiftNumber();
        result = result * PRIME + ($swiftNumber == null ? 43 : $swiftNumber.hashCode());
        final Object $driveWarning = this.getDriveWarning();
        result = result * PRIME + ($driveWarning == null ? 43 : $driveWarning.hashCode());
        final Object $unusualDriveWarning = this.getUnusualDriveWarning();
        result = result * PRIME + ($unusualDriveWarning == null ? 43 : $unusualDriveWarning.hashCode());
        final Object $checkProtocolTypes = this.getCheckProtocolTypes();
        result = result * PRIME + ($checkProtocolTypes == null ? 43 : $checkProtocolTypes.hashCode());
        final Object $startTime = this.getStartTime();
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        final Object $endTime = this.getEndTime();
        result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
        final Object $onTheTrain = this.getOnTheTrain();
        result = result * PRIME + ($onTheTrain == null ? 43 : $onTheTrain.hashCode());
        final Object $getOffTheCar = this.getGetOffTheCar();
        result = result * PRIME + ($getOffTheCar == null ? 43 : $getOffTheCar.hashCode());
        // int overflow wraps silently, which is harmless for hashing. Changing any field after
        // adding the object to a hash set or map key makes it unfindable there.
        return result;
    }

    @Override
    public String toString() {
        // Builds the text from the getters in field order. Null fields print as "null", and JSON
        // fields print through their own toString, so the result can be long when sensor arrays
        // are filled.
        return "T808GpsInfo(alarm=" + this.getAlarm() + ", status=" + this.getStatus() + ", latitude=" + this.getLatitude() + ", longitude=" + this.getLongitude() + ", originalLatitude=" + this.getOriginalLatitude() + ", originalLongitude=" + this.getOriginalLongitude() + ", altitude=" + this.getAltitude() + ", speed=" + this.getSpeed() + ", direction=" + this.getDirection() + ", time=" + this.getTime() + ", gpsAttachInfoList=" + this.getGpsAttachInfoList() + ", oilMass=" + this.getOilMass() + ", oilExpend=" + this.getOilExpend() + ", shakeDates=" + this.getShakeDates() + ", positiveNegative=" + this.getPositiveNegative() + ", simCrad=" + this.getSimCrad() + ", mileageSensor=" + this.getMileageSensor() + ", temperatureSensor=" + this.getTemperatureSensor() + ", temphumiditySensor=" + this.getTemphumiditySensor() + ", workHourSensor=" + this.getWorkHourSensor() + ", ioSignalData=" + this.getIoSignalData() + ", alarmSet=" + this.getAlarmSet() + ", pushAlarmSet=" + this.getPushAlarmSet() + ", protocolType=" + this.getProtocolType() + ", uploadtime=" + this.getUploadtime() + ", batteryElectricity=" + this.getBatteryElectricity() + ", batteryVoltage=" + this.getBatteryVoltage() + ", signalStrength=" + this.getSignalStrength() + ", terminalVersion=" + this.getTerminalVersion() + ", locationType=" + this.getLocationType() + ", airCompStatus=" + this.getAirCompStatus() + ", swiftNumber=" + this.getSwiftNumber() + ", driveWarning=" + this.getDriveWarning() + ", unusualDriveWarning=" + this.getUnusualDriveWarning() + ", checkProtocolTypes=" + this.getCheckProtocolTypes() + ", startTime=" + this.getStartTime() + ", endTime=" + this.getEndTime() + ", onTheTrain=" + this.getOnTheTrain() + ", getOffTheCar=" + this.getGetOffTheCar() + ")";
    }
}
