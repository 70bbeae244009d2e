/*
 * Turns a keyed stream of vehicle records into batches of HBase Puts that describe driver shifts.
 * Message 1794 card events open or close a shift, and message 512 position reports split the open
 * shift into alternating travel and rest segments. The open shift for each monitor ID lives in
 * driverInfoState between records. Every change to a shift is rewritten in full through
 * saveDriverStatisticsInfo and addSaveInfo into one row per shift. Position reports are ignored
 * until a card insertion has stored a shift, and a removal writes the final row and drops the
 * state; Puts built for one record leave as one list.
 */
package com.zw.streaming.flink.flatMap.driverStatistics;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Joiner;
import com.zw.streaming.conf.ConfKeys;
import com.zw.streaming.entity.DateFormatExpression;
import com.zw.streaming.entity.DriverStatisticsInfo;
import com.zw.streaming.entity.F3.message.MsgDesc;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.PhType;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.entity.store.T808DriverInfo;
import com.zw.streaming.flink.state.alarm.StateHelper;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Collector;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 驾驶员信息计算
 *
 */
public class DriverStatisticsHandle extends RichFlatMapFunction<Tuple2<String, RecordEntity>, List<Put>> {
    private static Logger logger = LoggerFactory.getLogger(DriverStatisticsHandle.class);

    /**
     * Column qualifiers of the shift row; every Put built by addSaveInfo sets all twelve of them.
     */
    private static final byte[] MONITOR_ID = "MONITOR_ID".getBytes();
    private static final byte[] TRAVEL_START_TIME = "TRAVEL_START_TIME".getBytes();
    private static final byte[] TRAVEL_END_TIME = "TRAVEL_END_TIME".getBytes();
    private static final byte[] TRAVEL_START_MILE = "TRAVEL_START_MILE".getBytes();
    private static final byte[] TRAVEL_END_MILE = "TRAVEL_END_MILE".getBytes();
    private static final byte[] ZERO_TIME_MILE = "ZERO_TIME_MILE".getBytes();
    private static final byte[] REST_START_TIME = "REST_START_TIME".getBytes();
    private static final byte[] REST_END_TIME = "REST_END_TIME".getBytes();
    private static final byte[] DRIVER_NAME = "DRIVER_NAME".getBytes();
    private static final byte[] MONITOR_NAME = "MONITOR_NAME".getBytes();
    private static final byte[] GROUP_ID = "GROUP_ID".getBytes();
    private static final byte[] REMOVE_CARD_TIME = "REMOVE_CARD_TIME".getBytes();

    /**
     * Open shift per monitor ID: an entry exists from a valid card insertion until a removal or
     * the next insertion, and holds the segment lists and pending switch counters that later
     * position reports extend.
     */
    private transient MapState<String, DriverStatisticsInfo> driverInfoState;

    /**
     * Speed threshold separating travel from rest in handlePositionalInfo and
     * initTravelStatusInfo.
     */
    private Double travelStopSpeed;
    private Boolean driverStatisticsSwitch;

    public DriverStatisticsHandle(ParameterTool params){
        // Both keys must be present in params, since ParameterTool's getDouble and getBoolean
        // without a default throw when a key is missing.
        travelStopSpeed = params.getDouble("travel.stop.speed");
        driverStatisticsSwitch = params.getBoolean("driver.statistics.switch");
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        StateHelper stateHelper = new StateHelper();
        // driverInfoState is transient, so it is looked up here on every open rather than carried
        // with the serialized function.
        driverInfoState = stateHelper.recoveryDriverState(getRuntimeContext());
    }

