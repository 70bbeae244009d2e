/*
 * Wraps a Jedis sentinel pool in static helpers that run single commands, pipelined batches and
 * cursor scans against the numbered Redis database given by each key. Every helper borrows a
 * connection through getJedis, which builds the pool lazily and rebuilds it once failures have
 * lasted the reconnection interval. doRedis and pipelineDo close the connection in finally and log
 * errors instead of throwing, so callers see null or nothing on failure. The pool reads the
 * sentinel addresses and password that the constructor stores in static fields, so getInstance
 * must run before any helper can connect.
 */
package com.zw.streaming.redis;

import com.zw.streaming.utils.adas.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisSentinelPool;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.Response;
import redis.clients.jedis.ScanParams;
import redis.clients.jedis.ScanResult;
import redis.clients.jedis.exceptions.JedisConnectionException;
import redis.clients.jedis.params.SetParams;

public class RedisHelper {

    private static Logger log = LoggerFactory.getLogger(RedisHelper.class);

    /**
     * Filled by the constructor from a comma-separated string; repeated constructor calls add to
     * it, and the HashSet drops duplicate addresses.
     */
    private static Set<String> sentinelSet = new HashSet<>();

    private static String password;

    private static final Integer SCAN_COUNT = 5000;
    private static final Integer SERIAL_NUMBER_MAX_VALUE = 2147473647;
    /**
     * Calls to getForwardInfoId since the counter key was last deleted; shared by every RedisKey
     * passed to that method.
     */
    private static Integer DEL_INFO_ID_NUM = 0;
    private static final Integer DEL_INFO_ID_MAX_NUM = 10000;
    /**
     * Starts true so the first time a serial number reaches the maximum, the key is deleted.
     */
    private static boolean DEL_INFO_ID_FLAG = true;

    private static JedisSentinelPool jedisPool;

    /**
     * Leaves jedisPool unchanged when no sentinels are known or pool creation throws, since the
     * exception is only logged.
     */
    private static void initialPool() {

        int maxActive = 200;
        int maxIdle = 50;
        int maxWait = 120000;
        boolean testOnBorrow = true;

        try {
            JedisPoolConfig config = new JedisPoolConfig();
            config.setMaxTotal(maxActive);
            config.setMaxIdle(maxIdle);
            config.setMaxWaitMillis(maxWait);
            config.setTestOnBorrow(testOnBorrow);
            if (!sentinelSet.isEmpty()) {
                jedisPool = new JedisSentinelPool("mymaster", sentinelSet, config, password);
            }
        } catch (Exception e) {
            log.error("First create JedisPool error : " + e);
        }
    }

    /**
     * Does nothing before a pool exists; if re-creation fails, jedisPool still points at the
     * closed pool.
     */
    public static void reconnectionRedis() {
        if (jedisPool != null) {
            jedisPool.close();
            initialPool();
        }
    }

    /**
     * Synchronized with a second null check so concurrent first callers build only one pool.
     */
    private static synchronized void poolInit() {
        if (jedisPool == null) {
            initialPool();
        }
    }

    /**
     * Time of the first failure in the current run of failures; null while connections succeed.
     */
    private static Long reconnectionStartPoint;
    /**
     * 600000 ms, that is ten minutes between reconnection attempts.
     */
    private static final int RECONNECTION_INTERVAL = 10 * 60 * 1000;

    /**
     * Returns a connection with dbIndex selected, or null when no pool exists or borrowing fails.
     * Example: first failure at time t stores t; later failures before t+600000 just return null;
     * the first failure at or after that rebuilds the pool, and if that also fails the start point
     * resets so the next attempt waits another ten minutes.
     */
    private static Jedis getJedis(int dbIndex) {
        if (jedisPool == null || jedisPool.isClosed()) {
            poolInit();
        }
        Jedis jedis = null;
        try {
            if (jedisPool != null) {
                jedis = jedisPool.getResource();
                jedis.select(dbIndex);
                reconnectionStartPoint = null;
            }
        } catch (Exception e) {
            log.error("Get jedis error : " + e);
            // Releases a connection that was borrowed but failed on select.
            returnResource(jedis);
            jedis = null;
            if (reconnectionStartPoint == null) {
                reconnectionStartPoint = System.currentTimeMillis();
            }
            Long nowTime = System.currentTimeMillis();
            if (nowTime - reconnectionStartPoint >= RECONNECTION_INTERVAL) {
                try {
                    reconnectionRedis();
                    jedis = jedisPool.getResource();
                    if (jedis == null) {
                        throw new JedisConnectionException("redis reconnection failed");
                    }
                    jedis.select(dbIndex);
                    reconnectionStartPoint = null;
                    log.info("Redis重连成功！");
                } catch (Exception e1) {
                    returnResource(jedis);
                    jedis = null;
                    reconnectionStartPoint = System.currentTimeMillis();
                    log.error("Redis重连失败！将在" + RECONNECTION_INTERVAL + "ms后再次尝试重连", e1);
                }
            }
        }
        return jedis;
    }

