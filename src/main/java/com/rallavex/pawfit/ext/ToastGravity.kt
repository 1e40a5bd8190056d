/*
 * Holds a Gravity constant and x/y offsets that showCustomToast passes to Toast.setGravity.
 */
package com.rallavex.pawfit.ext

import androidx.annotation.GravityInt

data class ToastGravity(@GravityInt private val gravity: Int, private val xOffset: Int = 0, private val yOffset: Int = 0) {
    fun getGravityValue() = gravity

    fun getXOffsetValue() = xOffset

    fun getYOffsetValue() = yOffset
}
