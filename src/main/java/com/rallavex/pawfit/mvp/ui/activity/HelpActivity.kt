/*
 * Renders a help screen that explains tracker status icons, using sample battery bars, signal
 * icons, location chips and function buttons built from fixed values rather than live data.
 * initContent builds the views once through initView. onRefreshUi then restyles every group of
 * rows through darkUtils, and re-binds the samples on non-forced refreshes. The hasTracker flag is
 * read once from the current user's pets. It picks TR41 or TR2B samples, decides which rows are
 * hidden and decides which row closes each group. A resumed-only coroutine animates the Bluetooth
 * icons, and onNormalDestroy disposes the power bar views.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope

import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.SignalDrawable
import com.rallavex.pawfit.databinding.ActivityHelpBinding
import com.rallavex.pawfit.databinding.LayoutHelpBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getPluralString
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 教學activity
 */

@StabilityInferred(parameters = 0)
class HelpActivity : BaseSimpleActivity() {
    companion object {
        /**
         * Builds an explicit Intent for this activity with no extras, so callers supply only a
         * Context.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, HelpActivity::class.java)
        }
    }

    /**
     * The layout id and getContentView describe the same content: activity_help is the layout that
     * ActivityHelpBinding is generated from, and the view comes from the lazily inflated binding.
     */
    override fun getContentLayoutId(): Int {
        return layoutId
    }

    private val layoutId: Int = R.layout.activity_help


    /**
     * Every colour here is a lazy property, so each getColor2 lookup runs on first read and not
     * while the activity object is being constructed.
     */
    private val textColorLight by lazy {
        getColor2(R.color.colorTextPrimaryBlack)
    }

    private val textColorDark by lazy {
        getColor2(R.color.colorTextPrimaryWhite)
    }

    private val colorPowerTextOnLight by lazy {
        Color.parseColor("#ff5d626d")
    }

    private val textColorOnDark by lazy {
        getColor2(R.color.colorBackgroundBlack)
    }

    private val goodColor by lazy {
        getColor2(R.color.locate_good)
    }

    private val weakColor by lazy {
        getColor2(R.color.locate_fair)
    }

    private val poorColor by lazy {
        getColor2(R.color.locate_poor)
    }

    private val veryPoorColor by lazy {
        getColor2(R.color.locate_very_poor)
    }

    private val offlineColor by lazy {
        getColor2(R.color.locate_offline)
    }

    private val nearByColor by lazy {
        getColor2(R.color.locate_near_by)
    }

    private val nearByColorOnDark by lazy {
        getColor2(R.color.white)
    }

    private val nearByBGColor by lazy {
        getColor2(R.color.background_locate_near_by)
    }

    private val nearByBGColorOnDark by lazy {
        getColor2(R.color.background_locate_near_by_on_dark)
    }

    private val goodBgColor by lazy {
        getColor2(R.color.background_locate_good)
    }

    private val goodBgColorOnDark by lazy {
        getColor2(R.color.background_locate_good_dark)
    }

    private val weakBGColor by lazy {
        getColor2(R.color.background_locate_fair)
    }

    private val weakBGColorOnDark by lazy {
        getColor2(R.color.background_locate_fair_dark)
    }

    private val poorBGColor by lazy {
        getColor2(R.color.background_locate_poor)
    }

    private val poorBGColorOnDark by lazy {
        getColor2(R.color.background_locate_poor_dark)
    }

    private val veryPoorBGColor by lazy {
        getColor2(R.color.background_locate_very_poor)
    }

    private val veryPoorBGColorOnDark by lazy {
        getColor2(R.color.background_locate_very_poor_dark)
    }

    private val offlineBGColor by lazy {
        getColor2(R.color.background_locate_offline)
    }

    /**
     * Inflated on first access and kept for the activity's lifetime; getContentView and every view
     * lookup share this one instance.
     */
    private val binding: ActivityHelpBinding by lazy {
        ActivityHelpBinding.inflate(layoutInflater)
    }

    /**
     * Declared as a getter, so every access reads the included layout through the single binding
     * above.
     */
    private val layoutHelpInclude: LayoutHelpBinding
        get() = binding.layoutHelpInclude

    override fun getContentView(): View {
        return binding.root
    }

    /**
     * Holds three Drawables that the loop in initView shows in turn.
     */
    private val p3BleOnDrawables by lazy {
        arrayOf(
            getDrawable(R.drawable.ic_p3_ble_scan_on_0),
            getDrawable(R.drawable.ic_p3_ble_scan_on_1),
            getDrawable(R.drawable.ic_p3_ble_scan_on_2),
        )
    }
    /**
     * Holds resource ids, not Drawables, because setLogoRes takes an id. The loop indexes this
     * array with the same index as p3BleOnDrawables, so it must have at least as many entries.
     */
    private val p3FindBleOnDrawables by lazy {
        arrayOf(
            R.drawable.ic_find_ble_1,
            R.drawable.ic_find_ble_2,
            R.drawable.ic_find_ble_3,
        )
    }
    /**
     * Evaluated once during construction. It is true only when a current user exists and at least
     * one pet passes isTr3Tracker; a null user or null pet list gives false.
     */
    private val hasTracker: Boolean =
        AppUser.getCurrentUser()?.allPets?.any { it!!.isTr3Tracker() } == true

    /**
     * Order matters: initView binds all views and starts the frame loop before refreshAll(true)
     * runs.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        BleManagerProvider.getInstance().setActive(true)
        initView()
        refreshAll(true)
    }

    /**
     * Feeds five sample pets into the power bar views, one per state row; each value reaches
     * TrackerExtras.power unchanged through createPetRecord. With hasTracker the rows use TR41
     * with 100, 20, -99, 20 and 0; otherwise TR2B with 3, 1, 5, 1 and 0. In both branches the
     * saving row differs from the low row only in the powerSaving flag.
     */
    private fun updatePowerBars() {
        if (hasTracker) {
            layoutHelpInclude.vFullPower.setPet(
                createPetRecord(100, "TR41", false),
                true,
            )
            layoutHelpInclude.vLowPower.setPet(
                createPetRecord(20, "TR41", false),
                true,
            )
            layoutHelpInclude.vChargingPower.setPet(
                createPetRecord(-99, "TR41", false),
                true,
            )
            layoutHelpInclude.vSavingPower.setPet(
                createPetRecord(20, "TR41", true),
                true,
            )
            layoutHelpInclude.vEmptyPower.setPet(
                createPetRecord(0, "TR41", false),
                true,
            )
        } else {
            layoutHelpInclude.vFullPower.setPet(
                createPetRecord(3, "TR2B", false),
                true,
            )
            layoutHelpInclude.vLowPower.setPet(
                createPetRecord(1, "TR2B", false),
                true,
            )
            layoutHelpInclude.vChargingPower.setPet(
                createPetRecord(5, "TR2B", false),
                true,
            )
            layoutHelpInclude.vSavingPower.setPet(
                createPetRecord(1, "TR2B", true),
                true,
            )
            layoutHelpInclude.vEmptyPower.setPet(
                createPetRecord(0, "TR2B", false),
                true,
            )
        }
    }

    /**
     * The strong and weak rows pass levels 4 and 0 to SignalDrawable.getGsmIcon, and the Wi-Fi row
     * uses level 4. The method only sets images, so re-running it from onRefreshUi rebinds the
     * same icons.
     */
    private fun updateSignalIcons() {
        layoutHelpInclude.vStrongSignal.setImageResource(SignalDrawable.getGsmIcon(4))
        layoutHelpInclude.vWeakSignal.setImageResource(SignalDrawable.getGsmIcon(0))
        layoutHelpInclude.vOfflineSignal.setImageResource(SignalDrawable.getGsmOfflineIcon())
        layoutHelpInclude.vWifiSignal.setImageResource(SignalDrawable.getWifiIcon(4))
        layoutHelpInclude.vBluetoothOff.setImageResource(R.drawable.ic_p3_ble_off)
    }

    /**
     * Navigating back only finishes this activity; no result is set.
     */
    private fun setupToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
    }

