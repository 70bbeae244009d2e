/*
 * Reads a graph definition's JSON text through FileHelper and maps it onto GraphEntity with
 * fastjson; failures from either step reach the caller.
 */
package com.zw.core.schedule;

import com.alibaba.fastjson.JSON;
import com.zw.entity.GraphEntity;
import com.zw.util.FileHelper;

/**
 * 从类路径下的JSON文件加载数据流图
 */
public class FlowChartManage {

    private FlowChartManage() {
    }

    public static GraphEntity join(String jsonFile) throws Exception {
        return JSON.parseObject(FileHelper.loadJsonStrFromFile(jsonFile), GraphEntity.class);
    }
}
