/*
 * Tallies risks per window key by hour. Each campaign in a window is stored in keyed MapState
 * under the hour its warning time falls in, as a risk id mapped to its type code and level, so a
 * risk id seen again in that hour replaces its entry instead of adding one. For every vehicle id
 * and hour touched by the window, the whole hour's map is counted by type and by level into a
 * RiskWarning that goes to three side outputs, and nothing is sent to the main collector. Hour
 * entries expire four hours after they were created or last written.
 */
package com.zw.streaming.flink.window.adas;

import com.zw.streaming.entity.adas.RiskCampaign;
import com.zw.streaming.entity.adas.RiskType;
import com.zw.streaming.entity.adas.RiskWarning;
import com.zw.streaming.utils.adas.CommonUtil;
import com.zw.streaming.worker.env.AlarmEnv;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.flink.api.common.functions.RuntimeContext;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.common.state.MapStateDescriptor;
import org.apache.flink.api.common.state.StateTtlConfig;
import org.apache.flink.api.common.time.Time;
import org.apache.flink.api.common.typeinfo.TypeHint;
import org.apache.flink.api.common.typeinfo.TypeInformation;
import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.windowing.ProcessWindowFunction;
import org.apache.flink.streaming.api.windowing.windows.TimeWindow;
import org.apache.flink.util.Collector;
import org.apache.flink.util.OutputTag;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 风险类型统计
 */
public class RiskAggWindowFunction extends ProcessWindowFunction<Tuple2<String, RiskCampaign>, RiskWarning, Tuple, TimeWindow> {
	// 执行参数
	private ParameterTool params;
	//时间粒度：1小时
	private MapState<Long, HashMap<String, Tuple2<Integer, Integer>>> riskHourAgg;
	//风险级别 1一般风险，2较重风险，3严重风险，4严重风险（超级明显）

	private static final int RISK_LEVEL_GENERAL = 1;
	private static final int RISK_LEVEL_HEAVIER = 2;
	private static final int RISK_LEVEL_SERIOUS = 3;
	private static final int RISK_LEVEL_SPECIFIC_HEAVY = 4;

	/**
	 * Each RiskWarning built in hourAgg is emitted to all three of these tags.
	 */
	public static final OutputTag<RiskWarning> dayOutputTag = new OutputTag<>("riskDay", TypeInformation.of(RiskWarning.class));
	public static final OutputTag<RiskWarning> hourOutputTag = new OutputTag<>("riskHour", TypeInformation.of(RiskWarning.class));
	public static final OutputTag<RiskWarning> levelOutputTag = new OutputTag<>("riskLevelDay", TypeInformation.of(RiskWarning.class));

	private static Logger log = LoggerFactory.getLogger(RiskAggWindowFunction.class);
	public RiskAggWindowFunction(ParameterTool params) {
		this.params = params;
	}

	@Override
	public void open(Configuration parameters) throws Exception {
		AlarmEnv.initAdasEnv(params);

		// The state is fetched in open, where the runtime context is available, and it is scoped
		// to the current window key.
		this.riskHourAgg = initHourState(getRuntimeContext());
	}

	@Override
	public void close() {

	}

	@Override
	public void process(Tuple key, Context context, Iterable<Tuple2<String, RiskCampaign>> input, Collector<RiskWarning> out) throws Exception {
		// Only the context is used, because results leave through side outputs.
		hourAgg(context, input);
	}

