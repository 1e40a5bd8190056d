/*
 * Extension helpers for Android views: testing whether a screen point lies inside a view,
 * breadth-first searches of a view hierarchy for the first descendant of a reified type that
 * passes an optional predicate, running callbacks after layout, installing click listeners through
 * OnMultiClickListener, spreading selection state, and drawing a view into an ARGB_8888 bitmap.
 * The cached drawing helpers share one slot, the view tag under R.id.cacheBitmapKey, so
 * drawMeasuredViewToBitmap and drawViewToCachedBitmap can return the same Bitmap object, which a
 * later call clears and redraws. The four click helpers at the end route to
 * setOnMultiClickListener.
 */
package com.rallavex.base.ext

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.rallavex.base.R
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.base.view.OnMultiClickListener
import java.util.LinkedList

/**
 * 判断点是否位于view内
 *
 */
fun View.isPointInsideView(x: Float, y: Float): Boolean {
    // The origin is in screen coordinates, so x and y must be too; edges are inclusive, so a view
    // at (100, 200) that is 50 wide accepts x from 100 to 150.
    val location = this.getScreenLocation()
    val viewX = location.x
    val viewY = location.y
    //point is inside view bounds
    return ((x >= viewX) && (x <= viewX + this.width) && (y >= viewY) && (y <= viewY + this.height))

}

/**
 * 创建透明超级纹理
 */
