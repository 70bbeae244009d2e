/*
 * Holds the decoded content of one terminal location report as a mutable bean that extends
 * LocationInfo with attachment, sensor, warning, driver and multi-platform forwarding data. Values
 * go in only through the setters and come out only through the getters, and no hand-written method
 * computes or checks anything. Every field has its own hand-written getter and setter, so Lombok's
 * @Getter and @Setter generate none, while @EqualsAndHashCode and @ToString still generate
 * comparison and text over this class's fields. Accessors marked @Override replace inherited ones,
 * so code holding a LocationInfo reference reads and writes the fields declared here for those
 * properties.
 */
package com.zw.streaming.entity.F3.message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.entity.t809.T809Plat;
import com.zw.streaming.entity.F3.CirIoCheckSensor;
import com.zw.streaming.entity.F3.ElectricityCheck;
import com.zw.streaming.entity.F3.Hodometer;
import com.zw.streaming.entity.F3.LbsData;
import com.zw.streaming.entity.F3.LiquidMass;
import com.zw.streaming.entity.F3.MileageSeneor;
import com.zw.streaming.entity.F3.OilExpend;
import com.zw.streaming.entity.F3.OilMass;
import com.zw.streaming.entity.F3.PositiveNegative;
import com.zw.streaming.entity.F3.Rfid;
import com.zw.streaming.entity.F3.ShakeDates;
import com.zw.streaming.entity.F3.SimCrad;
import com.zw.streaming.entity.F3.TemperaureSensor;
import com.zw.streaming.entity.F3.TemphumiditySensor;
import com.zw.streaming.entity.F3.Terminalcheck;
import com.zw.streaming.entity.F3.WifisData;
import com.zw.streaming.entity.F3.WorkHourSensor;
import com.zw.streaming.entity.adas.ObdData;
import com.zw.streaming.entity.store.T808DriverInfo;
import com.zw.streaming.entity.store.WarningInfo;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * <p>
 * 〈终端上传报文信息〉
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class LocationStromInfo extends LocationInfo {
    /**
     * Kept explicit so the serialized form stays compatible when fields are added or removed;
     * changing the number makes previously serialized instances fail with InvalidClassException
     * when read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Lombok's generated equals and hashCode use only the fields declared in this class, because
     * callSuper is not set, so two reports that differ only in inherited LocationInfo fields
     * compare equal and hash alike.
     */
    private JSONArray gpsAttachInfoList;//附加信息
    private WarningInfo driveWarning;//驾驶预警
    private WarningInfo unusualDriveWarning;//异常驾驶预警
    /**
     * Every list and sub-record field starts as null rather than empty, so readers must handle
     * null for anything that was never set.
     */
    private List<LbsData> lbsData;//LBS 多基站
    private List<WifisData> wifisData;//多个wifi
    private List<OilMass> oilMass;//油量
    private List<OilExpend> oilExpend;//油耗
    private List<ShakeDates> shakeDates;//震动传感器信息
    private List<PositiveNegative> positiveNegative;//正反转信息
    private List<SimCrad> simCrad;//SIM卡信息
    private MileageSeneor mileageSensor;//里程传感器
    private List<TemperaureSensor> temperatureSensor;//温度传感器数据
    private List<TemphumiditySensor> temphumiditySensor;//温湿度传感器
    private List<WorkHourSensor> workHourSensor;//工时传感器
    private List<CirIoCheckSensor> cirIoCheckData;//输入输出信号检测
    private ElectricityCheck elecData;//剩余电池电量
    private Terminalcheck terminalcheck;//终端状态检测
    private List<LiquidMass> liquidMass;//液体质量
    private List<LoadInfo> loadInfos;//载重
    private ObdData obd;//OBD 相关数据
    private Hodometer hodometer;//里程表

    /**
     * The platform list, plate id and plate type are stored exactly as given; nothing here ties
     * plateType to plateId or checks the list for duplicates or nulls.
     */
    private List<T809Plat> t809PlatList;//多平台转发所需信息
    private String plateId;//绑定的车牌号
    private Integer plateType;//绑定的车牌颜色
    /**
     * Starts as true, so a report built without calling the setter reads as needing alarm
     * forwarding and database update; only an explicit setT809AlarmForwardSaveFlag(false) turns it
     * off.
     */
    private boolean t809AlarmForwardSaveFlag=true;//是否启动报警转发和报警更新入库-默认是需要转发并更新数据库

    //根据设备上传数据获取的信息
    private Integer msgId;//报文ID
    private JSONObject tyreInfos;//胎压信息
    /**
     * Holds the caller's array itself: setOriginal stores the reference and getOriginal returns
     * it, so writing into either array changes the stored report; Lombok's equals and toString
     * treat it by content through Arrays.equals and Arrays.toString.
     */
    private byte[] original;//原始报文
    private Integer locationPattern;//产生位置的方式，1:主卫星定位系统，2：辅卫星定位系统，3：dr推算，4：fr传感器，5：w，6：混合，7：lbs,8：wifi,9:人工标记,10:智能补传,11:补盲数据
    private T808DriverInfo driverInfo;//司机信息
    private Integer locationStatus;//位置点状态，0：GPS 卫星未定位，1：GPS 卫星定位'';0：北纬，1：南纬';0：东经，1：西经'';0：运营状态，1：停运状态'；0：经纬度未经保密插件加密，1：经纬度已经保密插件加密'
    private List<Rfid> rfidList;//多个RFID
    private Integer driverSpeedLimit;//驾驶限速
    private Double deviceDayMile;//当前设备里程
    private Double sensorDayMile;//当日传感器里程
    private Double dayOilWear;//当日油耗
    /**
     * Starts at 0 rather than null, but setReissue accepts null, so after such a call getReissue
     * returns null and callers that unbox it to int would throw.
     */
    private Integer reissue = 0;//是否是补发数据，0：不是，1：是（默认0不是补发）

    /**
     * Each getter returns the field itself with no copy or default, so a null field comes back as
     * null and a returned list or JSON object is the same instance other readers see.
     */
    public JSONArray getGpsAttachInfoList() {
        return gpsAttachInfoList;
    }

    public WarningInfo getDriveWarning() {
        return driveWarning;
    }

    public WarningInfo getUnusualDriveWarning() {
        return unusualDriveWarning;
    }

    public List<LbsData> getLbsData() {
        return lbsData;
    }

    public List<WifisData> getWifisData() {
        return wifisData;
    }

    @Override
    public List<OilMass> getOilMass() {
        return oilMass;
    }

    @Override
    public List<OilExpend> getOilExpend() {
        return oilExpend;
    }

    public List<ShakeDates> getShakeDates() {
        return shakeDates;
    }

    public List<PositiveNegative> getPositiveNegative() {
        return positiveNegative;
    }

    public List<SimCrad> getSimCrad() {
        return simCrad;
    }

    @Override
    public MileageSeneor getMileageSensor() {
        return mileageSensor;
    }

    @Override
    public List<TemperaureSensor> getTemperatureSensor() {
        return temperatureSensor;
    }

    @Override
    public List<TemphumiditySensor> getTemphumiditySensor() {
        return temphumiditySensor;
    }

    public List<WorkHourSensor> getWorkHourSensor() {
        return workHourSensor;
    }

    public List<CirIoCheckSensor> getCirIoCheckData() {
        return cirIoCheckData;
    }

    public ElectricityCheck getElecData() {
        return elecData;
    }

    public Terminalcheck getTerminalcheck() {
        return terminalcheck;
    }

    public List<LiquidMass> getLiquidMass() {
        return liquidMass;
    }

    @Override
    public List<LoadInfo> getLoadInfos() {
        return loadInfos;
    }

    @Override
    public ObdData getObd() {
        return obd;
    }

    @Override
    public Hodometer getHodometer() {
        return hodometer;
    }

    /**
     * Returns the stored list itself, so adding or removing platforms through the result changes
     * what every later reader of this report sees.
     */
    @Override
    public List<T809Plat> getT809PlatList() {
        return t809PlatList;
    }

    public String getPlateId() {
        return plateId;
    }

    public Integer getPlateType() {
        return plateType;
    }

    public boolean isT809AlarmForwardSaveFlag() {
        return t809AlarmForwardSaveFlag;
    }

    @Override
    public Integer getMsgId() {
        return msgId;
    }

    public JSONObject getTyreInfos() {
        return tyreInfos;
    }

    @Override
    public byte[] getOriginal() {
        return original;
    }

    /**
     * The code values listed in the field comment are not checked anywhere in this class; any
     * Integer, including null, is returned as stored.
     */
    @Override
    public Integer getLocationPattern() {
        return locationPattern;
    }

    public T808DriverInfo getDriverInfo() {
        return driverInfo;
    }

    @Override
    public Integer getLocationStatus() {
        return locationStatus;
    }

    public List<Rfid> getRfidList() {
        return rfidList;
    }

    public Integer getDriverSpeedLimit() {
        return driverSpeedLimit;
    }

    public Double getDeviceDayMile() {
        return deviceDayMile;
    }

    public Double getSensorDayMile() {
        return sensorDayMile;
    }

    public Double getDayOilWear() {
        return dayOilWear;
    }

    @Override
    public Integer getReissue() {
        return reissue;
    }

    /**
     * Each setter stores the reference as given with no copy, null check or validation, so a list
     * or object passed in stays shared with the caller and later changes by the caller show
     * through the getters.
     */
    public void setGpsAttachInfoList(JSONArray gpsAttachInfoList) {
        this.gpsAttachInfoList = gpsAttachInfoList;
    }

    public void setDriveWarning(WarningInfo driveWarning) {
        this.driveWarning = driveWarning;
    }

    public void setUnusualDriveWarning(WarningInfo unusualDriveWarning) {
        this.unusualDriveWarning = unusualDriveWarning;
    }

    public void setLbsData(List<LbsData> lbsData) {
        this.lbsData = lbsData;
    }

    public void setWifisData(List<WifisData> wifisData) {
        this.wifisData = wifisData;
    }

    @Override
    public void setOilMass(List<OilMass> oilMass) {
        this.oilMass = oilMass;
    }

    @Override
    public void setOilExpend(List<OilExpend> oilExpend) {
        this.oilExpend = oilExpend;
    }

    public void setShakeDates(List<ShakeDates> shakeDates) {
        this.shakeDates = shakeDates;
    }

    public void setPositiveNegative(List<PositiveNegative> positiveNegative) {
        this.positiveNegative = positiveNegative;
    }

    public void setSimCrad(List<SimCrad> simCrad) {
        this.simCrad = simCrad;
    }

    @Override
    public void setMileageSensor(MileageSeneor mileageSensor) {
        this.mileageSensor = mileageSensor;
    }

    @Override
    public void setTemperatureSensor(List<TemperaureSensor> temperatureSensor) {
        this.temperatureSensor = temperatureSensor;
    }

    @Override
    public void setTemphumiditySensor(List<TemphumiditySensor> temphumiditySensor) {
        this.temphumiditySensor = temphumiditySensor;
    }

    public void setWorkHourSensor(List<WorkHourSensor> workHourSensor) {
        this.workHourSensor = workHourSensor;
    }

    public void setCirIoCheckData(List<CirIoCheckSensor> cirIoCheckData) {
        this.cirIoCheckData = cirIoCheckData;
    }

    public void setElecData(ElectricityCheck elecData) {
        this.elecData = elecData;
    }

    public void setTerminalcheck(Terminalcheck terminalcheck) {
        this.terminalcheck = terminalcheck;
    }

    public void setLiquidMass(List<LiquidMass> liquidMass) {
        this.liquidMass = liquidMass;
    }

    @Override
    public void setLoadInfos(List<LoadInfo> loadInfos) {
        this.loadInfos = loadInfos;
    }

    @Override
    public void setObd(ObdData obd) {
        this.obd = obd;
    }

    @Override
    public void setHodometer(Hodometer hodometer) {
        this.hodometer = hodometer;
    }

    /**
     * Replacing the list here is the only way this class changes it; the previous list is dropped,
     * not merged.
     */
    @Override
    public void setT809PlatList(List<T809Plat> t809PlatList) {
        this.t809PlatList = t809PlatList;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }

    public void setPlateType(Integer plateType) {
        this.plateType = plateType;
    }

    /**
     * Passing false is the only way to clear the default true set on the field; there is no reset
     * back to the default other than passing true.
     */
    public void setT809AlarmForwardSaveFlag(boolean t809AlarmForwardSaveFlag) {
        this.t809AlarmForwardSaveFlag = t809AlarmForwardSaveFlag;
    }

    @Override
    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public void setTyreInfos(JSONObject tyreInfos) {
        this.tyreInfos = tyreInfos;
    }

    /**
     * Stores the caller's array without copying, so the caller must not reuse or overwrite that
     * buffer while this report is still in use.
     */
    @Override
    public void setOriginal(byte[] original) {
        this.original = original;
    }

    @Override
    public void setLocationPattern(Integer locationPattern) {
        this.locationPattern = locationPattern;
    }

    public void setDriverInfo(T808DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    /**
     * Stored as one Integer with no bit checks or masking; the per-bit meanings in the field
     * comment are left to the code that reads it.
     */
    @Override
    public void setLocationStatus(Integer locationStatus) {
        this.locationStatus = locationStatus;
    }

    public void setRfidList(List<Rfid> rfidList) {
        this.rfidList = rfidList;
    }

    public void setDriverSpeedLimit(Integer driverSpeedLimit) {
        this.driverSpeedLimit = driverSpeedLimit;
    }

    public void setDeviceDayMile(Double deviceDayMile) {
        this.deviceDayMile = deviceDayMile;
    }

    public void setSensorDayMile(Double sensorDayMile) {
        this.sensorDayMile = sensorDayMile;
    }

    public void setDayOilWear(Double dayOilWear) {
        this.dayOilWear = dayOilWear;
    }

    /**
     * Accepts any Integer, including null; the 0 and 1 meaning in the field comment is not
     * enforced here, and the default 0 applies only until this setter is first called.
     */
    @Override
    public void setReissue(Integer reissue) {
        this.reissue = reissue;
    }
}
