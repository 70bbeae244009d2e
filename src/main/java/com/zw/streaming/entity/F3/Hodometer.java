/*
 * Serializable Lombok wrapper around a single Integer hodometerphase value, null until set.
 */
package com.zw.streaming.entity.F3;

import lombok.Data;

import java.io.Serializable;

/**
 * 里程表
 */
@Data
public class Hodometer implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer hodometerphase;     // 里程表阶段
}
