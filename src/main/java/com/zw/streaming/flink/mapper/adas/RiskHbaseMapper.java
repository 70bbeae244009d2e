/*
 * Builds HBase writes and reads for risk records in column family "0", with each row keyed by the
 * bytes that UuidUtils makes from the risk id. On the streaming path, columns calls rowKey, which
 * stores the tuple's risk in a field, and then addColumns reads that field to fill the Put. So the
 * two calls share state, and rowKey must run first on the same element. updateRisk collects one
 * Put per bean and sends them all in a single HbaseTableUtil.batch call. getRiskInfoById reads a
 * fixed set of columns from table "RISK" and decodes each column that is present into a RiskInfo.
 */
package com.zw.streaming.flink.mapper.adas;

import com.zw.streaming.entity.PhType;
import com.zw.streaming.entity.adas.RiskCampaign;
import com.zw.streaming.entity.adas.RiskEsBean;
import com.zw.streaming.entity.adas.RiskInfo;
import com.zw.streaming.flink.mapper.AbstractHBaseMapper;
import com.zw.streaming.utils.BytesUtil;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.adas.HbaseTableUtil;
import com.zw.util.HbaseHelper;
import com.zw.util.StaticFunc;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.flink.api.java.tuple.Tuple;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.Row;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.phoenix.util.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hbase mapper
 */
public class RiskHbaseMapper extends AbstractHBaseMapper {

    private static final Logger log = LoggerFactory.getLogger(RiskHbaseMapper.class);
    /**
     * Set as a side effect of rowKey and read by columns; it holds the risk from the most recent
     * rowKey call, not one tied to a particular Put.
     */
    private RiskCampaign riskCampaign;

    public RiskHbaseMapper(String tableName) {
        super(tableName);
        // The family name "0" is also written as a literal in updateRisk and getRiskInfoById, so
        // changing it here does not change those methods.
        setColumnFamily("0");
    }

    /**
     * 取元组第3个字段的风险，以风险id转换出的字节作为rowKey；风险或风险id为空时返回null
     */
    @Override
    public byte[] rowKey(Tuple element) {
        // Assigning the field here is what lets columns reuse the risk; if the tuple's third field
        // is not a RiskCampaign, the cast throws ClassCastException.
        riskCampaign = (RiskCampaign) element.getField(2);
        if (riskCampaign == null || StringUtils.isEmpty(riskCampaign.getRiskId())) {
            return null;
        }
        return UuidUtils.getBytesFromStr(riskCampaign.getRiskId());
    }


    @Override
    public Put columns(Tuple element) {

        // This call refreshes riskCampaign before addColumns reads it; a missing risk or empty
        // risk id gives a null key and so no Put.
        byte[] rowKey = rowKey(element);
        if (rowKey == null) {
            return null;
        }

        //添加字段
        Put put = new Put(rowKey);
        addColumns(riskCampaign, put);
        // An empty brand makes addColumns return before adding anything, so the Put has no cells
        // and the element is dropped by returning null.
        if (put.isEmpty()) {
            return null;
        }

        return put;
    }

