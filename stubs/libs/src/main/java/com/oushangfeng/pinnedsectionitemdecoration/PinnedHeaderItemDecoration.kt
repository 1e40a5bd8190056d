// Replacement for PinnedSectionItemDecoration (not served): keeps the last header row of the given
// view type drawn at the top of the list while its section scrolls.
package com.oushangfeng.pinnedsectionitemdecoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Each frame binds a new holder for the nearest header at or above the first visible row and draws
 * it pinned on top, pushed up once the next header's top comes within its height.
 */
class PinnedHeaderItemDecoration private constructor(private val headerType: Int, private val enableDivider: Boolean) :
    RecyclerView.ItemDecoration() {

    class Builder(private val headerType: Int) {
        private var enableDivider = false
        fun enableDivider(enable: Boolean): Builder = apply { enableDivider = enable }
        fun create(): PinnedHeaderItemDecoration = PinnedHeaderItemDecoration(headerType, enableDivider)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val first = parent.getChildAt(0) ?: return
        var position = parent.getChildAdapterPosition(first)
        while (position >= 0 && adapter.getItemViewType(position) != headerType) position--
        if (position < 0) return
        val holder = adapter.createViewHolder(parent, headerType)
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, position)
        val header = holder.itemView
        header.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        // The next header pushes this one up as it arrives.
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition >= 0 && adapter.getItemViewType(childPosition) == headerType) {
                if (child.top < header.measuredHeight) offset = child.top - header.measuredHeight
                break
            }
        }
        c.save()
        c.translate(0f, offset.toFloat())
        header.draw(c)
        c.restore()
    }
}
