/*
 * Interface constants mapping each named 809 platform to its protocol-number string; values are
 * strings, so compare them with equals.
 */
package com.zw.streaming.entity.adas;

/**
 * 809协议修订版本变更为2013时，协议号对应表
 */
public interface ProtocolType8092013 {

    String SI_CHUAN_809_PROTOCOL = "2301";
    String SHANG_HAI_809_PROTOCOL = "1091";
    String HE_NAN_809_PROTOCOL = "16";
    String JIANG_SU_809_PROTOCOL = "1001";
    String JI_809_PROTOCOL = "3";
    String GUANG_XI_809_PROTOCOL = "2001";

    String JI_LIN_809_PROTOCOL = "7";

}
