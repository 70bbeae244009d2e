/*
 * Serializable record of one entry for a vehicle: a coordinate String, id, vehicleId, a Date and a
 * list of String type codes, each with a getter and setter. equals, hashCode and toString cover
 * every field, including a non-static long named serialVersionUID that has its own accessors like
 * the rest. The riskId list starts as an empty ArrayList, so codes can be added through getRiskId
 * right away.
 */
package com.zw.streaming.entity.adas;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class AddressInfo implements Serializable {
    /**
     * Being non-static, this value is stored per object, serialized with it and compared like any
     * other field; setting it to anything but 1 makes an otherwise identical record unequal.
     */
    private long serialVersionUID = 1L;
    //经纬度
    private String coordinator;
    private String id;
    private String vehicleId;
    //预警时间
    private Date warningTime;
    //预警类型
    private List<String> riskId = Lists.newArrayList();

    public AddressInfo() {
    }

    public long getSerialVersionUID() {
        return this.serialVersionUID;
    }

    public String getCoordinator() {
        return this.coordinator;
    }

    public String getId() {
        return this.id;
    }

    public String getVehicleId() {
        return this.vehicleId;
    }

    public Date getWarningTime() {
        return this.warningTime;
    }

    /**
     * Returns the live list, not a copy, so additions through it change equals and hashCode of
     * this record.
     */
    public List<String> getRiskId() {
        return this.riskId;
    }

    public void setSerialVersionUID(long serialVersionUID) {
        this.serialVersionUID = serialVersionUID;
    }

    public void setCoordinator(String coordinator) {
        this.coordinator = coordinator;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setWarningTime(Date warningTime) {
        this.warningTime = warningTime;
    }

    public void setRiskId(List<String> riskId) {
        this.riskId = riskId;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AddressInfo)) return false;
        final AddressInfo other = (AddressInfo) o;
        if (!other.canEqual((Object) this)) return false;
        // serialVersionUID is compared first, as a primitive long with !=.
        if (this.getSerialVersionUID() != other.getSerialVersionUID()) return false;
        final Object this$coordinator = this.getCoordinator();
        final Object other$coordinator = other.getCoordinator();
        if (this$coordinator == null ? other$coordinator != null : !this$coordinator.equals(other$coordinator))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$vehicleId = this.getVehicleId();
        final Object other$vehicleId = other.getVehicleId();
        if (this$vehicleId == null ? other$vehicleId != null : !this$vehicleId.equals(other$vehicleId)) return false;
        final Object this$warningTime = this.getWarningTime();
        final Object other$warningTime = other.getWarningTime();
        if (this$warningTime == null ? other$warningTime != null : !this$warningTime.equals(other$warningTime))
            return false;
        final Object this$riskId = this.getRiskId();
        final Object other$riskId = other.getRiskId();
        // riskId lists match only with the same codes in the same order; duplicates count, so [a,
        // a] differs from [a].
        if (this$riskId == null ? other$riskId != null : !this$riskId.equals(other$riskId)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AddressInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $serialVersionUID = this.getSerialVersionUID();
        // A long is folded to an int by XOR of its upper and lower 32 bits; for the default 1 that
        // gives 1, so result becomes 1 * 59 + 1 = 60.
        result = result * PRIME + (int) ($serialVersionUID >>> 32 ^ $serialVersionUID);
        final Object $coordinator = this.getCoordinator();
        result = result * PRIME + ($coordinator == null ? 43 : $coordinator.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $vehicleId = this.getVehicleId();
        result = result * PRIME + ($vehicleId == null ? 43 : $vehicleId.hashCode());
        final Object $warningTime = this.getWarningTime();
        result = result * PRIME + ($warningTime == null ? 43 : $warningTime.hashCode());
        final Object $riskId = this.getRiskId();
        result = result * PRIME + ($riskId == null ? 43 : $riskId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // warningTime prints through Date.toString, which formats in the JVM's default time zone.
        return "AddressInfo(serialVersionUID=" + this.getSerialVersionUID() + ", coordinator=" + this.getCoordinator() + ", id=" + this.getId() + ", vehicleId=" + this.getVehicleId() + ", warningTime=" + this.getWarningTime() + ", riskId=" + this.getRiskId() + ")";
    }
}
