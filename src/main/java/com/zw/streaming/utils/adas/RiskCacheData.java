/*
 * Holds process-wide risk state in static fields, seeded from Redis when the class loads and kept
 * in step with Redis afterwards. The risk counter and last date change in memory at once, and
 * their Redis writes are handed to RedisTaskQueue instead of being written here. Settings and
 * campaign records are updated by key prefix through set and cleared through del. Card-driver
 * records sit in a Caffeine cache whose removals also delete the matching Redis hash field.
 */
package com.zw.streaming.utils.adas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.RemovalCause;
import com.google.common.collect.Lists;
import com.zw.streaming.entity.adas.RedisTask;
import com.zw.streaming.entity.adas.RiskCampaign;
import com.zw.streaming.entity.adas.RiskEventVehicleConfigForm;
import com.zw.streaming.entity.store.T808DriverInfo;
import com.zw.streaming.redis.RedisHelper;
import com.zw.streaming.redis.RedisKeyEnum;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RiskCacheData {

  private static final Logger logger = LoggerFactory.getLogger(RiskCacheData.class);

  /**
   * Maps a setting key to its hash of field/value pairs; filled at load by initCachedRiskSettings
   * and later by set.
   */
  private static final Map<String, Map<String, String>> RISK_SETTING = new ConcurrentHashMap<>();

  /**
   * Starts empty at load and is filled only through addRiskMap and the "ADAS_RISK_" branch of set.
   */
  private static final Map<String, RiskCampaign> RISK_MAP = new ConcurrentHashMap<>();

  /**
   * Public and written without locking; only setRiskNum also persists the new value.
   */
  public static int riskNum;
  private static LocalDate lastDate;
  public static String lastDateString;
  private static final List<RiskEventVehicleConfigForm> DEFAULT_RISK_EVENT_SETTING_LIST = Lists.newLinkedList();

  private static Cache<String, T808DriverInfo> icCardDriverInfoMap;

  static {
    // Runs once on class load; the first three steps have no catch, so an exception in any of them
    // fails class initialization.
    initCachedRiskNumber();
    initCachedRiskDate();
    initCachedRiskSettings();
    initCachedRiskEventSettingList();
    initIcCardDriverInfo();
  }

  private static void initCachedRiskNumber() {
    String riskNumber = RedisHelper.getString(RedisKeyEnum.RISK_NUM_KEY.of());
    // A missing key starts the counter at 1; a non-numeric value makes parseInt throw out of the
    // static block.
    if (riskNumber == null) {
      riskNum = 1;
    } else {
      riskNum = Integer.parseInt(riskNumber);
    }
  }


  /**
   * 删除司机插卡档案redis里面的对应key
   * @param vehicleId   车辆ID
   */
  public static void removeRedisOfDriver(String vehicleId) {
    // Deletes only this vehicle's field from the shared hash, leaving other drivers' records in
    // place.
    RedisHelper.hdel(RedisKeyEnum.ZW_IC_DRIVER_LIST.of(),Lists.newArrayList(vehicleId));
  }

  /**
   * 初始化黑标默认风险定义参数设置
   */
  private static void initCachedRiskEventSettingList() {
    try {
      String riskEventSettingList = RedisHelper.getString(RedisKeyEnum.DEFAULT_RISK_EVENT_SETTING_STR.of());
      // A blank or missing value leaves the default list empty.
      if (StringUtils.isBlank(riskEventSettingList)) {
        return;
      }
      List<RiskEventVehicleConfigForm> list = JSON.parseArray(riskEventSettingList,RiskEventVehicleConfigForm.class);
      if (list != null && list.size() > 0) {
        // Entries are added only after the whole string parses, so a parse failure caught below
        // leaves the list untouched.
        DEFAULT_RISK_EVENT_SETTING_LIST.addAll(list);
      }

    } catch (Exception e) {
      logger.error("初始化黑标默认风险定义参数设置失败", e);
    }
  }


  private static void initIcCardDriverInfo(){
    // Entries expire 24 hours after their last write, and the cache holds at most 50,000 of them;
    // expiry, size eviction and invalidate all reach the listener, which then deletes the Redis
    // field.
    try {
      // 替换缓存值时不删除redis中刚写入的档案
      icCardDriverInfoMap = Caffeine.newBuilder().expireAfterWrite(24, TimeUnit.HOURS).maximumSize(50000).removalListener((key,value,cause) -> {
                // A put over an existing key reports REPLACED. Skipping it keeps the record that
                // addT808DriverInfo has just written.
                // A key that holds a value again at this point was re-added, so its record stays.
                if (cause != RemovalCause.REPLACED && icCardDriverInfoMap.getIfPresent((String)key) == null) {
                  removeRedisOfDriver((String)key);
                }
              })
              .build();
      Map<String, String> map = RedisHelper.hgetAll(RedisKeyEnum.ZW_IC_DRIVER_LIST.of());
      // A null or empty hash leaves the cache empty, and fields with null values are skipped
      // rather than cached.
      if (null != map && map.size() > 0){
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for(Map.Entry<String, String> entry:entries){
          String value = entry.getValue();
          if (value != null){
          icCardDriverInfoMap.put(entry.getKey(),JSON.parseObject(value,T808DriverInfo.class));
          }
        }
      }
    } catch (Exception e) {
      logger.error("初始化插卡司机错误",e);
    }
  }

  private static void initCachedRiskDate() {
    String riskDate = RedisHelper.getString(RedisKeyEnum.RISK_DATE_KEY.of());
    // With no stored date, the day starts as today.
    if (riskDate == null) {
      lastDate = LocalDate.now();
    } else {
      lastDate = DateUtils.parseDate(riskDate);
    }
    // lastDateString is recomputed whenever lastDate is set, here and in setLastDate.
    lastDateString = DateUtils.formatDate(lastDate);
  }

  private static void initCachedRiskSettings() {
    // A null or empty scan result leaves RISK_SETTING empty.
    List<String> keyList = RedisHelper.scanKeys(RedisKeyEnum.RISK_SETTING_PREFIX.of("*"));
    if (CollectionUtils.isEmpty(keyList)) {
      return;
    }

    for (String key : keyList) {
      // These two names are skipped even when the scan returns them.
      if (key.equals("ADAS_RISK_NUM") || key.equals("ADAS_RISK_LAST_DATE_STR")) {
        continue;
      }

      // The scanned key is wrapped again with REDIS_KEY for the hash read, while RISK_SETTING is
      // keyed by the raw scanned name.
      Map<String, String> setting = RedisHelper.hgetAll(RedisKeyEnum.REDIS_KEY.of(key));
      RISK_SETTING.put(key, setting);
    }
  }

  public static int getRiskNum() {
    return riskNum;
  }

  public static void setRiskNum(int num) {
    riskNum = num;
    // Memory changes at once but the Redis write is only queued, so Redis can briefly hold the
    // previous number.
    RedisTaskQueue.addRedisTask(new RedisTask(RedisKeyEnum.RISK_NUM_KEY.of(), Integer.toString(num)));
  }

  public static LocalDate getLastDate() {
    return lastDate;
  }

  /**
   * Both date fields are updated before the Redis write is queued, so getters see the new day at
   * once; the queued expiry is 86,400 seconds.
   */
  public static void setLastDate(LocalDate date) {
    lastDate = date;
    lastDateString = DateUtils.formatDate(lastDate);
    //过期时间：1天
    RedisTaskQueue.addRedisTask(new RedisTask(RedisKeyEnum.RISK_DATE_KEY.of(), lastDateString, 60 * 60 * 24));
  }

  public static String getLastDateString() {
    return lastDateString;
  }

  public static Map<String, String> getSetting(String key) {
    return RISK_SETTING.get(key);
  }

  public static RiskCampaign getRiskData(String key){
    return RISK_MAP.get(key);
  }

  public static T808DriverInfo getT808DriverInfo(String vehicleId){
    // Returns null for a vehicle that was never added, has expired after 24 hours or has been
    // evicted.
    return icCardDriverInfoMap.getIfPresent(vehicleId);
  }

  public static void addT808DriverInfo(String vehicleId,T808DriverInfo t808DriverInfo){
    // The cache is written first and the Redis hash right after; replacing an existing entry
    // reports REPLACED, so the listener keeps the field just written.
    icCardDriverInfoMap.put(vehicleId,t808DriverInfo);
    Map<String, String> map  = new HashMap<>(2);
    map.put(vehicleId,JSON.toJSONString(t808DriverInfo));
    RedisHelper.addToHash(RedisKeyEnum.ZW_IC_DRIVER_LIST.of(), map);
  }

  public static void deleteT808DriverInfo(String vehicleId){
    // The listener also deletes the field, but it may run later on Caffeine's executor, so the
    // direct call removes it now.
    icCardDriverInfoMap.invalidate(vehicleId);
    removeRedisOfDriver(vehicleId);
  }

  public static void addRiskMap(String key, RiskCampaign risk){
    RISK_MAP.put(key,risk);
  }

  public static List<RiskEventVehicleConfigForm> getDefaultRiskEvenSettingList() {
    // Returns the shared list itself, so a change by one caller is seen by every later reader.
    return DEFAULT_RISK_EVENT_SETTING_LIST;
  }

  /**
   * 按key前缀更新风险设置或风险数据缓存
   */
  public static void set(String key, String value) {
    // Example: "RISK_A" is stored as a string map, "ADAS_RISK_7" does not start with "RISK_" and
    // so becomes a RiskCampaign, and any other key is ignored.
    if (key.startsWith("RISK_")) {
      RISK_SETTING.put(key, JSON.parseObject(value, new TypeReference<Map<String, String>>() {
      }));
    } else if (key.startsWith("ADAS_RISK_")) {
      RISK_MAP.put(key,JSON.parseObject(value, RiskCampaign.class));
    }
  }

  /**
   * 按key前缀更新风险设置缓存
   */
  public static void set(String key, Map<String, String> value) {
    // Keys without the "RISK_" prefix are ignored, so this overload never fills RISK_MAP.
    if (key.startsWith("RISK_")) {
      RISK_SETTING.put(key, value);
    }
  }

  public static void del(String key) {
    // The key is removed from both maps, whichever prefix put it there.
    RISK_SETTING.remove(key);
    RISK_MAP.remove(key);
  }

}
