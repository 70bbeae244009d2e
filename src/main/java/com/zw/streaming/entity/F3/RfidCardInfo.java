/*
 * Serializable Lombok type with no fields beyond its serial version id.
 */
package com.zw.streaming.entity.F3;

import lombok.Data;

import java.io.Serializable;

/**
 * RFID 卡信息
 */
@Data
public class RfidCardInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
