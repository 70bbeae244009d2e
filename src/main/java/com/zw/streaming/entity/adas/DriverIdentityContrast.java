/*
 * Holds the outcome of matching a driver's credential against a face: the certificate and face
 * identifiers, a numeric result, a similarity score and a comparison type. These are bundled with
 * the alarm sign and the GPS location body of the report. The value is serializable. Equality and
 * hashing cover all seven fields and delegate to AlarmSign and LocationMessageBody for the two
 * nested objects.
 */
package com.zw.streaming.entity.adas;

import com.zw.streaming.entity.F3.AlarmSign;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;

import java.io.Serializable;

/**
 * 司机身份对比
 */
public class DriverIdentityContrast implements Serializable {
    /**
     * A fixed version id lets Java serialization accept previously written instances as long as
     * the field layout stays compatible. Serializing an instance with a non-null alarmSign or
     * gpsInfo also requires those objects to be serializable; otherwise ObjectOutputStream throws
     * NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 司机证件
     */
    private String certificationId;

    /**
     * 人脸ID
     */
    private String faceId;

    /**
     * 核验结果
     */
    private Integer result;

    /**
     * 相似度
     */
    private Double similarity;

    /**
     * 对比类型
     */
    private Integer compareType;
    /**
     * 信息门类
     */
    private AlarmSign alarmSign;
    /**
     * gps模块信息
     */
    private LocationMessageBody gpsInfo;
    public String getCertificationId() {
        return certificationId;
    }

    public String getFaceId() {
        return faceId;
    }

    public Integer getResult() {
        return result;
    }

    public Double getSimilarity() {
        return similarity;
    }

    public Integer getCompareType() {
        return compareType;
    }

    public AlarmSign getAlarmSign() {
        return alarmSign;
    }

    public LocationMessageBody getGpsInfo() {
        return gpsInfo;
    }

    public void setCertificationId(String certificationId) {
        this.certificationId = certificationId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setSimilarity(Double similarity) {
        this.similarity = similarity;
    }

    public void setCompareType(Integer compareType) {
        this.compareType = compareType;
    }

    public void setAlarmSign(AlarmSign alarmSign) {
        this.alarmSign = alarmSign;
    }

    public void setGpsInfo(LocationMessageBody gpsInfo) {
        this.gpsInfo = gpsInfo;
    }

    /**
     * Walks the seven fields in declaration order and stops at the first difference, with null
     * matching only null. The reverse canEqual call lets a subclass that narrows canEqual refuse
     * equality with this class.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DriverIdentityContrast)) return false;
        DriverIdentityContrast other = (DriverIdentityContrast) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$certificationId = getCertificationId();
        Object other$certificationId = other.getCertificationId();
        if (this$certificationId == null ? other$certificationId != null : !this$certificationId.equals(other$certificationId))
            return false;
        Object this$faceId = getFaceId();
        Object other$faceId = other.getFaceId();
        if (this$faceId == null ? other$faceId != null : !this$faceId.equals(other$faceId)) return false;
        Object this$result = getResult();
        Object other$result = other.getResult();
        if (this$result == null ? other$result != null : !this$result.equals(other$result)) return false;
        // Similarity is compared with Double.equals, which works on bit patterns: 0.0 and -0.0
        // differ, NaN equals NaN, and scores such as 0.9 and 0.90000001 are distinct.
        Object this$similarity = getSimilarity();
        Object other$similarity = other.getSimilarity();
        if (this$similarity == null ? other$similarity != null : !this$similarity.equals(other$similarity))
            return false;
        Object this$compareType = getCompareType();
        Object other$compareType = other.getCompareType();
        if (this$compareType == null ? other$compareType != null : !this$compareType.equals(other$compareType))
            return false;
        // The nested objects are compared through their own equals. Whether two contrasts holding
        // separately built but identical alarm signs or GPS bodies match therefore depends on how
        // AlarmSign and LocationMessageBody define equality.
        Object this$alarmSign = getAlarmSign();
        Object other$alarmSign = other.getAlarmSign();
        if (this$alarmSign == null ? other$alarmSign != null : !this$alarmSign.equals(other$alarmSign)) return false;
        Object this$gpsInfo = getGpsInfo();
        Object other$gpsInfo = other.getGpsInfo();
        return this$gpsInfo == null ? other$gpsInfo == null : this$gpsInfo.equals(other$gpsInfo);
    }

    protected boolean canEqual(Object other) {
        return other instanceof DriverIdentityContrast;
    }

    /**
     * Combines the same seven fields as equals, keeping equal objects on equal hashes. Each round
     * multiplies by 59 and adds the field hash, or 43 for null. For example, with only faceId set
     * to "a" (hash 97): certificationId gives 102, then 102*59+97=6115, then further rounds of
     * *59+43.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $certificationId = getCertificationId();
        result = result * PRIME + ($certificationId == null ? 43 : $certificationId.hashCode());
        Object $faceId = getFaceId();
        result = result * PRIME + ($faceId == null ? 43 : $faceId.hashCode());
        Object $result = getResult();
        result = result * PRIME + ($result == null ? 43 : $result.hashCode());
        Object $similarity = getSimilarity();
        result = result * PRIME + ($similarity == null ? 43 : $similarity.hashCode());
        Object $compareType = getCompareType();
        result = result * PRIME + ($compareType == null ? 43 : $compareType.hashCode());
        Object $alarmSign = getAlarmSign();
        result = result * PRIME + ($alarmSign == null ? 43 : $alarmSign.hashCode());
        Object $gpsInfo = getGpsInfo();
        result = result * PRIME + ($gpsInfo == null ? 43 : $gpsInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DriverIdentityContrast(certificationId=" + getCertificationId() + ", faceId=" + getFaceId() + ", result=" + getResult() + ", similarity=" + getSimilarity() + ", compareType=" + getCompareType() + ", alarmSign=" + getAlarmSign() + ", gpsInfo=" + getGpsInfo() + ")";
    }
}
