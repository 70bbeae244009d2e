package com.zw.streaming.flink.transform.alarm.fenceRouter;

import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.api.Alarm;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.DateFormatExpression;
import com.zw.streaming.entity.F3.message.MonitorInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.FenceInfo;
import com.zw.streaming.entity.GeneralSpeedAlarm;
import com.zw.streaming.entity.Line;
import com.zw.streaming.entity.PassPointInfo;
import com.zw.streaming.entity.Polygon;
import com.zw.streaming.entity.PolygonQuery;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.store.T808DriverInfo;
import com.zw.streaming.service.PositionInfoService;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.DateTimeUtil;
import com.zw.streaming.utils.OtherUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.alarm.AlarmHandlePutUtil;
import com.zw.streaming.utils.store.DeviceAlarmStartTimeManager;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;
import org.slf4j.Logger;

import redis.clients.jedis.Jedis;

/**
 * @Description 区域路线报警（含超速、预警）
 */
public   class  FenceRouterAlarm implements Alarm<RecordEntity, Tuple2<RecordEntity, List<String>>, MapState<String,Map<Integer, ContinuousAlarmInfo>>> {

    private static PositionInfoService positionInfoService ;
    private Map<String, Integer> alarmJudgment;//报警判断 存储key：fenceConfigId，value:inOutFlag

    private List<Object> placeFance ;//用于存储车辆所在的区域
    private Map<String, GeneralSpeedAlarm> generalSpeedAlarmParam ;  //超速报警缓存
    private   Long gpsTime = 0L;  // 结束时间  报警要用
    private final  static List<Integer> DAYTIME_SPEED_TYPE = Arrays.asList(0,1,2,3);    //  按白天处理的结算速度类型

    private static int starTimeFlag  ;  //起始时间标识


    private static Jedis jedisNine;
    private static Logger logger  ;


    //监控对象最新的一次报警信息存入缓存
    private static void saveLastAlarmDataToRedis(AlarmHandle alarmHandle){
        try {
            JSONObject lastAlarmData = new JSONObject();
            lastAlarmData.put("monitorId",alarmHandle.getVid());
            lastAlarmData.put("alarmTime",alarmHandle.getAlarmStartTime());
            lastAlarmData.put("alarmType",alarmHandle.getAlarmType());
            String key = alarmHandle.getVid() + "_monitor_alarmInfo";
            String value = lastAlarmData.toJSONString();
            if (StringUtils.isNotBlank(value)){
                jedisNine.set(key,lastAlarmData.toJSONString());
            }

        }catch (Exception e){
            logger.error("监控对象最新的一次报警信息存入缓存异常",e);
        }

    }

    /**
     * 处理监控对象报警数据
     */
    private static void handleMonitorAlarmData(LocationMessage<LocationMessageBody> locationMessage,AlarmHandle alarmHandle ){
        MonitorInfo monitorInfo = locationMessage.getData().getMsgBody().getMonitorInfo();
        alarmHandle.setPlateNumber(monitorInfo.getMonitorName());//设置车牌号
        alarmHandle.setAssignmentName(monitorInfo.getAssignmentName());
        alarmHandle.setGroupIdStr(monitorInfo.getGroupId());//设置所属组织机构id
        alarmHandle.setGroupName(monitorInfo.getGroupName());//设置所属组织机构名字
        alarmHandle.setPlateColor(monitorInfo.getPlateColor());//设置车牌颜色
        alarmHandle.setVehicleType(monitorInfo.getVehicleType());//设置车辆类型
        if(StringUtils.isNotBlank(monitorInfo.getGroupId())){
            alarmHandle.setGroupId(UuidUtils.getBytesFromStr(monitorInfo.getGroupId()));//设置所属机构id (转换字节数组)
        }
    }



