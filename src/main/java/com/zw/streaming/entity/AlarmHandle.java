/*
 * Holds one vehicle alarm record as a mutable bean, with vehicle, fence, speeding, oversee and
 * driver details. getInstance turns an oversee key and an oversee setting into a new record. It
 * takes the vehicle id, alarm time and alarm type from the key, and stamps the oversee start and
 * deadline from the current clock and the setting. For ADAS keys it also fills the risk, group,
 * source, status, plate and oversee state. All other fields are filled afterwards through the
 * setters; equals and hashCode compare and hash every field, byte arrays by content, and toString
 * prints them all.
 */
package com.zw.streaming.entity;

import com.zw.streaming.entity.oversee.domain.OverseeKey;
import com.zw.streaming.entity.oversee.domain.OverseeSetting;
import com.zw.streaming.entity.oversee.enmus.ALARM_SOURCE;
import com.zw.streaming.utils.UuidUtils;

import java.util.UUID;

/**
 * Each new instance starts with a fresh random UUID string as id, alarmSource 1, isInsert true,
 * failureFlag 1 and continuousStatus 0. Every other reference field starts null and the other
 * primitives start at 0. Because id takes part in equals and hashCode, two records built
 * separately are unequal even with identical data, unless one id is copied across with setId.
 */
public class AlarmHandle{
        /**告警id*/
        private String id = UUID.randomUUID().toString();
        /**车辆ID*/
        private String vid;
        /**车牌号码*/
        private String plateNumber;
        /**车队id*/
        private String assignmentId;
        /**车队名称*/
        private String assignmentName;
        /**从业人员*/
        private String professionalsName;
        /**告警类型*/
        private int alarmType;
        /**告警开始时间*/
        private long alarmStartTime;
        /**告警结束时间*/
        private long alarmEndTime;
        /**开始告警位置*/
        private String alarmStartLocation;
        /**结束告警位置*/
        private String alarmEndLocation;
        /**处理状态 0:未处理 1:已处理 2:无效*/
        private Integer status;
        /**告警描述*/
        private String description;
        /**速度*/
        private String speed;
        /**配置1,平台2*/
        private Integer alarmSource = 1;
        /**报警推送类型,告警开始:0,告警结束：1*/
        private Integer pushType;
        /**报警推送终端类型,页面推送:0,终端推送：1*/
        private int monitorType;
        /**电子围栏类型*/
        private String fenceType;
        /**电子围栏名称*/
        private String fenceName;
        /**电子围栏id*/
        private String fenceId;
        /**电子围栏报警来源，0：从下级平台接受的报警 3：终端报警*/
        private Integer fenceAlarmSource;
        /**报警编号*/
        private String swiftNumber;
        /**协议类型16-9602、20-808 */
        private Integer protocolType;
        /**计算报警标准1-9602 、0-808*/
        private Integer calStandard;
        /**报警类型 0-超速报警 、1-预警*/
        private Integer speedType;
        /**超速开始时间*/
        private Long speedTime;
        /**超速持续时间最大值*/
        private Double maxSpeed;
        /**0-普通 、1-一般10%~20% 、2-严重 20%及以上*/
        private Double severity;
        /**允许最高速度*/
        private Double speedLimit;
        /**路网允许最高限速*/
        private Double roadNetSpeedLimit;
        /**车辆组织id*/
        private byte[] groupId;
        /**车辆组织名称*/
        private String groupName;
        /**车辆id*/
        private String vehicleId;
        /**车辆id hbase使用*/
        private byte[] vehicleIdHbase;
        /**海拔高度*/
        private String altitude;
        /**记录仪速度*/
        private String recorderSpeed;
        /**组织id字符串*/
        private String groupIdStr;
        /**加入监管的时间*/
        private Long overseeTime;
        /**监管截止时间*/
        private Long overseeDeadTime;
        /**认定人*/
        private String overseePeople;
        /**监管状态 0:正常 、1:监管中 、2:监管结束*/
        private Byte overseeStatus;
        /**认定类型  0:正常 、1:有效 、2:无效*/
        private Byte overseeResult;
        /**0：手动点击，1：自动生成,目前只有ADAS报警用*/
        private Integer overseeType;
        /**报警目标业务等级*/
        private Integer overseeLevel;
        /**告警编号*/
        private String riskId;
        /**是否插入es*/
        private Boolean isInsert = true;
        /**车牌颜色 告警等级策略用*/
        private String plateColor;
        /**车辆类型 告警等级策略用*/
        private String vehicleType;

        /**司机名称*/
        protected String driverName;
        /**司机资格证*/
        protected String certificationID;
        /**司机身份证*/
        private String driverIdentity;

        /**故障标识*/
        private int failureFlag = 1;

        /**>0连续状态*/
        private int continuousStatus = 0;

