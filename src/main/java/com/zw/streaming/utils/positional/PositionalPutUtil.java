/*
 * Turns vehicle location records, device running data, device repair records and platform link
 * records into HBase Put objects, with every cell in column family "0". Each public builder joins
 * fixed parts into a row key and creates the Put. It then hands the Put to a private column filler
 * and either returns it or appends it to the caller's list, paired with the target table name.
 * Column fillers convert each field with BytesUtil or PhTypeUtil and pass it through addColumn,
 * which drops null values, so a field that converts to null gets no cell. A location record yields
 * two row shapes: a full row keyed by vehicle then time, and a small index row keyed by time then
 * vehicle.
 */
package com.zw.streaming.utils.positional;

import com.zw.streaming.entity.DeviceRepairData;
import com.zw.streaming.entity.PhType;
import com.zw.streaming.entity.PlatformConnectInfo;
import com.zw.streaming.entity.VehicleDeviceRunningData;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.utils.BytesUtil;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.UuidUtils;

import java.util.List;
import java.util.UUID;

import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.hadoop.hbase.client.Durability;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 上车定位信息 put 辅助类
 * 构建 Put 对象、添加列等工能
 *
 */
public class PositionalPutUtil {

    private static Logger log = LoggerFactory.getLogger(PositionalPutUtil.class);

    /**
     * 行键:车辆id + 时间
     */
    public static void addToPositional(String tableName, Positional positional,
                                       List<Tuple2<String, Put>> outPut) {

        // UUID.fromString throws on a null or malformed vehicle id, so a bad record fails here
        // before any Put exists. UuidUtils turns the parsed id into the bytes that lead the row
        // key.
        byte[] id = UuidUtils.getBytesFromUUID(UUID.fromString(positional.getVehicleId()));
        // The event time is encoded as BIGINT bytes and placed after the id. All rows of one
        // vehicle therefore share the id bytes as their leading part, and a prefix scan on those
        // bytes finds them.
        byte[] time = PhTypeUtil.toBytes(positional.getVtime(), PhType.BIGINT);

        // Bytes.add returns a new array holding the id bytes followed by the time bytes.
        byte[] row = Bytes.add(id, time);

        Put put = new Put(row);
        // ASYNC_WAL lets the region server acknowledge before the write-ahead log is synced, which
        // gives throughput at the cost of a window of possible loss on a server crash. The index
        // Put built further down keeps the Put default instead.
        put.setDurability(Durability.ASYNC_WAL);

        // The same vehicle and vtime always give the same row key and the same cell timestamp. A
        // repeated record therefore overwrites that version's cell values instead of adding a new
        // row.
        addColumnsToPositional(positional, put);

        // The caller's list must be non-null and mutable. Pairing the Put with the table name lets
        // one list carry Puts for several tables.
        outPut.add(new Tuple2<>(tableName, put));
    }

    /**
     * Builds the same row key, durability and columns as the list-appending overload, but returns
     * the Put without pairing it with a table name.
     */
    public static Put addToPositional(Positional positional) {

        // This key construction must stay identical to the other overload, or the same record
        // would land under two different row keys depending on which entry point was used.
        byte[] id = UuidUtils.getBytesFromUUID(UUID.fromString(positional.getVehicleId()));
        byte[] time = PhTypeUtil.toBytes(positional.getVtime(), PhType.BIGINT);

        byte[] row = Bytes.add(id, time);

        Put put = new Put(row);
        put.setDurability(Durability.ASYNC_WAL);

        addColumnsToPositional(positional, put);

        return put;
    }

    /**
     * 行键:时间 + 车辆id
     * 列:经纬度及固定字节 x
     */
    public static void addToPositionalIndex(String tableName, Positional positional,
                                            List<Tuple2<String, Put>> outPut) {

        // Uses the same id and time bytes as the main location row, but joins them in the opposite
        // order below.
        byte[] id = UuidUtils.getBytesFromUUID(UUID.fromString(positional.getVehicleId()));
        byte[] time = PhTypeUtil.toBytes(positional.getVtime(), PhType.BIGINT);

        // With time first, index rows are grouped by the encoded time bytes, so a scan over a time
        // range returns every vehicle that reported in that window. Both parts of the main row key
        // are present in each index key.
        byte[] row = Bytes.add(time, id);

        // No durability is set here, so this Put uses the Put default rather than the ASYNC_WAL of
        // the main row.
        Put put = new Put(row);

        addColumnsToPositionalIndex(positional, put);

        outPut.add(new Tuple2<>(tableName, put));
    }

    /**
     * Builds the same index row as the list-appending overload and returns it to the caller
     * instead of appending it.
     */
    public static Put addToPositionalIndex(Positional positional) {

        byte[] id = UuidUtils.getBytesFromUUID(UUID.fromString(positional.getVehicleId()));
        byte[] time = PhTypeUtil.toBytes(positional.getVtime(), PhType.BIGINT);

        byte[] row = Bytes.add(time, id);

        Put put = new Put(row);

        addColumnsToPositionalIndex(positional, put);

        return put;
    }

    /**
     * Builds a running-status row keyed by group, time, data source and monitor. Records without a
     * time produce nothing at all.
     */
    public static void addToRunningStatus(String tableName, VehicleDeviceRunningData runningData,
                                          List<Tuple2<String, Put>> outPut) {

        // A null time makes the method return without appending anything. This check also keeps
        // the Long time from being unboxed later, where it becomes the cell timestamp for every
        // column.
        if (runningData.getTime() != null) {
            // Both the group id and the monitor id must be UUID strings, or UUID.fromString throws
            // and no Put is built.
            byte[] groupId = UuidUtils.getBytesFromUUID(UUID.fromString(runningData.getGroupId()));
            byte[] time = PhTypeUtil.toBytes(runningData.getTime(), PhType.BIGINT);
            // The data source is encoded as INTEGER bytes and sits between the time and the
            // monitor id in the key.
            byte[] dataSource = PhTypeUtil.toBytes(runningData.getDataSource(), PhType.INTEGER);
            byte[] monitorId = UuidUtils.getBytesFromUUID(UUID.fromString(runningData.getMonitorId()));

            // The nested Bytes.add calls produce groupId, time, dataSource, monitorId in that
            // order. A scan with the group id as prefix, optionally extended by the time bytes,
            // finds all monitors of that group.
            byte[] row = Bytes.add(Bytes.add(Bytes.add(groupId, time), dataSource), monitorId);

            // No durability is set, so this Put keeps the Put default.
            Put put = new Put(row);

            addColumnsToRunningStatus(runningData, put);

            outPut.add(new Tuple2<>(tableName, put));
        }
    }

