/*
 * Plays the maintenance server over a real ZeroMQ ROUTER socket and checks that the fence and ADAS
 * risk workers apply its updates to the static caches. The workers connect when the alarm
 * environment is initialised and announce themselves with READY, and the identity frame of that
 * message addresses every later message. Vehicle, device, SIM and config rows are written to MySQL
 * first, so that a fence update can load them. Each step then waits only for the last message it
 * sent before checking the earlier ones.
 */
package com.zw.streaming.zmq;

import static com.zw.streaming.worker.JdbcRows.update;
import static com.zw.streaming.worker.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.adas.AdasDataCacheUtil;
import com.zw.streaming.utils.adas.RiskCacheData;
import com.zw.streaming.worker.env.AlarmEnv;
import com.zw.util.FileHelper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.flink.api.java.utils.ParameterTool;
import org.junit.Test;
import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;
import org.zeromq.ZMsg;

/**
 * Static-data updates sent by a maintenance server over the real socket reach the caches the jobs read.
 */
public class StaticDataUpdateTest {

    @Test
    public void fenceAndAdasRiskUpdatesReachTheCaches() throws Exception {
        Map<String, String> settings = new HashMap<>(FileHelper.loadPropsFromFile("streamingload.properties").toMap());
        // Random ids keep this run's rows and cache keys apart from any others.
        String vid = UUID.randomUUID().toString();
        String other = UUID.randomUUID().toString();
        String ungrouped = UUID.randomUUID().toString();
        try (ZContext context = new ZContext()) {
            ZMQ.Socket server = context.createSocket(SocketType.ROUTER);
            // A random port keeps concurrent runs from clashing on one address.
            int port = server.bindToRandomPort("tcp://127.0.0.1");
            settings.put("zmqConfig.maintenance", "tcp://127.0.0.1:" + port);
            // Two worker classes, comma-separated; the ADAS one is given by its class name as a
            // string.
            settings.put("zmqWorkers", SubFenceManager.class.getName() + "," + "com.zw.streaming.zmq.adas.SubAdasManager");
            ParameterTool params = ParameterTool.fromMap(settings);
            AlarmEnv.initEnv(params, 1);
            // Blocks until a worker connects; ROUTER prepends the peer identity, so the first
            // frame is the identity and the last is the payload.
            ZMsg ready = ZMsg.recvMsg(server);
            byte[] worker = ready.getFirst().getData();
            assertEquals("READY", ready.getLast().toString());

            try (Connection c = DriverManager.getConnection(params.get("mysqlDataSource.url"),
                    params.get("mysqlDataSource.username"), params.get("mysqlDataSource.password"))) {
                // a vehicle of no group is updated as well, and the updates after it still arrive
                for (String id : new String[] {ungrouped, vid}) {
                    String device = UUID.randomUUID().toString();
                    String sim = UUID.randomUUID().toString();
                    // Only the vid vehicle gets a group id; the other gets NULL.
                    update(c, "INSERT INTO zw_m_vehicle_info(id, brand, plate_color, group_id, flag)"
                            + " VALUES (?, ?, ?, ?, ?)", id, "ZMQ-1", 2, id.equals(vid) ? "g-zmq" : null, 1);
                    update(c, "INSERT INTO zw_m_device_info(id, device_number, flag) VALUES (?, ?, ?)", device, "D-ZMQ", 1);
                    update(c, "INSERT INTO zw_m_sim_card_info(id, simcard_number, flag) VALUES (?, ?, ?)", sim, "1380", 1);
                    // The config row links vehicle, device and SIM, and MySQL generates its id.
                    update(c, "INSERT INTO zw_m_config(id, vehicle_id, device_id, sim_card_id, flag)"
                            + " VALUES (UUID(), ?, ?, ?, ?)", id, device, sim, 1);
                }
            }
            // Empty before any message, so a later hit can only come from the fence update.
            assertNull(CacheDataUtil.getVehicleInfo(vid));
            send(server, worker, "fence", "1," + ungrouped);
            send(server, worker, "fence", "1," + vid);
            // Only the vid update, sent last, is waited for; the earlier one on the same
            // connection is then checked directly.
            waitFor(() -> CacheDataUtil.getVehicleInfo(vid) != null);
            assertNotNull(CacheDataUtil.getVehicleInfo(ungrouped));
            assertEquals("ZMQ-1", CacheDataUtil.getVehicleInfo(vid).get(0).getBrand());

            send(server, worker, "adasRisk", platformSetting(vid));
            send(server, worker, "adasRisk", platformSetting(other));
            // Waits for the second setting; the first must still be present afterwards.
            waitFor(() -> RiskCacheData.getSetting("RISK_" + other) != null);
            assertEquals("m", RiskCacheData.getSetting("RISK_" + vid).get("msg"));
            // Each vehicle's platform settings stay when another vehicle's arrive.
            assertNotNull(AdasDataCacheUtil.getAdasPlatformSetting("RISK_" + vid + "_AUTO_PLATFORM"));
            assertNotNull(AdasDataCacheUtil.getAdasPlatformSetting("RISK_" + other + "_AUTO_PLATFORM"));

            // One message carries both deletes, as a JSON array of two commands.
            send(server, worker, "adasRisk", "[\"xdel#RISK_" + vid + "\",\"xdel#RISK_" + other + "\"]");
            waitFor(() -> RiskCacheData.getSetting("RISK_" + other) == null);
            assertNull(RiskCacheData.getSetting("RISK_" + vid));
        }
    }

    /**
     * Builds a JSON array holding one xset command for key RISK_<vid>, whose value carries msg "m"
     * and a platform list serialised as a nested JSON string.
     */
    private static String platformSetting(String vid) {
        Map<String, String> param = new HashMap<>();
        param.put("vehicleId", vid);
        param.put("riskFunctionId", "6401");
        Map<String, String> value = new HashMap<>();
        value.put("platform", JSON.toJSONString(Collections.singletonList(param)));
        value.put("msg", "m");
        return JSON.toJSONString(Collections.singletonList("xset#RISK_" + vid + "#" + JSON.toJSONString(value)));
    }

    /**
     * The ROUTER socket routes by the first frame, so the worker identity must come before the
     * topic and payload frames.
     */
    private static void send(ZMQ.Socket server, byte[] worker, String topic, String payload) {
        ZMsg msg = new ZMsg();
        msg.add(worker);
        msg.add(topic);
        msg.add(payload);
        msg.send(server);
    }

}
