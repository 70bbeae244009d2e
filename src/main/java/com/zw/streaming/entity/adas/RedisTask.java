/*
 * Bundles a Redis key, a string value and an expiry into one serializable task; identity comes
 * from the key alone.
 */
package com.zw.streaming.entity.adas;

import com.zw.streaming.redis.RedisKey;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.Objects;

@ToString
public class RedisTask implements Serializable {

    private static final long serialVersionUID = 1L;

    @Getter
    @Setter
    private RedisKey key;

    @Getter
    @Setter
    private int expire;

    @Getter
    @Setter
    private String value;

    public RedisTask(RedisKey key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Sets the expiry after the two-argument constructor has set key and value.
     */
    public RedisTask(RedisKey key, String value, int expire) {
        this(key, value);
        this.expire = expire;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RedisTask redisTask = (RedisTask) o;
        // Only key is compared, so two tasks with the same key but different value or expiry are
        // equal and collapse into one entry in a hash set.
        return Objects.equals(key, redisTask.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }

}
