package com.zw.streaming.flink.transform.alarm.fenceRouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.api.Alarm;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.FenceInfo;
import com.zw.streaming.entity.FunctionDetectionType;
import com.zw.streaming.entity.Platform;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.store.DeviceAlarm;
import com.zw.streaming.service.PositionInfoService;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.FormatUtil;
import com.zw.streaming.utils.OtherUtil;
import com.zw.streaming.utils.alarm.AlarmHandlePutUtil;
import com.zw.streaming.utils.store.ConverUtil;
import com.zw.streaming.utils.store.DeviceAlarmStartTimeManager;
import java.text.ParseException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;
import org.slf4j.Logger;

public class FenceRouterAlarm implements Alarm<RecordEntity, Tuple2<RecordEntity, List<String>>, MapState<String, Map<Integer, ContinuousAlarmInfo>>> {

    private static PositionInfoService positionInfoService;
    //关键点报警判断状态
    private Map<String, Integer> alarmJudgment;

    //关键点判定范围
    private static double KEY_POINT_RANGE;
    private Map<String, Map<String, JSONArray>> info;
    private static boolean isSendAlarm;

    //私有变量（用于线路）
    private static String fenceConfigIds;
    private static String fenceTypes;
    private static List<String> segmentIds;
    private static Logger logger;

