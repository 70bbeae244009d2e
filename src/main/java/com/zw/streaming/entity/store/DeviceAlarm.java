/*
 * Holds one device's alarm state as boxed integer counters, several flag maps, and a small set of
 * scheduled and task tracking fields, and answers whether any counted alarm is active. Scalar
 * counters start at 0 and each map is pre-seeded with zero-valued keys, so isAlarm can add
 * everything without null checks on a fresh object. isAlarm sums most scalar counters with the
 * value totals of levelAlarm, loadSensorAlarm and scheduledAndTaskAlarm, and reports true for a
 * non-zero sum. initAlarmParam clears only the scheduled and task part of the state. Getters and
 * setters hand out and store the live field objects, and equals, hashCode and toString cover every
 * field, including map contents.
 */
package com.zw.streaming.entity.store;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 设备状态报警配置
 */

public class DeviceAlarm implements Serializable {
    /**
     * Each scalar alarm field is a boxed Integer that starts at 0, so a newly built instance
     * reports no alarm. isAlarm adds this field and most of its siblings, so values are expected
     * to be non-negative counts or 0/1 flags. A null stored here makes isAlarm throw
     * NullPointerException when the sum unboxes it.
     */
    private Integer emergency = 0;	//紧急报警
    /**
     * speeding is a separate counter from speedAlarm and platformSpeedEarlyWarning further down.
     * isAlarm sums all three independently, so any one of them being non-zero is enough to make it
     * return true.
     */
    private Integer speeding = 0;			//速度异常	行驶超速报警
    private Integer fatigue = 0;					//疲劳行车报警
    private Integer danger = 0;		//危险预警
    /**
     * The three GNSS fields are summed by isAlarm like the fields above. A value of 1 in any one
     * of them, with everything else at 0, gives a total of 1 and a true result.
     */
    private Integer GNSSError = 0;	//GNSS模块发生故障
    private Integer GNSSCut = 0;			//GNSS天线未接或被剪断
    private Integer GNSSShort = 0;	//GNSS天线短路
    /**
     * underVoltage is summed by isAlarm together with the GNSS fields; 0 means it adds nothing to
     * the total.
     */
    private Integer underVoltage = 0;
    private Integer NC = 0;
    /**
     * LCDError, TTSError, cameraError and ICError each add to the isAlarm total. For example,
     * cameraError = 1 with all other counters at 0 gives a sum of 1, so isAlarm returns true.
     */
    private Integer LCDError = 0;	//LCD 错误
    private Integer TTSError = 0;	//TTS 错误
    private Integer cameraError = 0; //摄像头 错误
    private Integer ICError = 0;	//IC卡模块故障
    /**
     * speedingHerald and fatigueHerald count toward isAlarm exactly like the alarms they precede.
     * A warning-level value on its own is therefore enough for the device to count as alarming.
     */
    private Integer speedingHerald = 0;//超速预警
    private Integer fatigueHerald = 0; //疲劳预警
    /**
     * driveOvertime and stopOvertime are both part of the isAlarm sum. stopOvertime is independent
     * of stopPointNum and firstStopPointTime, neither of which isAlarm ever reads.
     */
    private Integer driveOvertime = 0;
    private Integer stopOvertime = 0;
    /**
     * The area and route fields, from here through lineDeviate, are all summed by isAlarm.
     */
    private Integer area = 0;					//进出区域报警
    private Integer line = 0;					//进出路线报警
    private Integer lineDriveTimeError = 0;		//路段行驶时间不足/过长报警
    private Integer lineDeviate = 0;					//路线偏离报警
    /**
     * VSSError and oilError are summed by isAlarm. oilError is a single counter, separate from the
     * four oilLevel*Abnormal fields further down, which are added to the sum on their own.
     */
    private Integer VSSError = 0;
    private Integer oilError = 0;
    /**
     * The fields from stolen through illegalOpenDoor are all summed by isAlarm. impactHerald and
     * turnoverHerald are early warnings but still count in that sum.
     */
    private Integer stolen = 0;							/*车辆被盗（通过车辆防盗器）*/
    private Integer illegalIgnition = 0;	//车辆非法点火
    private Integer illegalMove = 0;			//车辆非法位移
    private Integer impactHerald = 0;		//碰撞预警
    private Integer turnoverHerald = 0; //侧翻预警
    private Integer illegalOpenDoor = 0; //非法开车门报警
    /**
     * pseudoBaseStation, dismantle, longEquipmentExposed, RTCAlarm, installButtonNotClose and
     * lowBattery are not in the isAlarm sum. A non-zero value in any of them, with every summed
     * counter at 0, leaves isAlarm false. They still take part in equals, hashCode and toString.
     */
    private Integer pseudoBaseStation = 0;	//伪基站报警
    private Integer dismantle = 0;					//拆除报警
    private Integer longEquipmentExposed = 0;
    private Integer RTCAlarm = 0;										//RTC错误
    private Integer installButtonNotClose = 0;	//安装按钮情况判断
    private Integer lowBattery = 0;

    /**
     * airCompStatus is summed by isAlarm. platformSpeedEarlyWarning is also summed, near the end
     * of that expression; since integer addition is order-independent, its position does not
     * change the total.
     */
    private Integer airCompStatus = 0;			// 空气压缩机状态报警
    private Integer platformSpeedEarlyWarning = 0; // 平台限速预警
    /**
     * Both workhour counters and both work-hour sensor counters below are summed by isAlarm, each
     * adding its own value.
     */
    private Integer workhourOne = 0;           // 工时一异常报警
    private Integer workhourTwo = 0;           // 工时二异常报警
    private Integer workHourSensorOneAbnormal = 0; // 工时传感器一状态异常报警

    private Integer workHourSensorTwoAbnormal = 0; // 工时传感器二状态异常

    /**
     * The fifteen temperature fields (high, low and abnormal for channels One to Five) are all
     * summed by isAlarm. For example, hightTemperatureThree = 1 with everything else at 0 is
     * enough for a true result.
     */
    private Integer hightTemperatureOne = 0; // 温度一异常报警-过高
    private Integer hightTemperatureTwo = 0; // 温度二异常报警-过高
    private Integer hightTemperatureThree = 0; // 温度三异常报警-过高
    private Integer hightTemperatureFour = 0; // 温度四异常报警-过高
    private Integer hightTemperatureFive = 0; // 温度五异常报警-过高

    private Integer lowTemperatureOne = 0; // 温度一异常报警-过低
    private Integer lowTemperatureTwo = 0; // 温度二异常报警-过低
    private Integer lowTemperatureThree = 0; // 温度三异常报警-过低
    private Integer lowTemperatureFour = 0; // 温度四异常报警-过低
    private Integer lowTemperatureFive = 0; // 温度五异常报警-过低

    private Integer abnormalTemperatureOne = 0; // 温度一异常报警-异常
    private Integer abnormalTemperatureTwo = 0; // 温度二异常报警-异常
    private Integer abnormalTemperatureThree = 0; // 温度三异常报警-异常
    private Integer abnormalTemperatureFour = 0; // 温度四异常报警-异常
    private Integer abnormalTemperatureFive = 0; // 温度五异常报警-异常

    /**
     * The fifteen humidity fields mirror the temperature block channel for channel, and every one
     * of them is part of the isAlarm sum.
     */
    private Integer hightHumidityOne = 0; // 湿度一异常报警-过高
    private Integer hightHumidityTwo = 0; // 湿度二异常报警-过高
    private Integer hightHumidityThree = 0; // 湿度三异常报警-过高
    private Integer hightHumidityFour = 0; // 湿度四异常报警-过高
    private Integer hightHumidityFive = 0; // 湿度五异常报警-过高

    private Integer lowHumidityOne = 0; // 湿度一异常报警-过低
    private Integer lowHumidityTwo = 0; // 湿度二异常报警-过低
    private Integer lowHumidityThree = 0; // 湿度三异常报警-过低
    private Integer lowHumidityFour = 0; // 湿度四异常报警-过低
    private Integer lowHumidityFive = 0; // 湿度五异常报警-过低

    private Integer abnormalHumidityOne = 0; // 湿度一异常报警-异常
    private Integer abnormalHumidityTwo = 0; // 湿度二异常报警-异常
    private Integer abnormalHumidityThree = 0; // 湿度三异常报警-异常
    private Integer abnormalHumidityFour = 0; // 湿度四异常报警-异常
    private Integer abnormalHumidityFive = 0; // 湿度五异常报警-异常
    /**
     * mileageSensorAbnormal, speedAlarm and tirePressureAbnormal are each summed by isAlarm, even
     * though they are declared apart from one another.
     */
    private Integer mileageSensorAbnormal = 0; // 里程传感器状态异常报警

    private Integer speedAlarm = 0;         //速度报警

    private Integer tirePressureAbnormal = 0;         // 胎压状态异常报警

    /**
     * carryingCapacityAbnormal is a single counter summed by isAlarm. It is independent of
     * loadSensorAlarm, whose four entries are summed separately; either one alone can make isAlarm
     * true.
     */
    private Integer carryingCapacityAbnormal = 0;  // 载重传感器异常
    private Integer reversalAbnormal = 0;               // 侧翻传感器异常
    /**
     * reversalAbnormal and reversalAlarm are separate counters, and both feed the isAlarm sum.
     */
    private Integer reversalAlarm = 0;                  // 车辆倾角报警
    /**
     * The four oil-level sensor counters are each summed by isAlarm, in addition to oilError.
     */
    private Integer oilLevelOneAbnormal = 0;            // 第一路油量传感器异常
    private Integer oilLevelTwoAbnormal = 0;            // 第二路油量传感器异常
    private Integer oilLevelThreeAbnormal = 0;          // 第三路油量传感器异常
    private Integer oilLevelFourAbnormal = 0;           // 第四路油量传感器异常
    /**
     * Liquid-level alarm flags keyed by string. This is an anonymous HashMap subclass whose
     * instance initializer seeds 24 keys (three kinds times eight channels) with 0, so the full
     * key set exists before any reading arrives. isAlarm adds up every value currently in the map,
     * including keys added later. A null value makes that sum throw NullPointerException.
     */
    private Map<String, Integer> levelAlarm = new HashMap<String, Integer>() {                                 //液位传感器报警状态
        {
            // Eight channels, i from 1 to 8. Each pass adds one key of each of the three kinds,
            // for 24 entries in total.
            for (int i = 1; i <= 8; i++) {
                // The concatenation is textual: the literal 7 and the channel number are joined as
                // strings. So i = 1 gives levelAddAlarm71 and i = 8 gives levelAddAlarm78, never
                // an arithmetic result such as 8 or 15. Code that reads or writes these keys must
                // build them the same way.
                put("levelAddAlarm" + "7" + i, 0);
                put("levelLessAlarm" + "7" + i, 0);
                // The less and abnormal variants use the same 71 to 78 suffixes. A key built with
                // a different suffix just creates an extra entry, which isAlarm still includes in
                // its total.
                put("levelAbnormalAlarm" + "7" + i, 0);
            }
        }
    };
    /**
     * otherCellFailure and passengerCar are both summed by isAlarm.
     */
    private Integer otherCellFailure = 0;    //其他车载终端故障
    private Integer passengerCar = 0;    //客车未年检预警
    /**
     * IO alarm states keyed by integer code, seeded with 68 zero entries: 64 from the loop plus
     * four fixed codes. isAlarm never reads this map, so its values affect equals, hashCode and
     * toString but not the alarm check.
     */
    private Map<Integer, Integer> ioAlarm = new HashMap<Integer, Integer>() {                                 //IO报警状态
        {
            // The loop runs 32 times, for 14100 to 14131 inclusive. Each pass also seeds the code
            // 100 higher, so together the loop covers 14100 to 14131 and 14200 to 14231. For
            // example, i = 14105 adds keys 14105 and 14205.
            for (int i = 14100; i <= 14131; i++) {
                put(i, 0);
                // As i runs from 14100 to 14131, i + 100 runs from 14200 to 14231, so the two
                // ranges never overlap and no put overwrites an earlier one.
                put(i + 100, 0);
            }
            // Four extra codes, 14000 to 14003, lie outside both loop ranges. They exist only in
            // ioAlarm, not in ioAbnormalAlarm.
            put(14000, 0);
            put(14001, 0);
            put(14002, 0);
            put(14003, 0);
        }
    };

