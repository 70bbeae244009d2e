/*
 * Holds one vehicle position report as a flat, serializable bag of values with no behaviour of its
 * own. Lombok's @Data generates getters, setters, equals, hashCode and toString for every field,
 * so producers fill an instance setter by setter and consumers read it back the same way. A new
 * instance starts with a fresh random id, an empty serial number, the current time in epoch
 * seconds and a zero signal state, and every other field starts null. Coordinates, speeds and fuel
 * readings are kept as strings, while most sensor, status and counter readings are boxed numbers,
 * so an absent reading stays null instead of looking like zero.
 */
package com.zw.streaming.entity;

import java.io.Serializable;
import java.util.UUID;

import lombok.Data;

/**
 * The generated equals and hashCode cover every non-static field, including the random id and the
 * creation time, so two separately built reports with identical readings are unequal; since all
 * fields are mutable, changing one after the object is put in a HashSet or used as a HashMap key
 * makes it unfindable there.
 */
@Data
public class Positional implements Serializable {
    /**
     * Keeping this constant fixed lets serialized instances written by other running processes
     * deserialize here; changing it makes such older serialized data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5863437200742727505L;
    /**
     * Each constructor call draws a new 36-character UUID string, but Java deserialization of this
     * class does not run field initializers, so a deserialized report keeps the id it was written
     * with.
     */
    private String id = UUID.randomUUID().toString();//主键id
    /**
     * Starts as an empty string rather than null, so string methods called on it before any setter
     * runs do not throw; the setter can still store null.
     */
    private String swiftNumber = "";   //流水号
    private String vehicleId;   //车辆id
    /**
     * The generated getter hands back the stored array itself, so changing its bytes changes this
     * report; equals and hashCode compare the array contents, not its identity.
     */
    private byte[] vehicleIdHbase;   //车辆id Hbase
    private String groupId;    //车组ID
    private byte[] groupIdHbase;    //车组ID  Hbase
    /**
     * Integer division drops the milliseconds, so a clock reading of 12,345,678 ms becomes 12,345
     * s; being a primitive long it is never null, unlike the boxed vt field.
     */
    private long vtime = System.currentTimeMillis() / 1000;   //数据时间
    private String alarm;   //报警
    private String recorderSpeed;    //行驶记录速度
    private String status;       //状态
    private String longtitude; //经度
    private String latitude;   //纬度
    private String height;     //海拔高度
    private String speed;      //速度
    private String angle;      //方向
    private String temperture; //设备信息日志
    private String reserve;    //扩展服务
    private String gpsMile;    //总里程
    private String deviceIdOne;    //第一组油箱设备号
    private String deviceIdTwo;   //第二组油箱设备号
    private String messageLengthOne;  //第一组油箱消息长度
    private String messageLengthTwo;  //第二组油箱消息长度
    /**
     * Raw units of 0.01 L, so a stored value of 1234 means 12.34 L; the string is kept unparsed,
     * so any arithmetic must convert it first.
     */
    private String totalOilwearOne;  //第一组油箱总油耗   单位 0.01L
    private String totalOilwearTwo;  //第二组油箱总油耗  单位 0.01L
    private String oiltankTemperatureOne;  //第一组油箱油温 单位 摄氏度
    private String oiltankTemperatureTwo;   //第二组油箱油温   单位 摄氏度
    private String transientOilwearOne;   //第一组油箱瞬时油耗  单位 0.01L
    private String transientOilwearTwo;   //第二组油箱瞬时油耗   单位 0.01L
    /**
     * Raw units of 0.01 hour, so 250 means 2.5 hours of work.
     */
    private String totalTimeOne;   //第一组油箱工作总时间 单位 0.01小时
    private String totalTimeTwo;  //第二组油箱工作总时间  单位 0.01小时
    private String plateNumber;      //车牌号
    /**
     * The codes are hexadecimal, but the field is a string, so its text form decides how a
     * comparison must be written.
     */
    private String vehicleType;  //车辆类型：0x01表示两轮摩托车 0x02表示三轮摩托车 0x03表示微型车
    private String fuelType; //燃油类型：0x01表示化油器/CDI；0x02表示EFI；0x03表示双燃料/多燃料；0xFF表示其它
    private String airConditionStatus;           //空调状态
    private String satelliteNumber;        //卫星数
    private String assignmentName;    //作业名称
    private String oilTankIdOne;    //第一组油箱信息标识
    private String oilTankIdTwo;    //第二组油箱信息标识
    private String oilTankMsgLengthOne;                       //第一组油箱消息长度
    private String oilTankMsgLengthTwo;                       //第二组油箱消息长度
    private String fuelTemOne;                                       //第一组油温
    private String fuelTemTwo;                                       //第二组油温
    private String environmentTemOne;                            //第一组环境温度
    private String environmentTemTwo;                            //第二组环境温度
    private String fuelAmountOne;                                //第一组油量
    private String fuelAmountTwo;                                //第二组油量
    private String fuelSpillOne;                                 //第一组液面
    private String fuelSpillTwo;                                 //第二组液面
    private String oilTankOne;                                   //第一组油箱
    private String oilTankTwo;                                   //第二组油箱
    private String deviceNumber;                               // 设备编号
    private String simCard;                            //sim卡
    private String adHeightOne;                                 //第一路ad高度
    private String oilHeightOne;                                //第一路油高
    private String adHeightTwo;                                 //第二路ad高度
    private String oilHeightTwo;                                //第二路油高
    /**
     * Boxed so that a missing reading stays null; unboxing any of these boxed numeric fields into
     * a primitive while null throws NullPointerException.
     */
    private Integer airCompStatus;                         //空压机状态
    private Double mileageSpeed;                               //车速表总里程数(GPS总里程)
    private Double mileageTotal;                             //车速表总里程数(GPS+FZ数据)
    private Integer tempValueOne;                              //第一组温度传感器数值
    private Integer tempTimeOne;                               //第一组温度传感器持续时间
    private Integer tempHighLowOne;                            //第一组温度传感器高低
    private Integer tempValueTwo;                              //第二组温度传感器数值
    private Integer tempTimeTwo;                               //第二组温度传感器持续时间
    private Integer tempHighLowTwo;                            //第二组温度传感器高低
    private Integer tempValueThree;                            //第三组温度传感器数值
    private Integer tempTimeThree;                             //第三组温度传感器持续时间
    private Integer tempHighLowThree;                          //第三组温度传感器高低
    private Integer tempValueFour;                             //第四组温度传感器数值
    private Integer tempTimeFour;                              //第四组温度传感器持续时间
    private Integer tempHighLowFour;                           //第四组温度传感器高低
    private Integer tempValueFive;                             //第五组温度传感器数值
    private Integer tempTimeFive;                              //第五组温度传感器持续时间
    private Integer tempHighLowFive;                           //第五组温度传感器高低
    private Integer wetnessValueOne;                           //第一组温湿度传感器数值
    private Integer wetnessTimeOne;                            //第一组温湿度传感器持续时间
    private Integer wetnessHighLowOne;                         //第一组温湿度传感器高低
    private Integer wetnessValueTwo;                           //第二组温湿度传感器数值
    private Integer wetnessTimeTwo;                            //第二组温湿度传感器持续时间
    private Integer wetnessHighLowTwo;                         //第二组温湿度传感器高低
    private Integer wetnessValueThree;                         //第三组温湿度传感器数值
    private Integer wetnessTimeThree;                          //第三组温湿度传感器持续时间
    private Integer wetnessHighLowThree;                       //第三组温湿度传感器高低
    private Integer wetnessValueFour;                          //第四组温湿度传感器数值
    private Integer wetnessTimeFour;                           //第四组温湿度传感器持续时间
    private Integer wetnessHighLowFour;                        //第四组温湿度传感器高低
    private Integer winchStatus;                               //绞盘状态
    private Integer winchOrientation;                          //绞盘方向标志
    private Integer winchSpeed;                                //绞盘机加速度
    private Integer winchTime;                               //绞盘使用时间
    private Integer winchCounter;                              //绞盘使用计数器
    private Integer winchRotateTime;                              //绞盘旋转使用时间
    /**
     * Kept as free text, separate from the numeric vtime and vt, and nothing in this class keeps
     * the three in step.
     */
    private String uploadtime;         //上报时间/时间戳
    private Integer batteryElectricity;            //电池电量
    private Integer batteryVoltage;                //电池电压 - 车台
    private Integer signalStrength;           //GPS信号强度
    private String terminalVersion;                  //当前终端版本
    private Integer locationType;                      //当前定位类型
    private Integer abnormityStatus;           //异常状态
    private Integer abnormityType;             //异常类型
    private Integer abnormityLevel;            //异常等级
    private Integer abnormityFatigueTime;      //异常疲劳时间
    private Integer abnormityMediaTotal;       //异常媒体总数
    private String abnormityMediaInfo;                      //异常媒体信息
    private Integer driverStatus;            //驾驶行为状态
    private Integer driverType;                //驾驶行为类型
    private Integer driverLevel;               //驾驶行为等级
    private Integer driverMediaTotal;          //驾驶媒体总数
    private Integer driverReserveValue;        //驾驶行为备用字段
    private Integer limitingVelocity;          //道路标识限速值
    private Integer reserveValue;              //道路标识备用字段
    private String driverMediaInfo;          //驾驶媒体信息结构体
    private Integer roadMarkings;              //道路标识种类
    private Integer roadMarkingsData;          //道路标识数据更新标志
    private String originalLatitude;                  //原始纬度
    private String originalLongitude;                 //原始经度
    private Integer ioOne;                             //IO输入1
    private Integer ioTwo;                             //IO输入2
    private Integer ioThree;                           //IO输入3
    private Integer ioFour;                            //IO输入4
    private String ioObjOne;                        //IO输入其它
    private String ioObjTwo;                        //IO输入其它
    /**
     * The only boxed field given a default, so a fresh report returns 0 here instead of null,
     * while the other boxed fields return null until set.
     */
    private Long signalState= 0L;                          //信号状态
    private Integer workInspectionMethodOne;                 //第一路工况检测方法
    private Integer workingPositionOne;                         //第一路工作 数字量/继电器 -- 空 关  有效 开
    /**
     * Counted in seconds, so 3600 means one hour of continuous work on the first channel.
     */
    private Long continueTimeOne;                      //第一路工作持续时间（秒）
    private Double checkDataOne;                               //第一路工作监测数据（wi,wv,wt,hi,hv,ht）
    /**
     * The work, standby and halt totals are separate seconds counters; this class does not require
     * them to add up to any overall time.
     */
    private Long workTotalOne;                      //第一路工作总时间（秒）
    private Long standbyTotaOne;                    //第一路待机总时间（秒）
    private Long haltTotalOne;                      //第一路停工总时间（秒）
    private Double fluctuateValueOne;                                  //第一路波动值
    private Integer importantDatOne;                             //第一路工况数据是否重要
    private Integer workInspectionMethodTwo;                 //第二路工况检测方法
    private Integer workingPositionTwo;                         //第二路工作 数字量/继电器 -- 空 关  有效 开
    /**
     * Counted in seconds, like the first-channel duration.
     */
    private Long continueTimeTwo;                      //第二路工作持续时间（秒）
    private Double checkDataTwo;                               //第二路工作监测数据（wi,wv,wt,hi,hv,ht）
    private Long workTotalTwo;                      //第二路工作总时间（秒）
    private Long standbyTotaTwo;                    //第二路待机总时间（秒）
    private Long haltTotalTwo;                      //第二路停工总时间（秒）
    private Double fluctuateValueTwo;                                  //第二路波动值
    private Integer importantDatTwo;                                       //第二路工况数据是否重要
    /**
     * A second vehicle id stored apart from vehicleId; setting one leaves the other unchanged.
     */
    private String vid;                                   //车辆ID
    /**
     * Boxed and null by default, unlike vtime, which is always filled at construction.
     */
    private Long vt;                            //时间戳
    private String protocolType;                       //协议类型
    private String subProtocolType;                          //子协议类型
    /**
     * Separate from satelliteNumber; the two are independent string fields and are not kept equal.
     */
    private String satellitesNumber;                    //卫星数
    private String userCode;                                  //用户代码
    private Integer deviceElectric;                            //设备电量
    private Integer drivingElectric;                            //行驶电量
    private Integer coldStorage;                                    //冷藏
    /**
     * Reserved values stored as-is; no code here reads or checks them.
     */
    private Integer keep1;                                //保留位1
    private Integer keep2;                                //保留位2
    private Integer alarmSign;                          //告警标志
    private String wifiInfo;                              //wifi信息
    private String stationInfo;                    //基站信息
    private Integer humiditySign;                             //湿度表示
    private Integer temperatureSign;             //温度标识
    private Integer oilWearSign;                               //油耗标识
    private Integer oilmassSign;                                  //油量标识
    private Integer monitorType;                              //监控类型
    /**
     * Load data kept as an unparsed string for each of two channels, the same way the IO extras
     * above are held.
     */
    private String loadObjOne;                                 //荷载数据
    private String loadObjTwo;                                 //荷载数据
    /**
     * OBD data kept as one unparsed string, so the generated toString prints it whole along with
     * every other field, including simCard and deviceNumber.
     */
    private String obdObj;                                 //obd数据
}
