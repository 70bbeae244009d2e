package com.zw.streaming.flink.transform.alarm.fenceRouter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.api.Alarm;
import com.zw.streaming.entity.AddressInfo;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.DateFormatExpression;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.FenceInfo;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.sx.OverSpeedAlarm;
import com.zw.streaming.entity.sx.ViolationSpeedParm;
import com.zw.streaming.service.PositionInfoService;
import com.zw.streaming.utils.AddressUtil;
import com.zw.streaming.utils.DateTimeUtil;
import com.zw.streaming.utils.alarm.AlarmHandlePutUtil;
import com.zw.streaming.utils.alarm.RoadNetHttpClientUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;
import org.slf4j.Logger;

public class FenceRouterAlarm implements Alarm<RecordEntity,Tuple2<RecordEntity, List<String>>, MapState<String, Map<Integer, ContinuousAlarmInfo>>> {
    private static PositionInfoService positionInfoService;
    private Map<String, ViolationSpeedParm> violationSpeedParmMap;
    private OverSpeedAlarm overSpeedAlarm;
    private Map<String,JSONArray> roadNetSpeedLocations;

    private Long gpsTime=0L;
    private static Logger logger;
    /**
     *监控对象超速报警
     * @param locationMessage  存储一条定位点的对象
     * @param locationSpeed  限速值
     * @param key  存储map的key
     * @param alarmState  存储持续性报警的状态
     */
    private void coutOverSpeedViolationAlarm(LocationMessage<LocationMessageBody> locationMessage, Double locationSpeed, String key, Map<Integer, ContinuousAlarmInfo> alarmState) {
        locationMessage.getData().getMsgBody().setSoftwareFance(80);
        Double influencingFactor=1d;
        Integer nightPercent = this.overSpeedAlarm.getNightPercent();
        int hour = DateTimeUtil.nowTime(gpsTime);
        // Hours before 6 or after 21 count as night; for example a 100 limit with nightPercent 80
        // becomes 80.0.
        if(hour<6||hour>21){
            influencingFactor = nightPercent / 100.0;
            locationSpeed=locationSpeed*influencingFactor;
        }
        // The default object is built on every call even when the key exists; only the branch that
        // starts a run stores it.
        ViolationSpeedParm violationSpeedParm = violationSpeedParmMap.getOrDefault(key, new ViolationSpeedParm());
        Long fistViolation = violationSpeedParm.getFistDate();
        Integer index = violationSpeedParm.getDataIndex();
        Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
        if(fistViolation!=null){
            if(speed>locationSpeed){
                if(!violationSpeedParm.getIsAlarm()){
                    if(gpsTime-fistViolation>30&&index>=1){
                        // gpsTime and the first-violation time are in seconds; the alarm handle
                        // takes milliseconds, so 1700000000 becomes 1700000000000.
                        long alarmStartTime = violationSpeedParm.getFistDate()*1000l;
                        locationMessage.getData().getMsgBody().setSoftwareFance(80);
                        locationMessage.getData().getMsgBody().setAlarmStartTime(violationSpeedParm.getFistDate());
                        locationMessage.getData().getMsgBody().setAlarmEndTime(violationSpeedParm.getFistDate());
                        violationSpeedParm.setAlarmStartTime(alarmStartTime);
                        buildAlarm(locationMessage);
                        getAlarmHandle(locationMessage, null,alarmStartTime,alarmState);
                        violationSpeedParm.setIsAlarm(true);
                        violationSpeedParm.setPushType(locationMessage.getData().getMsgBody().getPushType());
                    }else{
                        violationSpeedParm.setDataIndex(index+1);
                    }
                }else{
                    locationMessage.getData().getMsgBody().setAlarmStartTime(violationSpeedParm.getAlarmStartTime());
                    locationMessage.getData().getMsgBody().setAlarmEndTime(gpsTime);
                    locationMessage.getData().getMsgBody().setPushType(violationSpeedParm.getPushType());
                    // Status 2 marks the alarm as still in progress, with the end time pushed
                    // forward to the current point.
                    updateAlarmHandle(locationMessage,alarmState,2);
                }
            }else{
                // Status 3 closes an alarm that was raised; a run that never reached the alarm is
                // discarded without any update.
                if(violationSpeedParm.getIsAlarm()){
                    locationMessage.getData().getMsgBody().setAlarmStartTime(violationSpeedParm.getAlarmStartTime());
                    locationMessage.getData().getMsgBody().setAlarmEndTime(gpsTime);
                    updateAlarmHandle(locationMessage,alarmState,3);
                }
                // Any point at or under the limit drops the tracked state, so the next over-limit
                // point starts a fresh run with index 0 and a new first time.
                violationSpeedParmMap.remove(key);
            }
        } else{
            if(speed>locationSpeed){
                violationSpeedParm.setDataIndex(0);
                violationSpeedParm.setFistDate(gpsTime);
                // putIfAbsent keeps an entry already present; a new entry only appears when the
                // key had none, which is the only case that reaches this branch.
                violationSpeedParmMap.putIfAbsent(key,violationSpeedParm);
            }
        }
    }

