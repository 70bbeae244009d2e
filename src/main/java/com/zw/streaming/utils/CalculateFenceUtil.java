/*
 * Decides whether a vehicle position lies on a route corridor and, if not, whether it has run off
 * either end. A route is the `InflexionPoint` values of `line.getPoints()`, taken in the map's
 * iteration order as a polyline whose consecutive pairs are segments. `checkOnLine` and
 * `checkLine` measure the position's distance in metres to each segment with `pointToLine`, which
 * uses `getDistance`. A position is on the route when that distance is at most half the segment's
 * width. `checkLine` then asks `countOutOffLine` about the first and last segments, and that
 * method compares cosines from `computingAngle` with a threshold drawn from the width.
 */
package com.zw.streaming.utils;

import com.zw.streaming.entity.InflexionPoint;
import com.zw.streaming.entity.Line;
import com.zw.streaming.entity.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * <p>围栏计算</p>
 */
public class CalculateFenceUtil {

	/**
	 * Earth radius in kilometres (the WGS-84 equatorial value); `getDistance` multiplies by it and
	 * then converts to metres.
	 */
	private static double EARTH_RADIUS = 6378.137;
	/**
	 * 计算车辆是否在线路上
	 * @param point 车辆实时位置点
	 * @param line  路线
	 * @return
	 */
	public static boolean checkOnLine(Point point, Line line) {
		// The polyline order is whatever order this map iterates its values in.
		Map<String, InflexionPoint> pointMap = line.getPoints();
		List<InflexionPoint> pointList = new ArrayList<>(pointMap.values());
		// n is the segment count; with zero or one point the loop never runs and the result is
		// false.
		int n = pointList.size()-1;
		for(int i=0;i<n;i++){
			InflexionPoint inflexionPoint = pointList.get(i);
			Integer wide = inflexionPoint.getWide();
			double space =pointToLine(point,inflexionPoint.getInflexionPoint(),pointList.get(i + 1).getInflexionPoint());
			// The width belongs to the segment's start point, so doubling the distance compares it
			// with half the width; e.g. wide 20 accepts distances up to 10 m.
			if(space*2<=wide){
				return true;
			}
		}
		return false;
	}

	/**
	 * 计算车辆所在线路的状态
	 * @param point
	 * @param line
	 * @return
	 */
	public static String checkLine(Point point, Line line){
		Map<String, InflexionPoint> pointMap = line.getPoints();
		List<InflexionPoint> pointList = new ArrayList<>(pointMap.values());
		// Stays null only when the list has fewer than two points, which the check below turns
		// into a null result.
		Integer wide=null;
		int n = pointList.size()-1;
		for(int i=0;i<n;i++){
			InflexionPoint inflexionPoint = pointList.get(i);
			// After the loop this holds the width of the last segment, and that one width is used
			// for both end checks.
			wide = inflexionPoint.getWide();
			double space =pointToLine(point,inflexionPoint.getInflexionPoint(),pointList.get(i + 1).getInflexionPoint());
			if(space*2<=wide){
				return "1";
			}
		}
		if(wide == null){
			return null;
		}
		// Argument 1 tests the tail segment and argument 0 the head; a "2" from either end
		// outranks a "3", and if neither gives a flag the result is "".
		String endFlag=countOutOffLine(point,pointList,wide,1);
		String startFlag=countOutOffLine(point,pointList,wide,0);

		if(Objects.equals(endFlag,"2") || Objects.equals(startFlag,"2")){
			return "2";
		}else if(Objects.equals(endFlag,"3") || Objects.equals(startFlag,"3")){
			return "3";
		}
		return "";
	}

