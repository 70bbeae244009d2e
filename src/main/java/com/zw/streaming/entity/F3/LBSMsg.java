/*
 * Holds one mutable record of seventeen nullable values: a time string and sixteen Integer
 * readings. Plain getters and setters give access to them, and equals, hashCode and toString treat
 * the record as a value. No setter checks or converts its argument, so whatever a caller passes,
 * including null, is stored as given. equals and hashCode both read every field through its getter
 * in the same order, so two records that match field by field always hash alike. That lets records
 * act as hash-map keys or set members, as long as no setter runs while they are stored there.
 */
package com.zw.streaming.entity.F3;

public class LBSMsg {
    /**
     * Kept as text, not as a parsed time, so equality and hashing compare the exact characters;
     * two strings that write the same instant in different formats count as different records.
     */
    private String time;
    /**
     * All sixteen readings from here on are boxed Integer, so each can hold null, which equals,
     * hashCode and toString all accept; a caller that unboxes one into an int gets a
     * NullPointerException when it is null.
     */
    private Integer MCC;
    private Integer MNC;
    private Integer LAC;
    private Integer CI;
    private Integer RSSI;
    private Integer channelNum;
    private Integer stationNum;
    private Integer c1;
    private Integer c2;
    private Integer power;
    private Integer minLevel;
    private Integer dbm;
    private Integer rxqfull;
    private Integer tch;
    private Integer ta;
    private Integer rxqsub;

    /**
     * Getters hand back the stored reference; Integer and String are immutable, so a caller cannot
     * change the record through a returned value.
     */
    public String getTime() {
        return this.time;
    }

    public Integer getMCC() {
        return this.MCC;
    }

    public Integer getMNC() {
        return this.MNC;
    }

    public Integer getLAC() {
        return this.LAC;
    }

    public Integer getCI() {
        return this.CI;
    }

    public Integer getRSSI() {
        return this.RSSI;
    }

    public Integer getChannelNum() {
        return this.channelNum;
    }

    public Integer getStationNum() {
        return this.stationNum;
    }

    public Integer getC1() {
        return this.c1;
    }

    public Integer getC2() {
        return this.c2;
    }

    public Integer getPower() {
        return this.power;
    }

    public Integer getMinLevel() {
        return this.minLevel;
    }

    public Integer getDbm() {
        return this.dbm;
    }

    public Integer getRxqfull() {
        return this.rxqfull;
    }

    public Integer getTch() {
        return this.tch;
    }

    public Integer getTa() {
        return this.ta;
    }

    public Integer getRxqsub() {
        return this.rxqsub;
    }