    @Override
    public void flatMap(Tuple2<String, RecordEntity> value, Collector<List<Put>> out){
        // Only an explicit false disables the operator; records are then dropped without touching
        // state.
        if (Objects.equals(driverStatisticsSwitch, Boolean.FALSE)) {
            return;
        }
        RecordEntity record = value.f1;
        Integer msgId = record.getDesc().getMsgID();
        List<Put> puts = new ArrayList<>();
        try{
            // 512 carries a position report and 1794 a driver card event; every other message ID
            // yields no output.
            switch (msgId){
                case 512:
                    handlePositionalInfo(puts, record);
                    break;
                case 1794:
                    handleDriverInfo(puts, record);
                    break;
                default:
                    break;
            }
            // Empty batches are not emitted, so downstream sees a list only when at least one row
            // was built.
            if (puts.size() > 0) {
                out.collect(puts);
            }
        }catch (Exception e){
            // On any exception the Puts built so far for this record are not emitted and the error
            // is logged; state changes made before the exception remain.
            logger.error("驾驶员信息计算异常！msgId： " + msgId +
                    " monitorId： " + record.getDesc().getMonitorId(), e);
        }
    }

    private void handleDriverInfo(List<Put> puts,RecordEntity record) throws Exception {
        T808DriverInfo driverInfo = JSON.parseObject(record.getT808Message().getMsgBody().toString(), T808DriverInfo.class);
        // Only events with ICResult 0 and a non-null status go on; status 1 is an insertion,
        // status 2 a removal, any other status is ignored.
        if (!Objects.equals(driverInfo.getICResult(), 0) || driverInfo.getStatus() == null) { return; }
        switch (driverInfo.getStatus()) {
            case 1: // 上班
                // An insertion without certification ID or driver name is skipped entirely, so it
                // neither closes the current shift nor opens a new one.
                if (StringUtils.isBlank(driverInfo.getCertificationID())
                        || StringUtils.isBlank(driverInfo.getDriverName())){
                    return;
                }
                handleInsertCard(puts, record.getDesc(), driverInfo);
                break;
            case 2: //下班
                handleRemoveCard(puts, record.getDesc(), driverInfo);
                break;
            default:
                break;
        }
    }

    private void handleInsertCard(List<Put> puts, MsgDesc desc, T808DriverInfo driverInfo) throws Exception {
        // Closing first matters: endDriverStateInfo removes the monitor's state entry, so running
        // it after saveDriverStateInfo would delete the shift just opened. A second insertion
        // without a removal thus ends the previous shift at the new card time.
        handleRemoveCard(puts, desc, driverInfo);
        saveDriverStateInfo(puts, desc, driverInfo);
    }

    private void handleRemoveCard(List<Put> puts, MsgDesc desc, T808DriverInfo driverInfo) throws Exception {
        // A removal with no stored shift, such as a repeated removal, produces no row.
        DriverStatisticsInfo driverStatisticsInfo = driverInfoState.get(desc.getMonitorId());
        //上一趟安全驾驶信息不为空，则结束上一趟，保存到hbase
        if (driverStatisticsInfo != null) {
            endDriverStateInfo(puts, desc, driverInfo, driverStatisticsInfo);
        }
    }

    private void saveDriverStateInfo(List<Put> puts, MsgDesc desc, T808DriverInfo driverInfo) throws Exception {
        DriverStatisticsInfo driverStatisticsInfo = new DriverStatisticsInfo();
        driverStatisticsInfo.setCardNumber(driverInfo.getCertificationID());
        driverStatisticsInfo.setDriverName(driverInfo.getDriverName());
        driverStatisticsInfo.setDriverIdentity(driverInfo.getDriverIdentity());

        // The card time string is prefixed with "20" before parsing with DATE_FORMAT_NOTCOLON; a
        // string that does not fit throws, which flatMap logs. The same value becomes gpsTime, the
        // cell timestamp of the first write.
        Long insertCardTime = DateUtils.parseDate("20" + driverInfo.getTime(), DateFormatExpression.DATE_FORMAT_NOTCOLON.toString()).getTime();
        driverStatisticsInfo.setInsertCardTime(insertCardTime);
        driverStatisticsInfo.setMonitorId(desc.getMonitorId());
        driverStatisticsInfo.setMonitorName(desc.getMonitorName());
        driverStatisticsInfo.setGroupId(desc.getGroupId());
        driverStatisticsInfo.setGpsTime(insertCardTime);

        // The shift row is written at once, with empty segment columns, before state holds the
        // shift.
        saveDriverStatisticsInfo(puts, driverStatisticsInfo);

        driverInfoState.put(desc.getMonitorId(), driverStatisticsInfo);
    }

