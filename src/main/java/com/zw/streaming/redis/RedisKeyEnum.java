/*
 * Lists Redis keys as patterns, some with a %s placeholder, each paired with the database index it
 * is stored in; getPattern and getDbIndex expose both through RedisKeysConvert.
 */
package com.zw.streaming.redis;

public enum RedisKeyEnum implements RedisKeysConvert {

    MSN_NUM("%s_a", 9),

    MONITOR_INFO("MONITOR:INFO:%s", 10),

    RISK_EVENT_NO("risk_event_no",0),

    ADAS_PLATFORM_REMIND("%s_platformRemind", 11),

    RISK_NUM_KEY("ADAS_RISK_NUM", 15),

    RISK_DATE_KEY("ADAS_RISK_LAST_DATE_STR", 15),

    CHINA_WEATHER_LIVE("china_weather_live", 3),

    ZW_IC_DRIVER_LIST("zw_ic_driver_list", 15),

    //默认的设置
    DEFAULT_RISK_EVENT_SETTING_STR("DEFAULT_RISK_EVENT_SETTING_STR", 15),

    // 风险设置的key
    RISK_SETTING_PREFIX("RISK_%s", 15),

    // 通用的key
    REDIS_KEY("%s", 15),

    MASSIVE_LOCATION_POINTS("massive_location_points", 7),
    ;


    RedisKeyEnum(String pattern, int dbIndex) {
        this.pattern = pattern;
        this.dbIndex = dbIndex;
    }

    private final String pattern;

    private final int dbIndex;

    @Override
    public String getPattern() {
        return pattern;
    }

    @Override
    public int getDbIndex() {
        return dbIndex;
    }
}