    private Double getPath(AddressInfo addressInfo) {
        long start = System.currentTimeMillis();
        String pathInfo = AddressUtil.getMaxSpeed(addressInfo);
        long end = System.currentTimeMillis();
        logger.info("抓路耗时:"+(end-start));
        JSONObject path = JSONObject.parseObject(pathInfo);
        String grade = "";
        if(path!=null&&path.getJSONArray("roads")!=null&&path.getJSONArray("roads").size()>0){
            JSONObject road = path.getJSONArray("roads").getJSONObject(0);
            if(road!=null){
                grade = road.getString("roadlevel");
            }
        }
        Double speedLimit;
        switch (grade) {
            case "41000":
                speedLimit=overSpeedAlarm.getHighWaySpeed();
                logger.info("当前道路等级为高速公路,平台限速值为:"+speedLimit);
                break;
            case "42000":
                speedLimit=overSpeedAlarm.getNationalSpeed();
                logger.info("当前道路等级为国道,平台限速值为:"+speedLimit);
                break;
            case "51000":
                speedLimit=overSpeedAlarm.getProvinceSpeed();
                logger.info("当前道路等级为省道,平台限速值为:"+speedLimit);
                break;
            case "52000":
                speedLimit=overSpeedAlarm.getCountySpeed();
                logger.info("当前道路等级为县道,平台限速值为:"+speedLimit);
                break;
            default:
                speedLimit=overSpeedAlarm.getOtherSpeed();
                logger.info("当前道路等级为其他道路,平台限速值为:"+speedLimit);
                break;
        }
        return speedLimit;
    }
    private static void updateAlarmHandle(LocationMessage<LocationMessageBody> locationMessage, Map<Integer, ContinuousAlarmInfo> alarmState, int continuousStatus) {
        String monitorId = locationMessage.getDesc().getMonitorId();
        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        AlarmHandle alarmHandle;
        if (msgBody.getAlarmHandle() == null) {
            alarmHandle = new AlarmHandle();
            alarmHandle.setAlarmType(msgBody.getSoftwareFance());

            alarmHandle.setAlarmStartTime(msgBody.getAlarmStartTime());
            // The end time in the message body is in seconds and is stored here in milliseconds,
            // while the start time is copied unchanged.
            alarmHandle.setAlarmEndTime(msgBody.getAlarmEndTime() * 1000l);
            alarmHandle.setSpeedTime(msgBody.getSpeedTime());
            alarmHandle.setSeverity(msgBody.getSeverity());
            alarmHandle.setMaxSpeed(msgBody.getMaxSpeed());
            alarmHandle.setSpeedLimit(msgBody.getSpeedLimit());
            alarmHandle.setRoadNetSpeedLimit(msgBody.getRoadNetSpeedLimit());
            alarmHandle.setProtocolType(Integer.valueOf(msgBody.getProtocolType()));
            Double longitude = msgBody.getLongitude();
            Double latitude = msgBody.getLatitude();
            String endLocation = longitude + "," + latitude;
            alarmHandle.setAlarmEndLocation(endLocation);
            alarmHandle.setVid(monitorId);
        } else {
            alarmHandle = msgBody.getAlarmHandle();
        }
        alarmHandle.setPushType(msgBody.getPushType());
        alarmHandle.setContinuousStatus(continuousStatus);
        // Continuous status is only appended to the message when a positive push type was set.
        positionInfoService.updateAlarmInfo(alarmHandle, alarmState, msgBody);
        Integer pushType = locationMessage.getData().getMsgBody().getPushType();
        if(pushType!=null&&pushType>0){
            locationMessage.getData().getMsgBody().getContinuousStatusList().add(alarmHandle.getContinuousStatus());
        }
    }

