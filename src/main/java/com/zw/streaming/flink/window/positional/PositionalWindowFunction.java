/*
 * Turns each window of telemetry records for one key into a single list of HBase puts, while
 * keeping Redis flags and a Kafka address stream in step. apply routes every record by message id
 * to positionalLogic, deviceRepairLogic or platformConnectLogic and ignores other ids; the
 * handlers append puts to a shared list and return a record time in seconds. Position records also
 * queue per-day vehicle keys and supplementary-day keys in instance batches, deduplicated by
 * caches, and apply flushes these to Redis after the loop and before emitting the puts. Redis
 * writes that fail are kept in a MapState of two string lists and replayed by
 * recoverExceptionRedisData, once detectionRedisConnection has checked or re-established the
 * connection.
 */
package com.zw.streaming.flink.window.positional;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.zw.streaming.entity.CircleForm;
import com.zw.streaming.entity.DateFormatExpression;
import com.zw.streaming.entity.DeviceRepairData;
import com.zw.streaming.entity.DeviceRepairUpload;
import com.zw.streaming.entity.F3.message.MonitorInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.Line;
import com.zw.streaming.entity.LineContent;
import com.zw.streaming.entity.PlatformConnectInfo;
import com.zw.streaming.entity.Point;
import com.zw.streaming.entity.Polygon;
import com.zw.streaming.entity.PolygonContent;
import com.zw.streaming.entity.VehicleDeviceRunningData;
import com.zw.streaming.entity.adas.GroupVehOnline;
import com.zw.streaming.entity.address.AddressInfo;
import com.zw.streaming.entity.dispatch.MonitorScheduledInfo;
import com.zw.streaming.entity.dispatch.ScheduledItemInfo;
import com.zw.streaming.entity.dispatch.ScheduledWorkStatus;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.flink.state.alarm.StateHelper;
import com.zw.streaming.redis.RedisClient;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.CalculateFenceUtil;
import com.zw.streaming.utils.DateTimeUtil;
import com.zw.streaming.utils.OtherUtil;
import com.zw.streaming.utils.groupVehOnline.GroupVehOnlinePutUtil;
import com.zw.streaming.utils.positional.PositionalPutUtil;
import com.zw.streaming.utils.store.DeviceDataHandler;
import com.zw.streaming.utils.store.WorkStatusManager;
import com.zw.streaming.worker.env.AlarmEnv;
import com.zw.util.DevOpsUtil;
import com.zw.util.KafkaProducerHelper;
import com.zw.util.LRULinkedHashMap;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.windowing.RichWindowFunction;
import org.apache.flink.streaming.api.windowing.windows.TimeWindow;
import org.apache.flink.util.Collector;
import org.apache.hadoop.hbase.client.Put;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.exceptions.JedisConnectionException;

/**
 * @description: 位置信息分组数据处理类，用于将数据插入hbase
 **/
public class PositionalWindowFunction extends RichWindowFunction<Tuple2<String, RecordEntity>, List<Tuple2<String, Put>>, String, TimeWindow> {


    /**
     * Names passed as the first argument to the put helpers for the matching kind of row.
     */
    private static final String POSITIONAL = "POSITIONAL";
    private static final String POSITIONAL_INDEX = "POSITIONAL_INDEX";
    private static final String GROUP_VEH_ONLINE = "GROUP_VEH_ONLINE";
    private static final String DEVICE_REQUEST_REPAIR = "DEVICE_REQUEST_REPAIR";
    private static final String VEHICLE_DEVICE_RUNNING_STATUS = "VEHICLE_DEVICE_RUNNING_STATUS";
    /**
     * Redis set keys for supplementary data are this prefix plus the day-start seconds, for
     * example supplement_1705276800, with monitor ids as members.
     */
    private static final String SUPPLEMENTARY_DATA_PREFIX = "supplement_";
    /**
     * Keys of the exceptionRedisData MapState: one list holds per-day vehicle keys whose Redis
     * write failed, the other holds failed supplementary keys in their daySeconds_monitorId form.
     */
    private static final String TODAY_EXCEPTION_DATA = "todayExceptionData";
    private static final String SUPPLEMENTARY_EXCEPTION_DATA = "supplementaryExceptionData";
    /**
     * Pattern used to cut timestamps down to the calendar day by formatting and reparsing in
     * judgeIsSupplementaryDataAndSave.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Set only by the one-argument constructor; open reads its settings from it.
     */
    private ParameterTool params;

    private boolean needInsertGroupVehOnline;

    /**
     * Connections from RedisClient for indexes 1, 10 and 12: jedisOne takes the per-day and
     * supplementary keys and is the one pinged for health, jedistwelve stores last
     * platform-connection records, and jedisTen is only opened, replaced on reconnect and closed.
     */
    private Jedis jedisOne;
    private Jedis jedisTen;
    private Jedis jedistwelve;

    /**
     * Per-day vehicle keys queued since the last flush; putRowKeyToRedis empties it whether the
     * pipeline succeeds or fails.
     */
    private Set<String> redisKeyBatch;

