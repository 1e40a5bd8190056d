// Replacement for SmartRefreshLayout 1.x (not served): a container for one scrolling child whose
// pull-to-refresh, pull-up loading and over-scroll drag can be switched off, as the screens do.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class SmartRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var isEnableRefresh = true
        private set
    var isEnableLoadMore = false
        private set
    var isEnableOverScrollDrag = false
        private set

    fun setEnableRefresh(enabled: Boolean): SmartRefreshLayout = apply { isEnableRefresh = enabled }

    fun setEnableLoadMore(enabled: Boolean): SmartRefreshLayout = apply { isEnableLoadMore = enabled }

    fun setEnableOverScrollDrag(enabled: Boolean): SmartRefreshLayout = apply {
        isEnableOverScrollDrag = enabled
        overScrollMode = if (enabled) OVER_SCROLL_ALWAYS else OVER_SCROLL_NEVER
    }
}
