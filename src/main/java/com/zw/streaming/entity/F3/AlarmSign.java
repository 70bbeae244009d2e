/*
 * Serializable Lombok record of an alarm's identifying parts: terminal id, time, serial number,
 * attachment count, a reserved field and alarm number.
 */
package com.zw.streaming.entity.F3;

import lombok.Data;

import java.io.Serializable;

/**
 * 报警标识号
 */
@Data
public class AlarmSign implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;              // 终端ID
    private String time;            // 时间
    private Integer serialNumber;   // 序号
    private Integer count;          // 附件数量
    private Integer reserve;        // 预留
    private String alarmId;         // 报警编号
}
