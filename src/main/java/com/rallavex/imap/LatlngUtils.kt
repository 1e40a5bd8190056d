/*
 * Extension helpers for ILatLng: planar offsets, screen projection, componentwise arithmetic,
 * Cartesian conversion, and haversine distance on a sphere of radius EARTH_RADIUS_KM. Distances
 * here come out in kilometres, and ILatLng.isFar relies on distance.
 */
package com.rallavex.imap

import android.graphics.PointF
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

fun ILatLng.offsetByPoint(p: PointF): ILatLng {
    // Reads p.y as kilometres north. For example, 1 km adds 1 / 6378.137 × 57.2958 ≈ 0.008983
    // degrees of latitude.
    val latitude = latitude + (p.y / EARTH_RADIUS_KM * (180 / Math.PI))
    // A degree of longitude shrinks by cos(latitude) of the starting point, so at 60 degrees
    // latitude 1 km east adds about 0.017966 degrees.
    val longitude =
        longitude + (p.x / EARTH_RADIUS_KM * (180 / Math.PI) / cos(this.latitude * Math.PI / 180))
    return ILatLng(latitude, longitude)
}

fun ILatLng.toScreenPoint(iMap: IMap): PointF {
    val point = iMap.projection.toScreenPoint(this)
    return with(PointUtils) { point.toPointF() }
}

fun ILatLng.minus(other: ILatLng): ILatLng {
    return ILatLng(this.latitude - other.latitude, this.longitude - other.longitude)
}

/**
 * Applies no wrapping or clamping, so (10, 170) plus (0, 20) gives (10, 190).
 */
fun ILatLng.plus(other: ILatLng): ILatLng {
    return ILatLng(this.latitude + other.latitude, this.longitude + other.longitude)
}

fun ILatLng.times(n: Double): ILatLng {
    return ILatLng(this.latitude * n, this.longitude * n)
}

fun ILatLng.distance(other: ILatLng): Double {
    return haversineKm(latitude, longitude, other.latitude, other.longitude)
}

// 将经纬度转换为三维空间中的笛卡尔坐标
fun ILatLng.toCartesian(): Triple<Double, Double, Double> {
    val latRad = latitude * Math.PI / 180
    val longRad = longitude * Math.PI / 180
    val x = EARTH_RADIUS_KM * cos(latRad) * cos(longRad)
    val y = EARTH_RADIUS_KM * cos(latRad) * sin(longRad)
    val z = EARTH_RADIUS_KM * sin(latRad)
    return Triple(x, y, z)
}

private fun toRadians(d: Double): Double {
    // 180f widens exactly to 180.0, so the result matches what a Double divisor would give.
    return d * PI / 180f
}

// 使用Haversine公式计算两点间的距离，单位为公里
fun haversineKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val lat1Rad = toRadians(lat1)
    val lat2Rad = toRadians(lat2)

    val deltaLatRad = lat1Rad - lat2Rad
    val deltaLonRad = toRadians(lon1) - toRadians(lon2)

    val a =
        sin(deltaLatRad / 2).pow(2) + cos(lat1Rad) * cos(lat2Rad) * sin(deltaLonRad / 2).pow(2)
    val c = 2 * asin(sqrt(a))

    // For example, (0, 0) to (0, 1) gives 6378.137 × 0.0174533 ≈ 111.32 km.
    return EARTH_RADIUS_KM * c
}

const val EARTH_RADIUS_KM = 6378.137

/**
 * The distance in metres across the map's visible region, from its south-west to its north-east
 * corner.
 */
fun IMap.getVisibleDistance(): Double {
    val (southWest, northEast) = visibleRegion.latLngBounds.getCorners()
    return ISphericalUtil.computeLength(listOf(southWest, northEast))
}