        /**
         * Neither argument is checked for null, so a null key or setting throws
         * NullPointerException at its first use. The returned record is new and holds only values
         * read from the two arguments, not the arguments themselves.
         */
        public static AlarmHandle getInstance(OverseeSetting overseeSetting, OverseeKey key) {
                // The no-argument constructor already assigns the random id and the field
                // defaults, so only the fields below need setting here.
                AlarmHandle task=new AlarmHandle();
                /**车辆id*/
                String vid= key.getVid();
                // The key's vehicle id must be UUID text: UUID.fromString throws
                // IllegalArgumentException for other text and NullPointerException for null, which
                // stops the whole build. Only the byte form is kept. The vid field itself is not
                // assigned here, so getVid returns null on a record from this factory until setVid
                // is called.
                task.vehicleIdHbase = UuidUtils.getBytesFromUUID(UUID.fromString(vid));
                /**开始报警时间*/
                task.alarmStartTime=key.getAlarmTime();
                /**告警类型*/
                task.alarmType=key.getAlarmType();

                // The oversee start is the wall-clock time at build time in milliseconds, not the
                // alarm time from the key, so the response window is measured from when the record
                // is made.
                task.overseeTime=System.currentTimeMillis();
                // The deadline adds the setting's valid response time, multiplied by 1000, to the
                // start, so that setting is read as seconds. Example: built at 1,000,000 ms with a
                // response time of 300 gives a deadline of 1,300,000 ms, five minutes later.
                task.overseeDeadTime =task.overseeTime+overseeSetting.getValidResponseTime()*1000;
                // Result starts at 0, which the field's code table maps to normal, meaning not yet
                // judged valid or invalid.
                task.overseeResult=(byte)0;
                // The oversee person, type and level are copied from the setting without any
                // check, so whatever the setting holds is what the record carries.
                task.overseePeople =overseeSetting.getOverseePeople();
                // The setting's auto flag becomes the oversee type, whose field codes are 0 for
                // manual and 1 for automatic.
                task.overseeType =overseeSetting.getAuto();
                task.overseeLevel=overseeSetting.getOverseeLevel();
                //adas告警，ADAS策略走监管
                if(key.isAdasAlarm()){
                        // Only ADAS keys reach the assignments in this block. For any other key
                        // the risk id, group id string, status, plate number and oversee status
                        // all stay null, and alarmSource keeps its default of 1.
                        task.riskId=key.getRiskId();
                        // The key's group id goes into the string field only; the byte-array
                        // groupId stays null on records from this factory.
                        task.groupIdStr =key.getGroupId();
                        // Replaces the default source 1 with the ADAS code from the enum, so
                        // readers can tell ADAS records apart by this field.
                        task.alarmSource = ALARM_SOURCE.ADAS.getCode();
                        // Status 0 marks the alarm as unhandled, per the field's code table.
                        task.status = 0;
                        // The plate number is taken from the key's brand value.
                        task.plateNumber = key.getBrand();
                        // Oversee status 1 means under oversee, so ADAS records enter the oversee
                        // flow at creation; non-ADAS records leave it null for the caller to set.
                        task.overseeStatus=(byte)1;
                }
                // The record comes back without location, speed, fence, driver or vehicle-group
                // details; callers fill those through the setters.
                return task;
        }

        /**
         * Never null on a fresh instance because of the random default, but setId(null) can make
         * it null, and equals and hashCode both handle that case.
         */
        public String getId() {
                return id;
        }

        public String getVid() {
                return vid;
        }

        /**
         * For ADAS records from getInstance this holds the key's brand value; otherwise it is null
         * until setPlateNumber is called.
         */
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
         * Returns 0 when never set, because the field is a primitive int; getInstance copies it
         * from the key.
         */
        public int getAlarmType() {
                return alarmType;
        }

        /**
         * Reads 0 if never set, because the field is a primitive long; getInstance copies the
         * key's alarm time here.
         */
        public long getAlarmStartTime() {
                return alarmStartTime;
        }

        /**
         * getInstance never sets the end time, so it reads 0 until setAlarmEndTime is called.
         */
        public long getAlarmEndTime() {
                return alarmEndTime;
        }

        public String getAlarmStartLocation() {
                return alarmStartLocation;
        }

        public String getAlarmEndLocation() {
                return alarmEndLocation;
        }

        /**
         * Null until set, except on ADAS records from getInstance, which start at 0.
         */
        public Integer getStatus() {
                return status;
        }

        public String getDescription() {
                return description;
        }

        public String getSpeed() {
                return speed;
        }

        /**
         * Starts at 1 on every new instance; getInstance replaces it with the ADAS code only for
         * ADAS keys.
         */
        public Integer getAlarmSource() {
                return alarmSource;
        }

        public Integer getPushType() {
                return pushType;
        }

        /**
         * Primitive, so an unset value reads as 0, which the field comment maps to page push.
         */
        public int getMonitorType() {
                return monitorType;
        }

        public String getFenceType() {
                return fenceType;
        }

        public String getFenceName() {
                return fenceName;
        }

        public String getFenceId() {
                return fenceId;
        }

        public Integer getFenceAlarmSource() {
                return fenceAlarmSource;
        }

        public String getSwiftNumber() {
                return swiftNumber;
        }

        public Integer getProtocolType() {
                return protocolType;
        }

        public Integer getCalStandard() {
                return calStandard;
        }

        public Integer getSpeedType() {
                return speedType;
        }

        public Long getSpeedTime() {
                return speedTime;
        }

        public Double getMaxSpeed() {
                return maxSpeed;
        }

        public Double getSeverity() {
                return severity;
        }

        public Double getSpeedLimit() {
                return speedLimit;
        }

        public Double getRoadNetSpeedLimit() {
                return roadNetSpeedLimit;
        }

