/*
 * A parcelable latitude/longitude pair with lazily cached checks and a memoized coordinate
 * conversion. Only the two coordinates take part in equals, hashCode and the parcel. The caches,
 * the tag and the converted point are body fields, so copy and parcelling drop them. Conversions
 * call LocationFix with longitude first, then read index 1 back as latitude and index 0 as
 * longitude.
 */
package com.rallavex.imap

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.abs

data class ILatLng(val latitude: Double, val longitude: Double) : Parcelable {

    @Transient
    private var notOriginCache: Boolean? = null

    @Transient
    private var validCache: Boolean? = null

    @Transient
    private var farCache: Boolean? = null

    @Transient
    private var converted: ILatLng? = null

    var tag: Any? = null

    /**
     * The names Java and map callers read the coordinates under.
     */
    val latitudeValue: Double get() = latitude
    val longitudeValue: Double get() = longitude

    constructor(source: Parcel) : this(
            source.readDouble(),
            source.readDouble()
    )

    private fun isFarFromOrigin(): Boolean? {
        if (farCache == null) {
            farCache = distance(ORIGIN) > 1.0
        }
        return farCache
    }

    /**
     * Rejects an absolute latitude above 90 or an absolute longitude above 180. It also rejects
     * values that NumberUtils.isDoubleClose matches to those limits, and the origin. For example,
     * (91.0, 10.0) and (0.0, 0.0) both fail.
     */
    private fun isValidCached(): Boolean? {
        if (validCache == null) {
            validCache = !NumberUtils.INSTANCE.isDoubleClose(abs(latitude), 90.0)
                    && !(abs(latitude) > 90.0)
                    && !NumberUtils.INSTANCE.isDoubleClose(abs(longitude), 180.0)
                    && !(abs(longitude) > 180.0)
                    && isNotOrigin()
        }
        return validCache
    }

    private fun isNotOriginCached(): Boolean? {
        if (notOriginCache == null) {
            notOriginCache = !isNear(ORIGIN)
        }
        return notOriginCache
    }

    fun convertForward(): ILatLng {
        val lonLat = LocationFix.INSTANCE.gcj02ToWgs84Precise(longitude, latitude)
        return ILatLng(lonLat[1], lonLat[0])
    }

    /**
     * Compares coordinates exactly, unlike isNear with its 1e-8 degree tolerance; the tag and the
     * caches are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ILatLng

        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false

        return true
    }

    fun isNear(other: ILatLng): Boolean {
        return abs(latitude - other.latitude) < 1e-8 && abs(longitude - other.longitude) < 1e-8
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    /**
     * Computes convertForward once and reuses the result; after setConverted(null), the next call
     * computes it again.
     */
    fun getConverted(): ILatLng {
        return converted ?: convertForward().also {
            converted = it
        }
    }

    /**
     * Null means no conversion has been computed or set yet.
     */
    fun peekConverted(): ILatLng? {
        return converted
    }

    /**
     * Far means more than 1 km from (0, 0) by haversine. (0.01, 0.0) is about 1.11 km away and
     * counts as far; (0.005, 0.0), at about 0.56 km, does not.
     */
    fun isFar(): Boolean {
        return isFarFromOrigin() ?: (distance(ORIGIN) > 1.0)
    }

    fun isValid(): Boolean {
        return isValidCached()
                ?: (!NumberUtils.INSTANCE.isDoubleClose(abs(latitude), 90.0)
                && !(abs(latitude) > 90.0)
                && !NumberUtils.INSTANCE.isDoubleClose(abs(longitude), 180.0)
                && !(abs(longitude) > 180.0)
                && isNotOrigin())
    }

    fun isNotOrigin(): Boolean {
        return isNotOriginCached() ?: (!isNear(ORIGIN))
    }

    fun setConverted(converted: ILatLng?) {
        this.converted = converted
    }

    /**
     * The reverse direction of convertForward; the result is not stored in the converted cache.
     */
    fun convertInverse(): ILatLng {
        val lonLat = LocationFix.INSTANCE.wgs84ToGcj02(longitude, latitude)
        return ILatLng(lonLat[1], lonLat[0])
    }


    /**
     * Writes latitude then longitude, the same order in which the Parcel constructor reads them
     * back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeDouble(latitude)
        writeDouble(longitude)
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "ILatLng(latitude=$latitude, longitude=$longitude)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ILatLng> = object : Parcelable.Creator<ILatLng> {
            override fun createFromParcel(source: Parcel): ILatLng = ILatLng(source)
            override fun newArray(size: Int): Array<ILatLng?> = arrayOfNulls(size)
        }

        private val ORIGIN = ILatLng(0.0, 0.0)

        @JvmStatic
        val origin: ILatLng
            get() = ORIGIN
    }
}