    /**
     * Builds a device repair row with the same key shape as running status, but with the repair
     * type where the data source would be. Unlike running status, this method does not check the
     * time for null.
     */
    public static void addToDeviceRepair(String tableName, DeviceRepairData repairData,
                                         List<Tuple2<String, Put>> outPut) {

        byte[] groupId = UuidUtils.getBytesFromUUID(UUID.fromString(repairData.getGroupId()));
        // A null time here reaches PhTypeUtil, and it is unboxed to a long timestamp in
        // addColumnsToDeviceRepair, where a null throws NullPointerException. Callers must
        // therefore supply a time.
        byte[] time = PhTypeUtil.toBytes(repairData.getTime(), PhType.BIGINT);
        // The repair type is encoded as INTEGER bytes, so two repairs of one monitor at the same
        // time but of different types get distinct row keys.
        byte[] type = PhTypeUtil.toBytes(repairData.getType(), PhType.INTEGER);
        byte[] monitorId = UuidUtils.getBytesFromUUID(UUID.fromString(repairData.getMonitorId()));

        // The key order is groupId, time, type, monitorId. A prefix scan on the group id,
        // optionally extended by time, finds the repairs of that group.
        byte[] row = Bytes.add(Bytes.add(Bytes.add(groupId, time), type), monitorId);

        Put put = new Put(row);
        addColumnsToDeviceRepair(repairData, put);
        outPut.add(new Tuple2<>(tableName, put));
    }

