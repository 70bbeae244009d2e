/*
 * Static helpers wrap a Jedis sentinel pool for string, hash, list, key-scan and counter
 * operations, each against a logical database chosen per call. getInstance builds one object: it
 * splits the comma-separated sentinels into a shared set, stores the password and builds the pool.
 * Every operation then borrows a connection through getJedis, which selects the database index,
 * and hands it back in a finally block or a try-with-resources. Most methods catch exceptions, log
 * or print them, and return null, false, an empty collection or a partial result instead of
 * throwing. Batch methods queue commands on a Pipeline and read responses only after sync.
 */
package com.zw.streaming.redis;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zw.entity.monitor.DevopsConstant;
import com.zw.streaming.entity.AlarmStats;
import com.zw.streaming.utils.NumberUtil;
import com.zw.util.DevOpsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisSentinelPool;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.Response;
import redis.clients.jedis.ScanParams;
import redis.clients.jedis.ScanResult;
import redis.clients.jedis.exceptions.JedisConnectionException;

/**
 * 对redis中的数据进行操作的工具类
 *
 */
public class RedisClient {

    private static Logger logger = LoggerFactory.getLogger(RedisClient.class);


    private static JdbcTemplate dataSource;

    /**
     * Stores the template in a static field shared by all callers, so a later call replaces the
     * one set earlier.
     */
    public static void setMysqlJdbcTemplate(JdbcTemplate jdbcTemplate){
        dataSource = jdbcTemplate;
    }

    /**
     * Static and shared by every instance: entries from each constructor call accumulate,
     * duplicates collapse in the HashSet, and nothing here removes them.
     */
    private static Set<String> sentinelSet = new HashSet<String>();

    /**
     * Holds the single instance created by getInstance.
     */
    public static RedisClient redisClient;

    private static String password;

    /**
     * Ceiling for the counter in getForwardInfoId; once INCR reaches it, the key may be deleted so
     * that numbering starts again from 1.
     */
    private final static Integer SERIAL_NUMBER_MAX_VALUE = 2147473647;

    /**
     * Counts getForwardInfoId calls since the last counter reset; it decides when a reset is
     * allowed again.
     */
    private static Integer DEL_INFO_ID_NUM = 0;

    /**
     * Number of calls that must pass after a reset before DEL_INFOID_FLAG is set to true again.
     */
    private final static Integer DEL_INFOID_MAXNUM = 10000;

    /**
     * True while a counter reset is allowed; it starts true, so the first time the ceiling is
     * reached the key is deleted.
     */
    private static boolean DEL_INFOID_FLAG = true;

    /**
     * Splits on commas with no trimming, so "h1:1,h2:2" adds two entries. The static set and
     * password are written here, and the pool is rebuilt from the combined set each time an
     * instance is constructed.
     */
    public RedisClient(String sentinels, String pwd) {
        String[] sentinelArry = sentinels.split(",");
        for (String sentinel : sentinelArry ) {
            sentinelSet.add(sentinel);
        }
        password = pwd;
        initialPool();
    }

    /**
     * Synchronized lazy creation: only the first call's arguments are used, and later calls get
     * that same instance whatever they pass.
     */
    public static synchronized RedisClient getInstance(String sentinels, String password) {
        if (redisClient == null) {
            redisClient = new RedisClient(sentinels, password);
        }
        return redisClient;
    }


    // 最大连接数
    private static int MAX_ACTIVE = 200;

    // 控制一个pool最多有多少个状态为idle的jedis实例
    private static int MAX_IDLE = 50;

    // 表示当borrow(引入)一个jedis实例时，最大的等待时间
    private static int MAX_WAIT = 120000;

    // 连接超时的时间
    private static int TIMEOUT = 100000;

    // 在borrow一个jedis实例时，是否提前进行validate操作
    private static boolean TEST_ON_BORROW = true;

    /**
     * Shared pool; it stays null until initialPool succeeds with a non-empty sentinel set, and
     * while it is null getJedis returns null.
     */
    private static JedisSentinelPool jedisPool = null;


    /**
     * Time of the first failed borrow in the current run of failures; it is reset to null by any
     * successful borrow.
     */
    private static Long reconnectionStartPoint = null;
    /**
     * 连接池重新初始化时间间隔
     */
    private static final int RECONNECTION_INTERVAL = 600000;


