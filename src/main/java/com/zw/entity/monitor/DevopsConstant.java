/*
 * Shared codes for monitoring messages: message type strings, int alarm codes paired with content
 * and reason texts, and task id strings. All fields are public static but not final, so any code
 * can reassign one at run time and every later reader sees the new value.
 */
package com.zw.entity.monitor;

public class DevopsConstant {
    /**
     * The text reads "runtime exception"; unlike the alarms below, it has no numeric code beside
     * it.
     */
    public static String RUNNING_ERROR = "运行时异常";

    //消息的种类
    public static String MESSAGE_TYPE_HEART = "MT_00001";
    public static String MESSAGE_TYPE_ALARM = "MT_00002";
    public static String MESSAGE_TYPE_TASK = "MT_00003";

    //报警编码
    public static int WAIT_DATA_ALARM = 2;
    public static int HBASE_SAVE_ALARM = 10;
    public static String HBASE_SAVE_ALARM_CONTENT = "HBase存储数据异常";
    /**
     * Both causes sit in one string, numbered 1. and 2., so a consumer shows them as a single line
     * unless it splits the text itself.
     */
    public static String HBASE_SAVE_ALARM_REASON = "1.HBase连接断开 2.HBase RegionServer挂掉导致异常";

    //Redis存储数据异常
    public static int REDIS_SAVE_ALARM = 8;
    public static String REDIS_SAVE_ALARM_CONTENT = "Redis存储数据异常";
    public static String REDIS_SAVE_ALARM_REASON = "1.Redis连接断开 2.Web服务器异常导致";

    //Flink数据延迟异常
    public static int FLINK_DELAY_ALARM = 9;
    public static String FLINK_DELAY_ALARM_CONTENT = "Flink数据延迟异常";
    /**
     * Four numbered causes share one string in the same form as the other reason texts.
     */
    public static String FLINK_DELAY_ALARM_REASON = "1.kafka分区数与Flink线程数不一致 2.数据量短时间过大 3.HBase异常 4.Flink TM分配资源不足";

    //任务Id
    public static String TASK_ID_A01001 = "A01001";
    public static String TASK_ID_A01002 = "A01002";
    public static String TASK_ID_A01003 = "A01003";
    public static String TASK_ID_A01004 = "A01004";
    public static String TASK_ID_A01005 = "A01005";
    public static String TASK_ID_A01006 = "A01006";
    public static String TASK_ID_A01007 = "A01007";
    public static String TASK_ID_A01008 = "A01008";
    public static String TASK_ID_A01009 = "A01009";
    public static String TASK_ID_A01010 = "A01010";

    public static String TASK_ID_A02001 = "A02001";

    public static String TASK_ID_A03001 = "A03001";
    public static String TASK_ID_A03002 = "A03002";
    public static String TASK_ID_A03003 = "A03003";
    public static String TASK_ID_A03004 = "A03004";
    public static String TASK_ID_A03005 = "A03005";
    public static String TASK_ID_A03006 = "A03006";

    public static String TASK_ID_A04001 = "A04001";
    public static String TASK_ID_A04002 = "A04002";

    public static String TASK_ID_A05001 = "A05001";
}
