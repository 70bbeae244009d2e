/*
 * Empty marker type; implementing it makes message beans Serializable.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

public interface MsgBean extends Serializable {
    // 本接口为空接口，只是用来被子类实现
}
