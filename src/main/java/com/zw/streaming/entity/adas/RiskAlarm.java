/*
 * A serializable, mutable record carrying one alarm event's identifiers, position, speed, sensor
 * readings, media attachments and audit fields, with Lombok generating the accessors, equals,
 * hashCode and toString. Equality and hashing use only the fields declared here and ignore those
 * inherited from RiskBase. Three hand-written accessors replace the generated ones: one strips
 * text from incoming content, one clamps mileage on read, and one derives the warning number from
 * other fields instead of returning the stored one.
 */
package com.zw.streaming.entity.adas;

import com.google.common.collect.Lists;
import com.zw.streaming.entity.F3.AlarmSign;
import com.zw.streaming.utils.adas.DateUtils;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@EqualsAndHashCode(callSuper = false)
@Data
@ToString
public class RiskAlarm extends RiskBase implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each instance starts with a fresh random UUID, so two separately built alarms are never
     * equal unless the id is set to match.
     */
    @Setter
    private String id = UUID.randomUUID().toString();
    @Setter
    private String riskEventId;
    @Setter
    private String eventNumber;
    @Setter
    private String eventId;
    @Setter
    private String originalEventId;
    @Setter
    private String riskId;
    @Setter
    private String mediaId;
    @Setter
    private Date eventTime;
    @Setter
    private Integer alarmStatus;// 报警状态,
    @Setter
    private int alarmEvent;//预警事件类型
    @Setter
    private String gpsTime;// GPS时间
    @Setter
    private Long warnId;// 上报流水号
    @Setter
    private String warnNo;//报警编号
    @Setter
    private Integer t809Pos;// 位置信息,
    @Setter
    private Integer t808Pos;// 位置信息,
    @Setter
    private Integer sensorId;// 模组ID编号,
    @Setter
    private Integer status;// 报警状态,
    @Setter
    private Integer level;// 报警等级,
    @Setter
    private Integer roadMarkings;// 车道线偏离报警
    @Setter
    private Integer roadMarkingsData;// 附加信息
    @Setter
    private Integer fatigueLevel;// 疲劳程度
    @Setter
    private Integer fatigueTime;// 分心报警时间
    @Setter
    private Integer reserveValue;// 预留值
    @Setter
    private Double frontVehicleSpeed;// 前车车速
    @Setter
    private Double frontVehicleDistance;// 前车距离
    @Setter
    private Integer deviationType;// 车道偏离报警类型
    @Setter
    private Double speed;// 车速
    @Setter
    private Double altitude;// 海拔
    @Setter
    private Double latitude;// 纬度
    @Setter
    private Double longitude;// 经度
    @Setter
    private Long warmTime;// GPS时间,
    @Setter
    private Integer vehicleStatus;// 车辆状态
    @Setter
    private Integer keep;// 预留字段
    @Setter
    private Integer mediaTotal;// 附件个数
    @Setter
    private String vehicleId;
    @Setter
    private String riskNumber;
    @Setter
    private Byte riskLevel;
    @Setter
    private Byte originLevel;
    @Setter
    private String riskType;
    @Setter
    private String address;
    @Setter
    private String brand;
    @Setter
    private double riskSpeed;
    @Setter
    private String weather;
    @Setter
    private Byte overseeStatus;
    @Setter
    private String plateColor;
    @Setter
    private double speedFactor;
    @Setter
    private Double gpsMileage;
    @Setter
    private Integer flag;
    @Setter
    private Date createDataTime;
    @Setter
    private String createDataUsername;
    @Setter
    private Date updateDataTime;
    @Setter
    private String updateDataUsername;
    @Setter
    private String deviceNumber;
    @Setter
    private String deviceId;
    /**
     * Lombok names the accessors of this boolean isMerge() and setMerge(), not getIsMerge().
     */
    @Setter
    private boolean isMerge = false;
    @Setter
    private Long dealDeadTime;

    /**
     * Both lists start empty rather than null, so callers can append without checking, unless a
     * setter replaces them with null.
     */
    @Setter
    private List<MediaInfo> mediaInfoList = Lists.newLinkedList();
    @Setter
    private List<AlarmSign> alarmSigns = Lists.newLinkedList();
    @Setter
    private AlarmSign alarmSign;

    @Setter
    private String protocolType;
    @Setter
    private String simCardNumber;
    @Setter
    private String t809PlatId;
    @Setter
    private String msgSn;
    @Setter
    private String t809ProtocolType;
    @Setter
    private double grapherSpeed;
    @Setter
    private Integer direction;
    @Setter
    private String infoContent;
    @Setter
    private Double originalLatitude;
    @Setter
    private Double originalLongitude;
    @Setter
    private Integer alarmIndex;
    @Setter
    private Float hotLevel;
    @Setter
    private int timeThresholdReminder;
    @Setter
    private int distanceThresholdReminder;

    @Setter
    private Integer roadType;
    @Setter
    private Double roadLimitSpeed;

    @Setter
    private int serialNumber;

    @Setter
    private Integer tyreNo;
    @Setter
    private Double pressure;
    @Setter
    private Double tyreTemperature;
    @Setter
    private Integer tyreElectric;
    @Setter
    private Integer reissue;

    @Setter
    private Integer infoId;

    /**
     * Defaults to 1 here, so an alarm whose flag is never set counts as a failure alarm.
     */
    @Setter
    private int failureFlag = 1;//是否是失效预警，1:是 0:否: 默认1
    @Setter
    private Integer isRemindDriver;
    @Setter
    private Integer limitSpeed;

    @Setter
    private Integer actualLoad;
    @Setter
    private Integer limitedLoad;

    /**
     * The creation time is the moment of construction; a later setter call can overwrite it.
     */
    public RiskAlarm() {
        this.createDataTime = new Date();
    }

    // 去掉内容中的"null"文本, 传入null时保持原值
    public void setInfoContent(String infoContent) {
        if (infoContent == null) {
            return;
        }
        // replaceAll treats "null" as a regex matching every occurrence, including inside longer
        // words, so "speed:null km" becomes "speed: km" and "nullable" becomes "able".
        this.infoContent = infoContent.replaceAll("null", "");
    }

    // 为空或为负时返回0
    public Double getGpsMileage() {
        // The stored value is left untouched; only the result is clamped, so null and -3.5 both
        // read as 0.0 while 12.4 reads as 12.4.
        if (gpsMileage == null || gpsMileage<0){
            return 0D;
        }
        return gpsMileage;
    }

    // 由SIM卡号、位置、事件时间和序列号拼接而成
    public String getWarnNo() {
        // The warnNo field set through its setter is never returned here. String concatenation
        // renders a null simCardNumber or t809Pos as the text "null". For SIM "13800000000",
        // position 5 and serial number 7 the result is "138000000005", then the formatted event
        // time, then "7".
        return simCardNumber + t809Pos + DateUtils.getDateToString(eventTime, null) + getSerialNumber();
    }
}
