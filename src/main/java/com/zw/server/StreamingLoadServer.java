/*
 * Starts a Flink streaming job from the command line. It first loads the active profile's
 * properties and the flow-chart JSON, which also sets the graph entity. It then builds a
 * checkpointed execution environment, lets Runner wire the graph into it, and executes the job
 * under the graph's name. Any failure in this chain is logged and ends the process with exit code
 * 1.
 */
package com.zw.server;

import com.zw.core.schedule.FlowChartManage;
import com.zw.core.schedule.Runner;
import com.zw.entity.GraphEntity;
import com.zw.util.FileHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.contrib.streaming.state.RocksDBStateBackend;
import org.apache.flink.runtime.state.StateBackend;
import org.apache.flink.runtime.state.filesystem.FsStateBackend;
import org.apache.flink.runtime.state.memory.MemoryStateBackend;
import org.apache.flink.streaming.api.CheckpointingMode;
import org.apache.flink.streaming.api.environment.CheckpointConfig;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StreamingLoadServer {

    private final static Logger log = LoggerFactory.getLogger(StreamingLoadServer.class);

    /**
     * Both static fields are reassigned on every run call; params must be set before the
     * environment is built, because that step reads backend.type from it.
     */
    public static ParameterTool params;
    public static StreamExecutionEnvironment env;

    private GraphEntity graphEntity;

    public static void main(String[] args) {
        new StreamingLoadServer().run(args);
    }

    public void run(String[] args) {
        log.info("Start running StreamingLoad.");

        try {
            final ParameterTool argsParams = ParameterTool.fromArgs(args);
            params = loadProperties(argsParams);

            env = initStreamExecutionEnvironment(argsParams);

            // graphEntity is only assigned inside addZmqConfig, so a null here means the
            // flow-chart JSON yielded nothing.
            Objects.requireNonNull(graphEntity);
            Runner.prepareRun(this.graphEntity);

            env.execute(graphEntity.getName());

        } catch (Exception e) {
            log.error("Exception of running StreamingLoad.", e);
            System.exit(1);
        }
    }

    private ParameterTool loadProperties(ParameterTool argsParams) throws Exception {

        String defaultFile = String.format("%s.properties", "streamingload");

        // A command-line profile wins over the JVM system property, which itself falls back to
        // "default".
        String profile = argsParams.get("profiles.active");
        if (profile == null) {
            profile = System.getProperty("profiles.active","default");
        }
        log.info("当前配置文件：" + profile);

        ParameterTool parameterTool;
        // For the default profile the same base file is passed as both arguments; otherwise, e.g.
        // profile "dev" gives "streamingload-dev.properties" alongside "streamingload.properties".
        if (StringUtils.isBlank(profile) || "default".equalsIgnoreCase(profile)) {
            parameterTool = FileHelper.loadPropsFromFile(defaultFile, defaultFile);
        } else {
            String overrideFile = String.format("%s-%s.properties", "streamingload", profile);
            parameterTool = FileHelper.loadPropsFromFile(defaultFile, overrideFile);
        }

        String gaoDeKey = parameterTool.get("gaode.key");
        // A missing key is only logged, so startup continues without it.
        if (StringUtils.isBlank(gaoDeKey)) {
            log.info("没有配置高德地址请求key，将会影响逆地址查询功能！");
        }

        return addZmqConfig(parameterTool);
    }

    private ParameterTool addZmqConfig(ParameterTool paramTool) throws Exception {
        String jsonFile = paramTool.get("data.flow.json.file", "positional.json");
        this.graphEntity = FlowChartManage.join(jsonFile);

        String[] zmqWorkers = this.graphEntity.getZmqWorkers();
        // Without workers the loaded parameters are returned unchanged.
        if (zmqWorkers == null || zmqWorkers.length == 0) {
            return paramTool;
        }

        // The parameters are copied into a mutable map, e.g. workers {"a","b"} are added as
        // zmqWorkers=a,b, and a new ParameterTool is built from it.
        Map<String, String> paramMap = new HashMap<>(paramTool.toMap());
        paramMap.put("zmqWorkers", String.join(",", zmqWorkers));

        return ParameterTool.fromMap(paramMap);
    }

    public void testRun() {
        // With no arguments the profile comes only from the system property or the default.
        run(new String[0]);
    }

    private StreamExecutionEnvironment initStreamExecutionEnvironment(ParameterTool parameterTool) throws IOException {
        StreamExecutionEnvironment environment = StreamExecutionEnvironment.getExecutionEnvironment();

        // 启用检查点
        environment.enableCheckpointing(600_000L, CheckpointingMode.EXACTLY_ONCE);
        // 设置检查点最小间隔 30s
        environment.getCheckpointConfig().setMinPauseBetweenCheckpoints(30_000L);

        //参数fs.checkpoint.dir配置checkpoint路径
        if (parameterTool.get("fs.checkpoint.dir") != null) {
            String checkpointDir = parameterTool.getRequired("fs.checkpoint.dir");
            StateBackend stateBackend;
            if (Objects.equals(params.get("backend.type"), "1")) {
                stateBackend = new RocksDBStateBackend(checkpointDir, true);
            } else {
                stateBackend = new FsStateBackend(checkpointDir);
            }
            environment.setStateBackend(stateBackend);
            log.info("{}:{}", "fs.checkpoint.dir", checkpointDir);
        } else {
            // 50MB
            StateBackend ms = new MemoryStateBackend(50 * 1024 * 1024);
            environment.setStateBackend(ms);
        }
        // Externalized checkpoints are kept after the job is cancelled, so they remain usable for
        // a restart.
        environment.getCheckpointConfig().enableExternalizedCheckpoints(
                CheckpointConfig.ExternalizedCheckpointCleanup.RETAIN_ON_CANCELLATION
        );

        return environment;
    }
}
