/*
 * A generic, serializable container that pairs one LocationMessageHead with a message body of any
 * type T. Instances are created empty and filled through the setters. equals, hashCode and
 * toString are all built from the same two fields, so two containers with equal head and body
 * compare equal and hash alike. Either field may be null.
 */
package com.zw.streaming.entity.locationmsg;

import java.io.Serializable;

/**
 * 位置数据
 */
public class LocationMessageData<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private LocationMessageHead msgHead;
    /**
     * T has no bound, so equality and hashing of the body rest on T's own equals and hashCode.
     * Java serialization of a container also needs the runtime body object to be serializable.
     */
    private T msgBody;

    public LocationMessageHead getMsgHead() {
        return msgHead;
    }

    public T getMsgBody() {
        return msgBody;
    }

    public void setMsgHead(LocationMessageHead msgHead) {
        this.msgHead = msgHead;
    }

    public void setMsgBody(T msgBody) {
        this.msgBody = msgBody;
    }

    public LocationMessageData(){}

    /**
     * equals calls this on the other object, so a subclass that overrides it can refuse equality
     * with a plain LocationMessageData in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof LocationMessageData;
    }

    /**
     * Starts at 1, then for each field multiplies by 59 and adds the field's hash, or 43 if the
     * field is null. With both fields null: 1*59+43 = 102, then 102*59+43 = 6061.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $msgHead = this.getMsgHead();
        result = result * PRIME + ($msgHead == null ? 43 : $msgHead.hashCode());
        Object $msgBody = this.getMsgBody();
        result = result * PRIME + ($msgBody == null ? 43 : $msgBody.hashCode());
        return result;
    }

    public String toString() {
        return "LocationMessageData(msgHead=" + this.getMsgHead() + ", msgBody=" + this.getMsgBody() + ")";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof LocationMessageData)) {
            return false;
        } else {
            LocationMessageData<?> other = (LocationMessageData<?>) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$msgHead = this.getMsgHead();
                Object other$msgHead = other.getMsgHead();
                // A null head matches only a null head. A non-null head decides equality through
                // its own equals.
                if (this$msgHead == null) {
                    if (other$msgHead != null) {
                        return false;
                    }
                } else if (!this$msgHead.equals(other$msgHead)) {
                    return false;
                }

                Object this$msgBody = this.getMsgBody();
                Object other$msgBody = other.getMsgBody();
                if (this$msgBody == null) {
                    if (other$msgBody != null) {
                        return false;
                    }
                } else if (!this$msgBody.equals(other$msgBody)) {
                    return false;
                }

                return true;
            }
        }
    }
}
