/*
 * Protocol-number string constants for further 809 platforms, with values distinct from the 2013
 * table.
 */
package com.zw.streaming.entity.adas;

public interface ProtocolType8092019 {

    String ZHONG_WEI_809_PROTOCOL = "1011";

    String HEI_809_PROTOCOL = "1013";

    String SI_CHUAN_809_PROTOCOL = "2302";
}
