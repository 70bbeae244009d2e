/*
 * Holds one terminal self-check record as a Lombok data class, where @Data generates the getters,
 * setters, equals, hashCode and toString, and the type extends BaseSensor.
 */
package com.zw.streaming.entity.F3;

import lombok.Data;

/**
 * 功    能: 扩展数据:终端自检实体类
 */
@Data
public class Terminalcheck extends BaseSensor {

    private Integer alarmSign;                              // 告警标志
    private Long airPressure;                               // 气压
    private Integer voltageValid;                           // 电瓶电压/状态有效位
    private Integer accValid;                               // ACC/状态有效位
    private Integer state;                                  // 车辆状态
    private Double locationPrecision;                       // GPS位置精确度
    /**
     * Lombok compares and hashes this array by its contents, but the generated getter and setter
     * pass the same array reference, so callers share and can change it.
     */
    private byte[] keep;                                    // 备用
    private Double vh;                                      // 高字节
    private Double vl;                                      // 低字节
    private Double startValue;                              // 开关量
    private Double stopValue;                               // 停车量
    private Integer pulMilMode;                             // 脉冲里程模式
    private Integer firmwareVersion;                        // 固件版本

}
