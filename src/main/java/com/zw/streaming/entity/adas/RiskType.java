/*
 * Holds risk-type codes as strings, plus sets and arrays of event ids grouped by regional label
 * and monitoring kind, and lookups over them. excludeEventId scans an array for an id, and
 * heiExcludeEventId applies that scan to HEI_EXCLUDE_EVENT_ID_ARRAY. getRiskType maps a function
 * id to one of the type codes, or to null, through a fall-through switch. All state lives in these
 * static fields, and no method changes them.
 */
package com.zw.streaming.entity.adas;

import com.google.common.collect.Sets;

import java.io.Serializable;
import java.util.Set;

/**
 * Description:风险类型常量类
 */
public class RiskType implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 疲劳
     */
    public static final String  RISK_TIRED = "1";

    /**
     * 分心
     */
    public static final String  RISK_DISTRACTION = "2";

    /**
     * 异常
     */
    public static final String  RISK_EXCEPTION = "3";

    /**
     * 碰撞
     */
    public static final String  RISK_CRASH = "4";

    /**
     * 激烈驾驶
     */
    public static final String  RISK_VIOLENT = "6";

    /**
     * 组合
     */
    public static final String  RISK_COMBINE = "5";


    /**
     * Event ids checked by heiExcludeEventId; an id found here makes it return true.
     */
    public static final String[] HEI_EXCLUDE_EVENT_ID_ARRAY = {"6410","6407"};

    /**
     * Sets.newHashSet builds a HashSet, so membership uses String equality and the repeated
     * "-276402" entry is stored once; the negative entries are kept exactly as written.
     */
    public static final Set<String> DEVIATION_TYPE_SET = Sets.newHashSet("126402","136402","146402","156402", "166402", "176402", "186402", "196402", "206402","253902","-253902","266402","-276402", "286402","-276402", "296402");

    /**
     * Another id set for membership tests by String equality; the listed order is not kept.
     */
    public static final Set<String> ROAD_MARKING_SET = Sets.newHashSet("286406","266406","286408","276405", "266408");


    /**
     *
     * @param eventId  事件id
     * @param array  FunctionId数组
     * @return  是否包含FunctionId
     */
    public static boolean excludeEventId(String eventId,String[] array){
        // Linear scan in array order that returns on the first match; an empty array yields false.
        for (String s : array) {
            // Calling equals on the element makes a null eventId simply return false, but a null
            // element throws NullPointerException, so the null-padded event arrays below must not
            // be passed here.
            if (s.equals(eventId)) {
                return true;
            }
        }
        return false;
    }

    /**
     *
     * @param eventId 事件id
     * @return 黑标签是否包含eventId
     */
    public static boolean heiExcludeEventId(String eventId){
        // For example, "6407" returns true and "6401" returns false.
        return excludeEventId(eventId,HEI_EXCLUDE_EVENT_ID_ARRAY);
    }


    /**
     * Unlike most of the arrays after it, this one has no null slots.
     */
    public static final String[] HEI_DMS_EVENTS = {"6401","64021","64022","6403","6404","6405","6409","6407","64081","64082","64083"};


    /**
     * Positional array in which null fills unused slots, so a read by index can yield null and any
     * scan must tolerate null elements.
     */
    public static final String[] HEI_FMS_EVENTS = {"6502","6503","6506","6507","6508","6511","6512",null,null,null,null,null,null,null,null,null,null,"6509","6510"};

    /**
     * 吉标签疲劳监控
     */
    public static final String[] JI_DMS_EVENTS = {"136401","136402","136403","136404","136405","136409","136407",null,null,null,null,null,null,null,null,null,null,null,null};

    /**
     * 吉标签安全监控
     */
    public static final String[] JI_FMS_EVENTS = {"136513","136502","136503","136508","136510","136511",null,null,null,null,null,null,null,null,null,null,"136516",null};

    /**
     * 川标签疲劳监控
     */
    public static final String[] SI_CHUAN_DMS_EVENTS = {"126401","126402","126403","126404","126405","126409","126407","126519",null,null,null,null,null,null,null,null,null,null,null};

    public static final String[] SI_CHUAN_VIOLENT_EVENTS = {"1264081","1264082","1264083","127001","127002","127003","127004",null,null,null,null,null,null,null,null,null,null,null,null};

    /**
     * 川标签胎压预警
     */
    public static final String[] SI_CHUAN_TIRE_PRESSURE_EVENTS = {null,"126601","126602","126603","126604","126605","126606","126607",null,null,null,null,null,null,null,null,null,null,null,null};

    public static final String[] SI_CHUAN_NO_SEE_EVENTS = {"126701","126702","126703",null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null};

    public static final String[] SI_CHUAN_FMS_EVENTS = {"126513","126502","126503","126508","126510","126517","126514","126518",null,null,null,null,null,null,null,null,"126516","126515",null};

    /**
     * 广标签疲劳监控
     */
    public static final String[] GUANG_XI_DMS_EVENTS = {"146401","146402","146403","146404","146405","146409","146407","146410",null,null,null,null,null,null,null,null,null,null,null};
    public static final String[] GUANG_XI_VIOLENT_EVENTS = {"1464081","1464082","1464083","147001","147002","147003","147004",null,null,null,null,null,null,null,null,null,null,null,null};
    public static final String[] GUANG_XI_FMS_EVENTS = {"146513","146502","146503","146508","146510","146517","146514",null,null,null,null,null,null,null,null,null,"146516",null,null};
    /**
     * 广标签胎压预警
     */
    public static final String[] GUANG_XI_TIRE_PRESSURE_EVENTS = {null,"146601","146602","146603","146604","146605","146606","146607",null,null,null,null,null,null,null,null,null,null,null,null};

    public static final String[] GUANG_XI_NO_SEE_EVENTS = {"146701","146702","146703",null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null};
    /**
     * 浙标签疲劳监控
     */
    public static final String[] ZHE_JIANG_DMS_EVENTS = {"166401","166402","166403","166404","166405","166409","166410",null,null,null,null,null,null,null,null,null,null,null,null};
    public static final String[] ZHE_JIANG_FMS_EVENTS = {"166513","166502","166503","166508","166504","166516","166515","166514",null,null,null,null,null,null,null,null,null,null,null};
    public static final String[] ZHE_JIANG_NO_SEE_EVENTS = {"166701","166702","166703",null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null};
    /**
     * 陕标签疲劳监控
     */
    public static final String[] SHAN_XI_DMS_EVENTS = {"186401","186402","186403","186404","186405","186409","186407",null,null,null,null,null,null,null,null,null,null,null,null};
    public static final String[] SHAN_XI_FMS_EVENTS = {"186513","186502","186503","186508","186504","186514",null,null,null,null,null,null,null,null,null,null,"186516",null,null,null};
    public static final String[] SHAN_XI_NO_SEE_EVENTS = {"186701","186702","186703",null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null};

    /**
     * 吉标签疲劳监控
     */
    public static final String[] JI_LIN_DMS_EVENTS = {"176401","176402","176403","176404","176405","176409","176407",null,null,null,null,null,null,null,null,null,null,"176507",null};

    /**
     * Nulls sit between ids here, so an id's index is not its count among non-null entries; for
     * example, "176506" is at index 9.
     */
    public static final String[] JI_LIN_FMS_EVENTS = {"176513","176502","176503","176504","176505",null,null,null,null,"176506","176517",null,null,null,"176514",null,"176516","176508","176509"};

    public static final String[] JI_LIN_NO_SEE_EVENTS = {"176701","176702","176703","176704","176705",null,null,null,null,null,null,null,null,null,null,null,null,null,null};


    /**
     * 苏标签疲劳监控
     */
    public static final String[] JIANG_SU_DMS_EVENTS = {"156401","156402","156403","156404","156405","156409","156407",null,null,null,null,null,null,null,null,null,null,null,null};
    /**
     * Lengths differ among these arrays (this one has 22 slots, JI_FMS_EVENTS has 18), so code
     * must not assume one shared length.
     */
    public static final String[] JIANG_SU_FMS_EVENTS = {"156513","156502","156503","156505","156504",null,null,null,null,null,null,null,null,null,null,null,"156516",null,null,null,null,null};
    /**
     * 胎压预警
     */
    public static final String[] JIANG_SU_TIRE_PRESSURE_EVENTS = {null,"156601","156602","156603","156604","156605","156606","156607",null,null,null,null,null,null,null,null,null,null,null,null};

    public static final String[] JIANG_SU_NO_SEE_EVENTS = {"156701","156702","156703",null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null};


    /**
     * Maps a function id to a risk-type code. Ids not listed, including many that appear in the
     * arrays above, return null, and RISK_COMBINE is never returned.
     */
    public static String getRiskType(String FunctionId){
        String riskType = null ;

        // The check is needed because a switch on a null String throws NullPointerException; a
        // null id returns null.
        if(FunctionId != null){
            // Cases fall through in groups, so every label up to a break gets that group's code;
            // for example, "126514" gives "3" and "176409" gives "4".
            switch (FunctionId){
                case "6506":
                case "6507":
                case "126513":
                case "136513":
                case "146513":
                    riskType = RISK_TIRED;
                    break;
                case "6502":
                case "6503":
                case "6504":
                case "6508":
                case "126502":
                case "126503":
                case "126508":
                case "136502":
                case "136503":
                case "136508":
                    riskType = RISK_DISTRACTION;
                    break;
                case "6505":
                case "6509":
                case "6510":
                case "6512":
                case "6511":
                case "126510":
                case "126514":
                case "126515":
                case "126517":
                case "126518":
                case "126519":
                case "136510":
                case "136511":
                case "136516":
                case "126516":
                    riskType = RISK_EXCEPTION;
                    break;
                // This group runs across the blank lines down to "176409", so every id from here
                // to there maps to RISK_CRASH.
                case "6401":
                case "64021":
                case "64022":
                case "6402":
                case "6403":
                case "6404":
                case "6405":
                case "6409":
                case "6407":
                case "64081":
                case "64082":
                case "64083":
                case "6408":

                case "126407":
                case "126405":
                case "126402":
                case "1264021":
                case "1264022":
                case "126401":
                case "126404":
                case "126403":

                case "1264082":
                case "126409":
                case "1264081":
                case "1264083":

                case "136407":
                case "136405":
                case "136402":
                case "1364021":
                case "1364022":
                case "136401":
                case "136404":
                case "136403":
                case "136409":

                case "146401":

                case "176409":
                    riskType = RISK_CRASH;
                    break;
                // Only these four ids map to RISK_VIOLENT; ids in GUANG_XI_VIOLENT_EVENTS such as
                // "147001" are not listed and return null.
                case "127001":
                case "127002":
                case "127003":
                case "127004":
                    riskType = RISK_VIOLENT;
                    break;
                default:
                    break;
            }
        }

        return riskType;
    }




}
