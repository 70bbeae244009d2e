package com.zw.streaming.entity.adas;

import lombok.Data;

/**
 * OBD 数据流项
 */
@Data
public class StreamObd {
}
