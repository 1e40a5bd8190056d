package com.rallavex.pawfit.mvp.ui.view.scroll_choice

import android.content.Context
import android.util.AttributeSet
import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.ui.view.whellview.WheelView

/**
 * A scroll picker filled from XML: the items come from scroll_data (a string array) and the
 * first selection from scroll_selected_item_position (the WheelPicker attrs); it scrolls and
 * reports picks as a WheelView.
 */
class ScrollChoice @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WheelView(context, attrs, defStyleAttr) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker, defStyleAttr, 0)
        val dataId = a.getResourceId(R.styleable.WheelPicker_scroll_data, 0)
        if (dataId != 0) setData(resources.getStringArray(dataId).toList())
        setDefault(a.getInt(R.styleable.WheelPicker_scroll_selected_item_position, 0))
        a.recycle()
    }
}
