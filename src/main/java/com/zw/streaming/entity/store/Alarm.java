/*
 * Mutable, serializable data holder for one alarm record: vehicle, position, person and driver
 * details, fence and speed-limit settings, and handling state. Each new instance gets a random
 * UUID string as its id, and status, alarmSource, upsert, sensor and continuousStatus start at 0.
 * The getters and setters read and write the fields directly, with no checks. equals, hashCode and
 * toString all go through the getters and cover every field, id included, so two alarms built
 * separately from the same data are unequal unless one id is copied onto the other.
 */
package com.zw.streaming.entity.store;

import java.io.Serializable;
import java.util.UUID;

/**
 * 报警实体类
 */
public class Alarm implements Serializable {
    /**
     * The UID stays fixed at 0, so serialized forms still match after fields are added or removed.
     * Fields missing from an older stream come back as Java defaults (null or 0), not as their
     * initializers, because field initializers of a Serializable class do not run when it is
     * deserialized. For example, status would be null rather than 0.
     */
    private static final long serialVersionUID = 0L;

    // 报警号码
    private String id = UUID.randomUUID().toString();

    // 快速编号
    private String swiftNumber;

    // 车辆Id
    private String vehicleId;

    // 位置Id
    private String positionalId;

    // 人员Id
    private String personId;

    // 人员姓名
    private String personName;

    // 人员所在组织
    private String personGroupName;

    // 处理时间
    private Long handleTime;

    // 状态
    private Integer status = 0;

    // 处理方式
    private String handleType;

    // 处理描述
    private String description;

    // 车牌号码
    private String plateNumber;

    // 所属车队Id
    private String assignmentId;

    // 所属车队名称
    private String assignmentName;

    // 从业人员姓名
    private String professionalsName;

    // 报警类型
    private Integer alarmType;

    // 报警开始时间
    private Long alarmStartTime;

    // 报警结束时间
    private Long alarmEndTime;

    // 报警开始地点
    private String alarmStartLocation;

    // 报警结束地点
    private String alarmEndLocation;

    // 速度
    private String speed;

    // 报警源
    private Integer alarmSource = 0;

    // 协议类型
    private Integer protocolType;

    // 海拔高度
    private String height;

    // 记录仪速度
    private String recorderSpeed;

    // 车牌颜色
    private String plateColor;

    // 车辆类型
    private String vehicleType;

    // 车辆所属企业Id
    private String groupId;

    // 车辆所属企业名称
    private String groupName;

    // upsert操作指定更新(0)还是插入(1)
    private int upsert = 0;

    // 区域报警，车辆状态，1驶入，2驶出
    private Integer monitorType;

    // 线路报警，围栏状态，0进入，1偏离
    private String fenceType;

    // 线路报警，围栏名称
    private String fenceName;

    // 线路Id或者围栏Id
    private String fenceId;

    // 推送类型，1线路报警，2围栏报警，0正常推送报警
    private Integer pushType;

    // 方向角
    private String angle;

    // 绿道报警计算标准(围栏配置) 1-匀速运动,2-变速运动,3-停车,0-默认
    private Integer calStandard;

    // 超速报警方式(标段) 0-无标段超速报警,1-最高报警速度超速报警(变速运动时间百分比计算标准),2-最高速度+限速时间速度超速报警(变速运动时间百分比计算标准),3-瞬时速度超速报警
    private Integer speedType;

    // 超速报警系数(标段)
    private Double severity;

    // 限速值（标段或围栏）
    private Double speedLimit;

    // 限速时间（标段或围栏）
    private Long speedTime;

    // 围栏时间内的最大速度,指超速报警方式为最高报警速度(VX)的参考值
    private Double maxSpeed;

    // 传感器速度(快速编号4,58)bit0-行车记录仪速度,bit1-车身CAN总线车速
    private Integer sensor = 0;

    // 道路类型
    private Integer roadType;

    // 道路网速度限制
    private Double roadNetSpeedLimit;

    // 驾驶员姓名
    protected String driverName;

    // 资格证编号
    protected String certificationID;

    // 主驾驶员(true:主驾驶员、false:副驾驶员、null:未知)
    private String driverIdentity;

    // 0-非'连续错误驾驶时间'报警推送，1-'连续错误驾驶时间'报警推送
    private int continuousStatus = 0;

