/*
 * Alarm attachment holding a single integer type, such as the lane departure type.
 */
package com.zw.streaming.entity.store;

import lombok.Data;

import java.io.Serializable;

/**
 * 报警附加信息
 */
@Data
public class Attach implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer type;   // 类型（车道偏离：偏离类型）
}