fun createTransparentBitmap(maxTextureSize:Int): Bitmap {
    val bitmap = Bitmap.createBitmap(maxTextureSize, maxTextureSize, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // CLEAR sets every pixel, alpha included, to zero.
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    return bitmap
}

/**
 * 按照类型[T]和[condition]条件，查找子View，channel模式。
 */
inline fun <reified T:View> Activity.findTypedViewInActivity(noinline condition:((View)->Boolean)?=null): T? {
    // Returns null when the content root is not a ViewGroup; the root itself is never tested, only
    // its descendants.
    val root = this.findViewById<View>(android.R.id.content) as? ViewGroup?:return null
    val channel = LinkedList<View>()
    channel.add(root)
    while (channel.isNotEmpty()){
        // The cast holds because only ViewGroups are added to the queue; each level's children are
        // tested in index order before any grandchild, so the shallowest match wins.
        val view = channel.pollFirst() as ViewGroup
        val count = view.childCount
        for (i in 0 until count){
            val child = view.getChildAt(i)
            if (child is T){
                if (condition==null){
                    return child
                }else if (condition.invoke(child)){
                    return child
                }
            }
            // A child of type T that fails the condition is still searched into.
            if (child is ViewGroup){
                channel.add(child)
            }
        }
    }
    return null
}


/**
 * 按照类型[T]和[condition]条件，查找子View。channel模式。
 */
inline fun <reified T:View> View.findTypedViewInTree(noinline condition:((View)->Boolean)?=null): T? {
    // Same breadth-first search as findTypedViewInActivity, but rooted at this view, which is
    // never tested itself; a non-group receiver returns null.
    val root = this as? ViewGroup?:return null
    val channel = LinkedList<View>()
    channel.add(root)
    while (channel.isNotEmpty()){
        val view = channel.pollFirst() as ViewGroup
        val count = view.childCount
        for (i in 0 until count){
            val child = view.getChildAt(i)
            if (child is T){
                if (condition==null){
                    return child
                }else if (condition.invoke(child)){
                    return child
                }
            }
            if (child is ViewGroup){
                channel.add(child)
            }
        }
    }
    return null
}

/**
 * 查找第index个子view
 */
fun View.getChildViewAt(index:Int): View? {
    // A view that is not a ViewGroup has no children, so it yields null.
    val group = this as? ViewGroup?:return null
    if (index>=group.childCount){
        return null
    }
    return group.getChildAt(index)
}




/**
 * 此方法会在view布局完成后调用[block]
 *
 */
fun <T : View> T.runGlobalOnce(block: (T) -> Unit) {
    // The block receives the view typed as T, not as plain View.
    ViewGlobal.runOnceLaidOut(this){
        block.invoke(this)
    }
}

/**
 * 在[View]下一次布局完成时调用[block]
 *
 */
inline fun <T : View> T.onNextGlobalLayout(crossinline block: (T) -> Unit) {
    // The listener removes itself after its first call, so the block runs for one layout pass
    // only.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            block.invoke(this@onNextGlobalLayout)
                viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

fun View.getScreenLocation(): Point {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Point(location[0], location[1])
}


/**
 * Set click listener and prevent multi click
 *
 */
inline fun View.setOnMultiClickListener(crossinline listener: (View) -> Unit) {
    // Filtering of repeated clicks is left to OnMultiClickListener; the lambda only receives the
    // clicks it passes on.
    setOnClickListener(object : OnMultiClickListener() {
        override fun onMultiClick(v: View) {
            listener.invoke(v)
        }
    })
}

fun View.setSelectedRecursively(selected: Boolean) {
    // The view's own state is set first, then every descendant's, depth first.
    isSelected = selected
    if (this is ViewGroup) {
        // loop over all children
        for (i in 0 until childCount) {
            // recursively apply to each child
            getChildAt(i).setSelectedRecursively(selected)
        }
    }
}

/**
 * 测量并布局[View]后绘制到[Bitmap]，[width],[height]作为测量用的MeasureSpec，为空时使用UNSPECIFIED
 *  - 缓存的[Bitmap]绑定在[View]的tag上，宽高一致且[forceCreate]为false时复用，否则重新创建
 *
 * @return 始终返回非空[Bitmap]
 */
fun View.drawMeasuredViewToBitmap(
    width: Int? = null,
    height: Int? = null,
    forceCreate: Boolean = true)
: Bitmap {
    var clipBitmap: Bitmap? = null
    // The view stays on a software layer after this returns.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    val bitmapTag = R.id.cacheBitmapKey
    val bitmapCache = getTag(bitmapTag)
    if (bitmapCache is Bitmap) {
        clipBitmap = bitmapCache
    }
    // 重新计算 宽高
    measure(
        width ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        height ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    // Layout at the origin makes width and height equal the measured size, which the bitmap size
    // check below depends on; the parameters are MeasureSpecs, so a raw 300 reads as UNSPECIFIED
    // with size 300.
    layout(0, 0, measuredWidth, measuredHeight)
    // With the default forceCreate of true a new bitmap is made each call; with false and an
    // unchanged size, say 300x100 cached and 300x100 measured, the cached bitmap is reused and any
    // earlier returned copy is overwritten.
    if (clipBitmap == null ||
        clipBitmap.width != this.width ||
        clipBitmap.height != this.height ||
        forceCreate) {
        // 创建复用[Bitmap]
        clipBitmap = Bitmap.createBitmap(
            this.width,
            this.height,
            Bitmap.Config.ARGB_8888);
        setTag(bitmapTag, clipBitmap)
    }

    // Clearing first stops old content from a reused bitmap from showing through transparent parts
    // of the view.
    val canvas = Canvas(clipBitmap)
    //清空画布
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    this.draw(canvas)
    return clipBitmap!!
}


/**
 * 将[View]绘制到新建的[Bitmap]
 *
 * @param width 绘制的宽度，为空时取[View].width
 * @param height 绘制的高度，为空时取[View].height
 */
fun View.createBitmapOfView(
    width:Int? = null,
    height: Int? = null
): Bitmap {
    // No measure or layout happens here, so an unlaid-out view has width 0 and Bitmap.createBitmap
    // throws.
    val mClipBitmap: Bitmap = Bitmap.createBitmap(
        width ?: this.width,
        height ?: this.height,
        Bitmap.Config.ARGB_8888
    )
    this.draw(Canvas(mClipBitmap));
    return mClipBitmap
}


/**
 * 绘制一次到[Bitmap],[forceCreate]为false且宽高一致时从绑定到[View]的缓存[Bitmap]中取,否则新建并存入
 *
 * @param width 绘制的宽度，为空时取[View].width
 * @param height 绘制的高度，为空时取[View].height
 * @return 始终返回非空[Bitmap]
 */
fun View.drawViewToCachedBitmap(
    width: Int? = null,
    height: Int? = null,
    forceCreate: Boolean = true)
        : Bitmap {
    var clipBitmap: Bitmap? = null
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    val bitmapTag = R.id.cacheBitmapKey
    val bitmapCache = getTag(bitmapTag)
    if (bitmapCache is Bitmap) {
        clipBitmap = bitmapCache
    }
    // These are pixel sizes, not MeasureSpecs; the view draws at its current layout, so a larger
    // bitmap keeps its extra area transparent.
    val realWidth = width ?: this.width
    val realHeight = height ?: this.height
    if (clipBitmap == null ||
        clipBitmap.width != realWidth ||
        clipBitmap.height != realHeight||
        forceCreate) {
        // 创建复用[Bitmap]
        clipBitmap = Bitmap.createBitmap(
            realWidth,
            realHeight,
            Bitmap.Config.ARGB_8888);
        setTag(bitmapTag, clipBitmap)
    }

    val canvas = Canvas(clipBitmap)
    //清空画布
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    this.draw(canvas)
    return clipBitmap!!
}

/**
 * [drawMeasuredViewToBitmap] with its defaults: [recycle] reuses the cached [Bitmap] of the same
 * size, [matchScreenExactly] measures the width exactly at the screen width when [width] is null.
 */
fun View.drawMeasuredViewToBitmapWithDefaults(
    width: Int? = null,
    height: Int? = null,
    recycle: Boolean = false,
    matchScreenExactly: Boolean = false
): Bitmap {
    // An explicit width wins; otherwise, on a 1080-pixel-wide display, matchScreenExactly yields
    // an EXACTLY spec of 1080, and without it null falls back to UNSPECIFIED.
    val realWidth = width ?: if (matchScreenExactly) {
        View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY)
    } else null
    // recycle is inverted into forceCreate, so the default false always creates a new bitmap.
    return drawMeasuredViewToBitmap(realWidth, height, !recycle)
}

/**
 * Measure, lay out and draw this [View] to a new [Bitmap]
 */
fun View.toBitmap(): Bitmap = drawMeasuredViewToBitmap()

/**
 * Set click listener and prevent multi click
 */
fun View.click(listener: (View) -> Unit) = setOnMultiClickListener(listener)

fun View.setOnClick(listener: (View) -> Unit) = setOnMultiClickListener(listener)

fun View.onClick(listener: (View) -> Unit) = setOnMultiClickListener(listener)

/**
 * The listener gets the receiver typed as T instead of the View passed to the click callback.
 */
fun <T : View> T.clickWithSelf(listener: (T) -> Unit) = setOnMultiClickListener {
    listener.invoke(this)
}
