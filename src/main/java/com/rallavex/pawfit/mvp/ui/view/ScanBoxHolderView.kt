/*
 * Inflates view_scan_box_holder into this FrameLayout and forwards startScan and stopScan to the
 * ScanLineView found by v_scan_line; if the layout has no such view, scanLineView is null and both
 * calls do nothing.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rallavex.pawfit.R

class ScanBoxHolderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val scanLineView: ScanLineView?

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_scan_box_holder, this, true)
        scanLineView = view.findViewById(R.id.v_scan_line)

    }

    fun startScan() {
        scanLineView?.startAnimation()
    }

    fun stopScan() {
        scanLineView?.stopAnimation()
    }

}
