package com.zw.streaming.entity.sx;

import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;

import lombok.Data;

/***违规超速参数**/
@Data
public class ViolationSpeedParm {

    //首条定位日期
    private Long fistDate;

    //首条定位数据
    private LocationMessage<LocationMessageBody> fistLocation;

    //首条数据之后累计的数据个数
    private Integer dataIndex = 0;

    //是否报警
    private Boolean isAlarm = false;

    //超速报警开始时间
    private Long alarmStartTime;

    //推送类型
    private Integer pushType;
}