    /**
     * Keys already queued, sized 2000 in open; entries outlive the flush, so a key repeated in
     * later windows is not queued again while it remains here.
     */
    private LRULinkedHashMap<String, String> redisKeyCache;

    /**
     * Same batch-and-cache pair for supplementary daySeconds_monitorId keys, flushed by
     * saveSupplementaryData.
     */
    private Set<String> supplementaryKeyBatch;
    private LRULinkedHashMap<String, String> supplementaryKeyCache;

    private Logger log = LoggerFactory.getLogger(getClass());

    private Boolean adasOverseeSwitch;
    private KafkaProducerHelper kafkaProducerHelper;
    /**
     * Replaced in open by the kafka.output.address.topic setting.
     */
    private String outPutTopic = "outputflink_address";
    /**
     * Read in open; apply compares it with Objects.equals, so a null value counts as off.
     */
    private Boolean addressWriteBackSwitch = false;
    /**
     * 异常Redis数据
     */
    private MapState<String, List<String>> exceptionRedisData;


    /**
     * True at start so the first window replays restored state, set again after a successful
     * reconnect, and cleared by recoverExceptionRedisData.
     */
    private boolean recoverFlag = true;
    /**
     * Redis重连间隔
     */
    private int reconnectionInterval = 1000 * 60 * 10;
    /**
     * 重连起始点
     **/
    private Long reconnectionStartPoint = null;


    /**
     * 逾期计算开关
     **/
    private Boolean isCalculationSchedule = true;

    /**
     * Created by DevOpsUtil.init in open and cancelled in close.
     */
    private Timer timer;

    public PositionalWindowFunction() {
    }

    /**
     * reconnection.interval, in milliseconds, must be present, since getInt without a default
     * fails when the key is absent; it replaces the ten-minute default.
     */
    public PositionalWindowFunction(ParameterTool params) {
        this.params = params;
        reconnectionInterval = params.getInt("reconnection.interval");
    }

    /**
     * Builds everything apply relies on: the batches, caches and restored MapState, then the Redis
     * connections and the Kafka producer. bootstrap.servers and kafka.output.address.topic are
     * required, address.write.back.switch is read without a default so it must be present, and
     * schedule.calculation defaults to true when absent.
     */
    @Override
    public void open(Configuration parameters) throws Exception {
        redisKeyBatch = new HashSet<>();
        redisKeyCache = new LRULinkedHashMap<>(2000);
        supplementaryKeyBatch = new HashSet<>();
        supplementaryKeyCache = new LRULinkedHashMap<>(2000);

        StateHelper stateHelper = new StateHelper();
        exceptionRedisData = stateHelper.recoveryRedisState(getRuntimeContext());

        //初始化数据缓存
        AlarmEnv.initEnv(params, 1);

        //定义Redis集群
        jedisOne = RedisClient.getJedis(1);
        jedisTen = RedisClient.getJedis(10);
        jedistwelve = RedisClient.getJedis(12);
        //初始化kafka连接

        String brokerList = params.getRequired("bootstrap.servers");
        kafkaProducerHelper = KafkaProducerHelper.getInstance();
        kafkaProducerHelper.init(brokerList);
        outPutTopic = params.getRequired("kafka.output.address.topic");
        addressWriteBackSwitch = params.getBoolean("address.write.back.switch");

        isCalculationSchedule = params.getBoolean("schedule.calculation", true);
        timer = DevOpsUtil.init(params);
    }

    /**
     * Releases the three Redis connections and the timer, skipping any that open never created.
     */
    @Override
    public void close() {
        if (jedisOne != null) jedisOne.close();
        if (jedisTen != null) jedisTen.close();
        if (jedistwelve != null) jedistwelve.close();
        if (timer != null) timer.cancel();
    }

    /**
     * Sends one JSON message per address to outPutTopic; a null or empty list sends and logs
     * nothing.
     */
    private void sendAddressToKafka(List<AddressInfo> addressInfoList) {
        if (CollectionUtils.isNotEmpty(addressInfoList)) {
            for (AddressInfo addressInfo : addressInfoList) {
                String sendStr = JSON.toJSONString(addressInfo);
                kafkaProducerHelper.sendKafkaMessage(outPutTopic, sendStr.getBytes());
            }
            log.info("本次回写至kafka的位置数据一共 " + addressInfoList.size() + " 条");
        }
    }


