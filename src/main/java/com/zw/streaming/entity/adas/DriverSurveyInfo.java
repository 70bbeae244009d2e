/*
 * Extends the ADAS base info with a single nullable fatigue level. Its equality, hash and text
 * form are derived from that level alone, so instances whose inherited fields differ still compare
 * equal when their levels match.
 */
package com.zw.streaming.entity.adas;

public class DriverSurveyInfo extends AdasBaseInfo{
    //疲劳等级
    private Integer fatigueLevel;

    public Integer getFatigueLevel() {
        return fatigueLevel;
    }

    public void setFatigueLevel(Integer fatigueLevel) {
        this.fatigueLevel = fatigueLevel;
    }
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DriverSurveyInfo)) return false;
        final DriverSurveyInfo other = (DriverSurveyInfo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$fatigueLevel = this.getFatigueLevel();
        final Object other$fatigueLevel = other.getFatigueLevel();
        if (this$fatigueLevel == null ? other$fatigueLevel != null : !this$fatigueLevel.equals(other$fatigueLevel))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DriverSurveyInfo;
    }

    /**
     * Starts at 1, then takes 1*59 plus the level's hash, or 43 when null: level 2 hashes to 61
     * and a null level to 102.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $fatigueLevel = this.getFatigueLevel();
        result = result * PRIME + ($fatigueLevel == null ? 43 : $fatigueLevel.hashCode());
        return result;
    }

    public String toString() {
        return "DriverSurveyInfo(fatigueLevel=" + this.getFatigueLevel() + ")";
    }
}
