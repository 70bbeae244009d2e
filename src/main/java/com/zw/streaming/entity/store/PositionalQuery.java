/*
 * Holds one positional report for a vehicle as a mutable bean, in which location, alarm,
 * fuel-tank, temperature, humidity, winch, battery, driving-behaviour and IO readings sit side by
 * side as plain fields. Each new instance gets a fresh random id, and vtime and uploadtime are
 * both set to the current epoch seconds. For example, 12345678 ms becomes 12345, stored as a long
 * in vtime and as the text "12345" in uploadtime. Because the two clock reads are separate, they
 * can differ by one second if the second ticks over between them. Most text fields start empty,
 * most numeric wrappers start at zero, and vehicleId starts null, so callers must set it before
 * reading its bytes.
 */
package com.zw.streaming.entity.store;

import java.util.Arrays;
import java.util.UUID;

import lombok.Data;

/**
 * Lombok generates a getter and setter for every field, plus equals, hashCode and toString over
 * all fields, including the random id. Two instances built separately are therefore unequal unless
 * the same id is set on both, even when every reading matches. For the vehicleId byte array, the
 * generated equals and hashCode compare contents rather than references, and toString prints its
 * elements. The accessors hand over the array itself, so changing it from outside also changes
 * this object. The setters do no checking, so nulls and any string value are accepted. Because no
 * field is final, the class gets a no-argument constructor.
 */
@Data
public class PositionalQuery {
    /**
     * 数据id
     */
    private String id = UUID.randomUUID().toString();
    /**
     * 数据来源
     */
    private String swiftNumber = "123";
    /**
     * 车辆编号
     */
    private byte[] vehicleId;
    /**
     * 位点上传时间
     */
    private long vtime = System.currentTimeMillis() / 1000;
    /**
     * 报警状态
     */
    private String alarm = "1";
    /**
     * 记录仪速度
     */
    private String recorderSpeed = "";
    /**
     * 状态
     */
    private String status = "1";
    /**
     * 经度
     */
    private String longtitude = "99.684331";
    /**
     * 纬度
     */
    private String latitude = "27.843071";
    /**
     * 高度
     */
    private String height = "";
    /**
     * 速度
     */
    private String speed = "";
    /**
     * 角度
     */
    private String angle = "";
    /**
     * 温度
     */
    private String temperture = "";
    /**
     * 备用字段
     */
    private String reserve = "";
    /**
     * GPS里程
     */
    private String gpsMile = "";
    /**
     * 设备ID1
     */
    private String deviceIdOne = "";
    /**
     * 设备ID2
     */
    private String deviceIdTwo = "";
    /**
     * 报文长度1
     */
    private String messageLengthOne = "";
    /**
     * 报文长度2
     */
    private String messageLengthTwo = "";
    /**
     * 油耗总量1
     */
    private String totalOilwearOne = "";
    /**
     * 油耗总量2
     */
    private String totalOilwearTwo = "";
    /**
     * 油箱温度1
     */
    private String oiltankTemperatureOne = "";
    /**
     * 油箱温度2
     */
    private String oiltankTemperatureTwo = "";
    /**
     * 瞬时油耗1
     */
    private String transientOilwearOne = "";
    /**
     * 瞬时油耗2
     */
    private String transientOilwearTwo = "";
    /**
     * 作业总时间1
     */
    private String totalTimeOne = "";
    /**
     * 作业总时间2
     */
    private String totalTimeTwo = "";
    /**
     * 车牌号
     */
    private String plateNumber = "渝A00033";
    /**
     * 车辆类型
     */
    private String vehicleType = "";
    /**
     * 燃料类型
     */
    private String fuelType = "";
    /**
     * 空调启动状态
     */
    private String airConditionStatus = "";
    /**
     * 卫星数量
     */
    private String satelliteNumber = "";

    /**
     * 所属标段
     */
    private String assignmentName = "";
    /**
     * 油箱ID1
     */
    private String oilTankIdOne = "";
    /**
     * 油箱ID2
     */
    private String oilTankIdTwo = "";
    /**
     * 油箱MSG长度1
     */
    private String oilTankMsgLengthOne = "";
    /**
     * 油箱MSG长度2
     */
    private String oilTankMsgLengthTwo = "";
    /**
     * 燃料温度1
     */
    private String fuelTemOne = "";
    /**
     * 燃料温度2
     */
    private String fuelTemTwo = "";
    /**
     * 环境温度1
     */
    private String environmentTemOne = "";
    /**
     * 环境温度2
     */
    private String environmentTemTwo = "";
    /**
     * 燃料量1
     */
    private String fuelAmountOne = "";
    /**
     * 燃料量2
     */
    private String fuelAmountTwo = "";
    /**
     * 油箱溢出次数1
     */
    private String fuelSpillOne = "";
    /**
     * 油箱溢出次数2
     */
    private String fuelSpillTwo = "";
    /**
     * 油箱1
     */
    private String oilTankOne = "";
    /**
     * 油箱2
     */
    private String oilTankTwo = "";
    /**
     * 设备编号
     */
    private String deviceNumber = "TFW1700";
    /**
     * SIM卡号
     */
    private String simCard = "";
    /**
     * 油箱高度
     */
    private String adHeightOne = "";
    /**
     * 油高
     */
    private String oilHeightOne = "";
    /**
     * 油箱高度2
     */
    private String adHeightTwo = "";
    /**
     * 油高2
     */
    private String oilHeightTwo = "";

