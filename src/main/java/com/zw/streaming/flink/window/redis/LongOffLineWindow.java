/*
 * For each (vehicle id, record) pair that carries a position, reads the vehicle's alarm parameters
 * from Redis database 13. If a long-offline limit is set, it restarts the expiry of the vehicle's
 * offline key in database 15 and emits the id.
 */
package com.zw.streaming.flink.window.redis;

import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.redis.RedisClient;
import com.zw.streaming.utils.CacheDataUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.functions.FlatMapFunction;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.util.Collector;

/**
 * @DECRIPTION  车辆长时离线计时
 * @INPUT       Tuple2<vid, RecordEntity>
 * @OUTPUT      vid
 * @details     车辆每上报一条位置，按其长时离线参数(longTimeOfflineValue，分钟)刷新Redis 15分区离线key的有效期；
 *              key过期即车辆超过该时长未上报，由LongOffLineSink监听过期事件产生离线报警
 */
public class LongOffLineWindow implements FlatMapFunction<Tuple2<String, RecordEntity>, String> {

    // redis key后缀（key以36位车辆id开头）
    private static final String LONG_OFF_LINE_SUFFIX = "_longOffLine";

    @Override
    public void flatMap(Tuple2<String, RecordEntity> value, Collector<String> out) {
        // 只有位置数据刷新离线计时
        if (value.f1.getPositional() == null) {
            return;
        }
        // Parameters are stored as JSON under id + "_218_alarm_param"; a blank value means no
        // setting, so the vehicle is not timed.
        String isValue = CacheDataUtil.getDataByKey(value.f0 + "_218_alarm_param", 13);
        if (StringUtils.isBlank(isValue)) {
            return;
        }
        // A missing longTimeOfflineValue field gives null, and that vehicle is also skipped.
        Integer longTimeOfflineValue = JSONObject.parseObject(isValue).getInteger("longTimeOfflineValue");
        if (longTimeOfflineValue == null) {
            return;
        }
        // Minutes are converted to seconds, so a limit of 30 gives 1800. Each new position
        // restarts that countdown, and only ids that were refreshed are emitted.
        RedisClient.setExpire(value.f0 + LONG_OFF_LINE_SUFFIX, longTimeOfflineValue * 60, 15);
        out.collect(value.f0);
    }
}
