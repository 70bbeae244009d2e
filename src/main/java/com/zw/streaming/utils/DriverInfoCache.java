/*
 * Keeps an in-memory map from vehicle ID to driver qualification info, mirrored in a Redis hash
 * whose key comes from `RedisKeyEnum.ZW_IC_DRIVER_LIST`. The map is filled once from that hash
 * when the class is first loaded. After that, reads use only memory, while add and delete change
 * the map and then write the same change to Redis.
 */
package com.zw.streaming.utils;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zw.streaming.entity.store.T808DriverInfo;
import com.zw.streaming.redis.RedisHelper;
import com.zw.streaming.redis.RedisKeyEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>静态变量缓存驾驶员信息</p>
 *
 */
public class DriverInfoCache {

    private static final Logger logger = LoggerFactory.getLogger(DriverInfoCache.class);

    //车辆ID -- > 809上传的从业资格证
    private static final Map<String, T808DriverInfo> driverInfoMap = Maps.newHashMap();

    static {
        // 初始化这个静态变量，只需执行一次，第一次引用该类时会执行此代码。
        initIcCardDriverInfo();
    }

    /**
     * Parses each hash field value from JSON with fastjson; a null value is skipped, and any
     * exception is logged and stops loading, so the map may be partly filled.
     */
    private static void initIcCardDriverInfo(){
        try {
            Map<String, String> map = RedisHelper.hgetAll(RedisKeyEnum.ZW_IC_DRIVER_LIST.of());
            if(org.apache.commons.collections.MapUtils.isNotEmpty(map)){
                Set<Map.Entry<String, String>> entries = map.entrySet();
                for(Map.Entry<String ,String> entry:entries){
                    String value = entry.getValue();
                    if(value!=null){
                        driverInfoMap.put(entry.getKey(), JSON.parseObject(value, T808DriverInfo.class));
                    }
                }
            }
        }catch (Exception e){
            logger.error("初始化驾驶员信息异常！",e);
        }
    }

    public static T808DriverInfo getT808DriverInfo(String vehicleId){
        // Returns null when the vehicle has no cached entry.
        return driverInfoMap.get(vehicleId);
    }

    public static void addT808DriverInfo(String vehicleId,T808DriverInfo t808DriverInfo){
        // The local map is updated before Redis, so if the Redis write fails the in-memory entry
        // still stands.
        driverInfoMap.put(vehicleId,t808DriverInfo);
        // Carries the single field-to-JSON pair to write into the hash.
        Map<String,String> map = new HashMap<>(2);
        map.put(vehicleId,JSON.toJSONString(t808DriverInfo));
        RedisHelper.addToHash(RedisKeyEnum.ZW_IC_DRIVER_LIST.of(),map);
    }

    public static void deleteT808DriverInfo(String vehicleId){
        driverInfoMap.remove(vehicleId);
        // Removes the hash field for this vehicle only.
        RedisHelper.hdel(RedisKeyEnum.ZW_IC_DRIVER_LIST.of(),Lists.newArrayList(vehicleId));
    }

}
