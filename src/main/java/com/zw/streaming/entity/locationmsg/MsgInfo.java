/*
 * Serializable Lombok type with no fields beyond its serial version id.
 */
package com.zw.streaming.entity.locationmsg;

import lombok.Data;

import java.io.Serializable;

/**
 * 定位信息
 */
@Data
public class MsgInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
