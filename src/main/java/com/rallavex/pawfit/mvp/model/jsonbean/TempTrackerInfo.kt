/*
 * A parcelable pair of an identity string and a TrackerType, where trackerTypeCode reads that
 * type's trackerId on every access.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TempTrackerInfo(
    val identity: String,
    val trackerType: TrackerType
) : Parcelable {

    val trackerTypeCode: Long
        get() = trackerType.trackerId
}
