/*
 * For each alarm in a given list, looks up the vehicle's transport record by brand and writes a
 * real-time location record with a road speed limit. For speeding alarms it also stores that limit
 * and an over-speed flag. Positions are queued per brand in brandQueueMap, and when a brand's
 * queue reaches queueLimit it is posted as JSON to the road-net service to obtain the limit.
 * prepare must run first to create the SpeedLimitDao. All the work happens in
 * overBatch(HbaseHelper, List); the other overBatch and emit methods do nothing beyond emitHbase's
 * buffering.
 */
package com.zw.streaming.flink.bolt.runner.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.zaxxer.hikari.HikariDataSource;
import com.zw.streaming.dao.SpeedLimitDao;
import com.zw.streaming.dao.impl.SpeedLimitDaoImpl;
import com.zw.streaming.entity.adas.AlarmOfNetwork809;
import com.zw.streaming.entity.adas.LimitSpeedEntity;
import com.zw.streaming.entity.adas.LimitedQueue;
import com.zw.streaming.entity.adas.LocationInfoRealTime;
import com.zw.streaming.entity.adas.TransportBean;
import com.zw.streaming.flink.bolt.runner.AbstractRunner;
import com.zw.streaming.utils.adas.CommonUtil;
import com.zw.streaming.utils.alarm.RoadNetHttpClientUtil;
import com.zw.streaming.worker.env.AlarmEnv;
import com.zw.util.HbaseHelper;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.utils.ParameterTool;
import org.springframework.jdbc.core.JdbcTemplate;

public class AdasT809SpeedLimitRunner extends AbstractRunner {
    /**
     * Alarm type that marks a speeding alarm. It is compared with Integer.equals, so the type must
     * be the Integer 1.
     */
    private static final Integer SPEEDING_PARAM = 1;
    /**
     * Scale factor of 10,000,000 that dealGps2AMap uses to turn degree strings into integers.
     */
    private BigDecimal mapLevel = new BigDecimal(10000000);
    /**
     * Queue size at which the road-net request is sent; it matches the capacity 3 passed to each
     * LimitedQueue.
     */
    private Integer queueLimit = 3;

    //key:品牌ID,value:对应车辆的缓存队列
    private Map<String, LimitedQueue<LimitSpeedEntity>> brandQueueMap = new HashMap<>();
    private List<Tuple> tupleBatch;
    private SpeedLimitDao speedLimitDao;
    /**
     * Reassigned from CommonUtil.yunStaticZhengMap on every overBatch call and keyed by brand.
     */
    private Map<String, TransportBean> yunZhengMap;

    public AdasT809SpeedLimitRunner(String tableName) {
        super(tableName);
    }

    @Override
    public void prepare(ParameterTool params) throws IOException {
        tupleBatch = Lists.newLinkedList();
        HikariDataSource hbaseDataSource = AlarmEnv.getHbaseDataSource(params);
        speedLimitDao = new SpeedLimitDaoImpl(hbaseDataSource);
    }

    @Override
    public void emitHbase(Tuple tuple) {
        tupleBatch.add(tuple);
    }

    @Override
    public void emitEs(Tuple tuple) {

    }

    @Override
    public void overBatch(HbaseHelper hbaseHelper) throws IOException {
    }