    /**
     * Null-tolerant; close hands a pooled connection back to the pool.
     */
    public static void returnResource(Jedis jedis) {
        if (null != jedis) {
            jedis.close();
        }
    }


    /**
     * 获取下一个转发流水号
     */
    public static Integer getForwardInfoId(RedisKey redisKey) {
        // INCR yields the value after incrementing, starting at 1 for a missing key. When it
        // reaches the maximum and the flag is set, the key is deleted so the next call gets 1,
        // while this call still returns the large value. Returns null on any Redis error.
        return doRedis(redisKey.database(), jedis -> {
            String key = redisKey.get();
            int infoId = jedis.incr(key).intValue();

            // The flag is re-armed only after 10000 further calls, e.g. after a deletion at call N
            // it is set again at call N+10000.
            DEL_INFO_ID_NUM++;
            if (DEL_INFO_ID_NUM >= DEL_INFO_ID_MAX_NUM) {
                DEL_INFO_ID_FLAG = true;
            }
            // 只在第一次超过这个值的时候删除
            if (infoId >= SERIAL_NUMBER_MAX_VALUE && DEL_INFO_ID_FLAG) {
                DEL_INFO_ID_FLAG = false;
                jedis.del(key);
                DEL_INFO_ID_NUM = 0;
            }
            return infoId;
        });
    }


    public static void delete(RedisKey redisKey) {
        doRedis(redisKey.database(), jedis -> jedis.del(redisKey.get()));
    }

    /**
     * 删除map中的某个值
     *
     * @param redisKey redisKey
     * @param fields   不需要的值
     */
    public static void hdel(RedisKey redisKey, Collection<String> fields) {
        if (CollectionUtils.isEmpty(fields)) {
            return;
        }
        // Fields are passed to HDEL as one varargs array, so all are removed in a single command.
        doRedis(redisKey.database(), jedis -> jedis.hdel(redisKey.get(), fields.toArray(new String[]{})));
    }


    /**
     * If getJedis returns null, the function throws on the null connection, the error is logged
     * and null is returned; a null result therefore means an error or a null reply.
     */
    private static <R> R doRedis(int database, Function<Jedis, R> function) {
        Jedis jedis = null;
        try {
            jedis = getJedis(database);
            return function.apply(jedis);
        } catch (Exception e) {
            log.error("execute redis error ", e);
        } finally {
            returnResource(jedis);
        }
        return null;
    }

    /**
     * pipeline批量获取Hash中的值
     */
    public static List<Map<String, String>> batchGetHashMap(Collection<RedisKey> redisKeys) {
        if (CollectionUtils.isEmpty(redisKeys)) {
            return Collections.emptyList();
        }
        List<Response<Map<String, String>>> responseList = new ArrayList<>();
        // The whole batch uses the database of the first key; keys belonging to other databases
        // are read from that one.
        int database = redisKeys.iterator().next().database();
        pipelineDo(redisKeys, (redisKey, pipeline) -> {
            responseList.add(pipeline.hgetAll(redisKey.get()));
        }, database);

        List<Map<String, String>> result = new ArrayList<>();
        for (Response<Map<String, String>> response : responseList) {
            // Missing keys come back as empty maps and are dropped, so result positions do not
            // line up with the input keys.
            if (response.get() != null && !response.get().isEmpty()) {
                result.add(response.get());
            }
        }
        return result;
    }


    /**
     * pipeline查询一个key的需要的多个值
     */
    public static Map<String, String> getHashMap(RedisKey redisKey, Collection<String> fields) {
        // Responses are keyed by field, so duplicate fields collapse into one entry.
        Map<String, Response<String>> responseMap = new HashMap<>(100);
        int database = redisKey.database();
        pipelineDo(fields, (field, pipeline) -> responseMap.put(field, pipeline.hget(redisKey.get(), field)), database);

        Map<String, String> result = new HashMap<>(CommonUtil.ofMapCapacity(fields.size()));
        for (Map.Entry<String, Response<String>> entry : responseMap.entrySet()) {
            String value = entry.getValue().get();
            // Missing fields and blank values are left out of the result.
            if (StringUtils.isNotBlank(value)) {
                result.put(entry.getKey(), value);
            }
        }
        return result;
    }


    /**
     * 批量执行hmset指令
     */
    public static void batchAddToHash(Map<RedisKey, Map<String, String>> keyValueMap) {
        if (keyValueMap == null || keyValueMap.isEmpty()) {
            return;
        }
        Set<Map.Entry<RedisKey, Map<String, String>>> entrySet = keyValueMap.entrySet();
        // All entries are written to the database of the first key in iteration order.
        int database = entrySet.iterator().next().getKey().database();
        pipelineDo(entrySet, (entry, pipeline) -> pipeline.hmset(entry.getKey().get(), entry.getValue()), database);
    }

    /**
     * 设置redis map类型
     */
    public static void addToHash(RedisKey redisKey, Map<String, String> fieldValueMap) {
        // Empty maps are skipped because HMSET needs at least one field; a null map is not
        // accepted.
        if (fieldValueMap.isEmpty()) {
            return;
        }
        doRedis(redisKey.database(), jedis -> jedis.hmset(redisKey.get(), fieldValueMap));
    }

