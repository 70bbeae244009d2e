/*
 * Turns risk alarm events into HBase Puts and applies partial updates to stored risk events. For
 * stream writes, columns() asks rowKey() for a key from the RiskAlarm in tuple field 2.
 * addColumns() then fills family "0" with the event's fields, followed by the protocol-specific
 * sign fields and the national-platform forwarding fields. A missing alarm, risk id or event
 * number yields null instead of a Put. updateRiskEvent() is separate: it builds one Put per
 * RiskEsBean holding only its non-null fields and sends them together through
 * HbaseTableUtil.batch.
 */
package com.zw.streaming.flink.mapper.adas;

import com.alibaba.fastjson.JSON;
import com.zw.streaming.entity.F3.AlarmSign;
import com.zw.streaming.entity.PhType;
import com.zw.streaming.entity.adas.RiskAlarm;
import com.zw.streaming.entity.adas.RiskEsBean;
import com.zw.streaming.flink.mapper.AbstractHBaseMapper;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.adas.HbaseTableUtil;
import com.zw.util.HbaseHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.java.tuple.Tuple;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Row;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.phoenix.util.StringUtil;

public class RiskEventHbaseMapper extends AbstractHBaseMapper {

    public RiskEventHbaseMapper(String tableName) {
        super(tableName);
        setColumnFamily("0");
    }

    @Override
    public byte[] rowKey(Tuple tuple){
        // The alarm is read from tuple position 2; the cast throws ClassCastException if another
        // type sits there.
        RiskAlarm riskAlarm=(RiskAlarm)tuple.getField(2);
        // A null alarm or an empty risk id gives no key, and columns() turns that into a null Put.
        // The check is made on the risk id, while the key bytes come from the risk event id.
        if(riskAlarm==null||StringUtils.isEmpty(riskAlarm.getRiskId()))
            return null;

        return UuidUtils.getBytesFromStr(riskAlarm.getRiskEventId());
    }

    @Override
    public Put columns(Tuple tuple) {
        // Null is returned both when no key can be made and when no cell was added, so callers
        // must treat null as "nothing to write".
        byte[] row = rowKey(tuple);
        if (row == null) {
            return null;
        }
        Put put = new Put(row);
        addColumns((RiskAlarm)tuple.getField(2), put);
        // The Put is empty when the alarm has no event number, because addColumns returns before
        // adding any cell.
        if (put.isEmpty())
            return null;
        return put;
    }

