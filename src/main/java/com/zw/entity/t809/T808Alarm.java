/*
 * Keeps an alarm status as one Integer flag per bit, set one by one and packed by getAlarm into a
 * single unsigned 32-bit value held in a long. Callers set flags (each starts at 0) and then read
 * the combined word; no field feeds bits 15, 16 or 17. equals, hashCode and toString cover all 29
 * flags in the same order, always reading them through the getters. canEqual lets a subclass opt
 * out of equality with this class.
 */
package com.zw.entity.t809;

import java.io.Serializable;

public class T808Alarm implements Serializable {
    /**
     * Pinned to 1 so the serialization identity does not come from a computed default, which would
     * change whenever the class's members change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Packs the alarm flags into an unsigned 32-bit alarm word, each flag at the bit of its index.
     */
    public Long getAlarm(){
        // With 0/1 flags the terms up to alarm30 cannot overflow, because their largest sum stays
        // below 2^31. They are summed in int arithmetic, and the expression becomes long only when
        // the last, long-typed term is added. For flag 1, alarm31 << 31 yields the negative int
        // Integer.MIN_VALUE, and the 0xffffffffL mask turns it into 2147483648 rather than a
        // sign-extended negative long. Flags are added, not ORed, so each must be 0 or 1: alarm1 =
        // 2 adds 4 and lands on bit 2. A null flag throws NullPointerException on unboxing.
        long alarm = alarm0 + (alarm1 << 1) + (alarm2 << 2) + (alarm3 << 3)+(alarm4 << 4)
                + (alarm5 << 5) + (alarm6 << 6) + + (alarm7 << 7) + (alarm8 << 8) + (alarm9 << 9)
                + (alarm10 << 10) + (alarm11 << 11) + (alarm12 << 12) + (alarm13 << 13)+ (alarm14 << 14)
                + (alarm18 << 18) + (alarm19 << 19) + (alarm20 << 20) + (alarm21 << 21)
                + (alarm22 << 22) + (alarm23 << 23) + (alarm24 << 24) + (alarm25 << 25)
                + (alarm26 << 26) + (alarm27 << 27) + (alarm28 << 28)+ (alarm29 << 29)+ (alarm30<< 30)+ ((alarm31<< 31) & 0xffffffffL);
        // Example: alarm0 = 1, alarm2 = 1 and alarm31 = 1, with all others 0, give 1 + 4 +
        // 2147483648 = 2147483653 (0x80000005), a value that stays positive because of the mask.
        return alarm;
    }
    /**
     * Every flag defaults to 0, so a new instance packs to 0 and is equal to any other new
     * instance.
     */
    private Integer alarm0=0;
    private Integer alarm1=0;
    private Integer alarm2=0;
    private Integer alarm3=0;
    private Integer alarm4=0;
    private Integer alarm5=0;
    private Integer alarm6=0;
    private Integer alarm7=0;
    private Integer alarm8=0;
    private Integer alarm9=0;
    private Integer alarm10=0;
    private Integer alarm11=0;
    private Integer alarm12=0;
    private Integer alarm13=0;
    private Integer alarm14=0;
    /**
     * Indices jump from 14 to 18. Packing, equals, hashCode and toString all skip 15 to 17 in the
     * same way, so adding a flag there means touching all four.
     */
    private Integer alarm18=0;
    private Integer alarm19=0;
    private Integer alarm20=0;
    private Integer alarm21=0;
    private Integer alarm22=0;
    private Integer alarm23=0;
    private Integer alarm24=0;
    private Integer alarm25=0;
    private Integer alarm26=0;
    private Integer alarm27=0;
    private Integer alarm28=0;
    private Integer alarm29=0;
    private Integer alarm30=0;
    /**
     * Bit 31 is the only flag whose shift reaches the int sign bit, which is why its term alone is
     * masked in getAlarm.
     */
    private Integer alarm31=0;


    /**
     * Getters return the boxed value, which is null if a setter stored null. equals, hashCode and
     * toString read the flags through these getters rather than the fields, so a subclass that
     * overrides a getter changes what those methods see.
     */
    public Integer getAlarm0() {
        return this.alarm0;
    }

    public Integer getAlarm1() {
        return this.alarm1;
    }

    public Integer getAlarm2() {
        return this.alarm2;
    }

    public Integer getAlarm3() {
        return this.alarm3;
    }

    public Integer getAlarm4() {
        return this.alarm4;
    }

    public Integer getAlarm5() {
        return this.alarm5;
    }

