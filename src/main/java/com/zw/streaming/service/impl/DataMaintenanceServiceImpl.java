/*
 * Implements the data-maintenance service by forwarding each call to one of two DAOs built from
 * the HBase and MySQL data sources given to the constructor. Configuration lookups such as
 * vehicles, platforms, fences, lines, alarm settings, ADAS defaults, dictionaries and dispatch
 * records go to dataMaintenanceDao, which is built on the MySQL source alone. Position history and
 * the daily or monthly online and mileage figures go to positionInfoDao, which receives both
 * sources. Apart from getAdasPlatformSetting, which regroups its rows, every method returns or
 * writes exactly what its DAO does, with no caching, validation or exception handling here, so
 * null and empty input is handled by the DAO.
 */
package com.zw.streaming.service.impl;

import com.zaxxer.hikari.HikariDataSource;
import com.zw.entity.t809.T809AlarmMapping;
import com.zw.entity.t809.T809Plat;
import com.zw.streaming.dao.DataMaintenanceDao;
import com.zw.streaming.dao.PositionInfoDao;
import com.zw.streaming.dao.impl.DataMaintenanceDaoImpl;
import com.zw.streaming.dao.impl.PositionInfoDaoImpl;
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
import com.zw.streaming.service.DataMaintenanceService;
import com.zw.streaming.utils.adas.CommonUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class DataMaintenanceServiceImpl implements DataMaintenanceService,Serializable {

	/**
	 * Holds the HBase source as passed to the constructor; the position DAO built from it does the
	 * actual data access.
	 */
	private HikariDataSource hbaseDataSource;
	private DriverManagerDataSource mysqlDataSource;
	/**
	 * Fixed at 1, so serialized instances stay compatible only while this value is left unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	@Resource
	private DataMaintenanceDao dataMaintenanceDao;
	@Resource
	private PositionInfoDao positionInfoDao;
	
	/**
	 * Builds both DAOs at construction, so the object works without a container. The data sources
	 * are stored and passed on with no null check.
	 */
	public DataMaintenanceServiceImpl(HikariDataSource hbaseDataSource, DriverManagerDataSource mysqlDataSource) {
		this.hbaseDataSource = hbaseDataSource;
		this.mysqlDataSource = mysqlDataSource;
		this.dataMaintenanceDao = new DataMaintenanceDaoImpl(mysqlDataSource);
		this.positionInfoDao = new PositionInfoDaoImpl(hbaseDataSource, mysqlDataSource);
	}
	
	/**
	 * The array of vehicle ids is passed straight through; the returned vehicle list is whatever
	 * the DAO produces for those ids.
	 */
	@Override
	public List<VehicleInfo> updateVidCache(String[] vid) {
		return dataMaintenanceDao.updateVidCache(vid);
	}

	@Override
	public List<VehicleInfo> getVidCache() {
		return dataMaintenanceDao.getVidCache();
	}

	@Override
	public List<Platform> platInfo() {
		return dataMaintenanceDao.platInfo();
	}

	@Override
	public List<PeopleInfo> findUsers() {
		return dataMaintenanceDao.findUsers();
	}

	@Override
	public List<ThingInfo> findThingInfos() {
		return dataMaintenanceDao.findThingInfos();
	}

	@Override
	public List<PolygonQuery> getPolygonInfos() {
		return dataMaintenanceDao.getPolygonInfos();
	}

	@Override
	public List<CircleForm> circleInfos() {
		return dataMaintenanceDao.circleInfos();
	}

	@Override
	public List<RectangleForm> rectangInfos() {
		return dataMaintenanceDao.rectangInfos();
	}

	@Override
	public List<LineQuery> getLineInfos() {
		return dataMaintenanceDao.getLineInfos();
	}

	/**
	 * Segment lines are read by their own DAO call, separate from getLineInfos and
	 * getTravelLineInfos, even though all three return LineQuery lists.
	 */
	@Override
	public List<LineQuery> getSegmentLineInfos() {
		return dataMaintenanceDao.getSegmentLineInfos();
	}

	@Override
	public List<FunctionDetectionType> getFunctionDetectionTypes() {
		return dataMaintenanceDao.getFunctionDetectionTypes();
	}
	
	@Override
	public List<T809Plat> get809ConfigListByConfigId(String configId) {
		return dataMaintenanceDao.get809ConfigListByConfigId(configId);
	}

	/**
	 * Takes several vehicle ids at once as an array, whereas the two getAll methods below each
	 * take a single id string.
	 */
	@Override
	public List<AdminiStrationQuery> getAdministrationInfo(String[] vid) {
		return dataMaintenanceDao.getAdministrationInfo(vid);
	}

	@Override
	public List<VehicleConfigAdministrationEnetity> getAllAdministrationConfigInfos(String vehicleId) {
		return dataMaintenanceDao.getAllAdministrationConfigInfos(vehicleId);
	}

	@Override
	public List<AdministrationEnetity> getAllAdministrationInfos(String fanceId) {
		return dataMaintenanceDao.getAllAdministrationInfos(fanceId);
	}

	@Override
	public List<AdminiStrationQuery> getAdministrationInfos() {
		return dataMaintenanceDao.getAdministrationInfos();
	}

	@Override
	public List<LineQuery> getTravelLineInfos() {
		return dataMaintenanceDao.getTravelLineInfos();
	}

	@Override
	public List<AlarmSetting> findAlarmParamSettings() {
		return dataMaintenanceDao.findAlarmParamSettings();
	}

	@Override
	public List<AlarmType> findAllAlarmType() {
		return dataMaintenanceDao.findAllAlarmType();
	}

	/**
	 * The vehicle id arrives as raw bytes and the window as two long values; all three go to the
	 * position DAO unchanged, so the time unit and whether the bounds are inclusive are settled
	 * there.
	 */
	@Override
	public List<Positional> findByTime(byte[] vid, long starTime, long endTime) {
		return positionInfoDao.findByTime(vid, starTime, endTime);
	}

	/**
	 * First of the online and mileage writers, which all go to positionInfoDao; each single-record
	 * form and its batch form reach different DAO methods.
	 */
	@Override
	public void setGroupVehicleOnlineToday(VehicleOnlineToday vehicleOnlineToday) {
		positionInfoDao.setGroupVehicleOnlineToday(vehicleOnlineToday);
	}

	/**
	 * The today value travels alongside the list as given; this class neither derives it nor
	 * checks it against the records.
	 */
	@Override
	public void setGroupVehicleOnlineTodayBatch(List<VehicleOnlineToday> vehicleOnlineTodayList, Integer today) {
		positionInfoDao.setGroupVehicleOnlineTodayBatch(vehicleOnlineTodayList, today);
	}

	@Override
	public void setVehicleOnlineToday(VehicleOnlineToday vehicleOnlineToday) {
		positionInfoDao.setVehicleOnlineToday(vehicleOnlineToday);
	}

	@Override
	public void setVehicleOnlineTodayBatch(List<VehicleOnlineToday> vehicleOnlineTodayList, Integer today) {
		positionInfoDao.setVehicleOnlineTodayBatch(vehicleOnlineTodayList, today);
	}

	@Override
	public void setVehicleMileToday(VehicleMileToday vehicleMileToday) {
		positionInfoDao.setVehicleMileToday(vehicleMileToday);
	}

	@Override
	public void setVehicleMileTodayBatch(List<VehicleMileToday> vehicleMileTodayList, Integer today) {
		positionInfoDao.setVehicleMileTodayBatch(vehicleMileTodayList, today);
	}

	/**
	 * The month value and the day number are forwarded untouched; nothing here checks that the day
	 * fits the month.
	 */
	@Override
	public List<VehicleOnlineMonth> getVehicleOnlineByMonth(Long monthDate, Integer day) {
		return positionInfoDao.getVehicleOnlineByMonth(monthDate, day);
	}

	@Override
	public List<VehicleMileMonth> getVehicleMileByMonth(Long monthDate, Integer day) {
		return positionInfoDao.getVehicleMileByMonth(monthDate, day);
	}

	/**
	 * From here the oversight, ADAS default-threshold and risk-event calls all go back to
	 * dataMaintenanceDao.
	 */
	@Override
	public List<OverseeForm> getOverseeList() {
		return dataMaintenanceDao.getOverseeList();
	}

	@Override
	public List<AdasAlarmParamSetting> getDefaultAdasAlarmParamSetting() {
		return dataMaintenanceDao.getDefaultAdasAlarmParamSetting();
	}
	
	@Override
	public List<AdasAlarmParamSetting> getDefaultAdasCommonParamSetting() {
		return dataMaintenanceDao.getDefaultAdasCommonParamSetting();
	}
	
	@Override
	public List<AdasCommonParamSettingOfBeijing> getDefaultAdasCommonParamSettingOfBeijing() {
		return dataMaintenanceDao.getDefaultAdasCommonParamSettingOfBeijing();
	}

	@Override
	public List<StaticRiskEvent> getAdasRiskEventList() {
		return dataMaintenanceDao.getAdasRiskEventList();
	}

	@Override
	public List<AdasCalculateFactorBean> getAllAdasCalculateFactor() {
		return dataMaintenanceDao.getAllAdasCalculateFactor();
	}

	/**
	 * The default, common and Beijing threshold sets each have their own add and delete DAO
	 * methods; adds take whole lists, while deletes are keyed by one vehicle id string.
	 */
	@Override
	public void addDefaultRiskParameterSetting(List<AdasAlarmParamSetting> list) {
		dataMaintenanceDao.addDefaultRiskParameterSetting(list);		
	}
	
	@Override
	public void addDefaultRiskParameterSettingOfBeijing(
			List<AdasCommonParamSettingOfBeijing> list) {
		dataMaintenanceDao.addDefaultRiskParameterSettingOfBeijing(list);
		
	}

	@Override
	public void addCommonDefaultRiskParameterSetting(List<AdasAlarmParamSetting> list) {
		dataMaintenanceDao.addCommonDefaultRiskParameterSetting(list);		
	}
	
	@Override
	public void deleteCommonDefaultRiskParameterSetting(String vehicleId) {
		dataMaintenanceDao.deleteCommonDefaultRiskParameterSetting(vehicleId);
		
	}

	@Override
	public void deleteCommonDefaultRiskParameterSettingOfBeijing(
			String vehicleId) {
		dataMaintenanceDao.deleteCommonDefaultRiskParameterSettingOfBeijing(vehicleId);
		
	}

	@Override
	public void deleteDefaultRiskParameterSetting(String vehicleId) {
		dataMaintenanceDao.deleteDefaultRiskParameterSetting(vehicleId);		
	}

	@Override
	public void deleteRiskVehicleConfig(String vehicleId) {
		dataMaintenanceDao.deleteRiskVehicleConfig(vehicleId);		
	}

	/**
	 * Takes one vehicle id string, while its counterpart addRiskVehicleByBatch takes a list of
	 * forms.
	 */
	@Override
	public void deleteRiskVehicleByBatch(String vehicleId) {
		dataMaintenanceDao.deleteRiskVehicleByBatch(vehicleId);		
	}

	/**
	 * The type string is the only filter and is passed to the DAO as is.
	 */
	@Override
	public List<DictionaryBean> getDictionaryByType(String type) {
		return dataMaintenanceDao.getDictionaryByType(type);
	}
	/**
	 * 获取私有协议与标准协议报警映射关系表
	 */
	@Override
	public List<T809AlarmMapping> get809AlarmMappings(String plateId) {
		return dataMaintenanceDao.get809AlarmMappings(plateId);
	}
	/**
	 * 保存车辆风险事件异常配置
	 */
	@Override
	public void addRiskVehicleConfig(List<RiskEventVehicleConfigForm> configForm) {
		dataMaintenanceDao.addRiskVehicleConfig(configForm);
		
	}
	/**
	 * 批量保存风险事件异常车辆
	 */
	@Override
	public void addRiskVehicleByBatch(List<RiskEventVehicleForm> list) {
		dataMaintenanceDao.addRiskVehicleByBatch(list);
	}
	@Override
	public List<MonitorBandLogicChannel> getMonitorBandLogicChannel() {		

		return dataMaintenanceDao.getMonitorBandLogicChannel();
	}

	@Override
	public List<MonitorBandTyreNumber> getMonitorBandTyreNumber() {		 
		return dataMaintenanceDao.getMonitorBandTyreNumber();
	}

	/**
	 * Unlike every other method here, this one reshapes data: the DAO returns a flat list of
	 * PlatformParam rows, and CommonUtil.getAdasPlatformMap groups them into an outer map keyed by
	 * platform id whose values map vehicle id to parameters. For example rows for (p1, v1), (p1,
	 * v2) and (p2, v3) become p1 mapped to v1 and v2, and p2 mapped to v3.
	 */
	@Override
	public Map<String, Map<String, PlatformParam>> getAdasPlatformSetting() {
		List<PlatformParam> adasPlatformSetting = dataMaintenanceDao.getAdasPlatformSetting();
		return CommonUtil.getAdasPlatformMap(adasPlatformSetting);
	}

	@Override
	public List<ScheduledInfo> getAllNotFinishedScheduledInfo() {
		return dataMaintenanceDao.getAllNotFinishedScheduledInfo();
	}

	/**
	 * Because the ids come as a list, items for several schedules can be fetched in one call after
	 * getAllNotFinishedScheduledInfo; nothing here filters or checks the list.
	 */
	@Override
	public List<ScheduledItemInfo> getScheduledItemInfoByScheduledId(List<String> scheduledIdList) {
		return dataMaintenanceDao.getScheduledItemInfoByScheduledId(scheduledIdList);
	}

	@Override
	public List<TaskDesignateInfo> getAllNotFinishedTaskDesignateInfo() {
		return dataMaintenanceDao.getAllNotFinishedTaskDesignateInfo();
	}

	/**
	 * Same pattern for dispatch tasks: ids gathered from getAllNotFinishedTaskDesignateInfo can be
	 * passed here together.
	 */
	@Override
	public List<TaskItemInfo> getTaskItemInfoByTaskId(List<String> taskIdList) {
		return dataMaintenanceDao.getTaskItemInfoByTaskId(taskIdList);
	}

	/**
	 * These getAll readers take no filter and return the full set the DAO loads.
	 */
	@Override
	public List<PolygonContent> getAllPolygonInfo() {
		return dataMaintenanceDao.getAllPolygonInfo();
	}

	@Override
	public List<CircleForm> getAllCircleInfo() {
		return dataMaintenanceDao.getAllCircleInfo();
	}

	@Override
	public List<LineContent> getAllLineInfo() {
		return dataMaintenanceDao.getAllLineInfo();
	}

	/**
	 * These accessors let the DAOs be read or swapped after construction.
	 */
	public DataMaintenanceDao getDataMaintenanceDao() {
		return dataMaintenanceDao;
	}

	/**
	 * Replacing the DAO sends every later maintenance call to the new instance; the stored
	 * mysqlDataSource field is not updated to match.
	 */
	public void setDataMaintenanceDao(DataMaintenanceDao dataMaintenanceDao) {
		this.dataMaintenanceDao = dataMaintenanceDao;
	}

	public PositionInfoDao getPositionInfoDao() {
		return positionInfoDao;
	}

	/**
	 * Replacing this DAO reroutes the position, online and mileage calls; both data-source fields
	 * keep their constructor values.
	 */
	public void setPositionInfoDao(PositionInfoDao positionInfoDao) {
		this.positionInfoDao = positionInfoDao;
	}

}
