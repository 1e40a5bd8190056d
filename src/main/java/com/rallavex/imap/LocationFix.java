/*
 * Converts [lng, lat] pairs among the WGS84, GCJ02 and BD09 systems through a shared singleton,
 * and every method returns its array in [lng, lat] order. Conversions between WGS84 and BD09 chain
 * through GCJ02. Going from WGS84 to GCJ02 adds an offset from calculateDelta, which is built from
 * transformLon and transformLat. The reverse either subtracts that offset evaluated at the GCJ02
 * point, or bisects for a WGS84 point whose forward conversion matches. Points for which
 * isOutOfChina is true pass through the WGS84/GCJ02 methods unchanged, while the BD09 polar
 * adjustment is applied to every point.
 */
package com.rallavex.imap;

import org.jetbrains.annotations.NotNull;

import unnamed.MapsChecker;

/**
 * Converts coordinates between WGS84, GCJ02 and BD09.
 */
public final class LocationFix {
    private static final double PI = Math.PI;
    /**
     * Scale factor inside the sine and cosine perturbation terms of both BD09 conversions.
     */
    private static final double XPI = 52.35987755982988;
    /**
     * These match the locals a and ee in calculateDelta, which reads its own copies rather than
     * these fields.
     */
    private static final double semiMajorAxis = 6378245.0;
    private static final double eccentricitySquared = 0.00669342162296594323;
    @NotNull
    public static final LocationFix INSTANCE = new LocationFix();

    private LocationFix() {}

    // BD09 → GCJ02
    @NotNull
    public double[] bd09ToGcj02(double lng, double lat) {
        // Removes the fixed BD09 shift, treats the point as polar coordinates and subtracts small
        // radius and angle corrections. The corrections are evaluated at the shifted BD09 point
        // rather than the GCJ02 one, so this only approximately inverts gcj02ToBd09. No
        // isOutOfChina check applies here.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * XPI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * XPI);
        double tempLat = z * Math.sin(theta);
        double tempLon = z * Math.cos(theta);
        return new double[]{tempLon, tempLat}; // note order: [lng, lat]
    }

    // BD09 → WGS84 (через GCJ02)
    @NotNull
    public double[] bd09ToWgs84(double lng, double lat) {
        // The isOutOfChina test inside gcj02ToWgs84 runs on the intermediate GCJ02 point, not on
        // the BD09 input.
        double[] gcj = bd09ToGcj02(lng, lat);
        return gcj02ToWgs84(gcj[0], gcj[1]);
    }