    private void analysis0x91And0x92(LocationMessage<LocationMessageBody> locationMessage, AlarmHandle alarmHandle, DeviceAlarm deviceAlarm, List<FunctionDetectionType> vehicleIoInfo, JSONObject ioAlarmSettingInfo, Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
        //1.计数IO列表
        JSONArray cirIoCheckData = locationMessage.getData().getMsgBody().getCirIoCheckData();
        Map<Integer, Integer> ioAlarm = deviceAlarm.getIoAlarm();
        Map<Integer, Integer> ioAbnormalAlarm = deviceAlarm.getIoAbnormalAlarm();
        if (cirIoCheckData != null && cirIoCheckData.size() > 0) {
            for (int i = 0; i < cirIoCheckData.size(); i++) {
                JSONObject jsonObject = cirIoCheckData.getJSONObject(i);
                String ioTypeId = jsonObject.getString("id");//IO板类型ID
                Integer ioType;
                Integer ioAlarmType;
                Integer ioSensorAlarmType;
                Integer oldAbnormalStatus;
                Integer nowAbnormalStatus;
                //2.IO板类型状态
                if ("145".equals(ioTypeId)) {
                    ioType = 2;//1:IO板0x90信息;2:计数IO板0x91信息;3:计数IO板0x92信息
                    ioAlarmType = 14100;
                    ioSensorAlarmType = 141000;
                    oldAbnormalStatus=deviceAlarm.getIoAbnormalAlarm_0x91();
                    alarmHandle.setAlarmType(ioSensorAlarmType);
                    alarmHandle.setDescription(CacheDataUtil.getAlarmTypeName(alarmHandle.getAlarmType()));
                } else if ("146".equals(ioTypeId)) {
                    ioType = 3;
                    ioAlarmType = 14200;
                    ioSensorAlarmType = 142000;
                    oldAbnormalStatus=deviceAlarm.getIoAbnormalAlarm_0x92();
                    alarmHandle.setAlarmType(ioSensorAlarmType);
                    alarmHandle.setDescription(CacheDataUtil.getAlarmTypeName(alarmHandle.getAlarmType()));
                }else {
                    continue;
                }
                // This is a non-zero "unusual" flag, so the whole counting board is treated as
                // failed. Its per-IO states are cleared after the board-level alarm is raised.
                if(jsonObject.getInteger("unusual") != 0){
                    //计数IO板异常
                    nowAbnormalStatus = 1;//1:异常;0:正常
                    alarmHandle.setPushType(1);
                    nowAbnormalStatus = judgeAlarmIsShield(ioSensorAlarmType, deviceShieldAlarmList, nowAbnormalStatus);
                    handleAlarm(locationMessage, alarmHandle, oldAbnormalStatus, nowAbnormalStatus, alarmState);
                    //重置该IO板相关报警状态
                    reset0x91And0x92IoAlarm(ioAlarm,ioAbnormalAlarm,ioAlarmType);
                }else{
                    //计数IO板正常
                    nowAbnormalStatus = 0;
                    if(ioAlarmSettingInfo == null){
                        //重置所有0x91和0x92相关报警状态
                        reset0x91And0x92IoAlarm(ioAlarm,ioAbnormalAlarm,14100);
                        reset0x91And0x92IoAlarm(ioAlarm,ioAbnormalAlarm,14200);
                        // This returns from the whole method, not just this board. Any later board
                        // in cirIoCheckData is skipped, and the saved 0x91/0x92 abnormal status is
                        // not updated for this call.
                        return;
                    }else{
                        //计数IO板正常 判断
                        Integer ioCount = jsonObject.getInteger("ioCount");//有效IO数量
                        JSONArray statusList = jsonObject.getJSONArray("statusList");//IO状态
                        Integer abnormalType = jsonObject.getInteger("abnormal");//有无IO数据异常:0无1有
                        JSONArray abnormalList = abnormalType == 0 ? null : jsonObject.getJSONArray("abnormalList");//IO异常状态
                        // ioCount drives the loop with no bound against statusList length.
                        // statusList.getJSONObject(ioIndex) must have an entry for every 32-IO
                        // block, and a null ioCount cannot be unboxed.
                        for(int j = 0 ; j < ioCount;j++){
                            // Each statusList/abnormalList entry holds 32 IO bits, so IO j lives
                            // in entry j/32 at bit j%32. For example, j=40 reads entry 1, bit 8.
                            Integer ioIndex = j / 32;
                            // Alarm types run one per IO from the board base: 14100+j for 0x91 and
                            // 14200+j for 0x92. reset0x91And0x92IoAlarm clears only 32 of them
                            // from each base.
                            Integer alarmType = ioAlarmType + j ;
                            JSONObject statusJSONObject = statusList.getJSONObject(ioIndex);
                            if (statusJSONObject != null) {
                                if (CollectionUtils.isEmpty(vehicleIoInfo)) {
                                    ioAlarm.put(alarmType, 0);//两项都重置为正常
                                    ioAbnormalAlarm.put(alarmType, 0);
                                    continue;
                                }
                                Integer ioStatus = statusJSONObject.getInteger("ioStatus");
                                Integer ioAbnormal = abnormalList == null ? null :  abnormalList.getJSONObject(ioIndex).getInteger("ioAbnormal");
                                alarmHandle.setAlarmType(alarmType);
                                JSONObject jsonInfo = ioAlarmSettingInfo.getJSONObject(alarmType + "");
                                if (jsonInfo == null) {
                                    ioAlarm.put(alarmType, 0);
                                    ioAbnormalAlarm.put(alarmType, 0);//两项都重置为正常
                                    continue;
                                }
                                //有效信息
                                Integer nowIoAbnormalStatus =  ioAbnormal == null ? 0 :  ConverUtil.binaryIntegerWithOne(ioAbnormal, ioIndex >= 1 ? j-32*ioIndex : j);
                                Integer state = ConverUtil.binaryIntegerWithOne(ioStatus, ioIndex >= 1 ? j-32*ioIndex : j);
                                Integer oldIoAbnormalStatus = ioAbnormalAlarm.get(alarmType);
                                Integer parameterValue = jsonInfo.getInteger("parameterValue");
                                Integer alarmPush = jsonInfo.getInteger("alarmPush");
                                alarmHandle.setPushType(alarmPush);
                                for (FunctionDetectionType info : vehicleIoInfo) {
                                    if (info.getIoSite() == j && Objects.equals(info.getIoType(), ioType)) {
                                        String ioStateStr = getIoStateStr(state, info);
                                        // Shielding is applied before the state is stored. A
                                        // shielded alarm is therefore remembered as its shielded
                                        // value, and the next message compares against that.
                                        nowIoAbnormalStatus = judgeAlarmIsShield(alarmType, deviceShieldAlarmList, nowIoAbnormalStatus);
                                        ioAbnormalAlarm.put(alarmType, nowIoAbnormalStatus);
                                        if (ioStateStr != null) {
                                            String alarmStr = info.getName() + "异常";
                                            alarmHandle.setDescription(alarmStr);
                                        }
                                        handleAlarm(locationMessage, alarmHandle, oldIoAbnormalStatus, nowIoAbnormalStatus, alarmState);
                                        // The on/off alarm is judged only when the IO is not
                                        // abnormal. An abnormal IO forces its on/off alarm back to
                                        // 0, so the two never stay active together.
                                        if(nowIoAbnormalStatus == 0){
                                            //若IO状态正常,则判断IO状态是否报警
                                            Integer oldIoAlarmStatus = ioAlarm.get(alarmType);
                                            // The alarm is active when the configured
                                            // parameterValue equals the current bit state. A null
                                            // parameterValue never matches a bit.
                                            Integer NowIoAlarmStatus = Objects.equals(parameterValue, state) ? 1 : 0;
                                            NowIoAlarmStatus = judgeAlarmIsShield(alarmType, deviceShieldAlarmList, NowIoAlarmStatus);
                                            ioAlarm.put(alarmType, NowIoAlarmStatus);
                                            alarmHandle.setDescription(ioStateStr);
                                            handleAlarm(locationMessage, alarmHandle, oldIoAlarmStatus, NowIoAlarmStatus, alarmState);
                                        }else{
                                            ioAlarm.put(alarmType, 0);//若IO状态异常,则重置IO报警
                                        }
                                        // Only the first vehicleIoInfo entry matching this IO site
                                        // and board type is used.
                                        break;
                                    }
                                }
                            } else {
                                ioAlarm.put(alarmType, 0);//两项都重置为正常
                                ioAbnormalAlarm.put(alarmType, 0);
                            }
                        }
                    }
                }
                //保存本次异常状态
                if("145".equals(ioTypeId)){
                    deviceAlarm.setIoAbnormalAlarm_0x91(nowAbnormalStatus);
                }else if("146".equals(ioTypeId)){
                    deviceAlarm.setIoAbnormalAlarm_0x92(nowAbnormalStatus);
                }
            }
        }else{
            reset0x91And0x92IoAlarm(ioAlarm,ioAbnormalAlarm,14100);
            reset0x91And0x92IoAlarm(ioAlarm,ioAbnormalAlarm,14200);
            deviceAlarm.setIoAbnormalAlarm_0x91(0);
            deviceAlarm.setIoAbnormalAlarm_0x92(0);
        }
    }

