package com.zw.streaming.flink.transform.alarm.fenceRouter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.api.Alarm;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.F3.OilMass;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.locationmsg.MileageSensor;
import com.zw.streaming.utils.AlarmStateUtil;
import com.zw.streaming.utils.continuealarmenum.HumidityEnum;
import com.zw.streaming.utils.continuealarmenum.TemperatureEnum;
import com.zw.streaming.utils.store.AlarmTypeUtil;
import com.zw.streaming.utils.store.DeviceDataHandler;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;

public class FenceRouterAlarm implements Alarm<RecordEntity, Tuple2<RecordEntity, List<String>>,
        MapState<String, Map<Integer, ContinuousAlarmInfo>>> {

    /**
     * For one location message, updates the continuous-alarm state of every sensor group. When a
     * group is missing from the message, its alarm types are saved as 0, so a running continuous
     * alarm ends instead of staying open.
     */
    private void judgeContinueAlarmAndSaveStartTime(LocationMessage<LocationMessageBody> locationMessage, String deviceId,
                                               Map<Integer, ContinuousAlarmInfo> alarmState) {

        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        // One handler is shared by the temperature and humidity steps and the attach-info parsing
        // of this message.
        DeviceDataHandler deviceDataHandler = new DeviceDataHandler();

        // 处理作业时长传感器的持续报警
        JSONArray workHourSensorArr = msgBody.getWorkHourSensor();
        if (CollectionUtils.isNotEmpty(workHourSensorArr)) {
            this.judgeWorkSensorContinueAlarm(alarmState, workHourSensorArr);
        } else {
            AlarmStateUtil.saveAlarmState(alarmState,13213,0);
            AlarmStateUtil.saveAlarmState(alarmState,13214,0);
        } 

        // 处理温度传感器的持续报警
        JSONArray temperatureSensorArr = msgBody.getTemperatureSensor();
        if (CollectionUtils.isNotEmpty(temperatureSensorArr)) {
            this.getCommonAlarm(alarmState,temperatureSensorArr,0,deviceDataHandler);
        } else {
            // These ids are removed from the set that is cleared.
            Integer[] peripheralIds = {33,34,35,36,37};
            this.clearTemperatureAlarmStatus(new HashSet<>(Arrays.asList(peripheralIds)),alarmState,deviceDataHandler);

        }

        // 处理温湿度传感器的持续报警
        JSONArray temphumiditySensorArr = msgBody.getTemphumiditySensor();
        if (CollectionUtils.isNotEmpty(temphumiditySensorArr)) {
            this.getCommonAlarm(alarmState,temphumiditySensorArr,1,deviceDataHandler);
        } else {
            Integer[] peripheralIds = {38,39,40,41,42};
            this.clearHumidityAlarmStatus(new HashSet<>(Arrays.asList(peripheralIds)),alarmState,deviceDataHandler);

        }

        // 处理油量传感器的持续报警
        List<OilMass> oilMass = msgBody.getOilMass();
        if (CollectionUtils.isNotEmpty(oilMass)) {
            this.judgeoilMassContinueAlarm(alarmState, oilMass);
        } else {
            AlarmStateUtil.saveAlarmState(alarmState,6813,0);
            AlarmStateUtil.saveAlarmState(alarmState,6823,0);
            AlarmStateUtil.saveAlarmState(alarmState,6833,0);
            AlarmStateUtil.saveAlarmState(alarmState,6843,0);

        }

        // 处理正反转传感器的持续报警,正转触发判断反转报警标志初始化,反转触发判断正转报警标志初始化
        JSONArray positiveNegativeArr = msgBody.getPositiveNegative();
        if (CollectionUtils.isNotEmpty(positiveNegativeArr)) {
            this.judgePositiveNegativeContinueAlarm(alarmState, positiveNegativeArr);
        } else {
            AlarmStateUtil.saveAlarmState(alarmState,124,0);
            AlarmStateUtil.saveAlarmState(alarmState,12411,0);
        }


        // 处理里程传感器的持续报警
        MileageSensor mileageSensor = msgBody.getMileageSensor();
        if (Objects.nonNull(mileageSensor)) {
            this.judgeMileageSensorContinueAlarm(alarmState, mileageSensor);
        }
        else {
            AlarmStateUtil.saveAlarmState(alarmState,14411,0);
        }


        // 处理液位传感器的持续报警
        JSONArray liquidMassArr = msgBody.getLiquidMass();
        if (CollectionUtils.isNotEmpty(liquidMassArr)) {
            this.judgeliquidMassContinueAlarm(alarmState, liquidMassArr);
        } else {
            for (int i = 71;i < 79;i++) {
                // Each liquid sensor id from 71 to 78 owns three alarm types, 256 apart per
                // sensor. For example, id 72 gives 18433, 18434 and 18435. This loop must use the
                // same formula as judgeliquidMassContinueAlarm, or the cleared keys will not match
                // the set ones.
                AlarmStateUtil.saveAlarmState(alarmState,18177 + 256 * (i - 71),0);
                AlarmStateUtil.saveAlarmState(alarmState,18178 + 256 * (i - 71),0);
                AlarmStateUtil.saveAlarmState(alarmState,18179 + 256 * (i - 71),0);
            }

        }

        // 处理载重传感器的持续报警
        JSONArray loadInfoArr = msgBody.getLoadInfos();
        if (CollectionUtils.isNotEmpty(loadInfoArr)) {
            this.judgeLoadContinueAlarm(alarmState, loadInfoArr);
        } else {
            AlarmStateUtil.saveAlarmState(alarmState,7011,0);
            AlarmStateUtil.saveAlarmState(alarmState,7012,0);
            AlarmStateUtil.saveAlarmState(alarmState,7021,0);
            AlarmStateUtil.saveAlarmState(alarmState,7022,0);
        }

        // 远程视频设置持续报警开始时间
        JSONArray gpsAttachInfoList = msgBody.getGpsAttachInfoList();
        JSONObject attrs = new JSONObject();
        long videoAlarm = -1L;
        // 解析附加信息,得到视频报警标志
        if(CollectionUtils.isNotEmpty(gpsAttachInfoList)) {
            videoAlarm = deviceDataHandler.install808AttachInfo(attrs, gpsAttachInfoList, videoAlarm);
        }
        // A value of -1 means no attach info was parsed. All six video categories are then saved
        // as not alarming, including the per-channel loops.
        if(videoAlarm > -1L) {
            for (int i=0;i<6;i++) {
                // Tests bit i of the video alarm word, and any set bit becomes status 1. For
                // example, videoAlarm 0b1000 gives status 1 only for i = 3.
                int status = (int) (videoAlarm & (long) Math.pow(2,i));
                this.judge1078VideoContinueAlarm(i, status == 0 ? 0 : 1, deviceId, alarmState, attrs);
            }
        } else {
            for (int i=0;i<6;i++) {
                this.judge1078VideoContinueAlarm(i, 0, deviceId, alarmState, attrs);
            }
        }

        // 空压机持续报警
        Integer airCompStatus = msgBody.getAirCompStatus();
        if(airCompStatus != null) {
            this.judgeAirComAlarm(alarmState,airCompStatus);
        } else {
            AlarmStateUtil.saveAlarmState(alarmState,110,0);
        }

        // 持续报警
        Long alarmStatus = Long.valueOf(msgBody.getAlarm());
        for (int i = 0; i < 32; i++) {
            // 判断 一级报警 是否有报警
            int status = (int) (alarmStatus & (long) Math.pow(2,i));
            this.judgeT808Alarm(alarmState, i, status == 0 ? 0 : 1);
        }

    }

    private void judgeWorkSensorContinueAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, JSONArray workHourSensorArr) {

        int len = workHourSensorArr.size();
        for (int i = 0; i < len; i++) {
            JSONObject workHourSensorInfo = workHourSensorArr.getJSONObject(i);
            Integer id = workHourSensorInfo.getInteger("id");
            Integer nowStatus = workHourSensorInfo.getInteger("unusual");
            Integer alarmType;

            // Only ids 128 and 129 are mapped, and other work-hour sensors are ignored.
            if (Objects.equals(id,128)) {
                alarmType = 13213;
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
            } else if (Objects.equals(id,129)) {
                alarmType = 13214;
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
            }
        }

    }
    //温湿度共有处理方法
    private void getCommonAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, JSONArray sensorsArr,int mark,DeviceDataHandler deviceDataHandler) {
        // 如果报警被触发,就将它的外设添加进此集合
        Set<Integer> peripheralIdSet = new HashSet<>();
        int len = sensorsArr.size();
        for (int i = 0; i < len; i++) {
            JSONObject sensorInfo = sensorsArr.getJSONObject(i);
            // id and unusual are unboxed to int, so each sensor entry must contain both.
            int id = sensorInfo.getInteger("id");
            int unusual = sensorInfo.getInteger("unusual");
            int heightLow = 0; //0正常
            // An abnormal sensor (unusual 1) is forced to level 3, overriding any highLow value.
            // When highLow is absent, the level stays 0, which is normal.
            if (unusual == 1) {
                heightLow = 3;
            } else if (Objects.nonNull(sensorInfo.getInteger("highLow"))){
                heightLow = sensorInfo.getInteger("highLow");
            }
            switch (mark) {
                case 0:
                    this.getSwitchTemperatureAlarm(alarmState, id, heightLow, peripheralIdSet,deviceDataHandler);
                    break;
                case 1:
                    this.getSwitchHumidityAlarm(alarmState, id, heightLow, peripheralIdSet,deviceDataHandler);
                    break;
                default:
            }
        }
        // Runs after the loop so that only peripherals not reported as alarming in this message
        // are cleared.
        switch (mark) {
            case 0:
                this.clearTemperatureAlarmStatus(peripheralIdSet,alarmState,deviceDataHandler);
                break;
            case 1:
                this.clearHumidityAlarmStatus(peripheralIdSet,alarmState,deviceDataHandler);
                break;
            default:
        }

    }


    private void judgeoilMassContinueAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, List<OilMass> oilMassArr) {

        for (OilMass oilMassInfo : oilMassArr) {
            Integer id = oilMassInfo.getId();
            Integer nowStatus = oilMassInfo.getUnusual();
            // Entries without an id are skipped, so their alarm state is left unchanged.
            if(id==null) {
                continue;
            }
            Integer alarmType = AlarmTypeUtil.getOilAlarmType(id);

            AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
        }

    }
    //如果检测到正转报警,需要将反转报警初始化
    //如果检测到反转报警,需要将正转报警初始化
    private void judgePositiveNegativeContinueAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, JSONArray positiveNegativeArr) {

        int len = positiveNegativeArr.size();
        for (int i = 0; i < len; i++) {
            JSONObject positiveNegativeInfo = positiveNegativeArr.getJSONObject(i);
            Integer unusual = positiveNegativeInfo.getInteger("unusual");
            Integer alarmType;
            Integer nowStatus = 0;
            // unusual is unboxed here, so each entry must contain it.
            if(unusual == 0) {
                //正反转
                alarmType = 124;
                Integer spinState = positiveNegativeInfo.getInteger("spinState");
                Integer spinDirection = positiveNegativeInfo.getInteger("spinDirection");
                // Type 124 alarms only when both spinState and spinDirection are 2. Type 12411,
                // the abnormal flag, is cleared in the same step, so the two are never both set by
                // one entry.
                if(spinState == 2 && spinDirection == 2) {
                    nowStatus = 1;
                }
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                AlarmStateUtil.saveAlarmState(alarmState,12411,0);
            } else {
                // An abnormal entry sets 12411 and resets 124.
                alarmType = 12411;
                nowStatus = 1;
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                AlarmStateUtil.saveAlarmState(alarmState,124,0);
            }

        }

    }

    private void judgeMileageSensorContinueAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, MileageSensor mileageSensor) {
        Integer nowStatus;
        Integer alarmType;
        nowStatus = mileageSensor.getUnusual();
        alarmType = 14411;

        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
    }
    //判断液位sensor持续报警，包括突然增加，突然减少，正常报警，未发生说明正常
    private void judgeliquidMassContinueAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, JSONArray liquidMassArr) {

        int len = liquidMassArr.size();
        for (int i = 0; i < len; i++) {
            JSONObject liquidMassInfo = liquidMassArr.getJSONObject(i);
            Integer id = liquidMassInfo.getInteger("id");
            Integer unusual = liquidMassInfo.getInteger("unusual");

            // A larger add means a sudden rise (first type) and a larger del means a sudden drop
            // (second type). When they are equal, all three are cleared. The add and del fields
            // must be present, since they are unboxed in the subtraction.
            if(unusual==0) {
                Double add = liquidMassInfo.getDouble("add");
                Double del = liquidMassInfo.getDouble("del");
                //突然增加
                if(add - del > 0.0) {
                    Integer nowStatus = 1;
                    // Sensor id must be 71..78 to land in the block cleared above. Other ids still
                    // produce a type but are never cleared when the array is empty.
                    Integer alarmType = 18177 + 256 * (id - 71);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType + 1,0);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType + 2,0);
                } else if(del - add > 0.0) {
                    Integer nowStatus = 1;
                    Integer alarmType = 18178 + 256 * (id - 71);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType - 1,0);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType + 1,0);
                } else{
                    // Here 18179 + 256·(id − 71) is the third type, so alarmType + 1 and + 2 reach
                    // into the next sensor's block. For id 71, it saves 18179, 18180 and 18181.
                    Integer alarmType = 18179 + 256 * (id - 71);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType,0);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType + 1,0);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType + 2,0);

                }
            } else {
                Integer nowStatus = 1;
                // An abnormal sensor sets the third type and resets the rise and drop types of the
                // same sensor.
                Integer alarmType = 18179 + 256 * (id - 71);
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                AlarmStateUtil.saveAlarmState(alarmState,alarmType - 2,0);
                AlarmStateUtil.saveAlarmState(alarmState,alarmType - 1,0);
            }

        }


    }

    /**
     * 载重持续报警：正常时先将重量报警置0再按状态判断超重报警，异常时将超重报警置0并记录异常状态
     */
    private void judgeLoadContinueAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, JSONArray loadInfoArr) {
        int len = loadInfoArr.size();
        for(int i = 0;i < len; i++) {
            JSONObject loadInfo = loadInfoArr.getJSONObject(i);
            Integer id = loadInfo.getInteger("id");
            Integer unusual = loadInfo.getInteger("unusual");
            Integer nowStatus;
            Integer alarmType = null;

            // Only ids 112 and 113 map to load types. Any other id, or a missing id, skips the
            // entry.
            if(id != null) {
                switch (id) {
                    case 112:
                        alarmType = 7011;
                        break;
                    case 113:
                        alarmType = 7021;
                        break;
                    default:
                }
            }

            if(alarmType == null) {
                continue;
            }

            // unusual is unboxed, so it must be present.
            if(unusual == 0) {
                //超重或正常
                //先将一级或二级重量报警状态初始化
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,0);
                // Moves from the weight type (7011 or 7021) to the overweight type (7012 or 7022),
                // so the save below records overweight. The weight type was already reset.
                alarmType += 1;
                Integer status = loadInfo.getInteger("status");
                // status = 3 表示超重
                nowStatus = status == 3 ? 1 : 0;

            } else {
                // When abnormal, the overweight type is reset and the raw unusual value is stored
                // under the base type.
                AlarmStateUtil.saveAlarmState(alarmState,alarmType + 1,0);
                nowStatus = unusual;
            }
            AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);

        }
    }

    private void judge1078VideoContinueAlarm(int i, int status, String deviceId,  Map<Integer, ContinuousAlarmInfo> alarmState,JSONObject attrs) {
        int nowStatus;
        Integer alarmType;

        switch (i) {
            case 0:
                Long videoDropoutAlarm = attrs.getLong("videoDropoutAlarm");
                if(videoDropoutAlarm != null) {
                    for (int j = 0; j < 32; j++) {
                        // Bit j is channel j, mapped to types 12511..12542. The all-clear branch
                        // below takes its types from AlarmTypeUtil instead, so both must agree for
                        // clearing to hit the same keys.
                        nowStatus = (int) (videoDropoutAlarm >> j & 1);
                        alarmType = 12511 + j;
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                } else {
                    for (int j = 0; j < 32; j++) {
                        nowStatus = 0;
                        alarmType = AlarmTypeUtil.get1078VideoDropoutAlarm(j);
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                }

                break;
            case 1:
                Long videoShelterAlarm = attrs.getLong("videoShelterAlarm");
                if(videoShelterAlarm != null) {
                    for (int j = 0; j < 32; j++) {
                        // Channel j maps to 12611 + j, and the else branch again relies on
                        // AlarmTypeUtil for the matching keys.
                        nowStatus = (int)(videoShelterAlarm >> j & 1);
                        alarmType = 12611 + j;
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                }else{
                    for (int j = 0; j < 32; j++) {
                        nowStatus = 0;
                        alarmType = AlarmTypeUtil.get1078VideoShelterAlarm(j);
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                }

                break;
            case 2:
                Long memoryFaultAlarm = attrs.getLong("memoryFaultAlarm");
                if(memoryFaultAlarm != null) {
                    // Only 16 memory bits are read, giving types 12711..12726.
                    for (int j = 0; j < 16; j++) {
                        nowStatus = (int) (memoryFaultAlarm >> j & 1);
                        alarmType = 12711 + j;
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                }else{
                    for (int j = 0; j < 16; j++) {
                        nowStatus = 0;
                        alarmType = AlarmTypeUtil.get1078MemoryFaultAlarm(j);
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                }

                break;
            case 3:
                // Bits 3 and 4 of the video alarm word map directly to types 128 and 129 and carry
                // the bit status.
                alarmType = 128;
                nowStatus = status;
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                break;
            case 4:
                alarmType = 129;
                nowStatus = status;
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                break;
            case 5:
                Long videoTiredAlarmType = attrs.getLong("videoTiredAlarmType");
                if(videoTiredAlarmType != null) {
                    // Only the low three bits are used, giving types 13011..13013.
                    for (int j = 0; j < 3; j++) {
                        nowStatus = (int) (videoTiredAlarmType >> j & 1);
                        alarmType = 13011 + j;
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                }else{
                    for (int j = 0; j < 3; j++) {
                        nowStatus = 0;
                        alarmType = AlarmTypeUtil.get1078VideoTiredAlarmType(j);
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                }

                break;
            default:
        }


    }


    // 设置分级报警状态
    private void setLevelAlarmStatus(Map<String, Integer> levelAlarm,Integer id, Integer addState, Integer lessState, Integer abnormalState) {

        levelAlarm.put("levelAddAlarm" + id,addState); // 增量
        levelAlarm.put("levelLessAlarm" + id,lessState); // 减量
        levelAlarm.put("levelAbnormalAlarm" + id,abnormalState); // 异常

    }


    private void getSwitchTemperatureAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, int id, int heightLow,
                                           Set<Integer> peripheralIdList,DeviceDataHandler deviceDataHandler) {
        Integer alarmType = TemperatureEnum.getAlarmType(heightLow,id);
        // -1 means no alarm type exists for this level and id. The peripheral is then not added to
        // the set and stays eligible for clearing.
        if (alarmType == -1) {
            return;
        }
        this.getTemperatureAlarm(alarmState,heightLow,alarmType,peripheralIdList,deviceDataHandler);
    }

    //湿度的获取方式
    private void getSwitchHumidityAlarm(Map<Integer, ContinuousAlarmInfo> alarmState,int id, int heightLow,
                                        Set<Integer> peripheralIdSet,DeviceDataHandler deviceDataHandler) {
        Integer alarmType = HumidityEnum.getAlarmType(heightLow,id);
        if (alarmType == -1) {
            return;
        }
        this.getHumidityAlarm(alarmState,heightLow,alarmType,peripheralIdSet,deviceDataHandler);
    }


    //得到温度告警
    private void getTemperatureAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, int heightLow, Integer alarmType,
                                     Set<Integer> peripheralIdList,DeviceDataHandler deviceDataHandler) {
        //0 正常，1报警
        int alarmCondition = heightLow > 0 ? 1 : 0;
        deviceDataHandler.getTemperatureAlarmOldStatus(alarmType,peripheralIdList,alarmState,alarmCondition);
    }


    //获取温湿度告警
    private void getHumidityAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, int heightLow, Integer alarmType,
                                  Set<Integer> peripheralIdSet,DeviceDataHandler deviceDataHandler) {

        int alarmCondition = heightLow > 0 ? 1 : 0;
        deviceDataHandler.getHumidityAlarmOldStatus(alarmType,peripheralIdSet,alarmState,alarmCondition);
    }



    //清除温度告警
    private void clearTemperatureAlarmStatus(Set<Integer> peripheralIds,Map<Integer, ContinuousAlarmInfo> alarmState,
                                             DeviceDataHandler deviceDataHandle) {
        Set<Integer> allPeripheralIds = TemperatureEnum.getAlarmTypesByperipheralId();
        // Clears every known temperature type except those in peripheralIds. An empty set clears
        // them all.
        if (CollectionUtils.isNotEmpty(peripheralIds)) {
            allPeripheralIds.removeAll(peripheralIds);
        }
        deviceDataHandle.setTemperatureStatus(alarmState,allPeripheralIds);
    }

    //清除温湿度告警
    private void clearHumidityAlarmStatus(Set<Integer> peripheralIds,Map<Integer, ContinuousAlarmInfo> alarmState,
                                          DeviceDataHandler deviceDataHandle) {
        Set<Integer> allPeripheralIds = HumidityEnum.getAlarmTypesByPeripheralId();
        // Same complement rule for humidity types.
        if (CollectionUtils.isNotEmpty(peripheralIds)) {
            allPeripheralIds.removeAll(peripheralIds);
        }
        deviceDataHandle.setHumidityStatus(alarmState,allPeripheralIds);
    }


}
