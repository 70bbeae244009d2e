package com.zw.streaming.entity.provinceStandard;

import lombok.Data;

/**
 * 定位信息上报数据对象
 */
@Data
public class VehicleGps implements T809MsgBody {
    /**
     * 数据加密标识
     */
    private Integer excrypt;
    /**
     * 日
     */
    private Integer day;
    /**
     * 月
     */
    private Integer month;
    /**
     * 年
     */
    private Integer year;
    /**
     * 时
     */
    private Integer hour;
    /**
     * 分
     */
    private Integer minute;
    /**
     * 秒
     */
    private Integer second;

    /**
     * 经度
     */
    private Integer lon;
    /**
     * 纬度
     */
    private Integer lat;
    /**
     * 高程(米)
     */
    private Integer vec1;
    /**
     * 速度(千米/小时)
     */
    private Integer vec2;
    /**
     * 行驶记录速度(千米/小时)
     */
    private Long vec3;
    /**
     * 方向 单位为度(°)，
     * <p>
     * 正北为 0,顺时针；
     */
    private Integer direction;
    /**
     * 海拔高度 单位为米
     */
    private Integer altitude;
    /**
     * 车辆当前的速度值
     */
    private Integer speedlimit;
    /**
     * 状态 位:  [0-31]位 单独说明
     */
    private Long state;
    /**
     * 报警标志位 与808标准含义一致
     */
    private Long alarm;
    /**
     * 卫星定位时间 年月日时分秒
     */
    private String gpsTime;
    /**
     * 附加信息字节长度
     */
    private Integer dataLength;
    /**
     * Gnss 附加信息列表
     */
    private byte[] gnssData;

    /**
     * ID 平台自定信息 ID
     */
    private String platFormId1;
    /**
     * State 长度  平台自定信息长度
     */
    private String platFormId2;
    /**
     * alarm 信息    平台自定信息  平台自定信息具体信息
     */
    private Long alarm2;

    /**
     * Third platform-defined field, held as a String like platFormId1 and platFormId2 and placed
     * between alarm2 and alarm3.
     */
    private String platFormId3;
    /**
     * 车辆现在状态附加单初始化信息 车速 经度 纬度
     */
    private Long alarm3;

    private String locationTime;
}