    /**
     * Adds columns in a fixed order through the inherited addColumn, with the event number as a
     * gate. Past the gate, eventTime and createDataTime must be non-null, and protocol type and
     * plate colour must hold integer text, or an exception leaves columns().
     */
    private void addColumns(RiskAlarm riskAlarm, Put put){
        if(StringUtils.isEmpty(riskAlarm.getEventNumber()))
            return;
        addColumn( put, "NUMBER", StringUtil.toBytes(riskAlarm.getEventNumber()));
        addColumn( put, "VEHICLE_ID", StringUtil.toBytes(riskAlarm.getVehicleId()));
        // Dates are stored as epoch milliseconds via Date.getTime(). For example, an event at 1500
        // ms past the epoch stores 1500 as BIGINT.
        addColumn( put, "TIME", PhTypeUtil.toBytes( riskAlarm.getEventTime().getTime(), PhType.BIGINT));
        addColumn( put, "RISK_ID", StringUtil.toBytes(riskAlarm.getRiskId()));
        addColumn( put, "RISK_NUMBER", StringUtil.toBytes(riskAlarm.getRiskNumber()));
        addColumn( put, "MEDIA_ID", StringUtil.toBytes(riskAlarm.getMediaId()));
        addColumn( put, "WARN_ID", PhTypeUtil.toBytes(riskAlarm.getWarnId(), PhType.INTEGER));
        addColumn( put, "SENSOR_ID", PhTypeUtil.toBytes(riskAlarm.getSensorId(), PhType.TINYINT));
        addColumn( put, "LEVEL", PhTypeUtil.toBytes(riskAlarm.getLevel(), PhType.TINYINT));
        addColumn( put, "FATIGUE_LEVEL", PhTypeUtil.toBytes(riskAlarm.getFatigueLevel(), PhType.INTEGER));
        addColumn( put, "FRONT_SPEED", PhTypeUtil.toBytes(riskAlarm.getFrontVehicleSpeed(), PhType.DOUBLE));
        addColumn( put, "FRONT_DISTANCE", PhTypeUtil.toBytes(riskAlarm.getFrontVehicleDistance(), PhType.DOUBLE));
        addColumn( put, "DEVIATION", PhTypeUtil.toBytes(riskAlarm.getDeviationType(), PhType.TINYINT));
        addColumn( put, "SPEED", PhTypeUtil.toBytes(riskAlarm.getSpeed(), PhType.DOUBLE));
        addColumn( put, "ALTITUDE", PhTypeUtil.toBytes(riskAlarm.getAltitude(), PhType.INTEGER));
        addColumn( put, "LATITUDE", PhTypeUtil.toBytes(riskAlarm.getLatitude(), PhType.DOUBLE));
        addColumn( put, "LONGITUDE", PhTypeUtil.toBytes(riskAlarm.getLongitude(), PhType.DOUBLE));
        addColumn( put, "WARN_TIME", PhTypeUtil.toBytes(riskAlarm.getWarmTime(), PhType.BIGINT));
        addColumn( put, "VEHICLE_STATUS", PhTypeUtil.toBytes(riskAlarm.getVehicleStatus(), PhType.INTEGER));
        addColumn( put, "KEEP", PhTypeUtil.toBytes(riskAlarm.getKeep(), PhType.INTEGER));
        addColumn( put, "MEDIA_TOTAL", PhTypeUtil.toBytes(riskAlarm.getMediaTotal(), PhType.INTEGER));
        addColumn( put, "CREATE_TIME", PhTypeUtil.toBytes(riskAlarm.getCreateDataTime().getTime(), PhType.BIGINT));
        addColumn( put, "RISK_LEVEL", PhTypeUtil.toBytes(riskAlarm.getRiskLevel(), PhType.TINYINT));
        addColumn( put, "RISK_TIME", PhTypeUtil.toBytes(riskAlarm.getWarmTime(), PhType.BIGINT));
        addColumn( put, "EVENT_ID", StringUtil.toBytes(riskAlarm.getEventId()));
        addColumn( put, "RISK_TYPE", StringUtil.toBytes(riskAlarm.getRiskType()));
        addColumn( put, "DEAL_STATUS", PhTypeUtil.toBytes(riskAlarm.getDealStatus(), PhType.TINYINT));
        addColumn( put, "ADDRESS", StringUtil.toBytes(riskAlarm.getAddress()));
        addColumn( put, "BRAND", StringUtil.toBytes(riskAlarm.getBrand()));
        addColumn( put, "RISK_SPEED", PhTypeUtil.toBytes(riskAlarm.getRiskSpeed(), PhType.DOUBLE));
        addColumn( put, "DEAL_TIME", PhTypeUtil.toBytes(riskAlarm.getDealTimeStamp(), PhType.BIGINT));
        addColumn( put, "FILE_TIME", PhTypeUtil.toBytes(riskAlarm.getFileTimeStamp(), PhType.BIGINT));
        addColumn( put, "DRIVER_NAME", StringUtil.toBytes(riskAlarm.getDriver()));
        addColumn( put, "DEALER", StringUtil.toBytes(riskAlarm.getDealId()));
        // Protocol type arrives as text and is parsed before INTEGER encoding. "1" stores 1, while
        // null or "abc" throws NumberFormatException out of columns().
        addColumn( put, "PROTOCOL_TYPE",  PhTypeUtil.toBytes(Integer.parseInt(riskAlarm.getProtocolType()), PhType.INTEGER));
        addColumn( put, "VISIT_TIMES", PhTypeUtil.toBytes(riskAlarm.getVisitTimes(), PhType.TINYINT));
        addColumn( put, "RESULT", PhTypeUtil.toBytes(riskAlarm.getRiskResult(), PhType.TINYINT));
        // Plate colour is parsed the same way but stored as TINYINT.
        addColumn( put, "PLATE_COLOR",  PhTypeUtil.toBytes(Integer.parseInt(riskAlarm.getPlateColor()), PhType.TINYINT));
        addColumn( put, "VEHICLE_STATUS", PhTypeUtil.toBytes(riskAlarm.getVehicleStatus(), PhType.INTEGER));
        addColumn( put, "WEATHER", StringUtil.toBytes(riskAlarm.getWeather()));

        // MEDIA_INFO holds the media info list as JSON when that list has entries; only otherwise
        // do alarm signs fill it. For example, an empty media list with two signs stores the two
        // signs' JSON, plus MULTIMEDIA_NUMBER when mediaTotal is set. With neither list populated,
        // the column is not added here.
        if(riskAlarm.getMediaInfoList() != null && riskAlarm.getMediaInfoList().size() > 0){
            String mediaInfoList = JSON.toJSONString(riskAlarm.getMediaInfoList());
            addColumn(put, "MEDIA_INFO", StringUtil.toBytes(mediaInfoList));
        }else if(riskAlarm.getAlarmSigns() != null && riskAlarm.getAlarmSigns().size() > 0){
            //新结构存储sign
            String mediaInfoList = JSON.toJSONString(riskAlarm.getAlarmSigns());
            addColumn(put, "MEDIA_INFO", StringUtil.toBytes(mediaInfoList));
            if(riskAlarm.getMediaTotal() != null)
                addColumn( put, "MULTIMEDIA_NUMBER", PhTypeUtil.toBytes(riskAlarm.getMediaTotal(), PhType.INTEGER));
        }
        addColumn( put, "ROAD_TYPE", PhTypeUtil.toBytes(riskAlarm.getRoadType(), PhType.INTEGER));
        addColumn( put, "ROAD_LIMIT_SPEED", PhTypeUtil.toBytes(riskAlarm.getRoadLimitSpeed(), PhType.DOUBLE));
        addColumn( put, "OVERSEE_STATUS", PhTypeUtil.toBytes(riskAlarm.getOverseeStatus(), PhType.TINYINT));
        // DRV_LINE_ID is written as 0 for every alarm, whatever its content.
        addColumn( put, "DRV_LINE_ID", PhTypeUtil.toBytes(0, PhType.INTEGER));
        addColumn( put, "PROTOCOL_TYPE",  PhTypeUtil.toBytes(Integer.parseInt(riskAlarm.getProtocolType()), PhType.INTEGER));
        addColumn( put, "IS_REMIND_DRIVER", PhTypeUtil.toBytes(riskAlarm.getIsRemindDriver(), PhType.INTEGER));
        addColumn( put, "LIMIT_SPEED", PhTypeUtil.toBytes(riskAlarm.getLimitSpeed(), PhType.INTEGER));
        addColumn( put, "ACTUAL_LOAD", PhTypeUtil.toBytes(riskAlarm.getActualLoad(), PhType.INTEGER));
        addColumn( put, "LIMITED_LOAD", PhTypeUtil.toBytes(riskAlarm.getLimitedLoad(), PhType.INTEGER));

        //四川及鸡协议多媒体的特殊字段
        getSiChuanAndJiProtocolMedia(riskAlarm, put);

        //国标平台转发。
        t809forwardInfo(riskAlarm, put);
    }