    private void updateIoAlarmHandle(LocationMessage<LocationMessageBody> locationMessage,
                                      AlarmHandle alarmHandle,Long alarmStartTime, Map<Integer, ContinuousAlarmInfo> alarmState) {
        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        com.zw.streaming.entity.store.Alarm alarm = new com.zw.streaming.entity.store.Alarm();
        alarm.setAlarmType(alarmHandle.getAlarmType());
        // The end time is converted from seconds to milliseconds; the start time is passed in
        // already in milliseconds.
        alarm.setAlarmEndTime(msgBody.getAlarmEndTime()*1000L);
        double longitude = msgBody.getLongitude();
        double latitude = msgBody.getLatitude();
        String endLocation = longitude + "," + latitude;
        alarm.setAlarmEndLocation(endLocation);
        alarm.setVehicleId(locationMessage.getDesc().getMonitorId());
        alarm.setAlarmStartTime(alarmStartTime);
        alarm.setProtocolType(Integer.valueOf(msgBody.getProtocolType()));
        alarm.setContinuousStatus(2);
        positionInfoService.updateIoAlarm(alarm,alarmState,locationMessage.getData().getMsgBody());
    }

    /**
     * Picks the speed limit for this point: the fence limit when inside a fence, otherwise the
     * road-net or map limit, then applies the night rule; also records speed type, platform limit
     * and road-net limit on the message body.
     */
    private Double getSpeedLimitValue(LocationMessage<LocationMessageBody> locationMessage, FenceInfo fenceInfo) throws Exception {
        String monitorId = locationMessage.getData().getMsgBody().getMonitorInfo().getMonitorId();
        Integer speedLimitType = this.overSpeedAlarm.getIsRoadNetSpeedLimit();//路网超速判断开关
        Double speedLimit = null;//平台设置地图限速值
        Double roadNetSpeedLimit = null;//路网返回限速值
        Double nightPercent = 1.0d;//夜间影响因子
        Long nowTime = DateTimeUtil.manageData(locationMessage.getData().getMsgBody().getGpsTime());
        if (this.overSpeedAlarm.getNightPercent() != null) {
            nightPercent = Double.valueOf(this.overSpeedAlarm.getNightPercent() / 100.0);
        }
        Integer speedType;//限速类型 0：常规限速 1：路段限速 3：围栏限速
        if (fenceInfo != null) {//围栏内限速判断
            speedLimit = fenceInfo.getMaxSpeed();
            // A line fence with a segment id counts as a road-segment limit (type 1); any other
            // fence counts as a fence limit (type 3).
            if (Objects.equals(fenceInfo.getFenceType(), "zw_m_line")&&fenceInfo.getSegmentId()!=null) {//路段限速
                speedType = 1;
            }else{
                speedType=3;
            }
        } else {//常规状态下限速判断
            JSONArray locations = roadNetSpeedLocations.getOrDefault(monitorId, new JSONArray());
            if (Objects.equals(speedLimitType, 1) && Objects.equals(RoadNetHttpClientUtil.ROAD_NET_SWITCH, true)) {//路网限速
                AlarmHandlePutUtil.addRoadNetSpeedParam(locations, locationMessage.getData().getMsgBody());
                // The road-net service is only queried once at least three recent points are
                // buffered; afterwards the oldest point is dropped, giving a sliding window per
                // monitor.
                if (locations.size() >= 3) {
                    // While an "error" entry sits in the timeout cache the service is skipped, and
                    // both limits stay null for this point.
                    if (RoadNetHttpClientUtil.timeOutCache.getIfPresent("error") == null) {
                        JSONObject roadNetParam = RoadNetHttpClientUtil.getRoadNetLocation(RoadNetHttpClientUtil.ROAD_NET_URL, locations, monitorId);
                        if (roadNetParam != null && Objects.equals(roadNetParam.getString("errcode"), "1")) {
                            roadNetSpeedLimit = roadNetParam.getDouble("truck_speedlimit");//路网限速值
                            // The truck limit is preferred; the general limit is the fallback when
                            // the truck value is absent.
                            if(roadNetSpeedLimit==null){//如果路网车辆限速值为空，拿小车限速值
                                roadNetSpeedLimit=roadNetParam.getDouble("limit_speed");//路网限速值
                            }
                            speedLimit = getRoadSpeedByLevel(roadNetParam.getInteger("road_level_code"));//地图限速值
                            if(Objects.equals(RoadNetHttpClientUtil.ROAD_NET_LOG_SWITCH, true)){
                                logger.info(locationMessage.getData().getMsgBody().getMonitorInfo().getMonitorName()+" ------------路网超速接口返回参数 road_level_code:"+roadNetParam.getString("road_level_code")+" limit_speed:"+roadNetParam.getDouble("limit_speed"));
                            }
                        } else {//路网限速接口返回参数异常
                            if(Objects.equals(RoadNetHttpClientUtil.ROAD_NET_LOG_SWITCH, true)){
                                logger.info(locationMessage.getData().getMsgBody().getMonitorInfo().getMonitorName()+" ------------路网超速接口返回参数异常,取高速限速值"+overSpeedAlarm.getHighWaySpeed()+"进行判断");
                            }
                            // A failed or non-success reply falls back to the platform's highway
                            // limit.
                            speedLimit = overSpeedAlarm.getHighWaySpeed();
                        }
                    }
                    locations.remove(0);
                }
            } else {//地图限速
                speedLimit = overSpeedAlarm.getTopSpeed();
                // Outside road-net mode the buffered points are cleared, so a later switch back
                // starts with an empty window.
                locations.clear();
            }
            speedType = 0;
            // An empty window is not written back, so a stale list already stored for this monitor
            // is left as it was.
            if (locations.size() > 0) {
                roadNetSpeedLocations.put(monitorId, locations);
            }
        }
        boolean nightFlag = checkIsNight(nowTime, fenceInfo);
        Double maxSpeed;
        // In road-net mode the lower of the two limits wins, and whichever one is present is used
        // when the other is null; for example 80 and 60 give 60.
        if(Objects.equals(speedLimitType,1)){
            if(speedLimit==null){
                maxSpeed=roadNetSpeedLimit;
            }else{
                if(roadNetSpeedLimit==null){
                    maxSpeed=speedLimit;
                }else{
                    if(roadNetSpeedLimit>=speedLimit){
                        maxSpeed=speedLimit;
                    }else{
                        maxSpeed=roadNetSpeedLimit;
                    }
                }
            }
        }else{
            maxSpeed=speedLimit;
        }
        // No night adjustment happens when no limit was found, so the result can be null.
        if (nightFlag && maxSpeed != null) {
            // A fence with its own night window uses its fixed night limit instead of the
            // percentage.
            if (fenceInfo != null && StringUtils.isNotBlank(fenceInfo.getNightLimitTime())) {
                maxSpeed = fenceInfo.getNightMaxSpeed();
            } else {
                BigDecimal b1 = new BigDecimal(nightPercent.toString());
                BigDecimal b2 = new BigDecimal(maxSpeed.toString());
                // BigDecimal avoids binary rounding in the product; for example 60 with a factor
                // of 0.8 gives 48.00.
                maxSpeed = b2.multiply(b1).setScale(2, RoundingMode.HALF_UP).doubleValue();
            }
            speedType = getNightSpeedType(speedType);//设置为夜间限速
        }
        locationMessage.getData().getMsgBody().setSpeedType(speedType);
        // The stored platform limit is the value before the road-net comparison and the night
        // rule.
        locationMessage.getData().getMsgBody().setSpeedLimit(speedLimit);
        locationMessage.getData().getMsgBody().setRoadNetSpeedLimit(roadNetSpeedLimit);
        return maxSpeed;
    }
    /**
     * Road kinds are matched after lower-casing, so "0A" and "0a" map alike; a blank or unlisted
     * kind returns null.
     */
    private Double getRoadSpeedByKind(String roadKind) {
        Double roadSpeed = null;
        if (org.apache.commons.lang3.StringUtils.isBlank(roadKind)) {
            return null;
        }
        roadKind=roadKind.toLowerCase();
        switch (roadKind) {
            case "00":
            case "01":
                roadSpeed = overSpeedAlarm.getHighWaySpeed();//高速
                break;
            case "02":
                roadSpeed = overSpeedAlarm.getNationalSpeed();//国道
                break;
            case "03":
                roadSpeed = overSpeedAlarm.getProvinceSpeed();//省道
                break;
            case "04":
                roadSpeed = overSpeedAlarm.getCountySpeed();//县道
                break;
            case "06":
            case "08":
            case "09":
            case "0a":
            case "0b":
            case "0c":
            case "0d":
                roadSpeed = overSpeedAlarm.getOtherSpeed();//其他道路
                break;
            default:
                break;
        }
        return roadSpeed;
    }