	/**
	 * 根据角度计算偏离的是折线的头还是尾
	 * @param point
	 * @param pointList
	 * @param wide
	 * @param type 0代表头，1代表尾
	 * @return
	 */
	private static String countOutOffLine(Point point, List<InflexionPoint> pointList,double wide,int type){
		//以终点为顶点的角度计算
		Point secondLastPoint;
		Point lastOnePoint;
		Point centerPoint;
		// Head case: the vertex point is the first point and its neighbour is the second; the tail
		// case mirrors this with the last two points.
		if(type==0){
			secondLastPoint = new Point(pointList.get(1).getInflexionPoint().getLongitude(),pointList.get(1).getInflexionPoint().getLatitude());
			lastOnePoint = new Point(pointList.get(0).getInflexionPoint().getLongitude(),pointList.get(0).getInflexionPoint().getLatitude());
			centerPoint = new Point((secondLastPoint.getLongitude() + lastOnePoint.getLongitude()) / 2,
					(secondLastPoint.getLatitude() + lastOnePoint.getLatitude()) / 2);
		}else{
			secondLastPoint = new Point(pointList.get(pointList.size()-2).getInflexionPoint().getLongitude(),pointList.get(pointList.size()-2).getInflexionPoint().getLatitude());
			lastOnePoint = new Point(pointList.get(pointList.size()-1).getInflexionPoint().getLongitude(),pointList.get(pointList.size()-1).getInflexionPoint().getLatitude());
			centerPoint = new Point((secondLastPoint.getLongitude() + lastOnePoint.getLongitude()) / 2,
					(secondLastPoint.getLatitude() + lastOnePoint.getLatitude()) / 2);
		}

		//点距离中心点的角度
		double angle1 = computingAngle(point, centerPoint, secondLastPoint);
		//终点距离中心点的角度
		double ac = wide / 2;
		// bc is the distance in metres from the end point to the segment midpoint; with ac as the
		// half width, ab is the hypotenuse of a right triangle.
		double bx = lastOnePoint.getLongitude(), by = lastOnePoint.getLatitude(), cx = centerPoint.getLongitude(), cy = centerPoint.getLatitude();
		double bc = getDistance(by, bx, cy, cx);
		double ab = Math.sqrt(bc * bc + ac * ac);
		// By Pythagoras this reduces to bc/ab; e.g. bc 100 m and wide 50 give ac 25, ab ≈ 103.08
		// and angle2 ≈ 0.970, so only positions within about 14° of the segment's extension past
		// the midpoint count as leaving.
		double angle2 = (ab * ab + bc * bc - ac * ac) / (2 * ab * bc);
		// A non-negative cosine means the position is on the neighbour's side of the midpoint,
		// i.e. alongside the segment rather than beyond its end.
		if (angle1 >= 0 && angle1 <= 1) {
			//点在线路区域内
			return "3";
		} else if (angle1 < 0 && angle1 >= -1) {
			// A negative cosine puts the position past the midpoint toward the end; it is reported
			// as leaving only when it lies close enough to the segment's extension.
			if (Math.abs(angle1) >= angle2) {
				//可以确定出离线行为(出区域)
				return "2";
			}else {
				//点可在线路区域内
				return "3";
			}
		}
		// Reached when angle1 is outside [-1, 1], including NaN when the position coincides with
		// the midpoint.
		return "";
	}



	/**
	 * 计算以b为顶点的角的余弦值
	 * @param a
	 * @param b
	 * @param c
	 * @return
	 */
	private static double computingAngle(Point a,Point b,Point c){
		//余弦定理：由三边长度求角b的余弦
		double ax = a.getLongitude(), ay = a.getLatitude(), bx = b.getLongitude(), by = b.getLatitude(), cx = c.getLongitude(), cy = c.getLatitude();
		// Side lengths come from `getDistance` in metres; if ab or bc is zero the division yields
		// NaN or infinity.
		double ab, bc, ac;
		ab = getDistance(ay, ax, by, bx);
		bc = getDistance(by, bx, cy, cx);
		ac = getDistance(ay, ax, cy, cx);
		return (ab * ab + bc * bc - ac * ac) / (2 * ab * bc);
	}

	/**
	 * Shortest distance in metres from a position to a segment. It returns the distance to the
	 * nearer endpoint when the perpendicular foot falls outside the segment, and otherwise the
	 * triangle's height over the segment.
	 */
	private static double pointToLine(Point point, Point start, Point end) {
		double space = 0;
		double a, b, c, a2, b2, c2, p, s;
		//三边的长度
		a = getDistance(start.getLatitude(), start.getLongitude(), end.getLatitude(), end.getLongitude());
		b = getDistance(start.getLatitude(), start.getLongitude(), point.getLatitude(), point.getLongitude());
		c = getDistance(end.getLatitude(), end.getLongitude(), point.getLatitude(), point.getLongitude());
		// A position sitting on either endpoint is at distance zero.
		if (c <= 0.000001 || b <= 0.000001) {
			space = 0;
			return space;
		}
		// A zero-length segment degenerates to the distance from its start point.
		if (a <= 0.000001) {
			space = b;
			return space;
		}
		a2 = a * a;
		b2 = b * b;
		c2 = c * c;
		// An obtuse or right angle at start means start is the nearest point of the segment.
		if (c2 >= a2 + b2) {
			space = b;
			return space;
		}
		// Symmetrically, an obtuse angle at end makes end the nearest point.
		if (b2 >= a2 + c2) {
			space = c;
			return space;
		}
		//半周长
		p = (a + b + c) / 2;
		// Heron's formula for the triangle's area; e.g. a=10, b=c=13 gives p=18, s=60 and a height
		// of 120/10 = 12.
		s = Math.sqrt(p * (p - a) * (p - b) * (p - c));
		space = 2 * s / a;
		return space;
	}

	/**
	 * Planar Euclidean distance on raw coordinate values, with no earth curvature and no unit
	 * conversion.
	 */
	private static double lineSpace(double x1, double y1, double x2, double y2) {
		double lineSpace = 0;
		lineSpace = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
		return lineSpace;

	}

	/**
	 * Converts degrees to radians.
	 */
	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

	/**
	 * 计算两点之间的直线距离 m
	 * @param lat1
	 * @param lng1
	 * @param lat2
	 * @param lng2
	 * @return
	 */
	private static double getDistance(double lat1, double lng1, double lat2,
									  double lng2) {

		// Haversine great-circle distance on a sphere of radius `EARTH_RADIUS`.
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		// Rounds to four decimal kilometres (0.1 m) before scaling to metres.
		s = Math.round(s * 10000) / 10000.0;
		s = s * 1000;
		return s;
	}

}
