/*
 * Serializable Lombok type with no fields beyond its serial version id.
 */
package com.zw.streaming.entity.adas;

import java.io.Serializable;

import lombok.Data;

/**
 * 报警多媒体信息
 */
@Data
public class MediaInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
