/*
 * Applies the WGS-84 to GCJ-02 offset. transform converts micro-degree input to degrees and
 * returns points outside a fixed longitude/latitude box unchanged. For other points it adds
 * latitude and longitude offsets from transformLat and transformLon, scaled to degrees with the
 * ellipsoid defined by A and EE.
 */
package com.zw.streaming.utils;

/**
 * <p>位置纠偏: WGS-84 坐标转 GCJ-02 (国测局) 坐标</p>
 */
public class GpsDataTranslate {

    private static final double PI = Math.PI;
    /** 长半轴 */
    private static final double A = 6378245.0;
    /** 扁率 */
    private static final double EE = 0.00669342162296594323;

    private GpsDataTranslate() {
    }

    /**
     * @param latitude  纬度, 单位 10^-6 度 (WGS-84)
     * @param longitude 经度, 单位 10^-6 度 (WGS-84)
     * @return {纬度, 经度}, 单位度 (GCJ-02); 国外坐标不纠偏
     */
    public static Double[] transform(Long latitude, Long longitude) {
        // Dividing by one million turns 39908692 into 39.908692 degrees.
        double lat = latitude / 1000000.0;
        double lon = longitude / 1000000.0;
        // Box check: for example, latitude 60.0 exceeds 55.8271, so the point is returned
        // converted to degrees only.
        if (outOfChina(lat, lon)) {
            return new Double[] {lat, lon};
        }
        // Both polynomials take the point shifted by 105 in longitude and 35 in latitude, passed
        // in (x, y) order.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        // magic is 1 - EE*sin²(lat). The meridian radius A(1-EE)/magic^1.5 and the prime-vertical
        // radius A/sqrt(magic) times cos(lat), each multiplied by pi/180, give the length of one
        // degree. The two offsets are divided by those lengths.
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        // The result puts latitude first, the reverse of the (longitude, latitude) order the
        // polynomials take.
        return new Double[] {lat + dLat, lon + dLon};
    }

    private static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
