package com.zw.streaming.flink.transform.alarm.fenceRouter;
import com.zw.streaming.api.Alarm;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.CbSpeedAlarm;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.FenceInfo;
import com.zw.streaming.entity.Line;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.sx.OverSpeedAlarm;
import com.zw.streaming.service.PositionInfoService;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.DateTimeUtil;
import com.zw.streaming.utils.alarm.AlarmHandlePutUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;
import org.slf4j.Logger;

public class FenceRouterAlarm
        implements Alarm<RecordEntity, Tuple2<RecordEntity, List<String>>, MapState<String, Map<Integer, ContinuousAlarmInfo>>> {
    private static PositionInfoService positionInfoService;
    /**
     * 平台超速报警参数
     */
    private OverSpeedAlarm overSpeedAlarm;
    /**
     * 缓存每辆车的川标超速报警信息，超速结束时清除
     */
    private Map<String, CbSpeedAlarm> cbSpeedAlarmParm;

    private Long gpsTime = 0L;

    private static int starTimeFlag;

    private static Logger logger;

    /**
     * Maps speed types 0 to 3 onto 10 to 13; any other value gives -1.
     */
    private int getNightSpeedType(int speedType) {
        int nightSpeedType = -1;
        switch (speedType) {
            case 0:
                nightSpeedType = 10;
                break;
            case 1:
                nightSpeedType = 11;
                break;
            case 2:
                nightSpeedType = 12;
                break;
            case 3:
                nightSpeedType = 13;
                break;
            default:
                break;
        }
        return nightSpeedType;
    }

    /**
     * 判断川标区域报警所需数量信息
     *
     * @param locationMessage              当前数据
     * @param maxSpeed                     最大速度
     * @param fenceInfo                    围栏信息
     * @param alarmState                   连续报警是否存在可以
     * @param isShieldPlatformOverspeed    是否屏蔽平台超速报警
     * @param isShieldPlatformEarlyWarning 是否屏蔽平台超速预警
     */
    private void countCBOverSpeedAlarm(LocationMessage<LocationMessageBody> locationMessage, Double maxSpeed,
                                       FenceInfo fenceInfo, Map<Integer, ContinuousAlarmInfo> alarmState,
                                       boolean isShieldPlatformOverspeed, boolean isShieldPlatformEarlyWarning) {
        try {
            if (maxSpeed == null) {
                return;
            }
            String key;
            CbSpeedAlarm cbSpeedAlarm;
            //报警围栏的内外类型
            Integer inOutFlag;
            //获取当前的报警件缓存KEY
            if (fenceInfo == null) {
                //区域外
                key = locationMessage.getDesc().getMonitorId();
                cbSpeedAlarm = cbSpeedAlarmParm.getOrDefault(key, new CbSpeedAlarm());
                locationMessage.getData().getMsgBody().setFenceName(null);
                inOutFlag = null;
            } else {
                //区域内
                key = getCbAlarmInfoKey(fenceInfo, locationMessage.getDesc().getMonitorId());
                //弓字形线路分段内时结束整条线路的报警
                cbOutAreaEndAlarm(fenceInfo, locationMessage);
                //获取缓存中的报警信息
                cbSpeedAlarm = cbSpeedAlarmParm.getOrDefault(key, new CbSpeedAlarm());
                inOutFlag = fenceInfo.getInOutFlag();
                //补充数据
                locationMessage.getData().getMsgBody().setFenceType(fenceInfo.getFenceType());
                locationMessage.getData().getMsgBody().setFenceName(fenceInfo.getFenceName());
                locationMessage.getData().getMsgBody().setSegmentId(fenceInfo.getSegmentId());
            }
            // 存入Map
            cbSpeedAlarmParm.putIfAbsent(key, cbSpeedAlarm);
            // Early warning is checked only while no overspeed alarm is open for this key.
            if (!cbSpeedAlarm.isAlarmFlag()) {
                // 判断是否是预警
                judgeEarlyAlarm(locationMessage, maxSpeed, alarmState, isShieldPlatformEarlyWarning);
            }
            //填充围栏ID 为标识符
            locationMessage.getData().getMsgBody().setSoftwareFance(76);
            //获取此时车的当前数据的数据
            gpsTime = DateTimeUtil.manageData(locationMessage.getData().getMsgBody().getGpsTime());
            // Inside a fence with inOutFlag 1, the method only ends open alarms
            // (cbOutAreaOverSpeed) and never starts a new one.
            if (inOutFlag != null && inOutFlag == 1) {
                //设置保存围栏速度
                cbSpeedAlarm.setSpeedLimit(locationMessage.getData().getMsgBody().getSpeedLimit());
                cbSpeedAlarm.setRoadNetSpeedLimit(locationMessage.getData().getMsgBody().getRoadNetSpeedLimit());
                cbOutAreaOverSpeed(fenceInfo, locationMessage, cbSpeedAlarm, key);
                // 禁限行区域的超速
                return;
            } else if (fenceInfo == null && isShieldPlatformOverspeed) {
                //平台关闭了区域外超速
                if (cbSpeedAlarm.isAlarmFlag()) {
                    locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(),
                            2));
                }
                cbSpeedAlarmParm.remove(key);
                return;
            }
            //超速判断
            Integer limitType = cbSpeedAlarm.getSpeedType();
            Integer nowType = locationMessage.getData().getMsgBody().getSpeedType();
            // A speed type change is handled on its own and returns before the speed comparison.
            // Nothing is done when either type is null.
            if (limitType != null && nowType != null && !nowType.equals(limitType)) {
                //限速类型改变
                typeChangeDispose(cbSpeedAlarm, locationMessage, key, alarmState, fenceInfo);
                return;
            }
            //当前数据的速度
            Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
            if (speed > maxSpeed) {
                //车速大于最大限速
                //设置保存围栏速度
                cbSpeedAlarm.setSpeedLimit(locationMessage.getData().getMsgBody().getSpeedLimit());
                cbSpeedAlarm.setRoadNetSpeedLimit(locationMessage.getData().getMsgBody().getRoadNetSpeedLimit());
                //开始超速报警
                overSpeedDispose(cbSpeedAlarm, locationMessage, alarmState, fenceInfo);
            } else {
                //车速正常
                if (cbSpeedAlarm.isAlarmFlag()) {
                    //结束超速报警
                    //设置保存围栏速度
                    cbSpeedAlarm.setSpeedLimit(locationMessage.getData().getMsgBody().getSpeedLimit());
                    cbSpeedAlarm.setRoadNetSpeedLimit(locationMessage.getData().getMsgBody().getRoadNetSpeedLimit());
                    endAlarm(locationMessage, key);
                }
                //存入最新的数据时间
                cbSpeedAlarm.setPreviousData(gpsTime);
            }
        } catch (Exception e) {
            logger.error("计算川标超速报警异常", e);
        }
    }

    private void typeChangeDispose(CbSpeedAlarm cbSpeedAlarm, LocationMessage<LocationMessageBody> locationMessage,
                                   String key, Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) {
        try {
            if (cbSpeedAlarm.isAlarmFlag()) {
                //结束上一种状态的报警并取消保存信息,更新现在的状态
                cbSpeedAlarm.setAlarmEndTime(gpsTime);
                cbDataDispose(locationMessage, cbSpeedAlarm);
                //推送上一个结束报警
                pushAlarm(locationMessage);
                //修改连续报警状态为结束状态
                updateAlarmHandle(locationMessage, alarmState, 3);
                //结束报警
                endAlarm(locationMessage, key);
                //判断是否需要开启新类型报警
                Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
                Double maxSpeed = locationMessage.getData().getMsgBody().getSpeedLimit();
                if (speed > maxSpeed) {
                    addCbSpeedAlarm(cbSpeedAlarm, locationMessage, alarmState, fenceInfo);
                    // 存入Map
                    cbSpeedAlarmParm.putIfAbsent(key, cbSpeedAlarm);
                }
            } else {
                //更新限速类型
                cbSpeedAlarmParm.remove(key);
            }
        } catch (Exception e) {
            logger.error("川标限速类型改变处理异常", e);
        }
    }

    private String getCbAlarmInfoKey(FenceInfo fenceInfo, String monitorId) {
        String fenceType = fenceInfo.getFenceType();
        String segmentId = fenceInfo.getSegmentId();
        String fenceInId = fenceInfo.getFenceId();
        //获取当前的报警件缓存KEY
        String key;
        // Segmented "zw_m_line" routes are keyed by segment ID, everything else by fence ID, both
        // as monitorId_id.
        if (Objects.equals(fenceType, "zw_m_line") && StringUtils.isNotBlank(fenceInfo.getSegmentId())) {
            //弓字形线路以分段ID为主持
            key = monitorId + "_" + segmentId;
        } else {
            //非弓字形线路以围栏ID为主持
            key = monitorId + "_" + fenceInId;
        }
        return key;
    }

    private void cbOutAreaEndAlarm(FenceInfo fenceInfo, LocationMessage<LocationMessageBody> locationMessage) {
        String fenceType = fenceInfo.getFenceType();
        String segmentId = fenceInfo.getSegmentId();
        String fenceInId = fenceInfo.getFenceId();
        // Inside a segment, any alarm still open under the whole-line key (monitorId_fenceId) is
        // ended, so a line-level and a segment-level alarm are never both open.
        if (Objects.equals(fenceType, "zw_m_line") && StringUtils.isNotBlank(segmentId)) {
            //弓字形线路
            String cbGeneraLineKey = locationMessage.getDesc().getMonitorId() + "_" + fenceInId;
            if (cbSpeedAlarmParm.containsKey(cbGeneraLineKey)) {
                //判断是否存在
                CbSpeedAlarm cbGeneraLineAlarm = cbSpeedAlarmParm.get(cbGeneraLineKey);
                if (cbGeneraLineAlarm.isAlarmFlag()) {
                    endAlarm(locationMessage, cbGeneraLineKey);
                }
            }
        }
    }

    private void overSpeedDispose(CbSpeedAlarm cbSpeedAlarm, LocationMessage<LocationMessageBody> locationMessage,
                                  Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) {
        //开始处理超速
        if (cbSpeedAlarm.isAlarmFlag()) {
            //已存在就处理超速
            //获取最大速度
            Double maxSpeed1 = cbSpeedAlarm.getMaxSpeed();
            Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
            // The maximum speed is tracked only once set; addCbSpeedAlarm always sets it.
            if (maxSpeed1 != null) {
                if (speed > maxSpeed1) {
                    cbSpeedAlarm.setMaxSpeed(speed);
                }
            }
            // Gaps of up to 180 seconds between speeding points count as one continuing alarm; a
            // larger gap closes the old alarm and opens a new one in cbDataOverTime.
            if (gpsTime - cbSpeedAlarm.getPreviousData() <= 180L) {
                //还在超速
                //保存当前最新数据时间
                cbSpeedAlarm.setPreviousData(gpsTime);
                //保存结束时间
                cbSpeedAlarm.setAlarmEndTime(gpsTime);
                cbDataDispose(locationMessage, cbSpeedAlarm);
                // The continuous alarm state is updated with status 2 even if pushing fails.
                try {
                    pushAlarm(locationMessage);
                } catch (Exception e) {
                    logger.error("推送异常");
                } finally {
                    //保存到连续数据
                    updateAlarmHandle(locationMessage, alarmState, 2);
                }

            } else {
                //须先处理上一次超速数据
                cbDataOverTime(cbSpeedAlarm, locationMessage, alarmState, fenceInfo);
            }
        } else {
            //不存在就添加数据
            addCbSpeedAlarm(cbSpeedAlarm, locationMessage, alarmState, fenceInfo);
        }
        //存入最新的数据时间
        cbSpeedAlarm.setPreviousData(gpsTime);
    }

    private void addCbSpeedAlarm(CbSpeedAlarm cbSpeedAlarm, LocationMessage<LocationMessageBody> locationMessage,
                                 Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) {
        cbSpeedAlarm.setAlarmStartTime(gpsTime);
        cbSpeedAlarm.setMaxSpeed(Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed()));
        cbSpeedAlarm.setPreviousData(gpsTime);
        cbSpeedAlarm.setAlarmEndTime(gpsTime);
        cbSpeedAlarm.setSpeedType(locationMessage.getData().getMsgBody().getSpeedType());
        //填充数据
        cbDataDispose(locationMessage, cbSpeedAlarm);
        //设置报警标志
        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), 0));
        //存入数据
        buildAlarm(locationMessage);

        // Overwrites the start time set at the top of this method with a millisecond value
        // (seconds * 1000) plus starTimeFlag; cbDataDispose reads it back through
        // DateTimeUtil.getSecond. Example: gpsTime 1000 with flag 7 stores 1000007.
        cbSpeedAlarm.setAlarmStartTime(gpsTime * 1000 + starTimeFlag);
        //添加连续报警数据
        getAlarmHandle(locationMessage, fenceInfo, null, alarmState);
        cbSpeedAlarm.setAlarmFlag(true);
    }

    /**
     * 填充数据
     */
    private void cbDataDispose(LocationMessage<LocationMessageBody> locationMessage, CbSpeedAlarm cbSpeedAlarm) {
        //报警数据填充
        Long alarmStartTime = DateTimeUtil.getSecond(cbSpeedAlarm.getAlarmStartTime());
        //报警结束时间
        Long alarmEndTime = cbSpeedAlarm.getAlarmEndTime();
        //超速持续时间
        Long speedTime = alarmEndTime - alarmStartTime + 5L;
        //最大超速
        Double maxSpeed = cbSpeedAlarm.getMaxSpeed();

        Double speedLimit = cbSpeedAlarm.getSpeedLimit();
        Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
        if (speedLimit != null) {
            BigDecimal speedDecimal = new BigDecimal(speed.toString());
            BigDecimal speedLimitDecimal = new BigDecimal(speedLimit.toString());
            // Severity is the overshoot as a fraction of the limit, rounded half-up to three
            // places. Example: speed 66 with limit 60 gives (66-60)/60 = 0.100. A zero limit makes
            // divide throw.
            Double severity = speedDecimal.subtract(speedLimitDecimal).divide(speedLimitDecimal, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            // The message always carries the highest severity seen so far in this alarm, not the
            // severity of the current point.
            if (cbSpeedAlarm.getSeveritySpeed() == null || (severity > cbSpeedAlarm.getSeveritySpeed())) {
                locationMessage.getData().getMsgBody().setSeverity(severity);
                cbSpeedAlarm.setSeveritySpeed(severity);
            } else {
                locationMessage.getData().getMsgBody().setSeverity(cbSpeedAlarm.getSeveritySpeed());
            }
        }
        //保存到消息内容中去
        locationMessage.getData().getMsgBody().setAlarmStartTime(cbSpeedAlarm.getAlarmStartTime());
        locationMessage.getData().getMsgBody().setAlarmEndTime(alarmEndTime);
        locationMessage.getData().getMsgBody().setSpeedTime(speedTime);
        locationMessage.getData().getMsgBody().setMaxSpeed(maxSpeed);
    }

    private void endAlarm(LocationMessage<LocationMessageBody> locationMessage, String key) {
        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), -2));
        //存入数据
        buildAlarm(locationMessage);
        //清除超速单件统计数值
        cbSpeedAlarmParm.remove(key);
    }

    /**
     * 禁限行区域超速处理
     *
     * @param fenceInfo        围栏信息
     * @param locationMessage  上报数据
     * @param cbSpeedAlarm     报警超速信息,生成新的报警信息时需要使用
     * @param cbInAreaAlarmKey 报警缓存KEY
     */
    private void cbOutAreaOverSpeed(FenceInfo fenceInfo, LocationMessage<LocationMessageBody> locationMessage,
                                    CbSpeedAlarm cbSpeedAlarm, String cbInAreaAlarmKey) {
        if (Objects.equals(fenceInfo.getFenceType(), "zw_m_line")) {
            //弓字形线路
            List<Line> segmentLines = CacheDataUtil.getSegmentLineQueries(fenceInfo.getFenceId());
            if (segmentLines == null || segmentLines.size() <= 0) {
                fenceData(locationMessage, cbSpeedAlarm, cbInAreaAlarmKey);
            } else {
                //清除所有的报警的缓存 而非只取当前线路分段
                for (Line segmentId : segmentLines) {
                    String lineId = segmentId.getId();
                    String mapKey = locationMessage.getDesc().getMonitorId() + "_" + lineId;
                    if (cbSpeedAlarmParm.containsKey(mapKey)) {
                        CbSpeedAlarm segAlarm = cbSpeedAlarmParm.get(mapKey);
                        if (segAlarm != null) {
                            fenceData(locationMessage, segAlarm, mapKey);
                        }
                    }
                }
            }
        } else {
            fenceData(locationMessage, cbSpeedAlarm, cbInAreaAlarmKey);
        }

    }

    private void fenceData(LocationMessage<LocationMessageBody> locationMessage, CbSpeedAlarm cbSpeedAlarm, String cbInAreaAlarmKey) {
        if (cbSpeedAlarm.isAlarmFlag()) {
            endAlarm(locationMessage, cbInAreaAlarmKey);
        }
    }

    /**
     * 超速超时
     */
    private void cbDataOverTime(CbSpeedAlarm cbSpeedAlarm, LocationMessage<LocationMessageBody> locationMessage, Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) {
        //将上一个报警结束掉
        //设置结束时间为最后一条超速数据的时间加上180秒
        Long stopEndTime = cbSpeedAlarm.getPreviousData() + 180L;
        locationMessage.getData().getMsgBody().setAlarmEndTime(stopEndTime);
        //开始时间
        Long alarmStartTime = cbSpeedAlarm.getAlarmStartTime();
        // alarmStartTime is read raw here, while cbDataDispose first converts it with
        // DateTimeUtil.getSecond; cbDataDispose then overwrites the message's speedTime.
        Long speedTime = stopEndTime - alarmStartTime + 5L;
        cbSpeedAlarm.setAlarmEndTime(stopEndTime);
        cbSpeedAlarm.setSpeedTime(speedTime);
        //补齐数据
        cbDataDispose(locationMessage, cbSpeedAlarm);
        //修改连续报警状态为结束状态
        updateAlarmHandle(locationMessage, alarmState, 3);
        //设置报警标志
        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), -2));
        //开始新的报警
        addCbSpeedAlarm(cbSpeedAlarm, locationMessage, alarmState, fenceInfo);
    }

    /**
     * 判断是否是预警
     *
     * @param locationMessage              上报数据
     * @param maxSpeed                     最大限速
     * @param alarmState                   缓存上一次是否有报警结束的状态
     * @param isShieldPlatformEarlyWarning 是否屏蔽平台超速预警
     */
    private void judgeEarlyAlarm(LocationMessage<LocationMessageBody> locationMessage, Double maxSpeed,
                                 Map<Integer, ContinuousAlarmInfo> alarmState, boolean isShieldPlatformEarlyWarning) {
        //获取报警值
        ContinuousAlarmInfo earlyWaringAlarmInfo = alarmState.getOrDefault(81,
                new ContinuousAlarmInfo());
        //存入
        alarmState.put(81, earlyWaringAlarmInfo);

        //默认设置标识报警为未 不报警
        int newStatus = 0;
        //判断是否需要报警 且报警开关已打开
        Double cbDifferenceValue = overSpeedAlarm.getSpeedDValue();
        if (cbDifferenceValue != null && !isShieldPlatformEarlyWarning) {
            //计算预警车速阈值
            Double cbEarlyValue = maxSpeed - cbDifferenceValue;
            Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
            //判断首次是否预警
            if (cbEarlyValue <= speed && speed <= maxSpeed) {
                newStatus = addPlatformEarlyWaringAlarm(locationMessage, earlyWaringAlarmInfo, alarmState);
            }
        }
        //保存此次是否存在报警
        earlyWaringAlarmInfo.setIsAlarm(newStatus);
    }

    /**
     * 获取平台预警超速
     */
    private int addPlatformEarlyWaringAlarm(LocationMessage<LocationMessageBody> locationMessage, ContinuousAlarmInfo earlyWaringInfo,
                                            Map<Integer, ContinuousAlarmInfo> alarmState) {
        //填充围栏ID 为标识符
        locationMessage.getData().getMsgBody().setSoftwareFance(81);
        //存入数据
        buildAlarm(locationMessage);
        //更新上一次是否存在报警
        int newStatus = 1;
        //查询是否是开始还是结束报警
        Integer oldStatus = earlyWaringInfo.getIsAlarm();
        //确定发生类型
        Integer saveStatus = AlarmHandlePutUtil.checkLongStatus(oldStatus, newStatus);
        //创建报警实体
        AlarmHandle alarmHandle = getOtherAlarmHandle(locationMessage, null);
        //判断开始还是结束
        saveAlarmHandle(saveStatus, alarmHandle, alarmState, locationMessage);
        return newStatus;
    }

    /**
     * 实时报警转报警数据对象并保存
     */
    private void saveAlarmHandle(Integer saveStatus, AlarmHandle alarmHandle, Map<Integer, ContinuousAlarmInfo> alarmState, LocationMessage<LocationMessageBody> locationMessage) {
        if (alarmHandle == null) {
            return;
        }
        LocationMessageBody locationMessageBody = locationMessage.getData().getMsgBody();
        Integer pushType = alarmHandle.getPushType();
        // Unboxing a null saveStatus here throws NullPointerException.
        switch (saveStatus) {
            case 1:
                //更新报警数据
                Long alarmStartTime = alarmState.get(alarmHandle.getAlarmType()).getAlarmStartTime();
                alarmHandle.setAlarmStartTime(alarmStartTime);
                // ContinuousStatus is set only when pushType is positive.
                if (pushType != null && pushType > 0) {
                    //填充报警报警标志
                    locationMessageBody.setContinuousStatus(2);
                }
                positionInfoService.updateSensorAlarmHandle(alarmHandle, alarmState, locationMessageBody);
                break;
            case 2:
                //新增报警数据
                alarmState.get(alarmHandle.getAlarmType()).setAlarmStartTime(alarmHandle.getAlarmStartTime());
                if (pushType != null && pushType > 0) {
                    //填充报警标志
                    locationMessageBody.setContinuousStatus(1);
                }
                //初始化数据
                positionInfoService.addAlarmHandle(alarmHandle, alarmState, locationMessage, locationMessageBody.getForwardInfoMap());
                break;
            default:
                break;
        }
    }

    /**
     * 推送
     */
    private void pushAlarm(LocationMessage<LocationMessageBody> locationMessage) {
        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), 1));
        buildAlarm(locationMessage);
    }
}
