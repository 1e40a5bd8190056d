package com.rallavex.pawfit.mvp.model.jsonbean

import android.graphics.drawable.Drawable

/**
 * One selectable map option; icon is nullable, so callers must handle a missing drawable.
 */
class MapSettingData(
    val type: Int,
    val name: String,
    val icon: Drawable?,
)
