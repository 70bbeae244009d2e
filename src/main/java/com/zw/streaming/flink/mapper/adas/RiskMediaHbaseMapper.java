/*
 * Applies partial updates to risk media rows in column family "0". updateRiskMedia turns each
 * RiskEsBean into one Put that carries only its non-null fields. It then sends all of the Puts in
 * a single HbaseTableUtil.batch call against the table given to the constructor.
 */
package com.zw.streaming.flink.mapper.adas;

import com.zw.streaming.entity.PhType;
import com.zw.streaming.entity.adas.RiskEsBean;
import com.zw.streaming.flink.mapper.AbstractHBaseMapper;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.adas.HbaseTableUtil;
import com.zw.util.HbaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Row;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.phoenix.util.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hbase mapper
 */
public class RiskMediaHbaseMapper extends AbstractHBaseMapper {

    /**
     * Created with RiskHbaseMapper.class, so log lines from this class appear under that class's
     * name.
     */
    private static final Logger log = LoggerFactory.getLogger(RiskHbaseMapper.class);

    public RiskMediaHbaseMapper(String tableName) {
        super(tableName);
        setColumnFamily("0");
    }

    /***
     * 更新风险media
     */
    public void updateRiskMedia(List<RiskEsBean> list, HbaseHelper hbaseHelper) {
        List<Row> actions = new ArrayList<>();
        for (RiskEsBean rs : list) {
            setUpdateRiskInfo(actions, rs);
        }
        HbaseTableUtil.batch(tableName, actions, hbaseHelper);
    }


    private void setUpdateRiskInfo(List<Row> actions, RiskEsBean rs) {
        // The row key comes from the bean's id, not from its risk id as in RiskHbaseMapper. The
        // column names here (RISK_LEVEL, DEAL_STATUS, DEALER, DRIVER_NAME) also differ from that
        // mapper's.
        Put put = new Put(UuidUtils.getBytesFromStr(rs.getId()));
        Byte riskLevel = rs.getRiskLevel();
        Byte result = rs.getResult();
        Byte status = rs.getStatus();
        String riskType = rs.getRiskType();
        String dealer = rs.getDealer();
        String driver = rs.getDriver();
        // Each null field is skipped so its stored cell is kept; a bean with all six fields null
        // still adds a Put that has no cells.
        if (riskLevel != null)
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("RISK_LEVEL"), PhTypeUtil.toBytes(rs.getRiskLevel(), PhType.TINYINT));
        if (result != null)
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("RESULT"), PhTypeUtil.toBytes(rs.getResult(), PhType.TINYINT));
        if (status != null)
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("DEAL_STATUS"), PhTypeUtil.toBytes(rs.getStatus(), PhType.TINYINT));
        if (riskType != null)
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("RISK_TYPE"), StringUtil.toBytes(rs.getRiskType()));
        if (dealer != null)
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("DEALER"), StringUtil.toBytes(rs.getDealer()));
        if (driver != null)
            put.addColumn(Bytes.toBytes("0"), Bytes.toBytes("DRIVER_NAME"), StringUtil.toBytes(rs.getDriver()));
        actions.add(put);
    }

}
