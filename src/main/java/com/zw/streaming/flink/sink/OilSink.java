/*
 * Writes one fuel consumption value per vehicle and day into the same monthly
 * TRAVLLED_DISTANCE_REPORT_ tables and row keys that GpsMileSink uses, so for a given vehicle and
 * day both values land in one row under different columns. invoke picks the table from the day and
 * keys the row by UUID bytes plus the day as BIGINT. When the row lacks configuration it fills
 * vehicle name and plate colour from complementVehicleConf, then stores and flushes. No Redis
 * presence check gates this write.
 */
package com.zw.streaming.flink.sink;

import com.zw.streaming.api.Report;
import com.zw.streaming.conf.ConfKeys;
import com.zw.streaming.entity.PhType;
import com.zw.streaming.entity.VehicleInfo;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.TimeUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.positional.PositionalPutUtil;
import com.zw.util.HbaseHelper;

import java.io.IOException;
import java.util.UUID;

import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description: OIL Sink
 */
public class OilSink extends RichSinkFunction<Tuple2<Tuple2<String, Integer>, Double>> implements Report {

    private ParameterTool params;

    private HbaseHelper hbaseHelper;

    /** Sink表 */
    private static final String SINK_TABLE_NAME = "TRAVLLED_DISTANCE_REPORT_";
    /** 列名 */
    private static final byte[] COLUMN_OIL_WEAR = "OIL_WEAR".getBytes();

    private Logger log = LoggerFactory.getLogger(getClass());

    public OilSink(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        // The Report init method builds the helper once per parallel instance, before any invoke.
        hbaseHelper = init(params);
    }

    @Override
    public void invoke(Tuple2<Tuple2<String, Integer>, Double> out, Context context) throws IOException {
        String vehicleIdStr = out.f0.f0;
        // The day both picks the monthly table and ends the row key, matching the mileage sink so
        // the two values share a row.
        int day = out.f0.f1;
        Double oil = out.f1;

        // 拼接Sink表名
        String tableName = TimeUtil.interceptMonthTableName(SINK_TABLE_NAME , day);
        // vehicleId
        byte[] vehicleId = UuidUtils.getBytesFromUUID(UUID.fromString(vehicleIdStr));
        // 开始时间
        byte[] time = PhTypeUtil.toBytes(day, PhType.BIGINT);
        // rowkey
        byte[] row = Bytes.add(vehicleId, time);

        Put put = new Put(row);
        // 如果hbase中没有车辆配置信息，就从Redis补全
        if (!confExistInHbase(row, tableName, hbaseHelper)) {
            VehicleInfo vehicleInfo = complementVehicleConf(vehicleIdStr);
            // Without vehicle info the record is skipped entirely, oil value included, and logged
            // at warn level.
            if (null == vehicleInfo){
                // 提示车辆配置信息不全，跳过此条数据,
                log.warn("vehicle：" + vehicleIdStr + "未在Redis库："+10+"找到车辆相关配置，现跳过此车。");
                return;
            }

            PositionalPutUtil.addColumn(put, ConfKeys.COLUMN_MONITOR_NAME, System.currentTimeMillis(),
                    PhTypeUtil.toBytes(vehicleInfo.getBrand(), PhType.VARCHAR));
            PositionalPutUtil.addColumn(put, ConfKeys.COLUMN_PLATE_COLOR, System.currentTimeMillis(),
                    PhTypeUtil.toBytes(vehicleInfo.getVehicleColor(), PhType.VARCHAR));
        }

        // 写入Oil油耗
        PositionalPutUtil.addColumn(put, COLUMN_OIL_WEAR, System.currentTimeMillis(),
                PhTypeUtil.toBytes(oil, PhType.DOUBLE));

        // Store then flush per record, so every write is sent before invoke returns.
        hbaseHelper.store(tableName, put);
        hbaseHelper.flush();
    }

    @Override
    public void close() throws Exception {

        if (null != hbaseHelper) {
            hbaseHelper.close();
        }
    }
}