    /**
     * Fills the full location row. Every cell shares one timestamp derived from vtime, so all
     * columns written for a record form a single version of the row.
     */
    private static void addColumnsToPositional(Positional positional, Put put) {
        // The cell timestamp is vtime scaled by 1000, so vtime 1,234 gives a timestamp of
        // 1,234,000. The 1000L literal makes this a long multiplication, so a vtime of 3,000,000
        // yields 3,000,000,000 instead of overflowing int.
        long time = 1000L * positional.getVtime();

        // Readers must decode each column with the same converter and type used here. Switching a
        // column between BytesUtil and PhTypeUtil, or changing its PhType, changes the bytes
        // stored for it.
        addColumn(put, "ID", time, BytesUtil.toBytes(positional.getId()));

        addColumn(put, "DEVICE_NUMBER", time, BytesUtil.toBytes(positional.getDeviceNumber()));

        addColumn(put, "SIM_CARD", time, BytesUtil.toBytes(positional.getSimCard()));
        addColumn(put, "ASSIGNMENT_NAME", time, BytesUtil.toBytes(positional.getAssignmentName()));
        addColumn(put, "ALARM", time, BytesUtil.toBytes(positional.getAlarm()));
        addColumn(put, "STATUS", time, BytesUtil.toBytes(positional.getStatus()));

        // The qualifier text is part of the stored layout, and readers look cells up by exactly
        // this text. The index row repeats the longitude and latitude with the same converter.
        addColumn(put, "LONGTITUDE", time, BytesUtil.toBytes(positional.getLongtitude()));
        addColumn(put, "LATITUDE", time, BytesUtil.toBytes(positional.getLatitude()));

        addColumn(put, "HEIGHT", time, BytesUtil.toBytes(positional.getHeight()));
        addColumn(put, "RECORDER_SPEED", time, BytesUtil.toBytes(positional.getRecorderSpeed()));
        addColumn(put, "SPEED", time, BytesUtil.toBytes(positional.getSpeed()));
        addColumn(put, "ANGLE", time, BytesUtil.toBytes(positional.getAngle()));
        addColumn(put, "TEMPERTURE", time, BytesUtil.toBytes(positional.getTemperture()));
        addColumn(put, "RESERVE", time, BytesUtil.toBytes(positional.getReserve()));
        addColumn(put, "GPS_MILE", time, BytesUtil.toBytes(positional.getGpsMile()));
        addColumn(put, "DEVICE_ID_ONE", time, BytesUtil.toBytes(positional.getDeviceIdOne()));
        addColumn(put, "DEVICE_ID_TWO", time, BytesUtil.toBytes(positional.getDeviceIdTwo()));
        addColumn(put, "MESSAGE_LENGTH_ONE", time, BytesUtil.toBytes(positional.getMessageLengthOne()));
        addColumn(put, "MESSAGE_LENGTH_TWO", time, BytesUtil.toBytes(positional.getMessageLengthTwo()));
        addColumn(put, "TOTAL_OILWEAR_ONE", time, BytesUtil.toBytes(positional.getTotalOilwearOne()));
        addColumn(put, "TOTAL_OILWEAR_TWO", time, BytesUtil.toBytes(positional.getTotalOilwearTwo()));
        addColumn(put, "OILTANK_TEMPERATURE_ONE", time, BytesUtil.toBytes(positional.getOiltankTemperatureOne()));
        addColumn(put, "OILTANK_TEMPERATURE_TWO", time, BytesUtil.toBytes(positional.getOiltankTemperatureTwo()));
        addColumn(put, "TRANSIENT_OILWEAR_ONE", time, BytesUtil.toBytes(positional.getTransientOilwearOne()));
        addColumn(put, "TRANSIENT_OILWEAR_TWO", time, BytesUtil.toBytes(positional.getTransientOilwearTwo()));
        addColumn(put, "TOTAL_TIME_ONE", time, BytesUtil.toBytes(positional.getTotalTimeOne()));
        addColumn(put, "TOTAL_TIME_TWO", time, BytesUtil.toBytes(positional.getTotalTimeTwo()));
        addColumn(put, "PLATE_NUMBER", time, BytesUtil.toBytes(positional.getPlateNumber()));
        addColumn(put, "VEHICLE_TYPE", time, BytesUtil.toBytes(positional.getVehicleType()));
        addColumn(put, "FUEL_TYPE", time, BytesUtil.toBytes(positional.getFuelType()));
        addColumn(put, "AIR_CONDITION_STATUS", time, BytesUtil.toBytes(positional.getAirConditionStatus()));
        addColumn(put, "SATELLITE_NUMBER", time, BytesUtil.toBytes(positional.getSatelliteNumber()));
        addColumn(put, "OIL_TANK_ID_ONE", time, BytesUtil.toBytes(positional.getOilTankIdOne()));
        addColumn(put, "OIL_TANK_ID_TWO", time, BytesUtil.toBytes(positional.getOilTankIdTwo()));
        addColumn(put, "OIL_TANK_MSG_LENGTH_ONE", time, BytesUtil.toBytes(positional.getOilTankMsgLengthOne()));
        addColumn(put, "OIL_TANK_MSG_LENGTH_TWO", time, BytesUtil.toBytes(positional.getOilTankMsgLengthTwo()));
        addColumn(put, "FUEL_TEM_ONE", time, BytesUtil.toBytes(positional.getFuelTemOne()));
        addColumn(put, "FUEL_TEM_TWO", time, BytesUtil.toBytes(positional.getFuelTemTwo()));
        addColumn(put, "ENVIRONMENT_TEM_ONE", time, BytesUtil.toBytes(positional.getEnvironmentTemOne()));
        addColumn(put, "ENVIRONMENT_TEM_TWO", time, BytesUtil.toBytes(positional.getEnvironmentTemTwo()));
        addColumn(put, "FUEL_AMOUNT_ONE", time, BytesUtil.toBytes(positional.getFuelAmountOne()));
        addColumn(put, "FUEL_AMOUNT_TWO", time, BytesUtil.toBytes(positional.getFuelAmountTwo()));
        addColumn(put, "FUEL_SPILL_ONE", time, BytesUtil.toBytes(positional.getFuelSpillOne()));
        addColumn(put, "FUEL_SPILL_TWO", time, BytesUtil.toBytes(positional.getFuelSpillTwo()));
        addColumn(put, "OIL_TANK_ONE", time, BytesUtil.toBytes(positional.getOilTankOne()));
        addColumn(put, "OIL_TANK_TWO", time, BytesUtil.toBytes(positional.getOilTankTwo()));
        addColumn(put, "AD_HEIGHT_ONE", time, BytesUtil.toBytes(positional.getAdHeightOne()));
        addColumn(put, "OIL_HEIGHT_ONE", time, BytesUtil.toBytes(positional.getOilHeightOne()));
        addColumn(put, "AD_HEIGHT_TWO", time, BytesUtil.toBytes(positional.getAdHeightTwo()));
        addColumn(put, "OIL_HEIGHT_TWO", time, BytesUtil.toBytes(positional.getOilHeightTwo()));
        // From here on, most numeric fields go through PhTypeUtil with an explicit PhType. The
        // INTEGER, BIGINT or DOUBLE chosen for each one fixes how a reader must decode that cell.
        addColumn(put, "MILEAGE_SPEED", time,
                PhTypeUtil.toBytes(positional.getMileageSpeed(), PhType.DOUBLE));
        addColumn(put, "MILEAGE_TOTAL", time,
                PhTypeUtil.toBytes(positional.getMileageTotal(), PhType.DOUBLE));
        addColumn(put, "WINCH_STATUS", time,
                PhTypeUtil.toBytes(positional.getWinchStatus(), PhType.INTEGER));
        addColumn(put, "WINCH_ORIENTATION", time,
                PhTypeUtil.toBytes(positional.getWinchOrientation(), PhType.INTEGER));
        addColumn(put, "WINCH_SPEED", time,
                PhTypeUtil.toBytes(positional.getWinchSpeed(), PhType.INTEGER));
        addColumn(put, "WINCH_TIME", time,
                PhTypeUtil.toBytes(positional.getWinchTime(), PhType.INTEGER));
        addColumn(put, "WINCH_COUNTER", time,
                PhTypeUtil.toBytes(positional.getWinchCounter(), PhType.INTEGER));
        addColumn(put, "WINCH_ROTATE_TIME", time,
                PhTypeUtil.toBytes(positional.getWinchRotateTime(), PhType.INTEGER));
        addColumn(put, "TEMP_VALUE_ONE", time,
                PhTypeUtil.toBytes(positional.getTempValueOne(), PhType.INTEGER));
        addColumn(put, "TEMP_TIME_ONE", time,
                PhTypeUtil.toBytes(positional.getTempTimeOne(), PhType.INTEGER));
        addColumn(put, "TEMP_HIGH_LOW_ONE", time,
                PhTypeUtil.toBytes(positional.getTempHighLowOne(), PhType.INTEGER));
        addColumn(put, "TEMP_VALUE_TWO", time,
                PhTypeUtil.toBytes(positional.getTempValueTwo(), PhType.INTEGER));
        addColumn(put, "TEMP_TIME_TWO", time,
                PhTypeUtil.toBytes(positional.getTempTimeTwo(), PhType.INTEGER));
        addColumn(put, "TEMP_HIGH_LOW_TWO", time,
                PhTypeUtil.toBytes(positional.getTempHighLowTwo(), PhType.INTEGER));
        addColumn(put, "TEMP_VALUE_THREE", time,
                PhTypeUtil.toBytes(positional.getTempValueThree(), PhType.INTEGER));
        addColumn(put, "TEMP_TIME_THREE", time,
                PhTypeUtil.toBytes(positional.getTempTimeThree(), PhType.INTEGER));
        addColumn(put, "TEMP_HIGH_LOW_THREE", time,
                PhTypeUtil.toBytes(positional.getTempHighLowThree(), PhType.INTEGER));
        addColumn(put, "TEMP_VALUE_FOUR", time,
                PhTypeUtil.toBytes(positional.getTempValueFour(), PhType.INTEGER));
        addColumn(put, "TEMP_TIME_FOUR", time,
                PhTypeUtil.toBytes(positional.getTempTimeFour(), PhType.INTEGER));
        addColumn(put, "TEMP_HIGH_LOW_FOUR", time,
                PhTypeUtil.toBytes(positional.getTempHighLowFour(), PhType.INTEGER));
        addColumn(put, "TEMP_VALUE_FIVE", time,
                PhTypeUtil.toBytes(positional.getTempValueFive(), PhType.INTEGER));
        addColumn(put, "TEMP_TIME_FIVE", time,
                PhTypeUtil.toBytes(positional.getTempTimeFive(), PhType.INTEGER));
        addColumn(put, "TEMP_HIGH_LOW_FIVE", time,
                PhTypeUtil.toBytes(positional.getTempHighLowFive(), PhType.INTEGER));
        addColumn(put, "WETNESS_VALUE_ONE", time,
                PhTypeUtil.toBytes(positional.getWetnessValueOne(), PhType.INTEGER));
        addColumn(put, "WETNESS_TIME_ONE", time,
                PhTypeUtil.toBytes(positional.getWetnessTimeOne(), PhType.INTEGER));
        addColumn(put, "WETNESS_HIGH_LOW_ONE", time,
                PhTypeUtil.toBytes(positional.getWetnessHighLowOne(), PhType.INTEGER));
        addColumn(put, "WETNESS_VALUE_TWO", time,
                PhTypeUtil.toBytes(positional.getWetnessValueTwo(), PhType.INTEGER));
        addColumn(put, "WETNESS_TIME_TWO", time,
                PhTypeUtil.toBytes(positional.getWetnessTimeTwo(), PhType.INTEGER));
        addColumn(put, "WETNESS_HIGH_LOW_TWO", time,
                PhTypeUtil.toBytes(positional.getWetnessHighLowTwo(), PhType.INTEGER));
        addColumn(put, "WETNESS_VALUE_THREE", time,
                PhTypeUtil.toBytes(positional.getWetnessValueThree(), PhType.INTEGER));
        addColumn(put, "WETNESS_TIME_THREE", time,
                PhTypeUtil.toBytes(positional.getWetnessTimeThree(), PhType.INTEGER));
        addColumn(put, "WETNESS_HIGH_LOW_THREE", time,
                PhTypeUtil.toBytes(positional.getWetnessHighLowThree(), PhType.INTEGER));
        addColumn(put, "WETNESS_VALUE_FOUR", time,
                PhTypeUtil.toBytes(positional.getWetnessValueFour(), PhType.INTEGER));
        addColumn(put, "WETNESS_TIME_FOUR", time,
                PhTypeUtil.toBytes(positional.getWetnessTimeFour(), PhType.INTEGER));
        addColumn(put, "WETNESS_HIGH_LOW_FOUR", time,
                PhTypeUtil.toBytes(positional.getWetnessHighLowFour(), PhType.INTEGER));

        // toString is called directly on the upload time, so a null upload time throws
        // NullPointerException and the whole Put is abandoned. Other fields leave null handling to
        // their converter and addColumn.
        addColumn(put, "UPLOAD_TIME", time, BytesUtil.toBytes(positional.getUploadtime().toString()));
        addColumn(put, "BATTERY_ELECTRICITY", time,
                PhTypeUtil.toBytes(positional.getBatteryElectricity(), PhType.INTEGER));
        addColumn(put, "BATTERY_VOLTAGE", time,
                PhTypeUtil.toBytes(positional.getBatteryVoltage(), PhType.INTEGER));
        addColumn(put, "SIGNAL_STRENGTH", time,
                PhTypeUtil.toBytes(positional.getSignalStrength(), PhType.INTEGER));
        addColumn(put, "TERMINAL_VERSION", time, BytesUtil.toBytes(positional.getTerminalVersion()));
        addColumn(put, "LOCATION_TYPE", time,
                PhTypeUtil.toBytes(positional.getLocationType(), PhType.INTEGER));
        addColumn(put, "ABNORMITY_STATUS", time,
                PhTypeUtil.toBytes(positional.getAbnormityStatus(), PhType.INTEGER));
        addColumn(put, "ABNORMITY_TYPE", time,
                PhTypeUtil.toBytes(positional.getAbnormityType(), PhType.INTEGER));
        addColumn(put, "ABNORMITY_LEVEL", time, PhTypeUtil.toBytes(positional.getAbnormityLevel(), PhType.INTEGER));
        addColumn(put, "ABNORMITY_FATIGUE_TIME", time, PhTypeUtil.toBytes(positional.getAbnormityFatigueTime(), PhType.INTEGER));
        addColumn(put, "ABNORMITY_MEDIA_TOTAL", time, PhTypeUtil.toBytes(positional.getAbnormityMediaTotal(), PhType.INTEGER));
        addColumn(put, "ABNORMITY_MEDIA_INFO", time, BytesUtil.toBytes(positional.getAbnormityMediaInfo()));
        addColumn(put, "DRIVER_STATUS", time, PhTypeUtil.toBytes(positional.getDriverStatus(), PhType.INTEGER));
        addColumn(put, "DRIVER_TYPE", time, PhTypeUtil.toBytes(positional.getDriverType(), PhType.INTEGER));
        addColumn(put, "DRIVER_LEVEL", time, PhTypeUtil.toBytes(positional.getDriverLevel(), PhType.INTEGER));
        addColumn(put, "DRIVER_MEDIA_TOTAL", time, PhTypeUtil.toBytes(positional.getDriverMediaTotal(), PhType.INTEGER));
        addColumn(put, "DRIVER_RESERVE_VALUE", time, PhTypeUtil.toBytes(positional.getDriverReserveValue(), PhType.INTEGER));
        addColumn(put, "DRIVER_MEDIA_INFO", time, BytesUtil.toBytes(positional.getDriverMediaInfo()));
        addColumn(put, "AIR_COMP_STATUS", time, PhTypeUtil.toBytes(positional.getAirCompStatus(), PhType.INTEGER));
        addColumn(put, "ORIGINAL_LONGTITUDE", time, BytesUtil.toBytes(positional.getOriginalLongitude()));
        addColumn(put, "ORIGINAL_LATITUDE", time, BytesUtil.toBytes(positional.getOriginalLatitude()));
        addColumn(put, "ROAD_MARKINGS_TYPE", time, PhTypeUtil.toBytes(positional.getRoadMarkings(), PhType.INTEGER));
        addColumn(put, "ROAD_MARKINGS_DATA", time, PhTypeUtil.toBytes(positional.getRoadMarkingsData(), PhType.INTEGER));
        addColumn(put, "LIMITING_VELOCITY", time, PhTypeUtil.toBytes(positional.getLimitingVelocity(), PhType.INTEGER));
        addColumn(put, "IO_ONE", time, PhTypeUtil.toBytes(positional.getIoOne(), PhType.INTEGER));
        addColumn(put, "IO_TWO", time, PhTypeUtil.toBytes(positional.getIoTwo(), PhType.INTEGER));
        addColumn(put, "IO_THREE", time, PhTypeUtil.toBytes(positional.getIoThree(), PhType.INTEGER));
        addColumn(put, "IO_FOUR", time, PhTypeUtil.toBytes(positional.getIoFour(), PhType.INTEGER));
        // SIGNAL_STATE is written as BIGINT, unlike the INTEGER columns around it, so it needs a
        // BIGINT decode.
        addColumn(put, "SIGNAL_STATE", time, PhTypeUtil.toBytes(positional.getSignalState(), PhType.BIGINT));
        addColumn(put, "WORK_INSPECTION_METHOD_ONE", time, PhTypeUtil.toBytes(positional.getWorkInspectionMethodOne(), PhType.INTEGER));
        addColumn(put, "WORKING_POSITION_ONE", time, PhTypeUtil.toBytes(positional.getWorkingPositionOne(), PhType.INTEGER));
        // The CONTINUE_TIME, WORK_TOTAL, STANDBY_TOTAL and HALT_TOTAL columns of both sets are
        // BIGINT, and CHECK_DATA is DOUBLE. Their neighbours are INTEGER, so each column keeps its
        // own decode type.
        addColumn(put, "CONTINUE_TIME_ONE", time, PhTypeUtil.toBytes(positional.getContinueTimeOne(), PhType.BIGINT));
        addColumn(put, "CHECK_DATA_ONE", time, PhTypeUtil.toBytes(positional.getCheckDataOne(), PhType.DOUBLE));
        addColumn(put, "WORK_TOTAL_ONE", time, PhTypeUtil.toBytes(positional.getWorkTotalOne(), PhType.BIGINT));
        addColumn(put, "STANDBY_TOTAL_ONE", time, PhTypeUtil.toBytes(positional.getStandbyTotaOne(), PhType.BIGINT));
        addColumn(put, "HALT_TOTAL_ONE", time, PhTypeUtil.toBytes(positional.getHaltTotalOne(), PhType.BIGINT));
        addColumn(put, "IMPORTANT_DATA_ONE", time, PhTypeUtil.toBytes(positional.getImportantDatOne(), PhType.INTEGER));
        addColumn(put, "WORK_INSPECTION_METHOD_TWO", time, PhTypeUtil.toBytes(positional.getWorkInspectionMethodTwo(), PhType.INTEGER));
        addColumn(put, "WORKING_POSITION_TWO", time, PhTypeUtil.toBytes(positional.getWorkingPositionTwo(), PhType.INTEGER));
        addColumn(put, "CONTINUE_TIME_TWO", time, PhTypeUtil.toBytes(positional.getContinueTimeTwo(), PhType.BIGINT));
        addColumn(put, "CHECK_DATA_TWO", time, PhTypeUtil.toBytes(positional.getCheckDataTwo(), PhType.DOUBLE));
        addColumn(put, "WORK_TOTAL_TWO", time, PhTypeUtil.toBytes(positional.getWorkTotalTwo(), PhType.BIGINT));
        addColumn(put, "STANDBY_TOTAL_TWO", time, PhTypeUtil.toBytes(positional.getStandbyTotaTwo(), PhType.BIGINT));
        addColumn(put, "HALT_TOTAL_TWO", time, PhTypeUtil.toBytes(positional.getHaltTotalTwo(), PhType.BIGINT));
        addColumn(put, "IMPORTANT_DATA_TWO", time, PhTypeUtil.toBytes(positional.getImportantDatTwo(), PhType.INTEGER));
        addColumn(put, "PROTOCOL_TYPE", time, BytesUtil.toBytes(positional.getProtocolType()));
        addColumn(put, "SUB_PROTOCOL_TYPE", time, BytesUtil.toBytes(positional.getSubProtocolType()));
        addColumn(put, "SATELLITES_NUMBER", time, BytesUtil.toBytes(positional.getSatellitesNumber()));
        addColumn(put, "USER_CODE", time, BytesUtil.toBytes(positional.getUserCode()));
        addColumn(put, "ALARM_SIGN", time, PhTypeUtil.toBytes(positional.getAlarmSign(), PhType.INTEGER));
        addColumn(put, "WIFI_INFO", time, BytesUtil.toBytes(positional.getWifiInfo()));
        addColumn(put, "STATION_INFO", time, BytesUtil.toBytes(positional.getStationInfo()));
        addColumn(put, "HUMIDITY_SIGN", time, PhTypeUtil.toBytes(positional.getHumiditySign(), PhType.INTEGER));
        addColumn(put, "TEMPERATURE_SIGN", time, PhTypeUtil.toBytes(positional.getTemperatureSign(), PhType.INTEGER));
        addColumn(put, "OIL_WEAR_SIGN", time, PhTypeUtil.toBytes(positional.getOilWearSign(), PhType.INTEGER));
        addColumn(put, "OILMASS_SIGN", time, PhTypeUtil.toBytes(positional.getOilmassSign(), PhType.INTEGER));
        addColumn(put, "MONITOR_TYPE", time, PhTypeUtil.toBytes(positional.getMonitorType(), PhType.INTEGER));
        addColumn(put, "FLUCTUATE_VALUE_ONE", time, PhTypeUtil.toBytes(positional.getFluctuateValueOne(), PhType.DOUBLE));
        addColumn(put, "FLUCTUATE_VALUE_TWO", time, PhTypeUtil.toBytes(positional.getFluctuateValueTwo(), PhType.DOUBLE));
        addColumn(put, "IO_OBJ_ONE", time, BytesUtil.toBytes(positional.getIoObjOne()));
        addColumn(put, "IO_OBJ_TWO", time, BytesUtil.toBytes(positional.getIoObjTwo()));
        addColumn(put, "LOAD_OBJ_ONE", time, BytesUtil.toBytes(positional.getLoadObjOne()));
        addColumn(put, "LOAD_OBJ_TWO", time, BytesUtil.toBytes(positional.getLoadObjTwo()));
        addColumn(put, "OBD_OBJ", time, BytesUtil.toBytes(positional.getObdObj()));
        addColumn(put, "OBD_ORIGINAL_VEHICLE_DATA", time, BytesUtil.toBytes(positional.getObdOriginalVehicleData()));
        // The qualifier TIRE_PRESSURE_PARAMETER takes its value from getTyreInfos. Readers see
        // only the qualifier, never the getter name.
        addColumn(put, "TIRE_PRESSURE_PARAMETER", time, BytesUtil.toBytes(positional.getTyreInfos()));
        addColumn(put, "OBD_TRIP_DATA", time, BytesUtil.toBytes(positional.getObdTripData()));
        addColumn(put, "TIRE_LIST", time, BytesUtil.toBytes(positional.getTireList()));

        addColumn(put, "TEMPERATURE", time, PhTypeUtil.toBytes(positional.getTemperature(), PhType.DOUBLE));
        addColumn(put, "LOCATION_STATUS", time, PhTypeUtil.toBytes(positional.getLocationStatus(), PhType.TINYINT));
        // The group id is stored here as VARCHAR text, while row keys elsewhere hold group ids as
        // UUID bytes, so the two forms are not byte-comparable.
        addColumn(put, "GROUP_ID", time, PhTypeUtil.toBytes(positional.getGroupId(), PhType.VARCHAR));
        addColumn(put, "GROUP_NAME", time, PhTypeUtil.toBytes(positional.getGroupName(), PhType.VARCHAR));
        addColumn(put, "PROFESSIONALS_NAME", time, PhTypeUtil.toBytes(positional.getProfessionalsName(), PhType.VARCHAR));
        // Plate color is VARCHAR in the location row but INTEGER in the running status and repair
        // rows, so each table needs its own decode.
        addColumn(put, "PLATE_COLOR", time, PhTypeUtil.toBytes(positional.getPlateColor(), PhType.VARCHAR));
        addColumn(put, "GPS_ATTACH_INFO", time, PhTypeUtil.toBytes(positional.getGpsAttachInfoList(), PhType.VARCHAR));

        addColumn(put, "TERMINAL_ALARM_SIGN", time, PhTypeUtil.toBytes(positional.getTerminalAlarmSign(), PhType.INTEGER));
        addColumn(put, "AIR_PRESSURE", time, PhTypeUtil.toBytes(positional.getAirPressure(), PhType.BIGINT));
        addColumn(put, "VOLTAGE_VALID", time, PhTypeUtil.toBytes(positional.getVoltageValid(), PhType.INTEGER));
        addColumn(put, "ACC_VALID", time, PhTypeUtil.toBytes(positional.getAccValid(), PhType.INTEGER));

        addColumn(put, "TERMINAL_STATE", time, PhTypeUtil.toBytes(positional.getTerminalState(), PhType.INTEGER));
        addColumn(put, "LOCATION_PRECISION", time, PhTypeUtil.toBytes(positional.getLocationPrecision(), PhType.DOUBLE));

        addColumn(put, "VH", time, PhTypeUtil.toBytes(positional.getVh(), PhType.DOUBLE));
        addColumn(put, "VL", time, PhTypeUtil.toBytes(positional.getVl(), PhType.DOUBLE));

        addColumn(put, "START_VALUE", time, PhTypeUtil.toBytes(positional.getStartValue(), PhType.DOUBLE));
        addColumn(put, "STOP_VALUE", time, PhTypeUtil.toBytes(positional.getStopValue(), PhType.DOUBLE));

        addColumn(put, "DEVICE_ELECTRIC", time, PhTypeUtil.toBytes(positional.getDeviceElectric(), PhType.DOUBLE));
        addColumn(put, "DRIVING_ELECTRIC", time, PhTypeUtil.toBytes(positional.getDrivingElectric(), PhType.DOUBLE));
        addColumn(put, "COLD_STORAGE", time, PhTypeUtil.toBytes(positional.getColdStorage(), PhType.DOUBLE));

        addColumn(put, "KEEP1", time, PhTypeUtil.toBytes(positional.getKeep1(), PhType.INTEGER));
        addColumn(put, "ELECTRIC_TYPE", time, PhTypeUtil.toBytes(positional.getElectricityType(), PhType.INTEGER));
        addColumn(put, "COMMUNICATION_TYPE", time, PhTypeUtil.toBytes(positional.getCommunicationType(), PhType.INTEGER));
        addColumn(put, "OPERATOR", time, PhTypeUtil.toBytes(positional.getOperator(), PhType.INTEGER));
        addColumn(put, "REFRIGERATION_TYPE", time, PhTypeUtil.toBytes(positional.getRefrigerationType(), PhType.INTEGER));

        addColumn(put, "SCHEDULED_STATUS", time, BytesUtil.toBytes(positional.getScheduledStatus()));
        addColumn(put, "WORK_STATUS", time, BytesUtil.toBytes(positional.getWorkStatus()));
        addColumn(put, "INVALID", time, PhTypeUtil.toBytes(positional.getInvalid(), PhType.INTEGER));
        addColumn(put, "RFID1D", time, BytesUtil.toBytes(positional.getRfid1D()));
        addColumn(put, "RFID1E", time, BytesUtil.toBytes(positional.getRfid1E()));
        addColumn(put, "RFID1F", time, BytesUtil.toBytes(positional.getRfid1F()));
        addColumn(put, "REISSUE", time, PhTypeUtil.toBytes(positional.getReissue(), PhType.INTEGER));
    }

