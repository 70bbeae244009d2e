/*
 * Mutable bean holding one parameter record: sixteen nullable String and Integer fields plus a
 * primitive int flag that starts at 1, each exposed through a plain getter and setter. equals,
 * canEqual and hashCode together give value semantics over all seventeen fields, so two records
 * with identical contents are interchangeable as map keys or set members. Every comparison reads
 * through the getters, so a subclass that overrides a getter also changes equality. Since every
 * field stays settable, an instance changed after being put into a hash-based collection can no
 * longer be found there.
 */
package com.zw.streaming.entity.adas;

public class AdasCommonParamSettingOfBeijing {
    /**
     * Identifiers are Strings except riskFunctionId; all of them start null, and equals treats two
     * nulls as equal.
     */
    private String id;
    private Integer riskFunctionId;
    private String parameterId;
    private String vehicleId;
    private String alarmLevel;
    /**
     * alarmLevel and alarmVolume are Strings while the counts and durations below are Integers, so
     * a null Integer stays distinct from 0 in equals and hashCode.
     */
    private String alarmVolume;
    private Integer speech;
    private Integer alarmVideoDuration;
    private String videoResolution;
    private Integer photographNumber;
    private String cameraResolution;
    private Integer photographTime;
    private Integer speedLimit;
    private Integer durationThreshold;
    private Integer protocolType;
    private Integer paramType;
    /**
     * flag is the only primitive field, so it can never be null; it starts at 1 rather than 0, is
     * compared with != in equals and is added unchanged into the hash.
     */
    private int flag = 1;

    /**
     * Leaves every field at its default, so callers fill the record through the setters; any field
     * they skip stays null, or 1 for flag.
     */
    public AdasCommonParamSettingOfBeijing() {
    }

    public String getId() {
        return this.id;
    }

    public Integer getRiskFunctionId() {
        return this.riskFunctionId;
    }

    public String getParameterId() {
        return this.parameterId;
    }

    public String getVehicleId() {
        return this.vehicleId;
    }

    public String getAlarmLevel() {
        return this.alarmLevel;
    }

    public String getAlarmVolume() {
        return this.alarmVolume;
    }

    public Integer getSpeech() {
        return this.speech;
    }

    public Integer getAlarmVideoDuration() {
        return this.alarmVideoDuration;
    }

    public String getVideoResolution() {
        return this.videoResolution;
    }

    public Integer getPhotographNumber() {
        return this.photographNumber;
    }

    public String getCameraResolution() {
        return this.cameraResolution;
    }

    public Integer getPhotographTime() {
        return this.photographTime;
    }

    public Integer getSpeedLimit() {
        return this.speedLimit;
    }

    public Integer getDurationThreshold() {
        return this.durationThreshold;
    }

    public Integer getProtocolType() {
        return this.protocolType;
    }

    public Integer getParamType() {
        return this.paramType;
    }