    /**
     * 空压机转速
     */
    private Integer airCompStatus = 0;
    /**
     * 里程速度
     */
    private Double mileageSpeed = 0d;
    /**
     * 总里程
     */
    private Double mileageTotal = 0d;
    /**
     * 温度值1 (°C)
     */
    private Integer tempValueOne = 0;
    /**
     * 温度时间1 (S)
     */
    private Integer tempTimeOne = 0;
    /**
     * 温度大小1（0：大于 1：小于）
     */
    private Integer tempHighLowOne = 0;
    /**
     * 温度值2 (°C)
     */
    private Integer tempValueTwo = 0;
    /**
     * 温度时间2 (S)
     */
    private Integer tempTimeTwo = 0;
    /**
     * 温度大小2（0：大于 1：小于）
     */
    private Integer tempHighLowTwo = 0;
    /**
     * 温度值3 (°C)
     */
    private Integer tempValueThree = 0;
    /**
     * 温度时间3 (S)
     */
    private Integer tempTimeThree = 0;
    /**
     * 温度大小3（0：大于 1：小于）
     */
    private Integer tempHighLowThree = 0;
    /**
     * 温度值4 (°C)
     */
    private Integer tempValueFour = 0;
    /**
     * 温度时间4 (S)
     */
    private Integer tempTimeFour = 0;
    /**
     * 温度大小4（0：大于 1：小于）
     */
    private Integer tempHighLowFour = 0;
    /**
     * 温度值5 (°C)
     */
    private Integer tempValueFive = 0;
    /**
     * 温度时间5 (S)
     */
    private Integer tempTimeFive = 0;
    /**
     * 温度大小5（0：大于 1：小于）
     */
    private Integer tempHighLowFive = 0;
    /**
     * 湿度值1 (%)
     */
    private Integer wetnessValueOne = 0;
    /**
     * 湿度时间1 (S)
     */
    private Integer wetnessTimeOne = 0;
    /**
     * 湿度大小1（1：大于 0：小于）
     */
    private Integer wetnessHighLowOne = 0;
    /**
     * 湿度值2 (%)
     */
    private Integer wetnessValueTwo = 0;
    /**
     * 湿度时间2 (S)
     */
    private Integer wetnessTimeTwo = 0;
    /**
     * 湿度大小2（0：大于 1：小于）
     */
    private Integer wetnessHighLowTwo = 0;
    /**
     * 湿度值3 (%)
     */
    private Integer wetnessValueThree = 0;
    /**
     * 湿度时间3 (S)
     */
    private Integer wetnessTimeThree = 0;
    /**
     * 湿度大小3（0：大于 1：小于）
     */
    private Integer wetnessHighLowThree = 0;
    /**
     * 湿度值4 (%)
     */
    private Integer wetnessValueFour = 0;
    /**
     * 湿度时间4 (S)
     */
    private Integer wetnessTimeFour = 0;
    /**
     * 湿度大小4（0：大于 1：小于）
     */
    private Integer wetnessHighLowFour = 0;
    /**
     * 卷扬机状态
     */
    private Integer winchStatus = 0;
    /**
     * 卷扬机方向
     */
    private Integer winchOrientation = 0;
    /**
     * 卷扬机方速度(RPM/15分)
     */
    private Integer winchSpeed = 0;
    /**
     * 卷扬机运行总时间(分)
     */
    private Integer winchTime = 0;
    /**
     * 卷扬机计数器
     */
    private Integer winchCounter = 0;
    /**
     * 转速脉冲个数
     */
    private Integer winchRotateTime = 0;

    /**
     * 数据上传时间
     */
    private String uploadtime = String.valueOf(System.currentTimeMillis() / 1000);
    /**
     * 电池电量
     */
    private Integer batteryElectricity = 0;
    /**
     * 电池电压
     */
    private Integer batteryVoltage = 0;
    /**
     * 信号强度
     */
    private Integer signalStrength = 0;
    /**
     * 终端版本
     */
    private String terminalVersion = "";
    /**
     * 定位类型
     */
    private Integer locationType = 0;
    /**
     * 异常驾驶状态
     */
    private Integer abnormityStatus = 0;
    /**
     * 异常驾驶类型
     */
    private Integer abnormityType = 0;
    /**
     * 异常驾驶等级
     */
    private Integer abnormityLevel = 0;
    /**
     * 异常驾驶疲劳时间
     */
    private Integer abnormityFatigueTime = 0;
    /**
     * 异常驾驶上传多媒体总量
     */
    private Integer abnormityMediaTotal = 0;
    /**
     * 异常驾驶多媒体信息
     */
    private String abnormityMediaInfo = "";
    /**
     * 驾驶行为状态
     */
    private Integer driverStatus = 0;
    /**
     * 驾驶行为类型
     */
    private Integer driverType = 0;
    /**
     * 驾驶行为等级
     */
    private Integer driverLevel = 0;
    /**
     * 驾驶行为上传多媒体总量
     */
    private Integer driverMediaTotal = 0;
    /**
     * 驾驶行为预留数据值
     */
    private Integer driverReserveValue = 0;
    /**
     * 速度（km/h)
     */
    private Integer limitingVelocity = 0;
    /**
     * 预留数据值
     */
    private Integer reserveValue = 0;
    /**
     * 驾驶行为多媒体信息
     */
    private String driverMediaInfo = "";
    /**
     * 道路标识
     */
    private Integer roadMarkings = 0;
    /**
     * 道路标识数据值
     */
    private Integer roadMarkingsData = 0;
    /**
     * 原始纬度
     */
    private String originalLatitude = "";
    /**
     * 原始经度
     */
    private String originalLongitude = "";
    /**
     * IO状态一
     */
    private Integer ioOne = 0;
    /**
     * IO状态二
     */
    private Integer ioTwo = 0;
    /**
     * IO状态三
     */
    private Integer ioThree = 0;
    /**
     * IO状态四
     */
    private Integer ioFour = 0;
    /**
     * 小车距离信号状态信息
     */
    private Long signalState = 0L;

}
