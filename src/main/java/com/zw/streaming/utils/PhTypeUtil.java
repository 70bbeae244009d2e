/*
 * Encodes and decodes HBase cell values with the Phoenix type singletons chosen by getDataType, so
 * the bytes match Phoenix's own column encoding. Null values and empty cells both map to null.
 */
package com.zw.streaming.utils;

import com.zw.streaming.entity.PhType;

import org.apache.phoenix.schema.types.PDataType;
import org.apache.phoenix.schema.types.PDouble;
import org.apache.phoenix.schema.types.PFloat;
import org.apache.phoenix.schema.types.PInteger;
import org.apache.phoenix.schema.types.PLong;
import org.apache.phoenix.schema.types.PSmallint;
import org.apache.phoenix.schema.types.PTinyint;
import org.apache.phoenix.schema.types.PVarchar;

/**
 * <p>按 Phoenix 列类型编码/解码 HBase 列值 (HBase 表为 Phoenix 表)</p>
 * 数值类型接受任意 Number, 空值编码为 null (即不写该列)
 */
public class PhTypeUtil {

    private PhTypeUtil() {
    }

    /**
     * 按 Phoenix 类型把值转为字节, null 返回 null
     */
    public static byte[] toBytes(Object value, PhType type) {
        if (value == null) {
            return null;
        }
        // VARCHAR goes through toString first, so any object, including a number, is stored as its
        // text; other types pass the value to the Phoenix type's own toBytes.
        if (type == PhType.VARCHAR) {
            return PVarchar.INSTANCE.toBytes(value.toString());
        }
        return getDataType(type).toBytes(value);
    }

    /**
     * 按 Phoenix 类型把字节解码为对象(Long, Double, Float, Integer, Short, Byte, String), 空字节返回 null
     */
    public static Object toObject(byte[] bytes, PhType type) {
        // An empty array reads as null, so for VARCHAR an empty string cannot be told apart from a
        // missing cell.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return getDataType(type).toObject(bytes);
    }

    private static PDataType getDataType(PhType type) {
        // Maps the project's PhType to Phoenix types; VARCHAR and any unlisted constant fall
        // through default to PVarchar.
        switch (type) {
            case BIGINT:
                return PLong.INSTANCE;
            case DOUBLE:
                return PDouble.INSTANCE;
            case FLOAT:
                return PFloat.INSTANCE;
            case INTEGER:
                return PInteger.INSTANCE;
            case SMAILLINT:
                return PSmallint.INSTANCE;
            case TINYINT:
                return PTinyint.INSTANCE;
            default:
                return PVarchar.INSTANCE;
        }
    }
}
