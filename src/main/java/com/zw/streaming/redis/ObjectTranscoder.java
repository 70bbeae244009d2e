/*
 * Static Java-serialization round trip: serialize writes one object into a byte array, and
 * deserialize reads one object back from such an array.
 */
package com.zw.streaming.redis;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象与字节数组互转(Java 序列化)
 */
public class ObjectTranscoder {

    private ObjectTranscoder() {
    }

    public static byte[] serialize(Object value) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Closing the object stream before toByteArray flushes its buffered data; reading bos
        // earlier could return a truncated array.
        try (ObjectOutputStream os = new ObjectOutputStream(bos)) {
            os.writeObject(value);
        }
        return bos.toByteArray();
    }

    public static Object deserialize(byte[] in) throws IOException, ClassNotFoundException {
        // Returns a plain Object that callers must cast; if the class is not on the classpath,
        // ClassNotFoundException is thrown.
        try (ObjectInputStream is = new ObjectInputStream(new ByteArrayInputStream(in))) {
            return is.readObject();
        }
    }
}
