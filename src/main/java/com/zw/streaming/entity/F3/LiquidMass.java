/*
 * Extends BaseSensor with ten nullable values, four Integer and six Double, stored through plain
 * getters and setters with no validation or unit conversion. equals, hashCode and toString treat
 * an instance as a value. equals and hashCode walk the same ten fields, through the getters and in
 * the same order, so instances that compare equal always produce the same hash.
 */
package com.zw.streaming.entity.F3;

public class LiquidMass extends BaseSensor {

    /**
     * The four Integer fields compare by numeric value through Integer.equals.
     */
    private Integer len;
    private Integer important;
    private Integer AdHeight;
    private Integer oilTem;
    /**
     * The Double fields are boxed, so they may be null. Double.equals compares bit patterns, so
     * NaN matches NaN while 0.0 and -0.0 do not match, unlike the == operator.
     */
    private Double envTem;
    private Double add;
    private Double del;
    private Double capacity;
    private Double percentage;
    private Double height;

    public Integer getLen() {
        return len;
    }

    public Integer getImportant() {
        return important;
    }

    public Integer getAdHeight() {
        return AdHeight;
    }

    public Integer getOilTem() {
        return oilTem;
    }

    public Double getEnvTem() {
        return envTem;
    }

    public Double getAdd() {
        return add;
    }

    public Double getDel() {
        return del;
    }

    public Double getCapacity() {
        return capacity;
    }

    public Double getPercentage() {
        return percentage;
    }

    public Double getHeight() {
        return height;
    }

    public void setLen(Integer len) {
        this.len = len;
    }

    public void setImportant(Integer important) {
        this.important = important;
    }

    public void setAdHeight(Integer AdHeight) {
        this.AdHeight = AdHeight;
    }

    public void setOilTem(Integer oilTem) {
        this.oilTem = oilTem;
    }

    public void setEnvTem(Double envTem) {
        this.envTem = envTem;
    }

    public void setAdd(Double add) {
        this.add = add;
    }

    public void setDel(Double del) {
        this.del = del;
    }

    public void setCapacity(Double capacity) {
        this.capacity = capacity;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof rejects null and any unrelated type before the cast.
        if (!(o instanceof LiquidMass)) return false;
        final LiquidMass other = (LiquidMass) o;
        // The check runs on the other object, so a further subclass that narrows canEqual cannot
        // end up equal to a LiquidMass in one direction only.
        if (!other.canEqual((Object) this)) return false;
        final Object this$len = this.getLen();
        final Object other$len = other.getLen();
        if (this$len == null ? other$len != null : !this$len.equals(other$len)) return false;
        final Object this$important = this.getImportant();
        final Object other$important = other.getImportant();
        if (this$important == null ? other$important != null : !this$important.equals(other$important)) return false;
        final Object this$AdHeight = this.getAdHeight();
        final Object other$AdHeight = other.getAdHeight();
        if (this$AdHeight == null ? other$AdHeight != null : !this$AdHeight.equals(other$AdHeight)) return false;
        final Object this$oilTem = this.getOilTem();
        final Object other$oilTem = other.getOilTem();
        if (this$oilTem == null ? other$oilTem != null : !this$oilTem.equals(other$oilTem)) return false;
        final Object this$envTem = this.getEnvTem();
        final Object other$envTem = other.getEnvTem();
        // From here on the fields are Double: envTem 0.0 against -0.0 returns false at this line,
        // even though 0.0 == -0.0 is true.
        if (this$envTem == null ? other$envTem != null : !this$envTem.equals(other$envTem)) return false;
        final Object this$add = this.getAdd();
        final Object other$add = other.getAdd();
        if (this$add == null ? other$add != null : !this$add.equals(other$add)) return false;
        final Object this$del = this.getDel();
        final Object other$del = other.getDel();
        if (this$del == null ? other$del != null : !this$del.equals(other$del)) return false;
        final Object this$capacity = this.getCapacity();
        final Object other$capacity = other.getCapacity();
        if (this$capacity == null ? other$capacity != null : !this$capacity.equals(other$capacity)) return false;
        final Object this$percentage = this.getPercentage();
        final Object other$percentage = other.getPercentage();
        if (this$percentage == null ? other$percentage != null : !this$percentage.equals(other$percentage))
            return false;
        final Object this$height = this.getHeight();
        final Object other$height = other.getHeight();
        if (this$height == null ? other$height != null : !this$height.equals(other$height)) return false;
        // Reached only when all ten fields have matched.
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof LiquidMass;
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as equals order: result = result*59 + field hash, with 43 for null
        // and silent int overflow. For example, null len and null important give 1 → 102 → 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $len = this.getLen();
        result = result * PRIME + ($len == null ? 43 : $len.hashCode());
        final Object $important = this.getImportant();
        result = result * PRIME + ($important == null ? 43 : $important.hashCode());
        final Object $AdHeight = this.getAdHeight();
        result = result * PRIME + ($AdHeight == null ? 43 : $AdHeight.hashCode());
        final Object $oilTem = this.getOilTem();
        result = result * PRIME + ($oilTem == null ? 43 : $oilTem.hashCode());
        final Object $envTem = this.getEnvTem();
        // Double.hashCode derives from the bit pattern in the same way as Double.equals, so 0.0
        // and -0.0 hash differently while all NaN values hash alike.
        result = result * PRIME + ($envTem == null ? 43 : $envTem.hashCode());
        final Object $add = this.getAdd();
        result = result * PRIME + ($add == null ? 43 : $add.hashCode());
        final Object $del = this.getDel();
        result = result * PRIME + ($del == null ? 43 : $del.hashCode());
        final Object $capacity = this.getCapacity();
        result = result * PRIME + ($capacity == null ? 43 : $capacity.hashCode());
        final Object $percentage = this.getPercentage();
        result = result * PRIME + ($percentage == null ? 43 : $percentage.hashCode());
        final Object $height = this.getHeight();
        result = result * PRIME + ($height == null ? 43 : $height.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the ten fields in declaration order; null values appear as the word null.
        return "LiquidMass(len=" + this.getLen() + ", important=" + this.getImportant() + ", AdHeight=" + this.getAdHeight() + ", oilTem=" + this.getOilTem() + ", envTem=" + this.getEnvTem() + ", add=" + this.getAdd() + ", del=" + this.getDel() + ", capacity=" + this.getCapacity() + ", percentage=" + this.getPercentage() + ", height=" + this.getHeight() + ")";
    }
}