    public Integer getAlarm6() {
        return this.alarm6;
    }

    public Integer getAlarm7() {
        return this.alarm7;
    }

    public Integer getAlarm8() {
        return this.alarm8;
    }

    public Integer getAlarm9() {
        return this.alarm9;
    }

    public Integer getAlarm10() {
        return this.alarm10;
    }

    public Integer getAlarm11() {
        return this.alarm11;
    }

    public Integer getAlarm12() {
        return this.alarm12;
    }

    public Integer getAlarm13() {
        return this.alarm13;
    }

    public Integer getAlarm14() {
        return this.alarm14;
    }

    public Integer getAlarm18() {
        return this.alarm18;
    }

    public Integer getAlarm19() {
        return this.alarm19;
    }

    public Integer getAlarm20() {
        return this.alarm20;
    }

    public Integer getAlarm21() {
        return this.alarm21;
    }

    public Integer getAlarm22() {
        return this.alarm22;
    }

    public Integer getAlarm23() {
        return this.alarm23;
    }

    public Integer getAlarm24() {
        return this.alarm24;
    }

    public Integer getAlarm25() {
        return this.alarm25;
    }

    public Integer getAlarm26() {
        return this.alarm26;
    }

    public Integer getAlarm27() {
        return this.alarm27;
    }

    public Integer getAlarm28() {
        return this.alarm28;
    }

    public Integer getAlarm29() {
        return this.alarm29;
    }

    public Integer getAlarm30() {
        return this.alarm30;
    }

    public Integer getAlarm31() {
        return this.alarm31;
    }

    /**
     * Setters store the value as given, with no check for null or for values other than 0 and 1.
     * equals, hashCode and toString tolerate null, but getAlarm throws on it.
     */
    public void setAlarm0(Integer alarm0) {
        this.alarm0 = alarm0;
    }

    public void setAlarm1(Integer alarm1) {
        this.alarm1 = alarm1;
    }

    public void setAlarm2(Integer alarm2) {
        this.alarm2 = alarm2;
    }

    public void setAlarm3(Integer alarm3) {
        this.alarm3 = alarm3;
    }

    public void setAlarm4(Integer alarm4) {
        this.alarm4 = alarm4;
    }

    public void setAlarm5(Integer alarm5) {
        this.alarm5 = alarm5;
    }

    public void setAlarm6(Integer alarm6) {
        this.alarm6 = alarm6;
    }

    public void setAlarm7(Integer alarm7) {
        this.alarm7 = alarm7;
    }

    public void setAlarm8(Integer alarm8) {
        this.alarm8 = alarm8;
    }

    public void setAlarm9(Integer alarm9) {
        this.alarm9 = alarm9;
    }

    public void setAlarm10(Integer alarm10) {
        this.alarm10 = alarm10;
    }

    public void setAlarm11(Integer alarm11) {
        this.alarm11 = alarm11;
    }

    public void setAlarm12(Integer alarm12) {
        this.alarm12 = alarm12;
    }

    public void setAlarm13(Integer alarm13) {
        this.alarm13 = alarm13;
    }

    public void setAlarm14(Integer alarm14) {
        this.alarm14 = alarm14;
    }

    public void setAlarm18(Integer alarm18) {
        this.alarm18 = alarm18;
    }

    public void setAlarm19(Integer alarm19) {
        this.alarm19 = alarm19;
    }

    public void setAlarm20(Integer alarm20) {
        this.alarm20 = alarm20;
    }

    public void setAlarm21(Integer alarm21) {
        this.alarm21 = alarm21;
    }

    public void setAlarm22(Integer alarm22) {
        this.alarm22 = alarm22;
    }

    public void setAlarm23(Integer alarm23) {
        this.alarm23 = alarm23;
    }

    public void setAlarm24(Integer alarm24) {
        this.alarm24 = alarm24;
    }

    public void setAlarm25(Integer alarm25) {
        this.alarm25 = alarm25;
    }

    public void setAlarm26(Integer alarm26) {
        this.alarm26 = alarm26;
    }

    public void setAlarm27(Integer alarm27) {
        this.alarm27 = alarm27;
    }

    public void setAlarm28(Integer alarm28) {
        this.alarm28 = alarm28;
    }

    public void setAlarm29(Integer alarm29) {
        this.alarm29 = alarm29;
    }

    public void setAlarm30(Integer alarm30) {
        this.alarm30 = alarm30;
    }

