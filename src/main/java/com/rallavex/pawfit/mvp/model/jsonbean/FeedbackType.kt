/*
 * Parcelable feedback category identified only by its tag; being a data class, any instance with
 * tag "app" equals app.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackType(
    val tag: String,
) : Parcelable{

    companion object{
        val app = FeedbackType("app")
        val tracker = FeedbackType("tracker")
        val others = FeedbackType("others")
    }
}
