/*
 * Holds interval time, mileage and count settings; isValid reports whether all three have been
 * set.
 */
package com.zw.streaming.entity;

import lombok.Data;

import java.io.Serializable;

@Data
public class ArtificialShieldingSet implements Serializable{

    private static final long serialVersionUID = 5644007776017262067L;

    private Integer intervalTime;
    private Double intervalMile;
    private Integer intervalNum;

    /**
     * One null field makes the whole setting invalid.
     */
    public boolean isValid(){
        return intervalTime != null && intervalMile != null && intervalNum != null;
    }
}
