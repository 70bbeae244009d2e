/*
 * A mutable settings record for one vehicle: eight nullable Integer fields in P/T pairs, two
 * resolution strings, volume, sensitivity, and creation metadata. The constructor fills in the
 * creation metadata, and callers fill in everything else through setters, none of which checks
 * ranges. equals, hashCode and toString all read the sixteen fields through their getters, in
 * declaration order. Because id and createDataTime are included, two freshly built forms with the
 * same settings are never equal unless one's id and time are copied onto the other.
 */
package com.zw.streaming.entity.adas;

import java.sql.Date;
import java.util.UUID;

/**
 * Every field, id included, can be overwritten or set to null through its setter, so a constructed
 * form only carries defaults until the caller changes them.
 */
public class BaseForm{
    /**
     * Starts as a random UUID string from the constructor. It takes part in equals and hashCode,
     * so changing it changes the object's identity in sets and maps.
     */
    private String id;
    private String vehicleId;
    /**
     * These eight boxed fields default to null. The code never compares P against T or checks any
     * bound, so any int or null is kept as given.
     */
    private Integer fatigueP;
    private Integer fatigueT;
    private Integer distractP;
    private Integer distractT;
    private Integer collisionP;
    private Integer collisionT;
    private Integer abnormalP;
    private Integer abnormalT;
    private String videoResolution;
    private String cameraResolution;
    private Integer alarmVolume;
    private Integer sensitivity;
    /**
     * A java.sql.Date still holds full milliseconds: equals and hashCode compare those
     * milliseconds, while its toString prints only the yyyy-mm-dd part.
     */
    private Date createDataTime;
    private String createDataUsername;

    public BaseForm() {
        // A random UUID renders as a 36-character string, so each new instance gets its own id
        // without any shared counter.
        this.id = UUID.randomUUID().toString();
        // The wall-clock millisecond value is wrapped in an SQL date, so the time of day stays
        // inside the value even though only the date shows when printed.
        this.createDataTime = new Date(new java.util.Date().getTime());
        this.createDataUsername = "autoCreate"; // 自动生成,无用户
    }

