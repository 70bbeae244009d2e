/*
 * Consumes expired oversee keys from an OverseeQueue and turns each one into an alarm handle.
 * handle() loops on the calling thread, taking keys and handing each to the thread pool. The
 * per-key handle parses the key and loads its setting. For ADAS alarms it adds a new alarm handle
 * and updates the risk's oversee status. For other alarms it updates the existing oversee alarm
 * handle.
 */
package com.zw.streaming.flink.transform.adas.oversee.redis;

import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.adas.RiskEsBean;
import com.zw.streaming.entity.oversee.domain.OverseeKey;
import com.zw.streaming.entity.oversee.domain.OverseeSetting;
import com.zw.streaming.service.OverseeService;
import com.zw.streaming.service.RiskService;
import com.zw.streaming.worker.oversee.OverseeQueue;

import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 风险失效后，尝试生成督办警报，完成实时告警
 */
public class OverseeHandler {

    private static final Logger logger = LoggerFactory.getLogger(OverseeHandler.class);

    private OverseeService overseeService;
    private OverseeQueue overseeQueue;
    /**
     * Runs the per-key work, so a slow database call does not hold up taking the next key.
     */
    private ThreadPoolExecutor taskExecutor;
    private RiskService riskService;

    public OverseeHandler(OverseeService overseeService,RiskService riskService ,OverseeQueue overseeQueue, ThreadPoolExecutor taskExecutor) {
        this.overseeService = overseeService;
        this.overseeQueue = overseeQueue;
        this.taskExecutor = taskExecutor;
        this.riskService = riskService;
    }

    /**
     * 处理监控的内容
     * @param expireKey 从队列里面获取的key
     */
    private void handle(String expireKey) {
        logger.info("传递过来的失效的key为"+expireKey);
        OverseeKey overseeKey = OverseeKey.getInstance(expireKey);
        OverseeSetting overseeSetting = getOverseeSetting(overseeKey.getOverseeSetting());
        // Keys whose setting id resolves to nothing are dropped without any write.
        if(overseeSetting != null){
            AlarmHandle alarmHandle = AlarmHandle.getInstance(overseeSetting,overseeKey);
            if(overseeKey.isAdasAlarm()) {
                overseeService.addAlarmHandle(alarmHandle);
                // Status byte 1 is written together with the handle's risk id and deadline, after
                // the alarm handle itself has been added.
                riskService.updateRiskOverSeeStatus(new RiskEsBean((byte)1,alarmHandle.getRiskId(),alarmHandle.getOverseeDeadTime()));
            }
            else {
                overseeService.updateOverseeAlarmHandle(alarmHandle);
            }
        }
    }

    private OverseeSetting getOverseeSetting(String overseeSettingId) {
        return overseeService.getOverseeSettingById(overseeSettingId);
    }

    /**
     * Blocks the caller until the thread is interrupted. An InterruptedException from get ends the
     * loop and is logged, and keys already submitted keep running in the pool.
     */
    public void handle() {
        try {
            //持续监听队列
            logger.info("开始进行处理监听了");
            while(!Thread.currentThread().isInterrupted()){
                String expireKey = overseeQueue.get();
                taskExecutor.execute(()->{ //使用线程池进行处理
                    handle(expireKey);
                });
            }
        } catch (InterruptedException e) {
            logger.error("消费督办队列失败！",e);
        }
    }
}
