/*
 * Loads configuration for the job: JSON text is read from the classpath with "//" comments
 * removed, and properties files are turned into a Flink ParameterTool. In the two-file form,
 * values from an override file replace base values, but only for keys the base file already
 * defines. Delimiter parsing is turned off, so a comma inside a value is kept as text and is not
 * split into a list.
 */
package com.zw.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.java.utils.ParameterTool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileHelper {
    private static Logger log = LoggerFactory.getLogger(FileHelper.class);

    private FileHelper() {
    }

    public static String loadJsonStrFromFile(String fileName) throws Exception {
        StringBuilder builder = new StringBuilder();
        InputStream sysConfInputs = null;
        BufferedReader in = null;

        try {
            sysConfInputs = loadInputStream(fileName);
            in = new BufferedReader(new InputStreamReader(sysConfInputs));

            String line;
            while ((line = in.readLine()) != null) {
                // Everything from the first "//" onward is cut, and quotes are not considered, so
                // "a": 1, // note becomes "a": 1, and a "//" inside a string value also ends the
                // line.
                line = line.split("//", -1)[0];
                // Empty lines, and lines that started with "//", are dropped; lines that contain
                // only whitespace are kept.
                if (!StringUtils.equals("", line)) {
                    builder.append(line).append("\n");
                }
            }
        } finally {
            // Both checks for null are needed because loadInputStream can throw before either
            // stream is assigned.
            if (in != null) {
                in.close();
            }

            if (sysConfInputs != null) {
                sysConfInputs.close();
            }

        }

        return builder.toString();
    }

    public static ParameterTool loadPropsFromFile(String fileName) throws Exception {
        PropertiesConfiguration configuration = loadProps(fileName);
        Map<String, String> propMap = new HashMap<>();

        Iterator keys = configuration.getKeys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = configuration.getProperty(key);
            if (value instanceof String) {
                propMap.put(key, value.toString());
            } else if (value instanceof List) {
                propMap.put(key, String.join(",", configuration.getStringArray(key)));
            } else {
                throw new UnsupportedOperationException("Unsupported class type: " + value.getClass());
            }
        }

        return ParameterTool.fromMap(propMap);
    }

    public static ParameterTool loadPropsFromFile(String fileName, String overrideFileName) throws Exception {
        PropertiesConfiguration configuration = loadProps(fileName);
        PropertiesConfiguration overrideConfig = loadProps(overrideFileName);
        // The returned map starts empty, and the loop below fills it from the base configuration
        // after the override values have been written into it.
        Map<String, String> propMap = overrideKeys(configuration, overrideConfig);

        Iterator keys = configuration.getKeys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = configuration.getProperty(key);
            if (value instanceof String) {
                propMap.put(key, configuration.getString(key));
            } else if (value instanceof List) {
                propMap.put(key, String.join(",", configuration.getStringArray(key)));
            } else {
                throw new UnsupportedOperationException("Unsupported class type: " + value.getClass());
            }
        }

        return ParameterTool.fromMap(propMap);
    }

    private static Map<String, String> overrideKeys(PropertiesConfiguration configuration, PropertiesConfiguration overrideConfig) {
        Iterator keys = configuration.getKeys();
        Map<String, String> propMap = new HashMap<>();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            // Keys that exist only in the override file are skipped: with base host=a, port=1 and
            // override host=b, extra=x, the result is host=b, port=1, and no extra.
            if (overrideConfig.containsKey(key)) {
                configuration.setProperty(key, overrideConfig.getProperty(key));
            }
        }

        return propMap;
    }

    private static PropertiesConfiguration loadProps(String fileName) throws ConfigurationException {
        PropertiesConfiguration configuration = new PropertiesConfiguration();
        configuration.setDelimiterParsingDisabled(true);
        // The name is passed straight to commons-configuration's own lookup, unlike
        // loadJsonStrFromFile, which reads only from the classpath.
        configuration.load(fileName);
        return configuration;
    }

    private static InputStream loadInputStream(String fileName) throws Exception {
        // The leading "/" makes the name relative to the classpath root instead of to this class's
        // package.
        InputStream sysConfInputs = FileHelper.class.getResourceAsStream("/" + fileName);
        if (sysConfInputs == null) {
            throw new Exception("从类路径下加载文件失败，文件：" + fileName);
        } else {
            log.info("从类路径下加载到配置文件：{}", fileName);
            return sysConfInputs;
        }
    }
}
