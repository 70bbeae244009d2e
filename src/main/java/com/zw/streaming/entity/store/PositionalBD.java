package com.zw.streaming.entity.store;

import java.util.UUID;

import lombok.Data;

/**
 * 存储的位置信息
 *
 *
 */
@Data
public class PositionalBD {
    /**
     * PositionalBD does not implement Serializable, so this serialVersionUID has no effect on any
     * serialization.
     */
    private static final long serialVersionUID = -5863437200742727505L;
    /**
     * Each new instance gets a fresh random UUID, so two objects built from the same report never
     * share an id unless it is overwritten.
     */
    private String id = UUID.randomUUID().toString();
    // 人物id
    private String peopleId;
    // 海拔
    private String altitude;
    // 电池电压等级
    private String batteryVoltage;
    // GPS 信号强度
    private String signalStrength;
    // 方向
    private String bearing;
    // 纬度
    private String latitude;
    // 经度半球
    private String longitudeHemisphere;
    // 定位类型
    private String locationType;
    // 协议类型
    private String protocolType;
    // 卫星数量
    private String satellitesNumber;
    // 用户码
    private String userCode;
    // 速度
    private String speed;
    // 时间戳
    private long vtime;
    // 纬度半球
    private String latitudeHemisphere;
    // 经度
    private String longitude;
    // 监控对象名称
    private String monitorObject;
    // 组名
    private String groupName;
    // imei
    private String imei;
    // sim 卡号
    private String simCard;
}
