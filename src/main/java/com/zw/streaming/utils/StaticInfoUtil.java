/*
 * Shared constants for the streaming code, with no methods. There are three push levels, a Redis
 * database index, several alarm-type codes kept as strings, and one int code. Most entries are key
 * names for the fields of an alarm report, and the last group is the property names used to
 * configure an HBase client.
 */
package com.zw.streaming.utils;

/**
 * 静态信息
 *
 */
public class StaticInfoUtil {
    /**
     * The three push levels are distinct ints in ascending order: none 0, part 1, all 2.
     */
    public static final int NO_PUSH = 0;
    public static final int PART_PUSH = 1;
    public static final int ALL_PUSH = 2;

    /**
     * Redis database index 2, going by the name.
     */
    public static final int REDIS_TWO_DATABASE = 2;
    /**
     * These alarm-type codes are Strings, so match them with equals against string values;
     * comparing them with ints never matches.
     */
    public static final String LINE_DEVIATE_ALARM = "75";
    public static final String PLATFORM_SPEED_ALARM = "76";
    public static final String SENSOR_SPEED_ALARM = "67";
    public static final String ASO_BATTERY_ALARM = "113";
    public static final String F3_BATTERY_ALARM = "108";

    /**
     * Unlike the alarm codes above, this code is an int, so it must be compared numerically.
     */
    public static final int ALARM_DATA = 3088;


    //所有报警上报所用到的键值名
    public static final String WARN_TIME_BEGIN = "WARN_TIME_BEGIN";//中心收到该报警的时间
    public static final String WARN_TIME_END = "WARN_TIME_END";//中心关闭该报警的时间
    public static final String DRIVER_ID_NUMBER = "DRIVER_ID_NUMBER";//司机代码
    public static final String TOP_SPEED = "TOP_SPEED";//车辆行驶的最高速度
    public static final String BEGIN_LONGTITUDE = "BEGIN_LONGTITUDE";//报警开始的经度
    public static final String BEGIN_LATITUDE = "BEGIN_LATITUDE";//报警开始的纬度
    public static final String END_LONGTITUDE = "END_LONGTITUDE";//报警结束的经度
    public static final String END_LATITUDE = "END_LATITUDE";//报警结束的纬度
    public static final String OVERSPEED_RATE = "OVERSPEED_RATE";//超速百分比
    public static final String SPEED_LIMIT = "SPEED_LIMIT";//允许的最高速度
    public static final String SPEED = "SPEED";//实时车速
    public static final String LINE_CARD_NUMBER = "LINE_CARD_NUMBER";//配车路线号
    public static final String ABNORMAL_TYPE = "ABNORMAL_TYPE";//路线异常类型
    public static final String ALLOW_NUMBER = "ALLOW_NUMBER";//允许人数
    public static final String ACTUAL_NUMBER = "ACTUAL_NUMBER";//实际人数
    /**
     * For these keys, as for most in this class, the stored text is the same as the constant name.
     */
    public static final String VIDEO_FILENAME = "VIDEO_FILENAME";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String LATITUDE = "LATITUDE";
    /**
     * The stored key text "HB_CONFIG" differs from the constant name, and lookups use the stored
     * text.
     */
    public static final String CONFIG_KEY_HBASE = "HB_CONFIG";
    /**
     * These three are standard HBase client configuration keys (ZooKeeper client port, quorum
     * hosts and znode parent). Unlike every other field here they are not final, so any code can
     * reassign them, and every later reader sees the new value.
     */
    public static String PROP_CLIENT_PORT = "hbase.zookeeper.property.clientPort";
    public static String PROP_HBASE_HOST = "hbase.zookeeper.quorum";
    public static String PROP_HBASE_PATH = "zookeeper.znode.parent";

    public static final String MARK_STATUS = "MARK_STATUS";// 状态位
    public static final String EVENT_TYPE = "EVENT_TYPE";// 事件类型
    public static final String ALARM_GRADE = "ALARM_GRADE"; // 报警级别
    public static final String AHEAD_SPEED = "AHEAD_SPEED";// 前车车速
    public static final String AHEAD_DISTANCE = "AHEAD_DISTANCE";// 前车距离
    public static final String DIVERGE_TYPE = "DIVERGE_TYPE";// 偏离类型
    public static final String ROAD_SIGN_TYPE = "ROAD_SIGN_TYPE";// 路标类型
    public static final String ROAD_SIGN_DATA = "ROAD_SIGN_DATA";// 路标数据
    public static final String ALTITUDE = "ALTITUDE";// 高程
    public static final String VEHICLE_STATUS = "VEHICLE_STATUS";// 车辆状态
    public static final String FATIGUE_DEGREE = "FATIGUE_DEGREE";// 疲劳程度
    public static final String RESERVE = "RESERVE";// 预留
    public static final String ALARM_ID = "ALARM_ID";// 报警ID
    public static final String WARN_NO = "WARN_NO";// 终端流水号
    public static final String WARN_TYPE = "WARN_TYPE";// 报警类型
    /**
     * ALARM_GRADE and WARN_GRADE have the same description but different key text, so a value put
     * under one is not found under the other.
     */
    public static final String WARN_GRADE = "WARN_GRADE"; // 报警级别
    public static final String ROAD_MARKINGS = "ROAD_MARKINGS";// 道路标识
    /**
     * FRONT_VEHICLE_SPEED and AHEAD_SPEED are separate keys with the same meaning, as are
     * FRONT_VEHICLE_DISTANCE and AHEAD_DISTANCE; a reader must use the key the writer used.
     */
    public static final String FRONT_VEHICLE_SPEED = "FRONT_VEHICLE_SPEED";// 前车速
    public static final String FRONT_VEHICLE_DISTANCE = "FRONT_VEHICLE_DISTANCE";// 前车距离
    public static final String DRIVER_NAME = "DRIVER_NAME";// 司机名称
    public static final String DRIVER_ID = "DRIVER_ID";// 指定的驾驶员编号
    public static final String LICENCE = "LICENCE";// 指定驾驶员的从业资格证或驾驶资格证号
    public static final String WARN_TIME = "WARN_TIME";// 报警时间
    /**
     * FATIGUE_LEVEL and FATIGUE_DEGREE are also two distinct keys for the same description.
     */
    public static final String FATIGUE_LEVEL = "FATIGUE_LEVEL"; // 疲劳程度
    public static final String TYRE_NO = "TYRE_NO"; // 轮胎编号
    public static final String PRESSURE = "PRESSURE"; // 压力
    public static final String TYRE_TEMPERATURE = "TYRE_TEMPERATURE"; // 温度
    public static final String TYRE_ELECTRIC = "TYRE_ELECTRIC"; // 电量
    public static final String FATIGUE_DRIVING_TIME = "FATIGUE_DRIVING_TIME";
    public static final String AREA_ID = "AREA_ID";// 区域ID
    public static final String AREA_NAME = "AREA_NAME";// 区域/路线名称


}
