package com.rallavex.pawfit.mvp.ui.viewpagerlayoutmanager

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A row (or column) of pages, each centred in the list when it is the current one: the list gets
 * padding of half the free room on both ends, [itemSpace] px between pages (negative overlaps
 * them), and after every layout and scroll each page hears how far it is from the centre through
 * [setItemViewProperty] (0 in the centre, 1 a whole page away). Pair it with CenterSnapHelper or
 * PageSnapHelper so a scroll always stops on a page.
 */
open class ViewPagerLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.HORIZONTAL,
    reverseLayout: Boolean = false,
    private val itemSpace: Int = 0
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var recyclerView: RecyclerView? = null

    private val spacing = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (this@ViewPagerLayoutManager.orientation == RecyclerView.HORIZONTAL) {
                outRect.set(itemSpace / 2, 0, itemSpace - itemSpace / 2, 0)
            } else {
                outRect.set(0, itemSpace / 2, 0, itemSpace - itemSpace / 2)
            }
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        view.clipToPadding = false
        if (itemSpace != 0) view.addItemDecoration(spacing)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeItemDecoration(spacing)
        recyclerView = null
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        centrePages()
        applyItemProperties()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        applyItemProperties()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        applyItemProperties()
        return scrolled
    }

    /** The adapter position of the page nearest the centre, or 0 when there is none. */
    fun getCurrentPosition(): Int {
        var best: View? = null
        var bestDistance = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val distance = abs(centreOf(child) - listCentre())
            if (distance < bestDistance) {
                bestDistance = distance
                best = child
            }
        }
        return best?.let { getPosition(it) } ?: 0
    }

    /** Called for each page with its distance from the centre in pages (signed). */
    protected open fun setItemViewProperty(itemView: View, offsetInPages: Float) {}

    private fun pageSize(child: View): Int =
        if (orientation == RecyclerView.HORIZONTAL) getDecoratedMeasuredWidth(child) else getDecoratedMeasuredHeight(child)

    private fun centreOf(child: View): Int =
        if (orientation == RecyclerView.HORIZONTAL) (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
        else (getDecoratedTop(child) + getDecoratedBottom(child)) / 2

    private fun listCentre(): Int =
        if (orientation == RecyclerView.HORIZONTAL) paddingLeft + (width - paddingLeft - paddingRight) / 2
        else paddingTop + (height - paddingTop - paddingBottom) / 2

    private fun applyItemProperties() {
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val size = pageSize(child).takeIf { it > 0 } ?: continue
            setItemViewProperty(child, (centreOf(child) - listCentre()).toFloat() / size)
        }
    }

    /** Pads the list so that the first and the last page can stand in its centre. */
    private fun centrePages() {
        val list = recyclerView ?: return
        val child = getChildAt(0) ?: return
        val horizontal = orientation == RecyclerView.HORIZONTAL
        val free = ((if (horizontal) width else height) - pageSize(child)).coerceAtLeast(0) / 2
        if (horizontal && (list.paddingLeft != free || list.paddingRight != free)) {
            list.post { list.setPadding(free, list.paddingTop, free, list.paddingBottom) }
        } else if (!horizontal && (list.paddingTop != free || list.paddingBottom != free)) {
            list.post { list.setPadding(list.paddingLeft, free, list.paddingRight, free) }
        }
    }
}