    //计算 开始时间、开始位置处理 、结束时间、结束位置处理
    private static AlarmHandle getOtherAlarmHandle(LocationMessage<LocationMessageBody> locationMessage, FenceInfo fenceInfo){
        AlarmHandle alarmHandle =new AlarmHandle();
        Long timeO =0L;
        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        handleMonitorAlarmData(locationMessage,alarmHandle);

        //车辆位置数据----经度
        double longitude = msgBody.getLongitude();
        //车辆位置数据----纬度
        double latitude = msgBody.getLatitude();
        //车辆位置数据-------GPS时间
        long gpsTime = msgBody.getGpsTime();
        try {
            // Device GPS time carries a two-digit year, so "20" is prefixed before parsing. On a
            // parse failure the error is only logged and timeO stays 0, which puts the alarm start
            // and end times at the epoch plus starTimeFlag.
            Date time0 = DateUtils.parseDate("20" + gpsTime,DateFormatExpression.DATE_FORMAT_NOTCOLON.toString());
            timeO = time0.getTime()/1000;
        } catch (ParseException e) {
            logger.error("组装新增报警信息时间转换异常",e);
        }
        alarmHandle.setSpeed(msgBody.getGpsSpeed());// 设置速度
        /** 超速报警 **/
        Double severity = msgBody.getSeverity();
        Double speedLimit = msgBody.getSpeedLimit();
        Double roadNetSpeedLimit = msgBody.getRoadNetSpeedLimit();
        Long speedTime = msgBody.getSpeedTime();
        Double maxSpeed = msgBody.getMaxSpeed();//设置最高时速
        alarmHandle.setSeverity(severity);//设置超速报警分值
        alarmHandle.setSpeedLimit(speedLimit);//设置最高限定时速
        alarmHandle.setRoadNetSpeedLimit(roadNetSpeedLimit);//设置最高道路网限定时速
        alarmHandle.setSpeedTime(speedTime);//设置超速时间
        alarmHandle.setMaxSpeed(maxSpeed);//设置最高时速
        alarmHandle.setCalStandard(msgBody.getCalStandard());//设置速度依据

        //设置报警开始时间
        alarmHandle.setAlarmStartTime(timeO * 1000 + starTimeFlag);
        //设置报警结束时间
        alarmHandle.setAlarmEndTime(timeO * 1000 + starTimeFlag);
        //设置经纬度
        String alarmStartLocation = longitude+","+latitude;
        alarmHandle.setAlarmStartLocation(alarmStartLocation);//设置报警开始位置
        alarmHandle.setAlarmEndLocation(alarmStartLocation);//设置报警结束位置
        //设置报警状态0未处理，1已处理
        alarmHandle.setStatus(0);
        //设置从业人员名称
        alarmHandle.setProfessionalsName(msgBody.getProfessionalsName());
        //设置记录仪速度
        alarmHandle.setRecorderSpeed(String.valueOf(msgBody.getGrapherSpeed()));

        //设置区域id和类型
        if(Objects.nonNull(fenceInfo)){
            String fenceType = msgBody.getFenceType();//查找数据中的fenceType
            //设置区域类型
            alarmHandle.setFenceType(
                    OtherUtil.getFenceTypeName(
                            StringUtils.isBlank(fenceInfo.getFenceType())?fenceType:fenceInfo.getFenceType()
                    )
            );
            String fenceNames = msgBody.getFenceName();//查找数据中的区域名字
            //设置区域名字
            alarmHandle.setFenceName(StringUtils.isBlank(fenceInfo.getFenceName()) ? fenceNames : fenceInfo.getFenceName());
            // 线路设置区域id
            if (Objects.equals(fenceInfo.getFenceType(), "zw_m_line")) {
                alarmHandle.setFenceId(fenceInfo.getFenceId());
            }
            //设置区域来源
            alarmHandle.setFenceAlarmSource(fenceInfo.getAlarmSource());
        }
        alarmHandle.setMonitorType(msgBody.getMonitorInfo().getMonitorType());
        alarmHandle.setCalStandard(msgBody.getCalStandard());//报警依据
        alarmHandle.setSpeedType(msgBody.getSpeedType());//结算速度类型
        Integer softwareFance = msgBody.getSoftwareFance();//获取报警类型
        alarmHandle.setDescription(CacheDataUtil.getAlarmTypeName(softwareFance));//设置报警类型中文名字
        alarmHandle.setAlarmType(softwareFance);//设置报警类型

        //保存车辆id
        alarmHandle.setVid(locationMessage.getDesc().getMonitorId());

        //设置唯一编号
        alarmHandle.setSwiftNumber(msgBody.getSwiftNumber());
        //设置协议类型
        alarmHandle.setProtocolType(Integer.valueOf(msgBody.getProtocolType()));
        //设置推送类型
        alarmHandle.setPushType(msgBody.getPushType());
        //设置海拔
        alarmHandle.setAltitude(msgBody.getAltitude());
        //设置连续状态
        alarmHandle.setContinuousStatus(1);
        //驾驶员所在对象信息
        T808DriverInfo driverInfo = msgBody.getDriverInfo();
        if(Objects.nonNull(driverInfo)){
            alarmHandle.setDriverName(driverInfo.getDriverName());
            alarmHandle.setCertificationID(driverInfo.getCertificationID());
            alarmHandle.setDriverIdentity(driverInfo.getDriverIdentity());
        }
        return alarmHandle;
    }

