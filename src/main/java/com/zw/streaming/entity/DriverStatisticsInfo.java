/*
 * Holds one driver's mutable statistics state: the card insert and remove times, the terminal and
 * group, and the travel, rest and mileage fields, written in Chinese comments below. Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString over every non-static field,
 * so two instances are equal only when all fields, lists included, match. Serializable lets the
 * whole state, with its six time and mileage lists, be written out and restored as one object.
 * Fields start out null, except travelIndex and stopIndex, which start at -1; changeStatusNums,
 * which starts at 0; and the lists, which start empty but non-null.
 */
package com.zw.streaming.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 司机的统计属性实体
 */
@Data
public class DriverStatisticsInfo implements Serializable {
    /**
     * A fixed id keeps Java serialization from computing one from the class shape, so adding a
     * field does not by itself make already serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Has no initializer, so it is null until set; as a non-static field it still takes part in
     * the generated equals and hashCode.
     */
    private String cardNumberKey;
    /**
     * 驾驶证号
     */
    private String cardNumber;
    /**
     * 身份证号
     */
    private String driverIdentity;
    /**
     * 插卡时间
     */
    private Long insertCardTime;
    /**
     * 拔卡时间
     */
    private Long removeCardTime;
    /**
     * 终端ID
     */
    private String monitorId;

    /**
     * 开始行驶时间
     **/
    private String travelStartTime;
    /**
     * 结束行驶时间
     **/
    private String travelEndTime;
    /**
     * 开始行驶里程
     **/
    private String travelStartMile;
    /**
     * 结束行驶里程
     **/
    private String travelEndMile;
    /**
     * 零点时刻里程
     **/
    private Double zeroTimeMile;
    /**
     * 开始休息时间
     **/
    private String restStartTime;
    /**
     * 结束休息时间
     **/
    private String restEndTime;
    /**
     * 司机名称
     **/
    private String driverName;
    /**
     * 终端名称
     **/
    private String monitorName;
    /**
     * 组织ID
     **/
    private String groupId;
    /**
     * GPS数据的时间
     **/
    private Long gpsTime;
    /**
     * 相邻零点时间
     **/
    private Long intervalZeroTime;
    /**
     * 零点时间
     **/
    private Long zeroTime;
    /**
     * 最新一条gps的上报时间
     **/
    private Long lastGpsTime;
    /**
     * 最新一条gps的有效里程
     **/
    private Double lastGpsMile;
    /**
     * 当前的行驶状态(1:行驶;2:静止)
     **/
    private Integer travelStatus;
    /**
     * 当前行驶的idle索引
     **/
    private Integer travelIndex = -1;
    /**
     * 当前静止的idle索引
     **/
    private Integer stopIndex = -1;
    /**
     * 改变行驶状态的开始里程
     **/
    private Double changeStatusStartMile;
    /**
     * 改变行驶状态的开始时间
     **/
    private Long changeStatusStartTime;
    /**
     * 改变行驶状态的个数
     **/
    private Integer changeStatusNums=0;
    /**
     * 开始时间集合
     **/
    private List<Long> travelStartTimeList = new ArrayList<>();
    /**
     * 结束时间集合
     **/
    private List<Long> travelEndTimeList = new ArrayList<>();
    /**
     * 开始里程集合
     **/
    private List<Double> travelStartMileList = new ArrayList<>();
    /**
     * 结束里程集合
     **/
    private List<Double> travelEndMileList = new ArrayList<>();
    /**
     * 开始休息时间集合
     */
    private List<Long> restStartTimeList = new ArrayList<>();
    /**
     * 结束休息时间集合
     */
    private List<Long> restEndTimeList = new ArrayList<>();

}
