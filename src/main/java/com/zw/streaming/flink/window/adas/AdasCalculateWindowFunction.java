/*
 * Routes each record of a keyed time window by the type tag in its f1 field to one of three
 * runners. These runners receive HBase and Elasticsearch emits, and each runner's overBatch is
 * then called once per window with the shared HBase helper. Risk inserts and risk updates are kept
 * in a list. After the runners finish, each kept campaign's alarm list is queued for a ZeroMQ
 * sender thread, and the alarms of campaigns flagged for 809 forwarding are emitted downstream.
 * Both of these steps are skipped when check.flag is true. When adas.platform.remind is true,
 * keyed MapState holds per-vehicle counters that mark alarms repeating within a configured time
 * span or mileage span.
 */
package com.zw.streaming.flink.window.adas;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zw.streaming.entity.adas.PlatformParam;
import com.zw.streaming.entity.adas.RedisTask;
import com.zw.streaming.entity.adas.RiskAlarm;
import com.zw.streaming.entity.adas.RiskCampaign;
import com.zw.streaming.entity.adas.RiskEsBean;
import com.zw.streaming.flink.bolt.runner.Runner;
import com.zw.streaming.flink.bolt.runner.impl.RiskEventInsertRunner;
import com.zw.streaming.flink.bolt.runner.impl.RiskInsertRunner;
import com.zw.streaming.flink.bolt.runner.impl.UpdateAdasAlarmRunner;
import com.zw.streaming.flink.state.alarm.StateHelper;
import com.zw.streaming.flink.threadfactory.CustomThreadFactory;
import com.zw.streaming.redis.RedisKeyEnum;
import com.zw.streaming.utils.adas.AdasDataCacheUtil;
import com.zw.streaming.utils.adas.ElasticSearchUtil;
import com.zw.streaming.utils.adas.RedisTaskQueue;
import com.zw.streaming.worker.env.AlarmEnv;
import com.zw.streaming.zmq.adas.ZmqSender;
import com.zw.util.HbaseHelper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.windowing.RichWindowFunction;
import org.apache.flink.streaming.api.windowing.windows.TimeWindow;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Input tuples carry a type tag in f1 and a payload in field 2, which is cast to RiskCampaign for
 * RISK_INSERT and RISK_UPDATE records. Each output element is the RiskAlarm list of one forwarded
 * campaign.
 */
public class AdasCalculateWindowFunction extends RichWindowFunction<Tuple3<String, String, Object>, List<RiskAlarm>, Tuple, TimeWindow> {
	private static Logger log = LoggerFactory.getLogger(AdasCalculateWindowFunction.class);
	private ParameterTool params;
	private Runner riskInsertRunner;
	private Runner riskEventRunner;
	private Runner riskUpdateRunner;
	/**
	 * Shared between sendToWeb, which puts alarm lists on it, and the ZmqSender, which is handed
	 * the same queue when it is built.
	 */
	private LinkedBlockingQueue<Object> sendQueue;
	private ZmqSender zmqSender;
	/**
	 * Runs the ZmqSender, the only task submitted to it here. shutdownNow in close stops it by
	 * interrupting the thread.
	 */
	private ThreadPoolExecutor zmqExecutor;
	private HbaseHelper hbaseHelper;
	/**
	 * Maps vehicle id to original event id to running counters. It is assigned only when
	 * adas.platform.remind is true and is only touched on paths that check the same flag.
	 */
	private MapState<String, Map<String, PlatformParam>> adasPlatformStatData;

	public AdasCalculateWindowFunction(ParameterTool params) {
		this.params = params;
	}

	@Override
	public void open(Configuration parameters) throws Exception {
		AlarmEnv.initAdasEnv(params);
		// Initialised here because apply looks risks up by id through ElasticSearchUtil.
		ElasticSearchUtil.init(params);
		initRunner();
		initAdasPlatformState();
		initZeroMq();
		initHbase();
	}

	private void initHbase() throws IOException {
		String nameSpace = params.get("hbase.name.space", "default");
		// getRequired throws during open when the quorum is absent. The namespace falls back to
		// "default".
		hbaseHelper = new HbaseHelper(params.getRequired("hbase.zookeeper.quorum"), "/hbase-unsecure", nameSpace);
	}

	private void initRunner() throws IOException {
		riskInsertRunner = new RiskInsertRunner("RISK");
		// Each runner must be prepared before apply calls its emit methods.
		riskInsertRunner.prepare(params);
		riskEventRunner = new RiskEventInsertRunner("RISK_EVENT");
		riskEventRunner.prepare(params);
		riskUpdateRunner = new UpdateAdasAlarmRunner();
		riskUpdateRunner.prepare(params);
	}

