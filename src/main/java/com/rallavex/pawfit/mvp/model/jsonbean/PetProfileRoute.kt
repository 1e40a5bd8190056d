/*
 * Parcelable route tree for pet profile navigation; its one leaf, BindTracker, sits under
 * PetSetting.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PetProfileRoute : Parcelable {

    sealed class PetSetting : PetProfileRoute() {

        @Parcelize
        class BindTracker : PetSetting()
    }
}