	public void hourAgg(Context ctx, Iterable<Tuple2<String, RiskCampaign>> input) {
		// Holds (vehicle id, hour) pairs, so each hour touched yields one RiskWarning however many
		// campaigns fell in it.
		Set<Tuple2<String, Long>> keySet = new HashSet<>();
		try {
			input.forEach(x -> {
				try {
					// Floors the warning time to the start of its hour in the JVM default zone.
					// For example, 10:47:12 becomes 10:00:00.000 of that day, in epoch millis.
					Long key = new DateTime(x.f1.getWarningTime()).hourOfDay().roundFloorCopy().getMillis();
					HashMap<String, Tuple2<Integer, Integer>> riskMap;
					if (riskHourAgg.contains(key)) {
						riskMap = riskHourAgg.get(key);
					} else {
						riskMap = new HashMap<>();
					}
					// The type code is parsed to an int, and an unparseable code becomes 0, which
					// countByRiskType later logs as unknown.
					riskMap.put(x.f1.getRiskId(), new Tuple2<>(NumberUtils.toInt(CommonUtil.getGyRiskType(x.f1.getRiskType()) + ""), Integer.valueOf(x.f1.getGyRiskLevel().intValue())));

					// Writing the map back stores the change and refreshes the entry's TTL, since
					// the update type is OnCreateAndWrite.
					riskHourAgg.put(key, riskMap);

					keySet.add(new Tuple2<>(x.f0, key));
				} catch (Exception e) {
					log.error("风险类型统计异常", e);
				}
			});
			keySet.forEach(key -> {
				try {
					String vid = key.f0;
					// Formats the hour as yyyyMMddHH, a ten-digit number that fits in an int.
					int dateIntFmt = NumberUtils.toInt(new DateTime(key.f1).toString("yyyyMMddHH"));
					RiskWarning rw = new RiskWarning();
					rw.setVid(vid);
					rw.setTime(dateIntFmt);

					// Counts cover the hour's whole stored map, not just this window, so every
					// emit carries the hour's running totals.
					countByRiskType(rw, riskHourAgg.get(key.f1));
					countByRiskLevel(rw, riskHourAgg.get(key.f1));
					ctx.output(hourOutputTag, rw);
					ctx.output(dayOutputTag, rw);
					ctx.output(levelOutputTag, rw);
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
		} catch (Exception e) {
			log.error("风险类型统计异常", e);
		}
	}

	/**
	 * Levels outside 1 to 4 are not counted. Each level is an Integer, unboxed for the comparison
	 * with the int constants.
	 */
	public RiskWarning countByRiskLevel(RiskWarning rw, Map<String, Tuple2<Integer, Integer>> riskMap) {
		riskMap.values().stream().map(t -> t.f1)
				.forEach(riskLevel -> {
					if(riskLevel == RISK_LEVEL_GENERAL){
						rw.setGeneral(rw.getGeneral() + 1);
					}else if(riskLevel == RISK_LEVEL_HEAVIER){
						rw.setHeavier(rw.getHeavier() + 1);
					}else if(riskLevel == RISK_LEVEL_SERIOUS){
						rw.setSerious(rw.getSerious() + 1);
					}else if(riskLevel == RISK_LEVEL_SPECIFIC_HEAVY){
						rw.setSpecialSerious(rw.getSpecialSerious() + 1);
					}
				});
		return rw;
	}

	/**
	 * Type codes 1 to 6 map to six counters, and any other code is only logged. The total is the
	 * sum of those six counters, so unknown types are left out of it.
	 */
	public RiskWarning countByRiskType(RiskWarning rw, Map<String, Tuple2<Integer, Integer>> riskMap) {
		riskMap.values().stream().map(t -> t.f0.toString())
				.forEach(riskType -> {
					if("1".equals(riskType)){
						rw.setTired(rw.getTired() + 1);
					}else if("2".equals(riskType)){
						rw.setDistraction(rw.getDistraction() + 1);
					}else if("3".equals(riskType)){
						rw.setException(rw.getException() + 1);
					}else if("4".equals(riskType)){
						rw.setCrash(rw.getCrash() + 1);
					}else if("5".equals(riskType)){
						rw.setCluster(rw.getCluster() + 1);
					}else if("6".equals(riskType)){
						rw.setIntenseDriving(rw.getIntenseDriving() + 1);
					}else {
						log.error("没有找到对应type："+ riskType);
					}
				});
		rw.setTotal(rw.getTired()+rw.getCrash()+rw.getDistraction()+rw.getException()+rw.getCluster()+rw.getIntenseDriving());
		return rw;
	}

	public MapState<Long, HashMap<String, Tuple2<Integer, Integer>>> initHourState(RuntimeContext runtimeContext) {
		MapStateDescriptor<Long, HashMap<String, Tuple2<Integer, Integer>>> mapStateDescriptor =
				new MapStateDescriptor<>("riskHourAgg State",
										 TypeInformation.of(Long.class),
										 TypeInformation.of(new TypeHint<HashMap<String, Tuple2<Integer, Integer>>>() {
										 }));
		// Entries live four hours from creation or last write and are never returned once expired.
		// Expired entries are also dropped when a full snapshot is taken.
		StateTtlConfig ttlConfig = StateTtlConfig.newBuilder(Time.hours(4))
				.cleanupFullSnapshot()
				.setUpdateType(StateTtlConfig.UpdateType.OnCreateAndWrite)
				.setStateVisibility(StateTtlConfig.StateVisibility.NeverReturnExpired)
				.build();
		mapStateDescriptor.enableTimeToLive(ttlConfig);
		return runtimeContext.getMapState(mapStateDescriptor);
	}


}
