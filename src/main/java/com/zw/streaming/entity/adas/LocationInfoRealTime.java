/*
 * Holds a real-time position snapshot: brand, enterprise name, speed and speed limit as strings, a
 * timestamp, latitude and longitude, and a location text. All eight fields are nullable and set
 * independently. Equality, hashing and toString each use all eight in declaration order, and the
 * class is not Serializable.
 */
package com.zw.streaming.entity.adas;

/**
 * 实时的位置信息实体类
 */
public class LocationInfoRealTime {

    /**
     * 品牌
     */
    private String brand;
    /**
     * 企业名称
     */
    private String enterprise;
    /**
     * 车速
     */
    private String speed;
    /**
     * 当前的时间
     */
    private Long nowTime;
    /**
     * 纬度
     */
    private Double lat;
    /**
     * 经度
     */
    private Double lon;
    /**
     * 位置
     */
    private String location;
    /**
     * 最高限速
     */
    private String limitSpeed;

    public String getBrand() {
        return brand;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public String getSpeed() {
        return speed;
    }

    public Long getNowTime() {
        return nowTime;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getLocation() {
        return location;
    }

    public String getLimitSpeed() {
        return limitSpeed;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setNowTime(Long nowTime) {
        this.nowTime = nowTime;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLimitSpeed(String limitSpeed) {
        this.limitSpeed = limitSpeed;
    }

    /**
     * Checks brand, enterprise, speed, nowTime, lat, lon, location and limitSpeed in that order
     * and returns false at the first difference; two nulls match. The reverse canEqual call keeps
     * the check symmetric with subclasses that narrow canEqual.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LocationInfoRealTime)) return false;
        LocationInfoRealTime other = (LocationInfoRealTime) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$brand = getBrand();
        Object other$brand = other.getBrand();
        if (this$brand == null ? other$brand != null : !this$brand.equals(other$brand)) return false;
        Object this$enterprise = getEnterprise();
        Object other$enterprise = other.getEnterprise();
        if (this$enterprise == null ? other$enterprise != null : !this$enterprise.equals(other$enterprise))
            return false;
        // Speed is compared as text, so "60" and "60.0" are different values even though they
        // denote the same speed; the same holds for limitSpeed.
        Object this$speed = getSpeed();
        Object other$speed = other.getSpeed();
        if (this$speed == null ? other$speed != null : !this$speed.equals(other$speed)) return false;
        Object this$nowTime = getNowTime();
        Object other$nowTime = other.getNowTime();
        if (this$nowTime == null ? other$nowTime != null : !this$nowTime.equals(other$nowTime)) return false;
        // Coordinates use Double.equals, which compares bit patterns: 0.0 and -0.0 differ and NaN
        // equals NaN. A latitude that differs only in its last decimal places makes the snapshots
        // unequal.
        Object this$lat = getLat();
        Object other$lat = other.getLat();
        if (this$lat == null ? other$lat != null : !this$lat.equals(other$lat)) return false;
        Object this$lon = getLon();
        Object other$lon = other.getLon();
        if (this$lon == null ? other$lon != null : !this$lon.equals(other$lon)) return false;
        Object this$location = getLocation();
        Object other$location = other.getLocation();
        if (this$location == null ? other$location != null : !this$location.equals(other$location)) return false;
        Object this$limitSpeed = getLimitSpeed();
        Object other$limitSpeed = other.getLimitSpeed();
        return this$limitSpeed == null ? other$limitSpeed == null : this$limitSpeed.equals(other$limitSpeed);
    }

    protected boolean canEqual(Object other) {
        return other instanceof LocationInfoRealTime;
    }

    /**
     * Each round multiplies the running value by 59 and adds the next field's hash, over the same
     * fields equals uses, so equal snapshots hash alike. For example, with only speed set to "5"
     * (hash 53): 1*59+43=102, 102*59+43=6061, 6061*59+53=357652, then five more rounds of *59+43,
     * with int overflow wrapping silently.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $brand = getBrand();
        // A null field adds 43; with every field null the result is 1 followed by eight rounds of
        // result * PRIME + 43.
        result = result * PRIME + ($brand == null ? 43 : $brand.hashCode());
        Object $enterprise = getEnterprise();
        result = result * PRIME + ($enterprise == null ? 43 : $enterprise.hashCode());
        Object $speed = getSpeed();
        result = result * PRIME + ($speed == null ? 43 : $speed.hashCode());
        Object $nowTime = getNowTime();
        result = result * PRIME + ($nowTime == null ? 43 : $nowTime.hashCode());
        Object $lat = getLat();
        result = result * PRIME + ($lat == null ? 43 : $lat.hashCode());
        Object $lon = getLon();
        result = result * PRIME + ($lon == null ? 43 : $lon.hashCode());
        Object $location = getLocation();
        result = result * PRIME + ($location == null ? 43 : $location.hashCode());
        Object $limitSpeed = getLimitSpeed();
        result = result * PRIME + ($limitSpeed == null ? 43 : $limitSpeed.hashCode());
        return result;
    }

    /**
     * Concatenates every getter, so null fields print as the text null.
     */
    @Override
    public String toString() {
        return "LocationInfoRealTime(brand=" + getBrand() + ", enterprise=" + getEnterprise() + ", speed=" + getSpeed() + ", nowTime=" + getNowTime() + ", lat=" + getLat() + ", lon=" + getLon() + ", location=" + getLocation() + ", limitSpeed=" + getLimitSpeed() + ")";
    }
}