    /**
     * Per window: check Redis, possibly replay failed writes, dispatch every record, then flush
     * the Redis batches and emit all puts as one list. Each handler returns a time in seconds or
     * null, and the largest is kept only for the log line.
     */
    @Override
    public void apply(String key, TimeWindow window, Iterable<Tuple2<String, RecordEntity>> input,
                      Collector<List<Tuple2<String, Put>>> out) {
        // Runs first so that a reconnect made in this call sets recoverFlag before the replay
        // check below.
        detectionRedisConnection();
        // Replay runs on every window while no Redis failure is pending (reconnectionStartPoint
        // null); while one is pending it runs only if recoverFlag is still set.
        if (recoverFlag || reconnectionStartPoint == null) {
            recoverExceptionRedisData();
        }
        long time1 = System.currentTimeMillis();
        // One-element array so the lambda can update it; it stays 0 when no record yields a time,
        // and the log then shows the epoch start.
        long[] recordMaxTime = {0L};
        List<Tuple2<String, Put>> outPut = new ArrayList<>();
        List<AddressInfo> addressInfoList = new ArrayList<>();
        input.forEach(value -> {
            RecordEntity record = value.f1;
            Integer msgId = record.getDesc().getMsgID();
            // Each record has its own try, so a failing record is logged and the rest of the
            // window still runs.
            try {
                Long vtime = null;
                switch (msgId) {
                    //位置信息
                    case 0x200:
                        vtime = positionalLogic(record, addressInfoList, outPut);
                        break;
                    //设备请求维修
                    case 0x708:
                        vtime = deviceRepairLogic(record, outPut);
                        break;
                    //平台连接状态
                    case 0xC001:
                        vtime = platformConnectLogic(record, outPut);
                        break;
                    default:
                        break;
                }
                // Null from a handler means the record was skipped or invalid and leaves the
                // maximum unchanged.
                if (vtime != null && vtime > recordMaxTime[0]) {
                    recordMaxTime[0] = vtime;
                }
            } catch (Exception e) {
                log.error("位置信息处理逻辑异常！MsgId：" + msgId, e);
            }
        });
        // Redis batches are flushed before the puts are emitted; both flush methods keep failed
        // keys in state rather than rethrowing a Redis error, but if anything in this block
        // throws, collect is skipped and the window's puts are not emitted.
        try {
            int redisNums = 0;
            redisNums += putRowKeyToRedis(redisKeyBatch);
            redisNums += saveSupplementaryData(supplementaryKeyBatch);
            out.collect(outPut);
            if (Objects.equals(addressWriteBackSwitch, true)) {
                sendAddressToKafka(addressInfoList);
            }
            long time2 = System.currentTimeMillis();
            // Record times are seconds, so they are scaled to milliseconds for formatting.
            log.info("分组Key：" + key + "，数据处理时间：" + DateFormatUtils.format(recordMaxTime[0] *
                    1000, DateFormatExpression.DATE_FORMAT_DATE.toString()) + "，预备刷写到hbase数据共："
                    + outPut.size() + "条。 往Redis插入数据共：" + redisNums + "条。 耗时：" + (time2 - time1) + "毫秒。" + "\n");
        } catch (Exception e) {
            log.error("位置信息数据转发、存储异常！", e);
        }
    }

    /**
     * Returns the record's vtime in seconds, or null when the record is skipped. Status
     * computation runs before the puts are built, so the statuses it sets are already on the
     * positional object handed to the put helpers.
     */
    private Long positionalLogic(RecordEntity record, List<AddressInfo> addressInfoList,
                                 List<Tuple2<String, Put>> outPut) throws Exception {
        // Records with send type 10 produce nothing: no puts, keys, address or time.
        if (Objects.equals(record.getDesc().getSendType(), 10)) {
            return null;
        }
        Positional positional = record.getPositional();
        if (positional == null) {
            return null;
        }
        //延迟对象设置
        DevOpsUtil.delayAlarm(positional.getUploadtime());
        String vehicleId = positional.getVehicleId();
        long vtime = positional.getVtime();
        // If the schedule or fence computation throws, for example on a non-numeric latitude, the
        // exception leaves this method and the record gets no puts or keys at all.
        if (isCalculationSchedule) {
            //计算逾期信息
            computeWorkStatus(positional);
        }
        //添加部分位置信息到put列表中
        PositionalPutUtil.addToPositional(POSITIONAL, positional, outPut);
        //添加全部的位置信息到put列表中
        PositionalPutUtil.addToPositionalIndex(POSITIONAL_INDEX, positional, outPut);
        //添加行驶数据到put列表中
        PositionalPutUtil.addToRunningStatus(VEHICLE_DEVICE_RUNNING_STATUS,
                positional.getRunningData(), outPut);
        //记录车辆当天有效标识
        addRowkeyToMemoryCache(vehicleId, vtime);
        //添加到企业上线车辆表
        addGroupVehOnline(vehicleId, outPut);
        //判断是否为补传数据
        judgeIsSupplementaryDataAndSave(positional);
        //处理地址信息用于回写
        handleAddress(addressInfoList, positional);
        return vtime;
    }

