/*
 * Shows at most two one-time guides over a share-location list, queuing them so only one is on
 * screen at a time. Callers offer a check with a target row view. The offer picks a friend from
 * the current user's Host status and queues it, and showNextIfIdle starts it only when no guide is
 * active. Starting a check marks it as shown in walkGuideDataRepository, then waits for layout to
 * place the guide below that row. A tap-up on the guide removes it and pulls the next queued
 * check, while the dismiss methods remove it when the friend's state no longer calls for it.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.rallavex.base.ext.getScreenLocation
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import java.util.LinkedList
import kotlin.math.abs

/**
 * 分享位置弹窗的引导层，按队列依次显示两种引导：
 *
 * 1. 位置不可见引导：R.id.guide_location_invisible；
 * 2. 等待分享引导：R.id.guide_share_waiting；
 * 每种引导只显示一次，是否已显示记录在 WalkGuideDataRepository 中。
 */
class NeoShareLocationDialogGuideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NeoBaseGuideLayout(context, attrs, defStyleAttr) {

    /**
     * Set when a queued check is taken and cleared only by removeGuideView, so checks offered in
     * between wait in pendingChecks.
     */
    private var guideActive: Boolean = false // 是否正在显示引导

    /**
     * Cleared whenever a guide starts or is removed; subclasses set and read it through the
     * protected accessors.
     */
    private var petGuideShowing: Boolean = false // 是否正在显示宠物引导

    /**
     * Entry point for offers: if a guide is already up, the new check stays queued until ACTION_UP
     * removes that guide and calls showNextCheck.
     */
    private fun showNextIfIdle() {
        if (guideActive) {
            return
        }
        showNextCheck()
    }


    /**
     * The check behind the guide now shown; the dismiss methods read it to decide which guide to
     * remove, and removeGuideView clears it.
     */
    private var currentCheck: CheckType? = null // 正在检测的引导状态

    /**
     * FIFO of offered checks. The same type may be queued twice, but the repository flag set by
     * the first one makes the second return early when it is started.
     */
    private val pendingChecks = LinkedList<CheckType>() // 待检测的引导状态

    private var innerTouchListener: ((MotionEvent?) -> Boolean?)? = null

    override fun reset() {
        super.reset()
    }


    /**
     * Clears the local state as well as the view, so a later dismiss call finds no current check
     * and does nothing.
     */
    override fun removeGuideView() {
        currentCheck = null
        guideActive = false
        super.removeGuideView()
        petGuideShowing = false
    }

