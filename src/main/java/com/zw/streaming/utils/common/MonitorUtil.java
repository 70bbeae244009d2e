/*
 * Reads monitored-object records cached in Redis as JSON and converts them with fastjson, plus
 * helpers for plate color labels, id de-duplication and null-tolerant string conversion. Every
 * Redis call passes 10 as RedisUtil's index argument. Single-object lookups build a key from the
 * id and a kind word with RedisUtil.buildKey. getBindVids and findByGroupList instead merge JSON
 * id arrays stored under keys ending in assignment_monitor_list.
 */
package com.zw.streaming.utils.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.entity.VehicleInfo;
import com.zw.streaming.utils.RedisUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.Response;

public class MonitorUtil {

    /**
     * The vehicle, people and thing lookups differ only in the kind word given to buildKey, and
     * each returns whatever fastjson parses from the cached string.
     */
    public static Map findVehicleInfo(String vehicleId) {
        String vehicleKey = RedisUtil.buildKey(vehicleId, "vehicle", "list");
        String vehicleInfo = RedisUtil.get(vehicleKey, 10);
        return JSONObject.parseObject(vehicleInfo, Map.class);
    }

    public static VehicleInfo getVehicleInfo(String vehicleId) {
        String vehicleKey = RedisUtil.buildKey(vehicleId, "vehicle", "list");
        String vehicleInfo = RedisUtil.get(vehicleKey, 10);
        return JSONObject.parseObject(vehicleInfo, VehicleInfo.class);
    }

    public static Map findPeopleInfo(String peopleId) {
        String peopleKey = RedisUtil.buildKey(peopleId, "people", "list");
        String peopleInfo = RedisUtil.get(peopleKey, 10);
        return JSONObject.parseObject(peopleInfo, Map.class);
    }

    public static Map findThingInfo(String thingId) {
        String thingKey = RedisUtil.buildKey(thingId, "thing", "list");
        String thingInfo = RedisUtil.get(thingKey, 10);
        return JSONObject.parseObject(thingInfo, Map.class);
    }

    /**
     * 根据 监控对象id和监控对象类型来监控获取对应缓存信息
     */
    public static Map findConfigInfoByType(String vehicleId, Integer monitorType) {
        // A null monitorType, or any value other than 0, 1 or 2, leaves the key empty and returns
        // this empty map without touching Redis; for example type 1 reads the people key, while
        // type 5 returns an empty map.
        Map configMap = new HashMap();
        if (monitorType != null) {
            String key = "";
            switch (monitorType) {
                case 0 : // 车
                    key = RedisUtil.buildKey(vehicleId, "vehicle", "list");
                    break;
                case 1 : // 人
                    key = RedisUtil.buildKey(vehicleId, "people", "list");
                    break;
                // Type 2 reads the same thing key as findThingInfo.
                case 2 :
                    key = RedisUtil.buildKey(vehicleId, "thing", "list");
                    break;
                default:
                    break;
            }
            if (!"".equals(key)) {
                String thingInfo = RedisUtil.get(key, 10);
                configMap = JSONObject.parseObject(thingInfo, Map.class);
            }
        }
        return configMap;
    }

    public static String getPlateColorStr(String plateColor) {
        String plateColorName = "";
        // A switch on a null String throws NullPointerException; any code other than 1, 2, 3, 4 or
        // 9 yields an empty string, while "2", for example, gives the yellow label.
        switch (plateColor) {
            case "1" :
                plateColorName = "蓝色";
                break;
            case "2" :
                plateColorName = "黄色";
                break;
            case "3" :
                plateColorName = "黑色";
                break;
            case "4" :
                plateColorName = "白色";
                break;
            case "9" :
                plateColorName = "其他";
                break;
            default:
        }
        return plateColorName;
    }

    /**
     * 去除重复的车辆id
     */
    public static List<String> distinctVehicleId(String vehicleList) {
        List<String> vehicleIds = new ArrayList<>();
        if (vehicleList != null) {
            // String.split drops trailing empty pieces but keeps inner ones, so "v1,,v1,v2,"
            // becomes v1, "", v1, v2, and the set then keeps three ids; the result order follows
            // the HashSet, not the input.
            String[] str = vehicleList.split(",");
            // 去除相同的车辆id
            HashSet<String> hashSet = new HashSet<>(Arrays.asList(str));
            vehicleIds.addAll(hashSet);
        }
        return vehicleIds;
    }

    public static Set<String> getBindVids() throws Exception {
        Set<String> vehicleIds = new HashSet<>();
        Set<String> assignKeys = RedisUtil.queryKeys("*assignment_monitor_list", 10);
        Jedis jedis = null;
        try {
            // The connection is taken before the empty-keys check, so even the early return goes
            // through the finally block that hands it back.
            jedis = RedisUtil.getJedis(10);
            if ((assignKeys == null || assignKeys.isEmpty())) {
                return vehicleIds;
            }
            Map<Integer, Response<String>> idMaps = new HashMap();
            // All GETs are queued on one pipeline and keyed by a running counter; a Response
            // cannot be read until pl.sync() below has run.
            Pipeline pl = jedis.pipelined();
            Iterator<String> it = assignKeys.iterator();
            int i = 0;
            while(it.hasNext()){
                String key = it.next();
                Response<String> idsStr = pl.get(key);
                idMaps.put(i, idsStr);
                i ++;
            }
            pl.sync();
            for (Map.Entry<Integer, Response<String>> entry : idMaps.entrySet()) {
                String jarray = entry.getValue().get();
                // Keys with a blank value are skipped, and the others must hold a JSON array of
                // strings; ids from all keys are merged, so an id bound under two keys appears
                // once.
                if (StringUtils.isNotBlank(jarray)) {
                    List<String> monitorIds = JSON.parseArray(jarray, String.class);
                    if(monitorIds != null && monitorIds.size() > 0){
                        vehicleIds.addAll(monitorIds);
                    }
                }
            }
        } finally {
            RedisUtil.returnResource(jedis);
        }
        return vehicleIds;
    }

    /**
     * 获取分组绑定的监控对象
     */
    public static Set<String> findByGroupList(List<String> list) throws Exception {
        Set<String> result = new HashSet<>();
        if (list == null || list.size() == 0) {
            return result;
        }
        String str;
        Jedis jedis = null;
        try {
            jedis = RedisUtil.getJedis(10);
            for (String s : list) {
                // Unlike getBindVids, this sends one GET per group id on the same connection,
                // reading the id plus the _assignment_monitor_list suffix.
                str = jedis.get(s + "_assignment_monitor_list");
                if (StringUtils.isNotBlank(str)) {
                    JSONArray arr = JSONArray.parseArray(str);
                    result.addAll(arr.toJavaList(String.class));
                }
            }
        } finally {
            RedisUtil.returnResource(jedis);
        }
        return result;
    }

    public static String objectToString(Object obj){
        return obj == null ? "" : obj.toString();
    }
}