    /**
     * Writes only longitude, latitude and a marker cell. It uses the same scaled timestamp as the
     * main row, so both rows of one record carry matching cell versions.
     */
    private static void addColumnsToPositionalIndex(Positional positional, Put put) {

        // This uses the same scaling as the main row: vtime 1,234 gives a timestamp of 1,234,000.
        long time = 1000L * positional.getVtime();

        // The family is fixed to "0" inside addColumn, so the text "0:" here becomes part of the
        // qualifier, giving a qualifier of "0:LONGTITUDE" within family "0".
        addColumn(put, "0:LONGTITUDE", time, BytesUtil.toBytes(positional.getLongtitude()));
        addColumn(put, "0:LATITUDE", time, BytesUtil.toBytes(positional.getLatitude()));
        // The marker cell has a constant value, so the index row always carries at least one cell
        // even when both coordinates convert to null and are skipped.
        addColumn(put, "_0", time, BytesUtil.toBytes("x"));
    }

    /**
     * Unlike the location rows, the record time is used as the cell timestamp unchanged, with no
     * scaling by 1000.
     */
    private static void addColumnsToRunningStatus(VehicleDeviceRunningData runningData, Put put) {

        // This Long is unboxed at every addColumn call below. Within this class, the only caller
        // has already rejected a null time.
        Long time = runningData.getTime();

        addColumn(put, "MONITOR_NAME", time, BytesUtil.toBytes(runningData.getMonitorName()));
        addColumn(put, "ASSIGNMENT_NAME", time, BytesUtil.toBytes(runningData.getAssignmentName()));
        addColumn(put, "GROUP_NAME", time, BytesUtil.toBytes(runningData.getGroupName()));
        // Plate color, altitude, direction and the status flags are INTEGER, while speeds and the
        // axis readings are DOUBLE. Readers must use the same types.
        addColumn(put, "PLATE_COLOR", time, PhTypeUtil.toBytes(runningData.getPlateColor(), PhType.INTEGER));
        addColumn(put, "VEHICLE_TYPE", time, BytesUtil.toBytes(runningData.getVehicleType()));
        addColumn(put, "ORIGINAL_LONGITUDE", time, BytesUtil.toBytes(runningData.getOriginalLongitude()));
        addColumn(put, "ORIGINAL_LATITUDE", time, BytesUtil.toBytes(runningData.getOriginalLatitude()));
        addColumn(put, "ALTITUDE", time, PhTypeUtil.toBytes(runningData.getAltitude(), PhType.INTEGER));
        addColumn(put, "SPEED", time, PhTypeUtil.toBytes(runningData.getSpeed(), PhType.DOUBLE));
        addColumn(put, "DIRECTION", time, PhTypeUtil.toBytes(runningData.getDirection(), PhType.INTEGER));
        addColumn(put, "VEHICLE_SPEED", time, PhTypeUtil.toBytes(runningData.getVehicleSpeed(), PhType.DOUBLE));
        addColumn(put, "AXIS_ACCELERATION_X", time, PhTypeUtil.toBytes(runningData.getAxisAccelerationX(), PhType.DOUBLE));
        addColumn(put, "AXIS_ACCELERATION_Y", time, PhTypeUtil.toBytes(runningData.getAxisAccelerationY(), PhType.DOUBLE));
        addColumn(put, "AXIS_ACCELERATION_Z", time, PhTypeUtil.toBytes(runningData.getAxisAccelerationZ(), PhType.DOUBLE));
        addColumn(put, "AXIS_ANGULAR_X", time, PhTypeUtil.toBytes(runningData.getAxisAngularX(), PhType.DOUBLE));
        addColumn(put, "AXIS_ANGULAR_Y", time, PhTypeUtil.toBytes(runningData.getAxisAngularY(), PhType.DOUBLE));
        addColumn(put, "AXIS_ANGULAR_Z", time, PhTypeUtil.toBytes(runningData.getAxisAngularZ(), PhType.DOUBLE));
        addColumn(put, "BRAKING_STATUS", time, PhTypeUtil.toBytes(runningData.getBrakingStatus(), PhType.INTEGER));
        addColumn(put, "TURN_SIGNAL_STATUS", time, PhTypeUtil.toBytes(runningData.getTurnSignalStatus(), PhType.INTEGER));
        addColumn(put, "HIGH_BEAM_STATUS", time, PhTypeUtil.toBytes(runningData.getHighBeamStatus(), PhType.INTEGER));
        addColumn(put, "LOW_BEAM_STATUS", time, PhTypeUtil.toBytes(runningData.getLowBeamStatus(), PhType.INTEGER));
        addColumn(put, "OBD_SPEED", time, PhTypeUtil.toBytes(runningData.getObdSpeed(), PhType.DOUBLE));
        addColumn(put, "GEAR_STATUS", time, PhTypeUtil.toBytes(runningData.getGearStatus(), PhType.INTEGER));
        addColumn(put, "ACCELERATOR_PEDAL_VALUE", time, PhTypeUtil.toBytes(runningData.getAcceleratorPedalValue(), PhType.INTEGER));
        addColumn(put, "BRAKE_PEDAL_VALUE", time, PhTypeUtil.toBytes(runningData.getBrakePedalValue(), PhType.INTEGER));
        addColumn(put, "ENGINE_SPEED", time, PhTypeUtil.toBytes(runningData.getEngineSpeed(), PhType.INTEGER));
        addColumn(put, "STEERING_WHEEL_ANGLE", time, PhTypeUtil.toBytes(runningData.getSteeringWheelAngle(), PhType.INTEGER));
        addColumn(put, "AIR_STATUS", time, PhTypeUtil.toBytes(runningData.getAirStatus(), PhType.INTEGER));
        addColumn(put, "HEATER_STATUS", time, PhTypeUtil.toBytes(runningData.getHeaterStatus(), PhType.INTEGER));
        addColumn(put, "CLUTCH_STATUS", time, PhTypeUtil.toBytes(runningData.getClutchStatus(), PhType.INTEGER));
        addColumn(put, "ABS_STATUS", time, PhTypeUtil.toBytes(runningData.getAbsStatus(), PhType.INTEGER));
        addColumn(put, "CLEARANCE_LAMP_STATUS", time, PhTypeUtil.toBytes(runningData.getClearanceLampStatus(), PhType.INTEGER));
        addColumn(put, "POWER_STATUS", time, PhTypeUtil.toBytes(runningData.getPowerStatus(), PhType.INTEGER));
        addColumn(put, "SPARE_BATTERY_STATUS", time, PhTypeUtil.toBytes(runningData.getSpareBatteryStatus(), PhType.INTEGER));
        addColumn(put, "GPS_STATUS", time, PhTypeUtil.toBytes(runningData.getGpsStatus(), PhType.INTEGER));
        addColumn(put, "TTS_STATUS", time, PhTypeUtil.toBytes(runningData.getTtsStatus(), PhType.INTEGER));
        addColumn(put, "MEMORY_STATUS", time, PhTypeUtil.toBytes(runningData.getMemoryStatus(), PhType.INTEGER));
        addColumn(put, "SPARE_MEMORY_STATUS", time, PhTypeUtil.toBytes(runningData.getSpareMemoryStatus(), PhType.INTEGER));

    }

