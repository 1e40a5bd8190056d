package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable through kotlinx.parcelize, so it can be put into an Intent or Bundle.
 */
@Parcelize
data class MediaMarkerInfo(
    val url: String,
    val petName: String,
    val time: Long
) : Parcelable
