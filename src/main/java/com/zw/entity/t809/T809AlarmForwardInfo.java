package com.zw.entity.t809;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, so renaming a
 * field renames its accessors and breaks callers.
 */
@Data
public class T809AlarmForwardInfo implements Serializable{
	/**
	 * Keep this value when fields change if serialized instances from the old layout still need to
	 * load.
	 */
	private static final long serialVersionUID = 1L;

	
	/** 报警信息 **/
    private Long time;  				//接收时间
    private Integer msgSN;				//报警流水号
    private Integer msgId; 				//报警类型
    private String monitorId;  			// 车辆id
    private String monitorName; 		// 车牌号
    private Integer plateColor;  		// 车牌颜色
    private String groupId;  			// 企业id
    private String groupName;  			// 企业名称
    private Integer alarmType;    		// 报警类型
    private Long startTime;  			// 报警开始时间
    private Integer status = 0;  		// 状态 0：未处理，1：已处理
    private String personName; 			// 第一个区或县的名称
    private String personGroupName; 	// 第一个市级名称
    private Integer handleType; 		// 处理类型
    private Integer handleResult;		// 处理结果
    private String alarmId;   			// 告警id
    private String driverName; 			// 司机name
    private String driverIdentity; 		// 司机identity
    private String certificationID; 	// 从业资格证
    private Integer deviceType; 		// 设备类型
    /**
     * Defaults to 0, meaning already reported, so a new instance is not queued for reporting
     * unless set to 1.
     */
    private Integer reportFlag = 0;		// 0表示已经上报过；1 待上报 2 不需要上报
    private Integer warnSrc;  			// 报警来源
    /**
     * Defaults to 1, meaning forwarded successfully, so a failed forward must set 0 explicitly.
     */
    private int failureFlag = 1; 	    // 0表示该数据转发失败，1表示转发成功
    private String monitorIdHbase; 		// 监控对象id_hbase
    private String platId; 				// 从平台通信参数表中获取平台id
    private Integer protocolType; 		// 协议类型
    private String riskEventId;  		// 风险事件id
    private Integer alarmSource;  		// 报警来源
    private Double speedLimit; 			// 限速时的速度
    private String fenceId; 			// 围栏ID
    private String fenceName; 			// 围栏名称
    private Integer platType; 			// 平台类型
    private String sim; 				// sim卡号

    private boolean saveFlag = true;	// 只存在hbase中的数据不需要存redis 默认为true
    private boolean queryAlarmHandleFlag = true;	// 是否需要查询basic:ALARM_HANDLE_FLAG 默认为true
    private List<T809Plat> t809PlatList;// 转发给第三方平台集合
    private int forwardFlag = 0;		// 转发链接选择标识,用于转发给同一目标更换不同的转发链接.
}
