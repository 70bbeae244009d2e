package com.zw.streaming.entity.adas;

import com.zw.streaming.entity.T808MsgBody;

import lombok.Data;

/**
 * 速度分析信息
 */
@Data
public class SpeedAnalyze implements T808MsgBody {

    /**
     * 报警标志，具体定义见表 35
     * 字段补充
     * bit2：疲劳驾驶报警；
     * bit8：车牌照模糊或者倾斜报警；
     * bit14：其他驾驶行为报警；
     * bit15：驾驶行为报警；
     * bit16：不开雨刷坏报警；
     * 标志位 0：无此项报警；1不开雨刷：有此项报警。
     * <p>
     * A5定义：
     * 第1字节 bit1-8(0-7):0无此项 1吸烟 2打电话 3长期位置不变  4超速 5参数匹配不一致  6其他ADAS行为报警  7DSM行为报警
     * 第2字节 bit9-16(8-15):  8逆行 9限行 10重复进京 11行驶时间异常  12偷漏税 13客车拒绝召唤
     * 第3字节 bit17-24(16-23):
     * 第4字节 bit25-32(24-31):
     */
    private Integer alarmSign;

    /**
     * 正常字段
     */
    private Integer speed;
    /**
     * 扩展字段
     * A5为道路速度
     */
    private Integer roadSpeed;
    /**
     * 扩展字段
     * A5为发送速度
     */
    private Integer sendSpeed;
    /**
     * 7-8字段拓展，暂时没有使用，后续有其他需求再调用
     */
    private byte[] keep;


}
