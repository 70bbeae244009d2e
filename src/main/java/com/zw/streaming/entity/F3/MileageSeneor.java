/*
 * Extends BaseSensor with a nullable Integer len and two primitive doubles, mileage and speed,
 * exposed through plain accessors and compared by value in equals, hashCode and toString.
 */
package com.zw.streaming.entity.F3;

public class MileageSeneor extends BaseSensor {

    private Integer len;
    /**
     * Primitive, so it starts at 0.0 and can never be null, unlike len.
     */
    private double mileage;
    private double speed;

    public Integer getLen() {
        return len;
    }

    public double getMileage() {
        return mileage;
    }

    public double getSpeed() {
        return speed;
    }

    public void setLen(Integer len) {
        this.len = len;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MileageSeneor)) return false;
        final MileageSeneor other = (MileageSeneor) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$len = this.getLen();
        final Object other$len = other.getLen();
        if (this$len == null ? other$len != null : !this$len.equals(other$len)) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-based hashing below.
        if (Double.compare(this.getMileage(), other.getMileage()) != 0) return false;
        if (Double.compare(this.getSpeed(), other.getSpeed()) != 0) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof MileageSeneor;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $len = this.getLen();
        result = result * PRIME + ($len == null ? 43 : $len.hashCode());
        // Folds the 64-bit pattern into an int by XORing its two halves, the same value
        // Double.hashCode gives. With len null and both doubles 0.0, result goes 1*59+43 = 102,
        // then 102*59+0 = 6018, then 6018*59+0 = 355062.
        final long $mileage = Double.doubleToLongBits(this.getMileage());
        result = result * PRIME + (int) ($mileage >>> 32 ^ $mileage);
        final long $speed = Double.doubleToLongBits(this.getSpeed());
        result = result * PRIME + (int) ($speed >>> 32 ^ $speed);
        return result;
    }

    @Override
    public String toString() {
        return "MileageSeneor(len=" + this.getLen() + ", mileage=" + this.getMileage() + ", speed=" + this.getSpeed() + ")";
    }
}
