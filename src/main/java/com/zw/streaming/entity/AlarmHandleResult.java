/*
 * Lombok @Data holder for a handler's name and group name plus a handle type and result.
 */
package com.zw.streaming.entity;

import lombok.Data;

import java.io.Serializable;

@Data
public class AlarmHandleResult implements Serializable{

    private static final long serialVersionUID = 7247452294392921831L;
    private String personName;
    private String personGroupName;
    private Integer handleType;
    private Integer handleResult;
}
