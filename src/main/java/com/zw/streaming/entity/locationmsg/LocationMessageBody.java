/*
 * Holds one parsed location report as a mutable bean: position, speed, alarm and overspeed data,
 * fence context, sensor readings as fastjson arrays, monitored-object info and forwarding state.
 * The class has no behaviour of its own, and callers read and write every field through
 * Lombok-generated accessors. Some collections and the platform attachment start as empty
 * instances so they can be filled without a null check. Every other reference field starts as null
 * until a setter runs.
 */
package com.zw.streaming.entity.locationmsg;

import com.alibaba.fastjson.JSONArray;
import com.zw.entity.t809.T809Plat;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.F3.OilMass;
import com.zw.streaming.entity.F3.message.MonitorInfo;
import com.zw.streaming.entity.PeopleInfo;
import com.zw.streaming.entity.ThingInfo;
import com.zw.streaming.entity.VehicleInfo;
import com.zw.streaming.entity.store.T808DriverInfo;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Data
public class LocationMessageBody implements Serializable {
    /**
     * Fixing the UID at 1 lets Java serialization keep reading streams written before fields were
     * added, though changing a field's type can still break old streams. Writing an instance
     * succeeds only if every non-null field value is itself serializable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * key：ioId, value：ioId, ioState, ioType
     */
    private JSONArray gpsAttachInfoList;
    // 报警标志
    private String alarm;
    // 全局实时警报集
    private String globalAlarmSet;
    // 推送警报设置
    private String pushAlarmSet;
    // 推送警报状态
    private Integer pushType;
    /**
     * 定位时间
     */
    private long gpsTime;
    /**
     * 定位状态
     */
    private long status = 0L;
    /***
     * GPS方向
     */
    private Integer direction;
    /**
     * 标准的值
     */
    private Integer calStandard;
    /**
     * 速度类型
     */
    private Integer speedType;
    /**
     * 超速预警开始时间
     */
    private Long alarmStartTime;
    /**
     * It is a boxed Long like alarmStartTime, so null means unset. By contrast, gpsTime and status
     * are primitives and read as 0 when never set.
     */
    private Long alarmEndTime;
    /**
     * 超速时间
     */
    private Long speedTime;
    /**
     * 超速最大速度
     */
    private Double maxSpeed = 0.0;
    /**
     * 超速持续
     */
    private Double severity;
    /**
     * 超速限制速度
     */
    private Double speedLimit;
    /**
     * It is kept separate from speedLimit and roadLimitSpeed, and setting one of the three leaves
     * the other two unchanged.
     */
    private Double roadNetSpeedLimit;
    private String vehicleId;

    /*
        应答序列号
     */
    private String msgSNAck;

    /**
     * It stays null until set, unlike plateFormAttachInfo, which is created together with the
     * body.
     */
    private MsgInfo gpsInfo;
    /**
     * 油路扩展
     */
    private List<LocationAttachOilExpand> oilExpend = new ArrayList<>();

    /**
     * It starts as an empty ArrayList so callers can add entries directly. The generated setter
     * can still replace it with null.
     */
    private List<WorkDayInfo> shakeDates = new ArrayList<>();

    /**
     * Like shakeDates, it starts empty but is not protected from being set to null.
     */
    private List<LocationAttachSimCrad> simCrads = new ArrayList<>();
    /**
     * 0 位置信息汇报属于正常报警
     * 1 围栏报警
     */
    private int softwareFance;
    /**
     * 区域ID
     */
    private String fenceConfigId;
    /**
     * 区域ID
     */
    private String fenceConfigIds;
    /**
     * 区域类型
     */
    private String fenceType;
    /**
     * 区域类型
     */
    private String fenceTypes;
    /**
     * 线路ID
     */
    private String segmentId;

    /**
     * 线路ID
     */
    private String segmentIds;

    private String fenceName;

    private String professionalsName;
    /**
     * GPS和北斗 连续定位卫星数
     */
    private int continuousStatus = 0;

    /**
     * 平台扩展信息
     */
    private PlateFormAttachInfo plateFormAttachInfo = new PlateFormAttachInfo();
    /**
     * 授权码
     */
    private String userCode;
    /**
     * 海拔高度
     */
    private String altitude;
    /**
     * 上一次海拔高度
     */
    private Integer beforeAltitude;
    /**
     * 校验标志 0 已校验 1 未校验
     */
    private String crcFlag;