    /**
     * 初始化Redis连接池
     */
    private static void initialPool() {
        // The pool allows at most 200 connections, keeps up to 50 idle, makes a borrow wait up to
        // 120000 ms, and validates each connection before handing it out.
        try {
            JedisPoolConfig config = new JedisPoolConfig();

            config.setMaxTotal(MAX_ACTIVE);
            config.setMaxIdle(MAX_IDLE);
            config.setMaxWaitMillis(MAX_WAIT);

            config.setTestOnBorrow(TEST_ON_BORROW);

            // With no sentinels no pool is built, so every later borrow yields null.
            if (!sentinelSet.isEmpty()) {
                // Watches the master registered under the name "mymaster". Any exception is only
                // logged, and jedisPool keeps whatever value it had before.
                jedisPool = new JedisSentinelPool("mymaster", sentinelSet, config, password);
            }
        } catch (Exception e) {
            logger.error("First create JedisPool error : "+e);
        }
    }


    /**
     * 重新初始化redis连接池
     */
    public static void reconnectionRedis() {
        // Acts only on a pool that already exists. When the pool is null, nothing happens, and the
        // caller's next getResource on the null pool throws into its own failure branch.
        if (jedisPool != null) {
            jedisPool.close();
            initialPool();
        }
    }


    /**
     * 在连接池中判断redis key是否存在
     *
     * @param key redisKey
     * @param dbIndex 数据库索引
     *
     * @return true:存在，false：不存在
     *
     */
    public static boolean existsKey(String key,int dbIndex) {
        // Returns false both for a missing key and for a failed lookup; a null connection throws
        // inside the try and is caught.
        Jedis jedis = null;
        boolean exist = false;
        try {
            jedis = getJedis(dbIndex);
            exist = jedis.exists(key);
        } catch (Exception ex) {
            logger.error("判断key是否存在方法出错",ex);
        } finally {
            returnResource(jedis);
        }
        return exist;
    }


    /**
     * 获取hash的所有字段和值
     *
     * @param key redisKey
     * @param dbIndex 数据库索引
     * @return 字段和值
     */
    public static Map<String, String> hgetAll(String key, int dbIndex) {
        Jedis jedis = null;
        // The empty map is the result on failure; Redis itself answers HGETALL on a missing key
        // with an empty map, so the two cases look the same.
        Map<String, String> values = new HashMap<>();
        try {
            jedis = getJedis(dbIndex);
            values = jedis.hgetAll(key);

        } catch (Exception e) {
            logger.error("hgetAll key error : "+e);
        } finally {
            returnResource(jedis);
        }
        return values;
    }


    /**
     * 初始化线程方法
     */
    private static synchronized void poolInit() {
        // Rechecks for null under the lock so that concurrent callers build the pool only once. A
        // closed but non-null pool is left alone here; only reconnectionRedis rebuilds it.
        if (jedisPool == null) {
            initialPool();
        }
    }


    /**
     * 获取jedis实例
     * @param dbIndex 数据库索引
     **/
    public static Jedis getJedis(int dbIndex) {
        // May return null when there is no pool or the borrow failed, so callers must check for
        // null or let the resulting exception be caught.
        if (jedisPool == null || jedisPool.isClosed()) {
            poolInit();
        }
        Jedis jedis = null;
        try {
            if (jedisPool != null) {
                jedis = jedisPool.getResource();
                // select runs on every borrow because pooled connections keep the database chosen
                // by their previous user.
                jedis.select(dbIndex);	//切换数据库 0 - 15
                // A successful borrow ends any run of failures, so the reconnection timer starts
                // fresh next time.
                reconnectionStartPoint = null;
            }
        } catch (Exception e) {
            logger.error("Get jedis error : "+e);
            returnResource(jedis);
            jedis = null;
            // Example: the first failure at t=0 records the start. Failures before t=600000 ms
            // just return null; a failure at or after 600000 ms closes the pool, rebuilds it and
            // tries one more borrow.
            if (reconnectionStartPoint == null){
                reconnectionStartPoint = System.currentTimeMillis();
            }
            Long nowTime = System.currentTimeMillis();
            if((nowTime - reconnectionStartPoint) >= RECONNECTION_INTERVAL) {
                try {
                    reconnectionRedis();
                    jedis = jedisPool.getResource();
                    if (jedis == null) {
                        throw new JedisConnectionException("redis reconnection failed");
                    }
                    jedis.select(dbIndex);
                    reconnectionStartPoint = null;
                    logger.info("Redis重连成功！");
                } catch (Exception e1) {
                    returnResource(jedis);
                    jedis = null;
                    // A failed reconnect restarts the window, so the next rebuild waits another
                    // full interval.
                    reconnectionStartPoint = System.currentTimeMillis();
                    logger.error("Redis重连失败！将在" + RECONNECTION_INTERVAL + "ms后再次尝试重连", e1);
                }
            }
            //报警，提示：请检查网络环境
            DevOpsUtil.pushAlarmInfo(DevopsConstant.REDIS_SAVE_ALARM);
        }
        return jedis;
    }

