package com.zw.streaming.entity.adas;

import com.zw.streaming.entity.F3.F3Sensor;
import com.zw.streaming.entity.F3.TyreInfo;

import lombok.Data;

import java.util.List;

/**
 * 胎压相关信息
 */
@Data
public class TyreInfos extends F3Sensor {
    /**
     * 5 信息内容总数量
     */
    private Integer sum ;

    /**
     * 6 拓展字段 保留
     */
    private Integer keep;

    /**
     * 信息内容
     */
    private List<TyreInfo> list;

}
