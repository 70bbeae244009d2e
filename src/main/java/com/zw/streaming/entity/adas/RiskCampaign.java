/*
 * Builds a risk-event record that is submitted to storage, either from explicit values or from a
 * CalcInfo that carries the triggering alarms. Both populating constructors cap the level at 12,
 * copy the level into highRiskLevel, and set the end time to the warning time. They also set
 * tempTime to the warning time plus an interval given in seconds. Some getters derive their values
 * instead of just reading a field: getOverseeStatus can also fill dealDeadTime, getGyRiskLevel
 * rewrites gyRiskLevel, and getTuplePurpose depends only on the merge flag. Because toString calls
 * these getters, printing an instance can change its state.
 */
package com.zw.streaming.entity.adas;

import com.google.common.collect.Lists;
import com.zw.streaming.utils.adas.Constants;
import com.zw.util.StaticFunc;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * 描述： 风险事件表 转换类（用于提交风险到数据库）
 */
public class RiskCampaign extends RiskBase implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 风险事件唯一ID
     */
    private String id;

    /**
     * 风险id
     */
    private String riskId;

    /**
     * 车辆id
     */
    private String vehicleId;

    /**
     * 风险编号
     */
    private String riskNumber;

    /**
     * 风险事件等级
     */
    private byte riskLevel;

    /**
     * 累计风险等级
     */
    private double cumulativeRiskLevel;

    /**
     * 风险类型
     */
    private String riskType;

    /**
     * 速度
     */
    private double speed;
    /**
     * 驾驶员id
     */
    private String driverId;

    /**
     * 地址
     */
    private String address;

    /**
     * 格式化地址
     */
    private String formattedAddress = "未定位";

    private Date fileTime;

    /**
     * 处理时间
     */
    private Date dealTime;

    /**
     * 风险事件 规则第一次触发时的事件编号
     */
    private String lastEventNumber;

    /**
     * 高级风险等级
     */
    private int highRiskLevel;

    /**
     * 设备号
     */
    private String deviceNum;

    /**
     * 车牌颜色
     */
    private int plateColor;

    /**
     * 车牌号
     */
    private String brand;

    /**
     * 国标风险等级对应
     */
    private Short gyRiskLevel;

    /**
     * 朝向
     */
    private Integer flag;

    /**
     * 录入时间
     */
    private Date createDataTime;

    /**
     * 记录开始时的报警时间（第一条报警上传的时间）
     */
    private Date warningTime;

    /**
     * 区域
     */
    private String adcode;

    /**
     * 修改时间
     */
    private Date updateDataTime;

    /**
     * Both populating constructors point this at the same Date instance as warningTime, so
     * mutating that Date through either field changes both.
     */
    private Date endTimeStr;

    /**
     * 临时时间
     */
    private long tempTime;

    /**
     * 监管状态(0不需要，1需要，2完成),默认不需要监管
     */
    private byte overseeStatus = 0;

    /**
     * 元组用途(新增、修改...)
     */
    private String tuplePurpose;

    /**
     * 处理截至时间
     */
    private Long dealDeadTime;

    /**
     * 协议类型
     */
    private String protocolType;

    /**
     * 是否809转发标识[true:转发,false:只做存储]
     */
    private boolean t809ForwardFlag;

    /**
     * 是否是可以合并的(在存储中使用)
     */
    private boolean merge;

    /**
     * 是否通知驾驶员(1是，0不是)
     */
    private Integer isRemindDriver;

    /**
     * 业务范围
     */
    private String businessScope;

    /**
     * 报警数据
     */
    private List<RiskAlarm> riskAlarmList = Lists.newLinkedList();

    /**
     * The caller supplies intervalTime in seconds; it is scaled to milliseconds. The level is
     * capped before it is stored, so riskLevel and highRiskLevel start out equal. riskDate must be
     * non-null, because tempTime calls its getTime().
     */
    public RiskCampaign(String riskId, String vehicleId, String riskNumber, double speed, String address, String lastEventNumber
            , long intervalTime, Date riskDate, byte riskLevel, String riskType, String brand, double cumulativeRiskLevel) {
        super((byte) 1);
        this.id = riskId;
        this.riskId = riskId;
        this.vehicleId = vehicleId;
        this.riskNumber = riskNumber;
        // A level of 15 is stored as 12; a level of 12 or lower is kept unchanged.
        if (riskLevel > 12) {
            riskLevel = 12;
        }
        this.riskLevel = riskLevel;

        this.riskType = riskType;
        this.speed = speed;
        this.address = address;
        this.createDataTime = new Date();
        this.warningTime = riskDate;
        this.endTimeStr = riskDate;
        this.lastEventNumber = lastEventNumber;
        this.highRiskLevel = riskLevel;
        // For example, riskDate at 1,000,000 ms with intervalTime 30 gives tempTime 1,030,000. The
        // multiplication is done in long because intervalTime is a long.
        this.tempTime = riskDate.getTime() + intervalTime * 1000;
        this.brand = brand;
        this.cumulativeRiskLevel = cumulativeRiskLevel;
    }

    /**
     * Pulls the vehicle, level, position, timing and alarm list from calcInfo.
     * calcInfo.getWarnInfo() must be non-empty, since its first element supplies the driver,
     * certification ID, protocol and 809 platform; get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    public RiskCampaign(String riskId, String riskNumber, String lastEventNumber, String riskType, CalcInfo calcInfo) {
        super((byte) 1);
        this.id = riskId;
        this.riskId = riskId;
        this.vehicleId = calcInfo.getVehicleId();
        this.riskNumber = riskNumber;
        this.riskLevel = calcInfo.getRiskLevel();
        if (this.riskLevel > 12) this.riskLevel = 12;
        this.riskType = riskType;
        this.speed = calcInfo.getSpeed();
        this.address = calcInfo.getAddress();
        this.createDataTime = new Date();
        this.warningTime = new Date(calcInfo.getWarnTime());
        endTimeStr = warningTime;
        this.lastEventNumber = lastEventNumber;
        this.highRiskLevel = this.riskLevel;
        // The 1000L literal forces long arithmetic, so a large interval in seconds does not
        // overflow int before it is added to the epoch milliseconds.
        tempTime = warningTime.getTime() + calcInfo.getIntervalTime() * 1000L;
        brand = calcInfo.getBrand();
        cumulativeRiskLevel = calcInfo.getCumulativeRiskLevel();

        /**
         * 设置驾驶员姓名
         */
        RiskAlarm riskAlarm = calcInfo.getWarnInfo().get(0);

        this.setDriver(riskAlarm.getDriver());
        this.setCertificationID(riskAlarm.getCertificationID());

        // Stores the list object returned by calcInfo, so later changes to that list also show up
        // through this instance.
        this.riskAlarmList = calcInfo.getWarnInfo();
        this.protocolType = riskAlarm.getProtocolType() + "";
        // The flag is set only when a platform id is present; otherwise it keeps its default of
        // false.
        if (StringUtils.isNotEmpty(riskAlarm.getT809PlatId())) {
            this.t809ForwardFlag = true;
        }
    }

    /**
     * When Constants.autoOverseeRisk accepts the level and a form is configured, this returns 1.
     * It also sets dealDeadTime as a side effect, but it does not change the stored overseeStatus
     * field. Call it before getDealDeadTime whenever the deadline is needed, and make sure
     * warningTime is non-null, which the no-arg constructor does not ensure.
     */
    public byte getOverseeStatus() {
        // 自动处置的风险需要监管，同时处置截至时间从处置表中获取
        if (Constants.autoOverseeRisk(riskLevel) && StaticFunc.getOverseeForm() != null) {
            // The deadline is the form's response time added to the warning timestamp. For
            // example, 600,000 added to 1,000,000 gives 1,600,000.
            dealDeadTime = StaticFunc.getOverseeForm().getValidResponseTime() + warningTime.getTime();
            return 1;
        }
        return overseeStatus;
    }

    /**
     * Maps the 1–12 scale onto four national bands and overwrites gyRiskLevel on each call. For
     * example, level 5 falls in 4–6 and yields RISK_LEVEL_HEAVIER. A level of 0 or below matches
     * no band, so the value returned is whatever was last set, which may be null.
     */
    public Short getGyRiskLevel() {
        if (1 <= riskLevel && riskLevel <= 3) {
            gyRiskLevel = Constants.RISK_LEVEL_GENERAL;
        } else if (4 <= riskLevel && riskLevel <= 6) {
            gyRiskLevel = Constants.RISK_LEVEL_HEAVIER;
        } else if (7 <= riskLevel && riskLevel <= 9) {
            gyRiskLevel = Constants.RISK_LEVEL_SERIOUS;
        } else if (riskLevel > 9) {
            gyRiskLevel = Constants.RISK_LEVEL_SPECIFIC_HEAVY;
        }
        return gyRiskLevel;
    }

    /**
     * Two events are equal only if they are the same class, the RiskBase parts are equal, and
     * riskId matches; id is not compared. hashCode uses the same inputs to stay consistent with
     * this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RiskCampaign that = (RiskCampaign) o;
        return Objects.equals(riskId, that.riskId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), riskId);
    }

    /**
     * Always starts with "-" and then appends the comma-separated parts of riskType with the
     * commas removed. For example, "a,b" gives "-ab", and a null or empty type gives just "-".
     */
    public String getAlarmType() {
        StringBuilder types = new StringBuilder("-");
        if (!StringUtils.isEmpty(riskType)) {
            String[] split = riskType.split(",");
            for (String s : split) {
                types.append(s);
            }
        }
        return types.toString();
    }

    /**
     * Leaves every field at its default: the formatted-address placeholder, oversee status 0, an
     * empty alarm list, and null times. Callers must set warningTime before anything reads it
     * through getOverseeStatus.
     */
    public RiskCampaign() {
    }


    /**
     * Caps the returned value at 12 as well, even though the constructors and the setter already
     * store at most 12.
     */
    public byte getRiskLevel() {
        return this.riskLevel > 12 ? 12 : this.riskLevel;
    }

    /**
     * The boxed parameter is unboxed for the comparison, so passing null throws
     * NullPointerException. This setter does not update highRiskLevel.
     */
    public void setRiskLevel(Byte riskLevel) {
        if (riskLevel > 12) {
            riskLevel = 12;
        }
        this.riskLevel = riskLevel;
    }

    /**
     * Values above 12 are stored as 12. The constructors assign cumulativeRiskLevel directly, so
     * this cap applies only to values set through this method.
     */
    public void setCumulativeRiskLevel(double cumulativeRiskLevel) {
        if (cumulativeRiskLevel > 12) {
            cumulativeRiskLevel = 12;
        }
        this.cumulativeRiskLevel = cumulativeRiskLevel;
    }

    /**
     * The result is derived from the merge flag: unmergeable events are inserted, and mergeable
     * ones update an existing record.
     */
    public String getTuplePurpose() {
        // 是否需要合并 true 需要
        if (!isMerge()) {
            return "RISK_INSERT";
        } else {
            return "RISK_UPDATE";
        }
    }

    public String getId() {
        return id;
    }

    public String getRiskId() {
        return riskId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getRiskNumber() {
        return riskNumber;
    }

    public double getCumulativeRiskLevel() {
        return cumulativeRiskLevel;
    }

    public String getRiskType() {
        return riskType;
    }

    public double getSpeed() {
        return speed;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getAddress() {
        return address;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Date getFileTime() {
        return fileTime;
    }

    public Date getDealTime() {
        return dealTime;
    }

    public String getLastEventNumber() {
        return lastEventNumber;
    }

    public int getHighRiskLevel() {
        return highRiskLevel;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public String getBrand() {
        return brand;
    }

    public Integer getFlag() {
        return flag;
    }

    public Date getCreateDataTime() {
        return createDataTime;
    }

    public Date getWarningTime() {
        return warningTime;
    }

    public String getAdcode() {
        return adcode;
    }

    public Date getUpdateDataTime() {
        return updateDataTime;
    }

    public Date getEndTimeStr() {
        return endTimeStr;
    }

    public long getTempTime() {
        return tempTime;
    }

    public Long getDealDeadTime() {
        return dealDeadTime;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public boolean isT809ForwardFlag() {
        return t809ForwardFlag;
    }

    public boolean isMerge() {
        return merge;
    }

    public Integer getIsRemindDriver() {
        return isRemindDriver;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    /**
     * Returns the stored list itself, so changes the caller makes affect this event.
     */
    public List<RiskAlarm> getRiskAlarmList() {
        return riskAlarmList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setRiskNumber(String riskNumber) {
        this.riskNumber = riskNumber;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public void setFileTime(Date fileTime) {
        this.fileTime = fileTime;
    }

    public void setDealTime(Date dealTime) {
        this.dealTime = dealTime;
    }

    public void setLastEventNumber(String lastEventNumber) {
        this.lastEventNumber = lastEventNumber;
    }

    public void setHighRiskLevel(int highRiskLevel) {
        this.highRiskLevel = highRiskLevel;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setPlateColor(int plateColor) {
        this.plateColor = plateColor;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setGyRiskLevel(Short gyRiskLevel) {
        this.gyRiskLevel = gyRiskLevel;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setCreateDataTime(Date createDataTime) {
        this.createDataTime = createDataTime;
    }

    public void setWarningTime(Date warningTime) {
        this.warningTime = warningTime;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setUpdateDataTime(Date updateDataTime) {
        this.updateDataTime = updateDataTime;
    }

    public void setEndTimeStr(Date endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }

    public void setOverseeStatus(byte overseeStatus) {
        this.overseeStatus = overseeStatus;
    }

    public void setTuplePurpose(String tuplePurpose) {
        this.tuplePurpose = tuplePurpose;
    }

    public void setDealDeadTime(Long dealDeadTime) {
        this.dealDeadTime = dealDeadTime;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public void setT809ForwardFlag(boolean t809ForwardFlag) {
        this.t809ForwardFlag = t809ForwardFlag;
    }

    public void setMerge(boolean merge) {
        this.merge = merge;
    }

    public void setIsRemindDriver(Integer isRemindDriver) {
        this.isRemindDriver = isRemindDriver;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    /**
     * Stores the reference as given; null replaces the default empty list.
     */
    public void setRiskAlarmList(List<RiskAlarm> riskAlarmList) {
        this.riskAlarmList = riskAlarmList;
    }

    @Override
    public String toString() {
        // Goes through the getters rather than the fields, so printing runs their side effects.
        // getGyRiskLevel rewrites gyRiskLevel, and getOverseeStatus may fill dealDeadTime before
        // it is printed. The printed riskLevel, overseeStatus and tuplePurpose are the derived
        // values.
        return "RiskCampaign(id=" + this.getId() + ", riskId=" + this.getRiskId() + ", vehicleId=" + this.getVehicleId() + ", riskNumber=" + this.getRiskNumber() + ", riskLevel=" + this.getRiskLevel() + ", cumulativeRiskLevel=" + this.getCumulativeRiskLevel() + ", riskType=" + this.getRiskType() + ", speed=" + this.getSpeed() + ", driverId=" + this.getDriverId() + ", address=" + this.getAddress() + ", formattedAddress=" + this.getFormattedAddress() + ", fileTime=" + this.getFileTime() + ", dealTime=" + this.getDealTime() + ", lastEventNumber=" + this.getLastEventNumber() + ", highRiskLevel=" + this.getHighRiskLevel() + ", deviceNum=" + this.getDeviceNum() + ", plateColor=" + this.getPlateColor() + ", brand=" + this.getBrand() + ", gyRiskLevel=" + this.getGyRiskLevel() + ", flag=" + this.getFlag() + ", createDataTime=" + this.getCreateDataTime() + ", warningTime=" + this.getWarningTime() + ", adcode=" + this.getAdcode() + ", updateDataTime=" + this.getUpdateDataTime() + ", endTimeStr=" + this.getEndTimeStr() + ", tempTime=" + this.getTempTime() + ", overseeStatus=" + this.getOverseeStatus() + ", tuplePurpose=" + this.getTuplePurpose() + ", dealDeadTime=" + this.getDealDeadTime() + ", protocolType=" + this.getProtocolType() + ", t809ForwardFlag=" + this.isT809ForwardFlag() + ", merge=" + this.isMerge() + ", isRemindDriver=" + this.getIsRemindDriver() + ", businessScope=" + this.getBusinessScope() + ", riskAlarmList=" + this.getRiskAlarmList() + ")";
    }
}
