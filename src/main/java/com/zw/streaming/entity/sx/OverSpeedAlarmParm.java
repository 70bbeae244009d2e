package com.zw.streaming.entity.sx;

import java.io.Serializable;

import lombok.Data;

/***车辆超速报警参数**/
@Data
public class OverSpeedAlarmParm implements Serializable {

    //车辆超速持续上报的数据条数
    private Integer dataNumber = 0;

    //首条定位日期
    private Long fistDate = 0L;

    //是否报警
    private Boolean isAlarm = false;

    //超速报警开始时间
    private Long alarmStartTime = 0L;

    //超速报警结束时间
    private Long alarmEndTime = 0L;

    //限速类型
    private Integer speedType;

    //指定类型的限制速度
    private Double speedLimit;

    //路网限速
    private Double roadNetSpeedLimit;

    //超速时间
    private Long speedTime = 0L;

    //定位速度中最大速度
    private Double maxSpeed;

    //报警速度
    private Double alarmSpeed;

    //报警的超速饱和度
    private Double severity;

}
