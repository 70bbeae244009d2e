package com.zw.streaming.service;

import com.zw.entity.t809.T809AlarmMapping;
import com.zw.entity.t809.T809Plat;
import com.zw.streaming.entity.AdminiStrationQuery;
import com.zw.streaming.entity.AlarmSetting;
import com.zw.streaming.entity.CircleForm;
import com.zw.streaming.entity.DictionaryBean;
import com.zw.streaming.entity.FunctionDetectionType;
import com.zw.streaming.entity.LineContent;
import com.zw.streaming.entity.LineQuery;
import com.zw.streaming.entity.MonitorBandLogicChannel;
import com.zw.streaming.entity.MonitorBandTyreNumber;
import com.zw.streaming.entity.PeopleInfo;
import com.zw.streaming.entity.Platform;
import com.zw.streaming.entity.PolygonContent;
import com.zw.streaming.entity.PolygonQuery;
import com.zw.streaming.entity.Positional;
import com.zw.streaming.entity.RectangleForm;
import com.zw.streaming.entity.ThingInfo;
import com.zw.streaming.entity.VehicleInfo;
import com.zw.streaming.entity.VehicleMileMonth;
import com.zw.streaming.entity.VehicleMileToday;
import com.zw.streaming.entity.VehicleOnlineMonth;
import com.zw.streaming.entity.VehicleOnlineToday;
import com.zw.streaming.entity.adas.AdasAlarmParamSetting;
import com.zw.streaming.entity.adas.AdasCalculateFactorBean;
import com.zw.streaming.entity.adas.AdasCommonParamSettingOfBeijing;
import com.zw.streaming.entity.adas.OverseeForm;
import com.zw.streaming.entity.adas.PlatformParam;
import com.zw.streaming.entity.adas.RiskEventVehicleConfigForm;
import com.zw.streaming.entity.adas.RiskEventVehicleForm;
import com.zw.streaming.entity.adas.StaticRiskEvent;
import com.zw.streaming.entity.dispatch.ScheduledInfo;
import com.zw.streaming.entity.dispatch.ScheduledItemInfo;
import com.zw.streaming.entity.dispatch.TaskDesignateInfo;
import com.zw.streaming.entity.dispatch.TaskItemInfo;
import com.zw.streaming.entity.fence.AdministrationEnetity;
import com.zw.streaming.entity.fence.VehicleConfigAdministrationEnetity;
import com.zw.streaming.entity.store.AlarmType;

import java.util.List;
import java.util.Map;

/**
 * Read-side and write-side access to reference data and daily statistics used by the streaming
 * jobs. Most methods return whole tables; callers load them into caches rather than querying per
 * record.
 */
