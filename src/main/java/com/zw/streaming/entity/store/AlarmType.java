/*
 * Serializable pair of an alarm's display name and its identifier string, pos.
 */
package com.zw.streaming.entity.store;

import lombok.Data;

import java.io.Serializable;

/**
 * 报警类型
 */
@Data
public class AlarmType implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;    // 报警名称
    private String pos;     // 报警标识
}
