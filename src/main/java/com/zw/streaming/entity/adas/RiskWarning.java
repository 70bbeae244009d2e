/*
 * Carries one vehicle's risk counts for a time value in one of two groupings, with
 * Lombok-generated accessors and a no-argument constructor.
 */
package com.zw.streaming.entity.adas;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;

@Data
@ToString
@NoArgsConstructor
public class RiskWarning implements Serializable {
    private static final long serialVersionUID = 1L;
    private String vid;
    private int time;
    private int total;
    private int tired;
    private int crash;
    private int exception;
    private int distraction;
    private int cluster;
    private int intenseDriving;
    private int general;
    private int heavier;
    private int serious;
    private int specialSerious;

    /**
     * Fills the total and the per-category counts; general, heavier, serious and specialSerious
     * stay 0.
     */
    public RiskWarning(String vid,int time,int total,int tired,int crash,int exception,int distraction,int cluster,int intenseDriving){
        this.vid = vid;
        this.time = time;
        this.total = total;
        this.tired = tired;
        this.crash = crash;
        this.exception = exception;
        this.distraction = distraction;
        this.cluster = cluster;
        this.intenseDriving = intenseDriving;
    }

    /**
     * Fills only the severity counts; total and every category count stay 0, so the two
     * constructors populate disjoint fields.
     */
    public RiskWarning(String vid,int time,int general,int heavier,int serious,int specialSerious){
        this.vid = vid;
        this.time = time;
        this.general = general;
        this.heavier = heavier;
        this.serious = serious;
        this.specialSerious = specialSerious;
    }
}