    //开关量等 处理
    private void getIoAlarmHandle(LocationMessage<LocationMessageBody> locationMessage,AlarmHandle alarmHandle, Map<Integer, ContinuousAlarmInfo> alarmState){
        //车辆位置数据----经度
        double longitude =  locationMessage.getData().getMsgBody().getLongitude();
        //车辆位置数据----纬度
        double latitude =  locationMessage.getData().getMsgBody().getLatitude();
        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        //车辆id
        String vehicleId = locationMessage.getDesc().getMonitorId();

        int monitorType = -1;

        //设置开始时间
        long alarmStartTime = msgBody.getAlarmStartTime() * 1000L;
        alarmHandle.setAlarmStartTime(alarmStartTime);

        //设置结束时间
        long alarmEndTime = msgBody.getAlarmEndTime() * 1000L ;
        alarmHandle.setAlarmEndTime(alarmEndTime);
        handleMonitorAlarmData(locationMessage,alarmHandle);
        alarmHandle.setSpeed(msgBody.getGpsSpeed());
        //设置报警开始位置
        String alarmStartLocation = longitude+","+latitude;
        alarmHandle.setAlarmStartLocation(alarmStartLocation);
        //设置报警结束位置
        String alarmEndLocation = longitude+","+latitude;
        alarmHandle.setAlarmEndLocation(alarmEndLocation);
        //设置报警状态0未处理，1已处理
        alarmHandle.setStatus(0);
        //设置从业人员名称
        alarmHandle.setProfessionalsName(msgBody.getProfessionalsName());
        // monitorType is always -1 for switch-type alarms, unlike getOtherAlarmHandle, which
        // copies it from the monitor info.
        alarmHandle.setMonitorType(monitorType);
        //保存车辆id
        alarmHandle.setVid(vehicleId);
        //设置唯一编号
        alarmHandle.setSwiftNumber(msgBody.getSwiftNumber());
        //设置协议类型
        alarmHandle.setProtocolType(Integer.valueOf(msgBody.getProtocolType()));
        //设置海拔
        alarmHandle.setAltitude(locationMessage.getData().getMsgBody().getAltitude());
        //设置连续状态
        alarmHandle.setContinuousStatus(1);

        //设置报警开始时间到缓存
        DeviceAlarmStartTimeManager.put(vehicleId, String.valueOf(alarmHandle.getAlarmType()),alarmStartTime);
        positionInfoService.addAlarmHandle(alarmHandle, alarmState,locationMessage ,locationMessage.getData().getMsgBody().getForwardInfoMap());

        // A continuous status is recorded only for alarms that are pushed, meaning a push type
        // above zero. A null push type skips it.
        if(alarmHandle.getPushType() != null && alarmHandle.getPushType() > 0){
            //将连续状态放入集合
            locationMessage.getData().getMsgBody().getContinuousStatusList().add(alarmHandle.getContinuousStatus());
        }
    }

