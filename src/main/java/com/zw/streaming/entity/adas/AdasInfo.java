/*
 * Serializable holder that pairs a list of RiskAlarm entries with a protocolType String and gives
 * value equality over both. The list starts as an empty LinkedList from Guava, so a new instance
 * can be appended to at once without a null check.
 */
package com.zw.streaming.entity.adas;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class AdasInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The getter returns this same list, so callers adding to it change this object's equals and
     * hashCode; setRiskAlarmList replaces the reference outright and may store null, which equals
     * and hashCode both handle.
     */
    private List<RiskAlarm> riskAlarmList = Lists.newLinkedList();
    private String protocolType;

    public AdasInfo() {
    }

    public List<RiskAlarm> getRiskAlarmList() {
        return this.riskAlarmList;
    }

    public String getProtocolType() {
        return this.protocolType;
    }

    public void setRiskAlarmList(List<RiskAlarm> riskAlarmList) {
        this.riskAlarmList = riskAlarmList;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AdasInfo)) return false;
        final AdasInfo other = (AdasInfo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$riskAlarmList = this.getRiskAlarmList();
        final Object other$riskAlarmList = other.getRiskAlarmList();
        // List equality is element-wise and order-sensitive, so the same alarms in a different
        // order make two instances unequal.
        if (this$riskAlarmList == null ? other$riskAlarmList != null : !this$riskAlarmList.equals(other$riskAlarmList))
            return false;
        final Object this$protocolType = this.getProtocolType();
        final Object other$protocolType = other.getProtocolType();
        if (this$protocolType == null ? other$protocolType != null : !this$protocolType.equals(other$protocolType))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AdasInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $riskAlarmList = this.getRiskAlarmList();
        // With an empty list (whose List hash is 1) and protocolType null, result = (1 * 59 + 1) *
        // 59 + 43 = 3583.
        result = result * PRIME + ($riskAlarmList == null ? 43 : $riskAlarmList.hashCode());
        final Object $protocolType = this.getProtocolType();
        result = result * PRIME + ($protocolType == null ? 43 : $protocolType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AdasInfo(riskAlarmList=" + this.getRiskAlarmList() + ", protocolType=" + this.getProtocolType() + ")";
    }
}
