/*
 * Carries three nullable Integer readings, duration, engineState and shakeRate, as a Serializable
 * value object whose equality, hashing and text form are all built from those three fields in that
 * order. Two instances are equal when each pair of fields is either both null or equal by
 * Integer.equals.
 */
package com.zw.streaming.entity.locationmsg;

import java.io.Serializable;

import lombok.Data;

@Data
public class WorkDayDataInfo implements Serializable {
    private Integer duration;
    private Integer engineState;
    private Integer shakeRate;

    public Integer getDuration() {
        return duration;
    }

    public Integer getEngineState() {
        return engineState;
    }

    public Integer getShakeRate() {
        return shakeRate;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEngineState(Integer engineState) {
        this.engineState = engineState;
    }

    public void setShakeRate(Integer shakeRate) {
        this.shakeRate = shakeRate;
    }

    /**
     * Checks identity, then type, then canEqual, then each field in order, and returns false at
     * the first pair where one side is null and the other is not, or the values differ.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof WorkDayDataInfo)) {
            return false;
        } else {
            WorkDayDataInfo other = (WorkDayDataInfo)o;
            // Calling canEqual on the other object lets a subclass that overrides it decline
            // equality, so the result stays symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$duration = this.getDuration();
                Object other$duration = other.getDuration();
                if (this$duration == null) {
                    if (other$duration != null) {
                        return false;
                    }
                } else if (!this$duration.equals(other$duration)) {
                    return false;
                }

                Object this$engineState = this.getEngineState();
                Object other$engineState = other.getEngineState();
                if (this$engineState == null) {
                    if (other$engineState != null) {
                        return false;
                    }
                } else if (!this$engineState.equals(other$engineState)) {
                    return false;
                }

                Object this$shakeRate = this.getShakeRate();
                Object other$shakeRate = other.getShakeRate();
                if (this$shakeRate == null) {
                    if (other$shakeRate != null) {
                        return false;
                    }
                } else if (!this$shakeRate.equals(other$shakeRate)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof WorkDayDataInfo;
    }

    /**
     * Folds the fields as result*59 plus the field hash, using 43 for null. With all three null:
     * 1*59+43=102, then 102*59+43=6061, then 6061*59+43=357642. An Integer hashes to its own
     * value, so duration=1 with the rest null gives 1*59+1=60, then 60*59+43=3583, then
     * 3583*59+43=211440.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $duration = this.getDuration();
        result = result * PRIME + ($duration == null ? 43 : $duration.hashCode());
        Object $engineState = this.getEngineState();
        result = result * PRIME + ($engineState == null ? 43 : $engineState.hashCode());
        Object $shakeRate = this.getShakeRate();
        result = result * PRIME + ($shakeRate == null ? 43 : $shakeRate.hashCode());
        return result;
    }

    /**
     * Fields print in declaration order, and a null field prints as "null".
     */
    public String toString() {
        return "WorkDayDataInfo(duration=" + this.getDuration() + ", engineState=" + this.getEngineState() + ", shakeRate=" + this.getShakeRate() + ")";
    }
}
