/*
 * Parcelable business account record whose isValid needs a non-blank pawfitId and a positive
 * businessUserId.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessInfo(
    val pawfitId: String,
    val businessUserId: Long,
    val name: String,
) : Parcelable {
    /**
     * 这里语义是本地当前认为用户已经有了这个生意账号
     */
    fun isValid(): Boolean {
        return pawfitId.isNotBlank().and(businessUserId > 0)
    }
}
