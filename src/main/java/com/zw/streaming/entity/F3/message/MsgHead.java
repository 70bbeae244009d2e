/*
 * Message header bean holding ID, type and serial number, each 0 until set; Lombok generates the
 * accessors.
 */
package com.zw.streaming.entity.F3.message;

import com.zw.streaming.entity.MsgBean;

import lombok.Data;

@Data
public class MsgHead implements MsgBean {
    protected Integer msgID = 0 ;

    protected Integer type = 0 ;
    /**
     * 消息流水号
     */
    private Integer msgSN = 0 ;
}
