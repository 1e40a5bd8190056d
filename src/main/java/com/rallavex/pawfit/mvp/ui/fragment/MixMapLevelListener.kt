/*
 * Writes each integer it receives into the fragment's userRecord.mixMapHelper.walkMapType,
 * replacing the previous value.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal class MixMapLevelListener(
    private val thisRef: PawfitWalkMainFragment
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        onMixMapLevelChanged(value)
    }

    fun onMixMapLevelChanged(value: Int) {
        thisRef.userRecord.mixMapHelper.walkMapType = value
    }
}
