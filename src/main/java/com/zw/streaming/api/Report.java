/*
 * Shared defaults for report code: connecting Redis and HBase, testing HBase row existence and
 * building vehicle info from cached Redis JSON.
 */
package com.zw.streaming.api;

import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.entity.VehicleInfo;
import com.zw.streaming.utils.RedisUtil;
import com.zw.streaming.utils.common.MonitorUtil;
import com.zw.util.HbaseHelper;

import java.io.IOException;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.hadoop.hbase.client.Get;

public interface Report {

    /**
     * Throws if any of the three keys is missing; the Redis pool is configured before it is
     * initialised, then an HbaseHelper is returned for the given quorum.
     */
    default HbaseHelper init(ParameterTool params) throws Exception {
        String zk = params.getRequired("hbase.zookeeper.quorum");
        String redistHost = params.getRequired("redis.sentinels");
        String redistPass = params.getRequired("redis.password");
        RedisUtil.initConf(redistHost, redistPass);
        RedisUtil.poolInit();
        return new HbaseHelper(zk, "/hbase-unsecure");
    }

    default boolean confExistInHbase(byte[] row, String tableName, HbaseHelper hbaseHelper) throws IOException {
        // A null row short-circuits to false without contacting HBase.
        if (row == null){
            return false;
        }
        return hbaseHelper.existGet(tableName, new Get(row));
    }

    default VehicleInfo complementVehicleConf(String vechileId) {
        VehicleInfo vehicleInfo = null;
        // For vehicle id "v1" the lookup key is "v1_config_list".
        String key = vechileId + "_config_list";
        String redisDataStr = RedisUtil.get(key, 10);
        // Returns null when Redis holds no entry; otherwise only the fields present in the JSON
        // are copied, with carLicense stored as the brand.
        if (redisDataStr != null) {
            vehicleInfo = new VehicleInfo();
            JSONObject redisData = JSONObject.parseObject(redisDataStr);
            if (redisData.containsKey("carLicense"))
                vehicleInfo.setBrand(redisData.getString("carLicense"));
            if (redisData.containsKey("assignmentName"))
                vehicleInfo.setAssignmentName(redisData.getString("assignmentName"));
            if (redisData.containsKey("plateColor"))
                vehicleInfo.setVehicleColor(MonitorUtil.getPlateColorStr(String.valueOf(redisData.getInteger("plateColor"))));
            if (redisData.containsKey("vehicleType"))
                vehicleInfo.setMonitorType(redisData.getString("vehicleType"));
            if (redisData.containsKey("professionalNames"))
                vehicleInfo.setProfessionalsName(redisData.getString("professionalNames"));
            if (redisData.containsKey("groupId"))
                vehicleInfo.setGroupId(redisData.getString("groupId"));
            if (redisData.containsKey("groupName"))
                vehicleInfo.setGroupName(redisData.getString("groupName"));
        }
        return vehicleInfo;
    }
}