    /**
     * Levels 0 and 1 share the highway limit, 5 to 9 share the other-road limit, and any other
     * level returns null.
     */
    private Double getRoadSpeedByLevel(Integer roadLevel) {
        Double roadSpeed = null;
        if (roadLevel==null) {
            return null;
        }
        switch (roadLevel) {
            case 0:
            case 1:
                roadSpeed = overSpeedAlarm.getHighWaySpeed();//高速
                break;
            case 2:
                roadSpeed = overSpeedAlarm.getNationalSpeed();//国道
                break;
            case 3:
                roadSpeed = overSpeedAlarm.getProvinceSpeed();//省道
                break;
            case 4:
                roadSpeed = overSpeedAlarm.getCountySpeed();//县道
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                roadSpeed = overSpeedAlarm.getOtherSpeed();//其他道路
                break;
            default:
                break;
        }
        return roadSpeed;
    }
    /**
     * Decides whether the point falls in the night window, from the fence's own "start--end" text
     * or from the platform's date range and time window; with no usable setting the result is
     * false.
     */
    private boolean checkIsNight(long nowTime, FenceInfo fenceInfo) throws Exception {
        boolean nightFlag = false;
        String nightStartDate = null;
        String nightEndDate = null;
        String nightStartTime = null;
        String nightEndTime = null;
        if (fenceInfo != null) {
            if (StringUtils.isNotBlank(fenceInfo.getNightLimitTime())) {
                // The fence night text must contain "--" with a value on each side, otherwise
                // indexing the split result fails.
                String[] nightLimitTime = fenceInfo.getNightLimitTime().split("--");
                nightStartTime = nightLimitTime[0].trim();
                nightEndTime = nightLimitTime[1].trim();
            } else {
                return false;
            }
        } else {
            if (StringUtils.isNotBlank(this.overSpeedAlarm.getNightStartDate())) {
                nightStartDate = this.overSpeedAlarm.getNightStartDate();
            }
            if (StringUtils.isNotBlank(this.overSpeedAlarm.getNightEndDate())) {
                nightEndDate = this.overSpeedAlarm.getNightEndDate();
            }
            if (StringUtils.isNotBlank(this.overSpeedAlarm.getNightStartTime())) {
                nightStartTime = this.overSpeedAlarm.getNightStartTime();
            }
            if (StringUtils.isNotBlank(this.overSpeedAlarm.getNightEndTime())) {
                nightEndTime = this.overSpeedAlarm.getNightEndTime();
            }
        }
        // nowTime comes in seconds and is compared against millisecond dates from here on.
        nowTime *= 1000;
        if ((nightStartDate != null) && (nightEndDate != null) && (nightStartTime != null) && (nightEndTime != null)) {
            long startDate = DateUtils.parseDate(nightStartDate + " 00:00:00", DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
            // The end date is taken at 23:59:59 and compared with strict less-than, so the final
            // second of that day is outside the range.
            long endDate = DateUtils.parseDate(nightEndDate + " 23:59:59", DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
            if ((nowTime >= startDate) && (nowTime < endDate)) {
                long startTime = DateUtils.parseDate(nightStartTime, DateFormatExpression.DATE_FORMAT_HOURS.toString()).getTime();
                long endTime = DateUtils.parseDate(nightEndTime, DateFormatExpression.DATE_FORMAT_HOURS.toString()).getTime();
                // The point is reduced to its hour and minute so it can be compared with the time
                // window on the same reference day.
                nowTime = DateUtils.parseDate(DateFormatUtils.format(nowTime, "HH:mm"), DateFormatExpression.DATE_FORMAT_HOURS.toString()).getTime();
                // The window may wrap past midnight, so a point counts as night if it is after the
                // start or before the end; for example with 22:00 to 06:00, both 23:00 and 05:00
                // count.
                if ((nowTime >= startTime) || (nowTime < endTime)) {
                    nightFlag = true;
                }
            }
        } else if ((nightStartDate != null) && (nightEndDate != null) && (nightStartTime == null) && (nightEndTime == null)) {
            long start = DateUtils.parseDate(nightStartDate + " 00:00:00", DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
            long end = DateUtils.parseDate(nightEndDate + " 23:59:59", DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
            if ((nowTime >= start) && (nowTime < end)) {
                nightFlag = true;
            }
        } else if ((nightStartDate == null) && (nightEndDate == null) && (nightStartTime != null) && (nightEndTime != null)) {
            long start = DateUtils.parseDate(nightStartTime, DateFormatExpression.DATE_FORMAT_HOURS.toString()).getTime();
            long end = DateUtils.parseDate(nightEndTime, DateFormatExpression.DATE_FORMAT_HOURS.toString()).getTime();
            nowTime = DateUtils.parseDate(DateFormatUtils.format(nowTime, "HH:mm"), DateFormatExpression.DATE_FORMAT_HOURS.toString()).getTime();
            if ((nowTime >= start) || (nowTime < end)) {
                nightFlag = true;
            }
        }
        return nightFlag;
    }
}
