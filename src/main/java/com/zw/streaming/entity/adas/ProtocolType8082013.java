/*
 * Protocol type codes held as string constants, which are implicitly public static final in an
 * interface. Compare them with equals.
 */
package com.zw.streaming.entity.adas;

public interface ProtocolType8082013 {

    String ZHONG_WEI_PROTOCOL = "1";

    /**
     *  四川CTG平台
     */
    String SI_CHUAN_PROTOCOL = "12";

    /**
     *  吉CTG平台
     */
    String JI_PROTOCOL = "13";


    /**
     *  广西CTG平台
     */
    String GUANG_XI_PROTOCOL = "14";


    /**
     *  江苏CTG平台
     */
    String JIANG_SU_PROTOCOL = "15";


    /**
     *  浙江CTG平台
     */
    String ZHE_JIANG_PROTOCOL = "16";

    /**
     *  吉林CTG平台
     */
    String JI_LIN_PROTOCOL = "17";


    /**
     *  陕西CTG平台
     */
    String SHAN_XI_PROTOCOL = "18";

    /**
     *  江西CTG平台
     */
    String JIANG_XI_PROTOCOL = "19";

    /**
     *  广东CTG平台
     */
    String GUANG_DONG_PROTOCOL = "28";

    /**
     * HU_NAN_PROTOCOL is "27" and follows "28", so these codes are not in declaration order. All
     * eleven codes are distinct.
     */
    String HU_NAN_PROTOCOL = "27";
}
