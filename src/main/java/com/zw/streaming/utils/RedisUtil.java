/*
 * Wraps a Jedis pool that finds the Redis master named "mymaster" through sentinels. `initConf`
 * must store the sentinel hosts and password before the first connection is requested, because the
 * pool is built lazily from those fields. Each operation borrows a connection, switches it to the
 * requested database index and hands it back in `finally`. Failures are logged and turned into
 * null, false or no effect instead of being thrown.
 */
package com.zw.streaming.utils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisSentinelPool;
import redis.clients.jedis.Pipeline;

/**
 * <p> redis连接池工具类</p>
 *
 */
public class RedisUtil {

    public static String hosts = null;
    public static String password = null;
    private static JedisSentinelPool jedisPool = null;
    private static Logger log = LoggerFactory.getLogger(RedisUtil.class);

    /**
     * Values are stored only while either field is still null; once both are set, later calls are
     * ignored.
     */
    public static synchronized void initConf(String hosts, String password) {
        if (RedisUtil.hosts == null || RedisUtil.password == null) {
            RedisUtil.hosts = hosts;
            RedisUtil.password = password;
        }
    }

    public static void initialPool() throws Exception {
        int maxActive = 100;
        int maxIdle = 50;
        int maxWait = 120000;

        try {
            JedisPoolConfig config = new JedisPoolConfig();
            // Allows up to 100 connections and 50 idle ones, and waits up to 120 s for a free
            // connection.
            config.setMaxTotal(maxActive);
            config.setMaxIdle(maxIdle);
            config.setMaxWaitMillis(maxWait);
            // Each borrowed connection is validated before it is handed out.
            config.setTestOnBorrow(true);
            Set<String> sentinelSet = new HashSet<>();

            // `hosts` is a comma-separated list of sentinel host:port entries; a null `hosts`
            // fails here and surfaces as the wrapped exception.
            Collections.addAll(sentinelSet, hosts.split(","));
            jedisPool = new JedisSentinelPool("mymaster", sentinelSet, config, password);

        } catch (Exception e) {
            throw new Exception("First create JedisPool error : " + e);
        }

    }

    /**
     * Synchronized so concurrent first callers build only one pool.
     */
    public static synchronized void poolInit() throws Exception {
        if (jedisPool == null) {
            initialPool();
        }
    }

    public static Jedis getJedis(int dbIndex) throws Exception {
        if (jedisPool == null) {
            poolInit();
        }
        Jedis jedis = null;
        try {
            if (jedisPool != null) {
                jedis = jedisPool.getResource();
                // The database is selected on every borrow because a pooled connection may still
                // be on the index left by its previous user.
                jedis.select(dbIndex);
            }
        } catch (Exception e) {
            // A failure returns null, so callers must null-check.
            log.error("Get jedis error : " + e);
            returnResource(jedis);
            jedis = null;
        }
        return jedis;
    }

    public static String get(String key, int dbIndex) {
        Jedis jedis = null;
        String result = null;
        try {
            jedis = getJedis(dbIndex);
            // Returns null both for a missing key and when no connection could be obtained.
            if (jedis == null || !jedis.exists(key)) {
                return null;
            }
            result = jedis.get(key);
        } catch (Exception e) {
            log.error("Set key error : " + e);
        } finally {
            returnResource(jedis);
        }
        return result;
    }

    public static Set<String> queryKeys(String pattern, int dbIndex) {
        Jedis jedis = null;
        Set<String> keys = null;
        try {
            jedis = getJedis(dbIndex);
            if (jedis != null) {
                // KEYS scans the whole database; the result is null when there is no connection or
                // an error, and may be empty otherwise.
                keys = jedis.keys(pattern);
            }
        } catch (Exception e) {
            log.error("Set key error : " + e);
        } finally {
            returnResource(jedis);
        }
        return keys;
    }

    public static List<String> getList(Collection<String> key, int dbIndex) {
        Jedis jedis = null;
        List<String> result = null;
        try {
            jedis = getJedis(dbIndex);
            // A null or empty key collection skips the call and returns null.
            if (jedis != null && key != null && key.size() > 0) {
                String[] keys = new String[key.size()];
                // MGET returns values in key order, with null for keys that do not exist.
                result = jedis.mget(key.toArray(keys));
            }
        } catch (Exception e) {
            log.error("Set key error : " + e);
        } finally {
            returnResource(jedis);
        }
        return result;
    }

    public static void set(String key, int seconds, String value, int dbIndex) {
        Jedis jedis = null;
        try {
            jedis = getJedis(dbIndex);
            // A null or empty value is stored as an empty string; `seconds` sets the key's expiry.
            value = StringUtils.isNotEmpty(value) ? value : "";
            jedis.setex(key, seconds, value);
        } catch (Exception e) {
            log.error("Set keyex error : " + e);
        } finally {
            returnResource(jedis);
        }

    }

    public static String buildKey(String user, String tableName, String type) {
        // Commas in the user part become underscores, e.g. ("a,b", "t", "x") gives "a_b_t_x".
        return user.replace(",", "_") + "_" + tableName + "_" + type;
    }


    public static boolean isContainsKey(String key, int dbIndex) {
        Jedis jedis = null;
        try {
            jedis = getJedis(dbIndex);
            if (jedis == null || !jedis.exists(key)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            log.error("Set key error : " + e);
        } finally {
            returnResource(jedis);
        }
        return false;
    }

    public static void delSet(Set<String> set, int dbIndex) {
        Jedis jedis = null;
        try {
            jedis = getJedis(dbIndex);
            Iterator<String> it = set.iterator();
            // Queues every DEL and sends them together at `sync`, saving a round trip per key.
            Pipeline pl = jedis.pipelined();
            while (it.hasNext()) {
                String keyStr = it.next();
                pl.del(keyStr);
            }
            pl.sync();
        } catch (Exception e) {
            log.error("delSet an error", e);
        } finally {
            returnResource(jedis);
        }
    }

    public static void returnResource(Jedis jedis) {
        if (jedis != null) {
            // Closing a pooled Jedis returns it to the pool.
            jedis.close();
        }
    }
}
