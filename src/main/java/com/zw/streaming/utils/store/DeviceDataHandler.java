/*
 * Turns decoded location reports into flat Positional records and derives alarm start and update
 * events from them. It keeps the event state for each alarm type in a map that the caller
 * supplies. getT808Positional has to run first: it copies the monitor identity, GPS fields,
 * attach-info items and peripheral sensor readings from a LocationStromInfo into a new Positional.
 * The alarm methods (getT808Alarms, getT808SetAlarms, getSetAlarms, getKKSAlarms, getASOAlarms,
 * getF3LongStandingAlarms) then read that Positional together with the same LocationStromInfo and
 * append Alarm objects to a list. Continuous alarms go through handleLongAlarm or
 * handleLongSensorAlarm, which store the new status under the alarm type and turn the old/new pair
 * into a new alarm, an update alarm or nothing. When a sensor block is missing from a report, the
 * matching alarm types are saved with status 0, so a later report starts them afresh.
 */
package com.zw.streaming.utils.store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.F3.BaseSensor;
import com.zw.streaming.entity.F3.CirIoCheckSensor;
import com.zw.streaming.entity.F3.ElectricityCheck;
import com.zw.streaming.entity.F3.Hodometer;
import com.zw.streaming.entity.F3.IoSignalData;
import com.zw.streaming.entity.F3.LbsData;
import com.zw.streaming.entity.F3.LiquidMass;
import com.zw.streaming.entity.F3.MileageSeneor;
import com.zw.streaming.entity.F3.OilExpend;
import com.zw.streaming.entity.F3.OilMass;
import com.zw.streaming.entity.F3.PositiveNegative;
import com.zw.streaming.entity.F3.Rfid;
import com.zw.streaming.entity.F3.TemperaureSensor;
import com.zw.streaming.entity.F3.TemphumiditySensor;
import com.zw.streaming.entity.F3.Terminalcheck;
import com.zw.streaming.entity.F3.WorkHourSensor;
import com.zw.streaming.entity.F3.message.LoadInfo;
import com.zw.streaming.entity.F3.message.LocationStromInfo;
import com.zw.streaming.entity.F3.message.MonitorInfo;
import com.zw.streaming.entity.F3.message.MsgDesc;
import com.zw.streaming.entity.ObdStatusInfo;
import com.zw.streaming.entity.VehicleDeviceRunningData;
import com.zw.streaming.entity.provinceStandard.Passengercar;
import com.zw.streaming.entity.store.Alarm;
import com.zw.streaming.entity.store.Device;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.entity.store.T808GpsInfo;
import com.zw.streaming.entity.store.WarningInfo;
import com.zw.streaming.utils.AlarmStateUtil;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.alarm.AlarmHandlePutUtil;
import com.zw.streaming.utils.continuealarmenum.HumidityEnum;
import com.zw.streaming.utils.continuealarmenum.OilLevelEnum;
import com.zw.streaming.utils.continuealarmenum.ReversalEnum;
import com.zw.streaming.utils.continuealarmenum.TemperatureEnum;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Has only static fields, so the single instance from getInstance can serve every caller. All
 * per-monitor alarm state lives in the alarmState maps passed into each call, not in this object.
 */
public class DeviceDataHandler implements Serializable {

	private final static Logger logger = LoggerFactory.getLogger(DeviceDataHandler.class);

	/**
	 * Number of bit positions scanned in the 32-bit alarm word and in the status word by
	 * getT808Alarms (positions 0 to 31).
	 */
	private final static int MAX_SITE = 32;
	/**
	 * Bit positions 0 to 8 of the terminal alarm sign are scanned. getTerminalAlarm maps only
	 * positions 1 to 8, so position 0 never yields an alarm.
	 */
	private final static int TERMINAL_ALARM_MAX_SITE = 9;
	/**
	 * Bit positions 0 to 2 of the electricity alarm sign are scanned and passed to
	 * getElectricityAlarm.
	 */
	private final static int ELECTRICITY_ALARM_MAX_SITE = 3;

	/**
	 * Empty attribute object handed to getT1078Alarm when a report has no video alarm item, so
	 * every attrs lookup there returns null and the per-channel states are removed. The object is
	 * static and shared by all calls, so nothing may be put into it.
	 */
	private static final JSONObject NULL_OBJECTS = new JSONObject();

	private static DeviceDataHandler instance;

	/**
	 * Lazily creates the shared instance. The method is synchronized, so concurrent first calls
	 * cannot create two instances.
	 */
	public static synchronized DeviceDataHandler getInstance() {
		if (instance == null) {
			instance = new DeviceDataHandler();
		}
		return instance;
	}

	/**
	 * Extra alarm types that isContinueAlarm treats as continuous, in addition to the temperature,
	 * reversal, humidity and oil-level lists it is given.
	 */
	private static final List<Integer> ALARM_TYPE = Arrays.asList(67, 124, 12411,7021,14311,14411);

	/**
	 * Protocol type codes compared against LocationStromInfo.getProtocolType(). Membership turns
	 * on the status-word scan for types 148 and 149. It remaps alarm bits 3 and 0x1d to 157 and
	 * 158, enables bits 0x0f to 0x11 and suppresses bit 0x1f.
	 */
	private static final List<String> T808_2019_PROTOCOL= Arrays.asList("11","20","21","24","25","26","28","29");

	/**
	 * Device times carry a two-digit year, so callers prefix "20" to the 12-digit yyMMddHHmmss
	 * text to get the 14 digits this pattern expects.
	 */
	private static final String DATE_FORMAT_ALL = "yyyyMMddHHmmss";

	/**
	 * Builds the Positional for one report. Identity comes first, then plain GPS fields, then
	 * attach items and each optional sensor block, which is copied only when present. Upload time
	 * and battery/terminal fields come last. ParseException escapes if the GPS or upload time text
	 * does not match the pattern. The caller gets a fully filled record that the alarm methods
	 * read afterwards. The device argument is not read here.
	 */
	public Positional getT808Positional(LocationStromInfo gpsInfo, MsgDesc device) throws ParseException {
		Positional positional = getPositionByDevice(gpsInfo);
		positional.setLatitude(String.valueOf(gpsInfo.getLatitude()));
		positional.setLongtitude(String.valueOf(gpsInfo.getLongitude()));

		MileageSeneor mileageSensor = gpsInfo.getMileageSensor();
		// Mileage sensor values are used only when the sensor reports unusual 0. Otherwise the
		// Positional mileage fields keep their defaults.
		if (mileageSensor != null && mileageSensor.getUnusual() == 0) {
			positional.setMileageSpeed(mileageSensor.getSpeed());
			positional.setMileageTotal(mileageSensor.getMileage());
		}

		positional.setAngle(gpsInfo.getDirection().toString());
		// Parses the "20"-prefixed text in the JVM default time zone and stores epoch seconds.
		// vtime must be set before setT808Attrs runs, because handleRunningData stamps running
		// data with positional.getVtime().
		positional.setVtime(DateUtils.parseDate("20" + gpsInfo.getGpsTime(), DATE_FORMAT_ALL).getTime() / 1000);
		positional.setAlarm(gpsInfo.getAlarm().toString());
		positional.setHeight(gpsInfo.getAltitude().toString());
		// Speeds below 1 are stored as "0". Any other speed keeps its own toString text. Later
		// alarm code parses this string back into a number.
		positional.setSpeed(gpsInfo.getGpsSpeed() < 1 ? "0" : gpsInfo.getGpsSpeed().toString());
		positional.setStatus(gpsInfo.getStatus().toString());
		positional.setAirCompStatus(gpsInfo.getAirCompStatus());
		positional.setSwiftNumber( String.valueOf(gpsInfo.getSwiftNumber()));
		// The OBD object is kept as fastjson text. A report without OBD data stores null rather
		// than an empty object.
		positional.setObdObj(gpsInfo.getObd() != null ?  JSON.toJSONString(gpsInfo.getObd()) : null);
		positional.setTyreInfos(gpsInfo.getTyreInfos() != null ? gpsInfo.getTyreInfos().toString() : null);
		positional.setLocationStatus(gpsInfo.getLocationStatus());
		positional.setReissue(gpsInfo.getReissue());
		Double gpsMileage = gpsInfo.getGpsMileage();
		String gpsMile  = gpsMileage != null ? String.valueOf(gpsMileage) : null;
		positional.setGpsMile(gpsMile);

		JSONArray gpsAttachInfoList = gpsInfo.getGpsAttachInfoList();
		// Attach items are interpreted field by field first. The whole array is then kept as JSON
		// text, so both the parsed fields and the raw list reach storage.
		if (CollectionUtils.isNotEmpty(gpsAttachInfoList)) {
			setT808Attrs(gpsAttachInfoList, positional,gpsInfo.getMonitorInfo());
			positional.setGpsAttachInfoList(gpsAttachInfoList.toJSONString());
		}
		if (StringUtils.isBlank(positional.getGpsMile())) {
			// String.valueOf(0d) yields "0.0", so a report with no mileage source still stores a
			// numeric mileage string.
			positional.setGpsMile(String.valueOf(0d));
		}

		if (gpsInfo.getLbsData() != null) {
			positional.setStationInfo(JSONObject.toJSONString(gpsInfo.getLbsData()));
		}

		List<OilMass> oilMass = gpsInfo.getOilMass();
		// Only null is checked here. An empty oil list simply makes setT808OilMass loop zero
		// times.
		if (oilMass != null) {
			setT808OilMass(oilMass, positional);
		}

		List<OilExpend> oilExpend = gpsInfo.getOilExpend();
		if (oilExpend != null && !oilExpend.isEmpty()) {
			setT808OilExpend(oilExpend, positional);
		}

		List<TemperaureSensor> temperatureSensor = gpsInfo.getTemperatureSensor();
		if (temperatureSensor != null && !temperatureSensor.isEmpty()) {
			setT808TemperatureSensor(temperatureSensor, positional);
		}

		List<TemphumiditySensor> temphumiditySensor = gpsInfo.getTemphumiditySensor();
		if (temphumiditySensor != null && !temphumiditySensor.isEmpty()) {
			setT808TtemphumiditySensor(temphumiditySensor, positional);
		}

		List<IoSignalData> ioSignalSensor = gpsInfo.getIoSignalData();
		if (ioSignalSensor != null && !ioSignalSensor.isEmpty()) {
			setT808IoSignalSensorSensor(ioSignalSensor, positional);
		}

		List<PositiveNegative> positiveNegative = gpsInfo.getPositiveNegative();
		if (positiveNegative != null && !positiveNegative.isEmpty()) {
			setT808PositiveNegativeSensor(positiveNegative, positional);
		}

		List<WorkHourSensor> workHourSensor = gpsInfo.getWorkHourSensor();
		if (workHourSensor != null && !workHourSensor.isEmpty()) {
			setF3WorkExpend(workHourSensor, positional);
		}

		Terminalcheck terminalcheck = gpsInfo.getTerminalcheck();
		if (terminalcheck != null) {
			setTerminalCheckData(terminalcheck, positional);
		}

		ElectricityCheck electricityCheck = gpsInfo.getElecData();
		if (electricityCheck != null) {
			setElectricityCheckData(electricityCheck, positional);
		}

		if (gpsInfo.getDriveWarning() != null) {
			WarningInfo wi = gpsInfo.getDriveWarning();
			Integer unusual = wi.getUnusual();
			// Driver warning fields are copied only when unusual is present and is not 1. A null
			// unusual skips the block just like a value of 1.
			if (Objects.nonNull(unusual) && unusual != 1) {
				positional.setDriverStatus(wi.getStatus());
				positional.setDriverLevel(wi.getLevel());
				positional.setDriverMediaInfo(wi.getMediaInfo());
				positional.setDriverMediaTotal(wi.getMediaTotal());
				positional.setDriverReserveValue(wi.getReserveValue());
				positional.setDriverType(wi.getType());
				positional.setRoadMarkings(wi.getRoadMarkings());
				positional.setRoadMarkingsData(wi.getRoadMarkingsData());
			}
		}

		if (gpsInfo.getUnusualDriveWarning() != null) {
			WarningInfo wi = gpsInfo.getUnusualDriveWarning();
			Integer unusual = wi.getUnusual();
			// Same rule as the driver warning: abnormal-driving fields are copied only for a
			// non-null unusual other than 1.
			if (Objects.nonNull(unusual) && unusual != 1) {
				positional.setAbnormityStatus(wi.getStatus());
				positional.setAbnormityLevel(wi.getLevel());
				positional.setAbnormityFatigueTime(wi.getFatigueLevel());
				positional.setAbnormityMediaInfo(wi.getMediaInfo());
				positional.setAbnormityMediaTotal(wi.getMediaTotal());
				positional.setAbnormityType(wi.getType());
			}
		}

		List<CirIoCheckSensor> cirIoCheckData = gpsInfo.getCirIoCheckData();
		if (CollectionUtils.isNotEmpty(cirIoCheckData)) {
			setT808IO(cirIoCheckData, positional);
		}

		List<LoadInfo> loadInfos = gpsInfo.getLoadInfos();
		if (CollectionUtils.isNotEmpty(loadInfos)) {
			setLoadInfo(loadInfos, positional);
		}

		Hodometer hodometer = gpsInfo.getHodometer();
		if (hodometer != null) {
			Integer hodometerphase = hodometer.getHodometerphase();
			// Trip data is stored as JSON only when the hodometer phase is present. A hodometer
			// without a phase leaves obdTripData unset.
			if (hodometerphase != null) {
                positional.setObdTripData(JSON.toJSONString(hodometer));
			}
		}

		List<Rfid> rfidList = gpsInfo.getRfidList();
		if (CollectionUtils.isNotEmpty(rfidList)) {
			setRfidData(rfidList, positional);
		}

		// Upload time goes through the same "20" prefix and pattern as the GPS time and is stored
		// in epoch seconds.
		long uploadTime = DateUtils.parseDate("20"+gpsInfo.getUploadtime(), DATE_FORMAT_ALL).getTime() / 1000;
		positional.setUploadtime(uploadTime);
		positional.setBatteryElectricity(gpsInfo.getBatteryElec());
		// A missing battery voltage is stored as 0 rather than null.
		positional.setBatteryVoltage(gpsInfo.getBatteryVoltage() == null ? 0 : gpsInfo.getBatteryVoltage());
		// This runs after setT808Attrs, so the report's own signal strength replaces any value set
		// from attach item 48.
		positional.setSignalStrength(gpsInfo.getSignalStrength());
		positional.setTerminalVersion(gpsInfo.getTerminalVersion());
		positional.setLocationType(gpsInfo.getLocationPattern());
		positional.setOriginalLatitude(gpsInfo.getOriginalLatitude() == null ? null : gpsInfo.getOriginalLatitude().toString());
		positional.setOriginalLongitude(gpsInfo.getOriginalLongitude() == null ? null : gpsInfo.getOriginalLongitude().toString());
		positional.setInvalid(gpsInfo.getInvalid());
		return positional;
	}

