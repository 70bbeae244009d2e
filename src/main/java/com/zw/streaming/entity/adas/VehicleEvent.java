/*
 * Holds one vehicle's alarm statistics: an int counter per event type plus the vehicle id, group
 * id and timestamp, with Lombok generating accessors, equals, hashCode and toString. getInstance
 * creates a record whose counters all start at zero. addEventNum raises one counter by mapping an
 * event id to a field name. mergeVehicleEvent adds another record's counters, total included, into
 * this one. calculateTotal derives total from the counters, so it must run after the counters are
 * filled in, because addEventNum does not change total itself.
 */
package com.zw.streaming.entity.adas;

import com.zw.util.Reflections;
import lombok.Data;

import java.io.Serializable;
import java.util.Map;

/**
 * 车辆报警统计实体类
 */
@Data
public class VehicleEvent implements Serializable {
    /**
     * 车辆id
     */
    private String vehicleId;
    /**
     * 时间戳
     */
    private long time;
    /**
     * 车辆碰撞
     */
    private int vehicleCrash;
    /**
     * 偏离车道左
     */
    private int leftOffset;
    /**
     * 偏离车道右
     */
    private int rightOffset;
    /**
     * 车距过近
     */
    private int distance;
    /**
     * 行人碰撞
     */
    private int pedestrianCollisions;
    /**
     * 频繁变道
     */
    private int changeLanes;
    /**
     * 道路障碍
     */
    private int obstacles;
    /**
     * 急加速
     */
    private int accelerate;
    /**
     * 急减速
     */
    private int slowDown;
    /**
     * 急转弯
     */
    private int turn;
    /**
     * 道路标识超限
     */
    private int roadMarkTransfinite;
    /**
     * 打电话
     */
    private int phone;
    /**
     * 抽烟
     */
    private int smoke;
    /**
     * 闭眼
     */
    private int eyeClose;
    /**
     * 打哈欠
     */
    private int yawning;
    /**
     * 姿态异常
     */
    private int abnormalPosture;
    /**
     * 分神驾驶
     */
    private int distractedDriving;
    /**
     * 驾驶行为不符合安全规定
     */
    private int inConformityCertificate;
    /**
     * 未检测到驾驶员
     */
    private int noDriverDetected;
    /**
     * 摄像头遮挡/异常
     */
    private int driverException;
    /**
     * 驾驶员离岗
     */
    private int keepOut;
    /**
     * 镜头被遮挡
     */
    private int infraredBlocking;
    /**
     * 疲劳驾驶
     */
    private int fatigueDriving;
    /**
     * 驾驶员状态异常
     */
    private int driverBehaviorMonitorFailure;
    /**
     * 双手脱离方向盘
     */
    private int offWheel;
    /**
     * 未系安全带
     */
    private int notWearingSeatBelt;
    /**
     * 辅助驾驶失效
     */
    private int assistFailure;
    /**
     * 怠速
     */
    private int idleSpeed;
    /**
     * 熄火拖行
     */
    private int abnormalFlameOut;
    /**
     * 空挡滑行
     */
    private int neutralTaxiing;
    /**
     * 引擎超转
     */
    private int engineOverdrive;
    /**
     * 超时驾驶
     */
    private int timeoutDriving;
    /**
     * 刮擦
     */
    private int quickCrossing;
    /**
     * 胎压高
     */
    private int highTirePressure;
    /**
     * 胎压低
     */
    private int lowTirePressure;
    /**
     * 胎温不正常
     */
    private int highTireTemperature;
    /**
     * 传感器异常
     */
    private int sensorAnomaly;
    /**
     * 胎压不平衡
     */
    private int imbalanceTirePressure;
    /**
     * 慢放气
     */
    private int slowLeak;
    /**
     * 电瓶电压低
     */
    private int lowBattery;
    /**
     * 后方接近
     */
    private int closeBehind;
    /**
     * 车辆左侧后方接近
     */
    private int leftRearApproach;
    /**
     * 车辆右侧后方接近
     */
    private int rightRearApproach;
    /**
     * 左侧盲区有车
     */
    private int leftBlindAlert;
    /**
     * 右侧盲区有车
     */
    private int rightBlindAlert;
    /**
     * 车组ID
     */
    private String groupId;
    /**
     * 总计
     */
    private int total;
    /**
     * 载荷不均衡
     */
    private int abormalLoad;
    /**
     * 超员
     */
    private int overMan;
    /**
     * 外围状态异常
     */
    private int peripheralStateException;
    /**
     * 联网超速
     */
    private int networkSpeed;
    /**
     * 车辆偏移
     */
    private int vehicleOffset;
    /**
     * 盲区监测
     */
    private int blindSpotMonitoring;
    /**
     * 营运超速
     */
    private int overSpeed;
    /**
     * 越界报警
     */
    private int lineOffset;
    /**
     * 禁行路段
     */
    private int forbid;
    /**
     * 设备异常
     */
    private int equipmentAbnormal;
    /**
     * 越左道警告2级
     */
    private int leftOffsetWarning;
    /**
     * 越右道警告2级
     */
    private int rightOffsetWarning;
    /**
     * 其他危险
     */
    private int other;
    /**
     * 实线变道
     */
    private int solidLineChange;
    /**
     * 侧翻碰撞
     */
    private int rolloverCollision;

