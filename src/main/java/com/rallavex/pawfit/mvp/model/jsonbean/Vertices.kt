/*
 * Holds four latitude/longitude points built from a flat comma-separated list of eight numbers,
 * and writes them back out in the same order. The companion parse builds a fresh instance and
 * returns null for blank or malformed text. parseFromString instead overwrites the points of an
 * existing instance in place. The points cross process boundaries as a Parcelable array, which the
 * Parcel constructor reads back when called through CREATOR.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcel
import android.os.Parcelable
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.ext.runSafely
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class Vertices() : Parcelable {

    /**
     * Four slots, one per latitude/longitude pair, each starting at ILatLng.origin, so an instance
     * that is never filled still holds four points.
     */
    val latLngs = Array(VERTEX_COUNT/2){ ILatLng.origin }

    constructor(source: Parcel) : this() {
        // The parcel hands back a plain Parcelable array, so each element is cast on its own
        val lngs = source.readParcelableArray(ILatLng::class.java.classLoader) as Array<Parcelable>
        // Expects the four elements writeToParcel wrote; a shorter array fails on indexing.
        repeat(VERTEX_COUNT/2){
            latLngs[it] = lngs[it] as ILatLng
        }
    }

    fun parseFromString(vertices: String) {
        // Blank input leaves the current points untouched.
        if (vertices.isNotBlank()) {
            runSafely {
                vertices.split(',')
                    .map { it.toDouble() }
                    .let {
                        // Token 2i is the latitude and 2i+1 the longitude: "1,2,3,4,5,6,7,8" gives
                        // (1,2), (3,4), (5,6), (7,8), and any numbers past the eighth are ignored.
                        repeat(VERTEX_COUNT/2) { i ->
                            latLngs[i] = ILatLng(it[2 * i], it[2 * i + 1])
                        }
                    }
            }
        }

    }

    fun toStoreString(): String {
        // joinToString's default separator puts ", " between the pairs, so the result is eight
        // comma-separated numbers in latitude, longitude order.
        return latLngs.joinToString { latLng ->
            "${latLng.latitudeValue},${latLng.longitudeValue}"
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelableArray(latLngs,0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val VERTEX_COUNT = 8

        /**
         * 必须兼容空字符串
         */
        @JvmStatic
        fun parse(
            vertices: String?
        ): Vertices? {
            if (vertices.isNullOrBlank()) {
                return null
            }
            // Any failure, such as a non-numeric token or fewer than eight numbers, makes
            // runCatching yield null instead of a partly filled instance.
            return runCatching {
                Vertices().apply {
                    vertices.split(',')
                        .map { it.toDouble() }
                        .let {
                            repeat(VERTEX_COUNT/2){ row->
                                latLngs[row] = ILatLng(
                                    it[2*row],
                                    it[2*row+1]
                                )
                            }
                        }
                }
            }.getOrNull()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Vertices> = object : Parcelable.Creator<Vertices> {
            override fun createFromParcel(source: Parcel): Vertices {
                return Vertices(source)
            }

            override fun newArray(size: Int): Array<Vertices?> {
                return arrayOfNulls(size)
            }
        }

    }


}
