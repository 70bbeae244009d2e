/*
 * Holds one risk or risk-event record in the shape written to Elasticsearch, where fastjson
 * @JSONField names map most fields to snake_case document keys. Data arrives in one of three ways:
 * a constructor fills a partial bean by id, translate(RiskCampaign) copies a campaign, or
 * translate(RiskAlarm) copies an alarm and applies protocol rules for warnNo and alarmId. In the
 * two constructors that take an index name, that argument decides whether id is also copied into
 * riskId or riskEventId. Equality and hashing use only id, so beans with the same id merge in sets
 * and maps whatever their other fields hold.
 */
package com.zw.streaming.entity.adas;

import com.alibaba.fastjson.annotation.JSONField;
import com.zw.streaming.entity.F3.AlarmSign;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.adas.CommonUtil;
import com.zw.streaming.utils.adas.ElasticSearchUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class RiskEsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Document identity and the only input to equals and hashCode; translate(RiskCampaign) fills
     * it from the risk id, translate(RiskAlarm) from the risk event id.
     */
    private String id;

    @JSONField (name = "vehicle_id")
    private String vehicleId;

    /**
     * With this format, dates are written at second resolution, for example "2020-01-02 03:04:05",
     * so milliseconds do not reach the document.
     */
    @JSONField (name = "warning_time", format = "yyyy-MM-dd HH:mm:ss")
    private Date warningTime;

    @JSONField (name = "risk_number")
    private String riskNumber;

    @JSONField (name = "risk_type")
    private String riskType;

    @JSONField (name = "risk_level")
    private Byte riskLevel;

    private String brand;

    private String driver;

    @JSONField (name = "driver_name")
    private String driverName;

    @JSONField (name = "driver_number")
    private String driverNumber;

    @JSONField (name = "device_no")
    private String deviceNo;

    private Byte status;

    @JSONField (name = "risk_id")
    private String riskId;
    @JSONField (name = "event_type")
    private Integer eventType;

    @JSONField (name = "event_time", format = "yyyy-MM-dd HH:mm:ss")
    private Date eventTime;

    @JSONField (name = "event_number")
    private String eventNumber;

    /**
     * Transient, so Java serialization leaves it out; it is filled only by the twelve-argument
     * constructor or its setter.
     */
    private transient Long fileTime;

    @JSONField (name = "deal_time", format = "yyyy-MM-dd HH:mm:ss")
    private Date dealTime;

    @JSONField (name = "visit_times")
    private Byte visitTimes;

    /**
     * The field is named result but its document key is risk_result; queries against stored
     * documents must use the key.
     */
    @JSONField (name = "risk_result")
    private Byte result;

    @JSONField (name = "media_str")
    private String mediaStr;

    private String address;

    private Byte transportation;

    private String dealer;

    @JSONField (name = "group_id")
    private String groupId;

    @JSONField (name = "risk_event_id")
    private String riskEventId;

    @JSONField (name = "oversee_status")
    private Byte overseeStatus;

    @JSONField (name = "alarm_id")
    private String alarmId;

    @JSONField (name = "warn_no")
    private String warnNo;

    /**
     * The document key merge_risk_level differs from the field name; code reading raw documents
     * must use the key, not gyRiskLevel.
     */
    @JSONField (name = "merge_risk_level")
    private Short gyRiskLevel;

    @JSONField (name = "city_code")
    private Integer cityCode;

    @JSONField (name = "county_code")
    private Integer countyCode;

    @JSONField (name = "province_code")
    private Integer provinceCode;

    @JSONField (name = "vehicle_purpose")
    private String vehiclePurpose;

    /**
     * Derived from riskType through CommonUtil.getGyRiskType in the six-argument constructor and
     * in translate(RiskCampaign); the twelve-argument constructor and translate(RiskAlarm) do not
     * set it.
     */
    @JSONField (name = "merge_risk_type")
    private Short gyRiskType;

    /**
     * Unlike most keys this one stays camelCase, and the setter below refuses empty strings.
     */
    @JSONField (name = "msgSn")
    private String msgSn;

    /**
     * Stored under the key plaId rather than a snake_case form of platformId.
     */
    @JSONField(name = "plaId")
    private String platformId;

    private Double lon;

    private Double lat;

    @JSONField (name = "hot_level")
    private Float hotLevel;

    /**
     * Transient deal deadline, copied from the source's deal deadline by both translate methods
     * and by the three-argument constructor.
     */
    private transient Long overseeDeadTime;

    /**
     * Transient and set only through its setter in the code shown.
     */
    private transient String handleType;

    /**
     * Used by translate(RiskCampaign), which then fills every field through setters.
     */
    public RiskEsBean() {}

    /**
     * Builds a partial bean holding only id and risk level; every other field stays null.
     */
    public RiskEsBean(String id, Byte riskLevel) {
        this.id = id;
        this.riskLevel = riskLevel;
    }

    /**
     * The oversee status comes first in the parameter list, ahead of the id; all fields other than
     * these three stay null.
     */
    public RiskEsBean(Byte overseeStatus, String id, Long overseeDeadTime) {
        this.id = id;
        this.overseeStatus = overseeStatus;
        this.overseeDeadTime = overseeDeadTime;
    }

    /**
     * id is copied into riskId only when indexName equals ElasticSearchUtil.RISK_INDEX; for any
     * other index riskId stays null. gyRiskType is computed last because getGyRiskType reads the
     * riskType field, which must already hold type.
     */
    public RiskEsBean(String id, Byte riskLevel, Short gyRiskLevel, String type, String driver, String indexName) {
        this.id = id;
        if (ElasticSearchUtil.RISK_INDEX.equals(indexName))
            this.riskId = id;
        this.riskLevel = riskLevel;
        this.gyRiskLevel = gyRiskLevel;
        this.riskType = type;
        this.driver = driver;
        this.gyRiskType = CommonUtil.getGyRiskType(riskType);
    }

    /**
     * Compares ids only, so two beans with null ids are equal, and two beans with the same id but
     * different levels are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        RiskEsBean that = (RiskEsBean) o;
        return Objects.equals(id, that.id);
    }

    /**
     * Hashes the same single field equals uses, keeping the two consistent; a null id hashes to
     * 31, the result of Arrays.hashCode on a one-element array holding null.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * id is copied into riskEventId only when indexName equals ElasticSearchUtil.RISK_EVENT_INDEX.
     * dealTime is taken as epoch milliseconds, so 0L becomes 1970-01-01T00:00:00Z. A null dealTime
     * is checked first and leaves the field null, since new Date(long) would otherwise unbox null.
     */
    public RiskEsBean(String id, Byte riskLevel, Byte status, Long dealTime, Long fileTime, Byte result,
                      Byte visitTimes, String dealer, String driver, Byte overseeStatus, String riskType, String indexName) {
        this.id = id;
        if (ElasticSearchUtil.RISK_EVENT_INDEX.equals(indexName))
            this.riskEventId = id;
        this.riskLevel = riskLevel;
        this.status = status;
        if (dealTime != null)
            this.dealTime = new Date(dealTime);
        this.fileTime = fileTime;
        this.result = result;
        this.visitTimes = visitTimes;
        this.dealer = dealer;
        this.driver = driver;
        this.overseeStatus = overseeStatus;
        this.riskType = riskType;
    }

    /**
     * An empty string is ignored and the earlier value kept. null is still assigned, because
     * "".equals(null) is false.
     */
    public void setMsgSn(String msgSn) {
        if (!"".equals(msgSn))
            this.msgSn = msgSn;
    }

    /**
     * Same guard as setMsgSn: "" leaves the field unchanged, while null overwrites it.
     */
    public void setPlatformId(String platformId) {
        if (!"".equals(platformId))
            this.platformId = platformId;
    }

    /**
     * Copies a campaign field by field. id and riskId both take the campaign's risk id, and
     * dealTime takes the warning time. driverName receives the same driver value as driver. risk
     * must be non-null, since its getters are called directly.
     */
    public static RiskEsBean translate(RiskCampaign risk) {
        String vehicleId = risk.getVehicleId();
        RiskEsBean rs = new RiskEsBean();
        rs.setVehicleId(vehicleId);
        rs.setWarningTime(risk.getWarningTime());
        rs.setRiskNumber(risk.getRiskNumber());
        String riskType = risk.getRiskType();
        rs.setRiskType(riskType);
        // gyRiskType is derived from the same riskType string just stored, so the two fields
        // agree.
        rs.setGyRiskType(CommonUtil.getGyRiskType(riskType));
        rs.setRiskLevel(risk.getRiskLevel());
        rs.setGyRiskLevel(risk.getGyRiskLevel());
        rs.setRiskId(risk.getRiskId());
        rs.setDealTime(risk.getWarningTime());
        rs.setStatus(risk.getDealStatus());
        rs.setAddress(risk.getFormattedAddress());
        rs.setBrand(risk.getBrand());
        rs.setId(risk.getRiskId());
        rs.setDriver(risk.getDriver());
        rs.setOverseeStatus(risk.getOverseeStatus());
        rs.setOverseeDeadTime(risk.getDealDeadTime());
        rs.setGroupId(risk.getGroupId());
        rs.setDriver(risk.getDriver());
        rs.setDriverName(risk.getDriver());
        rs.setDriverNumber(risk.getCertificationID());
        return rs;
    }

    /**
     * Starts from the twelve-argument constructor with RISK_EVENT_INDEX, so id and riskEventId
     * both hold the alarm's risk event id. dealTime, fileTime and visitTimes are passed as null
     * and stay null, and dealer comes from the alarm's deal id. The remaining fields are then
     * copied through setters.
     */
    public static RiskEsBean translate(RiskAlarm riskAlarm) {
        RiskEsBean rs = new RiskEsBean(riskAlarm.getRiskEventId(), riskAlarm.getRiskLevel(), riskAlarm.getDealStatus(),
                null, null, riskAlarm.getRiskResult(), null, riskAlarm.getDealId(), riskAlarm.getDriver(),
                riskAlarm.getOverseeStatus(), riskAlarm.getRiskType(), ElasticSearchUtil.RISK_EVENT_INDEX);
        rs.setGroupId(riskAlarm.getGroupId());
        rs.setVehiclePurpose(riskAlarm.getVehiclePurpose());
        rs.setCountyCode(riskAlarm.getCountyCode());
        rs.setCityCode(riskAlarm.getCityCode());
        rs.setProvinceCode(riskAlarm.getProvinceCode());
        rs.setVehicleId(riskAlarm.getVehicleId());
        // new Date treats the alarm's warm time as milliseconds since the epoch.
        rs.setWarningTime(new Date(riskAlarm.getWarmTime()));
        rs.setEventTime(riskAlarm.getEventTime());
        rs.setRiskNumber(riskAlarm.getRiskNumber());
        rs.setEventNumber(riskAlarm.getEventNumber());
        rs.setRiskEventId(riskAlarm.getRiskEventId());
        rs.setAddress(riskAlarm.getAddress());
        rs.setBrand(riskAlarm.getBrand());
        rs.setRiskId(riskAlarm.getRiskId());
        rs.setDriver(riskAlarm.getDriver());
        rs.setDriverName(riskAlarm.getDriver());
        rs.setDriverNumber(riskAlarm.getCertificationID());
        // The event id is parsed as a decimal int; a null or non-numeric value throws
        // NumberFormatException and no bean is returned.
        rs.setEventType(Integer.parseInt(riskAlarm.getEventId()));
        rs.setOverseeDeadTime(riskAlarm.getDealDeadTime());
        rs.setOverseeStatus(riskAlarm.getOverseeStatus());
        // Because of the guard in setPlatformId, an empty platform id from the alarm leaves
        // platformId null here.
        rs.setPlatformId(riskAlarm.getT809PlatId());
        rs.setLat(riskAlarm.getLatitude());
        rs.setLon(riskAlarm.getLongitude());
        rs.setHotLevel(riskAlarm.getHotLevel());
        // An empty msgSn is likewise skipped by its setter and stays null.
        rs.setMsgSn(riskAlarm.getMsgSn());
        rs.setDeviceNo(riskAlarm.getDeviceNumber());

        // Read once and used by both the warnNo rule and the alarmId branch below.
        String t809ProtocolType = riskAlarm.getT809ProtocolType();

        // 仅协议类型 21，或协议类型 15/12/29/14 且 t809 协议类型含 1011 时，保存告警流水号
        String protocolType = riskAlarm.getProtocolType();
        // protocolType must be non-null, since equals is called on it directly.
        boolean flag1 = protocolType.equals("21");
        // Tracing the rule: protocol "12" with t809 type "1011" stores warnNo; protocol "12" with
        // a null t809 type does not; protocol "21" stores it whatever the t809 type is.
        boolean flag2 = (protocolType.equals("15") || protocolType.equals("12") || protocolType.equals("29") || protocolType.equals("14")) &&
                t809ProtocolType != null && t809ProtocolType.contains("1011");
        if (flag1 || flag2) {
            rs.setWarnNo(riskAlarm.getWarnNo());
        }

        // t809 协议类型为 1091 时，alarmId 由告警 id 转换得到
        if (Objects.equals(t809ProtocolType,"1091")) {
            // The converted alarm id is turned into text with String.valueOf before being stored.
            rs.setAlarmId(String.valueOf(UuidUtils.shangHai809ProtocolInfoIdDeal(riskAlarm.getId())));
            // Returning here means the AlarmSign is never consulted for this t809 type, even when
            // present.
            return  rs;
        }

        // Reached when the t809 type is null or anything other than "1091"; Objects.equals above
        // handles the null case without throwing.
        AlarmSign alarmSign = riskAlarm.getAlarmSign();
        // Without an AlarmSign, alarmId stays null.
        if (alarmSign == null)
            return rs;

        rs.setAlarmId(alarmSign.getAlarmId());
        return rs;
    }

    public String getId() {
        return id;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public Date getWarningTime() {
        return warningTime;
    }

    public String getRiskNumber() {
        return riskNumber;
    }

    public String getRiskType() {
        return riskType;
    }

    public Byte getRiskLevel() {
        return riskLevel;
    }

    public String getBrand() {
        return brand;
    }

    public String getDriver() {
        return driver;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public Byte getStatus() {
        return status;
    }

    public String getRiskId() {
        return riskId;
    }

    public Integer getEventType() {
        return eventType;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public String getEventNumber() {
        return eventNumber;
    }

    public Long getFileTime() {
        return fileTime;
    }

    public Date getDealTime() {
        return dealTime;
    }

    public Byte getVisitTimes() {
        return visitTimes;
    }

    public Byte getResult() {
        return result;
    }

    public String getMediaStr() {
        return mediaStr;
    }

    public String getAddress() {
        return address;
    }

    public Byte getTransportation() {
        return transportation;
    }

    public String getDealer() {
        return dealer;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getRiskEventId() {
        return riskEventId;
    }

    public Byte getOverseeStatus() {
        return overseeStatus;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getWarnNo() {
        return warnNo;
    }

    public Short getGyRiskLevel() {
        return gyRiskLevel;
    }

    public Integer getCityCode() {
        return cityCode;
    }

    public Integer getCountyCode() {
        return countyCode;
    }

    public Integer getProvinceCode() {
        return provinceCode;
    }

    public String getVehiclePurpose() {
        return vehiclePurpose;
    }

    public Short getGyRiskType() {
        return gyRiskType;
    }

    public String getMsgSn() {
        return msgSn;
    }

    public String getPlatformId() {
        return platformId;
    }

    public Double getLon() {
        return lon;
    }

    public Double getLat() {
        return lat;
    }

    public Float getHotLevel() {
        return hotLevel;
    }

    public Long getOverseeDeadTime() {
        return overseeDeadTime;
    }

    public String getHandleType() {
        return handleType;
    }

    /**
     * Changing id changes equals and hashCode, so a bean must not be re-keyed while it sits in a
     * hash-based set or map.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setWarningTime(Date warningTime) {
        this.warningTime = warningTime;
    }

    public void setRiskNumber(String riskNumber) {
        this.riskNumber = riskNumber;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public void setRiskLevel(Byte riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public void setEventTime(Date eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
    }

    /**
     * The only way besides the twelve-argument constructor to fill the transient fileTime.
     */
    public void setFileTime(Long fileTime) {
        this.fileTime = fileTime;
    }

    /**
     * Stores the Date as given, unlike the twelve-argument constructor, which builds one from
     * epoch milliseconds.
     */
    public void setDealTime(Date dealTime) {
        this.dealTime = dealTime;
    }

    public void setVisitTimes(Byte visitTimes) {
        this.visitTimes = visitTimes;
    }

    public void setResult(Byte result) {
        this.result = result;
    }

    public void setMediaStr(String mediaStr) {
        this.mediaStr = mediaStr;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTransportation(Byte transportation) {
        this.transportation = transportation;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setRiskEventId(String riskEventId) {
        this.riskEventId = riskEventId;
    }

    public void setOverseeStatus(Byte overseeStatus) {
        this.overseeStatus = overseeStatus;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setWarnNo(String warnNo) {
        this.warnNo = warnNo;
    }

    public void setGyRiskLevel(Short gyRiskLevel) {
        this.gyRiskLevel = gyRiskLevel;
    }

    public void setCityCode(Integer cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountyCode(Integer countyCode) {
        this.countyCode = countyCode;
    }

    public void setProvinceCode(Integer provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setVehiclePurpose(String vehiclePurpose) {
        this.vehiclePurpose = vehiclePurpose;
    }

    /**
     * Setting this directly bypasses the derivation from riskType, so the two can disagree if only
     * one is set.
     */
    public void setGyRiskType(Short gyRiskType) {
        this.gyRiskType = gyRiskType;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setHotLevel(Float hotLevel) {
        this.hotLevel = hotLevel;
    }

    /**
     * Fills the transient deadline; translate(RiskCampaign) and translate(RiskAlarm) both call
     * this with the source's deal deadline.
     */
    public void setOverseeDeadTime(Long overseeDeadTime) {
        this.overseeDeadTime = overseeDeadTime;
    }

    /**
     * handleType has no other writer in this class, so it is null unless set here.
     */
    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    /**
     * Prints every instance field through its getter, including the transient ones, so log output
     * shows values that serialization omits; null fields print as "null".
     */
    @Override
    public String toString() {
        return "RiskEsBean(id=" + this.getId() +
                ", vehicleId=" + this.getVehicleId() +
                ", warningTime=" + this.getWarningTime() +
                ", riskNumber=" + this.getRiskNumber() +
                ", riskType=" + this.getRiskType() +
                ", riskLevel=" + this.getRiskLevel() +
                ", brand=" + this.getBrand() +
                ", driver=" + this.getDriver() +
                ", driverName=" + this.getDriverName() +
                ", driverNumber=" + this.getDriverNumber() +
                ", deviceNo=" + this.getDeviceNo() +
                ", status=" + this.getStatus() +
                ", riskId=" + this.getRiskId() +
                ", eventType=" + this.getEventType() +
                ", eventTime=" + this.getEventTime() +
                ", eventNumber=" + this.getEventNumber() +
                ", fileTime=" + this.getFileTime() +
                ", dealTime=" + this.getDealTime() +
                ", visitTimes=" + this.getVisitTimes() +
                ", result=" + this.getResult() +
                ", mediaStr=" + this.getMediaStr() +
                ", address=" + this.getAddress() +
                ", transportation=" + this.getTransportation() +
                ", dealer=" + this.getDealer() +
                ", groupId=" + this.getGroupId() +
                ", riskEventId=" + this.getRiskEventId() +
                ", overseeStatus=" + this.getOverseeStatus() +
                ", alarmId=" + this.getAlarmId() +
                ", warnNo=" + this.getWarnNo() +
                ", gyRiskLevel=" + this.getGyRiskLevel() +
                ", cityCode=" + this.getCityCode() +
                ", countyCode=" + this.getCountyCode() +
                ", provinceCode=" + this.getProvinceCode() +
                ", vehiclePurpose=" + this.getVehiclePurpose() +
                ", gyRiskType=" + this.getGyRiskType() +
                ", msgSn=" + this.getMsgSn() +
                ", platformId=" + this.getPlatformId() +
                ", lon=" + this.getLon() +
                ", lat=" + this.getLat() +
                ", hotLevel=" + this.getHotLevel() +
                ", overseeDeadTime=" + this.getOverseeDeadTime() +
                ", handleType=" + this.getHandleType() +
                ")";
    }
}