    //结束上一班次
    private void endDriverStateInfo(List<Put> puts, MsgDesc desc, T808DriverInfo driverInfo, DriverStatisticsInfo driverStatisticsInfo) throws Exception {
        // The removal time also becomes gpsTime, so the closing write carries the newest cell
        // timestamp in the shift's row.
        Long removeCardTime = DateUtils.parseDate("20" + driverInfo.getTime(), DateFormatExpression.DATE_FORMAT_NOTCOLON.toString()).getTime();
        driverStatisticsInfo.setRemoveCardTime(removeCardTime);
        driverStatisticsInfo.setGpsTime(removeCardTime);

        // The row key comes from the card key and insertCardTime stored at insertion, so this
        // write lands in the same row as every earlier write for the shift.
        saveDriverStatisticsInfo(puts, driverStatisticsInfo);

        driverInfoState.remove(desc.getMonitorId());
    }

    /**
     * 获取驾驶员信息，插入HBase
     */
    private void saveDriverStatisticsInfo(List<Put> puts, DriverStatisticsInfo driverStatisticsInfo){
        String key;
        // Driver identity is preferred over card number, and with both blank nothing is written.
        // Example: identity "A1" and name "Li" give "A1_Li", 5 characters, which is padded with 55
        // '#' to 60.
        if(StringUtils.isNotBlank(driverStatisticsInfo.getDriverIdentity())){
            key = driverStatisticsInfo.getDriverIdentity() + "_" + driverStatisticsInfo.getDriverName();
        }else if(StringUtils.isNotBlank(driverStatisticsInfo.getCardNumber())){
            key = driverStatisticsInfo.getCardNumber() +"_"+ driverStatisticsInfo.getDriverName();
        }else {
            return;
        }
        // A key of 60 characters or more leaves cardNumberKey as it already was.
        if (key.length() < 60) {
            driverStatisticsInfo.setCardNumberKey(StringUtils.rightPad(key, 60, "#"));
        }

        // Each list is flattened to a comma string, e.g. start times [1000, 5000] become
        // "1000,5000", and an empty list gives an empty string; entry i of a start list pairs with
        // entry i of the matching end list.
        driverStatisticsInfo.setTravelStartTime(Joiner.on(",").join(driverStatisticsInfo.getTravelStartTimeList()));
        driverStatisticsInfo.setTravelEndTime(Joiner.on(",").join(driverStatisticsInfo.getTravelEndTimeList()));
        driverStatisticsInfo.setTravelStartMile(Joiner.on(",").join(driverStatisticsInfo.getTravelStartMileList()));
        driverStatisticsInfo.setTravelEndMile(Joiner.on(",").join(driverStatisticsInfo.getTravelEndMileList()));
        driverStatisticsInfo.setRestStartTime(Joiner.on(",").join(driverStatisticsInfo.getRestStartTimeList()));
        driverStatisticsInfo.setRestEndTime(Joiner.on(",").join(driverStatisticsInfo.getRestEndTimeList()));

        addSaveInfo(puts, driverStatisticsInfo);
    }

