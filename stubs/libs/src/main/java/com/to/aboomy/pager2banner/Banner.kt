// Replacement for pager2banner (not served): a banner that pages through its adapter's items.
package com.to.aboomy.pager2banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val viewPager2 = ViewPager2(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    fun setAdapter(adapter: RecyclerView.Adapter<*>): Banner = apply { viewPager2.adapter = adapter }

    fun getAdapter(): RecyclerView.Adapter<*>? = viewPager2.adapter
}
