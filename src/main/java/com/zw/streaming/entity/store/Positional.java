/*
 * Holds one vehicle location record as a flat, serializable set of fields: identity and grouping
 * keys, the GPS fix, sensor readings in numbered slots, driving-behaviour alarms, terminal power
 * and status values, and a nested running-data object. No field is computed or checked on write.
 * Setters store the reference they are given and getters hand that same reference back, so the
 * byte arrays, the two lists and runningData are shared with callers. A new instance starts with a
 * random id, the current time in whole seconds, an empty swiftNumber, reissue 0, signalState 0,
 * two empty alarm lists and a fresh runningData, and every other field is null. equals and
 * hashCode cover every field, including the random id.
 */
package com.zw.streaming.entity.store;

import com.zw.streaming.entity.VehicleDeviceRunningData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 部标808 gps定位信息
 */
public class Positional implements Serializable {
    /**
     * Fixes the serialization identity of this class, so bytes written before a recompile can
     * still be read. Changing the value makes previously serialized records fail to load with
     * InvalidClassException. Serializing a record also writes runningData, so that object's class
     * must itself be serializable, or writing throws NotSerializableException.
     */
    private static final long serialVersionUID = -5863437200742727505L;

    /**
     * Each instance gets a fresh random value here. Two records built from identical data are
     * therefore unequal, and usually hash differently, unless setId gives them the same value.
     * This is the first field equals compares, so records with different ids are rejected after
     * one comparison.
     */
    private String id = UUID.randomUUID().toString(); // 数据ID 本条数据唯一ID
    /**
     * Starts as the empty string, not null. equals treats "" and null as different values, so a
     * record whose setter was given null no longer matches a freshly built record on this field.
     */
    private String swiftNumber = "";  // 运单号
    /**
     * Stored independently of vehicleIdHbase. Nothing in this class derives either one from the
     * other or keeps them in step, so a caller that changes one must also set the other. A null
     * value hashes as 43 and compares equal only to another null.
     */
    private String vehicleId;   // 车辆Id  Id标识通常不会为空，若为空则是第三方杂数据
    /**
     * Held by reference: the setter keeps the caller's array and the getter returns that same
     * array. Writing into it later silently changes this record's equals and hashCode results,
     * because both use the array contents rather than its identity.
     */
    private byte[] vehicleIdHbase;  // 车辆ID 逆向索引
    /**
     * Like vehicleId, this is set separately from its byte-array companion groupIdHbase, and
     * nothing here links the two values.
     */
    private String groupId;     // 车组Id  车组ID标识通常不会为空
    /**
     * Shares the by-reference behaviour of vehicleIdHbase. A null array compares equal to another
     * null array and contributes 0 to the hash, which is the value Arrays.hashCode gives for null.
     */
    private byte[] groupIdHbase;  // 车组ID逆向索引

    /**
     * The default is the creation time in whole seconds, because integer division drops the
     * milliseconds: 12,345,999 ms gives 12,345. As a primitive it is never null. A caller who
     * passes milliseconds to the setter would store a value 1000 times larger than the default
     * scale.
     */
    private long vtime = System.currentTimeMillis() / 1000;// GPS数据时间

    /**
     * Kept as raw text, and equals compares it exactly, so values that differ only in padding or
     * case count as different.
     */
    private String alarm;           // 报警

    /**
     * Text, not a number: "60" and "60.0" are unequal in equals even though they hold the same
     * quantity.
     */
    private String recorderSpeed;   // 速度

    /**
     * Stored and compared as text, with no parsing done by this class.
     */
    private String status;  // 状态

    /**
     * The misspelling is part of the accessor names (getLongtitude and setLongtitude), so renaming
     * the field means renaming both accessors. Being text, "116.3" and "116.30" make two records
     * unequal.
     */
    private String longtitude;  // 经度

    /**
     * Compared as exact text, the same way as longtitude, so trailing zeros or extra digits make
     * two records differ.
     */
    private String latitude;    // 纬度

    /**
     * Text like the other GPS fields; equals compares it character by character.
     */
    private String height;      // 高程

    /**
     * The value is not converted here. A reader that wants km/h multiplies by 1.852 after parsing
     * the text, so "10" knots becomes 18.52 km/h.
     */
    private String speed;       // GPS速度 速度 单位为节，1节=1.852公里/小时

    /**
     * Stored as given, with no range check or normalisation; 0 and 360 would stay distinct
     * strings.
     */
    private String angle;       // 方向

    /**
     * Spelled this way and separate from the Double temperature field further down. The two have
     * their own setters and are compared independently, so setting one leaves the other unchanged.
     */
    private String temperture;

    /**
     * A String field, separate from the Integer fields reserveValue and driverReserveValue. The
     * three are not linked to one another.
     */
    private String reserve;

    /**
     * Text in kilometres. mileageSpeed and mileageTotal hold kilometres as Doubles, and nothing
     * keeps them consistent with this field, so the same distance can appear as "12.5" here and
     * 12.5 there.
     */
    private String gpsMile;     //　gps里程　单位公里

    /**
     * Fields ending in One and Two come in pairs. Each member has its own accessor pair and its
     * own equals check, so setting the One value never touches the Two value.
     */
    private String deviceIdOne;

    /**
     * Second member of the device id pair; it is null until set and independent of deviceIdOne.
     */
    private String deviceIdTwo;

    /**
     * Text, so "08" and "8" differ in equals. No length arithmetic is done on it in this class.
     */
    private String messageLengthOne;

    /**
     * Second member of the message length pair, compared as exact text.
     */
    private String messageLengthTwo;

    /**
     * Text; any numeric use requires parsing by the reader, because this class only stores and
     * compares the string.
     */
    private String totalOilwearOne;        //油耗总量

    /**
     * Second member of the total pair; unset means null, which is distinct from an empty string in
     * equals.
     */
    private String totalOilwearTwo;

    /**
     * fuelTemOne carries the same label. They are two separate fields with separate setters, and
     * equals compares both, so a record that fills only one differs from a record that fills only
     * the other.
     */
    private String oiltankTemperatureOne;    //油箱温度

    /**
     * Second member of this pair; independent of fuelTemTwo, which carries the same label.
     */
    private String oiltankTemperatureTwo;

    /**
     * Text, null until set; compared exactly.
     */
    private String transientOilwearOne;

    /**
     * Second member of this pair, independent of the first.
     */
    private String transientOilwearTwo;

    /**
     * Text, null until set.
     */
    private String totalTimeOne;

    /**
     * Second member of the time pair.
     */
    private String totalTimeTwo;

    /**
     * Stored as given; equality is exact text, so spacing differences make two records unequal.
     */
    private String plateNumber;        //车牌号

    /**
     * The code is kept as text, so it must be set as "1", not as a number. "01" would be a
     * different string in equals.
     */
    private String vehicleType;        //车辆类型'1' = '1.2T',    '2' = '2.5T',    '3' = '3T',    '4' = '3.5T',    '5' = '4.5T',    '6' = '5T',    '7' = '7T',    '8' = '8T',    '9' = '9T',    '10' = '10T',    '11' = '10.5T',    '12' = '12T',    '13' = '12.5T',    '14' = '13T',    '15' = '14T',    '16' = '15T',    '17' = '17.5T',    '18' = '19.5T',    '19' = '20T',    '20' = '25T',    '21' = '31T',    '22' = '46T'

    /**
     * Text code, stored without validation.
     */
    private String fuelType;        //燃油类型

    /**
     * Text, null until set.
     */
    private String airConditionStatus;   //空调状态

    /**
     * Differs by one letter from satellitesNumber further down. Both are Strings with separate
     * accessors, and nothing keeps them equal, so check which accessor a reader uses before
     * filling one.
     */
    private String satelliteNumber;      //可视卫星数量

    /**
     * Text; null until set.
     */
    private String assignmentName;        //作业分组名称

    /**
     * First of the oil tank One/Two pairs, all held as Strings.
     */
    private String oilTankIdOne;

    /**
     * Second tank id, independent of the first.
     */
    private String oilTankIdTwo;

    /**
     * Text, so any length arithmetic happens outside this class.
     */
    private String oilTankMsgLengthOne;

    /**
     * Second tank message length.
     */
    private String oilTankMsgLengthTwo;

    /**
     * Text, separate from oiltankTemperatureOne.
     */
    private String fuelTemOne;          //油箱温度

    /**
     * Second member of this pair, separate from oiltankTemperatureTwo.
     */
    private String fuelTemTwo;

    /**
     * Text, null until set.
     */
    private String environmentTemOne;

    /**
     * Second member of this pair.
     */
    private String environmentTemTwo;

    /**
     * Text; a reader must parse it before doing arithmetic.
     */
    private String fuelAmountOne;

    /**
     * Second tank value.
     */
    private String fuelAmountTwo;

    /**
     * Text, null until set.
     */
    private String fuelSpillOne;

    /**
     * Second member of this pair.
     */
    private String fuelSpillTwo;

    /**
     * Text, null until set.
     */
    private String oilTankOne;

    /**
     * Second member of this pair.
     */
    private String oilTankTwo;

    /**
     * Text; compared exactly, like the other identity-like Strings.
     */
    private String deviceNumber;          //设备编号

    /**
     * Stored as given. Like every field, it also appears in the toString output.
     */
    private String simCard;               //设备卡内SIM卡号

    /**
     * adHeightOne and oilHeightOne form one reading pair, and the ...Two fields form another. All
     * four are independent Strings.
     */
    private String adHeightOne;

    /**
     * Text, independent of adHeightOne.
     */
    private String oilHeightOne;

    /**
     * Second pair's first value.
     */
    private String adHeightTwo;

    /**
     * Second pair's second value.
     */
    private String oilHeightTwo;

    /**
     * Nullable Integer. Integer.equals compares by value, so null and 0 are different states for
     * equality.
     */
    private Integer airCompStatus;           //空压机状态

    /**
     * Nullable Double compared with Double.equals. That method treats NaN as equal to NaN but 0.0
     * and -0.0 as different, which plain == does not.
     */
    private Double mileageSpeed;             //里程(单位千米)   速度传感器里程数

    /**
     * Separate from mileageSpeed and from the text field gpsMile. Each is set and compared on its
     * own.
     */
    private Double mileageTotal;             //里程(单位千米)   部标808里程数

    /**
     * First of five numbered slots (One to Five). Each slot has a value, a time and a high/low
     * Integer, and all of them default to null. Filling slot Two leaves slot One untouched.
     */
    private Integer tempValueOne;

    /**
     * Time member of slot One, nullable.
     */
    private Integer tempTimeOne;

    /**
     * High/low member of slot One, nullable. No range is enforced.
     */
    private Integer tempHighLowOne;

    /**
     * Slot Two value; follows the same null-by-default rule as slot One.
     */
    private Integer tempValueTwo;

    /**
     * Slot Two time.
     */
    private Integer tempTimeTwo;

    /**
     * Slot Two high/low.
     */
    private Integer tempHighLowTwo;

    /**
     * Slot Three value.
     */
    private Integer tempValueThree;

    /**
     * Slot Three time.
     */
    private Integer tempTimeThree;

    /**
     * Slot Three high/low.
     */
    private Integer tempHighLowThree;

    /**
     * Slot Four value.
     */
    private Integer tempValueFour;

    /**
     * Slot Four time.
     */
    private Integer tempTimeFour;

    /**
     * Slot Four high/low.
     */
    private Integer tempHighLowFour;

    /**
     * Slot Five value, the last temperature slot; there is no sixth.
     */
    private Integer tempValueFive;

    /**
     * Slot Five time.
     */
    private Integer tempTimeFive;

    /**
     * Slot Five high/low.
     */
    private Integer tempHighLowFive;

    /**
     * First of four wetness slots (One to Four). Each uses the same value/time/high-low layout as
     * the temperature slots, and each member is null until set.
     */
    private Integer wetnessValueOne;      //湿度


    /**
     * Time member of wetness slot One.
     */
    private Integer wetnessTimeOne;

    /**
     * High/low member of wetness slot One.
     */
    private Integer wetnessHighLowOne;

    /**
     * Wetness slot Two value.
     */
    private Integer wetnessValueTwo;

    /**
     * Wetness slot Two time.
     */
    private Integer wetnessTimeTwo;

    /**
     * Wetness slot Two high/low.
     */
    private Integer wetnessHighLowTwo;

    /**
     * Wetness slot Three value.
     */
    private Integer wetnessValueThree;

    /**
     * Wetness slot Three time.
     */
    private Integer wetnessTimeThree;

    /**
     * Wetness slot Three high/low.
     */
    private Integer wetnessHighLowThree;

    /**
     * Wetness slot Four value, the last wetness slot.
     */
    private Integer wetnessValueFour;

    /**
     * Wetness slot Four time.
     */
    private Integer wetnessTimeFour;

    /**
     * Wetness slot Four high/low.
     */
    private Integer wetnessHighLowFour;

    /**
     * The winch fields are independent nullable Integers, and none of them is derived from
     * another.
     */
    private Integer winchStatus;         //绞车工作状态

    /**
     * Nullable Integer, no range check.
     */
    private Integer winchOrientation;    //绞车方向

    /**
     * Nullable Integer, stored as given.
     */
    private Integer winchSpeed;          //绞车速度

    /**
     * Minutes, held as an Integer. Whole minutes only, so 90 seconds must be stored as 1 or 2 by
     * whoever sets it.
     */
    private Integer winchTime;           //开机时长（分钟）

    /**
     * A counter stored as given. This class never increments it.
     */
    private Integer winchCounter;     //累计卷放次数

    /**
     * Nullable Integer, null until set.
     */
    private Integer winchRotateTime;  //收放停时长

    // 数据类型信息
    private Long uploadtime; // 0终端心跳

    /**
     * Nullable Integer; null means "not reported" and is distinct from 0 in equals.
     */
    private Integer batteryElectricity;  // 蓄电池电量

    /**
     * Nullable Integer. No unit conversion is done here.
     */
    private Integer batteryVoltage;   // 蓄电池电压

    /**
     * Nullable Integer, stored as given.
     */
    private Integer signalStrength;   //  信号强度

    /**
     * Text, so version strings are compared exactly: "1.0" and "1.00" differ.
     */
    private String terminalVersion;    // 终端版本号

    /**
     * Nullable Integer code, not validated.
     */
    private Integer locationType;       // 定位方式

    /**
     * Starts as an empty, mutable ArrayList. The getter returns this live list, so callers can add
     * entries directly, and those entries then change equals and hashCode. The setter may replace
     * the list or set it to null.
     */
    private List<Integer> alarmTempList = new ArrayList<>();  // 报警温度

    /**
     * Same ownership rule as alarmTempList: the live list is shared through the getter, and its
     * contents and order count in equals.
     */
    private List<Integer> alarmWetnessList = new ArrayList<>();  // 湿度

    /**
     * Despite its name, this is a single String and not a List. It is compared as exact text.
     */
    private String gpsAttachInfoList;       // 附加信息

    /**
     * Nullable Integer, null until set.
     */
    private Integer abnormityStatus;          // 状态位

    /**
     * Stored as given. Values are compared by numeric value, so the same number written in hex or
     * decimal by a caller is the same Integer.
     */
    private Integer abnormityType;            // 异常驾驶行为类型 0x1,疲劳驾驶,0x10,紧急报警， 收到应答之前继续发送 0x11，危险预警

    /**
     * Nullable Integer, not validated against the listed levels.
     */
    private Integer abnormityLevel;          // 异常驾驶行为报警级别 0x1,1级;0x10,2级;0x11,3级;

    /**
     * The 0 to 100 range is not enforced by the field or its setter. Any Integer, including a
     * negative one, is kept as given.
     */
    private Integer abnormityFatigueTime;     // 疲劳程度 0-100，仅在发生疲劳驾驶时有效

    /**
     * The 0 to 255 bound is not checked here; the setter accepts any Integer.
     */
    private Integer abnormityMediaTotal;      // 驾驶5种异常行为媒体个数  仅驾驶行为事件中使用 0 - 255

    /**
     * Compared as one string, so "Folder1,Folder2" and "Folder2,Folder1" make two records unequal
     * even though they hold the same set of ids.
     */
    private String abnormityMediaInfo;        // 多媒体数据ID列表 仅驾驶行为事件中使用 ,拼接形成字符串即可 例如:Folder1,Folder2,Folder3

    /**
     * Nullable Integer, stored as given.
     */
    private Integer driverStatus;               //附加信息类型 0x8,驾驶员行为监测产生的报警信息,长度为11

    /**
     * Nullable Integer, stored as given.
     */
    private Integer driverType;                //报警/事件类型 0x1,驾驶员身份,0X2,疲劳程度

    /**
     * Nullable Integer, not validated against the listed levels.
     */
    private Integer driverLevel;               //报警/事件级别 0x1,1级; 0x10,2级;0x11,3级;

    /**
     * The 0 to 255 bound is not enforced here.
     */
    private Integer driverMediaTotal;          //驾驶员异常多媒体个数 仅驾驶行为事件中使用 0 - 255

    /**
     * Integer, separate from the String field reserve and from reserveValue.
     */
    private Integer driverReserveValue;        //保留值

    /**
     * Nullable Integer, not checked against any speed.
     */
    private Integer limitingVelocity;          // 限速值(KM/H)

    /**
     * Separate from driverReserveValue; each has its own setter.
     */
    private Integer reserveValue;              //保留值

    /**
     * Like abnormityMediaInfo, compared as a whole string, so the order of ids matters for
     * equality.
     */
    private String driverMediaInfo;          // 多媒体数据ID列表 仅驾驶行为事件中使用, 拼接形成字符串即可 例如:Folder1,Folder2,Folder3

    /**
     * Nullable Integer, stored as given.
     */
    private Integer roadMarkings;                //附加信息类型 0xE,道路标志识别产生的报警信息,长度为13

    /**
     * Nullable Integer, stored as given.
     */
    private Integer roadMarkingsData;            //报警/事件类型 0x1,前车过近报警,0X2 车道线偏移

    /**
     * Kept alongside latitude. Both take part in equals, so two records with the same latitude but
     * different originalLatitude are unequal.
     */
    private String originalLatitude;           // 原始定位纬度

    /**
     * Counterpart of originalLatitude, compared independently of longtitude.
     */
    private String originalLongitude;          // 原始定位经度

    /**
     * First of four numbered Integer slots (One to Four), each nullable and independent.
     */
    private Integer ioOne;

    /**
     * Second Integer slot.
     */
    private Integer ioTwo;

    /**
     * Third Integer slot.
     */
    private Integer ioThree;

    /**
     * Fourth Integer slot, the last one.
     */
    private Integer ioFour;

    /**
     * A String companion to the Integer slots, compared as text.
     */
    private String ioObjOne;

    /**
     * Second String companion.
     */
    private String ioObjTwo;

    /**
     * Starts at 0 rather than null, so two default records match on this field. A record whose
     * setter received null then differs from them.
     */
    private Long signalState = 0L;

    /**
     * The One group mixes Integer, Long and Double fields. Each is compared with its own boxed
     * equals, so a Long 5 is stored and compared as a Long, never as an Integer.
     */
    private Integer workInspectionMethodOne;

    /**
     * Nullable Integer in the One group.
     */
    private Integer workingPositionOne;

    /**
     * Long, null until set.
     */
    private Long continueTimeOne;

    /**
     * Double, so NaN and -0.0 follow the Double.equals rules described for mileageSpeed.
     */
    private Double checkDataOne;

    /**
     * Long total, not accumulated by this class.
     */
    private Long workTotalOne;

    /**
     * Spelled as it stands; the accessors getStandbyTotaOne and setStandbyTotaOne carry the same
     * spelling.
     */
    private Long standbyTotaOne;

    /**
     * Long total, stored as given.
     */
    private Long haltTotalOne;

    /**
     * Double, compared with Double.equals.
     */
    private Double fluctuateValueOne;

    /**
     * Nullable Integer, spelled as it stands.
     */
    private Integer importantDatOne;

    /**
     * The Two group mirrors the One group field for field, and the two groups are independent.
     */
    private Integer workInspectionMethodTwo;

    /**
     * Integer in the Two group.
     */
    private Integer workingPositionTwo;

    /**
     * Long in the Two group.
     */
    private Long continueTimeTwo;

    /**
     * Double in the Two group.
     */
    private Double checkDataTwo;

    /**
     * Long total in the Two group.
     */
    private Long workTotalTwo;