    // GCJ02 → BD09
    @NotNull
    public double[] gcj02ToBd09(double lng, double lat) {
        // Adds the radius and angle corrections in polar form first and the fixed shift last, the
        // reverse order of bd09ToGcj02.
        double x = lng;
        double y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * XPI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * XPI);
        double tempLat = z * Math.sin(theta) + 0.006;
        double tempLon = z * Math.cos(theta) + 0.0065;
        return new double[]{tempLon, tempLat};
    }

    // GCJ02 → WGS84
    @NotNull
    public double[] gcj02ToWgs84(double lng, double lat) {
        double dLng;
        double dLat;
        if (isOutOfChina(lng, lat)) {
            return new double[]{lng, lat};
        }
        // Single-step inverse: the offset is evaluated at the GCJ02 point instead of the unknown
        // WGS84 point. The result is therefore off by however much the offset changes between the
        // two points, a gap that gcj02ToWgs84Precise narrows.
        double[] delta = calculateDelta(lng, lat);
        dLng = lng - delta[0];
        dLat = lat - delta[1];
        return new double[]{dLng, dLat};
    }

    // GCJ02 → WGS84 (точный, ≈1e-9°)
    @NotNull
    public double[] gcj02ToWgs84Precise(double lng, double lat) {
        double minLat;
        double maxLat;
        double minLng;
        double maxLng;
        double threshold = 1e-9;
        double wgsLng;
        double wgsLat;
        double gcjLngTemp;
        double gcjLatTemp;
        double dLng;
        double dLat;
        double iterationCount;
        if (isOutOfChina(lng, lat)) {
            return new double[]{lng, lat};
        }
        // The search box is ±0.01° around the input, so the WGS84 answer is assumed to lie within
        // that distance of the GCJ02 point.
        minLat = lat - 1.0E-2;
        maxLat = lat + 1.0E-2;
        minLng = lng - 1.0E-2;
        maxLng = lng + 1.0E-2;
        iterationCount = 0;
        while (true) {
            // Each pass halves both ranges. Starting from a width of 0.02°, the width drops below
            // 1e-9 after about 25 halvings (0.02 / 2^25 ≈ 6e-10), long before the 10,000 cap.
            wgsLat = (minLat + maxLat) / 2;
            wgsLng = (minLng + maxLng) / 2;
            double[] tempGcj = wgs84ToGcj02(wgsLng, wgsLat);
            double gcjLng = tempGcj[0];
            double gcjLat = tempGcj[1];

            // compute difference
            dLng = gcjLng - lng;
            dLat = gcjLat - lat;

            // convergence check
            if (Math.abs(dLat) < threshold && Math.abs(dLng) < threshold) {
                break;
            }
            // binary search adjust range
            if (dLat > 0) {
                maxLat = wgsLat;
            } else {
                minLat = wgsLat;
            }
            if (dLng > 0) {
                maxLng = wgsLng;
            } else {
                minLng = wgsLng;
            }
            // iteration limit
            iterationCount++;
            // When the cap is hit, the last midpoint is returned even though it did not meet the
            // threshold.
            if (iterationCount > 10_000) {
                break;
            }
        }
        return new double[]{wgsLng, wgsLat};
    }

    /**
     * Offset between WGS84 and GCJ02 at the given point, as [dLng, dLat].
     */
    @NotNull
    public double[] calculateDelta(double lng, double lat) {
        double dLng;
        double dLat;
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double pi = Math.PI;
        // 计算偏移
        double x = lng - 105.0;
        double y = lat - 35.0;
        dLng = transformLon(x, y);
        dLat = transformLat(x, y);
        // magic is 1 − ee·sin²(lat). dLng is divided by the radius a/√magic scaled by cos(lat),
        // and dLat by a(1−ee)/magic^1.5, each multiplied by π/180, so both results come out in
        // degrees.
        double radiansLat = lat / 180.0 * pi;
        double magic = Math.sin(radiansLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLng = (dLng * 180.0) / ((a / sqrtMagic) * Math.cos(radiansLat) * pi);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        return new double[]{dLng, dLat};
    }

    /**
     * Latitude offset for calculateDelta, built from a polynomial in the shifted coordinates plus
     * sinusoidal terms.
     */
    private double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin((y / 3.0) * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin((y / 12.0) * PI) + 320.0 * Math.sin((y * PI) / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin((x / 3.0) * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin((x / 12.0) * PI) + 300.0 * Math.sin((x / 30.0) * PI)) * 2.0 / 3.0;
        return ret;
    }

    public boolean isOutOfChina(double lng, double lat) {
        // MapsChecker takes latitude first, so the arguments are swapped from this class's (lng,
        // lat) order.
        return !MapsChecker.INSTANCE.isInChina(lat, lng);
    }

    // WGS84 → BD09
    @NotNull
    public double[] wgs84ToBd09(double lng, double lat) {
        double[] gcj = wgs84ToGcj02(lng, lat);
        return gcj02ToBd09(gcj[0], gcj[1]);
    }

    // WGS84 → GCJ02
    @NotNull
    public double[] wgs84ToGcj02(double lng, double lat) {
        if (isOutOfChina(lng, lat)) {
            return new double[]{lng, lat};
        }
        // The offset is evaluated at the input point itself, which is the point being shifted.
        double[] delta = calculateDelta(lng, lat);
        return new double[]{lng + delta[0], lat + delta[1]};
    }
}
