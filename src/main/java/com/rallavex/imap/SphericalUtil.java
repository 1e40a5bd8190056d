package com.rallavex.imap;

import java.util.List;

public class SphericalUtil {

    private SphericalUtil() {
    }

    //--------------------------------------------------------------------------
    static double computeAngleBetween(ILatLng from, ILatLng to) {
        // This is a good estimate of computeDistance(from, to) / EARTH_RADIUS
        return haversineAngle(Math.toRadians(from.getLatitude()), Math.toRadians(from.getLongitude()),
                Math.toRadians(to.getLatitude()), Math.toRadians(to.getLongitude()));
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the length of the given path, in meters, on Earth.
     * <p>
     * This presumes a spherical Earth model.
     *
     * @param path
     *            the path (list of LatLng coordinates).
     * @return the length of the given path, in meters, on Earth.
     */
    public static double computeLength(List<ILatLng> path) {
        // Throws on a null path. Zero or one point gives 0.
        if (path.size() < 2) {
            return 0;
        }
        // prev starts at the first point, so the first loop pass adds a zero-length step.
        final ILatLng ILatLng = path.get(0);
        double prevLat = Math.toRadians(ILatLng.getLatitude());
        double prevLng = Math.toRadians(ILatLng.getLongitude());
        double length = 0;
        for (final ILatLng point : path) {
            final double lat = Math.toRadians(point.getLatitude());
            final double lng = Math.toRadians(point.getLongitude());
            length += haversineAngle(prevLat, prevLng, lat, lng);
            prevLat = lat;
            prevLng = lng;
        }
        // The sum is in radians on the unit sphere; the radius turns it into metres.
        return length * MathUtil.EARTH_RADIUS;
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the non-negative area of the polygon defined by the given loop,
     * in square meters on Earth.
     * <p>
     * This presumes a spherical Earth model.
     *
     * @param loop
     *            loop a closed path of LatLng points describing a polygon.
     * @return the non-negative area of the polygon on Earth, in square meters.
     */
    public static double computeArea(List<ILatLng> loop) {
        // Winding order only affects the sign, which abs drops.
        return Math.abs(computeSignedArea(loop));
    }

    public static double computeSignedArea(List<ILatLng> loop) {
        return computeSignedAreaForRadius(loop, MathUtil.EARTH_RADIUS);
    }

    static double computeSignedAreaForRadius(List<ILatLng> path, double radius) {
        final int size = path.size();
        // Fewer than three vertices enclose no area.
        if (size < 3) {
            return 0;
        }
        double total = 0;
        // Starting from the last vertex closes the loop, so the list need not repeat its first
        // point.
        final ILatLng ILatLng = path.get(size - 1);
        // tan of half the colatitude, the form triangleAreaTerm expects.
        double tanLat = Math.tan((Math.PI / 2 - Math.toRadians(ILatLng.getLatitude())) / 2);
        double lng = Math.toRadians(ILatLng.getLongitude());
        for (final ILatLng point : path) {
            double tanLat2 = Math.tan((Math.PI / 2 - Math.toRadians(point.getLatitude())) / 2);
            double lng2 = Math.toRadians(point.getLongitude());
            // Each edge adds the signed area of the triangle it forms with the pole. The sign
            // follows winding direction.
            total += triangleAreaTerm(tanLat2, lng2, tanLat, lng);
            tanLat = tanLat2;
            lng = lng2;
        }
        return total * radius * radius;
    }

    /**
     * Returns the angle between two LatLngs, in radians. This is the same as the distance on the unit sphere.
     */
    private static double haversineAngle(double lat0, double lng0, double lat1, double lng1) {
        // Arguments in radians; result in radians.
        return MathUtil.inverseHaversin(
                MathUtil.haversineDistance(lat0, lat1, lng0 - lng1));
    }

    private static double triangleAreaTerm(double tanLat0, double lng0, double tanLat1, double lng1) {
        final double dLng = lng0 - lng1;
        final double prod = tanLat0 * tanLat1;
        return 2 * Math.atan2(Math.sin(dLng) * prod, 1 + prod * Math.cos(dLng));
    }


    //--------------------------------------------------------------------------
    /**
     * Returns the distance between two given ILatLng coordinates. The distance
     * is calculated by assuming the Earth is a perfect sphere with radius
     * EARTH_RADIUS.
     *
     * @param p1
     *            the first ILatLng coordinate.
     * @param p2
     *            the second ILatLng coordinate.
     * @return the distance between the two given points, in meters, on Earth.
     */
    public static double computeDistanceBetween(ILatLng p1, ILatLng p2) {
        // Uses radius 6371009 m; MapUtils.computeDistanceBetween uses a diameter that gives about
        // 6371001 m, so results differ slightly.
        return computeAngleBetween(p1, p2) * MathUtil.EARTH_RADIUS;
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the heading from p1 to p2, in degrees, in the range [-180, 180).
     *
     * @param p1
     *            defines the origin of the heading, in degrees.
     * @param p2
     *            defines the target of the heading, in degrees.
     * @return the heading from point1 to point2, in degrees.
     */
    public static double computeHeading(ILatLng p1, ILatLng p2) {
        final double lat1 = Math.toRadians(p1.getLatitude());
        final double lng1 = Math.toRadians(p1.getLongitude());
        final double lat2 = Math.toRadians(p2.getLatitude());
        final double lng2 = Math.toRadians(p2.getLongitude());
        final double dlng = lng2 - lng1;
        // Identical points give atan2(0, 0) = 0, so heading 0. Wrapping keeps 180 out and maps it
        // to -180.
        return MathUtil.wrapToRange(Math.toDegrees(Math.atan2(
                Math.sin(dlng) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dlng))),
                -180, 180);
    }

///////////////////////////////////////////////////////////////////////

    //--------------------------------------------------------------------------
    /**
     * Returns the ILatLng resulting from moving a distance, in meters, from
     * "from" in the given heading, in degrees clockwise from north, assuming a
     * spherical Earth.
     */
    public static ILatLng computeOffset(ILatLng from, double distance, double heading) {
        // Metres become radians of arc on the sphere.
        distance /= MathUtil.EARTH_RADIUS;
        heading = Math.toRadians(heading);
        final double fromLat = Math.toRadians(from.getLatitude());
        final double fromLng = Math.toRadians(from.getLongitude());

        final double cosDistance = Math.cos(distance);
        final double sinDistance = Math.sin(distance);
        final double sinFromLat = Math.sin(fromLat);
        final double sinDistanceCosFromLat = sinDistance * Math.cos(fromLat);

        final double sinLat = cosDistance * sinFromLat + Math.cos(heading) * sinDistanceCosFromLat;
        final double dLng = Math.atan2(sinDistanceCosFromLat * Math.sin(heading),
                cosDistance - sinFromLat * sinLat);
        // Longitude is not wrapped: moving east from 179° can give values above 180.
        return new ILatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng));
    }