    /**
     * Seeded with the same 64 codes as the ioAlarm loop (14100 to 14131 and 14200 to 14231) but
     * without 14000 to 14003, giving 64 entries. Like ioAlarm, it is not part of the isAlarm sum.
     */
    private Map<Integer, Integer> ioAbnormalAlarm = new HashMap<Integer, Integer>() {                                 //IO异常报警状态
        {
            // This uses the same 32-step loop and +100 offset as ioAlarm, so the two maps share
            // these 64 keys and differ only by the four fixed codes.
            for (int i = 14100; i <= 14131; i++) {
                put(i, 0);
                put(i + 100, 0);
            }
        }
    };

    /**
     * These three scalar counters are separate from the ioAbnormalAlarm map and are also outside
     * the isAlarm sum. They appear only in their accessors and in equals, hashCode and toString.
     */
    private Integer ioAbnormalAlarm_0x90 = 0;
    private Integer ioAbnormalAlarm_0x91 = 0;
    private Integer ioAbnormalAlarm_0x92 = 0;

    /**
     * Four zero-seeded entries with keys 7011, 7012, 7021 and 7022. isAlarm sums every value in
     * this map, so a single entry set to 1 makes isAlarm true, and any key added later is summed
     * as well.
     */
    private Map<Integer, Integer> loadSensorAlarm = new HashMap<Integer, Integer>() {                                 //载重传感器报警状态
        {
            put(7011, 0);
            put(7012, 0);
            put(7021, 0);
            put(7022, 0);
        }
    };

    /**
     * Scheduled-point and task alarm flags, keyed by code. isAlarm sums their values.
     * initAlarmParam puts 0 back under the same five codes, so this map's contribution to isAlarm
     * drops to zero after a reset.
     */
    private Map<Integer, Integer> scheduledAndTaskAlarm = new HashMap<Integer, Integer>() {                                 //任务 + 定时点报警
        // Within this class, only this anonymous map declares a serialVersionUID. The other
        // anonymous maps and DeviceAlarm itself use the identifier that Java serialization
        // computes from the class structure.
        private static final long serialVersionUID = 3428892165157826132L;

        {
            // Codes 152 through 156, five entries. initAlarmParam writes exactly these five keys,
            // so a code added here but not there keeps its value across a reset.
            put(152, 0);
            put(153, 0);
            put(154, 0);
            put(155, 0);
            put(156, 0);
        }
    };

    /**
     * scheduledItemId and taskItemId start as null, and initAlarmParam sets them back to null.
     * isAlarm ignores both.
     */
    private String scheduledItemId;     //存储定时项目ID
    private String taskItemId;          //存储任务ID
    /**
     * Boxed Booleans with three states: null, true and false. Null is both the initial value and
     * what initAlarmParam leaves behind. Unboxing a null one in a condition throws
     * NullPointerException.
     */
    private Boolean isScheduledArrive;  //是否到达定时点
    private Boolean isTaskArrive;       // 判断是否到达任务点
    /**
     * Starts as null and is cleared by initAlarmParam. Within this class, the string is only
     * compared by equals, hashed and printed; it is never parsed.
     */
    private String nowDateStr;          //当前日期

    /**
     * Starts at 0, and initAlarmParam resets it to 0, not null. Incrementing it after a reset
     * therefore works without a null check, unless a setter has stored null. isAlarm does not read
     * it.
     */
    private Integer stopPointNum = 0;      // 停点数量
    /**
     * Null both at the start and after initAlarmParam, so a null value means no first stop time is
     * currently recorded.
     */
    private Long firstStopPointTime;     // 记录第一次停车的时间

    /**
     * Reports whether any counted alarm is active by adding the counted scalar fields and the
     * value totals of three maps, then testing the sum against zero. It reads neither IO map, none
     * of the six fields from pseudoBaseStation to lowBattery, and none of the scheduled and task
     * bookkeeping fields. Because it adds values rather than ORing them, any non-zero total gives
     * true: values 1 and 2 give 3 and true, while 1 and -1 give 0 and false.
     */
    public boolean isAlarm() {

        // reduce with identity 0 returns 0 for an empty map, so an emptied map adds nothing. Each
        // value is unboxed, so a null entry throws NullPointerException. A null map reference,
        // which setLevelAlarm can store, throws before the stream even starts.
        Integer levelAlarmSum = levelAlarm.values().stream().reduce(0, Integer::sum);
        // Sums the four load-sensor entries the same way. With all four seeded at 0 and one set to
        // 1, loadAbnormalSum is 1.
        Integer loadAbnormalSum = loadSensorAlarm.values().stream().reduce(0, Integer::sum);

        // Total for the scheduled and task map. Right after initAlarmParam it is 0, provided the
        // map holds only codes 152 to 156.
        Integer scheduledAndTaskAlarmSum = scheduledAndTaskAlarm.values().stream().reduce(0, Integer::sum);

        // Every operand is an Integer, so Java unboxes each one from left to right and adds them
        // as int; the first null operand throws NullPointerException. int addition wraps on
        // overflow, so two operands of Integer.MIN_VALUE sum to 0 and give false. Ordinary 0/1
        // flags stay far from that range.
        Integer sum = emergency + speeding + fatigue + danger + GNSSError + GNSSCut + GNSSShort + underVoltage
                + NC + LCDError + TTSError + cameraError + ICError + speedingHerald + fatigueHerald + driveOvertime
                + stopOvertime + area + line + lineDriveTimeError + lineDeviate + VSSError + oilError + stolen
                + illegalIgnition + illegalMove + impactHerald + turnoverHerald + illegalOpenDoor + airCompStatus
                + otherCellFailure + passengerCar + hightTemperatureOne + hightTemperatureTwo + hightTemperatureThree
                + hightTemperatureFour + hightTemperatureFive + lowTemperatureOne + lowTemperatureTwo
                + lowTemperatureThree + lowTemperatureFour + lowTemperatureFive + abnormalTemperatureOne
                + abnormalTemperatureTwo + abnormalTemperatureThree + abnormalTemperatureFour + abnormalTemperatureFive
                + hightHumidityOne + hightHumidityTwo + hightHumidityThree + hightHumidityFour + hightHumidityFive
                + lowHumidityOne + lowHumidityTwo + lowHumidityThree + lowHumidityFour + lowHumidityFive
                + abnormalHumidityOne + abnormalHumidityTwo + abnormalHumidityThree + abnormalHumidityFour + abnormalHumidityFive
                + mileageSensorAbnormal + tirePressureAbnormal + carryingCapacityAbnormal + reversalAbnormal + speedAlarm + reversalAlarm
                + oilLevelOneAbnormal + oilLevelTwoAbnormal + oilLevelThreeAbnormal + oilLevelFourAbnormal + workhourOne + workhourTwo
                + levelAlarmSum + workHourSensorTwoAbnormal + workHourSensorOneAbnormal + loadAbnormalSum + platformSpeedEarlyWarning + scheduledAndTaskAlarmSum;
        // Comparing the boxed sum with the literal 0 unboxes it, so this is a numeric test, not a
        // reference comparison.
        return sum != 0;
    }

    /**
     * Resets only the scheduled and task tracking state. The five scheduledAndTaskAlarm codes go
     * back to 0; the IDs, arrival flags and date string become null; the stop counter becomes 0;
     * and the first stop time becomes null. Every other alarm field and map keeps its value, so
     * isAlarm can still return true after this call if another counter is set.
     */
    public void initAlarmParam() {
        // Uses put rather than replacing the map, so anyone holding this map object through
        // getScheduledAndTaskAlarm sees the zeros. If setScheduledAndTaskAlarm stored null, this
        // line throws NullPointerException before any field below is reset.
        scheduledAndTaskAlarm.put(152, 0);
        scheduledAndTaskAlarm.put(153, 0);
        // put adds a code back with value 0 if a caller had removed it, so after a reset all five
        // codes are present again.
        scheduledAndTaskAlarm.put(154, 0);
        scheduledAndTaskAlarm.put(155, 0);
        scheduledAndTaskAlarm.put(156, 0);
        // From here on the steps are plain assignments. Their order does not matter, because none
        // of them reads another field.
        scheduledItemId = null;
        taskItemId = null;
        // Null, not false: after a reset, code reading these flags must handle the null case.
        isScheduledArrive = null;
        isTaskArrive = null;
        nowDateStr = null;
        // Set back to 0 rather than null, matching the field's initial value.
        stopPointNum = 0;
        firstStopPointTime = null;
    }

    /**
     * Getters return the stored field unchanged. For the scalar fields this is the boxed Integer,
     * which is null if a setter stored null.
     */
    public Integer getEmergency() {
        return emergency;
    }

    public Integer getSpeeding() {
        return speeding;
    }

    public Integer getFatigue() {
        return fatigue;
    }

    public Integer getDanger() {
        return danger;
    }

    public Integer getGNSSError() {
        return GNSSError;
    }

    public Integer getGNSSCut() {
        return GNSSCut;
    }

    public Integer getGNSSShort() {
        return GNSSShort;
    }

    public Integer getUnderVoltage() {
        return underVoltage;
    }

    public Integer getNC() {
        return NC;
    }

    public Integer getLCDError() {
        return LCDError;
    }

    public Integer getTTSError() {
        return TTSError;
    }

    public Integer getCameraError() {
        return cameraError;
    }

    public Integer getICError() {
        return ICError;
    }

    public Integer getSpeedingHerald() {
        return speedingHerald;
    }

    public Integer getFatigueHerald() {
        return fatigueHerald;
    }

    public Integer getDriveOvertime() {
        return driveOvertime;
    }

    public Integer getStopOvertime() {
        return stopOvertime;
    }

    public Integer getArea() {
        return area;
    }

    public Integer getLine() {
        return line;
    }

    public Integer getLineDriveTimeError() {
        return lineDriveTimeError;
    }

    public Integer getLineDeviate() {
        return lineDeviate;
    }

    public Integer getVSSError() {
        return VSSError;
    }

    public Integer getOilError() {
        return oilError;
    }

    public Integer getStolen() {
        return stolen;
    }

    public Integer getIllegalIgnition() {
        return illegalIgnition;
    }

    public Integer getIllegalMove() {
        return illegalMove;
    }

    public Integer getImpactHerald() {
        return impactHerald;
    }

    public Integer getTurnoverHerald() {
        return turnoverHerald;
    }

    public Integer getIllegalOpenDoor() {
        return illegalOpenDoor;
    }

    public Integer getPseudoBaseStation() {
        return pseudoBaseStation;
    }

    public Integer getDismantle() {
        return dismantle;
    }

    public Integer getLongEquipmentExposed() {
        return longEquipmentExposed;
    }

    public Integer getRTCAlarm() {
        return RTCAlarm;
    }

    public Integer getInstallButtonNotClose() {
        return installButtonNotClose;
    }

    public Integer getLowBattery() {
        return lowBattery;
    }

    public Integer getAirCompStatus() {
        return airCompStatus;
    }

    public Integer getPlatformSpeedEarlyWarning() {
        return platformSpeedEarlyWarning;
    }

    public Integer getWorkhourOne() {
        return workhourOne;
    }

    public Integer getWorkhourTwo() {
        return workhourTwo;
    }

    public Integer getWorkHourSensorOneAbnormal() {
        return workHourSensorOneAbnormal;
    }

    public Integer getWorkHourSensorTwoAbnormal() {
        return workHourSensorTwoAbnormal;
    }

    public Integer getHightTemperatureOne() {
        return hightTemperatureOne;
    }

    public Integer getHightTemperatureTwo() {
        return hightTemperatureTwo;
    }

    public Integer getHightTemperatureThree() {
        return hightTemperatureThree;
    }

    public Integer getHightTemperatureFour() {
        return hightTemperatureFour;
    }

    public Integer getHightTemperatureFive() {
        return hightTemperatureFive;
    }

    public Integer getLowTemperatureOne() {
        return lowTemperatureOne;
    }

    public Integer getLowTemperatureTwo() {
        return lowTemperatureTwo;
    }

    public Integer getLowTemperatureThree() {
        return lowTemperatureThree;
    }

    public Integer getLowTemperatureFour() {
        return lowTemperatureFour;
    }

    public Integer getLowTemperatureFive() {
        return lowTemperatureFive;
    }

    public Integer getAbnormalTemperatureOne() {
        return abnormalTemperatureOne;
    }

