/*
 * Stores a chosen map type as the user's safe-zone map type, then tells the fragment that the map
 * type changed.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal class NeoSafetyZoneMapTypeListener(private val fragment: NeoSafetyZoneFragment) :
    Function1<Any?, Unit> {
    fun applyMixMapValue(value: Int) {
        fragment.user.mixMapHelper.safeZoneMapType = value
        fragment.onMapTypeChanged()
    }

    override operator fun invoke(value: Any?) {
        // A non-number value throws ClassCastException; a fractional number is truncated, so 2.7
        // becomes 2.
        applyMixMapValue((value as Number).toInt())
    }
}
