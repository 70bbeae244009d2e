/*
 * Static helpers for the fence and location logic: a local IPv4 lookup, great-circle distance, a
 * position-validity check, fence-type name lookup, assembly of database rows into Line, Polygon
 * and Administration objects, and a point-in-polygon test. The assembly methods take one row per
 * point and group rows by an id in a LinkedHashMap, so both groups and points keep first-seen
 * order. Shared parts are built through newLine and addPoint. Polygon vertices are kept as
 * parallel longitude and latitude lists, which checkPolygonAlarm walks index by index.
 */
package com.zw.streaming.utils;

import com.zw.streaming.entity.AdminiStrationQuery;
import com.zw.streaming.entity.Administration;
import com.zw.streaming.entity.InflexionPoint;
import com.zw.streaming.entity.Line;
import com.zw.streaming.entity.LineContent;
import com.zw.streaming.entity.LineQuery;
import com.zw.streaming.entity.Point;
import com.zw.streaming.entity.Polygon;
import com.zw.streaming.entity.PolygonContent;
import com.zw.streaming.entity.PolygonQuery;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.utils.common.CommonKeys;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>其他工具类: 本机IP、两点距离、围栏(线路/多边形/行政区域)组装与判断</p>
 */
public class OtherUtil {

    private static final Logger log = LoggerFactory.getLogger(OtherUtil.class);

    /** 地球半径(米) */
    private static final double EARTH_RADIUS = 6378137;

    private OtherUtil() {
    }

    /**
     * 获取本机IP: 第一个非回环的 IPv4 地址, 没有则取 InetAddress.getLocalHost(), 出错返回 null
     */
    public static String getLocalhostIp() {
        try {
            // Interfaces come in the order the operating system reports them, so with several
            // active interfaces the first IPv4 address found wins.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // Down and loopback interfaces are skipped; the instanceof check below also
                // ignores IPv6 addresses on the remaining ones.
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
            // Fallback for when no interface has a suitable address, such as a host with only
            // loopback.
            return InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            log.error("获取本机IP失败", e);
            return null;
        }
    }

