/*
 * Consumes active-safety parameter updates from StaticDataSpout.adasParameterQueue and applies
 * them to the in-memory risk cache and platform settings. Each queued item is a JSON array of
 * strings; a single-element array is treated as the common protocol, which may also carry platform
 * settings, while a larger array is applied entry by entry as plain set or delete commands. Every
 * entry is a '#'-separated command that split turns into operation, key and value.
 */
package com.zw.streaming.zmq.adas;

import com.alibaba.fastjson.JSON;
import com.zw.streaming.entity.adas.PlatformParam;
import com.zw.streaming.utils.adas.AdasDataCacheUtil;
import com.zw.streaming.utils.adas.CommonUtil;
import com.zw.streaming.utils.adas.RiskCacheData;
import com.zw.streaming.zmq.StaticDataSpout;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubAdasManager implements Runnable {
    private static Logger logger = LoggerFactory.getLogger(SubAdasManager.class);

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                String str = String.valueOf(StaticDataSpout.adasParameterQueue.take());
                List<String> list = JSON.parseArray(str, String.class);
                // An empty array takes the else branch and does nothing.
                if (list.size() == 1) {
                    handleCommonProtocol(list.get(0));
                } else {
                    for (String message : list) {
                        handleHeiProtocol(message);
                    }
                }
            } catch (InterruptedException e) {
                // Interruption ends the thread; any other failure is logged and the next item is
                // read.
                break;
            } catch (Exception e) {
                logger.error("主动安全内存数据维护错误", e);
            }
        }
    }

    private void handleCommonProtocol(String message) {
        String[] info = split(message);
        if ("set".equals(info[0])) {
            // info[2] is a JSON object whose platform field holds a JSON array of PlatformParam
            // and whose msg field decides whether the raw value is also cached.
            Map<String, String> map = JSON.parseObject(info[2], Map.class);
            String platform = map.get("platform");
            String msg = map.get("msg");
            if ("clean".equals(platform)) {
                AdasDataCacheUtil.getAdasPlatformSettings().remove(info[1] + "_PLATFORM");
                // After "clean" removes the key's platform settings, platform is cleared so
                // nothing is re-added; with a non-empty msg the value is still cached below.
                platform = null;
                if (StringUtils.isEmpty(msg)) {
                    return;
                }
            }
            if (StringUtils.isNotEmpty(platform)) {
                Map<String, Map<String, PlatformParam>> adasPlatformMap = CommonUtil.getAdasPlatformMap(JSON.parseArray(platform, PlatformParam.class));
                AdasDataCacheUtil.getAdasPlatformSettings().putAll(adasPlatformMap);
            }
            // When only platform settings arrive (msg empty), they are stored but the raw value is
            // not written to RiskCacheData.
            if (StringUtils.isEmpty(msg) && StringUtils.isNotEmpty(platform)) {
                return;
            }
            logger.info("Set key: " + info[1] + " value: " + info[2]);
            RiskCacheData.set(info[1], info[2]);
        } else if ("del".equals(info[0])) {
            logger.info("Del key: " + info[1]);
            //删除关联的平台设置
            AdasDataCacheUtil.getAdasPlatformSettings().remove(info[1] + "_PLATFORM");
            RiskCacheData.del(info[1]);
        }
    }

    private void handleHeiProtocol(String message) {
        String[] info = split(message);
        if ("set".equals(info[0])) {
            logger.info("Set key: " + info[1] + " value: " + info[2]);
            RiskCacheData.set(info[1], info[2]);
        } else if ("del".equals(info[0])) {
            logger.info("Del key: " + info[1]);
            RiskCacheData.del(info[1]);
        }
    }

    private String[] split(String message) {
        char[] buffer = new char[message.length()];
        int count = 0;
        int infoCount = 0;
        String[] infoList = new String[3];
        int n = message.length();
        // Starts at index 1, so the leading character is skipped: "#set#k1#v" gives [set, k1, v]
        // and "#del#k1" gives [del, k1, null].
        for (int j = 1; j < n; j++) {
            char c = message.charAt(j);
            if (c != '#') {
                buffer[count++] = c;
            } else {
                infoList[infoCount++] = new String(buffer, 0, count);
                count = 0;
            }
        }
        infoList[infoCount] = new String(buffer, 0, count);
        return infoList;
    }
}
