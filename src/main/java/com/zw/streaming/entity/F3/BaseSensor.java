/*
 * Holds the fields every sensor reading shares (id, highLow, temperature and an unusual flag) as a
 * serializable base that the other sensor classes extend.
 */
package com.zw.streaming.entity.F3;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Equality and hash compare all four instance fields.
 */
@EqualsAndHashCode
@ToString
public class BaseSensor implements Serializable {

    private static final long serialVersionUID=-8154535576389383037L;

    public final static int UNUSUAL_ZERO=0; //正常
    public final static int UNUSUAL_ONE=1; //异常

    @Getter
    @Setter
    private Integer id;

    @Getter
    @Setter
    private Integer highLow;

    @Getter
    @Setter
    private Integer unusual=UNUSUAL_ZERO; //0，正常；1，异常

    @Getter
    @Setter
    private Integer temperature;

}
