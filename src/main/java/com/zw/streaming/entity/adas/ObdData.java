/*
 * Extends F3Sensor with a data item count and a list of StreamObd items.
 */
package com.zw.streaming.entity.adas;

import com.zw.streaming.entity.F3.F3Sensor;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * With callSuper false, equals and hashCode ignore fields inherited from F3Sensor.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class ObdData extends F3Sensor {

    /**
     *  数据项数量
     */
    private Integer  streamSum;
    /**
     *  数据项列表
     */

    private List<StreamObd> streamList;
}
