// Plain stand-in for zxing-lite 1.x's scan frame (not served; part of a camera scanner): an empty view.
package com.king.zxing

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ViewfinderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
