/*
 * Second set of protocol type string constants. None of its six codes repeats one in
 * ProtocolType8082013, so a code identifies its set.
 */
package com.zw.streaming.entity.adas;

public interface ProtocolType8082019 {

    String ZHONG_WEI_PROTOCOL = "21";

    /**
     *  北京CTG平台
     */
    String BEI_JING_PROTOCOL = "24";

    /**
     *  上海CTG平台
     */
    String SHANG_HAI_PROTOCOL = "20";
    /**
     *  黑CTG平台
     */
    String HEI_PROTOCOL = "25";


    /**
     *  山东CTG平台
     */
    String SHAN_DONG_PROTOCOL = "26";

    /**
     *  四川CTG平台
     */
    String SI_CHUAN_PROTOCOL = "29";


}
