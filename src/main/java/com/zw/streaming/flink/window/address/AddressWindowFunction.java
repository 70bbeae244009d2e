/*
 * Reverse-geocodes the vehicle positions in each keyed time window and turns the results into
 * batches of HBase Puts grouped by table name. Each point is resolved in three tiers: a Caffeine
 * cache keyed by the standardized "lon_lat" string, then the position-info HBase table, then the
 * Gaode geocoding service. HBase and Gaode hits are put back into the cache, and Gaode hits are
 * also written to the position-info table so later windows find them in HBase. Each resolved point
 * with a city or province yields a position-table Put. When offlineReport.enable is set, it also
 * updates Flink MapState holding daily per-vehicle city counts and extreme points, whose changed
 * entries become Puts for monthly POSITION_STATISTIC_ tables. open must run before apply, since it
 * builds the HBase helper, cache, state and geocoder settings.
 */
package com.zw.streaming.flink.window.address;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.zw.streaming.conf.ConfKeys;
import com.zw.streaming.conf.DataBaseKeys;
import com.zw.streaming.entity.PhType;
import com.zw.streaming.entity.PositionStatistic;
import com.zw.streaming.entity.adas.PositionInfoDto;
import com.zw.streaming.entity.address.AddressInfo;
import com.zw.streaming.flink.state.alarm.StateHelper;
import com.zw.streaming.utils.AddressUtil;
import com.zw.streaming.utils.NumberUtil;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.util.HbaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.windowing.RichWindowFunction;
import org.apache.flink.streaming.api.windowing.windows.TimeWindow;
import org.apache.flink.util.Collector;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.util.Bytes;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 逆向解析地址
 */
public class AddressWindowFunction extends RichWindowFunction<Tuple2<String, AddressInfo>, Map<String, List<Put>>, String, TimeWindow> {
    private Logger log = LoggerFactory.getLogger(AddressWindowFunction.class);
    /**
     * Created in open and released in close; used only for the batched lookups in
     * getPositionalInfo.
     */
    private HbaseHelper hbaseHelper;
    /**
     * Supplies the HBase and geocoder settings in open and the offlineReport.enable flag, which is
     * read again for every written point.
     */
    private ParameterTool params;

    /**
     * Keyed by "standardLon_standardLat", holding at most 100000 entries, each dropped 30 minutes
     * after it was written; filled only from HBase and Gaode results.
     */
    private Cache<String, PositionInfoDto> addressCache;

    /**
     * Maps (monitor id, start-of-day millis) to (city to point count, east/west/north/south
     * extreme points); stays null until open restores it.
     */
    private MapState<Tuple2<String, Long>, Tuple2<Map<String, Integer>, PositionStatistic>> hotspotState = null;

    /**
     * Prefix of the monthly hotspot tables; saveHotspotData appends the yyyyMM of the day, giving
     * for example POSITION_STATISTIC_202401.
     */
    public static final String sinkTableName = "POSITION_STATISTIC_";

    /**
     * Only stores the parameters; every connection, cache and state handle is built later in open.
     */
    public AddressWindowFunction(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        String nameSpace = params.get("hbase.name.space", "default");
        log.info("Hbase命令空间:" + nameSpace);
        // getRequired throws when the quorum is missing, so the task fails at startup rather than
        // on the first window.
        String zk = params.getRequired("hbase.zookeeper.quorum");
        hbaseHelper = new HbaseHelper(zk, "/hbase-unsecure", nameSpace);
        // The cache is per task instance and not part of Flink state, so it starts empty after
        // every restart.
        addressCache = Caffeine
                .newBuilder()
                .maximumSize(100000)
                .expireAfterWrite(30, TimeUnit.MINUTES)
                .build();
        //恢复状态
        StateHelper stateHelper = new StateHelper();
        // Restores the hotspot MapState through the runtime context, so the daily counts and
        // extremes survive restarts and stay scoped to the current key.
        hotspotState = stateHelper.recoveryHotspotState(getRuntimeContext());

        // params.get returns null for a missing key, so an absent Gaode key or url reaches
        // AddressUtil as null instead of failing here.
        AddressUtil.init(params.get("gaode.key"), params.get("gaode.url"));
    }

