/*
 * Shows a guide bubble over this ConstraintLayout and decides which touches reach the guided view.
 * The createGuideView overloads all end in the String and maxWidth variant, which inflates a
 * bubble, adds it as a child, places its cl_guide block by gravity, sets the tip text and
 * stretches the v_bg background. dispatchTouchEvent asks onInnerTouchEventListener first. Once
 * targetRectF is set, a gesture that starts inside it is consumed, and one that starts outside
 * removes the guide and then goes through normal dispatch. attach stores the target and
 * repository, and reset and detach tear the guide down again.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.screenWidth
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.ext.runSafely
import com.rallavex.pawfit.mvp.model.source.guide.walk.WalkGuideDataRepository
import io.reactivex.disposables.Disposable
import me.jessyan.autosize.utils.ScreenUtils
import org.koin.android.ext.android.inject
import kotlin.math.min

/**
 * 基础引导视图
 */
open class NeoBaseGuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyle) {

    /**
     * Set by attach and cleared by detach; this class only stores it.
     */
    protected var targetView: View? = null
    var guideView: View? = null

    @JvmName("putGuideView")
    fun setGuideView(view: View?) {
        guideView = view
    }
    /**
     * When true, a press inside targetRectF is handled like one outside it, so any touch dismisses
     * the guide.
     */
    protected open var touchTargetDismiss = false

    /**
     * 真实的被引导View的区域
     */
    var targetRectF: RectF? = null

    /**
     * The layout must be built with an Activity context; a failed cast shows up only when act is
     * first read by a widthPercent overload.
     */
    private val actLazy = lazy { context as Activity }

    private val act: Activity
        get() = actLazy.value

    protected var disposables: Disposable? = null

    /**
     * Position of the previous event, not of the down point.
     */
    protected var lastTouchX = 0f
    protected var lastTouchY = 0f
    /**
     * Set only on ACTION_DOWN, so it decides for the whole gesture whether events are consumed.
     */
    protected var actionDownDispatch = false
    /**
     * Cleared once one move step exceeds the touch slop, for example a 10 px step with an 8 px
     * slop, while actionDownDispatch stays true.
     */
    protected var touchIcon = false
    protected var walkGuideDataRepository: WalkGuideDataRepository? = null
    protected open var onInnerTouchEventListener: ((event: MotionEvent?) -> Boolean?)? =
        { event ->
            val targetRectF0 = targetRectF
            if (targetRectF0 == null || event == null) {
                // With no rect or no event, null sends the event through the normal dispatch path.
                null
            } else {
                val eventX = event.x
                val eventY = event.y
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Example: with rect (100,200,300,260), a press at (150,230) is inside, so
                        // the gesture is consumed unless touchTargetDismiss is set.
                        touchIcon = !touchTargetDismiss && targetRectF0.contains(eventX, eventY)
                        actionDownDispatch = touchIcon
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = eventX - lastTouchX
                        val deltaY = eventY - lastTouchY
                        // Each step is compared with the previous event, so a slow drag made of
                        // small steps may never clear touchIcon.
                        if (kotlin.math.abs(deltaX) > getTouchSlop()
                            || kotlin.math.abs(deltaY) > getTouchSlop()
                        ) {
                            touchIcon = false
                        }
                    }
                }
                lastTouchX = eventX
                lastTouchY = eventY

