/*
 * Builds HBase Put mutations for alarm-handling rows, and supplies helpers for alarm processing:
 * fence shape names, speed-state transitions, speed-limit tiers, road-network request entries and
 * fence metadata. Every Put is keyed through createAlarmHandleRowKey by vehicle id, alarm start
 * time and alarm type. Every cell goes through addColumn into column family "0", with the alarm
 * start time as its cell timestamp. addToAlarmHandle, updateSensorAlarm and updateToAlarmHandle
 * differ only in which columns they write, so writes for the same alarm all land on one row. The
 * road-network helpers append JSON entries to an array the caller supplies, and the methods share
 * no mutable state.
 */
package com.zw.streaming.utils.alarm;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.entity.Administration;
import com.zw.streaming.entity.CircleForm;
import com.zw.streaming.entity.FenceInfo;
import com.zw.streaming.entity.Line;
import com.zw.streaming.entity.PhType;
import com.zw.streaming.entity.Platform;
import com.zw.streaming.entity.Polygon;
import com.zw.streaming.entity.RectangleForm;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.store.Alarm;
import com.zw.streaming.utils.BytesUtil;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.positional.PositionalPutUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 描述:   用于封装增、改，预警处理HBase
 */
public class AlarmHandlePutUtil {

    private static Logger log = LoggerFactory.getLogger(PositionalPutUtil.class);

    /**
     * 组装rowKey
     *
     * @param alarm
     * @return
     */
    private static byte[] createAlarmHandleRowKey(Alarm alarm) {
        // The vehicle id must be a canonical UUID string; UUID.fromString throws
        // IllegalArgumentException otherwise, and a null id fails before any Put is built.
        byte[] id = UuidUtils.getBytesFromUUID(UUID.fromString(alarm.getVehicleId()));
        byte[] time = PhTypeUtil.toBytes(alarm.getAlarmStartTime(), PhType.BIGINT);
        byte[] alarmType = PhTypeUtil.toBytes(alarm.getAlarmType(), PhType.INTEGER);
        // Bytes.add concatenates the parts in this order: vehicle, then start time, then alarm
        // type. Rows for one vehicle therefore sort together by start time, and the same vehicle,
        // start and type always yield the same row.
        return Bytes.add(id, time, alarmType);
    }