    private void addSaveInfo(List<Put> puts, DriverStatisticsInfo driverStatisticsInfo){
        byte[] cardNumberBytes = PhTypeUtil.toBytes(driverStatisticsInfo.getCardNumberKey(), PhType.VARCHAR);
        byte[] insertCardTimeBytes = PhTypeUtil.toBytes(driverStatisticsInfo.getInsertCardTime(), PhType.BIGINT);
        byte[] spaceMark = new byte[1];
        // Row key is the VARCHAR bytes of cardNumberKey, one zero byte, then the BIGINT bytes of
        // insertCardTime, so all writes for one shift share a row and shifts of one driver differ
        // only in the time suffix.
        Put put = new Put(Bytes.add(Bytes.add(cardNumberBytes, spaceMark), insertCardTimeBytes));
        // Every cell uses gpsTime as its HBase timestamp, so each rewrite of the shift becomes a
        // newer version of the same columns.
        put.addColumn(ConfKeys.COLUMN_FAMILY, MONITOR_ID, driverStatisticsInfo.getGpsTime(), PhTypeUtil.toBytes(driverStatisticsInfo.getMonitorId(), PhType.VARCHAR));
        put.addColumn(ConfKeys.COLUMN_FAMILY, TRAVEL_START_TIME, driverStatisticsInfo.getGpsTime(), PhTypeUtil.toBytes(driverStatisticsInfo.getTravelStartTime(), PhType.VARCHAR));
        put.addColumn(ConfKeys.COLUMN_FAMILY, TRAVEL_END_TIME, driverStatisticsInfo.getGpsTime(), PhTypeUtil.toBytes(driverStatisticsInfo.getTravelEndTime(), PhType.VARCHAR));
        put.addColumn(ConfKeys.COLUMN_FAMILY, TRAVEL_START_MILE, driverStatisticsInfo.getGpsTime(), PhTypeUtil.toBytes(driverStatisticsInfo.getTravelStartMile(), PhType.VARCHAR));
        put.addColumn(ConfKeys.COLUMN_FAMILY, TRAVEL_END_MILE, driverStatisticsInfo.getGpsTime(), PhTypeUtil.toBytes(driverStatisticsInfo.getTravelEndMile(), PhType.VARCHAR));
        put.addColumn(ConfKeys.COLUMN_FAMILY, ZERO_TIME_MILE, driverStatisticsInfo.getGpsTime(), PhTypeUtil.toBytes(driverStatisticsInfo.getZeroTimeMile(), PhType.DOUBLE));
        put.addColumn(ConfKeys.COLUMN_FAMILY, REST_START_TIME, driverStatisticsInfo.getGpsTime(), PhTypeUtil.toBytes(driverStatisticsInfo.getRestStartTime(), PhType.VARCHAR));
        put.addColumn(ConfKeys.COLUMN_FAMILY, REST_END_TIME, driverStatisticsInfo.getGpsTime(), PhTypeUtil.toBytes(driverStatisticsInfo.getRestEndTime(), PhType.VARCHAR));
        put.addColumn(ConfKeys.COLUMN_FAMILY, DRIVER_NAME, driverStatisticsInfo.getGpsTime(), PhTypeUtil.toBytes(driverStatisticsInfo.getDriverName(), PhType.VARCHAR));
        put.addColumn(ConfKeys.COLUMN_FAMILY, MONITOR_NAME, driverStatisticsInfo.getGpsTime(), PhTypeUtil.toBytes(driverStatisticsInfo.getMonitorName(), PhType.VARCHAR));
        put.addColumn(ConfKeys.COLUMN_FAMILY, GROUP_ID, driverStatisticsInfo.getGpsTime(), PhTypeUtil.toBytes(driverStatisticsInfo.getGroupId(), PhType.VARCHAR));
        put.addColumn(ConfKeys.COLUMN_FAMILY, REMOVE_CARD_TIME, driverStatisticsInfo.getGpsTime(), PhTypeUtil.toBytes(driverStatisticsInfo.getRemoveCardTime(), PhType.BIGINT));
        puts.add(put);
    }