  //多边形区域进出判断
    private void judgementPolygonAlarm(List<PolygonQuery> polygonQueries, Long timeO, LocationMessage<LocationMessageBody> locationMessage, String deviceType, Map<Integer, ContinuousAlarmInfo> alarmState,boolean fenceInOutAreaAlarmIsShield,List<PassPointInfo> passPointInfos) {
        //车辆位置数据----经度
        double longitude =  locationMessage.getData().getMsgBody().getLongitude();
        //车辆位置数据----纬度
        double latitude =  locationMessage.getData().getMsgBody().getLatitude();
        List<Polygon> polygons = OtherUtil.getPolygonsData(polygonQueries);
        for (Polygon p : polygons) {
            // timeO is in seconds and is converted to milliseconds before the time-window check.
            // Polygons outside their active date or time window are skipped entirely and neither
            // raise nor clear anything.
            if(checkTime(timeO*1000,p.getAlarmStartTime(),p.getAlarmEndTime(),p.getAlarmStartDate(),p.getAlarmEndDate())){
                String key = p.getFenceConfigId();
                // A blank fenceConfigId cannot key alarmJudgment, so that polygon is ignored.
                if (StringUtils.isBlank(key)) {
                    continue;
                }
                FenceInfo fi = AlarmHandlePutUtil.getFenceInfo(p, "zw_m_polygon", deviceType);
                buildFenceData(key, locationMessage.getData().getMsgBody(), p.getFenceType());
                if( OtherUtil.checkPolygonAlarm(p, longitude, latitude)){
                    // The contains check keeps placeFance free of duplicates when the same polygon
                    // is hit by repeated positions.
                    if(!placeFance.contains(p)) {
                        placeFance.add(p);
                    }
                    // inOutFlag 0 means inside the fence and 1 means outside. handleInOutFenceInfo
                    // runs in both cases, so the same handler both raises and releases fence
                    // alarms.
                    fi.setInOutFlag(0); //放入区域： inOutFlag = 0
                    handleInOutFenceInfo(fi,locationMessage,alarmState,timeO,p,fenceInOutAreaAlarmIsShield,passPointInfos);
                    // alarmJudgment holds only the fences the vehicle is currently inside. A key
                    // is added on entry and removed on exit.
                    alarmJudgment.put(key,0);

                }else {
                    //区域 inOutFlag 设为1
                    fi.setInOutFlag(1);

                    handleInOutFenceInfo(fi,locationMessage,alarmState,timeO,p,fenceInOutAreaAlarmIsShield,passPointInfos);
                    alarmJudgment.remove(key);
                }
            }
        }

    }