    /**
     * 批量设置string类型
     */
    public static void batchAddToString(Map<String, String> keyValueMap, int database) {
        if (keyValueMap == null || keyValueMap.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, String>> entrySet = keyValueMap.entrySet();
        pipelineDo(entrySet, (entry, pipeline) -> pipeline.set(entry.getKey(), entry.getValue()), database);
    }


    /**
     * Queues one command per element, then sends them with a single sync; Response values can be
     * read only after that sync. Errors are logged, not thrown.
     */
    private static <T> void pipelineDo(Iterable<T> keys, BiConsumer<T, Pipeline> function, int database) {
        Jedis jedis = null;
        try {
            jedis = getJedis(database);
            Pipeline pipeline = jedis.pipelined();
            for (T key : keys) {
                function.accept(key, pipeline);
            }
            pipeline.sync();
        } catch (Exception e) {
            log.error("pipelineSet error.", e);
        } finally {
            returnResource(jedis);
        }
    }


    public static void setString(RedisKey redisKey, String value) {
        // Null and empty values are both stored as an empty string.
        String formatValue = StringUtils.isNotEmpty(value) ? value : "";
        doRedis(redisKey.database(), jedis -> jedis.set(redisKey.get(), formatValue));
    }

    /**
     * @param redisKey redisKey
     * @param value    值
     * @param seconds  单位秒
     */
    public static void setStringAndExpire(RedisKey redisKey, String value, int seconds) {
        String formatValue = StringUtils.isNotEmpty(value) ? value : "";
        // The expiry is set in the same SET command, so the key never exists without its timeout.
        SetParams setParams = new SetParams().ex(seconds);
        doRedis(redisKey.database(), jedis -> jedis.set(redisKey.get(), formatValue, setParams));
    }


    public static Map<String, String> hgetAll(RedisKey redisKey) {
        return doRedis(redisKey.database(), jedis -> jedis.hgetAll(redisKey.get()));
    }

    public static String getString(RedisKey redisKey) {
        return doRedis(redisKey.database(), jedis -> jedis.get(redisKey.get()));
    }


    /**
     * hscan 查询key下所有匹配pattern的字段和值
     */
    public static List<Map.Entry<String, String>> hscan(RedisKey redisKey, String pattern) {
        // Repeats HSCAN from cursor "0" until the server returns "0" again; COUNT is only a hint
        // per call, and Redis may return an entry in more than one iteration, so duplicates can
        // appear in the list.
        return doRedis(redisKey.database(), jedis -> {
            ScanParams scanParams = new ScanParams().match(pattern).count(SCAN_COUNT);
            String cursor = ScanParams.SCAN_POINTER_START;
            List<Map.Entry<String, String>> result = new ArrayList<>();
            int iterationNum = 0;
            do {
                ScanResult<Map.Entry<String, String>> scanResult = jedis.hscan(redisKey.get(), cursor, scanParams);
                if (CollectionUtils.isNotEmpty(scanResult.getResult())) {
                    result.addAll(scanResult.getResult());
                }
                cursor = scanResult.getCursor();
                iterationNum++;
            } while (!Objects.equals(ScanParams.SCAN_POINTER_START, cursor) || iterationNum == 0);
            return result;
        });
    }


    /**
     * Walks the whole keyspace of the key's database with SCAN, using the key's string as the
     * MATCH glob; like hscan, a key may appear more than once.
     */
    public static List<String> scanKeys(RedisKey pattern) {
        return doRedis(pattern.database(), jedis -> {
            List<String> result = new ArrayList<>();

            // scan 命令返回游标的值，可以用来迭代下一个迭代：
            ScanParams sc = new ScanParams();
            sc.match(pattern.get()); // 设置匹配模式
            sc.count(SCAN_COUNT);
            String cursor = ScanParams.SCAN_POINTER_START;
            int iterationNum = 0;
            do {
                ScanResult<String> scan = jedis.scan(cursor, sc);
                if (CollectionUtils.isNotEmpty(scan.getResult())) {
                    result.addAll(scan.getResult());
                }
                cursor = scan.getCursor();
                iterationNum++;
            } while (!Objects.equals(ScanParams.SCAN_POINTER_START, cursor) || iterationNum == 0);
            return result;
        });
    }


    /**
     * Singleton set by getInstance.
     */
    public static RedisHelper redisClient;

    /**
     * Each direct call adds to the shared sentinel set and builds a new pool, replacing jedisPool.
     */
    public RedisHelper(String sentinels, String pwd) {
        sentinelSet.addAll(Arrays.asList(sentinels.split(",")));
        password= pwd;
        initialPool();
    }

    /**
     * Double-checked creation; once an instance exists, later arguments are ignored.
     */
    public static RedisHelper getInstance(String sentinels, String password) {
        if (redisClient == null) {
            synchronized (RedisHelper.class) {
                if (redisClient == null) {
                    redisClient = new RedisHelper(sentinels, password);
                }
            }
        }
        return redisClient;
    }
}
