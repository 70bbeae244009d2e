/*
 * Serializable Lombok bean pairing a monitored object id with its bound logical channels, which
 * are kept together as a single string.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/*
 *监控对象绑定的逻辑通道
 * */
@Data
public class MonitorBandLogicChannel implements Serializable {
    private static final long serialVersionUID = 4054886353513778359L;

     /**
     * 监控对象id
     */
    private String monitorId;
    /*** 逻辑通道  ***/
    private String logicChannels;
}