    public Integer getAbnormalTemperatureTwo() {
        return abnormalTemperatureTwo;
    }

    public Integer getAbnormalTemperatureThree() {
        return abnormalTemperatureThree;
    }

    public Integer getAbnormalTemperatureFour() {
        return abnormalTemperatureFour;
    }

    public Integer getAbnormalTemperatureFive() {
        return abnormalTemperatureFive;
    }

    public Integer getHightHumidityOne() {
        return hightHumidityOne;
    }

    public Integer getHightHumidityTwo() {
        return hightHumidityTwo;
    }

    public Integer getHightHumidityThree() {
        return hightHumidityThree;
    }

    public Integer getHightHumidityFour() {
        return hightHumidityFour;
    }

    public Integer getHightHumidityFive() {
        return hightHumidityFive;
    }

    public Integer getLowHumidityOne() {
        return lowHumidityOne;
    }

    public Integer getLowHumidityTwo() {
        return lowHumidityTwo;
    }

    public Integer getLowHumidityThree() {
        return lowHumidityThree;
    }

    public Integer getLowHumidityFour() {
        return lowHumidityFour;
    }

    public Integer getLowHumidityFive() {
        return lowHumidityFive;
    }

    public Integer getAbnormalHumidityOne() {
        return abnormalHumidityOne;
    }

    public Integer getAbnormalHumidityTwo() {
        return abnormalHumidityTwo;
    }

    public Integer getAbnormalHumidityThree() {
        return abnormalHumidityThree;
    }

    public Integer getAbnormalHumidityFour() {
        return abnormalHumidityFour;
    }

    public Integer getAbnormalHumidityFive() {
        return abnormalHumidityFive;
    }

    public Integer getMileageSensorAbnormal() {
        return mileageSensorAbnormal;
    }

    public Integer getSpeedAlarm() {
        return speedAlarm;
    }

    public Integer getTirePressureAbnormal() {
        return tirePressureAbnormal;
    }

    public Integer getCarryingCapacityAbnormal() {
        return carryingCapacityAbnormal;
    }

    public Integer getReversalAbnormal() {
        return reversalAbnormal;
    }

    public Integer getReversalAlarm() {
        return reversalAlarm;
    }

    public Integer getOilLevelOneAbnormal() {
        return oilLevelOneAbnormal;
    }

    public Integer getOilLevelTwoAbnormal() {
        return oilLevelTwoAbnormal;
    }

    public Integer getOilLevelThreeAbnormal() {
        return oilLevelThreeAbnormal;
    }

    public Integer getOilLevelFourAbnormal() {
        return oilLevelFourAbnormal;
    }

    /**
     * Returns the live map, not a copy. Puts through this reference change what isAlarm, equals
     * and hashCode see on this object.
     */
    public Map<String, Integer> getLevelAlarm() {
        return levelAlarm;
    }

    public Integer getOtherCellFailure() {
        return otherCellFailure;
    }

    public Integer getPassengerCar() {
        return passengerCar;
    }

    /**
     * Also returns the live map. Changes through it show up in equals, hashCode and toString but
     * never in isAlarm.
     */
    public Map<Integer, Integer> getIoAlarm() {
        return ioAlarm;
    }

    public Map<Integer, Integer> getIoAbnormalAlarm() {
        return ioAbnormalAlarm;
    }

    public Integer getIoAbnormalAlarm_0x90() {
        return ioAbnormalAlarm_0x90;
    }

    public Integer getIoAbnormalAlarm_0x91() {
        return ioAbnormalAlarm_0x91;
    }

    public Integer getIoAbnormalAlarm_0x92() {
        return ioAbnormalAlarm_0x92;
    }

    /**
     * Returns the live map, whose values feed isAlarm directly.
     */
    public Map<Integer, Integer> getLoadSensorAlarm() {
        return loadSensorAlarm;
    }

    /**
     * Returns the live map. initAlarmParam writes into whichever map this returns at the time of
     * that call.
     */
    public Map<Integer, Integer> getScheduledAndTaskAlarm() {
        return scheduledAndTaskAlarm;
    }

