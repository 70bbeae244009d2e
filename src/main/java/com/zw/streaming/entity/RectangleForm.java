package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates accessors, equals and hashCode over every field, so adding a field changes
 * equality and the serialized shape; serialVersionUID stays fixed at 1.
 */
@Data
public class RectangleForm implements Serializable {
    private static final long serialVersionUID = 1L;

    private String rectangleId;//矩形ID

    private String name;//矩形名称

    private String type;//矩形类型

    private double leftLongitude; // 左上角经度

    private double leftLatitude; // 左上角纬度

    private double  rightLongitude; // 右下角经度

    private double  rightLatitude; // 右下角纬度

    private String description;//描述

    private String  alarmStatrDate;//告警开启日期

    private String  alarmEndDate;//告警结束日期

    private String  alarmStatrTime;//告警开启时间

    private String alarmEndTime;//告警结束时间

    /**
     * Boxed so an absent speed limit stays null, unlike the primitive corner coordinates, which
     * default to 0.0 when unset.
     */
    private Double  maxSpeed;//最大速度

    private Integer alarmInPlatform;//进区域是否报警平台

    private Integer alarmOutPlatform;//出区域是否报警平台

    private String fenceConfigId;//围栏
    
    private String fenceType;//围栏类型
    
   private String vehicleId;
   
   private Double nightMaxSpeed;//夜间最大速度
   
   private String nightLimitTime;//夜间时间区间
   
   private Integer  alarmSource;//告警来源

}
