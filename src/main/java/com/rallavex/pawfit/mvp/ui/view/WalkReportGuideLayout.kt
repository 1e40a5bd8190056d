/*
 * Shows walk-report guide bubbles one at a time over the base guide layout, for a pets target and
 * a share target. The public queue methods check flags in walkGuideDataRepository, append a
 * CheckType to pendingGuides and start it at once if nothing is showing. Each guide is inflated
 * after this layout is laid out and positioned after its target and its own view are laid out. Its
 * bounds then go into targetRectF, which the touch listener hit-tests. On ACTION_UP the listener
 * removes the current guide, which clears guideShowing, and starts the next one.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import com.rallavex.base.ext.getScreenLocation
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.mvp.model.source.guide.walk.WalkGuideDataRepository
import java.util.LinkedList
import kotlin.math.abs

class WalkReportGuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseGuideLayout(context, attrs, defStyleAttr) {

    /**
     * Each entry carries the view its guide is anchored to.
     */
    private sealed class CheckType {
        class TypePets(val targetView: View) : CheckType()
        class TypeShare(val targetView: View) : CheckType()
    }

    /**
     * FIFO queue. showNextGuide polls from the front, so guides appear in the order they were
     * queued.
     */
    private val pendingGuides = LinkedList<CheckType>()
    /**
     * Set by showNextGuide and cleared only by removeGuideView. While it is true, new guides wait
     * in the queue.
     */
    private var guideShowing = false

    /**
     * Returns null when no guide bounds are set or the event is null. Otherwise every event is
     * consumed, whether or not the down landed on the guide.
     */
    override var onInnerTouchEventListener: ((MotionEvent?) -> Boolean?)? =
        { event ->
            val rectF = targetRectF
            if (rectF == null || event == null) {
                null
            } else {
                event.run {
                    val x = this.x
                    val y = this.y
                    when (action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Records whether the gesture began inside the placed guide's bounds.
                            touchIcon = rectF.contains(x, y)
                            actionDownDispatch = touchIcon
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val dx = x - lastTouchX
                            val dy = y - lastTouchY
                            // Slop is measured against the previous event's position, not the down
                            // position, because lastTouch values are updated after every event.
                            if (abs(dx) > getTouchSlop() || abs(dy) > getTouchSlop()) {
                                touchIcon = false
                            }
                        }

                        MotionEvent.ACTION_UP -> {
                            // Any release dismisses the current guide and advances the queue,
                            // inside the bounds or not.
                            removeGuideView()
                            showNextGuide()
                        }
                    }

                    lastTouchX = x
                    lastTouchY = y
                }
                // The touch is consumed in both cases
                if (actionDownDispatch) {
                    true
                } else {
                    true
                }
            }
        }

    override fun removeGuideView() {
        super.removeGuideView()
        guideShowing = false
    }

    /**
     * Keeps a second queued guide from replacing one that is still on screen.
     */
    private fun tryShowNext() {
        if (guideShowing) {
            return
        }
        showNextGuide()
    }

    private fun showNextGuide() {
        if (pendingGuides.isEmpty() || walkGuideDataRepository == null) {
            return
        }
        val type = pendingGuides.pollFirst()
        when (type) {
            is CheckType.TypePets -> {
                showPetsGuide(type)
            }

            is CheckType.TypeShare -> {
                showShareGuide(type)
            }

            else -> {

            }
        }
        // Marked even when the queue yields a guide whose show method returns early.
        guideShowing = true
    }

    fun queuePetsGuide(target: View, size: Int) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        // Only queued when there is more than one pet. switchWalkReportPets is set when the guide
        // is shown, so later calls return here.
        if (size <= 1 || walkGuideDataRepository.switchWalkReportPets) {
            return
        }
        pendingGuides += CheckType.TypePets(target)
        tryShowNext()
    }

    fun queueShareGuide(target: View) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        // showShareGuide adds one to viewReportTipCount per display. After the third display the
        // count is 3 and further calls stop here, as they do once shareReportClick is set.
        if (walkGuideDataRepository.shareReportClick || walkGuideDataRepository.viewReportTipCount >= 3) {
            return
        }
        pendingGuides += CheckType.TypeShare(target)
        tryShowNext()

    }

    /**
     * Sets only the share flag, so the pets guide can still be queued.
     */
    fun disableGuide() {
        walkGuideDataRepository?.shareReportClick = true
    }

    private fun showPetsGuide(checkType: CheckType.TypePets) {
        val dataRepository = walkGuideDataRepository ?: return
        dataRepository.switchWalkReportPets = true
        targetView = checkType.targetView
        // Creation waits until this layout has been laid out, so the guide has a measured parent.
        ViewGlobal.runOnceLaidOut(this) {
            createPetsGuide(this)
        }
    }

    private fun showShareGuide(checkType: CheckType.TypeShare) {
        val dataRepository = walkGuideDataRepository ?: return
        targetView = checkType.targetView
        dataRepository.viewReportTipCount += 1
        ViewGlobal.runOnceLaidOut(this) {
            createShareGuide(this)
        }
    }

    /**
     * These helpers take the layout explicitly and read or write its targetView, guideView and
     * targetRectF.
     */
    private companion object {

        private fun createPetsGuide(layout: WalkReportGuideLayout) {
            val target = layout.targetView ?: return
            val guideView = layout.createGuideViewRes(
                R.layout.view_walk_guide_1,
                1f,
                R.string.tip_switch_report,
                gravity = Gravity.CENTER
            )
            // Waits for the target's layout so its screen position and width are valid.
            ViewGlobal.runOnceLaidOut(target) {
                attachPetsGuide(target, layout, guideView)
            }
        }

        private fun attachPetsGuide(
            target: View,
            layout: WalkReportGuideLayout,
            guideView: View
        ) {
            val tLocation = target.getScreenLocation()
            val parentLocation = layout.getScreenLocation()
            ViewGlobal.runOnceLaidOut(guideView) {
                placePetsGuide(target, guideView, parentLocation, tLocation, layout)
            }
            // Raises the guide above sibling views.
            guideView.z = 100f
            layout.guideView = guideView
        }

        private fun placePetsGuide(
            target: View,
            guideView: View,
            parentLocation: Point,
            tLocation: Point,
            layout: WalkReportGuideLayout
        ) {
            // Centres the guide over the target, 4dp above its top, in this layout's coordinates.
            // For example, target x=200, width 100, guide width 160 and parent x=0 give
            // 200+50-80=170.
            val startX = tLocation.x +
                target.width.toFloat() / 2 - guideView.width / 2 - parentLocation.x
            val startY = tLocation.y - guideView.height.toFloat() -
                    layout.dpToPxInView(4f) - parentLocation.y
            guideView.x = startX
            guideView.y = startY
            // Bounds are stored only after placement, so touches before then hit the null branch.
            layout.targetRectF = layout.getGuideBounds(guideView)
        }

        private fun createShareGuide(layout: WalkReportGuideLayout) {
            val target = layout.targetView ?: return
            val guideView = layout.createGuideViewRes(
                R.layout.view_walk_guide_2,
                1f,
                R.string.tip_share_report,
                0.7f
            )
            // Same deferral as the pets guide: place only after the target is laid out.
            ViewGlobal.runOnceLaidOut(target) {
                attachShareGuide(target, layout, guideView)
            }
        }

        private fun attachShareGuide(
            target: View,
            layout: WalkReportGuideLayout,
            guideView: View
        ) {
            val tLocation = target.getScreenLocation()
            val parentLocation = layout.getScreenLocation()
            // Placement waits for the guide's own measured width.
            ViewGlobal.runOnceLaidOut(guideView) {
                placeShareGuide(guideView, tLocation, target, parentLocation, layout)
            }
            layout.guideView = guideView
        }

        private fun placeShareGuide(
            guideView: View,
            tLocation: Point,
            target: View,
            parentLocation: Point,
            layout: WalkReportGuideLayout
        ) {
            // The guide's right edge lines up with the target's centre. For example, target x=300,
            // width 80, guide width 200 and parent x=0 give 300+40-200=140, so the right edge is
            // at 340.
            val startX: Float = tLocation.x.toFloat() +
                    target.width / 2 - guideView.width -
                    parentLocation.x
            // Top sits 52dp below the target's top edge, with no use of the guide's height.
            val startY = tLocation.y +
                    layout.dpToPxInView(52f) -
                    parentLocation.y
            guideView.x = startX
            guideView.y = (startY).toFloat()
            layout.targetRectF = layout.getGuideBounds(guideView)
        }
    }
}
