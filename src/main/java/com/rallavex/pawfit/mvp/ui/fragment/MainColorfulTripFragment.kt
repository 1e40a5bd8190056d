/*
 * Shows a selected pet's trips on a map, loading either one day or a date range through the
 * injected trip presenter. The presenter answers through showTrips, showSuccess and showFail, and
 * the records go to tripDrawHolder, which draws them step by step in sync with the vTripRange
 * slider. While a load or a draw is running, the vEnableTouch overlay blocks the screen; it is
 * hidden when drawing finishes or when a load ends empty or fails. The trip mode is cached in
 * selectedTripMode and read lazily from user settings; mode 2 swaps the single-day picker for the
 * range picker. Sharing either renders a screenshot after a delay or, for premium trackers,
 * exports GPX/KML through ExportTripViewModel, whose file LiveData opens a result dialog.
 * onViewReady wires listeners and EventBus, onMapReady attaches the map and starts the first load,
 * and onDestroyView releases everything.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.common.base.BaseSimpleActivity
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.rallavex.base.ext.ioToMain
import com.rallavex.base.ext.onClick
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.FragmentMainColorfulTripBinding
import com.rallavex.pawfit.ext.allowPermissions
import com.rallavex.pawfit.ext.isPremiumTracker
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDimen
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.isToday
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.tint
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.startOfDayMillis
import com.rallavex.pawfit.ext.toast
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.ext.showWarningText
import com.rallavex.pawfit.ext.getTripModeIndex
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.contract.NeoTripContract
import com.rallavex.pawfit.mvp.holder.ColorfulTripDrawHolder
import com.rallavex.pawfit.mvp.holder.DayChangeHolder
import com.rallavex.pawfit.mvp.holder.SelectPetHolder
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.MixMapCopyRightView
import com.rallavex.pawfit.mvp.mixmap.MixMapViewHelper
import com.rallavex.pawfit.mvp.model.FontConstant
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.TripRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity
import com.rallavex.pawfit.mvp.ui.activity.MainActivity
import com.rallavex.pawfit.mvp.ui.callback.OnBackPressCallback
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog
import com.rallavex.pawfit.mvp.ui.holder.LottieLoadingHolder
import com.rallavex.pawfit.mvp.ui.holder.PetTripShareView
import com.rallavex.pawfit.mvp.ui.interfaces.ISetStatusFont
import com.rallavex.pawfit.mvp.ui.interfaces.TouchableView
import com.rallavex.pawfit.mvp.ui.messenger.message.TripModeMessage
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable
import com.rallavex.pawfit.mvp.viewmodel.ExportTripViewModel
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.pointEvent
import com.rallavex.pawfit.point.pointWithParams
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Acts as the IView for the presenter injected below, which receives this fragment as its
 * parameter. It is also the pet-selection listener, whose status callbacks (onStatusRefreshed,
 * onStatusStop, onStatusError) drive reloads and resets.
 */
