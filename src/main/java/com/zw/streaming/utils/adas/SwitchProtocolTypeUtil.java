/*
 * Gathers the entries of every registered province table into one static map and hands that map
 * out.
 */
package com.zw.streaming.utils.adas;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zw.streaming.entity.adas.StaticRiskEvent;

import java.util.List;
import java.util.Map;

public class SwitchProtocolTypeUtil {


    private static Map<String, StaticRiskEvent> switchMap = Maps.newHashMap();
    private static List<ProtocolTypeSwitch> list = Lists.newLinkedList();

    static {
        list.add(new JiangSuProtocolTypeSwitch());
        list.add(new GuangXiProtocolTypeSwitch());
        list.add(new SiChuan2013ProtocolTypeSwitch());
        list.add(new SiChuan2019ProtocolTypeSwitch());
    }

    /**
     * Throwing here blocks instantiation, even through reflection.
     */
    private SwitchProtocolTypeUtil() {
        throw new RuntimeException("单例不允许创建实例");
    }


    public static Map<String, StaticRiskEvent> getSwitchProtocolMap() {
        // Each call reruns all four adders on the same map in list order, so a key put by a later
        // table replaces an earlier one, and every caller gets the same map instance.
        list.forEach(o -> o.add(switchMap));
        return switchMap;
    }


}
