/*
 * Marks a risk record as overseen. The risk id of the AlarmHandle in tuple field 2 becomes the row
 * key through UuidUtils, and the Put sets OVERSEE_DEAD_TIME and an OVERSEE_STATUS of 1 in family
 * "0". As in the handle mapper, columns reads the handle that rowKey has just stored.
 */
package com.zw.streaming.flink.mapper.oversee;

import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.PhType;
import com.zw.streaming.flink.mapper.AbstractHBaseMapper;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.UuidUtils;

import org.apache.commons.lang.StringUtils;
import org.apache.flink.api.java.tuple.Tuple;
import org.apache.hadoop.hbase.client.Put;

public class OverseeRiskUpdateMapper extends AbstractHBaseMapper {
    private AlarmHandle alarmHandle;

    /**
     * @param tableName 表名称
     */
    public OverseeRiskUpdateMapper(String tableName) {
        super(tableName);
        setColumnFamily("0");
    }

    @Override
    public byte[] rowKey(Tuple tuple) {
        alarmHandle = (AlarmHandle) tuple.getField(2);
        // A null handle, or a null or empty risk id, gives no key, and columns then returns null
        // instead of a Put.
        if (alarmHandle == null || StringUtils.isEmpty(alarmHandle.getRiskId()))
            return null;
        return UuidUtils.getBytesFromStr(alarmHandle.getRiskId());
    }

    @Override
    public Put columns(Tuple tuple) {
        byte[] row = rowKey(tuple);
        if (row == null)
            return null;
        Put put = new Put(row);
        addColumns(alarmHandle, put);
        return put;
    }

    private void addColumns(AlarmHandle alarmHandle, Put put) {
        addColumn(put, "OVERSEE_DEAD_TIME", PhTypeUtil.toBytes(alarmHandle.getOverseeDeadTime(), PhType.BIGINT));
        // Status is always written as TINYINT 1 here, regardless of the handle's own fields.
        addColumn(put, "OVERSEE_STATUS", PhTypeUtil.toBytes(1, PhType.TINYINT));
    }
}
