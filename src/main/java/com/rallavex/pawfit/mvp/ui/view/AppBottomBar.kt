/*
 * A horizontal bar of AppBottomBarItem tabs in which exactly one tab can be highlighted. Assigning
 * currentItem clears the old tab's isActive and sets the new one. Assigning the listener attaches
 * a click handler to each AppBottomBarItem child present at that moment, so it has to be assigned
 * after the tabs are added. Clicks change the tab only while isTouchable is true.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 底部标签页
 */
class AppBottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var currentItem = -1
        set(value) {
            // On the first assignment the old index is -1; getChildAt returns null for it, so
            // nothing is deactivated.
            if (field != value) {
                (getChildAt(field) as? AppBottomBarItem)?.isActive = false
                field = value
                (getChildAt(field) as? AppBottomBarItem)?.isActive = true
            }
        }

    /**
     * The setter, not the listener, installs the click handlers on the tabs.
     */
    var setOnTabChangedListener: ((Int) -> Unit)? = null
        set(value) {
            field = value
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                (view as? AppBottomBarItem)?.setOnClickListener {
                    if (isTouchable) {
                        // Compared before currentItem is reassigned; tapping the tab that is
                        // already active does not call the listener.
                        val change = i != currentItem
                        currentItem = i
                        if (change) {
                            setOnTabChangedListener?.invoke(currentItem)
                        }
                    }
                }
            }
        }

    /**
     * 是否可点击
     */
    var isTouchable=true

    init {
        orientation = HORIZONTAL
    }

}