    /**
     * Resolves every point of the window through cache, then HBase, then Gaode, passing each tier
     * only what the previous one missed, and emits one map of table name to Puts when anything
     * resolved.
     */
    @Override
    public void apply(String s, TimeWindow window, Iterable<Tuple2<String, AddressInfo>> input, Collector<Map<String, List<Put>>> out) throws Exception {
        List<Put> positionalPuts = new ArrayList<>();   // 添加到位置表
        List<Put> positionalInfoPuts = new ArrayList<>();   //  添加到位置信息表
        AtomicInteger total = new AtomicInteger(0);
        AtomicInteger nothingData = new AtomicInteger(0);   // 从高德查询不到数据的
        // Holds one entry per missed point, duplicates included, while hbaseKeySet below holds
        // each distinct coordinate key once so every location is fetched only once.
        List<AddressInfo> needHBaseSerach = new ArrayList<>();   // 需要从HBase中查询的
        List<AddressInfo> needGaodeSerach = new ArrayList<>();   // 需要从高德中查询的
        Set<String> hbaseKeySet = new HashSet<>();   // 需要从HBase中查询的hbase中的key
        Set<String> gaoDeKeySet = new HashSet<>();   // 需要从高德中查询的高德中的key

        // 散点图待更新项：<监控对象, 日期> -> <城市标记, 方位更新标记>
        Map<Tuple2<String, Long>, Tuple2<HashSet<String>, HashSet<String>>> hotspotUpdateMap = new HashMap<>();
        // Counts points skipped for unusable coordinates; the log arithmetic below subtracts it
        // from the total.
        AtomicInteger pass = new AtomicInteger(0);
        // 1.从缓存中获取对应经纬度的地址数据
        input.forEach(value -> {
            total.getAndIncrement();
            AddressInfo addressInfo = value.f1;
            //过滤经纬度异常的点位
            if (addressInfo.getLongitude() == null || addressInfo.getLatitude() == null || addressInfo.getLongitude() == 0 || addressInfo.getLatitude() == 0) {
                // A null or exactly zero longitude or latitude is dropped before any lookup and
                // never reaches HBase, Gaode or the hotspot state.
                pass.getAndIncrement();
                return;
            }
            // The standardized values are stored on the point because the cache key, the HBase row
            // key and the Gaode query are all built from them, so every tier must see the same
            // numbers.
            Float standardLon = NumberUtil.getStandardValue(addressInfo.getLongitude());// 取标准值
            Float standardLa = NumberUtil.getStandardValue(addressInfo.getLatitude());
            addressInfo.setStandardLongitude(standardLon);
            addressInfo.setStandardLatitude(standardLa);
            // Built with Float.toString, so 116.39f and 39.9f give "116.39_39.9";
            // getPositionalInfo rebuilds keys the same way so containsKey matches.
            String key = standardLon + "_" + standardLa;
            PositionInfoDto positionInfoDto = addressCache.getIfPresent(key);
            if (positionInfoDto != null) {  // 将其添加到puts中
                // A cache hit writes the position Put at once and skips both remote lookups.
                writeBackPositionalTable(positionalPuts, addressInfo, positionInfoDto, hotspotUpdateMap);
            } else {    // 将其添加到需要从hbase中获取的集合中
                hbaseKeySet.add(key);
                needHBaseSerach.add(addressInfo);
            }
        });

        StringBuilder logs = new StringBuilder("\n");
        logs.append("该次回写位置的总数为：").append(total.get()).append("\n");
        logs.append("因经纬度异常跳过的条数：").append(pass.get()).append("\n");
        // Cache hits are derived rather than counted: 10 points with 1 skipped and 3 misses give
        // 10 - 1 - 3 = 6.
        logs.append("从缓存中回写位置的总数为：").append((total.get() - pass.get() - needHBaseSerach.size())).append("\n");

        // 2. 从HBase中获取对应经纬度的地址数据
        Map<String, PositionInfoDto> positionalInfo = getPositionalInfo(hbaseKeySet);
        // Null means there were no misses or HBase returned nothing usable, and then every miss
        // goes straight to Gaode.
        if (positionalInfo != null) {
            needHBaseSerach.forEach(value -> {
                String key = value.getStandardLongitude() + "_" + value.getStandardLatitude();
                if (positionalInfo.containsKey(key)) {
                    PositionInfoDto positionInfoDto = positionalInfo.get(key);
                    writeBackPositionalTable(positionalPuts, value, positionInfoDto, hotspotUpdateMap);
                } else {
                    gaoDeKeySet.add(key);
                    needGaodeSerach.add(value);
                }
            });
        } else {
            needGaodeSerach.addAll(needHBaseSerach);
            gaoDeKeySet.addAll(hbaseKeySet);
        }

        // HBase hits are the misses that did not move on to Gaode; with 3 misses and 1 sent to
        // Gaode this logs 2.
        logs.append("从HBase中回写位置的总数为：").append(needHBaseSerach.size() - needGaodeSerach.size()).append("\n");

        // 3. 从高德中获取对应经纬度的地址数据
        Map<String, PositionInfoDto> gaoDePositionalInfo = getGaoDePositionalInfo(gaoDeKeySet);
        // Null only when no key needed Gaode; otherwise the map may still be partial or empty.
        if (gaoDePositionalInfo != null) {
            needGaodeSerach.forEach(value -> {
                String key = value.getStandardLongitude() + "_" + value.getStandardLatitude();
                if (gaoDePositionalInfo.containsKey(key)) {
                    PositionInfoDto positionInfoDto = gaoDePositionalInfo.get(key);
                    writeBackPositionalTable(positionalPuts, value, positionInfoDto, hotspotUpdateMap);
                    // Gaode results are also written to the position-info table so the next lookup
                    // of this coordinate is served from HBase.
                    writeBackPositionalInfoTable(positionalInfoPuts, value, positionInfoDto);
                } else {
                    // Points that no tier could resolve are only counted; no Put is produced for
                    // them.
                    nothingData.getAndIncrement();
                }
            });
        }
        logs.append("从高德中回写位置的总数为：").append(needGaodeSerach.size() - nothingData.get()).append("\n");
        logs.append("异常、无法回写位置的总数为：").append(nothingData.get());

        log.info(logs.toString());

        // A window yields a result only when some position or position-info Put exists; hotspot
        // updates happen only inside writeBackPositionalTable after a Put is added, so no hotspot
        // change is lost when nothing is emitted.
        if (positionalPuts.size() > 0 || positionalInfoPuts.size() > 0) {
            Map<String, List<Put>> map = new HashMap<>();
            map.put(DataBaseKeys.POSITIONAL_TABLE, positionalPuts);
            map.put(DataBaseKeys.POSITIONAL_INFO_TABLE, positionalInfoPuts);
            // Adds one entry per monthly hotspot table next to the two position tables in the same
            // emitted map.
            Map<String,List<Put>> hotspotData = saveHotspotData(hotspotUpdateMap,hotspotState);
            map.putAll(hotspotData);
            out.collect(map);
            log.info("散点图回写数量:"+hotspotData.values().stream().mapToLong(x -> x.size()).sum());
        }
    }


