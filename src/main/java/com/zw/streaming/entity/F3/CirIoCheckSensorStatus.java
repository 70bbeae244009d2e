/*
 * Wraps one Long ioStatus value, an item of CirIoCheckSensor's statusList.
 */
package com.zw.streaming.entity.F3;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class CirIoCheckSensorStatus {

    @Getter
    @Setter
    private Long ioStatus;

}
