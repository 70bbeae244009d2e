/*
 * Serializable wrapper around a list of ShakeDate records; the list is null until set.
 */
package com.zw.streaming.entity.F3;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 震动传感器信息
 */
@Data
public class ShakeDates implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ShakeDate> datas;  // 震动上报数据
}
