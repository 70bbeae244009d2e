/*
 * Enumerates three alarm sources, each with a name and code 0 to 2; eq matches by code and returns
 * false for null.
 */
package com.zw.streaming.entity.oversee.enmus;

public enum ALARM_SOURCE {
	PLATFORM("车载终端",0),TERMINAL("企业监控平台",1),ADAS("主动安全报警",2);
	String name;
	Integer code;
	ALARM_SOURCE(String name,Integer code){
		this.name = name;
		this.code = code;
	}
	public boolean eq(Integer code){
		return this.code.equals(code);
	}
	public Integer getCode(){
		return this.code;
	}
}