    private void addColumns(RiskCampaign riskCampaign, Put put) {
        //品牌号为空则不添加任何字段
        if (StringUtils.isEmpty(riskCampaign.getBrand())) {
            return;
        }
        addColumn(put, "VEHICLE_ID", BytesUtil.toBytes(riskCampaign.getVehicleId()));
        addColumn(put, "NUMBER", BytesUtil.toBytes(riskCampaign.getRiskNumber()));
        addColumn(put, "LEVEL", PhTypeUtil.toBytes(riskCampaign.getRiskLevel(), PhType.TINYINT));
        addColumn(put, "TYPE", BytesUtil.toBytes(riskCampaign.getRiskType()));
        addColumn(put, "STATUS", PhTypeUtil.toBytes(riskCampaign.getDealStatus(), PhType.TINYINT));
        addColumn(put, "SPEED", PhTypeUtil.toBytes(riskCampaign.getSpeed(), PhType.DOUBLE));
        addColumn(put, "COORDINATE", BytesUtil.toBytes(riskCampaign.getAddress()));
        addColumn(put, "ADDRESS", BytesUtil.toBytes(riskCampaign.getFormattedAddress()));
        // The warning time is dereferenced directly and must be set; it is stored as epoch
        // milliseconds in a BIGINT encoding.
        addColumn(put, "WARNING_TIME", PhTypeUtil.toBytes(riskCampaign.getWarningTime().getTime(), PhType.BIGINT));
        addColumn(put, "DEVICE_NUMBER", BytesUtil.toBytes(riskCampaign.getDeviceNum()));
        addColumn(put, "BRAND", BytesUtil.toBytes(riskCampaign.getBrand()));
        // Stamped with the time of mapping rather than the event time, so every write of the same
        // risk gets a new value.
        addColumn(put, "CREATE_TIME", PhTypeUtil.toBytes(System.currentTimeMillis(), PhType.BIGINT));
        addColumn(put, "WEATHER", BytesUtil.toBytes(riskCampaign.getWeather()));
        addColumn(put, "OVERSEE_STATUS", PhTypeUtil.toBytes(riskCampaign.getOverseeStatus(), PhType.TINYINT));
        //处理截止时间 = 报警时间 + 督办配置的有效响应时间，未配置时不写入
        if (StaticFunc.getOverseeForm() != null && StaticFunc.getOverseeForm().getValidResponseTime() != null) {
            addColumn(put, "DEAL_DEAD_TIME", PhTypeUtil.toBytes(riskCampaign.getWarningTime().getTime() + StaticFunc.getOverseeForm().getValidResponseTime(), PhType.BIGINT));
        }
        addColumn(put, "DRIVER_NAMES", BytesUtil.toBytes(riskCampaign.getDriver()));
        addColumn(put, "CERTIFICATION_CODE", BytesUtil.toBytes(riskCampaign.getCertificationID()));
        addColumn(put, "IS_REMIND_DRIVER", PhTypeUtil.toBytes(riskCampaign.getIsRemindDriver(), PhType.INTEGER));
        addColumn(put, "BUSINESS_SCOPE", BytesUtil.toBytes(riskCampaign.getBusinessScope()));
    }