    /**
     * Same spelling as the One group's field.
     */
    private Long standbyTotaTwo;

    /**
     * Long total in the Two group.
     */
    private Long haltTotalTwo;

    /**
     * Double in the Two group.
     */
    private Double fluctuateValueTwo;

    /**
     * Integer in the Two group.
     */
    private Integer importantDatTwo;

    /**
     * Held as text so a leading zero survives: "0808" stays four characters, while the integer 808
     * would lose it.
     */
    private String protocolType;   /* 协议类型:0808,0200,1078 */

    /**
     * Text, null until set.
     */
    private String subProtocolType;  /* 子协议类型 */

    /**
     * See satelliteNumber: a separate field with a one-letter difference in its name.
     */
    private String satellitesNumber;  // 卫星颗数

    /**
     * Text, null until set.
     */
    private String userCode;

    /**
     * Separate from terminalAlarmSign and from the String alarm. All three are compared
     * independently.
     */
    private Integer alarmSign;       // 报警标志

    /**
     * Text, stored without parsing.
     */
    private String wifiInfo;         // wifi信息

    /**
     * Text, stored without parsing.
     */
    private String stationInfo;      // 基站信息

    /**
     * Nullable Integer flag; no 0/1 restriction is enforced.
     */
    private Integer humiditySign;      // 是否有温湿度探头标志

    /**
     * The 0/1 meaning is not enforced; any Integer is accepted.
     */
    private Integer temperatureSign;      // 是否含温度探头:0未监测温度;1监测温度

    /**
     * Same rule as temperatureSign: any Integer is accepted.
     */
    private Integer oilWearSign;      // 是否含油耗:0未监测油耗;1监测油耗

    /**
     * Any Integer is accepted, and null is distinct from 0.
     */
    private Integer oilmassSign;      // 是否含油量:0未监测油量;1监测油量

    /**
     * Nullable Integer, stored as given.
     */
    private Integer monitorType;      // 油量传感器状态

    /**
     * Text, null until set.
     */
    private String groupName;          //组织名称

    /**
     * Text, null until set.
     */
    private String professionalsName;    //主营业务名称

    /**
     * Text, null until set.
     */
    private String plateColor;          //前牌照颜色

    /**
     * Held as a String; this class never parses it.
     */
    private String loadObjOne;        //载重数据

    /**
     * Second load value, independent of the first.
     */
    private String loadObjTwo;

    /**
     * Text, null until set.
     */
    private String obdObj;        //obd数据

    /**
     * Text, null until set.
     */
    private String obdOriginalVehicleData;      // OBD原始车辆数据

    /**
     * A different field from tireList despite the similar name. Both are Strings, set and compared
     * separately.
     */
    private String tyreInfos;               // 胎压数据

    /**
     * Text, null until set.
     */
    private String obdTripData;         //OBD旅程数据

    /**
     * See tyreInfos: this is a separate String.
     */
    private String tireList; // 是否安装轮胎1:安装;0卸载

    /**
     * Double, separate from the String temperture field.
     */
    private Double temperature; //面板温度

    /**
     * Nullable Integer. Values outside 1 and 2 are still accepted.
     */
    private Integer roadType; // 表征ROA路型是否为高速路片段（1:高速路;2:非高速路）

    /**
     * Nullable Integer, stored as given.
     */
    private Integer roadLimitSpeed; // 表征ROA路型限速信息

    /**
     * Nullable Integer. The listed codes are not enforced.
     */
    private Integer locationStatus; // 路型定位组合状态信息(00: 纯GPS、01: 惯导推算、02: GPS和惯导主副模式、其他: 保留)

    /**
     * Created eagerly, so a new record never holds null here unless setRunningData(null) is
     * called. Its own equals, hashCode and toString feed directly into this record's results.
     */
    private VehicleDeviceRunningData runningData = new VehicleDeviceRunningData(); // 设备交易流水和博信信息

    /**
     * Independent of alarmSign.
     */
    private Integer terminalAlarmSign; //终端报警标志

    /**
     * Long, null until set.
     */
    private Long airPressure;// 气压压力

    /**
     * Any Integer is accepted; the listed codes are not checked.
     */
    private Integer voltageValid;    //电源电压是否有效 0:电源电压正常, 1:电源电压过低, 2:不可用, 3:保留

    /**
     * Any Integer is accepted; the listed codes are not checked.
     */
    private Integer accValid;     //ACC是否有效 0不可用, 1正常工作, 2输入断路, 3输入短路, 4其他异常

    /**
     * Nullable Integer, stored as given.
     */
    private Integer terminalState;   //终端状态

    /**
     * Double, compared with Double.equals.
     */
    private Double locationPrecision; //定位精度km

    /**
     * Nullable Integer; values other than 0 and 1 are still kept.
     */
    private Integer terminalUnusual;  //0正常,1宕机

    private Double vh;          //最高电压v

    private Double vl;          //最低电压v

    /**
     * Double threshold, stored as given. Nothing here checks it against stopValue.
     */
    private Double startValue;  //启动阈值v

    /**
     * Double, independent of startValue.
     */
    private Double stopValue;   //停止阈值v

    /**
     * Percentage as a Double. No 0 to 100 bound is enforced.
     */
    private Double deviceElectric;      //主设备电量百分比%

    /**
     * Percentage as a Double, unbounded here.
     */
    private Double drivingElectric;     //行驶时的剩余电量%

    /**
     * Percentage as a Double, unbounded here.
     */
    private Double coldStorage;         //保温厂剩余电量%

    private Integer keep1;          //保留

    /**
     * Any Integer is accepted; the listed codes are not checked.
     */
    private Integer electricityType;    //主设备电量报告  1正常上报 2低电量上报 3断电上报

    /**
     * Any Integer is accepted; the listed codes are not checked.
     */
    private Integer refrigerationType;  //保温厂电量报告  1:正常上报   2:低电量上报   3:断电上报

    /**
     * Any Integer is accepted; the listed codes are not checked.
     */
    private Integer electricityUnusual; //冷机转态  1 开 0关

    /**
     * Any Integer is accepted; the 1 to 3 range is not checked.
     */
    private Integer communicationType;   //冷机类型  1-3

    /**
     * Nullable Integer code, not validated.
     */
    private Integer operator; //铜信号:   0:中国移动   1:中国联通 2:中国电信 3:中国卫通

    /**
     * Nullable Integer, stored as given.
     */
    private Integer electricityAlarmSign; //0:直连电源未接 ,1:直连电源已接

    /**
     * Text, null until set.
     */
    private String scheduledStatus;    //车车调度状态:

    /**
     * Text, null until set.
     */
    private String workStatus;          //作业状态

    /**
     * Nullable Integer, stored as given.
     */
    private Integer invalid;   //区域 限制 异常  0 正常  1异常

    /**
     * One of three independent String fields whose names differ only in the last letter (D, E, F).
     */
    private String rfid1D; // 盘点指令

    /**
     * Second of the three rfid Strings.
     */
    private String rfid1E; // 通讯测试

    /**
     * Third of the three rfid Strings.
     */
    private String rfid1F; // 对时

    /**
     * Defaults to 0. A setter call with null makes the record differ from default records in
     * equals, even though both mean "not set to 1".
     */
    private Integer reissue = 0;  //是否是补发  1 -是 0- 不是  默认新增数据 都是非补发  存补发数据的时候 状态为1

    /**
     * No default, so it is null until set. Null, 0 and -1 are three distinct values in equals.
     */
    private Integer deviceFenceDirection; // 轨迹信息, 列头有关 设备交易围栏中, 车辆是否是进车 0 出车 -1 本位数据不算

    /**
     * Text, null until set.
     */
    private String deviceLineId; // 轨迹信息 围栏中的信息