    /**
     * 释放redis实例到连接池.
     *
     * @param jedis redis实例
     */
    public static void returnResource(Jedis jedis) {
        // On a pooled Jedis, close hands the connection back to the pool rather than dropping it;
        // null is accepted so that finally blocks can call this without checking.
        if (jedis != null) {
            jedis.close();
        }
    }

    /**
     * Pages through the keys with SCAN and the given COUNT hint, which defaults to 10. A TreeSet
     * is used because SCAN may return the same key more than once, and it also sorts the result.
     * Any failure, including a null connection, returns null.
     */
    public static Set<String> scanKeys(String pattern, Integer count, int dbIndex) {
        Set<String> keys = null;
        try (Jedis jedis = getJedis(dbIndex)) {
            keys = new TreeSet<String>();
            ScanParams sc = new ScanParams();
            sc.match(pattern);
            if (count == null) {
                sc.count(10);
            } else {
                sc.count(count);
            }
            scanKeys(jedis, sc, keys);
            return keys;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loops until the server returns cursor "0" again. For example, the cursors 0, then 17, then 0
     * mean two SCAN calls; the cursor never reaching "0" would keep this loop running.
     */
    private static void scanKeys(Jedis jedis, ScanParams sc, Set<String> keys) {
        boolean cycleIsFinished = false;
        String cursor = ScanParams.SCAN_POINTER_START;
        while (!cycleIsFinished){
            ScanResult<String> scanRes = jedis.scan(cursor, sc);
            keys.addAll(scanRes.getResult());
            cursor = scanRes.getCursor();
            if (Objects.equals(cursor, ScanParams.SCAN_POINTER_START)) {
                cycleIsFinished = true;
            }
        }
    }

    /**
     * Example: user "a,b", table "t" and type "x" give "a_b_t_x". A null user throws.
     */
    public static String buildKey(String user, String tableName, String type) {
        return user.replace(",", "_") + "_" + tableName + "_" + type;
    }

    /**
     * 是否包含此key
     *
     * @param key 主键
     * @return true - 包含 false - 不包含
     */
    public static boolean isContainsKey(String key, int dbIndex) {
        // Returns the same answers as existsKey, but checks for a null connection explicitly
        // instead of relying on a caught exception.
        Jedis jedis = null;
        try{
            jedis = getJedis(dbIndex);
            if (jedis == null || !jedis.exists(key)){
                return false;
            }

            return true;
        }catch (Exception e){
            logger.error("Set key error : "+e);
            return false;
        }finally {
            returnResource(jedis);
        }
    }

    /**
     * A null or empty value is stored as "", so the key always exists after a successful call.
     */
    public static void setString(String key, String value, int dbIndex) {
        Jedis jedis = null;
        try {
            jedis = getJedis(dbIndex);
            value = StringUtils.isNotEmpty(value) ? value : "";
            jedis.set(key, value);
        } catch (Exception e) {
            logger.error("Set key error : "+e);
        } finally {
            returnResource(jedis);
        }
    }

    /**
     * All SETs go out in one round trip. A failure is logged without saying which entries were
     * applied.
     */
    public static void setString(Map<String, String> map, int dbIndex){
        if (map == null || map.size() == 0) {
            return;
        }
        Jedis jedis = null;
        try {
            jedis = getJedis(dbIndex);
            Pipeline pl = jedis.pipelined();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                pl.set(entry.getKey(), entry.getValue());
            }
            pl.sync();
        } catch (Exception e) {
           logger.error("批量存储String类型数据异常:{}", e.getMessage(), e);
        } finally {
            returnResource(jedis);
        }
    }


    /**
     * 有效期设置
     *
     * @param seconds 秒
     * @param key redisKey
     */
    public static void set(String key, int seconds, String value, int dbIndex) {
        // SETEX rejects a non-positive expiry, and that error is only logged. The value is
        // normalised to "" as in setString.
        Jedis jedis = null;
        try {
            jedis = getJedis(dbIndex);
            value = StringUtils.isNotEmpty(value) ? value : "";
            jedis.setex(key, seconds, value);
        } catch (Exception e) {
            logger.error("Set keyex error : "+e);
        } finally {
            returnResource(jedis);
        }
    }

    /**
     * 以字符串格式保存
     *
     * @param key redisKey
     * @param value
     */
    public static void set(String key, String value, int dbIndex) {
        // try-with-resources hands the connection back to the pool. Errors go to stderr, not to
        // the logger.
        try (Jedis jedis = getJedis(dbIndex)){
            value = StringUtils.isNotEmpty(value) ? value : "";
            jedis.set(key, value);
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置过期时间
     *
     * @param key
     * @param value
     */
    public static void setExpire(String key, String value, int expire, int dbIndex) {
        // Same effect as set(key, seconds, value), but takes its arguments in a different order:
        // value first, then expire.
        try (Jedis jedis = getJedis(dbIndex)) {
            value = StringUtils.isNotEmpty(value) ? value : "";
            jedis.setex(key, expire, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取得
     *
     * 返回 key 所关联的字符串值，如果 key 不存在那么返回 null 。
     *
     * @param key redisKey
     *
     * @return key所关联的字符串值
     */
    public static String get(String key,int dbIndex) {
        // exists and get are two separate commands. A key removed between them, or a key holding a
        // non-string type, still ends up as null.
        Jedis jedis = null;
        String result = null;
        try{
            jedis = getJedis(dbIndex);
            if (jedis == null || !jedis.exists(key)){
                return null;  //(无法获取到jedis实例，或值不存在)
            }
            result = jedis.get(key);
        }catch(Exception e){
            logger.error("Set key error : "+e);
        }finally{
            returnResource(jedis);
        }
        return result;
    }

    /**
     * 删除指定key
     * @param key
     * @return
     */
    public static Long del(String key,int dbIndex) {
        // Null means the key was absent, no connection was available, or the delete failed;
        // otherwise the result is the number of keys removed.
        Jedis jedis = null;
        Long result = null;
        try{
            jedis = getJedis(dbIndex);
            if (jedis == null || !jedis.exists(key)){
                return null;  //(无法获取到jedis实例，或值不存在)
            }
            result = jedis.del(key);
        }catch(Exception e){
            logger.error("del key error : "+e);
        }finally{
            returnResource(jedis);
        }
        return result;
    }

    /**
     * 批量获取
     *
     * */
    public static List lrangeOil(String keyIds, String objectKeyId, long start, long end, int dbIndex) throws Exception {
        // Reads ids from the list keyIds over the range start..end (inclusive, with negative
        // indexes counting from the end). It then queues an HGETALL of objectKeyId+id for each id
        // and returns the hashes in list order. Null means keyIds is missing; an empty list means
        // a failure.
        List list = new ArrayList();
        Jedis jedis = null;
        try{
            jedis = getJedis(dbIndex);
            Pipeline pipeline =  jedis.pipelined();
            // The pipeline is opened before this plain exists call. Jedis rejects ordinary
            // commands only once a pipelined command is pending, so this call and lrange still
            // run; a null connection throws above, and the catch then returns an empty list.
            if (jedis == null || !jedis.exists(keyIds.getBytes())){
                return null;
            }
            List<String> jsonStrList = jedis.lrange(keyIds, start, end);
            // The LinkedHashMap keeps list order, but a repeated id overwrites its own entry, so
            // each distinct id contributes one map.
            Map<String, Response<Map<String, String>>> responses = new LinkedHashMap<>();
            for(String key : jsonStrList) {
                String objectKey = objectKeyId+key;
                responses.put(key,pipeline.hgetAll(objectKey));
            }
            // Response.get is only valid after sync; reading before it throws.
            pipeline.sync();
            for(String key : responses.keySet()) {
                Map<String, String> map = new HashMap<>();
                map = responses.get(key).get();
                list.add(map);
            }
        }catch(Exception e){
            logger.error("Set key error : "+e);
        }finally{
            returnResource(jedis);
        }
        return list;
    }

    /**
     * 流水线批量将对象转成json格式字符串，并存入redis
     * */
    public static<T> void rpushPipeline(String key,List<T> list,int dbIndex) {
        // Each element is serialised with fastjson and appended with RPUSH in list order, so the
        // Redis list ends with the same order. A null or empty list returns before anything is
        // queued.
        Jedis jedis = null;
        try{
            jedis = getJedis(dbIndex);
            Pipeline pipeline =  jedis.pipelined();
            if(pipeline == null || list == null || list.isEmpty()){
                return;
            }
            for (T s : list) {
                String jsonStr = JSON.toJSONString(s);
                pipeline.rpush(key, jsonStr);
            }
            pipeline.sync();
        }catch(Exception e){
            logger.error("Set key error : "+e);
        }finally{
            returnResource(jedis);
        }
    }

    /**
     * 查询符合pattern的key
     * @param pattern
     * @param dbIndex
     */
    public static Set<String> queryKeys(String pattern, int dbIndex) {
        // KEYS walks the whole keyspace in one command, unlike scanKeys, which pages with a
        // cursor. Returns null on failure or when there is no connection.
        Jedis jedis = null;
        Set<String> keys = null;
        try {
            jedis = getJedis(dbIndex);
            if (jedis != null) {
                keys = jedis.keys(pattern);
            }
        } catch (Exception e) {
            logger.error("Set key error : "+e);
        } finally {
            returnResource(jedis);
        }
        return keys;
    }

    /**
     * 获取list的长度，key不存在时返回null
     * @param key
     * @param dbIndex
     */
    public static Long getListLen(String key, int dbIndex) {
        // Null for a missing key, for no connection, or when LLEN fails, for example on a key that
        // is not a list.
        Long len = null;
        Jedis jedis = null;
        try {
            jedis = getJedis(dbIndex);
            if (jedis == null || !jedis.exists(key.getBytes())) {
                return null;
            }
            len = jedis.llen(key);
        } catch (Exception e) {
            logger.error("Set key error : "+e);
        } finally {
            returnResource(jedis);
        }
        return len;
    }

    /**
     * 流水线批量存储hash
     * @param map key -> 字段和值
     * @param dbIndex
     */
    public static void setHashFieldPl(Map<String, Map<String, String>> map, int dbIndex) {
        // Each outer key gets one HMSET with its whole field map, all sent in one round trip; a
        // null or empty map sends nothing.
        Jedis jedis = null;
        try {
            jedis = getJedis(dbIndex);
            Pipeline pl = jedis.pipelined();
            if (map != null && map.size() > 0) {
                Set<Map.Entry<String, Map<String, String>>> entries = map.entrySet();
                for (Map.Entry<String, Map<String, String>> entry : entries) {
                    pl.hmset(entry.getKey(), entry.getValue());
                }
                pl.sync();
            }
        } catch (Exception e) {
            logger.error("set value encount an error", e);
        } finally {
            returnResource(jedis);
        }
    }

    /**
     * redis批量删除
     * @param pattern
     * @param dbIndex
     */
    public static void batchDel(String pattern, int dbIndex) {
        // Each key costs two round trips, EXISTS then DEL. A key that has expired since KEYS ran
        // is skipped.
        Jedis jedis = null;
        try {
            jedis = getJedis(dbIndex);
            if (jedis != null) {
                Set<String> set = jedis.keys(pattern);
                Iterator<String> it = set.iterator();
                while (it.hasNext()) {
                    String keyStr = it.next();
                    if (jedis.exists(keyStr)){
                        jedis.del(keyStr);
                    }
                }
            }
        } catch (Exception e) {
            logger.error("Set key error : "+e);
        } finally {
            returnResource(jedis);
        }
    }

    /**
     * 将map序列化后存入redis
     *
     * @param key redisKey
     *
     * @param dbIndex 数据库索引
     *
     */
    @SuppressWarnings("unchecked")
    public static <T> void setMap(String key, Map<String, T> map,int dbIndex)  {
        Jedis jedis = null;
        try{
            jedis = getJedis(dbIndex);
            // The map is stored as bytes from ObjectTranscoder, and getMap reads it back with the
            // matching deserialize.
            jedis.set(key.getBytes(), ObjectTranscoder.serialize(map));
        } catch (Exception e) {
            logger.error("Set key error : "+e);
        } finally {
            returnResource(jedis);
        }
    }

    /**
     * 取得
     *
     * 返回 key 所关联的反序列化后的map，如果 key 不存在那么返回 null 。
     *
     * @param key redisKey
     *
     * @return map
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> getMap(String key, int dbIndex) {
        Jedis jedis = null;
        // If deserialisation throws, the empty map set up here is returned. Callers therefore see
        // null for a missing key and an empty map for unreadable data.
        Map<String, T> map = new HashMap<String, T>();
        try{
            jedis = getJedis(dbIndex);
            if (jedis == null || !jedis.exists(key.getBytes())){
                return null;
            }
            byte[] in = jedis.get(key.getBytes());
            map = (Map<String, T>) ObjectTranscoder.deserialize(in);
        }catch(Exception e){
            logger.error("Set key error : "+e);
        }finally{
            returnResource(jedis);
        }
        return map;
    }
    /**
     * 设置key的有效期，单位是秒
     *
     * @param key redisKey
     * @param seconds 秒
     */
    public static Long setExpire(String key,int seconds,int dbIndex){
        Jedis jedis = null;
        Long time = null;
        try {
            jedis = getJedis(dbIndex);
            // A missing key is created with "" so that it can expire; an existing value is kept.
            jedis.setnx(key, "");
            // The result is the EXPIRE reply, or null when the call failed.
            time = jedis.expire(key, seconds);
        } catch (Exception e) {
            logger.error("Set key error : "+e);
        } finally {
            returnResource(jedis);
        }
        return time;
    }

    /**
     * 查询key
     *
     * @param pattern key
     * @param dbIndex 数据库索引
     *
     * @return 符合条件的keySet()
     */
    public static Set getKeysByPattern(String pattern,int dbIndex) {
        // Returns a raw Set from KEYS, or null on failure.
        Jedis jedis = null;
        Set keys =null;
        try{
            jedis = getJedis(dbIndex);
            keys = jedis.keys(pattern);
        }catch(Exception ex){
            logger.error("get key error : "+ ex );
        }finally{
            returnResource(jedis);
        }
        return keys;
    }


    /**
     * 基于正则规则的删除
     * @param pattern key正则
     * @param dbIndex 数据库索引
     */
    public static void delMore(String pattern,int dbIndex) {
        // Keys are collected on one borrowed connection and deleted through a pipeline on a second
        // one. If the lookup returned null, the iteration throws and the error is only logged.
        Set<String> set = getKeysByPattern(pattern, dbIndex);
        Jedis jedis = null;
        try {
            jedis = getJedis(dbIndex);
            Pipeline pl = jedis.pipelined();
            Iterator<String> it = set.iterator();
            while (it.hasNext()) {
                String keyStr = it.next();
                pl.del(keyStr);
            }
            pl.sync();
        } catch (Exception e) {
            logger.error("delMore key error : "+e);
        } finally {
            returnResource(jedis);
        }
    }

    /**
     * 获取以正则 pattern 获取redis内部keys的所有值封装成 json 放入 jsonArray.
     *
     * @param pattern redis key
     * @param dbIndex 数据库索引
     *
     * @return JSONArray
     */
    public static JSONArray getArr(String pattern,int dbIndex) {
        JSONArray jsonArray = new JSONArray();
        // Each matching value is parsed by fastjson into one array element. Since the responses
        // sit in a HashMap, the array order is not tied to key order.
        Set<String> set = getKeysByPattern(pattern, dbIndex);
        Map<String,Response<String>> responseMap = new HashMap<String, Response<String>>();
        Response<String> s = null;
        Jedis jedis = null;
        try {
            jedis = getJedis(dbIndex);
            Pipeline pl = jedis.pipelined();
            Iterator<String> it = set.iterator();
            while (it.hasNext()) {
                String keyStr = it.next();
                responseMap.put(keyStr, pl.get(keyStr));
            }
            pl.sync();
            for (String k : responseMap.keySet()) {
                Response<String> stringResponse = responseMap.get(k);
                jsonArray.add(JSON.parse(stringResponse.get()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            returnResource(jedis);
        }
        return jsonArray;
    }


    /**
     * 获取以正则pattern获取redis内部keys的所有值封装成 LinkedList ，确保取到的值不能重复.
     *
     * @param pattern redis key
     * @param dbIndex 数据库索引
     *
     * @return List
     */
    public static List<String> getListString(String pattern,int dbIndex){
        // Each value is added once, in key iteration order; list.contains compares values, so two
        // keys holding equal strings add a single entry.
        List<String> list = new LinkedList<String>();
        Jedis jedis = null;
        Set<String> set = getKeysByPattern(pattern, dbIndex);
        Iterator<String> it = set.iterator();
        try {
            jedis = getJedis(dbIndex);
            Pipeline pl = jedis.pipelined();
            while (it.hasNext()) {
                String keyStr = it.next();
                Response<String> v = pl.get(keyStr);
                // sync runs inside the loop, so each key costs its own round trip even though a
                // pipeline is used.
                pl.sync();
                if (!list.contains(v.get())) {
                    list.add(v.get());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            returnResource(jedis);
        }
        return list;
    }


    /**
     * 获取hash中指定字段的值
     *
     * @param key
     * @param field
     * @param dbIndex
     * @return 字段的值
     */
    public static String getHashField(String key,String field,int dbIndex){
        // Same behaviour as hget: null for a missing field, a missing key, or a failure.
        Jedis jedis = null;
        String result = null;
        try{
            jedis = getJedis(dbIndex);
            result = jedis.hget(key, field);
        }catch(Exception e){
            logger.error("getHashField key error : "+e);
        }finally{
            returnResource(jedis);
        }
        return result;
    }

    /**
     * Unlike hgetAll, a failure returns null here rather than an empty map.
     */
    public static Map<String,String> getHashValues(String hashId,int dbIndex){
        Jedis jedis = null;
        Map<String,String> result = null;
        try{
            jedis = getJedis(dbIndex);
            result = jedis.hgetAll(hashId);
        }catch (Exception e){
            logger.error("getHashValues key error : "+e);
        }finally {
            returnResource(jedis);
        }
        return result;
    }


    public static void setHashField(String key,String field,String value,int dbIndex){
        Jedis jedis = null;
        try{
            jedis = getJedis(dbIndex);
            jedis.hset(key, field, value);
        }catch(Exception e){
            logger.error("setHashField key error : "+e);
        }finally{
            returnResource(jedis);
        }
    }

    /**
     * 批量入库
     *
     * @param list
     * @param dbIndex
     */
    public static void setHashField(List<RedisBean> list,int dbIndex){
        // One HSET per bean, all sent in a single round trip. An empty or null list returns
        // without borrowing a connection.
        if(CollectionUtils.isEmpty(list)){
            return;
        }
        Jedis jedis = null;
        try {
            jedis = getJedis(dbIndex);
            Pipeline pl = jedis.pipelined();
            for (RedisBean redisBean:list)
            {
                pl.hset(redisBean.getKey(),redisBean.getFeild(),redisBean.getData());
            }

            pl.sync();

        }catch (Exception e){
            logger.error("Redis 管道存储异常:{}",e.getMessage(),e);
        }finally {
            returnResource(jedis);
        }

    }

    /**
     * lpush and lpop both work at the head, so used together they act as a stack: push "a", then
     * "b", and lpop returns "b".
     */
    public static void lpush(String key,String value,int dbIndex){
        Jedis jedis = null;
        try{
            jedis = getJedis(dbIndex);
            jedis.lpush(key, value);
        }catch(Exception e){
            logger.error("lpush key error : "+e);
        }finally{
            returnResource(jedis);
        }
    }

    public static String lpop(String key,int dbIndex){
        Jedis jedis = null;
        String result = null;
        try{
            jedis = getJedis(dbIndex);
            // Null when the list is empty or missing, and also on failure.
            result = jedis.lpop(key);
        }catch(Exception e){
            logger.error("lpop key error : "+e);
        }finally{
            returnResource(jedis);
        }
        return result;
    }

    public static String hget(String key,String field,int dbIndex){
        Jedis jedis = null;
        String result = null;
        try{
            jedis = getJedis(dbIndex);
            result = jedis.hget(key, field);
        }catch(Exception e){
            logger.error("hget key error : "+e);
        }finally{
            returnResource(jedis);
        }
        return result;
    }

    public static void hdel(String key,String field,int dbIndex){
        Jedis jedis = null;
        try{
            jedis = getJedis(dbIndex);
            jedis.hdel(key, field);
        }catch(Exception e){
            logger.error("hdel key error : "+e);
        }finally{
            returnResource(jedis);
        }
    }

    /**
     * The range 0..-1 returns the whole list; null on failure.
     */
    public static List<String> llist(String key,int dbIndex){
        Jedis jedis = null;
        List<String> result = null;
        try{
            jedis = getJedis(dbIndex);
            result = jedis.lrange(key,0,-1);
        }catch(Exception e){
            logger.error("llist key error : "+e);
        }finally{
            returnResource(jedis);
        }
        return result;
    }
    /**
     * Redis answers -2 for a missing key and -1 for a key without expiry; null means the call
     * failed.
     */
    public static Long getTTL(String key,int dbIndex){
        Jedis jedis = null;
        Long result = null;
        try{
            jedis = getJedis(dbIndex);
            result = jedis.ttl(key);
        }catch(Exception e){
            logger.error("getTTL key error : "+e);
        }finally{
            returnResource(jedis);
        }
        return result;
    }

    public static void putTreeCache() {
    }

    /**
     * 使用redis流水号机制获取自增信息id
     * @param key
     * @param dbIndex
     * @return
     */
    public static Integer getForwardInfoId(String key, Integer dbIndex) throws Exception {
        // Increments the counter with INCR and returns it as an Integer, or null on failure. When
        // the value reaches SERIAL_NUMBER_MAX_VALUE and a reset is allowed, the key is deleted, so
        // the next call returns 1. Resets are then blocked until 10000 more calls have passed.
        // Example: a counter one below the ceiling returns the ceiling and is deleted, and the
        // following call returns 1.
        Jedis jedis = null;
        try {
            jedis  = getJedis(dbIndex);
            if (jedis == null) {
                return null;
            }
            Integer infoId = jedis.incr(key).intValue();
            DEL_INFO_ID_NUM++;
            if (DEL_INFO_ID_NUM >= DEL_INFOID_MAXNUM) {
                DEL_INFOID_FLAG = true;
            }
            // While resets are blocked, values at or above the ceiling are still returned
            // unchanged.
            if (infoId >= SERIAL_NUMBER_MAX_VALUE && DEL_INFOID_FLAG) {
                DEL_INFOID_FLAG = false;
                jedis.del(key);
                DEL_INFO_ID_NUM = 0;
            }
            return infoId;
        } catch (Exception e) {
            logger.error("获取自增流水号异常", e);
            return null;
        } finally {
            if (jedis != null) {
                returnResource(jedis);
            }
        }
    }

    // 将报警统计结果存储至 Redis
    public static void saveAlarmStats(List<AlarmStats> alarmStatsList, Integer dbIndex) {
        // Keys are time:monitorId:alarmType; for example, "t1", "m1" and 5 give "t1:m1:5". HINCRBY
        // adds to the stored counts, so repeated batches accumulate. Each write resets the expiry
        // to a random value between 86400 and 93600 seconds, as NumberUtil picks it, so keys
        // written together don't all expire at once. A null connection throws inside the try, and
        // that error is logged.
        Jedis jedis = getJedis(dbIndex);
        try {
            Pipeline pipeline = jedis.pipelined();
            for (AlarmStats alarmStats : alarmStatsList) {
                String key = alarmStats.getTime() + ":" + alarmStats.getMonitorId() + ":" + alarmStats.getAlarmType();
                pipeline.hincrBy(key, "total", alarmStats.getTotal());
                pipeline.hincrBy(key, "part", alarmStats.getPart());
                pipeline.hincrBy(key, "global", alarmStats.getGlobal());
                pipeline.expire(key, NumberUtil.getRandomNumber(86400, 86400 + 3600 * 2));
            }
            pipeline.sync();
        } catch (Exception e) {
            logger.error("存储报警数量统计数据异常",e);
        } finally {
            returnResource(jedis);
        }
    }
}
