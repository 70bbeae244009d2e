/*
 * Adds to a named int field on an object through reflection, doing nothing when the field is
 * absent.
 */
package com.zw.util;

import java.lang.reflect.Field;

/**
 * 反射工具类
 */
public class Reflections {

    private Reflections() {
    }

    /**
     * 对象有该 int 字段时, 在字段值上加上 val; 没有该字段时不做处理
     */
    public static void addValIfPresent(String fieldName, int val, Object target) {
        try {
            // Only fields declared on the object's own class are found; inherited fields count as
            // absent.
            Field field = target.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            // The field must be a primitive int, or IllegalArgumentException is thrown; a count of
            // 3 plus a val of 2 becomes 5.
            field.setInt(target, field.getInt(target) + val);
        } catch (NoSuchFieldException e) {
            // 没有该字段
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