    init {
        // Default inner touch handler: it consumes the event (returns true) whenever targetRectF
        // and the event are both non-null, and returns null otherwise.
        innerTouchListener = {
            targetRectF?.let { rect ->
                it?.let {event ->
                    val touchX = event.x
                    val touchY = event.y
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // 按下时检测，如果是按在 Icon 上那么后续都会被拦截
                            touchIcon = rect.contains(touchX, touchY)
                            actionDownDispatch = touchIcon
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // 只要有超出一定范围，就失效
                            if (abs(touchX - lastTouchX) > getTouchSlop() ||
                                abs(touchY - lastTouchY) > getTouchSlop()
                            ) {
                                touchIcon = false
                            }
                        }

                        // Any release ends the guide, wherever the finger was, and advances the
                        // queue to the next pending check.
                        MotionEvent.ACTION_UP -> {
                            removeGuideView()
                            showNextCheck()
                        }
                    }
                    // Stored on every event, so the slop test in ACTION_MOVE compares against the
                    // previous event, not the down position.
                    lastTouchX = touchX
                    lastTouchY = touchY
                    if (actionDownDispatch) {
                        true
                    } else {
                        true
                    }
                }
            }
        }
    }

    protected fun isPetGuideShowing() = petGuideShowing

    /**
     * Assigning a listener replaces the built-in handler from init, including its
     * remove-and-advance on ACTION_UP.
     */
    override var onInnerTouchEventListener: ((event: MotionEvent?) -> Boolean?)?
        get() = innerTouchListener
        set(value) {
            innerTouchListener = value
        }

    protected fun setShowingPetGuide(showing: Boolean) {
        petGuideShowing = showing
    }


    /**
     * Takes the oldest check and points targetView at its row before starting it; an empty queue
     * returns at once and leaves guideActive unchanged.
     */
    private fun showNextCheck() {
        if (pendingChecks.isEmpty()) {
            return
        }
        when (val checkType = pendingChecks.pollFirst()) {
            is CheckType.TypeWait -> {
                targetView = checkType.targetView
                showWaitGuide(checkType)
            }
            is CheckType.TypeInvisible -> {
                targetView = checkType.targetView
                startInvisibleCheck(checkType)
            }
            else -> {
                // nothing
            }
        }

        guideActive = true
    }

    /**
     * Each entry carries the row view, the friend's position in the friends list (used for
     * vertical placement) and the friend's uid (used by the dismiss checks).
     */
    private sealed class CheckType {
        class TypeWait(val targetView: View, val index: Int, val uid: Long) : CheckType()

        class TypeInvisible(val targetView: View, val index: Int, val uid: Long) : CheckType()
    }

    /**
     * Marks the waiting guide as shown before it is laid out, so it counts as shown even if layout
     * never completes; with no repository nothing is shown.
     */
    private fun showWaitGuide(check: CheckType.TypeWait) {
        petGuideShowing = false
        val walkMapGuideDataRepository = walkGuideDataRepository ?: return
        // 已经显示过，不再显示
        if (walkMapGuideDataRepository.shareLocationWaiting) {
            return
        }
        currentCheck = check
        val index = check.index
        walkMapGuideDataRepository.shareLocationWaiting = true
        ViewGlobal.runOnceLaidOut(this) {
            displayWaitGuide(this, index)
        }
    }

    /**
     * Same flow as showWaitGuide, using the shareLocationInvisible flag and the invisible guide.
     */
    private fun startInvisibleCheck(check: CheckType.TypeInvisible) {
        petGuideShowing = false
        val walkMapGuideDataRepository = walkGuideDataRepository ?: return
        // 已经显示过，不再显示
        if (walkMapGuideDataRepository.shareLocationInvisible) {
            return
        }
        currentCheck = check
        val index = check.index
        walkMapGuideDataRepository.shareLocationInvisible = true
        ViewGlobal.runOnceLaidOut(this) {
            displayInvisibleGuide(this, index)
        }
    }

    /**
     * Queues the invisible guide for the first friend who is sharing and not paused. It returns
     * without queuing when the flag is set, the user or status is missing, the status is not Host,
     * or no friend matches. E.g. friends [A, B, C] with sharing {B, C} and paused {B} picks C at
     * index 2.
     */
    fun offerInvisibleCheck(targetView: View) {
        val walkMapGuideDataRepository = walkGuideDataRepository ?: return
        if (walkMapGuideDataRepository.shareLocationInvisible) {
            return
        }
        AppUser.getCurrentUser()
            ?.shareLocationStatus
            ?.status
            ?.let { status ->
                status as? ShareLocationStatus.Status.Host
            }
            ?.apply {
                friends
                    .withIndex()
                    .firstOrNull {
                        sharingUids.contains(it.value.uid) && !pausedUids.contains(it.value.uid)
                    }
                    ?.let {

                        pendingChecks.add(CheckType.TypeInvisible(targetView, it.index, it.value.uid))
                        showNextIfIdle()
                    }
            }
    }

    /**
     * Queues the waiting guide for the first friend absent from sharingUids, with the same early
     * returns as offerInvisibleCheck. E.g. friends [A, B] with sharing {A} picks B at index 1.
     */
    fun offerWaitCheck(targetView: View) {
        val walkMapGuideDataRepository = walkGuideDataRepository ?: return
        if (walkMapGuideDataRepository.shareLocationWaiting) {
            return
        }
        AppUser.getCurrentUser()
            ?.shareLocationStatus
            ?.status
            ?.let { status ->
                status as? ShareLocationStatus.Status.Host
            }
            ?.apply {
                friends
                    .withIndex()
                    .firstOrNull {
                        !sharingUids.contains(it.value.uid)
                    }
                    ?.let {
                        pendingChecks.add(CheckType.TypeWait(targetView, it.index, it.value.uid))
                        showNextIfIdle()
                    }
            }
    }

    /**
     * Keeps the invisible guide while its friend is still listed and not paused. It is removed
     * once that friend is paused, leaves the list, or the user no longer has Host status. This
     * path does not start the next queued check.
     */
    fun dismissInvisibleIfDone() {
        (currentCheck as? CheckType.TypeInvisible)?.let { invisible ->
            AppUser.getCurrentUser()
                ?.shareLocationStatus
                ?.status
                ?.let { status ->
                    status as? ShareLocationStatus.Status.Host
                }
                ?.let { host ->
                    val uid = invisible.uid
                    host.friends.firstOrNull {
                        it.uid == uid
                    }?.also {
                        if (!host.pausedUids.contains(uid)) {
                            // Non-local return out of dismissInvisibleIfDone, skipping
                            // removeGuideView.
                            return
                        }
                    }
                }

            removeGuideView()
        }
    }

    /**
     * Acts only when the current check is a wait check, and like dismissInvisibleIfDone it does
     * not advance the queue.
     */
    fun dismissWaitIfDone() {
        (currentCheck as? CheckType.TypeWait)?.let { wait ->
            AppUser.getCurrentUser()
                ?.shareLocationStatus
                ?.status
                ?.let { status ->
                    status as? ShareLocationStatus.Status.Host
                }
                ?.let { host ->
                    val uid = wait.uid
                    // The guide stays while this friend is still listed and not sharing yet. It is
                    // removed once the friend starts sharing or leaves the list, or the status is no longer Host.
                    host.friends.firstOrNull {
                        it.uid == uid
                    }?.also {
                        if (!host.sharingUids.contains(uid)) {
                            return
                        }
                    }
                }

            removeGuideView()
        }

    }

    companion object {
        private fun displayInvisibleGuide(
            layout: NeoShareLocationDialogGuideLayout, index: Int
        ) {
            // Shows the guide, waits for the target row's layout, then converts its screen
            // position to this layout's coordinates by subtracting the layout's own screen
            // position. A second wait on the guide view ensures its width is known before
            // positioning; guideView is assigned before that inner callback runs.
            val target = layout.targetView ?: return
            layout.findViewById<View>(R.id.guide_location_invisible).apply {
                visibility = View.VISIBLE

                // 窗口还没渲染
                ViewGlobal.runOnceLaidOut(target) {
                    // 看到后后顺延行高的距离

                    val targetLocation = target.getScreenLocation()
                    val layoutLocation = layout.getScreenLocation()
                    ViewGlobal.runOnceLaidOut(this) {
                        layoutInvisibleBackground(
                            Point(targetLocation.x - layoutLocation.x, targetLocation.y - layoutLocation.y),
                            this, index, layout
                        )
                    }
                    layout.guideView = this
                }
            }

        }

        private fun layoutInvisibleBackground(
            targetLocation: Point,
            guideView: View,
            index: Int,
            layout: NeoShareLocationDialogGuideLayout
        ) {
            AppLog.debug("showScanViewLayout target = $targetLocation")
            // Places the guide by row steps from the target: y = target.y + (index + 1) * 56dp -
            // 8dp, so index 0 gives target.y + 48dp and index 2 gives target.y + 160dp.
            guideView.y =
                (targetLocation.y + (index + 1) * layout.dpToPxInView(56f) - layout.dpToPxInView(8f)).toFloat()

            findGuideBackground(guideView)?.let { background ->
                // 点击范围中心的位置，使用当前 layout 的坐标系
                var x = guideView.width / 2f + layout.dpToPxInView(26f) - layout.dpToPxInView(100f)

                background.offsetOfCenter = (
                    x
                )
            }
            // Recomputed after the move so the ACTION_DOWN hit test in the touch handler matches
            // the guide's new position.
            layout.targetRectF = layout.computeGuideRect(guideView)
        }

        /**
         * 显示引导
         */
        private fun displayWaitGuide(
            layout: NeoShareLocationDialogGuideLayout, index: Int
        ) {
            // Same two-stage layout wait as displayInvisibleGuide, for the waiting guide.
            val target = layout.targetView ?: return
            layout.findViewById<View>(R.id.guide_share_waiting).apply {
                visibility = View.VISIBLE

                // 窗口还没渲染
                ViewGlobal.runOnceLaidOut(target) {
                    // 看到后后顺延行高的距离

                    val targetLocation = target.getScreenLocation()
                    val layoutLocation = layout.getScreenLocation()
                    ViewGlobal.runOnceLaidOut(this) {
                        layoutWaitBackground(
                            Point(targetLocation.x - layoutLocation.x, targetLocation.y - layoutLocation.y),
                            this, index, layout
                        )
                    }
                    layout.guideView = this
                }
            }
        }

        private fun layoutWaitBackground(
            targetLocation: Point,
            guideView: View,
            index: Int,
            layout: NeoShareLocationDialogGuideLayout
        ) {
            AppLog.debug("showScanViewLayout target = $targetLocation")

            // Same row-step placement as layoutInvisibleBackground.
            guideView.y =
                (targetLocation.y + (index + 1) * layout.dpToPxInView(56f) - layout.dpToPxInView(8f)).toFloat()

            findGuideBackground(guideView)?.let { background ->
                // 点击范围中心的位置，使用当前 layout 的坐标系
                var x = guideView.width / 2f + layout.dpToPxInView(37f) - layout.dpToPxInView(100f)

                background.offsetOfCenter = (
                    x
                )
            }
            layout.targetRectF = layout.computeGuideRect(guideView)
        }

        /**
         * 广度优先查找 view 内的第一个 GuideBackgroundView
         */
        private fun findGuideBackground(view: View): GuideBackgroundView? {
            // A plain view has no children to search, so it yields null. Otherwise children are
            // scanned level by level in child order, so the shallowest match wins.
            val group = view as? ViewGroup ?: return null
            val queue = LinkedList<ViewGroup>()
            queue.add(group)
            while (queue.isNotEmpty()) {
                val parent = queue.pollFirst()
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    if (child is GuideBackgroundView) {
                        return child
                    }
                    if (child is ViewGroup) {
                        queue.add(child)
                    }
                }
            }
            return null
        }
    }
}