class MainColorfulTripFragment : BaseMixMapHolderFragment(), OnBackPressCallback, UiPointor,
    NeoTripContract.IView, PetSelectedStatusRefreshListener {

    /**
     * The host activity, for the lambda classes of this screen.
     */
    internal val hostActivity: BaseSimpleActivity
        get() = act

    companion object {
        @JvmStatic
        fun createFragment(): MainColorfulTripFragment {
            return MainColorfulTripFragment()
        }
    }

    /**
     * Every dialog it holds is dismissed in onDestroyView.
     */
    private val dialogCompose = DialogCompose()
    /**
     * Assigned in createContentView. The lazy holders below read binding views, so they must not
     * be touched before the view exists.
     */
    internal lateinit var binding: FragmentMainColorfulTripBinding
    /**
     * The pending delayed share. onDestroyView disposes it so its callbacks don't run against a
     * destroyed view.
     */
    private var shareDisposable: Disposable? = null

    private val layoutId: Int = R.layout.fragment_main_colorful_trip
    private val mapContainerId: Int = R.id.fragment_google_map

    /**
     * Built lazily on top of the binding's pet header views, with this fragment as the listener.
     * Its selectedPets list is read throughout, but loading, exporting and the header use only the
     * first pet.
     */
    private val selectPetHolder: SelectPetHolder by lazy {
        SelectPetHolder(hostActivity, binding.llCurrentPet, binding.ivArrow, false).apply {
            setPetSelectedListener(this@MainColorfulTripFragment)
        }
    }

    private val loadingBarHolder: LottieLoadingHolder by lazy {
        LottieLoadingHolder()
    }
    internal val exportTripViewModel: ExportTripViewModel by viewModel()
    /**
     * Forwards refreshes to selectPetHolder. onVisibilityChanged switches its listening on and
     * off.
     */
    private val petRefreshUtils: PetRefreshUtils by lazy {
        PetRefreshUtils(true, false, false, false, false, false).apply {
            setListener(selectPetHolder)
        }
    }
    /**
     * Its callback refreshes the share button. The helper is started in onViewReady, resumed when
     * the tab becomes visible and destroyed in onDestroyView.
     */
    private val mixMapViewHelper: MixMapViewHelper by lazy {
        MixMapViewHelper(this, user, binding.ivIconMap, user.mixMapHelper.tripMapType) {
            updateShareButton()
        }
    }
    /**
     * Cached on first access. onStatusStop compares mapAccuracy against this same object's
     * userSettingRecord.
     */
    internal val user: UserRecord by lazy {
        currentUser
    }
    /**
     * Owns the trip drawing. It gets the map in onMapReady, saves and restores it in onMapDestroy
     * and onMapStart, and is destroyed with the view.
     */
    internal val tripDrawHolder: ColorfulTripDrawHolder by lazy {
        ColorfulTripDrawHolder(hostActivity)
    }
    /**
     * Koin builds the presenter with this fragment as its parameter. Results come back through the
     * IView overrides further down.
     */
    private val tripPresenter: NeoTripContract.Presenter by inject {
        parametersOf(this)
    }

    /**
     * Registered while the tab is visible and unregistered when it is hidden or the view is
     * destroyed.
     */
    private val dayChangeHolder: DayChangeHolder by lazy {
        DayChangeHolder(hostActivity)
    }
    /**
     * Holds the storage-permission subscriptions made by the export path; all of them are released
     * in onDestroyView.
     */
    private val disposables: IDisposables = IDisposablesImpl()

    /**
     * -1 表示尚未从用户设置读取
     */
    private var selectedTripMode: Int = -1
    /**
     * Reads user.getTripModeIndex() only while the cache holds -1. For example, a cache of -1 and
     * a stored index of 1 gives 1, and 1 stays cached until setTripMode changes it. onTripMessage
     * sets -1 to force a fresh read.
     */
    private val tripMode: Int
        get() {
            if (selectedTripMode == -1) {
                selectedTripMode = user.getTripModeIndex()
            }
            return selectedTripMode
        }
    /**
     * Set true by showSuccess (LoadTripSuccess or LoadTripEmpty). Cleared before every load, on
     * LoadTripFail, on a status refresh and when map accuracy changes. reloadTripsIfNeeded skips a
     * fetch only while this is true.
     */
    private var tripLoadSuccess: Boolean = false

    private var mapAccuracy: Int = 0  //记录当前地图偏移修正设置 用于判断与进入时是否改变

    /**
     * 是否有正在进行的分享
     */
    internal var sharing: Boolean = false

    /**
     * The order matters: showShareDialog reads index 0 as screenshot, 1 as GPX and 2 as KML.
     */
    private val shareOptions: List<String> = listOf(
        getString2(R.string.screenshot),
        getString2(R.string.gpx_format),
        getString2(R.string.kml_format)
    )

    /**
     * Modes 0 and 1 only change how the already-loaded trips are drawn, so they redraw without
     * fetching. Mode 2 toggles the holder's heat-map mode and reloads, because it uses a date
     * range. In this file the only caller is the ivTripMode click, which passes 0 or 1.
     */
    private fun switchTripMode(newMode: Int) {
        val isWeekMode: Boolean = newMode == 2
        if (!isWeekMode) {
            setTripMode(newMode)
            tripDrawHolder.setDrawMode(tripMode)
            pointWithParams(
                "clk_trip_track_style",
                mapOf("type" to tripMode)
            )
        } else {
            // Toggles heat map: a draw mode of 2 switches off, anything else switches on. The
            // fragment then adopts whatever mode the holder reports.
            if (tripDrawHolder.getDrawMode() == 2) {
                tripDrawHolder.switchDrawMode(false)
            } else {
                tripDrawHolder.switchDrawMode(true)
            }
            setTripMode(tripDrawHolder.getDrawMode())
        }
        // Must run after setTripMode, because the layout is chosen from tripMode.
        updateModeLayout()
        //轨迹模式进行切换
        if (!isWeekMode) {
            // With no pet there is nothing to redraw, and the overlay is left as it was.
            if (selectPetHolder.selectedPets.isEmpty()) return
            // The overlay stays up until the draw-finish listener set in initView hides it.
            setTouchEnabled(false)
            tripDrawHolder.redraw()
        } else {
            loadTrips()
        }
    }


    /**
     * 加载当前宠物的轨迹 周模式使用范围选择器的起止日期
     */
    private fun loadTrips() {
        // A call before the map exists is dropped; onMapReady calls loadTrips itself once the map
        // is ready.
        if (!mapCreated) return
        binding.fevInfo.hideImmediately()
        val petList = selectPetHolder.selectedPets
        //先去掉滑块timelane的监听 防止错误绘制
        binding.vTripRange.setTouchEnable(false)
        // With no pet, touches are restored but the slider stays disabled, so the empty map cannot
        // be scrubbed.
        if (petList.isEmpty()) {
            setTouchEnabled(true)
            return
        }
        setTouchEnabled(false)
        // Cleared until the presenter reports success or empty, so a failed or interrupted load is
        // retried by the next reloadTripsIfNeeded.
        tripLoadSuccess = false
        // Day modes fetch the llDay selection; mode 2 fetches the llSelectedDay range. Only
        // petList[0] is requested.
        if (tripMode != 2) {
            val selectDay = binding.llDay.getSelectedDay()
            tripPresenter.loadTrip(petList[0], selectDay)
        } else {
            val (startDay, endDay) = binding.llSelectedDay.startAndEnd
            tripPresenter.loadTripRange(
                petList[0],
                startDay,
                endDay
            )
        }
    }

    /**
     * 刷新宠物头像
     */
    private fun refreshPetHeader() {
        val pets: List<BasePetRecord> = selectPetHolder.selectedPets
        // Without a pet, the header and title keep their previous content.
        val pet = pets.firstOrNull() ?: return

        binding.vToolbarPetHeader.refreshFrom(
            pet
        )
        binding.tvTitle.text = pet.name ?: ""
    }

    /**
     * iMap is only used once mapCreated is true.
     */
    private fun applyDarkMapStyle() {
        if (mapCreated) {
            iMap.setDarkMode(darkUtils.isDarkMode())
        }
    }

    /**
     * Called from the map helper callback, status refreshes and dark-mode changes, so the share
     * icon's colour and enabled state always follow whether a pet is selected.
     */
    private fun updateShareButton() {
        if (selectPetHolder.selectedPets.isEmpty()) {
            binding.ivShare.setTintColor(darkUtils.getDisabledTextColor())
            binding.ivShare.isEnabled = false
        } else {
            binding.ivShare.setTintColor(darkUtils.getPrimaryTextColor())
            binding.ivShare.isEnabled = true
        }
    }

    /**
     * 所选日期为今天或尚未加载成功时重新加载轨迹
     */
    private fun reloadTripsIfNeeded(arrivalIsChange: Boolean) {
        // No pet means nothing is fetched or redrawn.
        if (selectPetHolder.selectedPets.isNotEmpty()) {
            val isToday: Boolean
            // In day modes "today" is tested on the selected day's start; in mode 2 it is tested
            // on the range end. A range that ends today is therefore refetched on every call, even
            // after a successful load.
            if (tripMode != 2) {
                val startDay = binding.llDay.getSelectedDay().startMillis.calendar()
                isToday = startDay.isToday()
            } else {
                val endDayCalendar = binding.llSelectedDay.startAndEnd.end.toCalendar2()
                isToday =
                    endDayCalendar.isToday()
            }
            //已有数据且所选日期不是今天 则 不进行重载
            if (tripLoadSuccess && !isToday) {
                // True only from onStatusStop when the draw mode changed. In that case the loaded
                // trips are redrawn in the new mode without a fetch.
                if (arrivalIsChange) {
                    setTouchEnabled(false)
                    tripDrawHolder.redraw()
                }
                return
            } else {
                loadTrips()
            }
        }
    }

    /**
     * 依据currentMode更新Ui
     */
    private fun updateModeLayout() {
        // Syncs endIndex between the two pickers before swapping them. For example, in mode 2 with
        // llDay.endIndex 3 and llSelectedDay.endIndex 6, llSelectedDay gets 3; the other branch
        // copies the other way under the mirrored condition.
        val isWeekMode: Boolean = tripMode == 2
        if (isWeekMode) {
            if (binding.llDay.endIndex != 6) {
                if (binding.llSelectedDay.endIndex == 6) {
                    binding.llSelectedDay.endIndex = binding.llDay.endIndex
                }
            }
            // Mode 2 disables the style button and hides the slider, since the range view is not
            // scrubbed step by step.
            binding.ivTripMode.isEnabled = false
            binding.llSelectedDay.setVisibility(View.VISIBLE)
            binding.llDay.setActive(false)
            binding.llSelectedDay.isActive = true
            binding.llDay.setVisibility(View.GONE)
            binding.vTripRange.setVisibility(View.GONE)
            binding.ivMode.setImageResource(R.drawable.ic_heat_map_on)
        } else {
            if (binding.llDay.endIndex == 6) {
                if (binding.llSelectedDay.endIndex != 6) {
                    binding.llDay.endIndex = binding.llSelectedDay.endIndex
                }
            }
            // Mode 1 shows the line logo; every other non-range mode shows the dot logo.
            binding.ivTripMode.setLogoRes(
                if (tripMode == 1) R.drawable.ic_trip_line_mode_logo
                else R.drawable.ic_trip_dot_mode_logo
            )
            binding.llDay.setActive(true)
            binding.llSelectedDay.isActive = false
            binding.llSelectedDay.setVisibility(View.GONE)
            binding.llDay.setVisibility(View.VISIBLE)
            binding.vTripRange.setVisibility(View.VISIBLE)
            binding.ivTripMode.isEnabled = true
            binding.ivMode.setImageResource(R.drawable.ic_heat_map_off)
        }
    }

    /**
     * Re-anchors both pickers on the current day. Called at setup, on a day change, and from
     * onStatusStop when the picker's lastDay is no longer today.
     */
    private fun initDayRange() {
        val currentDay = now2()
        currentDay.startOfDayMillis()
        binding.llDay.setLastDay(currentDay)
        binding.llSelectedDay.setCurrentDay(currentDay)
    }

    private fun resetStatusFont() {
        // Passes 0 to the host's status font setter, only while attached and only if the host
        // implements ISetStatusFont.
        if (isAdded) {
            (hostActivity as? ISetStatusFont)?.setStatusFont(
                0
            )
        }
    }

    /**
     * Visible means blocked: initView makes the overlay consume every touch.
     */
    private fun setTouchEnabled(enable: Boolean) {
        binding.vEnableTouch.setVisibility(if (enable) View.GONE else View.VISIBLE)
    }

    private fun shareTrips() {
        // Skipped while a pet status call is pending. For the rest of the share, sharing=true
        // keeps onVisibilityChanged from stopping the presenter or re-laying out the screen.
        if (isCallPending) return
        sharing = true
        setLoadingState(true)
        tripDrawHolder.pause()
        tripDrawHolder.setInfoVisible(false)
        val pets = selectPetHolder.selectedPets
        // Undoes the loading state and the flag at once, because no delayed job has been started
        // yet.
        if (pets.isEmpty()) {
            setLoadingState(false)
            sharing = false
            hostActivity.toast(R.string.share_when_pet_is_empty)
            return
        }
        pointEvent("clk_trip_share")
        // Blocks touches on the whole host activity for the delay and the rendering. The error and
        // complete callbacks give them back.
        setActivityTouchable(false)
        val observable = Observable.just(0)
            .delay(
                800,
                TimeUnit.MILLISECONDS
            )
        // Runs once, 800 ms later, on the main thread via ioToMain.
        shareDisposable = observable.ioToMain().subscribe({
            // Picks the time window for the share image. Mode 2 uses the range bounds. Otherwise
            // it uses the min and max updateTime of the drawn trips (e.g. 1000 and 5000 give
            // 1000..5000), and with no trips it uses the selected day's bounds.
            val (updateTime: Long, updateAfterTime: Long) = if (tripMode == 2) {
                val (startDay: Day, endDay: Day) = binding.llSelectedDay.startAndEnd
                Pair(
                    startDay.startMillis,
                    endDay.endMillis
                )
            } else {
                val times: List<Long> = tripDrawHolder.trips
                    .map {
                        it.updateTime
                    }
                if (times.isEmpty()) {
                    val day = binding.llDay.getSelectedDay()
                    Pair(
                        day.startMillis,
                        day.endMillis
                    )
                } else
                    Pair(
                        times.minOrNull()!!,
                        times.maxOrNull()!!
                    )
            }
            // Rendering is skipped unless the fragment is at least RESUMED, so a screen left
            // during the delay is not captured.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                PetTripShareView.generate(
                    hostActivity,
                    iMap,
                    mapType2,
                    pets,
                    updateTime.calendar(),
                    updateAfterTime.calendar(),
                    iMap.mapType == 1,
                    tripMode
                ) {
                    setLoadingState(false)
                    // The bitmap goes on to the share screen (heat-map share in week mode).
                    ShareTripsBitmapListener(this, tripMode)(it)
                }
            }
        }, {
            // On error, every share state is rolled back: the flag, the loading bar and activity
            // touches.
            sharing = false
            setLoadingState(false)
            setActivityTouchable(true)
        }, {
            // Completion only restores activity touches. The sharing flag is cleared later by
            // onVisibilityChanged when the tab shows again.
            onShareComplete()
        })
    }

    /**
     * 完成分享
     * 还原控件状态
     */
    private fun onShareComplete() {
        setActivityTouchable(true)

    }

    /**
     * Drives the Lottie loading view bound in initView.
     */
    internal fun setLoadingState(loading: Boolean) {
        if (loading) {
            loadingBarHolder.show()
        } else {
            loadingBarHolder.hide()
        }
    }

    /**
     * Writing -1 makes the next tripMode read fall back to the user setting.
     */
    private fun setTripMode(model: Int) {
        this.selectedTripMode = model
    }

    private fun showShareDialog() {
        // With no pet, or a pet that is not a premium tracker, the share goes straight to a
        // screenshot; only premium trackers get the export menu.
        val pet = selectPetHolder.selectedPets.firstOrNull()
        if (pet == null || !pet.isPremiumTracker()) {
            shareTrips()
        } else {
            val dialog = BottomSheetItemDialog.newInstance(getString2(R.string.share_and_export), shareOptions)
            dialog.setOnItemSelectedListener { index, _ ->
                when (index) {
                    0 -> {
                        shareTrips()
                    }
                    1, 2 -> {
                        // Exports the trips already handed to the drawing holder rather than
                        // fetching again; with none, only an info text is shown.
                        val tripRecords = tripDrawHolder.trips
                        if (tripRecords.isEmpty()) {
                            hostActivity.showInfoText(
                                getString2(R.string.no_history_data)
                            )
                            return@setOnItemSelectedListener
                        } else {
                            val format = if (index == 1) "GPX" else "KML"
                            // On Android Q and above the export starts directly. Below Q it waits
                            // for the storage permissions, exports only if they are granted, and
                            // ignores denial and errors. The date passed in both paths is llDay's
                            // selected-day end.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                //导出轨迹
                                exportTripViewModel.exportTrips(
                                    pet,
                                    binding.llDay.getSelectedDay().endMillis,
                                    tripRecords,
                                    format
                                )
                            } else {
                                val wrapper = hostActivity.allowPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                val disposable =
                                    wrapper.ioToMain().subscribe({
                                        if (it) {
                                            // Reads tripDrawHolder.trips again when permission
                                            // arrives, so the export uses whatever is drawn at
                                            // that moment.
                                            exportTripViewModel.exportTrips(
                                                pet,
                                                binding.llDay.getSelectedDay().endMillis,
                                                tripDrawHolder.trips,
                                                format
                                            )
                                        }
                                    }) {

                                    }
                                // Tracked so onDestroyView can dispose a permission request that
                                // is still waiting.
                                disposables.addDisposable(disposable)
                            }
                        }
                    }
                }
            }
            dialog.showIn(
                childFragmentManager
            )
        }
    }

    private fun observeExportFile() {
        // Tied to viewLifecycleOwner, so it stops with the view. Each file emitted opens one
        // result dialog.
        exportTripViewModel.getFileLiveData().observe(viewLifecycleOwner) {
            showExportDialog(it)
        }
    }

    private fun showExportDialog(file: File) {
        // The message is the first text, formatted with the first pet's name (or the generic Pet
        // string) and the selected day as "MMM dd". Then comes the export path plus the file name,
        // then the second text.
        val dateFormat = createFormat("MMM dd")
        val msg = AppInfoDialogFragment.Builder()
            .setContent(
                TextStyleBuilder()
                    .appendText(
                        String.format(
                            getString2(R.string.tip_export_trips_1),
                            selectPetHolder.selectedPets.getOrNull(0)?.name ?: getString2(R.string.Pet),
                            dateFormat.format(
                                binding.llDay.getSelectedDay().endMillis
                            )
                        )
                    )
                    .appendText(" ")
                    .appendText(StoreConstant.exportDisplayPath() + file.name)
                    .addFontFamily(FontConstant.fontMedium)
                    .appendText(" ")
                    .appendText(getString2(R.string.tip_export_trips_2))
                    .toSpannable()
            )
            .setTouchOutside(true)
            .setPositiveRes(
                R.string.choice_ok
            )
            .build2()
        msg.setOnPositiveListener {
            // OK hands the exported file to ShareFileAction.
            ShareFileAction(this, file)()
        }
        msg.show2(
            childFragmentManager
        )
    }

    internal fun setActivityTouchable(touchable: Boolean) {
        (hostActivity as? TouchableView)?.setTouchable(
            touchable
        )
    }

    /**
     * True only while this fragment is visible inside MainActivity.
     */
    private fun isTripTabShowing(): Boolean {
        return isVisible && hostActivity is MainActivity
    }

    private fun initRightFunctionGroupButton() {
        // The heat-map toggle icon is hidden, so updateModeLayout's icon changes are not visible
        // to the user.
        binding.ivMode.setVisibility(View.GONE)
        binding.ivShare
            .onClick {
                showShareDialog()

            }

    }

    private fun initView() {
        initDayRange()
        // On a day change, the pickers are re-anchored and a full refresh runs, but only while the
        // fragment is attached.
        dayChangeHolder.dayChangeListener = {
            if (isAdded) {
                initDayRange()
                onStatusRefreshed()
            }
        }

        // Must be bound before any setLoadingState or showTripEmpty call shows it.
        loadingBarHolder.bindLoadingLayout(binding.layoutLottieLoading.root)

        ShadowDrawable.applyShadowWithColorAndDirect(
            binding.llBg,
            getColor2(
                R.color.transparent
            ),
            0,
            getColor2(R.color.colorTripDay),
            17f.dpToPx(),
            0,
            10f.dpToPx(),
            ShadowDrawable.Direct(false, false, false, true)
        )

        // The day picker is ignored in mode 2. A true flag logs the position and always reloads; a
        // false flag reloads only if needed.
        binding.llDay.setOnSeletedRefreshListener {
            if (tripMode == 2) return@setOnSeletedRefreshListener
            if (it) {
                pointWithParams(
                    "clk_trip_position",
                    mapOf("position" to binding.llDay.endIndex)
                )
                loadTrips()
            } else {
                reloadTripsIfNeeded(
                    false
                )
            }
        }
        // Mirror of the day picker listener, active only in mode 2.
        binding.llSelectedDay.setOnSeletedRefreshListener {
            if (tripMode != 2) return@setOnSeletedRefreshListener
            if (it) {
                loadTrips()
            } else {
                reloadTripsIfNeeded(
                    false
                )
            }
        }
        binding.vTripRange.resetCount()
        // Scrubbing the slider draws the trips up to the chosen index; lifting the finger fits the
        // camera to the drawing.
        binding.vTripRange.setOnCountSelectListener {
            tripDrawHolder.drawToIndex(
                it,
                true,
                true
            )
        }

        binding.vTripRange.setOnTouchFinishListenr {
            tripDrawHolder.fitCamera()
        }

        // The reverse link: while the holder draws, its progress moves the slider.
        tripDrawHolder.setOnIndexChangeListener {
            binding.vTripRange.setToIndex(it)
        }
        tripDrawHolder.setOnFloatTextListener {
            binding.vTripRange.setFloatText(it)
        }
        // When drawing ends, touches come back and the drawing is trimmed to the slider's
        // lastCount. For example, a slider left at 5 cuts the new drawing back to index 5.
        tripDrawHolder.setOnDrawFinishListener {
            setTouchEnabled(true)
            tripDrawHolder.drawToIndex(
                binding.vTripRange.lastCount,
                false,
                false
            )
        }
        // 遮罩层消费所有触摸事件
        binding.vEnableTouch.setOnTouchListener { _, _ -> true }
        //屏蔽掉上层View
        setTouchEnabled(
            false
        )
        // Map touches reach the drawing holder only once the map exists. Returning null leaves the
        // event to the map view.
        binding.fragmentGoogleMap.onInnerTouchEventListener = { event: MotionEvent? ->
            //地图创建后才处理触摸事件
            if (mapCreated) {
                tripDrawHolder.onMapTouch(event)
            }
            null
        }


        // The style button is shown and clickable only when alwaysAllow() holds. Each click flips
        // mode 1 to 0 and any other mode to 1.
        binding.ivTripMode.setVisibility(
            if (alwaysAllow()) View.VISIBLE else View.GONE
        )
        if (alwaysAllow()) {
            binding.ivTripMode.onClick {
                switchTripMode(if (tripMode == 1) 0 else 1)
            }
        }
    }

    /**
     * The slider is enabled and sized to the trip count even for an empty list. An empty list
     * leaves the drawing alone; showLoadSuccess has already cleared it.
     */
    override fun showTrips(pet: BasePetRecord, trips: List<TripRecord>) {
        binding.vTripRange.setTouchEnable(
            true
        )
        binding.vTripRange.setPawCount(
            trips.size
        )
        if (trips.isNotEmpty()) {
            tripDrawHolder.setTrips(pet, trips)
        }
    }

    override fun showFail(tag: String, msg: String?) {
        // A load failure clears the loaded flag and centres the map on the latest point. With a
        // message, it also shows a banner whose click retries loadTrips; a null message shows
        // nothing.
        if (tag == "LoadTripFail") {
            tripLoadSuccess = false
            moveCameraToLatestPoint()
            if (msg != null) {
                binding.fevInfo.getIcon().setImageResource(
                    R.drawable.ic_float_reload
                )
                binding.fevInfo.setOnRefreshClickListener {
                    loadTrips()
                }
                binding.fevInfo.show(
                    msg
                )
            }
        } else if (tag == "LoadTripFailToast" && msg != null) {
            hostActivity.showInfoText(
                msg
            )
        }
        // Every failure tag, known or not, lifts the touch overlay.
        setTouchEnabled(true)
    }

    /**
     * 移动地图到用户最新上报点位
     */
    private fun moveCameraToLatestPoint() {
        // Moves nothing when the map is missing or no device location is known; otherwise zooms to
        // 15.5.
        if (mapCreated) {
            app.deviceLocation?.latLng?.let {
                iMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        it,
                        15.5f
                    )
                )
            }
        }
    }

    override val layoutRes: Int
        get() = layoutId

    override fun getContainerId(): Int {
        return mapContainerId
    }
    override fun getPointName(): String = "trip"

    fun isPointVisible(): Boolean {
        return isVisible
    }

    override fun onMapStart() {
        super.onMapStart()
        tripDrawHolder.restoreMap()
        binding.mapLogo.updateLogo(
            mapType2
        )
        MixMapCopyRightView.updateCopyright(
            binding.tvCopyRight,
            mapType2
        )
    }

    override fun onMapDestroy() {
        super.onMapDestroy()
        // Kept for onMapStart, which hands the drawing the map again once the new map is created.
        tripDrawHolder.saveMap()
    }

    /**
     * attachMap and setDrawMode run before loadTrips, so this load's results are drawn on this map
     * in the current mode.
     */
    override fun onMapReady() {
        super.onMapReady()
        applyDarkMapStyle()
        binding.mapLogo.updateLogo(
            mapType2
        )
        MixMapCopyRightView.updateCopyright(
            binding.tvCopyRight,
            mapType2
        )
        // Caps zoom at 18.
        iMap.maxZoomLevel = 18f
        tripDrawHolder.attachMap(iMap)
        tripDrawHolder.setDrawMode(tripMode)
        moveCameraToLatestPoint()
        loadTrips()
    }

    /**
     * Everything lazy that touches binding depends on this assignment.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentMainColorfulTripBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Never consumes the back press.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // The order matters: initView wires the pickers and the slider before any load, and
        // mapAccuracy is snapshotted here for onStatusStop to compare against.
        super.onViewReady(view, savedInstanceState)
        binding.tbTitle.initToolbar()
        mixMapViewHelper.start()
        mixMapViewHelper.logoPadding = getDimen(R.dimen.circle_function_padding_smail).toInt()
        initView()
        observeExportFile()
        mapAccuracy = (user.userSettingRecord.mapAccuracy)
        tripLoadSuccess = false
        initRightFunctionGroupButton()
        // Paired with the unregister in onDestroyView; while registered, TripModeMessage reaches
        // onTripMessage.
        EventBus.getDefault().register(
            this
        )
        notifyDarkMode(true)
    }

    /**
     * Releases subscriptions, holders, dialogs, the presenter and the drawing before the
     * superclass tears the view down.
     */
    override fun onDestroyView() {
        //事件反注册
        EventBus.getDefault().unregister(
            this
        )
        shareDisposable = shareDisposable?.disposeQuietly()
        dayChangeHolder.unregister()
        mixMapViewHelper.destroy()
        selectPetHolder.release()
        disposables.destroy()
        dialogCompose.dismissAll()
        tripPresenter.destroy()
        tripDrawHolder.destroy()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTripMessage(message: TripModeMessage?) {
        // A null message is ignored.
        if (message == null) return
        //重置后下次读取时从用户设置获取
        setTripMode(-1)
    }

    /**
     * Only logs an event.
     */
    override fun onStatusStart() {
        pointEvent("clk_trip_one_pet")
    }

    /**
     * Reports isCallPending, the same flag that blocks shareTrips.
     */
    override fun isStatusRefreshing(): Boolean {
        return isCallPending
    }

    override fun onStatusLoading() {
        // Explicitly takes PetSelectedStatusRefreshListener's implementation; Kotlin requires the
        // super<T> qualifier when more than one supertype supplies the member.
        super<PetSelectedStatusRefreshListener>.onStatusLoading()
    }

    /**
     * While visible, it clears the loaded flag and the drawing first. That makes
     * reloadTripsIfNeeded always take its loadTrips branch, whenever a pet is selected.
     */
    override fun onStatusRefreshed() {
        refreshPetHeader()
        updateShareButton()
        if (!isHidden) {
            tripLoadSuccess = false
            showLoadSuccess()
            reloadTripsIfNeeded(
                false
            )
        }
    }

    override fun onStatusError() {
        super.onStatusError()
        // A status error wipes the drawing.
        tripDrawHolder.reset()
    }

    /**
     * Forwards to onStatusEmpty, which hides the info view.
     */
    fun onStatusCleared() {
        onStatusEmpty()
    }

    /**
     * If the day picker's lastDay is set but is no longer today, the pickers are re-anchored and a
     * full refresh runs. Otherwise a map accuracy change forces a fetch, and a changed draw mode
     * only forces a redraw. For example, a last draw in mode 1 with tripMode now 0 on a loaded
     * past day redraws without fetching.
     */
    override fun onStatusStop() {

        refreshPetHeader()
        var currentLocalIsChange = false
        val tempDate = binding.llDay.lastDay
        if (tempDate != null && !tempDate.isToday()) {
            initDayRange()
            onStatusRefreshed()
            return
        }


        val oldTrimMode = tripDrawHolder.lastDrawMode()


        if (mapAccuracy != user.userSettingRecord.mapAccuracy) {
            //更新精度设置参数
            mapAccuracy = (user.userSettingRecord.mapAccuracy)
            //条件符合 重载
            tripLoadSuccess = false
        }
        if (oldTrimMode != null && oldTrimMode != tripMode) {
            currentLocalIsChange = true
        }
        tripDrawHolder.setDrawMode(tripMode)
        reloadTripsIfNeeded(
            currentLocalIsChange
        )
    }

    /**
     * An empty result still counts as loaded, so it is not refetched for a past day. The camera
     * goes to the latest point and the warning depends on whether mode 2 is active.
     */
    override fun showSuccess(tag: String, msg: String?) {
        if (tag == "LoadTripEmpty") {
            tripLoadSuccess = true
            setTouchEnabled(true)
            moveCameraToLatestPoint()
            if (tripMode == 2) {
                hostActivity.showWarningText(getString2(R.string.empty_heat_map_data))
                return
            }
            hostActivity.showWarningText(getString2(R.string.no_history_data))
            return
        }
        // Success only sets the flag here. Touches return through the draw-finish listener.
        if (tag == "LoadTripSuccess") {
            tripLoadSuccess = true
        }
    }

    override fun showTripEmpty() {
        loadingBarHolder.show()
    }

    override fun showTripFail() {
        loadingBarHolder.hide()
    }

    override fun onStatusEmpty() {
        tripDrawHolder.hideInfo()
    }

    override fun hideLoading() {
        tripDrawHolder.hideInfo()
    }

    /**
     * While hidden, the presenter is stopped unless a share is running, so a share that leaves the
     * tab keeps its data. setListening gets true when hidden and false when shown.
     */
    override fun onVisibilityChanged(hidden: Boolean) {
        if (hidden) {
            dayChangeHolder.unregister()
            binding.guideTrip.dismissGuide()
            selectPetHolder.dismissPopup()
            binding.fevInfo.fadeOut()
            if (!sharing) tripPresenter.stop()
            petRefreshUtils.setListening(hidden)

        } else {
            resetStatusFont()
            dayChangeHolder.register()
            mixMapViewHelper.onResume()
            if (mapCreated) {
                // Re-centres on the latest point when the camera target is not valid.
                if (!iMap.getCameraPosition().target.isValid()) {
                    moveCameraToLatestPoint()
                }
            }
            binding.guideTrip.showGuideIfNeeded(false)
            // Coming back from a share only clears the flag; the layout refresh and pet listening
            // are skipped for that return.
            if (sharing) {
                sharing = false
            } else {
                updateModeLayout()
                petRefreshUtils.setListening(hidden)
            }

            (hostActivity as? BaseMainActivity)?.uploadOfflineLocationsViewModel()?.checkOfflineLocations()
        }
    }

    /**
     * Called by the presenter and by onStatusRefreshed before a reload. It disables and resets the
     * slider and clears the drawing.
     */
    override fun showLoadSuccess() {
        binding.vTripRange.setTouchEnable(
            false
        )
        binding.vTripRange.resetCount()
        tripDrawHolder.clear()
    }

    override fun onDarkModeChanged(open: Boolean) {
        super.onDarkModeChanged(open)
        // Map style, pet picker, style button and map icon are updated only when open is false.
        // The day picker, toolbar, title, arrow and share button follow the current mode on every
        // call.
        if (!open) {
            applyDarkMapStyle()
            selectPetHolder.setDarkMode(open)
            binding.ivTripMode.setDarkMode(open)
            binding.ivIconMap.setDarkMode(open)
        }
        darkUtils.applyImageTint(binding.ivArrow, null, getColor2(R.color.colorImageDarkModeTint))
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llDay.setDarkMode(open)
        binding.llDay.setBackgroundResource(darkUtils.pickColor(
            R.drawable.bg_colorful_trip_day,
            R.drawable.bg_colorful_trip_day_dark
        ))
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.ivArrow.setTintColor(darkUtils.getPrimaryTextColor())
        updateShareButton()
    }
}
