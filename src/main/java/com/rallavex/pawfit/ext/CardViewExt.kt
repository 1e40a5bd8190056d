/*
 * Tints a CardView's background with one color for every state.
 */
package com.rallavex.pawfit.ext

import android.content.res.ColorStateList
import androidx.cardview.widget.CardView

fun CardView.setCardBackgroundTint(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}
