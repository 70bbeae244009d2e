/*
 * Checks that AlarmEnv loads a vehicle's alarm settings from MariaDB and Redis into the caches the
 * jobs read. It first writes a fresh vehicle with its device, SIM card, config, alarm type, alarm
 * parameter and per-vehicle setting into MariaDB, and adds a weather factor dictionary row. It
 * then puts an alarm parameter JSON into Redis db 13 and an alarm type JSON into db 2. Next it
 * calls AlarmEnv.initEnv and reads each value back through CacheDataUtil. Last, it clears
 * AlarmEnv.dataMaintenanceService, runs initAdasEnv and checks the weather factor in
 * AdasDataCacheUtil.
 */
package com.zw.streaming.worker.env;

import static com.zw.streaming.worker.JdbcRows.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zw.streaming.entity.VehicleInfo;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.adas.AdasDataCacheUtil;
import com.zw.util.FileHelper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.apache.flink.api.java.utils.ParameterTool;
import org.junit.Test;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisSentinelPool;

/**
 * The set-up of the jobs' operators against the real services: a vehicle's settings put into MariaDB and Redis reach
 * the caches the jobs read.
 */
public class AlarmEnvTest {

    @Test
    public void settingsInTheDatabasesAndRedisReachTheCaches() throws Exception {
        // The MariaDB URL and credentials, the Redis sentinel and the Redis password all come from
        // this one file.
        ParameterTool params = FileHelper.loadPropsFromFile("streamingload.properties");
        // Random ids on every run, so the rows and keys this run writes are always new and never
        // reuse those left by earlier runs.
        String vid = UUID.randomUUID().toString();
        String configId = UUID.randomUUID().toString();
        String device = UUID.randomUUID().toString();
        String sim = UUID.randomUUID().toString();
        String param = UUID.randomUUID().toString();
        String type = UUID.randomUUID().toString();
        // The alarm type's pos is 100000 plus the remainder of nanoTime by 100000. For example,
        // 123456789012 gives 100000 + 89012 = 189012. This pos is part of the setting key and the
        // Redis type key checked below.
        int pos = 100000 + (int) (System.nanoTime() % 100000);
        // The rows are written and the connection is closed before initEnv runs, because initEnv's
        // load is what the assertions test.
        try (Connection c = DriverManager.getConnection(params.get("mysqlDataSource.url"),
                params.get("mysqlDataSource.username"), params.get("mysqlDataSource.password"))) {
            update(c, "INSERT INTO zw_m_vehicle_info(id, brand, plate_color, group_id, flag)"
                    + " VALUES (?, ?, ?, ?, ?)", vid, "ENV-1", 2, "g-env", 1);
            update(c, "INSERT INTO zw_m_device_info(id, device_number, flag) VALUES (?, ?, ?)", device, "D-ENV", 1);
            update(c, "INSERT INTO zw_m_sim_card_info(id, simcard_number, flag) VALUES (?, ?, ?)", sim, "13800000000", 1);
            // The config row ties vehicle, device and SIM card together by the ids inserted just
            // above.
            update(c, "INSERT INTO zw_m_config(id, vehicle_id, device_id, sim_card_id, flag) VALUES (?, ?, ?, ?, ?)",
                    configId, vid, device, sim, 1);
            update(c, "INSERT INTO zw_m_alarm_type(id, name, pos, type, flag) VALUES (?, ?, ?, ?, ?)",
                    type, "overspeed", pos, "alarm", 1);
            // A parameter with code speed under the new alarm type; the next row gives this
            // vehicle the value 80 for it.
            update(c, "INSERT INTO zw_m_alarm_parameter(id, alarm_type_id, param_code, flag) VALUES (?, ?, ?, ?)",
                    param, type, "speed", 1);
            update(c, "INSERT INTO zw_m_alarm_parameter_setting(alarm_parameter_id, vehicle_id, parameter_value, flag)"
                    + " VALUES (?, ?, ?, ?)", param, vid, "80", 1);
            // The dictionary row has no random id, so the old rain row is deleted first and every
            // run leaves exactly one rain factor of 1.5.
            update(c, "DELETE FROM zw_c_dictionary WHERE type = ? AND code = ?", "adas_calculate_weather_factor", "rain");
            update(c, "INSERT INTO zw_c_dictionary(type, code, value) VALUES (?, ?, ?)",
                    "adas_calculate_weather_factor", "rain", "1.5");
        }
        // The sentinel property is taken as one single address here, not split into a list.
        try (JedisSentinelPool pool = new JedisSentinelPool("mymaster",
                new HashSet<>(Collections.singletonList(params.get("redis.sentinels"))), new JedisPoolConfig(),
                params.get("redis.password")); Jedis jedis = pool.getResource()) {
            // Db 13 gets the key vid_alarm_param and db 2 gets pos_alarmtype; both are read back
            // after initEnv.
            jedis.select(13);
            jedis.set(vid + "_alarm_param", "{\"speed\":80}");
            jedis.select(2);
            jedis.set(pos + "_alarmtype", "{\"name\":\"overspeed\"}");
        }

        // Must come after both stores are filled, since the caches checked below are read only
        // after this call.
        AlarmEnv.initEnv(params, 1);
        List<VehicleInfo> vehicle = CacheDataUtil.getVehicleInfo(vid);
        assertNotNull(vehicle);
        assertEquals("ENV-1", vehicle.get(0).getBrand());
        // The setting is looked up by vehicle id directly followed by the alarm type's pos, for
        // example the UUID text followed by 189012, and gives the inserted value 80.
        assertEquals(Collections.singletonList("80"), CacheDataUtil.getAlarmSetting(vid + pos));
        assertEquals("{\"speed\":80}", CacheDataUtil.getDataByKey(vid + "_alarm_param", 13));
        assertEquals("overspeed", CacheDataUtil.getAlarmTypeName(pos));

        // The ADAS set-up shares the guard of initEnv: it runs in a JVM where no alarm set-up ran before.
        AlarmEnv.dataMaintenanceService = null;
        // The dictionary value "1.5" is expected as the float 1.5 exactly; 1.5 has an exact binary
        // form, so a delta of 0 holds.
        AlarmEnv.initAdasEnv(params);
        assertEquals(1.5f, AdasDataCacheUtil.getWeatherFactor("rain"), 0f);
    }
}
