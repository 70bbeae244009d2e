/*
 * Holds the mutable state of one alarm for a vehicle: trigger flag, start and end times and
 * positions, speed and severity figures, fatigue parameters, counters, forwarding records and
 * disposal details. Flags, counters, times and collections start at zero, false or empty rather
 * than null, and initHandleData resets only the disposal fields.
 */
package com.zw.streaming.entity;

import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.streaming.entity.sx.CumulativeFatiguedParam;
import com.zw.streaming.entity.sx.FatiguedParam;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@Data
public class ContinuousAlarmInfo implements Serializable {
    /**
     * An explicit serial version keeps Java serialization from deriving one from the class shape.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 是否触发报警
     */
    private Integer isAlarm = 0;
    /**
     * 报警起始时间
     */
    private Long alarmStartTime;
    /**
     * 最高车速
     */
    private Double maxSpeed;
    /**
     * 车速时间：最高车速下的定位数据的上报时间
     */
    private Long speedTime;
    /**
     * 车速限制
     */
    private Double speedLimit;
    /**
     * 车速类型
     */
    private Integer speedType;
    /**
     * 第一个报警标志位
     */
    private Long firstDate = 0L;
    /**
     * 起始的里程
     */
    private Double firstMile;
    /**
     * 计算标准
     */
    private Integer calStandard;
    /**
     * 严重程度
     */
    private Double severity;
    /**
     * 处置状态
     */
    private Integer status = 0;
    /**
     * 车辆负责人
     */
    private String personName;
    /**
     * 车队名称（所属企业）
     */
    private String personGroupName;
    /**
     * 处置方式
     */
    private Integer handleType;
    /**
     * 处置结果
     */
    private Integer handleResult;
    /**
     * 上条位置数据时间
     */
    private Long fistLocData;
    /**
     * 报警结束日期
     */
    private Long alarmEndTime;
    /**
     * 结束后最后一次报警数据
     */
    private Long previousData = 0L;
    /**
     * 最高车速或者平均车速的严重程度
     */
    private Double severitySpeed;
    /**
     * 模拟报警标志位
     */
    private boolean alarmFlag = false;
    /**
     * 车端主动安全报警数据或主动安全相关报警次数
     */
    private Integer dataNumber = 0;
    /**
     * 触发报警的车速
     */
    private Double alarmSpeed;
    /**
     * 主动安全多源报警 车端主动安全报警数据记录数求和
     */
    private Integer dataIndex = 0;
    /**
     * 推送类型
     */
    private Integer pushType;
    /**
     * 疲劳参数
     */
    FatiguedParam fatiguedParam;
    CumulativeFatiguedParam cumulativeFatiguedParam;
    /**
     * 连续报警开始时间
     */
    private Long continueStartTime = 0L;
    /**
     * 连续报警转发数据
     */
    private List<T809AlarmForwardInfo> forwardInfoList = new ArrayList<>();
    /**
     * 报警弹窗间隔时间
     */
    private Long alarmTimeInterval = 0L;
    /**
     * 弹窗开始位置
     */
    private Double startLongtitude;
    /**
     * Latitude paired with startLongtitude; the generated accessors keep the field spelling, for
     * example getStartLongtitude.
     */
    private Double startLatitude;
    /**
     * 不偏移,开始位置
     */
    private Double startOriginalLongitude;
    private Double startOriginalLatitude;
    /**
     * 结束位置
     */
    private Double endLongtitude;
    private Double endLatitude;
    /**
     * 异常类型
     */
    private Integer abnormalType;
    /**
     * 规定时间
     */
    private Integer allowNumber;
    /**
     * 实际时间
     */
    private Integer actualNumber;
    /**
     * 报警id集合
     */
    private Map<String, AtomicInteger> infoIdMap = new HashMap<>();
    /**
     * 人工屏蔽计数
     */
    private Integer artificialShieldingNum;

    /**
     * Clears disposal state only; alarm times, speeds, positions, counters, forwarding records and
     * the id map keep their values.
     */
    public void initHandleData(){
        // Zero matches the field's initial value, so the disposal status reads as it does on a new
        // instance.
        status = 0;
        handleType=null;
        handleResult=null;
        personName=null;
        personGroupName=null;
    }
}
