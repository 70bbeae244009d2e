/*
 * Converts UUIDs to and from 16-byte arrays and strings, and derives a non-negative int from an
 * alarm id string. Conversion is big-endian: the 8 most significant bits come first, so
 * getBytesFromUUID and getUUIDFromBytes are exact inverses.
 */
package com.zw.streaming.utils;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * <p>UUID 与 16 字节数组互转 (HBase 行键)</p>
 */
public class UuidUtils {

    private UuidUtils() {
    }

    /**
     * UUID 转 16 字节(高 8 字节在前)
     */
    public static byte[] getBytesFromUUID(UUID uuid) {
        // ByteBuffer is big-endian by default, so the most significant long fills bytes 0-7 and
        // the least significant fills bytes 8-15.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[16]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        return buffer.array();
    }

    /**
     * UUID 字符串转 16 字节
     */
    public static byte[] getBytesFromStr(String uuid) {
        // A string that is not in UUID form makes UUID.fromString throw IllegalArgumentException.
        return getBytesFromUUID(UUID.fromString(uuid));
    }

    /**
     * 16 字节转 UUID
     */
    public static UUID getUUIDFromBytes(byte[] bytes) {
        // Reads the first 16 bytes; a shorter array throws BufferUnderflowException, and bytes
        // past 16 are ignored.
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    /**
     * 16 字节转 UUID 字符串
     */
    public static String getUUIDStrFromBytes(byte[] bytes) {
        return getUUIDFromBytes(bytes).toString();
    }

    /**
     * 上海809协议: 由报警 id 得到报警信息 ID (非负整数), 同一 id 总得到同一值
     */
    public static int shangHai809ProtocolInfoIdDeal(String id) {
        // Masking clears only the sign bit, so a hashCode of -1 becomes 2147483647. Distinct ids
        // can share a value, and a null id throws NullPointerException.
        return id.hashCode() & Integer.MAX_VALUE;
    }
}