    /**
     * 传入位置信息，判断是行驶还是停留
     */
    private void handlePositionalInfo(List<Put> puts,RecordEntity record) throws Exception{

        DriverStatisticsInfo driverStatisticsInfo = driverInfoState.get(record.getDesc().getMonitorId());
        //该车辆当前没有插卡的驾驶员班次，不统计
        if(driverStatisticsInfo == null){ return; }
        Positional positional = record.getPositional();
        // Reports without a speed are dropped before any state change, including the last-report
        // values used by the gap check.
        if (StringUtils.isBlank(positional.getSpeed())) { return; }

        // vtime is scaled by 1000 in place, to milliseconds as the 300000 gap check below expects;
        // it is divided back for TimeUtil.getZeroTime.
        positional.setVtime(positional.getVtime()*1000L);

        // gpsTime becomes the cell timestamp of any row written for this report.
        driverStatisticsInfo.setGpsTime(positional.getVtime());

        //0点里程
        //第一次，初始化ZeroTimeMile，第二次后判断当前gpsTime离0点的最近时间，然后更新该值
        if (driverStatisticsInfo.getIntervalZeroTime() == null) {
            // The first report's mileage is the first candidate, and intervalZeroTime is its
            // distance in milliseconds to zeroTime.
            driverStatisticsInfo.setZeroTimeMile(Double.parseDouble(positional.getGpsMile()));
            driverStatisticsInfo.setZeroTime(TimeUtil.getZeroTime(positional.getVtime() / 1000, 1));
            driverStatisticsInfo.setIntervalZeroTime(driverStatisticsInfo.getZeroTime() - positional.getVtime());
        } else {
            // Later reports replace the candidate only when earlier than zeroTime and closer to
            // it. Example: zeroTime 86,400,000 with stored interval 400,000; a report at
            // 86,300,000 gives 100,000, so its mileage is kept, while a report at 86,500,000 is
            // ignored.
            if (positional.getVtime() < driverStatisticsInfo.getZeroTime() && driverStatisticsInfo.getZeroTime() - positional.getVtime() < driverStatisticsInfo.getIntervalZeroTime()) {
                driverStatisticsInfo.setZeroTimeMile(Double.parseDouble(positional.getGpsMile()));
                driverStatisticsInfo.setIntervalZeroTime(driverStatisticsInfo.getZeroTime() - positional.getVtime());
            }
        }

        // travelStatus is null only until the first counted report of a shift opens its first
        // segment.
        if (driverStatisticsInfo.getTravelStatus() == null) {// 在一条安全驾驶信息中第一个条位置信息
            initTravelStatusInfo(puts, positional, driverStatisticsInfo);
        } else {
            // 逻辑判断：当前记录的gpsTime和前一条的差值是否超过5min
            // 若超过了则结束上一条班次，并新增下一条班次
            if (positional.getVtime() - driverStatisticsInfo.getLastGpsTime() >= 300000L) {
                exceedIntervalTime(puts, positional, driverStatisticsInfo);
                return;
            }
            Double speed = Double.parseDouble(positional.getSpeed());
            //当前速度大于行驶停止速度则处于行驶状态，否则处于停留状态
            if (speed > travelStopSpeed) {
                handleTravelStatus(puts, positional, driverStatisticsInfo);
            } else {
                handleStopStatus(puts, positional, driverStatisticsInfo);
            }
        }
        // Runs after every classification, so the next gap check and any gap-driven close use this
        // report.
        updateLastPositional(positional, driverStatisticsInfo);

    }

    private void initTravelStatusInfo(List<Put> puts, Positional positional, DriverStatisticsInfo driverStatisticsInfo) {
        Double speed = Double.parseDouble(positional.getSpeed());
        // Here a speed equal to travelStopSpeed opens a travel segment. A new segment starts with
        // its end equal to its start, e.g. mile 120.5 at time T gives start and end 120.5 and T,
        // and later reports move the end.
        if (speed >= travelStopSpeed) {
            Double gpsMile = Double.parseDouble(positional.getGpsMile());
            saveTravelStartInfo(driverStatisticsInfo, gpsMile, positional.getVtime(), gpsMile ,positional.getVtime());
        } else {
            saveStopStartInfo(driverStatisticsInfo, positional.getVtime(), positional.getVtime());
        }
        saveDriverStatisticsInfo(puts, driverStatisticsInfo);
    }

    /**
     * 超过5min，结束上一条班次，并且重新初始化另一条班次
     */
    private void exceedIntervalTime(List<Put> puts, Positional positional, DriverStatisticsInfo driverStatisticsInfo) {
        // The old segment ends at the last report before the gap, not at the current one, so the
        // gap itself is counted in neither segment.
        if (Objects.equals(driverStatisticsInfo.getTravelStatus(), 1)) {
            saveTravelEndInfo(driverStatisticsInfo, driverStatisticsInfo.getLastGpsMile(), driverStatisticsInfo.getLastGpsTime());
        } else {
            saveStopEndInfo(driverStatisticsInfo, driverStatisticsInfo.getLastGpsTime());
        }

        // Opens the new segment and writes the row, then discards switch counts collected before
        // the gap.
        initTravelStatusInfo(puts, positional, driverStatisticsInfo);

        cleanChangeStatusInfo(driverStatisticsInfo);

        updateLastPositional(positional, driverStatisticsInfo);
    }