    /**
     * Returns the random value assigned at construction unless setId replaced it.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns "" on a fresh record, not null.
     */
    public String getSwiftNumber() {
        return swiftNumber;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that writes into it changes this
     * record.
     */
    public byte[] getVehicleIdHbase() {
        return vehicleIdHbase;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Returns the stored array itself, with the same sharing rule as getVehicleIdHbase.
     */
    public byte[] getGroupIdHbase() {
        return groupIdHbase;
    }

    /**
     * Never null. It holds seconds unless a caller stored another scale through setVtime.
     */
    public long getVtime() {
        return vtime;
    }

    public String getAlarm() {
        return alarm;
    }

    public String getRecorderSpeed() {
        return recorderSpeed;
    }

    public String getStatus() {
        return status;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getHeight() {
        return height;
    }

    public String getSpeed() {
        return speed;
    }

    public String getAngle() {
        return angle;
    }

    public String getTemperture() {
        return temperture;
    }

    public String getReserve() {
        return reserve;
    }

    public String getGpsMile() {
        return gpsMile;
    }

    public String getDeviceIdOne() {
        return deviceIdOne;
    }

    public String getDeviceIdTwo() {
        return deviceIdTwo;
    }

    public String getMessageLengthOne() {
        return messageLengthOne;
    }

    public String getMessageLengthTwo() {
        return messageLengthTwo;
    }

    public String getTotalOilwearOne() {
        return totalOilwearOne;
    }

    public String getTotalOilwearTwo() {
        return totalOilwearTwo;
    }

    public String getOiltankTemperatureOne() {
        return oiltankTemperatureOne;
    }

    public String getOiltankTemperatureTwo() {
        return oiltankTemperatureTwo;
    }

    public String getTransientOilwearOne() {
        return transientOilwearOne;
    }

    public String getTransientOilwearTwo() {
        return transientOilwearTwo;
    }

    public String getTotalTimeOne() {
        return totalTimeOne;
    }

    public String getTotalTimeTwo() {
        return totalTimeTwo;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getAirConditionStatus() {
        return airConditionStatus;
    }

    public String getSatelliteNumber() {
        return satelliteNumber;
    }

    public String getAssignmentName() {
        return assignmentName;
    }

    public String getOilTankIdOne() {
        return oilTankIdOne;
    }

    public String getOilTankIdTwo() {
        return oilTankIdTwo;
    }

    public String getOilTankMsgLengthOne() {
        return oilTankMsgLengthOne;
    }

    public String getOilTankMsgLengthTwo() {
        return oilTankMsgLengthTwo;
    }

    public String getFuelTemOne() {
        return fuelTemOne;
    }

    public String getFuelTemTwo() {
        return fuelTemTwo;
    }

    public String getEnvironmentTemOne() {
        return environmentTemOne;
    }

    public String getEnvironmentTemTwo() {
        return environmentTemTwo;
    }

    public String getFuelAmountOne() {
        return fuelAmountOne;
    }

    public String getFuelAmountTwo() {
        return fuelAmountTwo;
    }

    public String getFuelSpillOne() {
        return fuelSpillOne;
    }

    public String getFuelSpillTwo() {
        return fuelSpillTwo;
    }

    public String getOilTankOne() {
        return oilTankOne;
    }

    public String getOilTankTwo() {
        return oilTankTwo;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getSimCard() {
        return simCard;
    }

    public String getAdHeightOne() {
        return adHeightOne;
    }

    public String getOilHeightOne() {
        return oilHeightOne;
    }

    public String getAdHeightTwo() {
        return adHeightTwo;
    }

    public String getOilHeightTwo() {
        return oilHeightTwo;
    }

    public Integer getAirCompStatus() {
        return airCompStatus;
    }

    public Double getMileageSpeed() {
        return mileageSpeed;
    }

    public Double getMileageTotal() {
        return mileageTotal;
    }

    public Integer getTempValueOne() {
        return tempValueOne;
    }

    public Integer getTempTimeOne() {
        return tempTimeOne;
    }

    public Integer getTempHighLowOne() {
        return tempHighLowOne;
    }

    public Integer getTempValueTwo() {
        return tempValueTwo;
    }

    public Integer getTempTimeTwo() {
        return tempTimeTwo;
    }

    public Integer getTempHighLowTwo() {
        return tempHighLowTwo;
    }

    public Integer getTempValueThree() {
        return tempValueThree;
    }

    public Integer getTempTimeThree() {
        return tempTimeThree;
    }

    public Integer getTempHighLowThree() {
        return tempHighLowThree;
    }

    public Integer getTempValueFour() {
        return tempValueFour;
    }

    public Integer getTempTimeFour() {
        return tempTimeFour;
    }

    public Integer getTempHighLowFour() {
        return tempHighLowFour;
    }

    public Integer getTempValueFive() {
        return tempValueFive;
    }

    public Integer getTempTimeFive() {
        return tempTimeFive;
    }

    public Integer getTempHighLowFive() {
        return tempHighLowFive;
    }

    public Integer getWetnessValueOne() {
        return wetnessValueOne;
    }

    public Integer getWetnessTimeOne() {
        return wetnessTimeOne;
    }

    public Integer getWetnessHighLowOne() {
        return wetnessHighLowOne;
    }

    public Integer getWetnessValueTwo() {
        return wetnessValueTwo;
    }

    public Integer getWetnessTimeTwo() {
        return wetnessTimeTwo;
    }

    public Integer getWetnessHighLowTwo() {
        return wetnessHighLowTwo;
    }

    public Integer getWetnessValueThree() {
        return wetnessValueThree;
    }

    public Integer getWetnessTimeThree() {
        return wetnessTimeThree;
    }

    public Integer getWetnessHighLowThree() {
        return wetnessHighLowThree;
    }

    public Integer getWetnessValueFour() {
        return wetnessValueFour;
    }

    public Integer getWetnessTimeFour() {
        return wetnessTimeFour;
    }

    public Integer getWetnessHighLowFour() {
        return wetnessHighLowFour;
    }

    public Integer getWinchStatus() {
        return winchStatus;
    }

    public Integer getWinchOrientation() {
        return winchOrientation;
    }

    public Integer getWinchSpeed() {
        return winchSpeed;
    }

    public Integer getWinchTime() {
        return winchTime;
    }

    public Integer getWinchCounter() {
        return winchCounter;
    }

    public Integer getWinchRotateTime() {
        return winchRotateTime;
    }

    public Long getUploadtime() {
        return uploadtime;
    }

    public Integer getBatteryElectricity() {
        return batteryElectricity;
    }

    public Integer getBatteryVoltage() {
        return batteryVoltage;
    }

    public Integer getSignalStrength() {
        return signalStrength;
    }

    public String getTerminalVersion() {
        return terminalVersion;
    }

    public Integer getLocationType() {
        return locationType;
    }

    /**
     * Returns the live list. Adding to it changes this record's equals and hashCode without any
     * setter call.
     */
    public List<Integer> getAlarmTempList() {
        return alarmTempList;
    }

    /**
     * Returns the live list, with the same sharing rule as getAlarmTempList.
     */
    public List<Integer> getAlarmWetnessList() {
        return alarmWetnessList;
    }

    /**
     * Returns a single String, whatever the List in the name suggests.
     */
    public String getGpsAttachInfoList() {
        return gpsAttachInfoList;
    }

    public Integer getAbnormityStatus() {
        return abnormityStatus;
    }

    public Integer getAbnormityType() {
        return abnormityType;
    }

    public Integer getAbnormityLevel() {
        return abnormityLevel;
    }

    public Integer getAbnormityFatigueTime() {
        return abnormityFatigueTime;
    }

    public Integer getAbnormityMediaTotal() {
        return abnormityMediaTotal;
    }

    public String getAbnormityMediaInfo() {
        return abnormityMediaInfo;
    }

    public Integer getDriverStatus() {
        return driverStatus;
    }

    public Integer getDriverType() {
        return driverType;
    }

    public Integer getDriverLevel() {
        return driverLevel;
    }

    public Integer getDriverMediaTotal() {
        return driverMediaTotal;
    }

    public Integer getDriverReserveValue() {
        return driverReserveValue;
    }

    public Integer getLimitingVelocity() {
        return limitingVelocity;
    }

    public Integer getReserveValue() {
        return reserveValue;
    }

    public String getDriverMediaInfo() {
        return driverMediaInfo;
    }

    public Integer getRoadMarkings() {
        return roadMarkings;
    }

    public Integer getRoadMarkingsData() {
        return roadMarkingsData;
    }

    public String getOriginalLatitude() {
        return originalLatitude;
    }

    public String getOriginalLongitude() {
        return originalLongitude;
    }

    public Integer getIoOne() {
        return ioOne;
    }

    public Integer getIoTwo() {
        return ioTwo;
    }

    public Integer getIoThree() {
        return ioThree;
    }

    public Integer getIoFour() {
        return ioFour;
    }

    public String getIoObjOne() {
        return ioObjOne;
    }

    public String getIoObjTwo() {
        return ioObjTwo;
    }

    /**
     * Returns 0 on a fresh record, and null only after setSignalState(null).
     */
    public Long getSignalState() {
        return signalState;
    }

    public Integer getWorkInspectionMethodOne() {
        return workInspectionMethodOne;
    }

    public Integer getWorkingPositionOne() {
        return workingPositionOne;
    }

    public Long getContinueTimeOne() {
        return continueTimeOne;
    }

    public Double getCheckDataOne() {
        return checkDataOne;
    }

    public Long getWorkTotalOne() {
        return workTotalOne;
    }

    public Long getStandbyTotaOne() {
        return standbyTotaOne;
    }

    public Long getHaltTotalOne() {
        return haltTotalOne;
    }

    public Double getFluctuateValueOne() {
        return fluctuateValueOne;
    }

    public Integer getImportantDatOne() {
        return importantDatOne;
    }

    public Integer getWorkInspectionMethodTwo() {
        return workInspectionMethodTwo;
    }

    public Integer getWorkingPositionTwo() {
        return workingPositionTwo;
    }

    public Long getContinueTimeTwo() {
        return continueTimeTwo;
    }

    public Double getCheckDataTwo() {
        return checkDataTwo;
    }

    public Long getWorkTotalTwo() {
        return workTotalTwo;
    }

    public Long getStandbyTotaTwo() {
        return standbyTotaTwo;
    }

    public Long getHaltTotalTwo() {
        return haltTotalTwo;
    }

    public Double getFluctuateValueTwo() {
        return fluctuateValueTwo;
    }

    public Integer getImportantDatTwo() {
        return importantDatTwo;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public String getSubProtocolType() {
        return subProtocolType;
    }

    public String getSatellitesNumber() {
        return satellitesNumber;
    }

    public String getUserCode() {
        return userCode;
    }

    public Integer getAlarmSign() {
        return alarmSign;
    }

    public String getWifiInfo() {
        return wifiInfo;
    }

    public String getStationInfo() {
        return stationInfo;
    }

    public Integer getHumiditySign() {
        return humiditySign;
    }

    public Integer getTemperatureSign() {
        return temperatureSign;
    }

    public Integer getOilWearSign() {
        return oilWearSign;
    }

    public Integer getOilmassSign() {
        return oilmassSign;
    }

    public Integer getMonitorType() {
        return monitorType;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getProfessionalsName() {
        return professionalsName;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getLoadObjOne() {
        return loadObjOne;
    }

    public String getLoadObjTwo() {
        return loadObjTwo;
    }

    public String getObdObj() {
        return obdObj;
    }

    public String getObdOriginalVehicleData() {
        return obdOriginalVehicleData;
    }

    public String getTyreInfos() {
        return tyreInfos;
    }

    public String getObdTripData() {
        return obdTripData;
    }

    public String getTireList() {
        return tireList;
    }

    public Double getTemperature() {
        return temperature;
    }

    public Integer getRoadType() {
        return roadType;
    }

    public Integer getRoadLimitSpeed() {
        return roadLimitSpeed;
    }

    public Integer getLocationStatus() {
        return locationStatus;
    }

    /**
     * Returns the shared nested object. Changing its contents changes this record's equality and
     * hash.
     */
    public VehicleDeviceRunningData getRunningData() {
        return runningData;
    }

    public Integer getTerminalAlarmSign() {
        return terminalAlarmSign;
    }

    public Long getAirPressure() {
        return airPressure;
    }

    public Integer getVoltageValid() {
        return voltageValid;
    }

    public Integer getAccValid() {
        return accValid;
    }

    public Integer getTerminalState() {
        return terminalState;
    }

    public Double getLocationPrecision() {
        return locationPrecision;
    }

    public Integer getTerminalUnusual() {
        return terminalUnusual;
    }

    public Double getVh() {
        return vh;
    }

    public Double getVl() {
        return vl;
    }

    public Double getStartValue() {
        return startValue;
    }

    public Double getStopValue() {
        return stopValue;
    }

    public Double getDeviceElectric() {
        return deviceElectric;
    }

    public Double getDrivingElectric() {
        return drivingElectric;
    }

    public Double getColdStorage() {
        return coldStorage;
    }

    public Integer getKeep1() {
        return keep1;
    }

    public Integer getElectricityType() {
        return electricityType;
    }

    public Integer getRefrigerationType() {
        return refrigerationType;
    }

    public Integer getElectricityUnusual() {
        return electricityUnusual;
    }

    public Integer getCommunicationType() {
        return communicationType;
    }

    public Integer getOperator() {
        return operator;
    }

    public Integer getElectricityAlarmSign() {
        return electricityAlarmSign;
    }

    public String getScheduledStatus() {
        return scheduledStatus;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public Integer getInvalid() {
        return invalid;
    }

    public String getRfid1D() {
        return rfid1D;
    }

    public String getRfid1E() {
        return rfid1E;
    }

    public String getRfid1F() {
        return rfid1F;
    }

    /**
     * Returns 0 unless a setter stored another value or null.
     */
    public Integer getReissue() {
        return reissue;
    }

    public Integer getDeviceFenceDirection() {
        return deviceFenceDirection;
    }

    public String getDeviceLineId() {
        return deviceLineId;
    }

    /**
     * Replaces the random id. Two records need the same id here before equals can return true for
     * them.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts null, which is then distinct from the default "" in equals.
     */
    public void setSwiftNumber(String swiftNumber) {
        this.swiftNumber = swiftNumber;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Keeps the caller's array, not a copy. Later writes to that array by the caller are visible
     * through this record.
     */
    public void setVehicleIdHbase(byte[] vehicleIdHbase) {
        this.vehicleIdHbase = vehicleIdHbase;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Keeps the caller's array, not a copy.
     */
    public void setGroupIdHbase(byte[] groupIdHbase) {
        this.groupIdHbase = groupIdHbase;
    }

    /**
     * Stores the value unchanged. Pass seconds to match the scale of the default.
     */
    public void setVtime(long vtime) {
        this.vtime = vtime;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public void setRecorderSpeed(String recorderSpeed) {
        this.recorderSpeed = recorderSpeed;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stores the text unchanged; no trimming or rounding is applied.
     */
    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public void setTemperture(String temperture) {
        this.temperture = temperture;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public void setGpsMile(String gpsMile) {
        this.gpsMile = gpsMile;
    }

    public void setDeviceIdOne(String deviceIdOne) {
        this.deviceIdOne = deviceIdOne;
    }

    public void setDeviceIdTwo(String deviceIdTwo) {
        this.deviceIdTwo = deviceIdTwo;
    }

    public void setMessageLengthOne(String messageLengthOne) {
        this.messageLengthOne = messageLengthOne;
    }

    public void setMessageLengthTwo(String messageLengthTwo) {
        this.messageLengthTwo = messageLengthTwo;
    }

    public void setTotalOilwearOne(String totalOilwearOne) {
        this.totalOilwearOne = totalOilwearOne;
    }

    public void setTotalOilwearTwo(String totalOilwearTwo) {
        this.totalOilwearTwo = totalOilwearTwo;
    }

    public void setOiltankTemperatureOne(String oiltankTemperatureOne) {
        this.oiltankTemperatureOne = oiltankTemperatureOne;
    }

    public void setOiltankTemperatureTwo(String oiltankTemperatureTwo) {
        this.oiltankTemperatureTwo = oiltankTemperatureTwo;
    }

    public void setTransientOilwearOne(String transientOilwearOne) {
        this.transientOilwearOne = transientOilwearOne;
    }

    public void setTransientOilwearTwo(String transientOilwearTwo) {
        this.transientOilwearTwo = transientOilwearTwo;
    }

    public void setTotalTimeOne(String totalTimeOne) {
        this.totalTimeOne = totalTimeOne;
    }

    public void setTotalTimeTwo(String totalTimeTwo) {
        this.totalTimeTwo = totalTimeTwo;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    /**
     * Stores the code as text. The number 1 must be passed as "1".
     */
    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setAirConditionStatus(String airConditionStatus) {
        this.airConditionStatus = airConditionStatus;
    }

    public void setSatelliteNumber(String satelliteNumber) {
        this.satelliteNumber = satelliteNumber;
    }

    public void setAssignmentName(String assignmentName) {
        this.assignmentName = assignmentName;
    }

    public void setOilTankIdOne(String oilTankIdOne) {
        this.oilTankIdOne = oilTankIdOne;
    }

    public void setOilTankIdTwo(String oilTankIdTwo) {
        this.oilTankIdTwo = oilTankIdTwo;
    }

    public void setOilTankMsgLengthOne(String oilTankMsgLengthOne) {
        this.oilTankMsgLengthOne = oilTankMsgLengthOne;
    }

    public void setOilTankMsgLengthTwo(String oilTankMsgLengthTwo) {
        this.oilTankMsgLengthTwo = oilTankMsgLengthTwo;
    }

    public void setFuelTemOne(String fuelTemOne) {
        this.fuelTemOne = fuelTemOne;
    }

    public void setFuelTemTwo(String fuelTemTwo) {
        this.fuelTemTwo = fuelTemTwo;
    }

    public void setEnvironmentTemOne(String environmentTemOne) {
        this.environmentTemOne = environmentTemOne;
    }

    public void setEnvironmentTemTwo(String environmentTemTwo) {
        this.environmentTemTwo = environmentTemTwo;
    }

    public void setFuelAmountOne(String fuelAmountOne) {
        this.fuelAmountOne = fuelAmountOne;
    }

    public void setFuelAmountTwo(String fuelAmountTwo) {
        this.fuelAmountTwo = fuelAmountTwo;
    }

    public void setFuelSpillOne(String fuelSpillOne) {
        this.fuelSpillOne = fuelSpillOne;
    }

    public void setFuelSpillTwo(String fuelSpillTwo) {
        this.fuelSpillTwo = fuelSpillTwo;
    }

    public void setOilTankOne(String oilTankOne) {
        this.oilTankOne = oilTankOne;
    }

    public void setOilTankTwo(String oilTankTwo) {
        this.oilTankTwo = oilTankTwo;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setSimCard(String simCard) {
        this.simCard = simCard;
    }

    public void setAdHeightOne(String adHeightOne) {
        this.adHeightOne = adHeightOne;
    }

    public void setOilHeightOne(String oilHeightOne) {
        this.oilHeightOne = oilHeightOne;
    }

    public void setAdHeightTwo(String adHeightTwo) {
        this.adHeightTwo = adHeightTwo;
    }

    public void setOilHeightTwo(String oilHeightTwo) {
        this.oilHeightTwo = oilHeightTwo;
    }

    public void setAirCompStatus(Integer airCompStatus) {
        this.airCompStatus = airCompStatus;
    }

    public void setMileageSpeed(Double mileageSpeed) {
        this.mileageSpeed = mileageSpeed;
    }

    public void setMileageTotal(Double mileageTotal) {
        this.mileageTotal = mileageTotal;
    }

    public void setTempValueOne(Integer tempValueOne) {
        this.tempValueOne = tempValueOne;
    }

    public void setTempTimeOne(Integer tempTimeOne) {
        this.tempTimeOne = tempTimeOne;
    }

    public void setTempHighLowOne(Integer tempHighLowOne) {
        this.tempHighLowOne = tempHighLowOne;
    }

    public void setTempValueTwo(Integer tempValueTwo) {
        this.tempValueTwo = tempValueTwo;
    }

    public void setTempTimeTwo(Integer tempTimeTwo) {
        this.tempTimeTwo = tempTimeTwo;
    }

    public void setTempHighLowTwo(Integer tempHighLowTwo) {
        this.tempHighLowTwo = tempHighLowTwo;
    }

    public void setTempValueThree(Integer tempValueThree) {
        this.tempValueThree = tempValueThree;
    }

    public void setTempTimeThree(Integer tempTimeThree) {
        this.tempTimeThree = tempTimeThree;
    }

    public void setTempHighLowThree(Integer tempHighLowThree) {
        this.tempHighLowThree = tempHighLowThree;
    }

    public void setTempValueFour(Integer tempValueFour) {
        this.tempValueFour = tempValueFour;
    }

    public void setTempTimeFour(Integer tempTimeFour) {
        this.tempTimeFour = tempTimeFour;
    }

    public void setTempHighLowFour(Integer tempHighLowFour) {
        this.tempHighLowFour = tempHighLowFour;
    }

    public void setTempValueFive(Integer tempValueFive) {
        this.tempValueFive = tempValueFive;
    }

    public void setTempTimeFive(Integer tempTimeFive) {
        this.tempTimeFive = tempTimeFive;
    }

    public void setTempHighLowFive(Integer tempHighLowFive) {
        this.tempHighLowFive = tempHighLowFive;
    }

    public void setWetnessValueOne(Integer wetnessValueOne) {
        this.wetnessValueOne = wetnessValueOne;
    }

    public void setWetnessTimeOne(Integer wetnessTimeOne) {
        this.wetnessTimeOne = wetnessTimeOne;
    }

    public void setWetnessHighLowOne(Integer wetnessHighLowOne) {
        this.wetnessHighLowOne = wetnessHighLowOne;
    }

    public void setWetnessValueTwo(Integer wetnessValueTwo) {
        this.wetnessValueTwo = wetnessValueTwo;
    }

    public void setWetnessTimeTwo(Integer wetnessTimeTwo) {
        this.wetnessTimeTwo = wetnessTimeTwo;
    }

    public void setWetnessHighLowTwo(Integer wetnessHighLowTwo) {
        this.wetnessHighLowTwo = wetnessHighLowTwo;
    }

    public void setWetnessValueThree(Integer wetnessValueThree) {
        this.wetnessValueThree = wetnessValueThree;
    }

    public void setWetnessTimeThree(Integer wetnessTimeThree) {
        this.wetnessTimeThree = wetnessTimeThree;
    }

    public void setWetnessHighLowThree(Integer wetnessHighLowThree) {
        this.wetnessHighLowThree = wetnessHighLowThree;
    }

    public void setWetnessValueFour(Integer wetnessValueFour) {
        this.wetnessValueFour = wetnessValueFour;
    }

    public void setWetnessTimeFour(Integer wetnessTimeFour) {
        this.wetnessTimeFour = wetnessTimeFour;
    }

    public void setWetnessHighLowFour(Integer wetnessHighLowFour) {
        this.wetnessHighLowFour = wetnessHighLowFour;
    }

    public void setWinchStatus(Integer winchStatus) {
        this.winchStatus = winchStatus;
    }

    public void setWinchOrientation(Integer winchOrientation) {
        this.winchOrientation = winchOrientation;
    }

    public void setWinchSpeed(Integer winchSpeed) {
        this.winchSpeed = winchSpeed;
    }

    public void setWinchTime(Integer winchTime) {
        this.winchTime = winchTime;
    }

    public void setWinchCounter(Integer winchCounter) {
        this.winchCounter = winchCounter;
    }

    public void setWinchRotateTime(Integer winchRotateTime) {
        this.winchRotateTime = winchRotateTime;
    }

    public void setUploadtime(Long uploadtime) {
        this.uploadtime = uploadtime;
    }

    public void setBatteryElectricity(Integer batteryElectricity) {
        this.batteryElectricity = batteryElectricity;
    }

    public void setBatteryVoltage(Integer batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public void setSignalStrength(Integer signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setTerminalVersion(String terminalVersion) {
        this.terminalVersion = terminalVersion;
    }

    public void setLocationType(Integer locationType) {
        this.locationType = locationType;
    }

    /**
     * Replaces the list reference. Passing null is allowed, and equals and hashCode then treat the
     * field as null, hashing it as 43.
     */
    public void setAlarmTempList(List<Integer> alarmTempList) {
        this.alarmTempList = alarmTempList;
    }

    /**
     * Replaces the list reference; null is allowed, as with setAlarmTempList.
     */
    public void setAlarmWetnessList(List<Integer> alarmWetnessList) {
        this.alarmWetnessList = alarmWetnessList;
    }

    public void setGpsAttachInfoList(String gpsAttachInfoList) {
        this.gpsAttachInfoList = gpsAttachInfoList;
    }

    public void setAbnormityStatus(Integer abnormityStatus) {
        this.abnormityStatus = abnormityStatus;
    }

    public void setAbnormityType(Integer abnormityType) {
        this.abnormityType = abnormityType;
    }

    public void setAbnormityLevel(Integer abnormityLevel) {
        this.abnormityLevel = abnormityLevel;
    }

    /**
     * No range check: values outside 0 to 100 are stored as given.
     */
    public void setAbnormityFatigueTime(Integer abnormityFatigueTime) {
        this.abnormityFatigueTime = abnormityFatigueTime;
    }

    /**
     * No range check: values outside 0 to 255 are stored as given.
     */
    public void setAbnormityMediaTotal(Integer abnormityMediaTotal) {
        this.abnormityMediaTotal = abnormityMediaTotal;
    }

    public void setAbnormityMediaInfo(String abnormityMediaInfo) {
        this.abnormityMediaInfo = abnormityMediaInfo;
    }

    public void setDriverStatus(Integer driverStatus) {
        this.driverStatus = driverStatus;
    }

    public void setDriverType(Integer driverType) {
        this.driverType = driverType;
    }

    public void setDriverLevel(Integer driverLevel) {
        this.driverLevel = driverLevel;
    }

    public void setDriverMediaTotal(Integer driverMediaTotal) {
        this.driverMediaTotal = driverMediaTotal;
    }

    public void setDriverReserveValue(Integer driverReserveValue) {
        this.driverReserveValue = driverReserveValue;
    }

    public void setLimitingVelocity(Integer limitingVelocity) {
        this.limitingVelocity = limitingVelocity;
    }

    public void setReserveValue(Integer reserveValue) {
        this.reserveValue = reserveValue;
    }

    public void setDriverMediaInfo(String driverMediaInfo) {
        this.driverMediaInfo = driverMediaInfo;
    }

    public void setRoadMarkings(Integer roadMarkings) {
        this.roadMarkings = roadMarkings;
    }

    public void setRoadMarkingsData(Integer roadMarkingsData) {
        this.roadMarkingsData = roadMarkingsData;
    }

    public void setOriginalLatitude(String originalLatitude) {
        this.originalLatitude = originalLatitude;
    }

    public void setOriginalLongitude(String originalLongitude) {
        this.originalLongitude = originalLongitude;
    }

    public void setIoOne(Integer ioOne) {
        this.ioOne = ioOne;
    }

    public void setIoTwo(Integer ioTwo) {
        this.ioTwo = ioTwo;
    }

    public void setIoThree(Integer ioThree) {
        this.ioThree = ioThree;
    }

    public void setIoFour(Integer ioFour) {
        this.ioFour = ioFour;
    }

    public void setIoObjOne(String ioObjOne) {
        this.ioObjOne = ioObjOne;
    }

    public void setIoObjTwo(String ioObjTwo) {
        this.ioObjTwo = ioObjTwo;
    }

    /**
     * Passing null replaces the default 0, and the record then no longer matches default records
     * on this field.
     */
    public void setSignalState(Long signalState) {
        this.signalState = signalState;
    }

    public void setWorkInspectionMethodOne(Integer workInspectionMethodOne) {
        this.workInspectionMethodOne = workInspectionMethodOne;
    }

    public void setWorkingPositionOne(Integer workingPositionOne) {
        this.workingPositionOne = workingPositionOne;
    }

    public void setContinueTimeOne(Long continueTimeOne) {
        this.continueTimeOne = continueTimeOne;
    }

    public void setCheckDataOne(Double checkDataOne) {
        this.checkDataOne = checkDataOne;
    }

    public void setWorkTotalOne(Long workTotalOne) {
        this.workTotalOne = workTotalOne;
    }

    public void setStandbyTotaOne(Long standbyTotaOne) {
        this.standbyTotaOne = standbyTotaOne;
    }

    public void setHaltTotalOne(Long haltTotalOne) {
        this.haltTotalOne = haltTotalOne;
    }

    public void setFluctuateValueOne(Double fluctuateValueOne) {
        this.fluctuateValueOne = fluctuateValueOne;
    }

    public void setImportantDatOne(Integer importantDatOne) {
        this.importantDatOne = importantDatOne;
    }

    public void setWorkInspectionMethodTwo(Integer workInspectionMethodTwo) {
        this.workInspectionMethodTwo = workInspectionMethodTwo;
    }

    public void setWorkingPositionTwo(Integer workingPositionTwo) {
        this.workingPositionTwo = workingPositionTwo;
    }

    public void setContinueTimeTwo(Long continueTimeTwo) {
        this.continueTimeTwo = continueTimeTwo;
    }

    public void setCheckDataTwo(Double checkDataTwo) {
        this.checkDataTwo = checkDataTwo;
    }

    public void setWorkTotalTwo(Long workTotalTwo) {
        this.workTotalTwo = workTotalTwo;
    }

    public void setStandbyTotaTwo(Long standbyTotaTwo) {
        this.standbyTotaTwo = standbyTotaTwo;
    }

    public void setHaltTotalTwo(Long haltTotalTwo) {
        this.haltTotalTwo = haltTotalTwo;
    }

    public void setFluctuateValueTwo(Double fluctuateValueTwo) {
        this.fluctuateValueTwo = fluctuateValueTwo;
    }

    public void setImportantDatTwo(Integer importantDatTwo) {
        this.importantDatTwo = importantDatTwo;
    }

    /**
     * Stores the text unchanged, so leading zeros are kept.
     */
    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public void setSubProtocolType(String subProtocolType) {
        this.subProtocolType = subProtocolType;
    }

    public void setSatellitesNumber(String satellitesNumber) {
        this.satellitesNumber = satellitesNumber;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setAlarmSign(Integer alarmSign) {
        this.alarmSign = alarmSign;
    }

    public void setWifiInfo(String wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

    public void setStationInfo(String stationInfo) {
        this.stationInfo = stationInfo;
    }

    public void setHumiditySign(Integer humiditySign) {
        this.humiditySign = humiditySign;
    }

    public void setTemperatureSign(Integer temperatureSign) {
        this.temperatureSign = temperatureSign;
    }

    public void setOilWearSign(Integer oilWearSign) {
        this.oilWearSign = oilWearSign;
    }

    public void setOilmassSign(Integer oilmassSign) {
        this.oilmassSign = oilmassSign;
    }

    public void setMonitorType(Integer monitorType) {
        this.monitorType = monitorType;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setProfessionalsName(String professionalsName) {
        this.professionalsName = professionalsName;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setLoadObjOne(String loadObjOne) {
        this.loadObjOne = loadObjOne;
    }

    public void setLoadObjTwo(String loadObjTwo) {
        this.loadObjTwo = loadObjTwo;
    }

    public void setObdObj(String obdObj) {
        this.obdObj = obdObj;
    }

    public void setObdOriginalVehicleData(String obdOriginalVehicleData) {
        this.obdOriginalVehicleData = obdOriginalVehicleData;
    }

    public void setTyreInfos(String tyreInfos) {
        this.tyreInfos = tyreInfos;
    }

    public void setObdTripData(String obdTripData) {
        this.obdTripData = obdTripData;
    }

    public void setTireList(String tireList) {
        this.tireList = tireList;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public void setRoadType(Integer roadType) {
        this.roadType = roadType;
    }

    public void setRoadLimitSpeed(Integer roadLimitSpeed) {
        this.roadLimitSpeed = roadLimitSpeed;
    }

    public void setLocationStatus(Integer locationStatus) {
        this.locationStatus = locationStatus;
    }

    /**
     * Null is accepted. After that, getRunningData returns null, equals needs the other record to
     * be null too, and the hash uses 43 for this field.
     */
    public void setRunningData(VehicleDeviceRunningData runningData) {
        this.runningData = runningData;
    }

    public void setTerminalAlarmSign(Integer terminalAlarmSign) {
        this.terminalAlarmSign = terminalAlarmSign;
    }

    public void setAirPressure(Long airPressure) {
        this.airPressure = airPressure;
    }

    public void setVoltageValid(Integer voltageValid) {
        this.voltageValid = voltageValid;
    }

    public void setAccValid(Integer accValid) {
        this.accValid = accValid;
    }

    public void setTerminalState(Integer terminalState) {
        this.terminalState = terminalState;
    }

    public void setLocationPrecision(Double locationPrecision) {
        this.locationPrecision = locationPrecision;
    }

    public void setTerminalUnusual(Integer terminalUnusual) {
        this.terminalUnusual = terminalUnusual;
    }

    public void setVh(Double vh) {
        this.vh = vh;
    }

    public void setVl(Double vl) {
        this.vl = vl;
    }

    public void setStartValue(Double startValue) {
        this.startValue = startValue;
    }

    public void setStopValue(Double stopValue) {
        this.stopValue = stopValue;
    }

    public void setDeviceElectric(Double deviceElectric) {
        this.deviceElectric = deviceElectric;
    }

    public void setDrivingElectric(Double drivingElectric) {
        this.drivingElectric = drivingElectric;
    }

    public void setColdStorage(Double coldStorage) {
        this.coldStorage = coldStorage;
    }

    public void setKeep1(Integer keep1) {
        this.keep1 = keep1;
    }

    public void setElectricityType(Integer electricityType) {
        this.electricityType = electricityType;
    }

    public void setRefrigerationType(Integer refrigerationType) {
        this.refrigerationType = refrigerationType;
    }

    public void setElectricityUnusual(Integer electricityUnusual) {
        this.electricityUnusual = electricityUnusual;
    }

    public void setCommunicationType(Integer communicationType) {
        this.communicationType = communicationType;
    }

    public void setOperator(Integer operator) {
        this.operator = operator;
    }

    public void setElectricityAlarmSign(Integer electricityAlarmSign) {
        this.electricityAlarmSign = electricityAlarmSign;
    }

    public void setScheduledStatus(String scheduledStatus) {
        this.scheduledStatus = scheduledStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public void setInvalid(Integer invalid) {
        this.invalid = invalid;
    }

    public void setRfid1D(String rfid1D) {
        this.rfid1D = rfid1D;
    }

    public void setRfid1E(String rfid1E) {
        this.rfid1E = rfid1E;
    }

    public void setRfid1F(String rfid1F) {
        this.rfid1F = rfid1F;
    }

    /**
     * Null is accepted, and it is distinct from the default 0 in equals.
     */
    public void setReissue(Integer reissue) {
        this.reissue = reissue;
    }

    /**
     * Stores any Integer, including -1 and null, unchanged.
     */
    public void setDeviceFenceDirection(Integer deviceFenceDirection) {
        this.deviceFenceDirection = deviceFenceDirection;
    }

    public void setDeviceLineId(String deviceLineId) {
        this.deviceLineId = deviceLineId;
    }

    /**
     * Compares every field, in declaration order, and returns false at the first mismatch. Object
     * fields are equal when both are null or their own equals says so, and byte arrays are
     * compared by content. Since hashCode reads the same mutable fields, a record must not be
     * changed while it sits in a hash-based set or map key, or it can no longer be found there.
     */
    @Override
    public boolean equals(final Object o) {
        // Same reference: skips all the field checks.
        if (o == this) return true;
        // instanceof is false for null, so a null argument returns false here without a
        // NullPointerException.
        if (!(o instanceof Positional)) return false;
        final Positional other = (Positional) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual
        // can then refuse equality in both directions, which keeps a.equals(b) and b.equals(a) in
        // agreement.
        if (!other.canEqual((Object) this)) return false;
        // The ids are random per instance, so unless setId aligned them, the comparison usually
        // ends at this step.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        // The default "" on one side and null on the other give false here.
        final Object this$swiftNumber = this.getSwiftNumber();
        final Object other$swiftNumber = other.getSwiftNumber();
        if (this$swiftNumber == null ? other$swiftNumber != null : !this$swiftNumber.equals(other$swiftNumber))
            return false;
        final Object this$vehicleId = this.getVehicleId();
        final Object other$vehicleId = other.getVehicleId();
        if (this$vehicleId == null ? other$vehicleId != null : !this$vehicleId.equals(other$vehicleId)) return false;
        // Arrays.equals compares length and every byte, and treats two null arrays as equal. Two
        // different arrays holding the same bytes therefore match.
        if (!java.util.Arrays.equals(this.getVehicleIdHbase(), other.getVehicleIdHbase())) return false;
        final Object this$groupId = this.getGroupId();
        final Object other$groupId = other.getGroupId();
        if (this$groupId == null ? other$groupId != null : !this$groupId.equals(other$groupId)) return false;
        // Same content-based byte comparison for the group key.
        if (!java.util.Arrays.equals(this.getGroupIdHbase(), other.getGroupIdHbase())) return false;
        // A primitive long has no null case, so a direct != comparison is enough here.
        if (this.getVtime() != other.getVtime()) return false;
        final Object this$alarm = this.getAlarm();
        final Object other$alarm = other.getAlarm();
        if (this$alarm == null ? other$alarm != null : !this$alarm.equals(other$alarm)) return false;
        final Object this$recorderSpeed = this.getRecorderSpeed();
        final Object other$recorderSpeed = other.getRecorderSpeed();
        if (this$recorderSpeed == null ? other$recorderSpeed != null : !this$recorderSpeed.equals(other$recorderSpeed))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        // Exact string comparison: "116.3" against "116.30" returns false.
        final Object this$longtitude = this.getLongtitude();
        final Object other$longtitude = other.getLongtitude();
        if (this$longtitude == null ? other$longtitude != null : !this$longtitude.equals(other$longtitude))
            return false;
        final Object this$latitude = this.getLatitude();
        final Object other$latitude = other.getLatitude();
        if (this$latitude == null ? other$latitude != null : !this$latitude.equals(other$latitude)) return false;
        final Object this$height = this.getHeight();
        final Object other$height = other.getHeight();
        if (this$height == null ? other$height != null : !this$height.equals(other$height)) return false;
        final Object this$speed = this.getSpeed();
        final Object other$speed = other.getSpeed();
        // Speed text must match exactly; "10" and "10.0" differ.
        if (this$speed == null ? other$speed != null : !this$speed.equals(other$speed)) return false;
        final Object this$angle = this.getAngle();
        final Object other$angle = other.getAngle();
        if (this$angle == null ? other$angle != null : !this$angle.equals(other$angle)) return false;
        final Object this$temperture = this.getTemperture();
        final Object other$temperture = other.getTemperture();
        if (this$temperture == null ? other$temperture != null : !this$temperture.equals(other$temperture))
            return false;
        final Object this$reserve = this.getReserve();
        final Object other$reserve = other.getReserve();
        if (this$reserve == null ? other$reserve != null : !this$reserve.equals(other$reserve)) return false;
        final Object this$gpsMile = this.getGpsMile();
        final Object other$gpsMile = other.getGpsMile();
        if (this$gpsMile == null ? other$gpsMile != null : !this$gpsMile.equals(other$gpsMile)) return false;
        final Object this$deviceIdOne = this.getDeviceIdOne();
        final Object other$deviceIdOne = other.getDeviceIdOne();
        if (this$deviceIdOne == null ? other$deviceIdOne != null : !this$deviceIdOne.equals(other$deviceIdOne))
            return false;
        final Object this$deviceIdTwo = this.getDeviceIdTwo();
        final Object other$deviceIdTwo = other.getDeviceIdTwo();
        if (this$deviceIdTwo == null ? other$deviceIdTwo != null : !this$deviceIdTwo.equals(other$deviceIdTwo))
            return false;
        final Object this$messageLengthOne = this.getMessageLengthOne();
        final Object other$messageLengthOne = other.getMessageLengthOne();
        if (this$messageLengthOne == null ? other$messageLengthOne != null : !this$messageLengthOne.equals(other$messageLengthOne))
            return false;
        final Object this$messageLengthTwo = this.getMessageLengthTwo();
        final Object other$messageLengthTwo = other.getMessageLengthTwo();
        if (this$messageLengthTwo == null ? other$messageLengthTwo != null : !this$messageLengthTwo.equals(other$messageLengthTwo))
            return false;
        final Object this$totalOilwearOne = this.getTotalOilwearOne();
        final Object other$totalOilwearOne = other.getTotalOilwearOne();
        if (this$totalOilwearOne == null ? other$totalOilwearOne != null : !this$totalOilwearOne.equals(other$totalOilwearOne))
            return false;
        final Object this$totalOilwearTwo = this.getTotalOilwearTwo();
        final Object other$totalOilwearTwo = other.getTotalOilwearTwo();
        if (this$totalOilwearTwo == null ? other$totalOilwearTwo != null : !this$totalOilwearTwo.equals(other$totalOilwearTwo))
            return false;
        final Object this$oiltankTemperatureOne = this.getOiltankTemperatureOne();
        final Object other$oiltankTemperatureOne = other.getOiltankTemperatureOne();
        if (this$oiltankTemperatureOne == null ? other$oiltankTemperatureOne != null : !this$oiltankTemperatureOne.equals(other$oiltankTemperatureOne))
            return false;
        final Object this$oiltankTemperatureTwo = this.getOiltankTemperatureTwo();
        final Object other$oiltankTemperatureTwo = other.getOiltankTemperatureTwo();
        if (this$oiltankTemperatureTwo == null ? other$oiltankTemperatureTwo != null : !this$oiltankTemperatureTwo.equals(other$oiltankTemperatureTwo))
            return false;
        final Object this$transientOilwearOne = this.getTransientOilwearOne();
        final Object other$transientOilwearOne = other.getTransientOilwearOne();
        if (this$transientOilwearOne == null ? other$transientOilwearOne != null : !this$transientOilwearOne.equals(other$transientOilwearOne))
            return false;
        final Object this$transientOilwearTwo = this.getTransientOilwearTwo();
        final Object other$transientOilwearTwo = other.getTransientOilwearTwo();
        if (this$transientOilwearTwo == null ? other$transientOilwearTwo != null : !this$transientOilwearTwo.equals(other$transientOilwearTwo))
            return false;
        final Object this$totalTimeOne = this.getTotalTimeOne();
        final Object other$totalTimeOne = other.getTotalTimeOne();
        if (this$totalTimeOne == null ? other$totalTimeOne != null : !this$totalTimeOne.equals(other$totalTimeOne))
            return false;
        final Object this$totalTimeTwo = this.getTotalTimeTwo();
        final Object other$totalTimeTwo = other.getTotalTimeTwo();
        if (this$totalTimeTwo == null ? other$totalTimeTwo != null : !this$totalTimeTwo.equals(other$totalTimeTwo))
            return false;
        final Object this$plateNumber = this.getPlateNumber();
        final Object other$plateNumber = other.getPlateNumber();
        if (this$plateNumber == null ? other$plateNumber != null : !this$plateNumber.equals(other$plateNumber))
            return false;
        final Object this$vehicleType = this.getVehicleType();
        final Object other$vehicleType = other.getVehicleType();
        if (this$vehicleType == null ? other$vehicleType != null : !this$vehicleType.equals(other$vehicleType))
            return false;
        final Object this$fuelType = this.getFuelType();
        final Object other$fuelType = other.getFuelType();
        if (this$fuelType == null ? other$fuelType != null : !this$fuelType.equals(other$fuelType)) return false;
        final Object this$airConditionStatus = this.getAirConditionStatus();
        final Object other$airConditionStatus = other.getAirConditionStatus();
        if (this$airConditionStatus == null ? other$airConditionStatus != null : !this$airConditionStatus.equals(other$airConditionStatus))
            return false;
        final Object this$satelliteNumber = this.getSatelliteNumber();
        final Object other$satelliteNumber = other.getSatelliteNumber();
        if (this$satelliteNumber == null ? other$satelliteNumber != null : !this$satelliteNumber.equals(other$satelliteNumber))
            return false;
        final Object this$assignmentName = this.getAssignmentName();
        final Object other$assignmentName = other.getAssignmentName();
        if (this$assignmentName == null ? other$assignmentName != null : !this$assignmentName.equals(other$assignmentName))
            return false;
        final Object this$oilTankIdOne = this.getOilTankIdOne();
        final Object other$oilTankIdOne = other.getOilTankIdOne();
        if (this$oilTankIdOne == null ? other$oilTankIdOne != null : !this$oilTankIdOne.equals(other$oilTankIdOne))
            return false;
        final Object this$oilTankIdTwo = this.getOilTankIdTwo();
        final Object other$oilTankIdTwo = other.getOilTankIdTwo();
        if (this$oilTankIdTwo == null ? other$oilTankIdTwo != null : !this$oilTankIdTwo.equals(other$oilTankIdTwo))
            return false;
        final Object this$oilTankMsgLengthOne = this.getOilTankMsgLengthOne();
        final Object other$oilTankMsgLengthOne = other.getOilTankMsgLengthOne();
        if (this$oilTankMsgLengthOne == null ? other$oilTankMsgLengthOne != null : !this$oilTankMsgLengthOne.equals(other$oilTankMsgLengthOne))
            return false;
        final Object this$oilTankMsgLengthTwo = this.getOilTankMsgLengthTwo();
        final Object other$oilTankMsgLengthTwo = other.getOilTankMsgLengthTwo();
        if (this$oilTankMsgLengthTwo == null ? other$oilTankMsgLengthTwo != null : !this$oilTankMsgLengthTwo.equals(other$oilTankMsgLengthTwo))
            return false;
        final Object this$fuelTemOne = this.getFuelTemOne();
        final Object other$fuelTemOne = other.getFuelTemOne();
        if (this$fuelTemOne == null ? other$fuelTemOne != null : !this$fuelTemOne.equals(other$fuelTemOne))
            return false;
        final Object this$fuelTemTwo = this.getFuelTemTwo();
        final Object other$fuelTemTwo = other.getFuelTemTwo();
        if (this$fuelTemTwo == null ? other$fuelTemTwo != null : !this$fuelTemTwo.equals(other$fuelTemTwo))
            return false;
        final Object this$environmentTemOne = this.getEnvironmentTemOne();
        final Object other$environmentTemOne = other.getEnvironmentTemOne();
        if (this$environmentTemOne == null ? other$environmentTemOne != null : !this$environmentTemOne.equals(other$environmentTemOne))
            return false;
        final Object this$environmentTemTwo = this.getEnvironmentTemTwo();
        final Object other$environmentTemTwo = other.getEnvironmentTemTwo();
        if (this$environmentTemTwo == null ? other$environmentTemTwo != null : !this$environmentTemTwo.equals(other$environmentTemTwo))
            return false;
        final Object this$fuelAmountOne = this.getFuelAmountOne();
        final Object other$fuelAmountOne = other.getFuelAmountOne();
        if (this$fuelAmountOne == null ? other$fuelAmountOne != null : !this$fuelAmountOne.equals(other$fuelAmountOne))
            return false;
        final Object this$fuelAmountTwo = this.getFuelAmountTwo();
        final Object other$fuelAmountTwo = other.getFuelAmountTwo();
        if (this$fuelAmountTwo == null ? other$fuelAmountTwo != null : !this$fuelAmountTwo.equals(other$fuelAmountTwo))
            return false;
        final Object this$fuelSpillOne = this.getFuelSpillOne();
        final Object other$fuelSpillOne = other.getFuelSpillOne();
        if (this$fuelSpillOne == null ? other$fuelSpillOne != null : !this$fuelSpillOne.equals(other$fuelSpillOne))
            return false;
        final Object this$fuelSpillTwo = this.getFuelSpillTwo();
        final Object other$fuelSpillTwo = other.getFuelSpillTwo();
        if (this$fuelSpillTwo == null ? other$fuelSpillTwo != null : !this$fuelSpillTwo.equals(other$fuelSpillTwo))
            return false;
        final Object this$oilTankOne = this.getOilTankOne();
        final Object other$oilTankOne = other.getOilTankOne();
        if (this$oilTankOne == null ? other$oilTankOne != null : !this$oilTankOne.equals(other$oilTankOne))
            return false;
        final Object this$oilTankTwo = this.getOilTankTwo();
        final Object other$oilTankTwo = other.getOilTankTwo();
        if (this$oilTankTwo == null ? other$oilTankTwo != null : !this$oilTankTwo.equals(other$oilTankTwo))
            return false;
        final Object this$deviceNumber = this.getDeviceNumber();
        final Object other$deviceNumber = other.getDeviceNumber();
        if (this$deviceNumber == null ? other$deviceNumber != null : !this$deviceNumber.equals(other$deviceNumber))
            return false;
        final Object this$simCard = this.getSimCard();
        final Object other$simCard = other.getSimCard();
        if (this$simCard == null ? other$simCard != null : !this$simCard.equals(other$simCard)) return false;
        final Object this$adHeightOne = this.getAdHeightOne();
        final Object other$adHeightOne = other.getAdHeightOne();
        if (this$adHeightOne == null ? other$adHeightOne != null : !this$adHeightOne.equals(other$adHeightOne))
            return false;
        final Object this$oilHeightOne = this.getOilHeightOne();
        final Object other$oilHeightOne = other.getOilHeightOne();
        if (this$oilHeightOne == null ? other$oilHeightOne != null : !this$oilHeightOne.equals(other$oilHeightOne))
            return false;
        final Object this$adHeightTwo = this.getAdHeightTwo();
        final Object other$adHeightTwo = other.getAdHeightTwo();
        if (this$adHeightTwo == null ? other$adHeightTwo != null : !this$adHeightTwo.equals(other$adHeightTwo))
            return false;
        final Object this$oilHeightTwo = this.getOilHeightTwo();
        final Object other$oilHeightTwo = other.getOilHeightTwo();
        if (this$oilHeightTwo == null ? other$oilHeightTwo != null : !this$oilHeightTwo.equals(other$oilHeightTwo))
            return false;
        final Object this$airCompStatus = this.getAirCompStatus();
        final Object other$airCompStatus = other.getAirCompStatus();
        if (this$airCompStatus == null ? other$airCompStatus != null : !this$airCompStatus.equals(other$airCompStatus))
            return false;
        // Double.equals, so NaN matches NaN while 0.0 does not match -0.0.
        final Object this$mileageSpeed = this.getMileageSpeed();
        final Object other$mileageSpeed = other.getMileageSpeed();
        if (this$mileageSpeed == null ? other$mileageSpeed != null : !this$mileageSpeed.equals(other$mileageSpeed))
            return false;
        final Object this$mileageTotal = this.getMileageTotal();
        final Object other$mileageTotal = other.getMileageTotal();
        if (this$mileageTotal == null ? other$mileageTotal != null : !this$mileageTotal.equals(other$mileageTotal))
            return false;
        // The temperature slots are checked value, time, high/low for One through Five, and a null
        // on one side and 0 on the other fails.
        final Object this$tempValueOne = this.getTempValueOne();
        final Object other$tempValueOne = other.getTempValueOne();
        if (this$tempValueOne == null ? other$tempValueOne != null : !this$tempValueOne.equals(other$tempValueOne))
            return false;
        final Object this$tempTimeOne = this.getTempTimeOne();
        final Object other$tempTimeOne = other.getTempTimeOne();
        if (this$tempTimeOne == null ? other$tempTimeOne != null : !this$tempTimeOne.equals(other$tempTimeOne))
            return false;
        final Object this$tempHighLowOne = this.getTempHighLowOne();
        final Object other$tempHighLowOne = other.getTempHighLowOne();
        if (this$tempHighLowOne == null ? other$tempHighLowOne != null : !this$tempHighLowOne.equals(other$tempHighLowOne))
            return false;
        final Object this$tempValueTwo = this.getTempValueTwo();
        final Object other$tempValueTwo = other.getTempValueTwo();
        if (this$tempValueTwo == null ? other$tempValueTwo != null : !this$tempValueTwo.equals(other$tempValueTwo))
            return false;
        final Object this$tempTimeTwo = this.getTempTimeTwo();
        final Object other$tempTimeTwo = other.getTempTimeTwo();
        if (this$tempTimeTwo == null ? other$tempTimeTwo != null : !this$tempTimeTwo.equals(other$tempTimeTwo))
            return false;
        final Object this$tempHighLowTwo = this.getTempHighLowTwo();
        final Object other$tempHighLowTwo = other.getTempHighLowTwo();
        if (this$tempHighLowTwo == null ? other$tempHighLowTwo != null : !this$tempHighLowTwo.equals(other$tempHighLowTwo))
            return false;
        final Object this$tempValueThree = this.getTempValueThree();
        final Object other$tempValueThree = other.getTempValueThree();
        if (this$tempValueThree == null ? other$tempValueThree != null : !this$tempValueThree.equals(other$tempValueThree))
            return false;
        final Object this$tempTimeThree = this.getTempTimeThree();
        final Object other$tempTimeThree = other.getTempTimeThree();
        if (this$tempTimeThree == null ? other$tempTimeThree != null : !this$tempTimeThree.equals(other$tempTimeThree))
            return false;
        final Object this$tempHighLowThree = this.getTempHighLowThree();
        final Object other$tempHighLowThree = other.getTempHighLowThree();
        if (this$tempHighLowThree == null ? other$tempHighLowThree != null : !this$tempHighLowThree.equals(other$tempHighLowThree))
            return false;
        final Object this$tempValueFour = this.getTempValueFour();
        final Object other$tempValueFour = other.getTempValueFour();
        if (this$tempValueFour == null ? other$tempValueFour != null : !this$tempValueFour.equals(other$tempValueFour))
            return false;
        final Object this$tempTimeFour = this.getTempTimeFour();
        final Object other$tempTimeFour = other.getTempTimeFour();
        if (this$tempTimeFour == null ? other$tempTimeFour != null : !this$tempTimeFour.equals(other$tempTimeFour))
            return false;
        final Object this$tempHighLowFour = this.getTempHighLowFour();
        final Object other$tempHighLowFour = other.getTempHighLowFour();
        if (this$tempHighLowFour == null ? other$tempHighLowFour != null : !this$tempHighLowFour.equals(other$tempHighLowFour))
            return false;
        final Object this$tempValueFive = this.getTempValueFive();
        final Object other$tempValueFive = other.getTempValueFive();
        if (this$tempValueFive == null ? other$tempValueFive != null : !this$tempValueFive.equals(other$tempValueFive))
            return false;
        final Object this$tempTimeFive = this.getTempTimeFive();
        final Object other$tempTimeFive = other.getTempTimeFive();
        if (this$tempTimeFive == null ? other$tempTimeFive != null : !this$tempTimeFive.equals(other$tempTimeFive))
            return false;
        final Object this$tempHighLowFive = this.getTempHighLowFive();
        final Object other$tempHighLowFive = other.getTempHighLowFive();
        if (this$tempHighLowFive == null ? other$tempHighLowFive != null : !this$tempHighLowFive.equals(other$tempHighLowFive))
            return false;
        // The wetness slots are checked in the same value, time, high/low order for One through
        // Four.
        final Object this$wetnessValueOne = this.getWetnessValueOne();
        final Object other$wetnessValueOne = other.getWetnessValueOne();
        if (this$wetnessValueOne == null ? other$wetnessValueOne != null : !this$wetnessValueOne.equals(other$wetnessValueOne))
            return false;
        final Object this$wetnessTimeOne = this.getWetnessTimeOne();
        final Object other$wetnessTimeOne = other.getWetnessTimeOne();
        if (this$wetnessTimeOne == null ? other$wetnessTimeOne != null : !this$wetnessTimeOne.equals(other$wetnessTimeOne))
            return false;
        final Object this$wetnessHighLowOne = this.getWetnessHighLowOne();
        final Object other$wetnessHighLowOne = other.getWetnessHighLowOne();
        if (this$wetnessHighLowOne == null ? other$wetnessHighLowOne != null : !this$wetnessHighLowOne.equals(other$wetnessHighLowOne))
            return false;
        final Object this$wetnessValueTwo = this.getWetnessValueTwo();
        final Object other$wetnessValueTwo = other.getWetnessValueTwo();
        if (this$wetnessValueTwo == null ? other$wetnessValueTwo != null : !this$wetnessValueTwo.equals(other$wetnessValueTwo))
            return false;
        final Object this$wetnessTimeTwo = this.getWetnessTimeTwo();
        final Object other$wetnessTimeTwo = other.getWetnessTimeTwo();
        if (this$wetnessTimeTwo == null ? other$wetnessTimeTwo != null : !this$wetnessTimeTwo.equals(other$wetnessTimeTwo))
            return false;
        final Object this$wetnessHighLowTwo = this.getWetnessHighLowTwo();
        final Object other$wetnessHighLowTwo = other.getWetnessHighLowTwo();
        if (this$wetnessHighLowTwo == null ? other$wetnessHighLowTwo != null : !this$wetnessHighLowTwo.equals(other$wetnessHighLowTwo))
            return false;
        final Object this$wetnessValueThree = this.getWetnessValueThree();
        final Object other$wetnessValueThree = other.getWetnessValueThree();
        if (this$wetnessValueThree == null ? other$wetnessValueThree != null : !this$wetnessValueThree.equals(other$wetnessValueThree))
            return false;
        final Object this$wetnessTimeThree = this.getWetnessTimeThree();
        final Object other$wetnessTimeThree = other.getWetnessTimeThree();
        if (this$wetnessTimeThree == null ? other$wetnessTimeThree != null : !this$wetnessTimeThree.equals(other$wetnessTimeThree))
            return false;
        final Object this$wetnessHighLowThree = this.getWetnessHighLowThree();
        final Object other$wetnessHighLowThree = other.getWetnessHighLowThree();
        if (this$wetnessHighLowThree == null ? other$wetnessHighLowThree != null : !this$wetnessHighLowThree.equals(other$wetnessHighLowThree))
            return false;
        final Object this$wetnessValueFour = this.getWetnessValueFour();
        final Object other$wetnessValueFour = other.getWetnessValueFour();
        if (this$wetnessValueFour == null ? other$wetnessValueFour != null : !this$wetnessValueFour.equals(other$wetnessValueFour))
            return false;
        final Object this$wetnessTimeFour = this.getWetnessTimeFour();
        final Object other$wetnessTimeFour = other.getWetnessTimeFour();
        if (this$wetnessTimeFour == null ? other$wetnessTimeFour != null : !this$wetnessTimeFour.equals(other$wetnessTimeFour))
            return false;
        final Object this$wetnessHighLowFour = this.getWetnessHighLowFour();
        final Object other$wetnessHighLowFour = other.getWetnessHighLowFour();
        if (this$wetnessHighLowFour == null ? other$wetnessHighLowFour != null : !this$wetnessHighLowFour.equals(other$wetnessHighLowFour))
            return false;
        // The winch Integers are compared one by one; any null against a number fails.
        final Object this$winchStatus = this.getWinchStatus();
        final Object other$winchStatus = other.getWinchStatus();
        if (this$winchStatus == null ? other$winchStatus != null : !this$winchStatus.equals(other$winchStatus))
            return false;
        final Object this$winchOrientation = this.getWinchOrientation();
        final Object other$winchOrientation = other.getWinchOrientation();
        if (this$winchOrientation == null ? other$winchOrientation != null : !this$winchOrientation.equals(other$winchOrientation))
            return false;
        final Object this$winchSpeed = this.getWinchSpeed();
        final Object other$winchSpeed = other.getWinchSpeed();
        if (this$winchSpeed == null ? other$winchSpeed != null : !this$winchSpeed.equals(other$winchSpeed))
            return false;
        final Object this$winchTime = this.getWinchTime();
        final Object other$winchTime = other.getWinchTime();
        if (this$winchTime == null ? other$winchTime != null : !this$winchTime.equals(other$winchTime)) return false;
        final Object this$winchCounter = this.getWinchCounter();
        final Object other$winchCounter = other.getWinchCounter();
        if (this$winchCounter == null ? other$winchCounter != null : !this$winchCounter.equals(other$winchCounter))
            return false;
        final Object this$winchRotateTime = this.getWinchRotateTime();
        final Object other$winchRotateTime = other.getWinchRotateTime();
        if (this$winchRotateTime == null ? other$winchRotateTime != null : !this$winchRotateTime.equals(other$winchRotateTime))
            return false;
        // Long.equals compares by value only against another Long, which is always the case here
        // because both sides come from the same getter.
        final Object this$uploadtime = this.getUploadtime();
        final Object other$uploadtime = other.getUploadtime();
        if (this$uploadtime == null ? other$uploadtime != null : !this$uploadtime.equals(other$uploadtime))
            return false;
        final Object this$batteryElectricity = this.getBatteryElectricity();
        final Object other$batteryElectricity = other.getBatteryElectricity();
        if (this$batteryElectricity == null ? other$batteryElectricity != null : !this$batteryElectricity.equals(other$batteryElectricity))
            return false;
        final Object this$batteryVoltage = this.getBatteryVoltage();
        final Object other$batteryVoltage = other.getBatteryVoltage();
        if (this$batteryVoltage == null ? other$batteryVoltage != null : !this$batteryVoltage.equals(other$batteryVoltage))
            return false;
        final Object this$signalStrength = this.getSignalStrength();
        final Object other$signalStrength = other.getSignalStrength();
        if (this$signalStrength == null ? other$signalStrength != null : !this$signalStrength.equals(other$signalStrength))
            return false;
        final Object this$terminalVersion = this.getTerminalVersion();
        final Object other$terminalVersion = other.getTerminalVersion();
        if (this$terminalVersion == null ? other$terminalVersion != null : !this$terminalVersion.equals(other$terminalVersion))
            return false;
        final Object this$locationType = this.getLocationType();
        final Object other$locationType = other.getLocationType();
        if (this$locationType == null ? other$locationType != null : !this$locationType.equals(other$locationType))
            return false;
        // List.equals compares size and elements pairwise in order, so [1, 2] and [2, 1] are
        // unequal. Two default empty lists match.
        final Object this$alarmTempList = this.getAlarmTempList();
        final Object other$alarmTempList = other.getAlarmTempList();
        if (this$alarmTempList == null ? other$alarmTempList != null : !this$alarmTempList.equals(other$alarmTempList))
            return false;
        final Object this$alarmWetnessList = this.getAlarmWetnessList();
        final Object other$alarmWetnessList = other.getAlarmWetnessList();
        if (this$alarmWetnessList == null ? other$alarmWetnessList != null : !this$alarmWetnessList.equals(other$alarmWetnessList))
            return false;
        // A single String compare, despite the list-like name.
        final Object this$gpsAttachInfoList = this.getGpsAttachInfoList();
        final Object other$gpsAttachInfoList = other.getGpsAttachInfoList();
        if (this$gpsAttachInfoList == null ? other$gpsAttachInfoList != null : !this$gpsAttachInfoList.equals(other$gpsAttachInfoList))
            return false;
        // The abnormity Integers are compared by value, not by how the code was written in the
        // source.
        final Object this$abnormityStatus = this.getAbnormityStatus();
        final Object other$abnormityStatus = other.getAbnormityStatus();
        if (this$abnormityStatus == null ? other$abnormityStatus != null : !this$abnormityStatus.equals(other$abnormityStatus))
            return false;
        final Object this$abnormityType = this.getAbnormityType();
        final Object other$abnormityType = other.getAbnormityType();
        if (this$abnormityType == null ? other$abnormityType != null : !this$abnormityType.equals(other$abnormityType))
            return false;
        final Object this$abnormityLevel = this.getAbnormityLevel();
        final Object other$abnormityLevel = other.getAbnormityLevel();
        if (this$abnormityLevel == null ? other$abnormityLevel != null : !this$abnormityLevel.equals(other$abnormityLevel))
            return false;
        final Object this$abnormityFatigueTime = this.getAbnormityFatigueTime();
        final Object other$abnormityFatigueTime = other.getAbnormityFatigueTime();
        if (this$abnormityFatigueTime == null ? other$abnormityFatigueTime != null : !this$abnormityFatigueTime.equals(other$abnormityFatigueTime))
            return false;
        final Object this$abnormityMediaTotal = this.getAbnormityMediaTotal();
        final Object other$abnormityMediaTotal = other.getAbnormityMediaTotal();
        if (this$abnormityMediaTotal == null ? other$abnormityMediaTotal != null : !this$abnormityMediaTotal.equals(other$abnormityMediaTotal))
            return false;
        // Whole-string comparison, so the order of the comma-joined ids matters.
        final Object this$abnormityMediaInfo = this.getAbnormityMediaInfo();
        final Object other$abnormityMediaInfo = other.getAbnormityMediaInfo();
        if (this$abnormityMediaInfo == null ? other$abnormityMediaInfo != null : !this$abnormityMediaInfo.equals(other$abnormityMediaInfo))
            return false;
        final Object this$driverStatus = this.getDriverStatus();
        final Object other$driverStatus = other.getDriverStatus();
        if (this$driverStatus == null ? other$driverStatus != null : !this$driverStatus.equals(other$driverStatus))
            return false;
        final Object this$driverType = this.getDriverType();
        final Object other$driverType = other.getDriverType();
        if (this$driverType == null ? other$driverType != null : !this$driverType.equals(other$driverType))
            return false;
        final Object this$driverLevel = this.getDriverLevel();
        final Object other$driverLevel = other.getDriverLevel();
        if (this$driverLevel == null ? other$driverLevel != null : !this$driverLevel.equals(other$driverLevel))
            return false;
        final Object this$driverMediaTotal = this.getDriverMediaTotal();
        final Object other$driverMediaTotal = other.getDriverMediaTotal();
        if (this$driverMediaTotal == null ? other$driverMediaTotal != null : !this$driverMediaTotal.equals(other$driverMediaTotal))
            return false;
        final Object this$driverReserveValue = this.getDriverReserveValue();
        final Object other$driverReserveValue = other.getDriverReserveValue();
        if (this$driverReserveValue == null ? other$driverReserveValue != null : !this$driverReserveValue.equals(other$driverReserveValue))
            return false;
        final Object this$limitingVelocity = this.getLimitingVelocity();
        final Object other$limitingVelocity = other.getLimitingVelocity();
        if (this$limitingVelocity == null ? other$limitingVelocity != null : !this$limitingVelocity.equals(other$limitingVelocity))
            return false;
        final Object this$reserveValue = this.getReserveValue();
        final Object other$reserveValue = other.getReserveValue();
        if (this$reserveValue == null ? other$reserveValue != null : !this$reserveValue.equals(other$reserveValue))
            return false;
        final Object this$driverMediaInfo = this.getDriverMediaInfo();
        final Object other$driverMediaInfo = other.getDriverMediaInfo();
        if (this$driverMediaInfo == null ? other$driverMediaInfo != null : !this$driverMediaInfo.equals(other$driverMediaInfo))
            return false;
        final Object this$roadMarkings = this.getRoadMarkings();
        final Object other$roadMarkings = other.getRoadMarkings();
        if (this$roadMarkings == null ? other$roadMarkings != null : !this$roadMarkings.equals(other$roadMarkings))
            return false;
        final Object this$roadMarkingsData = this.getRoadMarkingsData();
        final Object other$roadMarkingsData = other.getRoadMarkingsData();
        if (this$roadMarkingsData == null ? other$roadMarkingsData != null : !this$roadMarkingsData.equals(other$roadMarkingsData))
            return false;
        final Object this$originalLatitude = this.getOriginalLatitude();
        final Object other$originalLatitude = other.getOriginalLatitude();
        if (this$originalLatitude == null ? other$originalLatitude != null : !this$originalLatitude.equals(other$originalLatitude))
            return false;
        final Object this$originalLongitude = this.getOriginalLongitude();
        final Object other$originalLongitude = other.getOriginalLongitude();
        if (this$originalLongitude == null ? other$originalLongitude != null : !this$originalLongitude.equals(other$originalLongitude))
            return false;
        final Object this$ioOne = this.getIoOne();
        final Object other$ioOne = other.getIoOne();
        if (this$ioOne == null ? other$ioOne != null : !this$ioOne.equals(other$ioOne)) return false;
        final Object this$ioTwo = this.getIoTwo();
        final Object other$ioTwo = other.getIoTwo();
        if (this$ioTwo == null ? other$ioTwo != null : !this$ioTwo.equals(other$ioTwo)) return false;
        final Object this$ioThree = this.getIoThree();
        final Object other$ioThree = other.getIoThree();
        if (this$ioThree == null ? other$ioThree != null : !this$ioThree.equals(other$ioThree)) return false;
        final Object this$ioFour = this.getIoFour();
        final Object other$ioFour = other.getIoFour();
        if (this$ioFour == null ? other$ioFour != null : !this$ioFour.equals(other$ioFour)) return false;
        final Object this$ioObjOne = this.getIoObjOne();
        final Object other$ioObjOne = other.getIoObjOne();
        if (this$ioObjOne == null ? other$ioObjOne != null : !this$ioObjOne.equals(other$ioObjOne)) return false;
        final Object this$ioObjTwo = this.getIoObjTwo();
        final Object other$ioObjTwo = other.getIoObjTwo();
        if (this$ioObjTwo == null ? other$ioObjTwo != null : !this$ioObjTwo.equals(other$ioObjTwo)) return false;
        // Two default records both hold 0 here and pass. A null on one side fails.
        final Object this$signalState = this.getSignalState();
        final Object other$signalState = other.getSignalState();
        if (this$signalState == null ? other$signalState != null : !this$signalState.equals(other$signalState))
            return false;
        // The One work group is compared field by field, each with its own boxed equals, so Double
        // fields again follow the NaN and -0.0 rules.
        final Object this$workInspectionMethodOne = this.getWorkInspectionMethodOne();
        final Object other$workInspectionMethodOne = other.getWorkInspectionMethodOne();
        if (this$workInspectionMethodOne == null ? other$workInspectionMethodOne != null : !this$workInspectionMethodOne.equals(other$workInspectionMethodOne))
            return false;
        final Object this$workingPositionOne = this.getWorkingPositionOne();
        final Object other$workingPositionOne = other.getWorkingPositionOne();
        if (this$workingPositionOne == null ? other$workingPositionOne != null : !this$workingPositionOne.equals(other$workingPositionOne))
            return false;
        final Object this$continueTimeOne = this.getContinueTimeOne();
        final Object other$continueTimeOne = other.getContinueTimeOne();
        if (this$continueTimeOne == null ? other$continueTimeOne != null : !this$continueTimeOne.equals(other$continueTimeOne))
            return false;
        final Object this$checkDataOne = this.getCheckDataOne();
        final Object other$checkDataOne = other.getCheckDataOne();
        if (this$checkDataOne == null ? other$checkDataOne != null : !this$checkDataOne.equals(other$checkDataOne))
            return false;
        final Object this$workTotalOne = this.getWorkTotalOne();
        final Object other$workTotalOne = other.getWorkTotalOne();
        if (this$workTotalOne == null ? other$workTotalOne != null : !this$workTotalOne.equals(other$workTotalOne))
            return false;
        final Object this$standbyTotaOne = this.getStandbyTotaOne();
        final Object other$standbyTotaOne = other.getStandbyTotaOne();
        if (this$standbyTotaOne == null ? other$standbyTotaOne != null : !this$standbyTotaOne.equals(other$standbyTotaOne))
            return false;
        final Object this$haltTotalOne = this.getHaltTotalOne();
        final Object other$haltTotalOne = other.getHaltTotalOne();
        if (this$haltTotalOne == null ? other$haltTotalOne != null : !this$haltTotalOne.equals(other$haltTotalOne))
            return false;
        final Object this$fluctuateValueOne = this.getFluctuateValueOne();
        final Object other$fluctuateValueOne = other.getFluctuateValueOne();
        if (this$fluctuateValueOne == null ? other$fluctuateValueOne != null : !this$fluctuateValueOne.equals(other$fluctuateValueOne))
            return false;
        final Object this$importantDatOne = this.getImportantDatOne();
        final Object other$importantDatOne = other.getImportantDatOne();
        if (this$importantDatOne == null ? other$importantDatOne != null : !this$importantDatOne.equals(other$importantDatOne))
            return false;
        // The Two work group repeats the One group's checks on its own fields.
        final Object this$workInspectionMethodTwo = this.getWorkInspectionMethodTwo();
        final Object other$workInspectionMethodTwo = other.getWorkInspectionMethodTwo();
        if (this$workInspectionMethodTwo == null ? other$workInspectionMethodTwo != null : !this$workInspectionMethodTwo.equals(other$workInspectionMethodTwo))
            return false;
        final Object this$workingPositionTwo = this.getWorkingPositionTwo();
        final Object other$workingPositionTwo = other.getWorkingPositionTwo();
        if (this$workingPositionTwo == null ? other$workingPositionTwo != null : !this$workingPositionTwo.equals(other$workingPositionTwo))
            return false;
        final Object this$continueTimeTwo = this.getContinueTimeTwo();
        final Object other$continueTimeTwo = other.getContinueTimeTwo();
        if (this$continueTimeTwo == null ? other$continueTimeTwo != null : !this$continueTimeTwo.equals(other$continueTimeTwo))
            return false;
        final Object this$checkDataTwo = this.getCheckDataTwo();
        final Object other$checkDataTwo = other.getCheckDataTwo();
        if (this$checkDataTwo == null ? other$checkDataTwo != null : !this$checkDataTwo.equals(other$checkDataTwo))
            return false;
        final Object this$workTotalTwo = this.getWorkTotalTwo();
        final Object other$workTotalTwo = other.getWorkTotalTwo();
        if (this$workTotalTwo == null ? other$workTotalTwo != null : !this$workTotalTwo.equals(other$workTotalTwo))
            return false;
        final Object this$standbyTotaTwo = this.getStandbyTotaTwo();
        final Object other$standbyTotaTwo = other.getStandbyTotaTwo();
        if (this$standbyTotaTwo == null ? other$standbyTotaTwo != null : !this$standbyTotaTwo.equals(other$standbyTotaTwo))
            return false;
        final Object this$haltTotalTwo = this.getHaltTotalTwo();
        final Object other$haltTotalTwo = other.getHaltTotalTwo();
        if (this$haltTotalTwo == null ? other$haltTotalTwo != null : !this$haltTotalTwo.equals(other$haltTotalTwo))
            return false;
        final Object this$fluctuateValueTwo = this.getFluctuateValueTwo();
        final Object other$fluctuateValueTwo = other.getFluctuateValueTwo();
        if (this$fluctuateValueTwo == null ? other$fluctuateValueTwo != null : !this$fluctuateValueTwo.equals(other$fluctuateValueTwo))
            return false;
        final Object this$importantDatTwo = this.getImportantDatTwo();
        final Object other$importantDatTwo = other.getImportantDatTwo();
        if (this$importantDatTwo == null ? other$importantDatTwo != null : !this$importantDatTwo.equals(other$importantDatTwo))
            return false;
        // Text compare keeps "0808" and "808" distinct.
        final Object this$protocolType = this.getProtocolType();
        final Object other$protocolType = other.getProtocolType();
        if (this$protocolType == null ? other$protocolType != null : !this$protocolType.equals(other$protocolType))
            return false;
        final Object this$subProtocolType = this.getSubProtocolType();
        final Object other$subProtocolType = other.getSubProtocolType();
        if (this$subProtocolType == null ? other$subProtocolType != null : !this$subProtocolType.equals(other$subProtocolType))
            return false;
        final Object this$satellitesNumber = this.getSatellitesNumber();
        final Object other$satellitesNumber = other.getSatellitesNumber();
        if (this$satellitesNumber == null ? other$satellitesNumber != null : !this$satellitesNumber.equals(other$satellitesNumber))
            return false;
        final Object this$userCode = this.getUserCode();
        final Object other$userCode = other.getUserCode();
        if (this$userCode == null ? other$userCode != null : !this$userCode.equals(other$userCode)) return false;
        final Object this$alarmSign = this.getAlarmSign();
        final Object other$alarmSign = other.getAlarmSign();
        if (this$alarmSign == null ? other$alarmSign != null : !this$alarmSign.equals(other$alarmSign)) return false;
        final Object this$wifiInfo = this.getWifiInfo();
        final Object other$wifiInfo = other.getWifiInfo();
        if (this$wifiInfo == null ? other$wifiInfo != null : !this$wifiInfo.equals(other$wifiInfo)) return false;
        final Object this$stationInfo = this.getStationInfo();
        final Object other$stationInfo = other.getStationInfo();
        if (this$stationInfo == null ? other$stationInfo != null : !this$stationInfo.equals(other$stationInfo))
            return false;
        final Object this$humiditySign = this.getHumiditySign();
        final Object other$humiditySign = other.getHumiditySign();
        if (this$humiditySign == null ? other$humiditySign != null : !this$humiditySign.equals(other$humiditySign))
            return false;
        final Object this$temperatureSign = this.getTemperatureSign();
        final Object other$temperatureSign = other.getTemperatureSign();
        if (this$temperatureSign == null ? other$temperatureSign != null : !this$temperatureSign.equals(other$temperatureSign))
            return false;
        final Object this$oilWearSign = this.getOilWearSign();
        final Object other$oilWearSign = other.getOilWearSign();
        if (this$oilWearSign == null ? other$oilWearSign != null : !this$oilWearSign.equals(other$oilWearSign))
            return false;
        final Object this$oilmassSign = this.getOilmassSign();
        final Object other$oilmassSign = other.getOilmassSign();
        if (this$oilmassSign == null ? other$oilmassSign != null : !this$oilmassSign.equals(other$oilmassSign))
            return false;
        final Object this$monitorType = this.getMonitorType();
        final Object other$monitorType = other.getMonitorType();
        if (this$monitorType == null ? other$monitorType != null : !this$monitorType.equals(other$monitorType))
            return false;
        final Object this$groupName = this.getGroupName();
        final Object other$groupName = other.getGroupName();
        if (this$groupName == null ? other$groupName != null : !this$groupName.equals(other$groupName)) return false;
        final Object this$professionalsName = this.getProfessionalsName();
        final Object other$professionalsName = other.getProfessionalsName();
        if (this$professionalsName == null ? other$professionalsName != null : !this$professionalsName.equals(other$professionalsName))
            return false;
        final Object this$plateColor = this.getPlateColor();
        final Object other$plateColor = other.getPlateColor();
        if (this$plateColor == null ? other$plateColor != null : !this$plateColor.equals(other$plateColor))
            return false;
        final Object this$loadObjOne = this.getLoadObjOne();
        final Object other$loadObjOne = other.getLoadObjOne();
        if (this$loadObjOne == null ? other$loadObjOne != null : !this$loadObjOne.equals(other$loadObjOne))
            return false;
        final Object this$loadObjTwo = this.getLoadObjTwo();
        final Object other$loadObjTwo = other.getLoadObjTwo();
        if (this$loadObjTwo == null ? other$loadObjTwo != null : !this$loadObjTwo.equals(other$loadObjTwo))
            return false;
        final Object this$obdObj = this.getObdObj();
        final Object other$obdObj = other.getObdObj();
        if (this$obdObj == null ? other$obdObj != null : !this$obdObj.equals(other$obdObj)) return false;
        final Object this$obdOriginalVehicleData = this.getObdOriginalVehicleData();
        final Object other$obdOriginalVehicleData = other.getObdOriginalVehicleData();
        if (this$obdOriginalVehicleData == null ? other$obdOriginalVehicleData != null : !this$obdOriginalVehicleData.equals(other$obdOriginalVehicleData))
            return false;
        final Object this$tyreInfos = this.getTyreInfos();
        final Object other$tyreInfos = other.getTyreInfos();
        if (this$tyreInfos == null ? other$tyreInfos != null : !this$tyreInfos.equals(other$tyreInfos)) return false;
        final Object this$obdTripData = this.getObdTripData();
        final Object other$obdTripData = other.getObdTripData();
        if (this$obdTripData == null ? other$obdTripData != null : !this$obdTripData.equals(other$obdTripData))
            return false;
        final Object this$tireList = this.getTireList();
        final Object other$tireList = other.getTireList();
        if (this$tireList == null ? other$tireList != null : !this$tireList.equals(other$tireList)) return false;
        final Object this$temperature = this.getTemperature();
        final Object other$temperature = other.getTemperature();
        if (this$temperature == null ? other$temperature != null : !this$temperature.equals(other$temperature))
            return false;
        final Object this$roadType = this.getRoadType();
        final Object other$roadType = other.getRoadType();
        if (this$roadType == null ? other$roadType != null : !this$roadType.equals(other$roadType)) return false;
        final Object this$roadLimitSpeed = this.getRoadLimitSpeed();
        final Object other$roadLimitSpeed = other.getRoadLimitSpeed();
        if (this$roadLimitSpeed == null ? other$roadLimitSpeed != null : !this$roadLimitSpeed.equals(other$roadLimitSpeed))
            return false;
        final Object this$locationStatus = this.getLocationStatus();
        final Object other$locationStatus = other.getLocationStatus();
        if (this$locationStatus == null ? other$locationStatus != null : !this$locationStatus.equals(other$locationStatus))
            return false;
        // Delegates to the nested object's equals, so whatever that class defines as equality
        // decides this step. Two separately created default instances match only if that equals
        // says so.
        final Object this$runningData = this.getRunningData();
        final Object other$runningData = other.getRunningData();
        if (this$runningData == null ? other$runningData != null : !this$runningData.equals(other$runningData))
            return false;
        final Object this$terminalAlarmSign = this.getTerminalAlarmSign();
        final Object other$terminalAlarmSign = other.getTerminalAlarmSign();
        if (this$terminalAlarmSign == null ? other$terminalAlarmSign != null : !this$terminalAlarmSign.equals(other$terminalAlarmSign))
            return false;
        final Object this$airPressure = this.getAirPressure();
        final Object other$airPressure = other.getAirPressure();
        if (this$airPressure == null ? other$airPressure != null : !this$airPressure.equals(other$airPressure))
            return false;
        final Object this$voltageValid = this.getVoltageValid();
        final Object other$voltageValid = other.getVoltageValid();
        if (this$voltageValid == null ? other$voltageValid != null : !this$voltageValid.equals(other$voltageValid))
            return false;
        final Object this$accValid = this.getAccValid();
        final Object other$accValid = other.getAccValid();
        if (this$accValid == null ? other$accValid != null : !this$accValid.equals(other$accValid)) return false;
        final Object this$terminalState = this.getTerminalState();
        final Object other$terminalState = other.getTerminalState();
        if (this$terminalState == null ? other$terminalState != null : !this$terminalState.equals(other$terminalState))
            return false;
        final Object this$locationPrecision = this.getLocationPrecision();
        final Object other$locationPrecision = other.getLocationPrecision();
        if (this$locationPrecision == null ? other$locationPrecision != null : !this$locationPrecision.equals(other$locationPrecision))
            return false;
        final Object this$terminalUnusual = this.getTerminalUnusual();
        final Object other$terminalUnusual = other.getTerminalUnusual();
        if (this$terminalUnusual == null ? other$terminalUnusual != null : !this$terminalUnusual.equals(other$terminalUnusual))
            return false;
        final Object this$vh = this.getVh();
        final Object other$vh = other.getVh();
        if (this$vh == null ? other$vh != null : !this$vh.equals(other$vh)) return false;
        final Object this$vl = this.getVl();
        final Object other$vl = other.getVl();
        if (this$vl == null ? other$vl != null : !this$vl.equals(other$vl)) return false;
        final Object this$startValue = this.getStartValue();
        final Object other$startValue = other.getStartValue();
        if (this$startValue == null ? other$startValue != null : !this$startValue.equals(other$startValue))
            return false;
        final Object this$stopValue = this.getStopValue();
        final Object other$stopValue = other.getStopValue();
        if (this$stopValue == null ? other$stopValue != null : !this$stopValue.equals(other$stopValue)) return false;
        final Object this$deviceElectric = this.getDeviceElectric();
        final Object other$deviceElectric = other.getDeviceElectric();
        if (this$deviceElectric == null ? other$deviceElectric != null : !this$deviceElectric.equals(other$deviceElectric))
            return false;
        final Object this$drivingElectric = this.getDrivingElectric();
        final Object other$drivingElectric = other.getDrivingElectric();
        if (this$drivingElectric == null ? other$drivingElectric != null : !this$drivingElectric.equals(other$drivingElectric))
            return false;
        final Object this$coldStorage = this.getColdStorage();
        final Object other$coldStorage = other.getColdStorage();
        if (this$coldStorage == null ? other$coldStorage != null : !this$coldStorage.equals(other$coldStorage))
            return false;
        final Object this$keep1 = this.getKeep1();
        final Object other$keep1 = other.getKeep1();
        if (this$keep1 == null ? other$keep1 != null : !this$keep1.equals(other$keep1)) return false;
        final Object this$electricityType = this.getElectricityType();
        final Object other$electricityType = other.getElectricityType();
        if (this$electricityType == null ? other$electricityType != null : !this$electricityType.equals(other$electricityType))
            return false;
        final Object this$refrigerationType = this.getRefrigerationType();
        final Object other$refrigerationType = other.getRefrigerationType();
        if (this$refrigerationType == null ? other$refrigerationType != null : !this$refrigerationType.equals(other$refrigerationType))
            return false;
        final Object this$electricityUnusual = this.getElectricityUnusual();
        final Object other$electricityUnusual = other.getElectricityUnusual();
        if (this$electricityUnusual == null ? other$electricityUnusual != null : !this$electricityUnusual.equals(other$electricityUnusual))
            return false;
        final Object this$communicationType = this.getCommunicationType();
        final Object other$communicationType = other.getCommunicationType();
        if (this$communicationType == null ? other$communicationType != null : !this$communicationType.equals(other$communicationType))
            return false;
        final Object this$operator = this.getOperator();
        final Object other$operator = other.getOperator();
        if (this$operator == null ? other$operator != null : !this$operator.equals(other$operator)) return false;
        final Object this$electricityAlarmSign = this.getElectricityAlarmSign();
        final Object other$electricityAlarmSign = other.getElectricityAlarmSign();
        if (this$electricityAlarmSign == null ? other$electricityAlarmSign != null : !this$electricityAlarmSign.equals(other$electricityAlarmSign))
            return false;
        final Object this$scheduledStatus = this.getScheduledStatus();
        final Object other$scheduledStatus = other.getScheduledStatus();
        if (this$scheduledStatus == null ? other$scheduledStatus != null : !this$scheduledStatus.equals(other$scheduledStatus))
            return false;
        final Object this$workStatus = this.getWorkStatus();
        final Object other$workStatus = other.getWorkStatus();
        if (this$workStatus == null ? other$workStatus != null : !this$workStatus.equals(other$workStatus))
            return false;
        final Object this$invalid = this.getInvalid();
        final Object other$invalid = other.getInvalid();
        if (this$invalid == null ? other$invalid != null : !this$invalid.equals(other$invalid)) return false;
        final Object this$rfid1D = this.getRfid1D();
        final Object other$rfid1D = other.getRfid1D();
        if (this$rfid1D == null ? other$rfid1D != null : !this$rfid1D.equals(other$rfid1D)) return false;
        final Object this$rfid1E = this.getRfid1E();
        final Object other$rfid1E = other.getRfid1E();
        if (this$rfid1E == null ? other$rfid1E != null : !this$rfid1E.equals(other$rfid1E)) return false;
        final Object this$rfid1F = this.getRfid1F();
        final Object other$rfid1F = other.getRfid1F();
        if (this$rfid1F == null ? other$rfid1F != null : !this$rfid1F.equals(other$rfid1F)) return false;
        // Default 0 against a null on the other side fails here.
        final Object this$reissue = this.getReissue();
        final Object other$reissue = other.getReissue();
        if (this$reissue == null ? other$reissue != null : !this$reissue.equals(other$reissue)) return false;
        final Object this$deviceFenceDirection = this.getDeviceFenceDirection();
        final Object other$deviceFenceDirection = other.getDeviceFenceDirection();
        if (this$deviceFenceDirection == null ? other$deviceFenceDirection != null : !this$deviceFenceDirection.equals(other$deviceFenceDirection))
            return false;
        final Object this$deviceLineId = this.getDeviceLineId();
        final Object other$deviceLineId = other.getDeviceLineId();
        if (this$deviceLineId == null ? other$deviceLineId != null : !this$deviceLineId.equals(other$deviceLineId))
            return false;
        // Reached only when no check above returned false.
        return true;
    }

    /**
     * Counterpart of the check in equals. A subclass can override it to accept only its own type,
     * so equality stays symmetric across the class hierarchy.
     */
    protected boolean canEqual(final Object other) {
        // Any Positional, including a subclass instance, is accepted unless that subclass
        // overrides this method.
        return other instanceof Positional;
    }

    /**
     * Folds every field that equals compares, in the same order, so records that are equal always
     * get the same hash. The result depends on mutable fields, so changing a record after putting
     * it in a HashSet or using it as a HashMap key makes it unreachable there.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by this constant, then adds the next field's
        // hash.
        final int PRIME = 59;
        // Example with two null fields: 1*59+43 = 102, then 102*59+43 = 6061.
        int result = 1;
        final Object $id = this.getId();
        // A null field adds 43 rather than 0, so a null and a field whose hash is 0 usually lead
        // to different results.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $swiftNumber = this.getSwiftNumber();
        // "" hashes to 0 while null adds 43, so the default swiftNumber and a null one give
        // different hashes, matching their inequality in equals.
        result = result * PRIME + ($swiftNumber == null ? 43 : $swiftNumber.hashCode());
        final Object $vehicleId = this.getVehicleId();
        result = result * PRIME + ($vehicleId == null ? 43 : $vehicleId.hashCode());
        // Arrays.hashCode works on content and returns 0 for a null array, so arrays with equal
        // bytes hash the same, as equals requires.
        result = result * PRIME + java.util.Arrays.hashCode(this.getVehicleIdHbase());
        final Object $groupId = this.getGroupId();
        result = result * PRIME + ($groupId == null ? 43 : $groupId.hashCode());
        // Content-based hash for the group key, with null giving 0.
        result = result * PRIME + java.util.Arrays.hashCode(this.getGroupIdHbase());
        // Read once into a local, then folded to 32 bits on the next line.
        final long $vtime = this.getVtime();
        // >>> binds tighter than ^, so the high 32 bits are XORed onto the low ones before the
        // cast. Example: for 2^32 + 3 the high part is 1, and 1 XOR 3 = 2 in the low word, so the
        // cast gives 2.
        result = result * PRIME + (int) ($vtime >>> 32 ^ $vtime);
        final Object $alarm = this.getAlarm();
        result = result * PRIME + ($alarm == null ? 43 : $alarm.hashCode());
        final Object $recorderSpeed = this.getRecorderSpeed();
        result = result * PRIME + ($recorderSpeed == null ? 43 : $recorderSpeed.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $longtitude = this.getLongtitude();
        result = result * PRIME + ($longtitude == null ? 43 : $longtitude.hashCode());
        final Object $latitude = this.getLatitude();
        result = result * PRIME + ($latitude == null ? 43 : $latitude.hashCode());
        final Object $height = this.getHeight();
        result = result * PRIME + ($height == null ? 43 : $height.hashCode());
        final Object $speed = this.getSpeed();
        result = result * PRIME + ($speed == null ? 43 : $speed.hashCode());
        final Object $angle = this.getAngle();
        result = result * PRIME + ($angle == null ? 43 : $angle.hashCode());
        final Object $temperture = this.getTemperture();
        result = result * PRIME + ($temperture == null ? 43 : $temperture.hashCode());
        final Object $reserve = this.getReserve();
        result = result * PRIME + ($reserve == null ? 43 : $reserve.hashCode());
        final Object $gpsMile = this.getGpsMile();
        result = result * PRIME + ($gpsMile == null ? 43 : $gpsMile.hashCode());
        final Object $deviceIdOne = this.getDeviceIdOne();
        result = result * PRIME + ($deviceIdOne == null ? 43 : $deviceIdOne.hashCode());
        final Object $deviceIdTwo = this.getDeviceIdTwo();
        result = result * PRIME + ($deviceIdTwo == null ? 43 : $deviceIdTwo.hashCode());
        final Object $messageLengthOne = this.getMessageLengthOne();
        result = result * PRIME + ($messageLengthOne == null ? 43 : $messageLengthOne.hashCode());
        final Object $messageLengthTwo = this.getMessageLengthTwo();
        result = result * PRIME + ($messageLengthTwo == null ? 43 : $messageLengthTwo.hashCode());
        final Object $totalOilwearOne = this.getTotalOilwearOne();
        result = result * PRIME + ($totalOilwearOne == null ? 43 : $totalOilwearOne.hashCode());
        final Object $totalOilwearTwo = this.getTotalOilwearTwo();
        result = result * PRIME + ($totalOilwearTwo == null ? 43 : $totalOilwearTwo.hashCode());
        final Object $oiltankTemperatureOne = this.getOiltankTemperatureOne();
        result = result * PRIME + ($oiltankTemperatureOne == null ? 43 : $oiltankTemperatureOne.hashCode());
        final Object $oiltankTemperatureTwo = this.getOiltankTemperatureTwo();
        result = result * PRIME + ($oiltankTemperatureTwo == null ? 43 : $oiltankTemperatureTwo.hashCode());
        final Object $transientOilwearOne = this.getTransientOilwearOne();
        result = result * PRIME + ($transientOilwearOne == null ? 43 : $transientOilwearOne.hashCode());
        final Object $transientOilwearTwo = this.getTransientOilwearTwo();
        result = result * PRIME + ($transientOilwearTwo == null ? 43 : $transientOilwearTwo.hashCode());
        final Object $totalTimeOne = this.getTotalTimeOne();
        result = result * PRIME + ($totalTimeOne == null ? 43 : $totalTimeOne.hashCode());
        final Object $totalTimeTwo = this.getTotalTimeTwo();
        result = result * PRIME + ($totalTimeTwo == null ? 43 : $totalTimeTwo.hashCode());
        final Object $plateNumber = this.getPlateNumber();
        result = result * PRIME + ($plateNumber == null ? 43 : $plateNumber.hashCode());
        final Object $vehicleType = this.getVehicleType();
        result = result * PRIME + ($vehicleType == null ? 43 : $vehicleType.hashCode());
        final Object $fuelType = this.getFuelType();
        result = result * PRIME + ($fuelType == null ? 43 : $fuelType.hashCode());
        final Object $airConditionStatus = this.getAirConditionStatus();
        result = result * PRIME + ($airConditionStatus == null ? 43 : $airConditionStatus.hashCode());
        final Object $satelliteNumber = this.getSatelliteNumber();
        result = result * PRIME + ($satelliteNumber == null ? 43 : $satelliteNumber.hashCode());
        final Object $assignmentName = this.getAssignmentName();
        result = result * PRIME + ($assignmentName == null ? 43 : $assignmentName.hashCode());
        final Object $oilTankIdOne = this.getOilTankIdOne();
        result = result * PRIME + ($oilTankIdOne == null ? 43 : $oilTankIdOne.hashCode());
        final Object $oilTankIdTwo = this.getOilTankIdTwo();
        result = result * PRIME + ($oilTankIdTwo == null ? 43 : $oilTankIdTwo.hashCode());
        final Object $oilTankMsgLengthOne = this.getOilTankMsgLengthOne();
        result = result * PRIME + ($oilTankMsgLengthOne == null ? 43 : $oilTankMsgLengthOne.hashCode());
        final Object $oilTankMsgLengthTwo = this.getOilTankMsgLengthTwo();
        result = result * PRIME + ($oilTankMsgLengthTwo == null ? 43 : $oilTankMsgLengthTwo.hashCode());
        final Object $fuelTemOne = this.getFuelTemOne();
        result = result * PRIME + ($fuelTemOne == null ? 43 : $fuelTemOne.hashCode());
        final Object $fuelTemTwo = this.getFuelTemTwo();
        result = result * PRIME + ($fuelTemTwo == null ? 43 : $fuelTemTwo.hashCode());
        final Object $environmentTemOne = this.getEnvironmentTemOne();
        result = result * PRIME + ($environmentTemOne == null ? 43 : $environmentTemOne.hashCode());
        final Object $environmentTemTwo = this.getEnvironmentTemTwo();
        result = result * PRIME + ($environmentTemTwo == null ? 43 : $environmentTemTwo.hashCode());
        final Object $fuelAmountOne = this.getFuelAmountOne();
        result = result * PRIME + ($fuelAmountOne == null ? 43 : $fuelAmountOne.hashCode());
        final Object $fuelAmountTwo = this.getFuelAmountTwo();
        result = result * PRIME + ($fuelAmountTwo == null ? 43 : $fuelAmountTwo.hashCode());
        final Object $fuelSpillOne = this.getFuelSpillOne();
        result = result * PRIME + ($fuelSpillOne == null ? 43 : $fuelSpillOne.hashCode());
        final Object $fuelSpillTwo = this.getFuelSpillTwo();
        result = result * PRIME + ($fuelSpillTwo == null ? 43 : $fuelSpillTwo.hashCode());
        final Object $oilTankOne = this.getOilTankOne();
        result = result * PRIME + ($oilTankOne == null ? 43 : $oilTankOne.hashCode());
        final Object $oilTankTwo = this.getOilTankTwo();
        result = result * PRIME + ($oilTankTwo == null ? 43 : $oilTankTwo.hashCode());
        final Object $deviceNumber = this.getDeviceNumber();
        result = result * PRIME + ($deviceNumber == null ? 43 : $deviceNumber.hashCode());
        final Object $simCard = this.getSimCard();
        result = result * PRIME + ($simCard == null ? 43 : $simCard.hashCode());
        final Object $adHeightOne = this.getAdHeightOne();
        result = result * PRIME + ($adHeightOne == null ? 43 : $adHeightOne.hashCode());
        final Object $oilHeightOne = this.getOilHeightOne();
        result = result * PRIME + ($oilHeightOne == null ? 43 : $oilHeightOne.hashCode());
        final Object $adHeightTwo = this.getAdHeightTwo();
        result = result * PRIME + ($adHeightTwo == null ? 43 : $adHeightTwo.hashCode());
        final Object $oilHeightTwo = this.getOilHeightTwo();
        result = result * PRIME + ($oilHeightTwo == null ? 43 : $oilHeightTwo.hashCode());
        final Object $airCompStatus = this.getAirCompStatus();
        result = result * PRIME + ($airCompStatus == null ? 43 : $airCompStatus.hashCode());
        final Object $mileageSpeed = this.getMileageSpeed();
        // Double.hashCode is bit-based, consistent with Double.equals: NaN always hashes the same,
        // and 0.0 and -0.0 hash differently.
        result = result * PRIME + ($mileageSpeed == null ? 43 : $mileageSpeed.hashCode());
        final Object $mileageTotal = this.getMileageTotal();
        result = result * PRIME + ($mileageTotal == null ? 43 : $mileageTotal.hashCode());
        final Object $tempValueOne = this.getTempValueOne();
        result = result * PRIME + ($tempValueOne == null ? 43 : $tempValueOne.hashCode());
        final Object $tempTimeOne = this.getTempTimeOne();
        result = result * PRIME + ($tempTimeOne == null ? 43 : $tempTimeOne.hashCode());
        final Object $tempHighLowOne = this.getTempHighLowOne();
        result = result * PRIME + ($tempHighLowOne == null ? 43 : $tempHighLowOne.hashCode());
        final Object $tempValueTwo = this.getTempValueTwo();
        result = result * PRIME + ($tempValueTwo == null ? 43 : $tempValueTwo.hashCode());
        final Object $tempTimeTwo = this.getTempTimeTwo();
        result = result * PRIME + ($tempTimeTwo == null ? 43 : $tempTimeTwo.hashCode());
        final Object $tempHighLowTwo = this.getTempHighLowTwo();
        result = result * PRIME + ($tempHighLowTwo == null ? 43 : $tempHighLowTwo.hashCode());
        final Object $tempValueThree = this.getTempValueThree();
        result = result * PRIME + ($tempValueThree == null ? 43 : $tempValueThree.hashCode());
        final Object $tempTimeThree = this.getTempTimeThree();
        result = result * PRIME + ($tempTimeThree == null ? 43 : $tempTimeThree.hashCode());
        final Object $tempHighLowThree = this.getTempHighLowThree();
        result = result * PRIME + ($tempHighLowThree == null ? 43 : $tempHighLowThree.hashCode());
        final Object $tempValueFour = this.getTempValueFour();
        result = result * PRIME + ($tempValueFour == null ? 43 : $tempValueFour.hashCode());
        final Object $tempTimeFour = this.getTempTimeFour();
        result = result * PRIME + ($tempTimeFour == null ? 43 : $tempTimeFour.hashCode());
        final Object $tempHighLowFour = this.getTempHighLowFour();
        result = result * PRIME + ($tempHighLowFour == null ? 43 : $tempHighLowFour.hashCode());
        final Object $tempValueFive = this.getTempValueFive();
        result = result * PRIME + ($tempValueFive == null ? 43 : $tempValueFive.hashCode());
        final Object $tempTimeFive = this.getTempTimeFive();
        result = result * PRIME + ($tempTimeFive == null ? 43 : $tempTimeFive.hashCode());
        final Object $tempHighLowFive = this.getTempHighLowFive();
        result = result * PRIME + ($tempHighLowFive == null ? 43 : $tempHighLowFive.hashCode());
        final Object $wetnessValueOne = this.getWetnessValueOne();
        result = result * PRIME + ($wetnessValueOne == null ? 43 : $wetnessValueOne.hashCode());
        final Object $wetnessTimeOne = this.getWetnessTimeOne();
        result = result * PRIME + ($wetnessTimeOne == null ? 43 : $wetnessTimeOne.hashCode());
        final Object $wetnessHighLowOne = this.getWetnessHighLowOne();
        result = result * PRIME + ($wetnessHighLowOne == null ? 43 : $wetnessHighLowOne.hashCode());
        final Object $wetnessValueTwo = this.getWetnessValueTwo();
        result = result * PRIME + ($wetnessValueTwo == null ? 43 : $wetnessValueTwo.hashCode());
        final Object $wetnessTimeTwo = this.getWetnessTimeTwo();
        result = result * PRIME + ($wetnessTimeTwo == null ? 43 : $wetnessTimeTwo.hashCode());
        final Object $wetnessHighLowTwo = this.getWetnessHighLowTwo();
        result = result * PRIME + ($wetnessHighLowTwo == null ? 43 : $wetnessHighLowTwo.hashCode());
        final Object $wetnessValueThree = this.getWetnessValueThree();
        result = result * PRIME + ($wetnessValueThree == null ? 43 : $wetnessValueThree.hashCode());
        final Object $wetnessTimeThree = this.getWetnessTimeThree();
        result = result * PRIME + ($wetnessTimeThree == null ? 43 : $wetnessTimeThree.hashCode());
        final Object $wetnessHighLowThree = this.getWetnessHighLowThree();
        result = result * PRIME + ($wetnessHighLowThree == null ? 43 : $wetnessHighLowThree.hashCode());
        final Object $wetnessValueFour = this.getWetnessValueFour();
        result = result * PRIME + ($wetnessValueFour == null ? 43 : $wetnessValueFour.hashCode());
        final Object $wetnessTimeFour = this.getWetnessTimeFour();
        result = result * PRIME + ($wetnessTimeFour == null ? 43 : $wetnessTimeFour.hashCode());
        final Object $wetnessHighLowFour = this.getWetnessHighLowFour();
        result = result * PRIME + ($wetnessHighLowFour == null ? 43 : $wetnessHighLowFour.hashCode());
        final Object $winchStatus = this.getWinchStatus();
        result = result * PRIME + ($winchStatus == null ? 43 : $winchStatus.hashCode());
        final Object $winchOrientation = this.getWinchOrientation();
        result = result * PRIME + ($winchOrientation == null ? 43 : $winchOrientation.hashCode());
        final Object $winchSpeed = this.getWinchSpeed();
        result = result * PRIME + ($winchSpeed == null ? 43 : $winchSpeed.hashCode());
        final Object $winchTime = this.getWinchTime();
        result = result * PRIME + ($winchTime == null ? 43 : $winchTime.hashCode());
        final Object $winchCounter = this.getWinchCounter();
        result = result * PRIME + ($winchCounter == null ? 43 : $winchCounter.hashCode());
        final Object $winchRotateTime = this.getWinchRotateTime();
        result = result * PRIME + ($winchRotateTime == null ? 43 : $winchRotateTime.hashCode());
        final Object $uploadtime = this.getUploadtime();
        result = result * PRIME + ($uploadtime == null ? 43 : $uploadtime.hashCode());
        final Object $batteryElectricity = this.getBatteryElectricity();
        result = result * PRIME + ($batteryElectricity == null ? 43 : $batteryElectricity.hashCode());
        final Object $batteryVoltage = this.getBatteryVoltage();
        result = result * PRIME + ($batteryVoltage == null ? 43 : $batteryVoltage.hashCode());
        final Object $signalStrength = this.getSignalStrength();
        result = result * PRIME + ($signalStrength == null ? 43 : $signalStrength.hashCode());
        final Object $terminalVersion = this.getTerminalVersion();
        result = result * PRIME + ($terminalVersion == null ? 43 : $terminalVersion.hashCode());
        final Object $locationType = this.getLocationType();
        result = result * PRIME + ($locationType == null ? 43 : $locationType.hashCode());
        final Object $alarmTempList = this.getAlarmTempList();
        // List.hashCode depends on the elements and their order. Adding to the live list through
        // the getter changes this value.
        result = result * PRIME + ($alarmTempList == null ? 43 : $alarmTempList.hashCode());
        final Object $alarmWetnessList = this.getAlarmWetnessList();
        result = result * PRIME + ($alarmWetnessList == null ? 43 : $alarmWetnessList.hashCode());
        final Object $gpsAttachInfoList = this.getGpsAttachInfoList();
        result = result * PRIME + ($gpsAttachInfoList == null ? 43 : $gpsAttachInfoList.hashCode());
        final Object $abnormityStatus = this.getAbnormityStatus();
        result = result * PRIME + ($abnormityStatus == null ? 43 : $abnormityStatus.hashCode());
        final Object $abnormityType = this.getAbnormityType();
        result = result * PRIME + ($abnormityType == null ? 43 : $abnormityType.hashCode());
        final Object $abnormityLevel = this.getAbnormityLevel();
        result = result * PRIME + ($abnormityLevel == null ? 43 : $abnormityLevel.hashCode());
        final Object $abnormityFatigueTime = this.getAbnormityFatigueTime();
        result = result * PRIME + ($abnormityFatigueTime == null ? 43 : $abnormityFatigueTime.hashCode());
        final Object $abnormityMediaTotal = this.getAbnormityMediaTotal();
        result = result * PRIME + ($abnormityMediaTotal == null ? 43 : $abnormityMediaTotal.hashCode());
        final Object $abnormityMediaInfo = this.getAbnormityMediaInfo();
        result = result * PRIME + ($abnormityMediaInfo == null ? 43 : $abnormityMediaInfo.hashCode());
        final Object $driverStatus = this.getDriverStatus();
        result = result * PRIME + ($driverStatus == null ? 43 : $driverStatus.hashCode());
        final Object $driverType = this.getDriverType();
        result = result * PRIME + ($driverType == null ? 43 : $driverType.hashCode());
        final Object $driverLevel = this.getDriverLevel();
        result = result * PRIME + ($driverLevel == null ? 43 : $driverLevel.hashCode());
        final Object $driverMediaTotal = this.getDriverMediaTotal();
        result = result * PRIME + ($driverMediaTotal == null ? 43 : $driverMediaTotal.hashCode());
        final Object $driverReserveValue = this.getDriverReserveValue();
        result = result * PRIME + ($driverReserveValue == null ? 43 : $driverReserveValue.hashCode());
        final Object $limitingVelocity = this.getLimitingVelocity();
        result = result * PRIME + ($limitingVelocity == null ? 43 : $limitingVelocity.hashCode());
        final Object $reserveValue = this.getReserveValue();
        result = result * PRIME + ($reserveValue == null ? 43 : $reserveValue.hashCode());
        final Object $driverMediaInfo = this.getDriverMediaInfo();
        result = result * PRIME + ($driverMediaInfo == null ? 43 : $driverMediaInfo.hashCode());
        final Object $roadMarkings = this.getRoadMarkings();
        result = result * PRIME + ($roadMarkings == null ? 43 : $roadMarkings.hashCode());
        final Object $roadMarkingsData = this.getRoadMarkingsData();
        result = result * PRIME + ($roadMarkingsData == null ? 43 : $roadMarkingsData.hashCode());
        final Object $originalLatitude = this.getOriginalLatitude();
        result = result * PRIME + ($originalLatitude == null ? 43 : $originalLatitude.hashCode());
        final Object $originalLongitude = this.getOriginalLongitude();
        result = result * PRIME + ($originalLongitude == null ? 43 : $originalLongitude.hashCode());
        final Object $ioOne = this.getIoOne();
        result = result * PRIME + ($ioOne == null ? 43 : $ioOne.hashCode());
        final Object $ioTwo = this.getIoTwo();
        result = result * PRIME + ($ioTwo == null ? 43 : $ioTwo.hashCode());
        final Object $ioThree = this.getIoThree();
        result = result * PRIME + ($ioThree == null ? 43 : $ioThree.hashCode());
        final Object $ioFour = this.getIoFour();
        result = result * PRIME + ($ioFour == null ? 43 : $ioFour.hashCode());
        final Object $ioObjOne = this.getIoObjOne();
        result = result * PRIME + ($ioObjOne == null ? 43 : $ioObjOne.hashCode());
        final Object $ioObjTwo = this.getIoObjTwo();
        result = result * PRIME + ($ioObjTwo == null ? 43 : $ioObjTwo.hashCode());
        final Object $signalState = this.getSignalState();
        // The default 0L contributes Long.hashCode(0), which is 0, whereas a null here contributes
        // 43.
        result = result * PRIME + ($signalState == null ? 43 : $signalState.hashCode());
        final Object $workInspectionMethodOne = this.getWorkInspectionMethodOne();
        result = result * PRIME + ($workInspectionMethodOne == null ? 43 : $workInspectionMethodOne.hashCode());
        final Object $workingPositionOne = this.getWorkingPositionOne();
        result = result * PRIME + ($workingPositionOne == null ? 43 : $workingPositionOne.hashCode());
        final Object $continueTimeOne = this.getContinueTimeOne();
        result = result * PRIME + ($continueTimeOne == null ? 43 : $continueTimeOne.hashCode());
        final Object $checkDataOne = this.getCheckDataOne();
        result = result * PRIME + ($checkDataOne == null ? 43 : $checkDataOne.hashCode());
        final Object $workTotalOne = this.getWorkTotalOne();
        result = result * PRIME + ($workTotalOne == null ? 43 : $workTotalOne.hashCode());
        final Object $standbyTotaOne = this.getStandbyTotaOne();
        result = result * PRIME + ($standbyTotaOne == null ? 43 : $standbyTotaOne.hashCode());
        final Object $haltTotalOne = this.getHaltTotalOne();
        result = result * PRIME + ($haltTotalOne == null ? 43 : $haltTotalOne.hashCode());
        final Object $fluctuateValueOne = this.getFluctuateValueOne();
        result = result * PRIME + ($fluctuateValueOne == null ? 43 : $fluctuateValueOne.hashCode());
        final Object $importantDatOne = this.getImportantDatOne();
        result = result * PRIME + ($importantDatOne == null ? 43 : $importantDatOne.hashCode());
        final Object $workInspectionMethodTwo = this.getWorkInspectionMethodTwo();
        result = result * PRIME + ($workInspectionMethodTwo == null ? 43 : $workInspectionMethodTwo.hashCode());
        final Object $workingPositionTwo = this.getWorkingPositionTwo();
        result = result * PRIME + ($workingPositionTwo == null ? 43 : $workingPositionTwo.hashCode());
        final Object $continueTimeTwo = this.getContinueTimeTwo();
        result = result * PRIME + ($continueTimeTwo == null ? 43 : $continueTimeTwo.hashCode());
        final Object $checkDataTwo = this.getCheckDataTwo();
        result = result * PRIME + ($checkDataTwo == null ? 43 : $checkDataTwo.hashCode());
        final Object $workTotalTwo = this.getWorkTotalTwo();
        result = result * PRIME + ($workTotalTwo == null ? 43 : $workTotalTwo.hashCode());
        final Object $standbyTotaTwo = this.getStandbyTotaTwo();
        result = result * PRIME + ($standbyTotaTwo == null ? 43 : $standbyTotaTwo.hashCode());
        final Object $haltTotalTwo = this.getHaltTotalTwo();
        result = result * PRIME + ($haltTotalTwo == null ? 43 : $haltTotalTwo.hashCode());
        final Object $fluctuateValueTwo = this.getFluctuateValueTwo();
        result = result * PRIME + ($fluctuateValueTwo == null ? 43 : $fluctuateValueTwo.hashCode());
        final Object $importantDatTwo = this.getImportantDatTwo();
        result = result * PRIME + ($importantDatTwo == null ? 43 : $importantDatTwo.hashCode());
        final Object $protocolType = this.getProtocolType();
        result = result * PRIME + ($protocolType == null ? 43 : $protocolType.hashCode());
        final Object $subProtocolType = this.getSubProtocolType();
        result = result * PRIME + ($subProtocolType == null ? 43 : $subProtocolType.hashCode());
        final Object $satellitesNumber = this.getSatellitesNumber();
        result = result * PRIME + ($satellitesNumber == null ? 43 : $satellitesNumber.hashCode());
        final Object $userCode = this.getUserCode();
        result = result * PRIME + ($userCode == null ? 43 : $userCode.hashCode());
        final Object $alarmSign = this.getAlarmSign();
        result = result * PRIME + ($alarmSign == null ? 43 : $alarmSign.hashCode());
        final Object $wifiInfo = this.getWifiInfo();
        result = result * PRIME + ($wifiInfo == null ? 43 : $wifiInfo.hashCode());
        final Object $stationInfo = this.getStationInfo();
        result = result * PRIME + ($stationInfo == null ? 43 : $stationInfo.hashCode());
        final Object $humiditySign = this.getHumiditySign();
        result = result * PRIME + ($humiditySign == null ? 43 : $humiditySign.hashCode());
        final Object $temperatureSign = this.getTemperatureSign();
        result = result * PRIME + ($temperatureSign == null ? 43 : $temperatureSign.hashCode());
        final Object $oilWearSign = this.getOilWearSign();
        result = result * PRIME + ($oilWearSign == null ? 43 : $oilWearSign.hashCode());
        final Object $oilmassSign = this.getOilmassSign();
        result = result * PRIME + ($oilmassSign == null ? 43 : $oilmassSign.hashCode());
        final Object $monitorType = this.getMonitorType();
        result = result * PRIME + ($monitorType == null ? 43 : $monitorType.hashCode());
        final Object $groupName = this.getGroupName();
        result = result * PRIME + ($groupName == null ? 43 : $groupName.hashCode());
        final Object $professionalsName = this.getProfessionalsName();
        result = result * PRIME + ($professionalsName == null ? 43 : $professionalsName.hashCode());
        final Object $plateColor = this.getPlateColor();
        result = result * PRIME + ($plateColor == null ? 43 : $plateColor.hashCode());
        final Object $loadObjOne = this.getLoadObjOne();
        result = result * PRIME + ($loadObjOne == null ? 43 : $loadObjOne.hashCode());
        final Object $loadObjTwo = this.getLoadObjTwo();
        result = result * PRIME + ($loadObjTwo == null ? 43 : $loadObjTwo.hashCode());
        final Object $obdObj = this.getObdObj();
        result = result * PRIME + ($obdObj == null ? 43 : $obdObj.hashCode());
        final Object $obdOriginalVehicleData = this.getObdOriginalVehicleData();
        result = result * PRIME + ($obdOriginalVehicleData == null ? 43 : $obdOriginalVehicleData.hashCode());
        final Object $tyreInfos = this.getTyreInfos();
        result = result * PRIME + ($tyreInfos == null ? 43 : $tyreInfos.hashCode());
        final Object $obdTripData = this.getObdTripData();
        result = result * PRIME + ($obdTripData == null ? 43 : $obdTripData.hashCode());
        final Object $tireList = this.getTireList();
        result = result * PRIME + ($tireList == null ? 43 : $tireList.hashCode());
        final Object $temperature = this.getTemperature();
        result = result * PRIME + ($temperature == null ? 43 : $temperature.hashCode());
        final Object $roadType = this.getRoadType();
        result = result * PRIME + ($roadType == null ? 43 : $roadType.hashCode());
        final Object $roadLimitSpeed = this.getRoadLimitSpeed();
        result = result * PRIME + ($roadLimitSpeed == null ? 43 : $roadLimitSpeed.hashCode());
        final Object $locationStatus = this.getLocationStatus();
        result = result * PRIME + ($locationStatus == null ? 43 : $locationStatus.hashCode());
        final Object $runningData = this.getRunningData();
        // Uses the nested object's hashCode, so its consistency with that class's equals carries
        // over to this record.
        result = result * PRIME + ($runningData == null ? 43 : $runningData.hashCode());
        final Object $terminalAlarmSign = this.getTerminalAlarmSign();
        result = result * PRIME + ($terminalAlarmSign == null ? 43 : $terminalAlarmSign.hashCode());
        final Object $airPressure = this.getAirPressure();
        result = result * PRIME + ($airPressure == null ? 43 : $airPressure.hashCode());
        final Object $voltageValid = this.getVoltageValid();
        result = result * PRIME + ($voltageValid == null ? 43 : $voltageValid.hashCode());
        final Object $accValid = this.getAccValid();
        result = result * PRIME + ($accValid == null ? 43 : $accValid.hashCode());
        final Object $terminalState = this.getTerminalState();
        result = result * PRIME + ($terminalState == null ? 43 : $terminalState.hashCode());
        final Object $locationPrecision = this.getLocationPrecision();
        result = result * PRIME + ($locationPrecision == null ? 43 : $locationPrecision.hashCode());
        final Object $terminalUnusual = this.getTerminalUnusual();
        result = result * PRIME + ($terminalUnusual == null ? 43 : $terminalUnusual.hashCode());
        final Object $vh = this.getVh();
        result = result * PRIME + ($vh == null ? 43 : $vh.hashCode());
        final Object $vl = this.getVl();
        result = result * PRIME + ($vl == null ? 43 : $vl.hashCode());
        final Object $startValue = this.getStartValue();
        result = result * PRIME + ($startValue == null ? 43 : $startValue.hashCode());
        final Object $stopValue = this.getStopValue();
        result = result * PRIME + ($stopValue == null ? 43 : $stopValue.hashCode());
        final Object $deviceElectric = this.getDeviceElectric();
        result = result * PRIME + ($deviceElectric == null ? 43 : $deviceElectric.hashCode());
        final Object $drivingElectric = this.getDrivingElectric();
        result = result * PRIME + ($drivingElectric == null ? 43 : $drivingElectric.hashCode());
        final Object $coldStorage = this.getColdStorage();
        result = result * PRIME + ($coldStorage == null ? 43 : $coldStorage.hashCode());
        final Object $keep1 = this.getKeep1();
        result = result * PRIME + ($keep1 == null ? 43 : $keep1.hashCode());
        final Object $electricityType = this.getElectricityType();
        result = result * PRIME + ($electricityType == null ? 43 : $electricityType.hashCode());
        final Object $refrigerationType = this.getRefrigerationType();
        result = result * PRIME + ($refrigerationType == null ? 43 : $refrigerationType.hashCode());
        final Object $electricityUnusual = this.getElectricityUnusual();
        result = result * PRIME + ($electricityUnusual == null ? 43 : $electricityUnusual.hashCode());
        final Object $communicationType = this.getCommunicationType();
        result = result * PRIME + ($communicationType == null ? 43 : $communicationType.hashCode());
        final Object $operator = this.getOperator();
        result = result * PRIME + ($operator == null ? 43 : $operator.hashCode());
        final Object $electricityAlarmSign = this.getElectricityAlarmSign();
        result = result * PRIME + ($electricityAlarmSign == null ? 43 : $electricityAlarmSign.hashCode());
        final Object $scheduledStatus = this.getScheduledStatus();
        result = result * PRIME + ($scheduledStatus == null ? 43 : $scheduledStatus.hashCode());
        final Object $workStatus = this.getWorkStatus();
        result = result * PRIME + ($workStatus == null ? 43 : $workStatus.hashCode());
        final Object $invalid = this.getInvalid();
        result = result * PRIME + ($invalid == null ? 43 : $invalid.hashCode());
        final Object $rfid1D = this.getRfid1D();
        result = result * PRIME + ($rfid1D == null ? 43 : $rfid1D.hashCode());
        final Object $rfid1E = this.getRfid1E();
        result = result * PRIME + ($rfid1E == null ? 43 : $rfid1E.hashCode());
        final Object $rfid1F = this.getRfid1F();
        result = result * PRIME + ($rfid1F == null ? 43 : $rfid1F.hashCode());
        final Object $reissue = this.getReissue();
        // The default 0 contributes Integer.hashCode(0), which is 0, rather than the 43 used for
        // null.
        result = result * PRIME + ($reissue == null ? 43 : $reissue.hashCode());
        final Object $deviceFenceDirection = this.getDeviceFenceDirection();
        result = result * PRIME + ($deviceFenceDirection == null ? 43 : $deviceFenceDirection.hashCode());
        final Object $deviceLineId = this.getDeviceLineId();
        result = result * PRIME + ($deviceLineId == null ? 43 : $deviceLineId.hashCode());
        // int arithmetic wraps on overflow without error, so the result can be any int, including
        // a negative one.
        return result;
    }

    /**
     * Produces a single line naming every field as name=value, in declaration order. A null prints
     * as "null".
     */
    @Override
    public String toString() {
        // Byte arrays go through Arrays.toString, so their contents print as a bracketed list of
        // numbers instead of an identity hash. Lists print through their own toString, and
        // runningData through its own class's toString.
        return "Positional(id=" + this.getId() + ", swiftNumber=" + this.getSwiftNumber() + ", vehicleId=" + this.getVehicleId() + ", vehicleIdHbase=" + java.util.Arrays.toString(this.getVehicleIdHbase()) + ", groupId=" + this.getGroupId() + ", groupIdHbase=" + java.util.Arrays.toString(this.getGroupIdHbase()) + ", vtime=" + this.getVtime() + ", alarm=" + this.getAlarm() + ", recorderSpeed=" + this.getRecorderSpeed() + ", status=" + this.getStatus() + ", longtitude=" + this.getLongtitude() + ", latitude=" + this.getLatitude() + ", height=" + this.getHeight() + ", speed=" + this.getSpeed() + ", angle=" + this.getAngle() + ", temperture=" + this.getTemperture() + ", reserve=" + this.getReserve() + ", gpsMile=" + this.getGpsMile() + ", deviceIdOne=" + this.getDeviceIdOne() + ", deviceIdTwo=" + this.getDeviceIdTwo() + ", messageLengthOne=" + this.getMessageLengthOne() + ", messageLengthTwo=" + this.getMessageLengthTwo() + ", totalOilwearOne=" + this.getTotalOilwearOne() + ", totalOilwearTwo=" + this.getTotalOilwearTwo() + ", oiltankTemperatureOne=" + this.getOiltankTemperatureOne() + ", oiltankTemperatureTwo=" + this.getOiltankTemperatureTwo() + ", transientOilwearOne=" + this.getTransientOilwearOne() + ", transientOilwearTwo=" + this.getTransientOilwearTwo() + ", totalTimeOne=" + this.getTotalTimeOne() + ", totalTimeTwo=" + this.getTotalTimeTwo() + ", plateNumber=" + this.getPlateNumber() + ", vehicleType=" + this.getVehicleType() + ", fuelType=" + this.getFuelType() + ", airConditionStatus=" + this.getAirConditionStatus() + ", satelliteNumber=" + this.getSatelliteNumber() + ", assignmentName=" + this.getAssignmentName() + ", oilTankIdOne=" + this.getOilTankIdOne() + ", oilTankIdTwo=" + this.getOilTankIdTwo() + ", oilTankMsgLengthOne=" + this.getOilTankMsgLengthOne() + ", oilTankMsgLengthTwo=" + this.getOilTankMsgLengthTwo() + ", fuelTemOne=" + this.getFuelTemOne() + ", fuelTemTwo=" + this.getFuelTemTwo() + ", environmentTemOne=" + this.getEnvironmentTemOne() + ", environmentTemTwo=" + this.getEnvironmentTemTwo() + ", fuelAmountOne=" + this.getFuelAmountOne() + ", fuelAmountTwo=" + this.getFuelAmountTwo() + ", fuelSpillOne=" + this.getFuelSpillOne() + ", fuelSpillTwo=" + this.getFuelSpillTwo() + ", oilTankOne=" + this.getOilTankOne() + ", oilTankTwo=" + this.getOilTankTwo() + ", deviceNumber=" + this.getDeviceNumber() + ", simCard=" + this.getSimCard() + ", adHeightOne=" + this.getAdHeightOne() + ", oilHeightOne=" + this.getOilHeightOne() + ", adHeightTwo=" + this.getAdHeightTwo() + ", oilHeightTwo=" + this.getOilHeightTwo() + ", airCompStatus=" + this.getAirCompStatus() + ", mileageSpeed=" + this.getMileageSpeed() + ", mileageTotal=" + this.getMileageTotal() + ", tempValueOne=" + this.getTempValueOne() + ", tempTimeOne=" + this.getTempTimeOne() + ", tempHighLowOne=" + this.getTempHighLowOne() + ", tempValueTwo=" + this.getTempValueTwo() + ", tempTimeTwo=" + this.getTempTimeTwo() + ", tempHighLowTwo=" + this.getTempHighLowTwo() + ", tempValueThree=" + this.getTempValueThree() + ", tempTimeThree=" + this.getTempTimeThree() + ", tempHighLowThree=" + this.getTempHighLowThree() + ", tempValueFour=" + this.getTempValueFour() + ", tempTimeFour=" + this.getTempTimeFour() + ", tempHighLowFour=" + this.getTempHighLowFour() + ", tempValueFive=" + this.getTempValueFive() + ", tempTimeFive=" + this.getTempTimeFive() + ", tempHighLowFive=" + this.getTempHighLowFive() + ", wetnessValueOne=" + this.getWetnessValueOne() + ", wetnessTimeOne=" + this.getWetnessTimeOne() + ", wetnessHighLowOne=" + this.getWetnessHighLowOne() + ", wetnessValueTwo=" + this.getWetnessValueTwo() + ", wetnessTimeTwo=" + this.getWetnessTimeTwo() + ", wetnessHighLowTwo=" + this.getWetnessHighLowTwo() + ", wetnessValueThree=" + this.getWetnessValueThree() + ", wetnessTimeThree=" + this.getWetnessTimeThree() + ", wetnessHighLowThree=" + this.getWetnessHighLowThree() + ", wetnessValueFour=" + this.getWetnessValueFour() + ", wetnessTimeFour=" + this.getWetnessTimeFour() + ", wetnessHighLowFour=" + this.getWetnessHighLowFour() + ", winchStatus=" + this.getWinchStatus() + ", winchOrientation=" + this.getWinchOrientation() + ", winchSpeed=" + this.getWinchSpeed() + ", winchTime=" + this.getWinchTime() + ", winchCounter=" + this.getWinchCounter() + ", winchRotateTime=" + this.getWinchRotateTime() + ", uploadtime=" + this.getUploadtime() + ", batteryElectricity=" + this.getBatteryElectricity() + ", batteryVoltage=" + this.getBatteryVoltage() + ", signalStrength=" + this.getSignalStrength() + ", terminalVersion=" + this.getTerminalVersion() + ", locationType=" + this.getLocationType() + ", alarmTempList=" + this.getAlarmTempList() + ", alarmWetnessList=" + this.getAlarmWetnessList() + ", gpsAttachInfoList=" + this.getGpsAttachInfoList() + ", abnormityStatus=" + this.getAbnormityStatus() + ", abnormityType=" + this.getAbnormityType() + ", abnormityLevel=" + this.getAbnormityLevel() + ", abnormityFatigueTime=" + this.getAbnormityFatigueTime() + ", abnormityMediaTotal=" + this.getAbnormityMediaTotal() + ", abnormityMediaInfo=" + this.getAbnormityMediaInfo() + ", driverStatus=" + this.getDriverStatus() + ", driverType=" + this.getDriverType() + ", driverLevel=" + this.getDriverLevel() + ", driverMediaTotal=" + this.getDriverMediaTotal() + ", driverReserveValue=" + this.getDriverReserveValue() + ", limitingVelocity=" + this.getLimitingVelocity() + ", reserveValue=" + this.getReserveValue() + ", driverMediaInfo=" + this.getDriverMediaInfo() + ", roadMarkings=" + this.getRoadMarkings() + ", roadMarkingsData=" + this.getRoadMarkingsData() + ", originalLatitude=" + this.getOriginalLatitude() + ", originalLongitude=" + this.getOriginalLongitude() + ", ioOne=" + this.getIoOne() + ", ioTwo=" + this.getIoTwo() + ", ioThree=" + this.getIoThree() + ", ioFour=" + this.getIoFour() + ", ioObjOne=" + this.getIoObjOne() + ", ioObjTwo=" + this.getIoObjTwo() + ", signalState=" + this.getSignalState() + ", workInspectionMethodOne=" + this.getWorkInspectionMethodOne() + ", workingPositionOne=" + this.getWorkingPositionOne() + ", continueTimeOne=" + this.getContinueTimeOne() + ", checkDataOne=" + this.getCheckDataOne() + ", workTotalOne=" + this.getWorkTotalOne() + ", standbyTotaOne=" + this.getStandbyTotaOne() + ", haltTotalOne=" + this.getHaltTotalOne() + ", fluctuateValueOne=" + this.getFluctuateValueOne() + ", importantDatOne=" + this.getImportantDatOne() + ", workInspectionMethodTwo=" + this.getWorkInspectionMethodTwo() + ", workingPositionTwo=" + this.getWorkingPositionTwo() + ", continueTimeTwo=" + this.getContinueTimeTwo() + ", checkDataTwo=" + this.getCheckDataTwo() + ", workTotalTwo=" + this.getWorkTotalTwo() + ", standbyTotaTwo=" + this.getStandbyTotaTwo() + ", haltTotalTwo=" + this.getHaltTotalTwo() + ", fluctuateValueTwo=" + this.getFluctuateValueTwo() + ", importantDatTwo=" + this.getImportantDatTwo() + ", protocolType=" + this.getProtocolType() + ", subProtocolType=" + this.getSubProtocolType() + ", satellitesNumber=" + this.getSatellitesNumber() + ", userCode=" + this.getUserCode() + ", alarmSign=" + this.getAlarmSign() + ", wifiInfo=" + this.getWifiInfo() + ", stationInfo=" + this.getStationInfo() + ", humiditySign=" + this.getHumiditySign() + ", temperatureSign=" + this.getTemperatureSign() + ", oilWearSign=" + this.getOilWearSign() + ", oilmassSign=" + this.getOilmassSign() + ", monitorType=" + this.getMonitorType() + ", groupName=" + this.getGroupName() + ", professionalsName=" + this.getProfessionalsName() + ", plateColor=" + this.getPlateColor() + ", loadObjOne=" + this.getLoadObjOne() + ", loadObjTwo=" + this.getLoadObjTwo() + ", obdObj=" + this.getObdObj() + ", obdOriginalVehicleData=" + this.getObdOriginalVehicleData() + ", tyreInfos=" + this.getTyreInfos() + ", obdTripData=" + this.getObdTripData() + ", tireList=" + this.getTireList() + ", temperature=" + this.getTemperature() + ", roadType=" + this.getRoadType() + ", roadLimitSpeed=" + this.getRoadLimitSpeed() + ", locationStatus=" + this.getLocationStatus() + ", runningData=" + this.getRunningData() + ", terminalAlarmSign=" + this.getTerminalAlarmSign() + ", airPressure=" + this.getAirPressure() + ", voltageValid=" + this.getVoltageValid() + ", accValid=" + this.getAccValid() + ", terminalState=" + this.getTerminalState() + ", locationPrecision=" + this.getLocationPrecision() + ", terminalUnusual=" + this.getTerminalUnusual() + ", vh=" + this.getVh() + ", vl=" + this.getVl() + ", startValue=" + this.getStartValue() + ", stopValue=" + this.getStopValue() + ", deviceElectric=" + this.getDeviceElectric() + ", drivingElectric=" + this.getDrivingElectric() + ", coldStorage=" + this.getColdStorage() + ", keep1=" + this.getKeep1() + ", electricityType=" + this.getElectricityType() + ", refrigerationType=" + this.getRefrigerationType() + ", electricityUnusual=" + this.getElectricityUnusual() + ", communicationType=" + this.getCommunicationType() + ", operator=" + this.getOperator() + ", electricityAlarmSign=" + this.getElectricityAlarmSign() + ", scheduledStatus=" + this.getScheduledStatus() + ", workStatus=" + this.getWorkStatus() + ", invalid=" + this.getInvalid() + ", rfid1D=" + this.getRfid1D() + ", rfid1E=" + this.getRfid1E() + ", rfid1F=" + this.getRfid1F() + ", reissue=" + this.getReissue() + ", deviceFenceDirection=" + this.getDeviceFenceDirection() + ", deviceLineId=" + this.getDeviceLineId() + ")";
    }
}