    /**
     * This method is public, so it can fill a Put built elsewhere. The record's time must be
     * non-null, because it is unboxed as the timestamp of every cell.
     */
    public static void addColumnsToDeviceRepair(DeviceRepairData repairData, Put put) {

        // The repair time is the cell timestamp unchanged, matching the running status rows rather
        // than the scaled location rows.
        Long time = repairData.getTime();

        addColumn(put, "MONITOR_NAME", time, BytesUtil.toBytes(repairData.getMonitorName()));
        addColumn(put, "ASSIGNMENT_NAME", time, BytesUtil.toBytes(repairData.getAssignmentName()));
        addColumn(put, "GROUP_NAME", time, BytesUtil.toBytes(repairData.getGroupName()));
        addColumn(put, "PLATE_COLOR", time, PhTypeUtil.toBytes(repairData.getPlateColor(), PhType.INTEGER));
        addColumn(put, "VEHICLE_TYPE", time, BytesUtil.toBytes(repairData.getVehicleType()));
        addColumn(put, "DEVICE_ID", time, BytesUtil.toBytes(repairData.getDeviceId()));
        addColumn(put, "TERMINAL_VENDOR", time, BytesUtil.toBytes(repairData.getTerminalVendor()));
        addColumn(put, "TERMINAL_TYPE", time, BytesUtil.toBytes(repairData.getTerminalType()));
        addColumn(put, "DEVICE_NUMBER", time, BytesUtil.toBytes(repairData.getDeviceNumber()));
        addColumn(put, "HANDLE_STATUS", time, PhTypeUtil.toBytes(repairData.getHandleStatus(), PhType.INTEGER));
    }