    public int getFlag() {
        return this.flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRiskFunctionId(Integer riskFunctionId) {
        this.riskFunctionId = riskFunctionId;
    }

    public void setParameterId(String parameterId) {
        this.parameterId = parameterId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public void setAlarmVolume(String alarmVolume) {
        this.alarmVolume = alarmVolume;
    }

    public void setSpeech(Integer speech) {
        this.speech = speech;
    }

    public void setAlarmVideoDuration(Integer alarmVideoDuration) {
        this.alarmVideoDuration = alarmVideoDuration;
    }

    public void setVideoResolution(String videoResolution) {
        this.videoResolution = videoResolution;
    }

    public void setPhotographNumber(Integer photographNumber) {
        this.photographNumber = photographNumber;
    }

    public void setCameraResolution(String cameraResolution) {
        this.cameraResolution = cameraResolution;
    }

    public void setPhotographTime(Integer photographTime) {
        this.photographTime = photographTime;
    }

    public void setSpeedLimit(Integer speedLimit) {
        this.speedLimit = speedLimit;
    }

    public void setDurationThreshold(Integer durationThreshold) {
        this.durationThreshold = durationThreshold;
    }

    public void setProtocolType(Integer protocolType) {
        this.protocolType = protocolType;
    }

    public void setParamType(Integer paramType) {
        this.paramType = paramType;
    }

    /**
     * Any int is accepted; no range is checked here.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference returns true before any field is read.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException.
        if (!(o instanceof AdasCommonParamSettingOfBeijing)) return false;
        final AdasCommonParamSettingOfBeijing other = (AdasCommonParamSettingOfBeijing) o;
        // Asking the other object's canEqual keeps equality symmetric: a subclass that overrides
        // canEqual to accept only its own type refuses here, even though the instanceof check
        // above let it through.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each field uses the same null-safe pattern: both null counts as equal, exactly one null
        // fails, otherwise the field's own equals decides; the first mismatch returns false and
        // later fields are not read.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$riskFunctionId = this.getRiskFunctionId();
        final Object other$riskFunctionId = other.getRiskFunctionId();
        if (this$riskFunctionId == null ? other$riskFunctionId != null : !this$riskFunctionId.equals(other$riskFunctionId))
            return false;
        final Object this$parameterId = this.getParameterId();
        final Object other$parameterId = other.getParameterId();
        if (this$parameterId == null ? other$parameterId != null : !this$parameterId.equals(other$parameterId))
            return false;
        final Object this$vehicleId = this.getVehicleId();
        final Object other$vehicleId = other.getVehicleId();
        if (this$vehicleId == null ? other$vehicleId != null : !this$vehicleId.equals(other$vehicleId)) return false;
        final Object this$alarmLevel = this.getAlarmLevel();
        final Object other$alarmLevel = other.getAlarmLevel();
        if (this$alarmLevel == null ? other$alarmLevel != null : !this$alarmLevel.equals(other$alarmLevel))
            return false;
        final Object this$alarmVolume = this.getAlarmVolume();
        final Object other$alarmVolume = other.getAlarmVolume();
        if (this$alarmVolume == null ? other$alarmVolume != null : !this$alarmVolume.equals(other$alarmVolume))
            return false;
        final Object this$speech = this.getSpeech();
        final Object other$speech = other.getSpeech();
        // Integer.equals compares values, so two separately boxed Integers holding 500 match even
        // where == on them could fail.
        if (this$speech == null ? other$speech != null : !this$speech.equals(other$speech)) return false;
        final Object this$alarmVideoDuration = this.getAlarmVideoDuration();
        final Object other$alarmVideoDuration = other.getAlarmVideoDuration();
        if (this$alarmVideoDuration == null ? other$alarmVideoDuration != null : !this$alarmVideoDuration.equals(other$alarmVideoDuration))
            return false;
        final Object this$videoResolution = this.getVideoResolution();
        final Object other$videoResolution = other.getVideoResolution();
        if (this$videoResolution == null ? other$videoResolution != null : !this$videoResolution.equals(other$videoResolution))
            return false;
        final Object this$photographNumber = this.getPhotographNumber();
        final Object other$photographNumber = other.getPhotographNumber();
        if (this$photographNumber == null ? other$photographNumber != null : !this$photographNumber.equals(other$photographNumber))
            return false;
        final Object this$cameraResolution = this.getCameraResolution();
        final Object other$cameraResolution = other.getCameraResolution();
        if (this$cameraResolution == null ? other$cameraResolution != null : !this$cameraResolution.equals(other$cameraResolution))
            return false;
        final Object this$photographTime = this.getPhotographTime();
        final Object other$photographTime = other.getPhotographTime();
        if (this$photographTime == null ? other$photographTime != null : !this$photographTime.equals(other$photographTime))
            return false;
        final Object this$speedLimit = this.getSpeedLimit();
        final Object other$speedLimit = other.getSpeedLimit();
        if (this$speedLimit == null ? other$speedLimit != null : !this$speedLimit.equals(other$speedLimit))
            return false;
        final Object this$durationThreshold = this.getDurationThreshold();
        final Object other$durationThreshold = other.getDurationThreshold();
        if (this$durationThreshold == null ? other$durationThreshold != null : !this$durationThreshold.equals(other$durationThreshold))
            return false;
        final Object this$protocolType = this.getProtocolType();
        final Object other$protocolType = other.getProtocolType();
        if (this$protocolType == null ? other$protocolType != null : !this$protocolType.equals(other$protocolType))
            return false;
        final Object this$paramType = this.getParamType();
        final Object other$paramType = other.getParamType();
        if (this$paramType == null ? other$paramType != null : !this$paramType.equals(other$paramType)) return false;
        // flag is primitive, so a plain != is enough and no null branch is needed.
        if (this.getFlag() != other.getFlag()) return false;
        return true;
    }

    /**
     * Returns true for this class and for any subclass that does not override it; equals calls it
     * on the other object, not on this one.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AdasCommonParamSettingOfBeijing;
    }

    @Override
    public int hashCode() {
        // Each field is folded into result with multiplier 59, in the same order equals compares
        // them, and a null field contributes 43 so nulls still shift the result.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // For a fresh instance with id null: result = 1 * 59 + 43 = 102; each further null field
        // repeats result * 59 + 43, and int overflow wraps silently.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $riskFunctionId = this.getRiskFunctionId();
        result = result * PRIME + ($riskFunctionId == null ? 43 : $riskFunctionId.hashCode());
        final Object $parameterId = this.getParameterId();
        result = result * PRIME + ($parameterId == null ? 43 : $parameterId.hashCode());
        final Object $vehicleId = this.getVehicleId();
        result = result * PRIME + ($vehicleId == null ? 43 : $vehicleId.hashCode());
        final Object $alarmLevel = this.getAlarmLevel();
        result = result * PRIME + ($alarmLevel == null ? 43 : $alarmLevel.hashCode());
        final Object $alarmVolume = this.getAlarmVolume();
        result = result * PRIME + ($alarmVolume == null ? 43 : $alarmVolume.hashCode());
        final Object $speech = this.getSpeech();
        result = result * PRIME + ($speech == null ? 43 : $speech.hashCode());
        final Object $alarmVideoDuration = this.getAlarmVideoDuration();
        result = result * PRIME + ($alarmVideoDuration == null ? 43 : $alarmVideoDuration.hashCode());
        final Object $videoResolution = this.getVideoResolution();
        result = result * PRIME + ($videoResolution == null ? 43 : $videoResolution.hashCode());
        final Object $photographNumber = this.getPhotographNumber();
        result = result * PRIME + ($photographNumber == null ? 43 : $photographNumber.hashCode());
        final Object $cameraResolution = this.getCameraResolution();
        result = result * PRIME + ($cameraResolution == null ? 43 : $cameraResolution.hashCode());
        final Object $photographTime = this.getPhotographTime();
        result = result * PRIME + ($photographTime == null ? 43 : $photographTime.hashCode());
        final Object $speedLimit = this.getSpeedLimit();
        result = result * PRIME + ($speedLimit == null ? 43 : $speedLimit.hashCode());
        final Object $durationThreshold = this.getDurationThreshold();
        result = result * PRIME + ($durationThreshold == null ? 43 : $durationThreshold.hashCode());
        final Object $protocolType = this.getProtocolType();
        result = result * PRIME + ($protocolType == null ? 43 : $protocolType.hashCode());
        final Object $paramType = this.getParamType();
        result = result * PRIME + ($paramType == null ? 43 : $paramType.hashCode());
        // flag contributes its raw value; with the default 1 the last step is result * 59 + 1.
        result = result * PRIME + this.getFlag();
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, because string concatenation converts a null
        // reference that way; flag always prints as a number.
        return "AdasCommonParamSettingOfBeijing(id=" + this.getId() + ", riskFunctionId=" + this.getRiskFunctionId() + ", parameterId=" + this.getParameterId() + ", vehicleId=" + this.getVehicleId() + ", alarmLevel=" + this.getAlarmLevel() + ", alarmVolume=" + this.getAlarmVolume() + ", speech=" + this.getSpeech() + ", alarmVideoDuration=" + this.getAlarmVideoDuration() + ", videoResolution=" + this.getVideoResolution() + ", photographNumber=" + this.getPhotographNumber() + ", cameraResolution=" + this.getCameraResolution() + ", photographTime=" + this.getPhotographTime() + ", speedLimit=" + this.getSpeedLimit() + ", durationThreshold=" + this.getDurationThreshold() + ", protocolType=" + this.getProtocolType() + ", paramType=" + this.getParamType() + ", flag=" + this.getFlag() + ")";
    }
}
