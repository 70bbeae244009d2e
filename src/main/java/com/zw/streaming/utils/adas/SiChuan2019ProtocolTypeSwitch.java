/*
 * Writes a second set of key-to-StaticRiskEvent entries into a shared map. Its keys start with 296
 * or 297, while the 2013 table's start with 126, so neither table overwrites the other's keys.
 * String codes are not unique here: 0x0106 is shared by the four 2970xx keys, 0x0207 by 296409,
 * 297201, 297202 and 297301, and 0x0220 by 296515 and 296516. A reverse lookup by string code
 * therefore can't tell those events apart. Every int code differs except for the pair 2964021 and
 * 2964022.
 */
package com.zw.streaming.utils.adas;

import com.zw.streaming.entity.adas.StaticRiskEvent;

import java.util.Map;

/**
 * The string codes 0x0001, 0x0002, 0x000D, 0x0010, 0x0011, 0x0106, 0x0220 and 0x0233 assigned here
 * are the ones listed in SiChuan2019Zw809AlarmPosType, which sorts them into its front and driver
 * groups.
 */
public class SiChuan2019ProtocolTypeSwitch implements ProtocolTypeSwitch {

    /**
     * Keys 2964021 and 2964022 share int code 0x5214 but get string codes 0x0202 and 0x0203, so
     * here the seven-digit suffix changes only the string code, whereas the 2013 table keeps both
     * codes equal for its 126402 variants. Entries are put in source order, but no key repeats
     * within this method, so the order does not change the result.
     */
    @Override
    public void add(Map<String, StaticRiskEvent> switchMap) {
        //超速相关
        //超速报警开始(0369)
        switchMap.put("297101",new StaticRiskEvent(0x0001,"0x0001"));
        //超速报警开始(0369)
        switchMap.put("296513",new StaticRiskEvent(0x5277,"0x0002"));
        //超速报警结束(0369)
        switchMap.put("296501",new StaticRiskEvent(0x5280,"0x000D"));
        //超速预警开始(0369)
        switchMap.put("296520",new StaticRiskEvent(0x5281,"0x0010"));
        //限速信息提醒(0323)
        switchMap.put("296410",new StaticRiskEvent(0x521B,"0x0011"));
        //疑似路牌限速变化(0369)
        switchMap.put("297001",new StaticRiskEvent(0x52DE,"0x0106"));
        //主动抓拍事件(0033)
        switchMap.put("297002",new StaticRiskEvent(0x52DF,"0x0106"));
        //公安卡口(0033)
        switchMap.put("297003",new StaticRiskEvent(0x52E0,"0x0106"));
        //特定路段限速变化(0369)
        switchMap.put("297004",new StaticRiskEvent(0x52E1,"0x0106"));



        //疲劳驾驶
        //DSM疲劳驾驶报警开始(0332)
        switchMap.put("296401",new StaticRiskEvent(0x5213,"0x0201"));
        //接打电话报警开始(0332)
        switchMap.put("2964021",new StaticRiskEvent(0x5214,"0x0202"));
        //接打电话报警结束(0332)
        switchMap.put("2964022",new StaticRiskEvent(0x5214,"0x0203"));
        //抽烟报警开始(0332)
        switchMap.put("296403",new StaticRiskEvent(0x5215,"0x0204"));
        //抽烟报警结束(0332)
        switchMap.put("296404",new StaticRiskEvent(0x5216,"0x0205"));
        //分心驾驶报警开始(0332)
        switchMap.put("296405",new StaticRiskEvent(0x5217,"0x0206"));
        //分心驾驶报警结束(0332)
        switchMap.put("296409",new StaticRiskEvent(0x5218,"0x0207"));
        //DMS驾驶员异常报警(0332)
        switchMap.put("297201",new StaticRiskEvent(0x546B,"0x0207"));
        //SD卡存储异常(0332)
        switchMap.put("297202",new StaticRiskEvent(0x546C,"0x0207"));
        //驾驶行为监测功能失效
        switchMap.put("297301",new StaticRiskEvent(0x5407,"0x0207"));
        //DMS相关
        //未检测到驾驶员开始（0332）
        switchMap.put("2964081",new StaticRiskEvent(0x52DB,"0x0208"));
        //未检测到驾驶员结束（0332）
        switchMap.put("2964082",new StaticRiskEvent(0x52DC,"0x0209"));
        //双手同时脱离报警开始（0332）
        switchMap.put("2964083",new StaticRiskEvent(0x52DD,"0x0210"));
        //双手同时脱离报警结束（0332）
        switchMap.put("296519",new StaticRiskEvent(0x521A,"0x0211"));
        //VSM==================
        //驾驶证
        //道路标识Id的车辆未登记(0325)
        switchMap.put("296508",new StaticRiskEvent(0x5278,"0x0214"));
        //车辆行驶证Id道路标识Id同时变为未登记(0325)
        switchMap.put("296503",new StaticRiskEvent(0x5279,"0x0215"));
        //从业资格证与车辆行驶证不匹配（0325）
        switchMap.put("296502",new StaticRiskEvent(0x527A,"0x0216"));
        //从业资格证与车辆ID不匹配(0325)
        switchMap.put("296510",new StaticRiskEvent(0x527B,"0x0217"));
        //能见度低预警（0325）
        switchMap.put("296515",new StaticRiskEvent(0x527E,"0x0220"));
        //雨雪天气预警（0325）
        switchMap.put("296516",new StaticRiskEvent(0x527F,"0x0220"));
        //陡坡预警（0325）
        switchMap.put("296517",new StaticRiskEvent(0x527C,"0x0221"));
        //长下坡预警（0325）
        switchMap.put("296514",new StaticRiskEvent(0x527D,"0x0222"));
        //报警联动报警开始预警
        switchMap.put("296601",new StaticRiskEvent(0x533F,"0x0223"));
        //车厢过热预警
        switchMap.put("296602",new StaticRiskEvent(0x5340,"0x0224"));
        //车厢异常开门预警（0361）
        switchMap.put("296603",new StaticRiskEvent(0x5341,"0x0225"));
        //车厢满载预警（0361）
        switchMap.put("296604",new StaticRiskEvent(0x5342,"0x0226"));
        //车厢超高预警（0361）
        switchMap.put("296605",new StaticRiskEvent(0x5343,"0x0227"));
        //车厢超长预警（0361）
        switchMap.put("296606",new StaticRiskEvent(0x5344,"0x0228"));
        //车厢装载不均（0361）
        switchMap.put("296607",new StaticRiskEvent(0x5345,"0x0229"));
        //经营范围预警（0361）
        switchMap.put("296701",new StaticRiskEvent(0x53A3,"0x0230"));
        //货物危险等级与从业人员资格证不匹配预警（0361）
        switchMap.put("296702",new StaticRiskEvent(0x53A4,"0x0231"));
        //吊挂出车预警（0361）
        switchMap.put("296703",new StaticRiskEvent(0x53A5,"0x0232"));
        //车厢无货物预警
        switchMap.put("297102",new StaticRiskEvent(0x54CF,"0x0233"));
        //客车扰动方式预警（0323）
        switchMap.put("296407",new StaticRiskEvent(0x5219,"0x0301"));
    }
}
