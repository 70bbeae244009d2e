/*
 * Holds sixteen text fields describing one vehicle and its fence details, which callers fill
 * through the setters and read back through the getters, with no validation or defaults. Equality,
 * hashing and the text form each read every field through its getter in the same declaration
 * order. All three therefore change together when a field or getter changes, and a new field needs
 * adding to each of them to keep equal objects hashing alike.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and editing its
 * members changes that identifier for later deserialization. Distances and fuel figures are stored
 * as text, so comparisons are textual: "10" and "10.0" count as different values.
 */
public class PlateFormAttachInfo implements Serializable {
    /**车型名称**/
    private String vehicleTypeName;
    /**所属组织**/
    private String groupNames;
    /**SIM卡号**/
    private String simcardNumber;
    /**车牌**/
    private String vehicleLicense;
    /**当天里程*/
    private String todayDistance;
    /**总里程*/
    private String distance;
    /**今日油耗**/
    private String todayOilExpand;
    /**总油耗**/
    private String totalOilExpand;
    /**驾驶员姓名**/
    private String driverName;
    /**车牌颜色**/
    private String plateColor;
    /**证件号码**/
    private String cardNumber;
    /**车辆图标**/
    private String vehicleIcon;
    /**车辆经营范围**/
    private String business;
    /**车辆id**/
    private String vehicleId;
    /**围栏名称**/
    private String fenceName;
    /**围栏类型**/
    private String fenceType;

    /**
     * Each getter returns the value last passed to its setter, or null if it was never set.
     * equals, hashCode and toString read fields through these getters rather than directly, so a
     * subclass overriding a getter changes all three.
     */
    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public String getGroupNames() {
        return groupNames;
    }

    public String getSimcardNumber() {
        return simcardNumber;
    }

    public String getVehicleLicense() {
        return vehicleLicense;
    }

    public String getTodayDistance() {
        return todayDistance;
    }

    public String getDistance() {
        return distance;
    }

    public String getTodayOilExpand() {
        return todayOilExpand;
    }

