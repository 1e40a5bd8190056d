/*
 * Parcelable profile of another user mapped by Gson and exposed through BaseProfile. Its private
 * fields are read only through the getters below, and the image getter returns the raw stored
 * value.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.getDrawableUri
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtherBaseProfile(
    @SerializedName("name") private val name: String? = null,
    @SerializedName("image") private val image: String? = null,
    @SerializedName("pawfitId") private val pawfitId: String = "",
) : BaseProfile, Parcelable {

    fun getImage(): String? {
        return image
    }

    override fun getDisplayId(): String {
        return pawfitId
    }

    /**
     * A null or blank image falls back to the URI of the bundled default header drawable;
     * otherwise the stored path goes through StoreConstant.toAbsoluteUrl.
     */
    override fun getImageUri(): String {
        return when {
            image.isNullOrBlank() -> getDrawableUri(R.drawable.ic_default_header_with_bg)
            else -> StoreConstant.toAbsoluteUrl(image)
        }
    }

    override fun getName(): String? {
        return name
    }
}