    /**
     * 将数据封装成Put对象放到集合中
     */
    private void writeBackPositionalTable(List<Put> puts, AddressInfo addressInfo, PositionInfoDto positionInfoDto, Map<Tuple2<String, Long>, Tuple2<HashSet<String>, HashSet<String>>> updateMap) {
        // When both city and province are blank the point gets no position Put and no hotspot
        // update.
        if (StringUtils.isBlank(positionInfoDto.getCity()) && StringUtils.isBlank(positionInfoDto.getProvince())) {
            return;
        }
        // The row key is the monitor id bytes followed by the BIGINT bytes of vtime, giving one
        // row per vehicle and report time.
        byte[] mid = UuidUtils.getBytesFromStr(addressInfo.getMonitorId());
        byte[] vtime = PhTypeUtil.toBytes(addressInfo.getVtime(), PhType.BIGINT);
        Put put = new Put(Bytes.add(mid, vtime));
        // vtime is multiplied by 1000 for the cell timestamp, so vtime 1234 stores timestamp
        // 1234000; the long literal keeps the product in long arithmetic.
        addColumn(put, DataBaseKeys.POSITIONAL_RESERVE, addressInfo.getVtime() * 1000l, PhTypeUtil.toBytes(positionInfoDto.getCity(), PhType.VARCHAR));
        addColumn(put, DataBaseKeys.POSITIONAL_PROVINCE, addressInfo.getVtime() * 1000l, PhTypeUtil.toBytes(positionInfoDto.getProvince(), PhType.VARCHAR));
        addColumn(put, DataBaseKeys.POSITIONAL_ADDRESS, addressInfo.getVtime() * 1000l, PhTypeUtil.toBytes(positionInfoDto.getFormattedAddress(), PhType.VARCHAR));
        puts.add(put);
        // Hotspot accumulation is optional and is checked for every written point.
        if (params.getBoolean("offlineReport.enable", false)) {
            //处理散点图数据
            handleHotspotData(addressInfo, positionInfoDto.getCity(), hotspotState, updateMap);
        }
    }

