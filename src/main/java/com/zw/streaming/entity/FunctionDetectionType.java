/*
 * A Lombok data bean for one vehicle I/O detection entry, with accessors and equality generated
 * from its fields; unlike its sibling entities, it is not Serializable.
 */
package com.zw.streaming.entity;

import lombok.Data;

@Data
public class FunctionDetectionType {
    private  String vehicleId;
    private  String name;
    private Integer ioSite;
    private Integer ioType;
    private Integer highSignalType;
    private Integer lowSignalType;
    private String stateOne;
    private String stateTwo;
    private String identify;

}