    /**
     * 添加预警处理数据入库
     *
     * @return
     */
    public static Put addToAlarmHandle(Alarm alarm) {
        byte[] rowkey = createAlarmHandleRowKey(alarm);
        Put put = new Put(rowkey);
        // Each cell is stamped with the alarm start time rather than the write time. A later put
        // for the same alarm writes the same cell version, so it replaces the earlier value
        // instead of adding a version.
        addColumn(put, "PLATE_NUMBER", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getPlateNumber()));
        addColumn(put, "ALARM_END_TIME", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getAlarmEndTime()));
        addColumn(put, "STATUS", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getStatus()));
        addColumn(put, "ALARM_END_LOCATION", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getAlarmEndLocation()));
        return put;
    }

    /**
     * 传感器预警解除
     *
     * @param alarm
     * @return
     */
    public static Put updateSensorAlarm(Alarm alarm) {
        // Unlike addToAlarmHandle, this writes no STATUS cell, so a status stored earlier on the
        // row stays as it was.
        byte[] rowkey = createAlarmHandleRowKey(alarm);
        Put put = new Put(rowkey);
        addColumn(put, "PLATE_NUMBER", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getPlateNumber()));
        addColumn(put, "ALARM_END_TIME", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getAlarmEndTime()));
        addColumn(put, "ALARM_END_LOCATION", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getAlarmEndLocation()));
        return put;
    }

    /**
     * update预警处理数据入库
     *
     * @return
     */
    public static Put updateToAlarmHandle(Alarm alarm) {
        byte[] rowkey = createAlarmHandleRowKey(alarm);
        Put put = new Put(rowkey);
        // Writes the full column set; addColumn skips fields that are null, so those columns keep
        // whatever the row already holds.
        addColumnsToAlarmHandle(alarm, put);
        return put;
    }

    /**
     * 添加或修改预警处理字段
     *
     * @param alarm
     * @param put
     */
    private static void addColumnsToAlarmHandle(Alarm alarm, Put put) {
        // All 22 columns use the same start-time timestamp, so this overwrites the cells that
        // addToAlarmHandle or updateSensorAlarm wrote for the same alarm.
        addColumn(put, "ID", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getId()));
        addColumn(put, "PLATE_NUMBER", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getPlateNumber()));
        addColumn(put, "ASSIGNMENT_NAME", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getAssignmentName()));
        addColumn(put, "PROFESSIONALS_NAME", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getProfessionalsName()));
        addColumn(put, "ALARM_END_TIME", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getAlarmEndTime()));
        addColumn(put, "ALARM_START_LOCATION", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getAlarmStartLocation()));
        addColumn(put, "ALARM_END_LOCATION", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getAlarmEndLocation()));
        addColumn(put, "POSITIONAL_ID", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getPositionalId()));
        addColumn(put, "PERSON_ID", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getPersonId()));
        addColumn(put, "PERSON_NAME", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getPersonName()));
        addColumn(put, "HANDLE_TIME", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getHandleTime()));
        addColumn(put, "STATUS", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getStatus()));
        addColumn(put, "HANDLE_TYPE", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getHandleType()));
        addColumn(put, "DESCRIPTION", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getDescription()));
        addColumn(put, "SPEED", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getSpeed()));
        addColumn(put, "ALARM_SOURCE", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getAlarmSource()));
        addColumn(put, "SWIFT_NUMBER", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getSwiftNumber()));
        addColumn(put, "PROTOCOL_TYPE", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getProtocolType()));
        addColumn(put, "MONITOR_TYPE", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getMonitorType()));
        addColumn(put, "FENCE_TYPE", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getFenceType()));
        addColumn(put, "FENCE_NAME", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getFenceName()));
        addColumn(put, "PUSH_TYPE", alarm.getAlarmStartTime(), BytesUtil.toBytes(alarm.getPushType()));
    }

    public static void addColumn(Put put, String columnName, long ts, byte[] columnValue) {
        // String.getBytes() with no charset uses the platform default encoding; the column names
        // here are ASCII, so any common default gives the same bytes.
        addColumn(put, columnName.getBytes(), ts, columnValue);
    }

    public static void addColumn(Put put, byte[] column, long ts, byte[] columnValue) {
        // A null value adds no cell at all, so a missing field never deletes or blanks an existing
        // column.
        if (columnValue == null) {
            return;
        }
        put.addColumn("0".getBytes(), column, ts, columnValue);
    }

    /**
     * 获取围栏名称
     *
     * @param fenceType
     * @return
     */
    public static String getFenceName(String fenceType) {
        String fenceName = null;
        // Blank or null input, and any type other than the four listed (for example
        // "zw_m_line_spot" or "zw_m_administration"), return null.
        if (StringUtils.isNotBlank(fenceType)) {
            switch (fenceType) {
                case "zw_m_rectangle":
                    fenceName = "矩形";
                    break;
                case "zw_m_circle":
                    fenceName = "圆形";
                    break;
                case "zw_m_polygon":
                    fenceName = "多边形";
                    break;
                case "zw_m_line":
                    fenceName = "线";
                    break;
            }
        }
        return fenceName;
    }

    /**
     * 检查上次和这次是否都在超速
     *
     * @param oldStatus 上次状态
     * @param status    本次状态
     * @return
     */
    public static Integer checkLongStatus(Integer oldStatus, Integer status) {
        // Both arguments are unboxed for ==, so a null status throws NullPointerException.
        // Mapping: 0,0 gives 0; 1,1 gives 1; 0,1 gives 2; every other pair, including 1,0 or
        // values outside 0 and 1, gives 3.
        if (oldStatus == 0 && status == 0) {
            return 0;
        } else if (oldStatus == 1 && status == 1) {
            return 1;
        } else if (oldStatus == 0 && status == 1) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * 组装请求路网拼接参数
     *
     * @param roadNetSpeedLocations
     * @param locationMessageBody
     * @param nowTime
     */
    public static void addRoadNetSpeedLocation(JSONArray roadNetSpeedLocations, LocationMessageBody locationMessageBody, long nowTime) {
        JSONObject data = new JSONObject();
        // Hyphens are stripped from the monitor UUID, so "83731b61-3544-..." becomes a
        // 32-character hex id.
        data.put("deviceID", locationMessageBody.getMonitorInfo().getMonitorId().replaceAll("-", ""));
        data.put("gpstime", nowTime);
        data.put("heading", locationMessageBody.getDirection());
        String speed = locationMessageBody.getGpsSpeed(); // 车速
        // Non-numeric or null speed omits the "speed" key entirely. A numeric speed is floored, so
        // "56.8" becomes 56 and "-3.2" becomes -4.
        if (NumberUtils.isNumber(speed)) {
            data.put("speed", new BigDecimal(speed).setScale(0, BigDecimal.ROUND_FLOOR).intValue());
        }
        // Coordinates are sent as whole numbers of 1e-7 degrees, e.g. longitude 126.6364362
        // becomes 1266364362.
        data.put("longitude", Long.valueOf(latitudeAndLongitudePolishing(Double.valueOf(locationMessageBody.getLongitude()), 0)));
        data.put("latitude", Long.valueOf(latitudeAndLongitudePolishing(Double.valueOf(locationMessageBody.getLatitude()), 1)));
        roadNetSpeedLocations.add(data);
    }

    /**
     * 路网组装参数
     *
     * @param roadNetSpeedLocations
     * @param locationMessageBody
     */
    public static void addRoadNetSpeedParam(JSONArray roadNetSpeedLocations, LocationMessageBody locationMessageBody) {
        JSONObject data = new JSONObject();
        String speed = locationMessageBody.getGpsSpeed(); // 车速
        if (NumberUtils.isNumber(speed)) {
            // Same flooring as addRoadNetSpeedLocation; the entry then carries only "speed" and a
            // "lon,lat" point string, which is the shape getRoadNetLocation reads.
            data.put("speed", new BigDecimal(speed).setScale(0, RoundingMode.FLOOR).intValue());
        }
        // This uses the original (unconverted) coordinates, joined as text, e.g. "126.63,45.78".
        data.put("point", locationMessageBody.getOriginalLongitude() + "," + locationMessageBody.getOriginalLatitude());
        roadNetSpeedLocations.add(data);
    }

    /**
     * 根据速度获取限速值
     *
     * @param speed
     * @return
     */
    public static Double getSpeedLimitBySpeed(Double speed) {
        if (speed == null)
            return null;
        // Thresholds are strict: 130 gives 120, 110 gives 100, and exactly 100 or 120 fall to the
        // next tier down, so 100 gives 80.
        if (speed > 120) {
            return 120d;
        } else if (speed > 100) {
            return 100d;
        } else {
            return 80d;
        }
    }

    /**
     * 对传入的经纬度进行补位
     *
     * @param point
     * @param type  0：经度  1：纬度
     * @return
     */
    private static String latitudeAndLongitudePolishing(Double point, int type) {
        // A null point returns an empty string.
        StringBuilder pointStr = new StringBuilder();
        if (point != null) {
            // Degrees in units of 1e-7, whatever the number of integer and decimal digits: 116.39
            // gives 1163900000 and 39.9 gives 399000000.
            pointStr = pointStr.append(new BigDecimal(String.valueOf(point)).movePointRight(7).longValue());
        }
        return pointStr.toString();
    }


    /**
     * 获取不同类型围栏实体对应的围栏信息
     *
     * @param fenceData
     * @param fenceType
     * @param deviceType
     * @return
     */
    public static FenceInfo getFenceInfo(Object fenceData, String fenceType, String deviceType) {
        FenceInfo fi = new FenceInfo();
        fi.setDeviceType(deviceType);
        // fenceType must be non-null, since a switch on a null String throws NullPointerException.
        // fenceData must be the entity class matching the type, or the cast throws
        // ClassCastException. An unlisted type returns a FenceInfo with only the device type set.
        switch (fenceType) {
            case "zw_m_line_spot":
                // Line-spot fences carry no config id, speed limits, in/out flags or type; only
                // id, type, name and alarm source are copied.
                Platform pf = (Platform) fenceData;
                fi.setFenceId(pf.getId());
                fi.setFenceType(pf.getFenceType());
                fi.setFenceName(pf.getName());
                fi.setAlarmSource(pf.getAlarmSource());
                break;
            case "zw_m_line":
                // Lines copy speed limits but no in/out alarm flags or type.
                Line l = (Line) fenceData;
                fi.setFenceId(l.getId());
                fi.setFenceConfigId(l.getFenceConfigId());
                fi.setFenceType(l.getFenceType());
                fi.setFenceName(l.getName());
                fi.setMaxSpeed(l.getMaxSpeed());
                fi.setNightMaxSpeed(l.getNightMaxSpeed());
                fi.setNightLimitTime(l.getNightLimitTime());
                fi.setAlarmSource(l.getAlarmSource());
                break;
            case "zw_m_circle":
                CircleForm cf = (CircleForm) fenceData;
                fi.setFenceId(cf.getCircleId());
                fi.setFenceConfigId(cf.getFenceConfigId());
                fi.setFenceType(cf.getFenceType());
                fi.setMaxSpeed(cf.getMaxSpeed());
                fi.setFenceName(cf.getName());
                fi.setInAlarmFlag(cf.getAlarmInPlatform());
                fi.setOutAlarmFlag(cf.getAlarmOutPlatform());
                fi.setNightMaxSpeed(cf.getNightMaxSpeed());
                fi.setNightLimitTime(cf.getNightLimitTime());
                fi.setType(cf.getType());
                fi.setAlarmSource(cf.getAlarmSource());
                break;
            case "zw_m_polygon":
                Polygon p = (Polygon) fenceData;
                fi.setFenceId(p.getPolygonId());
                fi.setFenceConfigId(p.getFenceConfigId());
                fi.setFenceType(p.getFenceType());
                fi.setMaxSpeed(p.getMaxSpeed());
                fi.setFenceName(p.getName());
                fi.setDeviceType(deviceType);
                fi.setInAlarmFlag(p.getAlarmInPlatform());
                fi.setOutAlarmFlag(p.getAlarmOutPlatform());
                fi.setNightMaxSpeed(p.getNightMaxSpeed());
                fi.setNightLimitTime(p.getNightLimitTime());
                fi.setType(p.getType());
                fi.setAlarmSource(p.getAlarmSource());
                break;
            case "zw_m_rectangle":
                RectangleForm rf = (RectangleForm) fenceData;
                fi.setFenceId(rf.getRectangleId());
                fi.setFenceConfigId(rf.getFenceConfigId());
                fi.setFenceType(rf.getFenceType());
                fi.setMaxSpeed(rf.getMaxSpeed());
                fi.setFenceName(rf.getName());
                fi.setDeviceType(deviceType);
                fi.setInAlarmFlag(rf.getAlarmInPlatform());
                fi.setOutAlarmFlag(rf.getAlarmOutPlatform());
                fi.setNightMaxSpeed(rf.getNightMaxSpeed());
                fi.setNightLimitTime(rf.getNightLimitTime());
                fi.setType(rf.getType());
                fi.setAlarmSource(rf.getAlarmSource());
                break;
            case "zw_m_administration":
                // Administration fences copy in/out flags and speed limits but no type.
                Administration a = (Administration) fenceData;
                fi.setFenceId(a.getId());
                fi.setFenceConfigId(a.getFenceConfigId());
                fi.setFenceType(a.getFenceType());
                fi.setMaxSpeed(a.getMaxSpeed());
                fi.setFenceName(a.getName());
                fi.setDeviceType(deviceType);
                fi.setInAlarmFlag(a.getAlarmInPlatform());
                fi.setOutAlarmFlag(a.getAlarmOutPlatform());
                fi.setNightMaxSpeed(a.getNightMaxSpeed());
                fi.setNightLimitTime(a.getNightLimitTime());
                fi.setAlarmSource(a.getAlarmSource());
                break;
        }
        return fi;
    }

}
