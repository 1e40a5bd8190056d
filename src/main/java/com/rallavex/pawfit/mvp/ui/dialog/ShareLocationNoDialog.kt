/*
 * Runs a right-hand panel that lists location-sharing friends. The panel is inflated from a
 * ViewStub on first use and slides in and out by animating the content view's translationX between
 * its width (off screen) and 0. show() makes the root visible, waits for layout, then slides the
 * panel in. hide(), a tap on the root, or a rightward swipe past 40dp slides it out, and the root
 * is set GONE only if visible is still false when that slide ends. visible records whether the
 * panel is meant to be shown, while panelOpen is true only after a slide-in has finished, and the
 * guide checks in updateGuide run only when both hold.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ComponentCallbacks
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub

import androidx.recyclerview.widget.LinearLayoutManager

import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.DialogShareLocationBinding
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus
import com.rallavex.pawfit.mvp.ui.view.IThemeExclude
import com.rallavex.pawfit.mvp.ui.view.IThemeView
import com.rallavex.pawfit.mvp.ui.view.ShareLocationAdapter
import kotlin.math.abs

/**
 * context must implement ComponentCallbacks, because showWithAnimation casts it to attach the
 * guide.
 */
class ShareLocationNoDialog(
    private val context: Context,
    sub: ViewStub
) : IThemeView, IThemeExclude {

    companion object{
        const val TAG = "ShareLocationNoDialog"
    }

    ///////////////////////////////////////////////////////////////////////////
    // 是否正在显示
    ///////////////////////////////////////////////////////////////////////////
    var visible : Boolean = false
        private set

    /**
     * Set to true only at the end of a slide-in; hide, reset and the start of every slide-in clear
     * it.
     */
    private var panelOpen = false

    /**
     * Invoked by the end button shown for Host and Friend statuses; that click does not hide the
     * panel by itself.
     */
    var onHideListener: (() -> Unit)? = null

    /**
     * Reading rootView inflates the stub on first access and leaves the root GONE; binding and
     * every view below go through it, so the first use of any of them triggers the inflation.
     */
    private val rootView: View by lazy {
        sub.inflate()
            .findViewById<View>(R.id.fl_root)
            .apply {
                visibility = View.GONE
            }
    }

    private val binding by lazy {
        DialogShareLocationBinding.bind(this.rootView)
    }

    private val contentView: View by lazy {
        binding.clContent
    }

    private val tvEnd by lazy {
        binding.tvEnd
    }

    private val rvSharingFriends by lazy {
        binding.rvSharingFriends
    }

    /**
     * Read from currentUser once, at first use, and cached for the life of this object.
     */
    private val user by lazy {
        currentUser
    }

    /**
     * Creating the adapter also gives the list a LinearLayoutManager and binds the adapter to it,
     * so the listener properties below also force inflation.
     */
    private val adapter by lazy {
        ShareLocationAdapter().also {
            rvSharingFriends.layoutManager = LinearLayoutManager(context)
            it.bindToRecyclerView(rvSharingFriends)
        }
    }

    /**
     * Runs the guide checks against the list only once the slide-in has finished and the panel is
     * still meant to be visible; otherwise it does nothing.
     */
    private fun updateGuide() {
        if (!panelOpen || !visible) return
        binding.guideShare.apply {
            offerWaitCheck(rvSharingFriends)
            offerInvisibleCheck(rvSharingFriends)
            dismissWaitIfDone()
            dismissInvisibleIfDone()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 实现滑动隐藏
    ///////////////////////////////////////////////////////////////////////////
    private var animator: Animator? = null

    private var moveStartX = 0F

    /**
     * Raw X at ACTION_DOWN and the content translation at that moment; a drag moves the panel by
     * the finger's offset from this point.
     */
    private var downRawX = 0F

    private var downTranslationX = 0F

    /**
     * Becomes true once the finger has moved at least the touch slop from downRawX, and stays true
     * until the next ACTION_DOWN.
     */
    private var dragging = false

    /**
     * Clears the animation and the flags without touching any view, so the root keeps whatever
     * visibility it had.
     */
    fun reset() {
        animator?.cancel()
        animator = null
        panelOpen = false
        visible = false
    }

    private fun hideWithAnimation() {
        AppLog.debugTagged(TAG, "hideAni")
        panelOpen = false
        binding.guideShare.reset()
        animator?.cancel()
        animator = null
        // A width of 0 means the content has not been laid out, so there is nothing to slide and
        // the root is hidden at once.
        if (contentView.width == 0) {
            visible = false
            rootView.visibility = View.GONE
            return
        }
        val sumTransx = contentView.width.toFloat()
        val restTransx = sumTransx - contentView.translationX
        // Duration scales with the distance still to travel: width 1000 and translationX 400 leave
        // 600, giving 300*600/1000 = 180 ms.
        val duration = (300 * abs(restTransx) / sumTransx).toInt()
        AppLog.debugTagged(TAG,"hide ani duration = $duration")
        when {
            duration == 0 -> {
                contentView.translationX = sumTransx
                AppLog.debugTagged(TAG,"duration = 0 view.visibility = View.GONE")
                rootView.visibility = View.GONE
            }
            else -> {
                animator = ValueAnimator.ofFloat(contentView.translationX, sumTransx)
                    .apply {
                        setDuration(duration.toLong())
                        addUpdateListener {
                            contentView.translationX = it.animatedValue as Float
                        }
                        // Reads visible when the slide ends, so if show() has set it back to true
                        // by then, the root stays on screen.
                        addEndListener {
                            AppLog.debugTagged(TAG,"finish view.visibility = View.GONE $visible")
                            if (!visible) {
                                rootView.visibility = View.GONE
                            }
                        }
                    }
                animator?.start()
            }
        }
    }

    /**
     * Called when a drag is released: more than 40dp to the right hides the panel, and anything
     * less slides it back to 0.
     */
    private fun settle() {
        var position = binding.clContent.translationX
        val lowLimit = dpToPx(40f).toFloat()
        if (position > lowLimit) {
            hide()
        } else {
            showWithAnimation()
        }
    }

    override fun setDarkMode(dark: Boolean) {
        // The theme is reapplied only while the dialog is showing.
        if (!visible) return
        applyTheme()
        // Notifying the adapter rebinds the rows under the new theme.
        adapter.notifyDataSetChanged()
    }

    private fun applyTheme() {
        binding.clContent.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvShareTitle.setTextColor(darkUtils.getPrimaryTextColor())
    }

    ///////////////////////////////////////////////////////////////////////////
    // 开始显示
    ///////////////////////////////////////////////////////////////////////////

    private fun showWithAnimation() {
        // Cleared while the panel slides in, so updateGuide stays idle until the panel rests at 0.
        panelOpen = false
        val g = binding.guideShare
        // This cast throws if context does not implement ComponentCallbacks.
        g.attach(context as ComponentCallbacks)
        animator?.cancel()
        animator = null
        val sumTransx = contentView.width.toFloat()
        val restTransx = contentView.translationX
        // Duration is proportional to the remaining offset: on a fresh show the offset equals the
        // width, giving the full 300 ms.
        val duration = (300 * abs(restTransx) / sumTransx).toInt()
        AppLog.debugTagged(TAG,"duration = $duration")
        when {
            duration == 0 -> {
                contentView.translationX = 0F
                panelOpen = true
                updateGuide()
                return
            }
            else -> {
                animator = ValueAnimator.ofFloat(contentView.translationX, 0F)
                    .apply {
                        setDuration(duration.toLong())
                        addUpdateListener {
                            contentView.translationX = it.animatedValue as Float
                        }
                        addEndListener {
                            panelOpen = true
                            updateGuide()
                        }
                    }
                animator?.start()
            }
        }
        // Reached only when an animation was started, because the zero-duration branch returns
        // first.
        AppLog.debugTagged(TAG,"sumTransx = $sumTransx")
    }

    /**
     * Each of these properties delegates to the adapter, so reading or setting one creates the
     * adapter and inflates the stub.
     */
    var onAddClickListener
        get() = adapter.onAppendClick
        set(value) {
            adapter.onAppendClick = value
        }

    var onFriendClickListener
        get() = adapter.onHeaderClick
        set(value) {
            adapter.onHeaderClick = value
        }

    var onFriendRemoveListener
        get() = adapter.onDeleteClick
        set(value) {
            adapter.onDeleteClick = value
        }

    /**
     * visible is cleared right after the slide starts and before its end listener can run, so the
     * listener sees false and hides the root.
     */
    fun hide() {
        hideWithAnimation()
        panelOpen = false
        visible = false
    }

    /**
     * Does nothing while hidden; otherwise it reloads the items and reruns the guide checks.
     */
    fun refresh() {
        if (!visible) return
        adapter.updateItems()
        updateGuide()
    }

    fun show() {
        // Cancels any running slide before visible and the root are switched on.
        animator?.cancel()
        animator = null
        visible = true
        AppLog.debugTagged(TAG,"showOnWindows view.visibility = View.VISIBLE")
        rootView.visibility = View.VISIBLE
        rvSharingFriends.disableItemAnimations()
        adapter.notifyDataSetChanged()
        // After layout, the content is moved fully off screen to the right and slid in from there;
        // items are reloaded only if hide() has not been called in the meantime.
        ViewGlobal.runOnceLaidOut(rvSharingFriends) {
            contentView.translationX = contentView.width.toFloat()
            showWithAnimation()
            if (visible) {
                adapter.updateItems()
            }
        }
        applyTheme()
        // Listeners are reassigned on every show, replacing those set by the previous one.
        binding.flRoot.setOnMultiClickListener {
            hide()
        }

        // Swipe handling: once the finger passes the slop, the panel follows it horizontally.
        binding.clContent.overrideDispatchTouchEvent =  overrideDispatchTouchEvent@{ event: MotionEvent? ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    downTranslationX = binding.clContent.translationX
                    downRawX = event.rawX
                    moveStartX = downRawX
                    dragging = false
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!dragging) {
                        dragging = abs(event.rawX - downRawX) >= getTouchSlop()
                    }
                    if (dragging) {
                        var target = downTranslationX + (event.rawX - downRawX)
                        // Clamped to 0..width, so a drag to the left never pulls the panel past
                        // its open position; for example, a 150 px move to the right from 0 gives
                        // 150.
                        target = target.coerceAtLeast(0f).coerceAtMost(contentView.width.toFloat())
                        binding.clContent.translationX = target
                    }
                }

                // A tap without a drag leaves the panel where it is; only the release of a drag
                // calls settle.
                MotionEvent.ACTION_UP -> if (dragging) {
                    downRawX = 0F
                    settle()
                }
            }
            AppLog.debug("SwitchMapNoDialog onMove = $dragging $event ")
            // Returns true for every event once a drag has begun, and null before that.
            return@overrideDispatchTouchEvent if (dragging) true else null
        }

        // Host and Friend statuses both get a visible end button; any other status hides the
        // button and removes its click listener.
        when (user.shareLocationStatus.status) {
            is ShareLocationStatus.Status.Host -> {
                tvEnd.setOnMultiClickListener {
                    onHideListener?.invoke()
                }
                tvEnd.visibility = View.VISIBLE
            }
            is ShareLocationStatus.Status.Friend -> {
                tvEnd.setOnMultiClickListener {
                    onHideListener?.invoke()
                }
                tvEnd.visibility = View.VISIBLE
            }
            else -> {
                tvEnd.setOnClickListener(null)
                tvEnd.visibility = View.GONE
            }
        }
    }
}