    /**
     * Parses the message body as JSON; when checkData fails nothing is added and null is returned.
     * The device time is prefixed with 20 and parsed with DATE_FORMAT_NOTCOLON into epoch seconds,
     * which must happen before handleDeviceRepairData and the running-data helpers copy the time.
     */
    private Long deviceRepairLogic(RecordEntity record, List<Tuple2<String, Put>> outPut) throws Exception {
        DeviceRepairUpload uploadData = JSONObject.parseObject(record.getT808Message().getMsgBody().toString(),
                DeviceRepairUpload.class);
        if (uploadData.checkData()) {
            //校正时间
            uploadData.setTime(DateUtils.parseDate("20" + uploadData.getTime(),
                    DateFormatExpression.DATE_FORMAT_NOTCOLON.toString()).getTime()
                    / 1000);
            MonitorInfo monitorInfo = record.getT808Message().getMonitorInfo();
            DeviceRepairData repairData = handleDeviceRepairData(uploadData, monitorInfo);
            //插入设备请求维修标识
            PositionalPutUtil.addToDeviceRepair(DEVICE_REQUEST_REPAIR, repairData, outPut);

            //处理行驶数据
            VehicleDeviceRunningData runningData = uploadData.getVehicleStatus();
            DeviceDataHandler.handleRunningBasicData(runningData, uploadData.getTime(),
                    monitorInfo);
            runningData.setDataSource(1);
            DeviceDataHandler.setObdStatusData(runningData, runningData);
            PositionalPutUtil.addToRunningStatus(VEHICLE_DEVICE_RUNNING_STATUS, runningData, outPut);
            return uploadData.getTime();
        }
        return null;
    }

    /**
     * Copies monitor details into a new repair row with handle status 0; plate color is set only
     * when the string parses as a number, so a non-numeric color leaves it unset instead of
     * throwing.
     */
    private DeviceRepairData handleDeviceRepairData(DeviceRepairUpload uploadData, MonitorInfo monitorInfo) {
        DeviceRepairData repairData = new DeviceRepairData();
        repairData.setGroupId(monitorInfo.getGroupId());
        repairData.setTime(uploadData.getTime());
        repairData.setType(uploadData.getType());
        repairData.setMonitorId(monitorInfo.getMonitorId());
        repairData.setMonitorName(monitorInfo.getMonitorName());
        repairData.setAssignmentName(monitorInfo.getAssignmentName());
        repairData.setGroupName(monitorInfo.getGroupName());
        if (NumberUtils.isNumber(monitorInfo.getPlateColor())) {
            repairData.setPlateColor(Integer.parseInt(monitorInfo.getPlateColor()));
        }
        repairData.setVehicleType(monitorInfo.getVehicleType());
        repairData.setDeviceId(monitorInfo.getDeviceId());
        repairData.setTerminalVendor(monitorInfo.getTerminalManufacturer());
        repairData.setTerminalType(monitorInfo.getTerminalType());
        repairData.setDeviceNumber(monitorInfo.getDeviceNumber());
        repairData.setHandleStatus(0);
        return repairData;
    }

    /**
     * redis检测重连
     */
    private void detectionRedisConnection() {
        // Only jedisOne is pinged. The first failure just records the time; later failures
        // reconnect once reconnectionInterval has passed since then, and a failed reconnect
        // restarts the wait. With 600000 ms, a failure at t=0 sets the start, one at t=300000 does
        // nothing, and one at t=600000 reconnects. A successful ping does not clear
        // reconnectionStartPoint; only a successful reconnect does, and that also sets
        // recoverFlag.
        try {
            jedisOne.ping();
        } catch (Exception e) {
            if (reconnectionStartPoint == null) {
                reconnectionStartPoint = System.currentTimeMillis();
                log.info("Redis连接异常！将在" + reconnectionInterval + "ms后进行重连," + "\n" + "error：" + e.getMessage());
            } else if (System.currentTimeMillis() - reconnectionStartPoint >= reconnectionInterval) {
                try {
                    RedisClient.reconnectionRedis();
                    jedisOne = RedisClient.getJedis(1);
                    // A null connection is turned into an exception so the catch below treats it
                    // as a failed reconnect and restarts the wait.
                    if (jedisOne == null) {
                        throw new JedisConnectionException("redis reconnection failed");
                    }
                    jedisTen = RedisClient.getJedis(10);
                    jedistwelve = RedisClient.getJedis(12);
                    recoverFlag = true;
                    reconnectionStartPoint = null;
                    log.info("Redis重连成功！");
                } catch (Exception e1) {
                    reconnectionStartPoint = System.currentTimeMillis();
                    log.error("Redis重连失败！将在" + reconnectionInterval + "ms后再次尝试重连", e1);
                }
            }
        }
    }


