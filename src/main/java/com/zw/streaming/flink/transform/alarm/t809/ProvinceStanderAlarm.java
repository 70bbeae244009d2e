/*
 * Turns one location record that carries pending alarm-forward entries into messages for
 * upper-level platforms. For each supplied Flink state map it loads the monitor's per-alarm-type
 * state and takes the pending list kept under key -1. For every configured platform it then
 * filters and throttles those entries by that platform's alarm setting and builds an alarm message
 * with head 0x1400, whose text depends on the platform type. For device-alarm records it also
 * builds one position message with head 0x1200 per platform id. Messages collect in kafkaValues
 * and kept forward records in saveInfo, and forward() publishes the messages to a per-platform
 * Kafka topic, empties both buffers and returns the records. open must run before excute because
 * it creates the producer and sets the topic, and since the buffers are instance fields reused
 * across calls, calls to excute on one instance must not overlap.
 */
package com.zw.streaming.flink.transform.alarm.t809;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.entity.t809.AlarmPositionalInteractiveInfo;
import com.zw.entity.t809.T808Alarm;
import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.entity.t809.T809Plat;
import com.zw.entity.t809.T809SendInfo;
import com.zw.streaming.api.Alarm;
import com.zw.streaming.entity.AddressInfo;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.DateFormatExpression;
import com.zw.streaming.entity.F3.message.LocationStromInfo;
import com.zw.streaming.entity.F3.message.MonitorInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.F3.message.T808Message;
import com.zw.streaming.entity.Message;
import com.zw.streaming.entity.provinceStandard.HeiStandard809AlarmName;
import com.zw.streaming.entity.provinceStandard.MainVehicleInfo;
import com.zw.streaming.entity.provinceStandard.SuStandard809AlarmName;
import com.zw.streaming.entity.provinceStandard.T809GpsInfo;
import com.zw.streaming.entity.provinceStandard.T809Message;
import com.zw.streaming.entity.provinceStandard.T809MsgHead;
import com.zw.streaming.entity.provinceStandard.UpDeviceAlarm;
import com.zw.streaming.entity.provinceStandard.UpWarn;
import com.zw.streaming.entity.provinceStandard.VehicleGps;
import com.zw.streaming.entity.store.T808DriverInfo;
import com.zw.streaming.entity.sx.OverSpeedAlarm;
import com.zw.streaming.redis.RedisClient;
import com.zw.streaming.utils.AddressUtil;
import com.zw.streaming.utils.BytesUtil;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.FormatUtil;
import com.zw.streaming.utils.TimeUtil;
import com.zw.streaming.utils.alarm.AlarmHandlePutUtil;
import com.zw.streaming.utils.provinceStandard.T809DeviceAlarmManager;
import com.zw.streaming.utils.store.ConstantUtil;
import com.zw.streaming.worker.env.AlarmEnv;
import com.zw.util.KafkaProducerHelper;
import com.zw.util.MsgUtil;
import com.zw.util.T809ForwardUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.utils.ParameterTool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * 809标准协议
 */
