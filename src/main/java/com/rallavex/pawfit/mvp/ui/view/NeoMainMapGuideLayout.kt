/*
 * Shows one-time onboarding tips over the main map screen, one at a time, each pointing at a child
 * of a selected pet card or at a map control. The public check methods test a per-tip flag in
 * walkGuideDataRepository plus pet or user conditions, then enqueue a CheckType. showNextGuide
 * takes the head of pendingQueue and hands it to a show method. That method re-checks and sets the
 * flag, makes the type current, and waits for layout of this view and then of the target. An inner
 * Action class then places the bubble and highlight box, and a tap dismisses the tip through
 * removeGuideView and starts the next one.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.ComponentCallbacks
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.base.ext.getScreenLocation
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isBluetoothTracker
import com.rallavex.pawfit.ext.isPetConnected
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.adapter.NeoPetSelectedCardAdapter
import java.util.LinkedList
import kotlin.math.abs

/**
 * Inherits walkGuideDataRepository, targetRectF, guideView and the attach/detach hooks from
 * NeoBaseGuideLayout. Its own children are the tip bubbles, the v_show_guide highlight box and any
 * StatusBarHolderView, which hideGuideViews never hides.
 */
class NeoMainMapGuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NeoBaseGuideLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEBUG = false
        const val TAG = "MainMapGuideLayout"
    }

    /**
     * Java callers see this as putOnPetCardGuideCall. A setOnPetCardGuideCall taking the non-null
     * function type would erase to the same JVM signature as the setter generated for the
     * onPetCardGuideCall property.
     */
    @JvmName("putOnPetCardGuideCall")
    fun setOnPetCardGuideCall(value: (Boolean, BasePetRecord?) -> Unit) {
        onPetCardGuideCall = value
    }

    /**
     * Told about pet-card tips at three points. It gets (true, pet) when a TypePetCard is
     * enqueued, and (false, null) when guide views are hidden or a touch arrives with no current
     * tip. After a tip is removed it gets whether any pet-card tip is still pending, with a null
     * pet.
     */
    var onPetCardGuideCall: ((Boolean, BasePetRecord?) -> Unit)? = null
    /**
     * Uptime in milliseconds of the last touch up that dismissed a tip; 0 until the first
     * dismissal.
     */
    private var touchUpTime = 0L
    /**
     * Set on each press. It is true only when the press starts more than 100 ms after the last
     * dismissing up, and only then does the matching up dismiss the tip.
     */
    private var touchMoved = false
    /**
     * With no current tip, it reports (false, null) to onPetCardGuideCall and returns null. With a
     * tip current, it returns true for every event and dismisses on up, so one tap advances the
     * queue by one tip.
     */
    override var onInnerTouchEventListener: ((MotionEvent?) -> Boolean?)? =
        y@{ event: MotionEvent? ->
            if (event == null) {
                return@y null
            }
            if (currentCheckType == null) {
                onPetCardGuideCall?.invoke(false, null)
                return@y null
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Example: if the last dismissal was at uptime 5000 ms, a press at 5060 gives
                    // 60, which is not above 100, so its up is ignored. A press at 5300 gives 300,
                    // and its up dismisses the tip.
                    touchMoved = abs(SystemClock.uptimeMillis() - touchUpTime) > 100
                }

                MotionEvent.ACTION_UP -> {
                    if (touchMoved) {
                        // The time is stored first, so the next press is measured from this
                        // dismissal. removeGuideView must run before showNextGuide, because
                        // showNextGuide returns at once while guideShowing is still true.
                        touchUpTime = SystemClock.uptimeMillis()
                        removeGuideView()
                        showNextGuide()
                    }
                }
            }
            return@y true
        }
    /**
     * True from the moment a non-null type is made current until removeGuideView or attach clears
     * it. showNextIfIdle and showNextGuide both refuse to start a tip while it is set, which keeps
     * at most one tip on screen.
     */
    private var guideShowing: Boolean = false
    /**
     * The tip now on screen or waiting for its layout passes. Layout callbacks test it by class
     * through isCurrentType, and the touch handler treats null as no tip.
     */
    private var currentCheckType: CheckType? = null
    /**
     * Same JVM naming reason as putOnPetCardGuideCall, here for onGuideFinishListener.
     */
    @JvmName("putOnGuideFinishListener")
    fun setOnGuideFinishListener(value: (CheckType) -> Unit) {
        onGuideFinishListener = value
    }

    /**
     * Invoked by removeGuideView with the type that was current, whether the tip ended by a tap or
     * by reset2. It is not invoked when nothing was current.
     */
    var onGuideFinishListener: ((CheckType) -> Unit)? = null
    /**
     * Set by attach and cleared by detach; read only through isInitialized.
     */
    private var initialized = false
    /**
     * Destroyed and replaced with a fresh IDisposablesImpl on each detach, so a later attach
     * starts with an empty container.
     */
    private var guideDisposables: IDisposables = IDisposablesImpl()
    /**
     * FIFO of tips waiting to show: enqueueGuide appends, showNextGuide takes from the head, and
     * reset2 and detach empty it. The same type can sit in it more than once, because the check
     * methods read the repository flags and those are only set at show time.
     */
    private val pendingQueue = LinkedList<CheckType>()

    /**
     * 显示功耗说明
     */
    private fun showPowerTip(v: CheckType.TypePower) {
        // With no repository, nothing becomes current, so guideShowing stays false and
        // showNextGuide moves on to the next queued tip. The flag is re-checked at this point
        // because an earlier copy of this type in the queue may already have set it.
        val repository = walkGuideDataRepository ?: return
        // 看过不再看
        if (repository.powerTipV2) {
            return
        }

        // The flag is written before anything is drawn, so the tip counts as seen even if the
        // layout callbacks never reach the Action.
        repository.powerTipV2 = true
        setCurrentCheckType(v)
        // 展示说明
        val petItem = NeoPetSelectedCardAdapter.RvItemBindViewBinding(v.targetView)
        val targetPower = v.pet
        val targetPowerView = petItem.trackerPowerView
        // Two layout waits run here. The first waits for this layout, so the shared
        // cl_guide_dynamic bubble has been laid out. The second waits for the target and runs
        // PowerTipAction, and each fires its callback only while a TypePower is still current.
        showGuideWhenLaidOut(this, v) {
            val guideParent = this.findViewById<View>(R.id.cl_guide_dynamic)
            // INVISIBLE instead of GONE keeps the bubble in layout. It then has a measured width
            // and height for PowerTipAction to read while placing it, without being seen in the
            // wrong spot.
            guideParent.visibility = View.INVISIBLE
            val guideView = guideParent.findViewById<AppGuideView>(R.id.guide_dynamic)
            guideView.setContent(getString2(R.string.tip_power))
            showGuideWhenLaidOut(targetPowerView, v, PowerTipAction(this, targetPowerView, guideParent, v))
        }
    }

    /**
     * 显示位置共享提示
     */
    private fun showShareLocationTip(v: CheckType.TypeShareLocation) {
        // Same flow as showPowerTip, but it uses the dedicated guide_share_location bubble, which
        // ShareLocationAction right-aligns to this layout instead of centring with
        // positionGuideView.
        val repository = walkGuideDataRepository ?: return
        if (repository.shareLocationTipV2){
            return
        }
        val targetView = v.targetView
        setCurrentCheckType(v)
        repository.shareLocationTipV2 = true
        showGuideWhenLaidOut(this, v) {
            val guideView = findViewById<AppGuideView>(R.id.guide_share_location)
            guideView.visibility = View.INVISIBLE
            showGuideWhenLaidOut(
                targetView,
                v,
                ShareLocationAction(targetView, this, guideView, v)
            )
        }
    }

    /**
     * 显示信号状态
     */
    private fun showSignalTip(v: CheckType.TypeSignal) {
        // Same flow as showPowerTip, pointing the shared bubble at the card's signalIcon.
        // showP3WifiTip targets the same icon, but checkSignal and checkP3WiFi pick cards under
        // opposite conditions.
        val repository = walkGuideDataRepository ?: return
        // 看过不再看
        if (repository.signalTipV2) {
            return
        }
        repository.signalTipV2 = true
        setCurrentCheckType(v)
        // 展示说明
        val petItem = NeoPetSelectedCardAdapter.RvItemBindViewBinding(v.targetView)
        val targetPower = v.pet
        val target = petItem.signalIcon
        showGuideWhenLaidOut(this, v) {
            val guideParent = this.findViewById<View>(R.id.cl_guide_dynamic)
            guideParent.visibility = View.INVISIBLE
            val guideView = guideParent.findViewById<AppGuideView>(R.id.guide_dynamic)
            guideView.setContent(getString2(R.string.pet_card_signal_tip))
            showGuideWhenLaidOut(target, v, SignalAction(this, target, guideParent, v))
        }
    }

    /**
     * 显示地图切换
     */
    private fun showSwitchMapTip(v: CheckType.TypeSwitchMap) {
        // Uses the dedicated guide_switch_map_type bubble, which SwitchMapAction places above the
        // right edge of the view passed to checkSwitchMap.
        val repository = walkGuideDataRepository ?: return
        if (repository.switchMapTipV2) {
            return
        }
        val targetView = v.targetView
        setCurrentCheckType(v)
        repository.switchMapTipV2 = true
        showGuideWhenLaidOut(this, v) {
            val guideView = this.findViewById<AppGuideView>(R.id.guide_switch_map_type)
            guideView.visibility = View.INVISIBLE
            showGuideWhenLaidOut(
                targetView,
                v,
                SwitchMapAction(targetView, this, guideView, v)
            )
        }
    }

    /**
     * Draws the v_show_guide box around the target with 4 dp of margin on each side. For a 100 x
     * 40 px target at (200, 300) with 4 dp = 12 px, the box is 124 x 64 px at (188, 288). The
     * layout params are replaced on each call, so the box size follows the current target.
     */
    private fun showTargetViewRect(target: View) {
        val rectView = findViewById<View>(R.id.v_show_guide)
        rectView.visibility = View.INVISIBLE
        // Lazy, so dpToPxInView runs once and the result is reused for the size and both offsets.
        val padding = lazy { dpToPxInView(4f) }
        rectView.layoutParams = ConstraintLayout.LayoutParams(
            target.width + padding.value * 2,
            target.height + padding.value * 2
        )
        val rectCenterPoint = target.getScreenLocation()
        rectView.x = (rectCenterPoint.x - padding.value).toFloat()
        rectView.y = (rectCenterPoint.y - padding.value).toFloat()
        // The box is hidden while it is resized and moved, then shown; requestLayout makes the new
        // size take effect.
        rectView.visibility = View.VISIBLE
        rectView.requestLayout()
    }

    /**
     * 显示宠物时间状态
     */
    private fun showTimeTip(v: CheckType.TypeTime) {
        // Same flow as showPowerTip, aimed at the card's timeStatusContainer. checkTime only
        // enqueues it for an online tracker whose GPS location flag is exactly false.
        val repository = walkGuideDataRepository ?: return
        // 看过不再看
        if (repository.cardTimeTipV2) {
            return
        }

        repository.cardTimeTipV2 = true
        setCurrentCheckType(v)
        // 展示说明
        val petItem = NeoPetSelectedCardAdapter.RvItemBindViewBinding(v.targetView)
        val targetPower = v.pet
        val targetPowerView = petItem.timeStatusContainer
        showGuideWhenLaidOut(this, v) {
            val guideParent = this.findViewById<View>(R.id.cl_guide_dynamic)
            guideParent.visibility = View.INVISIBLE
            val guideView = guideParent.findViewById<AppGuideView>(R.id.guide_dynamic)
            guideView.setContent(getString2(R.string.tip_elapsed_time))
            showGuideWhenLaidOut(
                targetPowerView,
                v,
                TimeAction(this, targetPowerView, guideParent, v)
            )
        }
    }

    /**
     * 显示语音说明
     */
    private fun showVoiceTip(v: CheckType.TypeVoice) {
        // Unlike the pet-card tips, this points at the view passed to checkVoice rather than a
        // card child. The bubble is still the shared cl_guide_dynamic one, placed by
        // positionGuideView.
        val repository = walkGuideDataRepository ?: return
        // 看过不再看
        if (repository.voiceCheckTipV2) {
            return
        }

        repository.voiceCheckTipV2 = true
        // 展示说明
        val targetView = v.targetView
        setCurrentCheckType(v)
        showGuideWhenLaidOut(this, v) {
            val guideParent = this.findViewById<View>(R.id.cl_guide_dynamic)
            guideParent.visibility = View.INVISIBLE
            val guideView = guideParent.findViewById<AppGuideView>(R.id.guide_dynamic)
            guideView.setContent(getString2(R.string.tip_pawfit_voices))
            showGuideWhenLaidOut(
                targetView,
                v,
                VoiceAction(this, guideParent, v, targetView)
            )
        }
    }

    /**
     * 显示音频说明
     */
    private fun showAudioTip(v: CheckType.TypeAudio) {
        // Same as showVoiceTip, with the audio text and the view passed to checkAudio.
        val repository = walkGuideDataRepository ?: return
        // 看过不再看
        if (repository.audioCheckTipV2) {
            return
        }

        repository.audioCheckTipV2 = true
        // 展示说明
        val targetView = v.targetView
        setCurrentCheckType(v)
        showGuideWhenLaidOut(this, v) {
            val guideParent = this.findViewById<View>(R.id.cl_guide_dynamic)
            guideParent.visibility = View.INVISIBLE
            val guideView = guideParent.findViewById<AppGuideView>(R.id.guide_dynamic)
            guideView.setContent(getString2(R.string.tip_audio))
            showGuideWhenLaidOut(
                targetView,
                v,
                AudioAction(this, guideParent, v, targetView)
            )
        }
    }

    /**
     * 寻回器说明
     */
    private fun showFindBleTip(v: CheckType.TypeFindBle) {
        // This tip is time-based rather than one-time. isFindBleTipRecent blocks it,
        // updateFindBleTipTime restarts the period when it shows, and clearCounter resets it.
        val repository = walkGuideDataRepository ?: return
        if (repository.isFindBleTipRecent()) {
            return
        }
        // The pet is re-tested because its connection may have changed between checkFindBle and
        // this dequeue. A failed test leaves nothing current, so the queue moves on.
        if (!canFindBle(v.pet)) {
            return
        }

        val targetView = v.targetView
        setCurrentCheckType(v)
        repository.updateFindBleTipTime()
        showGuideWhenLaidOut(this, v) {
            val guideView = this.findViewById<AppGuideView>(R.id.guide_find_ble)
            guideView.visibility = View.INVISIBLE
            showGuideWhenLaidOut(
                targetView,
                v,
                FindBleAction(targetView, this, guideView, v)
            )
        }
    }

    /**
     * A non-null type also sets guideShowing, but null does not clear it; removeGuideView clears
     * guideShowing itself right after.
     */
    private fun setCurrentCheckType(type: CheckType?) {
        if (type != null) {
            guideShowing = true
        }
        currentCheckType = type
    }

    /**
     * 显示有GPS  状态宠物定位显示说明
     */
    private fun showGpsFoundTip(v: CheckType.TypeGpsFound) {
        // Same flow as showPowerTip, aimed at gpsStatusContainer. checkGpsFound enqueues it only
        // for an online tracker whose GPS location flag is exactly true.
        val repository = walkGuideDataRepository ?: return
        // 看过不再看
        if (repository.gpsFoundV2) {
            return
        }

        repository.gpsFoundV2 = true
        setCurrentCheckType(v)
        // 展示说明
        val petItem = NeoPetSelectedCardAdapter.RvItemBindViewBinding(v.targetView)
        val targetPower = v.pet
        val targetPowerView = petItem.gpsStatusContainer
        showGuideWhenLaidOut(this, v) {
            val guideParent = this.findViewById<View>(R.id.cl_guide_dynamic)
            guideParent.visibility = View.INVISIBLE
            val guideView = guideParent.findViewById<AppGuideView>(R.id.guide_dynamic)
            guideView.setContent(getString2(R.string.tip_gps_found))
            showGuideWhenLaidOut(
                targetPowerView,
                v,
                GpsFoundAction(this, targetPowerView, guideParent, v)
            )
        }
    }

    /**
     * 显示定位信号丢失
     */
    private fun showGpsWeakTip(v: CheckType.TypeGpsWeak) {
        // Same target and flow as showGpsFoundTip, with the searching text. checkGpsWeak needs the
        // GPS location flag to be exactly false instead.
        val repository = walkGuideDataRepository ?: return
        // 看过不再看
        if (repository.gpsWeakV2) {
            return
        }

        repository.gpsWeakV2 = true
        setCurrentCheckType(v)
        // 展示说明
        val petItem = NeoPetSelectedCardAdapter.RvItemBindViewBinding(v.targetView)
        val targetPower = v.pet
        val targetPowerView = petItem.gpsStatusContainer
        showGuideWhenLaidOut(this, v) {
            val guideParent = this.findViewById<View>(R.id.cl_guide_dynamic)
            guideParent.visibility = View.INVISIBLE
            val guideView = guideParent.findViewById<AppGuideView>(R.id.guide_dynamic)
            guideView.setContent(getString2(R.string.tip_search_gps))
            showGuideWhenLaidOut(
                targetPowerView,
                v,
                GpsWeakAction(this, targetPowerView, guideParent, v)
            )
        }
    }

    /**
     * 显示帮助
     */
    private fun showHelpTip(v: CheckType.TypeHelp) {
        // Uses the dedicated guide_help bubble, which HelpAction places below the target rather
        // than above it.
        val repository = walkGuideDataRepository ?: return
        // 看过不再看
        if (repository.helpTipV2) {
            return
        }

        val targetView = v.targetView
        setCurrentCheckType(v)
        repository.helpTipV2 = true
        showGuideWhenLaidOut(this, v) {
            val guideView = this.findViewById<AppGuideView>(R.id.guide_help)
            guideView.visibility = View.INVISIBLE
            showGuideWhenLaidOut(
                targetView,
                v,
                HelpAction(targetView, this, guideView, v)
            )
        }
    }

    /**
     * 显示灯光说明
     */
    private fun showLightTip(v: CheckType.TypeLight) {
        // Same as showVoiceTip, with the light text and the view passed to checkLight.
        val repository = walkGuideDataRepository ?: return
        // 看过不再看
        if (repository.lightCheckTipV2) {
            return
        }

        repository.lightCheckTipV2 = true
        val targetView = v.targetView
        setCurrentCheckType(v)
        showGuideWhenLaidOut(this, v) {
            val guideParent = this.findViewById<View>(R.id.cl_guide_dynamic)
            guideParent.visibility = View.INVISIBLE
            val guideView = guideParent.findViewById<AppGuideView>(R.id.guide_dynamic)
            guideView.setContent(getString2(R.string.tip_light))
            showGuideWhenLaidOut(
                targetView,
                v,
                LightAction(this, guideParent, v, targetView)
            )
        }
    }

    /**
     * 显示实时追踪
     */
    private fun showLiveCheckTip(v: CheckType.TypeLiveCheck) {
        // Same as showVoiceTip, with the live-check text and the view passed to checkLiveCheck.
        val repository = walkGuideDataRepository ?: return
        // 看过不再看
        if (repository.liveCheckTipV2) {
            return
        }

        val targetView = v.targetView
        setCurrentCheckType(v)
        repository.liveCheckTipV2 = true
        showGuideWhenLaidOut(this, v) {
            val guideParent = this.findViewById<View>(R.id.cl_guide_dynamic)
            guideParent.visibility = View.INVISIBLE
            val guideView = guideParent.findViewById<AppGuideView>(R.id.guide_dynamic)
            guideView.setContent(getString2(R.string.tip_live_check))
            showGuideWhenLaidOut(
                targetView,
                v,
                LiveCheckAction(this, guideParent, v, targetView)
            )
        }
    }

    /**
     * 显示附近提醒
     */
    private fun showNearByTip(v: CheckType.TypeNearBy) {
        // Same flow, aimed at gpsStatusContainer. checkNearBy enqueues it only for an offline TR3
        // tracker whose Bluetooth location flag is true.
        val repository = walkGuideDataRepository ?: return
        // 看过不再看
        if (repository.nearByV2) {
            return
        }

        repository.nearByV2 = true
        setCurrentCheckType(v)
        // 展示说明
        val petItem = NeoPetSelectedCardAdapter.RvItemBindViewBinding(v.targetView)
        val targetPower = v.pet
        val targetPowerView = petItem.gpsStatusContainer
        showGuideWhenLaidOut(this, v) {
            val guideParent = this.findViewById<View>(R.id.cl_guide_dynamic)
            guideParent.visibility = View.INVISIBLE
            val guideView = guideParent.findViewById<AppGuideView>(R.id.guide_dynamic)
            guideView.setContent(getString2(R.string.tip_near_by))
            showGuideWhenLaidOut(
                targetPowerView,
                v,
                NearByAction(this, targetPowerView, guideParent, v)
            )
        }
    }

    /**
     * 显示p3的wifi状态
     */
    private fun showP3WifiTip(v: CheckType.TypeP3WiFi) {
        // Same flow, aimed at signalIcon. checkP3WiFi enqueues it only for a TR3 tracker reporting
        // a network type above 0.
        val repository = walkGuideDataRepository ?: return
        // 看过不再看
        if (repository.p3WifiTipV2) {
            return
        }

        repository.p3WifiTipV2 = true
        setCurrentCheckType(v)
        // 展示说明
        val petItem = NeoPetSelectedCardAdapter.RvItemBindViewBinding(v.targetView)
        val targetPower = v.pet
        val targetPowerView = petItem.signalIcon
        showGuideWhenLaidOut(this, v) {
            val guideParent = this.findViewById<View>(R.id.cl_guide_dynamic)
            guideParent.visibility = View.INVISIBLE
            val guideView = guideParent.findViewById<AppGuideView>(R.id.guide_dynamic)
            guideView.setContent(getString2(R.string.tip_p3_wifi))
            showGuideWhenLaidOut(
                targetPowerView,
                v,
                P3WifiAction(this, targetPowerView, guideParent, v)
            )
        }
    }

    /**
     * remove添加的说明
     */
    override fun removeGuideView() {
        // The order matters here. The finish listener gets the type before it is cleared, then the
        // highlight box goes, then the current type and guideShowing are reset so showNextGuide
        // may run. Last, every other child is hidden.
        currentCheckType?.let { onGuideFinishListener?.invoke(it) }
        findViewById<View>(R.id.v_show_guide).visibility = View.GONE
        setCurrentCheckType(null)
        guideShowing = false
        hideGuideViews()
        // This call follows the (false, null) sent by hideGuideViews and reports whether a
        // pet-card tip is still queued. The touch handler calls removeGuideView before
        // showNextGuide dequeues, so the tip about to show is still counted.
        onPetCardGuideCall?.invoke(pendingQueue.any { it.petCard }, null)
    }

    /**
     * Enqueues the audio tip for the given view unless it was already seen or the pet list is
     * empty.
     */
    fun checkAudio(view: View, pets: List<BasePetRecord>) {
        val repository = walkGuideDataRepository ?: return
        if (repository.audioCheckTipV2 || pets.isEmpty()) {
            return
        }
        enqueueGuide(CheckType.TypeAudio(view))
    }

    fun checkTime(selectedCardView: NeoPetSelectedCardView) {
        val repository = walkGuideDataRepository ?: return
        if (repository.cardTimeTipV2) {
            return
        }
        // Picks the first visible card entry (pet, card view) whose pet has an online tracker and
        // a GPS location flag of false; with no match, nothing is enqueued. toList copies the
        // entries before searching.
        selectedCardView.currentCompleteVisibleMap.toList().firstOrNull { (petItem, _) ->
            if (!petItem.hasTracker()) {
                return@firstOrNull false
            }
            // != false rejects both true and null, so a card without tracker extras is skipped.
            // The online test below uses != true, so it likewise needs an explicit true.
            if (petItem.getTrackerExtras()?.isGpsLocation() != false) {
                return@firstOrNull false
            }
            if (petItem.getTrackerExtras()?.isOnline() != true) {
                return@firstOrNull false
            }
            return@firstOrNull true
        }?.let {
            enqueueGuide(
                CheckType.TypeTime(
                    it.first,
                    it.second
                )
            )
        }

    }

    /** The card time guide, checked when the card expands and when the card guides run. */
    fun checkExpand(selectedCardView: NeoPetSelectedCardView) = checkTime(selectedCardView)

    /**
     * Runs the same time check as checkExpand.
     */
    fun checkCardGuide(selectedCardView: NeoPetSelectedCardView) = checkTime(selectedCardView)

    /**
     * Needs a signed-in user with at least one family friend; the tip then points at the given
     * view.
     */
    fun checkShareLocation(view: View) {
        val repository = walkGuideDataRepository ?: return
        val user = AppUser.getCurrentUser() ?: return
        if (repository.shareLocationTipV2) {
            return
        }
        val familyFriends = user.getFamilyFriends()
        if (familyFriends.isEmpty()) {
            return
        }
        enqueueGuide(CheckType.TypeShareLocation(view))
    }

    /**
     * Only the first selected pet is considered. It must pass canFindBle, and the tip points at
     * the card's ivFindBle view.
     */
    fun checkFindBle(selectedCardView: NeoPetSelectedCardView) {
        val repository = walkGuideDataRepository ?: return
        AppUser.getCurrentUser() ?: return
        if (repository.isFindBleTipRecent()) {
            return
        }
        val targetPet = selectedCardView.currentSelectPets.getOrNull(0)?.takeIf { canFindBle(it) }
        if (targetPet != null) {
            enqueueGuide(
                CheckType.TypeFindBle(
                    targetPet,
                    selectedCardView.ivFindBle
                )
            )
        }
    }

    /**
     * Picks the first visible card whose tracker is online with the GPS location flag exactly
     * true. This is the opposite GPS condition from checkTime and checkGpsWeak.
     */
    fun checkGpsFound(selectedCardView: NeoPetSelectedCardView) {
        val repository = walkGuideDataRepository ?: return
        if (repository.gpsFoundV2) {
            return
        }
        selectedCardView.currentCompleteVisibleMap.toList().firstOrNull { (petItem, _) ->
            if (!petItem.hasTracker()) {
                return@firstOrNull false
            }
            if (petItem.getTrackerExtras()?.isGpsLocation() != true) {
                return@firstOrNull false
            }
            if (petItem.getTrackerExtras()?.isOnline() != true) {
                return@firstOrNull false
            }
            return@firstOrNull true
        }?.let {
            enqueueGuide(
                CheckType.TypeGpsFound(
                    it.first,
                    it.second
                )
            )
        }
    }

    /**
     * Uses the same filter as checkTime, so one card can enqueue both the time tip and this one.
     * Each still shows only once, because each has its own flag.
     */
    fun checkGpsWeak(selectedCardView: NeoPetSelectedCardView) {
        val repository = walkGuideDataRepository ?: return
        if (repository.gpsWeakV2) {
            return
        }
        selectedCardView.currentCompleteVisibleMap.toList().firstOrNull { (petItem, _) ->
            if (!petItem.hasTracker()) {
                return@firstOrNull false
            }
            if (petItem.getTrackerExtras()?.isGpsLocation() != false) {
                return@firstOrNull false
            }
            if (petItem.getTrackerExtras()?.isOnline() != true) {
                return@firstOrNull false
            }
            return@firstOrNull true
        }?.let { enqueueGuide(CheckType.TypeGpsWeak(it.first, it.second)) }
    }

    /**
     * Enqueues the light tip for the given view unless it was already seen or the pet list is
     * empty.
     */
    fun checkLight(view: View, pets: List<BasePetRecord>, int: Int? = null) {
        val repository = walkGuideDataRepository ?: return
        if (repository.lightCheckTipV2 || pets.isEmpty()) {
            return
        }
        enqueueGuide(CheckType.TypeLight(view))
    }

    /**
     * Only the seen flag gates this tip.
     */
    fun checkLiveCheck(view: View, pets: List<BasePetRecord>) {
        val repository = walkGuideDataRepository ?: return
        if (repository.liveCheckTipV2) {
            return
        }
        enqueueGuide(CheckType.TypeLiveCheck(view))
    }

    /**
     * The help tip comes last. It needs a signed-in user with at least one pet that has a tracker,
     * plus nine other tip flags all set.
     */
    fun checkHelp(view: View) {
        val repository = walkGuideDataRepository ?: return
        val appUser = AppUser.getCurrentUser() ?: return

        if (appUser.getAllPets().isEmpty() || !appUser.getAllPets().any {
                it.hasTracker()
            }) {
            return
        }
        // The required flags are signal, power, gpsFound, gpsWeak, cardTime, liveCheck, audio,
        // light and voice; share-location, switch-map, find-ble, near-by and p3-wifi are not
        // required. Flags are set when a tip starts showing, so this can pass while the last of
        // them is still on screen. The help tip then waits in the queue behind it.
        if (repository.signalTipV2 && repository.powerTipV2 && repository.gpsFoundV2
            && repository.gpsWeakV2 && repository.cardTimeTipV2 && repository.liveCheckTipV2 && repository.audioCheckTipV2
            && repository.lightCheckTipV2 && repository.voiceCheckTipV2
        ) {
            if (!repository.helpTipV2) {
                enqueueGuide(CheckType.TypeHelp(view))
            }
        }
    }

    /**
     * Picks the first visible TR3 tracker card that has a Bluetooth location and is explicitly
     * offline. != false on isOnline rejects both online and unknown.
     */
    fun checkNearBy(selectedCardView: NeoPetSelectedCardView) {
        val repository = walkGuideDataRepository ?: return
        if (repository.nearByV2) {
            return
        }
        selectedCardView.currentCompleteVisibleMap.toList().firstOrNull { (petItem, _) ->
            if (!petItem.hasTracker()) {
                return@firstOrNull false
            }
            if (!petItem.isTr3Tracker()) {
                return@firstOrNull false
            }
            if (petItem.getTrackerExtras()?.isBluetoothLocation() != true) {
                return@firstOrNull false
            }
            if (petItem.getTrackerExtras()?.isOnline() != false) {
                return@firstOrNull false
            }
            return@firstOrNull true
        }?.let { enqueueGuide(CheckType.TypeNearBy(it.first, it.second)) }
    }

    /**
     * Picks the first visible TR3 tracker card with a network type above 0. A null network type
     * becomes -1 and is rejected.
     */
    fun checkP3WiFi(selectedCardView: NeoPetSelectedCardView) {
        val repository = walkGuideDataRepository ?: return
        if (repository.p3WifiTipV2) {
            return
        }
        selectedCardView.currentCompleteVisibleMap.toList().firstOrNull { (petItem, _) ->
            if (!petItem.hasTracker()) {
                return@firstOrNull false
            }
            if (!petItem.isTr3Tracker()) {
                return@firstOrNull false
            }
            if (petItem.getTrackerExtras()?.getNetworkType() ?: -1 <= 0) {
                return@firstOrNull false
            }
            return@firstOrNull true
        }?.let { enqueueGuide(CheckType.TypeP3WiFi(it.first, it.second)) }
    }

    /**
     * Any tracker card qualifies, and the first one in the visible map gets the power tip.
     */
    fun checkPower(selectedCardView: NeoPetSelectedCardView) {
        val repository = walkGuideDataRepository ?: return
        if (repository.powerTipV2) {
            return
        }
        selectedCardView.currentCompleteVisibleMap.toList().firstOrNull { (petItem, _) ->
            if (!petItem.hasTracker()) {
                return@firstOrNull false
            }
            return@firstOrNull true
        }?.let { enqueueGuide(CheckType.TypePower(it.first, it.second)) }
    }

    /**
     * A tracker card is picked if it is not TR3, or is TR3 with a network type of 0, below 0 or
     * missing. For example, a TR3 with network type 2 is skipped here but matches checkP3WiFi. A
     * non-TR3 tracker, or a TR3 with no extras, is picked.
     */
    fun checkSignal(selectedCardView: NeoPetSelectedCardView) {
        val repository = walkGuideDataRepository ?: return
        if (repository.signalTipV2) {
            return
        }
        selectedCardView.currentCompleteVisibleMap.toList().firstOrNull { (petItem, _) ->
            if (!petItem.hasTracker()) {
                return@firstOrNull false
            }
            if (!petItem.isTr3Tracker()) {
                return@firstOrNull true
            }
            if (petItem.getTrackerExtras()?.getNetworkType() ?: -1 <= 0) {
                return@firstOrNull true
            }
            return@firstOrNull false
        }?.let { enqueueGuide(CheckType.TypeSignal(it.first, it.second)) }
    }

    /**
     * Needs a signed-in user; the tip points at the given view.
     */
    fun checkSwitchMap(view: View) {
        val repository = walkGuideDataRepository ?: return
        AppUser.getCurrentUser() ?: return
        if (repository.switchMapTipV2) {
            return
        }
        enqueueGuide(CheckType.TypeSwitchMap(view))
    }

    /**
     * Returns true when the tip was enqueued, which does not mean it is on screen yet. Returns
     * false when there is no repository or the tip was already seen.
     */
    fun checkVoice(view: View): Boolean {
        val repository = walkGuideDataRepository ?: return false
        if (repository.voiceCheckTipV2) {
            return false
        }
        enqueueGuide(CheckType.TypeVoice(view))
        return true
    }

    /**
     * The queue is cleared first, so removeGuideView reports no pending pet-card tip. The current
     * tip, if any, still reaches onGuideFinishListener.
     */
    fun reset2() {
        pendingQueue.clear()
        removeGuideView()
    }

    /**
     * True between attach and detach.
     */
    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Adds one to the repository's enterMapCount; nothing in this class reads the count.
     */
    fun incrementCounter() {
        val repository = walkGuideDataRepository ?: return
        repository.enterMapCount = repository.enterMapCount + 1
    }

    /**
     * Resets only the find-ble tip time, so checkFindBle can enqueue that tip again.
     */
    fun clearCounter() {
        val repository = walkGuideDataRepository ?: return
        repository.resetFindBleTipTime()
    }

    /**
     * Marks the layout ready and clears guideShowing, so a tip left current before a detach no
     * longer blocks the queue. currentCheckType itself is not reset here.
     */
    override fun attach(component: ComponentCallbacks, view: View?) {
        super.attach(component, view)
        this.initialized = true
        this.guideShowing = false
    }

    /**
     * Hides every child except StatusBarHolderView, including the shared and dedicated bubbles and
     * the highlight box. It then clears the inherited targetRectF and guideView.
     */
    private fun hideGuideViews() {
        repeat(this.childCount) {
            if (getChildAt(it) !is StatusBarHolderView) {
                this.getChildAt(it).visibility = View.GONE
            }
        }
        targetRectF = null
        guideView = null
        onPetCardGuideCall?.invoke(false, null)
    }

    /**
     * 等待 view 布局完成后，若仍是当前引导类型则执行回调
     */
    private fun showGuideWhenLaidOut(
        view: View,
        type: CheckType,
        callback: () -> Unit
    ) {
        // The callback is registered through ViewGlobal.onEveryGlobalLayout, and the type is
        // tested each time it fires. Once removeGuideView clears the current type, later firings
        // do nothing.
        ViewGlobal.onEveryGlobalLayout(view) {
            if (isCurrentType(type)) {
                callback()
            }
        }
    }

    /**
     * Final step for the power tip, in four parts: it places the shared bubble above the target,
     * lifts it 100 above the target's z, shows it, and draws the highlight box. The later Action
     * classes that take guideParent repeat these steps.
     */
    private inner class PowerTipAction(
        private val mainGuideLayout: NeoMainMapGuideLayout,
        private val targetPowerView: View,
        private val guideParent: View,
        private val v: CheckType.TypePower
    ) : () -> Unit {
        override fun invoke() {
            mainGuideLayout.positionGuideView(guideParent, targetPowerView)
            // When the bubble and target are children of the same parent, a z 100 higher draws the
            // bubble over the target.
            guideParent.z = targetPowerView.z + 100
            guideParent.visibility = View.VISIBLE
            mainGuideLayout.showTargetViewRect(targetPowerView)
        }
    }

    /**
     * Right-aligns the bubble 14 dp in from this layout's right edge and puts its bottom 2 dp
     * below the target's top. Example: a 1080 px layout, 14 dp = 42 px, a 400 x 150 px bubble, a
     * target top of 900 px and 2 dp = 6 px give x = 638 and y = 756.
     */
    private inner class ShareLocationAction(
        private val targetView: View,
        private val mainGuideLayout: NeoMainMapGuideLayout,
        private val guideView: AppGuideView,
        private val checkType: CheckType.TypeShareLocation
    ) : () -> Unit {
        override fun invoke() {
            val guidePadding = mainGuideLayout.dpToPxInView(14f)
            val guideRight = mainGuideLayout.width - guidePadding - guideView.width
            val targetLocation = targetView.getScreenLocation()

            guideView.x = guideRight.toFloat()
            guideView.y = (targetLocation.y + mainGuideLayout.dpToPxInView(2f) - guideView.height).toFloat()

            guideView.visibility = View.VISIBLE
            mainGuideLayout.showTargetViewRect(targetView)
        }
    }

    /**
     * Same four steps as PowerTipAction, for the card's signal icon.
     */
    private inner class SignalAction(
        private val mainGuideLayout: NeoMainMapGuideLayout,
        private val targetSignalView: View,
        private val guideParent: View,
        private val v: CheckType.TypeSignal
    ) : () -> Unit {
        override fun invoke() {
            mainGuideLayout.positionGuideView(guideParent, targetSignalView)
            guideParent.z = targetSignalView.z + 100
            guideParent.visibility = View.VISIBLE
            mainGuideLayout.showTargetViewRect(targetSignalView)
        }
    }

    /**
     * Aligns the bubble's right edge 8 dp inside the target's right edge, with its bottom 2 dp
     * below the target's top. Example: a target at x 900 px and 120 px wide, with 8 dp = 24 px and
     * a 300 px bubble, gives x = 900 + 120 - 24 - 300 = 696.
     */
    private inner class SwitchMapAction(
        private val targetView: View,
        private val mainGuideLayout: NeoMainMapGuideLayout,
        private val guideView: AppGuideView,
        private val checkType: CheckType.TypeSwitchMap
    ) : () -> Unit {
        override fun invoke() {
            val guidePadding = mainGuideLayout.dpToPxInView(8f)
            val targetLocation = targetView.getScreenLocation()
            val guideRight =
                targetLocation.x + targetView.width - guidePadding - guideView.width

            guideView.x = guideRight.toFloat()
            guideView.y = (targetLocation.y + mainGuideLayout.dpToPxInView(2f) - guideView.height).toFloat()

            guideView.visibility = View.VISIBLE
            mainGuideLayout.showTargetViewRect(targetView)
        }
    }

    /**
     * Same steps as PowerTipAction, for the card's time status container.
     */
    private inner class TimeAction(
        private val mainGuideLayout: NeoMainMapGuideLayout,
        private val targetView: View,
        private val guideParent: View,
        private val v: CheckType.TypeTime
    ) : () -> Unit {
        override fun invoke() {
            mainGuideLayout.positionGuideView(guideParent, targetView)

            guideParent.z = targetView.z + 100
            guideParent.visibility = View.VISIBLE

            mainGuideLayout.showTargetViewRect(targetView)
        }
    }

    /**
     * Same steps as PowerTipAction, for the view passed to checkVoice.
     */
    private inner class VoiceAction(
        private val mainGuideLayout: NeoMainMapGuideLayout,
        private val guideParent: View,
        private val checkType: CheckType.TypeVoice,
        private val targetView: View
    ) : () -> Unit {
        override fun invoke() {
            mainGuideLayout.positionGuideView(guideParent, targetView)
            guideParent.z = targetView.z + 100
            guideParent.visibility = View.VISIBLE
            mainGuideLayout.showTargetViewRect(targetView)
        }
    }

    /**
     * Same steps as PowerTipAction, for the view passed to checkAudio.
     */
    private inner class AudioAction(
        private val mainGuideLayout: NeoMainMapGuideLayout,
        private val guideParent: View,
        private val checkType: CheckType.TypeAudio,
        private val targetView: View
    ) : () -> Unit {
        override fun invoke() {
            mainGuideLayout.positionGuideView(guideParent, targetView)
            guideParent.z = targetView.z + 100
            guideParent.visibility = View.VISIBLE
            mainGuideLayout.showTargetViewRect(targetView)
        }
    }

    /**
     * Like SwitchMapAction, but with a 4 dp inset. guideLeft is the bubble's left x, chosen so its
     * right edge sits 4 dp inside the target's right edge. The bottom again sits 2 dp below the
     * target's top.
     */
    private inner class FindBleAction(
        private val targetView: View,
        private val mainGuideLayout: NeoMainMapGuideLayout,
        private val guideView: AppGuideView,
        private val checkType: CheckType.TypeFindBle
    ) : () -> Unit {
        override fun invoke() {
            val guidePadding = mainGuideLayout.dpToPxInView(4f)
            val targetLocation = targetView.getScreenLocation()
            val guideLeft = targetLocation.x + targetView.width - guidePadding - guideView.width

            guideView.x = guideLeft.toFloat()
            guideView.y = (targetLocation.y + mainGuideLayout.dpToPxInView(2f) - guideView.height).toFloat()

            guideView.visibility = View.VISIBLE
            mainGuideLayout.showTargetViewRect(targetView)
        }
    }

    /**
     * Same steps as PowerTipAction, for the GPS status container.
     */
    private inner class GpsFoundAction(
        private val mainGuideLayout: NeoMainMapGuideLayout,
        private val targetFoundView: View,
        private val guideParent: View,
        private val v: CheckType.TypeGpsFound
    ) : () -> Unit {
        override fun invoke() {
            mainGuideLayout.positionGuideView(guideParent, targetFoundView)
            guideParent.z = targetFoundView.z + 100
            guideParent.visibility = View.VISIBLE
            mainGuideLayout.showTargetViewRect(targetFoundView)
        }
    }

    /**
     * Same steps as PowerTipAction, for the GPS status container.
     */
    private inner class GpsWeakAction(
        private val mainGuideLayout: NeoMainMapGuideLayout,
        private val targetWeakView: View,
        private val guideParent: View,
        private val v: CheckType.TypeGpsWeak
    ) : () -> Unit {
        override fun invoke() {
            mainGuideLayout.positionGuideView(guideParent, targetWeakView)
            guideParent.z = targetWeakView.z + 100
            guideParent.visibility = View.VISIBLE
            mainGuideLayout.showTargetViewRect(targetWeakView)
        }
    }

    /**
     * Like SwitchMapAction, the right edge sits 8 dp inside the target's right edge. Here, though,
     * the top sits 6 dp below the target's bottom. Example: a target top of 200 px, a height of 96
     * px and 6 dp = 18 px give y = 314.
     */
    private inner class HelpAction(
        private val targetView: View,
        private val mainGuideLayout: NeoMainMapGuideLayout,
        private val guideView: AppGuideView,
        private val checkType: CheckType.TypeHelp
    ) : () -> Unit {
        override fun invoke() {
            val guidePadding = mainGuideLayout.dpToPxInView(8f)
            val targetLocation = targetView.getScreenLocation()
            val guideRight =
                targetLocation.x + targetView.width - guidePadding - guideView.width

            guideView.x = guideRight.toFloat()
            guideView.y = (targetLocation.y + targetView.height + mainGuideLayout.dpToPxInView(6f)).toFloat()

            guideView.visibility = View.VISIBLE
            mainGuideLayout.showTargetViewRect(targetView)
        }
    }

    /**
     * Same steps as PowerTipAction, for the view passed to checkLight.
     */
    private inner class LightAction(
        private val mainGuideLayout: NeoMainMapGuideLayout,
        private val guideParent: View,
        private val checkType: CheckType.TypeLight,
        private val targetView: View
    ) : () -> Unit {
        override fun invoke() {
            mainGuideLayout.positionGuideView(guideParent, targetView)
            guideParent.z = targetView.z + 100
            guideParent.visibility = View.VISIBLE
            mainGuideLayout.showTargetViewRect(targetView)
        }
    }

    /**
     * Same steps as PowerTipAction, for the view passed to checkLiveCheck.
     */
    private inner class LiveCheckAction(
        private val mainGuideLayout: NeoMainMapGuideLayout,
        private val guideParent: View,
        private val checkType: CheckType.TypeLiveCheck,
        private val targetView: View
    ) : () -> Unit {
        override fun invoke() {
            mainGuideLayout.positionGuideView(guideParent, targetView)
            guideParent.z = targetView.z + 100
            guideParent.visibility = View.VISIBLE
            mainGuideLayout.showTargetViewRect(targetView)
        }
    }

    /**
     * Same steps as PowerTipAction, for the GPS status container of an offline TR3 card.
     */
    private inner class NearByAction(
        private val mainGuideLayout: NeoMainMapGuideLayout,
        private val targetNearByView: View,
        private val guideParent: View,
        private val v: CheckType.TypeNearBy
    ) : () -> Unit {
        override fun invoke() {
            mainGuideLayout.positionGuideView(guideParent, targetNearByView)
            guideParent.z = targetNearByView.z + 100
            guideParent.visibility = View.VISIBLE
            mainGuideLayout.showTargetViewRect(targetNearByView)
        }
    }

    /**
     * Same steps as PowerTipAction, for the signal icon of a TR3 card with a network type above 0.
     */
    private inner class P3WifiAction(
        private val mainGuideLayout: NeoMainMapGuideLayout,
        private val targetWifyView: View,
        private val guideParent: View,
        private val v: CheckType.TypeP3WiFi
    ) : () -> Unit {
        override fun invoke() {
            mainGuideLayout.positionGuideView(guideParent, targetWifyView)
            guideParent.z = targetWifyView.z + 100
            guideParent.visibility = View.VISIBLE
            mainGuideLayout.showTargetViewRect(targetWifyView)
        }
    }

    /**
     * 按目标中心在屏幕中的比例水平放置引导气泡，使背景箭头对准目标中心，并把引导放在目标上方。
     */
    private fun positionGuideView(guideParent: View, target: View) {
        val rectCenterPoint = target.getScreenLocation()
        val guideView = guideParent.findViewById<AppGuideView>(R.id.guide_dynamic)
        // The target's centre x: the x from getScreenLocation plus half the width, using integer
        // division.
        val guideViewRight = rectCenterPoint.x + target.width / 2
        // The centre as a fraction of this layout's width, 0 at the left edge and 1 at the right.
        val rawMaxWidth = guideViewRight * 1.0F / width
        // Example: a 1000 px layout with a target at x 700 px, 100 px wide, and a 400 px inner
        // bubble. The centre is 750 and the ratio 0.75, so the parent's x is 750 - 0.75 * 400 =
        // 450.
        val rightTranslationX = guideViewRight - rawMaxWidth * guideView.width
        guideParent.x = rightTranslationX

        // Breadth-first search from guideParent for the first GuideBackgroundView. Only ViewGroups
        // are queued, so the cast on poll holds. A non-ViewGroup parent or no match yields null,
        // and the arrow offset is left as it was.
        val widthOffset1 = guideParent
            .let { parent -> parent as? ViewGroup }
            ?.let { parent ->
                val offsetPoint1 = LinkedList<View>().apply {
                    add(parent)
                }.let { pending ->
                    while (pending.isNotEmpty()) {
                        val target1 = pending.pollFirst() as ViewGroup
                        repeat(target1.childCount) {
                            val item = target1.getChildAt(it)
                            if (item is GuideBackgroundView) {
                                return@let item
                            }
                            if (item is ViewGroup) {
                                pending.add(item)
                            }
                        }
                    }
                    return@let null
                }
                return@let offsetPoint1
            }
        // The arrow's offset from the bubble's centre to the target's centre. With the numbers
        // above, -200 + 750 - 450 = 100, so the arrow sits 100 px right of the bubble's middle.
        widthOffset1?.offsetOfCenter = (
            -guideView.width / 2F
                    + rectCenterPoint.x
                    + target.width / 2
                    - rightTranslationX
        )
        // Puts the parent's bottom 4 dp above the target's top. Its height is valid because the
        // parent was INVISIBLE, not GONE, during layout.
        guideParent.y = (rectCenterPoint.y - dpToPxInView(4f) - guideParent.height).toFloat()
    }

    private fun isCurrentType(type: CheckType): Boolean {
        // Matches by class, not by instance: any TypeTime passes while some TypeTime is current,
        // and a null current type never matches.
        return type::class.java.isInstance(currentCheckType)
    }

    private fun enqueueGuide(type: CheckType) {
        // Pet-card tips announce their pet when enqueued, before they show.
        if (type is CheckType.TypePetCard) {
            onPetCardGuideCall?.invoke(true, type.pet)
        }
        pendingQueue.add(type)
        // Starts the tip at once if nothing is showing; otherwise it waits for the next dismissal.
        showNextIfIdle()
    }

    private fun showNextIfIdle() {
        if (guideShowing) {
            return
        }
        showNextGuide()
    }

    private fun showNextGuide() {
        // Checked again because the touch handler calls showNextGuide directly.
        if (guideShowing) {
            return
        }
        if (pendingQueue.isEmpty()) {
            return
        }
        // With no repository, the queue is left intact.
        walkGuideDataRepository ?: return
        val type = pendingQueue.pollFirst() ?: return
        // Each show method either makes its tip current, which sets guideShowing, or returns
        // early. Any type not listed here is dropped.
        when (type) {
            is CheckType.TypeVoice -> showVoiceTip(type)
            is CheckType.TypeAudio -> showAudioTip(type)
            is CheckType.TypeLiveCheck -> showLiveCheckTip(type)
            is CheckType.TypeLight -> showLightTip(type)
            is CheckType.TypeHelp -> showHelpTip(type)
            is CheckType.TypeSwitchMap -> showSwitchMapTip(type)
            is CheckType.TypeNearBy -> showNearByTip(type)
            is CheckType.TypeGpsWeak -> showGpsWeakTip(type)
            is CheckType.TypeGpsFound -> showGpsFoundTip(type)
            is CheckType.TypeTime -> showTimeTip(type)
            is CheckType.TypePower -> showPowerTip(type)
            is CheckType.TypeP3WiFi -> showP3WifiTip(type)
            is CheckType.TypeSignal -> showSignalTip(type)
            is CheckType.TypeShareLocation -> showShareLocationTip(type)
            is CheckType.TypeFindBle -> showFindBleTip(type)
            else -> {}
        }
        // If the dequeued tip returned early, guideShowing is still false, and this call moves on
        // to the next item. Skipped tips are drained this way until one shows or the queue is
        // empty, with one more level of recursion per skipped item.
        showNextIfIdle()
    }

    private fun canFindBle(it: BasePetRecord): Boolean {
        // All three must hold: a TR3 tracker, a Bluetooth tracker, and a connected pet.
        return it.isTr3Tracker() && it.isBluetoothTracker() && it.isPetConnected()
    }

    override fun detach() {
        // initialized is cleared before the base detach runs. Afterwards the disposables are
        // replaced and pending tips dropped, while currentCheckType and guideShowing stay until
        // attach or removeGuideView.
        initialized = false
        super.detach()
        guideDisposables.destroy()
        guideDisposables = IDisposablesImpl()
        pendingQueue.clear()
    }

    /**
     * petCard is true for exactly the seven TypePetCard subclasses, which point at a child of a
     * pet card and carry the pet. The other eight types point at a view; TypeFindBle also carries
     * a pet but is not a pet-card tip.
     */
    sealed class CheckType(val petCard: Boolean) {

        class TypeVoice(val targetView: View) : CheckType(false)

        class TypeAudio(val targetView: View) : CheckType(false)

        class TypeLiveCheck(val targetView: View) : CheckType(false)

        class TypeLight(val targetView: View) : CheckType(false)

        class TypeHelp(val targetView: View) : CheckType(false)

        class TypeSwitchMap(val targetView: View) : CheckType(false)

        class TypeShareLocation(val targetView: View) : CheckType(false)

        class TypeFindBle(val pet: BasePetRecord, val targetView: View) : CheckType(false)

        /**
         * Each subclass passes its pet up here, and enqueueGuide forwards it to
         * onPetCardGuideCall.
         */
        abstract class TypePetCard(val pet: BasePetRecord) : CheckType(true)

        class TypeNearBy(pet: BasePetRecord, val targetView: View) : TypePetCard(pet)

        class TypeP3WiFi(pet: BasePetRecord, val targetView: View) : TypePetCard(pet)

        class TypeTime(pet: BasePetRecord, val targetView: View) : TypePetCard(pet)

        class TypeGpsWeak(pet: BasePetRecord, val targetView: View) : TypePetCard(pet)

        class TypeGpsFound(pet: BasePetRecord, val targetView: View) : TypePetCard(pet)

        class TypePower(pet: BasePetRecord, val targetView: View) : TypePetCard(pet)

        class TypeSignal(pet: BasePetRecord, val targetView: View) : TypePetCard(pet)

    }
}
