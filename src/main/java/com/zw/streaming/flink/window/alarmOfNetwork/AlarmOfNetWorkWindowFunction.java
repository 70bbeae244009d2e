/*
 * Handles network-fault 809 alarm records for each keyed time window. Each (String, Object) record
 * is handed to an AdasT809Runner built in open. The runner's batch is then closed with a shared
 * HbaseHelper, and whatever it puts into a fresh list is emitted downstream. open must run before
 * apply, because the runner, namespace and helper are only created there. A failing record is
 * logged and skipped, and a failure in the batch step is logged without rethrowing.
 */
package com.zw.streaming.flink.window.alarmOfNetwork;

import com.zw.streaming.entity.adas.AlarmOfNetwork809;
import com.zw.streaming.flink.bolt.runner.impl.AdasT809Runner;
import com.zw.util.HbaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.windowing.RichWindowFunction;
import org.apache.flink.streaming.api.windowing.windows.TimeWindow;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 网络故障。计算窗口函数。
 */
public class AlarmOfNetWorkWindowFunction extends RichWindowFunction<Tuple2<String, Object>, List<AlarmOfNetwork809>, Tuple, TimeWindow> {

    private Logger log = LoggerFactory.getLogger(this.getClass());
    /**
     * Kept from the constructor and read in open for the namespace, the runner's preparation and
     * the ZooKeeper quorum.
     */
    private ParameterTool params;
    private AdasT809Runner adasT809Runner;
    private HbaseHelper hbaseHelper;
    private String nameSpace;

    public AlarmOfNetWorkWindowFunction(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        //初始化runner
        adasT809Runner = new AdasT809Runner("ALARM_809_NETWORK");
        // Falls back to "default" when the key is absent.
        nameSpace = params.get("hbase.name.space", "default");
        adasT809Runner.prepare(params);

        // getRequired throws when the quorum key is missing, so a misconfigured job fails in open
        // rather than in the first window.
        hbaseHelper = new HbaseHelper(params.getRequired("hbase.zookeeper.quorum"), "/hbase-unsecure", nameSpace);
    }

    @Override
    public void apply(Tuple tuple, TimeWindow window, Iterable<Tuple2<String, Object>> input, Collector<List<AlarmOfNetwork809>> out) throws Exception {
        try {
            // The try sits inside the loop, so one bad record does not stop the rest of the window
            // from reaching the runner.
            input.forEach(record -> {
                try {
                    adasT809Runner.emitHbase(record);
                } catch (Exception e) {
                    log.error("主动安全转发809数据异常。", e);
                }
            });

            // Runs once per window, after every record has been handed over, even if all of them
            // failed.
            overBatch(out);

        } catch (Exception e) {
            log.error("AlarmOfNetWorkWindowFunction 窗口计算异常。", e);
        }
    }

    /**
     * 结束一个窗口的际。进行批量的数据保存。
     */
    private void overBatch(Collector<List<AlarmOfNetwork809>> out) throws IOException {
        // A new list for each window keeps earlier results from being sent again, and collect is
        // called even when the list stays empty.
        List<AlarmOfNetwork809> output = new ArrayList<>();
        adasT809Runner.overBatch(hbaseHelper,output);
        out.collect(output);
    }

    @Override
    public void close() throws Exception {
        // The null check covers an open that failed before the helper was built.
        if (hbaseHelper != null) {
            hbaseHelper.close();
        }
    }

}
