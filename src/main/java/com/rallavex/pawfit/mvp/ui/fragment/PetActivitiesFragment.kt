/*
 * Shows the selected pet's activity, its latest badge and a weight summary, and keeps them current
 * as the pet, the day or the tracker data change. When the pet refresh callback reaches
 * onStatusRefreshed, it rebuilds the shared statistics object from the pet's holder, binds the
 * week pager and asks MainActivityViewModel for activity records. The LiveData observers in
 * bindViewModels then merge the results into that same object and redraw the day view and the
 * action icons. The week pager, the calendar dialog and the goal dialog also change statistics in
 * place and query again. Day-change and EventBus registrations are held only while the fragment is
 * visible, and view-model work is cancelled when it is hidden.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.rallavex.base.ext.approxEquals
import com.rallavex.pawfit.ext.runSafely
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingFragment
import com.rallavex.pawfit.common.util.ShareUtils
import com.rallavex.pawfit.databinding.FragmentPetActivitiesBinding
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getPlaceholderUnitLabel
import com.rallavex.pawfit.ext.getWeightUnitLabel
import com.rallavex.pawfit.ext.isForbidden
import com.rallavex.pawfit.ext.isToday
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.holder.DayChangeHolder
import com.rallavex.pawfit.mvp.holder.SelectPetHolder
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.WrapperThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.SlidingWeek
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetBadgeRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.activity.ActivitiesDetailsActivity
import com.rallavex.pawfit.mvp.ui.activity.PawfitBadgesActivity
import com.rallavex.pawfit.mvp.ui.activity.PetWeightEditWithListActivity
import com.rallavex.pawfit.mvp.ui.activity.ShareActivity
import com.rallavex.pawfit.mvp.ui.adapter.RvWeekActivitiesAdapter
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.dialog.ActivitiesCalendarBottomDialog
import com.rallavex.pawfit.mvp.ui.holder.LottieLoadingHolder
import com.rallavex.pawfit.mvp.ui.holder.PetActivitiesDetailShareView
import com.rallavex.pawfit.mvp.ui.interfaces.ISetStatusFont
import com.rallavex.pawfit.mvp.ui.interfaces.TouchableView
import com.rallavex.pawfit.mvp.ui.messenger.message.StepUpdateMessage
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.view.BottomActivitiesTipDialog
import com.rallavex.pawfit.mvp.ui.view.BottomInputGoalDialog
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable
import com.rallavex.pawfit.mvp.viewmodel.MainActivityViewModel
import com.rallavex.pawfit.mvp.viewmodel.PetActivityWeightViewModel
import com.rallavex.pawfit.point.UiPointor
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.jvm.JvmStatic
import kotlin.math.abs

class PetActivitiesFragment : BaseViewBindingFragment<FragmentPetActivitiesBinding>(),
    UiPointor, PetSelectedStatusRefreshListener {

    /**
     * Current share coroutine. It is cancelled before a new one is launched, so this field tracks
     * at most one bitmap render.
     */
    private var sharePetJob: Job? = null
    /**
     * Its listener, set in onViewReady, calls onStatusRefreshed when the day changes. It is
     * registered only while the fragment is visible.
     */
    private val dayChangeHolder by lazy { DayChangeHolder(act) }
    private val loadingBarHolder by lazy {
        LottieLoadingHolder()
    }

    // Set when the week pager was scrolling while an adapter refresh was requested
    private var pendingWeekUpdate = false

    /**
     * Shared state for the whole screen. It starts as statistics of an empty pet so the views can
     * bind before any selection. onStatusRefreshed replaces it, and otherwise the observers and
     * the pager and dialog callbacks change it in place.
     */
    private var statistics = ActivityStatistics(
        PetRecord.petOfEmptyRecords()
    )

    /**
     * Gets the hidden flag on every visibility change through setListening; selectPetHolder is its
     * listener.
     */
    private val petRefreshUtils by lazy {
        PetRefreshUtils(true, false, watchPetsEmpty = false).apply {
            setListener(selectPetHolder)
        }
    }

    /**
     * Single-selection pet picker attached to the current-pet row and its arrow. Its selection
     * callbacks come back to this fragment through PetSelectedStatusRefreshListener.
     */
    private val selectPetHolder by lazy {
        SelectPetHolder(
            act,
            binding.llCurrentPet,
            binding.ivArrow,
            multiSelect = false
        ).apply {
            this.petSelectedListener = this@PetActivitiesFragment
        }
    }

    /**
     * First selected pet, or null when nothing is selected. Every request and navigation path
     * checks it first.
     */
    private val currentRecord get() = selectPetHolder.pets.getOrNull(0)

    private val dateFormat by lazy {
        createFormat(getString2(R.string.year_month_day_week))
    }

    private val mainViewModel by viewModel<MainActivityViewModel>()

    private val weightViewModel by viewModel<PetActivityWeightViewModel>()

    private val weekActivitiesAdapter by lazy { RvWeekActivitiesAdapter() }

    /**
     * Colours for the since-last text: gain for a positive change, loss for a negative one, and
     * normal for no change or no data.
     */
    private val weightGainColor by lazy { getColor2(R.color.colorWeightGain) }
    private val weightLossColor by lazy { getColor2(R.color.colorWeightLoss) }
    private val weightNormalColor by lazy { getColor2(R.color.colorPrimaryDark) }


    companion object {
        @JvmStatic
        fun newInstance(): PetActivitiesFragment {
            return PetActivitiesFragment()
        }
    }

    /**
     * Delegates to refreshWeekAdapter, so a refresh requested mid-scroll waits until the pager is
     * idle.
     */
    private fun requestWeekRefresh() {
        refreshWeekAdapter()
    }

    /**
     * Rebuilds the week pages from statistics.days and jumps to the last page without animation.
     * With 3 weeks the pager moves to position 2. With no weeks the index is -1 and the pager
     * position is left as it is. The adapter also gets the statistics and today so it can draw its
     * day cells against them.
     */
    private fun bindStatistics() {
        val weeks = SlidingWeek.splitIntoWeeks(statistics.days)
        weekActivitiesAdapter.run {
            activityStatistics = statistics
            today = statistics.today
            setNewData(weeks)
        }
        val currentPosition = weeks.sizeOrZero() - 1
        if (currentPosition >= 0) binding.vpWeeks.setCurrentItem(currentPosition, false)
    }

    /**
     * Share and calendar are usable only when statistics.isAllSelected is true. Otherwise both get
     * the disabled tint and stop taking clicks.
     */
    private fun updateActionIcons(isAllSelected: Boolean) {
        if (isAllSelected) {
            binding.ivShare.setTintColor(darkUtils.getPrimaryTextColor())
            binding.ivCalendar.setTintColor(darkUtils.getPrimaryTextColor())
            binding.ivShare.isEnabled = true
            binding.ivCalendar.isEnabled = true
        } else {
            binding.ivShare.setTintColor(darkUtils.getDisabledTextColor())
            binding.ivCalendar.setTintColor(darkUtils.getDisabledTextColor())
            binding.ivShare.isEnabled = false
            binding.ivCalendar.isEnabled = false
        }
    }

    override fun getPointName(): String = "activity"

    /**
     * Skipped when the fragment is not added. The host activity is asked for status font 0 only if
     * it implements ISetStatusFont.
     */
    private fun applyStatusFont() {
        if (isAdded) {
            (act as? ISetStatusFont)?.setStatusFont(0)
        }
    }


    /**
     * Shares what the day view currently shows, not what the fragment field holds. It runs only
     * when a pet is selected, the day view has data, the displayed statistics are all selected and
     * no share is pending. Touch stays disabled for the whole job. After a 300 ms delay the share
     * view is rendered to a bitmap and prepared through ShareUtils. Only a Content response opens
     * ShareActivity; any other response ends silently. The finally block restores the pending flag
     * and touch even if the job fails or is cancelled.
     */
    private fun sharePet() {
        if (currentRecord == null) return
        val current = binding.layoutDayActivities.currentViewData ?: return
        val (pet, petStatistics, day) = current
        if (petStatistics.isAllSelected && !isCallPending) {
            isCallPending = true
            setTouchableEnabled(false)
            sharePetJob?.cancel()
            sharePetJob = lifecycleScope.launch {
                try {
                    delay(300)
                    val bitmap = PetActivitiesDetailShareView.generateBitmap(
                        act,
                        record = pet,
                        statistics = petStatistics,
                        day = day
                    )
                    val response = ShareUtils.prepareShareImage(act, bitmap).toSuspendRequest()
                    if (response is HttpResponse.Content) {
                        startActivity(
                            ShareActivity.newIntent(
                                act,
                                pet.name,
                                1,
                                response.value as File
                            )
                        )
                    }
                } finally {
                    isCallPending = false
                    setTouchableEnabled(true)
                }
            }

        }
    }

    /**
     * Redraws the day view from the first entry of statistics.days and returns isAllSelected for
     * the icon state. When isStatisticsUpdated is true, the week adapter is refreshed too. With no
     * days, the day view is left untouched. With days but no selected pet, it shows the no-data
     * state. The pet it binds is statistics.pet, which onStatusRefreshed rebuilds from the
     * selected pet.
     */
    private fun refreshDayActivities(isStatisticsUpdated: Boolean): Boolean {
        val pet = currentRecord
        val zeroToday = statistics.today
        if (isStatisticsUpdated) {
            requestWeekRefresh()
        }
        val latestDay = statistics.days.firstOrNull()
        if (latestDay != null) {
            if (pet != null) {
                binding.layoutDayActivities.bindViewData(
                    statistics.pet,
                    statistics,
                    latestDay
                )
            } else {
                binding.layoutDayActivities.showNoData(statistics,latestDay)
            }
        }
        return statistics.isAllSelected
    }

    /**
     * Placeholder badge. The arrow is hidden and the click listener removed, so the card does
     * nothing without a pet.
     */
    private fun resetLatestBadge() {
        binding.ivLatestBadge.setImageResource(R.drawable.ic_first_badge_await)
        binding.tvLatestBadgeName.setText(getString2(R.string.first_badge_awaits))
        binding.ivToBadge.visibility = View.INVISIBLE
        binding.clBadge.setOnClickListener(null)
    }

    /**
     * Empty state used when no pet is selected. updateDayView runs with its default argument, so
     * the week adapter is refreshed as well. The weight fields fall back to the unit label and
     * placeholders, and the since-last arrow is removed.
     */
    private fun resetWeightViews() {
        resetLatestBadge()
        updateDayView()
        binding.run {
            layoutDayActivities.setEditGoalVisible(false)
            ivToWeight.visibility = View.INVISIBLE
            tvWeight.text = UnitHolder.unit.weightUnit.getWeightUnitLabel()
            tvWeightToTarget.text = getPlaceholderUnitLabel()
            tvWeightSinceLast.setTextColor(weightNormalColor)
            tvWeightSinceLast.text = getPlaceholderUnitLabel()
            ivSinceLastStatus.visibility = View.GONE
        }
    }

    /**
     * Goal editing is offered only for a PetRecord, matching the check in the edit-goal click
     * handler. Other BasePetRecord types still get the weight arrow.
     */
    private fun showWeightViews(pet: BasePetRecord) {
        val enabled = pet is PetRecord
        binding.layoutDayActivities.setEditGoalVisible(enabled)
        binding.ivToWeight.visibility = View.VISIBLE
    }

    /**
     * Picks one badge to show. Visible badges are sorted by bdate descending, then by createTime
     * descending; the negations turn the ascending compare into descending. distinctBy keeps the
     * first of each badgeId. For two badges with bdate 9 and createTime 1 and 2, the one with
     * createTime 2 wins. If no badge qualifies or findBadgeRecord gives null, the placeholder is
     * shown, but the card still opens the badge screen.
     */
    private fun showLatestBadge(pet: BasePetRecord) {
        binding.ivToBadge.visibility = View.VISIBLE
        val badgeRecord = pet.petBadgeHolder.badges.filter {
            it.isVisibleTo(pet)
        }.sortedWith(
            compareBy<PetBadgeRecord> { -it.bdate }.thenBy { -it.createTime }
        ).distinctBy {
            it.badgeId
        }.firstOrNull()?.findBadgeRecord()
        if (badgeRecord != null) {
            binding.ivLatestBadge.setImageDrawable(badgeRecord.getIcon())
            binding.tvLatestBadgeName.setText(badgeRecord.getDisplayName())
        } else {
            binding.ivLatestBadge.setImageResource(R.drawable.ic_first_badge_await)
            binding.tvLatestBadgeName.setText(getString2(R.string.first_badge_awaits))
        }
        binding.clBadge.setOnMultiClickListener {
            runSafely {
                startActivity(PawfitBadgesActivity.newIntent(act, pet.pid))
            }
        }
    }

    /**
     * Fills the weight card in the user's current unit. The to-target text stays a placeholder
     * when the target weight is about 0, when getTargetDiff gives null, or when anything inside
     * runCatching throws. Otherwise the difference is shown as a sign plus its absolute value. For
     * example, -1.5 becomes "- " followed by 1.5 formatted, and a value near 0 gets no sign.
     */
    private fun showWeightInfo(pet: BasePetRecord) {
        val unit = UnitHolder.unit
        binding.tvWeight.text = unit.formatValue(pet.weight, true)
        var weightToTarget = getPlaceholderUnitLabel()
        runCatching {
            if (!pet.targetWeight.approxEquals(0.0)) {
                pet.bodyInfoHolder.getTargetDiff(pet,unit.weightUnit)?.let {
                    val useValue = it.value
                    val pre = when {
                        useValue.approxEquals(0.0) -> ""
                        useValue < 0 -> "- "
                        else -> "+ "
                    }
                    weightToTarget = pre + Weight(
                        abs(useValue),
                        it.unit
                    ).formatValue()
                }
            }
        }
        binding.tvWeightToTarget.text = weightToTarget
        // The since-last change is shown only once the weight records are loaded (see
        // loadWeightRecords). Until then, or when no change is available, it shows the placeholder
        // in the normal colour with no arrow.
        if (pet.bodyInfoHolder.isLoaded) {
            val sinceLastWeight = pet.bodyInfoHolder.getWeightChange(pet,unit.weightUnit)
            if (sinceLastWeight != null) {
                // The number is always shown unsigned, and the direction is carried by colour and
                // arrow. Above 0 is a gain with the up arrow, below 0 is a loss with the down
                // arrow, and about 0 is normal with no arrow.
                val sinceLastValue = sinceLastWeight.value
                binding.tvWeightSinceLast.text =
                    Weight(abs(sinceLastValue), sinceLastWeight.unit).formatValue()
                if (sinceLastValue.approxEquals(0.0)) {
                    binding.ivSinceLastStatus.visibility = View.GONE
                    binding.tvWeightSinceLast.setTextColor(weightNormalColor)
                } else if (sinceLastValue > 0) {
                    binding.tvWeightSinceLast.setTextColor(weightGainColor)
                    binding.ivSinceLastStatus.setImageResource(R.drawable.ic_since_last_up)
                    binding.ivSinceLastStatus.visibility = View.VISIBLE
                } else {
                    binding.tvWeightSinceLast.setTextColor(weightLossColor)
                    binding.ivSinceLastStatus.setImageResource(R.drawable.ic_since_last_down)
                    binding.ivSinceLastStatus.visibility = View.VISIBLE
                }
            } else {
                binding.tvWeightSinceLast.setTextColor(weightNormalColor)
                binding.tvWeightSinceLast.text = getPlaceholderUnitLabel()
                binding.ivSinceLastStatus.visibility = View.GONE
            }
        } else {
            binding.tvWeightSinceLast.setTextColor(weightNormalColor)
            binding.tvWeightSinceLast.text = getPlaceholderUnitLabel()
            binding.ivSinceLastStatus.visibility = View.GONE
        }
    }


    /**
     * Views and listeners are set up before the observers are bound. The day listener refreshes
     * only while the fragment is added. notifyDarkMode runs last, after the views it styles are
     * configured.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        initView()
        bindViewModels()
        dayChangeHolder.dayChangeListener = {
            if (isAdded) {
                onStatusRefreshed()
            }
        }
        notifyDarkMode(true)
    }

    /**
     * Checked first because EventBus throws when the same subscriber registers twice, and
     * hide/show can call this repeatedly.
     */
    private fun registerEventBus(){
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Guarded so that calling this when not registered does nothing.
     */
    private fun unregisterEventBus(){
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Notifying the adapter while the pager is dragging or settling would rebind pages
     * mid-gesture. In that case only pendingWeekUpdate is set, and onPageScrollStateChanged
     * applies it once the pager is idle. Otherwise the notify is posted to the pager's message
     * queue.
     */
    private fun refreshWeekAdapter() {
        AppLog.debugTagged("ActivitiesDetails","callWeekUpdate isScroll = ${binding.vpWeeks.scrollState != ViewPager2.SCROLL_STATE_IDLE}")
        if (binding.vpWeeks.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
            pendingWeekUpdate = true
        } else {
            binding.vpWeeks.post { weekActivitiesAdapter.notifyDataSetChanged() }
        }
    }

    /**
     * Blocks or restores touch on the host activity when it implements TouchableView. Sharing uses
     * it to lock the screen while the image is prepared.
     */
    private fun setTouchableEnabled(isTouchable: Boolean) {
        (act as? TouchableView)?.setTouchable(isTouchable)
    }


    private fun hideLoading() {
        loadingBarHolder.hide()
    }

    /**
     * Wires every click handler and the week pager once per view. The error view's retry runs both
     * the activity query and the weight load. It shows the loading bar itself, because
     * requestActivities defaults to no loading.
     */
    private fun initView() {
        loadingBarHolder.bindLoadingLayout(binding.layoutLottieLoading.root)
        binding.tbTitle.setBackIcon()
        binding.fevError.setOnRefreshClickListener {
            binding.fevError.fadeOut()
            loadingBarHolder.show()
            requestActivities()
            loadWeightRecords()
        }
        binding.ivShare.setOnMultiClickListener {
            sharePet()
        }
        binding.vpWeeks.adapter = weekActivitiesAdapter
        binding.vpWeeks.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Selecting any page except the last moves the selected start to the first day of that
            // week's days. A query without the loading bar follows only when adjustSelectedStart
            // returns true. With 4 weeks, positions 0 to 2 can trigger a query and position 3
            // never does.
            override fun onPageSelected(position: Int) {
                val size = weekActivitiesAdapter.data.sizeOrZero()
                AppLog.debug("week.onPageSelected position = $position size = $size")
                if (position < size - 1) {
                    AppLog.debug("week.onPageSelected call ")
                    val maxDay =
                        weekActivitiesAdapter.data?.getOrNull(position)?.days?.firstOrNull()
                    if (maxDay != null && statistics.adjustSelectedStart(maxDay)) {
                        requestActivities(
                            showLoading = false,
                            isToday = false
                        )
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                AppLog.debugTagged("ActivitiesDetails","onPageScrollStateChanged isNotScroll == ${state == ViewPager2.SCROLL_STATE_IDLE}")
                // Applies a refresh that refreshWeekAdapter deferred during the scroll, then
                // clears the flag.
                if (state == ViewPager2.SCROLL_STATE_IDLE && pendingWeekUpdate) {
                    binding.vpWeeks.post {
                        weekActivitiesAdapter.notifyDataSetChanged()
                    }
                    pendingWeekUpdate = false
                }
            }
        })
        // Opens the details screen for the current pet at the clicked eventTime. activeTime is not
        // used, and clicks with no selected pet do nothing.
        weekActivitiesAdapter.dayClickListener = { eventTime, activeTime ->
            val pet = currentRecord
            if (pet != null) runSafely {
                startActivity(
                    ActivitiesDetailsActivity.newIntent(
                        act,
                        pet.pid,
                        eventTime
                    )
                )
            }
        }
        // Reads the statistics held by the pet's own holder, which shadows the fragment field; the
        // day callback reaches the field explicitly through this@PetActivitiesFragment. The dialog
        // opens only when the held statistics are all selected, and their selected end is reset
        // before showing. A picked range opens the details screen at its start. A picked day
        // adjusts the fragment's range and queries again with refreshMinDay set to true.
        binding.ivCalendar.setOnMultiClickListener {
            val pet = selectPetHolder.pets.firstOrNull() ?: return@setOnMultiClickListener
            val holder = pet.activityStatisticsHolder
            val statistics = holder.statistics ?: return@setOnMultiClickListener
            ActivitiesCalendarBottomDialog.newInstance(pet.pid).run {
                if (statistics.isAllSelected) {
                    setOnRangeSelected { start, end ->
                        runSafely {
                            startActivity(
                                ActivitiesDetailsActivity.newIntent(
                                    act,
                                    pet.pid,
                                    start
                                )
                            )
                        }
                    }
                    setOnDaySelected {
                        if (this@PetActivitiesFragment.statistics.adjustSelectedRange(it)) {
                            requestActivities(showLoading = false, isToday = true)
                        }
                    }
                    statistics.resetSelectedEnd()
                    showDialog(childFragmentManager)
                }
            }
        }
        binding.layoutDayActivities.setOnShowTipListener {
            BottomActivitiesTipDialog.newInstance().showDialog(childFragmentManager)
        }
        // Only a PetRecord gets the goal dialog. Whenever that dialog is dismissed, the goals are
        // recomputed and the day view redrawn, with no check on whether anything changed.
        binding.layoutDayActivities.setOnEditGoalClickListener {
            currentRecord?.let {
                if (it is PetRecord){
                    val dialog = BottomInputGoalDialog.newInstance(it.pid)
                    dialog.setDismissCallback {
                        resetAndRefresh()
                    }
                    dialog.showDialog(childFragmentManager)
                }
            }
        }
        // Starts with an empty chart and goal editing shown. showWeightViews and resetWeightViews
        // later set the real visibility.
        binding.layoutDayActivities.resetChart()
        binding.layoutDayActivities.setEditGoalVisible(true)
        // The weight card opens the weight list editor for the first selected pet, and does
        // nothing without one.
        binding.clWeight.setOnMultiClickListener {
            val pet = selectPetHolder.pets.firstOrNull() ?: return@setOnMultiClickListener
            runSafely {
                startActivity(PetWeightEditWithListActivity.buildIntent(act, pet.pid))
            }
        }
    }

    /**
     * All observers use the fragment as lifecycle owner. Weight results carry a pet id and are
     * applied only when it matches the current pet, so a late result for another pet is dropped.
     */
    private fun bindViewModels() {
        weightViewModel.weightLiveData.observe(this) {
            val pet = currentRecord ?: return@observe
            val id = pet.pid
            if (it == null || id != it) return@observe
            showWeightInfo(pet)
        }
        // The pair is (pet id, day). The earliest day is recorded only for the pet the current
        // statistics belong to.
        mainViewModel.rangeLiveData.observe(this){
            val petId = it.first
            val day = it.second
            if (statistics.pet.pid == petId){
                statistics.recordEarliestDay(day)
            }
        }
        // New records are merged by day into statistics, which then counts as fully selected, so
        // updateDayView enables share and calendar. A result under the "ActivitiesUpdate" key is
        // then posted to the child fragments, where the calendar dialog is shown.
        mainViewModel.activityLiveData.observe(this) {
            binding.fevError.fadeOut()
            statistics.recordsByDay.putAll(it)
            statistics.isAllSelected = true
            updateDayView()
            childFragmentManager
                .setFragmentResult(
                    "ActivitiesUpdate",
                    ActivitiesCalendarBottomDialog.createUpdatedArgs()
                )
        }
        // Only the QueryActivitySuccess tag hides the loading bar; any other tag is ignored.
        mainViewModel.successLiveData.observe(this) {
            when (it.tagName) {
                "QueryActivitySuccess" -> {
                    hideLoadingBar()
                }
            }
        }
        // Errors are handled per tag, and tags not listed are ignored. A forbidden error only
        // hides the loading bar and shows its message as text. Otherwise the message comes from a
        // WrapperThrowable, or else from a fixed string.
        mainViewModel.errorLiveData.observe(this) { error ->
            val (tag, throwable) = error.tagName to error.throwableCause
            when (tag) {
                "QueryActivityErrorWithRefreshMinDay" -> {
                    // Under this tag the error view is never shown. The message goes to the
                    // calendar dialog through an "ActivitiesUpdateError" fragment result, and only
                    // while statistics are all selected.
                    if (throwable.isForbidden) {
                        loadingBarHolder.hide()
                        act.showErrorText(throwable.getErrorMessage())
                        return@observe
                    } else {
                        val msg =
                            if (throwable is WrapperThrowable) throwable.getErrorMessage() else getString2(
                                R.string.error_loading_activity_fail
                            )
                        loadingBarHolder.hide()
                        if (statistics.isAllSelected) {
                            childFragmentManager
                                .setFragmentResult(
                                    "ActivitiesUpdateError",
                                    ActivitiesCalendarBottomDialog.createErrorArgs(msg)
                                )
                        }
                    }
                }

                "QueryActivityError" -> {
                    // Under this tag the full error view is shown, and its retry handler in
                    // initView queries again.
                    if (throwable.isForbidden) {
                        loadingBarHolder.hide()
                        act.showErrorText(throwable.getErrorMessage())
                        return@observe
                    } else {
                        val msg =
                            if (throwable is WrapperThrowable) throwable.getErrorMessage() else getString2(
                                R.string.Failed_to_load_data
                            )
                        loadingBarHolder.hide()
                        binding.fevError.show(msg)
                    }
                }
            }
        }
    }


    /**
     * Reports the base class's hiddenFlag.
     */
    override fun isStatusRefreshing(): Boolean {
        return hiddenFlag
    }

    /**
     * Called from the day-change listener and from onStatusStop, and as a
     * PetSelectedStatusRefreshListener callback. Without a pet, it resets to empty statistics and
     * placeholder views. With a pet, the header, title, badge and weight visibility are updated
     * before the early-return check below. Otherwise the statistics are rebuilt from the pet's
     * holder, the week pages are rebound, activities are queried with the loading bar and weights
     * are loaded.
     */
    override fun onStatusRefreshed() {
        val pet = currentRecord
        if (pet == null) {
            hideLoading()
            statistics = ActivityStatistics(PetRecord.petOfEmptyRecords())
            bindStatistics()
            resetWeightViews()
        } else {
            binding.vToolbarPetHeader.refreshFrom(pet)
            binding.tvTitle.text = pet.name ?: ""
            showLatestBadge(pet)
            showWeightViews(pet)
            // Checks the start of the statistics' today against the current date, so a screen left
            // open past midnight is rebuilt.
            val today = statistics.today.startMillis.calendar()
            if (today.isToday()) {
                // Same pet, tracker and premium state on the same day: nothing to reload
                if (statistics.pet.pid == pet.pid
                    && statistics.tracker == (pet as? PetRecord)?.tracker
                    && statistics.isPremium == statistics.pet.notNullTrackerExtras.isPremium()
                ) {
                    return
                }
                AppLog.debug("isToday")
            } else {
                AppLog.debug("isNotToday")
            }
            statistics = pet.activityStatisticsHolder.createStatistics()
            bindStatistics()
            // false skips the week refresh, because bindStatistics has just given the adapter new
            // data.
            updateDayView(false)
            requestActivities(showLoading = true, isToday = false)
            // 控件显示状态
            binding.ivShare.isEnabled = true
            showWeightInfo(pet)
            loadWeightRecords()
        }
        // Not reached when the early return above is taken.
        System.gc()
    }

    /**
     * register decides whether the week adapter is refreshed along with the day view. The icons
     * always follow isAllSelected.
     */
    private fun updateDayView(register: Boolean = true) {
        val isAllSelected = refreshDayActivities(register)
        updateActionIcons(isAllSelected)
    }

    /**
     * Asks for records from minDay to today and passes selectedStart as showMinDay; isToday is
     * forwarded as refreshMinDay. Does nothing without a selected pet, and shows the loading bar
     * only when asked.
     */
    private fun requestActivities(showLoading: Boolean = false, isToday: Boolean = false) {
        val s = statistics
        val pet = currentRecord ?: return
        if (showLoading){
            showLoading()
        }
        mainViewModel.queryActivities(
            pet,
            showMinDay = s.selectedStart,
            startDay = s.minDay,
            endDay = s.today,
            refreshMinDay = isToday
        )
    }

    fun showLoading() {
        loadingBarHolder.show()
    }

    fun hideLoadingBar() {
        loadingBarHolder.hide()
    }

    /**
     * Recomputes goals inside the existing statistics and redraws without querying again.
     */
    private fun resetAndRefresh() {
        statistics.refreshGoals()
        updateDayView()
    }

    /**
     * Weight records are fetched only while the pet's holder is not loaded. The result comes back
     * through weightLiveData and is drawn by showWeightInfo.
     */
    private fun loadWeightRecords() {
        val pet = currentRecord ?: return
        if (pet.bodyInfoHolder.isLoaded) {
            // 已经有数据了，无需查询
            return
        }
        weightViewModel.listPetWeight(pet)
    }

    override fun onStatusEmpty() {
    }

    override fun onStatusLoading() {
    }

    override fun onStatusError() {
    }

    override fun onStatusStart() {
    }

    /**
     * Reloads fully when the premium state differs from the one the statistics hold, or when their
     * today is no longer today. Otherwise it refreshes the header, badge and weight, recomputes
     * goals and queries again without the loading bar.
     */
    override fun onStatusStop() {
        // 数据限制有改变，重新加载
        if (statistics.isPremium != statistics.pet.notNullTrackerExtras.isPremium()
            || !statistics.today.toCalendar2().isToday()
        ) {
            onStatusRefreshed()
        } else {
            val pet = currentRecord
            if (pet != null) {
                binding.vToolbarPetHeader.refreshFrom(pet)
                binding.tvTitle.text = pet.name ?: ""
                showLatestBadge(pet)
                showWeightInfo(pet)
            }
            statistics.refreshGoals()
            requestActivities()
        }
    }

    /**
     * While hidden, the fragment drops day-change and step events, closes the pet popup, hides the
     * error view without fading and cancels the view-model's work. Showing it restores the status
     * font and both registrations, but queries nothing by itself.
     */
    override fun onVisibilityChanged(isHidden: Boolean) {
        super.onVisibilityChanged(isHidden)
        if (isHidden) {
            dayChangeHolder.unregister()
            selectPetHolder.dismissPopup()
            binding.fevError.hideImmediately()
            unregisterEventBus()
            mainViewModel.cancelAll()
        } else {
            applyStatusFont()
            dayChangeHolder.register()
            registerEventBus()
        }
        petRefreshUtils.setListening(isHidden)
    }

    /**
     * The loading bar is hidden and the pet holder released before the base class handles the
     * view's destruction.
     */
    override fun onViewDestroyed() {
        hideLoading()
        selectPetHolder.release()
        super.onViewDestroyed()
    }

    /**
     * Part of the update runs only when isDarkMode is false: the pet holder, the week pages and
     * the action icons. The background, card shadows, text and icon tints and the day view are
     * restyled from darkUtils in both modes.
     */
    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        if (!isDarkMode) {
            selectPetHolder.setDarkMode(isDarkMode)
            refreshWeekAdapter()
            updateActionIcons(statistics.isAllSelected)
        }
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        // The badge and weight cards use the same shadow settings, with the card colour taken from
        // darkUtils.
        ShadowDrawable.applyShadowWithColor(
            binding.clBadge,
            darkUtils.getCardColor(),
            15f.dpToPx(),
            getColor2(R.color.colorTripDay),
            6f.dpToPx(),
            0,
            0
        )
        binding.tvLatestBadgeName.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleBadge.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleWeight.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvWeight.setTextColor(darkUtils.getPrimaryTextColor())
        ShadowDrawable.applyShadowWithColor(
            binding.clWeight,
            darkUtils.getCardColor(),
            15f.dpToPx(),
            getColor2(R.color.colorTripDay),
            6f.dpToPx(),
            0,
            0
        )
        binding.ivArrow.setTintColor(darkUtils.getPrimaryTextColor())
        binding.ivToBadge.setTintColor(darkUtils.getPrimaryTextColor())
        binding.ivToWeight.setTintColor(darkUtils.getPrimaryTextColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())

        binding.layoutDayActivities.setDarkMode(isDarkMode)
        binding.tvTitleToTarget.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleSinceLast.setTextColor(darkUtils.getPrimaryTextColor())
    }

    // 监听当前pet步数更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStepUpdate(it: StepUpdateMessage?) {
        if (it == null) {
            return
        }
        val record = currentRecord ?: return
        // Only updates from the current pet's tracker trigger a query, without the loading bar.
        // Null messages and other trackers are ignored.
        if (it.tid != record.tid) return
        requestActivities()
    }
}
