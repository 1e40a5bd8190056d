/*
 * Holds an optional LoadingLayout and hides it by setting it to GONE; every hide method and
 * dismiss end in that same step, and each does nothing before setLayout is called.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.view.View
import com.rallavex.pawfit.mvp.ui.view.LoadingLayout

class LoadingLayoutHolder {
    private var layout: LoadingLayout? = null
    fun setLayout(layout: LoadingLayout) {
        this.layout = layout
    }

    fun hideAll() {
        hideLayout()
    }

    fun hideLayout() {
        hideView()
    }

    fun hideView() {
        val layout = layout
        if (layout != null) {
            layout.setVisibility(View.GONE)
        }
    }

    fun dismiss() {
        val layout = layout
        if (layout != null) {
            layout.setVisibility(View.GONE)
        }
    }
}