    /***
     * 批量更新风险的等级、类型，以及非空的司机、督办状态和督办截止时间
     */
    public void updateRisk(List<RiskEsBean> updateRiskList, HbaseHelper hbaseHelper) {
        // Each bean becomes one Put; LEVEL and TYPE are always written, while the later fields are
        // written only when not null, so their stored cells stay unchanged otherwise.
        List<Row> actions = new ArrayList<>();
        for (RiskEsBean riskEsBean : updateRiskList) {
            Put put = new Put(UuidUtils.getBytesFromStr(riskEsBean.getRiskId()));
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("LEVEL"), PhTypeUtil.toBytes(riskEsBean.getRiskLevel(), PhType.TINYINT));
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("TYPE"), BytesUtil.toBytes(riskEsBean.getRiskType()));
            String driverName = riskEsBean.getDriver();
            Byte overseeStatus = riskEsBean.getOverseeStatus();
            Long overseeDeadTime = riskEsBean.getOverseeDeadTime();
            if (driverName != null)
                put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("DRIVER_NAMES"), BytesUtil.toBytes(driverName));
            if (overseeStatus != null) {
                put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("OVERSEE_STATUS"), PhTypeUtil.toBytes(overseeStatus, PhType.TINYINT));
            }
            // This writes the OVERSEE_DEAD_TIME column, which is separate from the DEAL_DEAD_TIME
            // column that addColumns fills.
            if (overseeDeadTime != null)
                put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("OVERSEE_DEAD_TIME"), PhTypeUtil.toBytes(overseeDeadTime, PhType.BIGINT));
            //数据累计
            actions.add(put);
        }
        // All the Puts go out in one batch after the loop; an empty input list passes an empty
        // action list.
        HbaseTableUtil.batch(tableName, actions, hbaseHelper);
    }

    /***
     * 根据风险Id 从hbase获取风险的状态、文件时间、处理信息、结果等
     */
    public RiskInfo getRiskInfoById(String riskId, HbaseHelper hbaseHelper) {
        Get get = new Get(UuidUtils.getBytesFromStr(riskId));
        RiskInfo riskInfo = new RiskInfo();
        // In HBase's Get, the addColumn calls that follow narrow this family-wide request to just
        // the nine listed columns.
        get.addFamily(StringUtil.toBytes("0"));
        get.addColumn(StringUtil.toBytes("0"), StringUtil.toBytes("STATUS"));
        get.addColumn(StringUtil.toBytes("0"), StringUtil.toBytes("FILE_TIME"));
        get.addColumn(StringUtil.toBytes("0"), StringUtil.toBytes("DEAL_TIME"));
        get.addColumn(StringUtil.toBytes("0"), StringUtil.toBytes("VISIT_TIMES"));
        get.addColumn(StringUtil.toBytes("0"), StringUtil.toBytes("RESULT"));
        get.addColumn(StringUtil.toBytes("0"), StringUtil.toBytes("DEAL_ID"));
        get.addColumn(StringUtil.toBytes("0"), StringUtil.toBytes("DRIVER_NAMES"));
        get.addColumn(StringUtil.toBytes("0"), StringUtil.toBytes("OVERSEE_STATUS"));
        get.addColumn(StringUtil.toBytes("0"), StringUtil.toBytes("HANDLE_TYPE"));
        try {
            // The table name is the literal "RISK", not the tableName given to the constructor. A
            // null result or an exception leaves the returned RiskInfo with none of these fields
            // set; an exception is only logged.
            Result result = hbaseHelper.get("RISK", get);
            if (result != null) {
                generateParameter(riskInfo, result);
            }
        } catch (Exception e) {
            log.error("从habse中获取参数失败", e);
        }
        return riskInfo;
    }


    /**
     * Each column is decoded only when the row contains it, so absent columns leave the matching
     * RiskInfo field unset. TINYINT columns become Byte, BIGINT columns become Long, and text
     * columns are read with Bytes.toString.
     */
    private void generateParameter(RiskInfo riskInfo, Result result) {
        if (result.containsColumn(StringUtil.toBytes("0"), StringUtil.toBytes("STATUS"))) {
            Byte status = (Byte) PhTypeUtil.toObject(result.getValue(StringUtil.toBytes("0"), StringUtil.toBytes("STATUS")), PhType.TINYINT);
            riskInfo.setStatus(status);
        }
        if (result.containsColumn(StringUtil.toBytes("0"), StringUtil.toBytes("FILE_TIME"))) {
            Long fileTime = (Long) PhTypeUtil.toObject(result.getValue(StringUtil.toBytes("0"), StringUtil.toBytes("FILE_TIME")), PhType.BIGINT);
            riskInfo.setFileTime(fileTime);
        }
        if (result.containsColumn(StringUtil.toBytes("0"), StringUtil.toBytes("OVERSEE_STATUS"))) {
            Object OverseeStatus = PhTypeUtil.toObject(result.getValue(StringUtil.toBytes("0"), StringUtil.toBytes("OVERSEE_STATUS")), PhType.TINYINT);
            // Only this column also guards against the decoder returning null before the cast.
            if (OverseeStatus != null) {
                Byte overseeStatus = (Byte) OverseeStatus;
                riskInfo.setOverseeStatus(overseeStatus);
            }
        }
        if (result.containsColumn(StringUtil.toBytes("0"), StringUtil.toBytes("DEAL_TIME"))) {
            Long dealTime = (Long) PhTypeUtil.toObject(result.getValue(StringUtil.toBytes("0"), StringUtil.toBytes("DEAL_TIME")), PhType.BIGINT);
            riskInfo.setDealTime(dealTime);

        }
        if (result.containsColumn(StringUtil.toBytes("0"), StringUtil.toBytes("VISIT_TIMES"))) {
            Byte visitTimes = (Byte) PhTypeUtil.toObject(result.getValue(StringUtil.toBytes("0"), StringUtil.toBytes("VISIT_TIMES")), PhType.TINYINT);
            riskInfo.setVisitTimes(visitTimes);
        }
        if (result.containsColumn(StringUtil.toBytes("0"), StringUtil.toBytes("RESULT"))) {
            Byte res = (Byte) PhTypeUtil.toObject(result.getValue(StringUtil.toBytes("0"), StringUtil.toBytes("RESULT")), PhType.TINYINT);
            riskInfo.setResult(res);
        }
        if (result.containsColumn(StringUtil.toBytes("0"), StringUtil.toBytes("DEAL_ID"))) {
            String dealer = Bytes.toString(result.getValue(StringUtil.toBytes("0"), StringUtil.toBytes("DEAL_ID")));
            riskInfo.setDealer(dealer);
        }
        if (result.containsColumn(StringUtil.toBytes("0"), StringUtil.toBytes("DRIVER_NAMES"))) {
            String driverNames = Bytes.toString(result.getValue(StringUtil.toBytes("0"), StringUtil.toBytes("DRIVER_NAMES")));
            riskInfo.setDriverNames(driverNames);
        }
        if (result.containsColumn(StringUtil.toBytes("0"), StringUtil.toBytes("HANDLE_TYPE"))) {
            String handleType = Bytes.toString(result.getValue(StringUtil.toBytes("0"), StringUtil.toBytes("HANDLE_TYPE")));
            riskInfo.setHandleType(handleType);
        }

    }

}