    /**
     * redis异常数据恢复
     */
    private void recoverExceptionRedisData() {
        // Makes sure both lists exist, then for each non-empty list takes a deduplicated copy and
        // writes the emptied list back to state before replaying. A replay that fails again is
        // appended by the flush methods to the now-empty list, so its keys are stored once rather
        // than twice.
        try {
            if (exceptionRedisData.get(TODAY_EXCEPTION_DATA) == null) {
                exceptionRedisData.put(TODAY_EXCEPTION_DATA, new ArrayList<>());
            }
            if (exceptionRedisData.get(SUPPLEMENTARY_EXCEPTION_DATA) == null) {
                exceptionRedisData.put(SUPPLEMENTARY_EXCEPTION_DATA, new ArrayList<>());
            }
            int num = 0;
            List<String> todayData = exceptionRedisData.get(TODAY_EXCEPTION_DATA);
            if (CollectionUtils.isNotEmpty(todayData)) {
                Set<String> dataList = new HashSet<>(Lists.newArrayList(todayData));
                todayData.clear();
                exceptionRedisData.put(TODAY_EXCEPTION_DATA, todayData);
                num += putRowKeyToRedis(dataList);
            }
            List<String> supplementaryData = exceptionRedisData.get(SUPPLEMENTARY_EXCEPTION_DATA);
            if (CollectionUtils.isNotEmpty(supplementaryData)) {
                Set<String> dataList = new HashSet<>(Lists.newArrayList(supplementaryData));
                supplementaryData.clear();
                exceptionRedisData.put(SUPPLEMENTARY_EXCEPTION_DATA, supplementaryData);
                num += saveSupplementaryData(dataList);
            }
            if (num > 0) {
                log.info("Redis异常数据已执行恢复！ 恢复总数为：" + num);
            }
        } catch (Exception e) {
            log.error("Redis异常数据恢复失败！", e);
        }
        // Reset even when recovery throws; replay is tried again on the next window of this key
        // while the connection is healthy.
        recoverFlag = false;
    }

    /**
     * Errors are logged and swallowed so the rest of positionalLogic still runs.
     */
    private void addGroupVehOnline(String vehicleId, List<Tuple2<String, Put>> outPut) {
        try {
            GroupVehOnlinePutUtil.addToGroupVehOnline(GROUP_VEH_ONLINE, GroupVehOnline.getInstance(vehicleId), outPut);
        } catch (Exception e) {
            log.error("插入企业上线排行表异常", e);
        }
    }

    /**
     * 添加当天有效车辆标识至缓存与待写入redis的批次，过程中可进行重复的过滤
     *
     * @param vehicleId 车辆id
     * @param vtime     时间戳
     */
    private void addRowkeyToMemoryCache(String vehicleId, long vtime) {
        // The day start uses the JVM default time zone. With UTC, vtime 1705300000 gives dayBegin
        // 1705276800 and the key v1|1705276800|p; a second record from v1 on that day is then
        // dropped by the cache check.
        long dayBegin = getDayBegin(vtime).getTime() / 1000;
        String idWithDay = vehicleId + "|" + dayBegin + "|p";
        if (redisKeyCache.containsKey(idWithDay)) {
            return;
        }
        redisKeyCache.put(idWithDay, "");
        redisKeyBatch.add(idWithDay);
    }


    /**
     * 将当天有效车辆插入redis
     */
    private int putRowKeyToRedis(Set<String> redisKeyBatch) throws Exception {
        // Writes each key with an empty value in one pipeline and returns the count on success, 0
        // on failure. The parameter hides the field of the same name, so the replay path can pass
        // its own set here.
        int nums = 0;
        if (redisKeyBatch != null && redisKeyBatch.size() > 0) {
            try {
                Pipeline pl = jedisOne.pipelined();
                for (String key : redisKeyBatch) {
                    pl.set(key, "");
                }
                pl.sync();
                nums = redisKeyBatch.size();
                redisKeyBatch.clear();
            } catch (Exception e) {
                // Failed keys go to operator state and the batch is still cleared. They already
                // sit in redisKeyCache, so they are never queued again; only
                // recoverExceptionRedisData gets them to Redis. The list is created here when this
                // key has none yet.
                List<String> todayExceptionData = exceptionRedisData.get(TODAY_EXCEPTION_DATA);
                if (todayExceptionData == null) {
                    todayExceptionData = new ArrayList<>();
                }
                todayExceptionData.addAll(redisKeyBatch);
                exceptionRedisData.put(TODAY_EXCEPTION_DATA, todayExceptionData);
                redisKeyBatch.clear();
                log.error("redis刷写每天车辆信息异常！", e);
            }
        }
        return nums;
    }