    /**
     * 电压
     */
    private String batteryVoltage;
    /**
     * 电池电量
     */
    private Integer batteryElec;
    /**
     * 无线信号强度
     */
    private Integer signalStrength;
    /**
     * 方向
     */
    private String bearing;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 纬度半球
     */
    private String latitudeHemisphere;
    /**
     * 原始纬度
     */
    private Double originalLatitude;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 经度半球
     */
    private String longitudeHemisphere;
    /**
     * 原始经度
     */
    private Double originalLongitude;
    /**
     * 包类型
     */
    private Integer locationType;
    /**
     * 协议类型
     */
    private String protocolType;
    /**
     * 卫星号
     */
    private Integer satellitesNumber;
    /**
     * Gps的速度
     */
    private String gpsSpeed;
    /**
     * 车辆速度
     */
    private double grapherSpeed;
    /**
     * 适合车辆行驶的数据
     */
    private long vtime;
    /**
     * 组
     */
    private String group;
    /**
     * 串口号
     */
    private String swiftNumber;
    /**
     * 人的信息
     */
    private PeopleInfo peopleInfo;
    /**
     * 车辆信息
     */
    private VehicleInfo vehicleInfo;
    /**
     * 物联网信息
     */
    private ThingInfo thingInfo;

    /**
     * It sits beside peopleInfo, vehicleInfo and thingInfo, and all four start as null.
     */
    private MonitorInfo monitorInfo;
    /**
     * wifi数据
     */
    private List<WifisData> wifisData;
    /**
     * 2 ADAS
     * 1 终端报警
     * 0 平台报警
     */
    private Integer alarmSource = 1;

    /**
     * 上级平台名称
     */
    private String checkProtocolTypes;
    /**
     * 调度报警处理请求信息
     */
    private AlarmHandle alarmHandle;
    /**
     * 超速报警标志
     */
    private Integer speedAlarmFlag;
    /**
     * 脱管值
     */
    private Integer exceptionMoveFlag;
    /**
     * acc
     */
    private Integer acc;
    /**
     * 地址
     */
    private String formattedAddress;
    /***
     * 报警名称
     */
    private String alarmName;


    /**
     * Because it is boxed, a missing mileage stays null instead of reading as 0.0.
     */
    private Double gpsMileage;

    /**
     * 道路类型
     */
    private Integer roadType;
    /**
     * 超速限制速度
     */
    private Double roadLimitSpeed;
    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * This is a raw fastjson array, so the class does not fix the shape of its elements, and
     * readers must know the layout the writer used.
     */
    private JSONArray cirIoCheckData;

    /**
     * It is a raw fastjson array like cirIoCheckData, and it starts null until assigned.
     */
    private JSONArray ioSignalData;

    /**
     * 时长传感器
     */
    private JSONArray workHourSensor;
    /**
     * 温度传感器
     */
    private JSONArray temperatureSensor;

    /**
     * 温湿度传感器
     */
    private JSONArray temphumiditySensor;
    /**
     * 正反转数据
     */
    private JSONArray positiveNegative;

    /**
     * 油箱
     */
    private List<OilMass> oilMass = new ArrayList<>();

    /**
     * 里程传感器
     */
    private MileageSensor mileageSensor;

    /**
     * 液位
     */
    private JSONArray liquidMass;

    /**
     * 载重
     */
    private JSONArray loadInfos;

    /***
     * 空滤空压机 JT1078 c8
     */
    private Integer airCompStatus;

    /**
     * 提前报警时间
     */
    private Long earlyAlarmStartTime = 0l;

    /**
     * 补发后的消息包号
     */
    private Integer reissue = 0;

    /**
     * 无线信号
     */
    private Integer locationStatus;

    /**
     * gps附加消息
     */
    private List<GpsAttachInfo> gpsAttachInfos;

    /**
     * It starts as an empty HashMap with Integer keys and Long values. The generated getter
     * returns the same map object, so entries added through it are visible wherever this body is
     * referenced.
     */
    private Map<Integer, Long> forwardInfoMap = new HashMap<>();

    // 转发对应的T809协议
    private List<T809Plat> t809PlatList;

    // 司机信息
    private T808DriverInfo driverInfo;

    /**
     * 与缓存mysql报警开始时间list
     */
    private List<String> alarmStartTimeList;

    /**
     * It is a plain string, and this class enforces no date format on it.
     */
    private String nowDateStr;

    /**
     * 超速下发前存入缓存的时间
     */
    private Long dispatchAlarmStartTime;
    /***
     * 故障预警
     */
    private List<Integer> failureAlarmType;


    /**
     * It starts as an empty list, separate from the int continuousStatus field, and no generated
     * code keeps the two in step.
     */
    private List<Integer> continuousStatusList = new ArrayList<>();

}
