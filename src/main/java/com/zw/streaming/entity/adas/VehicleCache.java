package com.zw.streaming.entity.adas;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 车辆所属企业信息缓存
 */
@Getter
@AllArgsConstructor
public class VehicleCache {
    /**
     * 企业id
     */
    private String groupId;
    /**
     * 企业名称
     */
    private String groupName;
    /**
     * 运营范围(车辆用途)
     */
    private String businessScope;
}
