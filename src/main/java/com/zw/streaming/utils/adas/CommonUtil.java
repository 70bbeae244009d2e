/*
 * Static helpers for the ADAS streaming code. initOverseeParam fills StaticDataSpout's oversee
 * parameter list from dataMaintenanceService, but only while that list is empty. The other methods
 * are pure helpers: they build oversee keys and dated FTP media paths, size hash maps, group
 * platform parameters by vehicle and risk function, and turn risk-type strings into shorts. The
 * two public static fields are shared mutable state, and dataMaintenanceService must be assigned
 * before initOverseeParam is called.
 */
package com.zw.streaming.utils.adas;

import com.google.common.collect.Maps;
import com.zw.streaming.entity.adas.OverseeForm;
import com.zw.streaming.entity.adas.PlatformParam;
import com.zw.streaming.entity.adas.RiskCampaign;
import com.zw.streaming.entity.adas.TransportBean;
import com.zw.streaming.entity.oversee.enmus.ALARM_SOURCE;
import com.zw.streaming.service.DataMaintenanceService;
import com.zw.streaming.zmq.StaticDataSpout;
import com.zw.util.MyFTPClient;
import com.zw.util.StaticFunc;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonUtil
{


    private static final Logger LOGGER = LoggerFactory.getLogger(CommonUtil.class);

    /**
     * Must be assigned before initOverseeParam runs, because that method calls it with no null
     * check.
     */
    public static DataMaintenanceService dataMaintenanceService;

    /**
     * A ConcurrentHashMap, so several threads can read and write this shared map without an
     * external lock.
     */
    public static Map<String, TransportBean> yunStaticZhengMap = new ConcurrentHashMap<String, TransportBean>();

    public static void initOverseeParam()
    {
        // Loads only while the spout's list is empty, so a list that is already filled is kept. If
        // the service also returns nothing, the list stays empty and the next call queries the
        // service again.
        if (StaticDataSpout.getOverseeParameterList().size() == 0) {
            List<OverseeForm> overseeList = dataMaintenanceService.getOverseeList();
            if (overseeList.size() != 0) {
                // Swaps in the service's list object as the shared reference instead of adding its
                // elements.
                StaticDataSpout.overseeParameterList = overseeList;

            } else {
                LOGGER.info("督办管理默认自动督办策略为空!");
            }
        }
    }

    /**
     * @Title: getOverseeKey
     * @Description: 取督办key
     * @param: riskCampaign
     * @param: flag
     * @return: String
     */
    @Deprecated
    public static String getOverseeKey(RiskCampaign riskCampaign, boolean flag)
    {
        // Fields are joined with "_" in a fixed order, with the literal -2 and the ADAS source
        // code in slots four and five, so keys built elsewhere must keep this same order. The call
        // also relies on StaticFunc.getOverseeForm() returning a form.
        return "overseeRisk_" + riskCampaign.getVehicleId() + "_" + riskCampaign.getWarningTime().getTime() + "_" + -2
                + "_" + ALARM_SOURCE.ADAS.getCode() + "_" + StaticFunc.getOverseeForm().getId() + "_"
                + riskCampaign.getGroupId() + "_" + riskCampaign.getRiskId() + "_" + riskCampaign.getBrand() + "_"
                + flag;
    }

    /**
     * @Title: getStringDigits
     * @Description: 根据字符串判断经纬度精度
     * @param: str  Double 转换为String
     * @return: int
     */
    @Deprecated
    public static int getStringDigits(String str)
    {
        // Counts the characters after the first dot. "12.345" has the dot at index 2 and length 6,
        // so the result is 6-1-2=3.
        int indexOf = str.indexOf(".");
        // A string with no dot gives -1 and returns 0. A leading dot such as ".5" gives index 0
        // and also returns 0.
        if (indexOf > 0) {
            return str.length() - 1 - indexOf;
        } else {
            return 0;
        }
    }

    /**
     * @Title: ofMapCapacity
     * @Description: 给定任意大小计算map大小
     * @param: size
     * @return: int
     */
    public static int ofMapCapacity(Integer size)
    {
        // Null, zero and negative sizes, and anything below 12, get 16, the HashMap default, which
        // already holds 12 entries at a 0.75 load factor.
        if (size == null || size == 0 || size < 12) {
            return 16;
        }
        // Sizes the map so that size entries stay under the 0.75 load factor without a resize. For
        // example, 12 gives 16.0+1=17 and 100 gives 133+1=134.
        return (int) (size / 0.75) + 1;
    }

    /**
     * @Title: createFtpDirectory
     * @Description: 创建多媒体目录
     * @param: vehicleId
     * @param: ftp
     * @param: ftpPath
     * @return: void
     */
    public static void createFtpDirectory(String vehicleId, MyFTPClient ftp, String ftpPath)
    {
        try {
            // An exception here, such as a vehicleId shorter than two characters, is caught below,
            // so this method never throws.
            String mediaPath = assembleFilePath(vehicleId, ftpPath);
            boolean flag = MyFTPClient.createDir(mediaPath, ftp);
            // A false return from createDir is only logged at info level, and the caller gets no
            // signal either way.
            if (!flag) {
                LOGGER.info("----------------配置adas参数设置时创建多媒体证据Ftp路径失败----------------");
            }
        } catch (Exception e) {
            LOGGER.error("配置adas参数设置时创建多媒体证据Ftp路径异常", e);
        }

    }

    /**
     * 根据车辆ID和当前日期拼接文件路径
     *
     * @param vehicleId
     * @param ftpPath
     * @return
     * @throws Exception
     */
    private static String assembleFilePath(String vehicleId, String ftpPath) throws Exception
    {
        // Builds ftpPath/<first two chars of vehicleId>/<vehicleId>/<yyyyMMdd>/ with a trailing
        // slash. For example, "/media" and "ab12" give "/media/ab/ab12/<yyyyMMdd>/".
        return ftpPath + "/" + vehicleId.substring(0, 2) + "/" + vehicleId + "/" + getCurrentDay() + "/";
    }

    private static String getCurrentDay()
    {
        // LocalDate.now() uses the JVM default time zone, so the folder date follows the server
        // clock's zone.
        return LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

    /**
     * @Title: getAdasPlatformMap
     * @Description: 转换成Map
     * @param: adasPlatformSetting
     * @return: Map<String, Map < String, PlatformParam>>
     */
    public static Map<String, Map<String, PlatformParam>> getAdasPlatformMap(List<PlatformParam> adasPlatformSetting)
    {
        Map<String, Map<String, PlatformParam>> adasPlatformSettingMap = Maps.newHashMap();
        // A null list throws and an empty list returns an empty map.
        for (PlatformParam platformParam : adasPlatformSetting) {
            //key 车辆ID
            String adasKey = "RISK_" + platformParam.getVehicleId() + "_AUTO_PLATFORM";
            if (adasPlatformSettingMap.containsKey(adasKey)) {
                // The inner map is keyed by riskFunctionId, so a later entry with the same vehicle
                // and function replaces the earlier one.
                adasPlatformSettingMap.get(adasKey).put(platformParam.getRiskFunctionId(), platformParam);
            } else {
                //key riskFunctionId
                Map<String, PlatformParam> map = Maps.newHashMap();
                map.put(platformParam.getRiskFunctionId(), platformParam);
                adasPlatformSettingMap.put(adasKey, map);
            }
        }
        return adasPlatformSettingMap;
    }

    /**
     * @Title: getGyRiskType
     * @Description: 取风险类型
     * @param: riskType
     * @return: Short
     */
    public static Short getGyRiskType(String riskType)
    {
        Short type;
        // Any comma means more than one type, and the result is collapsed to 5. For example, "1,2"
        // gives 5 and "3" gives 3.
        if (riskType.contains(",")) {
            type = Short.valueOf("5");
        } else {
            // A non-numeric or out-of-range string throws NumberFormatException, and a null
            // riskType has already thrown at contains.
            type = Short.valueOf(riskType);
        }
        return type;
    }

}
