/*
 * Declares the lookups that load base data as lists (vehicles, platforms, fences, routes,
 * administrative areas, alarm settings, dictionaries, dispatch and task records) and the writers
 * for per-vehicle risk settings. The interface holds no state; the implementation decides the
 * storage and the SQL. A few lookups narrow their result by an id, an id array or an id list. The
 * five add methods each take a whole list, and each has a delete method with a similar name that
 * takes a single String.
 */
package com.zw.streaming.dao;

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
import com.zw.streaming.entity.RectangleForm;
import com.zw.streaming.entity.ThingInfo;
import com.zw.streaming.entity.VehicleInfo;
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

/**
 * 基础数据维护 repository
 */

public interface DataMaintenanceDao {
    /**
     * 获取车辆基本信息
     * 
     * @param vehicleIds
     * @return
     */
    List<VehicleInfo> updateVidCache(String[] vehicleIds);

    /**
     * 获取车辆基本信息
     * 
     * @return
     */
    List<VehicleInfo> getVidCache();

    /**
     * 获取源平台信息
     * 
     * @return
     */
    List<Platform> platInfo();

    /**
     * 获取到写入hbase万象的数据
     * 
     * @return
     */
    List<PeopleInfo> findUsers();

    /**
     * 获取万象的元素数据
     * 
     * @return
     */
    List<ThingInfo> findThingInfos();

    /**
     * 多边形数据库查询
     * 
     * @return
     */
    List<PolygonQuery> getPolygonInfos();

    /**
     * 圆型围栏
     */
    List<CircleForm> circleInfos();

    /**
     * 矩形围栏
     */
    List<RectangleForm> rectangInfos();

    /**
     * 查询快速导航地点
     */
    List<LineQuery> getLineInfos();

    /**
     * 行政区域(查询配置的车辆的行政区域信息)
     */
    List<AdminiStrationQuery> getAdministrationInfo(String[] vehicleIds);

    /**
     * 档案中管辖范围
     */
    List<AdminiStrationQuery> getAdministrationInfos();

    /**
     * 多车配置行政区域
     * @param id
     * @return
     */
    List<AdministrationEnetity> getAllAdministrationInfos(String id);

    /**
     * Takes the same String id as getAllAdministrationInfos but returns
     * VehicleConfigAdministrationEnetity rows instead of AdministrationEnetity.
     */
    List<VehicleConfigAdministrationEnetity> getAllAdministrationConfigInfos(String id);

    /**
     * 车辆的行驶路线
     */
    List<LineQuery> getTravelLineInfos();

    /**
     * 车辆阈值设置
     */
    List<AlarmSetting> findAlarmParamSettings();

    /**
     * 监控对象的设置
     */
    List<FunctionDetectionType> getFunctionDetectionTypes();

    /**
     * 查询出所有的报警信息
     * 
     * @return
     */
    List<AlarmType> findAllAlarmType();

    /**
     * 车辆行驶路线
     */
    List<LineQuery> getSegmentLineInfos();
    
    /**
     * 809 报警注册表
     */
    List<T809AlarmMapping> get809AlarmMappings(String id);
    
    /**
     * 监控对象
     */
    List<MonitorBandLogicChannel> getMonitorBandLogicChannel();
    
    /**
     * 查询监控对象的轮胎编号
     */
    List<MonitorBandTyreNumber> getMonitorBandTyreNumber();
    
    /*获取所有布控区域列表*/
    List<OverseeForm> getOverseeList();
    
    /**
     * Writes a whole list in one call, while its delete counterpart, deleteRiskVehicleConfig,
     * takes only one vehicle id.
     */
    void addRiskVehicleConfig(List<RiskEventVehicleConfigForm> list);
    
    /**
     * The element type is the same AdasAlarmParamSetting that getDefaultAdasAlarmParamSetting
     * returns, so rows read there can be passed here unchanged.
     */
    void addDefaultRiskParameterSetting(List<AdasAlarmParamSetting> list);
    