	/**
	 * Keeps only load entries with unusual 0. Id 112 fills slot one and id 113 fills slot two,
	 * each as JSON text. Other ids are ignored. If two usable entries share an id, the later one
	 * overwrites the earlier.
	 */
	private void setLoadInfo(List<LoadInfo> loadInfos, Positional positional) {
		List<LoadInfo> loadObj = loadInfos.stream().filter(load -> load.getUnusual() == 0).collect(Collectors.toList());
		if (CollectionUtils.isNotEmpty(loadObj)) {
			for (LoadInfo loadInfo : loadObj) {
				switch (loadInfo.getId()) {
					case 112:
						positional.setLoadObjOne(JSON.toJSONString(loadInfo));
						break;
					case 113:
						positional.setLoadObjTwo(JSON.toJSONString(loadInfo));
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * RFID entries are routed by id to three slots: 0x1D (29), 0x1E (30) and 0x1F (31). There is
	 * no unusual filter here, other ids are dropped, and a later entry with the same id overwrites
	 * the earlier one.
	 */
	private void setRfidData(List<Rfid> rfidList, Positional positional) {
		for (Rfid rfid : rfidList) {
			switch (rfid.getId()) {
				case 0x1D:
					positional.setRfid1D(JSONObject.toJSONString(rfid));
					break;
				case 0x1E:
					positional.setRfid1E(JSONObject.toJSONString(rfid));
					break;
				case 0x1F:
					positional.setRfid1F(JSONObject.toJSONString(rfid));
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Copies the monitor identity fields from the report's MonitorInfo into a fresh Positional.
	 * The report must carry a non-null MonitorInfo, since every field is read from it without a
	 * check.
	 */
	private Positional getPositionByDevice(LocationStromInfo gpsInfo) {
		Positional positional = new Positional();
		MonitorInfo monitorInfo = gpsInfo.getMonitorInfo();
		positional.setVehicleId(monitorInfo.getMonitorId());
		positional.setVehicleType(monitorInfo.getVehicleType());
		positional.setDeviceNumber(monitorInfo.getDeviceNumber());
		positional.setPlateNumber(monitorInfo.getMonitorName());
		positional.setAssignmentName(monitorInfo.getAssignmentName());
		positional.setSimCard(monitorInfo.getSimcardNumber());
		positional.setMonitorType(monitorInfo.getMonitorType());
		positional.setGroupId(monitorInfo.getGroupId());
		positional.setGroupName(monitorInfo.getGroupName());
		positional.setProfessionalsName(monitorInfo.getProfessionalsName());
		positional.setPlateColor(monitorInfo.getPlateColor());
		return positional;
	}

	/**
	 * Walks the attach items in order. It skips items that have no gpsAttachInfoID or that carry
	 * unusual 1. For ids 3 and 1, the first usable item wins because they only fill blank fields.
	 * For the other ids, a later item overwrites an earlier one.
	 */
	private void setT808Attrs(JSONArray gpsAttachInfoList, Positional positional,MonitorInfo monitorInfo) {
		int n = gpsAttachInfoList.size();
		for (int i = 0; i < n; i++) {
			JSONObject gpsAttr = gpsAttachInfoList.getJSONObject(i);
			Integer attrId = gpsAttr.getInteger("gpsAttachInfoID");
			if (attrId != null && !Objects.equals(gpsAttr.getInteger("unusual"),1)) {
				switch (attrId) {
				case 3:
					// The recorder speed is taken only while still blank, so the first id-3 item
					// in the list is the one kept.
					if (StringUtils.isBlank(positional.getRecorderSpeed())) {
						positional.setRecorderSpeed(gpsAttr.getString("speed"));
					}
					break;
				case 18:
					if (gpsAttr.getJSONObject("lineOutAlarm") != null) {
						positional.setDeviceFenceDirection(gpsAttr.getJSONObject("lineOutAlarm").getInteger("direction"));
						positional.setDeviceLineId(gpsAttr.getJSONObject("lineOutAlarm").getString("lineID"));
					}
					break;
				case 48:
					positional.setSignalStrength(gpsAttr.getInteger("signalIntensity"));
					break;
				case 49:
					if (gpsAttr.getInteger("GNSSNumber") != null) {
						positional.setSatelliteNumber(gpsAttr.getInteger("GNSSNumber") +"");
					}
					break;
				case 1:
					// Mileage from item 1 is used only when gpsMile is still blank and the text
					// passes NumberUtils.isNumber. A value such as "12.5" is taken; a non-numeric
					// string is ignored and leaves gpsMile to the "0.0" default.
					if (StringUtils.isBlank(positional.getGpsMile()) && NumberUtils.isNumber(gpsAttr.getString("mileage"))) {
						positional.setGpsMile(gpsAttr.getString("mileage"));
					}
					break;
					case 66:
						// Items 66 and 67 carry JSON text that is parsed into running data. Type 0
						// selects the vehicle fields and type 1 the device fields, and both update
						// the same record on the Positional.
						String info = gpsAttr.getString("info");
						handleRunningData(positional, info, monitorInfo, 0);
						break;
					case 67:
						String deviceInfo = gpsAttr.getString("info");
						handleRunningData(positional, deviceInfo, monitorInfo, 1);
						break;
					case 229:
						JSONObject obdData = gpsAttr.getJSONObject("obdData");
						if (obdData != null) {
							positional.setObdOriginalVehicleData(obdData.toJSONString());
						}
						break;
					case 37:
						// Stores the raw signalState number. The air-condition status is derived
						// from it through ConverUtil.binaryWithOne at position 9 and kept as text.
						if (gpsAttr.getLong("signalState") != null) {
							Long state = gpsAttr.getLong("signalState");
							positional.setAirConditionStatus(ConverUtil.binaryWithOne(state, 9) + "");
							positional.setSignalState(state);
						}
						break;
					case 51:
						// Road type and road speed limit set here later decide in
						// handleOverSpeedAlarm whether overspeed is tracked as type 164. Both must
						// be non-null for that.
						positional.setRoadType(gpsAttr.getInteger("roadType"));
						positional.setRoadLimitSpeed(gpsAttr.getInteger("roadLimitSpeed"));
						break;
					default:
					}
					}
		}
	}

	/**
	 * Does nothing for blank info. Otherwise it fills the basic monitor fields once, parses the
	 * JSON into a temporary VehicleDeviceRunningData and copies a subset of it into the record
	 * held by the Positional. Because of this, data from items 66 and 67 in one report end up in
	 * one record.
	 */
	private void handleRunningData(Positional positional, String info, MonitorInfo monitorInfo, int type) {
		if (StringUtils.isNotBlank(info)) {
			VehicleDeviceRunningData runningData = positional.getRunningData();
			handleRunningBasicData(runningData, positional.getVtime(), monitorInfo);
			VehicleDeviceRunningData vehicleDeviceRunningData = JSONObject.parseObject(info, VehicleDeviceRunningData.class);
			if (type == 0) {
				handleVehicleRunningData(runningData,vehicleDeviceRunningData);
			}else{
				handleDeviceRunningData(runningData, vehicleDeviceRunningData);
			}
		}
	}

	/**
	 * A null time on the record marks it as not yet stamped. The monitor fields and vtime are
	 * written only then, with dataSource 0. The plate color is converted only when the text is
	 * numeric; "2" becomes 2, while non-numeric text leaves it unset.
	 */
	public static void handleRunningBasicData(VehicleDeviceRunningData runningData, Long vtime, MonitorInfo monitorInfo) {
		// basic monitor data is filled only once per running data record
		if (runningData.getTime() == null) {
			runningData.setGroupId(monitorInfo.getGroupId());
			runningData.setTime(vtime);
			runningData.setDataSource(0);
			runningData.setMonitorId(monitorInfo.getMonitorId());
			runningData.setMonitorName(monitorInfo.getMonitorName());
			runningData.setAssignmentName(monitorInfo.getAssignmentName());
			runningData.setGroupName(monitorInfo.getGroupName());
			if (NumberUtils.isNumber(monitorInfo.getPlateColor())) {
				runningData.setPlateColor(Integer.parseInt(monitorInfo.getPlateColor()));
			}
			runningData.setVehicleType(monitorInfo.getVehicleType());
		}
	}

	/**
	 * Copies position, motion, axis and lamp fields from the parsed item-66 data, then the OBD
	 * status block. Fields not listed here keep whatever the shared record already holds.
	 */
	private void handleVehicleRunningData(VehicleDeviceRunningData runningData, VehicleDeviceRunningData info) {
			runningData.setOriginalLongitude(info.getOriginalLongitude());
			runningData.setOriginalLatitude(info.getOriginalLatitude());
			runningData.setAltitude(info.getAltitude());
			runningData.setSpeed(info.getSpeed());
			runningData.setDirection(info.getDirection());
			runningData.setVehicleSpeed(info.getVehicleSpeed());
			runningData.setAxisAccelerationX(info.getAxisAccelerationX());
			runningData.setAxisAccelerationY(info.getAxisAccelerationY());
			runningData.setAxisAccelerationZ(info.getAxisAccelerationZ());
			runningData.setAxisAngularX(info.getAxisAngularX());
			runningData.setAxisAngularY(info.getAxisAngularY());
			runningData.setAxisAngularZ(info.getAxisAngularZ());
			runningData.setBrakingStatus(info.getBrakingStatus());
			runningData.setTurnSignalStatus(info.getTurnSignalStatus());
			runningData.setHighBeamStatus(info.getHighBeamStatus());
			runningData.setLowBeamStatus(info.getLowBeamStatus());
			setObdStatusData(runningData, info);
	}

	/**
	 * Copies the OBD status fields only when the parsed data has an obdStatus block. Without one,
	 * the record's OBD fields are left untouched.
	 */
	public static void setObdStatusData(VehicleDeviceRunningData runningData, VehicleDeviceRunningData info) {
		if (info.getObdStatus() != null) {
			ObdStatusInfo statusInfo = info.getObdStatus();
			runningData.setObdSpeed(statusInfo.getObdSpeed());
			runningData.setGearStatus(statusInfo.getGearStatus());
			runningData.setAcceleratorPedalValue(statusInfo.getAcceleratorPedalValue());
			runningData.setBrakePedalValue(statusInfo.getBrakePedalValue());
			runningData.setEngineSpeed(statusInfo.getEngineSpeed());
			runningData.setSteeringWheelAngle(statusInfo.getSteeringWheelAngle());
			runningData.setAirStatus(statusInfo.getAirStatus());
			runningData.setHeaterStatus(statusInfo.getHeaterStatus());
			runningData.setClutchStatus(statusInfo.getClutchStatus());
			runningData.setAbsStatus(statusInfo.getAbsStatus());
			runningData.setClearanceLampStatus(statusInfo.getClearanceLampStatus());
		}
	}

	/**
	 * Copies only the power, battery, GPS, TTS and memory statuses from the parsed item-67 data.
	 * All other fields of the shared record stay as they were.
	 */
	private void handleDeviceRunningData(VehicleDeviceRunningData runningData, VehicleDeviceRunningData info) {
			runningData.setPowerStatus(info.getPowerStatus());
			runningData.setSpareBatteryStatus(info.getSpareBatteryStatus());
			runningData.setGpsStatus(info.getGpsStatus());
			runningData.setTtsStatus(info.getTtsStatus());
			runningData.setMemoryStatus(info.getMemoryStatus());
			runningData.setSpareMemoryStatus(info.getSpareMemoryStatus());
	}

	/**
	 * Each entry overwrites the four IO fields, so the last entry in the list decides them. An
	 * entry with unusual 1 writes -1 into all four as a marker instead of signal values.
	 */
	private void setT808IoSignalSensorSensor(List<IoSignalData> ioSignalSensors, Positional positional) {
		for (IoSignalData ioSignalData : ioSignalSensors) {
			if (1 == ioSignalData.getUnusual()) {
				positional.setIoOne(-1);
				positional.setIoTwo(-1);
				positional.setIoThree(-1);
				positional.setIoFour(-1);
				continue;
			}

			positional.setIoOne(ioSignalData.getSignal0());
			positional.setIoTwo(ioSignalData.getSignal1());
			positional.setIoThree(ioSignalData.getSignal2());
			positional.setIoFour(ioSignalData.getSignal3());
		}
	}

	/**
	 * Entries without an id are skipped. Id 0x91 (145) fills the first IO object slot and 0x92
	 * (146) the second, each as JSON text. Other ids are ignored.
	 */
	private void setT808IO(List<CirIoCheckSensor> cirIoCheckData, Positional positional) {
		for (CirIoCheckSensor cirIoCheckSensor : cirIoCheckData) {
			Integer id = cirIoCheckSensor.getId();
			if (id == null) {
				continue;
			}

			if (id == 0x91) {
				positional.setIoObjOne(JSON.toJSONString(cirIoCheckSensor));
			} else if (id == 0x92) {
				positional.setIoObjTwo(JSON.toJSONString(cirIoCheckSensor));
			}
		}
	}

	/**
	 * Entries with unusual 1 are skipped. Every other entry overwrites all winch fields, so the
	 * last usable entry in the list decides them.
	 */
	private void setT808PositiveNegativeSensor(List<PositiveNegative> positiveNegativeSensors, Positional positional) {
		for (PositiveNegative positiveNegative : positiveNegativeSensors) {
			if (1 == positiveNegative.getUnusual()) {
				continue;
			}

			positional.setWinchStatus(positiveNegative.getSpinState());
			positional.setWinchOrientation(positiveNegative.getSpinDirection());
			positional.setWinchSpeed(positiveNegative.getSpinSpeed());
			positional.setWinchTime(positiveNegative.getWinchTime());
			positional.setWinchCounter(positiveNegative.getWinchCounter());
			positional.setWinchRotateTime(positiveNegative.getWinchRotateTime());
		}
	}

	/**
	 * Routes usable entries by id: 0x26 to 0x29 (38 to 41) fill wetness slots one to four. The
	 * sensor's getTemperature value is what lands in each wetness value field. Unknown ids and
	 * entries with unusual 1 are ignored.
	 */
	private void setT808TtemphumiditySensor(List<TemphumiditySensor> temphumiditySensors, Positional positional) {
		for (TemphumiditySensor temphumiditySensor : temphumiditySensors) {
			if (1 == temphumiditySensor.getUnusual()) {
				continue;
			}

			int sensorId = temphumiditySensor.getId();
			int temperature = temphumiditySensor.getTemperature();
			int outTime = temphumiditySensor.getOutTime();
			int highLow = temphumiditySensor.getHighLow();
			switch (sensorId) {
			case 0x26:
				positional.setWetnessValueOne(temperature);
				positional.setWetnessTimeOne(outTime);
				positional.setWetnessHighLowOne(highLow);
				break;
			case 0x27:
				positional.setWetnessValueTwo(temperature);
				positional.setWetnessTimeTwo(outTime);
				positional.setWetnessHighLowTwo(highLow);
				break;
			case 0x28:
				positional.setWetnessValueThree(temperature);
				positional.setWetnessTimeThree(outTime);
				positional.setWetnessHighLowThree(highLow);
				break;
			case 0x29:
				positional.setWetnessValueFour(temperature);
				positional.setWetnessTimeFour(outTime);
				positional.setWetnessHighLowFour(highLow);
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Routes usable entries by id: 0x21 to 0x25 (33 to 37) fill temperature slots one to five with
	 * value, out-time and high/low. Unknown ids and entries with unusual 1 are ignored.
	 */
	private void setT808TemperatureSensor(List<TemperaureSensor> temperatureSensors, Positional positional) {
		for (TemperaureSensor temperaureSensor : temperatureSensors) {
			if (1 == temperaureSensor.getUnusual()) {
				continue;
			}

			int sensorId = temperaureSensor.getId();
			int temperature = temperaureSensor.getTemperature();
			int outTime = temperaureSensor.getOutTime();
			int highLow = temperaureSensor.getHighLow();
			switch (sensorId) {
			case 0x21:
				positional.setTempValueOne(temperature);
				positional.setTempTimeOne(outTime);
				positional.setTempHighLowOne(highLow);
				break;
			case 0x22:
				positional.setTempValueTwo(temperature);
				positional.setTempTimeTwo(outTime);
				positional.setTempHighLowTwo(highLow);
				break;
			case 0x23:
				positional.setTempValueThree(temperature);
				positional.setTempTimeThree(outTime);
				positional.setTempHighLowThree(highLow);
				break;
			case 0x24:
				positional.setTempValueFour(temperature);
				positional.setTempTimeFour(outTime);
				positional.setTempHighLowFour(highLow);
				break;
			case 0x25:
				positional.setTempValueFive(temperature);
				positional.setTempTimeFive(outTime);
				positional.setTempHighLowFive(highLow);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Only ids 0x41 and 0x42 are stored, in slots one and two. Each reading is turned into text by
	 * string concatenation, so a null getter result becomes the text "null" rather than staying
	 * null.
	 */
	private void setT808OilMass(List<OilMass> oilMass, Positional positional) {
		for (OilMass oilMass1 : oilMass) {
			int oilId = oilMass1.getId();
			if (1 == oilMass1.getUnusual()) {
				continue;
			}

			switch (oilId) {
			case 0x41:
				positional.setAdHeightOne(oilMass1.getADHeight() + "");
				positional.setFuelTemOne(oilMass1.getOilTem() + "");
				positional.setEnvironmentTemOne(oilMass1.getEnvTem() + "");
				positional.setFuelAmountOne(oilMass1.getAdd() + "");
				positional.setFuelSpillOne(oilMass1.getDel() + "");
				positional.setOilTankOne(oilMass1.getOilMass() + "");
				positional.setOilHeightOne(oilMass1.getOilHeight() + "");
				break;
			case 0x42:
				positional.setAdHeightTwo(oilMass1.getADHeight() + "");
				positional.setFuelTemTwo(oilMass1.getOilTem() + "");
				positional.setEnvironmentTemTwo(oilMass1.getEnvTem() + "");
				positional.setFuelAmountTwo(oilMass1.getAdd() + "");
				positional.setFuelSpillTwo(oilMass1.getDel() + "");
				positional.setOilTankTwo(oilMass1.getOilMass() + "");
				positional.setOilHeightTwo(oilMass1.getOilHeight() + "");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Ids 0x45 and 0x46 fill oil-consumption slots one and two. Entries with unusual 1 and other
	 * ids are skipped, and values become text the same way as in setT808OilMass.
	 */
	private void setT808OilExpend(List<OilExpend> oilExpend, Positional positional) {
		for (OilExpend oilExpend1 : oilExpend) {
			if (1 == oilExpend1.getUnusual()) {
				continue;
			}

			int oilId = oilExpend1.getId();
			switch (oilId) {
			case 0x45:
				positional.setTotalOilwearOne(oilExpend1.getAllExpend() + "");
				positional.setOiltankTemperatureOne(oilExpend1.getOilTem() + "");
				positional.setTransientOilwearOne(oilExpend1.getMomentExpend() + "");
				positional.setTotalTimeOne(oilExpend1.getDeltaTime() + "");
				break;
			case 0x46:
				positional.setTotalOilwearTwo(oilExpend1.getAllExpend() + "");
				positional.setOiltankTemperatureTwo(oilExpend1.getOilTem() + "");
				positional.setTransientOilwearTwo(oilExpend1.getMomentExpend() + "");
				positional.setTotalTimeTwo(oilExpend1.getDeltaTime() + "");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Ids 0x80 and 0x81 fill work-hour slots one and two. The continue time is widened to long for
	 * the Positional field, and entries with unusual 1 are skipped.
	 */
	private void setF3WorkExpend(List<WorkHourSensor> workHourSensor, Positional positional) {
		for (WorkHourSensor workHourSensor1 : workHourSensor) {
			if (1 == workHourSensor1.getUnusual()) {
				continue;
			}

			int workId = workHourSensor1.getId();
			switch (workId) {
			case 0x80:
				positional.setWorkInspectionMethodOne(workHourSensor1.getWorkInspectionMethod());
				positional.setWorkingPositionOne(workHourSensor1.getWorkingPosition());
				positional.setContinueTimeOne((long)workHourSensor1.getContinueTime());
				positional.setCheckDataOne(workHourSensor1.getCheckData());
				positional.setFluctuateValueOne(workHourSensor1.getWaveValue());
				break;
			case 0x81:
				positional.setWorkInspectionMethodTwo(workHourSensor1.getWorkInspectionMethod());
				positional.setWorkingPositionTwo(workHourSensor1.getWorkingPosition());
				positional.setContinueTimeTwo((long)workHourSensor1.getContinueTime());
				positional.setCheckDataTwo(workHourSensor1.getCheckData());
				positional.setFluctuateValueTwo(workHourSensor1.getWaveValue());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Copies the terminal check block field by field. terminalAlarmSign and terminalUnusual set
	 * here are what getT808Alarms later scans for types 187xx.
	 */
	private void setTerminalCheckData(Terminalcheck terminalcheck, Positional positional) {
		positional.setTerminalAlarmSign(terminalcheck.getAlarmSign());
		positional.setAirPressure(terminalcheck.getAirPressure());
		positional.setVoltageValid(terminalcheck.getVoltageValid());
		positional.setAccValid(terminalcheck.getAccValid());
		positional.setTerminalState(terminalcheck.getState());
		positional.setLocationPrecision(terminalcheck.getLocationPrecision());
		positional.setTerminalUnusual(terminalcheck.getUnusual());
		positional.setVh(terminalcheck.getVh());
		positional.setVl(terminalcheck.getVl());
		positional.setStartValue(terminalcheck.getStartValue());
		positional.setStopValue(terminalcheck.getStopValue());
	}

	/**
	 * Copies the electricity block. electricityAlarmSign, electricityType, refrigerationType and
	 * electricityUnusual set here drive the 188xx alarm scan in getT808Alarms.
	 */
	private void setElectricityCheckData(ElectricityCheck electricityCheck, Positional positional) {
		positional.setDeviceElectric(electricityCheck.getDeviceElectricity());
		positional.setDrivingElectric(electricityCheck.getDrivingElectricity());
		positional.setColdStorage(electricityCheck.getColdStorageElectricity());
		positional.setKeep1(electricityCheck.getKeep());
		positional.setElectricityType(electricityCheck.getType());
		positional.setElectricityUnusual(electricityCheck.getUnusual());
		positional.setCommunicationType(electricityCheck.getCommunicationType());
		positional.setOperator(electricityCheck.getOperator());
		positional.setRefrigerationType(electricityCheck.getRefrigeration());
		positional.setElectricityAlarmSign(electricityCheck.getAlarmSign());
	}

	/**
	 * Splits the comma-separated push set and turns each code into a one-off alarm filled from the
	 * Positional. Each code goes through Integer.parseInt, so an entry with spaces or letters
	 * throws NumberFormatException. checkShortStatus with status 1 never returns null, so every
	 * code produces one alarm. Its push type is looked up from the device id.
	 */
	public void getSetAlarms(List<Alarm> alarms, Positional positional, LocationStromInfo locationStromInfo) {
		if (StringUtils.isNotBlank(locationStromInfo.getAllPushAlarmSet())) {
			String[] strs = locationStromInfo.getAllPushAlarmSet().split(",");
			for (String str : strs) {
				Alarm alarm = getShortAlarm(positional, checkShortStatus(1, Integer.parseInt(str), "", positional));
				if (alarm != null) {
					alarm.setPushType(AlarmTypeUtil.getPushTypeByAlarmType(locationStromInfo.getMonitorInfo().getDeviceId(), alarm.getAlarmType()));
					alarms.add(alarm);
				}
			}
		}
	}

	/**
	 * Runs two passes and returns a new list. Codes from the global set get push type 2 and codes
	 * from the all-push set get push type 1. A code is skipped when it is already in
	 * storedAlarmTypes, is an audio/video type, or appears as text in TIRE_PRESSURE_ALARM. A code
	 * present in both sets yields two alarms.
	 */
	public List<Alarm> getT808SetAlarms(Positional positional, MsgDesc device,LocationStromInfo gpsInfo, List<Integer> storedAlarmTypes) {
		List<Alarm> alarms = new ArrayList<>();

		if (StringUtils.isNotBlank(gpsInfo.getGlobalAlarmSet())) {
			String[] strs = gpsInfo.getGlobalAlarmSet().split(",");
			for (String str : strs) {
				// The tire-pressure check compares the raw string, so a code written as "014311"
				// would miss a list entry "14311" even though it parses to the same number.
				if (!storedAlarmTypes.contains(Integer.parseInt(str)) && !AlarmTypeUtil.checkAudioVideoAlarmTypes(Integer.parseInt(str))
						&& !AlarmTypeUtil.TIRE_PRESSURE_ALARM.contains(str)) {
					Alarm alarm = getShortAlarm(positional, checkShortStatus(1, Integer.parseInt(str), "", positional));
					if (alarm != null) {
						alarm.setPushType(2);
						alarms.add(alarm);
					}
				}
			}
		}

		if (StringUtils.isNotBlank(gpsInfo.getAllPushAlarmSet())) {
			String[] strs = gpsInfo.getAllPushAlarmSet().split(",");
			for (String str : strs) {
				if (!storedAlarmTypes.contains(Integer.parseInt(str)) && !AlarmTypeUtil.checkAudioVideoAlarmTypes(Integer.parseInt(str))
						&& !AlarmTypeUtil.TIRE_PRESSURE_ALARM.contains(str)) {
					Alarm alarm = getShortAlarm(positional, checkShortStatus(1, Integer.parseInt(str), "", positional));
					if (alarm != null) {
						alarm.setPushType(1);
						alarms.add(alarm);
					}
				}
			}
		}
		return alarms;
	}

	/**
	 * Main alarm pass for one report, to be called after getT808Positional on the same report. It
	 * scans the video mask, the 32 alarm bits and, for listed protocols, the status bits. It then
	 * handles each peripheral block in turn: work hours, air compressor, temperature, humidity,
	 * reversal, mileage, oil, liquid level, load, tyres, terminal and electricity. Each present
	 * block is evaluated, and each absent block has its alarm types saved with status 0.
	 */
	public void getT808Alarms(List<Alarm> alarms, Positional positional, LocationStromInfo gpsInfo, Map<Integer, ContinuousAlarmInfo> alarmState,
			List<Integer> deviceShieldAlarmList) {
		JSONObject attrs = new JSONObject();
		JSONArray gpsAttachInfoList = gpsInfo.getGpsAttachInfoList();
		// -1 means no attach item 20 was seen. install808AttachInfo returns the item's mask
		// instead when one is present and also fills attrs with the fence and video detail fields.
		Long videoAlarm = -1L;
		String monitorId = positional.getVehicleId();
		if (gpsAttachInfoList != null) {
			videoAlarm = install808AttachInfo(attrs, gpsAttachInfoList, videoAlarm);
		}
		// Reads back the alarm word that getT808Positional stored as text. A non-numeric value
		// would make Long.valueOf throw.
		Long alarmStatus = Long.valueOf(positional.getAlarm());
		int status = 0;
		Alarm alarm;
		// Logic channels bound to this monitor, numbered from 1. getT1078Alarm evaluates only
		// these channels and discards state for the rest.
		List<Integer> monitorBandLogicChannels = CacheDataUtil.getMonitorBandLogicChannels(monitorId);
		if (videoAlarm > -1L) {
			for (int i = 0; i < 7; i++) {
				// (long) Math.pow(2, i) equals 1L << i for these small i, so status is non-zero
				// exactly when bit i of the video mask is set. Example: a mask of 72 (binary
				// 1001000) has bits 3 and 6 set, so indexes 3 and 6 get status 1, which are types
				// 128 and 131.
				status = (int) (videoAlarm & (long) Math.pow(2, i));
				List<Alarm> videoAlarms = getT1078Alarm(i, status == 0 ? 0 : 1, gpsInfo, positional, attrs, alarmState, monitorBandLogicChannels, deviceShieldAlarmList);
				if (videoAlarms.size() > 0) {
					for (Alarm tempAlarm : videoAlarms) {
						addAlarms(gpsInfo, alarms, tempAlarm);
					}
				}
			}
		} else {
			// Without a video item, each index is still visited with the empty NULL_OBJECTS and
			// status 0. This removes the per-channel states and sends 128, 129 and 131 through
			// status 0. The alarms this produces are discarded.
			for (int i = 0; i < 7; i++) {
				getT1078Alarm(i, 0, gpsInfo, positional, NULL_OBJECTS, alarmState, null, null);
			}
		}

		for (int i = 0; i < MAX_SITE; i++) {
			// Bit 31 masks to 2147483648, which casts to a negative int but is still non-zero, so
			// the status test works for all 32 positions. Example: an alarm word of 2 sets only
			// bit 1, which reaches the overspeed handling.
			status = (int) (alarmStatus & (long) Math.pow(2, i));
			alarm = getT808Alarm(i, status == 0 ? 0 : 1, gpsInfo, positional, attrs, alarmState, deviceShieldAlarmList);
			addAlarms(gpsInfo, alarms, alarm);
		}

		if (T808_2019_PROTOCOL.contains(gpsInfo.getProtocolType())) {
			// Only positions 6 and 7 of the status word produce alarms (148 and 149).
			// getStatusSiteAlarm ignores the other 30 positions and leaves their state untouched.
			Long statusSite = Long.valueOf(positional.getStatus());
			for (int i = 0; i < MAX_SITE; i++) {
			    status = (int) (statusSite & (long) Math.pow(2, i));
                alarm = getStatusSiteAlarm(i, status == 0 ? 0 : 1, gpsInfo, positional, alarmState, deviceShieldAlarmList);
                addAlarms(gpsInfo, alarms, alarm);
            }
		}

		List<WorkHourSensor> workHourSensors = gpsInfo.getWorkHourSensor();
		if (CollectionUtils.isNotEmpty(workHourSensors)) {
			for (WorkHourSensor workHourSensor : workHourSensors) {
				alarm = null;
				int alarmType;
				int workId = workHourSensor.getId();
				Integer unusual = workHourSensor.getUnusual();
				// Work-hour sensor 0x80 maps to 13213 and 0x81 to 13214. The sensor's unusual flag
				// is the status, so unusual 1 raises the alarm. Other ids are skipped.
				if (workId == 0x80) {
					alarmType = 13213;
				} else if (workId == 0x81) {
					alarmType = 13214;
				} else {
					continue;
				}
				alarm = handleLongSensorAlarm(alarmState, alarmType, deviceShieldAlarmList, unusual, positional);
				if (alarm != null) {
					addAlarms(gpsInfo, alarms, alarm);
				}
			}
		} else {
			// With no work-hour block in the report, both work-hour alarm types are saved with
			// status 0.
			AlarmStateUtil.saveAlarmState(alarmState, 13213, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 13214, 0);
		}

		Integer airCompStatus = positional.getAirCompStatus();
		if (airCompStatus != null) {
			// The compressor status value is used directly as the status for type 110. The alarm
			// is appended directly rather than through addAlarms, so no push type is assigned
			// here. This also applies to 18718 and 18810 below.
			alarm = handleLongAlarm(alarmState, 110, deviceShieldAlarmList, airCompStatus, positional);
			if (alarm != null) {
				alarms.add(alarm);
			}
		} else {
			AlarmStateUtil.saveAlarmState(alarmState, 110, 0);
		}

		List<TemperaureSensor> temperatureSensor = gpsInfo.getTemperatureSensor();
		if (CollectionUtils.isNotEmpty(temperatureSensor)) {
			getCommonAlarm(positional, gpsInfo, alarms, temperatureSensor, 0, alarmState, deviceShieldAlarmList);
		} else {
			// Peripheral ids 33 to 37 are the five temperature sensors. Clearing them all resets
			// families 6511 to 6553 when the report has no temperature block.
			Integer[] peripheralIds = {33,34,35,36,37};
			clearTemperatureAlarmStatus(new HashSet<>(Arrays.asList(peripheralIds)),gpsInfo,alarmState);
		}

		List<TemphumiditySensor> humiditySensor = gpsInfo.getTemphumiditySensor();
		if (CollectionUtils.isNotEmpty(humiditySensor)) {
			getCommonAlarm(positional, gpsInfo, alarms, humiditySensor, 1, alarmState, deviceShieldAlarmList);
		} else {
			// Peripheral ids 38 to 42 are the five humidity sensors, whose families 6611 to 6653
			// are reset when the report has no humidity block.
			Integer[] peripheralIds = {38,39,40,41,42};
			clearHumidityAlarmStatus(new HashSet<>(Arrays.asList(peripheralIds)),gpsInfo,alarmState);
		}

		List<PositiveNegative> positiveNegative = gpsInfo.getPositiveNegative();
		if (CollectionUtils.isNotEmpty(positiveNegative)) {
			getPositiveNegative(positional, gpsInfo, alarms, positiveNegative, alarmState, deviceShieldAlarmList);
		} else {
			// With no reversal block, both 124 and 12411 are saved with status 0.
			clearReversalSensorStatus(alarmState, 1, 1);
		}

		MileageSeneor mileageSensor = gpsInfo.getMileageSensor();
		if (Objects.nonNull(mileageSensor)) {
			getAbnormalAlarms(positional, gpsInfo, alarms, mileageSensor, 14411, alarmState, deviceShieldAlarmList);

		}else {
			// With no mileage sensor, 14411 is reset, and so is 67, which getAbnormalAlarms
			// otherwise forces off while the sensor reports unusual 1.
			AlarmStateUtil.saveAlarmState(alarmState, 14411, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 67, 0);
		}

		List<OilMass> oilMass = gpsInfo.getOilMass();
		if (CollectionUtils.isNotEmpty(oilMass)) {
			// Derives highLow from the add and del strings before the oil alarms are evaluated.
			// This changes the sensor objects inside the report. Example: add "5.0" and del "0.0"
			// give 1; add "0" and del "3" give 2. Equal values leave the existing highLow as it
			// is. Text that is null or non-numeric makes parseDouble throw.
			oilMass.forEach(v -> {
				Double add = Double.parseDouble(v.getAdd());
				Double del = Double.parseDouble(v.getDel());
				if (add - del > 0) {
					v.setHighLow(1);
				} else if (del - add > 0) {
					v.setHighLow(2);
				}
			});
			getCommonAlarm(positional, gpsInfo, alarms, oilMass, 3, alarmState, deviceShieldAlarmList);
		} else {
			// With no oil block, all three types of each of the four tank families (68x1 to 68x3
			// for x from 1 to 4) are saved with status 0.
			AlarmStateUtil.saveAlarmState(alarmState, 6811, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 6812, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 6813, 0);

			AlarmStateUtil.saveAlarmState(alarmState, 6821, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 6822, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 6823, 0);

			AlarmStateUtil.saveAlarmState(alarmState, 6831, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 6832, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 6833, 0);

			AlarmStateUtil.saveAlarmState(alarmState, 6841, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 6842, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 6843, 0);
		}

		List<LiquidMass> liquidMass = gpsInfo.getLiquidMass();
		if (CollectionUtils.isNotEmpty(liquidMass)) {
			analysislevelAlarm(positional, gpsInfo, alarms, liquidMass, alarmState, deviceShieldAlarmList);
		} else {
			// Loops over ids 0x47 to 0x4e (eight sensors), each owning three types spaced 256
			// apart. Example: i = 0x47 gives 18177 to 18179, and i = 0x4e gives 18177 + 1792 =
			// 19969 to 19971.
			for (int i = 0x47; i < 0x4f; i++) {
				AlarmStateUtil.saveAlarmState(alarmState, 18177 + 256 * (i - 0x47), 0);
				AlarmStateUtil.saveAlarmState(alarmState, 18178 + 256 * (i - 0x47), 0);
				AlarmStateUtil.saveAlarmState(alarmState, 18179 + 256 * (i - 0x47), 0);
			}
		}

		List<LoadInfo> loadInfos = gpsInfo.getLoadInfos();
		if (CollectionUtils.isNotEmpty(loadInfos)) {
			getLoadAbnormalAlarms(positional, gpsInfo, alarms, loadInfos,alarmState,deviceShieldAlarmList);
		} else {
			// With no load block, both load families are reset: 7011/7012 for id 112 and 7021/7022
			// for id 113.
			AlarmStateUtil.saveAlarmState(alarmState, 7011, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 7012, 0);

			AlarmStateUtil.saveAlarmState(alarmState, 7021, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 7022, 0);
		}

		JSONObject tyreInfos = gpsInfo.getTyreInfos();
		if (tyreInfos != null) {
			// The configured tyre count for the monitor comes from the cache. getTirePressureAlarm
			// evaluates only tyres whose number is below it.
			Integer tyreNumber = CacheDataUtil.getMonitorBandTyreNumber(monitorId);
			getTirePressureAlarm(positional, gpsInfo, alarms, tyreInfos, alarmState, tyreNumber, deviceShieldAlarmList);
		} else {
		    // With no tyre block, the sensor-abnormal type 14399 and all seven codes of tyre
		    // indexes 0 to 19 are saved with status 0.
		    AlarmStateUtil.saveAlarmState(alarmState, 14399, 0);
			for (int i = 0; i < 20; i++) {
				endAllTirePressureAlarm(alarmState, i);
			}
		}

		Integer terminalAlarmSign = positional.getTerminalAlarmSign();
		if (terminalAlarmSign != null) {
			for (int i = 0; i < TERMINAL_ALARM_MAX_SITE; i++) {
				status = (int) ((long) terminalAlarmSign & (long) Math.pow(2, i));
				// Each bit of the terminal sign is evaluated on its own. getTerminalAlarm returns
				// null for bit 0 and for any bit that AlarmTypeUtil does not map.
				alarm = getTerminalAlarm(i, status == 0 ? 0 : 1, positional, alarmState, deviceShieldAlarmList);
				addAlarms(gpsInfo, alarms, alarm);
			}
		} else {
			// 18718 is left out of this reset because it follows terminalUnusual in the next
			// block, not the alarm sign.
			AlarmStateUtil.saveAlarmState(alarmState, 18711, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 18712, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 18713, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 18714, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 18715, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 18716, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 18717, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 18719, 0);
		}

		if (Objects.equals(positional.getTerminalUnusual(), 1)) {
			// A terminal block flagged unusual raises 18718 with status 1. Any other value,
			// including null, saves 18718 with status 0.
			alarm = handleLongAlarm(alarmState, 18718, deviceShieldAlarmList, 1, positional);
			if (alarm != null) {
				alarms.add(alarm);
			}
		} else {
			AlarmStateUtil.saveAlarmState(alarmState, 18718, 0);
		}

		Integer electricityAlarmSign = positional.getElectricityAlarmSign();
		if (electricityAlarmSign != null) {
			for (int i = 0; i < ELECTRICITY_ALARM_MAX_SITE; i++) {
				// Bits 0 to 2 of the electricity sign are evaluated together with the electricity
				// and refrigeration types, which AlarmTypeUtil uses to choose the concrete alarm
				// type.
				status = (int) ((long) electricityAlarmSign & (long) Math.pow(2, i));
				alarm = getElectricityAlarm(i, status == 0 ? 0 : 1, positional, positional.getElectricityType(), positional.getRefrigerationType(), alarmState,
						deviceShieldAlarmList);
				addAlarms(gpsInfo, alarms, alarm);
			}
		} else {
			AlarmStateUtil.saveAlarmState(alarmState, 18811, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 18812, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 18813, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 18814, 0);
			AlarmStateUtil.saveAlarmState(alarmState, 18815, 0);
		}

		if (Objects.equals(positional.getElectricityUnusual(), 1)) {
			// An electricity block flagged unusual raises 18810. Any other value, including null,
			// saves it with status 0.
			alarm = handleLongAlarm(alarmState, 18810, deviceShieldAlarmList, 1, positional);
			if (alarm != null) {
				alarms.add(alarm);
			}
		} else {
			AlarmStateUtil.saveAlarmState(alarmState, 18810, 0);
		}
	}

	/**
	 * The whole alarm value is compared with 44, not a bit of it. An alarm of 44 gives status 1
	 * for type 19711, while 45 or any other value gives 0.
	 */
	public void getKKSAlarms(List<Alarm> alarms, Positional positional, LocationStromInfo gpsInfo, Map<Integer, ContinuousAlarmInfo> alarmState,
			List<Integer> deviceShieldAlarmList) {
		int status = 0;
		if (Objects.equals(Integer.valueOf(gpsInfo.getAlarm().intValue()), 44)) {
			status = 1;
		}
		Alarm alarm = handleLongAlarm(alarmState, 19711, deviceShieldAlarmList, status, positional);
		if (alarm != null) {
			addAlarms(gpsInfo, alarms, alarm);
		}

	}

	/**
	 * Reads positions 15, 16 and 26 of the alarm value through ConverUtil.binaryIntegerWithOne and
	 * feeds them to types 123, 1111 and 1112. Type 1112 is forced to 0 whenever position 16 reads
	 * 1, so 1111 and 1112 are never raised by the same report.
	 */
	public void getASOAlarms(List<Alarm> alarms, Positional positional, LocationStromInfo gpsInfo, Map<Integer, ContinuousAlarmInfo> alarmState,
			List<Integer> deviceShieldAlarmList) {
		Integer alarm = gpsInfo.getAlarm().intValue();
		int bit0 = ConverUtil.binaryIntegerWithOne(alarm, 15);
		Alarm alarm1 = handleLongAlarm(alarmState, 123, deviceShieldAlarmList, bit0, positional);
		if (alarm1 != null) {
			addAlarms(gpsInfo, alarms, alarm1);
		}
		int bit1 = ConverUtil.binaryIntegerWithOne(alarm, 16);
		Alarm alarm2 = handleLongAlarm(alarmState, 1111, deviceShieldAlarmList, bit1, positional);
		if (alarm2 != null) {
			addAlarms(gpsInfo, alarms, alarm2);
		}
		int bit2 = 0;
		if (bit1 != 1) {
			bit2 = ConverUtil.binaryIntegerWithOne(alarm, 26);
		}
		Alarm alarm3 = handleLongAlarm(alarmState, 1112, deviceShieldAlarmList, bit2, positional);
		if (alarm3 != null) {
			addAlarms(gpsInfo, alarms, alarm3);
		}
	}

	/**
	 * Returns without touching any state when the report has no LBS data. Otherwise it reads the
	 * status of the first LBS entry, so a present list must hold at least one element. Positions
	 * 1, 6, 3 and 4 drive types 104, 105, 106 and 107.
	 */
	public void getF3LongStandingAlarms(List<Alarm> alarms, Positional positional, LocationStromInfo gpsInfo, Map<Integer, ContinuousAlarmInfo> alarmState,
			List<Integer> deviceShieldAlarmList) {
		if (null == gpsInfo.getLbsData()) {
			return;
		}
		Integer status = ((LbsData) gpsInfo.getLbsData().get(0)).getStatus();
		int bit1 = ConverUtil.binaryIntegerWithOne(status, 1);
		Alarm alarm1 = handleLongAlarm(alarmState, 104, deviceShieldAlarmList, bit1, positional);
		if ( alarm1 != null) {
			addAlarms(gpsInfo, alarms, alarm1);
		}
		int bit2 = ConverUtil.binaryIntegerWithOne(status, 6);
		Alarm alarm2 = handleLongAlarm(alarmState, 105, deviceShieldAlarmList, bit2, positional);
		if (alarm2 != null) {
			addAlarms(gpsInfo, alarms, alarm2);
		}
		int bit3 = ConverUtil.binaryIntegerWithOne(status, 3);
		Alarm alarm3 = handleLongAlarm(alarmState, 106, deviceShieldAlarmList, bit3, positional);
		if (alarm3 != null) {
			addAlarms(gpsInfo, alarms, alarm3);
		}
		int bit4 = ConverUtil.binaryIntegerWithOne(status, 4);
		Alarm alarm4 = handleLongAlarm(alarmState, 107, deviceShieldAlarmList, bit4, positional);
		if (alarm4 != null) {
			addAlarms(gpsInfo, alarms, alarm4);
		}
	}

	/**
	 * Null alarms are ignored. Every other alarm gets its push type from the device id and alarm
	 * type before it is appended.
	 */
	private void addAlarms(LocationStromInfo gpsInfo, List<Alarm> alarms, Alarm alarm) {
		if (Objects.nonNull(alarm)) {
			setPushType(gpsInfo, alarm);
			alarms.add(alarm);
		}
	}

	/**
	 * Only status positions 6 and 7 map to alarms (148 and 149). Every other index returns null
	 * without reading or writing alarm state.
	 */
	private Alarm getStatusSiteAlarm(int index, int status, LocationStromInfo gpsInfo, Positional positional,
            Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
        Alarm alarm = null;
        Alarm longAlarm;
        switch (index) {
            case 6:
                int alarmType = 148;
                longAlarm = handleLongAlarm(alarmState, alarmType, deviceShieldAlarmList, status, positional);
                alarm = longAlarm != null ? longAlarm : null;
                break;
            case 7:
                alarmType = 149;
                longAlarm = handleLongAlarm(alarmState, alarmType, deviceShieldAlarmList, status, positional);
                alarm = longAlarm != null ? longAlarm : null;
                break;
            default:
                break;
        }
        return  alarm;
    }

	/**
	 * The key is built by text concatenation "143" + tyre number + code. Example: tyre 2 with code
	 * "5" gives 14325, and tyre 12 with code "0" gives 143120, so two-digit tyre numbers produce
	 * six-digit keys.
	 */
	private void endTirePressureAlarm(Map<Integer,ContinuousAlarmInfo> alarmState, Integer tyreNumber, String tirePressureAlarmCode) {
		String tirePressureAlarmAlarmType = "143";
		AlarmStateUtil.saveAlarmState(alarmState, Integer.valueOf(tirePressureAlarmAlarmType + tyreNumber + tirePressureAlarmCode), 0);
	}

	/**
	 * The push type depends on the device id from the report's MonitorInfo and on the alarm type,
	 * both looked up through AlarmTypeUtil.
	 */
	private void setPushType(LocationStromInfo gpsInfo, Alarm alarm) {
		alarm.setPushType(AlarmTypeUtil.getPushTypeByAlarmType(gpsInfo.getMonitorInfo().getDeviceId(),alarm.getAlarmType()));
	}

	/**
	 * Flattens the attach items that the 808 alarm bits need into attrs: speed alarm (17),
	 * area/line out (18), time-out (19), video loss (21), shelter (22), memory fault (23) and
	 * abnormal driving (24). Item 20 instead becomes the returned video mask. If no item 20 is
	 * present, the passed-in value is returned unchanged. Items with unusual 1 are skipped, and a
	 * later item overwrites an earlier one's keys.
	 */
	public Long install808AttachInfo(JSONObject attrs, JSONArray gpsAttachInfoList, Long videoAlarm) {
		int n = gpsAttachInfoList.size();
		for (int i = 0; i < n; i++) {
			JSONObject gpsAttachInfo = gpsAttachInfoList.getJSONObject(i);
			Integer gpsAttachInfoID = gpsAttachInfo.getInteger("gpsAttachInfoID");
			if (gpsAttachInfoID == null || Objects.equals(gpsAttachInfo.getInteger("unusual"),1)) {
				continue;
			}
			switch (gpsAttachInfoID) {
			case 17:
				if (gpsAttachInfo.getJSONObject("speedAlarm") != null) {
					attrs.put("speedType", gpsAttachInfo.getJSONObject("speedAlarm").getInteger("type"));
					attrs.put("speedLineID", gpsAttachInfo.getJSONObject("speedAlarm").getInteger("lineID"));
				}
				break;
			case 18:
				if (gpsAttachInfo.getJSONObject("lineOutAlarm") != null) {
					attrs.put("direction", gpsAttachInfo.getJSONObject("lineOutAlarm").getInteger("direction"));
					attrs.put("lineID", gpsAttachInfo.getJSONObject("lineOutAlarm").getInteger("lineID"));
				}
				break;
			case 19:
				if (gpsAttachInfo.getJSONObject("timeOutAlarm") != null) {
					attrs.put("timeOutRe", gpsAttachInfo.getJSONObject("timeOutAlarm").getInteger("result"));
					attrs.put("timeOutReLineID", gpsAttachInfo.getJSONObject("timeOutAlarm").getInteger("lineID"));
				}
				break;
			case 20:
				if (gpsAttachInfo.getLong("videoAlarm") != null) {
					videoAlarm = gpsAttachInfo.getLong("videoAlarm");
				}
				break;
			case 21:
				attrs.put("videoDropoutAlarm", gpsAttachInfo.getLong("videoDropoutAlarm"));
				break;
			case 22:
				attrs.put("videoShelterAlarm", gpsAttachInfo.getLong("videoShelterAlarm"));
				break;
			case 23:
				attrs.put("memoryFaultAlarm", gpsAttachInfo.getLong("memoryFaultAlarm"));
				break;
			case 24:
				if (gpsAttachInfo.getJSONObject("unusualDrive") != null) {
					JSONObject unusualDrive = gpsAttachInfo.getJSONObject("unusualDrive");
					attrs.put("videoTiredAlarmType", unusualDrive.getLong("type"));
					attrs.put("videoTiredAlarmLevel", unusualDrive.getLong("level"));
				}
				break;
			default:
				break;
			}
		}
		return videoAlarm;
	}

	/**
	 * 是否连续告警
	 * 
	 * @param temperatureAlarmTypes
	 *            温度告警类型
	 * @param reversalAlarmTypes
	 *            翻转告警类型
	 * @param humidityAlarmTypes
	 *            湿度告警类型
	 * @param oilLevelAlarmTypes
	 *            油位告警类型
	 * @param alarmTypes
	 *            其他连续告警类型
	 * @param str
	 *            告警类型
	 * @return true:连续告警 ,false:非连续告警
	 */
	private boolean isContinueAlarm(List<Integer> temperatureAlarmTypes, List<Integer> reversalAlarmTypes, 
	        List<Integer> humidityAlarmTypes, List<Integer> oilLevelAlarmTypes, List<Integer> alarmTypes, List<Integer> commonAlarmType,String str) {
		// The type arrives as text. Integer.parseInt throws for non-numeric input before any list
		// is checked.
		int alarmType = Integer.parseInt(str);
		// This only passes for the exact text "131". "0131" parses to 131 but fails the string
		// comparison and falls through to the list checks.
		if (alarmType < 6000 && "131".equals(str)) {
			return true;
		}
		if (temperatureAlarmTypes.contains(alarmType) || reversalAlarmTypes.contains(alarmType) || humidityAlarmTypes.contains(alarmType)
				|| ALARM_TYPE.contains(alarmType) || oilLevelAlarmTypes.contains(alarmType)) {
			return true;
		}

		if (alarmTypes.contains(alarmType)) {
			return true;
		}

		if (commonAlarmType.contains(alarmType)) {
			return true;
		}

		// Covers 14100 to 14131 and 14200 to 14231 (32 values each), 14000 to 14004, and the two
		// exact values 141000 and 142000.
		boolean flag = ((alarmType >= 14100 && alarmType <= 14131) || (alarmType >= 14200 && alarmType <= 14231)
				|| (alarmType >= 14000 && alarmType <= 14004) || alarmType == 141000 || alarmType == 142000);
		if (flag) {
			return true;
		}

		if (alarmType == 13211 || alarmType == 13212) {
			return true;
		}

		// The last ranges hold 32, 32, 16 and 3 values. Example: 12726 is inside, while 12727 is
		// not.
		return (alarmType >= 12511 && alarmType <= 12542) || (alarmType >= 12611 && alarmType <= 12642)|| (alarmType >= 12711 && alarmType <= 12726) || (alarmType
						>= 13011 && alarmType <= 13013);
	}

	/**
	 * Id 112 uses base 7011 and id 113 uses base 7021. Other ids are skipped. For a usable entry
	 * (unusual 0), the base type is reset and base + 1 is evaluated with status 1 only when the
	 * load status is 3. Otherwise base + 1 is reset and the base type takes the unusual value as
	 * its status. Example: id 113, unusual 0, status 3 resets 7021 and raises 7022.
	 */
	private void getLoadAbnormalAlarms(Positional positional, LocationStromInfo info, List<Alarm> alarms, List<LoadInfo> loadInfos,Map<Integer, ContinuousAlarmInfo> alarmState,List<Integer> deviceShieldAlarmList) {
		for (LoadInfo loadInfo : loadInfos) {
			Integer id = loadInfo.getId();
			Integer alarmType = id != null ? (id == 112 ? Integer.valueOf(7011) : (id == 113 ? Integer.valueOf(7021) : null)) : null;
			Integer unusual = loadInfo.getUnusual();
			if (alarmType != null) {
                int nowStatus;
                if (unusual == 0) {
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType,0);
                    alarmType = alarmType+1;
                    Integer status = loadInfo.getStatus();
                    nowStatus = status == 3 ? 1 : 0;
                } else {
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType+1,0);
                    nowStatus = unusual;
                }
                Alarm alarm = handleLongSensorAlarm(alarmState, alarmType , deviceShieldAlarmList, nowStatus, positional);
                if (alarm != null) {
                    addAlarms(info, alarms, alarm);
				}
			}
		}
	}

	private void getAbnormalAlarms(Positional positional, LocationStromInfo info, List<Alarm> alarms,
								   MileageSeneor mileageSensor,int alarmType, Map<Integer, ContinuousAlarmInfo> alarmState,List<Integer> deviceShieldAlarmList) {
		// Shielding is applied before the switch. A shielded 14411 therefore does not force type
		// 67 off.
		int unusual = mileageSensor.getUnusual();
		unusual = judgeAlarmIsShield(alarmType, deviceShieldAlarmList, unusual);
		Alarm longAlarm = null;
		switch (alarmType) {
			case 14411:
				if (unusual == 1) {
					// While the mileage sensor is abnormal, type 67's state is set to not alarming
					// directly, without producing an event. 14411 is then evaluated with the same
					// flag.
					ContinuousAlarmInfo speedAlarmInfo = alarmState.getOrDefault(67, new ContinuousAlarmInfo());
					speedAlarmInfo.setIsAlarm(0);
					alarmState.put(67,speedAlarmInfo);
				}
				longAlarm = handleLongSensorAlarm(alarmState, alarmType, deviceShieldAlarmList, unusual, positional);
				break;
			default:
				break;
		}

		if (Objects.nonNull(longAlarm)) {
			addAlarms(info, alarms, longAlarm);
		}
	}

	/**
	 * A usable entry (unusual 0) sets the flag when both spin state and spin direction are 2. The
	 * unusual value itself is passed on as the high/low input, which selects the alarm type
	 * through ReversalEnum.
	 */
	private void getPositiveNegative(Positional positional, LocationStromInfo info, List<Alarm> alarms, List<PositiveNegative> baseSensors,
			Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
		Alarm alarm = null;
		for (PositiveNegative positiveNegative : baseSensors) {
			int id = positiveNegative.getId();
			int unusual = positiveNegative.getUnusual();
			boolean flag = false;
			if (unusual == 0) {
				Integer spinState = positiveNegative.getSpinState();
				Integer spinDirection = positiveNegative.getSpinDirection();
				if (spinState == 2
						&& spinDirection == 2) {
					flag = true;
				}
			}
			alarm = getSwitchReversalAlarm(positional, info, id, unusual, alarm, flag, alarmState, deviceShieldAlarmList);
			if (Objects.nonNull(alarm)) {
				addAlarms(info, alarms, alarm);
			}
		}
	}

	/**
	 * Each liquid sensor id owns three types spaced 256 apart, starting at 18177 for id 0x47. The
	 * sensor number shown in the text is id - 70, so 0x47 (71) is sensor 1 and 0x4e (78) is sensor
	 * 8. Example: id 0x49 gives 18689 for loading, 18690 for unloading and 18691 for abnormal.
	 * Each branch raises one of the three and saves the other two with status 0. Equal add and del
	 * reset all three.
	 */
	private void analysislevelAlarm(Positional positional, LocationStromInfo info, List<Alarm> alarms, List<LiquidMass> liquidMassArr,
			Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
		for (LiquidMass liquidMassObj : liquidMassArr) {
			Integer id = liquidMassObj.getId();
			int senSorNo = id - 70;
			Integer unusual = liquidMassObj.getUnusual();
			if (unusual == 0) {
				Double add = liquidMassObj.getAdd();
				Double del = liquidMassObj.getDel();
				if (add - del > 0) {
					String alarmStr = "液位传感器" + senSorNo + "装料报警";
					Integer alarmType = 18177 + 256 * (id - 0x47);
					getLevelAlarm(positional, alarms, alarmState, alarmType, info, alarmStr, deviceShieldAlarmList);
					AlarmStateUtil.saveAlarmState(alarmState,alarmType+1,0);
					AlarmStateUtil.saveAlarmState(alarmState,alarmType+2,0);
				} else if (del - add > 0) {
					String alarmStr = "液位传感器" + senSorNo + "卸料报警";
					Integer alarmType = 18178 + 256 * (id - 0x47);
					getLevelAlarm(positional, alarms, alarmState, alarmType, info, alarmStr, deviceShieldAlarmList);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType-1,0);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType+1,0);
				}else if (add - del == 0) {
                    Integer alarmType = 18177 + 256 * (id - 0x47);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType,0);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType+1,0);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType+2,0);
                }
			} else {
				String alarmStr = "液位传感器" + senSorNo + "异常报警";
				Integer alarmType = 18179 + 256 * (id - 0x47);
				getLevelAlarm(positional, alarms, alarmState, alarmType, info, alarmStr, deviceShieldAlarmList);
                AlarmStateUtil.saveAlarmState(alarmState,alarmType-2,0);
                AlarmStateUtil.saveAlarmState(alarmState,alarmType-1,0);
			}
		}
	}

	/**
	 * Always evaluates the given type with status 1, so a level alarm starts on the first report
	 * and becomes an update on the following ones. Shielding can still turn it off.
	 */
	private void getLevelAlarm(Positional positional, List<Alarm> alarms, Map<Integer, ContinuousAlarmInfo> alarmState, Integer alarmType, LocationStromInfo info,
			String alarmStr, List<Integer> deviceShieldAlarmList) {
		Integer nowStatus = 1;
		Alarm alarm = handleLongSensorAlarm(alarmState, alarmType, deviceShieldAlarmList, nowStatus, positional);
		if (alarm != null) {
			addAlarms(info, alarms, alarm);
		}

	}

	/**
	 * mark selects the family: 0 for temperature, 1 for humidity and 3 for oil. An unusual sensor
	 * is given high/low 3; otherwise its own highLow is used, and a null highLow counts as 0.
	 * Sensors that stay in alarm are added to peripheralIdSet. After the loop, every family member
	 * not in that set is reset.
	 */
	private void getCommonAlarm(Positional positional, LocationStromInfo info, List<Alarm> alarms, List<? extends BaseSensor> baseSensors, int mark,
			Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
		Set<Integer> peripheralIdSet = new HashSet<>();
		Alarm alarm = null;
		for (int i = 0; i < baseSensors.size(); i++) {
			BaseSensor baseSensor = baseSensors.get(i);
			int id = baseSensor.getId();
			int unusual = baseSensor.getUnusual();
			int heightLow =0;
			if (unusual == 1) {
				heightLow = 3;
			}else {
				if(Objects.nonNull(baseSensor.getHighLow())){
					heightLow = baseSensor.getHighLow();
				}
			}
			switch (mark) {
			case 0:
				alarm = getSwitchTemperatureAlarm(positional, info, id, heightLow, alarm, peripheralIdSet, alarmState, deviceShieldAlarmList);
				break;
			case 1:
				alarm = getSwitchHumidityAlarm(positional, info, id, heightLow, alarm, peripheralIdSet, alarmState, deviceShieldAlarmList);
				break;
			case 3:
				alarm = getSwitchOilLevelAlarm(positional, info, id, heightLow, alarm, peripheralIdSet, alarmState, deviceShieldAlarmList);
				break;
			default:
				break;
			}
			if (Objects.nonNull(alarm)) {
				switch (mark) {
				case 0:
					// For temperature and humidity, the reading of each sensor that produced an
					// alarm is appended to the Positional's alarm lists. Oil readings are not
					// collected.
					positional.getAlarmTempList().add(baseSensor.getTemperature());
					break;
				case 1:
					positional.getAlarmWetnessList().add( baseSensor.getTemperature());
					break;
				default:
					break;
				}
				addAlarms(info, alarms, alarm);
			}
		}

		switch (mark) {
		case 0:
			clearTemperatureAlarmStatus(peripheralIdSet, info, alarmState);
			break;
		case 1:
			clearHumidityAlarmStatus(peripheralIdSet, info, alarmState);
			break;
		case 3:
			clearOilLevelAlarmStatus(peripheralIdSet, info, alarmState);
			break;
		default:
			break;
		}
	}

	/**
	 * Starts from the full peripheral set of TemperatureEnum and removes the sensors that are
	 * still alarming. Each remaining sensor has all three of its types reset. An empty or null
	 * input resets all five sensors.
	 */
	private void clearTemperatureAlarmStatus(Set<Integer> peripheralIds, LocationStromInfo info,Map<Integer, ContinuousAlarmInfo> alarmState) {
		Set<Integer> allPeripheralIds = TemperatureEnum.getAlarmTypesByperipheralId();
		if (CollectionUtils.isNotEmpty(peripheralIds)) {
			allPeripheralIds.removeAll(peripheralIds);
		}
		setTemperatureStatus(alarmState, allPeripheralIds);
	}

	/**
	 * Peripheral ids 33 to 37 map to families 6511, 6521, 6531, 6541 and 6551. For each,
	 * setAllTempHumidityStatus resets the suffixes 1, 2 and 3. Other ids are ignored.
	 */
	public void setTemperatureStatus(Map<Integer, ContinuousAlarmInfo> alarmState, Set<Integer> allPeripheralIds) {
		for (Integer allPeripheralId : allPeripheralIds) {
			switch (allPeripheralId){
				case 33:
					setAllTempHumidityStatus(alarmState, 1, 1, 1, 6511);
					break;
				case 34:
					setAllTempHumidityStatus(alarmState, 1, 1, 1, 6521);
					break;
				case 35:
					setAllTempHumidityStatus(alarmState, 1, 1, 1, 6531);
					break;
				case 36:
					setAllTempHumidityStatus(alarmState, 1, 1, 1, 6541);
					break;
				case 37:
					setAllTempHumidityStatus(alarmState, 1, 1, 1, 6551);
					break;
				default :
					break;
			}
		}
	}

	/**
	 * Same subtraction as for temperature, using the HumidityEnum peripheral set. Humidity sensors
	 * not in peripheralIds lose all three of their states.
	 */
	private void clearHumidityAlarmStatus(Set<Integer> peripheralIds, LocationStromInfo info,Map<Integer, ContinuousAlarmInfo> alarmState) {
		Set<Integer> allPeripheralIds = HumidityEnum.getAlarmTypesByPeripheralId();
		if (CollectionUtils.isNotEmpty(peripheralIds)) {
			allPeripheralIds.removeAll(peripheralIds);
		}
		setHumidityStatus(alarmState, allPeripheralIds);

	}

	/**
	 * Peripheral ids 38 to 42 map to families 6611 to 6651. Each family is reset on all three
	 * suffixes, and other ids are ignored.
	 */
	public void setHumidityStatus(Map<Integer, ContinuousAlarmInfo> alarmState, Set<Integer> allPeripheralIds) {
		for (Integer allPeripheralId : allPeripheralIds) {
			switch (allPeripheralId){
				case 38:
					setAllTempHumidityStatus(alarmState, 1, 1, 1, 6611);
					break;
				case 39:
					setAllTempHumidityStatus(alarmState, 1, 1, 1, 6621);
					break;
				case 40:
					setAllTempHumidityStatus(alarmState, 1, 1, 1, 6631);
					break;
				case 41:
					setAllTempHumidityStatus(alarmState, 1, 1, 1, 6641);
					break;
				case 42:
					setAllTempHumidityStatus(alarmState, 1, 1, 1, 6651);
					break;
				default :
					break;
			}
		}
	}

    /**
     * For oil, each peripheral not still alarming is reset through the single type that
     * AlarmTypeUtil.getOilAlarmType returns for it, not through a three-type family.
     */
    private void clearOilLevelAlarmStatus(Set<Integer> peripheralIdSet, LocationStromInfo info,Map<Integer, ContinuousAlarmInfo> alarmState) {
		Set<Integer> allPeripheralIds = OilLevelEnum.getAlarmTypesByPeripheralId();
		if (CollectionUtils.isNotEmpty(peripheralIdSet)) {
			allPeripheralIds.removeAll(peripheralIdSet);
		}
		for (Integer allPeripheralId : allPeripheralIds) {
			AlarmStateUtil.saveAlarmState(alarmState,AlarmTypeUtil.getOilAlarmType(allPeripheralId), 0);
		}
	}

	private Alarm getSwitchOilLevelAlarm(Positional positional, LocationStromInfo info, int id, int heightLow, Alarm alarm, Set<Integer> peripheralIdSet,
			Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
		// -1 means the enum has no type for this id and high/low pair. All three types of tank
		// 0x41 to 0x44 (65 to 68) are then reset and no alarm is produced.
		Integer alarmType = OilLevelEnum.getAlarmType(heightLow, id);
		if (alarmType == -1) {
            switch (id) {
                case 0x41:
                    AlarmStateUtil.saveAlarmState(alarmState,6811, 0);
                    AlarmStateUtil.saveAlarmState(alarmState,6812, 0);
                    AlarmStateUtil.saveAlarmState(alarmState,6813, 0);
                    break;
                case 0x42:
                    AlarmStateUtil.saveAlarmState(alarmState,6821, 0);
                    AlarmStateUtil.saveAlarmState(alarmState,6822, 0);
                    AlarmStateUtil.saveAlarmState(alarmState,6823, 0);
                    break;
                case 0x43:
                    AlarmStateUtil.saveAlarmState(alarmState,6831, 0);
                    AlarmStateUtil.saveAlarmState(alarmState,6832, 0);
                    AlarmStateUtil.saveAlarmState(alarmState,6833, 0);
                    break;
                case 0x44:
                    AlarmStateUtil.saveAlarmState(alarmState,6841, 0);
                    AlarmStateUtil.saveAlarmState(alarmState,6842, 0);
                    AlarmStateUtil.saveAlarmState(alarmState,6843, 0);
                    break;
                default :
                    break;
            }
            return null;
		}

		return getOilLevelAlarm(positional, info, heightLow, alarmType, peripheralIdSet, alarmState, deviceShieldAlarmList);

	}

	private Alarm getOilLevelAlarm(Positional positional, LocationStromInfo info, int heightLow, Integer alarmType, Set<Integer> peripheralIdSet,
			Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
		// Any positive high/low counts as alarming. The peripheral is recorded before shielding is
		// applied, so a shielded tank is still kept out of the reset in clearOilLevelAlarmStatus.
		int alarmCondition = heightLow > 0 ? 1 : 0;
		if (alarmCondition == 1) {
			peripheralIdSet.add(AlarmTypeUtil.getOilPeripheralId(alarmType));
		}
		return handleLongSensorAlarm(alarmState, alarmType, deviceShieldAlarmList, alarmCondition, positional);
	}

	private Alarm getSwitchReversalAlarm(Positional positional, LocationStromInfo info, int id, int heightLow, Alarm alarm, boolean flag,
			Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
		// The type is looked up first, and -1 returns null. Only id 0x51 (81) is evaluated; for
		// any other id the alarm argument is returned unchanged.
		Integer alarmType = ReversalEnum.getAlarmType(heightLow, id);
		if (alarmType == -1) {
			return null;
		}

		switch (id) {
		case 0x51:
			alarm = getReversalAlarm(positional, info, heightLow, alarmType, flag, alarmState, deviceShieldAlarmList);
			break;
		default:
			break;
		}

		return alarm;
	}

	private Alarm getReversalAlarm(Positional positional, LocationStromInfo info, int heightLow, Integer alarmType, boolean flag,
			Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
		Alarm alarm;
		// The condition is 1 for a positive high/low or when the caller's spin flag is set, so a
		// usable sensor can still raise the alarm through the flag.
		int alarmCondition = heightLow > 0 ? 1 : 0;
		if (flag) {
			alarmCondition = 1;
		}
		alarm = handleLongSensorAlarm(alarmState, alarmType, deviceShieldAlarmList, alarmCondition, positional);
		// For type 124, a set flag resets only 12411, while an unset flag resets both 124 and
		// 12411 after the state was saved. For type 12411, a produced alarm resets 124.
		switch (alarmType) {
		case 124:
			if (flag) {
				clearReversalSensorStatus(alarmState, 0, 1);
			} else {
				clearReversalSensorStatus(alarmState, 1, 1);
			}
			break;
		case 12411:
			if (alarm != null) {
				clearReversalSensorStatus(alarmState, 1, 0);
			}
			break;
		default:
			break;
		}

		return alarm;
	}

	/**
	 * The two flags choose which reversal types get status 0: alarm = 1 resets 124 and normal = 1
	 * resets 12411. Passing 1, 1 resets both.
	 */
	private void clearReversalSensorStatus(Map<Integer, ContinuousAlarmInfo> alarmState, int alarm, int normal) {
		if (alarm == 1) {
			AlarmStateUtil.saveAlarmState(alarmState,124, 0);
		}
		if (normal == 1) {
            AlarmStateUtil.saveAlarmState(alarmState,12411, 0);
		}
	}

	private Alarm getSwitchHumidityAlarm(Positional positional, LocationStromInfo info, int id, int heightLow, Alarm alarm, Set<Integer> peripheralIdSet,
			Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
		// -1 from HumidityEnum means no type matches this id and high/low pair, so nothing is
		// evaluated and the sensor is not recorded.
		Integer alarmType = HumidityEnum.getAlarmType(heightLow, id);
		if (alarmType == -1) {
			return  null;
		}

		return getHumidityAlarm(positional, info, heightLow, alarmType, peripheralIdSet, alarmState, deviceShieldAlarmList);
	}

	private Alarm getHumidityAlarm(Positional positional, LocationStromInfo info, int heightLow, Integer alarmType, Set<Integer> peripheralIdSet,
			Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
		Alarm alarm;
		// The condition is cleared when no event was produced. This keeps the sensor out of
		// peripheralIdSet, so its family is reset after the loop in getCommonAlarm.
		int alarmCondition = heightLow > 0 ? 1 : 0;
		alarm = handleLongSensorAlarm(alarmState, alarmType, deviceShieldAlarmList, alarmCondition, positional);
		if (alarm == null) {
			alarmCondition = 0;
		}
		// The last digit picks which siblings are reset. Suffix 1 resets 2 and 3, suffix 2 resets
		// 1 and 3, and suffix 3 resets 1 and 2. Example: 6622 alarming resets 6621 and 6623 and
		// records the humidity peripheral of that family.
		switch (alarmType) {
		case 6611:
		case 6621:
		case 6631:
		case 6641:
		case 6651:
			if (alarmCondition == 1) {
				peripheralIdSet.add(AlarmTypeUtil.getHumidityPeripheralId(alarmType));
				setAllTempHumidityStatus(alarmState, 0, 1, 1, alarmType);
			}
			break;
		case 6612:
		case 6622:
		case 6632:
		case 6642:
		case 6652:
			if (alarmCondition == 1) {
				peripheralIdSet.add(AlarmTypeUtil.getHumidityPeripheralId(alarmType));
				setAllTempHumidityStatus(alarmState, 1, 0, 1, alarmType);
			}
			break;
		case 6613:
		case 6623:
		case 6633:
		case 6643:
		case 6653:
			if (alarmCondition == 1) {
				peripheralIdSet.add(AlarmTypeUtil.getHumidityPeripheralId(alarmType));
				setAllTempHumidityStatus(alarmState, 1, 1, 0, alarmType);
			}
			break;
		default:
			break;
		}

		return alarm;
	}

	/**
	 * Returns the type's previous isAlarm and saves the new condition directly, with no shielding
	 * and no event. When the condition is 1, it records the peripheral and resets the two sibling
	 * types the same way getHumidityAlarm does.
	 */
	public Integer getHumidityAlarmOldStatus(Integer alarmType,Set<Integer> peripheralIdSet,Map<Integer, ContinuousAlarmInfo> alarmState,int alarmCondition) {
		ContinuousAlarmInfo continuousAlarmInfo = alarmState.getOrDefault(alarmType, new ContinuousAlarmInfo());
		Integer oldStatus = continuousAlarmInfo.getIsAlarm();
		AlarmStateUtil.saveAlarmState(alarmState,alarmType, alarmCondition);

		switch (alarmType) {
			case 6611:
			case 6621:
			case 6631:
			case 6641:
			case 6651:
				if (alarmCondition == 1) {
					peripheralIdSet.add(AlarmTypeUtil.getHumidityPeripheralId(alarmType));
					setAllTempHumidityStatus(alarmState, 0, 1, 1, alarmType);
				}
				break;
			case 6612:
			case 6622:
			case 6632:
			case 6642:
			case 6652:
				if (alarmCondition == 1) {
					peripheralIdSet.add(AlarmTypeUtil.getHumidityPeripheralId(alarmType));
					setAllTempHumidityStatus(alarmState, 1, 0, 1, alarmType);
				}
				break;
			case 6613:
			case 6623:
			case 6633:
			case 6643:
			case 6653:
				if (alarmCondition == 1) {
					peripheralIdSet.add(AlarmTypeUtil.getHumidityPeripheralId(alarmType));
					setAllTempHumidityStatus(alarmState, 1, 1, 0, alarmType);
				}
				break;
			default:
				break;
		}

		return oldStatus;
	}

	private Alarm getSwitchTemperatureAlarm(Positional positional, LocationStromInfo locationStromInfo, int id, int heightLow, Alarm alarm,
			Set<Integer> peripheralIdList, Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
		// -1 from TemperatureEnum means no alarm type for this id and high/low, so the sensor is
		// skipped and not recorded.
		Integer alarmType = TemperatureEnum.getAlarmType(heightLow, id);
		if (alarmType == -1) {
			return null;
		}

		return getTemperatureAlarm(positional, locationStromInfo, heightLow, alarmType, peripheralIdList, alarmState, deviceShieldAlarmList);
	}

	private Alarm getTemperatureAlarm(Positional positional, LocationStromInfo locationStromInfo, int heightLow, Integer alarmType, Set<Integer> peripheralIdList,
			Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
		Alarm alarm;
		// As with humidity, a missing event clears the condition so the sensor stays out of
		// peripheralIdList and its family is reset afterwards.
		int alarmCondition = heightLow > 0 ? 1 : 0;
		alarm = handleLongSensorAlarm(alarmState, alarmType, deviceShieldAlarmList, alarmCondition, positional);
		if (alarm == null) {
			alarmCondition = 0;
		}
		// Suffix 1 resets suffixes 2 and 3, suffix 2 resets 1 and 3, and suffix 3 resets 1 and 2.
		// Example: 6553 alarming resets 6551 and 6552.
		switch (alarmType) {
		case 6511:
		case 6521:
		case 6531:
		case 6541:
		case 6551:
			if (alarmCondition == 1) {
				peripheralIdList.add(AlarmTypeUtil.getTemperaturePeripheralId(alarmType));
				setAllTempHumidityStatus(alarmState, 0, 1, 1, alarmType);
			}
			break;
		case 6512:
		case 6522:
		case 6532:
		case 6542:
		case 6552:
			if (alarmCondition == 1) {
				peripheralIdList.add(AlarmTypeUtil.getTemperaturePeripheralId(alarmType));
				setAllTempHumidityStatus(alarmState, 1, 0, 1, alarmType);
			}
			break;
		case 6513:
		case 6523:
		case 6533:
		case 6543:
		case 6553:
			if (alarmCondition == 1) {
				peripheralIdList.add(AlarmTypeUtil.getTemperaturePeripheralId(alarmType));
				setAllTempHumidityStatus(alarmState, 1, 1, 0, alarmType);
			}
			break;
		default:
			break;
		}

		return alarm;
	}

	/**
	 * Returns the previous isAlarm and stores the new condition without shielding or building an
	 * event. When the condition is 1, it records the temperature peripheral and resets the sibling
	 * types.
	 */
	public Integer getTemperatureAlarmOldStatus(Integer alarmType, Set<Integer> peripheralIdList, Map<Integer, ContinuousAlarmInfo> alarmState, int alarmCondition) {
		ContinuousAlarmInfo continuousAlarmInfo = alarmState.getOrDefault(alarmType, new ContinuousAlarmInfo());
		Integer oldStatus = continuousAlarmInfo.getIsAlarm();
		AlarmStateUtil.saveAlarmState(alarmState,alarmType, alarmCondition);

		switch (alarmType) {
			case 6511:
			case 6521:
			case 6531:
			case 6541:
			case 6551:
				if (alarmCondition == 1) {
					peripheralIdList.add(AlarmTypeUtil.getTemperaturePeripheralId(alarmType));
					setAllTempHumidityStatus(alarmState, 0, 1, 1, alarmType);
				}
				break;
			case 6512:
			case 6522:
			case 6532:
			case 6542:
			case 6552:
				if (alarmCondition == 1) {
					peripheralIdList.add(AlarmTypeUtil.getTemperaturePeripheralId(alarmType));
					setAllTempHumidityStatus(alarmState, 1, 0, 1, alarmType);
				}
				break;
			case 6513:
			case 6523:
			case 6533:
			case 6543:
			case 6553:
				if (alarmCondition == 1) {
					peripheralIdList.add(AlarmTypeUtil.getTemperaturePeripheralId(alarmType));
					setAllTempHumidityStatus(alarmState, 1, 1, 0, alarmType);
				}
				break;
			default:
				break;
		}
		return oldStatus;
	}

	/**
	 * Drops the last digit of the type and rebuilds the three family members; each flag set to 1
	 * saves that member with status 0. Example: 6532 with flags 1, 0, 1 gives "653", which resets
	 * 6531 and 6533 and leaves 6532 alone.
	 */
	private void setAllTempHumidityStatus(Map<Integer, ContinuousAlarmInfo> alarmState, int height, int low, int abnormal, Integer alarmType) {
		String type = alarmType.toString();
		type = type.substring(0, type.length()-1);
		if (height == 1) {
            AlarmStateUtil.saveAlarmState ( alarmState, Integer.parseInt(type + 1), 0);
		}
		if (low == 1) {
            AlarmStateUtil.saveAlarmState ( alarmState, Integer.parseInt(type + 2), 0);
		}
		if (abnormal == 1) {
            AlarmStateUtil.saveAlarmState ( alarmState, Integer.parseInt(type + 3), 0);
		}
	}

	// 1078音视频告警
	private List<Alarm> getT1078Alarm(int i, int status, LocationStromInfo device, Positional positional, JSONObject attrs,
			Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> monitorBandLogicChannels, List<Integer> deviceShieldAlarmList) {
		// i is the bit index from the video mask. Indexes 0, 1, 2 and 5 ignore status and read
		// per-channel masks from attrs. Indexes 3, 4 and 6 use status directly for types 128, 129
		// and 131. Each produced event is collected and returned for the caller to add.
		List<Alarm> videoAlarms = new ArrayList<>();
		switch (i) {
		case 0:// 视频信号丢失告警
			Long videoDropoutAlarm = attrs.getLong("videoDropoutAlarm");
			if (videoDropoutAlarm != null && CollectionUtils.isNotEmpty(monitorBandLogicChannels)) {
				for (int j = 0; j < 32; j++) {
					Integer alarmType = AlarmTypeUtil.get1078VideoDropoutAlarm(j);
					// Channel list entries count from 1, so bit j belongs to channel j + 1.
					// Example: a mask of 5 (binary 101) with bound channels [1, 3] raises channels
					// 1 and 3. State for channels that are not bound is removed.
					if (!monitorBandLogicChannels.contains(j + 1)) {
						alarmState.remove(alarmType);
					} else {
						// Shift binds tighter than &, so this reads bit j of the mask as 0 or 1.
						int channelStatus = (int) (videoDropoutAlarm >> j & 1);
						Alarm alarm = handleLongSensorAlarm(alarmState, alarmType,deviceShieldAlarmList, channelStatus, positional);
						if (alarm != null) {
							videoAlarms.add(alarm);
						}
					}
				}
			} else {
				for (int j = 0; j < 32; j++) {
					alarmState.remove(AlarmTypeUtil.get1078VideoDropoutAlarm(j));
				}
			}
			break;
		case 1:// 视频遮挡告警
			Long videoShelterAlarm = attrs.getLong("videoShelterAlarm");
			if (videoShelterAlarm != null && CollectionUtils.isNotEmpty(monitorBandLogicChannels)) {
				for (int j = 0; j < 32; j++) {
					Integer alarmType = AlarmTypeUtil.get1078VideoShelterAlarm(j);
					ContinuousAlarmInfo continuousAlarmInfo = alarmState.getOrDefault(alarmType, new ContinuousAlarmInfo());
					if (!monitorBandLogicChannels.contains(j + 1)) {
						// Unlike video loss, shelter state for unbound channels is kept in the map
						// but forced to not alarming.
						continuousAlarmInfo.setIsAlarm(0);
						alarmState.put(alarmType,continuousAlarmInfo);
					} else {
						int channelStatus = (int) (videoShelterAlarm >> j & 1);
						Alarm alarm = handleLongSensorAlarm(alarmState, alarmType,deviceShieldAlarmList, channelStatus, positional);
						if (alarm != null) {
							videoAlarms.add(alarm);
						}
					}
				}
			} else {
				for (int j = 0; j < 32; j++) {
					alarmState.remove(AlarmTypeUtil.get1078VideoShelterAlarm(j));
				}
			}
			break;
		case 2:// 存储器故障告警
			Long memoryFaultAlarm = attrs.getLong("memoryFaultAlarm");
			if (memoryFaultAlarm != null) {
				// The memory-fault mask is read for 16 positions and does not depend on the bound
				// channel list.
				for (int j = 0; j < 16; j++) {
					Integer alarmType = AlarmTypeUtil.get1078MemoryFaultAlarm(j);
					int channelStatus = (int) (memoryFaultAlarm >> j & 1);
					Alarm alarm = handleLongSensorAlarm(alarmState, alarmType,deviceShieldAlarmList, channelStatus, positional);
					if (alarm != null) {
						videoAlarms.add(alarm);
					}
				}
			} else {
				for (int j = 0; j < 16; j++) {
					alarmState.remove(AlarmTypeUtil.get1078MemoryFaultAlarm(j));
				}
			}
			break;

		case 3:
			Alarm alarm = handleLongSensorAlarm(alarmState, 128, deviceShieldAlarmList, status, positional);
			if (alarm != null) {
				videoAlarms.add(alarm);
			}
			break;
		case 4:
			Alarm alarm2 = handleLongSensorAlarm(alarmState, 129, deviceShieldAlarmList, status, positional);
			if (alarm2 != null) {
				videoAlarms.add(alarm2);
				String allowNumber = "20";
				Passengercar passengercar = CacheDataUtil.getPassengercar(device.getMonitorInfo().getDeviceId());
				if(passengercar != null){
					allowNumber = passengercar.getPassengercarover();
				}
				// The passenger limit defaults to "20" unless a cached passenger-car setting
				// exists for the device. The map entry for 129 is present here because
				// handleLongSensorAlarm stored it.
				alarmState.get(129).setAllowNumber(Integer.valueOf(allowNumber));
			}
			break;
		case 5:// 异常驾驶行为告警
			Long videoTiredAlarmType = attrs.getLong("videoTiredAlarmType");
			if (videoTiredAlarmType != null) {
				for (int j = 0; j < 3; j++) {
					Integer alarmType = AlarmTypeUtil.get1078VideoTiredAlarmType(j);
					// Three bits of the abnormal-driving type are read separately. Bit 0 gets
					// abnormal type 3, bit 1 gets 2 and bit 2 gets 1. Example: a type mask of 5
					// raises bits 0 and 2.
					int channelStatus = (int) (videoTiredAlarmType >> j & 1);
					Alarm alarm3 = handleLongSensorAlarm(alarmState, alarmType,deviceShieldAlarmList, channelStatus, positional);
					if (alarm3 != null && alarm3.getAlarmType() == 13011) {
						// Only type 13011 has its description replaced with one that includes the
						// level reported in the same attach item.
						alarm3.setDescription("异常驾驶行为(疲劳" + attrs.getLong("videoTiredAlarmLevel") + ")");
					}

					if (alarm3 != null) {
						videoAlarms.add(alarm3);
						if (j == 0) {
							alarmState.get(alarmType).setAbnormalType(3);
						} else if (j == 1) {
							alarmState.get(alarmType).setAbnormalType(2);
						} else {
							alarmState.get(alarmType).setAbnormalType(1);
						}
					}
				}
			} else {
				for (int j = 0; j < 3; j++) {
					alarmState.remove(AlarmTypeUtil.get1078VideoTiredAlarmType(j));
				}
			}
			break;

		case 6:
			Alarm alarm4 = handleLongSensorAlarm(alarmState, 131, deviceShieldAlarmList, status, positional);
			if (alarm4 != null) {
				videoAlarms.add(alarm4);
			}
			break;
		default:
			break;
		}
		return videoAlarms;
	}

	/**
	 * Maps bit i of the 808 alarm word to a type. Most bits use the index itself as the type. Bit
	 * 1 goes through the overspeed handler. Bits 3 and 0x1d become 157 and 158 under a listed
	 * protocol. Bits 0x0f to 0x11 count only under a listed protocol and bit 0x1f only outside
	 * one. Bits 0x13 to 0x16 can carry fence details from attrs.
	 */
	private Alarm getT808Alarm(int i, int status, LocationStromInfo device, Positional positional, JSONObject attrs,
			Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
		int alarmType;
		switch (i) {
		case 0x00:
		case 0x02:
		case 0x04:
		case 0x05:
		case 0x06:
		case 0x07:
		case 0x08:
		case 0x09:
		case 0x0a:
		case 0x0b:
		case 0x0c:
		case 0x0d:
		case 0x0e:
		case 0x12:
		case 0x17:
		case 0x18:
		case 0x19:
		case 0x1a:
		case 0x1b:
		case 0x1c:
		case 0x1e:
			return handleLongAlarm(alarmState, i, deviceShieldAlarmList, status, positional);
		case 0x01:
			return  handleOverSpeedAlarm(alarmState, i, deviceShieldAlarmList, status, positional);
		case 0x03:
			alarmType = i;
			if (device.getMonitorInfo() != null && T808_2019_PROTOCOL.contains(device.getProtocolType())) {
				alarmType = 157;
			}
			return handleLongAlarm(alarmState, alarmType, deviceShieldAlarmList, status, positional);
		case 0x0f:
		case 0x10:
		case 0x11:
			if (!T808_2019_PROTOCOL.contains(device.getProtocolType())) {
				return null;
			}
			return handleLongAlarm(alarmState, i, deviceShieldAlarmList, status, positional);
		case 0x13:
			Alarm alarm_19 = handleLongAlarm(alarmState, i, deviceShieldAlarmList, status, positional);
			if (alarm_19 != null && attrs.containsKey("speedLineID")) {
				String lineID = attrs.getString("speedLineID");
				// Fence details are looked up in the cache under "fenceSend_" + vehicle id + "_" +
				// line id. When found, the JSON supplies the fence name and type for the
				// overspeed-by-area alarm.
				String fenceStr = CacheDataUtil.getDataByKey("fenceSend_" + positional.getVehicleId() + "_" + lineID, 12);
				if (fenceStr != null && !"".equals(fenceStr)) {
					JSONObject json = JSONObject.parseObject(fenceStr);
					alarm_19.setFenceName(json.getString("name"));
					alarm_19.setFenceType(json.getString("type"));
				}
			}
			return alarm_19;
		case 0x14:
			if (attrs.containsKey("direction")) {
				String lineID = attrs.getString("lineID");
                Alarm areaAlarm;
				// Direction 0 maps to 2011 and direction 1 to 2012. Any other direction value
				// keeps the plain bit type 0x14. Without a direction key, the plain type is used
				// and no fence lookup is made.
				if (attrs.getInteger("direction") == 0) {
                    areaAlarm = handleLongAlarm(alarmState, 2011, deviceShieldAlarmList, status, positional);
				} else if (attrs.getInteger("direction") == 1) {
                    areaAlarm = handleLongAlarm(alarmState, 2012, deviceShieldAlarmList, status, positional);
				} else {
                    areaAlarm = handleLongAlarm(alarmState, i, deviceShieldAlarmList, status, positional);
				}
                String fenceStr = CacheDataUtil.getDataByKey("fenceSend_" + positional.getVehicleId() + "_" + lineID, 12);
                if (areaAlarm != null && StringUtils.isNotBlank(fenceStr)) {
                    JSONObject json = JSONObject.parseObject(fenceStr);
                    areaAlarm.setFenceName(json.getString("name"));
                    areaAlarm.setFenceType(json.getString("type"));
                }
				return areaAlarm;
			}
			return handleLongAlarm(alarmState, i, deviceShieldAlarmList, status, positional);
		case 0x15:
			if (attrs.containsKey("direction")) {
				String lineID = attrs.getString("lineID");
				Alarm lineAlarm;
				// Same split as for areas: direction 0 maps to 2111 and 1 to 2112. The fence
				// lookup here also copies fence_id onto the alarm.
				if (attrs.getInteger("direction") == 0) {
					lineAlarm = handleLongAlarm(alarmState, 2111, deviceShieldAlarmList, status, positional);
				} else if (attrs.getInteger("direction") == 1) {
					lineAlarm = handleLongAlarm(alarmState, 2112, deviceShieldAlarmList, status, positional);
				} else {
					lineAlarm = handleLongAlarm(alarmState, i, deviceShieldAlarmList, status, positional);
				}
                String fenceStr = CacheDataUtil.getDataByKey("fenceSend_" + positional.getVehicleId() + "_" + lineID, 12);
                if (lineAlarm != null && StringUtils.isNotBlank(fenceStr)) {
                    JSONObject json = JSONObject.parseObject(fenceStr);
                    lineAlarm.setFenceName(json.getString("name"));
                    lineAlarm.setFenceType(json.getString("type"));
                    lineAlarm.setFenceId(json.getString("fence_id"));
                }
				return lineAlarm;
			}
			return handleLongAlarm(alarmState, i, deviceShieldAlarmList, status, positional);

            case 0x16:
                String lineID = attrs.getString("timeOutReLineID");
                if (attrs.containsKey("timeOutRe")) {
                    Alarm partAlarm;
                    // The time-out result picks the type: 0 maps to 2211 and 1 to 2212. Other
                    // values keep 0x16. The line id comes from the time-out attach item.
                    if (attrs.getInteger("timeOutRe") == 0) {
                        partAlarm = handleLongAlarm(alarmState, 2211, deviceShieldAlarmList, status, positional);
                    } else if (attrs.getInteger("timeOutRe") == 1) {
                        partAlarm = handleLongAlarm(alarmState, 2212, deviceShieldAlarmList, status, positional);
                    } else {
                        partAlarm = handleLongAlarm(alarmState, i, deviceShieldAlarmList, status, positional);
                    }
                    String fenceStr = CacheDataUtil.getDataByKey("fenceSend_" + positional.getVehicleId() + "_" + lineID, 12);
                    if (partAlarm != null && StringUtils.isNotBlank(fenceStr)) {
                        JSONObject json = JSONObject.parseObject(fenceStr);
                        partAlarm.setFenceName(json.getString("name"));
                        partAlarm.setFenceType(json.getString("type"));
                    }
                    return partAlarm;
                }
                return handleLongAlarm(alarmState, i, deviceShieldAlarmList, status, positional);
                case 0x1d:
                alarmType = i;
                if (device.getMonitorInfo() != null && T808_2019_PROTOCOL.contains(device.getProtocolType())) {
                    alarmType = 158;
                }
                return handleLongAlarm(alarmState, alarmType, deviceShieldAlarmList, status, positional);
                case 0x1f:
                if (T808_2019_PROTOCOL.contains(device.getProtocolType())) {
                    return null;
                }
			return handleLongAlarm(alarmState, i, deviceShieldAlarmList, status, positional);
		default:
			break;
		}
		return null;
	}

	/**
	 * Reads the previous isAlarm, then applies shielding. If the alarm already has a start time
	 * and would stay on, it is forced off once vtime in milliseconds minus the start time reaches
	 * AlarmStateUtil.HOUR_24. The new status is saved, and AlarmHandlePutUtil.checkLongStatus
	 * turns old and new into a flag for getLongAlarm. A flag of 2 yields a new alarm, 1 an update,
	 * and anything else null.
	 */
	private Alarm handleLongAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, Integer alarmType, List<Integer> deviceShieldAlarmList, Integer status,
			Positional positional) {
		ContinuousAlarmInfo continuousAlarmInfo = alarmState.getOrDefault(alarmType, new ContinuousAlarmInfo());
		Integer oldStatus = continuousAlarmInfo.getIsAlarm();
		status = judgeAlarmIsShield(alarmType, deviceShieldAlarmList, status);
		if (continuousAlarmInfo.getAlarmStartTime() != null && status == 1) {
			long duration = (positional.getVtime() * 1000 - continuousAlarmInfo.getAlarmStartTime());
			if (duration >= AlarmStateUtil.HOUR_24) {
				status = 0;
			}
		}
		AlarmStateUtil.saveAlarmState(alarmState,continuousAlarmInfo,alarmType, status);
		return getLongAlarm(AlarmHandlePutUtil.checkLongStatus(oldStatus, status), positional, alarmType, CacheDataUtil.getAlarmTypeName(alarmType), continuousAlarmInfo);
	}

	/**
	 * Same decision as handleLongAlarm, but the event is built by the sensor variants.
	 * getLongSensorAlarm re-reads the entry from the map, so saveAlarmState must have stored it
	 * under this type.
	 */
	private Alarm handleLongSensorAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, Integer alarmType, List<Integer> deviceShieldAlarmList, Integer status,
			Positional positional) {
		ContinuousAlarmInfo continuousAlarmInfo = alarmState.getOrDefault(alarmType, new ContinuousAlarmInfo());
		Integer oldStatus = continuousAlarmInfo.getIsAlarm();
		status = judgeAlarmIsShield(alarmType, deviceShieldAlarmList, status);
		if (continuousAlarmInfo.getAlarmStartTime() != null && status == 1) {
			long duration = (positional.getVtime() * 1000 - continuousAlarmInfo.getAlarmStartTime());
			if (duration >= AlarmStateUtil.HOUR_24) {
				status = 0;
			}
		}
        AlarmStateUtil.saveAlarmState(alarmState,continuousAlarmInfo,alarmType, status);
		return getLongSensorAlarm(AlarmHandlePutUtil.checkLongStatus(oldStatus, status), positional, alarmType, CacheDataUtil.getAlarmTypeName(alarmType),
				alarmState);
	}

	private Alarm handleOverSpeedAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, Integer alarmType, List<Integer> deviceShieldAlarmList, Integer status,
			Positional positional) {
		// When both road limit and road type are known, overspeed is tracked as 164 and type 1 is
		// reset. Otherwise 164 is reset and the bit's own type is kept.
		if (null != positional.getRoadLimitSpeed() && null != positional.getRoadType()) {
			alarmType = 164;
            AlarmStateUtil.saveAlarmState(alarmState,1, 0);
		} else {
			AlarmStateUtil.saveAlarmState(alarmState,164, 0);
		}
		if (status == 1) {
			// Parses the Positional speed text, which getT808Positional always sets. While the
			// alarm is on, this block updates the limit, severity, maximum speed and speed type in
			// the state before handleLongAlarm decides on the event.
			BigDecimal speed = new BigDecimal(positional.getSpeed());
			BigDecimal speedLimit = null;
			ContinuousAlarmInfo continuousAlarmInfo;
			if (Objects.equals(alarmType, 164)) {
				continuousAlarmInfo = alarmState.getOrDefault(alarmType, new ContinuousAlarmInfo());
				speedLimit = new BigDecimal(positional.getRoadLimitSpeed().toString());
			} else {
				continuousAlarmInfo = alarmState.getOrDefault(alarmType, new ContinuousAlarmInfo());
				// Settings are cached under vehicle id + alarm type as plain text concatenation.
				// The first entry is the maximum speed, and it is also kept on the state as
				// speedLimit.
				List<String> alarmSetting = CacheDataUtil.getAlarmSetting(positional.getVehicleId() + alarmType);
				if (CollectionUtils.isNotEmpty(alarmSetting)) {
					String maxSpeed = alarmSetting.get(0);
					continuousAlarmInfo.setSpeedLimit(Double.parseDouble(maxSpeed));
					speedLimit = new BigDecimal(maxSpeed);
				}
			}
			if (speedLimit != null) {
				// Severity is the relative excess over the limit, rounded to three places HALF_UP.
				// Only the largest value seen during the alarm is kept. Example: speed 90 with
				// limit 60 gives 30 / 60 = 0.500.
				Double severity = speed.subtract(speedLimit).divide(speedLimit,3,BigDecimal.ROUND_HALF_UP).doubleValue();
				if (continuousAlarmInfo.getSeverity() == null || severity > continuousAlarmInfo.getSeverity()) {
					continuousAlarmInfo.setSeverity(severity);
				}
			}

			Double gpsSpeed = Double.parseDouble(positional.getSpeed());
			if (continuousAlarmInfo.getMaxSpeed() == null || gpsSpeed > continuousAlarmInfo.getMaxSpeed()) {
				continuousAlarmInfo.setMaxSpeed(gpsSpeed);
			}
			alarmState.put(alarmType,continuousAlarmInfo);
			// The speed type is set only while the state still says not alarming, which means at
			// the start of an alarm before handleLongAlarm saves status 1.
			if (Objects.equals(continuousAlarmInfo.getIsAlarm(),0)) {
				continuousAlarmInfo.setSpeedType(AlarmTypeUtil.getSpeedType(positional.getVtime()));
			}
		}

		return  handleLongAlarm(alarmState, alarmType, deviceShieldAlarmList, status, positional);
	}

	/**
	 * Fills a one-off alarm from checkShortStatus with the Positional identity. Start and end time
	 * are both vtime, and both locations are "longitude,latitude". Status is 0.
	 */
	private Alarm getShortAlarm(Positional positional, Alarm alarm) {
		if (alarm == null) {
			return null;
		}

		alarm.setVehicleId(positional.getVehicleId());
		alarm.setPositionalId(positional.getId());
		alarm.setSwiftNumber(positional.getSwiftNumber());
		alarm.setPlateNumber(positional.getPlateNumber());
		alarm.setAssignmentName(positional.getAssignmentName());
		alarm.setProfessionalsName(positional.getProfessionalsName());
		alarm.setAlarmEndTime(positional.getVtime());
		alarm.setAlarmEndLocation(positional.getLongtitude() + "," + positional.getLatitude());
		alarm.setAlarmStartTime(positional.getVtime());
		alarm.setAlarmStartLocation(positional.getLongtitude() + "," + positional.getLatitude());
		alarm.setStatus(0);
		alarm.setSpeed(positional.getSpeed());

		return alarm;
	}

	/**
	 * Builds the event for a newly started alarm. Start and end are the current report, and speed,
	 * road type and road limit come from the Positional. Limit, speed type and severity are taken
	 * from the state. saveLongAlarmInitialParam records the start details in the state for later
	 * updates.
	 */
	private Alarm getLongInsertAlarm(Positional positional, String alarmStr, int alarmType,ContinuousAlarmInfo continuousAlarmInfo) {
		Alarm alarm = new Alarm();
		alarm.setVehicleId(positional.getVehicleId());
		alarm.setSwiftNumber(positional.getSwiftNumber());
		alarm.setPositionalId(positional.getId());
		alarm.setPlateNumber(positional.getPlateNumber());
		alarm.setAssignmentName(positional.getAssignmentName());
		alarm.setProfessionalsName(positional.getProfessionalsName());
		alarm.setAlarmType(alarmType);
		alarm.setDescription(alarmStr);
		alarm.setAlarmEndTime(positional.getVtime());
		alarm.setAlarmEndLocation(positional.getLongtitude() + "," + positional.getLatitude());
		alarm.setAlarmStartTime(positional.getVtime());
		alarm.setAlarmStartLocation(positional.getLongtitude() + "," + positional.getLatitude());
		alarm.setStatus(0);
		alarm.setRoadType(positional.getRoadType());
		// Parses the speed text before the blank check below. getT808Positional always gives it a
		// numeric value.
		alarm.setMaxSpeed(Double.parseDouble(positional.getSpeed()));
		if (positional.getRoadLimitSpeed() != null) {
			alarm.setRoadNetSpeedLimit(positional.getRoadLimitSpeed().doubleValue());
		}
		if (StringUtils.isNotBlank(positional.getSpeed())) {
			alarm.setSpeed(positional.getSpeed());
		}else{
			alarm.setSpeed("0");
		}
		alarm.setSpeedLimit(continuousAlarmInfo.getSpeedLimit());
		alarm.setSpeedType(continuousAlarmInfo.getSpeedType());
		alarm.setSeverity(continuousAlarmInfo.getSeverity());
		AlarmStateUtil.saveLongAlarmInitialParam(positional,continuousAlarmInfo);
		return alarm;
	}

	/**
	 * Sensor version of the start event. It carries no road type, road limit, maximum speed or
	 * speed type, only the state's limit and severity.
	 */
	private Alarm getLongInsertSensorAlarm(Positional positional, String alarmStr, int alarmType,ContinuousAlarmInfo continuousAlarmInfo) {
		Alarm alarm = new Alarm();
		long vtime = positional.getVtime();
		String vehicleId = positional.getVehicleId();
		alarm.setVehicleId(vehicleId);
		alarm.setSwiftNumber(positional.getSwiftNumber());
		alarm.setPositionalId(positional.getId());
		alarm.setPlateNumber(positional.getPlateNumber());
		alarm.setAssignmentName(positional.getAssignmentName());
		alarm.setProfessionalsName(positional.getProfessionalsName());
		alarm.setAlarmType(alarmType);
		alarm.setDescription(alarmStr);
		alarm.setAlarmEndTime(vtime);
		alarm.setAlarmEndLocation(positional.getLongtitude() + "," + positional.getLatitude());
		alarm.setAlarmStartTime(vtime);
		alarm.setAlarmStartLocation(positional.getLongtitude() + "," + positional.getLatitude());
		alarm.setStatus(0);
		alarm.setSpeed(positional.getSpeed());
		alarm.setSpeedLimit(continuousAlarmInfo.getSpeedLimit());
		alarm.setSeverity(continuousAlarmInfo.getSeverity());
		AlarmStateUtil.saveLongAlarmInitialParam(positional,continuousAlarmInfo);
		return alarm;
	}

	/**
	 * Builds the update for an alarm that is already running. upsert is 1 and sensor is 1, the
	 * start time is taken from the state, and the end is the current report. The end coordinates
	 * are written back into the state, so longitude and latitude must be numeric text.
	 */
	private Alarm getLongUpdateAlarm(Positional positional, int alarmType,ContinuousAlarmInfo continuousAlarmInfo) {
		Alarm alarm = new Alarm();
		Long alarmStartTime = continuousAlarmInfo.getAlarmStartTime();
		alarm.setAlarmType(alarmType);
		alarm.setVehicleId(positional.getVehicleId());
		alarm.setSwiftNumber(positional.getSwiftNumber());
		alarm.setPlateNumber(positional.getPlateNumber());
		alarm.setUpsert(1);
		alarm.setAlarmEndTime(positional.getVtime());
		alarm.setAlarmEndLocation(positional.getLongtitude() + "," + positional.getLatitude());
		alarm.setSensor(1);
		alarm.setAlarmStartTime(alarmStartTime);
		alarm.setSpeedLimit(continuousAlarmInfo.getSpeedLimit());
		alarm.setSeverity(continuousAlarmInfo.getSeverity());
		alarm.setMaxSpeed(continuousAlarmInfo.getMaxSpeed());
		continuousAlarmInfo.setEndLongtitude(Double.parseDouble(positional.getLongtitude()));
		continuousAlarmInfo.setEndLatitude(Double.parseDouble(positional.getLatitude()));
		return alarm;
	}

	private Alarm checkShortStatus(Integer status, int alarmType, String alarmStr, Positional positional) {
		// Status 0 yields no alarm. Any other value creates an alarm marked upsert 0 with only
		// type, description, vehicle id and swift number set; getShortAlarm adds the rest.
		if (status == 0) {
			return null;
		}

		Alarm alarm = new Alarm();
		alarm.setAlarmType(alarmType);
		alarm.setUpsert(0);
		alarm.setDescription(alarmStr);
		alarm.setVehicleId(positional.getVehicleId());
		alarm.setSwiftNumber(positional.getSwiftNumber());
		return alarm;
	}

	/**
	 * Sensor version of the update. It carries the state's limit and severity but no maximum
	 * speed, and also stores the end coordinates in the state.
	 */
	private Alarm getLongUpdateSensorAlarm(Positional positional, int alarmType,ContinuousAlarmInfo continuousAlarmInfo) {
		Alarm alarm = new Alarm();
		String vehicleId = positional.getVehicleId();
		Long alarmStartTime = continuousAlarmInfo.getAlarmStartTime();
		alarm.setAlarmType(alarmType);
		alarm.setVehicleId(vehicleId);
		alarm.setSwiftNumber(positional.getSwiftNumber());
		alarm.setPlateNumber(positional.getPlateNumber());
		alarm.setUpsert(1);
		alarm.setAlarmEndTime(positional.getVtime());
		alarm.setAlarmEndLocation(positional.getLongtitude() + "," + positional.getLatitude());
		alarm.setSensor(1);
		alarm.setAlarmStartTime(alarmStartTime);
		alarm.setSpeedLimit(continuousAlarmInfo.getSpeedLimit());
		alarm.setSeverity(continuousAlarmInfo.getSeverity());
		continuousAlarmInfo.setEndLongtitude(Double.parseDouble(positional.getLongtitude()));
		continuousAlarmInfo.setEndLatitude(Double.parseDouble(positional.getLatitude()));
		return alarm;
	}

	/**
	 * Flag 1 from checkLongStatus builds an update, flag 2 a new alarm, and any other flag returns
	 * null.
	 */
	private Alarm getLongAlarm(Integer flag, Positional positional, int i, String alarmStr,ContinuousAlarmInfo continuousAlarmInfo) {
		Alarm alarm;
		switch (flag) {
		case 1:
			alarm = getLongUpdateAlarm(positional, i,continuousAlarmInfo);
			break;
		case 2:
			alarm = getLongInsertAlarm(positional, alarmStr, i,continuousAlarmInfo);
			break;
		default:
			alarm = null;
			break;
		}

		return alarm;
	}

	/**
	 * Reads the state from the map rather than taking it as an argument, so the entry must already
	 * be stored under this type.
	 */
	private Alarm getLongSensorAlarm(Integer flag, Positional positional, int i, String alarmStr, Map<Integer, ContinuousAlarmInfo> alarmState) {
		Alarm alarm;
		ContinuousAlarmInfo continuousAlarmInfo = alarmState.get(i);
		switch (flag) {
		case 1:
			alarm = getLongUpdateSensorAlarm(positional, i,continuousAlarmInfo);
			break;
		case 2:
			alarm = getLongInsertSensorAlarm(positional, alarmStr, i,continuousAlarmInfo);
			break;
		default:
			alarm = null;
			break;
		}

		return alarm;
	}

	/**
	 * Returns null when there are no shake records or when the report time does not parse. Each
	 * record is back-dated in 5-second steps so that the last record of a group falls on the
	 * report time. Example: a group of m = 4 gets gpsTime - 15, - 10, - 5 and gpsTime. Each group
	 * restarts the offsets from the same report time.
	 */
	public List<WorkHour> getWorkHours(T808GpsInfo gpsInfo, Device device) {
		JSONArray shakeDates = gpsInfo.getShakeDates();
		if (shakeDates == null || shakeDates.isEmpty()) {
			return null;
		}
		long gpsTime;
		try {
			gpsTime = ConstantUtil.DATE_FORMAT.parse(gpsInfo.getTime()).getTime() / 1000;
		} catch (ParseException e) {
			return null;
		}
		List<WorkHour> workHours = new ArrayList<>();
		int n = shakeDates.size();
		for (int i = 0; i < n; i++) {
			JSONObject shakeDate = shakeDates.getJSONObject(i);
			JSONArray dataArr = shakeDate.getJSONArray("datas");
			int m = dataArr.size();
			for (int j = 0; j < m; j++) {
				JSONObject data = dataArr.getJSONObject(j);
				WorkHour workHour = new WorkHour();
				workHour.setVehicleId(device.getVehicleId());
				workHour.setTeam(device.getAssignmentName());
				workHour.setBrand(device.getPlateLicense());
				workHour.setLatitude(gpsInfo.getLatitude() + "");
				workHour.setLongtitude(gpsInfo.getLongitude() + "");
				workHour.setRate(data.getInteger("shakeRate") + "");
				workHour.setDuration(data.getInteger("duration") + "");
				workHour.setStatus(data.getInteger("engineState") + "");
				workHour.setVtime(gpsTime - (m - j - 1) * 5);
				workHours.add(workHour);
			}
		}
		return workHours;
	}

	private void getTirePressureAlarm(Positional positional, LocationStromInfo info, List<Alarm> alarms, JSONObject tyreInfos,
			Map<Integer, ContinuousAlarmInfo> alarmState, Integer tyreNumber,List<Integer> deviceShieldAlarmList) {
		Integer unusual = tyreInfos.getInteger("unusual");
		JSONArray tyreAlarmInfos = tyreInfos.getJSONArray("list");
		// For a usable tyre block (unusual 0), 14399 is reset and each listed tyre below the
		// configured count is evaluated. If position 3 of its alarm value reads 1, only code 3 is
		// raised and codes 0 to 2 and 4 to 6 are ended. Otherwise codes 0, 1, 2, 4, 5 and 6 follow
		// their bits and code 3 is ended. Example: tyre 4 with bit 5 set raises 14345.
		if (unusual == 0) {
			AlarmStateUtil.saveAlarmState(alarmState,14399, 0);
			if (CollectionUtils.isNotEmpty(tyreAlarmInfos)) {
				int len = tyreAlarmInfos.size();
				for (int i = 0; i < len; i++) {
					JSONObject jsonObj = tyreAlarmInfos.getJSONObject(i);
					Integer number = jsonObj.getInteger("number");
					// Tyres at or beyond the configured count have all seven codes ended. This
					// also applies to every tyre when no count is configured.
					if (tyreNumber != null && number < tyreNumber) {
						Integer alarm = jsonObj.getInteger("alarm");
						Integer bit3 = ConverUtil.binaryIntegerWithOne(alarm, 3);
						if (bit3 == 0) {
							for (int j = 0; j < 7; j++) {
								if (j == 3) {
									continue;
								}
								Integer bit = ConverUtil.binaryIntegerWithOne(alarm, j);
								getAlarm(positional, info, alarms, alarmState, Integer.valueOf("143" + number + j), bit,deviceShieldAlarmList);
							}
							endTirePressureAlarm(alarmState, number, "3");
						} else {
							getAlarm(positional, info, alarms, alarmState, Integer.valueOf("143" + number + "3"), 1,deviceShieldAlarmList);
							for (int j = 0; j < 7; j++) {
								if (j == 3) {
									continue;
								}
								endTirePressureAlarm(alarmState, number, String.valueOf(j));
							}
						}
					} else {
						for (int j = 0; j < 7; j++) {
							endTirePressureAlarm(alarmState, number, String.valueOf(j));
						}
					}
				}
			} else {
                AlarmStateUtil.saveAlarmState(alarmState,14399, 0);
				for (int i = 0; i < 20; i++) {
					endAllTirePressureAlarm(alarmState, i);
				}
			}
		} else {
			// For an abnormal tyre block, every tyre code for indexes 0 to 19 is ended and 14399
			// is raised instead.
			for (int i = 0; i < 20; i++) {
				endAllTirePressureAlarm(alarmState, i);
			}
			getAlarm(positional, info, alarms, alarmState, 14399, 1,deviceShieldAlarmList);
		}
	}

	/**
	 * Evaluates one sensor-style alarm type with the given status. Any resulting event is appended
	 * with its push type.
	 */
	private void getAlarm(Positional positional, LocationStromInfo info, List<Alarm> alarms, Map<Integer, ContinuousAlarmInfo> alarmState, Integer alarmType,
			Integer nowStatus,List<Integer> deviceShieldAlarmList) {
		Alarm alarm = handleLongSensorAlarm(alarmState, alarmType, deviceShieldAlarmList, nowStatus, positional);
		if (alarm != null) {
			addAlarms(info, alarms, alarm);
		}
	}

	/**
	 * Ends codes 0 to 6 for one tyre index. Each code is keyed as "143" + index + code.
	 */
	private void endAllTirePressureAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, Integer tyreNumber) {
		endTirePressureAlarm(alarmState, tyreNumber, "0");
		endTirePressureAlarm(alarmState, tyreNumber, "1");
		endTirePressureAlarm(alarmState, tyreNumber, "2");
		endTirePressureAlarm(alarmState, tyreNumber, "3");
		endTirePressureAlarm(alarmState, tyreNumber, "4");
		endTirePressureAlarm(alarmState, tyreNumber, "5");
		endTirePressureAlarm(alarmState, tyreNumber, "6");
	}

	/**
	 * A null shield list shields nothing. Otherwise the result is 0 for a listed type and the
	 * given status for every other type.
	 */
	private Integer judgeAlarmIsShield(Integer alarmType, List<Integer> deviceShieldAlarmList, Integer nowStatus) {
		Integer status = nowStatus;
		// 判断告警是否是屏蔽告警
		if (deviceShieldAlarmList != null && deviceShieldAlarmList.contains(alarmType)) {
			status = 0;
		}
		return status;
	}

	/**
	 * Bits 1 to 8 of the terminal sign map to types through AlarmTypeUtil. Bit 0, or a bit with no
	 * mapped type, returns null and leaves the state untouched.
	 */
	private Alarm getTerminalAlarm(int i, int status, Positional positional, Map<Integer, ContinuousAlarmInfo> alarmState,
			List<Integer> deviceShieldAlarmList) {
		Alarm alarm = null;
		Integer alarmType;
		switch (i) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			alarmType = AlarmTypeUtil.getTerminalAlarmType(i);
			if (alarmType == null) {
				return null;
			}
			alarm = handleLongAlarm(alarmState, alarmType, deviceShieldAlarmList, status, positional);
			break;
		default:
			break;
		}
		return alarm;
	}

	/**
	 * Bits 0 to 2 of the electricity sign map to a type that also depends on the electricity and
	 * refrigeration types. A null mapping returns null without changing the state.
	 */
	private Alarm getElectricityAlarm(int i, int status, Positional positional, Integer electricityType, Integer refrigerationType,
			Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
		Alarm alarm = null;
		Integer alarmType;
		switch (i) {
		case 0:
		case 1:
		case 2:
			alarmType = AlarmTypeUtil.getElectricityAlarmType(i, electricityType, refrigerationType);
			if (alarmType == null) {
				return null;
			}
			alarm = handleLongAlarm(alarmState, alarmType, deviceShieldAlarmList, status, positional);
			break;
		default:
			break;
		}
		return alarm;
	}
}
