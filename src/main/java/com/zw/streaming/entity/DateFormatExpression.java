/*
 * Lists date and time pattern strings; each constant stores its pattern, and toString returns that
 * pattern rather than the constant's name.
 */
package com.zw.streaming.entity;

public enum DateFormatExpression {
    /**
     * 日期格式yyyy-MM-ddHH:mm
     */
    DATE_FORMAT_NOTSECOND("yyyy-MM-ddHH:mm"),
    /**
     * 日期格式HH:mm
     */
    DATE_FORMAT_HOURS("HH:mm"),
    /**
     * 日期格式yyyy-MM-dd HH:mm:ss
     */
    DATE_FORMAT_DATE("yyyy-MM-dd HH:mm:ss"),
    /**
     * 日期格式HH:mm:ss
     */
    DATE_FORMAT_TIME("HH:mm:ss"),
    /**
     * 日期格式yyyyMMddHHmmss
     */
    DATE_FORMAT_NOTCOLON("yyyyMMddHHmmss"),
    /**
     * 日期格式yyyy-MM-dd
     */
    DATE_FORMAT_DAY("yyyy-MM-dd");

    /**
     * Set once by the constructor and never reassigned.
     */
    private String expression;

    DateFormatExpression(String expression) {
        this.expression = expression;
    }

    /**
     * String concatenation or String.valueOf on a constant therefore gives the pattern text
     * itself.
     */
    @Override
    public String toString() {
        return expression;
    }
}