    /**
     * Builds a platform link row keyed by link time then platform id. Time-range scans therefore
     * return every platform's link events in that window.
     */
    public static void addToPlatformConnect(String tableName, PlatformConnectInfo connectInfo,
                                            List<Tuple2<String, Put>> outPut) {
        // The link time supplies both the leading key bytes and, in addColumnsToConnect, the cell
        // timestamp. The same platform at the same link time therefore maps to one row and one
        // version.
        byte[] time = PhTypeUtil.toBytes(connectInfo.getLinkTime(), PhType.BIGINT);

        // The platform id goes through UuidUtils.getBytesFromStr instead of UUID.fromString, so
        // this path does no UUID parsing of its own.
        byte[] platformId = UuidUtils.getBytesFromStr(connectInfo.getPlatformId());

        byte[] row = Bytes.add(time, platformId);

        // No durability is set, so this Put keeps the Put default.
        Put put = new Put(row);

        addColumnsToConnect(connectInfo, put);

        outPut.add(new Tuple2<>(tableName, put));
    }

    private static void addColumnsToConnect(PlatformConnectInfo connectInfo, Put put) {
        // The link time is assigned to a primitive long. If the getter returns a boxed value, a
        // null throws NullPointerException here, before any column is added.
        long ts = connectInfo.getLinkTime();

        // The platform name is stored as BytesUtil bytes, while link type, link status and source
        // type are INTEGER via PhTypeUtil.
        addColumn(put, "PLATFORM_NAME", ts, BytesUtil.toBytes(connectInfo.getPlatformName()));

        addColumn(put, "LINK_TYPE", ts, PhTypeUtil.toBytes(connectInfo.getLinkType(), PhType.INTEGER));
        addColumn(put, "LINK_STATUS", ts,
                PhTypeUtil.toBytes(connectInfo.getLinkStatus(), PhType.INTEGER));
        addColumn(put, "SOURCE_TYPE", ts, PhTypeUtil.toBytes(connectInfo.getSourceType(), PhType.INTEGER));
    }

    /**
     * Converts the column name with String.getBytes, which uses the platform default charset.
     * Every name passed in this class is an ASCII literal.
     */
    public static void addColumn(Put put, String columnName, long ts, byte[] columnValue) {
        addColumn(put, columnName.getBytes(), ts, columnValue);
    }

    /**
     * 列值为 null 表示没有值, 不写入该列
     */
    public static void addColumn(Put put, byte[] column, long ts, byte[] columnValue) {
        // A null value means the field has no value, so no cell is written and any existing cell
        // for that column stays as it was. A record whose fields all convert to null leaves its
        // Put with no cells.
        if (columnValue == null) {
            return;
        }

        // Every cell goes to family "0" with the explicit timestamp, so the cell version reflects
        // the record's time rather than the server's write time.
        put.addColumn("0".getBytes(), column, ts, columnValue);
    }
}
