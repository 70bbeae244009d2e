/*
 * Loads active-safety risk data once through DataMaintenanceService and keeps it in static maps
 * and lists, which static getters then serve to the rest of the program. The Lombok all-args
 * constructor takes only the service, because static fields are skipped. init must be called on
 * that instance before the getters return loaded data; until then they return empty-map defaults
 * or null. Each loader runs inside a labelled Function via executeInit. All cached state is
 * static, so every instance and thread shares it, and a second init adds to the existing maps
 * rather than clearing them.
 */
package com.zw.streaming.utils.adas;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zw.streaming.common.Function;
import com.zw.streaming.entity.DictionaryBean;
import com.zw.streaming.entity.adas.AdasAlarmParamSetting;
import com.zw.streaming.entity.adas.AdasCalculateFactorBean;
import com.zw.streaming.entity.adas.AdasCommonParamSettingOfBeijing;
import com.zw.streaming.entity.adas.PlatformParam;
import com.zw.streaming.entity.adas.RiskAlarm;
import com.zw.streaming.entity.adas.StaticRiskEvent;
import com.zw.streaming.service.DataMaintenanceService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * @功能概要: 读取adas相关数据保存内存中后续可以直接使用
 */
@Data
@EqualsAndHashCode
@AllArgsConstructor
public class AdasDataCacheUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(AdasDataCacheUtil.class);
    //adas 标的风险等级计算的参数
    private static Map<String,AdasCalculateFactorBean> riskLevelBeanHashMap = Maps.newHashMap();
    //adas 标定风险等级
    private static Map<String,Map<String,Map<Integer,String>>> riskEventMap = Maps.newHashMap();
    //默认报警参数设置
    private static List<AdasAlarmParamSetting> defaultAdasAlarmParamSetting;
    //默认零散参数设置
    private static List<AdasAlarmParamSetting> defaultAdasCommonParamSetting;
    //默认北京零散参数设置
    private static List<AdasCommonParamSettingOfBeijing> defaultAdasCommonParamSettingOfBeijing;
    //默认天气因子
    private static Map<String, Float> weatherFactorsMap = Maps.newHashMap();
    //默认时间因子
    private static Map<String, Float> timeFactorsMap = Maps.newHashMap();
    //平台参数设置
    private static Map<String, Map<String, PlatformParam>> adasPlatformSetting = Maps.newHashMap();
    //主动安全事件和809的映射
    private static Map<String, StaticRiskEvent> staticRiskEventMap = Maps.newHashMap();
    //数据库数据
    private  DataMaintenanceService dataMaintenanceService;


    /**
     * 初始化方法内部执行相关数据缓存
     */
    public void  init() {
        //初始化风险计算参数
        new Function("初始化zw_m_risk_event表"){
            @Override
            public void execute() {
                // Fills both riskLevelBeanHashMap (keyed by event type) and the nested
                // protocol/alarm-position map read by getRiskEvenArray.
                initAllAdasCalculateFactor();
            }
        }.executeInit();
        //初始化川冀标的默认风险参数设置
        new Function("初始化川冀标的默认风险参数定义设置"){
            @Override
            public void execute() {
                initAdasDefaultRiskSetting();
            }
        }.executeInit();

        //初始化主动安全和809对应的关系
        new Function("初始化主动安全和809对应的关系"){
            @Override
            public void execute() {
                initAdasRiskEventMap();
            }
        }.executeInit();

        //初始化主动安全风险计算的天气和昼夜因素
        new Function("初始化主动安全风险计算的天气和昼夜因素"){
            @Override
            public void execute() {
                initAdasCalculateDictionaryData();
            }
        }.executeInit();

        //初始化平台参数设置
        new Function("初始化主动安全平台参数设置"){
            @Override
            public void execute() {
                initAdasPlatformSetting();
            }
        }.executeInit();
    }

    // 初始化平台参数设置
    private void initAdasPlatformSetting() {
        // Replaces the whole map reference. Unlike setAdasPlatformSettingMap, this does not
        // substitute an empty map when the service returns null.
        adasPlatformSetting = dataMaintenanceService.getAdasPlatformSetting();
    }

    //初始化主动安全风险计算的天气和昼夜因素
    private void initAdasCalculateDictionaryData() {
        List<DictionaryBean> timeFactors = dataMaintenanceService.getDictionaryByType("adas_calculate_time_factor");
        List<DictionaryBean> weatherFactors = dataMaintenanceService.getDictionaryByType("adas_calculate_weather_factor");
        // Each time-factor code is a range such as "06:00~18:00". Only the hour digits are used
        // and both ends are inclusive, so that range sets hours 6 through 18. A code without "~"
        // or ":" throws ArrayIndexOutOfBoundsException.
        if(timeFactors != null && timeFactors.size() > 0 ) {
            for(DictionaryBean timeFactor : timeFactors) {
                String code = timeFactor.getCode();//时间段
                String value = timeFactor.getValue();//因子
                String[] split = code.split("~");
                String startTime = split[0];
                String endTime   = split[1];
                String[] startTimeArr = startTime.split(":");
                String[] endTimeArr = endTime.split(":");
                int startHour = Integer.parseInt(startTimeArr[0]);
                int endHour = Integer.parseInt(endTimeArr[0]);
                if(endHour >= startHour) {
                    for(int i = startHour ; i <= endHour ; i++) {
                        // Keys are unpadded hour strings such as "6", not "06". A later range
                        // overwrites hours it shares with an earlier one, such as the boundary
                        // hour between two adjacent ranges.
                        timeFactorsMap.put(i+"",Float.parseFloat(value));
                    }
                } else {
                    // A range that crosses midnight is unrolled past 24 and wrapped. For
                    // "22:00~05:00", endHour becomes 29, i runs from 22 to 29, and the keys set
                    // are 22, 23 and 0 to 5.
                    endHour = endHour +24;
                    for(int i = startHour ; i <= endHour ; i++) {
                        int index = i;
                        if(index>=24) {
                            index  = index - 24;
                        }
                        timeFactorsMap.put(index + "",Float.parseFloat(value));
                    }
                }
            }
        }
        if(weatherFactors != null && weatherFactors.size() > 0) {
            for (DictionaryBean weatherFactor : weatherFactors) {
                // Weather factors are keyed by the dictionary code as is, and a duplicate code
                // keeps the last value.
                weatherFactorsMap.put(weatherFactor.getCode(),Float.parseFloat(weatherFactor.getValue()));
            }
        }
    }
    public static float getTimeFactor(String time) {
        return getFactor(time, timeFactorsMap);
    }

    public static float getWeatherFactor(String weather) {
        return getFactor(weather, weatherFactorsMap);
    }

    /**
     * The result falls back to 1 when the map is empty (not yet loaded), the key is null or the
     * key is absent, so an unknown factor leaves a product unchanged. Keys must match exactly:
     * getTimeFactor("6") finds hour 6, but "06" gets 1.
     */
    private static float getFactor(String key, Map<String, Float> map) {
        Float factor = 1f;
        if (map.size() < 1 || key == null) {
            return factor;
        }
        factor = map.get(key);
        if(factor != null) {
            return factor;
        }
        return 1.0f;
    }

    //初始化主动安全和809对应的关系
    private void initAdasRiskEventMap() {
        List<StaticRiskEvent> adasRiskEventMap = dataMaintenanceService.getAdasRiskEventList();
        if(CollectionUtils.isNotEmpty(adasRiskEventMap)){
            for (StaticRiskEvent staticRiskEvent : adasRiskEventMap){
                // Normalises every event name to end in "报警" unless it already contains it
                // somewhere.
                if(!staticRiskEvent.getRiskEvent().contains("报警")){
                    staticRiskEvent.setRiskEvent(staticRiskEvent.getRiskEvent() + "报警");
                }
                // 同一事件ID只保留一条映射：已有事件含“左”时取809位较小的，否则取较大的
                String eventId = staticRiskEvent.getEventId();
                if(staticRiskEventMap.containsKey(eventId)){
                    StaticRiskEvent beforeStaticRiskEvent  = staticRiskEventMap.get(eventId);
                    // The T809Pos values are read as hex after a leading 0x or 0X is stripped; a
                    // non-hex value throws NumberFormatException. For example, if the stored event
                    // contains "左" with pos "0x05" and the new one has "0x03", then 3 < 5 and the
                    // new one replaces it. Only the stored event's name is checked for "左".
                    int no1 = Integer
                            .parseInt(staticRiskEvent.getT809Pos().replaceAll("^0[x|X]", ""), 16);
                    int no2 = Integer
                            .parseInt(beforeStaticRiskEvent.getT809Pos().replaceAll("^0[x|X]", ""), 16);
                    if (beforeStaticRiskEvent.getRiskEvent().contains("左")) {
                        if (no1 < no2) {
                            staticRiskEventMap.put(eventId, staticRiskEvent);
                        }
                    } else {
                        if (no1 > no2) {
                            staticRiskEventMap.put(eventId, staticRiskEvent);
                        }
                    }
                }else{
                    staticRiskEventMap.put(eventId, staticRiskEvent);
                }


            }
        }
    }

    //初始化标的默认风险参数设置
    private void initAdasDefaultRiskSetting() {
        //默认报警参数设置
        defaultAdasAlarmParamSetting = dataMaintenanceService.getDefaultAdasAlarmParamSetting();
        //默认零散参数设置
        defaultAdasCommonParamSetting = dataMaintenanceService.getDefaultAdasCommonParamSetting();
        // All three default lists are replaced as whole references; until this runs they are null
        // and the default getters return null.
        defaultAdasCommonParamSettingOfBeijing = dataMaintenanceService.getDefaultAdasCommonParamSettingOfBeijing();
    }
    //初始化风险计算参数及协议报警位映射
    private void initAllAdasCalculateFactor() {
        List<AdasCalculateFactorBean> factorBeans = getAllAdasCalculateFactor();
        // A repeated event type overwrites the earlier bean in riskLevelBeanHashMap. Beans without
        // an index position are still kept there for getAdasCalculateFactor but are left out of
        // the position map.
        for (AdasCalculateFactorBean adasRiskLevelBean : factorBeans) {
            riskLevelBeanHashMap.put(adasRiskLevelBean.getEventType(), adasRiskLevelBean);
            if (adasRiskLevelBean.getIndexPos() == null) {
                continue;
            }
            // Builds protocolType, then alarmPos, then indexPos mapping to functionId. A null
            // protocol type becomes the key "null". getRiskEvenArray looks up alarmPos through
            // Constants.decimalTransHex, so the stored alarmPos strings must be in the form that
            // method produces.
            final Map<String, Map<Integer, String>> protocolMap = riskEventMap.computeIfAbsent(adasRiskLevelBean.getProtocolType()+"", k -> new HashMap<>(100));
            final Map<Integer, String> alarmPosMap = protocolMap.computeIfAbsent(adasRiskLevelBean.getAlarmPos(), k -> new HashMap<>(256));
            alarmPosMap.put(adasRiskLevelBean.getIndexPos(), adasRiskLevelBean.getFunctionId());
        }
    }

    //获取所有风险等级的基本参数
    private List<AdasCalculateFactorBean> getAllAdasCalculateFactor(){
        return  dataMaintenanceService.getAllAdasCalculateFactor();
    }

    /**
     * 根据eventType(国标扩展的事件)映射标的风险等级参数
     * 如果不存在使用默认的
     * @param eventType
     * @return
     */
    public static AdasCalculateFactorBean getAdasCalculateFactor(String eventType){
        // On a miss, a new empty bean is returned with its fields at their defaults. It is not
        // cached, so each miss logs again and allocates again.
        final AdasCalculateFactorBean adasCalculateFactorBean = riskLevelBeanHashMap.get(eventType);
        if(adasCalculateFactorBean == null){
            LOGGER.info("数据库eventType为：{}初始化数据为空,使用默认参数" ,eventType);
            return  new AdasCalculateFactorBean();
        }
        return  adasCalculateFactorBean;
    }

    /**
     * 获取默认的报警参数设置
     * @param vehicleId
     * @param protocolType
     * @return
     */
    public static List<AdasAlarmParamSetting> defaultAdasAlarmParamSetting(String vehicleId,String protocolType){
        // The result is null before the defaults are loaded and an empty list when nothing
        // matches. Matching is a string prefix test on riskFunctionId, so protocolType "21"
        // matches an id such as 210101. Spring's copyProperties copies fields shallowly, so nested
        // objects are still shared with the cache.
        if(defaultAdasAlarmParamSetting != null){
            List<AdasAlarmParamSetting> list = Lists.newLinkedList();
            for(AdasAlarmParamSetting adasAlarmParamSetting : defaultAdasAlarmParamSetting){
                //根据报警功能的ID来进行区别
                if((adasAlarmParamSetting.getRiskFunctionId()+"").startsWith(protocolType)){
                    // Each caller gets its own copies, so the cached defaults keep no vehicle id.
                    AdasAlarmParamSetting setting = new AdasAlarmParamSetting();
                    BeanUtils.copyProperties(adasAlarmParamSetting, setting);
                    setting.setVehicleId(vehicleId);
                    list.add(setting);
                }
            }
            return  list;
        }
        return  null;
    }

    /**
     * 获取北京默认的零散参数设置
     * @param vehicleId
     * @param protocolType
     * @return
     */
    public static List<AdasCommonParamSettingOfBeijing> defaultAdasCommonParamSettingOfBeijing(String vehicleId,String protocolType){
        // Works like defaultAdasAlarmParamSetting, but over the Beijing default list: null if not
        // loaded, a prefix match on riskFunctionId, and shallow copies stamped with vehicleId.
        if(defaultAdasCommonParamSettingOfBeijing != null){
            List<AdasCommonParamSettingOfBeijing> list = Lists.newLinkedList();
            for(AdasCommonParamSettingOfBeijing adasAlarmParamSetting : defaultAdasCommonParamSettingOfBeijing){
                //根据报警功能的ID来进行区别
                if((adasAlarmParamSetting.getRiskFunctionId()+"").startsWith(protocolType)){
                    AdasCommonParamSettingOfBeijing setting = new AdasCommonParamSettingOfBeijing();
                    BeanUtils.copyProperties(adasAlarmParamSetting, setting);
                    setting.setVehicleId(vehicleId);
                    list.add(setting);
                }
            }
            return  list;
        }
        return  null;
    }

    /**
     * 根据风险（主动安全）数据拿到标的映射
     * @return
     */
    public static StaticRiskEvent getT809MappingPos(RiskAlarm riskAlarm) {
        String protocolType = riskAlarm.getProtocolType();
        // Protocol "21" is looked up by eventId and every other protocol by originalEventId, both
        // against the eventId keys built in initAdasRiskEventMap. The result is null when no
        // mapping exists.
        if("21".equals(protocolType)) {
            return  staticRiskEventMap.get(riskAlarm.getEventId());
        } else {
            return  staticRiskEventMap.get(riskAlarm.getOriginalEventId());
        }
    }

    public static List<AdasAlarmParamSetting> getDefaultAdasCommonParamSetting(String vehicleId,String protocolType) {
        if(defaultAdasCommonParamSetting != null){
            List<AdasAlarmParamSetting> list = Lists.newLinkedList();
            for(AdasAlarmParamSetting adasAlarmParamSetting : defaultAdasCommonParamSetting){
                // Unlike the two other default getters, this one filters by exact protocolType
                // equality rather than a riskFunctionId prefix.
                if((adasAlarmParamSetting.getProtocolType() + "").equals(protocolType)){
                    AdasAlarmParamSetting setting = new AdasAlarmParamSetting();
                    BeanUtils.copyProperties(adasAlarmParamSetting, setting);
                    setting.setVehicleId(vehicleId);
                    list.add(setting);
                }
            }
            return  list;
        }
        return  null;
    }

    /**
     * 获取平台参数设置
     */
    public static Map<String, PlatformParam> getAdasPlatformSetting(String key) {
        // Returns null for an unknown key, or for any key before the platform settings are loaded.
        return adasPlatformSetting.get(key);
    }

    /**
     * 获取平台参数设置所有
     */
    public static Map<String, Map<String, PlatformParam>> getAdasPlatformSettings() {
            // Returns the live cached map, not a copy, so changes made by a caller are seen by
            // every other reader.
            return adasPlatformSetting;
    }

    /**
     * 设置平台参数设置所有
     */
    public static void setAdasPlatformSettingMap( Map<String, Map<String, PlatformParam>> map) {
        // A null argument becomes an empty map, so the getters can still call get on it.
        if(map == null){
            adasPlatformSetting = Maps.newHashMap();
            return;
        }
        adasPlatformSetting = map;
    }

    /**
     * 根据协议号和报警位置获得风险事件位置和编号
     *
     * @param protocolType
     * @param alarmPos
     * @return
     */
    public static Map<Integer, String> getRiskEvenArray(String protocolType, Integer alarmPos) {
        // Returns null when the protocol has no entries, and also when it has no entry for this
        // alarm position.
        final Map<String, Map<Integer, String>> protocolMap = riskEventMap.get(protocolType);
        if (protocolMap == null) {
            return null;
        }
        return protocolMap.get(Constants.decimalTransHex(alarmPos));
    }

}
