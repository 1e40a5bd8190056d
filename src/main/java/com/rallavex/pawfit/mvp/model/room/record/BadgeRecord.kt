/*
 * Parcelable badge model built from a downloaded BadgeData, with a null name, description or
 * category turned into an empty string. appliesTo decides whether an enabled badge covers a pet.
 * The display getters use the functions of the optional inAppBadge and fall back to the server
 * text or a default icon.
 */
package com.rallavex.pawfit.mvp.model.room.record

import android.graphics.drawable.Drawable
import android.os.Parcelable
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.BadgeConst
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.mvp.model.jsonbean.BadgeData
import kotlinx.parcelize.Parcelize

@Parcelize
data class BadgeRecord (
    val enable: Boolean,
    val onlyOnce: Boolean,
    val originName: String,
    val originDesc: String,
    val category: String,
    val points: Long,
    val steps: Long,
    val type: Int,
    val id: Long,

    var inAppBadge: BadgeConst.InAppBadge?=null
): Parcelable {
    companion object {
        @JvmStatic
        fun fromBadgeData(data: BadgeData) = BadgeRecord(
            data.isEnable,
            data.isOnlyOnce,
            data.name?:"",
            data.description?:"",
            data.category?: "",
            data.points,
            data.steps,
            data.type,
            data.id
        )


    }

    /**
     * Always false for a disabled badge; otherwise type 2 matches every pet, and any other type
     * matches only a pet of the same type.
     */
    fun appliesTo(pet : BasePetRecord) : Boolean {
        return enable && (isForAllTypes() || isForType(pet))
    }

    // type 2 marks a badge that applies to every pet type
    private fun isForAllTypes() : Boolean {
        return type == 2
    }

    private fun isForType(pet: BasePetRecord) : Boolean {
        return pet.type == type
    }

    fun getIcon(): Drawable? {
        // Uses the default icon when inAppBadge is null, it has no iconFunction, or that function
        // returns null.
        return inAppBadge?.iconFunction?.invoke(type)?:getDrawable(R.drawable.ic_default_badge)
    }

    fun getDisplayName(): String {
        return inAppBadge?.nameFunction?.invoke()?:originName
    }

    fun getSubtitle(): String? {
        // No fallback: null whenever there is no inAppBadge share description.
        return inAppBadge?.shareDescFunction?.invoke(type)
    }

    fun getDisplayDesc(): String {
        return inAppBadge?.descFunction?.invoke(type)?:originDesc
    }
}