    /**
     * 两点间距离(米)
     */
    public static double isDuring(double longitude1, double latitude1, double longitude2, double latitude2) {
        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // is the central angle. For example, two points one degree of latitude apart on one
        // meridian give s = pi/180, about 0.0174533, and a distance of about 111319.5 m. Each
        // point's arguments are longitude then latitude.
        double radLat1 = Math.toRadians(latitude1);
        double radLat2 = Math.toRadians(latitude2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(longitude1) - Math.toRadians(longitude2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 速信标准的位置过滤: 已定位(状态位 bit1)且经纬度不同时为 0 的点为有效点
     */
    public static boolean filtration(LocationMessage<LocationMessageBody> locationMessage) {
        // Status bit value 2 marks a located fix: status 3 passes (3 & 2 = 2), while status 1
        // fails. A located point at exactly 0,0 is still rejected; a single zero coordinate is
        // allowed.
        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        boolean located = (msgBody.getStatus() & 2) != 0;
        return located && !(msgBody.getLongitude() == 0 && msgBody.getLatitude() == 0);
    }

    /**
     * 围栏类型名称, 未知类型返回 null
     */
    public static String getFenceTypeName(String fenceType) {
        // The null check is needed because a switch on a null String throws NullPointerException;
        // the case labels must be compile-time constants in CommonKeys.
        if (fenceType == null) {
            return null;
        }
        switch (fenceType) {
            case CommonKeys.RECTANGLE_TYPE:
                return CommonKeys.RECTANGLE;
            case CommonKeys.CIRCLE_TYPE:
                return CommonKeys.CIRCLE;
            case CommonKeys.LINE_TYPE:
                return CommonKeys.LINE;
            case CommonKeys.POLYGON_TYPE:
                return CommonKeys.POLYGON;
            case CommonKeys.LINE_KEY_POINT_TYPE:
                return CommonKeys.LINE_KEY_POINT;
            case CommonKeys.ADMINISTRATION_TYPE:
                return CommonKeys.ADMINISTRATION;
            default:
                return null;
        }
    }

    /**
     * 线路查询结果(每个点一行, 已按序号排序)按围栏配置组装为线路
     */
    public static List<Line> getLinesData(List<LineQuery> lineQueries) {
        // Lines keep the order in which their fence config id first appears. The lambda runs only
        // for the first row of each id, so line-level fields come from that row, and later rows
        // only add points. Rows of one id need not be adjacent: ids A, A, B, A give line A with
        // points 0, 1, 2 and line B with point 0.
        Map<String, Line> lines = new LinkedHashMap<>();
        for (LineQuery query : lineQueries) {
            Line line = lines.computeIfAbsent(query.getFenceConfigId(), k -> {
                Line l = newLine(query);
                l.setFenceConfigId(query.getFenceConfigId());
                l.setAlarmStartTime(query.getAlarmStartTime());
                l.setAlarmEndTime(query.getAlarmEndTime());
                l.setAlarmStartDate(query.getAlarmStartDate());
                l.setAlarmEndDate(query.getAlarmEndDate());
                l.setAlarmInPlatform(query.getAlarmInPlatform());
                l.setAlarmOutPlatform(query.getAlarmOutPlatform());
                l.setFenceType(query.getFenceType());
                l.setAlarmSource(query.getAlarmSource());
                return l;
            });
            addPoint(line, query.getLongitude(), query.getLatitude(), query.getWide());
        }
        return new ArrayList<>(lines.values());
    }

    /**
     * 分段线路查询结果按线路id分组, 每个分段为一条线路(id 为分段id)
     */
    public static Map<String, List<Line>> getSegmentLine(List<LineQuery> lineQueries) {
        // Two levels map line id to segment id to Line, and both keep first-seen order. The same
        // segment id under two line ids makes two separate segments.
        Map<String, Map<String, Line>> lines = new LinkedHashMap<>();
        for (LineQuery query : lineQueries) {
            Line segment = lines.computeIfAbsent(query.getLineId(), k -> new LinkedHashMap<>())
                    .computeIfAbsent(query.getSegmentId(), k -> {
                        Line l = newLine(query);
                        // Overrides the line id set by newLine, so each segment's id is its
                        // segment id, while name and speed limits still come from the line.
                        l.setId(query.getSegmentId());
                        l.setSegmentId(query.getSegmentId());
                        l.setOverlengthThreshold(query.getOverlengthThreshold());
                        l.setShortageThreshold(query.getShortageThreshold());
                        l.setOverSpeedTime(query.getOverSpeedTime());
                        return l;
                    });
            addPoint(segment, query.getLongitude(), query.getLatitude(), query.getWide());
        }
        Map<String, List<Line>> result = new LinkedHashMap<>();
        // Flattens each inner map into a list of segments, keyed by line id.
        lines.forEach((lineId, segments) -> result.put(lineId, new ArrayList<>(segments.values())));
        return result;
    }

    /**
     * 线路内容(每个点一行)组装为线路, 空集合返回 null
     */
    public static Line getLineData(List<LineContent> lineContents) {
        if (lineContents == null || lineContents.isEmpty()) {
            return null;
        }
        // Id and name come from the first row only; every row, the first included, adds one point,
        // with getWidth as its width.
        LineContent first = lineContents.get(0);
        Line line = new Line();
        line.setId(first.getLineId());
        line.setName(first.getName());
        line.setPoints(new LinkedHashMap<>());
        for (LineContent content : lineContents) {
            addPoint(line, content.getLongitude(), content.getLatitude(), content.getWidth());
        }
        return line;
    }

    /**
     * 多边形内容(每个顶点一行)组装为多边形, 空集合返回 null
     */
    public static Polygon getPolygonData(List<PolygonContent> polygonContents) {
        if (polygonContents == null || polygonContents.isEmpty()) {
            return null;
        }
        // Vertices are appended in row order, so the rows must already be in vertex order; id and
        // name come from the first row.
        PolygonContent first = polygonContents.get(0);
        Polygon polygon = new Polygon();
        polygon.setPolygonId(first.getPolygonId());
        polygon.setName(first.getName());
        polygon.setLongitudes(new ArrayList<>());
        polygon.setLatitudes(new ArrayList<>());
        for (PolygonContent content : polygonContents) {
            polygon.getLongitudes().add(content.getLongitude());
            polygon.getLatitudes().add(content.getLatitude());
        }
        return polygon;
    }

    /**
     * 多边形查询结果(每个顶点一行, 已按序号排序)按围栏配置组装为多边形
     */
    public static List<Polygon> getPolygonsData(List<PolygonQuery> polygonQueries) {
        Map<String, Polygon> polygons = new LinkedHashMap<>();
        for (PolygonQuery query : polygonQueries) {
            // Grouped by fence config id as in getLinesData: attributes come from the first row of
            // each config, and every row adds one vertex to the two parallel lists.
            Polygon polygon = polygons.computeIfAbsent(query.getFenceConfigId(), k -> {
                Polygon p = new Polygon();
                p.setPolygonId(query.getPolygonId());
                p.setName(query.getName());
                p.setType(query.getType());
                p.setLongitudes(new ArrayList<>());
                p.setLatitudes(new ArrayList<>());
                p.setAlarmStartTime(query.getAlarmStartTime());
                p.setAlarmEndTime(query.getAlarmEndTime());
                p.setAlarmStartDate(query.getAlarmStartDate());
                p.setAlarmEndDate(query.getAlarmEndDate());
                p.setMaxSpeed(query.getMaxSpeed());
                p.setAlarmInPlatform(query.getAlarmInPlatform());
                p.setAlarmOutPlatform(query.getAlarmOutPlatform());
                p.setFenceConfigId(query.getFenceConfigId());
                p.setFenceType(query.getFenceType());
                p.setNightMaxSpeed(query.getNightMaxSpeed());
                p.setNightLimitTime(query.getNightLimitTime());
                p.setAlarmSource(query.getAlarmSource());
                return p;
            });
            polygon.getLongitudes().add(query.getLongitude());
            polygon.getLatitudes().add(query.getLatitude());
        }
        return new ArrayList<>(polygons.values());
    }

    /**
     * 行政区域查询结果(每个点一行, 已按区域序号和点序号排序)按围栏配置组装, 每个区域序号为一个多边形
     */
    public static List<Administration> getAdministration(List<AdminiStrationQuery> queries) {
        // administrations is keyed by fence config id, and regions by config id plus region count.
        Map<String, Administration> administrations = new LinkedHashMap<>();
        Map<String, Polygon> regions = new LinkedHashMap<>();
        for (AdminiStrationQuery query : queries) {
            Administration administration = administrations.computeIfAbsent(query.getFenceConfigId(), k -> {
                Administration a = new Administration();
                a.setId(query.getId());
                a.setName(query.getName());
                a.setPolygons(new ArrayList<>());
                a.setAlarmStartTime(query.getAlarmStartTime());
                a.setAlarmEndTime(query.getAlarmEndTime());
                a.setAlarmStartDate(query.getAlarmStartDate());
                a.setAlarmEndDate(query.getAlarmEndDate());
                a.setMaxSpeed(query.getMaxSpeed());
                a.setAlarmInPlatform(query.getAlarmInPlatform());
                a.setAlarmOutPlatform(query.getAlarmOutPlatform());
                a.setNightMaxSpeed(query.getNightMaxSpeed());
                a.setNightLimitTime(query.getNightLimitTime());
                a.setFenceConfigId(query.getFenceConfigId());
                a.setFenceType(query.getFenceType());
                a.setAlarmSource(query.getAlarmSource());
                return a;
            });
            // The key joins config id and region count with an underscore, so region 1 of two
            // different configs stays separate. A new region is appended to its administration
            // inside the lambda, so polygons keep the order in which regions first appear. For
            // example, config C with region counts 1, 1, 1, 2, 2 gives one Administration with two
            // polygons of 3 and 2 points.
            Polygon region = regions.computeIfAbsent(query.getFenceConfigId() + "_" + query.getRegionCount(), k -> {
                Polygon p = new Polygon();
                p.setPolygonId(query.getId());
                p.setName(query.getName());
                p.setLongitudes(new ArrayList<>());
                p.setLatitudes(new ArrayList<>());
                administration.getPolygons().add(p);
                return p;
            });
            region.getLongitudes().add(query.getLongitude());
            region.getLatitudes().add(query.getLatitude());
        }
        return new ArrayList<>(administrations.values());
    }

    /**
     * 判断点是否在多边形内(射线法), 多边形为空或顶点少于3个返回 false
     */
    public static boolean checkPolygonAlarm(Polygon polygon, double longitude, double latitude) {
        // Fewer than three vertices cannot enclose an area. The latitude list must be at least as
        // long as the longitude list, since both are read by index.
        if (polygon == null || polygon.getLongitudes() == null || polygon.getLongitudes().size() < 3) {
            return false;
        }
        List<Double> xs = polygon.getLongitudes();
        List<Double> ys = polygon.getLatitudes();
        boolean inside = false;
        // Ray casting: j trails i and starts at the last vertex, so the closing edge is tested
        // first. Each edge crossed by a ray from the point toward larger longitude toggles inside,
        // and an odd count means the point is inside.
        for (int i = 0, j = xs.size() - 1; i < xs.size(); j = i++) {
            double xi = xs.get(i);
            double yi = ys.get(i);
            double xj = xs.get(j);
            double yj = ys.get(j);
            // The first test requires the edge to straddle the point's latitude, which also makes
            // yj - yi non-zero. Example: for the square (0,0),(10,0),(10,10),(0,10) and point
            // (5,5), only the edge at x = 10 lies to the right, giving one crossing, so the point
            // is inside. For (15,5) no edge qualifies, so it is outside.
            if ((yi > latitude) != (yj > latitude)
                    && longitude < (xj - xi) * (latitude - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * Fields shared by getLinesData and getSegmentLine; the LinkedHashMap keeps points in the
     * order addPoint inserts them.
     */
    private static Line newLine(LineQuery query) {
        Line line = new Line();
        line.setId(query.getLineId());
        line.setName(query.getName());
        line.setMaxSpeed(query.getMaxSpeed());
        line.setNightMaxSpeed(query.getNightMaxSpeed());
        line.setNightLimitTime(query.getNightLimitTime());
        line.setPoints(new LinkedHashMap<>());
        return line;
    }

    /**
     * 按加入顺序追加拐点(键为点的序号, 从0开始)
     */
    private static void addPoint(Line line, Double longitude, Double latitude, Integer wide) {
        InflexionPoint inflexionPoint = new InflexionPoint();
        inflexionPoint.setInflexionPoint(new Point(longitude, latitude));
        inflexionPoint.setWide(wide);
        // The key is the map size before insertion, so keys run "0", "1", "2" with no gaps as long
        // as points are only added here.
        line.getPoints().put(String.valueOf(line.getPoints().size()), inflexionPoint);
    }
}