    /**
     * 四川及鸡协议多媒体的特殊字段
     * @param riskAlarm
     * @param put
     */
    private void getSiChuanAndJiProtocolMedia(RiskAlarm riskAlarm, Put put){
        // Sign fields are added after the media block, so MULTIMEDIA_NUMBER can be added both
        // there, from mediaTotal, and here, from the sign count. Each sign field is added only
        // when its value is non-null.
        AlarmSign alarmSign = riskAlarm.getAlarmSign();
        if(alarmSign != null){
            if(alarmSign.getSerialNumber() != null){
                addColumn( put, "SEQUENCE_NUMBER", PhTypeUtil.toBytes(alarmSign.getSerialNumber(), PhType.INTEGER));
            }
            if(alarmSign.getCount() != null){
                addColumn( put, "MULTIMEDIA_NUMBER", PhTypeUtil.toBytes(alarmSign.getCount(), PhType.INTEGER));
            }
            if(alarmSign.getAlarmId() != null){
                addColumn( put, "ALARM_ID", StringUtil.toBytes(alarmSign.getAlarmId()));
            }
        }
    }
    /**
     * 国标平台转发。
     * @param riskAlarm
     * @param put
     */
    private void t809forwardInfo(RiskAlarm riskAlarm, Put put) {
        // Text fields are encoded with Phoenix StringUtil.toBytes and numbers with PhTypeUtil as
        // DOUBLE, the same encodings addColumns uses for columns of those types.
        addColumn( put, "PLATEFORM_ID", StringUtil.toBytes(riskAlarm.getT809PlatId()));
        addColumn( put, "MSG_SN", StringUtil.toBytes(riskAlarm.getMsgSn()));
        addColumn( put, "GRAPHER_SPEED", PhTypeUtil.toBytes(riskAlarm.getGrapherSpeed(), PhType.DOUBLE));
        if(riskAlarm.getDirection() != null) //不给hbase插入空的DIRECTION值
            addColumn( put, "DIRECTION", PhTypeUtil.toBytes(riskAlarm.getDirection(), PhType.DOUBLE));
        addColumn( put, "INFO_CONTENT", StringUtil.toBytes(riskAlarm.getInfoContent()));
        addColumn( put, "DRIVER_NO", StringUtil.toBytes(riskAlarm.getCertificationID()));
        addColumn( put, "ORIGINAL_LONGITUDE", PhTypeUtil.toBytes(riskAlarm.getOriginalLongitude(), PhType.DOUBLE));
        addColumn( put, "ORIGINAL_LATITUDE", PhTypeUtil.toBytes(riskAlarm.getOriginalLatitude(), PhType.DOUBLE));
    }