    /**
     * 将数据封装成Put对象放到集合中
     */
    private void writeBackPositionalInfoTable(List<Put> puts, AddressInfo addressInfo, PositionInfoDto positionInfoDto) {
        // Uses the same blank city and province rule as the position table, so incomplete geocodes
        // are never stored for reuse.
        if (StringUtils.isBlank(positionInfoDto.getCity()) && StringUtils.isBlank(positionInfoDto.getProvince())) {
            return;
        }
        // The row key is the FLOAT bytes of the standardized longitude followed by those of the
        // latitude; getPositionalInfo reads it back at offsets 0 and 4.
        byte[] longitude = PhTypeUtil.toBytes(addressInfo.getStandardLongitude(), PhType.FLOAT);
        byte[] latitude = PhTypeUtil.toBytes(addressInfo.getStandardLatitude(), PhType.FLOAT);
        Put put = new Put(Bytes.add(longitude, latitude));
        // Any null field is left out by addColumn instead of writing an empty cell.
        addColumn(put, DataBaseKeys.POSITION_INFO_CITY, addressInfo.getVtime() * 1000l, PhTypeUtil.toBytes(positionInfoDto.getCity(), PhType.VARCHAR));
        addColumn(put, DataBaseKeys.POSITION_INFO_PROVINCE, addressInfo.getVtime() * 1000l, PhTypeUtil.toBytes(positionInfoDto.getProvince(), PhType.VARCHAR));
        addColumn(put, DataBaseKeys.POSITION_INFO_ADCODE, addressInfo.getVtime() * 1000l, PhTypeUtil.toBytes(positionInfoDto.getAdcode(), PhType.VARCHAR));
        addColumn(put, DataBaseKeys.POSITION_INFO_TOWNSHIP, addressInfo.getVtime() * 1000l, PhTypeUtil.toBytes(positionInfoDto.getTownship(), PhType.VARCHAR));
        addColumn(put, DataBaseKeys.POSITION_INFO_STREET, addressInfo.getVtime() * 1000l, PhTypeUtil.toBytes(positionInfoDto.getStreet(), PhType.VARCHAR));
        addColumn(put, DataBaseKeys.POSITION_INFO_STREET_NUMBER, addressInfo.getVtime() * 1000l, PhTypeUtil.toBytes(positionInfoDto.getStreetNumber(), PhType.VARCHAR));
        addColumn(put, DataBaseKeys.POSITION_INFO_DISTRICT, addressInfo.getVtime() * 1000l, PhTypeUtil.toBytes(positionInfoDto.getDistrict(), PhType.VARCHAR));
        addColumn(put, DataBaseKeys.POSITION_INFO_CITY_CODE, addressInfo.getVtime() * 1000l, PhTypeUtil.toBytes(positionInfoDto.getCityCode(), PhType.VARCHAR));
        addColumn(put, DataBaseKeys.POSITION_INFO_FORMATTED_ADDRESS, addressInfo.getVtime() * 1000l, PhTypeUtil.toBytes(positionInfoDto.getFormattedAddress(), PhType.VARCHAR));
        puts.add(put);

    }

