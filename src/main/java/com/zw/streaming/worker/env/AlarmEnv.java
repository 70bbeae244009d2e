/*
 * Builds the process-wide cache environment for the alarm and ADAS jobs from Flink ParameterTool
 * settings. Either entry point creates a DataMaintenanceService over a pooled Hikari data source
 * (hbaseDataSource settings) and a Spring DriverManagerDataSource (MySQL settings). It then sets
 * up both Redis clients from the sentinel list and password, loads memory data and opens a
 * StaticDataSpout. The static dataMaintenanceService field doubles as the done flag: once initEnv
 * or initAdasEnv has set it, both become no-ops, so only the first call in a JVM decides which
 * memory data is loaded.
 */
package com.zw.streaming.worker.env;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;
import com.zw.streaming.redis.RedisClient;
import com.zw.streaming.redis.RedisHelper;
import com.zw.streaming.service.DataMaintenanceService;
import com.zw.streaming.service.impl.DataMaintenanceServiceImpl;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.adas.AdasDataCacheUtil;
import com.zw.streaming.utils.store.DeviceAlarmManager;
import com.zw.streaming.utils.store.DeviceAlarmStartTimeManager;
import com.zw.streaming.utils.store.WorkStatusManager;
import com.zw.streaming.zmq.StaticDataSpout;

import java.util.Objects;
import java.util.Properties;

import org.apache.flink.api.java.utils.ParameterTool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * 报警所需缓存基础信息
 */
public class AlarmEnv {

    private static Logger log = LoggerFactory.getLogger(AlarmEnv.class);

    /**
     * Null until the first initEnv or initAdasEnv call; being non-null is what makes later calls
     * skip setup, and it stays set even if the memory step fails.
     */
    public static DataMaintenanceService dataMaintenanceService;

    private AlarmEnv() {
    }

    // 初始化报警缓存内存数据
    public static synchronized void initEnv(ParameterTool params, Integer type) {

        // Both init methods are static synchronized and share the class lock, so a concurrent
        // second caller waits and then finds the field already set.
        if (dataMaintenanceService == null) {

            log.info("Start Initializing All Alarm Environments.");

            // 初始化内存维护服务
            dataMaintenanceService = initDataMaintenanceService(params);

            // 初始化Redis环境
            initRedisEnv(params);

            // 初始化内存数据
            initMemoryEnv(dataMaintenanceService, params, type);

            // 初始化持久化报警参数
            initPersistentAlarmParameters();

            log.info("End of Initialization All Alarm Environments.");
        }
    }

    // 初始化ADAS内存环境
    public static synchronized void initAdasEnv(ParameterTool params) throws Exception {

        if (dataMaintenanceService == null) {

            log.info("Start Initializing All ADAS Environments.");

            // 初始化内存维护服务
            dataMaintenanceService = initDataMaintenanceService(params);

            // 初始化Redis环境
            initRedisEnv(params);

            // 初始化ADAS内存数据
            initAdasMemoryEnv(dataMaintenanceService, params);

            log.info("End of Initialization All ADAS Environments.");
        }
    }

    // 初始化内存维护服务
    private static DataMaintenanceService initDataMaintenanceService(ParameterTool params) {
        // A missing required key makes getRequired throw before the service exists, so the field
        // stays null and a later call starts over.
        HikariDataSource hbaseDataSource = getHbaseDataSource(params);
        DriverManagerDataSource mysqlDataSource = getMysqlDataSource(params);
        return new DataMaintenanceServiceImpl(hbaseDataSource, mysqlDataSource);
    }

    // 初始化Redis环境
    public static void initRedisEnv(ParameterTool params) {
        log.info("Start Initializing Redis environment.");
        // Both Redis entry points receive the same sentinel string and password; getRequired
        // throws if either key is absent.
        String redisSentinels = params.getRequired("redis.sentinels");
        String redisPwd = params.getRequired("redis.password");
        RedisHelper.getInstance(redisSentinels, redisPwd);
        RedisClient.getInstance(redisSentinels, redisPwd);
        log.info("End of Initialization Redis environment.");
    }

