/*
 * Tests how StreamingLoadServer loads its properties by calling its private loadProperties method
 * through reflection with command-line arguments. The cases are: the base file alone, a profile
 * given as an argument winning over the system property, and a system-property profile with no
 * file. The system property is cleared after each test so it does not carry over to the next.
 */
package com.zw.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.flink.api.java.utils.ParameterTool;
import org.junit.After;
import org.junit.Test;

/**
 * How StreamingLoadServer picks and layers streamingload.properties and its profile files.
 */
public class StreamingLoadServerTest {

    @After
    public void clearProfile() {
        System.clearProperty("profiles.active");
    }

    private static ParameterTool load(String... args) throws Throwable {
        Method load = StreamingLoadServer.class.getDeclaredMethod("loadProperties", ParameterTool.class);
        load.setAccessible(true);
        try {
            // The InvocationTargetException is unwrapped so callers, and the expected exception
            // below, see the real cause.
            return (ParameterTool) load.invoke(new StreamingLoadServer(), ParameterTool.fromArgs(args));
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    @Test
    public void withoutProfileOnlyTheBaseFileAppliesWithTheDefaultGraph() throws Throwable {
        ParameterTool params = load();
        assertEquals("positional.json", params.get("data.flow.json.file"));
        assertEquals("zw.positional", params.get("kafka.input.topic"));
        // With no profile, zmqWorkers comes only from the default graph.
        assertEquals("com.zw.streaming.zmq.SubFenceManager", params.get("zmqWorkers"));
    }

    @Test
    public void profileOverridesOnlyKeysOfTheBaseFileAndAddsTheGraphsZmqWorkers() throws Throwable {
        // Set to a profile with no file, which fails in the last test; this case passes only
        // because the argument profile takes precedence.
        System.setProperty("profiles.active", "missing");
        ParameterTool params = load("--profiles.active", "ruletest");
        assertEquals("zw.ruletest", params.get("kafka.input.topic"));
        assertEquals("127.0.0.1:9092", params.get("bootstrap.servers"));
        // A key that appears only in the profile file is not added.
        assertNull(params.get("not.in.base"));
        assertEquals("127.0.0.1:26379,127.0.0.1:26380", params.get("redis.sentinels"));
        // The profile's graph adds its own zmq worker classes.
        assertEquals("com.zw.A,com.zw.B", params.get("zmqWorkers"));
    }

    /**
     * Without an argument, the system-property profile is used, and its missing file must raise
     * ConfigurationException.
     */
    @Test(expected = ConfigurationException.class)
    public void systemPropertyProfileNeedsItsFile() throws Throwable {
        System.setProperty("profiles.active", "missing");
        load();
    }
}