    /**
     * 从HBase中获取对应汽车行驶位置数据
     *
     * @param hbaseKeySet 需要从HBase中获取的经纬度集合
     */
    private Map<String, PositionInfoDto> getPositionalInfo(Set<String> hbaseKeySet) throws Exception {
        // An empty key set returns null without calling HBase, and apply then treats every miss as
        // a Gaode candidate.
        if (hbaseKeySet.size() == 0) {
            return null;
        }
        List<Get> gets = new ArrayList<>();
        hbaseKeySet.forEach(hbaseKey -> {
            // Each "lon_lat" key is split back into floats to rebuild the same row key that
            // writeBackPositionalInfoTable writes.
            String[] location = hbaseKey.split("_");
            byte[] lonBytes = PhTypeUtil.toBytes(Float.valueOf(location[0]), PhType.FLOAT);
            byte[] latBytes = PhTypeUtil.toBytes(Float.valueOf(location[1]), PhType.FLOAT);
            Get get = new Get(Bytes.add(lonBytes, latBytes));
            get.addColumn(DataBaseKeys.COMMON_FAMILY, DataBaseKeys.POSITION_INFO_CITY);
            get.addColumn(DataBaseKeys.COMMON_FAMILY, DataBaseKeys.POSITION_INFO_PROVINCE);
            get.addColumn(DataBaseKeys.COMMON_FAMILY, DataBaseKeys.POSITION_INFO_FORMATTED_ADDRESS);
            gets.add(get);
        });
        // One batched get for all distinct keys of the window.
        Result[] results = hbaseHelper.get(null, DataBaseKeys.POSITIONAL_INFO_TABLE, gets);
        if (results != null && results.length > 0) {
            Map<String, PositionInfoDto> positionInfos = new HashMap<>();
            for (Result result : results) {
                // Empty results stand for coordinates with no stored row and are skipped, so those
                // keys fall through to Gaode.
                if (!result.isEmpty()) {
                    byte[] row = result.getRow();
                    // The map key is rebuilt from the row bytes rather than from the request, so
                    // it matches apply's key only while both format floats the same way.
                    Float longitude = (Float) PhTypeUtil.toObject(Bytes.copy(row, 0, 4), PhType.FLOAT);
                    Float latitude = (Float) PhTypeUtil.toObject(Bytes.copy(row, 4, 4), PhType.FLOAT);
                    String key = longitude + "_" + latitude;
                    String city = (String) PhTypeUtil.toObject(result.getValue(ConfKeys.COLUMN_FAMILY, DataBaseKeys.POSITION_INFO_CITY), PhType.VARCHAR);
                    String province = (String) PhTypeUtil.toObject(result.getValue(ConfKeys.COLUMN_FAMILY, DataBaseKeys.POSITION_INFO_PROVINCE), PhType.VARCHAR);
                    String address = (String) PhTypeUtil.toObject(result.getValue(ConfKeys.COLUMN_FAMILY, DataBaseKeys.POSITION_INFO_FORMATTED_ADDRESS), PhType.VARCHAR);
                    PositionInfoDto positionInfoDto = new PositionInfoDto();
                    positionInfoDto.setCity(city);
                    positionInfoDto.setProvince(province);
                    positionInfoDto.setFormattedAddress(address);
                    // Only entries that pass validateData are returned and cached; the rest are
                    // treated as misses and sent to Gaode.
                    if (positionInfoDto.validateData()) {   // 验证数据是否合法
                        positionInfos.put(key, positionInfoDto);
                        addressCache.put(key, positionInfoDto);
                    }
                }
            }
            return positionInfos;
        }
        return null;
    }