    // 重置0x91和0x92相关报警状态
    private void reset0x91And0x92IoAlarm(Map<Integer, Integer> ioAlarm, Map<Integer, Integer> ioAbnormalAlarm, Integer ioAlarmType) {
        // 从ioAlarmType起重置32个报警类型
        for(int j = 0; j <= 31; j++){
            ioAlarm.put(ioAlarmType + j, 0);
            ioAbnormalAlarm.put(ioAlarmType + j, 0);//两项都重置为正常
        }
    }

    private void analysis0x90(LocationMessage<LocationMessageBody> locationMessage, AlarmHandle alarmHandle, DeviceAlarm deviceAlarm, List<FunctionDetectionType> vehicleIoInfo, JSONObject ioAlarmSettingInfo, Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
        //1.IO信号列表
        JSONArray ioSignalDataArr = locationMessage.getData().getMsgBody().getIoSignalData();
        Map<Integer, Integer> ioAlarm = deviceAlarm.getIoAlarm();
        if (ioSignalDataArr != null && ioSignalDataArr.size() > 0) {
            // Only the first element of the IO signal array is read.
            JSONObject ioSignalData = ioSignalDataArr.getJSONObject(0);
            Integer ioAbnormalAlarm0x90OldStatus = deviceAlarm.getIoAbnormalAlarm_0x90();
            Integer ioAbnormalAlarm0x90NowStatus;
            //2.IO板类型状态
            if(ioSignalData.getInteger("unusual") != 0){
                // IO板通信失败
                ioAbnormalAlarm0x90NowStatus = 1;
                alarmHandle.setPushType(1);
                alarmHandle.setAlarmType(14004);
                alarmHandle.setDescription(CacheDataUtil.getAlarmTypeName(alarmHandle.getAlarmType()));
                ioAbnormalAlarm0x90NowStatus = judgeAlarmIsShield(14004, deviceShieldAlarmList, ioAbnormalAlarm0x90NowStatus);
                handleAlarm(locationMessage, alarmHandle, ioAbnormalAlarm0x90OldStatus, ioAbnormalAlarm0x90NowStatus, alarmState);
                // IO板通信失败，重置所有0x90相关的IO报警
                reset0x90IoAlarm(ioAlarm);
            }else{
                // IO板通信正常
                ioAbnormalAlarm0x90NowStatus = 0;
                //遥信设置,无遥信，重置所有0x90相关的IO报警
                if (ioAlarmSettingInfo == null || CollectionUtils.isEmpty(vehicleIoInfo)) {
                    reset0x90IoAlarm(ioAlarm);
                    // This returns before the 0x90 abnormal status is saved, so a previous failure
                    // status stays stored.
                    return;
                } else {
                    //IO板通信正常，判断
                    //有效IO数量(这里的IO默认是4个)
                    for(int i = 0; i <= 3 ; i++){
                        Integer alarmType = 14000 + i;
                        alarmHandle.setAlarmType(alarmType);
                        JSONObject jsonInfo = ioAlarmSettingInfo.getJSONObject(alarmType + "");
                        if (jsonInfo == null) {
                            ioAlarm.put(alarmType, 0);
                            continue;
                        }
                        //有效信息
                        Integer alarmPush = jsonInfo.getInteger("alarmPush");
                        alarmHandle.setPushType(alarmPush);
                        Integer parameterValue = jsonInfo.getInteger("parameterValue");
                        Integer state = ioSignalData.getInteger("signal" + i);
                        // State 2 is treated as an unusable signal and resets the alarm. A missing
                        // signalN value is null and throws on this comparison.
                        if(state == 2){
                            ioAlarm.put(alarmType, 0);
                            continue;
                        }
                        for (FunctionDetectionType info : vehicleIoInfo) {
                            // IO type 1 marks 0x90 board IO definitions. 0x91 uses 2 and 0x92 uses
                            // 3.
                            if (info.getIoSite() == i && info.getIoType()==1) {
                                String ioStateStr = getIoStateStr(state, info);
                                alarmHandle.setDescription(ioStateStr);
                                Integer oldIoAlarmStatus = ioAlarm.get(alarmType);
                                Integer NowIoAlarmStatus=Objects.equals(parameterValue,state)?1:0;
                                NowIoAlarmStatus = judgeAlarmIsShield(alarmType, deviceShieldAlarmList, NowIoAlarmStatus);
                                ioAlarm.put(alarmType, NowIoAlarmStatus);
                                handleAlarm(locationMessage, alarmHandle, oldIoAlarmStatus, NowIoAlarmStatus, alarmState);
                                break;
                            }
                        }
                    }
                }
            }
            //保存本次异常状态
            deviceAlarm.setIoAbnormalAlarm_0x90(ioAbnormalAlarm0x90NowStatus);
        }else{
            reset0x90IoAlarm(ioAlarm);//IO上传信息数据无效则重置全部0x90类IO状态
            deviceAlarm.setIoAbnormalAlarm_0x90(0);
        }
    }

