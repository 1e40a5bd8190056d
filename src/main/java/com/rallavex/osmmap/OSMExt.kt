/*
 * Bridges osmdroid points and ILatLng: incoming points are inverse-converted, while outgoing ones
 * are converted first and reuse a GeoPoint cached on the converted value's tag.
 */
package com.rallavex.osmmap

import com.rallavex.imap.ILatLng
import org.osmdroid.api.IGeoPoint
import org.osmdroid.util.GeoPoint

fun IGeoPoint.toLatLng(): ILatLng {
    return ILatLng(latitude, longitude).convertInverse()
}

fun ILatLng.toGeoPoint(): GeoPoint {
    // 先进行转换
    val converted = getConverted()

    // 检查是否有缓存的GeoPoint对象
    val cachedGeoPoint = converted.tag as? GeoPoint
    // A tag holding anything other than a GeoPoint fails the safe cast and is overwritten below.
    if (cachedGeoPoint != null) {
        return cachedGeoPoint
    }

    // 创建新的GeoPoint并缓存
    val newGeoPoint = GeoPoint(converted.latitudeValue, converted.longitudeValue)
    converted.tag = newGeoPoint

    return newGeoPoint
}
