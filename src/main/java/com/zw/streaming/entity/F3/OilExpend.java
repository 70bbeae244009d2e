/*
 * Extends BaseSensor with a nullable Integer len and four String values, held through plain
 * getters and setters and compared by value in equals, hashCode and toString. The String values
 * are stored as text and never parsed, so nothing here checks that they hold numbers.
 */
package com.zw.streaming.entity.F3;

public class OilExpend extends BaseSensor {
    private Integer len;
    /**
     * Stored as text, so equality is textual: "1.0" and "1.00" compare unequal and hash
     * differently, even if they denote the same amount.
     */
    private String allExpend;
    private String oilTem;
    private String momentExpend;
    private String deltaTime;

    public Integer getLen() {
        return len;
    }

    public String getAllExpend() {
        return allExpend;
    }

    public String getOilTem() {
        return oilTem;
    }

    public String getMomentExpend() {
        return momentExpend;
    }

    public String getDeltaTime() {
        return deltaTime;
    }

    public void setLen(Integer len) {
        this.len = len;
    }

    public void setAllExpend(String allExpend) {
        this.allExpend = allExpend;
    }

    public void setOilTem(String oilTem) {
        this.oilTem = oilTem;
    }

    public void setMomentExpend(String momentExpend) {
        this.momentExpend = momentExpend;
    }

    public void setDeltaTime(String deltaTime) {
        this.deltaTime = deltaTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OilExpend)) return false;
        final OilExpend other = (OilExpend) o;
        // The check runs on the other object, so a subclass that narrows canEqual keeps equals
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$len = this.getLen();
        final Object other$len = other.getLen();
        if (this$len == null ? other$len != null : !this$len.equals(other$len)) return false;
        final Object this$allExpend = this.getAllExpend();
        final Object other$allExpend = other.getAllExpend();
        // String.equals is case- and whitespace-sensitive, so a trailing space alone makes two
        // otherwise identical records unequal.
        if (this$allExpend == null ? other$allExpend != null : !this$allExpend.equals(other$allExpend)) return false;
        final Object this$oilTem = this.getOilTem();
        final Object other$oilTem = other.getOilTem();
        if (this$oilTem == null ? other$oilTem != null : !this$oilTem.equals(other$oilTem)) return false;
        final Object this$momentExpend = this.getMomentExpend();
        final Object other$momentExpend = other.getMomentExpend();
        if (this$momentExpend == null ? other$momentExpend != null : !this$momentExpend.equals(other$momentExpend))
            return false;
        final Object this$deltaTime = this.getDeltaTime();
        final Object other$deltaTime = other.getDeltaTime();
        if (this$deltaTime == null ? other$deltaTime != null : !this$deltaTime.equals(other$deltaTime)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        // Accepts OilExpend and any subclass of it, and overrides a canEqual declared in a
        // supertype, as @Override requires.
        return other instanceof OilExpend;
    }

    @Override
    public int hashCode() {
        // Follows the field order of equals, with result*59 plus field hash and 43 for null. For
        // example, len 1 with a null allExpend gives 1*59+1 = 60, then 60*59+43 = 3583.
        final int PRIME = 59;
        int result = 1;
        final Object $len = this.getLen();
        result = result * PRIME + ($len == null ? 43 : $len.hashCode());
        final Object $allExpend = this.getAllExpend();
        result = result * PRIME + ($allExpend == null ? 43 : $allExpend.hashCode());
        final Object $oilTem = this.getOilTem();
        result = result * PRIME + ($oilTem == null ? 43 : $oilTem.hashCode());
        final Object $momentExpend = this.getMomentExpend();
        result = result * PRIME + ($momentExpend == null ? 43 : $momentExpend.hashCode());
        final Object $deltaTime = this.getDeltaTime();
        result = result * PRIME + ($deltaTime == null ? 43 : $deltaTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // String fields print without quotes, so a value containing a comma or parenthesis makes
        // this output ambiguous to split back into fields.
        return "OilExpend(len=" + this.getLen() + ", allExpend=" + this.getAllExpend() + ", oilTem=" + this.getOilTem() + ", momentExpend=" + this.getMomentExpend() + ", deltaTime=" + this.getDeltaTime() + ")";
    }
}
