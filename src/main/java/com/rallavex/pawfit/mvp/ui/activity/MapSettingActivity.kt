/*
 * Lets the user change two profile settings, the trip drawing style and the map accuracy distance,
 * and saves them through the user-profile presenter. getContentView inflates the binding, and then
 * initContent wires the toolbar, the picker and the slider. Picks and slider moves go into
 * selectedTripMode and selectedAccuracy. Save and hasEdits compare these with the stored user
 * record. Only changed keys are sent, and showSuccess closes the screen once the update succeeds.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.ActivityMapSettingBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.screenWidth
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getTripModeIndex
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.contract.UserProfileUpdateContract
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.messenger.message.TripModeMessage
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.length.Length
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import com.rallavex.pawfit.point.submitEventRecordByName
import java.lang.reflect.Field
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MapSettingActivity : BaseSimpleActivity(),
    UserProfileUpdateContract.IView,
    HasEditListener {

    companion object{

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, MapSettingActivity::class.java)
        }

        /**
         * The back arrow opens the exit dialog instead of finishing, the same as the hardware back
         * key in interceptBackKey.
         */
        private val MapSettingActivity.onNavigationClick get() = View.OnClickListener  {
            showExitDialog()
        }

        // A drag that starts on the floating label is forwarded to the seekbar at its vertical center
        private val MapSettingActivity.handleSeekbarTouch get() = View.OnTouchListener { _, event ->
            val ori = MotionEvent.obtain(
                event.downTime, event.eventTime,
                event.action, event.x,
                (binding.seekbar.height / 2).toFloat(),
                event.metaState
            )
            // A copy of the event is made with y fixed at the seekbar's middle row, so a touch on
            // the label above still hits the thumb. A drag is forwarded only if it began inside
            // the label's horizontal bounds, and ACTION_UP ends it.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (event.x >= binding.tvFloat.x && event.x <= binding.tvFloat.x  + binding.tvFloat.width) {
                        // When the reflected field is set, the left thumb is stored into it before
                        // forwarding.
                        field?.set(binding.seekbar, binding.seekbar.leftSeekBar)
                        dragging = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    dragging = false
                }
            }
            // The seekbar's own result is returned while dragging. If it throws, dragging stops
            // and the touch is still consumed.
            if (dragging) {
                try {
                    binding.seekbar.onTouchEvent(ori)
                } catch (e: Exception) {
                    dragging = false
                    true
                }
            } else {
                true
            }
        }
    }

    private val layoutId = R.layout.activity_map_setting
    /**
     * The current user is captured once, on first access. Later reads use this same object,
     * including the one in showSuccess.
     */
    private val userLazy = lazy {
        AppUser.getCurrentUser()
    }
    private val userRecord by userLazy
    private val tripStylesLazy = lazy {
        // The list order fixes the index meaning. Index 0 is Line and index 1 is Paw. This index
        // is what gets saved as tripMode.
        listOf(getString2(R.string.Line), getString2(R.string.Paw))
    }
    private val tripStyles by tripStylesLazy
    private val presenterLazy = inject<UserProfileUpdateContract.Presenter> {
        parametersOf(this)
    }
    private val presenter by presenterLazy
    private lateinit var binding: ActivityMapSettingBinding
    private val loadingDialogLazy = lazy {
        LoadingDialogView(
            this
        )
    }
    private val loadingDialog by loadingDialogLazy
    private val dialogCompose = DialogCompose()
    private val originalTripModeLazy = lazy {
        userRecord.getTripModeIndex()
    }
    private val originalTripMode by originalTripModeLazy
    /**
     * Reading selectedTripMode before setTripMode has run throws IllegalStateException.
     * initSetting assigns it first.
     */
    private val selectedTripModeDelegate =
        Delegates.notNull<Int>()
    private var selectedTripMode: Int by selectedTripModeDelegate
    private val unitHolderLazy = lazy {
        UnitHolder.getUnit()
    }
    private val unit by unitHolderLazy
    private val exitDialogHolderLazy = lazy {
        OnEditExitDialogHolder(this)
    }
    private val exitDialogHolder by exitDialogHolderLazy
    /**
     * When non-null, handleSeekbarTouch writes the seekbar's left thumb into this reflected field
     * on ACTION_DOWN.
     */
    private var field: Field? = null
    /**
     * Stays null until the slider reports a change. Null counts as unchanged in both the save
     * handler and hasEdits.
     */
    private var selectedAccuracy: Int? = null
    /**
     * True from a down on the floating label until the next ACTION_UP.
     */
    var dragging = false

    private fun setTripMode(tripMode: Int) {
        selectedTripMode = tripMode
    }

    private fun updateFloatLabel(value: Int) {
        binding.tvFloat.text =
            unit.formatLength(
                Length(
                    value.toDouble(),
                    LengthUnit.M
                ), 0, true
            )
        // Moves the label in 49 steps of 10 m across the screen width minus 63dp, using integer
        // division. For example, 10 gives step 0 and 500 gives step 49, the full width. 255 gives
        // 255/10-1 = 24, so 24/49 of the width.
        val offset =   (screenWidth - dpToPx(63f)) * (value / 10 - 1) / 49f
        binding.tvFloat.translationX = offset
    }

    private fun initSetting() {
        setTripMode(originalTripMode)
        // The stored index must be 0 or 1, or the tripStyles lookup throws.
        binding.ppivTripStyle.setContent(tripStyles[selectedTripMode])
        binding.ppivTripStyle.setOnMultiClickListener {
            val dialog = BottomSheetItemDialog.newInstance(items = tripStyles)
            // Choosing an item updates only the local selection. Nothing is saved until Save is
            // tapped.
            dialog.setOnItemSelectedListener {index, text ->
                setTripMode(index)
                binding.ppivTripStyle.setContent(tripStyles[selectedTripMode])
            }
            dialog.showIn(supportFragmentManager)
        }
        binding.seekbar.setIndicatorText("")
        userRecord.userSettingRecord.mapAccuracy
        binding.tvFloat.text= String.format(getString2( R.string.unit_distance_int_m), userRecord.userSettingRecord.mapAccuracy)
        // Snap the stored accuracy to a multiple of 10 within the slider range
        val initialValue =   min(max((userRecord.userSettingRecord.mapAccuracy / 10) * 10, 10), 500)
        // The range listener is attached only after this call. So the initial value never sets
        // selectedAccuracy, and opening the screen alone does not count as an edit.
        binding.seekbar.setValue(initialValue.toFloat())
        updateFloatLabel(initialValue)
        binding.flFloat.setOnTouchListener(handleSeekbarTouch)
        // The start and stop tracking callbacks are left empty. Only value changes matter.
        binding.seekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Rounds to the nearest metre, so 254.6 becomes 255. Changes are recorded whether
                // or not they come from the user.
                val value = (leftValue + 0.5f).toInt()
                updateFloatLabel(value)
                selectedAccuracy = value
            }
        })
        // The end labels show the fixed 10 m and 500 m bounds in the user's length unit.
        binding.tvMaxDist.text = unit.formatLength(
            Length(500.0, LengthUnit.M),
            0, true
        )
            binding.tvMinDist.text = unit.formatLength(
            Length(10.0, LengthUnit.M),
            0, true
        )

    }

    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener(onNavigationClick)
        // Only fields that differ from the stored record are sent. If none differ, the screen
        // closes without a request. Otherwise the result comes back through showSuccess or
        // showFail.
        binding.includeSave.tvSave.setOnMultiClickListener {
            val map = HashMap<String, Any?>()
            if (selectedAccuracy != null && selectedAccuracy != userRecord.userSettingRecord.mapAccuracy) {
                map["mapAccuracy"] = selectedAccuracy
            }
            if (originalTripMode != selectedTripMode) {
                map["tripMode"] = selectedTripMode
            }
            if (map.isEmpty()) {
                finish()
            }else {
                presenter.updateUserProfile(
                    map
                )
            }
        }
    }

    private fun showExitDialog() {
        exitDialogHolder.exitEditing(this)
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun getContentView(): View {
        // The binding is lateinit and is first assigned here. Every later method that touches
        // views depends on this having run.
        binding = ActivityMapSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Reapplies the page, card, toolbar and text colors from darkUtils for the current theme.
     */
    override fun onRefreshUi(darkMode: Boolean) {
        super.onRefreshUi(darkMode)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvTitleTripStyle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.ppivTripStyle.setDarkMode(darkMode)
        binding.flBg.setBackgroundColor(darkUtils.getCardColor())
        darkUtils.applyImageTint(binding.imageView2, darkTint = darkUtils.getImageTintOrNull())
        binding.tvWarningTitle.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvLocationTitle.setTextColor(darkUtils.getPrimaryTextColor())
    }

    /**
     * initTitle only installs click handlers. initSetting must run before any of them can fire,
     * because they read selectedTripMode.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        initTitle()
        initSetting()
        refreshAll(true)
    }

    override fun interceptBackKey(): Boolean {
        showExitDialog()
        // Returning true consumes the back key, so leaving always goes through the exit dialog.
        return true
    }

    override fun showFail(tag: String, msg: String?) {
        // Failures with any other tag, or with no message, are ignored.
        if ("updateFail" == tag && msg != null) {
            showInfoText(msg)
        }
    }

    override fun showSuccess(tag: String, msg: String?) {
        if ("updateSuccess" == tag) {
            // The user record is read again after the update. The analytics event and the
            // TripModeMessage are sent only when its trip mode now differs from the one shown at
            // open.
            if (originalTripMode != userRecord.getTripModeIndex()){
                submitEventRecordByName("clk_profile_track_style", hashMapOf<String, Any>(
                    "type" to userRecord.getTripModeIndex()
                ))
                EventBus.getDefault().post(TripModeMessage())
            }
            finish()
        }
    }

    override fun onNormalDestroy() {
        // The presenter is released before the base class tears down the rest.
        presenter.destroy()
        super.onNormalDestroy()
    }

    override fun showLoadingDialog(title: String?, text: String?): Dialog? {
        // Shown dialogs are tracked in dialogCompose, and dismissed ones are untracked.
        return loadingDialog.showLoadingDialog(title, text)?.apply {
            dialogCompose.track(this)
        }
    }

    override fun dismissLoadingDialog(): Dialog? {
       return loadingDialog.dismissLoadingDialog()?.apply {
           dialogCompose.untrack(this)
       }
    }

    override fun hasEdits(): Boolean {
        // Applies the same change test as the save handler. This is the edit state that
        // HasEditListener exposes.
        return (selectedAccuracy != null && selectedAccuracy != userRecord.userSettingRecord.mapAccuracy ) || originalTripMode != selectedTripMode
    }

}
