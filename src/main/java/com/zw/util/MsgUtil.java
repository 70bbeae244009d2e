/*
 * Static factories that fill protocol message objects. One wraps a payload with a descriptor
 * holding the message ID and platform ID, and the other builds an 809 message header stamped with
 * the current time.
 */
package com.zw.util;

import com.zw.streaming.entity.Message;
import com.zw.streaming.entity.MsgDesc;
import com.zw.streaming.entity.provinceStandard.T809MsgHead;

public class MsgUtil {

    public static Message getMsg(Integer msgID, String plateId, Object data){
        MsgDesc msgDesc = new MsgDesc();
        msgDesc.setMsgID(msgID);
        msgDesc.setT809PlatId(plateId);
        Message message = new Message();
        message.setDesc(msgDesc);
        message.setData(data);
        return  message;
    }

    public static T809MsgHead get809MsgHead(Integer msgId, String identification, Integer protocolType, Integer msgSn) {
        T809MsgHead t809MsgHead = new T809MsgHead();
        t809MsgHead.setMsgSn(msgSn);
        t809MsgHead.setMsgID(msgId);
        t809MsgHead.setIdentification(identification);
        t809MsgHead.setProtocolType(protocolType);
        // The time is in whole seconds, so currentTimeMillis 12345678 gives 12345 and the
        // remainder is dropped.
        t809MsgHead.setTime(System.currentTimeMillis() / 1000);
        return t809MsgHead;
    }
}
