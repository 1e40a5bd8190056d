/*
 * Shows a queue of one-at-a-time tutorial bubbles over a walk screen, with each bubble pointing at
 * a target view. Request and check methods test persistent flags and counters in
 * walkGuideDataRepository and append CheckType entries to pendingChecks; some of them do this only
 * after an Rx delay. tryShowNextGuide and showNextGuide take the first entry whose status class
 * matches currentStatus and pass it to a show method. That show method marks the persistent tip
 * flag, inflates the bubble, positions it after layout and records targetRectF for touch handling.
 * A tap (ACTION_UP) removes the bubble and advances the queue. A status change or dismissGuide
 * cancels the pending timers.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.pawfit.common.util.glide.GlideImageOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.rallavex.base.ext.getScreenLocation
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideResource
import com.rallavex.pawfit.constant.ColorsConstants
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.ext.setTintRes
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMainStatus
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerGroup
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRvData

import io.reactivex.Observable

import java.util.LinkedList
import java.util.concurrent.TimeUnit

import kotlin.math.abs

class PawfitWalkGuideLayout : BaseGuideLayout {
    /**
     * In-memory, per-instance guards. appendPetShown and friendListShown are never reset in this
     * class. walkHistoryShown is reset by finishWalkStartCycle, and lockShown and liveShareShown
     * are reset by advanceGuideCycle.
     */
    private var appendPetShown = false
    private var friendListShown = false
    private var walkHistoryShown = false
    /**
     * Stays false until advanceGuideCycle runs, so requestWalkHistoryGuide refuses every request
     * without skipVerify until at least one walk has finished in this instance.
     */
    private var walkHistoryEnabled = false
    private var liveShareShown = false
    private var lockShown = false
    /**
     * True from the moment a show method calls setCurrentCheckType until removeGuideView. While it
     * is true, tryShowNextGuide does nothing, so the queue waits.
     */
    private var hasCurrentCheck = false
    private var currentCheckType: CheckType? = null
    /**
     * FIFO queue. Request and check methods append to it, showNextGuide polls from the front, and
     * dismissGuide clears it. A status change does not clear it, but entries whose status no
     * longer matches are dropped when they are polled.
     */
    private val pendingChecks = LinkedList<CheckType>()

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
     * inflated from XML.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Falls back to 0 without a repository, so the marker requests, which need at least 1, refuse
     * in that case.
     */
    private val startWalkCount get() = walkGuideDataRepository?.startWalkCount ?: 0

    /**
     * The JVM name putCurrentStatus avoids a clash with the property's generated setter
     * setCurrentStatus. Assigning through here runs the property setter below.
     */
    @JvmName("putCurrentStatus")
    fun setCurrentStatus(value: PawfitWalkMainStatus) {
        currentStatus = value
    }

    var currentStatus: PawfitWalkMainStatus = PawfitWalkMainStatus.Loading
        set(value) {
            // isSameStatus decides whether the change counts. Only a real change tears down the
            // visible bubble and cancels delayed checks, so reassigning an equivalent status keeps
            // the current guide on screen.
            val needReset = !field.isSameStatus(value)
            field = value
            if (needReset) {
                removeGuideView()
                disposeSubscriptions()
            }
        }

    private var startWalkDisposables: IDisposables = IDisposablesImpl()

    /**
     * Both containers are destroyed and then replaced, so later check calls add to a fresh
     * container rather than the destroyed one.
     */
    private fun disposeSubscriptions() {
        checkDisposables.destroy()
        checkDisposables = IDisposablesImpl()
        startWalkDisposables.destroy()
        startWalkDisposables = IDisposablesImpl()
    }

    private var checkDisposables: IDisposables = IDisposablesImpl()

    /**
     * Touch handling used while a guide is up. When targetRectF is unset or the event is null, it
     * returns null. When nothing is queued, the base listener decides, so the last guide in a
     * queue is dismissed by base behaviour. Otherwise every event is consumed and ACTION_UP
     * advances to the next queued guide.
     */
    override var onInnerTouchEventListener: ((event: MotionEvent?) -> Boolean?)? =
        fun(event: MotionEvent?): Boolean? {
            val targetRectF = this.targetRectF ?: return null
            if (event == null) return null
            val x = event.x
            val y = event.y
            if (pendingChecks.size == 0) {
                val al = super.onInnerTouchEventListener
                return al?.invoke(event)
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Records whether the press started inside the bubble's bounds. touchIcon and
                    // actionDownDispatch are inherited state and are not read again here.
                    touchIcon = targetRectF.contains(x, y)
                    actionDownDispatch = touchIcon
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = x - lastTouchX
                    val dy = y - lastTouchY
                    val mSlop = getTouchSlop()
                    // Movement beyond the system touch slop on either axis, measured from the
                    // previous event, cancels touchIcon.
                    if (abs(dx) > mSlop || abs(dy) > mSlop) {
                        touchIcon = false
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // The queue advances on every ACTION_UP, whether or not the press landed
                    // inside targetRectF.
                    removeGuideView()
                    showNextGuide()
                }
            }
            // The position is stored after each event, so the slop test in ACTION_MOVE compares
            // consecutive events, not distance from the down point.
            lastTouchX = x
            lastTouchY = y
            return true
        }

    /**
     * Returns true only when the take-photo guide was queued. It refuses once the tip has been
     * shown or the button clicked. Otherwise it needs at least one finished walk: with
     * finishWalkCount 0 and skipVerify false the result is false.
     */
    fun requestTakePhotoGuide(targetView: View, skipVerify: Boolean): Boolean {
        val repo = walkGuideDataRepository ?: return false
        if (repo.takePhotoTip || repo.clickTakePhoto) {
            return false
        }
        if (repo.finishWalkCount >= 1 || skipVerify) {
            pendingChecks.add(CheckType.TypeTakePhoto(targetView))
            tryShowNextGuide()
            return true
        }
        return false
    }

    /**
     * Always returns false and queues nothing.
     */
    fun requestDisabledGuide(targetView: View): Boolean {
        return false
    }

    /**
     * skipVerify bypasses only the walkHistoryEnabled gate; the other guards still apply.
     * finishWalkCount above 3 refuses, so the guide is offered while 0 to 3 walks have finished.
     */
    fun requestWalkHistoryGuide(touchView: View, skipVerify: Boolean): Boolean {
        val repo = walkGuideDataRepository ?: return false
        if ((walkHistoryEnabled || skipVerify).not()) return false
        if (walkHistoryShown) return false
        if (repo.clickWalkReport) {
            return false
        }
        if (repo.finishWalkCount > 3) return false
        pendingChecks.add(CheckType.TypeWalkHistory(touchView))
        tryShowNextGuide()
        return true
    }

    /**
     * Caps the guide by walksStartTip, which showWalkStarted increments on each display, so it can
     * appear at most three times across sessions.
     */
    fun requestWalkStartedGuide(touchView: View) {
        val repo = walkGuideDataRepository ?: return
        if (repo.walksStartTip >= 3) return
        pendingChecks.add(CheckType.TypeWalkStarted(touchView))
        tryShowNextGuide()
    }

    /**
     * Always returns false and queues nothing.
     */
    fun requestHiddenGuide(targetView: View): Boolean {
        return false
    }

    /**
     * Each markGuideFlag method sets one persistent "clicked" flag that suppresses a guide. This
     * one blocks requestWalkHistoryGuide.
     */
    fun markGuideFlagOne() {
        walkGuideDataRepository?.clickWalkReport = true
    }

    /**
     * Blocks checkLiveShare from scheduling the live-share guide.
     */
    fun markGuideFlagTwo() {
        walkGuideDataRepository?.clickLiveShare = true
    }

    /**
     * Blocks checkLockScreen.
     */
    fun markGuideFlagThree() {
        walkGuideDataRepository?.clickLockScreen = true
    }

    /**
     * Blocks requestAppendPetGuide.
     */
    fun markGuideFlagFour() {
        walkGuideDataRepository?.clickAppendPet = true
    }

    /**
     * Blocks requestTakePhotoGuide.
     */
    fun markGuideFlagFive() {
        walkGuideDataRepository?.clickTakePhoto = true
    }

    /**
     * Increments enterWalkCount, which requestAppendPetGuide and requestFriendListGuide read as
     * their pet count.
     */
    fun incrementPetCount() {
        walkGuideDataRepository?.apply {
            enterWalkCount = enterWalkCount + 1
        }
    }

    /**
     * Re-arms the session guards for lock and live share, enables walk-history requests and
     * increments finishWalkCount. The take-photo, lock and walk-history guides are gated on
     * finishWalkCount (at least 1, at least 3 and at most 3).
     */
    fun advanceGuideCycle() {
        walkHistoryEnabled = true
        lockShown = false
        liveShareShown = false
        walkGuideDataRepository?.apply {
            finishWalkCount = finishWalkCount + 1
        }
    }

    /**
     * Inside apply, startWalkCount resolves to the repository's property, not this class's
     * read-only getter. The elvis returns only when there is no repository, leaving
     * walkHistoryShown unchanged.
     */
    fun finishWalkStartCycle() {
        walkGuideDataRepository?.apply {
            startWalkCount = startWalkCount + 1
        } ?: return
        walkHistoryShown = false
    }

    fun requestAppendPetGuide(targetView: View, count: Int): Boolean {
        val repo = walkGuideDataRepository ?: return false
        val petCount = repo.enterWalkCount
        // Queued when enterWalkCount is exactly 2 or the caller passes count 0. For example,
        // enterWalkCount 5 with count 0 queues, while 3 with count 1 returns false.
        if (!appendPetShown && (petCount == 2 || count == 0) && !repo.clickAppendPet) {
            pendingChecks.add(CheckType.TypeAppendPet(targetView))
            tryShowNextGuide()
            return true
        }
        return false
    }

    fun requestFriendListGuide(targetView: View): Boolean {
        val repo = walkGuideDataRepository ?: return false
        val petCount = repo.enterWalkCount
        // Only queued here; shown on the next guide step
        if (!friendListShown && petCount >= 2 && !repo.friendListTip) {
            pendingChecks.add(CheckType.TypeFriendList(targetView))
            return true
        }
        return false
    }

    /**
     * Always returns false, even when a timer is scheduled. After 30 seconds it queues the
     * live-share guide. Each call adds another timer, and the liveShareShown guard in
     * showLiveShare keeps duplicate timers from showing the bubble twice.
     */
    fun checkLiveShare(targetView: View): Boolean {
        val repo = walkGuideDataRepository ?: return false
        if (!repo.clickLiveShare) {
            val dis = Observable.just(0)
                .delay(30, TimeUnit.SECONDS)
                .observeOnMainThread()
                .subscribe({
                    pendingChecks.add(CheckType.TypeLiveShare(targetView))
                    tryShowNextGuide()
                }, {})
            // Held in checkDisposables, so a status change or dismissGuide cancels a timer that
            // has not fired yet.
            checkDisposables.addDisposable(dis)
        }
        return false
    }

    /**
     * Needs at least three finished walks and no prior lock-screen click, checked when the method
     * is called. The guide is queued 30 seconds later.
     */
    fun checkLockScreen(targetView: View) {
        val repo = walkGuideDataRepository ?: return
        if (repo.clickLockScreen || repo.finishWalkCount < 3) return
        val dis = Observable.just(0)
            .delay(30, TimeUnit.SECONDS)
            .observeOnMainThread()
            .subscribe({
                pendingChecks.add(CheckType.TypeLock(targetView))
                tryShowNextGuide()
            }, {})
        checkDisposables.addDisposable(dis)
    }

    /**
     * Unlike the other checks, startWalkTip is read when the 15-second timer fires, not when it is
     * scheduled. The timer lives in startWalkDisposables, which disposeSubscriptions cancels
     * together with checkDisposables.
     */
    fun checkStartWalk(targetView: View) {
        val repo = walkGuideDataRepository ?: return
        val dis = Observable.just(0)
            .delay(15, TimeUnit.SECONDS)
            .observeOnMainThread()
            .subscribe({
                if (!repo.startWalkTip) {
                    pendingChecks.add(CheckType.TypeStartWalk(targetView))
                    tryShowNextGuide()
                }
            }, {})
        startWalkDisposables.addDisposable(dis)
    }

    /**
     * Clearing the check first lets tryShowNextGuide run again. removeAllViews also removes the
     * marker copies that the marker guides add directly to this layout.
     */
    override fun removeGuideView() {
        setCurrentCheckType(null)
        hasCurrentCheck = false
        super.removeGuideView()
        removeAllViews()
    }

    /**
     * The bubble's right edge sits 36dp to the right of the target's left edge, and its top sits
     * 4dp below the target's bottom. Screen positions are turned into this layout's coordinates by
     * subtracting parentLocation.
     */
    private fun showWalkHistory(type: CheckType.TypeWalkHistory) {
        if (walkHistoryShown) return
        walkHistoryShown = true
        setCurrentCheckType(type)
        val view = type.targetView
        // The three nested runOnceLaidOut calls wait for this layout, then the target, then the
        // bubble. Widths, heights and screen locations are not reliable before layout, and the
        // bubble's position depends on its own measured size.
        ViewGlobal.runOnceLaidOut(this) {
            val guideView = createGuideViewRes(
                R.layout.view_walk_guide_3,
                -1f,
                stringRes = R.string.tip_walk_history,
            )
            ViewGlobal.runOnceLaidOut(view) {
                val parentLocation = getScreenLocation()
                val viewLocation = view.getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideView) {
                    guideView.x = viewLocation.x + dpToPxInView(36f) - guideView.width.toFloat() - parentLocation.x
                    guideView.y = (viewLocation.y + view.height + dpToPxInView(4f) - parentLocation.y).toFloat()
                    targetRectF = getGuideBounds(guideView)
                }
                // setGuideView runs right after the position callback is registered, so the bubble
                // is handed over before it is placed. Its coordinates and targetRectF are set once
                // it has been measured.
                setGuideView(guideView)
            }
        }
    }

    /**
     * Each display increments walksStartTip. The guard here repeats the request-time cap, because
     * several queued entries could otherwise exceed three.
     */
    private fun showWalkStarted(type: CheckType.TypeWalkStarted) {
        val repository= this.walkGuideDataRepository?:return
        if (repository.walksStartTip>=3){
            return
        }
        repository.walksStartTip = repository.walksStartTip+1
        val view = type.targetView
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val guideView = createGuideViewRes(R.layout.view_walk_guide_1, 1f, stringRes = R.string.tip_start_walk, gravity = Gravity.CENTER)
            ViewGlobal.runOnceLaidOut(view) {
                val parentLocation = getScreenLocation()
                val viewLocation = view.getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideView) {
                    // Centres the bubble horizontally over the target, 8dp above it. For example,
                    // a target at screen x 300 with width 100, a bubble of width 200 and the
                    // parent at 0 give x = 300 - 100 + 50 = 250.
                    guideView.x = viewLocation.x.toFloat() - guideView.width / 2 + view.width / 2 - parentLocation.x
                    guideView.y = viewLocation.y - guideView.height.toFloat() - dpToPxInView(8f) - parentLocation.y
                    targetRectF = getGuideBounds(guideView)
                }
                setGuideView(guideView)
            }
        }
    }

    private fun showStartWalk(type: CheckType.TypeStartWalk) {
        val repo = this.walkGuideDataRepository ?: return
        if (repo.startWalkTip) return
        // The flag is set before anything is drawn, so this guide is treated as shown even if
        // layout never completes.
        repo.startWalkTip = true
        val view = type.targetView
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val guideView = createGuideViewRes(R.layout.view_walk_guide_1, 1f, stringRes = R.string.tip_start_walk, gravity = Gravity.CENTER)
            ViewGlobal.runOnceLaidOut(view) {
                val parentLocation = getScreenLocation()
                val viewLocation = view.getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideView) {
                    guideView.x = viewLocation.x.toFloat() - guideView.width / 2 + view.width / 2 - parentLocation.x
                    guideView.y = viewLocation.y - guideView.height.toFloat() - dpToPxInView(8f) - parentLocation.y
                    targetRectF = getGuideBounds(guideView)
                }
                setGuideView(guideView)
            }
        }
    }

    /**
     * Draws a copy of a marker (pet colour 0 circle, white-tinted type icon, count hidden) and
     * points the bubble at it, instead of at the target view itself.
     */
    private fun showActivityMarker(type: CheckType.TypeActivityMarker) {
        val repo = this.walkGuideDataRepository ?: return
        if (repo.activityMarkerTip) return
        repo.activityMarkerTip = true
        val view = type.targetView
        val marker = type.marker
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val markerView = LayoutInflater.from(context).inflate(R.layout.view_walk_marker, this, false)
            val guideView = createGuideViewRes(R.layout.view_walk_guide_1, 1f, stringRes = R.string.tip_activity_marker, gravity = Gravity.START)
            // The cast assumes the drawable is a GradientDrawable, so that setColor can recolour
            // it.
            val background = getDrawable(R.drawable.bg_colorful_circle) as GradientDrawable
            background.setColor(ColorsConstants.getPetColor(0))
            val ivIcon = markerView.findViewById<ImageView>(R.id.iv_icon)
            ivIcon.background = background
            ivIcon.setTintRes(R.color.white)
            ivIcon.setImageDrawable(WalkMarkerRvData.forType(marker.type)?.icon?.invoke())
            markerView.findViewById<TextView>(R.id.tv_count).visibility = GONE
            addView(markerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            ViewGlobal.runOnceLaidOut(view) {
                val parentLocation = getScreenLocation()
                ViewGlobal.runOnceLaidOut(markerView) {
                    // Only the target's size is used here, not its screen location. The copy is
                    // centred on the target's half-size, shifted 28dp left and offset by this
                    // layout's screen position.
                    markerView.x = view.width / 2f - markerView.width / 2 - parentLocation.x - dpToPxInView(28f)
                    markerView.y = view.height / 2f - markerView.height / 2 - parentLocation.y
                    ViewGlobal.runOnceLaidOut(guideView) {
                        // markerView.x is already in this layout's coordinates, so it is used as
                        // is. The guide is centred over the
                        // marker, 4dp above it.
                        guideView.x = markerView.x + markerView.width / 2 - guideView.width / 2
                        guideView.y = markerView.y - guideView.height.toFloat() - dpToPxInView(4f)
                        targetRectF = getGuideBounds(guideView)
                    }
                    setGuideView(guideView)
                }
            }
        }
    }

    /**
     * Suppression is only in memory here; the persistent flag clickAppendPet is set by
     * markGuideFlagFour.
     */
    private fun showAppendPet(type: CheckType.TypeAppendPet) {
        if (appendPetShown) return
        appendPetShown = true
        val view = type.targetView
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val guideView = createGuideViewRes(R.layout.view_walk_guide_3, 1f, stringRes = R.string.tip_append_pet, gravity = Gravity.START)
            ViewGlobal.runOnceLaidOut(view) {
                val parentLocation = getScreenLocation()
                val viewLocation = view.getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideView) {
                    // The bubble starts 13dp to the right of the target's left edge, and its top
                    // overlaps the target's bottom by 16dp.
                    guideView.x = (viewLocation.x + dpToPxInView(13f) - parentLocation.x).toFloat()
                    guideView.y = (viewLocation.y + view.height - dpToPxInView(16f) - parentLocation.y).toFloat()
                    targetRectF = getGuideBounds(guideView)
                }
                setGuideView(guideView)
            }
        }
    }

    private fun showFriendList(type: CheckType.TypeFriendList) {
        val repo = this.walkGuideDataRepository?:return
        if (friendListShown) return
        // The session flag is set before the persistent flag is checked, so a second queued
        // friend-list entry is dropped in either case.
        friendListShown = true
        if (repo.friendListTip){
            return
        }
        repo.friendListTip = true
        val view = type.targetView
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val guideView = createGuideViewRes(R.layout.view_walk_guide_2, 1f, stringRes = R.string.tip_friend_list)
            ViewGlobal.runOnceLaidOut(view) {
                val parentLocation = getScreenLocation()
                val viewLocation = view.getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideView) {
                    // The bubble's right edge lines up with the target's horizontal centre, and
                    // its top is 52dp below the target's top.
                    guideView.x = viewLocation.x + view.width / 2 - guideView.width.toFloat() - parentLocation.x
                    guideView.y = (viewLocation.y + dpToPxInView(52f) - parentLocation.y).toFloat()
                    targetRectF = getGuideBounds(guideView)
                }
                setGuideView(guideView)
            }
        }
    }

    private fun showLiveShare(type: CheckType.TypeLiveShare) {
        val view = type.targetView
        // Visibility is checked at display time, about 30 seconds after checkLiveShare, so a
        // target that has since been hidden skips the guide without setting liveShareShown.
        if (view.visibility != View.VISIBLE || this.liveShareShown) return
        this.liveShareShown = true
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val guideView = createGuideViewRes(R.layout.view_walk_guide_6, 1f, stringRes = R.string.tip_live_share, gravity = Gravity.START)
            ViewGlobal.runOnceLaidOut(view) {
                val parentLocation = getScreenLocation()
                val viewLocation = view.getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideView) {
                    guideView.x = (viewLocation.x + dpToPxInView(9f) - parentLocation.x).toFloat()
                    guideView.y = viewLocation.y - guideView.height.toFloat() - dpToPxInView(8f) - parentLocation.y
                    targetRectF = getGuideBounds(guideView)
                }
                setGuideView(guideView)
            }
        }
    }

    private fun showLock(type: CheckType.TypeLock) {
        if (lockShown) return
        lockShown = true
        val view = type.targetView
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val guideView = createGuideViewRes(R.layout.view_walk_guide_5, 1f, stringRes = R.string.tip_lock_walk, widthScale = 0.7f)
            ViewGlobal.runOnceLaidOut(view) {
                val parentLocation = getScreenLocation()
                val viewLocation = view.getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideView) {
                    // The bubble ends 22dp to the right of the target's left edge and sits 8dp
                    // above the target.
                    guideView.x = viewLocation.x + dpToPxInView(22f) - guideView.width.toFloat() - parentLocation.x
                    guideView.y = viewLocation.y - guideView.height.toFloat() - dpToPxInView(8f) - parentLocation.y
                    targetRectF = getGuideBounds(guideView)
                }
                setGuideView(guideView)
            }
        }
    }

    private fun showTakePhoto(type: CheckType.TypeTakePhoto) {
        val view = type.targetView
        val repo = this.walkGuideDataRepository ?: return
        // The persistent takePhotoTip flag allows a single display across sessions, even when
        // requestTakePhotoGuide queued the entry more than once.
        if (repo.takePhotoTip) return
        repo.takePhotoTip = true
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val guideView = createGuideViewRes(R.layout.view_walk_guide_7, 1f, stringRes = R.string.tip_take_photo, widthScale = 0.7f)
            ViewGlobal.runOnceLaidOut(view) {
                val parentLocation = getScreenLocation()
                val viewLocation = view.getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideView) {
                    // Places the bubble to the left of the target with an 8dp gap, vertically
                    // centred on the target's middle.
                    guideView.x = viewLocation.x - parentLocation.x - guideView.width.toFloat() - dpToPxInView(8f)
                    guideView.y = viewLocation.y.toFloat() + view.height / 2 - guideView.height / 2 - parentLocation.y
                    targetRectF = getGuideBounds(guideView)
                }
                setGuideView(guideView)
            }
        }
    }

    /**
     * Always returns false and queues nothing.
     */
    fun requestIdleGuide(targetView: View): Boolean {
        return false
    }

    /**
     * Only markers in the ACTIVITY group qualify. startWalkCount must be at least 1, so the guide
     * never appears before a first completed start cycle.
     */
    fun requestActivityMarkerGuide(targetView: View, record: WalkMarkerRecord) {
        val repo = this.walkGuideDataRepository ?: return
        if (repo.activityMarkerTip) return
        if (startWalkCount < 1) return
        when (record.type.group) {
            PawfitWalkMarkerGroup.ACTIVITY -> {
                pendingChecks.add(CheckType.TypeActivityMarker(targetView, record))
                tryShowNextGuide()
            }

            else -> {}
        }
    }

    /**
     * Same gating as requestActivityMarkerGuide, but for the REACTION group and its own persistent
     * tip flag.
     */
    fun requestReactionMarkerGuide(targetView: View, record: WalkMarkerRecord) {
        val repo = this.walkGuideDataRepository ?: return
        if (repo.reactionMarkerTip) return
        if (startWalkCount < 1) return
        when (record.type.group) {
            PawfitWalkMarkerGroup.REACTION -> {
                pendingChecks.add(CheckType.TypeReactionMarker(targetView, record))
                tryShowNextGuide()
            }

            else -> {}
        }
    }

    /**
     * Matches on the exact marker types VIDEO and PHOTO rather than a group.
     */
    fun requestMediaMarkerGuide(targetView: View, record: WalkMarkerRecord) {
        val repo = this.walkGuideDataRepository ?: return
        if (repo.mediaMarkerTip) return
        if (startWalkCount < 1) return
        when (record.type) {
            PawfitWalkMarkerType.VIDEO,
            PawfitWalkMarkerType.PHOTO -> {
                pendingChecks.add(CheckType.TypeMediaMarker(targetView, record))
                tryShowNextGuide()
            }

            else -> {}
        }
    }

    private fun showMediaMarker(type: CheckType.TypeMediaMarker) {
        val repo = this.walkGuideDataRepository ?: return
        if (repo.mediaMarkerTip) return
        repo.mediaMarkerTip = true
        val view = type.targetView
        val marker = type.marker
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val markerView = LayoutInflater.from(context).inflate(R.layout.view_walk_photo, this, false)
            val guideView = createGuideViewRes(R.layout.view_walk_guide_1, 1f, stringRes = R.string.tip_media_marker, gravity = Gravity.START)
            val ivPhoto = markerView.findViewById<ImageView>(R.id.iv_photo)
            val icon = marker.icon
            // Loads the marker's icon from an absolute URL with a circle crop into the copied
            // photo marker.
            GlideImageLoader.load(ivPhoto, GlideResource(StoreConstant.toAbsoluteUrl(icon.orEmpty())), GlideImageOptions().apply { transform(CircleCrop()) })
            markerView.findViewById<TextView>(R.id.tv_count).visibility = GONE
            addView(markerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            ViewGlobal.runOnceLaidOut(view) {
                val parentLocation = getScreenLocation()
                ViewGlobal.runOnceLaidOut(markerView) {
                    // Uses the same placement as showActivityMarker: the copy is centred on the
                    // target's half-size, shifted 28dp left, with the bubble centred 4dp above it.
                    markerView.x = view.width / 2f - markerView.width / 2 - parentLocation.x - dpToPxInView(28f)
                    markerView.y = view.height / 2f - markerView.height / 2 - parentLocation.y
                    ViewGlobal.runOnceLaidOut(guideView) {
                        guideView.x = markerView.x + markerView.width / 2 - guideView.width / 2
                        guideView.y = markerView.y - guideView.height.toFloat() - dpToPxInView(4f)
                        targetRectF = getGuideBounds(guideView)
                    }
                    setGuideView(guideView)
                }
            }
        }
    }

    /**
     * Identical to showActivityMarker except for the persistent flag and the tip string.
     */
    private fun showReactionMarker(type: CheckType.TypeReactionMarker) {
        val repo = this.walkGuideDataRepository ?: return
        if (repo.reactionMarkerTip) return
        repo.reactionMarkerTip = true
        val view = type.targetView
        val marker = type.marker
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val markerView = LayoutInflater.from(context).inflate(R.layout.view_walk_marker, this, false)
            val guideView = createGuideViewRes(R.layout.view_walk_guide_1, 1f, stringRes = R.string.tip_reaction_marker, gravity = Gravity.START)
            val background = getDrawable(R.drawable.bg_colorful_circle) as GradientDrawable
            background.setColor(ColorsConstants.getPetColor(0))
            val ivIcon = markerView.findViewById<ImageView>(R.id.iv_icon)
            ivIcon.background = background
            ivIcon.setTintRes(R.color.white)
            ivIcon.setImageDrawable(WalkMarkerRvData.forType(marker.type)?.icon?.invoke())
            markerView.findViewById<TextView>(R.id.tv_count).visibility = GONE
            addView(markerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            ViewGlobal.runOnceLaidOut(view) {
                val parentLocation = getScreenLocation()
                ViewGlobal.runOnceLaidOut(markerView) {
                    markerView.x = view.width / 2f - markerView.width / 2 - parentLocation.x - dpToPxInView(28f)
                    markerView.y = view.height / 2f - markerView.height / 2 - parentLocation.y
                    ViewGlobal.runOnceLaidOut(guideView) {
                        guideView.x = markerView.x + markerView.width / 2 - guideView.width / 2
                        guideView.y = markerView.y - guideView.height.toFloat() - dpToPxInView(4f)
                        targetRectF = getGuideBounds(guideView)
                    }
                    setGuideView(guideView)
                }
            }
        }
    }

    /**
     * After a dismissal, nothing queued or scheduled survives. Pending timers are cancelled and
     * queued entries are discarded.
     */
    override fun dismissGuide() {
        super.dismissGuide()
        disposeSubscriptions()
        pendingChecks.clear()
    }

    /**
     * Only sets hasCurrentCheck to true; clearing it is left to removeGuideView. It is called
     * synchronously before any layout wait, so the queue is blocked even while the bubble is still
     * waiting to be placed.
     */
    private fun setCurrentCheckType(type: CheckType?) {
        if (type != null) {
            hasCurrentCheck = true
        }
        currentCheckType = type
    }

    private fun tryShowNextGuide() {
        // Only one guide is on screen at a time. hasCurrentCheck is set once a show method reaches
        // setCurrentCheckType and is cleared in removeGuideView. If a show method returns early,
        // the polled check is consumed, nothing is displayed, and showNextGuide moves on to the
        // next queued check.
        if (hasCurrentCheck) return
        showNextGuide()
    }

    /**
     * Returns with the queue intact when there is no repository.
     */
    private fun showNextGuide() {
        if (pendingChecks.isEmpty()) return
        walkGuideDataRepository ?: return
        var next: CheckType?
        // Skip queued checks that don't belong to the current walk status
        do {
            if (pendingChecks.isEmpty()) {
                next = null
                break
            }
            next = pendingChecks.pollFirst()
        } while (!currentStatus::class.java.isInstance(next?.status))
        next ?: return
        when (next) {
            is CheckType.TypeStartWalk -> showStartWalk(next)
            is CheckType.TypeWalkStarted -> showWalkStarted(next)
            is CheckType.TypeActivityMarker -> showActivityMarker(next)
            is CheckType.TypeFriendList -> showFriendList(next)
            is CheckType.TypeWalkHistory -> showWalkHistory(next)
            is CheckType.TypeAppendPet -> showAppendPet(next)
            is CheckType.TypeLiveShare -> showLiveShare(next)
            is CheckType.TypeTakePhoto -> showTakePhoto(next)
            is CheckType.TypeReactionMarker -> showReactionMarker(next)
            is CheckType.TypeLock -> showLock(next)
            is CheckType.TypeMediaMarker -> showMediaMarker(next)
        }
        // A check skipped by its show method leaves hasCurrentCheck false, so the next one is tried.
        tryShowNextGuide()
    }

    /**
     * Each entry carries the walk status it belongs to. Only the class of that status is compared
     * in showNextGuide.
     */
    private sealed class CheckType(val status: PawfitWalkMainStatus) {
        class TypeStartWalk(val targetView: View) : CheckType(PawfitWalkMainStatus.Pending)
        class TypeActivityMarker(val targetView: View, val marker: WalkMarkerRecord) : CheckType(PawfitWalkMainStatus.Started())
        class TypeFriendList(val targetView: View) : CheckType(PawfitWalkMainStatus.Pending)
        class TypeWalkHistory(val targetView: View) : CheckType(PawfitWalkMainStatus.Pending)
        class TypeWalkStarted(val targetView: View) : CheckType(PawfitWalkMainStatus.Started())
        class TypeAppendPet(val targetView: View) : CheckType(PawfitWalkMainStatus.Pending)
        class TypeLiveShare(val targetView: View) : CheckType(PawfitWalkMainStatus.Started())
        class TypeTakePhoto(val targetView: View) : CheckType(PawfitWalkMainStatus.Started())
        class TypeReactionMarker(val targetView: View, val marker: WalkMarkerRecord) : CheckType(PawfitWalkMainStatus.Started())
        class TypeLock(val targetView: View) : CheckType(PawfitWalkMainStatus.Started())
        class TypeMediaMarker(val targetView: View, val marker: WalkMarkerRecord) : CheckType(PawfitWalkMainStatus.Started())
    }

    /** Whether the guide now on screen points at [view]. */
    fun isGuideShowing(view: View): Boolean = when (val type = currentCheckType) {
        is CheckType.TypeStartWalk -> type.targetView === view
        is CheckType.TypeActivityMarker -> type.targetView === view
        is CheckType.TypeFriendList -> type.targetView === view
        is CheckType.TypeWalkHistory -> type.targetView === view
        is CheckType.TypeWalkStarted -> type.targetView === view
        is CheckType.TypeAppendPet -> type.targetView === view
        is CheckType.TypeLiveShare -> type.targetView === view
        is CheckType.TypeTakePhoto -> type.targetView === view
        is CheckType.TypeReactionMarker -> type.targetView === view
        is CheckType.TypeLock -> type.targetView === view
        is CheckType.TypeMediaMarker -> type.targetView === view
        null -> false
    }
}