    public String getScheduledItemId() {
        return scheduledItemId;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    /**
     * Returns the Boolean as stored, so null comes back both initially and after initAlarmParam.
     * Unboxing it without a null check throws NullPointerException.
     */
    public Boolean getIsScheduledArrive() {
        return isScheduledArrive;
    }

    public Boolean getIsTaskArrive() {
        return isTaskArrive;
    }

    public String getNowDateStr() {
        return nowDateStr;
    }

    /**
     * Returns 0 initially and after initAlarmParam; otherwise it returns whatever the setter last
     * stored, including null.
     */
    public Integer getStopPointNum() {
        return stopPointNum;
    }

    /**
     * Null until set and again after initAlarmParam; the class gives the Long no unit of its own.
     */
    public Long getFirstStopPointTime() {
        return firstStopPointTime;
    }

    /**
     * Setters store the argument without checks. A null for any field summed by isAlarm makes the
     * next isAlarm call throw, and a negative value can cancel out a positive one in that sum.
     */
    public void setEmergency(Integer emergency) {
        this.emergency = emergency;
    }

    public void setSpeeding(Integer speeding) {
        this.speeding = speeding;
    }

    public void setFatigue(Integer fatigue) {
        this.fatigue = fatigue;
    }

    public void setDanger(Integer danger) {
        this.danger = danger;
    }

    public void setGNSSError(Integer GNSSError) {
        this.GNSSError = GNSSError;
    }

    public void setGNSSCut(Integer GNSSCut) {
        this.GNSSCut = GNSSCut;
    }

    public void setGNSSShort(Integer GNSSShort) {
        this.GNSSShort = GNSSShort;
    }

    public void setUnderVoltage(Integer underVoltage) {
        this.underVoltage = underVoltage;
    }

    public void setNC(Integer NC) {
        this.NC = NC;
    }

    public void setLCDError(Integer LCDError) {
        this.LCDError = LCDError;
    }

    public void setTTSError(Integer TTSError) {
        this.TTSError = TTSError;
    }

    public void setCameraError(Integer cameraError) {
        this.cameraError = cameraError;
    }

    public void setICError(Integer ICError) {
        this.ICError = ICError;
    }

    public void setSpeedingHerald(Integer speedingHerald) {
        this.speedingHerald = speedingHerald;
    }

    public void setFatigueHerald(Integer fatigueHerald) {
        this.fatigueHerald = fatigueHerald;
    }

    public void setDriveOvertime(Integer driveOvertime) {
        this.driveOvertime = driveOvertime;
    }

    public void setStopOvertime(Integer stopOvertime) {
        this.stopOvertime = stopOvertime;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public void setLine(Integer line) {
        this.line = line;
    }

    public void setLineDriveTimeError(Integer lineDriveTimeError) {
        this.lineDriveTimeError = lineDriveTimeError;
    }

    public void setLineDeviate(Integer lineDeviate) {
        this.lineDeviate = lineDeviate;
    }

    public void setVSSError(Integer VSSError) {
        this.VSSError = VSSError;
    }

    public void setOilError(Integer oilError) {
        this.oilError = oilError;
    }

    public void setStolen(Integer stolen) {
        this.stolen = stolen;
    }

    public void setIllegalIgnition(Integer illegalIgnition) {
        this.illegalIgnition = illegalIgnition;
    }

    public void setIllegalMove(Integer illegalMove) {
        this.illegalMove = illegalMove;
    }

    public void setImpactHerald(Integer impactHerald) {
        this.impactHerald = impactHerald;
    }

    public void setTurnoverHerald(Integer turnoverHerald) {
        this.turnoverHerald = turnoverHerald;
    }

    public void setIllegalOpenDoor(Integer illegalOpenDoor) {
        this.illegalOpenDoor = illegalOpenDoor;
    }

    /**
     * Setting this field, or any of the five others in its group, changes equality and hashing but
     * not isAlarm.
     */
    public void setPseudoBaseStation(Integer pseudoBaseStation) {
        this.pseudoBaseStation = pseudoBaseStation;
    }

    public void setDismantle(Integer dismantle) {
        this.dismantle = dismantle;
    }

    public void setLongEquipmentExposed(Integer longEquipmentExposed) {
        this.longEquipmentExposed = longEquipmentExposed;
    }

    public void setRTCAlarm(Integer RTCAlarm) {
        this.RTCAlarm = RTCAlarm;
    }

    public void setInstallButtonNotClose(Integer installButtonNotClose) {
        this.installButtonNotClose = installButtonNotClose;
    }

    public void setLowBattery(Integer lowBattery) {
        this.lowBattery = lowBattery;
    }

    public void setAirCompStatus(Integer airCompStatus) {
        this.airCompStatus = airCompStatus;
    }

    public void setPlatformSpeedEarlyWarning(Integer platformSpeedEarlyWarning) {
        this.platformSpeedEarlyWarning = platformSpeedEarlyWarning;
    }

    public void setWorkhourOne(Integer workhourOne) {
        this.workhourOne = workhourOne;
    }

    public void setWorkhourTwo(Integer workhourTwo) {
        this.workhourTwo = workhourTwo;
    }

    public void setWorkHourSensorOneAbnormal(Integer workHourSensorOneAbnormal) {
        this.workHourSensorOneAbnormal = workHourSensorOneAbnormal;
    }

    public void setWorkHourSensorTwoAbnormal(Integer workHourSensorTwoAbnormal) {
        this.workHourSensorTwoAbnormal = workHourSensorTwoAbnormal;
    }

    public void setHightTemperatureOne(Integer hightTemperatureOne) {
        this.hightTemperatureOne = hightTemperatureOne;
    }

    public void setHightTemperatureTwo(Integer hightTemperatureTwo) {
        this.hightTemperatureTwo = hightTemperatureTwo;
    }

    public void setHightTemperatureThree(Integer hightTemperatureThree) {
        this.hightTemperatureThree = hightTemperatureThree;
    }

    public void setHightTemperatureFour(Integer hightTemperatureFour) {
        this.hightTemperatureFour = hightTemperatureFour;
    }

    public void setHightTemperatureFive(Integer hightTemperatureFive) {
        this.hightTemperatureFive = hightTemperatureFive;
    }

    public void setLowTemperatureOne(Integer lowTemperatureOne) {
        this.lowTemperatureOne = lowTemperatureOne;
    }

    public void setLowTemperatureTwo(Integer lowTemperatureTwo) {
        this.lowTemperatureTwo = lowTemperatureTwo;
    }

    public void setLowTemperatureThree(Integer lowTemperatureThree) {
        this.lowTemperatureThree = lowTemperatureThree;
    }

    public void setLowTemperatureFour(Integer lowTemperatureFour) {
        this.lowTemperatureFour = lowTemperatureFour;
    }

    public void setLowTemperatureFive(Integer lowTemperatureFive) {
        this.lowTemperatureFive = lowTemperatureFive;
    }

    public void setAbnormalTemperatureOne(Integer abnormalTemperatureOne) {
        this.abnormalTemperatureOne = abnormalTemperatureOne;
    }

    public void setAbnormalTemperatureTwo(Integer abnormalTemperatureTwo) {
        this.abnormalTemperatureTwo = abnormalTemperatureTwo;
    }

    public void setAbnormalTemperatureThree(Integer abnormalTemperatureThree) {
        this.abnormalTemperatureThree = abnormalTemperatureThree;
    }

    public void setAbnormalTemperatureFour(Integer abnormalTemperatureFour) {
        this.abnormalTemperatureFour = abnormalTemperatureFour;
    }

    public void setAbnormalTemperatureFive(Integer abnormalTemperatureFive) {
        this.abnormalTemperatureFive = abnormalTemperatureFive;
    }

    public void setHightHumidityOne(Integer hightHumidityOne) {
        this.hightHumidityOne = hightHumidityOne;
    }

    public void setHightHumidityTwo(Integer hightHumidityTwo) {
        this.hightHumidityTwo = hightHumidityTwo;
    }

    public void setHightHumidityThree(Integer hightHumidityThree) {
        this.hightHumidityThree = hightHumidityThree;
    }

    public void setHightHumidityFour(Integer hightHumidityFour) {
        this.hightHumidityFour = hightHumidityFour;
    }

    public void setHightHumidityFive(Integer hightHumidityFive) {
        this.hightHumidityFive = hightHumidityFive;
    }

    public void setLowHumidityOne(Integer lowHumidityOne) {
        this.lowHumidityOne = lowHumidityOne;
    }

    public void setLowHumidityTwo(Integer lowHumidityTwo) {
        this.lowHumidityTwo = lowHumidityTwo;
    }

    public void setLowHumidityThree(Integer lowHumidityThree) {
        this.lowHumidityThree = lowHumidityThree;
    }

    public void setLowHumidityFour(Integer lowHumidityFour) {
        this.lowHumidityFour = lowHumidityFour;
    }

    public void setLowHumidityFive(Integer lowHumidityFive) {
        this.lowHumidityFive = lowHumidityFive;
    }

    public void setAbnormalHumidityOne(Integer abnormalHumidityOne) {
        this.abnormalHumidityOne = abnormalHumidityOne;
    }

    public void setAbnormalHumidityTwo(Integer abnormalHumidityTwo) {
        this.abnormalHumidityTwo = abnormalHumidityTwo;
    }

    public void setAbnormalHumidityThree(Integer abnormalHumidityThree) {
        this.abnormalHumidityThree = abnormalHumidityThree;
    }

    public void setAbnormalHumidityFour(Integer abnormalHumidityFour) {
        this.abnormalHumidityFour = abnormalHumidityFour;
    }

    public void setAbnormalHumidityFive(Integer abnormalHumidityFive) {
        this.abnormalHumidityFive = abnormalHumidityFive;
    }

    public void setMileageSensorAbnormal(Integer mileageSensorAbnormal) {
        this.mileageSensorAbnormal = mileageSensorAbnormal;
    }

    public void setSpeedAlarm(Integer speedAlarm) {
        this.speedAlarm = speedAlarm;
    }

    public void setTirePressureAbnormal(Integer tirePressureAbnormal) {
        this.tirePressureAbnormal = tirePressureAbnormal;
    }

    public void setCarryingCapacityAbnormal(Integer carryingCapacityAbnormal) {
        this.carryingCapacityAbnormal = carryingCapacityAbnormal;
    }

    public void setReversalAbnormal(Integer reversalAbnormal) {
        this.reversalAbnormal = reversalAbnormal;
    }

    public void setReversalAlarm(Integer reversalAlarm) {
        this.reversalAlarm = reversalAlarm;
    }

    public void setOilLevelOneAbnormal(Integer oilLevelOneAbnormal) {
        this.oilLevelOneAbnormal = oilLevelOneAbnormal;
    }

    public void setOilLevelTwoAbnormal(Integer oilLevelTwoAbnormal) {
        this.oilLevelTwoAbnormal = oilLevelTwoAbnormal;
    }

    public void setOilLevelThreeAbnormal(Integer oilLevelThreeAbnormal) {
        this.oilLevelThreeAbnormal = oilLevelThreeAbnormal;
    }

    public void setOilLevelFourAbnormal(Integer oilLevelFourAbnormal) {
        this.oilLevelFourAbnormal = oilLevelFourAbnormal;
    }

    /**
     * Replaces the map with the caller's object. Later changes the caller makes to that map flow
     * into isAlarm. A map without the seeded keys is summed as it is, so absent keys simply add
     * nothing.
     */
    public void setLevelAlarm(Map<String, Integer> levelAlarm) {
        this.levelAlarm = levelAlarm;
    }

    public void setOtherCellFailure(Integer otherCellFailure) {
        this.otherCellFailure = otherCellFailure;
    }

    public void setPassengerCar(Integer passengerCar) {
        this.passengerCar = passengerCar;
    }

    /**
     * Stores the caller's map. The 68 seeded codes are gone if the new map lacks them, which
     * affects only equals, hashCode and toString.
     */
    public void setIoAlarm(Map<Integer, Integer> ioAlarm) {
        this.ioAlarm = ioAlarm;
    }

    public void setIoAbnormalAlarm(Map<Integer, Integer> ioAbnormalAlarm) {
        this.ioAbnormalAlarm = ioAbnormalAlarm;
    }

    public void setIoAbnormalAlarm_0x90(Integer ioAbnormalAlarm_0x90) {
        this.ioAbnormalAlarm_0x90 = ioAbnormalAlarm_0x90;
    }

    public void setIoAbnormalAlarm_0x91(Integer ioAbnormalAlarm_0x91) {
        this.ioAbnormalAlarm_0x91 = ioAbnormalAlarm_0x91;
    }

    public void setIoAbnormalAlarm_0x92(Integer ioAbnormalAlarm_0x92) {
        this.ioAbnormalAlarm_0x92 = ioAbnormalAlarm_0x92;
    }

    /**
     * Stores the caller's map; from then on, isAlarm sums whatever values that map holds.
     */
    public void setLoadSensorAlarm(Map<Integer, Integer> loadSensorAlarm) {
        this.loadSensorAlarm = loadSensorAlarm;
    }

    /**
     * Replaces the map that initAlarmParam writes into. After this, a reset puts the five codes
     * into the new map, adding them if absent. A null argument makes both initAlarmParam and
     * isAlarm throw.
     */
    public void setScheduledAndTaskAlarm(Map<Integer, Integer> scheduledAndTaskAlarm) {
        this.scheduledAndTaskAlarm = scheduledAndTaskAlarm;
    }

    public void setScheduledItemId(String scheduledItemId) {
        this.scheduledItemId = scheduledItemId;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    /**
     * Accepts null, which is also the value initAlarmParam leaves.
     */
    public void setIsScheduledArrive(Boolean isScheduledArrive) {
        this.isScheduledArrive = isScheduledArrive;
    }

    public void setIsTaskArrive(Boolean isTaskArrive) {
        this.isTaskArrive = isTaskArrive;
    }

    public void setNowDateStr(String nowDateStr) {
        this.nowDateStr = nowDateStr;
    }

    /**
     * Accepts null, which differs from the reset value of 0 and makes unboxing callers throw.
     */
    public void setStopPointNum(Integer stopPointNum) {
        this.stopPointNum = stopPointNum;
    }

    /**
     * Stores the Long as given, with no conversion.
     */
    public void setFirstStopPointTime(Long firstStopPointTime) {
        this.firstStopPointTime = firstStopPointTime;
    }

    /**
     * Field-by-field value equality. It returns true only if the other object is a DeviceAlarm
     * that also accepts this one through canEqual, and every field matches, including the entries
     * of the five map fields and the scheduled and task fields. Comparisons are null-safe: two
     * nulls match, while a null and a value do not. Checking stops at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once, skipping all field comparisons.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof DeviceAlarm)) return false;
        final DeviceAlarm other = (DeviceAlarm) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
        // equality with a plain DeviceAlarm. This keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual((Object) this)) return false;
        // Fields are read through their getters, so a subclass that overrides a getter changes
        // what is compared. Each value is held as Object, so the comparison uses that value's own
        // equals.
        final Object this$emergency = this.getEmergency();
        final Object other$emergency = other.getEmergency();
        // This pattern repeats for every field. If this side is null, the other must also be null;
        // otherwise Integer.equals compares numeric values, so two separate Integer objects
        // holding 0 are equal.
        if (this$emergency == null ? other$emergency != null : !this$emergency.equals(other$emergency)) return false;
        final Object this$speeding = this.getSpeeding();
        final Object other$speeding = other.getSpeeding();
        if (this$speeding == null ? other$speeding != null : !this$speeding.equals(other$speeding)) return false;
        final Object this$fatigue = this.getFatigue();
        final Object other$fatigue = other.getFatigue();
        if (this$fatigue == null ? other$fatigue != null : !this$fatigue.equals(other$fatigue)) return false;
        final Object this$danger = this.getDanger();
        final Object other$danger = other.getDanger();
        if (this$danger == null ? other$danger != null : !this$danger.equals(other$danger)) return false;
        final Object this$GNSSError = this.getGNSSError();
        final Object other$GNSSError = other.getGNSSError();
        if (this$GNSSError == null ? other$GNSSError != null : !this$GNSSError.equals(other$GNSSError)) return false;
        final Object this$GNSSCut = this.getGNSSCut();
        final Object other$GNSSCut = other.getGNSSCut();
        if (this$GNSSCut == null ? other$GNSSCut != null : !this$GNSSCut.equals(other$GNSSCut)) return false;
        final Object this$GNSSShort = this.getGNSSShort();
        final Object other$GNSSShort = other.getGNSSShort();
        if (this$GNSSShort == null ? other$GNSSShort != null : !this$GNSSShort.equals(other$GNSSShort)) return false;
        final Object this$underVoltage = this.getUnderVoltage();
        final Object other$underVoltage = other.getUnderVoltage();
        if (this$underVoltage == null ? other$underVoltage != null : !this$underVoltage.equals(other$underVoltage))
            return false;
        final Object this$NC = this.getNC();
        final Object other$NC = other.getNC();
        if (this$NC == null ? other$NC != null : !this$NC.equals(other$NC)) return false;
        final Object this$LCDError = this.getLCDError();
        final Object other$LCDError = other.getLCDError();
        if (this$LCDError == null ? other$LCDError != null : !this$LCDError.equals(other$LCDError)) return false;
        final Object this$TTSError = this.getTTSError();
        final Object other$TTSError = other.getTTSError();
        if (this$TTSError == null ? other$TTSError != null : !this$TTSError.equals(other$TTSError)) return false;
        final Object this$cameraError = this.getCameraError();
        final Object other$cameraError = other.getCameraError();
        if (this$cameraError == null ? other$cameraError != null : !this$cameraError.equals(other$cameraError))
            return false;
        final Object this$ICError = this.getICError();
        final Object other$ICError = other.getICError();
        if (this$ICError == null ? other$ICError != null : !this$ICError.equals(other$ICError)) return false;
        final Object this$speedingHerald = this.getSpeedingHerald();
        final Object other$speedingHerald = other.getSpeedingHerald();
        if (this$speedingHerald == null ? other$speedingHerald != null : !this$speedingHerald.equals(other$speedingHerald))
            return false;
        final Object this$fatigueHerald = this.getFatigueHerald();
        final Object other$fatigueHerald = other.getFatigueHerald();
        if (this$fatigueHerald == null ? other$fatigueHerald != null : !this$fatigueHerald.equals(other$fatigueHerald))
            return false;
        final Object this$driveOvertime = this.getDriveOvertime();
        final Object other$driveOvertime = other.getDriveOvertime();
        if (this$driveOvertime == null ? other$driveOvertime != null : !this$driveOvertime.equals(other$driveOvertime))
            return false;
        final Object this$stopOvertime = this.getStopOvertime();
        final Object other$stopOvertime = other.getStopOvertime();
        if (this$stopOvertime == null ? other$stopOvertime != null : !this$stopOvertime.equals(other$stopOvertime))
            return false;
        final Object this$area = this.getArea();
        final Object other$area = other.getArea();
        if (this$area == null ? other$area != null : !this$area.equals(other$area)) return false;
        final Object this$line = this.getLine();
        final Object other$line = other.getLine();
        if (this$line == null ? other$line != null : !this$line.equals(other$line)) return false;
        final Object this$lineDriveTimeError = this.getLineDriveTimeError();
        final Object other$lineDriveTimeError = other.getLineDriveTimeError();
        if (this$lineDriveTimeError == null ? other$lineDriveTimeError != null : !this$lineDriveTimeError.equals(other$lineDriveTimeError))
            return false;
        final Object this$lineDeviate = this.getLineDeviate();
        final Object other$lineDeviate = other.getLineDeviate();
        if (this$lineDeviate == null ? other$lineDeviate != null : !this$lineDeviate.equals(other$lineDeviate))
            return false;
        final Object this$VSSError = this.getVSSError();
        final Object other$VSSError = other.getVSSError();
        if (this$VSSError == null ? other$VSSError != null : !this$VSSError.equals(other$VSSError)) return false;
        final Object this$oilError = this.getOilError();
        final Object other$oilError = other.getOilError();
        if (this$oilError == null ? other$oilError != null : !this$oilError.equals(other$oilError)) return false;
        final Object this$stolen = this.getStolen();
        final Object other$stolen = other.getStolen();
        if (this$stolen == null ? other$stolen != null : !this$stolen.equals(other$stolen)) return false;
        final Object this$illegalIgnition = this.getIllegalIgnition();
        final Object other$illegalIgnition = other.getIllegalIgnition();
        if (this$illegalIgnition == null ? other$illegalIgnition != null : !this$illegalIgnition.equals(other$illegalIgnition))
            return false;
        final Object this$illegalMove = this.getIllegalMove();
        final Object other$illegalMove = other.getIllegalMove();
        if (this$illegalMove == null ? other$illegalMove != null : !this$illegalMove.equals(other$illegalMove))
            return false;
        final Object this$impactHerald = this.getImpactHerald();
        final Object other$impactHerald = other.getImpactHerald();
        if (this$impactHerald == null ? other$impactHerald != null : !this$impactHerald.equals(other$impactHerald))
            return false;
        final Object this$turnoverHerald = this.getTurnoverHerald();
        final Object other$turnoverHerald = other.getTurnoverHerald();
        if (this$turnoverHerald == null ? other$turnoverHerald != null : !this$turnoverHerald.equals(other$turnoverHerald))
            return false;
        final Object this$illegalOpenDoor = this.getIllegalOpenDoor();
        final Object other$illegalOpenDoor = other.getIllegalOpenDoor();
        if (this$illegalOpenDoor == null ? other$illegalOpenDoor != null : !this$illegalOpenDoor.equals(other$illegalOpenDoor))
            return false;
        final Object this$pseudoBaseStation = this.getPseudoBaseStation();
        final Object other$pseudoBaseStation = other.getPseudoBaseStation();
        if (this$pseudoBaseStation == null ? other$pseudoBaseStation != null : !this$pseudoBaseStation.equals(other$pseudoBaseStation))
            return false;
        final Object this$dismantle = this.getDismantle();
        final Object other$dismantle = other.getDismantle();
        if (this$dismantle == null ? other$dismantle != null : !this$dismantle.equals(other$dismantle)) return false;
        final Object this$longEquipmentExposed = this.getLongEquipmentExposed();
        final Object other$longEquipmentExposed = other.getLongEquipmentExposed();
        if (this$longEquipmentExposed == null ? other$longEquipmentExposed != null : !this$longEquipmentExposed.equals(other$longEquipmentExposed))
            return false;
        final Object this$RTCAlarm = this.getRTCAlarm();
        final Object other$RTCAlarm = other.getRTCAlarm();
        if (this$RTCAlarm == null ? other$RTCAlarm != null : !this$RTCAlarm.equals(other$RTCAlarm)) return false;
        final Object this$installButtonNotClose = this.getInstallButtonNotClose();
        final Object other$installButtonNotClose = other.getInstallButtonNotClose();
        if (this$installButtonNotClose == null ? other$installButtonNotClose != null : !this$installButtonNotClose.equals(other$installButtonNotClose))
            return false;
        final Object this$lowBattery = this.getLowBattery();
        final Object other$lowBattery = other.getLowBattery();
        // lowBattery is compared here even though isAlarm ignores it, so two objects that agree on
        // isAlarm can still be unequal because of it.
        if (this$lowBattery == null ? other$lowBattery != null : !this$lowBattery.equals(other$lowBattery))
            return false;
        final Object this$airCompStatus = this.getAirCompStatus();
        final Object other$airCompStatus = other.getAirCompStatus();
        if (this$airCompStatus == null ? other$airCompStatus != null : !this$airCompStatus.equals(other$airCompStatus))
            return false;
        final Object this$platformSpeedEarlyWarning = this.getPlatformSpeedEarlyWarning();
        final Object other$platformSpeedEarlyWarning = other.getPlatformSpeedEarlyWarning();
        if (this$platformSpeedEarlyWarning == null ? other$platformSpeedEarlyWarning != null : !this$platformSpeedEarlyWarning.equals(other$platformSpeedEarlyWarning))
            return false;
        final Object this$workhourOne = this.getWorkhourOne();
        final Object other$workhourOne = other.getWorkhourOne();
        if (this$workhourOne == null ? other$workhourOne != null : !this$workhourOne.equals(other$workhourOne))
            return false;
        final Object this$workhourTwo = this.getWorkhourTwo();
        final Object other$workhourTwo = other.getWorkhourTwo();
        if (this$workhourTwo == null ? other$workhourTwo != null : !this$workhourTwo.equals(other$workhourTwo))
            return false;
        final Object this$workHourSensorOneAbnormal = this.getWorkHourSensorOneAbnormal();
        final Object other$workHourSensorOneAbnormal = other.getWorkHourSensorOneAbnormal();
        if (this$workHourSensorOneAbnormal == null ? other$workHourSensorOneAbnormal != null : !this$workHourSensorOneAbnormal.equals(other$workHourSensorOneAbnormal))
            return false;
        final Object this$workHourSensorTwoAbnormal = this.getWorkHourSensorTwoAbnormal();
        final Object other$workHourSensorTwoAbnormal = other.getWorkHourSensorTwoAbnormal();
        if (this$workHourSensorTwoAbnormal == null ? other$workHourSensorTwoAbnormal != null : !this$workHourSensorTwoAbnormal.equals(other$workHourSensorTwoAbnormal))
            return false;
        final Object this$hightTemperatureOne = this.getHightTemperatureOne();
        final Object other$hightTemperatureOne = other.getHightTemperatureOne();
        if (this$hightTemperatureOne == null ? other$hightTemperatureOne != null : !this$hightTemperatureOne.equals(other$hightTemperatureOne))
            return false;
        final Object this$hightTemperatureTwo = this.getHightTemperatureTwo();
        final Object other$hightTemperatureTwo = other.getHightTemperatureTwo();
        if (this$hightTemperatureTwo == null ? other$hightTemperatureTwo != null : !this$hightTemperatureTwo.equals(other$hightTemperatureTwo))
            return false;
        final Object this$hightTemperatureThree = this.getHightTemperatureThree();
        final Object other$hightTemperatureThree = other.getHightTemperatureThree();
        if (this$hightTemperatureThree == null ? other$hightTemperatureThree != null : !this$hightTemperatureThree.equals(other$hightTemperatureThree))
            return false;
        final Object this$hightTemperatureFour = this.getHightTemperatureFour();
        final Object other$hightTemperatureFour = other.getHightTemperatureFour();
        if (this$hightTemperatureFour == null ? other$hightTemperatureFour != null : !this$hightTemperatureFour.equals(other$hightTemperatureFour))
            return false;
        final Object this$hightTemperatureFive = this.getHightTemperatureFive();
        final Object other$hightTemperatureFive = other.getHightTemperatureFive();
        if (this$hightTemperatureFive == null ? other$hightTemperatureFive != null : !this$hightTemperatureFive.equals(other$hightTemperatureFive))
            return false;
        final Object this$lowTemperatureOne = this.getLowTemperatureOne();
        final Object other$lowTemperatureOne = other.getLowTemperatureOne();
        if (this$lowTemperatureOne == null ? other$lowTemperatureOne != null : !this$lowTemperatureOne.equals(other$lowTemperatureOne))
            return false;
        final Object this$lowTemperatureTwo = this.getLowTemperatureTwo();
        final Object other$lowTemperatureTwo = other.getLowTemperatureTwo();
        if (this$lowTemperatureTwo == null ? other$lowTemperatureTwo != null : !this$lowTemperatureTwo.equals(other$lowTemperatureTwo))
            return false;
        final Object this$lowTemperatureThree = this.getLowTemperatureThree();
        final Object other$lowTemperatureThree = other.getLowTemperatureThree();
        if (this$lowTemperatureThree == null ? other$lowTemperatureThree != null : !this$lowTemperatureThree.equals(other$lowTemperatureThree))
            return false;
        final Object this$lowTemperatureFour = this.getLowTemperatureFour();
        final Object other$lowTemperatureFour = other.getLowTemperatureFour();
        if (this$lowTemperatureFour == null ? other$lowTemperatureFour != null : !this$lowTemperatureFour.equals(other$lowTemperatureFour))
            return false;
        final Object this$lowTemperatureFive = this.getLowTemperatureFive();
        final Object other$lowTemperatureFive = other.getLowTemperatureFive();
        if (this$lowTemperatureFive == null ? other$lowTemperatureFive != null : !this$lowTemperatureFive.equals(other$lowTemperatureFive))
            return false;
        final Object this$abnormalTemperatureOne = this.getAbnormalTemperatureOne();
        final Object other$abnormalTemperatureOne = other.getAbnormalTemperatureOne();
        if (this$abnormalTemperatureOne == null ? other$abnormalTemperatureOne != null : !this$abnormalTemperatureOne.equals(other$abnormalTemperatureOne))
            return false;
        final Object this$abnormalTemperatureTwo = this.getAbnormalTemperatureTwo();
        final Object other$abnormalTemperatureTwo = other.getAbnormalTemperatureTwo();
        if (this$abnormalTemperatureTwo == null ? other$abnormalTemperatureTwo != null : !this$abnormalTemperatureTwo.equals(other$abnormalTemperatureTwo))
            return false;
        final Object this$abnormalTemperatureThree = this.getAbnormalTemperatureThree();
        final Object other$abnormalTemperatureThree = other.getAbnormalTemperatureThree();
        if (this$abnormalTemperatureThree == null ? other$abnormalTemperatureThree != null : !this$abnormalTemperatureThree.equals(other$abnormalTemperatureThree))
            return false;
        final Object this$abnormalTemperatureFour = this.getAbnormalTemperatureFour();
        final Object other$abnormalTemperatureFour = other.getAbnormalTemperatureFour();
        if (this$abnormalTemperatureFour == null ? other$abnormalTemperatureFour != null : !this$abnormalTemperatureFour.equals(other$abnormalTemperatureFour))
            return false;
        final Object this$abnormalTemperatureFive = this.getAbnormalTemperatureFive();
        final Object other$abnormalTemperatureFive = other.getAbnormalTemperatureFive();
        if (this$abnormalTemperatureFive == null ? other$abnormalTemperatureFive != null : !this$abnormalTemperatureFive.equals(other$abnormalTemperatureFive))
            return false;
        final Object this$hightHumidityOne = this.getHightHumidityOne();
        final Object other$hightHumidityOne = other.getHightHumidityOne();
        if (this$hightHumidityOne == null ? other$hightHumidityOne != null : !this$hightHumidityOne.equals(other$hightHumidityOne))
            return false;
        final Object this$hightHumidityTwo = this.getHightHumidityTwo();
        final Object other$hightHumidityTwo = other.getHightHumidityTwo();
        if (this$hightHumidityTwo == null ? other$hightHumidityTwo != null : !this$hightHumidityTwo.equals(other$hightHumidityTwo))
            return false;
        final Object this$hightHumidityThree = this.getHightHumidityThree();
        final Object other$hightHumidityThree = other.getHightHumidityThree();
        if (this$hightHumidityThree == null ? other$hightHumidityThree != null : !this$hightHumidityThree.equals(other$hightHumidityThree))
            return false;
        final Object this$hightHumidityFour = this.getHightHumidityFour();
        final Object other$hightHumidityFour = other.getHightHumidityFour();
        if (this$hightHumidityFour == null ? other$hightHumidityFour != null : !this$hightHumidityFour.equals(other$hightHumidityFour))
            return false;
        final Object this$hightHumidityFive = this.getHightHumidityFive();
        final Object other$hightHumidityFive = other.getHightHumidityFive();
        if (this$hightHumidityFive == null ? other$hightHumidityFive != null : !this$hightHumidityFive.equals(other$hightHumidityFive))
            return false;
        final Object this$lowHumidityOne = this.getLowHumidityOne();
        final Object other$lowHumidityOne = other.getLowHumidityOne();
        if (this$lowHumidityOne == null ? other$lowHumidityOne != null : !this$lowHumidityOne.equals(other$lowHumidityOne))
            return false;
        final Object this$lowHumidityTwo = this.getLowHumidityTwo();
        final Object other$lowHumidityTwo = other.getLowHumidityTwo();
        if (this$lowHumidityTwo == null ? other$lowHumidityTwo != null : !this$lowHumidityTwo.equals(other$lowHumidityTwo))
            return false;
        final Object this$lowHumidityThree = this.getLowHumidityThree();
        final Object other$lowHumidityThree = other.getLowHumidityThree();
        if (this$lowHumidityThree == null ? other$lowHumidityThree != null : !this$lowHumidityThree.equals(other$lowHumidityThree))
            return false;
        final Object this$lowHumidityFour = this.getLowHumidityFour();
        final Object other$lowHumidityFour = other.getLowHumidityFour();
        if (this$lowHumidityFour == null ? other$lowHumidityFour != null : !this$lowHumidityFour.equals(other$lowHumidityFour))
            return false;
        final Object this$lowHumidityFive = this.getLowHumidityFive();
        final Object other$lowHumidityFive = other.getLowHumidityFive();
        if (this$lowHumidityFive == null ? other$lowHumidityFive != null : !this$lowHumidityFive.equals(other$lowHumidityFive))
            return false;
        final Object this$abnormalHumidityOne = this.getAbnormalHumidityOne();
        final Object other$abnormalHumidityOne = other.getAbnormalHumidityOne();
        if (this$abnormalHumidityOne == null ? other$abnormalHumidityOne != null : !this$abnormalHumidityOne.equals(other$abnormalHumidityOne))
            return false;
        final Object this$abnormalHumidityTwo = this.getAbnormalHumidityTwo();
        final Object other$abnormalHumidityTwo = other.getAbnormalHumidityTwo();
        if (this$abnormalHumidityTwo == null ? other$abnormalHumidityTwo != null : !this$abnormalHumidityTwo.equals(other$abnormalHumidityTwo))
            return false;
        final Object this$abnormalHumidityThree = this.getAbnormalHumidityThree();
        final Object other$abnormalHumidityThree = other.getAbnormalHumidityThree();
        if (this$abnormalHumidityThree == null ? other$abnormalHumidityThree != null : !this$abnormalHumidityThree.equals(other$abnormalHumidityThree))
            return false;
        final Object this$abnormalHumidityFour = this.getAbnormalHumidityFour();
        final Object other$abnormalHumidityFour = other.getAbnormalHumidityFour();
        if (this$abnormalHumidityFour == null ? other$abnormalHumidityFour != null : !this$abnormalHumidityFour.equals(other$abnormalHumidityFour))
            return false;
        final Object this$abnormalHumidityFive = this.getAbnormalHumidityFive();
        final Object other$abnormalHumidityFive = other.getAbnormalHumidityFive();
        if (this$abnormalHumidityFive == null ? other$abnormalHumidityFive != null : !this$abnormalHumidityFive.equals(other$abnormalHumidityFive))
            return false;
        final Object this$mileageSensorAbnormal = this.getMileageSensorAbnormal();
        final Object other$mileageSensorAbnormal = other.getMileageSensorAbnormal();
        if (this$mileageSensorAbnormal == null ? other$mileageSensorAbnormal != null : !this$mileageSensorAbnormal.equals(other$mileageSensorAbnormal))
            return false;
        final Object this$speedAlarm = this.getSpeedAlarm();
        final Object other$speedAlarm = other.getSpeedAlarm();
        if (this$speedAlarm == null ? other$speedAlarm != null : !this$speedAlarm.equals(other$speedAlarm))
            return false;
        final Object this$tirePressureAbnormal = this.getTirePressureAbnormal();
        final Object other$tirePressureAbnormal = other.getTirePressureAbnormal();
        if (this$tirePressureAbnormal == null ? other$tirePressureAbnormal != null : !this$tirePressureAbnormal.equals(other$tirePressureAbnormal))
            return false;
        final Object this$carryingCapacityAbnormal = this.getCarryingCapacityAbnormal();
        final Object other$carryingCapacityAbnormal = other.getCarryingCapacityAbnormal();
        if (this$carryingCapacityAbnormal == null ? other$carryingCapacityAbnormal != null : !this$carryingCapacityAbnormal.equals(other$carryingCapacityAbnormal))
            return false;
        final Object this$reversalAbnormal = this.getReversalAbnormal();
        final Object other$reversalAbnormal = other.getReversalAbnormal();
        if (this$reversalAbnormal == null ? other$reversalAbnormal != null : !this$reversalAbnormal.equals(other$reversalAbnormal))
            return false;
        final Object this$reversalAlarm = this.getReversalAlarm();
        final Object other$reversalAlarm = other.getReversalAlarm();
        if (this$reversalAlarm == null ? other$reversalAlarm != null : !this$reversalAlarm.equals(other$reversalAlarm))
            return false;
        final Object this$oilLevelOneAbnormal = this.getOilLevelOneAbnormal();
        final Object other$oilLevelOneAbnormal = other.getOilLevelOneAbnormal();
        if (this$oilLevelOneAbnormal == null ? other$oilLevelOneAbnormal != null : !this$oilLevelOneAbnormal.equals(other$oilLevelOneAbnormal))
            return false;
        final Object this$oilLevelTwoAbnormal = this.getOilLevelTwoAbnormal();
        final Object other$oilLevelTwoAbnormal = other.getOilLevelTwoAbnormal();
        if (this$oilLevelTwoAbnormal == null ? other$oilLevelTwoAbnormal != null : !this$oilLevelTwoAbnormal.equals(other$oilLevelTwoAbnormal))
            return false;
        final Object this$oilLevelThreeAbnormal = this.getOilLevelThreeAbnormal();
        final Object other$oilLevelThreeAbnormal = other.getOilLevelThreeAbnormal();
        if (this$oilLevelThreeAbnormal == null ? other$oilLevelThreeAbnormal != null : !this$oilLevelThreeAbnormal.equals(other$oilLevelThreeAbnormal))
            return false;
        final Object this$oilLevelFourAbnormal = this.getOilLevelFourAbnormal();
        final Object other$oilLevelFourAbnormal = other.getOilLevelFourAbnormal();
        if (this$oilLevelFourAbnormal == null ? other$oilLevelFourAbnormal != null : !this$oilLevelFourAbnormal.equals(other$oilLevelFourAbnormal))
            return false;
        // Map fields compare by entries, so the anonymous HashMap subclasses still equal any Map
        // with the same keys and values. For example, two maps each holding only the 24 seeded
        // level keys at 0 are equal.
        final Object this$levelAlarm = this.getLevelAlarm();
        final Object other$levelAlarm = other.getLevelAlarm();
        if (this$levelAlarm == null ? other$levelAlarm != null : !this$levelAlarm.equals(other$levelAlarm))
            return false;
        final Object this$otherCellFailure = this.getOtherCellFailure();
        final Object other$otherCellFailure = other.getOtherCellFailure();
        if (this$otherCellFailure == null ? other$otherCellFailure != null : !this$otherCellFailure.equals(other$otherCellFailure))
            return false;
        final Object this$passengerCar = this.getPassengerCar();
        final Object other$passengerCar = other.getPassengerCar();
        if (this$passengerCar == null ? other$passengerCar != null : !this$passengerCar.equals(other$passengerCar))
            return false;
        // Compared even though isAlarm ignores it, so two objects with the same isAlarm result can
        // still differ here.
        final Object this$ioAlarm = this.getIoAlarm();
        final Object other$ioAlarm = other.getIoAlarm();
        if (this$ioAlarm == null ? other$ioAlarm != null : !this$ioAlarm.equals(other$ioAlarm)) return false;
        final Object this$ioAbnormalAlarm = this.getIoAbnormalAlarm();
        final Object other$ioAbnormalAlarm = other.getIoAbnormalAlarm();
        if (this$ioAbnormalAlarm == null ? other$ioAbnormalAlarm != null : !this$ioAbnormalAlarm.equals(other$ioAbnormalAlarm))
            return false;
        final Object this$ioAbnormalAlarm_0x90 = this.getIoAbnormalAlarm_0x90();
        final Object other$ioAbnormalAlarm_0x90 = other.getIoAbnormalAlarm_0x90();
        if (this$ioAbnormalAlarm_0x90 == null ? other$ioAbnormalAlarm_0x90 != null : !this$ioAbnormalAlarm_0x90.equals(other$ioAbnormalAlarm_0x90))
            return false;
        final Object this$ioAbnormalAlarm_0x91 = this.getIoAbnormalAlarm_0x91();
        final Object other$ioAbnormalAlarm_0x91 = other.getIoAbnormalAlarm_0x91();
        if (this$ioAbnormalAlarm_0x91 == null ? other$ioAbnormalAlarm_0x91 != null : !this$ioAbnormalAlarm_0x91.equals(other$ioAbnormalAlarm_0x91))
            return false;
        final Object this$ioAbnormalAlarm_0x92 = this.getIoAbnormalAlarm_0x92();
        final Object other$ioAbnormalAlarm_0x92 = other.getIoAbnormalAlarm_0x92();
        if (this$ioAbnormalAlarm_0x92 == null ? other$ioAbnormalAlarm_0x92 != null : !this$ioAbnormalAlarm_0x92.equals(other$ioAbnormalAlarm_0x92))
            return false;
        final Object this$loadSensorAlarm = this.getLoadSensorAlarm();
        final Object other$loadSensorAlarm = other.getLoadSensorAlarm();
        if (this$loadSensorAlarm == null ? other$loadSensorAlarm != null : !this$loadSensorAlarm.equals(other$loadSensorAlarm))
            return false;
        // Compares the five codes and any others present by content. Two objects reset by
        // initAlarmParam match on this field if they held the same keys beforehand.
        final Object this$scheduledAndTaskAlarm = this.getScheduledAndTaskAlarm();
        final Object other$scheduledAndTaskAlarm = other.getScheduledAndTaskAlarm();
        if (this$scheduledAndTaskAlarm == null ? other$scheduledAndTaskAlarm != null : !this$scheduledAndTaskAlarm.equals(other$scheduledAndTaskAlarm))
            return false;
        final Object this$scheduledItemId = this.getScheduledItemId();
        final Object other$scheduledItemId = other.getScheduledItemId();
        if (this$scheduledItemId == null ? other$scheduledItemId != null : !this$scheduledItemId.equals(other$scheduledItemId))
            return false;
        final Object this$taskItemId = this.getTaskItemId();
        final Object other$taskItemId = other.getTaskItemId();
        if (this$taskItemId == null ? other$taskItemId != null : !this$taskItemId.equals(other$taskItemId))
            return false;
        // Boolean.equals tells true from false, and the null branch separates null from either.
        final Object this$isScheduledArrive = this.getIsScheduledArrive();
        final Object other$isScheduledArrive = other.getIsScheduledArrive();
        if (this$isScheduledArrive == null ? other$isScheduledArrive != null : !this$isScheduledArrive.equals(other$isScheduledArrive))
            return false;
        final Object this$isTaskArrive = this.getIsTaskArrive();
        final Object other$isTaskArrive = other.getIsTaskArrive();
        if (this$isTaskArrive == null ? other$isTaskArrive != null : !this$isTaskArrive.equals(other$isTaskArrive))
            return false;
        final Object this$nowDateStr = this.getNowDateStr();
        final Object other$nowDateStr = other.getNowDateStr();
        if (this$nowDateStr == null ? other$nowDateStr != null : !this$nowDateStr.equals(other$nowDateStr)) return false;
        // After initAlarmParam both sides hold 0 here, so a freshly reset object and a freshly
        // built one agree on this field.
        final Object this$stopPointNum = this.getStopPointNum();
        final Object other$stopPointNum = other.getStopPointNum();
        if (this$stopPointNum == null ? other$stopPointNum != null : !this$stopPointNum.equals(other$stopPointNum))
            return false;
        // Long.equals requires the other value to be a Long with the same numeric value.
        final Object this$firstStopPointTime = this.getFirstStopPointTime();
        final Object other$firstStopPointTime = other.getFirstStopPointTime();
        if (this$firstStopPointTime == null ? other$firstStopPointTime != null : !this$firstStopPointTime.equals(other$firstStopPointTime))
            return false;
        // Reached only when every field has matched.
        return true;
    }

    /**
     * Hook used by equals: it returns true for any DeviceAlarm or subclass instance. A subclass
     * that adds fields can override it to accept only its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DeviceAlarm;
    }

    /**
     * Combines every field's hash in the same order that equals compares them, so equal objects
     * always get equal codes. Maps are hashed by content and returned live, so changing a flag
     * after this object is placed in a HashSet, or used as a HashMap key, changes its hash; the
     * collection then looks in the wrong bucket.
     */
    @Override
    public int hashCode() {
        // Multiplier applied before each field's hash is added. int arithmetic wraps on overflow,
        // which only changes the resulting number.
        final int PRIME = 59;
        // Seed value; with emergency = 0, the first step gives 1 * 59 + 0 = 59.
        int result = 1;
        final Object $emergency = this.getEmergency();
        // Integer.hashCode is the value itself, and a null counts as 43. Continuing the example,
        // speeding = 0 gives 59 * 59 + 0 = 3481 as the next result.
        result = result * PRIME + ($emergency == null ? 43 : $emergency.hashCode());
        final Object $speeding = this.getSpeeding();
        result = result * PRIME + ($speeding == null ? 43 : $speeding.hashCode());
        final Object $fatigue = this.getFatigue();
        result = result * PRIME + ($fatigue == null ? 43 : $fatigue.hashCode());
        final Object $danger = this.getDanger();
        result = result * PRIME + ($danger == null ? 43 : $danger.hashCode());
        final Object $GNSSError = this.getGNSSError();
        result = result * PRIME + ($GNSSError == null ? 43 : $GNSSError.hashCode());
        final Object $GNSSCut = this.getGNSSCut();
        result = result * PRIME + ($GNSSCut == null ? 43 : $GNSSCut.hashCode());
        final Object $GNSSShort = this.getGNSSShort();
        result = result * PRIME + ($GNSSShort == null ? 43 : $GNSSShort.hashCode());
        final Object $underVoltage = this.getUnderVoltage();
        result = result * PRIME + ($underVoltage == null ? 43 : $underVoltage.hashCode());
        final Object $NC = this.getNC();
        result = result * PRIME + ($NC == null ? 43 : $NC.hashCode());
        final Object $LCDError = this.getLCDError();
        result = result * PRIME + ($LCDError == null ? 43 : $LCDError.hashCode());
        final Object $TTSError = this.getTTSError();
        result = result * PRIME + ($TTSError == null ? 43 : $TTSError.hashCode());
        final Object $cameraError = this.getCameraError();
        result = result * PRIME + ($cameraError == null ? 43 : $cameraError.hashCode());
        final Object $ICError = this.getICError();
        result = result * PRIME + ($ICError == null ? 43 : $ICError.hashCode());
        final Object $speedingHerald = this.getSpeedingHerald();
        result = result * PRIME + ($speedingHerald == null ? 43 : $speedingHerald.hashCode());
        final Object $fatigueHerald = this.getFatigueHerald();
        result = result * PRIME + ($fatigueHerald == null ? 43 : $fatigueHerald.hashCode());
        final Object $driveOvertime = this.getDriveOvertime();
        result = result * PRIME + ($driveOvertime == null ? 43 : $driveOvertime.hashCode());
        final Object $stopOvertime = this.getStopOvertime();
        result = result * PRIME + ($stopOvertime == null ? 43 : $stopOvertime.hashCode());
        final Object $area = this.getArea();
        result = result * PRIME + ($area == null ? 43 : $area.hashCode());
        final Object $line = this.getLine();
        result = result * PRIME + ($line == null ? 43 : $line.hashCode());
        final Object $lineDriveTimeError = this.getLineDriveTimeError();
        result = result * PRIME + ($lineDriveTimeError == null ? 43 : $lineDriveTimeError.hashCode());
        final Object $lineDeviate = this.getLineDeviate();
        result = result * PRIME + ($lineDeviate == null ? 43 : $lineDeviate.hashCode());
        final Object $VSSError = this.getVSSError();
        result = result * PRIME + ($VSSError == null ? 43 : $VSSError.hashCode());
        final Object $oilError = this.getOilError();
        result = result * PRIME + ($oilError == null ? 43 : $oilError.hashCode());
        final Object $stolen = this.getStolen();
        result = result * PRIME + ($stolen == null ? 43 : $stolen.hashCode());
        final Object $illegalIgnition = this.getIllegalIgnition();
        result = result * PRIME + ($illegalIgnition == null ? 43 : $illegalIgnition.hashCode());
        final Object $illegalMove = this.getIllegalMove();
        result = result * PRIME + ($illegalMove == null ? 43 : $illegalMove.hashCode());
        final Object $impactHerald = this.getImpactHerald();
        result = result * PRIME + ($impactHerald == null ? 43 : $impactHerald.hashCode());
        final Object $turnoverHerald = this.getTurnoverHerald();
        result = result * PRIME + ($turnoverHerald == null ? 43 : $turnoverHerald.hashCode());
        final Object $illegalOpenDoor = this.getIllegalOpenDoor();
        result = result * PRIME + ($illegalOpenDoor == null ? 43 : $illegalOpenDoor.hashCode());
        final Object $pseudoBaseStation = this.getPseudoBaseStation();
        result = result * PRIME + ($pseudoBaseStation == null ? 43 : $pseudoBaseStation.hashCode());
        final Object $dismantle = this.getDismantle();
        result = result * PRIME + ($dismantle == null ? 43 : $dismantle.hashCode());
        final Object $longEquipmentExposed = this.getLongEquipmentExposed();
        result = result * PRIME + ($longEquipmentExposed == null ? 43 : $longEquipmentExposed.hashCode());
        final Object $RTCAlarm = this.getRTCAlarm();
        result = result * PRIME + ($RTCAlarm == null ? 43 : $RTCAlarm.hashCode());
        final Object $installButtonNotClose = this.getInstallButtonNotClose();
        result = result * PRIME + ($installButtonNotClose == null ? 43 : $installButtonNotClose.hashCode());
        final Object $lowBattery = this.getLowBattery();
        result = result * PRIME + ($lowBattery == null ? 43 : $lowBattery.hashCode());
        final Object $airCompStatus = this.getAirCompStatus();
        result = result * PRIME + ($airCompStatus == null ? 43 : $airCompStatus.hashCode());
        final Object $platformSpeedEarlyWarning = this.getPlatformSpeedEarlyWarning();
        result = result * PRIME + ($platformSpeedEarlyWarning == null ? 43 : $platformSpeedEarlyWarning.hashCode());
        final Object $workhourOne = this.getWorkhourOne();
        result = result * PRIME + ($workhourOne == null ? 43 : $workhourOne.hashCode());
        final Object $workhourTwo = this.getWorkhourTwo();
        result = result * PRIME + ($workhourTwo == null ? 43 : $workhourTwo.hashCode());
        final Object $workHourSensorOneAbnormal = this.getWorkHourSensorOneAbnormal();
        result = result * PRIME + ($workHourSensorOneAbnormal == null ? 43 : $workHourSensorOneAbnormal.hashCode());
        final Object $workHourSensorTwoAbnormal = this.getWorkHourSensorTwoAbnormal();
        result = result * PRIME + ($workHourSensorTwoAbnormal == null ? 43 : $workHourSensorTwoAbnormal.hashCode());
        final Object $hightTemperatureOne = this.getHightTemperatureOne();
        result = result * PRIME + ($hightTemperatureOne == null ? 43 : $hightTemperatureOne.hashCode());
        final Object $hightTemperatureTwo = this.getHightTemperatureTwo();
        result = result * PRIME + ($hightTemperatureTwo == null ? 43 : $hightTemperatureTwo.hashCode());
        final Object $hightTemperatureThree = this.getHightTemperatureThree();
        result = result * PRIME + ($hightTemperatureThree == null ? 43 : $hightTemperatureThree.hashCode());
        final Object $hightTemperatureFour = this.getHightTemperatureFour();
        result = result * PRIME + ($hightTemperatureFour == null ? 43 : $hightTemperatureFour.hashCode());
        final Object $hightTemperatureFive = this.getHightTemperatureFive();
        result = result * PRIME + ($hightTemperatureFive == null ? 43 : $hightTemperatureFive.hashCode());
        final Object $lowTemperatureOne = this.getLowTemperatureOne();
        result = result * PRIME + ($lowTemperatureOne == null ? 43 : $lowTemperatureOne.hashCode());
        final Object $lowTemperatureTwo = this.getLowTemperatureTwo();
        result = result * PRIME + ($lowTemperatureTwo == null ? 43 : $lowTemperatureTwo.hashCode());
        final Object $lowTemperatureThree = this.getLowTemperatureThree();
        result = result * PRIME + ($lowTemperatureThree == null ? 43 : $lowTemperatureThree.hashCode());
        final Object $lowTemperatureFour = this.getLowTemperatureFour();
        result = result * PRIME + ($lowTemperatureFour == null ? 43 : $lowTemperatureFour.hashCode());
        final Object $lowTemperatureFive = this.getLowTemperatureFive();
        result = result * PRIME + ($lowTemperatureFive == null ? 43 : $lowTemperatureFive.hashCode());
        final Object $abnormalTemperatureOne = this.getAbnormalTemperatureOne();
        result = result * PRIME + ($abnormalTemperatureOne == null ? 43 : $abnormalTemperatureOne.hashCode());
        final Object $abnormalTemperatureTwo = this.getAbnormalTemperatureTwo();
        result = result * PRIME + ($abnormalTemperatureTwo == null ? 43 : $abnormalTemperatureTwo.hashCode());
        final Object $abnormalTemperatureThree = this.getAbnormalTemperatureThree();
        result = result * PRIME + ($abnormalTemperatureThree == null ? 43 : $abnormalTemperatureThree.hashCode());
        final Object $abnormalTemperatureFour = this.getAbnormalTemperatureFour();
        result = result * PRIME + ($abnormalTemperatureFour == null ? 43 : $abnormalTemperatureFour.hashCode());
        final Object $abnormalTemperatureFive = this.getAbnormalTemperatureFive();
        result = result * PRIME + ($abnormalTemperatureFive == null ? 43 : $abnormalTemperatureFive.hashCode());
        final Object $hightHumidityOne = this.getHightHumidityOne();
        result = result * PRIME + ($hightHumidityOne == null ? 43 : $hightHumidityOne.hashCode());
        final Object $hightHumidityTwo = this.getHightHumidityTwo();
        result = result * PRIME + ($hightHumidityTwo == null ? 43 : $hightHumidityTwo.hashCode());
        final Object $hightHumidityThree = this.getHightHumidityThree();
        result = result * PRIME + ($hightHumidityThree == null ? 43 : $hightHumidityThree.hashCode());
        final Object $hightHumidityFour = this.getHightHumidityFour();
        result = result * PRIME + ($hightHumidityFour == null ? 43 : $hightHumidityFour.hashCode());
        final Object $hightHumidityFive = this.getHightHumidityFive();
        result = result * PRIME + ($hightHumidityFive == null ? 43 : $hightHumidityFive.hashCode());
        final Object $lowHumidityOne = this.getLowHumidityOne();
        result = result * PRIME + ($lowHumidityOne == null ? 43 : $lowHumidityOne.hashCode());
        final Object $lowHumidityTwo = this.getLowHumidityTwo();
        result = result * PRIME + ($lowHumidityTwo == null ? 43 : $lowHumidityTwo.hashCode());
        final Object $lowHumidityThree = this.getLowHumidityThree();
        result = result * PRIME + ($lowHumidityThree == null ? 43 : $lowHumidityThree.hashCode());
        final Object $lowHumidityFour = this.getLowHumidityFour();
        result = result * PRIME + ($lowHumidityFour == null ? 43 : $lowHumidityFour.hashCode());
        final Object $lowHumidityFive = this.getLowHumidityFive();
        result = result * PRIME + ($lowHumidityFive == null ? 43 : $lowHumidityFive.hashCode());
        final Object $abnormalHumidityOne = this.getAbnormalHumidityOne();
        result = result * PRIME + ($abnormalHumidityOne == null ? 43 : $abnormalHumidityOne.hashCode());
        final Object $abnormalHumidityTwo = this.getAbnormalHumidityTwo();
        result = result * PRIME + ($abnormalHumidityTwo == null ? 43 : $abnormalHumidityTwo.hashCode());
        final Object $abnormalHumidityThree = this.getAbnormalHumidityThree();
        result = result * PRIME + ($abnormalHumidityThree == null ? 43 : $abnormalHumidityThree.hashCode());
        final Object $abnormalHumidityFour = this.getAbnormalHumidityFour();
        result = result * PRIME + ($abnormalHumidityFour == null ? 43 : $abnormalHumidityFour.hashCode());
        final Object $abnormalHumidityFive = this.getAbnormalHumidityFive();
        result = result * PRIME + ($abnormalHumidityFive == null ? 43 : $abnormalHumidityFive.hashCode());
        final Object $mileageSensorAbnormal = this.getMileageSensorAbnormal();
        result = result * PRIME + ($mileageSensorAbnormal == null ? 43 : $mileageSensorAbnormal.hashCode());
        final Object $speedAlarm = this.getSpeedAlarm();
        result = result * PRIME + ($speedAlarm == null ? 43 : $speedAlarm.hashCode());
        final Object $tirePressureAbnormal = this.getTirePressureAbnormal();
        result = result * PRIME + ($tirePressureAbnormal == null ? 43 : $tirePressureAbnormal.hashCode());
        final Object $carryingCapacityAbnormal = this.getCarryingCapacityAbnormal();
        result = result * PRIME + ($carryingCapacityAbnormal == null ? 43 : $carryingCapacityAbnormal.hashCode());
        final Object $reversalAbnormal = this.getReversalAbnormal();
        result = result * PRIME + ($reversalAbnormal == null ? 43 : $reversalAbnormal.hashCode());
        final Object $reversalAlarm = this.getReversalAlarm();
        result = result * PRIME + ($reversalAlarm == null ? 43 : $reversalAlarm.hashCode());
        final Object $oilLevelOneAbnormal = this.getOilLevelOneAbnormal();
        result = result * PRIME + ($oilLevelOneAbnormal == null ? 43 : $oilLevelOneAbnormal.hashCode());
        final Object $oilLevelTwoAbnormal = this.getOilLevelTwoAbnormal();
        result = result * PRIME + ($oilLevelTwoAbnormal == null ? 43 : $oilLevelTwoAbnormal.hashCode());
        final Object $oilLevelThreeAbnormal = this.getOilLevelThreeAbnormal();
        result = result * PRIME + ($oilLevelThreeAbnormal == null ? 43 : $oilLevelThreeAbnormal.hashCode());
        final Object $oilLevelFourAbnormal = this.getOilLevelFourAbnormal();
        result = result * PRIME + ($oilLevelFourAbnormal == null ? 43 : $oilLevelFourAbnormal.hashCode());
        final Object $levelAlarm = this.getLevelAlarm();
        // A map's hashCode is the sum over its entries of the key hash XOR the value hash. The
        // zero-valued seeded entries therefore still contribute their key hashes, and changing one
        // value from 0 to 1 changes the result.
        result = result * PRIME + ($levelAlarm == null ? 43 : $levelAlarm.hashCode());
        final Object $otherCellFailure = this.getOtherCellFailure();
        result = result * PRIME + ($otherCellFailure == null ? 43 : $otherCellFailure.hashCode());
        final Object $passengerCar = this.getPassengerCar();
        result = result * PRIME + ($passengerCar == null ? 43 : $passengerCar.hashCode());
        final Object $ioAlarm = this.getIoAlarm();
        // Hashed by content even though isAlarm ignores it.
        result = result * PRIME + ($ioAlarm == null ? 43 : $ioAlarm.hashCode());
        final Object $ioAbnormalAlarm = this.getIoAbnormalAlarm();
        result = result * PRIME + ($ioAbnormalAlarm == null ? 43 : $ioAbnormalAlarm.hashCode());
        final Object $ioAbnormalAlarm_0x90 = this.getIoAbnormalAlarm_0x90();
        result = result * PRIME + ($ioAbnormalAlarm_0x90 == null ? 43 : $ioAbnormalAlarm_0x90.hashCode());
        final Object $ioAbnormalAlarm_0x91 = this.getIoAbnormalAlarm_0x91();
        result = result * PRIME + ($ioAbnormalAlarm_0x91 == null ? 43 : $ioAbnormalAlarm_0x91.hashCode());
        final Object $ioAbnormalAlarm_0x92 = this.getIoAbnormalAlarm_0x92();
        result = result * PRIME + ($ioAbnormalAlarm_0x92 == null ? 43 : $ioAbnormalAlarm_0x92.hashCode());
        final Object $loadSensorAlarm = this.getLoadSensorAlarm();
        result = result * PRIME + ($loadSensorAlarm == null ? 43 : $loadSensorAlarm.hashCode());
        final Object $scheduledAndTaskAlarm = this.getScheduledAndTaskAlarm();
        result = result * PRIME + ($scheduledAndTaskAlarm == null ? 43 : $scheduledAndTaskAlarm.hashCode());
        final Object $scheduledItemId = this.getScheduledItemId();
        result = result * PRIME + ($scheduledItemId == null ? 43 : $scheduledItemId.hashCode());
        final Object $taskItemId = this.getTaskItemId();
        result = result * PRIME + ($taskItemId == null ? 43 : $taskItemId.hashCode());
        final Object $isScheduledArrive = this.getIsScheduledArrive();
        result = result * PRIME + ($isScheduledArrive == null ? 43 : $isScheduledArrive.hashCode());
        final Object $isTaskArrive = this.getIsTaskArrive();
        result = result * PRIME + ($isTaskArrive == null ? 43 : $isTaskArrive.hashCode());
        final Object $nowDateStr = this.getNowDateStr();
        result = result * PRIME + ($nowDateStr == null ? 43 : $nowDateStr.hashCode());
        final Object $stopPointNum = this.getStopPointNum();
        result = result * PRIME + ($stopPointNum == null ? 43 : $stopPointNum.hashCode());
        // Long.hashCode folds the high and low 32 bits together with XOR; a null time contributes
        // 43 like any other null field.
        final Object $firstStopPointTime = this.getFirstStopPointTime();
        result = result * PRIME + ($firstStopPointTime == null ? 43 : $firstStopPointTime.hashCode());
        // Returned after all fields are folded in. The value stays the same only while no field or
        // map entry changes.
        return result;
    }

    /**
     * Builds one line of text listing every field by name, in declaration order, by calling each
     * getter; nulls print as null. Maps print through HashMap.toString, whose entry order follows
     * hashing rather than insertion, so keys such as levelAddAlarm71 may appear in a different
     * order from how they were seeded.
     */
    @Override
    public String toString() {
        // Plain concatenation. With the seeded maps unchanged, one call prints 24 + 68 + 64 + 4 +
        // 5 = 165 map entries alongside the scalar fields, so the text is long.
        return "DeviceAlarm(emergency=" + this.getEmergency() + ", speeding=" + this.getSpeeding() + ", fatigue=" + this.getFatigue() + ", danger=" + this.getDanger() + ", GNSSError=" + this.getGNSSError() + ", GNSSCut=" + this.getGNSSCut() + ", GNSSShort=" + this.getGNSSShort() + ", underVoltage=" + this.getUnderVoltage() + ", NC=" + this.getNC() + ", LCDError=" + this.getLCDError() + ", TTSError=" + this.getTTSError() + ", cameraError=" + this.getCameraError() + ", ICError=" + this.getICError() + ", speedingHerald=" + this.getSpeedingHerald() + ", fatigueHerald=" + this.getFatigueHerald() + ", driveOvertime=" + this.getDriveOvertime() + ", stopOvertime=" + this.getStopOvertime() + ", area=" + this.getArea() + ", line=" + this.getLine() + ", lineDriveTimeError=" + this.getLineDriveTimeError() + ", lineDeviate=" + this.getLineDeviate() + ", VSSError=" + this.getVSSError() + ", oilError=" + this.getOilError() + ", stolen=" + this.getStolen() + ", illegalIgnition=" + this.getIllegalIgnition() + ", illegalMove=" + this.getIllegalMove() + ", impactHerald=" + this.getImpactHerald() + ", turnoverHerald=" + this.getTurnoverHerald() + ", illegalOpenDoor=" + this.getIllegalOpenDoor() + ", pseudoBaseStation=" + this.getPseudoBaseStation() + ", dismantle=" + this.getDismantle() + ", longEquipmentExposed=" + this.getLongEquipmentExposed() + ", RTCAlarm=" + this.getRTCAlarm() + ", installButtonNotClose=" + this.getInstallButtonNotClose() + ", lowBattery=" + this.getLowBattery() + ", airCompStatus=" + this.getAirCompStatus() + ", platformSpeedEarlyWarning=" + this.getPlatformSpeedEarlyWarning() + ", workhourOne=" + this.getWorkhourOne() + ", workhourTwo=" + this.getWorkhourTwo() + ", workHourSensorOneAbnormal=" + this.getWorkHourSensorOneAbnormal() + ", workHourSensorTwoAbnormal=" + this.getWorkHourSensorTwoAbnormal() + ", hightTemperatureOne=" + this.getHightTemperatureOne() + ", hightTemperatureTwo=" + this.getHightTemperatureTwo() + ", hightTemperatureThree=" + this.getHightTemperatureThree() + ", hightTemperatureFour=" + this.getHightTemperatureFour() + ", hightTemperatureFive=" + this.getHightTemperatureFive() + ", lowTemperatureOne=" + this.getLowTemperatureOne() + ", lowTemperatureTwo=" + this.getLowTemperatureTwo() + ", lowTemperatureThree=" + this.getLowTemperatureThree() + ", lowTemperatureFour=" + this.getLowTemperatureFour() + ", lowTemperatureFive=" + this.getLowTemperatureFive() + ", abnormalTemperatureOne=" + this.getAbnormalTemperatureOne() + ", abnormalTemperatureTwo=" + this.getAbnormalTemperatureTwo() + ", abnormalTemperatureThree=" + this.getAbnormalTemperatureThree() + ", abnormalTemperatureFour=" + this.getAbnormalTemperatureFour() + ", abnormalTemperatureFive=" + this.getAbnormalTemperatureFive() + ", hightHumidityOne=" + this.getHightHumidityOne() + ", hightHumidityTwo=" + this.getHightHumidityTwo() + ", hightHumidityThree=" + this.getHightHumidityThree() + ", hightHumidityFour=" + this.getHightHumidityFour() + ", hightHumidityFive=" + this.getHightHumidityFive() + ", lowHumidityOne=" + this.getLowHumidityOne() + ", lowHumidityTwo=" + this.getLowHumidityTwo() + ", lowHumidityThree=" + this.getLowHumidityThree() + ", lowHumidityFour=" + this.getLowHumidityFour() + ", lowHumidityFive=" + this.getLowHumidityFive() + ", abnormalHumidityOne=" + this.getAbnormalHumidityOne() + ", abnormalHumidityTwo=" + this.getAbnormalHumidityTwo() + ", abnormalHumidityThree=" + this.getAbnormalHumidityThree() + ", abnormalHumidityFour=" + this.getAbnormalHumidityFour() + ", abnormalHumidityFive=" + this.getAbnormalHumidityFive() + ", mileageSensorAbnormal=" + this.getMileageSensorAbnormal() + ", speedAlarm=" + this.getSpeedAlarm() + ", tirePressureAbnormal=" + this.getTirePressureAbnormal() + ", carryingCapacityAbnormal=" + this.getCarryingCapacityAbnormal() + ", reversalAbnormal=" + this.getReversalAbnormal() + ", reversalAlarm=" + this.getReversalAlarm() + ", oilLevelOneAbnormal=" + this.getOilLevelOneAbnormal() + ", oilLevelTwoAbnormal=" + this.getOilLevelTwoAbnormal() + ", oilLevelThreeAbnormal=" + this.getOilLevelThreeAbnormal() + ", oilLevelFourAbnormal=" + this.getOilLevelFourAbnormal() + ", levelAlarm=" + this.getLevelAlarm() + ", otherCellFailure=" + this.getOtherCellFailure() + ", passengerCar=" + this.getPassengerCar() + ", ioAlarm=" + this.getIoAlarm() + ", ioAbnormalAlarm=" + this.getIoAbnormalAlarm() + ", ioAbnormalAlarm_0x90=" + this.getIoAbnormalAlarm_0x90() + ", ioAbnormalAlarm_0x91=" + this.getIoAbnormalAlarm_0x91() + ", ioAbnormalAlarm_0x92=" + this.getIoAbnormalAlarm_0x92() + ", loadSensorAlarm=" + this.getLoadSensorAlarm() + ", scheduledAndTaskAlarm=" + this.getScheduledAndTaskAlarm() + ", scheduledItemId=" + this.getScheduledItemId() + ", taskItemId=" + this.getTaskItemId() + ", isScheduledArrive=" + this.getIsScheduledArrive() + ", isTaskArrive=" + this.getIsTaskArrive() + ", nowDateStr=" + this.getNowDateStr() + ", stopPointNum=" + this.getStopPointNum() + ", firstStopPointTime=" + this.getFirstStopPointTime() + ")";
    }
}