    /**
     * 从高德中获取对应汽车行驶位置数据
     *
     * @param gaoDeKeySet 需要从高德中获取的经纬度集合
     */
    private Map<String, PositionInfoDto> getGaoDePositionalInfo(Set<String> gaoDeKeySet) {
        if (gaoDeKeySet.size() > 0) {
            // The queue lets drainTo split the keys into chunks of at most 20; 45 keys become
            // requests of 20, 20 and 5.
            LinkedBlockingQueue<String> keyQueue = new LinkedBlockingQueue<>(gaoDeKeySet);
            List<String> getList = new ArrayList<>();
            Map<String, PositionInfoDto> positionInfos = new HashMap<>();
            while (keyQueue.size() > 0) {
                keyQueue.drainTo(getList, 20);   // 设置批量请求的个数
                try {
                    // 从高德回逆地址编码数据
                    String addressString = AddressUtil.getFormattedAddress(getList, "_");
                    // A blank response or a result count different from the request count throws
                    // into the catch, which retries this chunk one key at a time.
                    if (StringUtils.isBlank(addressString)) {
                        throw new Exception("批量请求高德异常，改为逐个查询");
                    }
                    JSONArray jsonArray = JSON.parseObject(addressString).getJSONArray("regeocodes");
                    if (jsonArray.size() != getList.size()) {
                        throw new Exception("批量查询结果数量与请求数量不一致，改为逐个查询");
                    }
                    List<PositionInfoDto> positionInfoDtoList = AddressUtil.generatePositionInfo(addressString, getList);
                    // Results are paired with keys by index, so the response order must match the
                    // request order.
                    for (int i = 0; i < positionInfoDtoList.size(); i++) {
                        positionInfos.put(getList.get(i), positionInfoDtoList.get(i));
                        addressCache.put(getList.get(i), positionInfoDtoList.get(i));
                    }
                } catch (Exception e) {
                    // In the per-key fallback a failing key is silently dropped, and apply later
                    // counts it in nothingData.
                    for (String key : getList) {
                        String[] keys = key.split("_");
                        try {
                            String addressString = AddressUtil.getFormattedAddress(keys[0], keys[1]);
                            if (StringUtils.isBlank(addressString)) {
                                throw new Exception("单个请求高德异常，舍去该条位置回写");
                            }
                            // The coordinates are parsed from the key, so they are the
                            // standardized values, not the raw ones.
                            PositionInfoDto positionInfoDto = AddressUtil.generatePositionInfo(addressString, Float.valueOf(Float.parseFloat(keys[0])), Float.valueOf(Float.parseFloat(keys[1])));
                            if (positionInfoDto != null) {
                                positionInfos.put(key, positionInfoDto);
                                addressCache.put(key, positionInfoDto);
                            }
                        } catch (Exception e1) {
                            // 什么也不用做
                        }
                    }
                }

                // drainTo appends to getList, so without clearing it every later chunk would
                // resend the earlier keys.
                getList.clear();
            }
            // May be empty when every request failed; apply then counts all those points as
            // unresolved.
            return positionInfos;
        }
        return null;
    }


    /**
     * 将数据添加到Put中
     *
     * @param column      列名
     * @param ts          版本号
     * @param columnValue 列值
     */
    private void addColumn(Put put, byte[] column, long ts, byte[] columnValue) {
        // A null value leaves the column out, so missing geocode fields write nothing.
        if (columnValue == null) {
            return;
        }
        put.addColumn(DataBaseKeys.COMMON_FAMILY, column, ts, columnValue);
    }

    @Override
    public void close() throws Exception {
        // The null check covers an open that failed before the helper was assigned.
        if (hbaseHelper != null) {
            hbaseHelper.close();
        }
    }