    // 初始化内存数据
    private static void initMemoryEnv(DataMaintenanceService dataMaintenanceService, ParameterTool params, Integer type) {
        log.info("Start initialization memory environment.");
        try {
            // Any exception from loading the cache or opening the spout is only logged, so initEnv
            // still goes on to the persistent alarm parameters and returns normally.
            CacheDataUtil.getInstance(dataMaintenanceService, type);
            new StaticDataSpout(params).open();
        } catch (Exception e) {
            log.error("启动内存数据维护任务失败", e);
        }
        log.info("End of initialization memory environment.");
    }

    // 初始化ADAS内存数据
    private static void initAdasMemoryEnv(DataMaintenanceService dataMaintenanceService, ParameterTool params) {
        log.info("Start initialization memory environment.");
        try {
            // As in initMemoryEnv, a failure here is logged and swallowed, so initAdasEnv returns
            // with the service already assigned.
            new AdasDataCacheUtil(dataMaintenanceService).init();
            new StaticDataSpout(params).open();
        } catch (Exception e) {
            log.error("启动内存数据维护任务失败", e);
        }
        log.info("End of initialization memory environment.");
    }

    // 初始化持久化报警参数
    private static void initPersistentAlarmParameters() {
        log.info("Start initialization persistent alarm parameters.");
        // Called only to create the three store managers; the returned instances are discarded.
        DeviceAlarmManager.getInstance();
        WorkStatusManager.getInstance();
        DeviceAlarmStartTimeManager.getInstance();
        log.info("End of initialization persistent alarm parameters.");
    }

    // 获取存储公共信息的MySQL数据库信息
    public static DriverManagerDataSource getMysqlDataSource(ParameterTool params) {
        // A Spring DriverManagerDataSource keeps no pool: each getConnection opens a new JDBC
        // connection with these four required settings.
        DriverManagerDataSource dataSource = new DriverManagerDataSource();
        dataSource.setDriverClassName(params.getRequired("mysqlDataSource.driverClassName"));
        dataSource.setUrl(params.getRequired("mysqlDataSource.url"));
        dataSource.setUsername(params.getRequired("mysqlDataSource.username"));
        dataSource.setPassword(params.getRequired("mysqlDataSource.password"));
        return dataSource;
    }

    public static HikariDataSource getHbaseDataSource(ParameterTool params) {
        HikariConfig hikariConfig = new HikariConfig();
        hikariConfig.setDriverClassName(params.getRequired("hbaseDataSource.driverClassName"));
        StringBuilder hbaseUrl = new StringBuilder(params.getRequired("hbaseDataSource.url"));
        String hbaseNameSpace = params.getRequired("hbase.name.space");
        // Only a namespace other than the literal default turns on Phoenix namespace mapping and
        // adds a schema parameter. Example: hbase.name.space=default leaves the URL as configured
        // with no extra properties, while abc sets both mapping flags and appends schema=abc to
        // the URL text.
        if (!Objects.equals("default", hbaseNameSpace)) {
            //使用自定义namespace
            Properties props = new Properties();
            props.setProperty("phoenix.schema.isNamespaceMappingEnabled", "true");
            props.setProperty("phoenix.schema.mapSystemTablesToNamespace", "true");
            hikariConfig.setDataSourceProperties(props);
            hbaseUrl.append("schema=").append(hbaseNameSpace);
        }
        hikariConfig.setJdbcUrl(hbaseUrl.toString());

        hikariConfig.setUsername(params.getRequired("hbaseDataSource.username"));
        hikariConfig.setPassword(params.getRequired("hbaseDataSource.password"));
        // Building the HikariDataSource from this config starts its pool with the assembled URL
        // and credentials.
        return new HikariDataSource(hikariConfig);
    }

}