    /**
     * Setting alarm31 to 1 is what makes getAlarm exceed Integer.MAX_VALUE. Callers that narrow
     * the packed long back to an int get a negative number for that bit.
     */
    public void setAlarm31(Integer alarm31) {
        this.alarm31 = alarm31;
    }

    @Override
    public boolean equals(Object o) {
        // The same-reference shortcut skips all 29 comparisons when an object is compared with
        // itself.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without reaching the field
        // checks.
        if (!(o instanceof T808Alarm)) return false;
        T808Alarm other = (T808Alarm) o;
        // Asking the other object's canEqual keeps equals symmetric. A subclass whose canEqual
        // demands its own type makes the comparison false in both directions, not just one.
        if (!other.canEqual(this)) return false;
        Object this$alarm0 = getAlarm0();
        Object other$alarm0 = other.getAlarm0();
        // Null-safe comparison: two nulls match, and a null against a number does not.
        // Integer.equals compares values, so distinct boxed objects holding the same number match.
        // The method returns at the first flag that differs.
        if (this$alarm0 == null ? other$alarm0 != null : !this$alarm0.equals(other$alarm0)) return false;
        Object this$alarm1 = getAlarm1();
        Object other$alarm1 = other.getAlarm1();
        if (this$alarm1 == null ? other$alarm1 != null : !this$alarm1.equals(other$alarm1)) return false;
        Object this$alarm2 = getAlarm2();
        Object other$alarm2 = other.getAlarm2();
        if (this$alarm2 == null ? other$alarm2 != null : !this$alarm2.equals(other$alarm2)) return false;
        Object this$alarm3 = getAlarm3();
        Object other$alarm3 = other.getAlarm3();
        if (this$alarm3 == null ? other$alarm3 != null : !this$alarm3.equals(other$alarm3)) return false;
        Object this$alarm4 = getAlarm4();
        Object other$alarm4 = other.getAlarm4();
        if (this$alarm4 == null ? other$alarm4 != null : !this$alarm4.equals(other$alarm4)) return false;
        Object this$alarm5 = getAlarm5();
        Object other$alarm5 = other.getAlarm5();
        if (this$alarm5 == null ? other$alarm5 != null : !this$alarm5.equals(other$alarm5)) return false;
        Object this$alarm6 = getAlarm6();
        Object other$alarm6 = other.getAlarm6();
        if (this$alarm6 == null ? other$alarm6 != null : !this$alarm6.equals(other$alarm6)) return false;
        Object this$alarm7 = getAlarm7();
        Object other$alarm7 = other.getAlarm7();
        if (this$alarm7 == null ? other$alarm7 != null : !this$alarm7.equals(other$alarm7)) return false;
        Object this$alarm8 = getAlarm8();
        Object other$alarm8 = other.getAlarm8();
        if (this$alarm8 == null ? other$alarm8 != null : !this$alarm8.equals(other$alarm8)) return false;
        Object this$alarm9 = getAlarm9();
        Object other$alarm9 = other.getAlarm9();
        if (this$alarm9 == null ? other$alarm9 != null : !this$alarm9.equals(other$alarm9)) return false;
        Object this$alarm10 = getAlarm10();
        Object other$alarm10 = other.getAlarm10();
        if (this$alarm10 == null ? other$alarm10 != null : !this$alarm10.equals(other$alarm10)) return false;
        Object this$alarm11 = getAlarm11();
        Object other$alarm11 = other.getAlarm11();
        if (this$alarm11 == null ? other$alarm11 != null : !this$alarm11.equals(other$alarm11)) return false;
        Object this$alarm12 = getAlarm12();
        Object other$alarm12 = other.getAlarm12();
        if (this$alarm12 == null ? other$alarm12 != null : !this$alarm12.equals(other$alarm12)) return false;
        Object this$alarm13 = getAlarm13();
        Object other$alarm13 = other.getAlarm13();
        if (this$alarm13 == null ? other$alarm13 != null : !this$alarm13.equals(other$alarm13)) return false;
        Object this$alarm14 = getAlarm14();
        Object other$alarm14 = other.getAlarm14();
        if (this$alarm14 == null ? other$alarm14 != null : !this$alarm14.equals(other$alarm14)) return false;
        Object this$alarm18 = getAlarm18();
        Object other$alarm18 = other.getAlarm18();
        if (this$alarm18 == null ? other$alarm18 != null : !this$alarm18.equals(other$alarm18)) return false;
        Object this$alarm19 = getAlarm19();
        Object other$alarm19 = other.getAlarm19();
        if (this$alarm19 == null ? other$alarm19 != null : !this$alarm19.equals(other$alarm19)) return false;
        Object this$alarm20 = getAlarm20();
        Object other$alarm20 = other.getAlarm20();
        if (this$alarm20 == null ? other$alarm20 != null : !this$alarm20.equals(other$alarm20)) return false;
        Object this$alarm21 = getAlarm21();
        Object other$alarm21 = other.getAlarm21();
        if (this$alarm21 == null ? other$alarm21 != null : !this$alarm21.equals(other$alarm21)) return false;
        Object this$alarm22 = getAlarm22();
        Object other$alarm22 = other.getAlarm22();
        if (this$alarm22 == null ? other$alarm22 != null : !this$alarm22.equals(other$alarm22)) return false;
        Object this$alarm23 = getAlarm23();
        Object other$alarm23 = other.getAlarm23();
        if (this$alarm23 == null ? other$alarm23 != null : !this$alarm23.equals(other$alarm23)) return false;
        Object this$alarm24 = getAlarm24();
        Object other$alarm24 = other.getAlarm24();
        if (this$alarm24 == null ? other$alarm24 != null : !this$alarm24.equals(other$alarm24)) return false;
        Object this$alarm25 = getAlarm25();
        Object other$alarm25 = other.getAlarm25();
        if (this$alarm25 == null ? other$alarm25 != null : !this$alarm25.equals(other$alarm25)) return false;
        Object this$alarm26 = getAlarm26();
        Object other$alarm26 = other.getAlarm26();
        if (this$alarm26 == null ? other$alarm26 != null : !this$alarm26.equals(other$alarm26)) return false;
        Object this$alarm27 = getAlarm27();
        Object other$alarm27 = other.getAlarm27();
        if (this$alarm27 == null ? other$alarm27 != null : !this$alarm27.equals(other$alarm27)) return false;
        Object this$alarm28 = getAlarm28();
        Object other$alarm28 = other.getAlarm28();
        if (this$alarm28 == null ? other$alarm28 != null : !this$alarm28.equals(other$alarm28)) return false;
        Object this$alarm29 = getAlarm29();
        Object other$alarm29 = other.getAlarm29();
        if (this$alarm29 == null ? other$alarm29 != null : !this$alarm29.equals(other$alarm29)) return false;
        Object this$alarm30 = getAlarm30();
        Object other$alarm30 = other.getAlarm30();
        if (this$alarm30 == null ? other$alarm30 != null : !this$alarm30.equals(other$alarm30)) return false;
        Object this$alarm31 = getAlarm31();
        Object other$alarm31 = other.getAlarm31();
        if (this$alarm31 == null ? other$alarm31 != null : !this$alarm31.equals(other$alarm31)) return false;
        // Reached only when all 29 flags matched pairwise, including flags that are null on both
        // sides.
        return true;
    }

