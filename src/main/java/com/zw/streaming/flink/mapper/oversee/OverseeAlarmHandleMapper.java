/*
 * Turns the AlarmHandle held in field 2 of a Flink tuple into an HBase Put for column family "0",
 * keyed by vehicle id, alarm start time and alarm type. rowKey stores the handle in a field and
 * columns then reads that field, so columns must call rowKey first on the same instance. The
 * public addColumns overload builds the same Put from a handle passed in directly and sends it
 * through HbaseTableUtil.batch.
 */
package com.zw.streaming.flink.mapper.oversee;

import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.PhType;
import com.zw.streaming.flink.mapper.AbstractHBaseMapper;
import com.zw.streaming.utils.BytesUtil;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.adas.HbaseTableUtil;
import com.zw.util.HbaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.flink.api.java.tuple.Tuple;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Row;
import org.apache.hadoop.hbase.util.Bytes;

public class OverseeAlarmHandleMapper extends AbstractHBaseMapper {
    /**
     * Set by every rowKey call and read by columns right after it, so it always holds the handle
     * seen last.
     */
    private AlarmHandle alarmHandle;

    /**
     * @param tableName 表名称
     */
    public OverseeAlarmHandleMapper(String tableName) {
        super(tableName);
        setColumnFamily("0");
    }

    @Override
    public byte[] rowKey(Tuple tuple) {
        alarmHandle = (AlarmHandle) tuple.getField(2);
        // A missing handle means no row: null is returned and columns() skips the record. The key
        // does not use the risk id, so ordinary alarms (no risk id) get their row too.
        if (alarmHandle == null)
            return null;
        return getBytesKey(alarmHandle);
    }

    /**
     * Joins the raw vehicle id bytes, the start time encoded as BIGINT and the alarm type encoded
     * as INTEGER. All rows of one vehicle therefore share the id prefix, and a second handle with
     * the same vehicle, start time and type writes to the same row.
     */
    private byte[] getBytesKey(AlarmHandle alarmHandle) {
        byte[] id = alarmHandle.getVehicleIdHbase();
        byte[] time = PhTypeUtil.toBytes(alarmHandle.getAlarmStartTime(), PhType.BIGINT);
        byte[] alarmType = PhTypeUtil.toBytes(alarmHandle.getAlarmType(), PhType.INTEGER);
        return Bytes.add(id, time, alarmType);
    }

    @Override
    public Put columns(Tuple tuple) {
        // Besides giving the key, this call refreshes the alarmHandle field that addColumns reads
        // below.
        byte[] row = rowKey(tuple);
        if (row == null) return null;
        Put put = new Put(row);
        addColumns(alarmHandle, put);
        return put;
    }

    private void addColumns(AlarmHandle alarmHandle, Put put) {
        Long overseeTime = alarmHandle.getOverseeTime();
        Long overseeDeadTime = alarmHandle.getOverseeDeadTime();
        alarmHandle.getOverseeResult();
        String overseePeople = alarmHandle.getOverseePeople();
        // The value is converted through its string form, so anything that does not parse as a
        // byte in -128..127 makes Byte.valueOf throw NumberFormatException.
        Byte overseeType = Byte.valueOf(alarmHandle.getOverseeType() + "");
        String riskId = alarmHandle.getRiskId();
        String groupIdStr = alarmHandle.getGroupIdStr();
        Integer status = alarmHandle.getStatus();
        Integer alarmSource = alarmHandle.getAlarmSource();
        String plateNumber = alarmHandle.getPlateNumber();
        addColumn(put, "OVERSEE_TIME", PhTypeUtil.toBytes(overseeTime, PhType.BIGINT));
        addColumn(put, "OVERSEE_DEAD_TIME", PhTypeUtil.toBytes(overseeDeadTime, PhType.BIGINT));
        // Result and level are fixed TINYINT values of 0 and 1, whatever the handle holds.
        addColumn(put, "OVERSEE_RESULT", PhTypeUtil.toBytes(0, PhType.TINYINT));
        addColumn(put, "OVERSEE_PEOPLE", BytesUtil.toBytes(overseePeople));
        addColumn(put, "OVERSEE_TYPE", PhTypeUtil.toBytes(overseeType, PhType.TINYINT));
        addColumn(put, "OVERSEE_LEVEL", PhTypeUtil.toBytes(1, PhType.TINYINT));

        // Each optional column below is added only when its value is non-null. A null adds nothing
        // to the Put, so a cell already stored under that column keeps its value.
        if (riskId != null) {
            addColumn(put, "OVERSEE_STATUS", PhTypeUtil.toBytes(1, PhType.TINYINT));
            addColumn(put, "RISK_ID", BytesUtil.toBytes(riskId));
        }
        if (groupIdStr != null) {
            addColumn(put, "GROUP_ID_STR", BytesUtil.toBytes(groupIdStr));
        }
        if (status != null){
            addColumn(put, "STATUS", PhTypeUtil.toBytes(status, PhType.INTEGER));
        }
        if (alarmSource != null){
            addColumn(put, "ALARM_SOURCE", PhTypeUtil.toBytes(alarmSource, PhType.INTEGER));
        }
        if (plateNumber != null){
            addColumn(put, "PLATE_NUMBER",BytesUtil.toBytes(plateNumber));
            // SPEED is written as the string "0" in BytesUtil form, not as a typed number, and
            // only when there is a plate number.
            addColumn(put, "SPEED",BytesUtil.toBytes("0"));
        }
    }

    /**
     * Writes one handle straight to the table through the helper, bypassing rowKey, so there is no
     * null check of the handle here.
     */
    public void addColumns(AlarmHandle alarmHandle, HbaseHelper hbaseHelper) {
        List<Row> actions = new ArrayList<>();
        Put put = new Put(getBytesKey(alarmHandle));
        addColumns(alarmHandle, put);
        actions.add(put);
        HbaseTableUtil.batch(tableName, actions,hbaseHelper);
    }
}