    /**
     * Its delete counterpart, deleteRiskVehicleByBatch, is keyed by a batch id string rather than
     * a vehicle id.
     */
    void addRiskVehicleByBatch(List<RiskEventVehicleForm> list);
    
    /**
     * Takes no filter, so the result is not narrowed to any vehicle.
     */
    List<AdasCalculateFactorBean> getAllAdasCalculateFactor();
    
    /**
     * Returns the element type that addDefaultRiskParameterSetting accepts.
     */
    List<AdasAlarmParamSetting> getDefaultAdasAlarmParamSetting();

    /**
     * Shares AdasAlarmParamSetting with addDefaultRiskParameterSetting. The common and the
     * non-common settings still have separate writers and separate deletes keyed by vehicle id.
     */
    void addCommonDefaultRiskParameterSetting(List<AdasAlarmParamSetting> list);
    
    /**
     * Returns AdasAlarmParamSetting, the element type that addCommonDefaultRiskParameterSetting
     * accepts.
     */
    List<AdasAlarmParamSetting> getDefaultAdasCommonParamSetting();

    void deleteCommonDefaultRiskParameterSetting(String vehicleId);

    /**
     * Takes one vehicle id string. Apart from the batch id of deleteRiskVehicleByBatch, this is
     * the only key the delete methods accept.
     */
    void deleteDefaultRiskParameterSetting(String vehicleId);
    
    /**
     * 删除车辆的ADAS配置项----------------
     * @param vehicleId
     */
    void deleteRiskVehicleConfig(String vehicleId);

    /**
     * 删除车辆的ADAS配置项，根据batchId----------------
     * @param batchId
     */
    void deleteRiskVehicleByBatch(String batchId);

    /**
     * 查询静态风险事件列表
     * @return
     */
    List<StaticRiskEvent> getAdasRiskEventList();

    /**
     * 获取字典值
     * @param type
     * @return
     */
    List<DictionaryBean> getDictionaryByType(String type);

    /**
     * 查询平台配置
     * @return
     */
    List<PlatformParam> getAdasPlatformSetting();
    /**
     * 查询所有未完成的调度信息
     * @return
     */
    List<ScheduledInfo> getAllNotFinishedScheduledInfo();
    
    /**
     * Takes a list of scheduled ids, so item rows for several schedules come back in one call.
     */
    public List<ScheduledItemInfo> getScheduledItemInfoByScheduledId(List<String> scheduledIdList);
    
    
    /**
     * 查询所有未完成的任务指派信息
     * @return
     */
    List<TaskDesignateInfo> getAllNotFinishedTaskDesignateInfo();
    
    /**
     * Takes a list of task ids, so item rows for several tasks come back in one call, in the same
     * shape as the scheduled-item lookup.
     */
    public List<TaskItemInfo> getTaskItemInfoByTaskId(List<String> taskIdList);
    
    /**
     * 查询所有的多边形
     * @return
     */
    public List<PolygonContent> getAllPolygonInfo();
    
    /**
     * 查询所有的圆
     * @return
     */
    public List<CircleForm> getAllCircleInfo();
    
    /**
     * 查询所有的道路信息
     * @return
     */
    public List<LineContent> getAllLineInfo();

    /**
     * 查询出北京风险指标的配置
     * @return
     */
    List<AdasCommonParamSettingOfBeijing> getDefaultAdasCommonParamSettingOfBeijing();

    /**
     * Deletes by vehicle id. The matching writer is addDefaultRiskParameterSettingOfBeijing, whose
     * name lacks "Common".
     */
    void deleteCommonDefaultRiskParameterSettingOfBeijing(String vehicleId);

    /**
     * Takes AdasCommonParamSettingOfBeijing, the type returned by
     * getDefaultAdasCommonParamSettingOfBeijing, and not AdasAlarmParamSetting as the other risk
     * setting writers do.
     */
    void addDefaultRiskParameterSettingOfBeijing(List<AdasCommonParamSettingOfBeijing> list);

     /**
      * Returns T809Plat rows for one config id string, like get809AlarmMappings, which also
      * narrows by a single String id.
      */
     List<T809Plat>  get809ConfigListByConfigId(String id);


}