    /**
     * Protected so a subclass can narrow it. equals relies on it being called on the other object,
     * not on this one.
     */
    protected boolean canEqual(Object other) {
        return other instanceof T808Alarm;
    }

    @Override
    public int hashCode() {
        // Folds each flag in declaration order as result * 59 + flagHash, using 43 in place of a
        // null flag's hash. Reordering the lines changes every hash but not equality.
        int PRIME = 59;
        int result = 1;
        Object $alarm0 = getAlarm0();
        // Integer.hashCode is the value itself. Starting from 1, alarm0 = 0 gives 1 * 59 + 0 = 59
        // and alarm0 = 1 gives 60. Multiplying across 29 steps wraps around in int arithmetic, so
        // the result may be negative.
        result = result * PRIME + ($alarm0 == null ? 43 : $alarm0.hashCode());
        Object $alarm1 = getAlarm1();
        result = result * PRIME + ($alarm1 == null ? 43 : $alarm1.hashCode());
        Object $alarm2 = getAlarm2();
        result = result * PRIME + ($alarm2 == null ? 43 : $alarm2.hashCode());
        Object $alarm3 = getAlarm3();
        result = result * PRIME + ($alarm3 == null ? 43 : $alarm3.hashCode());
        Object $alarm4 = getAlarm4();
        result = result * PRIME + ($alarm4 == null ? 43 : $alarm4.hashCode());
        Object $alarm5 = getAlarm5();
        result = result * PRIME + ($alarm5 == null ? 43 : $alarm5.hashCode());
        Object $alarm6 = getAlarm6();
        result = result * PRIME + ($alarm6 == null ? 43 : $alarm6.hashCode());
        Object $alarm7 = getAlarm7();
        result = result * PRIME + ($alarm7 == null ? 43 : $alarm7.hashCode());
        Object $alarm8 = getAlarm8();
        result = result * PRIME + ($alarm8 == null ? 43 : $alarm8.hashCode());
        Object $alarm9 = getAlarm9();
        result = result * PRIME + ($alarm9 == null ? 43 : $alarm9.hashCode());
        Object $alarm10 = getAlarm10();
        result = result * PRIME + ($alarm10 == null ? 43 : $alarm10.hashCode());
        Object $alarm11 = getAlarm11();
        result = result * PRIME + ($alarm11 == null ? 43 : $alarm11.hashCode());
        Object $alarm12 = getAlarm12();
        result = result * PRIME + ($alarm12 == null ? 43 : $alarm12.hashCode());
        Object $alarm13 = getAlarm13();
        result = result * PRIME + ($alarm13 == null ? 43 : $alarm13.hashCode());
        Object $alarm14 = getAlarm14();
        result = result * PRIME + ($alarm14 == null ? 43 : $alarm14.hashCode());
        Object $alarm18 = getAlarm18();
        result = result * PRIME + ($alarm18 == null ? 43 : $alarm18.hashCode());
        Object $alarm19 = getAlarm19();
        result = result * PRIME + ($alarm19 == null ? 43 : $alarm19.hashCode());
        Object $alarm20 = getAlarm20();
        result = result * PRIME + ($alarm20 == null ? 43 : $alarm20.hashCode());
        Object $alarm21 = getAlarm21();
        result = result * PRIME + ($alarm21 == null ? 43 : $alarm21.hashCode());
        Object $alarm22 = getAlarm22();
        result = result * PRIME + ($alarm22 == null ? 43 : $alarm22.hashCode());
        Object $alarm23 = getAlarm23();
        result = result * PRIME + ($alarm23 == null ? 43 : $alarm23.hashCode());
        Object $alarm24 = getAlarm24();
        result = result * PRIME + ($alarm24 == null ? 43 : $alarm24.hashCode());
        Object $alarm25 = getAlarm25();
        result = result * PRIME + ($alarm25 == null ? 43 : $alarm25.hashCode());
        Object $alarm26 = getAlarm26();
        result = result * PRIME + ($alarm26 == null ? 43 : $alarm26.hashCode());
        Object $alarm27 = getAlarm27();
        result = result * PRIME + ($alarm27 == null ? 43 : $alarm27.hashCode());
        Object $alarm28 = getAlarm28();
        result = result * PRIME + ($alarm28 == null ? 43 : $alarm28.hashCode());
        Object $alarm29 = getAlarm29();
        result = result * PRIME + ($alarm29 == null ? 43 : $alarm29.hashCode());
        Object $alarm30 = getAlarm30();
        result = result * PRIME + ($alarm30 == null ? 43 : $alarm30.hashCode());
        Object $alarm31 = getAlarm31();
        result = result * PRIME + ($alarm31 == null ? 43 : $alarm31.hashCode());
        // Objects that equals treats as equal read the same 29 values in the same order, so they
        // produce the same hash, as hash-based collections require.
        return result;
    }