    // 重置所有0x90相关的IO报警
    private void reset0x90IoAlarm(Map<Integer, Integer> ioAlarm) {
        // 重置4个报警类型
        for(int i = 0; i <= 3 ; i++){
            Integer alarmType = 14000 + i;
            ioAlarm.put(alarmType, 0);
        }
    }

    //获取IO状态描述
    private String getIoStateStr(Integer state, FunctionDetectionType info) {
        String ioStateStr = null;
        Integer signalType;
        // State 0 uses the high-signal mapping and state 1 the low-signal mapping. Any other state
        // gives no description.
        if (state == 0) {
            signalType = info.getHighSignalType();
        } else if (state == 1) {
            signalType = info.getLowSignalType();
        } else {
            return null;
        }
        if (signalType == 1) {
            ioStateStr = info.getStateOne();
        } else if (signalType == 2) {
            ioStateStr = info.getStateTwo();
        }
        return ioStateStr;
    }

    /**
     * 处理报警
     *
     * @param oldAlarmStatus 历史报警状态
     * @param nowAlarmStatus 目前报警状态
     * @param alarmHandle    报警信息
     */
    private void handleAlarm(LocationMessage<LocationMessageBody> locationMessage, AlarmHandle alarmHandle, Integer oldAlarmStatus, Integer nowAlarmStatus, Map<Integer, ContinuousAlarmInfo> alarmState) {
        // The result of checkLongStatus selects the path: 1 goes through the cached start time and
        // the stored alarm record, and 2 starts a new alarm from the message time.
        Integer type = AlarmHandlePutUtil.checkLongStatus(oldAlarmStatus, nowAlarmStatus);
        String monitorId = locationMessage.getDesc().getMonitorId();
        if (type == 1) {
            //1.获得缓存报警开始时间 (根据monitorId和alarmType获取缓存中的报警起始时间)
            Long alarmStartTime = DeviceAlarmStartTimeManager.get(monitorId, String.valueOf(alarmHandle.getAlarmType()));
            //2.更新报警
            updateIoAlarmHandle(locationMessage, alarmHandle, alarmStartTime, alarmState);
            // 3.查询对应的报警记录
            com.zw.streaming.entity.store.Alarm alarm = positionInfoService.getIoAlarm(monitorId, alarmHandle.getAlarmType(), alarmStartTime);
            // An alarm already stored with status 1 is not sent again. With no stored record at
            // all, nothing is sent either.
            if (alarm != null && alarm.getStatus() != null && alarm.getStatus() == 1) {
                // 如果已经是报警中的状态，直接忽略
                return;
            } else if (alarm != null) {
                //4.形成一条报警信息
                isSendAlarm = true;
                installIoAlarm(locationMessage, alarmHandle);
                // The cached start time is divided by 1000, while the type 2 path passes the
                // message time unchanged. The type 2 path multiplies by 1000 only for
                // judgeAlamrSource.
                compareToAlarmTime(alarmStartTime/1000);
                // The continuous status is attached only when a positive push type is configured.
                if(alarmHandle.getPushType() != null && alarmHandle.getPushType() > 0){
                    locationMessage.getData().getMsgBody().getContinuousStatusList().add(alarmHandle.getContinuousStatus());
                }
            }
        } else if (type == 2) {
            // isSendAlarm is static, so this flag is shared by every instance in the JVM, not per
            // monitor.
            isSendAlarm = true;
            Long alarmStartTime = locationMessage.getData().getMsgBody().getAlarmStartTime();//报警开始时间
            judgeAlamrSource(alarmStartTime * 1000, alarmHandle);
            getIoAlarmHandle(locationMessage, alarmHandle, alarmState);
            // 形成一条报警信息
            installIoAlarm(locationMessage, alarmHandle);
            compareToAlarmTime(alarmStartTime);
        }
    }

