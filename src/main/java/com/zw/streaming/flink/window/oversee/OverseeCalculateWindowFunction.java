/*
 * Handles supervision data for each keyed time window. Records are (String, Boolean, Object)
 * tuples. Every record goes to the alarm-handle runner; only records whose Boolean is true also go
 * to the risk runner (HBase and Elasticsearch) and to the risk-event runner. After the loop, all
 * three runners close their batch against one HbaseHelper. open must run first, because it sets up
 * the alarm environment, Elasticsearch, the helper and the runners. The window emits nothing to
 * its collector.
 */
package com.zw.streaming.flink.window.oversee;

import com.zw.streaming.flink.bolt.runner.Runner;
import com.zw.streaming.flink.bolt.runner.impl.OverseeAlarmHandleAlarmRunner;
import com.zw.streaming.flink.bolt.runner.impl.OverseeRiskEventRunner;
import com.zw.streaming.flink.bolt.runner.impl.OverseeRiskRunner;
import com.zw.streaming.utils.adas.ElasticSearchUtil;
import com.zw.streaming.worker.env.AlarmEnv;
import com.zw.util.HbaseHelper;

import java.io.IOException;

import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.windowing.RichWindowFunction;
import org.apache.flink.streaming.api.windowing.windows.TimeWindow;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 督办窗口计算类。
 */
public class OverseeCalculateWindowFunction extends RichWindowFunction<Tuple3<String, Boolean, Object>, Iterable<String>, Tuple, TimeWindow> {

    private ParameterTool params;
    private String nameSpace;

    private HbaseHelper hbaseHelper;
    private Logger log = LoggerFactory.getLogger(this.getClass());

    private Runner overseeAlarmHandleAlarmRunner;
    private Runner overseeRiskRunner;
    private Runner overseeRiskEventRunner;

    /**
     * 使用有参数的构造方法，参数是外面直接传进来的。传到初始化环境变量、ElasticSearch的方法。
     *
     * @param params
     */
    public OverseeCalculateWindowFunction(ParameterTool params) {
        // Stored as given; all setup is deferred to open, which runs on each parallel instance.
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        // The static environment and Elasticsearch are initialised before any runner is prepared,
        // so prepare can rely on them.
        AlarmEnv.initAdasEnv(params);
        ElasticSearchUtil.init(params);

        nameSpace = params.get("hbase.name.space", "default");
        log.info("Hbase命令空间:" + nameSpace);

        // getRequired throws if the quorum key is missing, failing open before any runner exists.
        hbaseHelper = new HbaseHelper(params.getRequired("hbase.zookeeper.quorum"), "/hbase-unsecure",nameSpace);

        // Each runner is prepared right after construction with the same parameters; a runner that
        // was never prepared would reach emit calls in apply.
        overseeAlarmHandleAlarmRunner = new OverseeAlarmHandleAlarmRunner("ALARM_HANDLE");
        overseeAlarmHandleAlarmRunner.prepare(params);

        overseeRiskRunner = new OverseeRiskRunner("RISK");
        overseeRiskRunner.prepare(params);

        overseeRiskEventRunner = new OverseeRiskEventRunner("RISK_EVENT");
        overseeRiskEventRunner.prepare(params);

    }

    @Override
    public void close() throws Exception {
        if (hbaseHelper != null) {
            hbaseHelper.close();
        }

    }

    @Override
    public void apply(Tuple tuple, TimeWindow window, Iterable<Tuple3<String, Boolean, Object>> input, Collector<Iterable<String>> out) throws Exception {

        try {

            input.forEach(record -> {
                try {

                    // Read once per record: true marks a record that also feeds the risk,
                    // Elasticsearch and risk-event paths.
                    final boolean flag = record.f1;
                    //所有的攒批一起处理。
                    overseeAlarmHandleAlarmRunner.emitHbase(record);

                    // Records with false still count toward the alarm-handle batch above, but
                    // never reach the risk runners.
                    if (flag) {
                        overseeRiskRunner.emitHbase(record);
                        overseeRiskRunner.emitEs(record);
                        overseeRiskEventRunner.emitAlarm(record);
                    }
                } catch (Exception e) {
                    // Caught per record, so one failure skips only that record's remaining emits
                    // and the loop goes on.
                    log.error("AdasCalculate 窗口计算异常。", e);
                }
            });

            // Runs once after all records are queued, including windows where every record failed.
            overBatch();

        } catch (Exception e) {
            // Errors from the batch step only go to standard error, not to the logger used
            // elsewhere.
            e.printStackTrace();
        }

    }

    /**
     * 结束一个窗口的际。进行批量的数据保存。
     */
    private void overBatch() throws IOException {
        // The three batches are closed one after another, and an IOException from one skips the
        // ones after it.
        overseeRiskRunner.overBatch(hbaseHelper);
        overseeAlarmHandleAlarmRunner.overBatch(hbaseHelper);
        overseeRiskEventRunner.overBatch(hbaseHelper);
    }

}