    /**
     * 获取某一时间的零点
     *
     * @param time 时间戳（秒）
     * @return 零点时间
     */
    private static Date getDayBegin(long time) {
        // Takes seconds, not milliseconds, and zeroes the time fields in the default time zone.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(1000 * time);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * 判断位置信息是否为补传数据并进行存储
     *
     * @param positional 位置数据
     */
    private void judgeIsSupplementaryDataAndSave(Positional positional) {
        // Compares calendar days, both truncated with DATE_FORMAT in the default zone, between the
        // machine's current date and the GPS time, so the result depends on when the record is
        // processed. Only records one or two days old are kept; same-day, future and older records
        // are ignored. The calendar steps back one day and then another, so the stored timestamp
        // is the GPS day's midnight in seconds, yesterday's when differDays is 1.
        try {
            Long gpsTime = positional.getVtime();
            String monitorId = positional.getVehicleId();
            String plateNumber = positional.getPlateNumber();
            long uploadTime = positional.getUploadtime();
            Date nowDate = new Date();
            Date gpsDate = new Date(gpsTime * 1000);
            long differDays = (DateUtils.parseDate(DateFormatUtils.format(nowDate,
                    DATE_FORMAT), DATE_FORMAT).getTime() - DateUtils.parseDate(
                    DateFormatUtils.format(gpsDate, DATE_FORMAT), DATE_FORMAT).getTime()) / (1000 * 60 * 60 * 24);
            if (differDays == 1 || differDays == 2) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtils.parseDate(DateFormatUtils.format(nowDate, DATE_FORMAT),
                        DATE_FORMAT));
                calendar.add(Calendar.DATE, -1);
                if (differDays == 1) {
                    handleSupplementaryData(monitorId, calendar.getTime().getTime() / 1000);
                }
                calendar.add(Calendar.DATE, -1);
                if (differDays == 2) {
                    handleSupplementaryData(monitorId, calendar.getTime().getTime() / 1000);
                }
            }
        } catch (Exception e) {
            log.error("存储补传数据异常", e);
        }
    }

    /**
     * 处理补传数据并存入缓存，相同的不予存储
     *
     * @param monitorId 监控对象id
     * @param timeStamp 补传数据所在日期的零点时间戳
     */
    private void handleSupplementaryData(String monitorId, long timeStamp) {
        // Key form is daySeconds_monitorId, which saveSupplementaryData splits on the underscore.
        String flagKey = timeStamp + "_" + monitorId;
        if (supplementaryKeyCache.containsKey(flagKey)) {
            return;
        }
        supplementaryKeyCache.put(flagKey, "");
        supplementaryKeyBatch.add(flagKey);
    }

    /**
     * 将补传数据存入redis中
     *
     * @param supplementaryData 补传数据
     */
    private int saveSupplementaryData(Set<String> supplementaryData) throws Exception {
        // Each entry becomes an SADD of the monitor id into supplement_ plus its day seconds.
        // After the pipeline syncs, a 604800-second (seven-day) expiry is set only on keys with no
        // expiry (ttl -1), so later batches do not push it back. On any error the whole batch is
        // appended to state for replay, and re-adding a member to a Redis set changes nothing; the
        // batch is cleared either way. The count is entries, not distinct Redis keys.
        int num = 0;
        StringBuilder key = new StringBuilder();
        Set<String> expireKeySet = new HashSet<>();
        if (CollectionUtils.isNotEmpty(supplementaryData)) {
            try {
                Pipeline pl = jedisOne.pipelined();
                for (String data : supplementaryData) {
                    String[] info = data.split("_");
                    key.append(SUPPLEMENTARY_DATA_PREFIX).append(info[0]);
                    pl.sadd(key.toString(), info[1]);
                    expireKeySet.add(key.toString());
                    key.delete(0, key.length());
                }
                pl.sync();
                for (String expireKey : expireKeySet) {
                    if (jedisOne.ttl(expireKey) == -1) {
                        jedisOne.expire(expireKey, 604800);
                    }
                }
                num += supplementaryData.size();
                log.info("补传数据存储成功！该批次总数为：" + num);
            } catch (Exception e) {
                List<String> supplementaryExceptionData = exceptionRedisData.get(SUPPLEMENTARY_EXCEPTION_DATA);
                if (supplementaryExceptionData == null) {
                    supplementaryExceptionData = new ArrayList<>();
                }
                supplementaryExceptionData.addAll(supplementaryData);
                exceptionRedisData.put(SUPPLEMENTARY_EXCEPTION_DATA, supplementaryExceptionData);
                log.error("补传数据存储失败！", e);
            }
            supplementaryData.clear();
        }
        return num;
    }

    /**
     * 地址处理
     *
     * @param addressInfoList 地址集合
     * @param positional      位置
     */
    private void handleAddress(List<AddressInfo> addressInfoList, Positional positional) {
        // Only positions whose longitude and latitude both parse as numbers are queued for
        // write-back; the values are narrowed to float.
        if (NumberUtils.isNumber(positional.getLongtitude()) &&
                NumberUtils.isNumber(positional.getLatitude())) {
            AddressInfo addressInfo = new AddressInfo();
            addressInfo.setMonitorId(positional.getVehicleId());
            addressInfo.setVtime(positional.getVtime());
            addressInfo.setLongitude(Float.parseFloat(positional.getLongtitude()));
            addressInfo.setLatitude(Float.parseFloat(positional.getLatitude()));
            addressInfoList.add(addressInfo);
        }
    }

    /**
     * Sets scheduledStatus through a chain of filters: no schedule, or none covering the day,
     * gives 1, no matching weekday gives 3, otherwise 2. It then keeps schedule items whose time
     * range contains the time of day; none gives workStatus 1, else each item sets workStatus
     * through its fence, so the last item processed decides the final value.
     */
    private void computeWorkStatus(Positional positional) throws Exception {
        String peopleId = positional.getVehicleId();
        long nowDateTime = positional.getVtime() * 1000;
        long nowDay = DateUtils
                .parseDate(DateFormatUtils.format(nowDateTime, DateFormatExpression.DATE_FORMAT_DAY.toString()), DateFormatExpression.DATE_FORMAT_DAY.toString())
                .getTime();
        // WorkStatusManager's day is seeded on the first record, before checkIsClearMap is called
        // with this record's day.
        if (WorkStatusManager.getDay() == null) {
            WorkStatusManager.setDay(nowDay);
        }
        WorkStatusManager.checkIsClearMap(nowDay);
        //获取排班信息
        List<MonitorScheduledInfo> monitorRelationScheduled = CacheDataUtil.getMonitorRelationScheduled(peopleId);

        if (CollectionUtils.isEmpty(monitorRelationScheduled)) {
            //未排班
            positional.setScheduledStatus("1");
            return;
        }
        //过滤一下当天时间
        List<MonitorScheduledInfo> filterDay = monitorRelationScheduled.stream().filter(info -> nowDay >= info.getStartDate().getTime() && nowDay <= (info.getEndDate().getTime() + (long) 24 * 60 * 60 * 1000))
                .collect(Collectors.toList());
        // The date filter above compares midnight values: the start date is inclusive and the end
        // bound is the end date plus 24 hours, also inclusive.
        if (CollectionUtils.isEmpty(filterDay)) {
            //不在排班日期
            positional.setScheduledStatus("1");
            return;
        }
        //过滤周
        String weekNum = DateTimeUtil.getWeekNum(nowDateTime);
        List<MonitorScheduledInfo> filterWeek = filterDay.stream().filter(info -> DateTimeUtil.checkWeekDay(weekNum, info))
                .collect(Collectors.toList());
        if (CollectionUtils.isEmpty(filterWeek)) {
            //不在排班星期
            positional.setScheduledStatus("3");
            return;
        }
        //过滤排班时间
        positional.setScheduledStatus("2");
        // Both nowTime and the item bounds are parsed with DATE_FORMAT_TIME alone, so they share
        // the same base and compare directly as times of day.
        long nowTime = DateUtils
                .parseDate(DateFormatUtils.format(nowDateTime, DateFormatExpression.DATE_FORMAT_TIME.toString()), DateFormatExpression.DATE_FORMAT_TIME.toString())
                .getTime();
        List<ScheduledItemInfo> scheduledItemList = new ArrayList<>();
        filterWeek.forEach(info -> scheduledItemList.addAll(info.getScheduledItemInfoList()));
        List<ScheduledItemInfo> filterTime = scheduledItemList.stream().filter(item -> fliterScheduledTime(nowTime, item))
                .collect(Collectors.toList());
        if (CollectionUtils.isEmpty(filterTime)) {
            //未到达排班时间
            positional.setWorkStatus("1");
            return;
        }
        for (ScheduledItemInfo itemInfo : filterTime) {
            computeFence(positional, itemInfo, nowDay);
        }
    }

    /**
     * Item times get ":00" appended to match DATE_FORMAT_TIME; both bounds are inclusive, and an
     * unparsable bound excludes the item.
     */
    private boolean fliterScheduledTime(long nowTime, ScheduledItemInfo itemInfo) {
        try {
            return nowTime >= DateUtils.parseDate(itemInfo.getStartTime() + ":00", DateFormatExpression.DATE_FORMAT_TIME.toString()).getTime() &&
                    nowTime <= DateUtils.parseDate(itemInfo.getEndTime() + ":00", DateFormatExpression.DATE_FORMAT_TIME.toString()).getTime();
        } catch (ParseException e) {
            log.error("时间转换异常", e);
            return false;
        }
    }

    /**
     * Only the three listed fence types are handled; an unknown type, or a fence missing from the
     * cache, leaves workStatus unchanged for this item.
     */
    private void computeFence(Positional positional, ScheduledItemInfo itemInfo, Long nowDay) {
        String fenceInfoId = itemInfo.getFenceInfoId();
        String fenceType = itemInfo.getType();
        if (Objects.equals(fenceType, "zw_m_circle")) {
            CircleForm circleForm = CacheDataUtil.getCircleInfo(fenceInfoId);
            if (circleForm == null) {
                return;
            }
            computeCircleFence(circleForm, positional, itemInfo, nowDay);
        }
        if (Objects.equals(fenceType, "zw_m_line")) {
            List<LineContent> lineContent = CacheDataUtil.getLineInfo(fenceInfoId);
            if (lineContent == null) {
                return;
            }
            Line lineData = OtherUtil.getLineData(lineContent);
            computeLineFence(lineData, positional, itemInfo, nowDay);
        }
        if (Objects.equals(fenceType, "zw_m_polygon")) {
            List<PolygonContent> polygonContent = CacheDataUtil.getPolygonInfo(fenceInfoId);
            if (polygonContent == null) {
                return;
            }
            Polygon polygonData = OtherUtil.getPolygonData(polygonContent);
            computePolygonFence(polygonData, positional, itemInfo, nowDay);
        }
    }

    /**
     * Inside means checkLine returned "1"; any other result counts as outside.
     */
    private void computeLineFence(Line lineData, Positional positional, ScheduledItemInfo itemInfo, Long nowDay) {
        double latitudeInfo = Double.parseDouble(positional.getLatitude());
        double longitudeInfo = Double.parseDouble(positional.getLongtitude());
        Point point = new Point();
        point.setLatitude(latitudeInfo);
        point.setLongitude(longitudeInfo);
        boolean flag = "1".equals(CalculateFenceUtil.checkLine(point, lineData));
        computeWorkStatus(positional, itemInfo, flag, nowDay);
    }

    private void computePolygonFence(Polygon polygon, Positional positional, ScheduledItemInfo itemInfo, Long nowDay) {
        double latitudeInfo = Double.parseDouble(positional.getLatitude());
        double longitudeInfo = Double.parseDouble(positional.getLongtitude());
        boolean flag = OtherUtil.checkPolygonAlarm(polygon, longitudeInfo, latitudeInfo);
        computeWorkStatus(positional, itemInfo, flag, nowDay);
    }

    /**
     * Arrival is tracked per person and schedule item in the map from WorkStatusManager. Inside
     * the fence gives 2 and records arrival; outside gives 4 if this item was reached before and 3
     * otherwise. The arrival flag is never reset here, so leaving after arriving keeps giving 4.
     */
    private void computeWorkStatus(Positional positional, ScheduledItemInfo itemInfo, boolean flag, Long nowDay) {
        String peopleId = positional.getVehicleId();
        Map<String, ScheduledWorkStatus> scheduledWorkStatusMap = WorkStatusManager.get(peopleId);
        ScheduledWorkStatus scheduledWorkStatus = scheduledWorkStatusMap.computeIfAbsent(itemInfo.getId(), k -> new ScheduledWorkStatus());
        if (flag) {
            //到达围栏
            scheduledWorkStatus.setIsScheduledArrive(true);
            scheduledWorkStatus.setPeopleId(peopleId);
            scheduledWorkStatus.setScheduledItemId(itemInfo.getId());
            positional.setWorkStatus("2");
        } else {
            if (scheduledWorkStatus.getIsScheduledArrive() != null && scheduledWorkStatus.getIsScheduledArrive()) {
                //逾期
                positional.setWorkStatus("4");
            } else {
                //未到达
                positional.setWorkStatus("3");
            }
        }
    }

    /**
     * The point is inside only when distance is strictly less than radius; a point exactly on the
     * boundary counts as outside.
     */
    private void computeCircleFence(CircleForm circleForm, Positional positional, ScheduledItemInfo itemInfo, Long nowDay) {
        double latitudeInfo = Double.parseDouble(positional.getLatitude());
        double longitudeInfo = Double.parseDouble(positional.getLongtitude());
        double latitude = circleForm.getLatitude();
        double longtitude = circleForm.getLongitude();
        double radius = circleForm.getRadius();
        double distance = OtherUtil.isDuring(longtitude, latitude, longitudeInfo, latitudeInfo);
        boolean flag = radius > distance;
        computeWorkStatus(positional, itemInfo, flag, nowDay);
    }

    /**
     * 平台连接信息
     *
     * @param record 消息记录
     * @param outPut put列表
     */
    private Long platformConnectLogic(RecordEntity record, List<Tuple2<String, Put>> outPut) throws Exception {
        // Link status 9 is ignored and returns null. Otherwise linkTime is divided by 1000 before
        // the put and the Redis save, so both, and the returned window time, use seconds.
        PlatformConnectInfo connectInfo = JSON.parseObject(record.getT808Message().getMsgBody().toString(),
                PlatformConnectInfo.class);
        if (!Objects.equals(connectInfo.getLinkStatus(), 9)) {
            connectInfo.setLinkTime(connectInfo.getLinkTime() / 1000);
            PositionalPutUtil.addToPlatformConnect("PLAT_CONNECT_INFO", connectInfo, outPut);
            savePlatConnectInfo(connectInfo);
            return connectInfo.getLinkTime();
        }
        return null;
    }

    private void savePlatConnectInfo(PlatformConnectInfo connectInfo) throws Exception {
        // Writes only when the status differs from the cached record for this platform and link
        // type. Status 1 is cached and written; any other status removes a cached entry and
        // deletes the key, while with no cached entry the value from the first set stays in Redis.
        String key = "LAST_PLAT_CONNECT:" + connectInfo.getPlatformId() + "_" + connectInfo.getLinkType();
        PlatformConnectInfo beforeConnectInfo = CacheDataUtil.getPlatformConnectInfo(key);
        if (beforeConnectInfo != null
                && Objects.equals(beforeConnectInfo.getLinkStatus(), connectInfo.getLinkStatus())) {
            return;
        }
        jedistwelve.set(key, JSON.toJSONString(connectInfo));
        if (connectInfo.getLinkStatus() == 1) {
            CacheDataUtil.addPlatformConnectInfo(key, connectInfo);
            jedistwelve.set(key, JSON.toJSONString(connectInfo));
        } else if (beforeConnectInfo!=null){
            CacheDataUtil.delPlatformConnectInfo(key);
            jedistwelve.del(key);
        }
    }

}
