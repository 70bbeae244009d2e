/*
 * Serializable record of one vehicle reading (id, vtime, speed, status and gspMile) with
 * Lombok-generated getters, setters, no-arg constructor and toString.
 */
package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@EqualsAndHashCode
@NoArgsConstructor
@ToString
public class StatementMaintainParam  implements Serializable {
    private static final long serialVersionUID = 1L;
    private String  vehicleId;
    private Long  vtime;
    private Double speed;
    private Long status;
    private Double gspMile;
}