    /**
     * Returns the UUID made when the object was constructed, unless setId replaced it. After
     * deserialization it returns the stored id, because no new UUID is made then.
     */
    public String getId() {
        return id;
    }

    public String getSwiftNumber() {
        return swiftNumber;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getPositionalId() {
        return positionalId;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPersonGroupName() {
        return personGroupName;
    }

    /**
     * The value is a nullable Long, so callers that unbox it must check for null first. Nothing
     * here fixes its unit.
     */
    public Long getHandleTime() {
        return handleTime;
    }

    /**
     * Starts at 0, but it is a nullable Integer, so setStatus(null) can make it null. Code that
     * unboxes it to int then throws NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public String getHandleType() {
        return handleType;
    }

    public String getDescription() {
        return description;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getAssignmentId() {
        return assignmentId;
    }

    public String getAssignmentName() {
        return assignmentName;
    }

    public String getProfessionalsName() {
        return professionalsName;
    }

    /**
     * A nullable Integer with no default. It stays null until setAlarmType is called.
     */
    public Integer getAlarmType() {
        return alarmType;
    }

    /**
     * The start and end times are separate nullable Longs. Nothing here checks that the start
     * comes before the end, or that either one is set.
     */
    public Long getAlarmStartTime() {
        return alarmStartTime;
    }

    public Long getAlarmEndTime() {
        return alarmEndTime;
    }

    public String getAlarmStartLocation() {
        return alarmStartLocation;
    }

    public String getAlarmEndLocation() {
        return alarmEndLocation;
    }

    public String getSpeed() {
        return speed;
    }

    /**
     * Starts at 0, like status, and can still be set to null.
     */
    public Integer getAlarmSource() {
        return alarmSource;
    }

    public Integer getProtocolType() {
        return protocolType;
    }

    public String getHeight() {
        return height;
    }

    public String getRecorderSpeed() {
        return recorderSpeed;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * A primitive int, so it can never be null and reads 0 unless setUpsert changed it. Per the
     * field note, 0 asks for an update and 1 for an insert.
     */
    public int getUpsert() {
        return upsert;
    }

    public Integer getMonitorType() {
        return monitorType;
    }

    /**
     * Kept as a String even though the field note lists numeric states, so callers must compare it
     * with "0" or "1" as text, not as numbers.
     */
    public String getFenceType() {
        return fenceType;
    }

    public String getFenceName() {
        return fenceName;
    }

    public String getFenceId() {
        return fenceId;
    }

    /**
     * A nullable Integer. Per the field note, 0, 1 and 2 select the push kind, and null matches
     * none of them.
     */
    public Integer getPushType() {
        return pushType;
    }

    /**
     * Kept as text like speed, height and recorderSpeed, so any arithmetic needs parsing first,
     * and a non-numeric value fails only at that point.
     */
    public String getAngle() {
        return angle;
    }

    /**
     * Per the field note the values run from 0 to 3. Nothing here enforces that range, and null is
     * possible.
     */
    public Integer getCalStandard() {
        return calStandard;
    }

    /**
     * Per the field note the values run from 0 to 3, with 0 meaning no section overspeed. This
     * getter does not check the range.
     */
    public Integer getSpeedType() {
        return speedType;
    }

    public Double getSeverity() {
        return severity;
    }

    public Double getSpeedLimit() {
        return speedLimit;
    }

    /**
     * A nullable Long that pairs with speedLimit. Either one can be null while the other is set.
     */
    public Long getSpeedTime() {
        return speedTime;
    }

    public Double getMaxSpeed() {
        return maxSpeed;
    }

    /**
     * A bit field that starts at 0. Per the field note, test bit0 with (sensor & 1) != 0 and bit1
     * with (sensor & 2) != 0. For example, a value of 3 sets both bits and 2 sets only bit1.
     * Unboxing fails if setSensor(null) was called.
     */
    public Integer getSensor() {
        return sensor;
    }

    public Integer getRoadType() {
        return roadType;
    }

    public Double getRoadNetSpeedLimit() {
        return roadNetSpeedLimit;
    }

    /**
     * driverName and certificationID are protected, so a subclass can write them directly without
     * going through the setters.
     */
    public String getDriverName() {
        return driverName;
    }

    public String getCertificationID() {
        return certificationID;
    }

    /**
     * Stored as a String, not a Boolean, so the three states in the field note are held as text,
     * and null is a state of its own rather than just unset data.
     */
    public String getDriverIdentity() {
        return driverIdentity;
    }

    /**
     * A primitive int starting at 0, so, like upsert, it is compared with != in equals and added
     * to hashCode as is.
     */
    public int getContinuousStatus() {
        return continuousStatus;
    }

    /**
     * Replacing the id changes both equals and hashCode. A null id is accepted, and two alarms
     * with null ids compare equal on that field.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setSwiftNumber(String swiftNumber) {
        this.swiftNumber = swiftNumber;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setPositionalId(String positionalId) {
        this.positionalId = positionalId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPersonGroupName(String personGroupName) {
        this.personGroupName = personGroupName;
    }

    public void setHandleTime(Long handleTime) {
        this.handleTime = handleTime;
    }

    /**
     * Accepts null, which takes the place of the default 0 set at construction.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setAssignmentId(String assignmentId) {
        this.assignmentId = assignmentId;
    }

    public void setAssignmentName(String assignmentName) {
        this.assignmentName = assignmentName;
    }

    public void setProfessionalsName(String professionalsName) {
        this.professionalsName = professionalsName;
    }

    /**
     * Accepts any Integer, null included. No alarm type is checked here.
     */
    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public void setAlarmStartTime(Long alarmStartTime) {
        this.alarmStartTime = alarmStartTime;
    }

    public void setAlarmEndTime(Long alarmEndTime) {
        this.alarmEndTime = alarmEndTime;
    }

    public void setAlarmStartLocation(String alarmStartLocation) {
        this.alarmStartLocation = alarmStartLocation;
    }

    public void setAlarmEndLocation(String alarmEndLocation) {
        this.alarmEndLocation = alarmEndLocation;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
     * Accepts null, which takes the place of the default 0.
     */
    public void setAlarmSource(Integer alarmSource) {
        this.alarmSource = alarmSource;
    }

    public void setProtocolType(Integer protocolType) {
        this.protocolType = protocolType;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setRecorderSpeed(String recorderSpeed) {
        this.recorderSpeed = recorderSpeed;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Any int is stored. Per the field note only 0 and 1 carry a meaning.
     */
    public void setUpsert(int upsert) {
        this.upsert = upsert;
    }

    public void setMonitorType(Integer monitorType) {
        this.monitorType = monitorType;
    }

    /**
     * Takes free text. Nothing stops values other than the two states in the field note.
     */
    public void setFenceType(String fenceType) {
        this.fenceType = fenceType;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public void setPushType(Integer pushType) {
        this.pushType = pushType;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public void setCalStandard(Integer calStandard) {
        this.calStandard = calStandard;
    }

    public void setSpeedType(Integer speedType) {
        this.speedType = speedType;
    }

    public void setSeverity(Double severity) {
        this.severity = severity;
    }

    public void setSpeedLimit(Double speedLimit) {
        this.speedLimit = speedLimit;
    }

    /**
     * Accepts null. Nothing keeps speedTime and speedLimit set together.
     */
    public void setSpeedTime(Long speedTime) {
        this.speedTime = speedTime;
    }

    public void setMaxSpeed(Double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    /**
     * Accepts null, which takes the place of the default 0, so later bit tests that unbox the
     * value would throw.
     */
    public void setSensor(Integer sensor) {
        this.sensor = sensor;
    }

    public void setRoadType(Integer roadType) {
        this.roadType = roadType;
    }

    public void setRoadNetSpeedLimit(Double roadNetSpeedLimit) {
        this.roadNetSpeedLimit = roadNetSpeedLimit;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setCertificationID(String certificationID) {
        this.certificationID = certificationID;
    }

    /**
     * Takes any String. The three states in the field note are not checked.
     */
    public void setDriverIdentity(String driverIdentity) {
        this.driverIdentity = driverIdentity;
    }

    /**
     * Any int is stored. Per the field note only 0 and 1 carry a meaning.
     */
    public void setContinuousStatus(int continuousStatus) {
        this.continuousStatus = continuousStatus;
    }

    /**
     * Compares every field through its getter, in declaration order, and returns false at the
     * first one that differs. Because the getters are used, a subclass that overrides a getter
     * changes what is compared. Since id starts as a random UUID, two instances filled from the
     * same data match only after one id is copied with setId.
     */
    @Override
    public boolean equals(final Object o) {
        // Same reference: equal at once, with no field checks.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException.
        if (!(o instanceof Alarm)) return false;
        final Alarm other = (Alarm) o;
        // Asks the other object whether it accepts this one. If a subclass overrides canEqual to
        // require its own type, then a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Null-safe check used for each reference field: both null counts as equal, one null
        // counts as different, and otherwise equals decides. For example, null and "A" differ,
        // while null and null pass.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$swiftNumber = this.getSwiftNumber();
        final Object other$swiftNumber = other.getSwiftNumber();
        if (this$swiftNumber == null ? other$swiftNumber != null : !this$swiftNumber.equals(other$swiftNumber))
            return false;
        final Object this$vehicleId = this.getVehicleId();
        final Object other$vehicleId = other.getVehicleId();
        if (this$vehicleId == null ? other$vehicleId != null : !this$vehicleId.equals(other$vehicleId)) return false;
        final Object this$positionalId = this.getPositionalId();
        final Object other$positionalId = other.getPositionalId();
        if (this$positionalId == null ? other$positionalId != null : !this$positionalId.equals(other$positionalId))
            return false;
        final Object this$personId = this.getPersonId();
        final Object other$personId = other.getPersonId();
        if (this$personId == null ? other$personId != null : !this$personId.equals(other$personId)) return false;
        final Object this$personName = this.getPersonName();
        final Object other$personName = other.getPersonName();
        if (this$personName == null ? other$personName != null : !this$personName.equals(other$personName))
            return false;
        final Object this$personGroupName = this.getPersonGroupName();
        final Object other$personGroupName = other.getPersonGroupName();
        if (this$personGroupName == null ? other$personGroupName != null
                : !this$personGroupName.equals(other$personGroupName)) return false;
        final Object this$handleTime = this.getHandleTime();
        final Object other$handleTime = other.getHandleTime();
        if (this$handleTime == null ? other$handleTime != null : !this$handleTime.equals(other$handleTime))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        // Integer.equals compares values, so two separately boxed 0 statuses are equal even when
        // they are different objects.
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$handleType = this.getHandleType();
        final Object other$handleType = other.getHandleType();
        if (this$handleType == null ? other$handleType != null : !this$handleType.equals(other$handleType))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$plateNumber = this.getPlateNumber();
        final Object other$plateNumber = other.getPlateNumber();
        if (this$plateNumber == null ? other$plateNumber != null : !this$plateNumber.equals(other$plateNumber))
            return false;
        final Object this$assignmentId = this.getAssignmentId();
        final Object other$assignmentId = other.getAssignmentId();
        if (this$assignmentId == null ? other$assignmentId != null : !this$assignmentId.equals(other$assignmentId))
            return false;
        final Object this$assignmentName = this.getAssignmentName();
        final Object other$assignmentName = other.getAssignmentName();
        if (this$assignmentName == null ? other$assignmentName != null
                : !this$assignmentName.equals(other$assignmentName)) return false;
        final Object this$professionalsName = this.getProfessionalsName();
        final Object other$professionalsName = other.getProfessionalsName();
        if (this$professionalsName == null ? other$professionalsName != null
                : !this$professionalsName.equals(other$professionalsName)) return false;
        final Object this$alarmType = this.getAlarmType();
        final Object other$alarmType = other.getAlarmType();
        if (this$alarmType == null ? other$alarmType != null : !this$alarmType.equals(other$alarmType)) return false;
        final Object this$alarmStartTime = this.getAlarmStartTime();
        final Object other$alarmStartTime = other.getAlarmStartTime();
        if (this$alarmStartTime == null ? other$alarmStartTime != null
                : !this$alarmStartTime.equals(other$alarmStartTime)) return false;
        final Object this$alarmEndTime = this.getAlarmEndTime();
        final Object other$alarmEndTime = other.getAlarmEndTime();
        if (this$alarmEndTime == null ? other$alarmEndTime != null : !this$alarmEndTime.equals(other$alarmEndTime))
            return false;
        final Object this$alarmStartLocation = this.getAlarmStartLocation();
        final Object other$alarmStartLocation = other.getAlarmStartLocation();
        if (this$alarmStartLocation == null ? other$alarmStartLocation != null
                : !this$alarmStartLocation.equals(other$alarmStartLocation)) return false;
        final Object this$alarmEndLocation = this.getAlarmEndLocation();
        final Object other$alarmEndLocation = other.getAlarmEndLocation();
        if (this$alarmEndLocation == null ? other$alarmEndLocation != null
                : !this$alarmEndLocation.equals(other$alarmEndLocation)) return false;
        final Object this$speed = this.getSpeed();
        final Object other$speed = other.getSpeed();
        if (this$speed == null ? other$speed != null : !this$speed.equals(other$speed)) return false;
        final Object this$alarmSource = this.getAlarmSource();
        final Object other$alarmSource = other.getAlarmSource();
        if (this$alarmSource == null ? other$alarmSource != null : !this$alarmSource.equals(other$alarmSource))
            return false;
        final Object this$protocolType = this.getProtocolType();
        final Object other$protocolType = other.getProtocolType();
        if (this$protocolType == null ? other$protocolType != null : !this$protocolType.equals(other$protocolType))
            return false;
        final Object this$height = this.getHeight();
        final Object other$height = other.getHeight();
        if (this$height == null ? other$height != null : !this$height.equals(other$height)) return false;
        final Object this$recorderSpeed = this.getRecorderSpeed();
        final Object other$recorderSpeed = other.getRecorderSpeed();
        if (this$recorderSpeed == null ? other$recorderSpeed != null : !this$recorderSpeed.equals(other$recorderSpeed))
            return false;
        final Object this$plateColor = this.getPlateColor();
        final Object other$plateColor = other.getPlateColor();
        if (this$plateColor == null ? other$plateColor != null : !this$plateColor.equals(other$plateColor))
            return false;
        final Object this$vehicleType = this.getVehicleType();
        final Object other$vehicleType = other.getVehicleType();
        if (this$vehicleType == null ? other$vehicleType != null : !this$vehicleType.equals(other$vehicleType))
            return false;
        final Object this$groupId = this.getGroupId();
        final Object other$groupId = other.getGroupId();
        if (this$groupId == null ? other$groupId != null : !this$groupId.equals(other$groupId)) return false;
        final Object this$groupName = this.getGroupName();
        final Object other$groupName = other.getGroupName();
        if (this$groupName == null ? other$groupName != null : !this$groupName.equals(other$groupName)) return false;
        // upsert is a primitive int, so it is compared by value without the null handling used
        // above.
        if (this.getUpsert() != other.getUpsert()) return false;
        final Object this$monitorType = this.getMonitorType();
        final Object other$monitorType = other.getMonitorType();
        if (this$monitorType == null ? other$monitorType != null : !this$monitorType.equals(other$monitorType))
            return false;
        final Object this$fenceType = this.getFenceType();
        final Object other$fenceType = other.getFenceType();
        if (this$fenceType == null ? other$fenceType != null : !this$fenceType.equals(other$fenceType)) return false;
        final Object this$fenceName = this.getFenceName();
        final Object other$fenceName = other.getFenceName();
        if (this$fenceName == null ? other$fenceName != null : !this$fenceName.equals(other$fenceName)) return false;
        final Object this$fenceId = this.getFenceId();
        final Object other$fenceId = other.getFenceId();
        if (this$fenceId == null ? other$fenceId != null : !this$fenceId.equals(other$fenceId)) return false;
        final Object this$pushType = this.getPushType();
        final Object other$pushType = other.getPushType();
        if (this$pushType == null ? other$pushType != null : !this$pushType.equals(other$pushType)) return false;
        final Object this$angle = this.getAngle();
        final Object other$angle = other.getAngle();
        if (this$angle == null ? other$angle != null : !this$angle.equals(other$angle)) return false;
        final Object this$calStandard = this.getCalStandard();
        final Object other$calStandard = other.getCalStandard();
        if (this$calStandard == null ? other$calStandard != null : !this$calStandard.equals(other$calStandard))
            return false;
        final Object this$speedType = this.getSpeedType();
        final Object other$speedType = other.getSpeedType();
        if (this$speedType == null ? other$speedType != null : !this$speedType.equals(other$speedType)) return false;
        // Double.equals compares the bit patterns from doubleToLongBits. So NaN equals NaN here,
        // while 0.0 and -0.0 are different. The same holds for speedLimit, maxSpeed and
        // roadNetSpeedLimit.
        final Object this$severity = this.getSeverity();
        final Object other$severity = other.getSeverity();
        if (this$severity == null ? other$severity != null : !this$severity.equals(other$severity)) return false;
        final Object this$speedLimit = this.getSpeedLimit();
        final Object other$speedLimit = other.getSpeedLimit();
        if (this$speedLimit == null ? other$speedLimit != null : !this$speedLimit.equals(other$speedLimit))
            return false;
        final Object this$speedTime = this.getSpeedTime();
        final Object other$speedTime = other.getSpeedTime();
        if (this$speedTime == null ? other$speedTime != null : !this$speedTime.equals(other$speedTime)) return false;
        final Object this$maxSpeed = this.getMaxSpeed();
        final Object other$maxSpeed = other.getMaxSpeed();
        if (this$maxSpeed == null ? other$maxSpeed != null : !this$maxSpeed.equals(other$maxSpeed)) return false;
        final Object this$sensor = this.getSensor();
        final Object other$sensor = other.getSensor();
        if (this$sensor == null ? other$sensor != null : !this$sensor.equals(other$sensor)) return false;
        final Object this$roadType = this.getRoadType();
        final Object other$roadType = other.getRoadType();
        if (this$roadType == null ? other$roadType != null : !this$roadType.equals(other$roadType)) return false;
        final Object this$roadNetSpeedLimit = this.getRoadNetSpeedLimit();
        final Object other$roadNetSpeedLimit = other.getRoadNetSpeedLimit();
        if (this$roadNetSpeedLimit == null ? other$roadNetSpeedLimit != null
                : !this$roadNetSpeedLimit.equals(other$roadNetSpeedLimit)) return false;
        final Object this$driverName = this.getDriverName();
        final Object other$driverName = other.getDriverName();
        if (this$driverName == null ? other$driverName != null : !this$driverName.equals(other$driverName))
            return false;
        final Object this$certificationID = this.getCertificationID();
        final Object other$certificationID = other.getCertificationID();
        if (this$certificationID == null ? other$certificationID != null
                : !this$certificationID.equals(other$certificationID)) return false;
        final Object this$driverIdentity = this.getDriverIdentity();
        final Object other$driverIdentity = other.getDriverIdentity();
        if (this$driverIdentity == null ? other$driverIdentity != null
                : !this$driverIdentity.equals(other$driverIdentity)) return false;
        // The second primitive field, also compared directly with !=.
        if (this.getContinuousStatus() != other.getContinuousStatus()) return false;
        // Reached only when every field matched.
        return true;
    }

    /**
     * Any Alarm, subclass instances included, is accepted here. A subclass that adds its own
     * fields needs to override this together with equals and hashCode, so that equality stays
     * symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof Alarm;
    }

    /**
     * Covers the same fields as equals, in the same order, so equal alarms get equal hash codes.
     * Because every field is mutable, changing one after the alarm is put in a HashSet or used as
     * a HashMap key means lookups miss it.
     */
    @Override
    public int hashCode() {
        // The multiplier 59 is applied before each field is added. Overflow wraps silently in int
        // arithmetic, which is harmless for a hash.
        final int PRIME = 59;
        // Starts at 1, so the running total begins at 59 before the id hash is added.
        int result = 1;
        final Object $id = this.getId();
        // A null field adds 43 instead of a hash. For example, with a null id the result so far is
        // 1*59 + 43 = 102.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $swiftNumber = this.getSwiftNumber();
        // Each step multiplies the running total by 59 and then adds this field's hash. Field
        // order therefore matters, so the same values in different fields give different totals.
        result = result * PRIME + ($swiftNumber == null ? 43 : $swiftNumber.hashCode());
        final Object $vehicleId = this.getVehicleId();
        result = result * PRIME + ($vehicleId == null ? 43 : $vehicleId.hashCode());
        final Object $positionalId = this.getPositionalId();
        result = result * PRIME + ($positionalId == null ? 43 : $positionalId.hashCode());
        final Object $personId = this.getPersonId();
        result = result * PRIME + ($personId == null ? 43 : $personId.hashCode());
        final Object $personName = this.getPersonName();
        result = result * PRIME + ($personName == null ? 43 : $personName.hashCode());
        final Object $personGroupName = this.getPersonGroupName();
        result = result * PRIME + ($personGroupName == null ? 43 : $personGroupName.hashCode());
        final Object $handleTime = this.getHandleTime();
        result = result * PRIME + ($handleTime == null ? 43 : $handleTime.hashCode());
        final Object $status = this.getStatus();
        // status hashes as its int value, so the default 0 adds 0 while a null status adds 43.
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $handleType = this.getHandleType();
        result = result * PRIME + ($handleType == null ? 43 : $handleType.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $plateNumber = this.getPlateNumber();
        result = result * PRIME + ($plateNumber == null ? 43 : $plateNumber.hashCode());
        final Object $assignmentId = this.getAssignmentId();
        result = result * PRIME + ($assignmentId == null ? 43 : $assignmentId.hashCode());
        final Object $assignmentName = this.getAssignmentName();
        result = result * PRIME + ($assignmentName == null ? 43 : $assignmentName.hashCode());
        final Object $professionalsName = this.getProfessionalsName();
        result = result * PRIME + ($professionalsName == null ? 43 : $professionalsName.hashCode());
        final Object $alarmType = this.getAlarmType();
        result = result * PRIME + ($alarmType == null ? 43 : $alarmType.hashCode());
        final Object $alarmStartTime = this.getAlarmStartTime();
        result = result * PRIME + ($alarmStartTime == null ? 43 : $alarmStartTime.hashCode());
        final Object $alarmEndTime = this.getAlarmEndTime();
        result = result * PRIME + ($alarmEndTime == null ? 43 : $alarmEndTime.hashCode());
        final Object $alarmStartLocation = this.getAlarmStartLocation();
        result = result * PRIME + ($alarmStartLocation == null ? 43 : $alarmStartLocation.hashCode());
        final Object $alarmEndLocation = this.getAlarmEndLocation();
        result = result * PRIME + ($alarmEndLocation == null ? 43 : $alarmEndLocation.hashCode());
        final Object $speed = this.getSpeed();
        result = result * PRIME + ($speed == null ? 43 : $speed.hashCode());
        final Object $alarmSource = this.getAlarmSource();
        result = result * PRIME + ($alarmSource == null ? 43 : $alarmSource.hashCode());
        final Object $protocolType = this.getProtocolType();
        result = result * PRIME + ($protocolType == null ? 43 : $protocolType.hashCode());
        final Object $height = this.getHeight();
        result = result * PRIME + ($height == null ? 43 : $height.hashCode());
        final Object $recorderSpeed = this.getRecorderSpeed();
        result = result * PRIME + ($recorderSpeed == null ? 43 : $recorderSpeed.hashCode());
        final Object $plateColor = this.getPlateColor();
        result = result * PRIME + ($plateColor == null ? 43 : $plateColor.hashCode());
        final Object $vehicleType = this.getVehicleType();
        result = result * PRIME + ($vehicleType == null ? 43 : $vehicleType.hashCode());
        final Object $groupId = this.getGroupId();
        result = result * PRIME + ($groupId == null ? 43 : $groupId.hashCode());
        final Object $groupName = this.getGroupName();
        result = result * PRIME + ($groupName == null ? 43 : $groupName.hashCode());
        // The primitive upsert is added as its raw value, so the default 0 adds nothing after the
        // multiply, unlike the 43 used for null references.
        result = result * PRIME + this.getUpsert();
        final Object $monitorType = this.getMonitorType();
        result = result * PRIME + ($monitorType == null ? 43 : $monitorType.hashCode());
        final Object $fenceType = this.getFenceType();
        result = result * PRIME + ($fenceType == null ? 43 : $fenceType.hashCode());
        final Object $fenceName = this.getFenceName();
        result = result * PRIME + ($fenceName == null ? 43 : $fenceName.hashCode());
        final Object $fenceId = this.getFenceId();
        result = result * PRIME + ($fenceId == null ? 43 : $fenceId.hashCode());
        final Object $pushType = this.getPushType();
        result = result * PRIME + ($pushType == null ? 43 : $pushType.hashCode());
        final Object $angle = this.getAngle();
        result = result * PRIME + ($angle == null ? 43 : $angle.hashCode());
        final Object $calStandard = this.getCalStandard();
        result = result * PRIME + ($calStandard == null ? 43 : $calStandard.hashCode());
        final Object $speedType = this.getSpeedType();
        result = result * PRIME + ($speedType == null ? 43 : $speedType.hashCode());
        final Object $severity = this.getSeverity();
        // Double.hashCode mixes the high and low words of the bit pattern, so values that equals
        // treats as different, such as 0.0 and -0.0, usually hash differently too.
        result = result * PRIME + ($severity == null ? 43 : $severity.hashCode());
        final Object $speedLimit = this.getSpeedLimit();
        result = result * PRIME + ($speedLimit == null ? 43 : $speedLimit.hashCode());
        final Object $speedTime = this.getSpeedTime();
        result = result * PRIME + ($speedTime == null ? 43 : $speedTime.hashCode());
        final Object $maxSpeed = this.getMaxSpeed();
        result = result * PRIME + ($maxSpeed == null ? 43 : $maxSpeed.hashCode());
        final Object $sensor = this.getSensor();
        result = result * PRIME + ($sensor == null ? 43 : $sensor.hashCode());
        final Object $roadType = this.getRoadType();
        result = result * PRIME + ($roadType == null ? 43 : $roadType.hashCode());
        final Object $roadNetSpeedLimit = this.getRoadNetSpeedLimit();
        result = result * PRIME + ($roadNetSpeedLimit == null ? 43 : $roadNetSpeedLimit.hashCode());
        final Object $driverName = this.getDriverName();
        result = result * PRIME + ($driverName == null ? 43 : $driverName.hashCode());
        final Object $certificationID = this.getCertificationID();
        result = result * PRIME + ($certificationID == null ? 43 : $certificationID.hashCode());
        final Object $driverIdentity = this.getDriverIdentity();
        result = result * PRIME + ($driverIdentity == null ? 43 : $driverIdentity.hashCode());
        // Added raw, like upsert. The value is returned without further mixing.
        result = result * PRIME + this.getContinuousStatus();
        return result;
    }

    /**
     * Prints every field in declaration order through its getter, in the form name=value, with
     * null shown as "null". The output includes the person name, driver name and certification
     * number, so any log that prints an Alarm records those values.
     */
    @Override
    public String toString() {
        // The concatenation is built anew on each call. A field added to the class appears here
        // only if it is written into this string as well.
        return "Alarm(id=" + this.getId() + ", swiftNumber=" + this.getSwiftNumber() + ", vehicleId=" + this.getVehicleId() + ", positionalId=" + this.getPositionalId() + ", personId=" + this.getPersonId() + ", personName=" + this.getPersonName() + ", personGroupName=" + this.getPersonGroupName() + ", handleTime=" + this.getHandleTime() + ", status=" + this.getStatus() + ", handleType=" + this.getHandleType() + ", description=" + this.getDescription() + ", plateNumber=" + this.getPlateNumber() + ", assignmentId=" + this.getAssignmentId() + ", assignmentName=" + this.getAssignmentName() + ", professionalsName=" + this.getProfessionalsName() + ", alarmType=" + this.getAlarmType() + ", alarmStartTime=" + this.getAlarmStartTime() + ", alarmEndTime=" + this.getAlarmEndTime() + ", alarmStartLocation=" + this.getAlarmStartLocation() + ", alarmEndLocation=" + this.getAlarmEndLocation() + ", speed=" + this.getSpeed() + ", alarmSource=" + this.getAlarmSource() + ", protocolType=" + this.getProtocolType() + ", height=" + this.getHeight() + ", recorderSpeed=" + this.getRecorderSpeed() + ", plateColor=" + this.getPlateColor() + ", vehicleType=" + this.getVehicleType() + ", groupId=" + this.getGroupId() + ", groupName=" + this.getGroupName() + ", upsert=" + this.getUpsert() + ", monitorType=" + this.getMonitorType() + ", fenceType=" + this.getFenceType() + ", fenceName=" + this.getFenceName() + ", fenceId=" + this.getFenceId() + ", pushType=" + this.getPushType() + ", angle=" + this.getAngle() + ", calStandard=" + this.getCalStandard() + ", speedType=" + this.getSpeedType() + ", severity=" + this.getSeverity() + ", speedLimit=" + this.getSpeedLimit() + ", speedTime=" + this.getSpeedTime() + ", maxSpeed=" + this.getMaxSpeed() + ", sensor=" + this.getSensor() + ", roadType=" + this.getRoadType() + ", roadNetSpeedLimit=" + this.getRoadNetSpeedLimit() + ", driverName=" + this.getDriverName() + ", certificationID=" + this.getCertificationID() + ", driverIdentity=" + this.getDriverIdentity() + ", continuousStatus=" + this.getContinuousStatus() + ")";
    }
}
