/*
 * Shows a sequence of one-time guide bubbles over a profile screen, each pointing at a target view
 * for scanning, an ID or pet sharing. Callers queue checks with the add methods, which enqueue an
 * entry only while its repository flag is unset; the first entry shows at once if nothing is on
 * screen. A touch release removes the current bubble and shows the next queued one, and
 * onShowFinish fires once nothing is showing. Each show method defers through
 * ViewGlobal.runOnceLaidOut on this view, the target and the bubble before it places the bubble in
 * this layout's coordinates and records its bounds as targetRectF.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import com.rallavex.base.ext.getScreenLocation
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getTouchSlop
import java.util.LinkedList
import kotlin.math.abs

/**
 * 描述: 新宠物资料引导
 */
class NewProfileGuideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?= null, defStyleAttr: Int = 0)
    : BaseGuideLayout(context, attrs, defStyleAttr) {

    /**
     * FIFO of pending guides: the add methods append to it and showNextCheck removes from the
     * front.
     */
    private val checkQueue = LinkedList<CheckType>()
    /**
     * True from the moment showNextCheck dequeues an entry until removeGuideView runs, even if the
     * chosen show method returns early without adding a bubble.
     */
    var showing = false
        private set
    /**
     * Marks that the current bubble is the share-pet one, so removeGuideView knows to notify
     * onSharePetGuideCallback.
     */
    protected var showingPetGuide = false

    protected var onSharePetGuideCallback: OnSharePetGuideCallback? = null

    /**
     * The JvmName gives this setter its own JVM name, so it does not clash with the setter
     * generated for the onShowFinish property.
     */
    @JvmName("putOnShowFinish")
    fun setOnShowFinish(value: ()->Unit) {
        onShowFinish = value
    }

    var onShowFinish: (()->Unit)? = null

    /**
     * Returns null when no bounds are recorded or the event is null; otherwise it returns true for
     * every event.
     */
    private var innerTouchEventListener: ((event: MotionEvent?) -> Boolean?)? = { event ->
        targetRectF?.let { targetRectF ->
            if (event == null) {
                null
            } else {
                val touchX = event.x
                val touchY = event.y

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // touchIcon records whether the press landed inside the bubble bounds, and
                        // actionDownDispatch mirrors that value.
                        touchIcon = targetRectF.contains(touchX, touchY)
                        actionDownDispatch = touchIcon
                    }
                    MotionEvent.ACTION_UP -> {
                        // Any release, inside the bubble or not, advances the sequence.
                        // removeGuideView clears showing, showNextCheck sets it again only if an
                        // entry was dequeued, and otherwise onShowFinish runs.
                        removeGuideView()
                        showNextCheck()
                        if (!showing){
                            onShowFinish?.invoke()
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // A move beyond the touch slop on either axis clears touchIcon; the
                        // distance is measured from the previous event, not from the press point.
                        if (abs((touchX - lastTouchX)) > getTouchSlop() ||
                            abs((touchY - lastTouchY)) > getTouchSlop()){
                            touchIcon = false
                        }
                    }
                }
                // Stored after every event, so that the next MOVE compares against this position.
                lastTouchX = touchX
                lastTouchY = touchY
                if (actionDownDispatch) true else true
            }
        }
    }

    override var onInnerTouchEventListener: ((event: MotionEvent?) -> Boolean?)?
        get() = innerTouchEventListener
        set(listener) {
            innerTouchEventListener = listener
        }

    /**
     * Each subtype only carries the view to point at; showNextCheck picks the show method by
     * subtype.
     */
    private sealed class CheckType {
        class TypeScan(private val targetView: View): CheckType() {
            val targetView3: View
                get() {
                    return targetView
                }
        }
        class TypePawfitId(private val targetView: View): CheckType() {
            val targetView2: View
                get() {
                    return targetView
                }
        }
        class TypeSharePet(private val targetView: View): CheckType() {
            val targetView4: View
                get() {
                    return targetView
                }
        }
    }

    private fun showNextCheck() {
        if (checkQueue.isEmpty()) {
            return
        }
        // Without a repository the queue is left untouched and nothing is shown.
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        val next = checkQueue.pollFirst()
        if (next is CheckType.TypeScan) {
            targetView = next.targetView3
            // The scan flag is set when the entry is dequeued, because showScanGuide itself never
            // reads it.
            walkGuideDataRepository.scanCodeTip = true
            showScanGuide()
        } else if (next is CheckType.TypeSharePet){
            targetView = next.targetView4
            showSharePetGuide()
        } else if (next is CheckType.TypePawfitId){
            targetView = next.targetView2
            showPawfitIdGuide()
        }
        // Set whether or not the show method actually placed a bubble.
        showing = true
    }

    private fun showPawfitIdGuide(){
        showingPetGuide = false
        val walkGuideDataRepository = walkGuideDataRepository
        val targetView = targetView
        // Returns without a bubble if the ID tip was already shown or the repository or target is
        // missing.
        if (walkGuideDataRepository == null || walkGuideDataRepository.pawfitIdTip || targetView == null){
            return
        }
        val target = targetView.getScreenLocation()
        // Only a target whose top lies more than 60 dp from the screen top gets the bubble and
        // marks the tip shown; otherwise the flag stays unset.
        if (target.y > this.dpToPxInView(60f)){
            walkGuideDataRepository.pawfitIdTip = true
            ViewGlobal.runOnceLaidOut(this) {
                val guideView4 = createGuideViewRes(layoutRes = R.layout.view_walk_guide_4, 1f, stringRes = R.string.tip_pawfit_id, gravity = Gravity.CENTER)
                ViewGlobal.runOnceLaidOut(targetView) {
                    val position = targetView.getScreenLocation()
                    val parentPosition = this.getScreenLocation()
                    // Centres the bubble 48 dp right of the target's left edge and 4 dp below its
                    // bottom, in this layout's coordinates. For example, target x=100, bubble
                    // width 200, parent x=0 and 48 dp = 144 px give x = 100 - 100 + 144 = 144.
                    val onceRunnable = {
                        guideView4.x = (position.x - (guideView4.width / 2) - parentPosition.x + this.dpToPxInView(48f)).toFloat()
                        guideView4.y = (position.y + targetView.height + this.dpToPxInView(4f) - parentPosition.y).toFloat()
                        targetRectF = getGuideBounds(guideView4)
                    }
                    ViewGlobal.runOnceLaidOut(guideView4){
                        onceRunnable()
                    }
                    guideView = guideView4
                }
            }
        }
    }

    private fun showScanGuide(){
        AppLog.debug("showScanViewLayout")
        showingPetGuide = false
        ViewGlobal.runOnceLaidOut(this) {
            val targetView = this.targetView ?: return@runOnceLaidOut
            val layoutGuideView = createGuideViewRes(R.layout.view_walk_guide_2, 1f, stringRes = R.string.tip_scan_code)
            // Aligns the bubble's right edge with the target's horizontal centre and puts its top
            // 52 dp below the target's top, relative to this layout.
            val runnable = {
                val target = targetView.getScreenLocation()
                val parentPosition = this.getScreenLocation()
                val onceRunnable = {
                    AppLog.debug("showScanViewLayout target = $target")
                    layoutGuideView.x = (target.x + (targetView.width / 2) - layoutGuideView.width - parentPosition.x).toFloat()
                    layoutGuideView.y =(target.y + this.dpToPxInView(52f) - parentPosition.y).toFloat()
                    targetRectF = getGuideBounds(layoutGuideView)
                }
                ViewGlobal.runOnceLaidOut(layoutGuideView){
                    onceRunnable()
                }
                guideView = layoutGuideView
            }
            ViewGlobal.runOnceLaidOut(targetView) {
                runnable()
            }
        }
    }

    private fun showSharePetGuide(){
        val walkGuideDataRepository = walkGuideDataRepository
        val targetView = targetView
        // Skips a target that is GONE, and a tip that was already shown; the flag is not set in
        // either case.
        if (walkGuideDataRepository == null || walkGuideDataRepository.sharePetTip || targetView == null || targetView.visibility == GONE){
            return
        }
        ViewGlobal.runOnceLaidOut(targetView) {
            val target = targetView.getScreenLocation()
            // A target still reported at the screen origin after layout counts as not placed, so
            // the tip stays unshown and can be queued again.
            if (target.equals(0, 0)) {
                return@runOnceLaidOut
            }
            walkGuideDataRepository.sharePetTip = true
            showingPetGuide = true
            ViewGlobal.runOnceLaidOut(this) {
                val guideView3 = createGuideViewRes(layoutRes = R.layout.view_walk_guide_3, -1f, stringRes = R.string.tip_share_pet)
                val parentPosition = this.getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideView3){
                    // Puts the bubble's right edge 20 dp past the target's centre and its top 8 dp
                    // below the target's bottom, using the target location captured before this
                    // view's layout callback.
                    guideView3.x = (target.x + (targetView.width / 2) - guideView3.width - parentPosition.x + this.dpToPxInView(20f)).toFloat()
                    guideView3.y = (target.y + targetView.height - parentPosition.y + this.dpToPxInView(8f)).toFloat()
                    targetRectF = getGuideBounds(guideView3)
                }
                guideView = guideView3
            }
        }
    }

    /**
     * Starts a guide only when none is showing; otherwise the entry waits for the next touch
     * release.
     */
    private fun scheduleNextCheck() {
        if (showing) {
            return
        }
        showNextCheck()
    }

    /**
     * 扫描二维码检查
     *
     * @param targetView3
     */
    fun addScanCheck(targetView3: View): Boolean {
        // Returns true only when the check was queued, and false if there is no repository or the
        // tip was already shown.
        val walkGuideDataRepository = walkGuideDataRepository ?: return false
        AppLog.debug("showScanViewLayout scanQrCodeTip = ${walkGuideDataRepository.scanCodeTip}")
        if (!walkGuideDataRepository.scanCodeTip) {
            checkQueue.add(CheckType.TypeScan(targetView3))
            scheduleNextCheck()
            return true
        }
        return false
    }

    /**
     * Pawfit Id检查
     *
     * @param targetView2
     */
    fun addPawfitIdCheck(targetView2: View): Boolean {
        // Same contract as addScanCheck, keyed on pawfitIdTip.
        val walkGuideDataRepository = walkGuideDataRepository ?: return false
        if (!walkGuideDataRepository.pawfitIdTip) {
            checkQueue.add(CheckType.TypePawfitId(targetView2))
            scheduleNextCheck()
            return true
        }
        return false
    }

    /**
     * Unlike the other add methods this reports no result; it does nothing when there is no
     * repository.
     */
    fun addSharePetCheck(targetView4: View) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.sharePetTip) {
            return
        }
        checkQueue.add(CheckType.TypeSharePet(targetView4))
        scheduleNextCheck()
    }

    /**
     * A full dismissal notifies any share-pet callback and drops both callbacks, whichever bubble
     * was showing.
     */
    override fun dismissGuide() {
        super.dismissGuide()
        onSharePetGuideCallback?.onSharePetDismiss()
        onSharePetGuideCallback = null
        onShowFinish = null
    }

    /**
     * showing is cleared first, so the showNextCheck call that follows in the touch handler
     * decides whether a guide is still showing.
     */
    override fun removeGuideView() {
        showing = false
        super.removeGuideView()
        // The share-pet callback is notified and cleared only when the removed bubble was the
        // share-pet one.
        if (showingPetGuide){
            onSharePetGuideCallback?.onSharePetDismiss()
            onSharePetGuideCallback = null
        }
        showingPetGuide = false
    }

    /**
     * True only when all three tips have been recorded as shown.
     */
    fun isPetGuideReady(): Boolean {
        val walkGuideDataRepository = walkGuideDataRepository ?: return false
        return walkGuideDataRepository.scanCodeTip
                && walkGuideDataRepository.pawfitIdTip
                && walkGuideDataRepository.sharePetTip
    }

    /**
     * Of these methods, this class calls only onSharePetDismiss.
     */
    interface OnSharePetGuideCallback{
        fun onSharePetStart()
        fun onSharePetDismiss()
        fun getSharePetView(): View?
    }
}
