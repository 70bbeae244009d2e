/*
 * A serializable bean holding the descriptive metadata of one location message, made up of twelve
 * optional fields: timing, topic, device identifiers, a message serial number, type, address,
 * monitor identity, a unique identifier and a push time. Instances start with every field null
 * after the no-arg constructor and are filled through independent setters. No setter validates or
 * links fields to each other. equals, hashCode and toString each walk all twelve fields in the
 * same declaration order, so two equal instances always produce the same hash and the same text.
 * Null is a legal value everywhere and is handled explicitly in equality and hashing.
 */
package com.zw.streaming.entity.locationmsg;

import java.io.Serializable;

/**
 * 位置描述
 */
public class LocationMessageDescription  implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, so equality compares the exact string, and two different renderings of the
     * same moment are not equal.
     */
    private String sysTime;//位置时间
    private String topic; //Topic 名称
    private String deviceNumber;//设备的设备号
    /**
     * A boxed Integer, so it may be null. Two instances match only if both are null or both hold
     * the same numeric value.
     */
    private Integer msgID;//消息序列号
    private String type; //类型
    private String ipAddress;//Ip 地址
    /**
     * deviceId and did are stored and set independently, and each is compared separately in
     * equals. Nothing here keeps them consistent with each other.
     */
    private String deviceId; //设备编号
    private String did; //设备编号
    private String monitorId;
    private String monitorName;
    private String uuid;//设备唯一标识符
    /**
     * A boxed Long whose unit is not fixed by this class. It takes part in equality and hashing
     * like every other field.
     */
    private Long pushTime;

    public String getSysTime() {
        return sysTime;
    }

    public String getTopic() {
        return topic;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public Integer getMsgID() {
        return msgID;
    }

    public String getType() {
        return type;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDid() {
        return did;
    }

    public String getMonitorId() {
        return monitorId;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public String getUuid() {
        return uuid;
    }

    public Long getPushTime() {
        return pushTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setMsgID(Integer msgID) {
        this.msgID = msgID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setMonitorId(String monitorId) {
        this.monitorId = monitorId;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPushTime(Long pushTime) {
        this.pushTime = pushTime;
    }

    /**
     * Leaves all twelve fields null until the setters are called. A fresh instance therefore
     * equals any other fresh instance.
     */
    public LocationMessageDescription(){}

    /**
     * equals calls this on the other object, so a subclass that overrides it can refuse to compare
     * equal to a plain LocationMessageDescription from either side.
     */
    protected boolean canEqual(Object other) {
        return other instanceof LocationMessageDescription;
    }

    /**
     * Folds all twelve fields in declaration order: result = result*59 + (field hash, or 43 for
     * null). With every field null, the first two steps give 1*59+43 = 102 and 102*59+43 = 6061.
     * Later steps exceed int range and wrap under Java int arithmetic, so the result may be
     * negative. Because position matters, swapping the same value between topic and type changes
     * the hash. Any field added to equals must also be added here to keep equal objects hashing
     * equally.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $sysTime = this.getSysTime();
        result = result * PRIME + ($sysTime == null ? 43 : $sysTime.hashCode());
        Object $topic = this.getTopic();
        result = result * PRIME + ($topic == null ? 43 : $topic.hashCode());
        Object $deviceNumber = this.getDeviceNumber();
        result = result * PRIME + ($deviceNumber == null ? 43 : $deviceNumber.hashCode());
        Object $msgID = this.getMsgID();
        result = result * PRIME + ($msgID == null ? 43 : $msgID.hashCode());
        Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        Object $ipAddress = this.getIpAddress();
        result = result * PRIME + ($ipAddress == null ? 43 : $ipAddress.hashCode());
        Object $deviceId = this.getDeviceId();
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        Object $did = this.getDid();
        result = result * PRIME + ($did == null ? 43 : $did.hashCode());
        Object $monitorId = this.getMonitorId();
        result = result * PRIME + ($monitorId == null ? 43 : $monitorId.hashCode());
        Object $monitorName = this.getMonitorName();
        result = result * PRIME + ($monitorName == null ? 43 : $monitorName.hashCode());
        Object $uuid = this.getUuid();
        result = result * PRIME + ($uuid == null ? 43 : $uuid.hashCode());
        Object $pushTime = this.getPushTime();
        result = result * PRIME + ($pushTime == null ? 43 : $pushTime.hashCode());
        return result;
    }

    public String toString() {
        // Prints every field in declaration order, including ipAddress and uuid. A null field
        // appears as the text null, from Java string concatenation.
        return "LocationMessageDescription(sysTime=" + this.getSysTime() + ", topic=" + this.getTopic() + ", deviceNumber=" + this.getDeviceNumber() + ", msgID=" + this.getMsgID() + ", type=" + this.getType() + ", ipAddress=" + this.getIpAddress() + ", deviceId=" + this.getDeviceId() + ", did=" + this.getDid() + ", monitorId=" + this.getMonitorId() + ", monitorName=" + this.getMonitorName() + ", uuid=" + this.getUuid() + ", pushTime=" + this.getPushTime() + ")";
    }

    /**
     * Same instance returns true at once. A non-LocationMessageDescription returns false.
     * Otherwise fields are compared one by one in declaration order, and the first mismatch
     * returns false without checking the rest.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof LocationMessageDescription)) {
            return false;
        } else {
            LocationMessageDescription other = (LocationMessageDescription)o;
            // The other object is asked, not this one, so a subclass that narrows canEqual rejects
            // the comparison whichever side calls equals.
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$sysTime = this.getSysTime();
                Object other$sysTime = other.getSysTime();
                // A null sysTime matches only a null sysTime. A non-null one is compared by
                // String.equals.
                if (this$sysTime == null) {
                    if (other$sysTime != null) {
                        return false;
                    }
                } else if (!this$sysTime.equals(other$sysTime)) {
                    return false;
                }

                Object this$topic = this.getTopic();
                Object other$topic = other.getTopic();
                if (this$topic == null) {
                    if (other$topic != null) {
                        return false;
                    }
                } else if (!this$topic.equals(other$topic)) {
                    return false;
                }

                Object this$deviceNumber = this.getDeviceNumber();
                Object other$deviceNumber = other.getDeviceNumber();
                if (this$deviceNumber == null) {
                    if (other$deviceNumber != null) {
                        return false;
                    }
                } else if (!this$deviceNumber.equals(other$deviceNumber)) {
                    return false;
                }

                Object this$msgID = this.getMsgID();
                Object other$msgID = other.getMsgID();
                if (this$msgID == null) {
                    if (other$msgID != null) {
                        return false;
                    }
                } else if (!this$msgID.equals(other$msgID)) {
                    return false;
                }

                Object this$type = this.getType();
                Object other$type = other.getType();
                if (this$type == null) {
                    if (other$type != null) {
                        return false;
                    }
                } else if (!this$type.equals(other$type)) {
                    return false;
                }

                // This check is written as a labeled block: a match (both null, or equal strings)
                // breaks out to continue with deviceId, and anything else falls through to return
                // false. The outcome is the same as the other field checks. A change here must
                // keep the both-null case passing.
                label125: {
                    Object this$ipAddress = this.getIpAddress();
                    Object other$ipAddress = other.getIpAddress();
                    if (this$ipAddress == null) {
                        if (other$ipAddress == null) {
                            break label125;
                        }
                    } else if (this$ipAddress.equals(other$ipAddress)) {
                        break label125;
                    }

                    return false;
                }

                Object this$deviceId = this.getDeviceId();
                Object other$deviceId = other.getDeviceId();
                if (this$deviceId == null) {
                    if (other$deviceId != null) {
                        return false;
                    }
                } else if (!this$deviceId.equals(other$deviceId)) {
                    return false;
                }

                // did is compared on its own even when deviceId already matched, so two instances
                // with the same deviceId but different did are not equal.
                Object this$did = this.getDid();
                Object other$did = other.getDid();
                if (this$did == null) {
                    if (other$did != null) {
                        return false;
                    }
                } else if (!this$did.equals(other$did)) {
                    return false;
                }

                Object this$monitorId = this.getMonitorId();
                Object other$monitorId = other.getMonitorId();
                if (this$monitorId == null) {
                    if (other$monitorId != null) {
                        return false;
                    }
                } else if (!this$monitorId.equals(other$monitorId)) {
                    return false;
                }

                Object this$monitorName = this.getMonitorName();
                Object other$monitorName = other.getMonitorName();
                if (this$monitorName == null) {
                    if (other$monitorName != null) {
                        return false;
                    }
                } else if (!this$monitorName.equals(other$monitorName)) {
                    return false;
                }

                Object this$uuid = this.getUuid();
                Object other$uuid = other.getUuid();
                if (this$uuid == null) {
                    if (other$uuid != null) {
                        return false;
                    }
                } else if (!this$uuid.equals(other$uuid)) {
                    return false;
                }

                // pushTime is the last field checked. Reaching the final return means all twelve
                // fields matched.
                Object this$pushTime = this.getPushTime();
                Object other$pushTime = other.getPushTime();
                if (this$pushTime == null) {
                    if (other$pushTime != null) {
                        return false;
                    }
                } else if (!this$pushTime.equals(other$pushTime)) {
                    return false;
                }

                return true;
            }
        }
    }
}
