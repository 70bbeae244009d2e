/*
 * Loads one Properties set when the class is first used and serves lookups from it. The source is
 * named by the system property `config.app.path`, defaulting to `application.properties`. A name
 * without a leading slash is read as a classpath resource through the system class loader, and an
 * absolute path is read from the file system. If loading fails the stack trace is printed and
 * lookups return null or the given default.
 */
package com.zw.streaming.utils;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Properties配置文件读取工具类
 *
 */
public class PropConfig {
    private static final Properties props = new Properties();

    static {
        try {
            loadResource(System.getProperty("config.app.path", "application.properties"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void loadResource(String path) throws IOException {
        if (!path.startsWith("/")) {
            InputStream in = ClassLoader.getSystemResourceAsStream(path);
            // A missing resource gives a null stream, reported as an IOException.
            if (in == null) {
                throw new IOException("Resource not found: " + path);
            }
            // Loading from an InputStream decodes as ISO 8859-1, while the FileReader branch uses
            // the platform default charset.
            props.load(in);
            in.close();
        } else {
            try (FileReader fr = new FileReader(path)) {
                props.load(fr);
            }
        }
    }

    public static String getProperty(String key) {
        return props.getProperty(key);
    }

    public static String getProperty(String key, String defaultValue) {
        return props.getProperty(key, defaultValue);
    }
}