    /**
     * 按监控对象和日期累计散点图的城市计数及东西南北极值点位
     */
    private void handleHotspotData(AddressInfo addressInfo, String city, MapState<Tuple2<String, Long>, Tuple2<Map<String, Integer>, PositionStatistic>> mapState,
                                   Map<Tuple2<String, Long>, Tuple2<HashSet<String>, HashSet<String>>> updateMap) {
        try {
            // A malformed monitor id throws here and lands in the catch, so that point skips the
            // hotspot even though its position Put was already added.
            UUID uuid = UUID.fromString(addressInfo.getMonitorId());
            // Joda's DateTime uses the default time zone, so the day bucket is local midnight;
            // vtime is in seconds and is turned into millis first.
            long dayTime = new DateTime(addressInfo.getVtime() * 1000L).withMillisOfDay(0).getMillis();
            Tuple2<String, Long> key = new Tuple2<>(uuid.toString(), dayTime);
            Tuple2<HashSet<String>, HashSet<String>> item;
            // updateMap is per window and records which cities and which extreme directions
            // changed, so only those are written out later.
            if (updateMap.containsKey(key)) {
                item = updateMap.get(key);
            } else {
                item = new Tuple2<>(new HashSet<>(), new HashSet<>());
                updateMap.put(key, item);
            }
            HashSet<String> cityMark = item.f0;
            HashSet<String> lonlatUpdateMark = item.f1;
            cityMark.add(city);
            Tuple2<Map<String, Integer>, PositionStatistic> stateItem = mapState.get(key);
            // The first point of a vehicle's day becomes all four extremes and marks all four
            // directions for writing.
            if (stateItem == null) {
                Map<String, Integer> map = new HashMap<>();
                map.put(city, 1);
                PositionStatistic ps = new PositionStatistic();
                ps.setLongtitudeEast(addressInfo.getLongitude().toString());
                ps.setLatitudeEast(addressInfo.getLatitude().toString());
                ps.setLongtitudeWest(addressInfo.getLongitude().toString());
                ps.setLatitudeWest(addressInfo.getLatitude().toString());
                ps.setLongtitudeNorth(addressInfo.getLongitude().toString());
                ps.setLatitudeNorth(addressInfo.getLatitude().toString());
                ps.setLongtitudeSouth(addressInfo.getLongitude().toString());
                ps.setLatitudeSouth(addressInfo.getLatitude().toString());
                stateItem = Tuple2.of(map, ps);
                mapState.put(key, stateItem);
                lonlatUpdateMark.add("e");
                lonlatUpdateMark.add("w");
                lonlatUpdateMark.add("n");
                lonlatUpdateMark.add("s");
            } else {
                Map<String, Integer> cityMap = stateItem.f0;
                // Increments the city count, or starts it at 1 the first time the city is seen
                // that day.
                if (cityMap.containsKey(city)) {
                    cityMap.put(city, cityMap.get(city) + 1);
                } else {
                    cityMap.put(city, 1);
                }
                PositionStatistic ps = stateItem.f1;
                String longitude = addressInfo.getLongitude().toString();
                String latitude = addressInfo.getLatitude().toString();
                double lon = NumberUtils.toDouble(longitude);
                double lat = NumberUtils.toDouble(latitude);
                // Comparisons are strict, so a tie keeps the earlier point: with the east extreme
                // at 116.3, a point at 116.5 replaces it and marks "e", while another at 116.3
                // does not.
                if (lon > NumberUtils.toDouble(ps.getLongtitudeEast())) {
                    ps.setLongtitudeEast(longitude);
                    ps.setLatitudeEast(latitude);
                    lonlatUpdateMark.add("e");
                }
                if (lon < NumberUtils.toDouble(ps.getLongtitudeWest())) {
                    ps.setLongtitudeWest(longitude);
                    ps.setLatitudeWest(latitude);
                    lonlatUpdateMark.add("w");
                }
                if (lat < NumberUtils.toDouble(ps.getLatitudeSouth())) {
                    ps.setLongtitudeSouth(longitude);
                    ps.setLatitudeSouth(latitude);
                    lonlatUpdateMark.add("s");
                }
                if (lat > NumberUtils.toDouble(ps.getLatitudeNorth())) {
                    ps.setLongtitudeNorth(longitude);
                    ps.setLatitudeNorth(latitude);
                    lonlatUpdateMark.add("n");
                }
                // The updated tuple is put back into state so the changed counts and extremes are
                // kept.
                mapState.put(key, new Tuple2<>(cityMap, ps));
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so a bad point never stops the window.
            log.error("散点图处理失败", e);
        }
    }

    /**
     * 将有更新的散点图数据按月分表封装成Put
     */
    private Map<String,List<Put>> saveHotspotData(Map<Tuple2<String, Long>, Tuple2<HashSet<String>, HashSet<String>>> updateMap,
                                 MapState<Tuple2<String, Long>, Tuple2<Map<String, Integer>, PositionStatistic>> mapState) {
        AtomicInteger sum = new AtomicInteger();
        HashMap<String,List<Put>> res = new HashMap<>();
        updateMap.forEach((k, v) -> {
            try {
                // Reads the full accumulated state, so the written count is the day's running
                // total, not just this window's points.
                Tuple2<Map<String, Integer>, PositionStatistic> data = mapState.get(k);
                byte[] vcid = UuidUtils.getBytesFromStr(k.f0);
                // The day bucket is stored in seconds, matching the seconds-based vtime in the
                // position table.
                byte[] day = PhTypeUtil.toBytes(k.f1 / 1000, PhType.BIGINT);
                v.f0.forEach(city -> {
                    byte[] cityb = PhTypeUtil.toBytes(city, PhType.VARCHAR);
                    // One row per vehicle, day and city; every city marked in this window gets its
                    // own Put.
                    Put put = new Put(Bytes.add(vcid, day, cityb));
                    byte[] fmBytes = "0".getBytes();
                    sum.addAndGet(data.f0.get(city));
                    // The count is always written, while each pair of extreme columns is written
                    // only when its direction was marked in this window.
                    put.addColumn(fmBytes, "ADDR_COUNT".getBytes(), PhTypeUtil.toBytes(data.f0.get(city), PhType.INTEGER));
                    if (v.f1.contains("e")) {
                        put.addColumn(fmBytes, "LONGTITUDE_EAST".getBytes(), PhTypeUtil.toBytes(data.f1.getLongtitudeEast(), PhType.VARCHAR));
                        put.addColumn(fmBytes, "LATITUDE_EAST".getBytes(), PhTypeUtil.toBytes(data.f1.getLatitudeEast(), PhType.VARCHAR));
                    }
                    if (v.f1.contains("w")) {
                        put.addColumn(fmBytes, "LONGTITUDE_WEST".getBytes(), PhTypeUtil.toBytes(data.f1.getLongtitudeWest(), PhType.VARCHAR));
                        put.addColumn(fmBytes, "LATITUDE_WEST".getBytes(), PhTypeUtil.toBytes(data.f1.getLatitudeWest(), PhType.VARCHAR));
                    }
                    if (v.f1.contains("n")) {
                        put.addColumn(fmBytes, "LONGTITUDE_NORTH".getBytes(), PhTypeUtil.toBytes(data.f1.getLongtitudeNorth(), PhType.VARCHAR));
                        put.addColumn(fmBytes, "LATITUDE_NORTH".getBytes(), PhTypeUtil.toBytes(data.f1.getLatitudeNorth(), PhType.VARCHAR));
                    }
                    if (v.f1.contains("s")) {
                        put.addColumn(fmBytes, "LONGTITUDE_SOUTH".getBytes(), PhTypeUtil.toBytes(data.f1.getLongtitudeSouth(), PhType.VARCHAR));
                        put.addColumn(fmBytes, "LATITUDE_SOUTH".getBytes(), PhTypeUtil.toBytes(data.f1.getLatitudeSouth(), PhType.VARCHAR));
                    }
                    // The table is chosen by the month of the day bucket, so rows from different
                    // months go into separate lists.
                    String tableName = sinkTableName + new DateTime(k.f1).toString("yyyyMM");
                    // Puts are grouped by table name, so one result holds a list for every month
                    // touched in this window.
                    if (res.containsKey(tableName)){
                        List<Put> list = res.get(tableName);
                        list.add(put);
                        res.put(tableName,list);
                    }else {
                        List<Put> list = new ArrayList<>();
                        list.add(put);
                        res.put(tableName,list);
                    }
                });
            } catch (Exception e) {
                // A failure for one vehicle-day is logged and the remaining keys are still
                // processed.
                log.error("散点图数据存储处理失败");
            }
        });
        return res;
    }
}
