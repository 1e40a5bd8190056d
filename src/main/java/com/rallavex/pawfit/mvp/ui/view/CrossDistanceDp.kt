/*
 * Each call returns dpToPx(16f), recomputed on every invocation.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.pawfit.ext.dpToPx

internal object CrossDistanceDp : () -> Int {
    override fun invoke(): Int = dpToPx(16f)
}
