/*
 * Integration test against the real Phoenix tables. An alarm written by the direct DAO is
 * immediately readable and is matched on its alarm type. An alarm written by the batch DAO stays
 * invisible until flush is called.
 */
package com.zw.streaming.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zaxxer.hikari.HikariDataSource;
import com.zw.streaming.entity.store.Alarm;
import com.zw.streaming.worker.env.AlarmEnv;
import com.zw.util.FileHelper;

import java.util.UUID;

import org.apache.flink.api.java.utils.ParameterTool;
import org.junit.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The alarm queries of the position DAOs against the real Phoenix tables.
 */
public class PositionInfoDaoTest {

    @Test
    public void alarmsAreStoredFoundAndHeldUntilFlushInBatchMode() throws Exception {
        ParameterTool params = FileHelper.loadPropsFromFile("streamingload.properties");
        // try-with-resources closes the Phoenix pool even when an assertion fails.
        try (HikariDataSource phoenix = AlarmEnv.getHbaseDataSource(params)) {
            // Only the Phoenix data source is exercised; the second data source is null.
            PositionInfoDaoImpl dao = new PositionInfoDaoImpl(phoenix, (DriverManagerDataSource) null);
            Alarm alarm = alarm();
            dao.addAlarm(alarm);
            Alarm found = dao.getIoAlarm(alarm.getVehicleId(), alarm.getAlarmType(), alarm.getAlarmStartTime());
            assertNotNull(found);
            assertEquals(alarm.getId(), found.getId());
            // The same vehicle and start time with a different type finds nothing, so the lookup
            // matches on type.
            assertNull(dao.getIoAlarm(alarm.getVehicleId(), alarm.getAlarmType() + 1, alarm.getAlarmStartTime()));

            PositionInfoBatchDaoImpl batch = new PositionInfoBatchDaoImpl(phoenix, null);
            Alarm held = alarm();
            batch.addAlarm(held);
            // The batch DAO holds the write, so it is not yet readable.
            assertNull(dao.getIoAlarm(held.getVehicleId(), held.getAlarmType(), held.getAlarmStartTime()));
            batch.flush();
            // After flush, the same query returns the alarm with its id.
            assertEquals(held.getId(), dao.getIoAlarm(held.getVehicleId(), held.getAlarmType(), held.getAlarmStartTime()).getId());
        }
    }

    private static Alarm alarm() {
        Alarm alarm = new Alarm();
        // A random vehicle id keeps each run's rows apart from rows left by earlier runs.
        alarm.setVehicleId(UUID.randomUUID().toString());
        alarm.setAlarmType(141);
        alarm.setAlarmStartTime(System.currentTimeMillis());
        alarm.setAlarmEndTime(alarm.getAlarmStartTime());
        return alarm;
    }
}
