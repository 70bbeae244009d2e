/*
 * Keeps a process-wide map from vehicle id to driver details, filled once when the class is
 * initialised from the Redis hash ZW_IC_DRIVER_LIST and then changed only through the static add
 * and delete methods.
 */
package com.zw.streaming.zmq.adas;

import com.google.common.collect.Maps;
import com.zw.streaming.redis.RedisHelper;
import com.zw.streaming.redis.RedisKeyEnum;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Data;

@Deprecated
@Data
public class StaticInfo {
    /**
     * 用户缓存。key 车辆id  value 用户信息
     */
    private static Map<String, Map<String, String>> icDriverMap = new ConcurrentHashMap<>();

    static {
        //获取缓存中的信息
        Map<String, String> map = RedisHelper.hgetAll(RedisKeyEnum.ZW_IC_DRIVER_LIST.of());
        if (map != null && map.size() > 0) {
            Set<Map.Entry<String, String>> entries = map.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                if (entry.getValue() != null) {
                    // A value "A#@!@#B" becomes certificationID A and driverName B, with vid set
                    // to the hash key; values that do not split into exactly two parts are
                    // skipped.
                    String[] value = entry.getValue().split("#@!@#");
                    if (value.length == 2) {
                        Map<String, String> driverMap = Maps.newHashMap();
                        driverMap.put("certificationID", value[0]);
                        driverMap.put("driverName", value[1]);
                        driverMap.put("vid", entry.getKey());
                        icDriverMap.put(entry.getKey(), driverMap);
                    }
                }
            }
        }

    }

    /**
     * 根据车辆id获取用户信息
     *
     * @return 用户信息
     */
    public static Map<String, String> getByKey(String key) {
        // Returns null for an unknown id; a null id throws NullPointerException because the map is
        // a ConcurrentHashMap.
        return icDriverMap.get(key);
    }

    public static void delByKey(String key) {
        icDriverMap.keySet().removeIf(s -> s.equals(key));
    }

    public static void add(String key, Map<String, String> map) {
        icDriverMap.put(key, map);
    }

}