    @Override
    public String toString() {
        // Lists each flag by name in declaration order, with null shown as "null". It prints the
        // separate flags only, not the packed value from getAlarm.
        return "T808Alarm(alarm0=" + getAlarm0() + ", alarm1=" + getAlarm1() + ", alarm2=" + getAlarm2() + ", alarm3=" + getAlarm3() + ", alarm4=" + getAlarm4() + ", alarm5=" + getAlarm5() + ", alarm6=" + getAlarm6() + ", alarm7=" + getAlarm7() + ", alarm8=" + getAlarm8() + ", alarm9=" + getAlarm9() + ", alarm10=" + getAlarm10() + ", alarm11=" + getAlarm11() + ", alarm12=" + getAlarm12() + ", alarm13=" + getAlarm13() + ", alarm14=" + getAlarm14() + ", alarm18=" + getAlarm18() + ", alarm19=" + getAlarm19() + ", alarm20=" + getAlarm20() + ", alarm21=" + getAlarm21() + ", alarm22=" + getAlarm22() + ", alarm23=" + getAlarm23() + ", alarm24=" + getAlarm24() + ", alarm25=" + getAlarm25() + ", alarm26=" + getAlarm26() + ", alarm27=" + getAlarm27() + ", alarm28=" + getAlarm28() + ", alarm29=" + getAlarm29() + ", alarm30=" + getAlarm30() + ", alarm31=" + getAlarm31() + ")";
    }
}