    public void overBatch(HbaseHelper hbaseHelper, List<AlarmOfNetwork809> list) throws IOException {
        yunZhengMap = CommonUtil.yunStaticZhengMap;
        for (AlarmOfNetwork809 alarmOfNetwork809 : list) {
            // Alarms with no brand, or with no transport record for their brand, are skipped and
            // get no location record.
            if (alarmOfNetwork809.getBrand() == null) {
                continue;
            }
            TransportBean transportBean = yunZhengMap.get(alarmOfNetwork809.getBrand());
            if (transportBean == null) {
                continue;
            }
            // Every queued point gets the same heading, 250.
            short num = 250;
            LimitSpeedEntity limitSpeedEntity = new LimitSpeedEntity();
            // GPS time is seconds since the epoch, narrowed to int.
            limitSpeedEntity.setGpstime(new Long(System.currentTimeMillis() / 1000).intValue());
            // A missing address, or one without a comma, gives fewer than two parts, and the alarm
            // is skipped.
            String[] address = alarmOfNetwork809.getAddress() == null ? new String[0]
                : alarmOfNetwork809.getAddress().split(",");
            if (address.length < 2) {
                continue;
            }
            limitSpeedEntity.setLongitude(dealGps2AMap(address[0]));
            limitSpeedEntity.setLatitude(dealGps2AMap(address[1]));
            limitSpeedEntity.setSpeed(alarmOfNetwork809.getSpeed());
            limitSpeedEntity.setHeading(num);
            // All points of one brand share a device ID. The first time a brand is seen, a new
            // queue is created and a random UUID with its dashes removed becomes the ID. Later
            // points copy the ID from the queue's first entry.
            if (brandQueueMap.containsKey(alarmOfNetwork809.getBrand())) {
                LimitSpeedEntity tempLimitEntity = brandQueueMap.get(alarmOfNetwork809.getBrand()).get(0);
                limitSpeedEntity.setDeviceID(tempLimitEntity.getDeviceID());
            } else {
                LimitedQueue<LimitSpeedEntity> limitSpeedEntities = new LimitedQueue<>(3);
                brandQueueMap.put(alarmOfNetwork809.getBrand(), limitSpeedEntities);
                String s = UUID.randomUUID().toString();
                limitSpeedEntity.setDeviceID(s.replace("-", ""));
            }
            // Stays 0 unless a request is sent on this call and its reply carries a limit; 0 is
            // later treated as "no limit known".
            Integer speedLimit = 0;
            LimitedQueue<LimitSpeedEntity> limitSpeedEntities = brandQueueMap.get(alarmOfNetwork809.getBrand());
            limitSpeedEntities.add(limitSpeedEntity);
            // The request is sent only on a call where the queue's size equals queueLimit. While a
            // brand's queue holds fewer points, its location records get a limit of 0.
            if (limitSpeedEntities.size() == queueLimit) {
                String value = JSON.toJSONString(limitSpeedEntities);
                JSONObject jsonObject = RoadNetHttpClientUtil.postJsonData(RoadNetHttpClientUtil.ROAD_NET_URL, value);
                // The limit is read only when errcode is not the string "0", which marks a failed
                // call, and a limit is present; otherwise the limit stays 0.
                if (jsonObject != null && !Objects.equals(jsonObject.get("errcode"), "0")) {
                    Integer replyLimit = jsonObject.getInteger("speedLimit");
                    if (replyLimit != null) {
                        speedLimit = replyLimit;
                    }
                }
            }
            // The alarm's formatted address becomes the location name.
            String linkName = alarmOfNetwork809.getFormattedAddress();
            LocationInfoRealTime locationInfoRealTime = new LocationInfoRealTime();
            locationInfoRealTime.setBrand(alarmOfNetwork809.getBrand());
            locationInfoRealTime.setEnterprise(transportBean.getEnterPriseName());
            // Lon and lat use the raw degree strings, not the scaled integers. A non-numeric part
            // would already have thrown NumberFormatException in dealGps2AMap, and nothing in this
            // method catches it.
            locationInfoRealTime.setLon(Double.valueOf(address[0]));
            locationInfoRealTime.setLat(Double.valueOf(address[1]));
            locationInfoRealTime.setLimitSpeed(speedLimit.toString());
            locationInfoRealTime.setLocation(linkName);
            locationInfoRealTime.setNowTime(System.currentTimeMillis() / 1000);
            String speed = alarmOfNetwork809.getSpeed() + "";
            locationInfoRealTime.setSpeed(speed);
            // The location record is written for every alarm that got this far, whether or not it
            // is a speeding alarm.
            speedLimitDao.addVehicleLocationInfo(locationInfoRealTime);
            // Only alarms of type SPEEDING_PARAM get their limit and flag updated.
            if (!alarmOfNetwork809.getAlarmType().equals(SPEEDING_PARAM)) {
                continue;
            }
            alarmOfNetwork809.setLimitSpeed(new Double(speedLimit));

            // The flag is set only when a limit is known and exceeded: a speed of 85 with a limit
            // of 80 sets it, and a limit of 0 never does.
            if (speedLimit != 0 && alarmOfNetwork809.getSpeed() > speedLimit) {
                byte overSpeedFlag = 1;
                alarmOfNetwork809.setOverSpeedFlag(overSpeedFlag);
            }
            speedLimitDao.updateAlarmSpeedLimit(alarmOfNetwork809);
        }
    }


    /**
     * Scales a decimal degree string by mapLevel and truncates it to int, so "116.3974" becomes
     * 1163974000. Values up to 214.7483647 fit in an int, which covers longitudes up to ±180.
     */
    private Integer dealGps2AMap(String address) {
        BigDecimal bigDecimal = new BigDecimal(address);
        return bigDecimal.multiply(mapLevel).intValue();
    }

    @Override
    public void emitMysql(Tuple track) {

    }
    @Override
    public void overBatch(JdbcTemplate mysqlTemplate) {

    }


}