    /**
     * 当前时间的车辆速度大于行驶停止速度
     */
    private void handleTravelStatus(List<Put> puts,Positional positional,DriverStatisticsInfo driverStatisticsInfo) {
        // Travel continues: pending rest candidates are discarded and the travel end moves to this
        // report.
        if (Objects.equals(driverStatisticsInfo.getTravelStatus(), 1)) { //上次状态为行驶，更新
            //清除未达到条数的状态切换记录
            if (driverStatisticsInfo.getChangeStatusNums() > 0) {
                cleanChangeStatusInfo(driverStatisticsInfo);
            }
            saveTravelEndInfo(driverStatisticsInfo, Double.parseDouble(positional.getGpsMile()), positional.getVtime());

            saveDriverStatisticsInfo(puts, driverStatisticsInfo);
        } else {
            //连续3条行驶位置后，结束上一个停留，新增行驶
            //行驶的开始时间、里程取第一条行驶位置的值
            if (driverStatisticsInfo.getChangeStatusNums() == 0) {
                driverStatisticsInfo.setChangeStatusStartMile(Double.parseDouble(positional.getGpsMile()));
                driverStatisticsInfo.setChangeStatusStartTime(positional.getVtime());
            }
            driverStatisticsInfo.setChangeStatusNums(driverStatisticsInfo.getChangeStatusNums() + 1);
            // A rest report in between resets the count through handleStopStatus, so the three
            // must be consecutive.
            if (driverStatisticsInfo.getChangeStatusNums() >= 3) {
                changeStatus(driverStatisticsInfo.getTravelStatus(), driverStatisticsInfo, positional);
                saveDriverStatisticsInfo(puts, driverStatisticsInfo);
            }
        }
    }

    /**
     * 当前的速度不大于行驶停止速度
     */
    private void handleStopStatus(List<Put> puts,Positional positional,DriverStatisticsInfo driverStatisticsInfo) {
        // Rest continues: pending travel candidates are discarded and the rest end moves to this
        // report.
        if (Objects.equals(driverStatisticsInfo.getTravelStatus(), 0)) {
            //清除未达到条数的状态切换记录
            if (driverStatisticsInfo.getChangeStatusNums() > 0) {
                cleanChangeStatusInfo(driverStatisticsInfo);
            }

            saveStopEndInfo(driverStatisticsInfo, positional.getVtime());

            saveDriverStatisticsInfo(puts, driverStatisticsInfo);
        } else {
            //连续5条停留位置后，结束行驶的状态
            //并将第一个停留的开始时间作为行驶的结束时间
            if (driverStatisticsInfo.getChangeStatusNums() == 0) {
                driverStatisticsInfo.setChangeStatusStartMile(Double.parseDouble(positional.getGpsMile()));
                driverStatisticsInfo.setChangeStatusStartTime(positional.getVtime());
            }

            driverStatisticsInfo.setChangeStatusNums(driverStatisticsInfo.getChangeStatusNums() + 1);
            if (driverStatisticsInfo.getChangeStatusNums() >= 5) {
                changeStatus(driverStatisticsInfo.getTravelStatus(), driverStatisticsInfo, positional);
                saveDriverStatisticsInfo(puts, driverStatisticsInfo);
            }
        }
    }

