/*
 * Serializable Lombok type with no fields beyond its serial version id.
 */
package com.zw.streaming.entity.locationmsg;

import lombok.Data;

import java.io.Serializable;

/**
 * 油耗附加信息
 */
@Data
public class LocationAttachOilExpand implements Serializable {
    private static final long serialVersionUID = 1L;
}
