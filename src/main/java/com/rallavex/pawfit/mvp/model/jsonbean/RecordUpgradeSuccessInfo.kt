/*
 * Carries a version string and whether a success prompt should show, mapped from JSON by
 * SerializedName.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.annotations.SerializedName
import com.rallavex.base.interfaces.Jsonable

data class RecordUpgradeSuccessInfo(
    @SerializedName("version")
    var version: String,
    /**是否需要弹框提示升级成功*/
    @SerializedName("notify")
    var notify: Boolean
) : Jsonable
