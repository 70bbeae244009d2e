/*
 * Writes batches of forwarded alarm records to an HBase table whose rows are grouped by monitored
 * object. The row key joins monitor id, time, alarm type and platform id. Message, status, group
 * and failure details go into typed columns of family "0". Each call stores all Puts through the
 * injected helper and then flushes the table once.
 */
package com.zw.streaming.flink.mapper.adas;

import com.google.common.collect.Lists;
import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.streaming.entity.PhType;
import com.zw.streaming.flink.mapper.AbstractHBaseMapper;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.util.HbaseHelper;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;

public class AdasT809ForwardMiddleHbaseMapper extends AbstractHBaseMapper {
    private HbaseHelper hbaseHelper;
    public AdasT809ForwardMiddleHbaseMapper(String tableName,HbaseHelper hbaseHelper) {
        super(tableName);
        setColumnFamily("0");
        this.hbaseHelper=hbaseHelper;
    }

    @Override
    public void insert(List<T809AlarmForwardInfo> saveInfo) throws IOException {
        List<Put> puts=Lists.newLinkedList();

        for(T809AlarmForwardInfo t809AlarmForwardInfo:saveInfo){
            byte[]  time= PhTypeUtil.toBytes(t809AlarmForwardInfo.getTime(), PhType.BIGINT);
            // The monitor id goes through the same UUID-string conversion as the platform id, so
            // both must be strings that UuidUtils accepts.
            byte[]  monitorId= UuidUtils.getBytesFromStr(t809AlarmForwardInfo.getMonitorId());
            byte[]  alarmType= PhTypeUtil.toBytes(t809AlarmForwardInfo.getAlarmType(), PhType.INTEGER);
            byte[] platId=UuidUtils.getBytesFromStr(t809AlarmForwardInfo.getPlatId());

            // Key order is monitor id, time, alarm type, platform id. A prefix scan on one
            // monitor's id bytes returns its records sorted by the time bytes that follow. A
            // record that repeats all four parts writes to the same row as the earlier one.
            byte[] monitorIdAndTime=Bytes.add(monitorId,time,alarmType);
            Put put=new Put(Bytes.add(monitorIdAndTime,platId));

            put.addColumn("0".getBytes(), "MSG_SN".getBytes(), PhTypeUtil.toBytes(t809AlarmForwardInfo.getMsgSN(), PhType.BIGINT));
            put.addColumn("0".getBytes(), "MSG_ID".getBytes(), PhTypeUtil.toBytes(t809AlarmForwardInfo.getMsgId(), PhType.INTEGER));
            put.addColumn("0".getBytes(), "STATUS".getBytes(), PhTypeUtil.toBytes(t809AlarmForwardInfo.getStatus(), PhType.TINYINT));
            put.addColumn("0".getBytes(), "ALARM_START_TIME".getBytes(), PhTypeUtil.toBytes(t809AlarmForwardInfo.getStartTime(), PhType.BIGINT));
            put.addColumn("0".getBytes(), "RISK_EVENT_ID".getBytes(), Bytes.toBytes(t809AlarmForwardInfo.getRiskEventId()));
            put.addColumn("0".getBytes(), "PROTOCOL_TYPE".getBytes(), PhTypeUtil.toBytes(t809AlarmForwardInfo.getProtocolType(), PhType.INTEGER));
            // ALARM_ID is written only for a non-empty alarm id, so null and "" leave the column
            // absent rather than stored empty.
            if(!StringUtils.isEmpty(t809AlarmForwardInfo.getAlarmId()))
                put.addColumn("0".getBytes(), "ALARM_ID".getBytes(), Bytes.toBytes(t809AlarmForwardInfo.getAlarmId()));
            put.addColumn("0".getBytes(), "GROUP_ID".getBytes(), Bytes.toBytes(t809AlarmForwardInfo.getGroupId()));
            put.addColumn("0".getBytes(), "GROUP_NAME".getBytes(), Bytes.toBytes(t809AlarmForwardInfo.getGroupName()));
            // The failure flag goes through Integer.valueOf before INTEGER encoding, so the stored
            // column is always a four-byte-typed integer, not text.
            put.addColumn("0".getBytes(), "FAILURE_FLAG".getBytes(), PhTypeUtil.toBytes(Integer.valueOf(t809AlarmForwardInfo.getFailureFlag()), PhType.INTEGER));

            puts.add(put);
        }
        // All Puts for the batch are stored in one call, and the flush follows only after that
        // store returns.
        hbaseHelper.store(getTableName(),puts);
        hbaseHelper.flush(getTableName());
    }
}
