/*
 * Pairs a message head with a body and implements MsgBean. Equality, hashing and text output cover
 * both parts and delegate to their own equals, hashCode and toString.
 */
package com.zw.streaming.entity.provinceStandard;

import com.zw.streaming.entity.MsgBean;

public class T809Message implements MsgBean {
	private T809MsgHead msgHead;
	/**
	 * Typed as Object rather than T809MsgBody, so any object can be stored, and consumers must
	 * check or cast its type before using it.
	 */
	private Object msgBody;

	public T809MsgHead getMsgHead() {
		return msgHead;
	}

	public Object getMsgBody() {
		return msgBody;
	}

	public void setMsgHead(T809MsgHead msgHead) {
		this.msgHead = msgHead;
	}

	public void setMsgBody(Object msgBody) {
		this.msgBody = msgBody;
	}

	/**
	 * Two messages are equal only when both head and body are equal, or both null. This relies on
	 * the body's equals, which for MainVehicleInfo in turn compares its payload.
	 */
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof T809Message)) return false;
		final T809Message other = (T809Message) o;
		if (!other.canEqual((Object) this)) return false;
		final Object this$msgHead = this.getMsgHead();
		final Object other$msgHead = other.getMsgHead();
		if (this$msgHead == null ? other$msgHead != null : !this$msgHead.equals(other$msgHead)) return false;
		final Object this$msgBody = this.getMsgBody();
		final Object other$msgBody = other.getMsgBody();
		if (this$msgBody == null ? other$msgBody != null : !this$msgBody.equals(other$msgBody)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof T809Message;
	}

	/**
	 * Combines the head hash and then the body hash with factor 59, using 43 for null; an empty
	 * message hashes to 1*59+43=102, then 102*59+43=6061.
	 */
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $msgHead = this.getMsgHead();
		result = result * PRIME + ($msgHead == null ? 43 : $msgHead.hashCode());
		final Object $msgBody = this.getMsgBody();
		result = result * PRIME + ($msgBody == null ? 43 : $msgBody.hashCode());
		return result;
	}

	public String toString() {
		return "T809Message(msgHead=" + this.getMsgHead() + ", msgBody=" + this.getMsgBody() + ")";
	}
}
