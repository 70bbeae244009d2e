/*
 * Serializable Lombok pair of a dictionary code and its value, both strings, with generated
 * accessors, equals and hashCode.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 数据字典
 */
@Data
public class DictionaryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 字典编码
     */
    private String code;

    /**
     * 字典值
     */
    private String value;

}