    /**
     * 根据描述是否包含“异常”判断报警来源
     */
    private void judgeAlamrSource(Long alarmTime, AlarmHandle alarmHandle) {
        Integer alarmSource = 1;
        String description = alarmHandle.getDescription();
        // Descriptions built from the IO name plus "异常" mark device-side abnormal alarms as source
        // 0. Every other description is source 1.
        if (description != null && description.contains("异常")) {
            alarmSource = 0;
        }
        alarmHandle.setAlarmSource(alarmSource);
    }

    /**
     * 将报警开始时间和结束时间还原为原始时间
     * @param timeO 原时间戳
     */
    private void recoverTime(LocationMessage<LocationMessageBody> locationMessage, Long timeO) {
        locationMessage.getData().getMsgBody().setAlarmStartTime(timeO);
        locationMessage.getData().getMsgBody().setAlarmEndTime(timeO);
    }

    /**
     *
     * @param locationMessage 位置记录实体类
     */
    private void checkLineKeyPointAlarm(LocationMessage<LocationMessageBody> locationMessage, List<Platform> platform, Long timeO, Map<Integer, ContinuousAlarmInfo> alarmState, boolean fenceKeyPointAlarmIsShield) {
        for (Platform i : platform) {
            //判断线路关键点报警
            long arriveTime = 0L;
            long leaveTime = 0L;
            String key = i.getFenceConfigId();
            if (StringUtils.isNotBlank(key)) {
                try {
                    // dateToStamp output is parsed and then converted to seconds to match timeO.
                    // If parsing fails, both times stay 0 and the window test below passes only
                    // when timeO is 0.
                    arriveTime = Long.parseLong(FormatUtil.dateToStamp(i.getArriveTime())) / 1000;
                    leaveTime = Long.parseLong(FormatUtil.dateToStamp(i.getLeaveTime())) / 1000;
                } catch (ParseException e) {
                    logger.error("判断关键点报警中时间转换异常",e);
                }
                FenceInfo fi = AlarmHandlePutUtil.getFenceInfo(i, "zw_m_line_spot", null);
                // Key point alarms are judged only while timeO lies within the arrive/leave
                // window, inclusive on both ends. Outside the window the judgment state for this
                // fence is dropped.
                if (arriveTime <= timeO && timeO <= leaveTime) { //关键点分段
                    LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
                    buildFenceData(key, msgBody, i.getFenceType());
                    //是否提前/误点(报警)
                    double distance = OtherUtil.isDuring(i.getLongitude(), i.getLatitude(), msgBody.getLongitude(), msgBody.getLatitude());
                    double KEY_POINT_RANGE_distance = KEY_POINT_RANGE;
                    // The point is inside the range when distance is no more than KEY_POINT_RANGE,
                    // giving soft fence 11911. Outside the range gives 11912.
                    if (KEY_POINT_RANGE_distance >= distance) {
                        // When judgeRail rejects the key, this point is skipped and alarmJudgment
                        // is left unchanged.
                        if(!judgeRail(key)) continue;
                        if(!fenceKeyPointAlarmIsShield) {
                            // 关键点报警被屏蔽时不发送
                            msgBody.setSoftwareFance(11911);
                            buildAlarm(locationMessage);
                            getAlarmHandle(locationMessage, fi, null, alarmState);
                        }
                        // The judgment state is recorded even when the key point alarm is
                        // shielded, so shielding does not change later judgments.
                        alarmJudgment.put(key, 0);
                    } else {
                        if(!judgeRail(key)) continue;
                        // Only the out-of-range branch restores the alarm start and end times to
                        // timeO before the alarm is built.
                        recoverTime(locationMessage, timeO);//还原原始时间
                        if(!fenceKeyPointAlarmIsShield) {
                            msgBody.setSoftwareFance(11912);
                            buildAlarm(locationMessage);
                            getAlarmHandle(locationMessage, fi, null, alarmState);
                        }
                        alarmJudgment.put(key, 0);
                    }
                } else {
                    alarmJudgment.remove(key);
                }
            }
        }
    }

    /**
     * 线路围栏构建其他信息
     */
    private void buildFenceData(String fenceConfigId, LocationMessageBody msgBody, String fenceType) {
        msgBody.setFenceConfigId(fenceConfigId);
        msgBody.setFenceType(fenceType);
    }

    /**
     * @param fenceConfigId 围栏id
     */
    private static void installFenceInfo(String fenceConfigId, String fenceType, String segmentId) {
        // A pair is added only when both the id and the type are non-empty. Otherwise segmentIds
        // gets no entry either.
        if (StringUtils.isNotEmpty(fenceConfigId) && StringUtils.isNotEmpty(fenceType)) {
            if (StringUtils.isEmpty(fenceConfigIds)) {
                fenceConfigIds = fenceConfigId;
            } else {
                fenceConfigIds = fenceConfigIds + "," + fenceConfigId;
            }
            if (StringUtils.isEmpty(fenceTypes)) {
                fenceTypes = fenceType;
            } else {
                fenceTypes = fenceTypes + "," + fenceType;
            }
            if (segmentId == null) {
                segmentIds.add("-");
            } else {
                segmentIds.add(segmentId);
            }
        }
    }

}