public interface DataMaintenanceService {
/**
* 更新vid缓存
* @param vid
* @return
*/
List<VehicleInfo> updateVidCache(String[] vid);
/**
* 得到vid缓存，即所有车辆信息
* @return
*/
List<VehicleInfo> getVidCache();
/**
* 建立拓展库与系统库平台对应关系	platInfo
* @return
*/
List<Platform> platInfo();
/**
* 建立拓展库与系统库用户对应关系findUsers
* @return
*/
List<PeopleInfo> findUsers();
/**
* 建立拓展库与系统库物品对应关系 	findThingInfos
* @return
*/
List<ThingInfo> findThingInfos();
/**
* 	建立拓展库与系统库多边形区域对应关系	getPolygonInfos
* @return
*/
List<PolygonQuery> getPolygonInfos();
/**
*	建立拓展库与系统库圆形区域对应关系	circleInfos
* @return
*/
List<CircleForm> circleInfos();
/**
*	建立拓展库与系统库矩形区域对应关系	rectangInfos
* @return
*/
List<RectangleForm> rectangInfos();
/**
*	建立拓展库与系统库线路对应关系		getLineInfos
* @return
*/
List<LineQuery> getLineInfos();
/**
* 根据809配置信息记录查询809配置
* @param configId
* @return
*/
List<T809Plat> get809ConfigListByConfigId(String configId);
/**
 * 根据车辆获取车辆管理(电子围栏)
 * @param vid
 * @return
 */
List<AdminiStrationQuery> getAdministrationInfo(String[] vid);
/**
 * 获取车辆所有的车辆管理(电子围栏)
 * @param vehicleId
 * @return
 */
List<VehicleConfigAdministrationEnetity> getAllAdministrationConfigInfos(String vehicleId);
/**
 * 获取所有的车辆管理(电子围栏)
 * @param fanceId
 * @return
 */
List<AdministrationEnetity> getAllAdministrationInfos(String fanceId);
/**
* 获取车辆管理(电子围栏)
* @return
*/
List<AdminiStrationQuery> getAdministrationInfos();
/**
* 获取line类型行驶记录分析数据
* @return
*/
List<LineQuery> getTravelLineInfos();
/**
 * 获取所有报警参数设置信息
 * @return
 */
List<AlarmSetting> findAlarmParamSettings(); 
/**
 * 获取所有报警类型
 * @return
 */
List<AlarmType> findAllAlarmType(); 
/**
 * 获取分段线路信息
 * @return
 */
List<LineQuery> getSegmentLineInfos();

/**
 * 获取功能类型
 * @return
 */
List<FunctionDetectionType> getFunctionDetectionTypes();
/**
 * 获取某车在时间段开始结束时间内的车辆位置信息
 * @param bs
 * @param starTime
 * @param endTime
 * @return List<Positional>
 */
List<Positional> findByTime(byte[] bs, long starTime, long endTime);
/**
 * 在线车辆（本日、昨日）
 * @param vehicleOnlineToday
 */
void setGroupVehicleOnlineToday(VehicleOnlineToday vehicleOnlineToday);
/**
 * 在线车辆（本日、昨日）
 * @param vehicleOnlineTodayList
 * @param today
 */
void setGroupVehicleOnlineTodayBatch(List<VehicleOnlineToday> vehicleOnlineTodayList, Integer today);
/**
 * 在线车辆（本日、昨日）
 * @param vehicleOnlineToday
 */
void setVehicleOnlineToday(VehicleOnlineToday vehicleOnlineToday);
/**
 * 在线车辆（本日、昨日）
 * @param vehicleOnlineTodayList
 * @param today
 */
void setVehicleOnlineTodayBatch(List<VehicleOnlineToday> vehicleOnlineTodayList, Integer today);
/**
 * 车辆行驶里程
 * @param vehicleMileToday
 */
void setVehicleMileToday(VehicleMileToday vehicleMileToday);
/**
 * 车辆行驶里程
 * @param vehicleMileTodayList
 * @param today
 */
void setVehicleMileTodayBatch(List<VehicleMileToday> vehicleMileTodayList, Integer today);
/**
 * 一个月内的车辆在线信息
 * @param monthDate
 * @param day
 * @return
 */
List<VehicleOnlineMonth> getVehicleOnlineByMonth(Long monthDate, Integer day);
/**
 * 一个月内的车辆里程信息
 * @param monthDate
 * @param day
 * @return
 */
List<VehicleMileMonth> getVehicleMileByMonth(Long monthDate, Integer day);
/**
 * 获取所有监控设置信息
 * @return
 */
List<OverseeForm> getOverseeList();
/**
 * 获取adas默认报警参数设置信息
 * @return
 */
List<AdasAlarmParamSetting> getDefaultAdasAlarmParamSetting();

/**
 * 获取adas默认通用参数设置信息
 * @return
 */
List<AdasAlarmParamSetting> getDefaultAdasCommonParamSetting();

/**
 * 获取adas默认北京定制通用参数设置信息
 * @return
 */
List<AdasCommonParamSettingOfBeijing> getDefaultAdasCommonParamSettingOfBeijing();

/**
 * 获取adas所有风险事件
 * @return
 */
List<StaticRiskEvent> getAdasRiskEventList();
/**
 * 获取adas所有计算因子配置信息
 * @return
 */
List<AdasCalculateFactorBean> getAllAdasCalculateFactor();
/**
 * 高级驾驶辅助报警阈值
 * @param list
 */
void addDefaultRiskParameterSetting(List<AdasAlarmParamSetting> list);
/**
 * 高级驾驶辅助北京报警阈值
 * @param list
 */
void addDefaultRiskParameterSettingOfBeijing(
		List<AdasCommonParamSettingOfBeijing> list);
/**
 * 高级驾驶辅助报警阈值
 * @param list
 */
void addCommonDefaultRiskParameterSetting(List<AdasAlarmParamSetting> list);
/**
 * 删除通用高级驾驶辅助报警默认阈值
 * @param vehicleId
 */
void deleteCommonDefaultRiskParameterSetting(String vehicleId);
/**
 * 删除北京定制通用高级驾驶辅助报警默认阈值
 * @param vehicleId
 */
void deleteCommonDefaultRiskParameterSettingOfBeijing(String vehicleId);
/**
 * 删除高级驾驶辅助报警默认阈值
 * @param vehicleId
 */
void deleteDefaultRiskParameterSetting(String vehicleId);
/**
 * 删除车辆风险事件异常配置
 * @param vehicleId
 */
void deleteRiskVehicleConfig(String vehicleId);
/**
 * 删除风险事件异常车辆
 * @param vehicleId
 */
void deleteRiskVehicleByBatch(String vehicleId);

/**
 * 根据字典类型获取字典
 * @param type
 */
List<DictionaryBean> getDictionaryByType(String type);
/**
 * 获取私有协议与标准协议报警映射关系列表
 * @param plateId
 * @return
 */
List<T809AlarmMapping> get809AlarmMappings(String plateId);
/**
 * 保存车辆风险事件异常配置	
 * @param configForm
 */
void addRiskVehicleConfig(List<RiskEventVehicleConfigForm> configForm);
/**
 * 批量保存风险事件异常车辆
 * @param list
 */
void addRiskVehicleByBatch(List<RiskEventVehicleForm> list);
/**
 * 获取所有的盲区监控逻辑通道号
 */
List<MonitorBandLogicChannel> getMonitorBandLogicChannel();  
/**
 *获取所有盲区监控轮胎数 
 */
List<MonitorBandTyreNumber> getMonitorBandTyreNumber();
/**
 * 获取高级驾驶辅助平台配置信息
 * 格式为 platformId1 : {vehicleId1: platformParam, vehicleId2: platformParam}, platformId2 : {vehicleId3 : platformParam}
 * @return
 */
Map<String, Map<String, PlatformParam>> getAdasPlatformSetting();
/**
 * 查询未完成的预约服务基本信息
 * @return
 */
List<ScheduledInfo> getAllNotFinishedScheduledInfo();

/**
 * 根据预约服务ID查询预约服务子项基本信息
 * @param scheduledIdList
 * @return
 */
List<ScheduledItemInfo> getScheduledItemInfoByScheduledId(List<String> scheduledIdList );

/**
 * 查询未完成的调度任务基本信息
 * @return
 */
List<TaskDesignateInfo> getAllNotFinishedTaskDesignateInfo();

/**
 * 根据调度任务ID查询调度任务子项基本信息
 * @param taskIdList
 * @return
 */
List<TaskItemInfo> getTaskItemInfoByTaskId(List<String> taskIdList );

/**
 * 获取多边形电子围栏信息
 * @return
 */
List<PolygonContent> getAllPolygonInfo();

/**
 * 获取圆形电子围栏
 * @return
 */
List<CircleForm> getAllCircleInfo();

/**
 * 获取所有路线信息
 * @return
 */
List<LineContent> getAllLineInfo();

}
