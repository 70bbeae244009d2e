/*
 * Holds the Phoenix table names and the column family and column qualifiers as the raw bytes an
 * HBase client uses. Phoenix stores unquoted identifiers in upper case, which is why every
 * qualifier here is upper case. COMMON_FAMILY gives the same bytes as ConfKeys.COLUMN_FAMILY.
 */
package com.zw.streaming.conf;

/**
 * HBase(Phoenix)表名、列族及列名
 */
public class DataBaseKeys {

    /** 列族 */
    public static final byte[] COMMON_FAMILY = "0".getBytes();

    /** 位置表 */
    public static final String POSITIONAL_TABLE = "POSITIONAL";
    /** 位置信息(经纬度逆地址)表 */
    public static final String POSITIONAL_INFO_TABLE = "POSITION_INFO";

    // 位置表的地址列
    public static final byte[] POSITIONAL_RESERVE = "RESERVE".getBytes();
    /**
     * POSITIONAL_PROVINCE gives the same bytes as POSITION_INFO_PROVINCE; the two constants differ
     * only by which table they are used with.
     */
    public static final byte[] POSITIONAL_PROVINCE = "PROVINCE".getBytes();
    public static final byte[] POSITIONAL_ADDRESS = "ADDRESS".getBytes();

    // 位置信息表的列
    public static final byte[] POSITION_INFO_PROVINCE = "PROVINCE".getBytes();
    /**
     * Together with POSITION_INFO_PROVINCE, these name exactly the non-coordinate columns that
     * PositionInfoDaoImpl writes through ADD_ADDRESS_SQL. LONGITUDE and LATITUDE have no constants
     * here.
     */
    public static final byte[] POSITION_INFO_CITY = "CITY".getBytes();
    public static final byte[] POSITION_INFO_CITY_CODE = "CITY_CODE".getBytes();
    public static final byte[] POSITION_INFO_DISTRICT = "DISTRICT".getBytes();
    public static final byte[] POSITION_INFO_ADCODE = "ADCODE".getBytes();
    public static final byte[] POSITION_INFO_TOWNSHIP = "TOWNSHIP".getBytes();
    public static final byte[] POSITION_INFO_STREET = "STREET".getBytes();
    public static final byte[] POSITION_INFO_STREET_NUMBER = "STREET_NUMBER".getBytes();
    public static final byte[] POSITION_INFO_FORMATTED_ADDRESS = "FORMATTED_ADDRESS".getBytes();

    // 定位统计相关表的公共列
    public static final byte[] MONITOR_NAME = "MONITOR_NAME".getBytes();
    public static final byte[] PLATE_COLOR = "PLATE_COLOR".getBytes();
    public static final byte[] MONITOR_TYPE = "MONITOR_TYPE".getBytes();
    public static final byte[] GROUP_NAME = "GROUP_NAME".getBytes();

    // 定位中断/离线位移明细
    public static final byte[] INTERRUPT_TIME = "INTERRUPT_TIME".getBytes();
    public static final byte[] START_TIME = "START_TIME".getBytes();
    public static final byte[] END_TIME = "END_TIME".getBytes();
    public static final byte[] START_LOCATION = "START_LOCATION".getBytes();
    public static final byte[] END_LOCATION = "END_LOCATION".getBytes();
    public static final byte[] DISPLACE_MILE = "DISPLACE_MILE".getBytes();

    // 定位统计明细
    public static final byte[] TOTAL = "TOTAL".getBytes();
    public static final byte[] INVALID = "INVALID".getBytes();
    public static final byte[] INTERRUPT = "INTERRUPT".getBytes();
    public static final byte[] OFFLINE_DISPLACE = "OFFLINE_DISPLACE".getBytes();

    // 最后有效定位
    public static final byte[] LAST_LOCATION = "LAST_LOCATION".getBytes();
    public static final byte[] LAST_TIME = "LAST_TIME".getBytes();

    /**
     * The class holds only constants and cannot be instantiated.
     */
    private DataBaseKeys() {
    }
}