                if (actionDownDispatch) {
                    true
                } else {
                    // After this call targetRectF is null, so the rest of the gesture takes the
                    // null branch above.
                    removeGuideView()
                    null
                }
            }
        }

    private fun clearDisposables() {
        disposables = disposables?.disposeQuietly()
    }

    /**
     * Returns the rect in this layout's coordinates by adding guideView's offset to cl_guide's
     * position. Example: guide at (20,40) with cl_guide at (10,5), size 100x50, gives
     * (30,45,130,95). The sum is only right when cl_guide's parent is guideView.
     */
    fun computeGuideRect(guideView: View): RectF {
        val targetView = guideView.findViewById<View>(R.id.cl_guide)
        return if (targetView == null) {
            RectF(
                guideView.x,
                guideView.y,
                guideView.x + guideView.width,
                guideView.y + guideView.height
            )
        } else {
            RectF(
                guideView.x + targetView.x,
                guideView.y + targetView.y,
                guideView.x + targetView.x + targetView.width,
                guideView.y + targetView.y + targetView.height
            )
        }
    }

    /**
     * Hides the guide but keeps it in the hierarchy; clearing targetRectF switches the touch
     * listener off.
     */
    protected open fun removeGuideView() {
        runSafely {
            guideView?.visibility = View.GONE
        }
        targetRectF = null
        guideView = null
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // A null result falls through to the normal dispatch.
        val result = onInnerTouchEventListener?.invoke(event)
        if (result != null) {
            return result
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * @param targetView 当需要点击引导时需要,代表此View委托给被引导的View处理
     */
    @JvmOverloads
    open fun attach(component: ComponentCallbacks, targetView: View? = null) {
        this.targetView = targetView
        // Koin's by inject is lazy, so the repository is resolved only if none is stored yet; a
        // later attach keeps the first one.
        val repository: WalkGuideDataRepository by component.inject()
        walkGuideDataRepository = walkGuideDataRepository ?: repository
    }

    private fun getScaleTextSize(): Float {
        var scale = 1f
        try {
            val wh = ScreenUtils.getRawScreenSize(context)
            // Example: for 1080x2400, 17280/21600 = 0.8, giving 0.8*0.92*18 ≈ 13.25; for 1080x1920
            // the scale is 1, giving 16.56. If the screen lookup throws, the scale stays 1.
            scale = min(1f, (wh[0] * 16).toFloat() / (wh[1] * 9))
        } catch (e: Throwable) {
        }
        //微调
        return scale * 0.92f * 18f
    }

    protected fun createGuideView(
        @LayoutRes layoutResId: Int,
        bgScaleX: Float,
        @StringRes textResId: Int,
        widthPercent: Float = 0.8f,
        gravity: Int = Gravity.END
    ): View {
        // Example: a 1080 px screen at 0.8 gives 864 px.
        return createGuideViewByRes(
            layoutResId,
            bgScaleX,
            textResId,
            (act.screenWidth * widthPercent).toInt(),
            gravity
        )
    }

    protected fun createGuideViewByRes(
        @LayoutRes layoutResId: Int,
        bgScaleX: Float,
        @StringRes textResId: Int,
        maxWidth: Int,
        gravity: Int
    ): View {
        // Resolves the string, then uses the String variant.
        return createGuideView(layoutResId, bgScaleX, getString2(textResId), maxWidth, gravity)
    }

    protected fun createGuideView(
        @LayoutRes layoutResId: Int,
        bgScaleX: Float,
        text: String,
        widthPercent: Float = 0.8f,
        gravity: Int = Gravity.END
    ): View {
        return createGuideView(layoutResId, bgScaleX, text, (act.screenWidth * widthPercent).toInt(), gravity)
    }

    /**
     * @param maxWidth 最大宽度
     */
    protected fun createGuideView(
        @LayoutRes layoutResId: Int,
        bgScaleX: Float,
        text: String,
        maxWidth: Int,
        gravity: Int,
    ): View {
        AppLog.debug("createGuideView $text")
        val guideView =
            LayoutInflater.from(context).inflate(layoutResId, this, false)
        // Despite its name, maxWidth is used as the exact child width, and the height wraps.
        // targetRectF is not set here, so touch handling stays off until it is assigned, for
        // example from computeGuideRect after layout.
        addView(guideView, LayoutParams(maxWidth, LayoutParams.WRAP_CONTENT))
        val clGuide = guideView.findViewById<View>(R.id.cl_guide)
        // The layout must contain cl_guide inside a FrameLayout, plus tv_guide_tip and v_bg, or
        // these lookups and casts throw.
        val layoutParams = clGuide.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = gravity
        clGuide.layoutParams = layoutParams
        guideView.findViewById<TextView>(R.id.tv_guide_tip).text =
            text
        guideView.findViewById<View>(R.id.v_bg).scaleX = bgScaleX
        return guideView
    }

    open fun reset() {
        // Leaves targetView and the repository in place; detach also drops the target.
        removeGuideView()
        clearDisposables()
    }

    /** Undoes attach: the guide on show is removed, pending work is dropped and the target let go. */
    open fun detach() {
        reset()
        targetView = null
    }
}
