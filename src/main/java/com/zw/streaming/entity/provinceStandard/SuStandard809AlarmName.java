/*
 * Maps numeric alarm types to display names, with the types grouped in ranges: 1–14, 257–263,
 * 513–520, 529–537, 545–551, 561–564, 577–583, 769–776 and 785–788. Each constant is named "T"
 * plus its number, so getAlarmName can resolve a number by name; numbers in the gaps, such as 15
 * or 264, have no constant.
 */
package com.zw.streaming.entity.provinceStandard;

public enum SuStandard809AlarmName {
    // 标准中事故报警类型
    T1(1, "超速报警"),
    T2(2, "疲劳驾驶报警"),
    T3(3, "紧急报警"),
    T4(4, "进入指定区域报警"),
    T5(5, "离开指定区域报警"),
    T6(6, "路段阻塞报警"),
    T7(7, "危险路段报警"),
    T8(8, "越界报警"),
    T9(9, "盗警"),
    T10(10, "劫警"),
    T11(11, "偏离路线报警"),
    T12(12, "车辆移动报警"),
    T13(13, "超时驾驶报警"),
    T14(14, "其他报警"),

    // 标准中视频报警类型
    T257(257, "视频信号丢失报警"),
    T258(258, "视频信号遮挡报警"),
    T259(259, "存储单元故障报警"),
    T260(260, "其他视频设备故障报警"),
    T261(261, "客车超员报警"),
    T262(262, "异常驾驶行为报警"),
    T263(263, "特殊报警录像达到存储阈值报警"),

    // 标准中 ADAS 报警类型
    T513(513, "前向碰撞预警"),
    T514(514, "车道偏离报警"),
    T515(515, "车距过近报警"),
    T516(516, "行人碰撞报警"),
    T517(517, "频繁变道报警"),
    T518(518, "道路标识超限报警"),
    T519(519, "障碍物报警"),
    T520(520, "驾驶辅助功能失效报警"),

    // 标准中 DSM 报警类型
    T529(529, "疲劳驾驶报警"),
    T530(530, "长时间不目视前方报警"),
    T531(531, "抽烟报警"),
    T532(532, "接打手持电话报警"),
    T533(533, "未检测到驾驶员报警"),
    T534(534, "双手同时脱离方向盘报警"),
    T535(535, "驾驶员行为检测功能失效报警"),
    T536(536, "驾驶员身份异常报警"),
    T537(537, "驾驶员变更报警"),

    // 标准中 胎压 报警类型
    T545(545, "胎压过高报警"),
    T546(546, "胎压过低报警"),
    T547(547, "轮胎温度过高报警"),
    T548(548, "传感器异常报警"),
    T549(549, "胎压不平衡报警"),
    T550(550, "慢漏气报警"),
    T551(551, "电池电压低报警"),


    // 标准中 盲区检测报警 类型
    T561(561, "后方接近报警"),
    T562(562, "左侧后方接近报警"),
    T563(563, "右侧后方接近报警"),
    T564(564, "右侧盲区行人报警"),
    // 标准中 车辆行驶异常报警 类型
    T577(577, "急加速报警"),
    T578(578, "急减速报警"),
    T579(579, "急转弯报警"),
    T580(580, "怠速报警"),
    T581(581, "异常熄火报警"),
    T582(582, "空挡滑行报警"),
    T583(583, "发动机超转报警"),

    // 标准中 其他报警 类型
    T769(769, "碰撞预警"),
    T770(770, "侧翻预警"),
    T771(771, "超时停车"),
    T772(772, "进出线路"),
    T773(773, "路段行驶时间不足/过长"),
    T774(774, "车辆非法点火"),
    T775(775, "车辆非法位移"),
    T776(776, "终端故障报警"),

    // 标准中 企业监控平台 报警 类型
    T785(785, "三天未上线报警"),
    T786(786, "禁行时段行车报警"),
    T787(787, "长期异地经营报警"),
    T788(788, "离线位移报警"),

    ;

    /**
     * Prefix that turns a numeric type into a constant name, so 513 becomes "T513".
     */
    private static final String FLAG = "T";
    private Integer alarmType;
    private String alarmName;

    SuStandard809AlarmName(Integer alarmType, String alarmName) {
        this.alarmType = alarmType;
        this.alarmName = alarmName;
    }

    /**
     * Returns null rather than throwing for unknown types, so callers must handle a missing name.
     */
    public static String getAlarmName(Integer alarmType) {
        try {
            // valueOf throws IllegalArgumentException for a name with no constant, for example
            // "T15", and also for "Tnull" from a null input. The empty catch swallows it and
            // control falls through to return null. The alarmType field is not consulted here.
            SuStandard809AlarmName object= SuStandard809AlarmName.valueOf(FLAG + alarmType);
            return object.alarmName;
        } catch (Exception e) {
        }
        return null;

    }

}