    /**
     * Overwrites total with the sum of all event counters; vehicleId, groupId, time and the old
     * total are not part of the sum, so calling it twice gives the same value. Example:
     * vehicleCrash = 2 and phone = 3 with every other counter at 0 gives total = 5.
     */
    public void calculateTotal(){
        // A new counter field must be added to this sum and to mergeVehicleEvent as well, or it
        // will be missing from total and lost on merge.
        total = vehicleCrash + leftOffset + rightOffset + distance + pedestrianCollisions + changeLanes + obstacles + accelerate + slowDown + turn +
                roadMarkTransfinite + phone + smoke + eyeClose + yawning + abnormalPosture + distractedDriving + inConformityCertificate + noDriverDetected +
                driverException + keepOut + infraredBlocking + fatigueDriving + driverBehaviorMonitorFailure + offWheel + notWearingSeatBelt + assistFailure +
                idleSpeed + abnormalFlameOut + neutralTaxiing + engineOverdrive + timeoutDriving + quickCrossing + highTirePressure + lowTirePressure + highTireTemperature +
                sensorAnomaly + imbalanceTirePressure + slowLeak + lowBattery + closeBehind + leftRearApproach + rightRearApproach + leftBlindAlert + rightBlindAlert +
                abormalLoad + overMan + peripheralStateException + networkSpeed + vehicleOffset + blindSpotMonitoring + overSpeed + lineOffset + forbid + equipmentAbnormal +
                leftOffsetWarning + rightOffsetWarning + other + solidLineChange + rolloverCollision;
    }

    /**
     * 事件报警次数统计
     * @param eventId 事件id
     * @param total 次数
     * @param eventMap 事件映射 <事件id,字段名>
     */
    public void addEventNum(String eventId,int total,Map<String,String> eventMap){
        // The caller's map decides which event ids are counted and which field each one feeds, so
        // the same event id can go to different fields under different maps.
        String fieldName = eventMap.get(eventId);
        // An event id with no entry in the map yields null and is ignored, leaving every counter
        // unchanged.
        if(fieldName == null){
            return;
        }
        // Hands the field name, the count and this record to Reflections.addValIfPresent; this
        // method does not recompute total, so calculateTotal is needed afterwards for the sum to
        // include the count.
        Reflections.addValIfPresent(fieldName,total,this);
    }

    /**
     * Builds an empty record keyed by vehicle, group and time; every counter and total keep Java's
     * default of 0 until events are added or merged in.
     */
    public static VehicleEvent getInstance(String vehicleId, String groupId, long time){
        VehicleEvent vehicleEvent = new VehicleEvent();
        vehicleEvent.vehicleId = vehicleId;
        vehicleEvent.groupId = groupId;
        vehicleEvent.time = time;
        return vehicleEvent;
    }

