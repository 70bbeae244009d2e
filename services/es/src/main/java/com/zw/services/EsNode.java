/*
 * Starts one embedded Elasticsearch node from a fixed set of settings and keeps it running. main
 * builds the settings, turns them into an Environment, creates this Node subclass with the Netty4
 * plugin loaded, and registers a shutdown hook that closes the node. Only then does it start the
 * node and park the main thread.
 */
package com.zw.services;

import java.util.Collections;

import org.elasticsearch.cli.Terminal;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.env.Environment;
import org.elasticsearch.node.InternalSettingsPreparer;
import org.elasticsearch.node.Node;
import org.elasticsearch.transport.Netty4Plugin;

/**
 * A single Elasticsearch 6.8 node on 127.0.0.1:9200 (HTTP) and 9300, with its data under the home given as argument.
 */
public class EsNode extends Node {

    private EsNode(Environment environment) {
        // Netty4Plugin is passed as a plugin class because transport.type and http.type below both
        // name netty4, which this plugin provides.
        super(environment, Collections.singletonList(Netty4Plugin.class), true);
    }

    @Override
    protected void registerDerivedNodeNameWithLogger(String nodeName) {
    }

    public static void main(String[] args) throws Exception {
        Settings settings = Settings.builder()
                .put("path.home", args[0])
                .put("cluster.name", "zw")
                .put("node.name", "zw-1")
                .put("network.host", "127.0.0.1")
                .put("http.port", "9200")
                .put("transport.tcp.port", "9300")
                .put("discovery.type", "single-node")
                .put("transport.type", "netty4")
                .put("http.type", "netty4")
                .build();
        Node node = new EsNode(InternalSettingsPreparer.prepareEnvironment(settings, Terminal.DEFAULT,
                Collections.emptyMap(), null));
        // The hook is registered before start, so a stop that arrives during startup still closes
        // the node. A failing close is only printed.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                node.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        node.start();
        // The node's threads are daemons: the main thread keeps the process alive until it is stopped.
        Thread.currentThread().join();
    }
}