        /**
         * Returns the stored array itself, not a copy, so writing into the returned array changes
         * this record, its equality and its hash code.
         */
        public byte[] getGroupId() {
                return groupId;
        }

        public String getGroupName() {
                return groupName;
        }

        public String getVehicleId() {
                return vehicleId;
        }

        /**
         * Also returns the stored array itself; on records from getInstance it holds the bytes
         * UuidUtils produced from the key's vehicle id.
         */
        public byte[] getVehicleIdHbase() {
                return vehicleIdHbase;
        }

        public String getAltitude() {
                return altitude;
        }

        public String getRecorderSpeed() {
                return recorderSpeed;
        }

        /**
         * Set by getInstance only for ADAS keys; the byte-array group id is a separate field and
         * is not derived from this one.
         */
        public String getGroupIdStr() {
                return groupIdStr;
        }

        /**
         * Set by getInstance to the build time in milliseconds; null on records made with new
         * until setOverseeTime is called.
         */
        public Long getOverseeTime() {
                return overseeTime;
        }

        /**
         * Null unless set by getInstance or the setter. It is not recomputed when overseeTime
         * changes later.
         */
        public Long getOverseeDeadTime() {
                return overseeDeadTime;
        }

        public String getOverseePeople() {
                return overseePeople;
        }

        /**
         * Boxed Byte, so null is possible besides the coded states; getInstance sets 1 only for
         * ADAS keys.
         */
        public Byte getOverseeStatus() {
                return overseeStatus;
        }

        /**
         * getInstance always sets this to 0; other codes arrive only through the setter.
         */
        public Byte getOverseeResult() {
                return overseeResult;
        }

        public Integer getOverseeType() {
                return overseeType;
        }

        public Integer getOverseeLevel() {
                return overseeLevel;
        }

        /**
         * Filled by getInstance from the key only for ADAS keys; null otherwise until set.
         */
        public String getRiskId() {
                return riskId;
        }

        /**
         * Starts true, but setIsInsert(null) can make it null, so a caller unboxing it into a
         * boolean must allow for that.
         */
        public Boolean getIsInsert() {
                return isInsert;
        }

        public String getPlateColor() {
                return plateColor;
        }

        public String getVehicleType() {
                return vehicleType;
        }

        public String getDriverName() {
                return driverName;
        }

        public String getCertificationID() {
                return certificationID;
        }

        public String getDriverIdentity() {
                return driverIdentity;
        }

        /**
         * Starts at 1 on every new instance and is not touched by getInstance.
         */
        public int getFailureFlag() {
                return failureFlag;
        }

        /**
         * Starts at 0; the field comment treats any value above 0 as a continuous state.
         */
        public int getContinuousStatus() {
                return continuousStatus;
        }

        /**
         * Replacing the id changes what equals and hashCode see. A record held in a hash-based set
         * or used as a map key should not have this or any other field changed while stored there,
         * or lookups can no longer find it.
         */
        public void setId(String id) {
                this.id = id;
        }