    //（超速、预警判定）
    private  void checkGeneralOverAlarm(LocationMessage<LocationMessageBody>  locationMessage, Double maxSpeed, FenceInfo fenceInfo,Map<Integer, ContinuousAlarmInfo> alarmState,boolean platformOverSpeedAlarmIsShield,boolean platformSpeedingWarningAlarmIsShield){

        //当maxSpeed不为空
        if(maxSpeed != null){
            // When fenceInfo is null, inOutFlag stays null and the logic below takes the "no fence
            // / inside" branch, not the "outside" branch.
            Integer inOutFlag = null;
            if (Objects.nonNull(fenceInfo)) {
                inOutFlag = fenceInfo.getInOutFlag();
            }

            // getAlarmKey has side effects. It may release a parent-fence overspeed alarm and it
            // rewrites the fence fields on the message body, so it must run before any alarm is
            // added or updated.
            String key = getAlarmKey(locationMessage,fenceInfo,alarmState);
            // getOrDefault does not store the new object. It only enters the cache through
            // putIfAbsent when overspeed is detected.
            GeneralSpeedAlarm generalSpeedAlarm = generalSpeedAlarmParam.getOrDefault(key, new GeneralSpeedAlarm());

            //没有报超速的情况下才判断是否预警
            if(!generalSpeedAlarm.isAlarmFlag()){
                //判断是否报预警
                judgeEarlyAlarm(locationMessage,maxSpeed,alarmState,platformSpeedingWarningAlarmIsShield);
            }
            //设置报警类型
            locationMessage.getData().getMsgBody().setSoftwareFance(76);
            // gpsTime is an instance field shared with handleGeneralSpeedAlarmData, which uses it
            // as the alarm end time. It must be set before any addOrUpdateGeneralSpeedAlarm call.
            gpsTime = DateTimeUtil.manageData(locationMessage.getData().getMsgBody().getGpsTime());
                //区域外
            if (inOutFlag != null && inOutFlag != 0) {
                //线路区域：解除各分段线路的超速报警
                if (Objects.equals(fenceInfo.getFenceType(), "zw_m_line")){
                    List<Line> segmentLines = CacheDataUtil.getSegmentLineQueries(fenceInfo.getFenceId());
                    if (segmentLines != null){
                        //循环区域线路
                        for (Line line : segmentLines){
                            // Segment keys follow the same "monitorId_segmentId" pattern that
                            // getAlarmKey builds, so the two must stay in step.
                            StringBuilder segmentLineKey = new StringBuilder();
                            segmentLineKey.append(locationMessage.getDesc().getMonitorId())
                                    .append("_")
                                    .append(line.getId());
                            if (generalSpeedAlarmParam.containsKey(segmentLineKey.toString())){
                                generalSpeedAlarm = generalSpeedAlarmParam.get(segmentLineKey.toString());
                                addOrUpdateGeneralSpeedAlarm(locationMessage,generalSpeedAlarm,2,alarmState,fenceInfo);
                                //删除
                                generalSpeedAlarmParam.remove(segmentLineKey.toString());
                            }
                        }
                    }
                }
                if (generalSpeedAlarmParam.containsKey(key)) {
                    addOrUpdateGeneralSpeedAlarm(locationMessage,generalSpeedAlarm,2,alarmState,fenceInfo);
                    generalSpeedAlarmParam.remove(key);
                }
            }else{
                // 区域外平台超速屏蔽且并没有区域
                if (Objects.isNull(fenceInfo) && platformOverSpeedAlarmIsShield) {
                    if(generalSpeedAlarmParam.containsKey(key)){
                        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(),2));
                    }
                    generalSpeedAlarmParam.remove(key);
                } else {
                    //判断是否超速
                    Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
                    if (speed > maxSpeed) {
                        generalSpeedAlarm.setMaxSpeed(speed);//当前车速
                        generalSpeedAlarm.setSpeedLimit(locationMessage.getData().getMsgBody().getSpeedLimit());
                        generalSpeedAlarm.setRoadNetSpeedLimit(locationMessage.getData().getMsgBody().getRoadNetSpeedLimit());
                        //已经有超速报警
                        if (generalSpeedAlarmParam.containsKey(key)) {
                            //判断速度类型是否相同
                            if (generalSpeedAlarm.getSpeedType().equals(locationMessage.getData().getMsgBody().getSpeedType())) {
                                 addOrUpdateGeneralSpeedAlarm(locationMessage,generalSpeedAlarm,1,alarmState,fenceInfo);//更新
                            } else {
                                //更新之前的报警并新增报警
                                addOrUpdateGeneralSpeedAlarm(locationMessage,generalSpeedAlarm,1,alarmState,fenceInfo);//更新
                                generalSpeedAlarm.setAlarmStartTime(gpsTime);
                                addOrUpdateGeneralSpeedAlarm(locationMessage,generalSpeedAlarm,0,alarmState,fenceInfo);//新增
                            }
                        } else {
                            //新增

                            generalSpeedAlarm.setAlarmStartTime(gpsTime);
                            addOrUpdateGeneralSpeedAlarm(locationMessage,generalSpeedAlarm,0,alarmState,fenceInfo);//新增
                        }

                        // putIfAbsent only stores a newly created alarm. An existing entry is
                        // already the same object and was mutated in place.
                        generalSpeedAlarmParam.putIfAbsent(key,generalSpeedAlarm);
                    } else {
                        //解除报警
                        if (generalSpeedAlarmParam.containsKey(key)) {
                            addOrUpdateGeneralSpeedAlarm(locationMessage,generalSpeedAlarm,2,alarmState,fenceInfo);//解除报警
                            generalSpeedAlarmParam.remove(key);
                        }
                    }
                }
            }
        }
    }



    //获取缓存key
    private String getAlarmKey( LocationMessage<LocationMessageBody> locationMessage,FenceInfo fenceInfo,  Map<Integer, ContinuousAlarmInfo> alarmState ){

        String monitorId = locationMessage.getDesc().getMonitorId();
        String key ;
        //区域+车辆id
        if (Objects.nonNull(fenceInfo)) {
            // Entering a segment ends any overspeed alarm held at the parent fence level, so one
            // vehicle never keeps both at once.
            if(StringUtils.isNotBlank(fenceInfo.getSegmentId())){
                key = monitorId+"_"+fenceInfo.getSegmentId();

                //父区域内有超速,进入线路分段时解除父区域报警
                String fenceKey = monitorId + "_" + fenceInfo.getFenceId();
                if (generalSpeedAlarmParam.containsKey(fenceKey)) {
                    GeneralSpeedAlarm fenceSpeedAlarmData = generalSpeedAlarmParam.get(fenceKey);
                    addOrUpdateGeneralSpeedAlarm(locationMessage,fenceSpeedAlarmData,2,alarmState,fenceInfo);//解除报警
                    generalSpeedAlarmParam.remove(fenceKey);
                }
            }else{
                key =  monitorId + "_" + fenceInfo.getFenceId();
            }

            // The message body is stamped with the current fence fields, or cleared to null, so
            // the alarm built later describes the right fence.
            locationMessage.getData().getMsgBody().setFenceConfigId(fenceInfo.getFenceConfigId());
            locationMessage.getData().getMsgBody().setFenceName(fenceInfo.getFenceName());
            locationMessage.getData().getMsgBody().setFenceType(fenceInfo.getFenceType());
            locationMessage.getData().getMsgBody().setSegmentId(fenceInfo.getSegmentId());
        }else{
            key = monitorId;
            //没有区域赋值为空
            locationMessage.getData().getMsgBody().setFenceConfigId(null);
            locationMessage.getData().getMsgBody().setFenceName(null);
            locationMessage.getData().getMsgBody().setFenceType(null);
            locationMessage.getData().getMsgBody().setSegmentId(null);
        }
        return key;
    }

    //告警存储时一些 告警信息参数的赋值
    private void handleGeneralSpeedAlarmData( LocationMessage<LocationMessageBody>  locationMessage,GeneralSpeedAlarm generalSpeedAlarm){
        locationMessage.getData().getMsgBody().setAlarmStartTime(generalSpeedAlarm.getAlarmStartTime());
        // The end time is the latest gpsTime set in checkGeneralOverAlarm, not a time stored on
        // the alarm itself.
        locationMessage.getData().getMsgBody().setAlarmEndTime(gpsTime);
        locationMessage.getData().getMsgBody().setSpeedTime(generalSpeedAlarm.getSpeedTime());
        locationMessage.getData().getMsgBody().setMaxSpeed(generalSpeedAlarm.getMaxSpeed());
    }

    /**
     * Maps the action type to the speed alarm flag. Daytime speed types 0 to 3 keep the base
     * value, and all others add 10. For example, type 2 gives 2 by day and 12 by night, and -2
     * gives -2 or -12. A null speed type or an unknown action type returns null.
     */
    private Integer getSpeedAlarmFlagBySpeedType(Integer speedType ,int type ){
        if (Objects.isNull(speedType)){
            return null;
        }
        Integer speedAlarmFlag = null;
        //速度类型标识：白天 0，夜间 1
        int speedTypeFlag;
        if(DAYTIME_SPEED_TYPE.contains(speedType)){
            speedTypeFlag = 0;
        }else{
            speedTypeFlag = 1;
        }

        switch (type){
            case -2:
                speedAlarmFlag = speedTypeFlag == 0? -2 : -12;
                break;
            case 0:
                //新增告警
                speedAlarmFlag = speedTypeFlag == 0? 0 : 10;
                break;
            case 1:
                //更新告警
                speedAlarmFlag = speedTypeFlag == 0? 1 : 11;
                break;
            case 2:
                //车辆超速解除
                speedAlarmFlag  =  speedTypeFlag == 0? 2 : 12;
                break;
            default:
                break;
        }
        return speedAlarmFlag;
    }


}
