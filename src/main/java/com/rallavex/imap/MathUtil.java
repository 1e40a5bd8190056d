/*
 * Spherical-geometry helpers working in radians: haversine pieces that SphericalUtil combines into
 * angles and distances, Mercator latitude conversions, and wrapping of values into a range.
 */
package com.rallavex.imap;

/**
 * Utility functions used in mathematical computations on the surface of the
 * Earth.
 */
class MathUtil {
    // mean radius of the earth(m)
    static final double EARTH_RADIUS = 6371009;

    //--------------------------------------------------------------------------
    static double inverseHaversin(double x) {
        // Inverse of haversin; the argument must lie in [0, 1], or sqrt and asin yield NaN.
        return 2 * Math.asin(Math.sqrt(x));
    }

    //--------------------------------------------------------------------------
    static double clamp(double x, double min, double max) {
        if (x < min) {
            return min;
        }
        if (x > max) {
            return max;
        }
        return x;
    }

    //--------------------------------------------------------------------------
    static double haversin(double x) {
        final double y = Math.sin(0.5 * x);
        return y * y;
    }

    //--------------------------------------------------------------------------
    // Haversine of the angle between two points, from their latitudes and the longitude difference (radians).
    static double haversineDistance(
            double lat1, double lat2, double dLng) {
        // Returns a haversine value, not a length; pass it to inverseHaversin to get the central
        // angle in radians.
        return haversin(lat1 - lat2)
                + haversin(dLng) * Math.cos(lat1) * Math.cos(lat2);
    }

    //--------------------------------------------------------------------------
    static double halfSquareTerm(double x) {
        final double y = x * x;
        // Algebraically equal to (1 − √(1 − x²)) / 2, rearranged to avoid cancellation when x is
        // small.
        return 0.5 * y / (Math.sqrt(1 - y) + 1);
    }

    //--------------------------------------------------------------------------
    static double mercatorYToLat(double y) {
        // This and latToMercatorY invert each other, and both take or return latitude in radians.
        return 2 * Math.atan(Math.exp(y)) - 0.5 * Math.PI;
    }

    //--------------------------------------------------------------------------
    static double latToMercatorY(double lat) {
        return Math.log(Math.tan(0.5 * lat + 0.25 * Math.PI));
    }

    //--------------------------------------------------------------------------
    static double mod(double a, double m) {
        // Java's % keeps the dividend's sign, so adding m and applying % again maps the result
        // into [0, m) for positive m; mod(−1, 360) gives 359.
        return ((a % m) + m) % m;
    }

    //--------------------------------------------------------------------------
    static double haversineChord(double haversine) {
        // With h = sin²(θ/2), this equals 2·sin(θ/2)·cos(θ/2), which is sin θ.
        return 2 * Math.sqrt(haversine * (1 - haversine));
    }

    //--------------------------------------------------------------------------
    static double xorFractionDistance(double ai, double bi) {
        final double aSqrt = Math.sqrt(ai * (1 - ai));
        final double bSqrt = Math.sqrt(bi * (1 - bi));
        return 2 * (aSqrt + bSqrt  - 2 * (aSqrt * bi + bSqrt * ai));
    }

    //--------------------------------------------------------------------------
    static double wrapToRange(double a, double min, double max) {
        // Values already in [min, max) pass unchanged; otherwise, for example, wrapToRange(190,
        // −180, 180) = mod(370, 360) − 180 = −170.
        return a >= min && a < max ? a : mod(a - min, max - min) + min;
    }
}
