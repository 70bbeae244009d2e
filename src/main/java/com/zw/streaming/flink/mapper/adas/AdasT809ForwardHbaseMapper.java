/*
 * Writes batches of forwarded alarm records to one HBase table, one Put per record. The row key is
 * built from the record's time, message serial number, message id and platform id, and the other
 * fields go into typed columns of family "0". Each call stores the whole list through the shared
 * helper and then flushes that table.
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

import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;

public class AdasT809ForwardHbaseMapper extends AbstractHBaseMapper {
    /**
     * Helper set by the constructor; insert uses it to store and to flush, so it must be non-null
     * before the first insert.
     */
    private HbaseHelper hbaseHelper;
    public AdasT809ForwardHbaseMapper(String tableName,HbaseHelper hbaseHelper) {
        super(tableName);
        setColumnFamily("0");
        this.hbaseHelper=hbaseHelper;
    }

    @Override
    public void insert(List<T809AlarmForwardInfo> saveInfo) throws IOException {
        List<Put> puts=Lists.newLinkedList();

        for(T809AlarmForwardInfo t809AlarmForwardInfo:saveInfo){
            byte[]  time=PhTypeUtil.toBytes(t809AlarmForwardInfo.getTime(), PhType.BIGINT);
            byte[]  msgSN=PhTypeUtil.toBytes(t809AlarmForwardInfo.getMsgSN(), PhType.BIGINT);
            byte[]  msgId=PhTypeUtil.toBytes(t809AlarmForwardInfo.getMsgId(), PhType.INTEGER);
            byte[] platId=UuidUtils.getBytesFromStr(t809AlarmForwardInfo.getPlatId());



            // The key joins time, serial number, message id and platform id in that order. HBase
            // sorts rows byte-wise, so rows sort first by the time bytes, and two records share a
            // row only when all four parts match.
            byte[] timeAndMsgSN=Bytes.add(time,msgSN);
            Put put=new Put(Bytes.add(timeAndMsgSN,msgId,platId));
            put.addColumn("0".getBytes(), "MONITOR_ID".getBytes(), Bytes.toBytes(t809AlarmForwardInfo.getMonitorId()));
            put.addColumn("0".getBytes(), "MONITOR_NAME".getBytes(), Bytes.toBytes(t809AlarmForwardInfo.getMonitorName()));
            // Plate colour is encoded as TINYINT, while alarm type and protocol type use INTEGER,
            // so readers must decode each column with the same type.
            put.addColumn("0".getBytes(), "PLATE_COLOR".getBytes(), PhTypeUtil.toBytes(t809AlarmForwardInfo.getPlateColor(), PhType.TINYINT));
            put.addColumn("0".getBytes(), "GROUP_ID".getBytes(), Bytes.toBytes(t809AlarmForwardInfo.getGroupId()));
            put.addColumn("0".getBytes(), "ALARM_TYPE".getBytes(), PhTypeUtil.toBytes(t809AlarmForwardInfo.getAlarmType(), PhType.INTEGER));
            put.addColumn("0".getBytes(), "ALARM_START_TIME".getBytes(), PhTypeUtil.toBytes(t809AlarmForwardInfo.getStartTime(), PhType.BIGINT));
            put.addColumn("0".getBytes(), "RISK_EVENT_ID".getBytes(), Bytes.toBytes(t809AlarmForwardInfo.getRiskEventId()));
            put.addColumn("0".getBytes(), "PROTOCOL_TYPE".getBytes(), PhTypeUtil.toBytes(t809AlarmForwardInfo.getProtocolType(), PhType.INTEGER));
            puts.add(put);
        }
        // Store and flush run once per batch, in this order, and still run when the list is empty.
        hbaseHelper.store(getTableName(),puts);
        hbaseHelper.flush(getTableName());
    }
}
