/*
 * Carries an electricity check reading: device, driving and cold-storage electricity as Doubles,
 * plus integer codes such as alarm sign, type, refrigeration, communication type and operator.
 */
package com.zw.streaming.entity.F3;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * callSuper = true adds BaseSensor's fields to equality and hashing, unlike CirIoCheckSensor.
 */
@EqualsAndHashCode(callSuper = true)
@ToString
public class ElectricityCheck extends BaseSensor {

    @Getter
    @Setter
    private Integer len;

    @Getter
    @Setter
    private Double deviceElectricity;

    @Getter
    @Setter
    private Double drivingElectricity;

    @Getter
    @Setter
    private Double coldStorageElectricity;

    @Getter
    @Setter
    private Integer keep;

    @Getter
    @Setter
    private Integer alarmSign;

    @Getter
    @Setter
    private Integer type;

    @Getter
    @Setter
    private Integer refrigeration;

    @Getter
    @Setter
    private Integer communicationType;

    @Getter
    @Setter
    private Integer operator;

}
