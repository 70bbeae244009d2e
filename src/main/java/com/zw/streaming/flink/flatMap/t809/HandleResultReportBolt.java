/*
 * Flink flat-map stage that saves alarm-forward records. open sets up the alarm environment and
 * builds one position-info service from the HBase and MySQL data sources, and each call to open
 * replaces that service. flatMap reads only the second list of each input tuple, skips empty
 * input, and passes the same list to the service first for the forward records and then for the
 * middle records. An exception from either save is caught and logged with the monitor id from the
 * tuple's record entity. Private helpers turn handle-type text into numeric codes and build a
 * supervision message body whose layout depends on the platform type.
 */
package com.zw.streaming.flink.flatMap.t809;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaxxer.hikari.HikariDataSource;
import com.zw.entity.t809.PlatformAlarmAck;
import com.zw.entity.t809.SupervisionAlarmInfo;
import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.entity.t809.T809SendInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.provinceStandard.T809Message;
import com.zw.streaming.service.PositionInfoService;
import com.zw.streaming.service.impl.PositionInfoServiceImpl;
import com.zw.streaming.worker.env.AlarmEnv;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class HandleResultReportBolt extends
		RichFlatMapFunction<Tuple3<RecordEntity, List<T809AlarmForwardInfo>, List<T809AlarmForwardInfo>>, List<T809SendInfo>> {
	private static Logger logger = LoggerFactory.getLogger(HandleResultReportBolt.class);

	/**
	 * Job parameters taken at construction; open and prepare use them to set up the environment
	 * and both data sources.
	 */
	private ParameterTool params;
	/**
	 * Static, so every instance of this function in the same classloader shares it, and each
	 * prepare call replaces it.
	 */
	private static PositionInfoService positionInfoService;

	public HandleResultReportBolt(ParameterTool params) {
		this.params = params;
	}

	@Override
	public void open(Configuration parameters) throws Exception {
		AlarmEnv.initEnv(params, 2);
		prepare();
	}

	private void prepare() {
		HikariDataSource hbaseDataSource = AlarmEnv.getHbaseDataSource(params);
		DriverManagerDataSource mysqlDataSource = AlarmEnv.getMysqlDataSource(params);
		positionInfoService = new PositionInfoServiceImpl(hbaseDataSource, mysqlDataSource);
	}

	@Override
	public void flatMap(Tuple3<RecordEntity, List<T809AlarmForwardInfo>, List<T809AlarmForwardInfo>> value,
			Collector<List<T809SendInfo>> out) throws Exception {
		try {
			List<T809SendInfo> alarmResultInfos = new ArrayList<>();
			List<T809AlarmForwardInfo> forwardDataList = value.f1;
			// CollectionUtils.isEmpty treats null as empty, so a tuple without forward data writes
			// nothing.
			if (CollectionUtils.isEmpty(forwardDataList)) return;
			positionInfoService.saveAlarmForwardInfo(forwardDataList);
			positionInfoService.saveAlarmForwardMiddleInfo(forwardDataList);
			if (alarmResultInfos.size() > 0) {
				out.collect(alarmResultInfos);
			}

		} catch (Exception e) {

			// Failures are logged at info level with the monitor id, and processing moves on to
			// the next element.
			logger.info("809报警处理结果上报处理异常,监控对象id为：" + value.f0.getDesc().getMonitorId(), e);
		}

	}


	/**
	 * Maps handle-type text to a result code by substring match, checked in order: 处理中 gives 0,
	 * 不做处理 gives 2, 将来处理 gives 3, and blank or unmatched text gives 1. Example: "暂不做处理" contains
	 * 不做处理, so the result is 2.
	 */
	private Integer getAlarmResultNumber(String handleType) {
		Integer result = 1;
		if (StringUtils.isNotBlank(handleType)) {
			if (handleType.contains("处理中")) {
				result = 0;
			} else if (handleType.contains("不做处理")) {
				result = 2;
			} else if (handleType.contains("将来处理")) {
				result = 3;
			}
		}
		return result;
	}

	/**
	 * Uses the same substring scheme for the method code: 快速拍照 gives 0, 语音下发 gives 1, 不做处理 gives
	 * 2, and blank or other text gives 3. The first match in that order wins.
	 */
	private Integer getAlarmMethodNumber(String handleType) {
		Integer result = 3;
		if (StringUtils.isNotBlank(handleType)) {
			if (handleType.contains("快速拍照")) {
				result = 0;
			} else if (handleType.contains("语音下发")) {
				result = 1;
			} else if (handleType.contains("不做处理")) {
				result = 2;
			}
		}
		return result;
	}

	
	/**
	 * Fills a new supervision body and a new acknowledgement from the forward record, picks the
	 * data type and length by platform type, and then attaches the result to the message.
	 */
	private void assembleData(T809Message t809Message, T809AlarmForwardInfo forwardInfo) {

		SupervisionAlarmInfo supervisionAlarmInfo = new SupervisionAlarmInfo();
		PlatformAlarmAck ack = new PlatformAlarmAck();
		switch (forwardInfo.getPlatType()) {
		// Platform types 100 and 1091 share one branch with a fixed length of 7, and only the
		// fields set by getAckParam2019 go into the acknowledgement.
		case 100:
		case 1091:
			supervisionAlarmInfo.setDataType(5138);
			supervisionAlarmInfo.setDataLength(7);
			getAckParam2019(ack, forwardInfo);
			break;
		case 1011:
			supervisionAlarmInfo.setDataType(5138);
			supervisionAlarmInfo.setVehicleNo(forwardInfo.getMonitorName());
			supervisionAlarmInfo.setVehicleColor(forwardInfo.getPlateColor());
			getAckParam2019(ack, forwardInfo);
			getAckAdasParam(ack, forwardInfo);
			// The length depends on the GBK byte counts set by getAckAdasParam, so that call has
			// to come first. Example: an operator of two Chinese characters (4 bytes) and no
			// company give 10 + 4 + 0 = 14.
			supervisionAlarmInfo.setDataLength(10 +ack.getOperatorLength()+ ack.getCompanyLength() );
			break;
		case 2301:
			supervisionAlarmInfo.setDataType(5123);
			supervisionAlarmInfo.setVehicleNo(forwardInfo.getMonitorName());
			supervisionAlarmInfo.setVehicleColor(forwardInfo.getPlateColor());
			getAckAdasParam(ack, forwardInfo);
			// Follows the same byte-count rule with a base of 36. Example: a 4-byte operator and a
			// 6-byte company give 46.
			supervisionAlarmInfo.setDataLength(36 +ack.getOperatorLength()+ ack.getCompanyLength() );
			break;
		// Any other platform type gets a fixed length of 5 and an acknowledgement that holds only
		// the supervision id and the result.
		default:
			supervisionAlarmInfo.setDataType(5123);
			supervisionAlarmInfo.setVehicleNo(forwardInfo.getMonitorName());
			supervisionAlarmInfo.setVehicleColor(forwardInfo.getPlateColor());
			supervisionAlarmInfo.setDataLength(5);
			ack.setSupervisionId(forwardInfo.getMsgSN());
			ack.setResult(forwardInfo.getHandleType());
			break;

		}
		// Serialising the acknowledgement and parsing it back stores its bean properties as a
		// generic JSON object instead of the typed instance.
		supervisionAlarmInfo.setData(JSON.parseObject(JSONObject.toJSONString(ack)));
		t809Message.setMsgBody(supervisionAlarmInfo);

	}

	/**
	 * Copies the source serial number, message id and handle type onto the acknowledgement for the
	 * 100, 1091 and 1011 branches.
	 */
	private void getAckParam2019(PlatformAlarmAck ack, T809AlarmForwardInfo forwardInfo) {
		ack.setSourceMsgSn(forwardInfo.getMsgSN());
		ack.setSourceDataType(forwardInfo.getMsgId());
		ack.setResult(forwardInfo.getHandleType());
	}

	/**
	 * Sets the result and the method from the same handle type, then sets the operator and company
	 * names together with their byte lengths.
	 */
	private void getAckAdasParam(PlatformAlarmAck ack, T809AlarmForwardInfo forwardInfo) {
		ack.setSupervisionId(forwardInfo.getMsgSN());
		ack.setResult(forwardInfo.getHandleType());
		ack.setMethod(forwardInfo.getHandleType());
		String personName = forwardInfo.getPersonName()!=null?forwardInfo.getPersonName():"";
		// Lengths count GBK bytes, not characters: a common Chinese character takes two bytes and
		// ASCII takes one. A null name becomes empty, with length 0.
		byte[] personName_GBK = personName.getBytes(Charset.forName("GBK"));
		ack.setOperatorLength(personName_GBK.length);
		ack.setOperator(personName);
		String personGroupName = forwardInfo.getPersonGroupName()!=null?forwardInfo.getPersonGroupName():"";
		byte[] personGroupName_GBK = personGroupName.getBytes(Charset.forName("GBK"));
		ack.setCompanyLength(personGroupName_GBK.length);
		ack.setCompany(personGroupName);
	}

	
	/**
	 * Replaces the shared static service for all instances in this classloader, and a later open
	 * overwrites it again.
	 */
	public static void setPositionInfoService(PositionInfoService positionInfoService) {
		HandleResultReportBolt.positionInfoService = positionInfoService;
	}
	
	public static PositionInfoService getPositionInfoService() {
		return positionInfoService;
	}
	

}