    /**
     * Returns the location of origin when provided with a ILatLng destination, meters travelled and original bearing.
     * Headings are expressed in degrees clockwise from North. This function returns null when no solution is
     * available.
     *
     * @param to       The destination ILatLng.
     * @param distance The distance travelled, in meters.
     * @param heading  The heading in degrees clockwise from north.
     */
    public static ILatLng computeOffsetOrigin(ILatLng to, double distance, double heading) {
        heading = Math.toRadians(heading);
        distance /= MathUtil.EARTH_RADIUS;
        final double n1 = Math.cos(distance);
        final double n2 = Math.sin(distance) * Math.cos(heading);
        final double n3 = Math.sin(distance) * Math.sin(heading);
        final double n4 = Math.sin(Math.toRadians(to.getLatitude()));
        // There are two solutions for b. b = n2 * n4 +/- sqrt(), one solution
        // results
        // in the latitude outside the [-90, 90] range. We first try one
        // solution and
        // back off to the other if we are outside that range.
        final double n12 = n1 * n1;
        // A negative value means no origin point exists for these inputs.
        final double discriminant = n2 * n2 * n12 + n12 * n12 - n12 * n4 * n4;
        if (discriminant < 0) {
            // No real solution which would make sense in LatLng-space.
            return null;
        }
        // Takes the + root first, then falls back to the - root if the latitude leaves [-90°,
        // 90°].
        double b = n2 * n4 + Math.sqrt(discriminant);
        b /= n1 * n1 + n2 * n2;
        final double a = (n4 - n2 * b) / n1;
        double fromLatRadians = Math.atan2(a, b);
        if (fromLatRadians < -Math.PI / 2 || fromLatRadians > Math.PI / 2) {
            b = n2 * n4 - Math.sqrt(discriminant);
            b /= n1 * n1 + n2 * n2;
            fromLatRadians = Math.atan2(a, b);
        }
        if (fromLatRadians < -Math.PI / 2 || fromLatRadians > Math.PI / 2) {
            // No solution which would make sense in LatLng-space.
            return null;
        }
        final double fromLngRadians = Math.toRadians(to.getLongitude())
                - Math.atan2(n3, n1 * Math.cos(fromLatRadians) - n2 * Math.sin(fromLatRadians));
        // Longitude is not wrapped into [-180, 180).
        return new ILatLng( Math.toDegrees(fromLatRadians), Math.toDegrees(fromLngRadians));
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the ILatLng which lies the given fraction of the way between the
     * origin ILatLng and the destination ILatLng.
     *
     * @param from     the ILatLng from which to start.
     * @param to      the ILatLng toward which to travel.
     * @param fraction a fraction of the distance to travel.
     * @return the interpolated ILatLng.
     */
    public static ILatLng interpolate(ILatLng from, ILatLng to, double fraction) {
        final double fromLat = Math.toRadians(from.getLatitude());
        final double fromLng = Math.toRadians(from.getLongitude());
        final double toLat = Math.toRadians(to.getLatitude());
        final double toLng = Math.toRadians(to.getLongitude());
        final double cosFromLat = Math.cos(fromLat);
        final double cosToLat = Math.cos(toLat);
        // Computes Spherical interpolation coefficients.
        final double angle = computeAngleBetween(from, to);
        final double sinAngle = Math.sin(angle);
        // sinAngle is near zero for very close and for antipodal points. Both cases fall back to
        // linear interpolation of the coordinates.
        if (sinAngle < 1E-6) {
            return new ILatLng(
                    from.getLatitude() + fraction * (to.getLatitude() - from.getLatitude()),
                    from.getLongitude() + fraction * (to.getLongitude() - from.getLongitude()));
        }
        // Spherical interpolation weights. Fractions outside [0, 1] continue along the same great
        // circle.
        final double a = Math.sin((1 - fraction) * angle) / sinAngle;
        final double b = Math.sin(fraction * angle) / sinAngle;
        // Converts from polar to vector and interpolate.
        final double x = a * cosFromLat * Math.cos(fromLng) + b * cosToLat
                * Math.cos(toLng);
        final double y = a * cosFromLat * Math.sin(fromLng) + b * cosToLat
                * Math.sin(toLng);
        final double z = a * Math.sin(fromLat) + b * Math.sin(toLat);
        // Converts interpolated vector back to polar.
        final double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
        // x, y and z form a unit vector, so atan2 recovers latitude and longitude directly.
        final double lng = Math.atan2(y, x);
        return new ILatLng(Math.toDegrees(lat), Math.toDegrees(lng));
    }
}