public class ProvinceStanderAlarm implements Alarm<RecordEntity, Tuple3<RecordEntity, List<T809AlarmForwardInfo>, List<T809AlarmForwardInfo>>
        ,MapState<String, Map<Integer, ContinuousAlarmInfo>>>{


    private static final Logger logger = LoggerFactory.getLogger(ProvinceStanderAlarm.class);

    /**
     * Outgoing messages queued by sendAlarm and sendPosition during one excute call; forward()
     * publishes them and clears the list at the end of each call.
     */
    private final List<T809SendInfo> kafkaValues = new ArrayList<>();
    /**
     * Forward records whose content was built, added by save809AlarmForwardInfo only when their
     * save flag is still true; forward() hands out a copy and clears this list.
     */
    private final List<T809AlarmForwardInfo> saveInfo = new ArrayList<>();
    // 当前记录处理前各报警类型的上次发送时间，所有平台共用同一基准
    private final Map<Integer, Long> lastSendTimeBeforeRecord = new HashMap<>();

    private final static OverSpeedAlarm overSpeedAlarm = new OverSpeedAlarm();  // 从配置文件中获取相应等级的速度值

    /**
     * Created in prepare, so it is null until open has run; forward() throws NullPointerException
     * if messages are queued before that.
     */
    private KafkaProducerHelper kafkaProducerHelper;

    /**
     * Base topic name read in prepare; each message goes to this name plus '-' plus the platform
     * id. Being static, it is shared by every instance in the JVM and holds the last value read.
     */
    private static String OUT_PUT_TOPIC;

    /**
     * Separator between the key:=value pairs of the provincial content strings built in
     * getSXContent and getGZContent.
     */
    private final String semicolon = ";";

    // 预留报警类型，从 40961(0xA001) 超时停车报警开始
    private static final List<Integer> t809EarlyAlarmTypeList = Arrays.asList(40961,40962,40963,40964,40965,40966,40967,40968,40969,40970,40971,40972,41215);

    /**
     * Called before any record is processed: sets up the alarm environment, then prepare creates
     * the Kafka producer, reads the output topic, loads the device alarm manager and initialises
     * the address lookup.
     */
    @Override
    public void open(ParameterTool params) {
        AlarmEnv.initEnv(params,2);
        prepare(params);
    }

    /**
     * Both getRequired keys throw if absent, so a missing broker list or output topic stops
     * start-up; the address lookup key and url are optional and are passed on as null when
     * missing.
     */
    private void prepare(ParameterTool params){

        String brokerList = params.getRequired("bootstrap.servers");
        this.kafkaProducerHelper = KafkaProducerHelper.getInstance();
        this.kafkaProducerHelper.init(brokerList);

        OUT_PUT_TOPIC = params.getRequired("t809.output.topic");

        //T809设备报警信息加载
        T809DeviceAlarmManager.getInstance();

        // 初始化高德参数
        AddressUtil.init(params.get("gaode.key"), params.get("gaode.url"));
    }

    /**
     * Runs the whole pipeline for one record and returns the record, the forward records to save
     * (null when none were kept) and every pending entry read from all state maps. An exception
     * inside the loop is logged and ends the rest of this record's processing, yet forward() runs
     * after the catch, so messages already queued are still published.
     */
    @Override
    public Tuple3<RecordEntity, List<T809AlarmForwardInfo>, List<T809AlarmForwardInfo>> excute(RecordEntity record
            , List<MapState<String, Map<Integer, ContinuousAlarmInfo>>> alarmMapStateList) {

        T808Message t808Message = record.getT808Message();
        // The message body is re-parsed from its string form; the record's driver info is attached
        // because get2013AdasSpecialInfo reads driver name and certificate from it.
        LocationStromInfo locationStromInfo = JSON.parseObject(t808Message.getMsgBody().toString(), LocationStromInfo.class);
        locationStromInfo.setDriverInfo(record.getDriverInfo());

        // 位置去重set
        Set<String> positionalSendFlagSet = new HashSet<>();
        // Gathers the pending entries of every state map, returned as the third tuple element
        // whether or not any platform accepted them.
        List<T809AlarmForwardInfo> allAlarmData = new ArrayList<>();
        try {
            // 逻辑处理每种报警的状态
            for (MapState<String, Map<Integer, ContinuousAlarmInfo>> mapState : alarmMapStateList) {
                // 1.获取当前时间报警连续状态
                Map<Integer, ContinuousAlarmInfo> alarmState = mapState.get(locationStromInfo.getMonitorInfo().getMonitorId());
                if (alarmState == null) {
                    alarmState = new HashMap<>();
                }
                // Reset for each state map so the throttle baseline captured for one map is not
                // applied to the next; within one map all platforms share it.
                lastSendTimeBeforeRecord.clear();
                // When key -1 is absent a new holder is used, which is not put into the state
                // here.
                ContinuousAlarmInfo forwardAlarmInfo = alarmState.getOrDefault(-1, new ContinuousAlarmInfo());
                List<T809AlarmForwardInfo> forwardDatas = forwardAlarmInfo.getForwardInfoList();
                allAlarmData.addAll(forwardDatas);

                // 平台列表
                List<T809Plat> t809PlatList = locationStromInfo.getT809PlatList();
                // With no platforms nothing is sent for this map, but the pending list is still
                // cleared below.
                if(t809PlatList != null && t809PlatList.size() > 0){
                    for (T809Plat t809Plat : t809PlatList) {
                        // 2. 获取上级平台规则
                        String t809plateId = t809Plat.getPlatId();
                        Integer t809PlateType = t809Plat.getType();
                        // Platform id and type are written onto the shared location object before
                        // the null check, and sendAlarm, sendPosition and save809AlarmForwardInfo
                        // read them from there, so each platform must be handled completely before
                        // the next one overwrites them.
                        locationStromInfo.setPlateId(t809plateId);
                        locationStromInfo.setPlateType(t809PlateType);
                        if (t809PlateType == null || t809plateId == null) {
                            continue;
                        }
                        // Collects the alarm types sent to this platform and an optional speed
                        // limit, which sendPosition later turns into the position's alarm bits;
                        // one instance per platform keeps platforms apart.
                        AlarmPositionalInteractiveInfo apInfo = new AlarmPositionalInteractiveInfo();
                        apInfo.setT809PlateType(t809PlateType);
                        apInfo.setT809plateId(t809plateId);
                        // 3. 处理报警转发数据
                        handleAlarmForwardData(alarmState, forwardDatas, locationStromInfo, apInfo);
                        // 4. 发送报警对应的位置
                        if (record.getAlarmKey().contains("deviceAlarm") && !positionalSendFlagSet.contains(t809plateId)) {
                            // 之后单独上报位置信息
                            sendPosition(locationStromInfo, t809PlateType, apInfo);
                            // The set lives for the whole record, so a platform listed under
                            // several state maps gets only one position message, built from the
                            // alarm types gathered for it in the first map where it appears.
                            positionalSendFlagSet.add(t809plateId);
                        }
                    }
                }

                // Only when something was pending, the list under key -1 is replaced by an empty
                // one, so those entries are not forwarded again from this state object.
                if (CollectionUtils.isNotEmpty(forwardDatas)) {
                    forwardAlarmInfo.setForwardInfoList(new ArrayList<>());
                    alarmState.put(-1, forwardAlarmInfo);
                }
            }
        } catch (Exception e) {
            logger.error("809报警上报消息处理逻辑异常", e);
        }
        return Tuple3.of(record, forward(), allAlarmData);
    }

    /**
     * Publishes each queued message to OUT_PUT_TOPIC + '-' + platform id, converting the JSON text
     * to bytes in the platform default charset, flushes once after the batch, then returns a copy
     * of the saved records or null when none were saved. A second call with no new work sends
     * nothing and returns null.
     */
    private List<T809AlarmForwardInfo> forward() {

        // 发送数据
        if (!kafkaValues.isEmpty()) {
            for (T809SendInfo t809SendInfo : kafkaValues) {
                kafkaProducerHelper.sendKafkaMessage(OUT_PUT_TOPIC+"-"+t809SendInfo.getPlateId(), t809SendInfo.getSendMessage().getBytes());
            }
            kafkaProducerHelper.flush();
            kafkaValues.clear();
        }
        // 保存数据
        if (!saveInfo.isEmpty()) {
            // A copy is returned because saveInfo is cleared here and refilled by the next record.
            List<T809AlarmForwardInfo> infos = new ArrayList<>(saveInfo);
            saveInfo.clear();
            return infos;
        }
        return null;
    }


    @Override
    public void close() {
    }

    /**
     * Looks up the platform's setting map by platform id, or else by '<plate type>-default'; each
     * value reads 'forwardTypeHex,intervalSeconds'. Pending entries whose local alarm type has no
     * setting are skipped, the others are throttled, copied, sent and recorded. With no setting
     * map at all the platform gets no alarms, although excute may still send it a position
     * message.
     */
    private void handleAlarmForwardData(Map<Integer, ContinuousAlarmInfo> alarmState, List<T809AlarmForwardInfo> forwardDatas, LocationStromInfo locationStromInfo, AlarmPositionalInteractiveInfo apInfo) throws Exception {

        Map<Integer, String> m809Setting = CacheDataUtil.get809AlarmSettingInfo(apInfo.getT809plateId());
        if (m809Setting == null) {
            m809Setting = CacheDataUtil.get809AlarmSettingInfo(locationStromInfo.getPlateType() + "-default");
        }
        if (m809Setting == null) {
            return;
        }

        // Running number appended to the alarm id so two alarms of this record to the same
        // platform get distinct ids; it starts at 0 per platform and counts only entries that
        // passed the checks.
        int alarmIdNum = 0;
        String alarmIdNumStr;
        // Types already sent to this platform in this call; a second entry of the same type
        // compares against the time just stored instead of the pre-record baseline.
        Set<Integer> typesSentToThisPlatform = new HashSet<>();
        for (T809AlarmForwardInfo forwardData : forwardDatas) {

            T809AlarmForwardInfo forwardInfo = new T809AlarmForwardInfo();
            // Each platform works on its own copy, so the msgSN, ids and flags set later do not
            // touch the shared pending entry or another platform's record.
            BeanUtils.copyProperties(forwardData, forwardInfo);
            //忽略没有设置的报警
            Integer alarmType = forwardInfo.getAlarmType();


            String t809TypeAndTimeLag = m809Setting.get(alarmType);
            if (StringUtils.isBlank(t809TypeAndTimeLag)) {
                continue;
            }
            // Example: setting 'A001,30' gives tatl[0] = 'A001', parsed later as hex 0xA001 =
            // 40961 for the forwarded type, and tatl[1] = '30' seconds for the throttle interval.
            String[] tatl = t809TypeAndTimeLag.split(",");
            ContinuousAlarmInfo alarmInfo = alarmState.get(alarmType);

            if (alarmInfo != null) {
                long nowTime = System.currentTimeMillis();
                // A repeat of an alarm type already held in state is dropped while the time since
                // its last send is below the interval. The interval is the second comma field of
                // the setting, in seconds. Example: with "01,30", a repeat 20000 ms after the
                // last send is skipped, and one 31000 ms after is sent. A type with no state entry
                // is never throttled here. Each platform compares against the last send as it was
                // before this record, and a repeat for the same platform against its send here.
                long lastSendTime = typesSentToThisPlatform.contains(alarmType) ? alarmInfo.getAlarmTimeInterval()
                        : lastSendTimeBeforeRecord.computeIfAbsent(alarmType, k -> alarmInfo.getAlarmTimeInterval());
                if (nowTime - lastSendTime < Long.parseLong(tatl[1]) * 1000) {
                    continue;
                }
                // Stores the wall-clock send time, not the alarm time, in the state entry; this is
                // the value the next throttle check compares against.
                alarmInfo.setAlarmTimeInterval(nowTime);
                alarmState.put(alarmType,alarmInfo);
                typesSentToThisPlatform.add(alarmType);
            }

            //处理报警数据 每条报警数据都要独立发送，增加判断：此条数据报警起始时间距离上次同类报警的时间，是否小于配置的间隔值，若小于，则不上报此条报警
            //报警序列号 每次上传都需要不同
            if (alarmIdNum < 10) {
                // Two-digit padding: 0 gives '00' and 9 gives '09'; from 10 on the number is used
                // as is, so 100 gives three digits.
                alarmIdNumStr = "0" + alarmIdNum;
            } else {
                alarmIdNumStr = Integer.toString(alarmIdNum);
            }
            // sendAlarm must run before saving because it fills msgSN, msgId, alarm id and, for
            // empty content, clears the save flag on the copy.
            sendAlarm(forwardInfo, locationStromInfo, alarmState, tatl[0], alarmIdNumStr);
            alarmIdNum++;
            // Called for every entry that passed the checks; the save flag set by sendAlarm
            // decides whether it is kept.
            save809AlarmForwardInfo(forwardInfo, locationStromInfo);

            //获取上报位置的类型
            apInfo.getForwardPos().add(alarmType);
            // 获取上报位置时是否需要带上限速值
            if (alarmType == 76) {
                // Only local alarm type 76 passes its speed limit on to the position message; a
                // later type-76 entry overwrites an earlier one's value.
                apInfo.setSpeedLimit(forwardInfo.getSpeedLimit());
            }
        }
    }

    /**
     * 组装报警数据，并发送
     */
    private void sendAlarm(T809AlarmForwardInfo forwardInfo, LocationStromInfo locationStromInfo, Map<Integer, ContinuousAlarmInfo> alarmState, String forwardAlarmTypeStr, String alarmIdNum) throws Exception {
        // 协议类型
        Integer platType = locationStromInfo.getPlateType();

        // 转发的报警类型
        Integer forwardAlarmType = Integer.parseInt(forwardAlarmTypeStr, 16);

        // The plate colour is sent only when it is numeric; otherwise the vehicle colour stays
        // null.
        Integer plateColor = null;
        if (NumberUtils.isNumber(locationStromInfo.getMonitorInfo().getPlateColor())) {
            plateColor = Integer.parseInt(locationStromInfo.getMonitorInfo().getPlateColor());
        }

        T809Message t809Message = new T809Message();
        MainVehicleInfo<UpWarn> mainVehicleInfo = new MainVehicleInfo<>();
        mainVehicleInfo.setVehicleNo(locationStromInfo.getMonitorInfo().getMonitorName());
        mainVehicleInfo.setVehicleColor(plateColor);
        // failureFlag 0 selects data type 0x1410, while null or any other value selects 0x1402;
        // the chosen type is also stored as msgId on the forward record.
        if (Objects.equals(forwardInfo.getFailureFlag(), 0)) {
            mainVehicleInfo.setDataType(0x1410);
        } else {
            mainVehicleInfo.setDataType(0x1402);
        }
        // The sequence number comes from RedisClient.getForwardInfoId with a key made of the
        // platform id and '_1402'; the same value is used as the warning info id, the message head
        // serial and the record's msgSN.
        Integer infoId = RedisClient.getForwardInfoId("superior_809_"+locationStromInfo.getPlateId()+"_1402",9);
        UpWarn upWarn = new UpWarn();
        // alarmSource 1 maps to warning source 2; null or any other value maps to 1.
        Integer alarmSource = forwardInfo.getAlarmSource();
        if (Objects.equals(alarmSource, 1)) {
            upWarn.setWarnSrc(2);
        } else {
            upWarn.setWarnSrc(1);
        }
        upWarn.setWarnType(forwardAlarmType);
        // Alarm times are held in milliseconds and the protocol field takes whole seconds, so 1500
        // ms becomes 1.
        upWarn.setWarnTime(forwardInfo.getTime()/1000);
        upWarn.setInfoId(infoId);
        forwardInfo.setMsgSN(infoId);
        // 报警唯一编码：终端ID+定位时间+报警类型+序号
        String deviceNumber = handle809DeviceNumber(locationStromInfo.getMonitorInfo().getDeviceNumber());
        // Example: device id '12345' becomes the hex form of '0012345', followed by the GPS time
        // string, the type text without any '0x', and the two-digit running number such as '00'.
        upWarn.setAlarmId(deviceNumber + locationStromInfo.getGpsTime() + forwardAlarmTypeStr.replace("0x", "") + alarmIdNum);

        // 各自定义协议自己的属性
        assembleProtocolSpecialInfo(upWarn, forwardInfo, locationStromInfo, forwardAlarmType);
        // The content text depends on the platform type: 1011 and 4/23 build key:=value strings
        // from an UpDeviceAlarm, while every other type uses a plain alarm name, which is null for
        // types without a name.
        String content;
        //根据固定协议，进行判断
        switch (platType) {
            case 1011: {
                //广州协议
                content = getGZContent(handleUpDeviceAlarmData(forwardInfo, locationStromInfo,
                        alarmState, forwardAlarmType, forwardAlarmTypeStr), platType);
                break;
            }
            case 4:
            case 23:
                // 陕西协议 19
                content = getSXContent(handleUpDeviceAlarmData(forwardInfo, locationStromInfo,
                        alarmState, forwardAlarmType, forwardAlarmTypeStr), platType);
                break;

            default:   //标准
                // 对809报警按照标准协议进行转发
                content = get809ForwardAlarmName(forwardAlarmType, platType, forwardInfo, locationStromInfo);
                break;
        }
        // 固定消息头获取
        t809Message.setMsgHead(MsgUtil.get809MsgHead(0x1400, locationStromInfo.getMonitorInfo().getSimcardNumber(), locationStromInfo.getPlateType(), infoId));
        // Null content means the forwarded type has no text for this platform: no message is
        // queued and the record's save flag is cleared, although handleAlarmForwardData has
        // already updated the throttle time.
        if (content != null) {
            // Length is counted in GBK bytes, not characters: '超速报警' has 4 characters but 8 bytes.
            int contentLen = content.getBytes(Charset.forName("GBK")).length;
            upWarn.setInfoLength(contentLen);
            upWarn.setInfoContent(content);

            // The declared data length adds a fixed size per platform type to the content length;
            // types 2001 and 2301 also add the driver name and certificate byte lengths that
            // get2013AdasSpecialInfo set. Example: 8 content bytes in the default branch give 27.
            switch (platType) {
                case 100:
                case 1012:
                case 1091:
                    mainVehicleInfo.setDataLength(contentLen + 21 + 57);
                    break;
                case 1011:
                    mainVehicleInfo.setDataLength(contentLen + 56);
                    break;
                case 2001:
                case 2301:
                    mainVehicleInfo.setDataLength(contentLen + upWarn.getDriverLength() + upWarn.getDriverNoLength() + 65);
                    break;
                default:
                    mainVehicleInfo.setDataLength(contentLen + 19);
                    break;

            }

            mainVehicleInfo.setData(upWarn);
            t809Message.setMsgBody(mainVehicleInfo);
            // The alarm is wrapped with head 0x1400 and serialized to JSON text, and forward()
            // publishes exactly this text.
            Message sendData =  MsgUtil.getMsg(0x1400, locationStromInfo.getPlateId(), t809Message);
            T809SendInfo t809SendInfo = new T809SendInfo();
            t809SendInfo.setPlateId(locationStromInfo.getPlateId());
            t809SendInfo.setSendMessage(JSON.toJSONString(sendData));
            kafkaValues.add(t809SendInfo);
        } else {
            forwardInfo.setSaveFlag(false);
        }
        // These fields are set in both outcomes; only records whose save flag is still true reach
        // saveInfo.
        forwardInfo.setMsgId(mainVehicleInfo.getDataType());
        forwardInfo.setPlatType(platType);
        forwardInfo.setAlarmId(upWarn.getAlarmId());
        forwardInfo.setWarnSrc(upWarn.getWarnSrc());
    }

    /**
     * 809协议组装
     *
     */
    private void assembleProtocolSpecialInfo(UpWarn upWarn, T809AlarmForwardInfo forwardInfo, LocationStromInfo locationStromInfo, Integer forwardAlarmType) {
        // Types 100, 1011, 1012 and 1013 get the 2019 extra fields, 1001, 2001 and 2301 get the
        // driver and position fields, and 1091 gets both; any other type adds nothing.
        switch (locationStromInfo.getPlateType()) {
            case 100:
            case 1011:
            case 1012:
            case 1013:
                get2019SpecialInfo(upWarn, forwardInfo, locationStromInfo, forwardAlarmType);
                break;
            //苏标
            case 1001:
            case 2001:
            case 2301:
                get2013AdasSpecialInfo(upWarn, forwardInfo, locationStromInfo, forwardAlarmType);
                break;
            case 1091:
                get2019SpecialInfo(upWarn, forwardInfo, locationStromInfo, forwardAlarmType);
                get2013AdasSpecialInfo(upWarn, forwardInfo, locationStromInfo, forwardAlarmType);
                break;
            default:
                break;
        }
    }

    /**
     * 获取2019类型的特殊信息
     */
    private void get2019SpecialInfo(UpWarn upWarn, T809AlarmForwardInfo forwardInfo, LocationStromInfo locationStromInfo, Integer forwardAlarmType) {
        // Start and end are both the alarm time in seconds, so the reported span is zero.
        upWarn.setStartTime(forwardInfo.getTime() / 1000);
        upWarn.setEndTime(forwardInfo.getTime() / 1000);
        upWarn.setVehicleNo(locationStromInfo.getMonitorInfo().getMonitorName());
        Integer plateColor = null;
        if (NumberUtils.isNumber(locationStromInfo.getMonitorInfo().getPlateColor())) {
            plateColor = Integer.parseInt(locationStromInfo.getMonitorInfo().getPlateColor());
        }
        upWarn.setVehicleColor(plateColor);
        // Only for forwarded type 0x0B with a fence id: the line id is the absolute hash of the id
        // with hyphens removed, so the same fence id always yields the same number.
        if (Objects.equals(forwardAlarmType, 0x0B)) {
            if (StringUtils.isNotBlank(forwardInfo.getFenceId())) {
                upWarn.setDrvLineId(Math.abs(forwardInfo.getFenceId().replaceAll("-","").hashCode()));
            }
        }
    }

    /**
     * 获取2013类型的告警特殊属性
     */
    private void get2013AdasSpecialInfo(UpWarn upWarn, T809AlarmForwardInfo forwardInfo, LocationStromInfo locationStromInfo, Integer forwardAlarmType) {
        // Driver fields are filled only when driver info is attached; a missing name or
        // certificate becomes an empty string of length 0, and lengths are counted in GBK bytes.
        T808DriverInfo driverInfo = locationStromInfo.getDriverInfo();
        if(driverInfo != null){
            String driverName = driverInfo.getDriverName() != null ? driverInfo.getDriverName() : "";
            upWarn.setDriverLength(driverName.getBytes(Charset.forName("GBK")).length);
            upWarn.setDriver(driverName);
            String certificationID = driverInfo.getCertificationID() != null ? driverInfo.getCertificationID() : "";
            upWarn.setDriverNoLength(certificationID.getBytes(Charset.forName("GBK")).length);
            upWarn.setDriverNo(certificationID);
        }
        // Coordinates go out as degrees times 1,000,000 truncated to int, e.g. 30.1234567 becomes
        // 30123456; the original coordinates, when present, replace the converted ones.
        upWarn.setLat((int) (locationStromInfo.getLatitude() * 1000000));
        upWarn.setLon((int) (locationStromInfo.getLongitude() * 1000000));
        if(Objects.nonNull(locationStromInfo.getOriginalLatitude())) {
            upWarn.setLat((int) (locationStromInfo.getOriginalLatitude() * 1000000));
        }
        if(Objects.nonNull(locationStromInfo.getOriginalLongitude())){
            upWarn.setLon((int) (locationStromInfo.getOriginalLongitude() * 1000000));
        }
        upWarn.setAltitude(locationStromInfo.getAltitude());
        Double speed = locationStromInfo.getGpsSpeed();
        // vec1 is the GPS speed truncated, 0 when absent; vec2 uses the recorder speed but falls
        // back to vec1 when that is null or 0.
        upWarn.setVec1(speed == null ? 0 : speed.intValue());
        Double grapherSpeed = locationStromInfo.getGrapherSpeed();
        upWarn.setVec2(grapherSpeed == null || grapherSpeed == 0 ? upWarn.getVec1() : grapherSpeed.intValue());
        upWarn.setStatus(2);
        // Direction is unboxed without a null check, so a record without a direction throws here
        // and excute logs it.
        upWarn.setDirection(locationStromInfo.getDirection().intValue());
    }


    /**
     * 组装设备报警信息
     */
    private UpDeviceAlarm handleUpDeviceAlarmData(T809AlarmForwardInfo forwardInfo, LocationStromInfo locationStromInfo
            ,Map<Integer, ContinuousAlarmInfo> alarmState, Integer forwardAlarmType, String forwardAlarmTypeStr) {
        // The state entry for the local alarm type supplies the start position, abnormal type and
        // allowed count; without it the start is the current original position and no speed limit
        // is found, so overspeed rate and limit stay unset.
        ContinuousAlarmInfo continuousAlarmInfo = alarmState.get(forwardInfo.getAlarmType());

        MonitorInfo monitorInfo = locationStromInfo.getMonitorInfo();
        UpDeviceAlarm upDeviceAlarm = new UpDeviceAlarm();
        Double speed = locationStromInfo.getGpsSpeed();
        Double speedLimit = null;
        if (continuousAlarmInfo != null) {
            upDeviceAlarm.setBeginLatitude(FormatUtil.doubleToLong(continuousAlarmInfo.getStartOriginalLatitude()));
            upDeviceAlarm.setBeginLongtitude(FormatUtil.doubleToLong(continuousAlarmInfo.getStartOriginalLongitude()));
            upDeviceAlarm.setAbnormalType(continuousAlarmInfo.getAbnormalType());
            upDeviceAlarm.setAllowNumber(continuousAlarmInfo.getAllowNumber());
            // The actual count is fixed at 0 whenever a state entry exists.
            upDeviceAlarm.setActualNumber(0);
            // For local type 1 the limit is derived from the current speed by AlarmHandlePutUtil;
            // other types use the limit carried on the forward entry, which may be null.
            if (Objects.equals(forwardInfo.getAlarmType(), 1)) {
                speedLimit = AlarmHandlePutUtil.getSpeedLimitBySpeed(speed);
            } else {
                speedLimit = forwardInfo.getSpeedLimit();
            }
        } else {
            upDeviceAlarm.setBeginLatitude(FormatUtil.doubleToLong(locationStromInfo.getOriginalLatitude()));
            upDeviceAlarm.setBeginLongtitude(FormatUtil.doubleToLong(locationStromInfo.getOriginalLongitude()));
        }

        upDeviceAlarm.setAlarmType(forwardAlarmType);
        upDeviceAlarm.setWarnTimeBegin(DateFormatUtils.format(forwardInfo.getStartTime(), DateFormatExpression.DATE_FORMAT_DATE.toString()));
        upDeviceAlarm.setTopSpeed(FormatUtil.doubleToInteger(speed));
        if (speedLimit != null) {
            // Rate in percent, clamped at 0: speed 66 with limit 60 gives (66 - 60) * 100 / 60 =
            // 10, while speed 50 gives a negative value that is stored as 0.
            Double overSpeedRate = (speed - speedLimit) * 100 / speedLimit;
            upDeviceAlarm.setOverspeedRate(FormatUtil.doubleToInteger(overSpeedRate < 0 ? 0 : overSpeedRate));
            upDeviceAlarm.setSpeedLimit(FormatUtil.doubleToInteger(speedLimit));
        }
        upDeviceAlarm.setSpeed(FormatUtil.doubleToInteger(speed));
        // A missing driver identity is replaced by sixteen zeros, so the field is never empty.
        if (forwardInfo.getDriverIdentity() != null) {
            upDeviceAlarm.setDriverIdNumber(forwardInfo.getDriverIdentity());
        } else {
            upDeviceAlarm.setDriverIdNumber("0000000000000000");
        }

        upDeviceAlarm.setWarnTimeEnd(DateFormatUtils.format(forwardInfo.getTime(), DateFormatExpression.DATE_FORMAT_DATE.toString()));
        upDeviceAlarm.setEndLatitude(FormatUtil.doubleToLong(locationStromInfo.getOriginalLatitude()));
        upDeviceAlarm.setEndLongtitude(FormatUtil.doubleToLong(locationStromInfo.getOriginalLongitude()));
        // File name pattern: monitor name, plate colour, the fixed '1' and the start time in the
        // no-colon format joined by underscores, with '.h264' appended.
        upDeviceAlarm.setVideoFilename(monitorInfo.getMonitorName() + "_" + monitorInfo.getPlateColor() + "_" + 1 + "_" +
                DateFormatUtils.format(forwardInfo.getStartTime(), DateFormatExpression.DATE_FORMAT_NOTCOLON.toString()) + ".h264");
        // The warning number joins SIM number, local type, time in ms and msgSN; sendAlarm sets
        // msgSN before calling this, so the number carries the current sequence.
        upDeviceAlarm.setWarnNo(monitorInfo.getSimcardNumber() + forwardInfo.getAlarmType() + forwardInfo.getTime() + forwardInfo.getMsgSN());
        upDeviceAlarm.setDriverName(forwardInfo.getDriverName());
        upDeviceAlarm.setLicence(forwardInfo.getCertificationID());
        // Duration is the span from the alarm start to the current alarm time, formatted by
        // TimeUtil.
        upDeviceAlarm.setAlarmDuration(TimeUtil.formatDuring(forwardInfo.getTime() - forwardInfo.getStartTime()));
        upDeviceAlarm.setAreaId(forwardInfo.getFenceId());
        upDeviceAlarm.setAreaName(forwardInfo.getFenceName());
        upDeviceAlarm.setForwardAlarmTypeStr(forwardAlarmTypeStr);
        return upDeviceAlarm;
    }

    /**
     * 记录需要保存的809报警转发信息
     */
    private void save809AlarmForwardInfo(T809AlarmForwardInfo forwardInfo, LocationStromInfo locationStromInfo) {
        // Platform id and protocol type are copied from the shared location object, which excute
        // set for the current platform.
        forwardInfo.setPlatId(locationStromInfo.getPlateId());
        forwardInfo.setProtocolType(locationStromInfo.getPlateType());

        // Records whose content was null were flagged false in sendAlarm and are dropped here.
        if (forwardInfo.isSaveFlag()) {
            saveInfo.add(forwardInfo);
        }
    }


    /**
     * 获取809的转发报警名称
     */
    private String get809ForwardAlarmName(int alarmType, Integer plateType, T809AlarmForwardInfo forwardInfo, LocationStromInfo locationStromInfo) {
        String alarmName=null;
        // Types 1001 and 2001 use the SuStandard name table and 1013 the HeiStandard table; every
        // other type falls through to standardAlarm.
        switch (plateType) {
            case 1001: // 江苏
            case 2001:
                alarmName = SuStandard809AlarmName.getAlarmName(alarmType);
                break;
            case 1013:
                alarmName = HeiStandard809AlarmName.getAlarmName(alarmType);
                break;
            default:
                //809标准协议
                alarmName = standardAlarm(alarmType,plateType,forwardInfo,locationStromInfo);
                break;
        }
        return alarmName;
    }
    /**
     * 809标准报警
     */
    private String standardAlarm(int alarmType,Integer plateType,T809AlarmForwardInfo forwardInfo, LocationStromInfo locationStromInfo) {
        String alarmName = null;
        // Maps the forwarded hex type to a fixed text; a type without a case returns null, which
        // makes sendAlarm skip sending and saving. Platform type 26 replaces some names with
        // measured values.
        switch (alarmType) {
            case 0x01:
                // For platform 26 the text carries the current GPS speed, with 'km/h' appended to
                // the Double value, instead of the alarm name.
                if(Objects.equals(plateType,26)){
                    alarmName ="当前速度:"+locationStromInfo.getGpsSpeed()+"km/h";
                    break;
                }
                alarmName = "超速报警";
                break;
            case 0x02:
                // Only when the platform is 26 and the local type is 79 does the text carry the
                // fatigue duration from start to current time.
                if(Objects.equals(plateType,26) && Objects.equals(forwardInfo.getAlarmType(),79)){
                    alarmName ="当前疲劳驾驶时长:"+TimeUtil.formatDuring(forwardInfo.getTime() - forwardInfo.getStartTime());
                    break;
                }
                alarmName = "疲劳驾驶报警";
                break;
            case 0x03:
                alarmName = "紧急报警";
                break;
            case 0x04:
                alarmName = "进入指定区域报警";
                break;
            case 0x05:
                alarmName = "离开指定区域报警";
                break;
            case 0x06:
                alarmName = "路段阻塞报警";
                break;
            case 0x07:
                alarmName = "危险路段报警";
                break;
            case 0x08:
                alarmName = "越界报警";
                break;
            case 0x09:
                alarmName = "盗警";
                break;
            case 0x0A:
                alarmName = "劫警";
                break;
            case 0x0B:
                alarmName = "偏离路线报警";
                break;
            case 0x0C:
                alarmName = "车辆移动报警";
                break;
            case 0x0D:
                alarmName = "超时驾驶报警";
                break;
            case 0x010:
                alarmName = "违规行驶报警";
                break;
            case 0x011:
                alarmName = "前撞报警";
                break;
            case 0x012:
                if(Objects.equals(plateType,1001)){
                    alarmName = "碰撞报警";
                    break;
                }
                alarmName = "车道偏离报警";
                break;
            case 0x014:
                alarmName = "胎压报警";
                break;
            case 0x026:
                // Types 0x26 and 0x28 produce text only for platform 26; for any other platform
                // they return null and are neither sent nor saved.
                if(!Objects.equals(plateType,26)){
                    break;
                }
                // Builds a ':=' and ';' separated record of alarm time, GPS speed and position,
                // with longitude written before latitude.
                alarmName = "运行时间:="+DateFormatUtils.format(forwardInfo.getTime(), DateFormatExpression.DATE_FORMAT_DATE.toString())
                        +";运行速度:="+locationStromInfo.getGpsSpeed()+"km/h"+";运行经纬度:="+locationStromInfo.getLongitude()+","+locationStromInfo.getLatitude()+";";
                break;
            case 0x028:
                if(!Objects.equals(plateType,26)){
                    break;
                }
                Integer faultCode = null;
                // Local alarm types 4 to 8 map to fault codes 1 to 5; any other local type leaves
                // the code null and the method returns null.
                switch (forwardInfo.getAlarmType()){
                    case 4:
                        faultCode = 1;//1主机
                        break;
                    case 5:
                        faultCode = 2;//2摄像头
                        break;
                    case 6:
                        faultCode = 3;//3存储单元
                        break;
                    case 7:
                        faultCode = 4;//4其他
                        break;
                    case 8:
                        faultCode = 5;//5远程视频子码流
                        break;
                }
                if(faultCode == null){
                    break;
                }
                alarmName = "设备故障:="+faultCode+";";
                break;
            case 0xFF:
                alarmName = "其他报警";
                break;
            case 0x101:
                alarmName = "视频信号丢失报警";
                break;
            case 0x102:
                alarmName = "视频信号遮挡报警";
                break;
            case 0x103:
                alarmName = "存储单元故障报警";
                break;
            case 0x104:
                alarmName = "其他视频设备故障报警";
                break;
            case 0x105:
                alarmName = "客车超员报警";
                break;
            case 0x106:
                alarmName = "异常驾驶行为报警";
                break;
            case 0x107:
                alarmName = "特殊报警录像达到存储阈值报警";
                break;
            case 0x120:
                alarmName = "异动报警";
                break;
            case 0x122:
                alarmName = "累计驾驶超时报警";
                break;
            case 0x124:
                alarmName = "超时三天车辆无上线报警";
                break;
            case 0x126:
                alarmName = "区间行驶时间不足";
                break;
            case 0x127:
                alarmName = "区间行驶时间过长";
                break;
            case 0x129:
                alarmName = "存储故障报警";
                break;
            case 0x130:
                alarmName = "GNSS模块发生故障";
                break;
            case 0x131:
                alarmName = "GNSS天线未接或被剪断";
                break;
            case 0x132:
                alarmName = "GNSS天线短路";
                break;
            case 0x133:
                alarmName = "终端主电源欠压";
                break;
            case 0x134:
                alarmName = "终端主电源掉电";
                break;
            case 0x135:
                alarmName = "终端LCD或显示器故障";
                break;
            case 0x136:
                alarmName = "TTS模块故障";
                break;
            case 0x137:
                alarmName = "摄像头故障";
                break;
            case 0x138:
                alarmName = "车辆VSS故障";
                break;
            case 0x139:
                alarmName = "车辆油量异常";
                break;
            case 0x140:
                alarmName = "道路运输证IC卡模块故障";
                break;
            case 0x141:
                alarmName = "车辆被盗";
                break;
            case 0x142:
                alarmName = "超时停车";
                break;
            case 0x301:
                alarmName = "碰撞预警";
                break;
            case 0x302:
                alarmName = "侧翻预警";
                break;
            case 0x304:
                alarmName = "进出路线";
                break;
            case 0x305:
                alarmName = "路段行驶时间不足/过长";
                break;
            case 0x306:
                alarmName = "车辆非法点火";
                break;
            case 0x307:
                alarmName = "车辆非法位移";
                break;
            case 0xA001:
                alarmName = "超时停车";
                break;
            case 0xA00A:
                alarmName = "终端异常（含线路连接异常）";
                break;
        }
        return alarmName;
    }


    /**
     * 获取位置信息
     */
    private T809GpsInfo get809Gps(LocationStromInfo locationStromInfo, AlarmPositionalInteractiveInfo apInfo) throws Exception {
        T809GpsInfo t809GpsInfo = new T809GpsInfo();

        // Platform types listed in ConstantUtil.T809_2019STANDARD get the raw GNSS body, all
        // others the decoded 2013 fields.
        VehicleGps vehicleGps;
        // 获取位置信息
        if (ConstantUtil.T809_2019STANDARD.contains(locationStromInfo.getPlateType())) {
            vehicleGps = get809_2019PositionalDataBody(locationStromInfo, apInfo);
        } else {
            vehicleGps = get809_2013PositionalDataBody(locationStromInfo, apInfo);
        }
        t809GpsInfo.setGps(vehicleGps);

        return t809GpsInfo;
    }

    /**
     * 获取2013位置信息报文体
     */
    private VehicleGps get809_2013PositionalDataBody(LocationStromInfo locationStromInfo, AlarmPositionalInteractiveInfo apInfo) throws Exception {
        VehicleGps gps = new VehicleGps();
        // gpsTime is read as at least twelve digits in yyMMddHHmmss order with the century fixed
        // as '20'; a shorter string throws StringIndexOutOfBoundsException.
        String gpsTime = locationStromInfo.getGpsTime();
        gps.setLocationTime(gpsTime);
        gps.setYear(Integer.parseInt("20" + gpsTime.substring(0, 2)));
        gps.setMonth(Integer.parseInt(gpsTime.substring(2, 4)));
        gps.setDay(Integer.parseInt(gpsTime.substring(4, 6)));
        gps.setHour(Integer.parseInt(gpsTime.substring(6, 8)));
        gps.setMinute(Integer.parseInt(gpsTime.substring(8, 10)));
        gps.setSecond(Integer.parseInt(gpsTime.substring(10, 12)));
        double longitude;
        double latitude;

        // Platform type 1603 sends the converted coordinates with the encrypt flag set to 1; every
        // other type sends the original coordinates with flag 0, and those are unboxed without a
        // null check.
        if (Objects.equals(locationStromInfo.getPlateType(), 1603)) {
            gps.setExcrypt(1);
            longitude = locationStromInfo.getLongitude() * 1000000;
            latitude = locationStromInfo.getLatitude() * 1000000;
        } else {
            gps.setExcrypt(0);
            longitude = locationStromInfo.getOriginalLongitude() * 1000000;
            latitude = locationStromInfo.getOriginalLatitude() * 1000000;
        }

        double speed = locationStromInfo.getGpsSpeed() == null ? 0 : locationStromInfo.getGpsSpeed();

        gps.setLat((int) latitude);
        gps.setLon((int) longitude);
        // Speeds are truncated to int; vec2 and vec3 can still be overridden by the attachment
        // list below.
        gps.setVec1((int) speed);
        Double grapherSpeed = locationStromInfo.getGrapherSpeed();
        gps.setVec2(grapherSpeed == null || grapherSpeed == 0 ? (int) speed : grapherSpeed.intValue());
        gps.setVec3(0L);
        // The text is not zero-padded, so a month parsed from '03' appears as 3.
        gps.setGpsTime(gps.getYear() + "-" + gps.getMonth() + "-" + gps.getDay() + " " + gps.getHour() + ":" + gps.getMinute() + ":" + gps.getSecond());

        // 附加信息：ID 3 为行驶记录速度，ID 1 为里程
        JSONArray gpsAttachInfoList = locationStromInfo.getGpsAttachInfoList();
        // When ID 3 or ID 1 appears more than once, the last occurrence sets the value; the list
        // itself is used without a null check.
        int n = gpsAttachInfoList.size();
        for (int i = 0; i < n; i++) {
            JSONObject attr = gpsAttachInfoList.getJSONObject(i);
            if (attr != null) {
                if (Objects.equals(attr.getInteger("gpsAttachInfoID"), 3) && attr.getDouble("speed") != null) {
                    Double s = attr.getDouble("speed");
                    gps.setVec2(s.intValue());
                }

                if (Objects.equals(attr.getInteger("gpsAttachInfoID"), 1) && attr.getDouble("mileage") != null) {
                    Double m = attr.getDouble("mileage");
                    gps.setVec3(m.longValue());
                }
            }
        }
        gps.setDirection(locationStromInfo.getDirection().intValue());


        // 海拔：陕西协议取报警设置中的值
        if (apInfo.getT809PlateType() == 4 || apInfo.getT809PlateType() == 23) {
            List<String> list = CacheDataUtil.getAlarmSetting(locationStromInfo.getMonitorInfo().getMonitorId() + 1);
            if (CollectionUtils.isNotEmpty(list) && NumberUtils.isNumber(list.get(0))) {
                gps.setAltitude(Integer.parseInt(list.get(0)));
            } else {
                gps.setAltitude(0);
            }
        } else {
            gps.setAltitude(locationStromInfo.getAltitude().intValue());
        }
        //位置报警
        T808Alarm t808Alarm = new T808Alarm();
         // Alarm bits are built from the alarm types gathered in apInfo for this platform, so this
         // must run after handleAlarmForwardData has filled them.
         T809ForwardUtil.handleAlarmPos(apInfo.getForwardPos(), t808Alarm);
        gps.setAlarm(t808Alarm.getAlarm());
        //车辆状态
        gps.setState(locationStromInfo.getStatus());

        return gps;
    }

    /**
     * 获取2019位置信息报文体
     */
    private VehicleGps get809_2019PositionalDataBody(LocationStromInfo locationStromInfo, AlarmPositionalInteractiveInfo apInfo) throws Exception {
        VehicleGps gps = new VehicleGps();
        // Carries the original record bytes as GNSS data along with their length; when they are
        // null the length is left unset.
        gps.setExcrypt(0);
        gps.setLocationTime(locationStromInfo.getGpsTime());

        // gnss模块数据
        gps.setGnssData(locationStromInfo.getOriginal());
        if (locationStromInfo.getOriginal() != null) {
            gps.setDataLength(locationStromInfo.getOriginal().length);
        }

        // 位置报警
        T808Alarm t808Alarm = new T808Alarm();
        T809ForwardUtil.handleAlarmPos(apInfo.getForwardPos(), t808Alarm);
        gps.setAlarm(t808Alarm.getAlarm());
        // The same alarm value is written into all three alarm fields.
        gps.setAlarm2(t808Alarm.getAlarm());
        gps.setAlarm3(t808Alarm.getAlarm());

        return gps;
    }

    /**
     * 之后单独上报位置信息
     */
    private void sendPosition(LocationStromInfo locationStromInfo, Integer protocolType,AlarmPositionalInteractiveInfo apInfo) throws Exception {
        T809Message t809Message = new T809Message();
        // 获取日信息流水号
        Integer infoId = RedisClient.getForwardInfoId("superior_809_"+locationStromInfo.getPlateId()+"_1202",9);

        MonitorInfo monitorInfo = locationStromInfo.getMonitorInfo();
        // 设置公共消息头
        T809MsgHead t809MsgHead = MsgUtil.get809MsgHead(0x1200, monitorInfo.getSimcardNumber(), protocolType, infoId);
        t809Message.setMsgHead(t809MsgHead);

        // 设置报文实体
        // 实时位置上报时的业务类型
        MainVehicleInfo<T809GpsInfo> mainVehicleInfo = new MainVehicleInfo<>();
        mainVehicleInfo.setVehicleNo(monitorInfo.getMonitorName());
        // The plate colour is parsed without the numeric check used in sendAlarm, so a null or
        // non-numeric value throws NumberFormatException, which excute logs, ending this record's
        // processing.
        mainVehicleInfo.setVehicleColor(Integer.valueOf(monitorInfo.getPlateColor()));
        mainVehicleInfo.setExternalVehicleId(monitorInfo.getExternalVehicleId());
        mainVehicleInfo.setDataType(0x1202);
        T809GpsInfo vehicleGps = get809Gps(locationStromInfo, apInfo);
        // Example: a 2019 platform with 40 bytes of GNSS data declares a length of 90.
        if (ConstantUtil.T809_2019STANDARD.contains(locationStromInfo.getPlateType())) {
            mainVehicleInfo.setDataLength(vehicleGps.getGps().getDataLength() + 50);
        } else {
            mainVehicleInfo.setDataLength(36);
        }

        mainVehicleInfo.setData(vehicleGps);
        t809Message.setMsgBody(mainVehicleInfo);
        Message message = MsgUtil.getMsg(0x1200, locationStromInfo.getPlateId(), t809Message);
        T809SendInfo t809SendInfo = new T809SendInfo();
        t809SendInfo.setPlateId(locationStromInfo.getPlateId());
        t809SendInfo.setSendMessage(JSON.toJSONString(message));
        kafkaValues.add(t809SendInfo);
    }

    /**
     * 获取陕西的报警具体内容 19
     */
    private String getSXContent(UpDeviceAlarm upDeviceAlarm, Integer plateType) {
        // 处理数据
        upDeviceAlarm.handleNullData();
        // Every field string is built up front after handleNullData, and the switch then picks
        // which fields to join with ';' for the forwarded type. A type without a case leaves
        // content null, so the alarm is neither sent nor saved.
        String content = null;
        // 必传项 报警开始时间
        String warnTimeBegin = "WARN_TIME_BEGIN:=" + upDeviceAlarm.getWarnTimeBegin();
        // 必传项 报警结束时间
        String warnTimeEnd = "WARN_TIME_END:=" + upDeviceAlarm.getWarnTimeEnd();
        // 必传项 驾驶人信息
        String driverIdNumber = "DRIVER_ID_NUMBER:=" + upDeviceAlarm.getDriverIdNumber();
        // 必传项 最高速度
        String topSpeed = "TOP_SPEED:=" + upDeviceAlarm.getTopSpeed();
        // 必传项 报警开始经度
        String beginLongtitude = "BEGIN_LONGTITUDE:=" + upDeviceAlarm.getBeginLongtitude();
        // 必传项 报警开始纬度
        String beginLatitude = "BEGIN_LATITUDE:=" + upDeviceAlarm.getBeginLatitude();
        // 必传项 报警结束经度
        String endLongtitude = "END_LONGTITUDE:=" + upDeviceAlarm.getEndLongtitude();
        // 必传项 报警结束纬度
        String endLatitude = "END_LATITUDE:=" + upDeviceAlarm.getEndLatitude();
        // 必传项 超速率
        String overspeedRate = "OVERSPEED_RATE:=" + upDeviceAlarm.getOverspeedRate();
        // 必传项 限速值
        String speedLimit = "SPEED_LIMIT:=" + upDeviceAlarm.getSpeedLimit();
        // 必传项 当前速度
        String speed = "SPEED:=" + upDeviceAlarm.getSpeed();

        // 区域或者线路编号
        String lineCardNumber = "LINE_CARD_NUMBER:=" + upDeviceAlarm.getAreaName();
        // 必传项 异常类型
        String abnormalType = "ABNORMAL_TYPE:=" + upDeviceAlarm.getAbnormalType();
        // 必传项 应到达人数
        String allowNumber = "ALLOW_NUMBER:=" + upDeviceAlarm.getAllowNumber();
        // 必传项 实到人数
        String actualNumber = "ACTUAL_NUMBER:=" + upDeviceAlarm.getActualNumber();
        // 必传项 报警视频文件地址
        String videoFilename = "VIDEO_FILENAME:=" + upDeviceAlarm.getVideoFilename();
        // 必传项 满员报警类型经度
        String longtitude = "LONGITUDE:=" + upDeviceAlarm.getEndLongtitude();
        // 必传项 满员报警类型纬度
        String latitude = "LATITUDE:=" + upDeviceAlarm.getEndLatitude();

        // Example for 0x01:
        // 'WARN_TIME_BEGIN:=...;WARN_TIME_END:=...;DRIVER_ID_NUMBER:=...;TOP_SPEED:=...'
        // continuing through SPEED, with no trailing separator.
        switch (upDeviceAlarm.getAlarmType()) {
            case 0x01:      // 超速报警
            case 0x21:      // 进出指定区域超速报警
                content = warnTimeBegin + semicolon + warnTimeEnd + semicolon + driverIdNumber + semicolon + topSpeed + semicolon +
                        beginLongtitude + semicolon + beginLatitude +
                        semicolon + endLongtitude + semicolon + endLatitude + semicolon + overspeedRate +
                        semicolon + speedLimit + semicolon + speed;
                break;
            case 0x02:
            case 0x03:
            case 0x04:
            case 0x05:
            case 0x06:
            case 0x07:
            case 0x08:
            case 0x09:
            case 0x0A:
            case 0x0C:
            case 0x0D:
                content = warnTimeBegin + semicolon + warnTimeEnd + semicolon + driverIdNumber + semicolon + beginLongtitude + semicolon + beginLatitude +
                        semicolon + endLongtitude + semicolon + endLatitude;
                break;

            case 0x0B: // 越线报警
                content = warnTimeBegin + semicolon + warnTimeEnd + semicolon + driverIdNumber + semicolon + lineCardNumber + semicolon + beginLongtitude + semicolon + beginLatitude +
                        semicolon + endLongtitude + semicolon + endLatitude;
                break;
            case 0x22:  // 越线超速报警
                content = warnTimeBegin + semicolon + warnTimeEnd + semicolon + abnormalType + semicolon + driverIdNumber + semicolon + topSpeed + semicolon + beginLongtitude + semicolon + beginLatitude
                        + semicolon + endLongtitude + semicolon + endLatitude;
                break;
            case 0x23:  // 满员报警
                content = allowNumber + semicolon + actualNumber + semicolon + driverIdNumber + semicolon + longtitude + semicolon + latitude + semicolon
                        + videoFilename;
                break;
            case 0x24:  // 异常停车报警
                // Platform type 4 sends only abnormal type, driver id and speed; type 23 adds the
                // start position and the video file name.
                if (plateType == 4) {
                    content = abnormalType + semicolon + driverIdNumber + semicolon + speed;
                } else {
                    content = abnormalType + semicolon + driverIdNumber + semicolon + speed + semicolon + beginLongtitude + semicolon + beginLatitude + semicolon +
                            videoFilename;
                }
                break;
        }

        return content;

    }


    /**
     * 获取广州的报警具体内容
     */
    private String getGZContent(UpDeviceAlarm upDeviceAlarm, Integer plateType) {
        // 处理数据
        upDeviceAlarm.handleNullData();
        // Optional fields are appended only when not blank, while position and speed are always
        // appended. Each pair ends with ';', so the result ends with ';' and is never null, which
        // means the 1011 branch always sends.
        StringBuilder content = new StringBuilder();

        // 报警编号
        if(StringUtils.isNotBlank(upDeviceAlarm.getWarnNo())){
            content.append("WARN_NO").append(":=").append(upDeviceAlarm.getWarnNo()).append(semicolon);
        }
        // 必传项 驾驶员姓名
        if(StringUtils.isNotBlank(upDeviceAlarm.getDriverName())){
            content.append("DRIVER_NAME").append(":=").append(upDeviceAlarm.getDriverName()).append(semicolon);
        }
        // 必传项 从业资格证
        if(StringUtils.isNotBlank(upDeviceAlarm.getLicence())) {
            content.append("LICENCE").append(":=").append(upDeviceAlarm.getLicence()).append(semicolon);
        }
        //报警类型
        if(StringUtils.isNotBlank(upDeviceAlarm.getForwardAlarmTypeStr())) {
            content.append("WARN_TYPE").append(":=").append(upDeviceAlarm.getForwardAlarmTypeStr()).append(semicolon);
        }

        // 必传项 经度
        content.append("LONGITUDE").append(":=").append(upDeviceAlarm.getEndLongtitude()).append(semicolon);
        // 必传项 纬度
        content.append("LATITUDE").append(":=").append(upDeviceAlarm.getEndLatitude()).append(semicolon);
        //必传项 速度
        content.append("SPEED").append(":=").append(upDeviceAlarm.getSpeed()).append(semicolon);



        // Type-specific fields follow; types without a case send only the common fields.
        switch (upDeviceAlarm.getAlarmType()) {
            case 0x01: // 超速报警
                // 必传项 限速值
                content.append("SPEED_LIMIT").append(":=").append(upDeviceAlarm.getSpeedLimit()).append(semicolon);
                // 必传项 超速率
                content.append("OVERSPEED_RATE").append(":=").append(upDeviceAlarm.getOverspeedRate()).append(semicolon);
                break;
            case 0x02: // 疲劳驾驶
                if(StringUtils.isNotBlank(upDeviceAlarm.getAlarmDuration())) {
                    content.append("FATIGUE_DRIVING_TIME").append(":=").append(upDeviceAlarm.getAlarmDuration()).append(semicolon);
                }
                break;
            case 0x04: // 进入指定区域报警
            case 0x05: // 离开指定区域报警
                // 矩区域或圆区域编号
                if(StringUtils.isNotBlank(upDeviceAlarm.getAreaId())) {
                    content.append("AREA_ID").append(":=").append(upDeviceAlarm.getAreaId()).append(semicolon);
                }
                // 矩区域或圆区域名称
                if(StringUtils.isNotBlank(upDeviceAlarm.getAreaName())) {
                    content.append("AREA_NAME").append(":=").append(upDeviceAlarm.getAreaName()).append(semicolon);
                }
                break;
            case 0x105:
                        // 必传项 应到达人数
                       content.append("ALLOW_NUMBER").append(":=").append(upDeviceAlarm.getAllowNumber()).append(semicolon);
                       // 必传项 实到人数
                       content.append("ACTUAL_NUMBER").append(":=").append(upDeviceAlarm.getActualNumber()).append(semicolon);
                break;
        }

        return content.toString();
    }

    /**
     * Looks up road data for an address through AddressUtil.getMaxSpeed, takes the road level of
     * the first road and maps four level codes to the configured speed of the matching road class;
     * no roads, a missing level or any other code fall back to the other-road speed.
     */
    private Double getPath(AddressInfo addressInfo) {

        String pathInfo = AddressUtil.getMaxSpeed(addressInfo);
        System.out.println(pathInfo);
        JSONObject path = JSONObject.parseObject(pathInfo);
        // An empty grade means no road level was found and selects the default case.
        String grade = "";
        if (path.getJSONArray("roads") != null && path.getJSONArray("roads").size() > 0) {
            JSONObject road = path.getJSONArray("roads").getJSONObject(0);
            if (road != null) {
                grade = road.getString("roadlevel");
                System.out.println(grade);
            }
        }
        Double speedLimit;
        switch (grade) {
            case "41000":
                speedLimit = overSpeedAlarm.getHighWaySpeed();
                break;
            case "42000":
                speedLimit = overSpeedAlarm.getNationalSpeed();
                break;
            case "51000":
                speedLimit = overSpeedAlarm.getProvinceSpeed();
                break;
            case "52000":
                speedLimit = overSpeedAlarm.getCountySpeed();
                break;
            default:
                speedLimit = overSpeedAlarm.getOtherSpeed();
                break;
        }
        return speedLimit;
    }

    /**
     * 处理809报警编码中的终端ID
     */
    private String handle809DeviceNumber(String deviceNumber) {
        // Normalises the device id to exactly seven characters before hex encoding: '12345'
        // becomes '0012345', '123456789' keeps its last seven '3456789', and a blank id becomes
        // seven zeros.
        String handleDeviceNumber;
        // 终端ID不足7个字节，左侧做补0处理，大于7个字节值做截取，只截取后7个
        if (StringUtils.isNotBlank(deviceNumber)) {
            if (deviceNumber.length() < 7) {
                handleDeviceNumber = StringUtils.leftPad(deviceNumber, 7, "0");
            } else if (deviceNumber.length() > 7) {
                handleDeviceNumber = deviceNumber.substring(deviceNumber.length() - 7);
            } else {
                handleDeviceNumber = deviceNumber;
            }
        } else {
            handleDeviceNumber = "0000000";
        }

        // The seven-character text is hex encoded by BytesUtil.str2HexStr, and this hex text
        // starts the alarm id built in sendAlarm.
        handleDeviceNumber = BytesUtil.str2HexStr(handleDeviceNumber);
        return handleDeviceNumber;
    }

}