    private fun initView() {
        setupToolbar()
        updatePowerBars()
        updateSignalIcons()
        // The coroutine below captures this counter. Frame 0 is shown immediately, and the loop
        // advances to frame 1 before its first wait.
        var index = 0
        layoutHelpInclude.vBluetoothOn.setImageDrawable(p3BleOnDrawables[index])
        // Cycles the bluetooth scanning animation frames
        lifecycleScope.launchWhenResumed {
            // launchWhenResumed suspends this block while the activity is not resumed. isActive
            // ends the loop once lifecycleScope is cancelled.
            while (isActive) {
                // With three frames the index runs 1, 2, 0, 1 and so on; for example, index 2
                // gives (2 + 1) % 3 = 0. Each frame lasts 500 ms, so one cycle takes 1.5 s.
                index = (index + 1) % p3BleOnDrawables.size
                layoutHelpInclude.vBluetoothOn.setImageDrawable(p3BleOnDrawables[index])
                layoutHelpInclude.ivIconFindBleOn.setLogoRes(p3FindBleOnDrawables[index])
                delay(500L)
            }
        }
        // The Find BLE "on" sample gets its own active background colour and is shown activated,
        // while the "off" sample is reset.
        layoutHelpInclude.ivIconFindBleOn.setOverrideActiveBgColor(
            getColor2(R.color.colorBgActiveBle)
        )
        layoutHelpInclude.ivIconFindBleOn.activateStatus()
        layoutHelpInclude.ivFindBleOff.resetStatus()
        updateLocateStatus()
        // These seven rows apply only when hasTracker. onRefreshUi skips styling the same rows and
        // gives the bottom style to the row before them in each group.
        if (!hasTracker) {
            layoutHelpInclude.llWifiSignal.visibility = View.GONE
            layoutHelpInclude.llBluetoothOn.visibility = View.GONE
            layoutHelpInclude.llBluetoothOff.visibility = View.GONE
            layoutHelpInclude.llNearby.visibility = View.GONE
            layoutHelpInclude.llAtHome.visibility = View.GONE
            layoutHelpInclude.llFindBleOn.visibility = View.GONE
            layoutHelpInclude.llFindBleOff.visibility = View.GONE
        }
        // These are fixed sample states for the two function button rows. They are set only here;
        // onRefreshUi does not repeat them.
        layoutHelpInclude.fsLiveTrackerActive.setTime(600)
        layoutHelpInclude.fsLiveTrackerActive.setStatus(4)
        layoutHelpInclude.fsLightWaiting.setStatus(2)
    }


