/*
 * A message body type that carries an alarm type, a media count, a list of MediaInfo and a list of
 * AlarmSign. It is filled and read only through its accessors. equals and hashCode cover all four
 * fields.
 */
package com.zw.streaming.entity.adas;

import com.zw.streaming.entity.F3.AlarmSign;
import com.zw.streaming.entity.T808MsgBody;

import java.util.List;

public class DeadZone implements T808MsgBody {
    private Integer alarmType    ;//报警类型
    /**
     * Nothing here keeps this count in step with the size of mediaInfo, so callers that set one
     * must set the other themselves.
     */
    private Integer mediaCount   ;//多媒体数量
    private List<MediaInfo> mediaInfo;//多媒体信息
    /**
     * Defaults to null, like mediaInfo. Unlike CalcInfo's list, no empty list is created here.
     */
    private List<AlarmSign> alarmSigns;

    public Integer getAlarmType() {
        return alarmType;
    }

    public Integer getMediaCount() {
        return mediaCount;
    }

    public List<MediaInfo> getMediaInfo() {
        return mediaInfo;
    }

    public List<AlarmSign> getAlarmSigns() {
        return alarmSigns;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public void setMediaCount(Integer mediaCount) {
        this.mediaCount = mediaCount;
    }

    public void setMediaInfo(List<MediaInfo> mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setAlarmSigns(List<AlarmSign> alarmSigns) {
        this.alarmSigns = alarmSigns;
    }

    /**
     * Both lists are compared with List.equals, so the same elements in a different order make two
     * bodies unequal. A null list equals only another null list.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (!(o instanceof DeadZone)) { return false; }
        final DeadZone other = (DeadZone) o;
        if (!other.canEqual((Object) this)) { return false; }
        final Object this$alarmType = this.getAlarmType();
        final Object other$alarmType = other.getAlarmType();
        if (this$alarmType == null ? other$alarmType != null : !this$alarmType.equals(other$alarmType)) { return false; }
        final Object this$mediaCount = this.getMediaCount();
        final Object other$mediaCount = other.getMediaCount();
        if (this$mediaCount == null ? other$mediaCount != null : !this$mediaCount.equals(other$mediaCount)) { return false; }
        final Object this$mediaInfo = this.getMediaInfo();
        final Object other$mediaInfo = other.getMediaInfo();
        if (this$mediaInfo == null ? other$mediaInfo != null : !this$mediaInfo.equals(other$mediaInfo)) { return false; }
        final Object this$alarmSigns = this.getAlarmSigns();
        final Object other$alarmSigns = other.getAlarmSigns();
        if (this$alarmSigns == null ? other$alarmSigns != null : !this$alarmSigns.equals(other$alarmSigns)) { return false; }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DeadZone;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $alarmType = this.getAlarmType();
        // Null fields add 43, so a body with all four fields null hashes to a fixed value: 1*59+43
        // gives 102, then 6061, then 357642, then 21100921.
        result = result * PRIME + ($alarmType == null ? 43 : $alarmType.hashCode());
        final Object $mediaCount = this.getMediaCount();
        result = result * PRIME + ($mediaCount == null ? 43 : $mediaCount.hashCode());
        final Object $mediaInfo = this.getMediaInfo();
        result = result * PRIME + ($mediaInfo == null ? 43 : $mediaInfo.hashCode());
        final Object $alarmSigns = this.getAlarmSigns();
        result = result * PRIME + ($alarmSigns == null ? 43 : $alarmSigns.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the lists through their own toString, so output size grows with the number of
        // media and sign entries.
        return "DeadZone(alarmType=" + this.getAlarmType() + ", mediaCount=" + this.getMediaCount() + ", mediaInfo=" + this.getMediaInfo() + ", alarmSigns=" + this.getAlarmSigns() + ")";
    }
}