    /**
     * Reached only once a count hits its threshold, so changeStatusStartMile and
     * changeStatusStartTime are set; the closed and the opened segment meet at that first
     * candidate report.
     */
    private void changeStatus(Integer beforeStatus, DriverStatisticsInfo driverStatisticsInfo, Positional positional) {

        // 里程，时间
        if (Objects.equals(beforeStatus, 1)) {
            saveTravelEndInfo(driverStatisticsInfo, driverStatisticsInfo.getChangeStatusStartMile(), driverStatisticsInfo.getChangeStatusStartTime());
            saveStopStartInfo(driverStatisticsInfo, driverStatisticsInfo.getChangeStatusStartTime(), positional.getVtime());
        } else {
            saveStopEndInfo(driverStatisticsInfo, driverStatisticsInfo.getChangeStatusStartTime());
            saveTravelStartInfo(driverStatisticsInfo, driverStatisticsInfo.getChangeStatusStartMile(), driverStatisticsInfo.getChangeStatusStartTime(), Double.parseDouble(positional.getGpsMile()), positional.getVtime());
        }
        cleanChangeStatusInfo(driverStatisticsInfo);
    }

    //保存行驶开始
    private void saveTravelStartInfo(DriverStatisticsInfo driverStatisticsInfo, Double startGpsMile, Long startGpsTime, Double endGpsMile , Long endGpsTime) {
        // travelIndex grows by one with each append, and saveTravelEndInfo overwrites the entry at
        // travelIndex, so it has to stay equal to the position of the newest entry in the travel
        // end lists.
        driverStatisticsInfo.setTravelStatus(1);
        driverStatisticsInfo.setTravelIndex(driverStatisticsInfo.getTravelIndex() + 1);
        driverStatisticsInfo.getTravelStartTimeList().add(startGpsTime);
        driverStatisticsInfo.getTravelStartMileList().add(startGpsMile);

        driverStatisticsInfo.getTravelEndTimeList().add(endGpsTime);
        driverStatisticsInfo.getTravelEndMileList().add(endGpsMile);
    }

    //保存行驶结束
    private void saveTravelEndInfo(DriverStatisticsInfo driverStatisticsInfo, Double gpsMile, Long gpsTime) {
        // Callers reach here only while travelStatus is 1, which only saveTravelStartInfo sets, so
        // a travel entry has been appended for travelIndex.
        driverStatisticsInfo.getTravelEndMileList().set(driverStatisticsInfo.getTravelIndex(), gpsMile);
        driverStatisticsInfo.getTravelEndTimeList().set(driverStatisticsInfo.getTravelIndex(), gpsTime);
    }

    //保存停留开始
    private void saveStopStartInfo(DriverStatisticsInfo driverStatisticsInfo, Long startGpsTime, Long endGpsTime) {
        // stopIndex plays the same part for the rest lists as travelIndex does for the travel
        // lists.
        driverStatisticsInfo.setTravelStatus(0);
        driverStatisticsInfo.setStopIndex(driverStatisticsInfo.getStopIndex() + 1);
        driverStatisticsInfo.getRestStartTimeList().add(startGpsTime);
        driverStatisticsInfo.getRestEndTimeList().add(endGpsTime);
    }

    //保存停留结束
    private void saveStopEndInfo(DriverStatisticsInfo driverStatisticsInfo, Long gpsTime) {
        // Callers reach here only while travelStatus is 0, which only saveStopStartInfo sets, so a
        // rest entry has been appended for stopIndex.
        driverStatisticsInfo.getRestEndTimeList().set(driverStatisticsInfo.getStopIndex(), gpsTime);
    }

    private void cleanChangeStatusInfo(DriverStatisticsInfo driverStatisticsInfo) {
        driverStatisticsInfo.setChangeStatusStartTime(null);
        driverStatisticsInfo.setChangeStatusStartMile(null);
        // A zero count makes the next opposite-state report record a fresh switch start.
        driverStatisticsInfo.setChangeStatusNums(0);
    }

    /*
    * update last gps time and gps mile
    * */
    private void updateLastPositional(Positional positional, DriverStatisticsInfo driverStatisticsInfo) {
        // The mileage string must parse as a double; otherwise the whole record fails and flatMap
        // logs it.
        driverStatisticsInfo.setLastGpsTime(positional.getVtime());
        driverStatisticsInfo.setLastGpsMile(Double.parseDouble(positional.getGpsMile()));
    }


}
