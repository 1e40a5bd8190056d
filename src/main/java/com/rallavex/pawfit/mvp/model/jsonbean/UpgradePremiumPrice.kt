/*
 * Parcelable premium-upgrade quote read from the JSON keys price, remainingDays and
 * remainingCredit, so it can travel in an Intent or Bundle.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 1)
@Parcelize
data class UpgradePremiumPrice(
    @SerializedName("price")
    val price: Double,
    @SerializedName("remainingDays")
    val remainingDays: Int,
    @SerializedName("remainingCredit")
    val remainingCredit: Double
) : Parcelable
