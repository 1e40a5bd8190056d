/*
 * Shows a side panel listing pets whose tracker has an unexpired companion user with a known,
 * non-empty friend name, and slides that panel in and out horizontally. start() runs
 * tickAutoScroll once and then every second on the main dispatcher. Each tick rebuilds the list
 * through checkRefresh; if the list is unchanged and overflows, it auto-scrolls after 3.6 s
 * without activity. Touches on the overlay view become horizontal drags that move translationX,
 * vertical drags forwarded to the RecyclerView, or taps on the switch that toggle visibility. The
 * ticker, touch handling and animations share animator, isShowing, isTouching and lastScrollTime.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.rallavex.base.ext.isPointInsideView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutCompanionBinding
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.findFriendByUid
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.adapter.CompanionAdapter
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CompanionLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attr,
    defStyleAttr
) {

    /**
     * Loop launched by start(); stop() cancels it and clears the reference.
     */
    var job: Job? = null
    /**
     * Runs on the main dispatcher, so ticks can change views and adapter data directly.
     */
    val scope = CoroutineScope(Job() + Dispatchers.Main)
    /**
     * Time in milliseconds of the last refresh, auto-scroll or gesture end; tickAutoScroll waits
     * 3600 ms after it.
     */
    var lastScrollTime = 0L

    private val binding = LayoutCompanionBinding.inflate(LayoutInflater.from(context), this)
    private val companionAdapter by lazy {
        CompanionAdapter()
    }
    private val layoutManager = LinearLayoutManager(context)
    /**
     * Pet pid mapped to the time it first appeared in the list; sorting by it puts newly appearing
     * pets first.
     */
    private val pidTimestamps = HashMap<Long, Long>()
    private val user: UserRecord by lazy {
        currentUser
    }
    private val smoothScroller by lazy {
        StartToStartLinearSmoothScroller(binding.rvCompanion.context)
    }

    companion object {
        const val TAG = "CompanionLayout"
    }

    /**
     * Builds (pet, friend name) pairs from allPets in reverse order and keeps only pets that have
     * a tracker, an unexpired companion and a resolvable name. Sorts them newest-seen first; the
     * stable sort keeps the reversed order for equal timestamps. Returns true only when the
     * adapter data was replaced and scrolled.
     */
    private fun checkRefresh(): Boolean {
        val newData = user.allPets!!
            .reversed()
            .asSequence()
            .filter {
                it.hasTracker()
            }
            .mapNotNull { pet ->
                val notNullTrackerExtras = pet.notNullTrackerExtras
                // The expire time is in seconds and is scaled to milliseconds; 0 counts as no
                // companion. Example: expire 100 means 100000 ms, so the pet drops out once now
                // reaches 100000.
                if (notNullTrackerExtras.companionUserExpireTime == 0L ||
                    notNullTrackerExtras.companionUserExpireTime * 1000L <= System.currentTimeMillis()
                ) {
                    return@mapNotNull null
                }
                val name = user.findFriendByUid(notNullTrackerExtras.companionUserId)?.name
                    .takeIf { !it.isNullOrEmpty() }
                    ?: return@mapNotNull null
                // getOrPut stores the first-seen time only once, so a pet keeps its place on later
                // ticks.
                val timestamp = pidTimestamps.getOrPut(pet.pid) {
                    System.currentTimeMillis()
                }
                return@mapNotNull pet to (name to timestamp)
            }
            .sortedByDescending { it.second.second }
            .map { it.first to it.second.first }
            .toList()
        val oldData = companionAdapter.data
        // Counts as unchanged only if both lists have the same size and every old pid maps to the
        // same name in the new list; a reorder alone is not a change.
        val noChange =
            newData.size == oldData.size && oldData.all { it.second == newData.find { e -> e.first.pid == it.first.pid }?.second }
        val petIds = newData
            .asSequence()
            .map { it.first.pid }
            .toHashSet()

        // Removes timestamps of pets no longer listed, so a pet that comes back is treated as new
        // again.
        val iterator = pidTimestamps.iterator()
        while (iterator.hasNext()) {
            if (!petIds.contains(iterator.next().key)) {
                iterator.remove()
            }
        }
        if (!noChange) {
            companionAdapter.setNewData(newData)
            // When the adapter overflows, scrolling starts near the middle of the Int range,
            // rounded down to a multiple of the data size. Example with 3 items: Int.MAX_VALUE / 2
            // = 1073741823, / 3 = 357913941, × 3 = 1073741823.
            var position =
                if (companionAdapter.isOverflowing()) Int.MAX_VALUE / 2 / companionAdapter.data.size * companionAdapter.data.size else 0
            if (position != 0) {
                // A middle position beyond the first visible item is shifted forward by two.
                position = if (position > layoutManager.findFirstVisibleItemPosition()) {
                    position + 2
                } else {
                    position
                }
            }

            layoutManager.scrollToPosition(position)
            updateBackground()
            return true
        }
        return false
    }

    /**
     * Called once per second. A refresh resets the idle timer instead of scrolling in the same
     * tick.
     */
    private fun tickAutoScroll() {
        if (checkRefresh()) {
            lastScrollTime = System.currentTimeMillis()
            return
        }

        // Scrolls only after 3600 ms idle, only when the list overflows and only while no finger
        // is down.
        if (System.currentTimeMillis() - lastScrollTime >= 3600
            && companionAdapter.isOverflowing() && !isTouching
        ) {
            // Targets the item one before the last visible one and advances by one step.
            smoothScroller.targetPosition = layoutManager.findLastVisibleItemPosition() - 1
            smoothScroller.fastScroll = true
            layoutManager.startSmoothScroll(smoothScroller)
            lastScrollTime = System.currentTimeMillis()
        }
    }

    private var animator: Animator? = null
    var isShowing: Boolean = false
        private set

    /**
     * Slides the panel left to -sumTransX. The duration scales with the remaining distance, 300 ms
     * for the full width. Example: sumTransX 400 and translationX -100 leave 300 px, which gives
     * 225 ms.
     */
    private fun hide() {
        AppLog.debugTagged(TAG, "hideAni")
        animator?.cancel()
        animator = null
        // With no width there is nothing to animate, so the panel is only marked hidden.
        if (width == 0) {
            isShowing = false
            return
        }
        val duration = (300 * (sumTransX + translationX).absoluteValue / sumTransX).toInt()
        if (duration == 0) {
            translationX = -sumTransX
            // A mirrored switch icon marks the hidden state.
            binding.ivCompanionSwitch.scaleX = -1f
            isShowing = false
            return
        }
        val animator = ValueAnimator.ofFloat(translationX, -sumTransX)
        animator.duration = duration.toLong()
        animator.addUpdateListener {
            translationX = it.animatedValue as Float
        }
        animator.addEndListener {
            binding.ivCompanionSwitch.scaleX = -1f
            isShowing = false
        }
        animator.start()
        this.animator = animator
    }

    /**
     * Full hide distance: list width plus a 12 dp margin.
     */
    private val sumTransX: Float
        get() = (binding.rvCompanion.width + dpToPxInView(12f)).toFloat()


    /**
     * Decides the end state after a drag: more than 30 dp to the left hides, anything less slides
     * back.
     */
    private fun settle() {
        if (translationX < -dpToPxInView(30f)) {
            hide()
        } else {
            showAni()
        }
    }

    /**
     * An empty list makes the whole view GONE; one item and several items use different
     * backgrounds.
     */
    private fun updateBackground() {
        val size = companionAdapter.data.size
        when {
            size == 0 -> {
                binding.rvBg.background = null
                visibility = GONE
            }

            size == 1 -> {
                binding.rvBg.setBackgroundResource(R.drawable.bg_companion_single)
                visibility = VISIBLE
            }

            else -> {
                binding.rvBg.setBackgroundResource(R.drawable.bg_companion)
                visibility = VISIBLE
            }
        }
    }

    /**
     * Slides back to translationX 0 with a duration proportional to the current offset. Example:
     * -200 px with sumTransX 400 gives 150 ms.
     */
    private fun showAni() {
        AppLog.debugTagged(TAG, "showAni")
        animator?.cancel()
        animator = null
        val duration = (300 * (translationX.absoluteValue) / sumTransX).toInt()
        if (duration == 0) {
            translationX = 0f
            isShowing = true
            binding.ivCompanionSwitch.scaleX = 1f
            return
        }
        val animator = ValueAnimator.ofFloat(translationX, 0f)
        animator.addUpdateListener {
            animator.duration = duration.toLong()
            translationX = it.animatedValue as Float
            isShowing = true
            binding.ivCompanionSwitch.scaleX = 1f
        }
        animator.addEndListener {
            isShowing = true
        }
        animator.start()
        this.animator = animator
    }

    /**
     * Starts off the right edge at +width, so the duration can exceed 300 ms. Example: width 500
     * and sumTransX 412 give 364 ms.
     */
    private fun showOnLayout() {
        translationX = width.toFloat()
        showAni()
    }

    private var isTouching = false
    private var startTranslationX = 0f
    private var startRawX = 0f
    private var startRawY = 0f
    private var isHorizontalDrag = false
    private var isVerticalDrag = false
    private var touchOnCompanionList = false
    private var touchX = 0f
    private var touchY = 0f
    /**
     * Consumes every event on the overlay and decides per gesture whether it moves the panel or
     * scrolls the list.
     */
    private fun onTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                startTranslationX = translationX
                startRawX = event.rawX
                touchX = startRawX
                startRawY = event.rawY
                touchY = startRawY
                isHorizontalDrag = false
                isVerticalDrag = false
                touchOnCompanionList = binding.rvCompanion.isPointInsideView(touchX, touchY)
            }

            MotionEvent.ACTION_MOVE -> {
                // The direction is settled once per gesture; a vertical drag counts only if the
                // touch began on the list. If both cross the slop in the same move, the vertical
                // drag wins below.
                if (!isHorizontalDrag && !isVerticalDrag) {
                    isHorizontalDrag = (event.rawX - startRawX).absoluteValue >= getTouchSlop()
                    isVerticalDrag = touchOnCompanionList &&
                            (event.rawY - startRawY).absoluteValue >= getTouchSlop()

                }
                if (!isVerticalDrag && isHorizontalDrag) {
                    val dx = event.rawX - startRawX
                    // Follows the finger from the translation at touch-down, clamped between fully
                    // hidden (-sumTransX) and fully shown (0).
                    translationX = (startTranslationX + dx)
                        .coerceAtMost(0f)
                        .coerceAtLeast(-sumTransX)
                }
            }

            MotionEvent.ACTION_UP -> {
                // Restarts the idle timer, so auto-scroll waits 3.6 s after the finger lifts.
                lastScrollTime = System.currentTimeMillis()
                isTouching = false
                if (isHorizontalDrag) {
                    settle()
                } else if (!isVerticalDrag
                ) {
                    // Uses the touch-down point, so only a tap that began on the switch toggles.
                    if (binding.flCompanionSwitch.isPointInsideView(touchX, touchY)) {
                        if (isShowing) hide() else showAni()
                    }

                }
            }

            MotionEvent.ACTION_CANCEL -> {
                lastScrollTime = System.currentTimeMillis()
                isTouching = false
                if (isHorizontalDrag) {
                    settle()
                }
            }
        }
        // DOWN always reaches the list so it sees the start of the gesture; after that, only
        // vertical drags that began on the list are forwarded.
        if (event?.action == MotionEvent.ACTION_DOWN || isVerticalDrag && touchOnCompanionList) {
            binding.rvCompanion.dispatchTouchEvent(event)
        }
        return true
    }

    init {
        binding.rvCompanion.layoutManager = layoutManager
        LinearSnapHelper().attachToRecyclerView(binding.rvCompanion)
        binding.rvCompanion.adapter = companionAdapter

        binding.vCompanionTouch.setOnMultiClickListener {
            if (isShowing) hide()
            else showAni()
        }
        // The panel starts in the shown state with the switch icon unmirrored.
        isShowing = true
        binding.ivCompanionSwitch.scaleX = 1f
        binding.vCompanionTouch.setOnTouchListener(::onTouch)
        updateBackground()
    }

    /**
     * Cancels any slide, marks the panel shown and waits until the list is laid out, so width and
     * sumTransX are non-zero before sliding in.
     */
    fun showOnWindow() {
        animator?.cancel()
        animator = null
        isShowing = true
        AppLog.debugTagged(TAG, "showOnWindows")
        ViewGlobal.runOnceLaidOut(binding.rvCompanion) {
            showOnLayout()
        }
    }

    /**
     * Calls stop() first so only one loop runs. Resetting lastScrollTime delays the first
     * auto-scroll by 3.6 s.
     */
    fun start() {
        stop()
        lastScrollTime = System.currentTimeMillis()
        tickAutoScroll()
        job = scope.launch {
            while (isActive) {
                delay(1000)
                tickAutoScroll()
            }
        }
    }

    /**
     * Clears timestamps and data, which hides the view through updateBackground, then cancels the
     * loop.
     */
    fun stop() {
        pidTimestamps.clear()
        companionAdapter.setNewData(listOf())
        updateBackground()
        job?.cancel()
        job = null
    }
}
