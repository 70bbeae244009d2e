/*
 * Describes an I/O check sensor reading: counts and flags plus two lists, one of status entries
 * and one of abnormal entries.
 */
package com.zw.streaming.entity.F3;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * callSuper = false leaves every BaseSensor field, including its temperature and unusual flag, out
 * of equality and hashing.
 */
@EqualsAndHashCode(callSuper = false)
@ToString
public class CirIoCheckSensor extends BaseSensor{

    /**
     * Shadows BaseSensor's id; the generated getId and setId override the parent's, so they never
     * reach the parent field.
     */
    @Getter
    @Setter
    private Integer id;

    @Getter
    @Setter
    private Integer len;

    @Getter
    @Setter
    private Integer important;

    @Getter
    @Setter
    private Integer ioCount;

    @Getter
    @Setter
    private Integer abnormal;

    @Getter
    @Setter
    private Integer ioBitCount;

    @Getter
    @Setter
    private List<CirIoCheckSensorStatus> statusList;

    @Getter
    @Setter
    private List<CirIoCheckSensorAbnormal> abnormalList;

}
