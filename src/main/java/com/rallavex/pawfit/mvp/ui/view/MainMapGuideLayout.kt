/*
 * Runs a one-at-a-time queue of first-use guide bubbles over the main map, each shown at most once
 * per flag kept in walkGuideDataRepository. Callers push CheckType entries through the enqueue
 * methods, which check the flag and pick a matching pet. showNextCheck polls the FIFO queue and
 * hands each entry to its show method. That method sets the flag, marks the entry current and,
 * after one or more layout passes, places a bubble next to an anchor view or a pet card added to
 * this layout. guideShowing holds back further entries while one is up, a touch-up ends the guide
 * and advances the queue, and dismissGuide drops queued and delayed entries and clears every
 * listener.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.ComponentCallbacks
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.getScreenLocation
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.mvp.model.jsonbean.PetCardGuideType
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.Observable
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class MainMapGuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseGuideLayout(context, attrs, defStyleAttr) {

    /**
     * 是否已经attach
     */
    var isAttached = false
        /**
         * Set to true only in attach and back to false only in dismissGuide, so callers can read
         * it but cannot change it.
         */
        private set

    /**
     * 每次引导view消失后回调当前的检测类型
     */
    var onGuideFinishListener: ((CheckType) -> Unit)? = null

    /**
     * FIFO of pending guides. Entries are taken with pollFirst, so a guide leaves the queue as
     * soon as it is chosen. Nothing removes duplicates: if the same type is queued twice, the
     * second copy is dropped when its turn comes, because every show method returns early once its
     * flag has been set by the first.
     */
    private val checkQueue = LinkedList<CheckType>()

    /**
     * 延迟检测的订阅管理
     */
    private var disposables2: IDisposables = IDisposablesImpl()

    /**
     * Invoked from setCurrentCheckType, only for CheckType subclasses built with
     * showCallbackEnabled = true (the pet-card guides). It fires when the entry is chosen, before
     * any layout pass has run.
     */
    var onPetCardGuideShowCallback: (() -> Unit)? = null

    /**
     * Invoked from removeGuideView, under the same showCallbackEnabled rule as the show callback,
     * so every show for a pet-card guide gets a matching hide.
     */
    var onPetCardGuideHideCallback: (() -> Unit)? = null

    /**
     * Gate for the queue: while it is true, tryShowNextCheck and showNextCheck do nothing.
     * setCurrentCheckType(non-null) and showGpsTimeGuide set it. removeGuideView, attach and the
     * GpsTime zero-location branch clear it.
     */
    private var guideShowing = false

    /**
     * The entry whose guide is on screen. removeGuideView reads it to decide which callbacks to
     * fire, then clears it.
     */
    private var currentCheckType: CheckType? = null

    override var onInnerTouchEventListener: ((MotionEvent?) -> Boolean?)? = null

    init {
        // Handles touches only once targetRectF exists, which happens after a guide has been
        // positioned. It returns null when there is no rect or no event.
        onInnerTouchEventListener = { event ->
            val targetRectF = targetRectF
            if (targetRectF == null) {
                null
            } else if (event == null) {
                null
            } else run {
                val x = event.x
                val y = event.y
                // The queue holds only entries that have not been polled yet. So while the last
                // polled guide is on screen, the queue is empty and touches are handed to the base
                // listener instead of the logic below.
                if (checkQueue.size == 0) {
                    super.onInnerTouchEventListener?.invoke(event)
                } else {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Records whether the down landed inside the guide's bounds. Both this
                            // flag and actionDownDispatch are fields of the base layout.
                            touchIcon = targetRectF.contains(x, y)
                            actionDownDispatch = touchIcon
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val lx = x - lastTouchX
                            val ly = y - lastTouchY
                            // Movement past the system touch slop on either axis, measured from
                            // the previous event, cancels the inside-guide press.
                            if (abs(lx) > getTouchSlop() || abs(ly) > getTouchSlop()) {
                                touchIcon = false
                            }
                        }
                        // Any release, inside or outside the bubble, closes the current guide.
                        // removeGuideView clears guideShowing first, which is what lets
                        // showNextCheck move on to the next entry.
                        MotionEvent.ACTION_UP -> {
                            removeGuideView()
                            showNextCheck()
                        }
                    }
                    // Stored after the switch, so the ACTION_MOVE branch above always measures
                    // against the previous event's position.
                    lastTouchX = x
                    lastTouchY = y
                    // Both branches return true, so every event that reaches this point is
                    // consumed whatever actionDownDispatch holds.
                    if (actionDownDispatch) {
                        true
                    } else {
                        true
                    }
                }

            }
        }
    }

    /**
     * Full teardown. The views and base state are removed, the delayed enqueues are cancelled, all
     * three callbacks are dropped and the queue is emptied. A later attach starts from a clean
     * state except for the flags stored in the repository.
     */
    override fun dismissGuide() {
        AppLog.debug("isActivityStartingActivity detach")
        isAttached = false
        removeAllViews()
        super.dismissGuide()
        disposables2.destroy()
        // A new container is needed because the old one has been destroyed; enqueueSignal and
        // enqueueGpsFound add to it again after a re-attach.
        disposables2 = IDisposablesImpl()
        onGuideFinishListener = null
        onPetCardGuideShowCallback = null
        onPetCardGuideHideCallback = null
        checkQueue.clear()
    }

    /**
     * 新状态 在线，延迟10秒后检测
     */
    fun enqueueSignal(pets: List<BasePetRecord>) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        // Enqueueing stops once the signal guide has been shown; showSignalGuide checks the same
        // flag again when the entry is polled.
        if (walkGuideDataRepository.signalTipV2) {
            return
        }

        // Only the first qualifying pet gets a guide: it needs a tracker, a signal value above 0
        // and an online tracker. If no pet matches, nothing is scheduled.
        val pet = pets.firstOrNull {
            it.hasTracker() && it.notNullTrackerExtras.signal > 0 && it.notNullTrackerExtras.isOnline
        } ?: return
        // The entry is added 10 seconds later on the main thread. The pet's state is not read
        // again when the timer fires, and the empty error handler swallows any error from the
        // timer.
        disposables2.addDisposable(
            Observable.just(0).delay(10, TimeUnit.SECONDS)
                .observeOnMainThread()
                .subscribe({
                    checkQueue.add(CheckType.TypeSignal(pet))
                    tryShowNextCheck()
                }) {}
        )
    }

    /**
     * 新状态，设备无信号或者离线
     */
    fun enqueueSignalPoor(pets: List<BasePetRecord>) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        // This entry is gated by signalTipV2, while showSignalPoorGuide checks signalPoorTip. Both
        // flags must be unset for the poor-signal guide to appear.
        if (walkGuideDataRepository.signalTipV2) {
            return
        }

        val pet = pets.firstOrNull {
            // Matches a pet whose tracker reports signal 0 or is offline, whichever comes first in
            // the list. Unlike enqueueSignal, there is no delay.
            it.hasTracker() && (it.notNullTrackerExtras.signal == 0 || !it.notNullTrackerExtras.isOnline)
        } ?: return
        checkQueue.add(CheckType.TypeSignalPoor(pet))
        tryShowNextCheck()
    }

    // 新状态 GPS 已定位，延迟10秒后再次确认
    fun enqueueGpsFound(pets: List<BasePetRecord>) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.gpsFoundV2) {
            return
        }

        // No hasTracker check here, unlike the other signal and GPS enqueues; the first pet whose
        // extras report a GPS location is taken.
        val pet = pets.firstOrNull {
            it.notNullTrackerExtras.isGpsLocation
        } ?: return
        disposables2.addDisposable(
            Observable.just(0).delay(10, TimeUnit.SECONDS)
                .observeOnMainThread()
                .subscribe({
                    // Reads isGpsLocation again from the captured record after the delay. The
                    // entry is added only if that same object still reports a fix.
                    if (pet.notNullTrackerExtras.isGpsLocation) {
                        // GpsFound and Time are queued back to back, so when both flags are unset
                        // the location-time guide follows the GPS-found guide. Each one is still
                        // dropped if its own flag is already set.
                        checkQueue.add(CheckType.TypeGpsFound(pet))
                        checkQueue.add(CheckType.TypeTime(pet))
                        tryShowNextCheck()
                    }
                }) {}
        )
    }

    // 新状态 GPS 弱
    fun enqueueGpsWeak(pets: List<BasePetRecord>) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.gpsWeakV2) {
            return
        }

        val pet = pets.firstOrNull {
            // A pet with a tracker but no GPS location qualifies. A null result simply skips the
            // enqueue.
            it.hasTracker() && !it.notNullTrackerExtras.isGpsLocation
        }

        pet?.let {
            checkQueue.add(CheckType.TypeGpsWeak(it))
            tryShowNextCheck()
        }
    }

    // 新状态 低电量以及充电
    fun enqueueLowPowerAndCharging(pets: List<BasePetRecord>) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (pets.isEmpty()) return
        // The low-power guide always uses the first pet, whatever its power level, as long as the
        // list is non-empty and lowPowerTip is unset.
        if (!walkGuideDataRepository.lowPowerTip) {
            pets.firstOrNull()?.let {
                checkQueue.add(CheckType.TypeLowPower(it))
                tryShowNextCheck()
            }
        }

        if (!walkGuideDataRepository.chargingTip) {

            // The charging guide uses the first pet whose power equals 5. Example: powers [3, 5]
            // queue LowPower for pet 0 and Charging for pet 1. The second tryShowNextCheck does
            // nothing while the first guide is showing.
            val pet = pets.firstOrNull {
                it.trackerExtras?.power == 5
            }

            pet?.let {
                checkQueue.add(CheckType.TypeCharging(it))
                tryShowNextCheck()
            }
        }
    }

    // 新状态 灯光
    fun enqueueLightCheck(guideAnchorView: View, pets: List<BasePetRecord>, index: Int? = null) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.lightCheckTipV2) return
        // pets is only checked for emptiness; the guide is anchored to guideAnchorView, not to a
        // pet.
        if (pets.isEmpty()) return
        checkQueue.add(CheckType.TypeLight(guideAnchorView))
        tryShowNextCheck()
    }

    // 新状态 实时检测
    fun enqueueLiveCheck(guideAnchorView: View, pets: List<BasePetRecord>) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.liveCheckTipV2) return
        checkQueue.add(CheckType.TypeLiveCheck(guideAnchorView))
        tryShowNextCheck()
    }

    // 新状态 GPS 模块时间
    fun enqueueGpsTime(guideAnchorView: View) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.gpsTimeTip) return
        checkQueue.add(CheckType.TypeGpsTime(guideAnchorView))
        tryShowNextCheck()
    }

    // 新状态 语音
    fun enqueueAudioCheck(guideAnchorView: View, pets: List<BasePetRecord>) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.audioCheckTipV2) return
        if (pets.isEmpty()) return
        checkQueue.add(CheckType.TypeAudio(guideAnchorView))
        tryShowNextCheck()
    }

    // 旧状态 设备分享位置
    fun enqueueShareLocation(guideAnchorView: View) {
        // Only the presence of the repository is required. The shareLocationTipV2 flag is checked
        // later, in showShareLocationGuide.
        walkGuideDataRepository ?: return
        val user = AppUser.getCurrentUser() ?: return
        // Queued only when the current user has at least one family friend; a null user also
        // returns early.
        if (user.familyFriends.isEmpty()) return
        checkQueue.add(CheckType.TypeShareLocation(guideAnchorView))
        tryShowNextCheck()
    }

    fun enqueueSwitchPet(guideAnchorView: View, pets: List<BasePetRecord>) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.switchPet) return
        // Needs at least two pets. With 0 or 1 pet there is nothing to switch to.
        if (pets.size < 2) return
        checkQueue.add(CheckType.TypeSwitchPet(guideAnchorView))
        tryShowNextCheck()
    }

    /**
     * 进入地图次数加一
     */
    fun recordEnterMap() {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        // The count is kept in the repository, not in this view, so it keeps growing across
        // attaches.
        walkGuideDataRepository.enterMapCount += 1
        AppLog.debug("MARK walkGuideDataRepository.enterMapCount = ${walkGuideDataRepository.enterMapCount}")
    }

    override fun attach(activity: ComponentCallbacks, targetView: View?) {
        super.attach(activity, targetView)
        AppLog.debug("isActivityStartingActivity attach")
        isAttached = true
        // Clears the gate so the first enqueue after a re-attach can show. The queue itself is not
        // touched here; dismissGuide empties it.
        guideShowing = false
    }

    override fun removeGuideView() {
        AppLog.debugTagged(TAG, "removeGuideView")
        val type = currentCheckType
        // The callbacks run before the current type is cleared, so the hide callback fires only
        // for pet-card types, and the finish listener receives the exact entry that was shown.
        if (type?.isShowCallbackEnabled() == true) {
            onPetCardGuideHideCallback?.invoke()
        }
        if (type != null) {
            onGuideFinishListener?.invoke(type)
        }
        setCurrentCheckType(null)
        guideShowing = false
        super.removeGuideView()
        // Also removes any PetCardGuideView that createPetCardGuideView added to this layout.
        removeAllViews()
    }

    /**
     * Entry point for the enqueue methods. When a guide is up, the new entry just waits in the
     * queue until the touch-up calls showNextCheck.
     */
    private fun tryShowNextCheck() {
        if (guideShowing) return
        showNextCheck()
    }

    private fun showNextCheck() {
        if (guideShowing || checkQueue.isEmpty()) return
        // Clears views left over from a previous guide before the next entry is chosen. If the
        // repository is missing, the method returns without polling, so queued entries stay.
        removeAllViews()
        walkGuideDataRepository ?: return
        val type = checkQueue.pollFirst() ?: return
        AppLog.debugTagged(TAG, "checkNext: $type")
        // Each show method either sets guideShowing (through setCurrentCheckType or directly) or
        // returns early. The tryShowNextCheck call below therefore either stops or moves on to the
        // following entry, recursing at most once per queued entry.
        if (type is CheckType.TypeSwitchPet) {
            showSwitchPetGuide(type)
        } else if (type is CheckType.TypeAudio) {
            showAudioGuide(type)
        } else if (type is CheckType.TypeLiveCheck) {
            showLiveCheckGuide(type)
        } else if (type is CheckType.TypeLight) {
            showLightGuide(type)
        } else if (type is CheckType.TypeGpsWeak) {
            showGpsWeakGuide(type)
        } else if (type is CheckType.TypeGpsFound) {
            showGpsFoundGuide(type)
        } else if (type is CheckType.TypeTime) {
            showTimeGuide(type)
        } else if (type is CheckType.TypeSignal) {
            showSignalGuide(type)
        } else if (type is CheckType.TypeSignalPoor) {
            showSignalPoorGuide(type)
        } else if (type is CheckType.TypeLowPower) {
            showLowPowerGuide(type)
        } else if (type is CheckType.TypeCharging) {
            showChargingGuide(type)
        } else if (type is CheckType.TypeGpsTime) {
            showGpsTimeGuide(type)
        } else if (type is CheckType.TypeShareLocation) {
            showShareLocationGuide(type)
        }
        // An entry skipped by its show method leaves guideShowing false, so the next one is tried.
        tryShowNextCheck()
    }

    /**
     * Once polled, an entry whose flag is already set or whose anchor is GONE returns without
     * setting a current type. guideShowing stays false, so showNextCheck moves straight on to the
     * next entry.
     */
    private fun showGpsTimeGuide(type: CheckType.TypeGpsTime) {

        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.gpsTimeTip) return
        val guideAnchorView = type.targetView
        if (guideAnchorView.visibility == View.GONE) return
        // Raised before the layout wait so that other enqueues cannot start a second guide while
        // this one waits for the anchor to be laid out.
        guideShowing = true
        ViewGlobal.runOnceLaidOut(guideAnchorView) {
            val vl = guideAnchorView.getScreenLocation()
            // 锚点还没有实际位置时不展示
            if (vl.equals(0, 0)) {
                // The entry has already been polled, so it is dropped. gpsTimeTip stays false,
                // which lets a later enqueueGpsTime queue it again.
                guideShowing = false
                showNextCheck()
                return@runOnceLaidOut
            }

            // The flag and the current type are set only after the anchor has a real position,
            // unlike the other show methods, which set them before any layout wait.
            walkGuideDataRepository.gpsTimeTip = true
            setCurrentCheckType(type)
            ViewGlobal.runOnceLaidOut(this) {

                val guideView = createGuideViewRes(
                    layoutRes = R.layout.view_walk_guide_8,
                    scale = -1f,
                    stringRes = R.string.tip_live_check_time,
                    widthScale = 0.6f
                )
                val vg = getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideView) {
                    // The bubble sits 24dp to the right of the anchor's right edge, converted into
                    // this layout's coordinates by subtracting its screen origin. Example: anchor
                    // at x=100 with width 40, layout at x=0, 24dp as 48px gives x=188.
                    guideView.x = (vl.x + dpToPxInView(24f) + guideAnchorView.width - vg.x).toFloat()
                    guideView.y = (vl.y - vg.y + guideAnchorView.height / 2 - guideView.height / 2).toFloat()
                    targetRectF = getGuideBounds(guideView)
                }
                setGuideView(guideView)
            }
        }
    }

    /**
     * Anchor guide using layout 7. The flag and current type are set right away. It then waits for
     * this layout, then for the anchor, and finally for the bubble itself, whose measured size is
     * needed to place it.
     */
    private fun showShareLocationGuide(type: CheckType.TypeShareLocation) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.shareLocationTipV2) return
        val guideAnchorView = type.targetView
        // TypeShareLocation has showCallbackEnabled false, so this call only raises guideShowing
        // and fires no pet-card callback.
        setCurrentCheckType(type)
        walkGuideDataRepository.shareLocationTipV2 = true
        ViewGlobal.runOnceLaidOut(this) {
            val guideView = createGuideViewRes(
                layoutRes = R.layout.view_walk_guide_7,
                scale = 1f,
                stringRes = R.string.share_location_tip
            )
            ViewGlobal.runOnceLaidOut(guideAnchorView) {

                val vl = guideAnchorView.getScreenLocation()
                val vg = getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideView) {
                    // The bubble's right edge ends 4dp to the left of the anchor, and its middle
                    // lines up with the anchor's middle. Example: anchor y=500 with height 60,
                    // bubble height 40, layout y=100 gives y=500-100+30-20=410.
                    guideView.x = (vl.x - guideView.width - vg.x - dpToPxInView(4f)).toFloat()
                    guideView.y = (vl.y - vg.y + guideAnchorView.height / 2 - guideView.height / 2).toFloat()
                    targetRectF = getGuideBounds(guideView)
                }
                // The positioning callback is registered before this call, but it runs only once
                // guideView has been laid out, so x, y and targetRectF are set after its size is
                // known.
                setGuideView(guideView)
            }
        }
    }

    private fun showAudioGuide(type: CheckType.TypeAudio) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.audioCheckTipV2) return
        // The flag is set before any layout wait. Even if the bubble never appears, the audio
        // guide is not offered again.
        walkGuideDataRepository.audioCheckTipV2 = true
        val guideAnchorView = type.targetView
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {

            val guideView = createGuideViewRes(
                layoutRes = R.layout.view_walk_guide_7,
                scale = 1f,
                stringRes = R.string.tip_audio
            )
            ViewGlobal.runOnceLaidOut(guideAnchorView) {

                val vl = guideAnchorView.getScreenLocation()
                val vg = getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideView) {
                    guideView.x = (vl.x - guideView.width - vg.x - dpToPxInView(4f)).toFloat()
                    guideView.y = (vl.y - vg.y + guideAnchorView.height / 2 - guideView.height / 2).toFloat()
                    targetRectF = getGuideBounds(guideView)
                }
                setGuideView(guideView)
            }
        }
    }

    /**
     * Same placement as the share-location guide, left of and vertically centred on the anchor,
     * with the live-check text.
     */
    private fun showLiveCheckGuide(type: CheckType.TypeLiveCheck) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.liveCheckTipV2) return
        val guideAnchorView = type.targetView
        setCurrentCheckType(type)
        walkGuideDataRepository.liveCheckTipV2 = true
        ViewGlobal.runOnceLaidOut(this) {

            val guideView = createGuideViewRes(
                layoutRes = R.layout.view_walk_guide_7,
                scale = 1f,
                stringRes = R.string.tip_live_check
            )
            ViewGlobal.runOnceLaidOut(guideAnchorView) {

                val vl = guideAnchorView.getScreenLocation()
                val vg = getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideView) {
                    guideView.x = (vl.x - guideView.width - vg.x - dpToPxInView(4f)).toFloat()
                    guideView.y = (vl.y - vg.y + guideAnchorView.height / 2 - guideView.height / 2).toFloat()
                    targetRectF = getGuideBounds(guideView)
                }
                setGuideView(guideView)
            }
        }
    }

    /**
     * Same placement as the audio guide, left of and vertically centred on the anchor, with the
     * light text. The flag is written before the layout waits.
     */
    private fun showLightGuide(type: CheckType.TypeLight) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.lightCheckTipV2) return
        walkGuideDataRepository.lightCheckTipV2 = true
        val guideAnchorView = type.targetView
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {

            val guideView = createGuideViewRes(
                layoutRes = R.layout.view_walk_guide_7,
                scale = 1f,
                stringRes = R.string.tip_light
            )
            ViewGlobal.runOnceLaidOut(guideAnchorView) {

                val vl = guideAnchorView.getScreenLocation()
                val vg = getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideView) {
                    guideView.x = (vl.x - guideView.width - vg.x - dpToPxInView(4f)).toFloat()
                    guideView.y = (vl.y - vg.y + guideAnchorView.height / 2 - guideView.height / 2).toFloat()
                    targetRectF = getGuideBounds(guideView)
                }
                setGuideView(guideView)
            }
        }
    }

    /**
     * Places the signal bubble so that its right edge is at the icon's x plus 26dp, and 8dp above
     * the icon. Example: icon at (300, 800), layout at the origin, bubble 200x60, 26dp as 52px and
     * 8dp as 16px give x=152 and y=724.
     */
    private fun showSignalTip(petCardGuideView: View) {
        val guideView = createGuideViewRes(
            layoutRes = R.layout.view_walk_guide_6,
            scale = -1f,
            stringRes = R.string.pet_card_signal_tip,
            widthScale = 0.7f
        )
        val vl = petCardGuideView.getScreenLocation()
        val vg = getScreenLocation()
        ViewGlobal.runOnceLaidOut(guideView) {
            guideView.x = (vl.x + dpToPxInView(26f) - guideView.width - vg.x).toFloat()
            guideView.y = (vl.y - guideView.height - dpToPxInView(8f) - vg.y).toFloat()
            targetRectF = getGuideBounds(guideView)
        }
        setGuideView(guideView)
    }

    /**
     * Pet-card guide. setCurrentCheckType fires the show callback, a centred PetCardGuideView
     * shows the pet in SIGNAL style, and the bubble is placed once the card's signal icon has been
     * laid out.
     */
    private fun showSignalGuide(type: CheckType.TypeSignal) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.signalTipV2) return
        walkGuideDataRepository.signalTipV2 = true
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val pet = type.pet
            val petCardGuideView = createPetCardGuideView()
            petCardGuideView.setPet(pet, PetCardGuideType.SIGNAL)

            // The bubble is tied to the icon inside the card, not to the card itself, so the code
            // waits for the icon's own layout to get its screen position.
            petCardGuideView.findViewById<View>(R.id.iv_signal_status).run {
                ViewGlobal.runOnceLaidOut(this) {
                    showSignalTip(this)
                }
            }
        }
    }

    /**
     * Same flow as showSignalGuide, in NO_SIGNAL style and gated by signalPoorTip.
     */
    private fun showSignalPoorGuide(type: CheckType.TypeSignalPoor) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.signalPoorTip) return
        walkGuideDataRepository.signalPoorTip = true
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {

            val pet = type.pet
            val petCardGuideView = createPetCardGuideView()
            petCardGuideView.setPet(pet, PetCardGuideType.NO_SIGNAL)

            petCardGuideView.findViewById<View>(R.id.iv_signal_status).run {
                ViewGlobal.runOnceLaidOut(this) {
                    showSignalPoorTip(this)
                }
            }
        }
    }

    /**
     * Same geometry as showSignalTip (26dp horizontal, 8dp gap above); only the text differs.
     */
    private fun showSignalPoorTip(petCardGuideView: View) {
        val guideView = createGuideViewRes(
            layoutRes = R.layout.view_walk_guide_6,
            scale = -1f,
            stringRes = R.string.pet_card_signal_poor_tip,
            widthScale = 0.7f
        )
        val vl = petCardGuideView.getScreenLocation()
        val vg = getScreenLocation()
        ViewGlobal.runOnceLaidOut(guideView) {
            guideView.x = (vl.x + dpToPxInView(26f) - guideView.width - vg.x).toFloat()
            guideView.y = (vl.y - guideView.height - dpToPxInView(8f) - vg.y).toFloat()
            targetRectF = getGuideBounds(guideView)
        }
        setGuideView(guideView)
    }

    /**
     * Centres the bubble on a point 16dp to the right of the status view's left edge, 4dp above
     * it. Example: view x=200, bubble width 120, 16dp as 32px, layout x=0 gives x=172.
     */
    private fun showGpsWeakTip(petCardGuideView: View) {
        val guideView = createGuideViewRes(
            layoutRes = R.layout.view_walk_guide_1,
            scale = 1f,
            stringRes = R.string.tip_search_gps,
            gravity = Gravity.CENTER
        )
        val vl = petCardGuideView.getScreenLocation()
        val vg = getScreenLocation()
        ViewGlobal.runOnceLaidOut(guideView) {
            guideView.x = (vl.x + dpToPxInView(16f) - guideView.width / 2 - vg.x).toFloat()
            guideView.y = (vl.y - guideView.height - dpToPxInView(4f) - vg.y).toFloat()
            targetRectF = getGuideBounds(guideView)
        }
        setGuideView(guideView)
    }

    /**
     * Pet card in GPS_WEAK style; the bubble is anchored to the card's tv_locate_status text.
     */
    private fun showGpsWeakGuide(type: CheckType.TypeGpsWeak) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.gpsWeakV2) return
        walkGuideDataRepository.gpsWeakV2 = true
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val pet = type.pet
            val petCardGuideView = createPetCardGuideView()
            petCardGuideView.setPet(pet, PetCardGuideType.GPS_WEAK)

            petCardGuideView.findViewById<View>(R.id.tv_locate_status).run {
                ViewGlobal.runOnceLaidOut(this) {
                    showGpsWeakTip(this)
                }
            }
        }
    }

    /**
     * Same centred, 4dp-above placement as showGpsWeakTip, with the GPS-found text.
     */
    private fun showGpsFoundTip(petCardGuideView: View) {
        val guideView = createGuideViewRes(
            layoutRes = R.layout.view_walk_guide_1,
            scale = 1f,
            stringRes = R.string.tip_gps_found,
            gravity = Gravity.CENTER
        )
        val vl = petCardGuideView.getScreenLocation()
        val vg = getScreenLocation()
        ViewGlobal.runOnceLaidOut(guideView) {
            guideView.x = (vl.x + dpToPxInView(16f) - guideView.width / 2 - vg.x).toFloat()
            guideView.y = (vl.y - guideView.height - dpToPxInView(4f) - vg.y).toFloat()
            targetRectF = getGuideBounds(guideView)
        }
        setGuideView(guideView)
    }

    /**
     * Pet card in GPS_FOUND style, anchored to tv_locate_status. It usually runs right before the
     * TypeTime entry queued with it.
     */
    private fun showGpsFoundGuide(type: CheckType.TypeGpsFound) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.gpsFoundV2) return
        walkGuideDataRepository.gpsFoundV2 = true
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val pet = type.pet
            val petCardGuideView = createPetCardGuideView()
            petCardGuideView.setPet(pet, PetCardGuideType.GPS_FOUND)

            petCardGuideView.findViewById<View>(R.id.tv_locate_status).run {
                ViewGlobal.runOnceLaidOut(this) {
                    showGpsFoundTip(this)
                }
            }
        }
    }

    /**
     * Pet card in LOCATION_TIME style. cardTimeTipV2 is set and the entry becomes current even
     * when the bubble is not added.
     */
    private fun showTimeGuide(type: CheckType.TypeTime) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.cardTimeTipV2) return
        walkGuideDataRepository.cardTimeTipV2 = true
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val pet = type.pet
            val petCardGuideView = createPetCardGuideView()
            petCardGuideView.setPet(pet, PetCardGuideType.LOCATION_TIME)

            petCardGuideView.findViewById<View>(R.id.tv_wait_time).run {
                // When tv_wait_time is not VISIBLE, no bubble is created, so targetRectF is not
                // set for this guide; only the pet card is shown.
                if (this.visibility == View.VISIBLE) {
                    ViewGlobal.runOnceLaidOut(this) {
                        showWaitTimeTip(this)
                    }
                }
            }

        }
    }

    private fun showWaitTimeTip(petCardGuideView: View) {
        // Visibility is checked again because it can change during the layout pass that this call
        // waited for.
        if (petCardGuideView.visibility == View.VISIBLE) {
            val guideView = createGuideViewRes(
                layoutRes = R.layout.view_walk_guide_4,
                scale = 1f,
                stringRes = R.string.tip_elapsed_time,
                gravity = Gravity.CENTER
            )

            val vl = petCardGuideView.getScreenLocation()
            val vg = getScreenLocation()
            ViewGlobal.runOnceLaidOut(guideView) {
                guideView.x = (vl.x + dpToPxInView(16f) - guideView.width / 2 - vg.x).toFloat()
                // Unlike the other pet-card tips, this bubble goes 4dp below the view, starting at
                // the view's bottom edge.
                guideView.y =
                    (vl.y + petCardGuideView.height + dpToPxInView(4f) - vg.y).toFloat()
                targetRectF = getGuideBounds(guideView)
            }
            setGuideView(guideView)

        }
    }

    /**
     * Same geometry as showLowPowerTip (26dp to the right, 4dp above), with the charging text.
     */
    private fun showChargingTip(petCardGuideView: View) {
        val guideView = createGuideViewRes(
            layoutRes = R.layout.view_walk_guide_6,
            scale = -1f,
            stringRes = R.string.tip_charging,
            widthScale = 0.7f
        )
        val vl = petCardGuideView.getScreenLocation()
        val vg = getScreenLocation()
        ViewGlobal.runOnceLaidOut(guideView) {
            guideView.x = (vl.x + dpToPxInView(26f) - guideView.width - vg.x).toFloat()
            guideView.y = (vl.y - guideView.height - dpToPxInView(4f) - vg.y).toFloat()
            targetRectF = getGuideBounds(guideView)
        }
        setGuideView(guideView)
    }

    /**
     * The card is shown in LOW_POWER style here too; only the tip text tells charging apart from
     * low power.
     */
    private fun showChargingGuide(type: CheckType.TypeCharging) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.chargingTip) return
        walkGuideDataRepository.chargingTip = true
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val pet = type.pet
            val petCardGuideView = createPetCardGuideView()
            petCardGuideView.setPet(pet, PetCardGuideType.LOW_POWER)

            petCardGuideView.findViewById<View>(R.id.iv_power_status).run {
                ViewGlobal.runOnceLaidOut(this) {
                    showChargingTip(this)
                }
            }
        }
    }

    /**
     * The bubble's right edge is at the power icon's x plus 26dp, and it sits 4dp above the icon,
     * a smaller gap than the 8dp used by the signal tips.
     */
    private fun showLowPowerTip(petCardGuideView: View) {
        val guideView = createGuideViewRes(
            layoutRes = R.layout.view_walk_guide_6,
            scale = -1f,
            stringRes = R.string.tip_low_power,
            widthScale = 0.7f
        )
        val vl = petCardGuideView.getScreenLocation()
        val vg = getScreenLocation()
        ViewGlobal.runOnceLaidOut(guideView) {
            guideView.x = (vl.x + dpToPxInView(26f) - guideView.width - vg.x).toFloat()
            guideView.y = (vl.y - guideView.height - dpToPxInView(4f) - vg.y).toFloat()
            targetRectF = getGuideBounds(guideView)
        }
        setGuideView(guideView)
    }

    /**
     * Pet card in LOW_POWER style, anchored to iv_power_status. lowPowerTip is set before any
     * layout wait.
     */
    private fun showLowPowerGuide(type: CheckType.TypeLowPower) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.lowPowerTip) return
        walkGuideDataRepository.lowPowerTip = true
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val pet = type.pet
            val petCardGuideView = createPetCardGuideView()
            petCardGuideView.setPet(pet, PetCardGuideType.LOW_POWER)

            petCardGuideView.findViewById<View>(R.id.iv_power_status).run {
                ViewGlobal.runOnceLaidOut(this) {
                    showLowPowerTip(this)
                }
            }
        }
    }

    /**
     * The layout origin is read before waiting for the anchor, while the other anchor guides read
     * it inside the anchor callback.
     */
    private fun showSwitchPetGuide(type: CheckType.TypeSwitchPet) {
        val walkGuideDataRepository = walkGuideDataRepository ?: return
        if (walkGuideDataRepository.switchPet) return
        walkGuideDataRepository.switchPet = true
        val guideAnchorView = type.targetView
        setCurrentCheckType(type)
        ViewGlobal.runOnceLaidOut(this) {
            val guideView = createGuideViewRes(
                layoutRes = R.layout.view_walk_guide_3,
                scale = -1f,
                stringRes = R.string.tip_switch_pet
            )
            val vg = getScreenLocation()

            ViewGlobal.runOnceLaidOut(guideAnchorView) {
                val vl = guideAnchorView.getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideView) {
                    // The bubble's right edge is 8dp inside the anchor's right edge, and its top
                    // is 4dp below the anchor's bottom. Example: anchor x=600 with width 80,
                    // bubble width 300, 8dp as 16px, layout x=0 gives x=364.
                    guideView.x = (vl.x + guideAnchorView.width - guideView.width - dpToPxInView(8f) - vg.x).toFloat()
                    guideView.y = (vl.y + dpToPxInView(4f) + guideAnchorView.height - vg.y).toFloat()
                    targetRectF = getGuideBounds(guideView)
                }
                setGuideView(guideView)
            }
        }
    }

    /**
     * Adds a wrap_content card centred in this layout. removeAllViews in removeGuideView or
     * showNextCheck is what removes it again.
     */
    private fun createPetCardGuideView(): PetCardGuideView {
        val petCardGuideView = PetCardGuideView(context)
        addView(petCardGuideView, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        return petCardGuideView
    }

    /**
     * A null argument only clears the current type. guideShowing is reset separately in
     * removeGuideView, so clearing the type alone does not reopen the queue.
     */
    private fun setCurrentCheckType(checkType: CheckType?) {
        if (checkType != null) {
            guideShowing = true
            if (checkType.isShowCallbackEnabled()) {
                onPetCardGuideShowCallback?.invoke()
            }
        }
        currentCheckType = checkType
    }

    /**
     * 事件或者宠物卡片弹出的引导
     */
    sealed class CheckType(private val showCallbackEnabled: Boolean) {
        /**
         * 切换宠物的提示
         */
        class TypeSwitchPet(val targetView: View) : CheckType(false)

        /**
         * 检测信号引导
         */
        class TypeSignal(val pet: BasePetRecord) : CheckType(true)

        /**
         * 检测信号差
         */
        class TypeSignalPoor(val pet: BasePetRecord) : CheckType(true)

        /**
         * 检测GPS已定位
         */
        class TypeGpsFound(val pet: BasePetRecord) : CheckType(true)

        /**
         * 检测定位时间
         */
        class TypeTime(val pet: BasePetRecord) : CheckType(true)

        /**
         * 检测GPS弱信号
         */
        class TypeGpsWeak(val pet: BasePetRecord) : CheckType(true)

        /**
         * 低电量提示
         */
        class TypeLowPower(val pet: BasePetRecord) : CheckType(true)

        /**
         * 检测电池充电
         */
        class TypeCharging(val pet: BasePetRecord) : CheckType(true)

        /**
         * 检测GPS模块时间
         */
        class TypeGpsTime(val targetView: View) : CheckType(false)

        /**
         * 检测分享位置
         */
        class TypeShareLocation(val targetView: View) : CheckType(false)

        /**
         * 检测语音聊天
         */
        class TypeAudio(val targetView: View) : CheckType(false)

        /**
         * 检测实时检测
         */
        class TypeLiveCheck(val targetView: View) : CheckType(false)

        /**
         * 检测灯光
         */
        class TypeLight(val targetView: View) : CheckType(false)

        /**
         * 宠物卡片提示是否需要回调，主要是如果提示会出现在宠物卡片的地方，则需要回调显示宠物卡片
         *
         * @return true 则需要回调
         */
        fun isShowCallbackEnabled(): Boolean {
            /**
             * True for every subclass that carries a pet and false for every subclass that carries
             * a target view. The same value decides both the show and the hide callback.
             */
            return showCallbackEnabled
        }
    }

    /**
     * TAG labels the debugTagged logs in removeGuideView and showNextCheck.
     */
    companion object {
        const val TAG = "MainMapGuideLayout"
    }
}
