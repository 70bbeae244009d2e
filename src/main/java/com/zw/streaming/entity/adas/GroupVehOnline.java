/*
 * Builds an hourly online-track record that links a vehicle to its organization, both held in byte
 * form from UuidUtils. getInstance stamps the vehicle id and the current time passed through
 * Date8Utils.getValToHour. It then looks up the vehicle's orgId in its Redis monitor-info hash
 * through getGroupIdByVid and returns null when no organization is found. New records start with
 * flag 1, the offline state. Equality and hashing compare the two byte arrays by content.
 */
package com.zw.streaming.entity.adas;

import com.google.common.collect.Lists;
import com.zw.streaming.redis.RedisHelper;
import com.zw.streaming.redis.RedisKeyEnum;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.groupVehOnline.Date8Utils;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述：企业车辆在线轨迹
 */
public class GroupVehOnline implements Serializable {

    /**
     * 组织ID
     */
    private byte[] groupId ;

    /**
     * 时间（按小时取值）
     */
    private Long time;

    /**
     * 车ID
     */
    private byte[] vehicleId;

    /**
     * 0在线 1离线
     * 1：离线，便于统计的区分
     * 默认为离线
     */
    private Integer flag = 1;

    /**
     * Callers must handle a null return. The vehicle id string goes through
     * UuidUtils.getBytesFromStr, while the org id is parsed with UUID.fromString. A malformed
     * orgId stored in Redis therefore makes this method throw IllegalArgumentException instead of
     * returning null.
     */
    public static GroupVehOnline getInstance(String vehicleId) {
        GroupVehOnline groupVehOnline = new GroupVehOnline();
        groupVehOnline.setVehicleId(UuidUtils.getBytesFromStr(vehicleId));
        groupVehOnline.setTime(Date8Utils.getValToHour(LocalDateTime.now()));
        // 根据车ID补充GroupId
        byte[] groupIdByte = getGroupIdByVid(vehicleId);
        if (groupIdByte == null) {
            // 没有查询到组织的车辆，不记录在线轨迹
            return null;
        }
        groupVehOnline.setGroupId(groupIdByte);
        return groupVehOnline;
    }

    /**
     * Reads only the orgId entry of the vehicle's MONITOR_INFO hash. An empty result map and a
     * blank or whitespace-only orgId both yield null, so either case suppresses the record.
     */
    private static byte[] getGroupIdByVid(String vehicleId) {
        //1.查询
        Map<String, String> orgIdMap = RedisHelper.getHashMap(RedisKeyEnum.MONITOR_INFO.of(vehicleId), Lists.newArrayList("orgId"));
        if (orgIdMap.isEmpty()) {
            return null;
        }
        String orgId = orgIdMap.get("orgId");
        if (StringUtils.isBlank(orgId)) {
            return null;
        }
        return UuidUtils.getBytesFromUUID(UUID.fromString(orgId));
    }

    public byte[] getGroupId() {
        return this.groupId;
    }

    public Long getTime() {
        return this.time;
    }

    public byte[] getVehicleId() {
        return this.vehicleId;
    }

    public Integer getFlag() {
        return this.flag;
    }

    public void setGroupId(byte[] groupId) {
        this.groupId = groupId;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setVehicleId(byte[] vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    /**
     * Arrays.equals compares the id bytes element by element. Two records built for the same
     * vehicle and organization in the same hour with the same flag are therefore equal, even
     * though their arrays are distinct objects.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GroupVehOnline)) return false;
        final GroupVehOnline other = (GroupVehOnline) o;
        if (!other.canEqual((Object) this)) return false;
        if (!Arrays.equals(this.getGroupId(), other.getGroupId())) return false;
        final Object this$time = this.getTime();
        final Object other$time = other.getTime();
        if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;
        if (!Arrays.equals(this.getVehicleId(), other.getVehicleId())) return false;
        final Object this$flag = this.getFlag();
        final Object other$flag = other.getFlag();
        if (this$flag == null ? other$flag != null : !this$flag.equals(other$flag)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof GroupVehOnline;
    }

    /**
     * Arrays.hashCode hashes the arrays by content, keeping hashes consistent with equals. A null
     * array contributes 0 rather than the 43 used for a null time or flag.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + Arrays.hashCode(this.getGroupId());
        final Object $time = this.getTime();
        result = result * PRIME + ($time == null ? 43 : $time.hashCode());
        result = result * PRIME + Arrays.hashCode(this.getVehicleId());
        final Object $flag = this.getFlag();
        result = result * PRIME + ($flag == null ? 43 : $flag.hashCode());
        return result;
    }

    public String toString() {
        return "GroupVehOnline(groupId=" + Arrays.toString(this.getGroupId()) + ", time=" + this.getTime() + ", vehicleId=" + Arrays.toString(this.getVehicleId()) + ", flag=" + this.getFlag() + ")";
    }
}
