/*
 * Byte helpers over HBase Bytes: toBytes encodes any value's string form as UTF-8, and str2HexStr
 * renders a string's UTF-8 bytes as uppercase hex.
 */
package com.zw.streaming.utils;

import org.apache.hadoop.hbase.util.Bytes;

/**
 * <p>字节转换工具类</p>
 */
public class BytesUtil {

    private BytesUtil() {
    }

    /**
     * 值的字符串形式转 UTF-8 字节(与 Phoenix VARCHAR 编码相同), null 返回 null (即不写该列)
     */
    public static byte[] toBytes(Object value) {
        return value == null ? null : Bytes.toBytes(value.toString());
    }

    /**
     * 字符串转十六进制字符串, 每个字节两位大写, 如 "12" 转为 "3132"
     */
    public static String str2HexStr(String str) {
        StringBuilder sb = new StringBuilder();
        for (byte b : Bytes.toBytes(str)) {
            // Masking gives 0..255, so every byte prints as exactly two digits; a three-byte UTF-8
            // character becomes six hex digits.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
