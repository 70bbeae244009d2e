/*
 * Turns a GroupVehOnline record into an HBase Put and appends it, paired with the target table
 * name, to a list the caller owns and later writes. The row key is the group id bytes, then the
 * record time encoded as a BIGINT through PhTypeUtil, then the vehicle id bytes, so rows of one
 * group sort by time and then by vehicle. A single FLAG column goes into family "0", stamped with
 * the clock time at which the Put is built rather than the record's own time.
 */
package com.zw.streaming.utils.groupVehOnline;

import com.zw.streaming.entity.PhType;
import com.zw.streaming.entity.adas.GroupVehOnline;
import com.zw.streaming.utils.BytesUtil;
import com.zw.streaming.utils.PhTypeUtil;

import java.util.List;

import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GroupVehOnlinePutUtil {
    private  static Logger log = LoggerFactory.getLogger(GroupVehOnlinePutUtil.class);

    public static void addToGroupVehOnline(String tableName,GroupVehOnline groupVehOnline, List<Tuple2<String, Put>> outPut) {
        // A null record adds nothing to the output list.
        if(groupVehOnline == null){
            return;
        }
        byte[] groupId = groupVehOnline.getGroupId();
        byte[] time = PhTypeUtil.toBytes(groupVehOnline.getTime(), PhType.BIGINT);

        byte[] vehicleId = groupVehOnline.getVehicleId();

        // Bytes.add joins the three arrays end to end with no separator between them.
        byte[] row = Bytes.add(groupId, time, vehicleId);

        Put put = new Put(row);
        addColumnsToGroupVehOnline(groupVehOnline,put);

        outPut.add(new Tuple2(tableName, put));
    }

    private static  void addColumnsToGroupVehOnline(GroupVehOnline groupVehOnline,Put put){
        // Because the cell timestamp is the current time, rebuilding the same record later writes
        // a newer version of the same cell.
        addColumn(put,"FLAG",System.currentTimeMillis(), BytesUtil.toBytes(groupVehOnline.getFlag()));

    }

    public static void addColumn(Put put,String columnName,long ts,byte[] columnValue){
        addColumn(put,columnName.getBytes(),ts,columnValue);
    }


    public static void addColumn(Put put,byte[] column,long ts,byte[] columnValue){
        // For "0" and ASCII column names, the default-charset bytes are the same on any platform.
        put.addColumn("0".getBytes(),column,ts,columnValue);
    }


    /**
     * The class has no fields, so any two instances compare equal and hashCode is the constant 1.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GroupVehOnlinePutUtil)) return false;
        GroupVehOnlinePutUtil other = (GroupVehOnlinePutUtil) o;
        if (!other.canEqual(this)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof GroupVehOnlinePutUtil;
    }

    @Override
    public int hashCode() {
        int result = 1;
        return result;
    }

    @Override
    public String toString() {
        return "GroupVehOnlinePutUtil()";
    }
}
