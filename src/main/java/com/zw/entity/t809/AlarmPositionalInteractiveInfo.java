/*
 * Serializable value object for one vehicle record: a plate id, a plate type, a speed limit and a
 * list of integer forward positions. equals and hashCode compare all four fields, and a null field
 * counts as equal only to another null. canEqual lets a subclass refuse equality with this class.
 * A fresh instance starts with speedLimit 0.0 and an empty ArrayList, so those two getters return
 * non-null values until a setter stores null.
 */
package com.zw.entity.t809;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlarmPositionalInteractiveInfo implements Serializable {

  /**
   * Fixed at 1L; changing it makes instances serialized earlier fail to deserialize.
   */
  private static final long serialVersionUID = 1L;

   private String t809plateId;
    private Integer t809PlateType;
    /**
     * Defaults to 0.0 rather than null, so a caller that unboxes getSpeedLimit on a fresh object
     * gets a number.
     */
    private Double speedLimit=0.0;
    /**
     * getForwardPos returns this list itself, so callers that add to it change the object's state,
     * its hashCode and its equality. Doing that while the object is a HashMap key or HashSet
     * member breaks lookup.
     */
    private List<Integer> forwardPos=new ArrayList<>();

    public String getT809plateId() {
        return t809plateId;
    }

    public Integer getT809PlateType() {
        return t809PlateType;
    }

    public Double getSpeedLimit() {
        return speedLimit;
    }

    public List<Integer> getForwardPos() {
        return forwardPos;
    }

    public void setT809plateId(String t809plateId) {
        this.t809plateId = t809plateId;
    }

    public void setT809PlateType(Integer t809PlateType) {
        this.t809PlateType = t809PlateType;
    }

    public void setSpeedLimit(Double speedLimit) {
        this.speedLimit = speedLimit;
    }

    /**
     * Stores the given reference as is; passing null makes getForwardPos return null, which
     * equals, hashCode and toString all tolerate.
     */
    public void setForwardPos(List<Integer> forwardPos) {
        this.forwardPos = forwardPos;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AlarmPositionalInteractiveInfo)) return false;
        final AlarmPositionalInteractiveInfo other = (AlarmPositionalInteractiveInfo) o;
        // The other object must also accept this class through its own canEqual, so equality stays
        // symmetric when one side is a subclass that overrides canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$t809plateId = this.getT809plateId();
        final Object other$t809plateId = other.getT809plateId();
        if (this$t809plateId == null ? other$t809plateId != null : !this$t809plateId.equals(other$t809plateId))
            return false;
        final Object this$t809PlateType = this.getT809PlateType();
        final Object other$t809PlateType = other.getT809PlateType();
        if (this$t809PlateType == null ? other$t809PlateType != null : !this$t809PlateType.equals(other$t809PlateType))
            return false;
        final Object this$speedLimit = this.getSpeedLimit();
        final Object other$speedLimit = other.getSpeedLimit();
        // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal here while two NaN
        // values are equal.
        if (this$speedLimit == null ? other$speedLimit != null : !this$speedLimit.equals(other$speedLimit))
            return false;
        final Object this$forwardPos = this.getForwardPos();
        final Object other$forwardPos = other.getForwardPos();
        // List.equals compares element by element in order, so the same positions in a different
        // order make the objects unequal.
        if (this$forwardPos == null ? other$forwardPos != null : !this$forwardPos.equals(other$forwardPos))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AlarmPositionalInteractiveInfo;
    }

    /**
     * Starts at 1 and, for each field in declaration order, multiplies by 59 and adds that field's
     * hash, or 43 for null. A fresh instance (null, null, 0.0, empty list) gives 102, 6061, 357599
     * (Double 0.0 hashes to 0), then 21098342 (an empty list hashes to 1).
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $t809plateId = this.getT809plateId();
        result = result * PRIME + ($t809plateId == null ? 43 : $t809plateId.hashCode());
        final Object $t809PlateType = this.getT809PlateType();
        result = result * PRIME + ($t809PlateType == null ? 43 : $t809PlateType.hashCode());
        final Object $speedLimit = this.getSpeedLimit();
        result = result * PRIME + ($speedLimit == null ? 43 : $speedLimit.hashCode());
        final Object $forwardPos = this.getForwardPos();
        result = result * PRIME + ($forwardPos == null ? 43 : $forwardPos.hashCode());
        return result;
    }

    /**
     * Prints the list's elements through List.toString, and prints null fields as "null".
     */
    public String toString() {
        return "AlarmPositionalInteractiveInfo(t809plateId=" + this.getT809plateId() + ", t809PlateType=" + this.getT809PlateType() + ", speedLimit=" + this.getSpeedLimit() + ", forwardPos=" + this.getForwardPos() + ")";
    }
}
