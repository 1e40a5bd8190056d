/*
 * Drives a slide-in panel, inflated lazily from a ViewStub, that lists walk marker types in a
 * two-column grid. show() makes the root visible, waits for layout, parks the content one full
 * width to the right and animates it back to zero translation. hide() animates it out to its width
 * and then hides the root, unless the panel was asked to show again meanwhile. A drag handler
 * installed by show() lets the user push the content rightward, and on release restore() either
 * dismisses or springs it back. At most one animator runs at a time: it is held in currentAnimator
 * and cancelled before a new one starts.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.GridLayoutManager
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.DialogWalkMarkerSelectedBinding
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.ui.adapter.WalkMarkerSelectedAdapter
import com.rallavex.pawfit.mvp.ui.view.IThemeExclude
import com.rallavex.pawfit.mvp.ui.view.IThemeView
import kotlin.math.abs

class WalkMarkerNoDialog(
    private val context: Context,
    sub: ViewStub
):IThemeView,IThemeExclude {

    /**
     * The stub is inflated on first access, which the init block triggers through recyclerView;
     * the root starts GONE so nothing is seen until show().
     */
    private val rootView by lazy {
        sub.inflate().findViewById<View>(R.id.fl_root).apply {
            visibility = View.GONE
        }
    }

    private val binding by lazy {
        DialogWalkMarkerSelectedBinding.bind(rootView)
    }

    private val contentView by lazy {
        binding.clContent
    }

    private val recyclerView by lazy {
        binding.rvMarker
    }

    private val adapter = WalkMarkerSelectedAdapter()

    init {
        adapter.bindToRecyclerView(recyclerView)
        val manager = GridLayoutManager(context, 2)
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // View type 0 takes both spans and so fills a whole row; every other type takes
                // one span, giving two items per row.
                return if (adapter.getItemViewType(position) == 0) 2 else 1
            }
        })
        recyclerView.layoutManager = manager
    }

    var clickListener: ((type: PawfitWalkMarkerType) -> Unit)?
        get() = adapter.clickListener
        set(value) { adapter.clickListener = value }

    /**
     * showing means the panel is meant to be open; it changes before any animation finishes, and
     * the hide end listener and the post-layout callback check it to drop stale work.
     */
    private var showing = false
    private var visible = false
    private var currentAnimator: Animator? = null
    val isShowing: Boolean
        get() = showing

    companion object {
        const val TAG = "ShareLocationNoDialog"
    }

    /**
     * 仅用在 contentView 的 onTouch 中
     * 只处理向右滑的操作
     */
    private var moveStartX = 0F
    /**
     * Raw X at ACTION_DOWN; the drag offset is measured from it, and it is reset to 0 after a drag
     * is released.
     */
    private var downRawX = 0F
    /**
     * Translation at ACTION_DOWN, so a drag continues from wherever the panel was, even
     * mid-animation.
     */
    private var downTranslationX = 0F
    /**
     * Turns true once the finger has moved at least the touch slop from downRawX; only then does
     * MOVE shift the panel and UP settle it.
     */
    private var dragging = false

    private fun hideWithAnimation(){
        AppLog.debugTagged(TAG, "hideAni")
        visible = false
        currentAnimator?.cancel()
        currentAnimator = null
        val mMoveTotalX = contentView.width
        // A zero width means no layout yet, so nothing is shown. The flag is cleared and the root
        // hidden at once, which also avoids dividing by zero.
        if (mMoveTotalX == 0) {
            showing = false
            rootView.visibility = View.GONE
            return
        }
        val mMoveTotalXF = mMoveTotalX.toFloat()
        // Time scales 300 ms by the share of the width still to travel: width 400 and translation
        // 100 give 300*300/400 = 225 ms.
        val duration = (300 * abs(mMoveTotalXF - contentView.translationX)/mMoveTotalXF).toInt()
        AppLog.debugTagged(TAG, "hide ani duration = $duration")
        // The content is already fully out, or the time truncated below 1 ms, so it snaps to the
        // end and the root is hidden without animating.
        if (duration == 0) {
            contentView.translationX = mMoveTotalXF
            AppLog.debugTagged(TAG, "duration = 0 view.visibility = View.GONE")
            rootView.visibility = View.GONE
            return
        }
        val animator = ValueAnimator.ofFloat(contentView.translationX,mMoveTotalXF)
        animator.duration = duration.toLong()
        animator.addUpdateListener(this::applyTranslation)
        animator.addEndListener {
            AppLog.debugTagged(TAG, "finish view.visibility = View.GONE $showing")
            // The root is hidden only if the panel has not been asked to show again by the time
            // the animation ends.
            if (!showing){
                rootView.visibility = View.GONE
            }
        }
        animator.start()
        currentAnimator = animator
    }

    private fun applyTranslation(value: ValueAnimator){
        contentView.translationX = value.animatedValue as Float
    }

    private fun restore() {
        // A release more than 40 dp to the right dismisses the panel; anything less springs it
        // back open.
        if (binding.clContent.translationX > dpToPx(40f)){
            hide()
            return
        }
        showWithAnimation()
    }

    private fun applyTheme() {
        binding.clContent.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvMark.setTextColor(darkUtils.getPrimaryTextColor())
    }

    private fun showWithAnimation(){
        visible = false
        currentAnimator?.cancel()
        currentAnimator = null
        val mMoveTotalX = contentView.width
        val mMoveTotalXF = mMoveTotalX.toFloat()
        // Time is 300 ms times the fraction of width still offset: translation 200 on width 400
        // gives 150 ms.
        val duration = (300 * abs(contentView.translationX)/mMoveTotalXF).toInt()
        AppLog.debugTagged(TAG, "duration = $duration")
        if (duration == 0){
            contentView.translationX = 0F
            visible = true
            return
        }
        val animator = ValueAnimator.ofFloat(contentView.translationX,0F)
        animator.duration = duration.toLong()
        animator.addUpdateListener { value ->
            contentView.translationX = value.animatedValue as Float
        }
        animator.addEndListener {
            visible = true
        }
        animator.start()
        currentAnimator = animator
        AppLog.debugTagged(TAG, "sumTransx = $mMoveTotalXF")
    }

    fun show(){
        currentAnimator?.cancel()
        currentAnimator = null
        showing = true
        AppLog.debugTagged(TAG, "showOnWindows view.visibility = View.VISIBLE")
        rootView.visibility = View.VISIBLE
        // The width is known only after layout, so the fully-off start position is set in this
        // callback; the showing check skips it if hide() ran first.
        ViewGlobal.runOnceLaidOut(recyclerView) {
            if (showing) {
                contentView.translationX = contentView.width.toFloat()
                showWithAnimation()
            }
        }
        // Tapping the root area hides the panel.
        binding.flRoot.setOnMultiClickListener { hide() }
        applyTheme()
        adapter.notifyDataSetChanged()
        // The handler is replaced on every show(); it records the start on DOWN, follows the
        // finger on MOVE and settles the panel on UP.
        contentView.overrideDispatchTouchEvent = {
            when(it?.action){
                MotionEvent.ACTION_DOWN -> {
                    downTranslationX = contentView.translationX
                    downRawX = it.rawX
                    moveStartX = downRawX
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!dragging) {
                        dragging = abs(it.rawX - downRawX) >= getTouchSlop()
                    }
                    if (dragging) {
                        val value = downTranslationX + (it.rawX - downRawX)
                        // The value is clamped to 0..width, so the panel never goes left of open
                        // or past fully hidden; e.g. start 0 with the finger at +500 on width 400
                        // gives 400.
                        contentView.translationX = value.coerceAtLeast(0F).coerceAtMost(contentView.width.toFloat())
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // A tap without a drag leaves the position alone; after a drag, focus moves to
                    // the hint field and then restore() picks hide or spring back.
                    if (dragging){
                        downRawX = 0F
                        binding.includeHideText.etHint.apply {
                            requestFocus()

                        }
                        restore()
                    }
                }
            }
            AppLog.debug("SwitchMapNoDialog onMove = $dragging $it ")
            null
        }
    }

    fun hide(){
        // The flags are cleared right after the animation starts; its end listener reads showing
        // later, when it is already false.
        hideWithAnimation()
        visible = false
        showing = false
    }

    /**
     * Unlike hide(), this leaves the content translation as it was; the next show() resets it
     * after layout.
     */
    fun hideImmediately(){
        // 取消当前动画并重置状态，不执行隐藏动画
        currentAnimator?.cancel()
        currentAnimator = null
        visible = false
        showing = false
        rootView.visibility = View.GONE
    }

    override fun setDarkMode(darkMode: Boolean) {
        // The theme is reapplied only when leaving dark mode while showing; show() also applies it
        // each time.
        if (!darkMode && showing){
            applyTheme()
            adapter.notifyDataSetChanged()
        }
    }

}
