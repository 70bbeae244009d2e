/*
 * Builds underscore-joined alarm keys and parses them back by segment position. Every constructor
 * funnels into the eight-argument one: getKey writes the fields in a fixed order, and getInstance
 * splits a key string into a new instance. Risk-campaign keys add riskId, and optionally brand, as
 * trailing segments, and isAdasAlarm() reports their presence through riskId. Field values must
 * not contain underscores, or every later segment shifts on parsing.
 */
package com.zw.streaming.entity.oversee.domain;

import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.adas.RiskCampaign;
import com.zw.streaming.entity.oversee.AdasInstant;
import com.zw.streaming.entity.oversee.enmus.ALARM_SOURCE;
import com.zw.streaming.entity.store.Alarm;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 督办告警的key，可拼接为字符串，也可从字符串解析
 */
@ToString
@EqualsAndHashCode
public class OverseeKey {
    private String vid;
    private Long alarmTime;
    private Integer alarmType;
    private Integer alarmSource;
    private String overseeSetting;
    private String riskId;
    private String groupId;
    private String brand;
    /**
     * Flag is never written to the key or read by getInstance, yet Lombok's equals and hashCode
     * include it.
     */
    private String flag;
    private static final Logger logger = LoggerFactory.getLogger(OverseeKey.class);


    public OverseeKey(String vid, Long alarmTime, Integer alarmType, Integer alarmSource, String overseeSetting, String groupId, String riskId, String brand) {
        this.vid = vid;
        this.alarmTime = alarmTime;
        this.alarmType = alarmType;
        this.alarmSource = alarmSource;
        this.overseeSetting = overseeSetting;
        // A null groupId becomes empty so that getKey writes an empty segment rather than the text
        // null.
        this.groupId = groupId == null ? "" : groupId;
        this.riskId = riskId;
        this.brand = brand;
    }

    public OverseeKey(AlarmHandle alarmHandle, String overseeSetting) {
        this(alarmHandle.getVid(), alarmHandle.getAlarmStartTime(), alarmHandle.getAlarmType(), alarmHandle.getAlarmSource(), overseeSetting, alarmHandle.getGroupIdStr());
    }

    public OverseeKey(Alarm alarm, String overseeSetting) {
        this(alarm.getVehicleId(), alarm.getAlarmStartTime(), alarm.getAlarmType(), alarm.getAlarmSource(), overseeSetting, alarm.getGroupId());
    }

    public OverseeKey(RiskCampaign riskCampaign, String overseeSetting) {
        // Risk campaigns get alarm type -2 and the ADAS source code, and their riskId makes the
        // key longer than the six-field form.
        this(riskCampaign.getVehicleId(), riskCampaign.getWarningTime().getTime(), AdasInstant.ADAS_ALARM_TYPE, ALARM_SOURCE.ADAS.getCode(), overseeSetting, riskCampaign.getGroupId(), riskCampaign.getRiskId(), riskCampaign.getBrand());
    }

    /**
     * getInstance fills fields directly through this constructor; if they are left unset, getKey
     * writes null into each segment.
     */
    public OverseeKey() {

    }

    /**
     * Leaves riskId and brand null, so the key ends after the groupId segment.
     */
    public OverseeKey(String vid, Long alarmTime, Integer alarmType, Integer alarmSource, String overseeSetting, String groupId) {
        this(vid, alarmTime, alarmType, alarmSource, overseeSetting, groupId, null, null);
    }


    public String getKey() {
        return this.getKey(null);
    }

    /**
     * 以下划线拼接各字段生成key，sb为空时新建
     */
    public String getKey(StringBuilder sb) {

        // A supplied builder is appended to, not cleared, so the returned string includes any text
        // it already held.
        if (null == sb)
            sb = new StringBuilder();
        // With vid v1, time 1000, type 5, source 1, setting s and an empty groupId, this yields
        // overseeRisk_v1_1000_5_1_s_; split drops the trailing empty segment, so getInstance sees
        // six segments.
        sb.append(AdasInstant.OVERSEE_PREFIX).append("_").append(vid).append("_").append(alarmTime);
        sb.append("_").append(alarmType).append("_").append(alarmSource);
        sb.append("_").append(overseeSetting);
        sb.append("_").append(groupId); //所有类型都携带groupId
        //adas 告警携带riskId brand
        if (riskId != null) {
            sb.append("_").append(riskId);
        }
        // An empty or null brand adds no segment, so a key with riskId but no brand has eight
        // segments and parses back with a null brand.
        if (!StringUtils.isEmpty(brand)) {
            sb.append("_").append(brand);
        }
        return sb.toString();
    }

    public static OverseeKey getInstance(String overseeKeyStr) {
        OverseeKey overseeKey = new OverseeKey();
        // Segment 0 is not checked. Fewer than six segments throw ArrayIndexOutOfBoundsException,
        // and a non-numeric time, type or source throws NumberFormatException.
        String[] overseeInfo = overseeKeyStr.split("_");
        overseeKey.vid = overseeInfo[1];
        overseeKey.alarmTime = Long.parseLong(overseeInfo[2]);
        overseeKey.alarmType = Integer.parseInt(overseeInfo[3]);
        overseeKey.alarmSource = Integer.parseInt(overseeInfo[4]);
        overseeKey.overseeSetting = overseeInfo[5];
        //key中没有groupId段时另行获取
        overseeKey.groupId = overseeInfo.length == 6 ? getGroupId(overseeKey.vid) : overseeInfo[6];
        // Parsing relies on segment count alone: eight or nine segments fill riskId, nine also
        // fill brand, and fewer leave both null, so isAdasAlarm() is then false.
        if (isAdasAlarm(overseeInfo)) {
            overseeKey.riskId = overseeInfo[7];
            overseeKey.brand = overseeInfo.length > 8 ? overseeInfo[8] : null;
        }
        return overseeKey;
    }

    /**
     * 根据车辆id获取分组id，配置信息尚未接入
     */
    @Deprecated
    private static String getGroupId(String vehicleId) {
        // 配置尚未接入时为空配置，分组id为null
        String configInfo = "{}";
        // The null result is stored as groupId, so getKey on a parsed six-segment key writes the
        // text null there.
        return JSONObject.parseObject(configInfo).getString("groupId");
    }

    private static boolean isAdasAlarm(String[] overseeInfo) {
        return overseeInfo.length >= 8;
    }


    public boolean isAdasAlarm() {
        // Checks riskId rather than segment count, so a risk campaign with a null riskId counts as
        // non-ADAS.
        return riskId != null;
    }

    public String getVid() {
        return vid;
    }

    public Long getAlarmTime() {
        return alarmTime;
    }

    public Integer getAlarmType() {
        return alarmType;
    }

    public Integer getAlarmSource() {
        return alarmSource;
    }

    public String getOverseeSetting() {
        return overseeSetting;
    }

    public String getRiskId() {
        return riskId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getBrand() {
        return brand;
    }


    public String getFlag() {
        return flag;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setAlarmTime(Long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public void setAlarmSource(Integer alarmSource) {
        this.alarmSource = alarmSource;
    }

    public void setOverseeSetting(String overseeSetting) {
        this.overseeSetting = overseeSetting;
    }

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

    /**
     * Unlike the constructor, this accepts null, which getKey then writes as the text null.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Changing flag alters equals and hashCode while getKey output stays the same.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }
}