        public void setVid(String vid) {
                this.vid = vid;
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
         * Plain assignment with no range check; any int is accepted.
         */
        public void setAlarmType(int alarmType) {
                this.alarmType = alarmType;
        }

        public void setAlarmStartTime(long alarmStartTime) {
                this.alarmStartTime = alarmStartTime;
        }

        public void setAlarmEndTime(long alarmEndTime) {
                this.alarmEndTime = alarmEndTime;
        }

        public void setAlarmStartLocation(String alarmStartLocation) {
                this.alarmStartLocation = alarmStartLocation;
        }

        public void setAlarmEndLocation(String alarmEndLocation) {
                this.alarmEndLocation = alarmEndLocation;
        }

        /**
         * Accepts null and does no check against the 0, 1, 2 codes in the field comment.
         */
        public void setStatus(Integer status) {
                this.status = status;
        }

        public void setDescription(String description) {
                this.description = description;
        }

        public void setSpeed(String speed) {
                this.speed = speed;
        }

        /**
         * Accepts null, which equals and hashCode treat as a value distinct from the default 1.
         */
        public void setAlarmSource(Integer alarmSource) {
                this.alarmSource = alarmSource;
        }

        public void setPushType(Integer pushType) {
                this.pushType = pushType;
        }

        public void setMonitorType(int monitorType) {
                this.monitorType = monitorType;
        }

        public void setFenceType(String fenceType) {
                this.fenceType = fenceType;
        }

        public void setFenceName(String fenceName) {
                this.fenceName = fenceName;
        }

        public void setFenceId(String fenceId) {
                this.fenceId = fenceId;
        }

        public void setFenceAlarmSource(Integer fenceAlarmSource) {
                this.fenceAlarmSource = fenceAlarmSource;
        }

        public void setSwiftNumber(String swiftNumber) {
                this.swiftNumber = swiftNumber;
        }

        public void setProtocolType(Integer protocolType) {
                this.protocolType = protocolType;
        }

        public void setCalStandard(Integer calStandard) {
                this.calStandard = calStandard;
        }

        public void setSpeedType(Integer speedType) {
                this.speedType = speedType;
        }

        public void setSpeedTime(Long speedTime) {
                this.speedTime = speedTime;
        }

        public void setMaxSpeed(Double maxSpeed) {
                this.maxSpeed = maxSpeed;
        }

        public void setSeverity(Double severity) {
                this.severity = severity;
        }

        public void setSpeedLimit(Double speedLimit) {
                this.speedLimit = speedLimit;
        }

        public void setRoadNetSpeedLimit(Double roadNetSpeedLimit) {
                this.roadNetSpeedLimit = roadNetSpeedLimit;
        }

        /**
         * Stores the caller's array reference, not a copy, so later changes to that array show up
         * in this record.
         */
        public void setGroupId(byte[] groupId) {
                this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
                this.groupName = groupName;
        }

        public void setVehicleId(String vehicleId) {
                this.vehicleId = vehicleId;
        }

        /**
         * Same reference rule as setGroupId; getInstance fills this field with the UUID bytes of
         * the key's vehicle id.
         */
        public void setVehicleIdHbase(byte[] vehicleIdHbase) {
                this.vehicleIdHbase = vehicleIdHbase;
        }

        public void setAltitude(String altitude) {
                this.altitude = altitude;
        }

        public void setRecorderSpeed(String recorderSpeed) {
                this.recorderSpeed = recorderSpeed;
        }

        public void setGroupIdStr(String groupIdStr) {
                this.groupIdStr = groupIdStr;
        }

        /**
         * Does not move overseeDeadTime; set both when the oversee window must shift.
         */
        public void setOverseeTime(Long overseeTime) {
                this.overseeTime = overseeTime;
        }

        public void setOverseeDeadTime(Long overseeDeadTime) {
                this.overseeDeadTime = overseeDeadTime;
        }

        public void setOverseePeople(String overseePeople) {
                this.overseePeople = overseePeople;
        }

        public void setOverseeStatus(Byte overseeStatus) {
                this.overseeStatus = overseeStatus;
        }

        public void setOverseeResult(Byte overseeResult) {
                this.overseeResult = overseeResult;
        }

        public void setOverseeType(Integer overseeType) {
                this.overseeType = overseeType;
        }

        public void setOverseeLevel(Integer overseeLevel) {
                this.overseeLevel = overseeLevel;
        }

        public void setRiskId(String riskId) {
                this.riskId = riskId;
        }

        /**
         * Null is stored as given and is later printed and hashed as null.
         */
        public void setIsInsert(Boolean isInsert) {
                this.isInsert = isInsert;
        }

        public void setPlateColor(String plateColor) {
                this.plateColor = plateColor;
        }

        public void setVehicleType(String vehicleType) {
                this.vehicleType = vehicleType;
        }

        public void setDriverName(String driverName) {
                this.driverName = driverName;
        }

        public void setCertificationID(String certificationID) {
                this.certificationID = certificationID;
        }

        public void setDriverIdentity(String driverIdentity) {
                this.driverIdentity = driverIdentity;
        }

        /**
         * No range check; the default of 1 is replaced by whatever int is passed.
         */
        public void setFailureFlag(int failureFlag) {
                this.failureFlag = failureFlag;
        }

        /**
         * Any int is accepted; values above 0 count as continuous per the field comment.
         */
        public void setContinuousStatus(int continuousStatus) {
                this.continuousStatus = continuousStatus;
        }

        @Override
        public boolean equals(Object o) {
                // The same reference is equal at once, skipping every field check.
                if (o == this) return true;
                // Null and objects of other classes are unequal, since instanceof is false for
                // null.
                if (!(o instanceof AlarmHandle)) return false;
                AlarmHandle other = (AlarmHandle) o;
                // Asks the other object whether it accepts this one, so a subclass that overrides
                // canEqual to reject plain AlarmHandle keeps equality symmetric in both
                // directions.
                if (!other.canEqual((Object) this)) return false;
                final Object this$id = this.getId();
                final Object other$id = other.getId();
                // Each reference field follows this pattern: two nulls match, one null against a
                // value fails, and otherwise the field's own equals decides. Id is checked first,
                // and because each new instance gets its own random id, separately built records
                // usually stop here.
                if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
                final Object this$vid = this.getVid();
                final Object other$vid = other.getVid();
                if (this$vid == null ? other$vid != null : !this$vid.equals(other$vid)) return false;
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
                if (this$assignmentName == null ? other$assignmentName != null : !this$assignmentName.equals(other$assignmentName))
                        return false;
                final Object this$professionalsName = this.getProfessionalsName();
                final Object other$professionalsName = other.getProfessionalsName();
                if (this$professionalsName == null ? other$professionalsName != null : !this$professionalsName.equals(other$professionalsName))
                        return false;
                // Primitive int and long fields are compared with != directly, so there is no null
                // case for them.
                if (this.getAlarmType() != other.getAlarmType()) return false;
                if (this.getAlarmStartTime() != other.getAlarmStartTime()) return false;
                if (this.getAlarmEndTime() != other.getAlarmEndTime()) return false;
                final Object this$alarmStartLocation = this.getAlarmStartLocation();
                final Object other$alarmStartLocation = other.getAlarmStartLocation();
                if (this$alarmStartLocation == null ? other$alarmStartLocation != null : !this$alarmStartLocation.equals(other$alarmStartLocation))
                        return false;
                final Object this$alarmEndLocation = this.getAlarmEndLocation();
                final Object other$alarmEndLocation = other.getAlarmEndLocation();
                if (this$alarmEndLocation == null ? other$alarmEndLocation != null : !this$alarmEndLocation.equals(other$alarmEndLocation))
                        return false;
                // Integer fields use Integer.equals, so equal codes held in different Integer
                // objects still match.
                final Object this$status = this.getStatus();
                final Object other$status = other.getStatus();
                if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
                final Object this$description = this.getDescription();
                final Object other$description = other.getDescription();
                if (this$description == null ? other$description != null : !this$description.equals(other$description))
                        return false;
                final Object this$speed = this.getSpeed();
                final Object other$speed = other.getSpeed();
                if (this$speed == null ? other$speed != null : !this$speed.equals(other$speed)) return false;
                final Object this$alarmSource = this.getAlarmSource();
                final Object other$alarmSource = other.getAlarmSource();
                if (this$alarmSource == null ? other$alarmSource != null : !this$alarmSource.equals(other$alarmSource))
                        return false;
                final Object this$pushType = this.getPushType();
                final Object other$pushType = other.getPushType();
                if (this$pushType == null ? other$pushType != null : !this$pushType.equals(other$pushType))
                        return false;
                if (this.getMonitorType() != other.getMonitorType()) return false;
                final Object this$fenceType = this.getFenceType();
                final Object other$fenceType = other.getFenceType();
                if (this$fenceType == null ? other$fenceType != null : !this$fenceType.equals(other$fenceType))
                        return false;
                final Object this$fenceName = this.getFenceName();
                final Object other$fenceName = other.getFenceName();
                if (this$fenceName == null ? other$fenceName != null : !this$fenceName.equals(other$fenceName))
                        return false;
                final Object this$fenceId = this.getFenceId();
                final Object other$fenceId = other.getFenceId();
                if (this$fenceId == null ? other$fenceId != null : !this$fenceId.equals(other$fenceId)) return false;
                final Object this$fenceAlarmSource = this.getFenceAlarmSource();
                final Object other$fenceAlarmSource = other.getFenceAlarmSource();
                if (this$fenceAlarmSource == null ? other$fenceAlarmSource != null : !this$fenceAlarmSource.equals(other$fenceAlarmSource))
                        return false;
                final Object this$swiftNumber = this.getSwiftNumber();
                final Object other$swiftNumber = other.getSwiftNumber();
                if (this$swiftNumber == null ? other$swiftNumber != null : !this$swiftNumber.equals(other$swiftNumber))
                        return false;
                final Object this$protocolType = this.getProtocolType();
                final Object other$protocolType = other.getProtocolType();
                if (this$protocolType == null ? other$protocolType != null : !this$protocolType.equals(other$protocolType))
                        return false;
                final Object this$calStandard = this.getCalStandard();
                final Object other$calStandard = other.getCalStandard();
                if (this$calStandard == null ? other$calStandard != null : !this$calStandard.equals(other$calStandard))
                        return false;
                final Object this$speedType = this.getSpeedType();
                final Object other$speedType = other.getSpeedType();
                if (this$speedType == null ? other$speedType != null : !this$speedType.equals(other$speedType))
                        return false;
                final Object this$speedTime = this.getSpeedTime();
                final Object other$speedTime = other.getSpeedTime();
                if (this$speedTime == null ? other$speedTime != null : !this$speedTime.equals(other$speedTime))
                        return false;
                // Double fields use Double.equals, which compares bit patterns: NaN matches NaN,
                // while 0.0 and -0.0 do not match.
                final Object this$maxSpeed = this.getMaxSpeed();
                final Object other$maxSpeed = other.getMaxSpeed();
                if (this$maxSpeed == null ? other$maxSpeed != null : !this$maxSpeed.equals(other$maxSpeed))
                        return false;
                final Object this$severity = this.getSeverity();
                final Object other$severity = other.getSeverity();
                if (this$severity == null ? other$severity != null : !this$severity.equals(other$severity))
                        return false;
                final Object this$speedLimit = this.getSpeedLimit();
                final Object other$speedLimit = other.getSpeedLimit();
                if (this$speedLimit == null ? other$speedLimit != null : !this$speedLimit.equals(other$speedLimit))
                        return false;
                final Object this$roadNetSpeedLimit = this.getRoadNetSpeedLimit();
                final Object other$roadNetSpeedLimit = other.getRoadNetSpeedLimit();
                if (this$roadNetSpeedLimit == null ? other$roadNetSpeedLimit != null : !this$roadNetSpeedLimit.equals(other$roadNetSpeedLimit))
                        return false;
                // Byte arrays are compared by content with Arrays.equals, so two distinct arrays
                // with the same bytes match, and two null arrays match.
                if (!java.util.Arrays.equals(this.getGroupId(), other.getGroupId())) return false;
                final Object this$groupName = this.getGroupName();
                final Object other$groupName = other.getGroupName();
                if (this$groupName == null ? other$groupName != null : !this$groupName.equals(other$groupName))
                        return false;
                final Object this$vehicleId = this.getVehicleId();
                final Object other$vehicleId = other.getVehicleId();
                if (this$vehicleId == null ? other$vehicleId != null : !this$vehicleId.equals(other$vehicleId))
                        return false;
                // The vehicle id bytes are compared the same way, by content.
                if (!java.util.Arrays.equals(this.getVehicleIdHbase(), other.getVehicleIdHbase())) return false;
                final Object this$altitude = this.getAltitude();
                final Object other$altitude = other.getAltitude();
                if (this$altitude == null ? other$altitude != null : !this$altitude.equals(other$altitude))
                        return false;
                final Object this$recorderSpeed = this.getRecorderSpeed();
                final Object other$recorderSpeed = other.getRecorderSpeed();
                if (this$recorderSpeed == null ? other$recorderSpeed != null : !this$recorderSpeed.equals(other$recorderSpeed))
                        return false;
                final Object this$groupIdStr = this.getGroupIdStr();
                final Object other$groupIdStr = other.getGroupIdStr();
                if (this$groupIdStr == null ? other$groupIdStr != null : !this$groupIdStr.equals(other$groupIdStr))
                        return false;
                final Object this$overseeTime = this.getOverseeTime();
                final Object other$overseeTime = other.getOverseeTime();
                if (this$overseeTime == null ? other$overseeTime != null : !this$overseeTime.equals(other$overseeTime))
                        return false;
                final Object this$overseeDeadTime = this.getOverseeDeadTime();
                final Object other$overseeDeadTime = other.getOverseeDeadTime();
                if (this$overseeDeadTime == null ? other$overseeDeadTime != null : !this$overseeDeadTime.equals(other$overseeDeadTime))
                        return false;
                final Object this$overseePeople = this.getOverseePeople();
                final Object other$overseePeople = other.getOverseePeople();
                if (this$overseePeople == null ? other$overseePeople != null : !this$overseePeople.equals(other$overseePeople))
                        return false;
                // Byte fields use Byte.equals, so a code of 1 matches any other Byte holding 1.
                final Object this$overseeStatus = this.getOverseeStatus();
                final Object other$overseeStatus = other.getOverseeStatus();
                if (this$overseeStatus == null ? other$overseeStatus != null : !this$overseeStatus.equals(other$overseeStatus))
                        return false;
                final Object this$overseeResult = this.getOverseeResult();
                final Object other$overseeResult = other.getOverseeResult();
                if (this$overseeResult == null ? other$overseeResult != null : !this$overseeResult.equals(other$overseeResult))
                        return false;
                final Object this$overseeType = this.getOverseeType();
                final Object other$overseeType = other.getOverseeType();
                if (this$overseeType == null ? other$overseeType != null : !this$overseeType.equals(other$overseeType))
                        return false;
                final Object this$overseeLevel = this.getOverseeLevel();
                final Object other$overseeLevel = other.getOverseeLevel();
                if (this$overseeLevel == null ? other$overseeLevel != null : !this$overseeLevel.equals(other$overseeLevel))
                        return false;
                final Object this$riskId = this.getRiskId();
                final Object other$riskId = other.getRiskId();
                if (this$riskId == null ? other$riskId != null : !this$riskId.equals(other$riskId)) return false;
                // Boolean.equals makes null match only null, so a record with isInsert null
                // differs from one with the default true.
                final Object this$isInsert = this.getIsInsert();
                final Object other$isInsert = other.getIsInsert();
                if (this$isInsert == null ? other$isInsert != null : !this$isInsert.equals(other$isInsert))
                        return false;
                final Object this$plateColor = this.getPlateColor();
                final Object other$plateColor = other.getPlateColor();
                if (this$plateColor == null ? other$plateColor != null : !this$plateColor.equals(other$plateColor))
                        return false;
                final Object this$vehicleType = this.getVehicleType();
                final Object other$vehicleType = other.getVehicleType();
                if (this$vehicleType == null ? other$vehicleType != null : !this$vehicleType.equals(other$vehicleType))
                        return false;
                final Object this$driverName = this.getDriverName();
                final Object other$driverName = other.getDriverName();
                if (this$driverName == null ? other$driverName != null : !this$driverName.equals(other$driverName))
                        return false;
                final Object this$certificationID = this.getCertificationID();
                final Object other$certificationID = other.getCertificationID();
                if (this$certificationID == null ? other$certificationID != null : !this$certificationID.equals(other$certificationID))
                        return false;
                final Object this$driverIdentity = this.getDriverIdentity();
                final Object other$driverIdentity = other.getDriverIdentity();
                if (this$driverIdentity == null ? other$driverIdentity != null : !this$driverIdentity.equals(other$driverIdentity))
                        return false;
                // The last two primitive fields close the comparison; reaching the final return
                // means every field matched.
                if (this.getFailureFlag() != other.getFailureFlag()) return false;
                if (this.getContinuousStatus() != other.getContinuousStatus()) return false;
                return true;
        }

        /**
         * Subclasses can override this to narrow which objects equals accepts; here any
         * AlarmHandle, including subclass instances, qualifies.
         */
        protected boolean canEqual(Object other) {
                return other instanceof AlarmHandle;
        }

        @Override
        public int hashCode() {
                // Starting from 1, each field multiplies the running result by 59 and adds that
                // field's hash. Field order therefore affects the value, and int overflow simply
                // wraps around.
                final int PRIME = 59;
                int result = 1;
                final Object $id = this.getId();
                // A null field adds 43 instead of calling hashCode. Example: with an id whose hash
                // is h, this step gives 1 * 59 + h.
                result = result * PRIME + ($id == null ? 43 : $id.hashCode());
                final Object $vid = this.getVid();
                result = result * PRIME + ($vid == null ? 43 : $vid.hashCode());
                final Object $plateNumber = this.getPlateNumber();
                result = result * PRIME + ($plateNumber == null ? 43 : $plateNumber.hashCode());
                final Object $assignmentId = this.getAssignmentId();
                result = result * PRIME + ($assignmentId == null ? 43 : $assignmentId.hashCode());
                final Object $assignmentName = this.getAssignmentName();
                result = result * PRIME + ($assignmentName == null ? 43 : $assignmentName.hashCode());
                final Object $professionalsName = this.getProfessionalsName();
                result = result * PRIME + ($professionalsName == null ? 43 : $professionalsName.hashCode());
                // int fields add their value directly, so alarmType 0 adds nothing beyond the
                // multiplication.
                result = result * PRIME + this.getAlarmType();
                final long $alarmStartTime = this.getAlarmStartTime();
                // Long fields fold their two 32-bit halves with XOR. Example: for 0x1_0000_0002,
                // the shift right by 32 gives 1, XOR with the full value gives 0x1_0000_0003, and
                // the int cast keeps 3.
                result = result * PRIME + (int) ($alarmStartTime >>> 32 ^ $alarmStartTime);
                final long $alarmEndTime = this.getAlarmEndTime();
                result = result * PRIME + (int) ($alarmEndTime >>> 32 ^ $alarmEndTime);
                final Object $alarmStartLocation = this.getAlarmStartLocation();
                result = result * PRIME + ($alarmStartLocation == null ? 43 : $alarmStartLocation.hashCode());
                final Object $alarmEndLocation = this.getAlarmEndLocation();
                result = result * PRIME + ($alarmEndLocation == null ? 43 : $alarmEndLocation.hashCode());
                final Object $status = this.getStatus();
                result = result * PRIME + ($status == null ? 43 : $status.hashCode());
                final Object $description = this.getDescription();
                result = result * PRIME + ($description == null ? 43 : $description.hashCode());
                final Object $speed = this.getSpeed();
                result = result * PRIME + ($speed == null ? 43 : $speed.hashCode());
                final Object $alarmSource = this.getAlarmSource();
                result = result * PRIME + ($alarmSource == null ? 43 : $alarmSource.hashCode());
                final Object $pushType = this.getPushType();
                result = result * PRIME + ($pushType == null ? 43 : $pushType.hashCode());
                result = result * PRIME + this.getMonitorType();
                final Object $fenceType = this.getFenceType();
                result = result * PRIME + ($fenceType == null ? 43 : $fenceType.hashCode());
                final Object $fenceName = this.getFenceName();
                result = result * PRIME + ($fenceName == null ? 43 : $fenceName.hashCode());
                final Object $fenceId = this.getFenceId();
                result = result * PRIME + ($fenceId == null ? 43 : $fenceId.hashCode());
                final Object $fenceAlarmSource = this.getFenceAlarmSource();
                result = result * PRIME + ($fenceAlarmSource == null ? 43 : $fenceAlarmSource.hashCode());
                final Object $swiftNumber = this.getSwiftNumber();
                result = result * PRIME + ($swiftNumber == null ? 43 : $swiftNumber.hashCode());
                final Object $protocolType = this.getProtocolType();
                result = result * PRIME + ($protocolType == null ? 43 : $protocolType.hashCode());
                final Object $calStandard = this.getCalStandard();
                result = result * PRIME + ($calStandard == null ? 43 : $calStandard.hashCode());
                final Object $speedType = this.getSpeedType();
                result = result * PRIME + ($speedType == null ? 43 : $speedType.hashCode());
                final Object $speedTime = this.getSpeedTime();
                result = result * PRIME + ($speedTime == null ? 43 : $speedTime.hashCode());
                final Object $maxSpeed = this.getMaxSpeed();
                result = result * PRIME + ($maxSpeed == null ? 43 : $maxSpeed.hashCode());
                final Object $severity = this.getSeverity();
                result = result * PRIME + ($severity == null ? 43 : $severity.hashCode());
                final Object $speedLimit = this.getSpeedLimit();
                result = result * PRIME + ($speedLimit == null ? 43 : $speedLimit.hashCode());
                final Object $roadNetSpeedLimit = this.getRoadNetSpeedLimit();
                result = result * PRIME + ($roadNetSpeedLimit == null ? 43 : $roadNetSpeedLimit.hashCode());
                // Arrays.hashCode hashes the bytes by content, matching the content comparison in
                // equals, and gives 0 for a null array rather than 43.
                result = result * PRIME + java.util.Arrays.hashCode(this.getGroupId());
                final Object $groupName = this.getGroupName();
                result = result * PRIME + ($groupName == null ? 43 : $groupName.hashCode());
                final Object $vehicleId = this.getVehicleId();
                result = result * PRIME + ($vehicleId == null ? 43 : $vehicleId.hashCode());
                result = result * PRIME + java.util.Arrays.hashCode(this.getVehicleIdHbase());
                final Object $altitude = this.getAltitude();
                result = result * PRIME + ($altitude == null ? 43 : $altitude.hashCode());
                final Object $recorderSpeed = this.getRecorderSpeed();
                result = result * PRIME + ($recorderSpeed == null ? 43 : $recorderSpeed.hashCode());
                final Object $groupIdStr = this.getGroupIdStr();
                result = result * PRIME + ($groupIdStr == null ? 43 : $groupIdStr.hashCode());
                final Object $overseeTime = this.getOverseeTime();
                result = result * PRIME + ($overseeTime == null ? 43 : $overseeTime.hashCode());
                final Object $overseeDeadTime = this.getOverseeDeadTime();
                result = result * PRIME + ($overseeDeadTime == null ? 43 : $overseeDeadTime.hashCode());
                final Object $overseePeople = this.getOverseePeople();
                result = result * PRIME + ($overseePeople == null ? 43 : $overseePeople.hashCode());
                final Object $overseeStatus = this.getOverseeStatus();
                result = result * PRIME + ($overseeStatus == null ? 43 : $overseeStatus.hashCode());
                final Object $overseeResult = this.getOverseeResult();
                result = result * PRIME + ($overseeResult == null ? 43 : $overseeResult.hashCode());
                final Object $overseeType = this.getOverseeType();
                result = result * PRIME + ($overseeType == null ? 43 : $overseeType.hashCode());
                final Object $overseeLevel = this.getOverseeLevel();
                result = result * PRIME + ($overseeLevel == null ? 43 : $overseeLevel.hashCode());
                final Object $riskId = this.getRiskId();
                result = result * PRIME + ($riskId == null ? 43 : $riskId.hashCode());
                final Object $isInsert = this.getIsInsert();
                result = result * PRIME + ($isInsert == null ? 43 : $isInsert.hashCode());
                final Object $plateColor = this.getPlateColor();
                result = result * PRIME + ($plateColor == null ? 43 : $plateColor.hashCode());
                final Object $vehicleType = this.getVehicleType();
                result = result * PRIME + ($vehicleType == null ? 43 : $vehicleType.hashCode());
                final Object $driverName = this.getDriverName();
                result = result * PRIME + ($driverName == null ? 43 : $driverName.hashCode());
                final Object $certificationID = this.getCertificationID();
                result = result * PRIME + ($certificationID == null ? 43 : $certificationID.hashCode());
                final Object $driverIdentity = this.getDriverIdentity();
                result = result * PRIME + ($driverIdentity == null ? 43 : $driverIdentity.hashCode());
                result = result * PRIME + this.getFailureFlag();
                result = result * PRIME + this.getContinuousStatus();
                // Every field that equals compares is hashed here by the same value rules, so
                // records that are equal always produce the same hash code.
                return result;
        }

        @Override
        public String toString() {
                // Builds one string with every field in declaration order. Arrays print as their
                // byte values through Arrays.toString, and nulls print as the word null. The
                // output therefore includes the driver identity and certification values exactly
                // as stored.
                return "AlarmHandle(id=" + this.getId() + ", vid=" + this.getVid() + ", plateNumber=" + this.getPlateNumber() + ", assignmentId=" + this.getAssignmentId() + ", assignmentName=" + this.getAssignmentName() + ", professionalsName=" + this.getProfessionalsName() + ", alarmType=" + this.getAlarmType() + ", alarmStartTime=" + this.getAlarmStartTime() + ", alarmEndTime=" + this.getAlarmEndTime() + ", alarmStartLocation=" + this.getAlarmStartLocation() + ", alarmEndLocation=" + this.getAlarmEndLocation() + ", status=" + this.getStatus() + ", description=" + this.getDescription() + ", speed=" + this.getSpeed() + ", alarmSource=" + this.getAlarmSource() + ", pushType=" + this.getPushType() + ", monitorType=" + this.getMonitorType() + ", fenceType=" + this.getFenceType() + ", fenceName=" + this.getFenceName() + ", fenceId=" + this.getFenceId() + ", fenceAlarmSource=" + this.getFenceAlarmSource() + ", swiftNumber=" + this.getSwiftNumber() + ", protocolType=" + this.getProtocolType() + ", calStandard=" + this.getCalStandard() + ", speedType=" + this.getSpeedType() + ", speedTime=" + this.getSpeedTime() + ", maxSpeed=" + this.getMaxSpeed() + ", severity=" + this.getSeverity() + ", speedLimit=" + this.getSpeedLimit() + ", roadNetSpeedLimit=" + this.getRoadNetSpeedLimit() + ", groupId=" + java.util.Arrays.toString(this.getGroupId()) + ", groupName=" + this.getGroupName() + ", vehicleId=" + this.getVehicleId() + ", vehicleIdHbase=" + java.util.Arrays.toString(this.getVehicleIdHbase()) + ", altitude=" + this.getAltitude() + ", recorderSpeed=" + this.getRecorderSpeed() + ", groupIdStr=" + this.getGroupIdStr() + ", overseeTime=" + this.getOverseeTime() + ", overseeDeadTime=" + this.getOverseeDeadTime() + ", overseePeople=" + this.getOverseePeople() + ", overseeStatus=" + this.getOverseeStatus() + ", overseeResult=" + this.getOverseeResult() + ", overseeType=" + this.getOverseeType() + ", overseeLevel=" + this.getOverseeLevel() + ", riskId=" + this.getRiskId() + ", isInsert=" + this.getIsInsert() + ", plateColor=" + this.getPlateColor() + ", vehicleType=" + this.getVehicleType() + ", driverName=" + this.getDriverName() + ", certificationID=" + this.getCertificationID() + ", driverIdentity=" + this.getDriverIdentity() + ", failureFlag=" + this.getFailureFlag() + ", continuousStatus=" + this.getContinuousStatus() + ")";
        }

}
