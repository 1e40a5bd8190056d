/*
 * Computes areas and distances for ILatLng points and returns them as float. computeRectangleArea
 * and computeDistanceBetween print a stack trace and return 0 for a null argument or any thrown
 * error, so 0 can mean either a degenerate input or a failure. computePolygonArea returns 0 for
 * null or for fewer than three points.
 */
package com.rallavex.imap;

import java.util.List;

public class MapUtils {


    /**
     * 计算矩形面积(平方米)
     */
    public static float computeRectangleArea(ILatLng northeast, ILatLng southwest) {
        // The exception is created only so its stack trace gets printed; the caller just receives
        // 0.
        if (northeast == null || southwest == null) {
            try {
                throw new RuntimeException("非法坐标值");
            } catch (RuntimeException e) {   //捕获程序可能发生的异常
                e.printStackTrace();    //打印异常消息
            }
            return 0;
        }
        //角度转换成弧长,角度转换成弧长
        double sinDiff;
        double lngFraction;
        try {
            // A latitude/longitude rectangle's area is proportional to the difference of the sines
            // of its bounding latitudes times the fraction of a full turn its longitudes span. The
            // result is negative if northeast lies south of southwest.
            sinDiff = Math.sin(northeast.getLatitude() * Math.PI / 180.0) - Math.sin(southwest.getLatitude() * Math.PI / 180.0);
            double lngSpan = (northeast.getLongitude() - southwest.getLongitude()) / 360.0;
            // A negative span is read as crossing the antimeridian. For example, NE −179 and SW
            // 179 give −358/360, which plus 1 becomes 2/360 of a turn.
            lngFraction = lngSpan < 0.0 ? lngSpan + 1.0 : lngSpan;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
        // 2 * PI * 6378137^2
        return (float) (sinDiff * 2.5560394669790553E14 * lngFraction);
    }


    /**
     * 计算封闭多边形面积(平方米)
     */
    public static float computePolygonArea(List<ILatLng> points) {
        if (points == null || points.size() < 3) {
            return 0;
        }
        int size = points.size();
        double sum = 0;
        // Shoelace formula on a flat projection in which each x is scaled by the cosine of that
        // point's own latitude. The modulo index closes the ring, so the first point need not be
        // repeated, and the absolute value makes vertex order irrelevant.
        for (int i = 0; i < size; i++) {
            ILatLng p1 = points.get(i);
            ILatLng p2 = points.get((i + 1) % size);
            double p1X = p1.getLongitude() * 111319.49079327357264771338267056 * Math.cos(p1.getLatitude() * 0.017453292519943295);
            double p1Y = p1.getLatitude() * 111319.49079327357264771338267056;
            double p2X = p2.getLongitude() * 111319.49079327357264771338267056 * Math.cos(p2.getLatitude() * 0.017453292519943295);
            double p2Y = p2.getLatitude() * 111319.49079327357264771338267056;
            sum += p1X * p2Y - p2X * p1Y;
        }
        return (float) Math.abs(sum / 2.0);
    }

    /**
     * 计算两点间直线距离(米)
     */
    public static float computeDistanceBetween(ILatLng p1, ILatLng p2) {
        if (p1 == null || p2 == null) {
            try {
                throw new RuntimeException("非法坐标值");
            } catch (RuntimeException e) {   //捕获程序可能发生的异常
                e.printStackTrace();    //打印异常消息
            }
            return 0;
        }
        try {
            // diameter of the earth (m)
            double EARTH_DIAMETER = 1.27420015798544E07;
            // longitude of point 1 (in degrees)
            double lon1 = p1.getLongitude();
            // latitude of point 1 (in degrees)
            double lat1 = p1.getLatitude();
            // longitude of point 2 (in degrees)
            double lon2 = p2.getLongitude();
            // latitude of point 2 (in degrees)
            double lat2 = p2.getLatitude();
            // Compute the angle.

            double factor = 0.01745329251994329;
            double latRad1 = lat1 * factor;
            double lonRad1 = lon1 * factor;
            double latRad2 = lat2 * factor;
            double lonRad2 = lon2 * factor;

            double sinLon1 = Math.sin(lonRad1);
            double sinLat1 = Math.sin(latRad1);
            double cosLon1 = Math.cos(lonRad1);
            double cosLat1 = Math.cos(latRad1);
            double sinLon2 = Math.sin(lonRad2);
            double sinLat2 = Math.sin(latRad2);
            double cosLon2 = Math.cos(lonRad2);
            double cosLat2 = Math.cos(latRad2);

            // Each point becomes a unit vector, and the chord c between the two gives a central
            // angle of 2·asin(c/2), so diameter·asin(c/2) is the arc length. Identical points give
            // 0, and antipodal points give c = 2 and diameter·π/2, half the circumference.
            double[] data1 = {cosLon1 * cosLat1, cosLat1 * sinLon1, sinLat1};
            double[] data2 = {cosLon2 * cosLat2, sinLon2 * cosLat2, sinLat2};
            return (float) (Math.asin(Math.sqrt((data1[0] - data2[0]) * (data1[0] - data2[0]) + (data1[1] - data2[1]) * (data1[1] - data2[1]) + (data1[2] - data2[2]) * (data1[2] - data2[2])) / 2) * EARTH_DIAMETER);
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }
}