    /**
     * Setters store the argument exactly as given, with no range check and no rejection of null.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public void setMCC(Integer MCC) {
        this.MCC = MCC;
    }

    public void setMNC(Integer MNC) {
        this.MNC = MNC;
    }

    public void setLAC(Integer LAC) {
        this.LAC = LAC;
    }

    public void setCI(Integer CI) {
        this.CI = CI;
    }

    public void setRSSI(Integer RSSI) {
        this.RSSI = RSSI;
    }

    public void setChannelNum(Integer channelNum) {
        this.channelNum = channelNum;
    }

    public void setStationNum(Integer stationNum) {
        this.stationNum = stationNum;
    }

    public void setC1(Integer c1) {
        this.c1 = c1;
    }

    public void setC2(Integer c2) {
        this.c2 = c2;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public void setMinLevel(Integer minLevel) {
        this.minLevel = minLevel;
    }

    public void setDbm(Integer dbm) {
        this.dbm = dbm;
    }

    public void setRxqfull(Integer rxqfull) {
        this.rxqfull = rxqfull;
    }

    public void setTch(Integer tch) {
        this.tch = tch;
    }

    public void setTa(Integer ta) {
        this.ta = ta;
    }

    public void setRxqsub(Integer rxqsub) {
        this.rxqsub = rxqsub;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut: a record always equals itself without any field comparison.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false before the cast.
        if (!(o instanceof LBSMsg)) return false;
        final LBSMsg other = (LBSMsg) o;
        // The other object is asked whether it accepts this one, so a subclass that narrows
        // canEqual refuses equality from both sides and equals stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$time = this.getTime();
        final Object other$time = other.getTime();
        // Every field uses this null-safe test: two nulls match, and null against a value does
        // not; otherwise equals decides. Integer and String equals compare values, not references,
        // so two separately boxed 1000s still match.
        if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;
        final Object this$MCC = this.getMCC();
        final Object other$MCC = other.getMCC();
        if (this$MCC == null ? other$MCC != null : !this$MCC.equals(other$MCC)) return false;
        final Object this$MNC = this.getMNC();
        final Object other$MNC = other.getMNC();
        if (this$MNC == null ? other$MNC != null : !this$MNC.equals(other$MNC)) return false;
        final Object this$LAC = this.getLAC();
        final Object other$LAC = other.getLAC();
        if (this$LAC == null ? other$LAC != null : !this$LAC.equals(other$LAC)) return false;
        final Object this$CI = this.getCI();
        final Object other$CI = other.getCI();
        if (this$CI == null ? other$CI != null : !this$CI.equals(other$CI)) return false;
        final Object this$RSSI = this.getRSSI();
        final Object other$RSSI = other.getRSSI();
        if (this$RSSI == null ? other$RSSI != null : !this$RSSI.equals(other$RSSI)) return false;
        final Object this$channelNum = this.getChannelNum();
        final Object other$channelNum = other.getChannelNum();
        if (this$channelNum == null ? other$channelNum != null : !this$channelNum.equals(other$channelNum))
            return false;
        final Object this$stationNum = this.getStationNum();
        final Object other$stationNum = other.getStationNum();
        if (this$stationNum == null ? other$stationNum != null : !this$stationNum.equals(other$stationNum))
            return false;
        final Object this$c1 = this.getC1();
        final Object other$c1 = other.getC1();
        if (this$c1 == null ? other$c1 != null : !this$c1.equals(other$c1)) return false;
        final Object this$c2 = this.getC2();
        final Object other$c2 = other.getC2();
        if (this$c2 == null ? other$c2 != null : !this$c2.equals(other$c2)) return false;
        final Object this$power = this.getPower();
        final Object other$power = other.getPower();
        if (this$power == null ? other$power != null : !this$power.equals(other$power)) return false;
        final Object this$minLevel = this.getMinLevel();
        final Object other$minLevel = other.getMinLevel();
        if (this$minLevel == null ? other$minLevel != null : !this$minLevel.equals(other$minLevel)) return false;
        final Object this$dbm = this.getDbm();
        final Object other$dbm = other.getDbm();
        if (this$dbm == null ? other$dbm != null : !this$dbm.equals(other$dbm)) return false;
        final Object this$rxqfull = this.getRxqfull();
        final Object other$rxqfull = other.getRxqfull();
        if (this$rxqfull == null ? other$rxqfull != null : !this$rxqfull.equals(other$rxqfull)) return false;
        final Object this$tch = this.getTch();
        final Object other$tch = other.getTch();
        if (this$tch == null ? other$tch != null : !this$tch.equals(other$tch)) return false;
        final Object this$ta = this.getTa();
        final Object other$ta = other.getTa();
        if (this$ta == null ? other$ta != null : !this$ta.equals(other$ta)) return false;
        final Object this$rxqsub = this.getRxqsub();
        final Object other$rxqsub = other.getRxqsub();
        if (this$rxqsub == null ? other$rxqsub != null : !this$rxqsub.equals(other$rxqsub)) return false;
        // Reached only when all seventeen fields have matched.
        return true;
    }

    /**
     * Not final, so a subclass can override it to accept only its own type; such a subclass then
     * stops equaling plain LBSMsg instances, because equals consults this method on the other
     * object.
     */
    protected boolean canEqual(Object other) {
        return other instanceof LBSMsg;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result*59 plus that field's hash, with 43 used for null, in
        // the same order as equals. For example, a null time and then a null MCC give 1*59+43 =
        // 102, then 102*59+43 = 6061. int overflow wraps silently, which only changes the hash
        // value.
        final int PRIME = 59;
        int result = 1;
        final Object $time = this.getTime();
        result = result * PRIME + ($time == null ? 43 : $time.hashCode());
        final Object $MCC = this.getMCC();
        result = result * PRIME + ($MCC == null ? 43 : $MCC.hashCode());
        final Object $MNC = this.getMNC();
        result = result * PRIME + ($MNC == null ? 43 : $MNC.hashCode());
        final Object $LAC = this.getLAC();
        result = result * PRIME + ($LAC == null ? 43 : $LAC.hashCode());
        final Object $CI = this.getCI();
        result = result * PRIME + ($CI == null ? 43 : $CI.hashCode());
        final Object $RSSI = this.getRSSI();
        result = result * PRIME + ($RSSI == null ? 43 : $RSSI.hashCode());
        final Object $channelNum = this.getChannelNum();
        result = result * PRIME + ($channelNum == null ? 43 : $channelNum.hashCode());
        final Object $stationNum = this.getStationNum();
        result = result * PRIME + ($stationNum == null ? 43 : $stationNum.hashCode());
        final Object $c1 = this.getC1();
        result = result * PRIME + ($c1 == null ? 43 : $c1.hashCode());
        final Object $c2 = this.getC2();
        result = result * PRIME + ($c2 == null ? 43 : $c2.hashCode());
        final Object $power = this.getPower();
        result = result * PRIME + ($power == null ? 43 : $power.hashCode());
        final Object $minLevel = this.getMinLevel();
        result = result * PRIME + ($minLevel == null ? 43 : $minLevel.hashCode());
        final Object $dbm = this.getDbm();
        result = result * PRIME + ($dbm == null ? 43 : $dbm.hashCode());
        final Object $rxqfull = this.getRxqfull();
        result = result * PRIME + ($rxqfull == null ? 43 : $rxqfull.hashCode());
        final Object $tch = this.getTch();
        result = result * PRIME + ($tch == null ? 43 : $tch.hashCode());
        final Object $ta = this.getTa();
        result = result * PRIME + ($ta == null ? 43 : $ta.hashCode());
        final Object $rxqsub = this.getRxqsub();
        result = result * PRIME + ($rxqsub == null ? 43 : $rxqsub.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; null fields print as the word null, and values
        // are neither quoted nor formatted.
        return "LBSMsg(time=" + this.getTime() + ", MCC=" + this.getMCC() + ", MNC=" + this.getMNC() + ", LAC=" + this.getLAC() + ", CI=" + this.getCI() + ", RSSI=" + this.getRSSI() + ", channelNum=" + this.getChannelNum() + ", stationNum=" + this.getStationNum() + ", c1=" + this.getC1() + ", c2=" + this.getC2() + ", power=" + this.getPower() + ", minLevel=" + this.getMinLevel() + ", dbm=" + this.getDbm() + ", rxqfull=" + this.getRxqfull() + ", tch=" + this.getTch() + ", ta=" + this.getTa() + ", rxqsub=" + this.getRxqsub() + ")";
    }
}
