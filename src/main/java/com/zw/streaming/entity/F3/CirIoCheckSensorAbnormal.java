/*
 * Wraps one Long ioAbnormal value, an item of CirIoCheckSensor's abnormalList.
 */
package com.zw.streaming.entity.F3;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class CirIoCheckSensorAbnormal {

    @Getter
    @Setter
    private Long ioAbnormal;

}