	private void initZeroMq() {
		log.info("初始化zmq消费队列====================");
		sendQueue = new LinkedBlockingQueue<>();
		zmqSender = new ZmqSender(params.getRequired("zmq.host.send"),
								  params.getRequired("zmq.identity.receiver.web"),
								  sendQueue);
		// One core thread and one maximum thread, with room for 100 queued tasks.
		zmqExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
								new ArrayBlockingQueue(100), new CustomThreadFactory("AdasCalculateWindowFunction"));
		zmqExecutor.execute(zmqSender);

	}

	private void initAdasPlatformState() {
		boolean adasPlatformRemind = Boolean.parseBoolean(params.get("adas.platform.remind", "false"));
		if (adasPlatformRemind) {
			log.info("start recovery adasPlatform state.");
			StateHelper stateHelper = new StateHelper();
			// When the flag is false this is never called, so the state field stays null.
			adasPlatformStatData = stateHelper.recoveryAdasPlatformState(getRuntimeContext());
		}
	}

	@Override
	public void close() {
		// The null checks let close run even when open failed part way through.
		if (zmqSender != null) {
			zmqSender.close();
		}
		if (zmqExecutor != null) {
			zmqExecutor.shutdownNow();
		}
		if (hbaseHelper != null) {
			hbaseHelper.close();
		}
	}

	@Override
	public void apply(Tuple tuple, TimeWindow window, Iterable<Tuple3<String, String, Object>> input,
			Collector<List<RiskAlarm>> out) {

		// Keeps RISK_INSERT and RISK_UPDATE records for the work after the flush.
		// RISK_EVENT_INSERT records are emitted to storage but not kept.
		List<Tuple> list = Lists.newLinkedList();
		try {
			input.forEach(record -> {
				// A failing record is logged and skipped, so the rest of the window is still
				// processed.
				try {
					String type = record.f1;
					if ("RISK_EVENT_INSERT".equals(type)) {
						riskEventRunner.emitHbase(record);
						riskEventRunner.emitEs(record);

					} else if ("RISK_INSERT".equals(type)) {
						riskInsertRunner.emitHbase(record);
						riskInsertRunner.emitEs(record);
						list.add(record);
					} else if ("RISK_UPDATE".equals(type)) {
						riskUpdateRunner.emitEs(record);
						RiskCampaign riskCampaign = (RiskCampaign)record.getField(2);
						// The stored risk's status is copied onto every alarm as the 809 flag. If
						// no stored risk is found, the alarms keep their current flag and only the
						// id is logged.
						RiskEsBean riskEsBean = ElasticSearchUtil.esGetRiskById(riskCampaign.getId());
						if (riskEsBean != null) {
							Byte status = riskEsBean.getStatus();
							List<RiskAlarm> riskAlarmList = riskCampaign.getRiskAlarmList();
							for (RiskAlarm riskAlarm : riskAlarmList) {
								riskAlarm.setUp809Flag(status);
							}
						} else {
							log.info("更新风险快于插入风险,风险id为：" + riskCampaign.getId());
						}
						list.add(record);
					} else {
						log.warn("AdasCalculate无匹配类型，正确类型如下：RISK_INSERT,RISK_EVENT_INSERT,RISK_UPDATE");
					}
				} catch (Exception e) {
					log.error("AdasCalculate 窗口计算异常。", e);
				}
			});

			// Runs even when no record matched, so the event runner's batch is still finished.
			overBatch(list, out);

		} catch (Exception e) {
			log.error("AdasCalculate 窗口计算异常。", e);
		}
	}

	private void overBatch(List<Tuple> list, Collector<List<RiskAlarm>> out) throws IOException {
		// Called before the empty check, so a window holding only RISK_EVENT_INSERT records still
		// reaches it.
		riskEventRunner.overBatch(hbaseHelper);

		//不需要后续操作
		if (list.size() == 0) {
			return;
		}

		// The insert runner finishes before any alarm is queued or emitted. The update runner
		// finishes last, after the loop.
		riskInsertRunner.overBatch(hbaseHelper);


		// True suppresses both the web send and the downstream emit, while the storage work above
		// still happens.
		boolean checkFlag = Boolean.parseBoolean(params.get("check.flag", "false"));
		for (Tuple tuple : list) {
			RiskCampaign riskCampaign = (RiskCampaign)tuple.getField(2);
			if (!checkFlag) {
				sendToWeb(riskCampaign);
			}
			// Example: with check.flag false, a campaign whose forward flag is off is still queued
			// for the web but is not collected.
			if (riskCampaign.isT809ForwardFlag() && !checkFlag) {
				out.collect(riskCampaign.getRiskAlarmList());
			}
		}
		riskUpdateRunner.overBatch(hbaseHelper);
	}

	/**
	 * 报警信息处理
	 * @param riskCampaign
	 */
	private void sendToWeb(RiskCampaign riskCampaign) {
		List<RiskAlarm> riskAlarmList = riskCampaign.getRiskAlarmList();
		// Empty alarm lists are neither checked against platform settings nor queued.
		if (riskAlarmList.size() == 0) {
			log.info("============riskCampaign 无报警" + riskCampaign.getBrand());
			return;
		}
		try {
			boolean adasPlatformRemind = Boolean.parseBoolean(params.get("adas.platform.remind", "false"));
			if (adasPlatformRemind) {
				adasPlatformRemind(riskAlarmList, riskCampaign.getVehicleId());
			}
			// The queue was created without a capacity, so put blocks only at Integer.MAX_VALUE
			// elements.
			sendQueue.put(riskAlarmList);
		} catch(Exception e) {
			log.error("adas报警存入queue中失败!", e);
		}
	}

	/**
	 * 接四放告警的平台提醒
	 * @param riskAlarmList
	 * @param vehicleId
	 * @throws Exception
	 */
	private void adasPlatformRemind(List<RiskAlarm> riskAlarmList, String vehicleId) throws Exception {
		// A null setting means the vehicle has no platform configuration, and the else branch then
		// drops its state entry.
		Map<String, PlatformParam> adasPlatformSetting = AdasDataCacheUtil.getAdasPlatformSetting("RISK_" + vehicleId + "_AUTO_PLATFORM");
		Map<String, PlatformParam> platformParamMapState = adasPlatformStatData.get(vehicleId);
		//过滤出接四个放告警的平台提醒
		if (adasPlatformSetting != null) {
			if (platformParamMapState == null) {
				// This map is put into state only when a new event entry is created below.
				platformParamMapState = Maps.newHashMap();
			}
			for (RiskAlarm riskAlarm : riskAlarmList) {
				String eventId = riskAlarm.getOriginalEventId();
				PlatformParam platformParam = adasPlatformSetting.get(eventId);
				if (platformParam == null) {
					// Event ids without a setting lose their counters.
					platformParamMapState.remove(eventId);
				} else {
					// The Redis task is scheduled for every configured event, whatever its
					// thresholds are.
					addRisk2Redis(riskAlarm, platformParam);

					PlatformParam platformParamState = platformParamMapState.get(eventId);
					int distanceThreshold = platformParam.getDistanceThreshold();
					int timeThreshold = platformParam.getTimeThreshold();
					int timeAlarmNumThreshold = platformParam.getTimeAlarmNumThreshold();
					int distanceAlarmNumThreshold = platformParam.getDistanceAlarmNumThreshold();
					// When both thresholds are off, this event is not counted at all, so its
					// counters are dropped.
					if (timeThreshold <= 0 && distanceThreshold <= 0) {
						platformParamMapState.remove(eventId);
					} else {
						if (platformParamState == null) {
							platformParamState = new PlatformParam();
							platformParamMapState.put(eventId, platformParamState);
							adasPlatformStatData.put(vehicleId, platformParamMapState);
						}

						//里程
						calculateDistanceRemind(platformParamState, distanceThreshold, platformParam, distanceAlarmNumThreshold, riskAlarm);

						//时间
						if (timeThreshold > 0 && timeAlarmNumThreshold != -1) {
							// Example with timeThreshold 60 and count threshold 3. Alarms at 0 s,
							// 20 s and 40 s raise the count to 3 within 60000 ms, so the third is
							// marked, warningTime becomes 40000 and the count resets to 0. An
							// alarm at 110 s then gives count 1, but 70000 > 60000 restarts the
							// span at 110000 with count 0.
							long eventTime = riskAlarm.getEventTime().getTime();
							if (platformParamState.getWarningTime() <= 0) {
								platformParamState.setWarningTime(eventTime);
							}
							platformParamState.setTimeAlarmNumThreshold(platformParamState.getTimeAlarmNumThreshold() + 1);
							if (eventTime - platformParamState.getWarningTime() > platformParam.getTimeThreshold() * 1000) {
								//过了时间阈值，次数清零重新计算
								platformParamState.setWarningTime(eventTime);
								platformParamState.setTimeAlarmNumThreshold(0);
							} else if (eventTime - platformParamState.getWarningTime() <= platformParam.getTimeThreshold() * 1000) {
								if (platformParamState.getTimeAlarmNumThreshold() >= timeAlarmNumThreshold) {
									//设置风险需要预警，然后重置t次数和t告警时间
									riskAlarm.setTimeThresholdReminder(1);
									platformParamState.setWarningTime(eventTime);
									platformParamState.setTimeAlarmNumThreshold(0);
								}
							}
						} else {
							// When time counting is off, or its count threshold is -1, the
							// counters are cleared so that re-enabling it starts fresh.
							platformParamState.setTimeAlarmNumThreshold(0);
							platformParamState.setTimeThreshold(0);
							platformParamState.setWarningTime(0L);
						}
					}
				}
			}
		} else {
			if (platformParamMapState != null) {
				adasPlatformStatData.remove(vehicleId);
			}
		}
	}

	/**
	 * Mirrors the time check using GPS mileage. A null or zero stored mileage is treated as unset
	 * and takes the alarm's value. Example with threshold 10, count threshold 2, stored mileage
	 * 100 and count 1: an alarm at 105 makes the count 2, and since 5 <= 10 it is marked, the
	 * stored mileage becomes 105 and the count resets. A count threshold of 0 never marks an
	 * alarm.
	 */
	private void calculateDistanceRemind(PlatformParam platformParamState, int distanceThreshold, PlatformParam platformParam, int distanceAlarmNumThreshold, RiskAlarm riskAlarm) {
		//计算里程
		if (distanceThreshold > 0 && distanceAlarmNumThreshold != -1) {
			Double gpsMileage = riskAlarm.getGpsMileage();

			if (platformParamState.getGpsMileage() == null || platformParamState.getGpsMileage().equals(0d)) {
				platformParamState.setGpsMileage(gpsMileage);
			}
			// 里程内次数+1
			platformParamState.setDistanceAlarmNumThreshold(platformParamState.getDistanceAlarmNumThreshold() + 1);

			//判断里程内次数是否超过阈值
			if (gpsMileage - platformParamState.getGpsMileage() > platformParam.getDistanceThreshold()) {
				//过了里程阈值，次数清零重新计算
				platformParamState.setGpsMileage(gpsMileage);
				platformParamState.setDistanceAlarmNumThreshold(0);
			}
			if (gpsMileage - platformParamState.getGpsMileage() <= platformParam.getDistanceThreshold()
					&& platformParamState.getDistanceAlarmNumThreshold() >= distanceAlarmNumThreshold) {
				if (distanceAlarmNumThreshold != 0) {
					//设置风险需要预警，然后重置里程内次数和里程告警的gps里程
					riskAlarm.setDistanceThresholdReminder(1);
					platformParamState.setGpsMileage(gpsMileage);
					platformParamState.setDistanceAlarmNumThreshold(0);
				}
			}
		} else {
			// When mileage counting is off, all three mileage counters are reset.
			platformParamState.setDistanceThreshold(0);
			platformParamState.setDistanceAlarmNumThreshold(0);
			platformParamState.setGpsMileage(0d);
		}

	}

	/**
	 * 处置间隔有值，将告警入到redis，key过期事件用于恢复处置状态
	 * @param riskAlarm
	 * @param platformParam
	 *
	 */
	private void addRisk2Redis(RiskAlarm riskAlarm, PlatformParam platformParam) {
		// The expiry is the processing interval for the alarm's level, 1 to 3. Other levels, or
		// null or non-positive intervals, leave it at 0 and no task is added.
		int expireTime = 0;
		if (riskAlarm.getLevel() == 1 && platformParam.getProcessingIntervalOne() != null && platformParam.getProcessingIntervalOne() > 0) {
			expireTime = platformParam.getProcessingIntervalOne();
		} else if (riskAlarm.getLevel() == 2 && platformParam.getProcessingIntervalTwo() != null && platformParam.getProcessingIntervalTwo() > 0) {
			expireTime = platformParam.getProcessingIntervalTwo();
		} else if (riskAlarm.getLevel() == 3 && platformParam.getProcessingIntervalThree() != null && platformParam.getProcessingIntervalThree() > 0) {
			expireTime = platformParam.getProcessingIntervalThree();
		}
		if (expireTime > 0) {
			String key = riskAlarm.getVehicleId() + "_" + riskAlarm.getId();
			// The key combines vehicle id and alarm id. The stored value is empty, so the task
			// carries only the key and its expiry.
			RedisTaskQueue.addRedisTask(new RedisTask(RedisKeyEnum.ADAS_PLATFORM_REMIND.of(key, 11), "", expireTime));
		}
	}
}
