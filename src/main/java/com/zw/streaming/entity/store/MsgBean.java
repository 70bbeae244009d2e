/*
 * Marker type with no methods; implementers only gain Serializable.
 */
package com.zw.streaming.entity.store;

import java.io.Serializable;

public interface MsgBean extends Serializable {
}
