/*
 * Holds one record with signal readings, version strings, an id, a mac and counters, plus a list
 * of records of the same type, so instances can nest into a tree. Lombok's @Data is on the class,
 * next to hand-written accessors, equals, hashCode and toString that all walk the same ten fields
 * in the same order. equals and hashCode agree with each other: both read every field through its
 * getter, both treat two nulls as matching, and both descend into the nested list, whose element
 * comparisons and hashes call back into this class.
 */
package com.zw.streaming.entity.locationmsg;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WifisData implements Serializable {
    /**
     * Pinning the id keeps the serialization stream version fixed when the class is recompiled, so
     * field changes must be made with stored or transmitted data in mind.
     */
    private static final long serialVersionUID = 1L;

    private Integer csq;
    private String terminalVersion;
    private Integer len;
    private Integer count;
    private Integer electricity;
    private String id;
    private String paramVersion;
    private Integer rssi;
    private String mac;
    /**
     * Child records of the same type; null and an empty list count as different values for equals
     * and hashCode.
     */
    private List<WifisData> wifisData;

    public Integer getCsq() {
        return csq;
    }

    public String getTerminalVersion() {
        return terminalVersion;
    }

    public Integer getLen() {
        return len;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getElectricity() {
        return electricity;
    }

    public String getId() {
        return id;
    }

    public String getParamVersion() {
        return paramVersion;
    }

    public Integer getRssi() {
        return rssi;
    }

    public String getMac() {
        return mac;
    }

    public List<WifisData> getWifisData() {
        return wifisData;
    }

    public void setCsq(Integer csq) {
        this.csq = csq;
    }

    public void setTerminalVersion(String terminalVersion) {
        this.terminalVersion = terminalVersion;
    }

    public void setLen(Integer len) {
        this.len = len;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setElectricity(Integer electricity) {
        this.electricity = electricity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParamVersion(String paramVersion) {
        this.paramVersion = paramVersion;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setWifisData(List<WifisData> wifisData) {
        this.wifisData = wifisData;
    }

    /**
     * Returns true for the same reference and false for anything that is not a WifisData.
     * Otherwise it compares csq, terminalVersion, len, count, electricity, id, paramVersion, rssi,
     * mac and wifisData in that order and stops at the first mismatch. A pair matches when both
     * sides are null or when this side's equals accepts the other, so Integer 5 matches Integer 5
     * while null and 5 do not.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof WifisData)) {
            return false;
        } else {
            WifisData other = (WifisData)o;
            // Asking the other object rather than this one lets a subclass that overrides canEqual
            // refuse to equal a plain WifisData, which keeps a.equals(b) and b.equals(a) in step.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // The labeled block is a null-safe comparison: breaking out skips the return false
                // below, so that return is reached only when exactly one side is null or the two
                // values differ.
                csqCheck: {
                    Object this$csq = this.getCsq();
                    Object other$csq = other.getCsq();
                    if (this$csq == null) {
                        if (other$csq == null) {
                            break csqCheck;
                        }
                    } else if (this$csq.equals(other$csq)) {
                        break csqCheck;
                    }

                    return false;
                }

                Object this$terminalVersion = this.getTerminalVersion();
                Object other$terminalVersion = other.getTerminalVersion();
                if (this$terminalVersion == null) {
                    if (other$terminalVersion != null) {
                        return false;
                    }
                } else if (!this$terminalVersion.equals(other$terminalVersion)) {
                    return false;
                }

                Object this$len = this.getLen();
                Object other$len = other.getLen();
                if (this$len == null) {
                    if (other$len != null) {
                        return false;
                    }
                } else if (!this$len.equals(other$len)) {
                    return false;
                }

                // count, id and paramVersion use the same labeled-block form as csq, while the
                // other fields return false directly from an inverted test; both forms give the
                // same result for every null and non-null combination.
                countCheck: {
                    Object this$count = this.getCount();
                    Object other$count = other.getCount();
                    if (this$count == null) {
                        if (other$count == null) {
                            break countCheck;
                        }
                    } else if (this$count.equals(other$count)) {
                        break countCheck;
                    }

                    return false;
                }

                Object this$electricity = this.getElectricity();
                Object other$electricity = other.getElectricity();
                if (this$electricity == null) {
                    if (other$electricity != null) {
                        return false;
                    }
                } else if (!this$electricity.equals(other$electricity)) {
                    return false;
                }

                idCheck: {
                    Object this$id = this.getId();
                    Object other$id = other.getId();
                    if (this$id == null) {
                        if (other$id == null) {
                            break idCheck;
                        }
                    } else if (this$id.equals(other$id)) {
                        break idCheck;
                    }

                    return false;
                }

                paramVersionCheck: {
                    Object this$paramVersion = this.getParamVersion();
                    Object other$paramVersion = other.getParamVersion();
                    if (this$paramVersion == null) {
                        if (other$paramVersion == null) {
                            break paramVersionCheck;
                        }
                    } else if (this$paramVersion.equals(other$paramVersion)) {
                        break paramVersionCheck;
                    }

                    return false;
                }

                Object this$rssi = this.getRssi();
                Object other$rssi = other.getRssi();
                if (this$rssi == null) {
                    if (other$rssi != null) {
                        return false;
                    }
                } else if (!this$rssi.equals(other$rssi)) {
                    return false;
                }

                Object this$mac = this.getMac();
                Object other$mac = other.getMac();
                if (this$mac == null) {
                    if (other$mac != null) {
                        return false;
                    }
                } else if (!this$mac.equals(other$mac)) {
                    return false;
                }

                // Comparing the lists delegates to List.equals, which checks sizes and then
                // elements in order using this same method, so two trees are equal only when every
                // nested record matches position by position.
                Object this$wifisData = this.getWifisData();
                Object other$wifisData = other.getWifisData();
                if (this$wifisData == null) {
                    if (other$wifisData != null) {
                        return false;
                    }
                } else if (!this$wifisData.equals(other$wifisData)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof WifisData;
    }

    /**
     * Starts at 1 and, for each field, multiplies by 59 and adds the field's hash, or 43 when the
     * field is null, in the same order as equals so that equal objects hash alike. With every
     * field null the first two steps give 1*59+43=102 and 102*59+43=6061. The int arithmetic wraps
     * silently on overflow, which changes only the value, not the agreement with equals.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $csq = this.getCsq();
        result = result * PRIME + ($csq == null ? 43 : $csq.hashCode());
        Object $terminalVersion = this.getTerminalVersion();
        result = result * PRIME + ($terminalVersion == null ? 43 : $terminalVersion.hashCode());
        Object $len = this.getLen();
        result = result * PRIME + ($len == null ? 43 : $len.hashCode());
        Object $count = this.getCount();
        result = result * PRIME + ($count == null ? 43 : $count.hashCode());
        Object $electricity = this.getElectricity();
        result = result * PRIME + ($electricity == null ? 43 : $electricity.hashCode());
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $paramVersion = this.getParamVersion();
        result = result * PRIME + ($paramVersion == null ? 43 : $paramVersion.hashCode());
        Object $rssi = this.getRssi();
        result = result * PRIME + ($rssi == null ? 43 : $rssi.hashCode());
        Object $mac = this.getMac();
        result = result * PRIME + ($mac == null ? 43 : $mac.hashCode());
        Object $wifisData = this.getWifisData();
        // The list's hash is built from its elements' hashes, so a deep tree costs one hashCode
        // call per nested record.
        result = result * PRIME + ($wifisData == null ? 43 : $wifisData.hashCode());
        return result;
    }

    /**
     * Prints all ten fields with null shown as "null"; the nested list prints each child through
     * this same method, so large trees give long strings.
     */
    public String toString() {
        return "WifisData(csq=" + this.getCsq() + ", terminalVersion=" + this.getTerminalVersion() + ", len=" + this.getLen() + ", count=" + this.getCount() + ", electricity=" + this.getElectricity() + ", id=" + this.getId() + ", paramVersion=" + this.getParamVersion() + ", rssi=" + this.getRssi() + ", mac=" + this.getMac() + ", wifisData=" + this.getWifisData() + ")";
    }
}
