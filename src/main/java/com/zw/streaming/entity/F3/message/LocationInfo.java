/*
 * Carries one decoded position report for a monitored object: its identity, alarm and status
 * words, coordinates, speeds, times, sensor readings, forwarding targets and the raw bytes. Every
 * field is filled on its own through Lombok setters, and none depends on another. The only
 * defaults are an empty continuous-status list and reissue 0, so every other object field starts
 * null.
 */
package com.zw.streaming.entity.F3.message;

import com.zw.entity.t809.T809Plat;
import com.zw.streaming.entity.F3.Hodometer;
import com.zw.streaming.entity.F3.IoSignalData;
import com.zw.streaming.entity.F3.MileageSeneor;
import com.zw.streaming.entity.F3.OilExpend;
import com.zw.streaming.entity.F3.OilMass;
import com.zw.streaming.entity.F3.TemperaureSensor;
import com.zw.streaming.entity.F3.TemphumiditySensor;
import com.zw.streaming.entity.adas.ObdData;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 〈位置信息〉
 */
@Data
public class LocationInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private MonitorInfo monitorInfo;            // 监控对象信息
    private String protocolType;                // 协议类型
    private Integer msgId;                      // 报文ID
    private String swiftNumber;                 // 流水号
    /**
     * Boxed Longs, so they stay null until set, and unboxing an unset value throws
     * NullPointerException.
     */
    private Long alarm;                         // 报警标志
    private Long status;                        // 状态
    /**
     * Primitive doubles, so unset coordinates read 0.0 rather than null; the original coordinates
     * are boxed and stay null until set.
     */
    private double latitude;                    // 纬度
    private double longitude;                   // 经度
    private Double originalLatitude;            // 原始纬度
    private Double originalLongitude;           // 原始经度
    private Double altitude;                    // 高程
    private Double gpsSpeed;                    // GPS速度
    private Double grapherSpeed;                // 行驶记录速度
    private Integer direction;                  // 方向
    /**
     * Both times stay strings in yyMMddHHmmss form, twelve digits, and are not parsed in this
     * class.
     */
    private String gpsTime;                     // 定位时间 yyMMddHHmmss
    private String uploadtime;                  // 上传时间 yyMMddHHmmss
    private Double gpsMileage;                  // GPS里程
    private Integer invalid;                    // 定位是否有效，1：有效
    private Integer locationPattern;            // 产生位置的方式
    private Integer locationStatus;             // 位置点状态
    private Integer airCompStatus;              // 空压机状态
    private Integer batteryElec;                // 电池电量
    private Integer batteryVoltage;             // 电池电压
    private Integer signalStrength;             // 信号强度
    private String terminalVersion;             // 终端版本号
    /**
     * The sensor lists have no default and stay null when a report carries none, unlike
     * continuousStatusList.
     */
    private List<OilMass> oilMass;              // 油量
    private List<OilExpend> oilExpend;          // 油耗
    private MileageSeneor mileageSensor;        // 里程传感器
    private List<TemperaureSensor> temperatureSensor;       // 温度传感器
    private List<TemphumiditySensor> temphumiditySensor;    // 温湿度传感器
    private List<IoSignalData> ioSignalData;    // IO信号量
    private List<LoadInfo> loadInfos;           // 载重
    private ObdData obd;                        // OBD 相关数据
    private Hodometer hodometer;                // 里程表
    /**
     * For array fields Lombok's equals and hashCode use Arrays.equals and Arrays.hashCode, so two
     * reports with equal byte content compare equal.
     */
    private byte[] original;                    // 原始报文
    private List<T809Plat> t809PlatList;        // 多平台转发所需信息
    private String allPushAlarmSet;             // 全部推送报警集
    private String pushAlarmSet;                // 推送报警集
    private String globalAlarmSet;              // 全局报警集
    /**
     * 终端报警的持续状态，计算中直接追加，默认空列表
     */
    private List<Integer> continuousStatusList = new ArrayList<>();
    /**
     * Defaults to 0, so a report counts as not reissued unless a setter changes it; MsgDesc in
     * this package also defines a value of 2.
     */
    private Integer reissue = 0;                // 是否是补发数据，0：不是，1：是
}