    /**
     * Builds one Put per bean, in list order, and submits them in a single batch to the inherited
     * tableName. It uses the helper passed to this call, not one held by the mapper. An empty list
     * sends an empty action list.
     */
    public void updateRiskEvent(List<RiskEsBean> updateRiskEventList, HbaseHelper hbaseHelper){
        List<Row> actions = new ArrayList<Row>();
        for (RiskEsBean rs:updateRiskEventList)
            setUpdateRiskInfo(actions, rs);
        HbaseTableUtil.batch(tableName,actions,hbaseHelper);
    }

    /**
     * 处理值是空的情况。
     * @param actions
     * @param rs
     */
    private void setUpdateRiskInfo(List<Row> actions, RiskEsBean rs) {
        // The row key comes from the bean id through the same UUID conversion that rowKey()
        // applies to the risk event id. An update therefore reaches a row written by columns()
        // when the bean id equals that event id.
        Put put = new Put(UuidUtils.getBytesFromStr(rs.getId()));
        Byte riskLevel = rs.getRiskLevel();
        Byte overseeStatus = rs.getOverseeStatus();
        Byte result = rs.getResult();
        Byte status = rs.getStatus();
        String riskType = rs.getRiskType();
        Date dealTime = rs.getDealTime();
        Long fileTime = rs.getFileTime();
        Byte visitTimes = rs.getVisitTimes();
        String dealer = rs.getDealer();
        String driver = rs.getDriver();
        String handleType = rs.getHandleType();
        // Each column is added only when its value is non-null, so an update changes just the
        // supplied fields and leaves the other stored columns untouched. For example, a bean with
        // only riskLevel and dealer set yields a Put with two cells.
        if(riskLevel!=null)
            put.addColumn(Bytes.toBytes("0"),Bytes.toBytes("RISK_LEVEL"),PhTypeUtil.toBytes(rs.getRiskLevel(),PhType.TINYINT));
        if(overseeStatus!=null)
            put.addColumn(Bytes.toBytes("0"),Bytes.toBytes("OVERSEE_STATUS"), PhTypeUtil.toBytes(rs.getOverseeStatus(),PhType.TINYINT));
        if(result!=null)
            put.addColumn(Bytes.toBytes("0"),Bytes.toBytes("RESULT"), PhTypeUtil.toBytes(rs.getResult(),PhType.TINYINT));
        if(status!=null)
            put.addColumn(Bytes.toBytes("0"),Bytes.toBytes("DEAL_STATUS"), PhTypeUtil.toBytes(rs.getStatus(),PhType.TINYINT));
        if(riskType!=null)
            put.addColumn(Bytes.toBytes("0"),Bytes.toBytes("RISK_TYPE"), StringUtil.toBytes(rs.getRiskType()));
        // Deal time is a Date converted to epoch milliseconds, while file time is already a Long
        // and is stored as given.
        if(dealTime!=null)
            put.addColumn(Bytes.toBytes("0"),Bytes.toBytes("DEAL_TIME"), PhTypeUtil.toBytes(rs.getDealTime().getTime(),PhType.BIGINT));
        if(fileTime!=null)
            put.addColumn(Bytes.toBytes("0"),Bytes.toBytes("FILE_TIME"), PhTypeUtil.toBytes(rs.getFileTime(),PhType.BIGINT));
        if(visitTimes!=null)
            put.addColumn(Bytes.toBytes("0"),Bytes.toBytes("VISIT_TIMES"), PhTypeUtil.toBytes(rs.getVisitTimes(),PhType.TINYINT));
        if(dealer!=null)
            put.addColumn(Bytes.toBytes("0"),Bytes.toBytes("DEALER"), StringUtil.toBytes(rs.getDealer()));
        if(driver!=null)
            put.addColumn(Bytes.toBytes("0"),Bytes.toBytes("DRIVER_NAME"), StringUtil.toBytes(rs.getDriver()));
        if(handleType!=null)
            put.addColumn(Bytes.toBytes("0"),Bytes.toBytes("HANDLE_TYPE"), StringUtil.toBytes(handleType));

        // The Put is appended to the batch even when every field was null.
        actions.add(put);
    }

}
