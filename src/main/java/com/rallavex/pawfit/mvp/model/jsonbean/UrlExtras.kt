/*
 * Closed set of Parcelable extras: a friend's pawfitId, a pet-share token, or a business id, uid
 * and optional extra. Callers can match all three exhaustively with when.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 1)
sealed class UrlExtras : Parcelable{
    @Parcelize
    class AddFriendExtras(val pawfitId: String) : UrlExtras()

    @Parcelize
    class SharePetExtras(val token:String) : UrlExtras()

    @Parcelize
    class BusinessExtra(val id:String, val uid:String, val extra:String?) : UrlExtras()
}
