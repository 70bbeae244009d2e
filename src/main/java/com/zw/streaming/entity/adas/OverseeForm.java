/*
 * Mutable form record for a video-monitoring oversight platform. It holds a key monitored person
 * and level, a valid response time, a status check interval, contact phone and mail, a group ID,
 * and two integer fields, auto and onOff. Identity rests on id alone, because equals and hashCode
 * ignore every other field. Two forms with the same id therefore fall into one HashSet or HashMap
 * entry even when their other fields differ.
 */
package com.zw.streaming.entity.adas;

import lombok.ToString;

import java.util.Objects;

/**
 * @Description: 视频监控监管平台填报表实体类
 */
@ToString
public class OverseeForm {

    /**
     * This is the only field equals and hashCode read. Changing it while the object sits in a
     * hash-based collection leaves the object filed under its old hash.
     */
    private String id;

    //重点监控人员
    private String overseePeople;

    //重点人员级别
    private String overseeLevel;

    //有效响应时间
    private Long validResponseTime;

    //车辆状态信息查看时间间隔
    private Integer overseeIntervalTime = 1800 ;

    //监管平台电话
    private String overseePhone;

    //监管平台邮箱
    private String overseeMail;

    //监控对象组编号
    private String groupId;

    private Integer auto;

    private Integer onOff;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass rejects subclasses, so a subclass instance never equals a plain
        // OverseeForm that has the same id.
        if (o == null || getClass() != o.getClass()) return false;
        OverseeForm that = (OverseeForm) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // With a null id, Objects.hash gives 31, and two forms with null ids compare equal.
        return Objects.hash(id);
    }

    public String getId() {
        return id;
    }

    public String getOverseePeople() {
        return overseePeople;
    }

    public String getOverseeLevel() {
        return overseeLevel;
    }

    public Long getValidResponseTime() {
        return validResponseTime;
    }

    /**
     * This returns 1800 unless setOverseeIntervalTime has replaced it, because the field
     * initializer sets that value at construction.
     */
    public Integer getOverseeIntervalTime() {
        return overseeIntervalTime;
    }

    public String getOverseePhone() {
        return overseePhone;
    }

    public String getOverseeMail() {
        return overseeMail;
    }

    public String getGroupId() {
        return groupId;
    }

    public Integer getAuto() {
        return auto;
    }

    public Integer getOnOff() {
        return onOff;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOverseePeople(String overseePeople) {
        this.overseePeople = overseePeople;
    }

    public void setOverseeLevel(String overseeLevel) {
        this.overseeLevel = overseeLevel;
    }

    public void setValidResponseTime(Long validResponseTime) {
        this.validResponseTime = validResponseTime;
    }

    public void setOverseeIntervalTime(Integer overseeIntervalTime) {
        this.overseeIntervalTime = overseeIntervalTime;
    }

    public void setOverseePhone(String overseePhone) {
        this.overseePhone = overseePhone;
    }

    public void setOverseeMail(String overseeMail) {
        this.overseeMail = overseeMail;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setAuto(Integer auto) {
        this.auto = auto;
    }

    public void setOnOff(Integer onOff) {
        this.onOff = onOff;
    }
}
