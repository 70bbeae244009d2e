/*
 * Lists handling states: processed has code 0, untreated has code 1.
 */
package com.zw.streaming.entity.oversee.enmus;

public enum DEAL_STATUS {
	PROCESSED("已处理",0),UNTREATED("未处理",1);
	String name;
	Integer code;
	DEAL_STATUS(String name,Integer code){
		this.name = name;
		this.code = code;
	}
}