    public String getId() {
        return id;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public Integer getFatigueP() {
        return fatigueP;
    }

    public Integer getFatigueT() {
        return fatigueT;
    }

    public Integer getDistractP() {
        return distractP;
    }

    public Integer getDistractT() {
        return distractT;
    }

    public Integer getCollisionP() {
        return collisionP;
    }

    public Integer getCollisionT() {
        return collisionT;
    }

    public Integer getAbnormalP() {
        return abnormalP;
    }

    public Integer getAbnormalT() {
        return abnormalT;
    }

    public String getVideoResolution() {
        return videoResolution;
    }

    public String getCameraResolution() {
        return cameraResolution;
    }

    public Integer getAlarmVolume() {
        return alarmVolume;
    }

    public Integer getSensitivity() {
        return sensitivity;
    }

    public Date getCreateDataTime() {
        return createDataTime;
    }

    public String getCreateDataUsername() {
        return createDataUsername;
    }

    /**
     * Calling this on a form already stored in a HashSet or used as a HashMap key moves its hash
     * bucket. Remove it, set the id, and then put it back.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setFatigueP(Integer fatigueP) {
        this.fatigueP = fatigueP;
    }

    public void setFatigueT(Integer fatigueT) {
        this.fatigueT = fatigueT;
    }

    public void setDistractP(Integer distractP) {
        this.distractP = distractP;
    }

    public void setDistractT(Integer distractT) {
        this.distractT = distractT;
    }

    public void setCollisionP(Integer collisionP) {
        this.collisionP = collisionP;
    }

    public void setCollisionT(Integer collisionT) {
        this.collisionT = collisionT;
    }

    public void setAbnormalP(Integer abnormalP) {
        this.abnormalP = abnormalP;
    }

    public void setAbnormalT(Integer abnormalT) {
        this.abnormalT = abnormalT;
    }

    public void setVideoResolution(String videoResolution) {
        this.videoResolution = videoResolution;
    }

    public void setCameraResolution(String cameraResolution) {
        this.cameraResolution = cameraResolution;
    }

    public void setAlarmVolume(Integer alarmVolume) {
        this.alarmVolume = alarmVolume;
    }

    public void setSensitivity(Integer sensitivity) {
        this.sensitivity = sensitivity;
    }

    /**
     * The caller's Date object is stored itself, not a copy, so a later setTime on that object
     * also changes this form and its hash.
     */
    public void setCreateDataTime(Date createDataTime) {
        this.createDataTime = createDataTime;
    }

    public void setCreateDataUsername(String createDataUsername) {
        this.createDataUsername = createDataUsername;
    }

    /**
     * Compares field by field in declaration order and stops at the first difference. A null field
     * matches only null. Going through the getters means a subclass that overrides a getter also
     * changes equality.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (!(o instanceof BaseForm)) { return false; }
        final BaseForm other = (BaseForm) o;
        // Asking the other side's canEqual keeps equality symmetric: a subclass that overrides
        // canEqual to reject plain BaseForm instances makes both directions return false.
        if (!other.canEqual((Object) this)) { return false; }
        final Object this$id = getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) { return false; }
        final Object this$vehicleId = getVehicleId();
        final Object other$vehicleId = other.getVehicleId();
        if (this$vehicleId == null ? other$vehicleId != null : !this$vehicleId.equals(other$vehicleId)) { return false; }
        final Object this$fatigueP = getFatigueP();
        final Object other$fatigueP = other.getFatigueP();
        if (this$fatigueP == null ? other$fatigueP != null : !this$fatigueP.equals(other$fatigueP)) { return false; }
        final Object this$fatigueT = getFatigueT();
        final Object other$fatigueT = other.getFatigueT();
        if (this$fatigueT == null ? other$fatigueT != null : !this$fatigueT.equals(other$fatigueT)) { return false; }
        final Object this$distractP = getDistractP();
        final Object other$distractP = other.getDistractP();
        if (this$distractP == null ? other$distractP != null : !this$distractP.equals(other$distractP)) { return false; }
        final Object this$distractT = getDistractT();
        final Object other$distractT = other.getDistractT();
        if (this$distractT == null ? other$distractT != null : !this$distractT.equals(other$distractT)) { return false; }
        final Object this$collisionP = getCollisionP();
        final Object other$collisionP = other.getCollisionP();
        if (this$collisionP == null ? other$collisionP != null : !this$collisionP.equals(other$collisionP)) { return false; }
        final Object this$collisionT = getCollisionT();
        final Object other$collisionT = other.getCollisionT();
        if (this$collisionT == null ? other$collisionT != null : !this$collisionT.equals(other$collisionT)) { return false; }
        final Object this$abnormalP = getAbnormalP();
        final Object other$abnormalP = other.getAbnormalP();
        if (this$abnormalP == null ? other$abnormalP != null : !this$abnormalP.equals(other$abnormalP)) { return false; }
        final Object this$abnormalT = getAbnormalT();
        final Object other$abnormalT = other.getAbnormalT();
        if (this$abnormalT == null ? other$abnormalT != null : !this$abnormalT.equals(other$abnormalT)) { return false; }
        final Object this$videoResolution = getVideoResolution();
        final Object other$videoResolution = other.getVideoResolution();
        if (this$videoResolution == null ? other$videoResolution != null : !this$videoResolution.equals(other$videoResolution)) { return false; }
        final Object this$cameraResolution = getCameraResolution();
        final Object other$cameraResolution = other.getCameraResolution();
        if (this$cameraResolution == null ? other$cameraResolution != null : !this$cameraResolution.equals(other$cameraResolution)) { return false; }
        final Object this$alarmVolume = getAlarmVolume();
        final Object other$alarmVolume = other.getAlarmVolume();
        if (this$alarmVolume == null ? other$alarmVolume != null : !this$alarmVolume.equals(other$alarmVolume)) { return false; }
        final Object this$sensitivity = getSensitivity();
        final Object other$sensitivity = other.getSensitivity();
        if (this$sensitivity == null ? other$sensitivity != null : !this$sensitivity.equals(other$sensitivity)) { return false; }
        final Object this$createDataTime = getCreateDataTime();
        final Object other$createDataTime = other.getCreateDataTime();
        // Two forms made a few milliseconds apart differ here even when both print the same day.
        if (this$createDataTime == null ? other$createDataTime != null : !this$createDataTime.equals(other$createDataTime)) { return false; }
        final Object this$createDataUsername = getCreateDataUsername();
        final Object other$createDataUsername = other.getCreateDataUsername();
        if (this$createDataUsername == null ? other$createDataUsername != null : !this$createDataUsername.equals(other$createDataUsername)) { return false; }
        return true;
    }

    /**
     * Override this in a subclass that adds fields, so that a subclass instance never equals a
     * base instance that lacks those fields.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BaseForm;
    }

    @Override
    public int hashCode() {
        // Worked start: with every field null, each step gives result*59+43. The first step gives
        // 1*59+43 = 102 and the second 102*59+43 = 6061. Larger values wrap silently in int
        // arithmetic.
        final int PRIME = 59;
        int result = 1;
        final Object $id = getId();
        // A null field adds the constant 43 rather than throwing, matching equals, where two nulls
        // count as equal.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $vehicleId = getVehicleId();
        result = result * PRIME + ($vehicleId == null ? 43 : $vehicleId.hashCode());
        final Object $fatigueP = getFatigueP();
        result = result * PRIME + ($fatigueP == null ? 43 : $fatigueP.hashCode());
        final Object $fatigueT = getFatigueT();
        result = result * PRIME + ($fatigueT == null ? 43 : $fatigueT.hashCode());
        final Object $distractP = getDistractP();
        result = result * PRIME + ($distractP == null ? 43 : $distractP.hashCode());
        final Object $distractT = getDistractT();
        result = result * PRIME + ($distractT == null ? 43 : $distractT.hashCode());
        final Object $collisionP = getCollisionP();
        result = result * PRIME + ($collisionP == null ? 43 : $collisionP.hashCode());
        final Object $collisionT = getCollisionT();
        result = result * PRIME + ($collisionT == null ? 43 : $collisionT.hashCode());
        final Object $abnormalP = getAbnormalP();
        result = result * PRIME + ($abnormalP == null ? 43 : $abnormalP.hashCode());
        final Object $abnormalT = getAbnormalT();
        result = result * PRIME + ($abnormalT == null ? 43 : $abnormalT.hashCode());
        final Object $videoResolution = getVideoResolution();
        result = result * PRIME + ($videoResolution == null ? 43 : $videoResolution.hashCode());
        final Object $cameraResolution = getCameraResolution();
        result = result * PRIME + ($cameraResolution == null ? 43 : $cameraResolution.hashCode());
        final Object $alarmVolume = getAlarmVolume();
        result = result * PRIME + ($alarmVolume == null ? 43 : $alarmVolume.hashCode());
        final Object $sensitivity = getSensitivity();
        result = result * PRIME + ($sensitivity == null ? 43 : $sensitivity.hashCode());
        final Object $createDataTime = getCreateDataTime();
        result = result * PRIME + ($createDataTime == null ? 43 : $createDataTime.hashCode());
        final Object $createDataUsername = getCreateDataUsername();
        result = result * PRIME + ($createDataUsername == null ? 43 : $createDataUsername.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Nested values print via their own toString. A null field prints as the word null, and
        // createDataTime shows only its date part.
        return "BaseForm(id=" + this.getId() + ", vehicleId=" + this.getVehicleId() + ", fatigueP=" + this.getFatigueP() + ", fatigueT=" + this.getFatigueT() + ", distractP=" + this.getDistractP() + ", distractT=" + this.getDistractT() + ", collisionP=" + this.getCollisionP() + ", collisionT=" + this.getCollisionT() + ", abnormalP=" + this.getAbnormalP() + ", abnormalT=" + this.getAbnormalT() + ", videoResolution=" + this.getVideoResolution() + ", cameraResolution=" + this.getCameraResolution() + ", alarmVolume=" + this.getAlarmVolume() + ", sensitivity=" + this.getSensitivity() + ", createDataTime=" + this.getCreateDataTime() + ", createDataUsername=" + this.getCreateDataUsername() + ")";
    }

}
