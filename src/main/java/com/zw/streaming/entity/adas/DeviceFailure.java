/*
 * A serializable pair of a failure id and its time, with value-based equals and hashCode over both
 * fields.
 */
package com.zw.streaming.entity.adas;

import java.io.Serializable;

public class DeviceFailure implements Serializable {
    private Integer alarmId;//故障id
    /**
     * Kept as text, so equals compares the strings character by character: the same moment written
     * in two formats counts as two different failures.
     */
    private String alarmTime;

    public Integer getAlarmId() {
        return alarmId;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmId(Integer alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (!(o instanceof DeviceFailure)) { return false; }
        final DeviceFailure other = (DeviceFailure) o;
        if (!other.canEqual((Object) this)) { return false; }
        final Object this$alarmId = this.getAlarmId();
        final Object other$alarmId = other.getAlarmId();
        if (this$alarmId == null ? other$alarmId != null : !this$alarmId.equals(other$alarmId)) { return false; }
        final Object this$alarmTime = this.getAlarmTime();
        final Object other$alarmTime = other.getAlarmTime();
        if (this$alarmTime == null ? other$alarmTime != null : !this$alarmTime.equals(other$alarmTime)) { return false; }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DeviceFailure;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $alarmId = this.getAlarmId();
        // Worked case: with both fields null, the hash is (1*59+43)*59+43 = 102*59+43 = 6061.
        result = result * PRIME + ($alarmId == null ? 43 : $alarmId.hashCode());
        final Object $alarmTime = this.getAlarmTime();
        result = result * PRIME + ($alarmTime == null ? 43 : $alarmTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, which keeps this method from throwing on a partly
        // filled object.
        return "DeviceFailure(alarmId=" + this.getAlarmId() + ", alarmTime=" + this.getAlarmTime() + ")";
    }
}
