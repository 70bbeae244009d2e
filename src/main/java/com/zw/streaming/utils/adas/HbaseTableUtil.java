package com.zw.streaming.utils.adas;

import com.zw.streaming.entity.PhType;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.util.HbaseHelper;

import java.util.List;

import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.Row;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.phoenix.util.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HbaseTableUtil
{
	private static final Logger logger = LoggerFactory.getLogger(HbaseTableUtil.class);

	/**
	 * @Title: batch
	 * @Description: 批量提交数据
	 * @param: tableName 表名
     * @param:  List<Row> actions
     * @param:  Object[] results
     * @param:  HbaseHelper hbaseHelper
	 * @return: void
	 */
	private static void batch(String tableName, List<Row> actions, Object[] results, HbaseHelper hbaseHelper) throws Exception {
		hbaseHelper.batch(tableName,actions, results);
        // Flushes right after batch so writes are sent before returning.
        hbaseHelper.flush(tableName);
	}
	public static void batch(String tableName, List<Row> actions, HbaseHelper hbaseHelper) {
		try {
			// Null or empty action lists are ignored without touching hbase.
			if (actions == null || actions.size() == 0) {
				return;
			}
			// The results array must match the action count for the batch call.
			HbaseTableUtil.batch(tableName, actions, new Object[actions.size()], hbaseHelper);
		} catch (Exception e) {
			if ("RISK".equals(tableName))
				logger.error("批量更新hbase risk表失败!", e);
			else if ("RISK_EVENT".equals(tableName))
				logger.error("批量更新hbase risk_event表失败!", e);
			else if("VEHICLE_ONLINE_STAT".equals(tableName))
				logger.error("批量更新vehicle_online_stat失败!", e);
			else
				logger.error("批量更新hbase失败!", e);
		}
	}


	/**
	 * @Title: dealRecord 
	 * @Description: 转换
	 * @param: Result result
     * @param:  String field
     * @param:  Object type
	 * @return: Object
	 */
	private static Object dealRecord(Result result,String field,Object type) {
		// Reads only from column family "0"; a missing column returns null.
		if(result.containsColumn(StringUtil.toBytes("0"),StringUtil.toBytes(field))) {
			byte[] value = result.getValue(StringUtil.toBytes("0"),StringUtil.toBytes(field));
			if(type instanceof PhType) {
				// The type argument is a marker: its class picks the decoder, and its value
				// matters only for PhType.
				return PhTypeUtil.toObject(value, (PhType)type);
			}else if(type instanceof String) {
				return Bytes.toString(value);
			}else if(type instanceof byte[]) {
				return UuidUtils.getUUIDStrFromBytes(value);
			}
		}
		return null;
	}
	
	/**
	 * @Title: getInteger 
	 * @Description: 读取整数列，缺失时返回0
	 * @param: column
	 * @param: result
	 * @return: Integer
	 */
	public static Integer getInteger(String column, Result result) {
		// Missing column reads as 0.
		Object data = dealRecord(result,column, PhType.INTEGER);
		return data == null ? 0 : Integer.valueOf(data + "");
	}
	/**
	 * @Title: getLong 
	 * @Description: 读取长整数列，缺失时返回0
	 * @param: column
	 * @param: result
	 * @return: Long
	 */
	public static Long getLong(String column, Result result) {
		Object data = dealRecord(result,column, PhType.BIGINT);
		return data == null ? 0L : Long.valueOf(data + "");
	}
	/**
	 * @Title: getDouble 
	 * @Description: 读取浮点列，缺失时返回0.0
	 * @param: column
	 * @param: result
	 * @return: Double
	 */
	public static Double getDouble(String column, Result result) {
		Object data = dealRecord(result,column, PhType.DOUBLE);
		return data == null ? 0.0 : Double.valueOf(data + "");
	}
	/**
	 * @Title: getString 
	 * @Description: 读取字符串列，缺失时返回空串
	 * @param: column
	 * @param: result
	 * @return: String
	 */
	public static String getString(String column,Result result) {
		Object data = dealRecord(result,column,"");
		// Missing column reads as an empty string, not null.
		return data == null ? "" : String.valueOf(data);
	}

}
