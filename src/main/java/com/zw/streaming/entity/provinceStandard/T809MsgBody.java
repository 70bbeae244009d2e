/*
 * Empty marker interface that links body types such as MainModule to MsgBean.
 */
package com.zw.streaming.entity.provinceStandard;

import com.zw.streaming.entity.MsgBean;

public interface T809MsgBody extends MsgBean {

}