    public String getTotalOilExpand() {
        return totalOilExpand;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getVehicleIcon() {
        return vehicleIcon;
    }

    public String getBusiness() {
        return business;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getFenceName() {
        return fenceName;
    }

    public String getFenceType() {
        return fenceType;
    }

    /**
     * Setters store the argument as given, including null or empty strings. Because hashCode
     * depends on every field, changing any field of an instance already used as a HashMap key or
     * HashSet element leaves it filed under its old hash, where lookups no longer find it.
     */
    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public void setGroupNames(String groupNames) {
        this.groupNames = groupNames;
    }

    public void setSimcardNumber(String simcardNumber) {
        this.simcardNumber = simcardNumber;
    }

    public void setVehicleLicense(String vehicleLicense) {
        this.vehicleLicense = vehicleLicense;
    }

    public void setTodayDistance(String todayDistance) {
        this.todayDistance = todayDistance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setTodayOilExpand(String todayOilExpand) {
        this.todayOilExpand = todayOilExpand;
    }

    public void setTotalOilExpand(String totalOilExpand) {
        this.totalOilExpand = totalOilExpand;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setVehicleIcon(String vehicleIcon) {
        this.vehicleIcon = vehicleIcon;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public void setFenceType(String fenceType) {
        this.fenceType = fenceType;
    }

    /**
     * Two instances are equal only when all sixteen fields match pairwise, with null matching only
     * null; the first mismatch returns false without reading the remaining fields.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference short-circuits to true without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here rather than throwing.
        if (!(o instanceof PlateFormAttachInfo)) return false;
        final PlateFormAttachInfo other = (PlateFormAttachInfo) o;
        // Asks the other object whether it accepts this one, so a subclass that narrows canEqual
        // makes the comparison fail in both directions and keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        // Each field is compared by the same rule: both null means equal, exactly one null means
        // unequal, otherwise String.equals decides, which is case-sensitive and does not trim
        // whitespace.
        final Object this$vehicleTypeName = this.getVehicleTypeName();
        final Object other$vehicleTypeName = other.getVehicleTypeName();
        if (this$vehicleTypeName == null ? other$vehicleTypeName != null : !this$vehicleTypeName.equals(other$vehicleTypeName))
            return false;
        final Object this$groupNames = this.getGroupNames();
        final Object other$groupNames = other.getGroupNames();
        if (this$groupNames == null ? other$groupNames != null : !this$groupNames.equals(other$groupNames))
            return false;
        final Object this$simcardNumber = this.getSimcardNumber();
        final Object other$simcardNumber = other.getSimcardNumber();
        if (this$simcardNumber == null ? other$simcardNumber != null : !this$simcardNumber.equals(other$simcardNumber))
            return false;
        final Object this$vehicleLicense = this.getVehicleLicense();
        final Object other$vehicleLicense = other.getVehicleLicense();
        if (this$vehicleLicense == null ? other$vehicleLicense != null : !this$vehicleLicense.equals(other$vehicleLicense))
            return false;
        final Object this$todayDistance = this.getTodayDistance();
        final Object other$todayDistance = other.getTodayDistance();
        if (this$todayDistance == null ? other$todayDistance != null : !this$todayDistance.equals(other$todayDistance))
            return false;
        final Object this$distance = this.getDistance();
        final Object other$distance = other.getDistance();
        if (this$distance == null ? other$distance != null : !this$distance.equals(other$distance)) return false;
        final Object this$todayOilExpand = this.getTodayOilExpand();
        final Object other$todayOilExpand = other.getTodayOilExpand();
        if (this$todayOilExpand == null ? other$todayOilExpand != null : !this$todayOilExpand.equals(other$todayOilExpand))
            return false;
        final Object this$totalOilExpand = this.getTotalOilExpand();
        final Object other$totalOilExpand = other.getTotalOilExpand();
        if (this$totalOilExpand == null ? other$totalOilExpand != null : !this$totalOilExpand.equals(other$totalOilExpand))
            return false;
        final Object this$driverName = this.getDriverName();
        final Object other$driverName = other.getDriverName();
        if (this$driverName == null ? other$driverName != null : !this$driverName.equals(other$driverName))
            return false;
        final Object this$plateColor = this.getPlateColor();
        final Object other$plateColor = other.getPlateColor();
        if (this$plateColor == null ? other$plateColor != null : !this$plateColor.equals(other$plateColor))
            return false;
        final Object this$cardNumber = this.getCardNumber();
        final Object other$cardNumber = other.getCardNumber();
        if (this$cardNumber == null ? other$cardNumber != null : !this$cardNumber.equals(other$cardNumber))
            return false;
        final Object this$vehicleIcon = this.getVehicleIcon();
        final Object other$vehicleIcon = other.getVehicleIcon();
        if (this$vehicleIcon == null ? other$vehicleIcon != null : !this$vehicleIcon.equals(other$vehicleIcon))
            return false;
        final Object this$business = this.getBusiness();
        final Object other$business = other.getBusiness();
        if (this$business == null ? other$business != null : !this$business.equals(other$business)) return false;
        final Object this$vehicleId = this.getVehicleId();
        final Object other$vehicleId = other.getVehicleId();
        if (this$vehicleId == null ? other$vehicleId != null : !this$vehicleId.equals(other$vehicleId)) return false;
        final Object this$fenceName = this.getFenceName();
        final Object other$fenceName = other.getFenceName();
        if (this$fenceName == null ? other$fenceName != null : !this$fenceName.equals(other$fenceName)) return false;
        final Object this$fenceType = this.getFenceType();
        final Object other$fenceType = other.getFenceType();
        if (this$fenceType == null ? other$fenceType != null : !this$fenceType.equals(other$fenceType)) return false;
        // Reached only after all sixteen field checks have passed.
        return true;
    }

    /**
     * Used only by equals on the other operand; a subclass that adds its own fields can override
     * this to accept only its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PlateFormAttachInfo;
    }

    @Override
    public int hashCode() {
        // Combines each field in declaration order as result * 59 + fieldHash, using 43 in place
        // of a null field's hash, so the value agrees with equals: equal objects hash alike.
        final int PRIME = 59;
        // Worked example with the first two fields null: 1 * 59 + 43 = 102, then 102 * 59 + 43 =
        // 6061; a non-null field adds its String.hashCode instead of 43.
        int result = 1;
        final Object $vehicleTypeName = this.getVehicleTypeName();
        result = result * PRIME + ($vehicleTypeName == null ? 43 : $vehicleTypeName.hashCode());
        final Object $groupNames = this.getGroupNames();
        result = result * PRIME + ($groupNames == null ? 43 : $groupNames.hashCode());
        final Object $simcardNumber = this.getSimcardNumber();
        result = result * PRIME + ($simcardNumber == null ? 43 : $simcardNumber.hashCode());
        final Object $vehicleLicense = this.getVehicleLicense();
        result = result * PRIME + ($vehicleLicense == null ? 43 : $vehicleLicense.hashCode());
        final Object $todayDistance = this.getTodayDistance();
        result = result * PRIME + ($todayDistance == null ? 43 : $todayDistance.hashCode());
        final Object $distance = this.getDistance();
        result = result * PRIME + ($distance == null ? 43 : $distance.hashCode());
        final Object $todayOilExpand = this.getTodayOilExpand();
        result = result * PRIME + ($todayOilExpand == null ? 43 : $todayOilExpand.hashCode());
        final Object $totalOilExpand = this.getTotalOilExpand();
        result = result * PRIME + ($totalOilExpand == null ? 43 : $totalOilExpand.hashCode());
        final Object $driverName = this.getDriverName();
        result = result * PRIME + ($driverName == null ? 43 : $driverName.hashCode());
        final Object $plateColor = this.getPlateColor();
        result = result * PRIME + ($plateColor == null ? 43 : $plateColor.hashCode());
        final Object $cardNumber = this.getCardNumber();
        result = result * PRIME + ($cardNumber == null ? 43 : $cardNumber.hashCode());
        final Object $vehicleIcon = this.getVehicleIcon();
        result = result * PRIME + ($vehicleIcon == null ? 43 : $vehicleIcon.hashCode());
        final Object $business = this.getBusiness();
        result = result * PRIME + ($business == null ? 43 : $business.hashCode());
        final Object $vehicleId = this.getVehicleId();
        result = result * PRIME + ($vehicleId == null ? 43 : $vehicleId.hashCode());
        final Object $fenceName = this.getFenceName();
        result = result * PRIME + ($fenceName == null ? 43 : $fenceName.hashCode());
        final Object $fenceType = this.getFenceType();
        result = result * PRIME + ($fenceType == null ? 43 : $fenceType.hashCode());
        // The int arithmetic silently wraps on overflow across sixteen multiplications, so the
        // result may be negative; that is expected and still consistent.
        return result;
    }

    @Override
    public String toString() {
        // Lists every field by name in declaration order, and String concatenation prints unset
        // fields as null. The output includes names, card and SIM numbers exactly as stored, so
        // anything that logs it logs them too.
        return "PlateFormAttachInfo(vehicleTypeName=" + this.getVehicleTypeName() + ", groupNames=" + this.getGroupNames() + ", simcardNumber=" + this.getSimcardNumber() + ", vehicleLicense=" + this.getVehicleLicense() + ", todayDistance=" + this.getTodayDistance() + ", distance=" + this.getDistance() + ", todayOilExpand=" + this.getTodayOilExpand() + ", totalOilExpand=" + this.getTotalOilExpand() + ", driverName=" + this.getDriverName() + ", plateColor=" + this.getPlateColor() + ", cardNumber=" + this.getCardNumber() + ", vehicleIcon=" + this.getVehicleIcon() + ", business=" + this.getBusiness() + ", vehicleId=" + this.getVehicleId() + ", fenceName=" + this.getFenceName() + ", fenceType=" + this.getFenceType() + ")";
    }
}
