/*
 * Serializable Lombok bean pairing an 808 alarm identifier with an 809 one under a setting id. The
 * interval is kept as a string.
 */
package com.zw.entity.t809;

import java.io.Serializable;

import lombok.Data;

/**
 * 808报警与809报警映射
 */
@Data
public class T809AlarmMapping implements Serializable {

    /**
     * The UID is fixed, so serialized instances stay readable while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 809上级平台设置id
     */
    private String settingId;

    /**
     * 808报警标识
     */
    private String pos808;

    /**
     * 809报警标识
     */
    private String pos809;

    /**
     * 时间间隔
     */
    private String time;

}
