/*
 * A slide-in panel, inflated from a ViewStub, that lists four map types and offers a map-settings
 * row; it closes on a backdrop tap or when the panel is dragged right. show() wires the listeners
 * and slides the content in from an offset equal to its own width, hide() animates it back out,
 * and releasing a drag either hides the panel or springs it back. All animations share
 * currentAnimator, and each new one cancels the one before it. The showing flag tracks whether the
 * panel counts as open and gates dark-theme refreshes and the hide animation's end step.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.DialogSwitchMapBinding
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.mvp.model.jsonbean.MapSettingData
import com.rallavex.pawfit.mvp.ui.adapter.MapSettingAdapter
import com.rallavex.pawfit.mvp.ui.view.IThemeExclude
import com.rallavex.pawfit.mvp.ui.view.IThemeView
import kotlin.math.abs

class SwitchMapNoDialog(
    private val context: Context,
    sub: ViewStub
) : IThemeView, IThemeExclude {


    companion object {
        const val TAG = "SwitchMapNoDialog"
    }

    private var showing = false
    var onMapSelected: ((Int) -> Unit)? = null
    var onSettingsClick: (() -> Unit)? = null

    /**
     * A ViewStub can be inflated only once, so the lazy delegate inflates it on first access and
     * keeps the root hidden until show() makes it visible.
     */
    private val rootView by lazy { sub.inflate().findViewById<View>(R.id.fl_root).also {
        it.visibility = View.GONE
    }
    }

    private val binding by lazy { DialogSwitchMapBinding.bind(rootView) }


    private var lastX = 0f
    private var startRawX = 0f
    private var startTranslationX = 0f
    private var moving = false
    private var currentAnimator: Animator? = null



    private val contentView by lazy { binding.clContent }
    private val mapSettingsLayout by lazy { binding.llMapSettings }


    /**
     * The first argument is the map type id, which does not follow list order: position 0 holds id
     * 1 and position 1 holds id 0.
     */
    private val mapData by lazy {
        listOf(
            MapSettingData(1, getString2(R.string.Google_map), getDrawable(R.drawable.ic_map_type_google)),
            MapSettingData(0, getString2(R.string.Satellite), getDrawable(R.drawable.ic_map_type_gmap_satellite)),
            MapSettingData(2, getString2(R.string.OS_Map), getDrawable(R.drawable.ic_map_type_os_map)),
            MapSettingData(3, getString2(R.string.OpenStreetMap), getDrawable(R.drawable.ic_map_type_osm)),
        )
    }

    /**
     * First access sets the layout manager, binds the adapter to the list and loads mapData, so
     * the list is filled the first time show() touches the adapter.
     */
    private val mapSettingAdapter by lazy {
        MapSettingAdapter().also { adapter ->
            recyclerView.layoutManager = LinearLayoutManager(context)
            adapter.bindToRecyclerView(recyclerView)
            adapter.setNewData(mapData)
        }
    }
    private val recyclerView by lazy { binding.rvmaps }

    private val currentUser by lazy {
        com.rallavex.pawfit.ext.currentUser
    }






    val isShowing: Boolean get() = showing



    fun show(currentMapType: Int) {
        currentAnimator?.cancel()
        currentAnimator = null
        showing = true
        rootView.visibility = View.VISIBLE
        // Width is known only after layout, so the panel is first pushed fully off-screen by its
        // own width and then animated back to 0.
        ViewGlobal.runOnceLaidOut(recyclerView) {
            contentView.translationX = contentView.width.toFloat()
            restoreTranslation()
        }
        applyDarkTheme()
        mapSettingAdapter.selectedPosition = currentMapType
        mapSettingAdapter.onMapSelected = { type ->
            onMapSelected?.invoke(type)
        }
        binding.llMapSettings.setOnMultiClickListener {
            onSettingsClick?.invoke()
        }

        binding.flRoot.setOnMultiClickListener { hide() }
        // The lambda returns true only once a drag has started, and null otherwise.
        binding.clContent.overrideDispatchTouchEvent = { event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    startTranslationX = binding.clContent.translationX
                    startRawX = event.rawX
                    lastX = startRawX
                    moving = false
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!moving) {
                        // A drag starts only after the finger travels at least the touch slop
                        // horizontally, and it stays started until the next ACTION_DOWN.
                        moving = abs(event.rawX - startRawX) >= getTouchSlop()
                    }
                    if (moving) {
                        val deltaX = event.rawX - startRawX
                        // The offset is clamped to [0, width]. With width 300 and a start of 0, a
                        // delta of -50 gives 0 and a delta of 400 gives 300.
                        binding.clContent.translationX = (startTranslationX + deltaX).coerceAtLeast(0f).coerceAtMost(contentView.width.toFloat())
                    }
                }
                // Taps that never reach the slop are left alone here, so the children still get
                // their clicks.
                MotionEvent.ACTION_UP -> {
                    if (moving) {
                        startRawX = 0f
                        onDragReleased()
                    }
                }
            }
            AppLog.debug("${SwitchMapNoDialog.TAG} onMove = $moving $event ")
            if(moving) true else null
        }
    }
    /**
     * The theme is reapplied and the list redrawn only when isOpen is false and the panel is
     * showing.
     */
    override fun setDarkMode(isOpen: Boolean) {
        if(isOpen || !showing) {
            return
        }
        applyDarkTheme()
        mapSettingAdapter.notifyDataSetChanged()
    }

    fun hide() {
        animateHide()
        showing = false
    }

    /**
     * Cancels any running slide and hides the root at once, with no animation.
     */
    fun hideImmediately() {
        currentAnimator?.cancel()
        currentAnimator = null
        showing = false
        rootView.visibility = View.GONE
    }

    private fun applyDarkTheme() {
        binding.clContent.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvShareTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvMapSettings.setTextColor(darkUtils.getTextAlpha60Color())
    }


    private fun animateHide() {
        currentAnimator?.cancel()
        currentAnimator = null


        val start = contentView.width
        // A width of 0 means the panel was never laid out, so there is nothing to animate.
        if(start == 0) {
            showing = false
            rootView.visibility = View.GONE
            return
        }
        val end = start.toFloat()
        // Duration scales with the distance left. With width 300 and translationX 150, it is 300 ×
        // 150 / 300 = 150 ms.
        val duration = (300 * abs(end - contentView.translationX) / end).toInt()
        if(duration == 0) {
            contentView.translationX = end
            rootView.visibility = View.GONE
            return
        }
        val animator = ValueAnimator.ofFloat(contentView.translationX, end).apply {
            this.duration = duration.toLong()
            addUpdateListener {
                contentView.translationX = it.animatedValue as Float

            }
            // If show() has run again by the time this fires, the root stays visible.
            addEndListener {
                if(!isShowing) {
                    rootView.visibility = View.GONE
                }
            }
        }
        animator.start()
        currentAnimator = animator
    }

    private fun onDragReleased() {
        val current = binding.clContent.translationX
        // Past 40dp the panel closes; any shorter drag snaps it back to 0.
        if (current > dpToPx(40f)) {
            hide()
        } else {
            restoreTranslation()
        }
    }

    private fun restoreTranslation() {

        currentAnimator?.cancel()
        currentAnimator = null

        val start = contentView.width.toFloat()
        val end = 0f
        // Duration scales with the current offset. With width 300 and translationX 60, it is 60
        // ms; an offset of 0 gives 0 and skips the animation.
        val duration = (300 * abs(contentView.translationX) / start).toInt()

        if(duration == 0) {
            contentView.translationX = end
            return
        }
        val animator = ValueAnimator.ofFloat(contentView.translationX, end).apply {
            this.duration = duration.toLong()
            addUpdateListener {
                contentView.translationX = it.animatedValue as Float

            }
        }

        animator.start()
        currentAnimator = animator

        AppLog.debug("sumTransx = $start")
    }

}
