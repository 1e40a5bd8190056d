/*
 * A FrameLayout overlay that shows guide bubbles and decides, per touch, whether to keep them or
 * let the touch through. dispatchTouchEvent asks onInnerTouchEventListener first: while
 * targetRectF is set, a press inside it is consumed, and any other press removes the guide and
 * falls through to normal dispatch. Subclasses call attach, build a bubble with createGuideViewRes
 * or createGuideViewText, store it with setGuideView and set targetRectF, which getGuideBounds can
 * supply. dismissGuide removes the view and disposes the held Disposable.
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
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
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
import kotlin.math.abs
import kotlin.math.min

open class BaseGuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    protected var guideView: View? = null

    /**
     * The JvmName avoids a JVM signature clash with the setter generated for the guideView
     * property, so Java callers see putGuideView.
     */
    @JvmName("putGuideView")
    fun setGuideView(view: View?) {
        guideView = view
    }

    protected var targetView: View? = null

    /**
     * When true, a press inside targetRectF is not kept, so it removes the guide like an outside
     * press.
     */
    protected open var touchTargetDismiss = false

    /**
     * Returns true to consume the event, or null to fall back to FrameLayout dispatch; with
     * targetRectF (100,100,200,200), a down at (150,150) is consumed, while a down at (10,10)
     * removes the guide and passes through.
     */
    protected open var onInnerTouchEventListener: ((MotionEvent?) -> Boolean?)? = fun(
        event: MotionEvent?,
    ): Boolean? {
        // This is also the state after removeGuideView, so later events get normal dispatch.
        if (targetRectF == null) {
            return null
        }
        event ?: return null
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchIcon = !touchTargetDismiss && targetRectF?.contains(x, y) == true
                actionDownDispatch = touchIcon
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = x - lastTouchX
                val dy = y - lastTouchY
                // lastTouchX/Y are updated on every event, so this measures movement since the
                // previous event, not since the down.
                if (abs(dx) > getTouchSlop() || abs(dy) > getTouchSlop()) {
                    touchIcon = false
                }
            }
        }

        lastTouchX = x
        lastTouchY = y
        return if (actionDownDispatch) {
            // consume the event so it is not dispatched further
            true
        } else {
            // actionDownDispatch keeps its down-time value for the whole gesture, so an outside
            // press removes the guide on its first event.
            removeGuideView()
            null
        }
    }

    protected var touchIcon = false

    protected var lastTouchX = 0F

    protected var lastTouchY = 0F

    protected var actionDownDispatch = false

    protected var targetRectF: RectF? = null

    /**
     * The cast is lazy, so a non-Activity context fails only when a screen-width based builder
     * runs.
     */
    private val actLazy = lazy { context as Activity }
    private val act by actLazy

    protected var disposables: Disposable? = null

    protected var walkGuideDataRepository: WalkGuideDataRepository? = null

    @JvmOverloads
    open fun attach(component: ComponentCallbacks, view: View? = null) {
        targetView = view
        // The repository is injected once; later attach calls reuse it.
        walkGuideDataRepository = walkGuideDataRepository ?: component.inject<WalkGuideDataRepository>().value
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        onInnerTouchEventListener?.invoke(event)?.let {
            return it
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Width is screenWidth times widthScale, e.g. 1080 × 0.8 = 864 px.
     */
    protected fun createGuideViewRes(
        @LayoutRes layoutRes: Int,
        scale: Float,
        @StringRes stringRes: Int,
        widthScale: Float = 0.8f,
        gravity: Int = Gravity.END
    ): View = createGuideViewResWidth(
        layoutRes, scale, stringRes, (act.screenWidth * widthScale).toInt(), gravity

    )

    protected fun createGuideViewResWidth(
        @LayoutRes layoutRes: Int,
        scale: Float,
        @StringRes stringRes: Int,
        width: Int,
        gravity: Int
    ): View = inflateGuideView(
        layoutRes, scale, getString2(stringRes), width, gravity

    )

    protected fun createGuideViewText(
        @LayoutRes layoutRes: Int,
        scale: Float,
        text: String,
        widthScale: Float = 0.8f,
        gravity: Int = Gravity.END
    ): View = inflateGuideView(
        layoutRes, scale, text, (act.screenWidth * widthScale).toInt(), gravity

    )

    /**
     * The layout needs cl_guide with FrameLayout params, tv_guide_tip and v_bg. The view is not
     * stored in guideView, so callers must pass it to setGuideView for removeGuideView to remove
     * it.
     */
    protected fun inflateGuideView(
        @LayoutRes layoutRes: Int,
        scale: Float,
        text: String,
        width: Int,
        gravity: Int
    ): View {
        AppLog.debug("createGuideView $text")
        return LayoutInflater.from(context).inflate(layoutRes, this, false).apply {

            addView(this, FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
            val llGuide: View = findViewById(R.id.cl_guide)
            val lp = llGuide.layoutParams as FrameLayout.LayoutParams
            lp.gravity = gravity
            llGuide.layoutParams = lp
            findViewById<TextView>(R.id.tv_guide_tip).let {
                it.text = text
            }
            findViewById<View>(R.id.v_bg).apply {
                scaleX = scale
            }
        }
    }

    /**
     * Scales 18 × 0.92 down for screens taller than 16:9: 1080×2400 gives 17280/21600 = 0.8, so
     * 13.248; 1080×1920, or a failed size lookup, gives 16.56.
     */
    private fun getScaleTextSize(): Float {
        var scale = 1.0f
        try {
            val size = ScreenUtils.getRawScreenSize(context)
            scale = min(
                1.0f,
                (size[0] * 16).toFloat() / (size[1] * 9)
            )
        } catch (e: Throwable) {
        }
        return scale * 0.92f * 18f
    }

    open fun dismissGuide() {
        removeGuideView()
        disposeDisposables()

    }

    private fun disposeDisposables() {
        disposables = disposables?.let { it.disposeQuietly() }
    }

    /**
     * Example: guide at (0,300) with cl_guide at (216,40) sized 864×120 gives (216,340,1080,460).
     */
    protected fun getGuideBounds(guideView: View): RectF {
        // These bounds come from the cl_guide child when present, otherwise from the whole guide
        // view. cl_guide's position is relative to the guide view, so the guide's offset is added.
        val rectF: RectF = guideView.findViewById<View?>(R.id.cl_guide)?.let { child ->
            RectF(
                guideView.x + child.x,
                guideView.y + child.y,
                guideView.x + child.x + child.width,
                guideView.y + child.y + child.height
            )
        } ?: let {
            RectF(
                guideView.x,
                guideView.y,
                guideView.x + guideView.width,
                guideView.y + guideView.height
            )

        }
        return rectF
    }

    protected open fun removeGuideView() {
        runSafely {
            guideView?.let {
                this.removeView(it)
            }
        }
        // Cleared after the runSafely block, so the touch listener stops intercepting afterwards.
        targetRectF = null
        guideView = null
    }
}
