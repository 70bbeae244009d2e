/*
 * Consumes business-data change events from StaticDataSpout.queue on a dedicated thread and
 * refreshes the matching in-memory caches through CacheDataUtil. Each event is a comma-separated
 * string whose first field is a numeric event code and whose remaining fields, for some codes, are
 * ids. Most codes call one or two CacheDataUtil refresh methods with the shared
 * DataMaintenanceService; codes 2, 16 and 17 are only logged and unknown codes are ignored. Events
 * are handled strictly one at a time in queue order, with a 100 ms pause before each.
 */
package com.zw.streaming.zmq;

import com.zw.streaming.service.DataMaintenanceService;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.worker.env.AlarmEnv;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 订阅一些业务信息变更
 **/
public class SubFenceManager implements Runnable {
    private static Logger logger = LoggerFactory.getLogger(SubFenceManager.class);
    /**
     * Read once from AlarmEnv when the object is built, so a later reassignment of
     * AlarmEnv.dataMaintenanceService is not seen by this instance.
     */
    private DataMaintenanceService dataMaintenanceService = AlarmEnv.dataMaintenanceService;

    @Override
    public void run() {
        try {
            // Runs until interrupted; a failing cache update is logged inside the loop, so later
            // change events are still handled.
            while (!Thread.currentThread().isInterrupted()) {
                // Blocks until an event arrives; an interrupt here throws out of the loop to the
                // outer catch, which logs it and ends the thread.
                String v = String.valueOf(StaticDataSpout.queue.take());
                logger.info(v);
                // For example "1,v1,v2" gives code "1" and ids v1, v2; an empty string gives a
                // single empty field, which falls to default.
                String[] vinfo = v.split(",");

                try {
                    // Pauses 100 ms before handling each event, which limits a burst to roughly
                    // ten events per second.
                    Thread.sleep(100);
                } catch (InterruptedException e1) {
                    // Restores the interrupt flag; the current event is still handled and the
                    // while condition then ends the loop.
                    Thread.currentThread().interrupt();
                }
                try {
                    // Matching is on the exact string, so "01" or " 1" matches no case.
                    switch (vinfo[0]) {
                        case "1":
                            //车辆信息改变事件
                            if (vinfo.length > 1) {
                                // Drops the code field: "1,v1,v2" yields [v1, v2], so only those
                                // vehicles are refreshed.
                                String[] vids = Arrays.copyOfRange(vinfo, 1, vinfo.length);
                                CacheDataUtil.updateVehicleInfo(dataMaintenanceService, vids);
                            } else {
                                // A bare "1" with no ids reloads all vehicle information.
                                CacheDataUtil.initVehicleInfo(dataMaintenanceService);
                            }
                            logger.info("监听事件：车辆信息改变事件");
                            break;
                        case "2":
                            //人员改变事件
                            logger.info("监听事件：人员信息改变事件");
                            break;
                        case "3":
                            //关键点信息改变
                            CacheDataUtil.updatePlatform(dataMaintenanceService);
                            logger.info("监听事件：关键点信息改变事件");
                            break;
                        case "4":
                            //圆形信息改变
                            CacheDataUtil.updateCircleForm(dataMaintenanceService);
                            // Refreshes both the circle query data and the full circle set; the
                            // polygon (6) and line (8) cases follow the same two-step pattern.
                            CacheDataUtil.updateAllCircleForm(dataMaintenanceService);
                            logger.info("监听事件：圆形信息改变事件");
                            break;
                        case "5":
                            //矩形信息改变
                            CacheDataUtil.updateRectangleForm(dataMaintenanceService);
                            logger.info("监听事件：矩形信息改变事件");
                            break;
                        case "6":
                            //多边形信息改变事件
                            CacheDataUtil.updatePolygonQueries(dataMaintenanceService);
                            CacheDataUtil.updateAllPolygonInfo(dataMaintenanceService);
                            logger.info("监听事件：多边形信息改变事件");
                            break;
                        case "7":
                            // Code 7 without ids does nothing, not even a log line.
                            if (vinfo.length > 1) {
                                String[] pids = Arrays.copyOfRange(vinfo, 1, vinfo.length);
                                CacheDataUtil.updateAdminiStrationQueries(dataMaintenanceService, pids);
                                logger.info("监听事件：行政区域信息改变事件");
                            }
                            break;
                        case "8":
                            //线路信息改变事件
                            CacheDataUtil.updateLineQueries(dataMaintenanceService);
                            CacheDataUtil.updateAllLineInfo(dataMaintenanceService);
                            logger.info("监听事件：线路信息改变事件");
                            break;
                        case "9":
                            //报警信息改变
                            CacheDataUtil.updateAlarmSetting(dataMaintenanceService);
                            logger.info("监听事件：报警信息改变事件");
                            break;
                        case "10":
                            //导航路线信息改变
                            CacheDataUtil.updateTravelLineQueries(dataMaintenanceService);
                            logger.info("监听事件：导航路线信息改变事件");
                            break;
                        case "11":
                            //报警类型信息变更
                            CacheDataUtil.updateJedisTwo();
                            logger.info("监听事件:报警类型信息改变事件");
                            break;
                        case "12":
                            //报警参数信息缓存变更
                            CacheDataUtil.updateJedisThirteen();
                            logger.info("监听事件:报警参数信息改变事件");
                            break;
                        case "13":
                            //电子围栏信息变更
                            CacheDataUtil.updateJedisTwelve();
                            logger.info("监听事件：电子围栏信息改变事件");
                            break;
                        case "14":
                            //线路分段信息改变事件
                            CacheDataUtil.updateSegmentLineQueries(dataMaintenanceService);
                            logger.info("监听事件：线路分段信息改变事件");
                            break;
                        case "16":
                            logger.info("监听事件：监听车辆修改所属企业、解绑事件");
                            break;
                        case "17":
                            //监听物品信息改变事件
                            logger.info("监听事件：物品信息改变事件");
                            break;
                        case "18":
                            //监听车辆检测功能类型
                            CacheDataUtil.updateIoCorrespondingFunctionDetectionType(dataMaintenanceService);
                            logger.info("监听事件：车辆IO对应的检测功能类型改变事件");
                            break;
                        case "19":
                            //监听809转发平台报警设置修改事件
                            if (vinfo.length > 1) {
                                // Only the second field is passed: "19,p1,p2" refreshes p1 and
                                // ignores p2.
                                CacheDataUtil.update809AlarmSettingInfo(dataMaintenanceService, vinfo[1]);
                                logger.info("监听事件：809转发平台报警设置信息改变事件");
                            }
                            break;
                        case "20":
                            CacheDataUtil.updateMonitorBandLogicChannel(dataMaintenanceService);
                            logger.info("监听事件：监控对象视频逻辑通道号改变事件");
                            break;
                        case "21":
                            CacheDataUtil.updateMonitorBandTyreNumber(dataMaintenanceService);
                            logger.info("监听事件：监控对象轮胎个数改变事件");
                            break;
                        case "22":
                            CacheDataUtil.updateMonitorScheduledInfo(dataMaintenanceService);
                            logger.info("监听事件：排班信息改变事件");
                            break;
                        case "23":
                            CacheDataUtil.updateMonitorTaskDesignateInfo(dataMaintenanceService);
                            logger.info("监听事件：任务信息改变事件");
                            break;
                        // Unknown codes, including 15, are silently ignored.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    logger.error("内存数据维护异常", e);
                }
            }
        } catch (Exception e) {
            // Reached when take is interrupted or something outside the inner try fails; logging
            // it ends run and the thread stops consuming events.
            logger.error("内存数据维护异常", e);
        }
    }
}