    /**
     * Adds each counter of the given record into this one, field by field; vehicleId and time stay
     * as they were on this record. The argument must not be null, since its fields are read
     * directly.
     */
    public void mergeVehicleEvent(VehicleEvent vehicleEvent){
        this.vehicleCrash += vehicleEvent.vehicleCrash;
        this.leftOffset += vehicleEvent.leftOffset;
        this.rightOffset += vehicleEvent.rightOffset;
        this.distance += vehicleEvent.distance;
        this.pedestrianCollisions += vehicleEvent.pedestrianCollisions;
        this.changeLanes += vehicleEvent.changeLanes;
        this.obstacles += vehicleEvent.obstacles;
        this.accelerate += vehicleEvent.accelerate;
        this.slowDown += vehicleEvent.slowDown;
        this.turn += vehicleEvent.turn;
        this.roadMarkTransfinite += vehicleEvent.roadMarkTransfinite;
        this.phone += vehicleEvent.phone;
        this.smoke += vehicleEvent.smoke;
        this.eyeClose += vehicleEvent.eyeClose;
        this.yawning += vehicleEvent.yawning;
        this.abnormalPosture += vehicleEvent.abnormalPosture;
        this.distractedDriving += vehicleEvent.distractedDriving;
        this.inConformityCertificate += vehicleEvent.inConformityCertificate;
        this.noDriverDetected += vehicleEvent.noDriverDetected;
        this.driverException += vehicleEvent.driverException;
        this.keepOut += vehicleEvent.keepOut;
        this.infraredBlocking += vehicleEvent.infraredBlocking;
        this.fatigueDriving += vehicleEvent.fatigueDriving;
        this.driverBehaviorMonitorFailure += vehicleEvent.driverBehaviorMonitorFailure;
        this.offWheel += vehicleEvent.offWheel;
        this.notWearingSeatBelt += vehicleEvent.notWearingSeatBelt;
        this.assistFailure += vehicleEvent.assistFailure;
        this.idleSpeed += vehicleEvent.idleSpeed;
        this.abnormalFlameOut += vehicleEvent.abnormalFlameOut;
        this.neutralTaxiing += vehicleEvent.neutralTaxiing;
        this.engineOverdrive += vehicleEvent.engineOverdrive;
        this.timeoutDriving += vehicleEvent.timeoutDriving;
        this.quickCrossing += vehicleEvent.quickCrossing;
        this.highTirePressure += vehicleEvent.highTirePressure;
        this.lowTirePressure += vehicleEvent.lowTirePressure;
        this.highTireTemperature += vehicleEvent.highTireTemperature;
        this.sensorAnomaly += vehicleEvent.sensorAnomaly;
        this.imbalanceTirePressure += vehicleEvent.imbalanceTirePressure;
        this.slowLeak += vehicleEvent.slowLeak;
        this.lowBattery += vehicleEvent.lowBattery;
        this.closeBehind += vehicleEvent.closeBehind;
        this.leftRearApproach += vehicleEvent.leftRearApproach;
        this.rightRearApproach += vehicleEvent.rightRearApproach;
        this.leftBlindAlert += vehicleEvent.leftBlindAlert;
        this.rightBlindAlert += vehicleEvent.rightBlindAlert;
        // The group id is taken from the other record only when this one has none; if both are
        // set, this record's value wins.
        this.groupId = this.groupId != null ? this.groupId : vehicleEvent.groupId;
        this.abormalLoad += vehicleEvent.abormalLoad;
        this.overMan += vehicleEvent.overMan;
        this.peripheralStateException += vehicleEvent.peripheralStateException;
        this.networkSpeed += vehicleEvent.networkSpeed;
        this.vehicleOffset += vehicleEvent.vehicleOffset;
        this.blindSpotMonitoring += vehicleEvent.blindSpotMonitoring;
        this.overSpeed += vehicleEvent.overSpeed;
        this.lineOffset += vehicleEvent.lineOffset;
        this.forbid += vehicleEvent.forbid;
        this.equipmentAbnormal += vehicleEvent.equipmentAbnormal;
        this.leftOffsetWarning += vehicleEvent.leftOffsetWarning;
        this.rightOffsetWarning += vehicleEvent.rightOffsetWarning;
        this.other += vehicleEvent.other;
        this.solidLineChange += vehicleEvent.solidLineChange;
        this.rolloverCollision += vehicleEvent.rolloverCollision;
        // total is summed rather than recomputed, so if both records had current totals the result
        // still equals what calculateTotal would give. Example: totals 5 and 3 become 8, matching
        // the summed counters.
        this.total += vehicleEvent.total;
    }
}
