/*
 * Converts points between the WGS84, GCJ02 and BD09 coordinate systems; each method takes latitude
 * then longitude and returns a new {lat, lng} array. WGS84 to GCJ02 adds an offset built from
 * transformLat and transformLng, which is skipped for points outside a rough China bounding box.
 * GCJ02 and BD09 convert into each other with fixed shifts and a small polar twist. BD09 to WGS84
 * chains BD09 to GCJ02, an approximate inverse of the GCJ02 offset, and six-decimal rounding.
 */
package com.rallavex.pawfit.common.util;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import java.util.Locale;

public class ChinaGpsFixUtils {

    public static double PI = 3.141592653589793238462643264338327950288419716939937510582097494459275437237;

    public static double X_PI = 52.35987755982988;

    public static double A = 6378245;

    public static double EE = 0.006693421622965943;

    /**
     * BD09 转 GCJ02
     */
    public static double[] bd09ToGcj02(double lat, double lng) {
        double x = lng - 0.00650;
        double y = lat - 0.00600;
        double z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI);
        double theta = atan2(y, x) - 0.000003 * cos(x * X_PI);
        // y is the latitude term, so sin(theta) yields latitude first, matching the {lat, lng}
        // order used elsewhere.
        return new double[]{z * sin(theta), z * cos(theta)};
    }

    /**
     * BD09 转 WGS84
     */
    public static double[] bd09ToWgs84(double lat, double lng) {
        double[] gcj = bd09ToGcj02(lat, lng);
        double[] wgs = reverseWgs84(gcj[0], gcj[1]);
        wgs[0] = roundSixDecimals(wgs[0]);
        wgs[1] = roundSixDecimals(wgs[1]);
        return wgs;
    }

    // 保留六位小数
    private static double roundSixDecimals(double num) {
        // Locale.US forces a '.' decimal separator, which Double.valueOf needs; %.6f rounds
        // half-up, e.g. 116.3974456 becomes 116.397446.
        String result = String.format(Locale.US, "%.6f", num);
        return Double.valueOf(result);
    }

    /**
     * GCJ02 转 BD09
     */
    public static double[] gcj02ToBd09(double lat, double lng) {
        double z = sqrt(lng * lng + lat * lat) + 0.00002 * sin(lat * X_PI);
        double theta = atan2(lat, lng) + 0.000003 * cos(lng * X_PI);
        double bd_lng = z * cos(theta) + 0.00650;
        double bd_lat = z * sin(theta) + 0.00600;
        return new double[]{bd_lat, bd_lng};
    }

    /**
     * WGS84 转 GCJ02偏转后经纬度反算原始WGS84
     */
    public static double[] reverseWgs84(double gcjLat, double gcjLng) {
        double[] cal = gcj02ToWgs84(gcjLat, gcjLng);
        // The offset depends on the unknown WGS84 point, so it is estimated at the GCJ02 point
        // instead: wgs ≈ gcj - (f(gcj) - gcj) = 2*gcj - f(gcj), where f is gcj02ToWgs84.
        double wgsLat = gcjLat * 2 - cal[0];
        double wgsLng = gcjLng * 2 - cal[1];
        return new double[]{wgsLat, wgsLng};
    }

    /**
     * WGS84 转 GCJ02
     */
    public static double[] wgs84ToGcj02(double lat, double lng) {
        if (isOutOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        double dlat = transformLat(lng - 105.0, lat - 35.0);
        double dlng = transformLng(lng - 105.0, lat - 35.0);
        double radlat = lat / 180.0 * PI;
        double magic = sin(radlat);
        magic = 1 - EE * magic * magic;
        double sqrtmagic = sqrt(magic);
        // The raw offsets are divided by latitude-dependent scale terms built from A and EE, which
        // turns them into degree differences that are then added to the input.
        dlat = (dlat * 180.0) / ((A * (1 - EE)) / (magic * sqrtmagic) * PI);
        dlng = (dlng * 180.0) / (A / sqrtmagic * cos(radlat) * PI);
        double gcjlat = lat + dlat;
        double gcjlng = lng + dlng;
        return new double[]{gcjlat, gcjlng};
    }

    /**
     * WGS84 转 BD09
     */
    public static double[] wgs84ToBd09(double lat, double lng) {
        double[] tmp = wgs84ToGcj02(lat, lng);
        return gcj02ToBd09(tmp[0], tmp[1]);
    }

    /**
     * 判断是否在国内
     */
    public static boolean isOutOfChina(double lat, double lng) {
        // Example: longitude 139.7 exceeds 137.8347, so the point is treated as outside and both
        // offset methods return it unchanged.
        if (lng < 72.004 || lng > 137.8347) {
            return true;
        }
        return lat < 0.8293 || lat > 55.8271;
    }

    /**
     * 给坐标加上 GCJ02 偏移，供 {@link #reverseWgs84(double, double)} 反算使用
     */
    public static double[] gcj02ToWgs84(double lat, double lng) {
        if (isOutOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        double dlat = transformLat(lng - 105.0, lat - 35.0);
        double dlng = transformLng(lng - 105.0, lat - 35.0);
        double radlat = lat / 180.0 * PI;
        double magic = sin(radlat);
        magic = 1 - EE * magic * magic;
        double sqrtmagic = sqrt(magic);
        dlat = (dlat * 180.0) / ((A * (1 - EE)) / (magic * sqrtmagic) * PI);
        dlng = (dlng * 180.0) / (A / sqrtmagic * cos(radlat) * PI);
        double mglat = lat + dlat;
        double mglng = lng + dlng;
        return new double[]{mglat, mglng};
    }

    public static double transformLat(double x, double y) {
        // x and y are offsets from longitude 105 and latitude 35; sqrt(|x|) keeps the root defined
        // west of 105.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(Math.abs(x));
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(Math.abs(x));
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