    /**
     * Builds an in-memory pet with exactly one tracker that is marked online and carries the given
     * model and power. Only the power bar samples use it.
     */
    private fun createPetRecord(power: Int, model: String, powerSaving: Boolean): PetRecord {
        return PetRecord().apply {
            trackerRecords = listOf(
                TrackerRecord().apply {
                    val extras = TrackerExtras()
                    extras.model = model
                    extras.power = power
                    extras.isOnline = true
                    trackerExtras = extras
                }
            )
            this.isPowerSavingMode = powerSaving
        }
    }

    /**
     * Passes the light and dark drawable pairs to darkUtils.pickColor, which chooses one for the
     * group's outer container and one for its foreground layer.
     */
    private fun applyGroupBackground(container: View, foreground: View) {
        container.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.bg_help_group, R.drawable.bg_help_group_dark
            )
        )
        foreground.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.fg_help_group, R.drawable.fg_help_group_dark
            )
        )
    }

    /**
     * Each resolve helper hands a pair of colours to darkUtils.pickResource. Because they are
     * functions and not stored values, the choice is made again on every call and follows the
     * current mode.
     */
    private fun resolveWeakBGColor() = darkUtils.pickResource(
        weakBGColor
        , weakBGColorOnDark
    )

    /**
     * Good, weak, poor and very poor text each use textColorOnDark as their second choice, whereas
     * the nearby chip uses white.
     */
    private fun resolveWeakTextColor() = darkUtils.pickResource(
        weakColor,
        textColorOnDark
    )

    private fun resolvePoorBGColor() = darkUtils.pickResource(
        poorBGColor
        , poorBGColorOnDark
    )

    private fun resolvePoorTextColor() = darkUtils.pickResource(
        poorColor,
        textColorOnDark
    )

    private fun resolveVeryPoorBGColor() = darkUtils.pickResource(
        veryPoorBGColor, veryPoorBGColorOnDark
    )

    private fun resolveVeryPoorTextColor() = darkUtils.pickResource(
        veryPoorColor,
        textColorOnDark
    )

    private fun resolveGoodBgColor() = darkUtils.pickResource(
        goodBgColor
        , goodBgColorOnDark
    )

    private fun resolveGoodTextColor() = darkUtils.pickResource(
        goodColor, textColorOnDark
    )

    private fun resolveNearByBGColor() = darkUtils.pickResource(
        nearByBGColor
        , nearByBGColorOnDark
    )

    private fun resolveNearByTextColor() = darkUtils.pickResource(
        nearByColor,
        nearByColorOnDark
    )

    /**
     * Styles the five sample location chips. Each gets a text colour, a string and its own
     * coloured pill from createTipBackground. The weak chip shows text_locate_poor with the weak
     * colours, and the time-ago and at-home chips reuse the good colours.
     */
    private fun updateLocateStatus() {
        val textViewGood = layoutHelpInclude.tvGpsGood
        textViewGood.setTextColor(
            resolveGoodTextColor()
        )
        textViewGood.setText(R.string.text_locate_good)
        textViewGood.background = createTipBackground(resolveGoodBgColor())
        textViewGood.isSelected = true
        val textViewWeak = layoutHelpInclude.tvGpsWeak
        textViewWeak.setTextColor(
            resolveWeakTextColor()
        )
        textViewWeak.setText(R.string.text_locate_poor)
        textViewWeak.background = createTipBackground(resolveWeakBGColor())
        textViewWeak.isSelected = true
        val textViewElseDays = layoutHelpInclude.tvTimeAgo
        textViewElseDays.setTextColor(resolveGoodTextColor())
        // Both numeric arguments are 30. Changing the sample means changing both, so the plural
        // form stays consistent with the shown count.
        textViewElseDays.text = getPluralString(R.plurals.intervals_in_1_min, 30, 30)
        textViewElseDays.background = createTipBackground(
            resolveGoodBgColor()
        )
        textViewElseDays.isSelected = true
        val textViewNearby = layoutHelpInclude.tvNearby
        textViewNearby.setTextColor(
            resolveNearByTextColor()
        )
        textViewNearby.setText(R.string.text_locate_near_by)
        textViewNearby.background = createTipBackground(resolveNearByBGColor())
        textViewNearby.isSelected = true
        val textViewAtHore = layoutHelpInclude.tvAtHome
        textViewAtHore.setTextColor(resolveGoodTextColor())
        textViewAtHore.setText(R.string.at_home)
        textViewAtHore.background = createTipBackground(resolveGoodBgColor())
        textViewAtHore.isSelected = true

    }

    /**
     * The resource must be a shape drawable or the GradientDrawable cast fails. mutate() gives
     * this chip its own copy of the drawable state, so setColor does not recolour other drawables
     * loaded from the same resource.
     */
    private fun createTipBackground(color: Int): Drawable {
        return ((getDrawable(R.drawable.bg_colorful_round_max) as GradientDrawable).mutate() as GradientDrawable).apply {
            setColor(color)
        }
    }

    override fun onRefreshUi(forceRefresh: Boolean) {
        super.onRefreshUi(forceRefresh)
        // Only non-forced refreshes re-run the bindings that initView also performs, so the light
        // or dark colours are picked again.
        if (!forceRefresh) {
            updatePowerBars()
            updateSignalIcons()
            updateLocateStatus()
            // The share, map and position icons get their mode only on non-forced refreshes. The
            // four fs buttons at the end are updated on every refresh.
            layoutHelpInclude.ivShareLocation.setDarkMode(darkUtils.dark)
            layoutHelpInclude.ivIconMap.setDarkMode(darkUtils.dark)
            layoutHelpInclude.ivIconPosition.setDarkMode(darkUtils.dark)
        }
        // Everything from here runs on every refresh, forced or not, so page, toolbar, group and
        // row backgrounds always follow the current darkUtils choice.
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(
            darkUtils.getBackgroundColor()
        )
        layoutHelpInclude.svRoot.setBackgroundColor(
            darkUtils.getBackgroundColor()
        )
        // Power group
        applyGroupBackground(
            layoutHelpInclude.flPowerContainer, layoutHelpInclude.flPowerContainerFg
        )
        // In each group the first row passes top = true and the last visible row passes bottom =
        // true, which selects the rounded top or bottom text backgrounds. Middle rows get a flat
        // colour.
        applyTipStyle(layoutHelpInclude.flTipFullPower, layoutHelpInclude.tvTipFullPower, true, false)
        applyTipStyle(layoutHelpInclude.flTipLowerPower, layoutHelpInclude.tvTipLowerPower, false, false)
        applyTipStyle(layoutHelpInclude.flTipCharging, layoutHelpInclude.tvTipCharging, false, false)
        applyTipStyle(layoutHelpInclude.flSavingPower, layoutHelpInclude.tvSavingPower, false, false)
        applyTipStyle(layoutHelpInclude.flEmptyPower, layoutHelpInclude.tvEmptyPower, false, true)
        // Signal group
        applyGroupBackground(
            layoutHelpInclude.flSignalContainer, layoutHelpInclude.flSignalContainerFg
        )
        applyTipStyle(layoutHelpInclude.flTipStrongSignal, layoutHelpInclude.tvTipStrongSignal, true, false)
        applyTipStyle(layoutHelpInclude.flTipWeakSignal, layoutHelpInclude.tvTipWeakSignal, false, false)
        // Without a tracker the Wi-Fi and Bluetooth rows are hidden, so the offline row becomes
        // the last row and takes the bottom style.
        applyTipStyle(layoutHelpInclude.flTipOfflineSignal, layoutHelpInclude.tvOfflineSignal, false, !hasTracker)
        if (hasTracker) {
            applyTipStyle(layoutHelpInclude.flTipWifiSignal, layoutHelpInclude.tvTipWifiSignal, false, false)
            applyTipStyle(layoutHelpInclude.flTipBluetoothOff, layoutHelpInclude.flTvBluetoothOff, false, false)
            applyTipStyle(layoutHelpInclude.flTipBluetoothOn, layoutHelpInclude.tvTipBluetoothOn, false, true)
        }
        // Gps status group
        applyGroupBackground(
            layoutHelpInclude.flGpsStatusContainer, layoutHelpInclude.flGpsStatusContainerFg
        )
        applyTipStyle(layoutHelpInclude.flTipGpsGood, layoutHelpInclude.tvTipGpsGood, true, false)
        applyTipStyle(layoutHelpInclude.flTipGpsWeak, layoutHelpInclude.tvTipGpsWeak, false, false)
        // This follows the same rule: the time-ago row closes the group when the nearby and
        // at-home rows are hidden.
        applyTipStyle(layoutHelpInclude.flTipTimeAgo, layoutHelpInclude.tvTipTimeAgo, false, !hasTracker)
        if (hasTracker) {
            applyTipStyle(layoutHelpInclude.flTipNearby, layoutHelpInclude.tvTipNearby, false, false)
            applyTipStyle(layoutHelpInclude.flTipAtHome, layoutHelpInclude.tvTipAtHome, false, true)
        }
        // Function button group
        applyGroupBackground(
            layoutHelpInclude.flFunctionButtonContainer, layoutHelpInclude.flFunctionButtonContainerFg
        )
        applyTipStyle(layoutHelpInclude.flTipFsLiveTracker, layoutHelpInclude.tvTipFsLiveTracker, true, false)
        applyTipStyle(layoutHelpInclude.flTipFsLight, layoutHelpInclude.tvTipFsLight, false, false)
        applyTipStyle(layoutHelpInclude.flTipFsSpeaker, layoutHelpInclude.tvTipFsSpeaker, false, false)
        applyTipStyle(layoutHelpInclude.flTipFsVoice, layoutHelpInclude.tvTipFsVoice, false, false)
        applyTipStyle(layoutHelpInclude.flTipFsLiveTrackerActive, layoutHelpInclude.tvTipFsLiveTrackerActive, false, false)
        applyTipStyle(layoutHelpInclude.flTipFsLightWaiting, layoutHelpInclude.tvTipFsLightWaiting, false, true)
        // Right button group
        applyGroupBackground(
            layoutHelpInclude.flRightButtonContainer, layoutHelpInclude.flRightButtonContainerFg
        )
        applyTipStyle(layoutHelpInclude.flTipShareLocation, layoutHelpInclude.tvTipShareLocation, true, false)
        applyTipStyle(layoutHelpInclude.flTipSwitchMapType, layoutHelpInclude.tvTipSwitchMapType, false, false)
        // The location row closes the group when the two Find BLE rows are hidden.
        applyTipStyle(layoutHelpInclude.flTipLocation, layoutHelpInclude.tvTipLocation, false, !hasTracker)
        if (hasTracker) {
            applyTipStyle(layoutHelpInclude.flTipFindBleOn, layoutHelpInclude.tvTipFindBleOn, false, false)
            applyTipStyle(layoutHelpInclude.flTipFindBleOff, layoutHelpInclude.tvTipFindBleOff, false, true)
        }
        layoutHelpInclude.fsLiveTracker.setDarkMode(darkUtils.dark)
        layoutHelpInclude.fsLight.setDarkMode(darkUtils.dark)
        layoutHelpInclude.fsSpeaker.setDarkMode(darkUtils.dark)
        layoutHelpInclude.fsVoice.setDarkMode(darkUtils.dark)
    }

    /**
     * Styles one tip row. The container gets the page background, and the text gets the primary
     * text colour plus a top, bottom or plain background.
     */
    private fun applyTipStyle(
        container: View, textView: TextView, top: Boolean, bottom: Boolean,
    ) {
        container.setBackgroundColor(darkUtils.getBackgroundColor())
        textView.setTextColor(darkUtils.getPrimaryTextColor())
        // top is checked first, so a row flagged both top and bottom gets only the top background.
        when {
            top -> textView.setBackgroundResource(
                darkUtils.pickColor(
                    R.drawable.bg_help_text_top, R.drawable.bg_help_text_top_dark,
                )
            )

            bottom -> textView.setBackgroundResource(
                darkUtils.pickColor(
                    R.drawable.bg_help_text_bottom, R.drawable.bg_help_text_bottom_dark,
                )
            )

            else -> textView.setBackgroundColor(
                getColor2(
                    darkUtils.pickValue(
                        R.color.color_bg_help_text, R.color.colorCardDark,
                    )
                )
            )
        }
    }


    /**
     * Disposes the five power views that updatePowerBars filled, before the base class finishes
     * its own teardown.
     */
    override fun onNormalDestroy() {
        layoutHelpInclude.vFullPower.dispose()
        layoutHelpInclude.vLowPower.dispose()
        layoutHelpInclude.vChargingPower.dispose()
        layoutHelpInclude.vSavingPower.dispose()
        layoutHelpInclude.vEmptyPower.dispose()
        super.onNormalDestroy()
    }
}
