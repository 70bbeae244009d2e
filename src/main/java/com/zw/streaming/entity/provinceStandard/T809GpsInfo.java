/*
 * Wraps one VehicleGps position as a message body. Through MainModule it is a T809MsgBody, so it
 * can be used as MainVehicleInfo's payload type.
 */
package com.zw.streaming.entity.provinceStandard;

/**
 *	车辆的实时位置信息
 *
 */
public class T809GpsInfo extends MainModule {
    private VehicleGps gps;

    public VehicleGps getGps() {
        return gps;
    }

    public void setGps(VehicleGps gps) {
        this.gps = gps;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        // Equality rests on gps alone, since MainModule declares no fields to compare.
        if (!(o instanceof T809GpsInfo)) return false;
        final T809GpsInfo other = (T809GpsInfo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$gps = this.getGps();
        final Object other$gps = other.getGps();
        if (this$gps == null ? other$gps != null : !this$gps.equals(other$gps)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof T809GpsInfo;
    }

    /**
     * Hash is 59 plus the gps hash, or 59+43=102 when gps is null, which matches equals.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $gps = this.getGps();
        result = result * PRIME + ($gps == null ? 43 : $gps.hashCode());
        return result;
    }

    public String toString() {
        return "T809GpsInfo(gps=" + this.getGps() + ")";
    }
}
