/*
 * Parcelable actions a scan can lead to; Parcelize generates each subclass's parceling from its
 * single id.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class ScanAction : Parcelable {
    @Parcelize
    class ToRegisterAndBind(val deviceId: String) : ScanAction()

    @Parcelize
    class ToUnbind(val petId: Long) : ScanAction()

    @Parcelize
    class ToSelectBind(val deviceId: String) : ScanAction()
}
