/*
 * Writes oversight-status updates for risk records through a Spring JdbcTemplate built on the
 * supplied Hikari pool. Each method sends one batched UPSERT with one row per list element, so
 * existing IDs are overwritten and new IDs are inserted. Each string ID is converted to bytes by
 * UuidUtils before binding.
 */
package com.zw.streaming.dao.impl;

import com.zaxxer.hikari.HikariDataSource;
import com.zw.streaming.dao.RiskDao;
import com.zw.streaming.entity.adas.RiskEsBean;
import com.zw.streaming.utils.UuidUtils;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;

public class RiskDaoImpl implements RiskDao,Serializable {

    private static final long serialVersionUID = 1L;
    private JdbcTemplate hbaseTemplate;

    public RiskDaoImpl(HikariDataSource hbaseDataSource) {
        this.hbaseTemplate = new JdbcTemplate(hbaseDataSource);
    }

    @Override
    public void updateRiskOverSeeStatus(List<RiskEsBean> list) {

        final String sql = "UPSERT INTO RISK(ID,OVERSEE_STATUS,DEAL_DEAD_TIME)VALUES(?,?,?)";

        // batchUpdate calls setValues once for each index from 0 to getBatchSize() minus 1, so the
        // list must keep its size while the batch runs.
        hbaseTemplate.batchUpdate(sql, new BatchPreparedStatementSetter() {
            @Override
            public void setValues(PreparedStatement ps, int i) throws SQLException {
                ps.setBytes(1,UuidUtils.getBytesFromStr(list.get(i).getId()));
                ps.setByte(2,list.get(i).getOverseeStatus());
                // The value from getOverseeDeadTime is stored in the DEAL_DEAD_TIME column.
                ps.setLong(3,list.get(i).getOverseeDeadTime());
            }

            @Override
            public int getBatchSize() {
                return list.size();
            }
        });

    }

    @Override
    public void updateRiskEventOverSeeStatus(List<RiskEsBean> list) {

        // Unlike the RISK upsert, only ID and OVERSEE_STATUS are named, so this statement sets no
        // other column.
        final String sql = "UPSERT INTO RISK_EVENT(ID,OVERSEE_STATUS)VALUES(?,?)";

        hbaseTemplate.batchUpdate(sql, new BatchPreparedStatementSetter() {
            @Override
            public void setValues(PreparedStatement ps, int i) throws SQLException {
                ps.setBytes(1,UuidUtils.getBytesFromStr(list.get(i).getId()));
                ps.setByte(2,list.get(i).getOverseeStatus());
            }

            @Override
            public int getBatchSize() {
                return list.size();
            }
        });

    }
}
