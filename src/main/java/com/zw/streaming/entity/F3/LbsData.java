/*
 * Serializable Lombok holder with a single Integer status, null until set.
 */
package com.zw.streaming.entity.F3;

import lombok.Data;

import java.io.Serializable;

/**
 * LBS 多基站数据
 */
@Data
public class LbsData implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer status;     // 状态
}
