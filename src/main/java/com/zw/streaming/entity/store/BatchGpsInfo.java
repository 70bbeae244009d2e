/*
 * Batch data upload message body (a T808MsgBody) whose position entries stay as an untyped
 * fastjson JSONArray.
 */
package com.zw.streaming.entity.store;

import com.alibaba.fastjson.JSONArray;
import lombok.Data;

/**
 * 批量数据上传
 *
 */
@Data
public class BatchGpsInfo implements T808MsgBody {

    private Integer sum;

    private Integer type;

    private String swiftNumber;


    private JSONArray gpsInfos;

}
