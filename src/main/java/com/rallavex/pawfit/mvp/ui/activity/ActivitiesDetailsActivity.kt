/*
 * Shows one pet's daily activity in two linked ViewPager2 pagers: one page per day, newest first,
 * and one page per sliding week. Choosing a page in either pager moves the other and updates the
 * title and the share button. The data comes from the pet's ActivityStatistics. When the selection
 * nears the edge of the displayed range, or when a step update or the calendar dialog asks for it,
 * MainActivityViewModel is queried. Its LiveData results are merged into statistics.recordsByDay,
 * which refreshes both adapters. Refreshes requested while a pager is scrolling are held in
 * pending flags and run when that pager becomes idle.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.common.util.ShareUtils
import com.rallavex.pawfit.databinding.ActivityActivitiesDetailsBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isForbidden
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.WrapperThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.jsonbean.SlidingWeek
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.adapter.RvActivitiesInfoAdapter
import com.rallavex.pawfit.mvp.ui.adapter.RvWeekActivitiesAdapter
import com.rallavex.pawfit.mvp.ui.dialog.ActivitiesCalendarBottomDialog
import com.rallavex.pawfit.mvp.ui.holder.LottieLoadingHolder
import com.rallavex.pawfit.mvp.ui.holder.PetActivitiesDetailShareView
import com.rallavex.pawfit.mvp.ui.messenger.message.StepUpdateMessage
import com.rallavex.pawfit.mvp.viewmodel.MainActivityViewModel
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivitiesDetailsActivity : BaseViewBindingActivity<ActivityActivitiesDetailsBinding>() {

    companion object {
        const val EXTRA_PID = "Pid"
        const val EXTRA_TIME = "Time"
        const val TAG = "ActivitiesDetails"

        @JvmStatic
        fun newIntent(context: Context, pid: Long, time: Long): Intent {
            return Intent(context, ActivitiesDetailsActivity::class.java).apply {
                putExtra(EXTRA_PID, pid)
                putExtra(EXTRA_TIME, time)
            }
        }
    }

    /**
     * Defaults to -1 when the extra is absent, and that value is passed straight to
     * getBasePetById.
     */
    private val petId by lazy {
        intent.getLongExtra(EXTRA_PID, -1L)
    }
    private val user by lazy {
        currentUser
    }
    private val loadingHolder by lazy {
        LottieLoadingHolder()
    }
    private val dateFormat by lazy {
        createFormat(getString2(R.string.year_month_day_week))
    }

    private val todayDateFormat by lazy {
        createFormat(getString2(R.string.year_month_day))
    }

    private val viewModel: MainActivityViewModel by viewModel()

    private val activitiesInfoAdapter by lazy {
        RvActivitiesInfoAdapter()
    }
    private val weekActivitiesAdapter by lazy {
        RvWeekActivitiesAdapter()
    }

    private var pet: BasePetRecord? = null
    /**
     * Placeholder built from empty records until initContent replaces it with the pet's real
     * statistics. The view-model observers and fetchActivities always read this field.
     */
    private var statistics = ActivityStatistics(PetRecord.petOfEmptyRecords())
    /**
     * Day pages sorted by startMillis descending, so position 0 is the newest day.
     */
    private val dayList = mutableListOf<Day>()
    /**
     * Week pages, in the order SlidingWeek.splitIntoWeeks returns them.
     */
    private val weekList = mutableListOf<SlidingWeek>()
    private var selectedTime: Long = 0L

    private var shareJob: Job? = null
    /**
     * Set when a refresh is requested while the matching pager is scrolling. The pager's
     * onPageScrollStateChanged clears it and replays the refresh once the state is idle.
     */
    private var activitiesUpdatePending = false
    private var weekUpdatePending = false
    /**
     * True while the day pager's onPageSelected runs. The week pager's onPageSelected ignores any
     * change made in that window, so a day swipe that moves the week pager does not move the day
     * pager back.
     */
    private var selecting = false
    private var sharing = false

    private var guideAnimator: Animator? = null
    private var guideFadeAnimator: Animator? = null

    /**
     * Passing false makes clRoot intercept touches, which blocks input to its children.
     */
    private fun setTouchEnabled(isEnabled: Boolean) {
        binding.clRoot.isInterceptTouch = isEnabled.not()
    }

    /**
     * Share is enabled only when a day is selected and that day has activity data.
     */
    private fun updateShareButton() {
        val day = weekActivitiesAdapter.today
        if (day == null) {
            binding.ivShare.setTintColor(darkUtils.getDisabledTextColor())
            binding.ivShare.isEnabled = false
            return
        }
        if (hasActivity(day)) {
            binding.ivShare.setTintColor(darkUtils.getPrimaryTextColor())
            binding.ivShare.isEnabled = true
        } else {
            binding.ivShare.setTintColor(darkUtils.getDisabledTextColor())
            binding.ivShare.isEnabled = false
        }
    }

    /**
     * A day counts as active when its goal count exists and its step map has an entry under key 0.
     */
    private fun hasActivity(day: Day): Boolean {
        return statistics.getGoalCount(day)?.getDayStepMap()?.get(0) != null
    }

    private fun updateDarkTheme() {
        if (darkUtils.dark) {
            binding.tbTitle.setDarkStyle()
        } else {
            binding.tbTitle.setLightStyle()
        }
        darkUtils.applyStatusBarStyle(this)
    }

    /**
     * Positions outside 0 until count are ignored, so the -1 returned by the index lookups leaves
     * the pager where it is.
     */
    private fun ViewPager2.setPagerItem(position: Int, count: Int, smoothScroll: Boolean) {
        if (position in 0..<count) {
            if (smoothScroll) {
                setCurrentItem(position)
            } else {
                setCurrentItem(position, smoothScroll)
            }
        }
    }

    private fun selectActivityPage(position: Int, smoothScroll: Boolean) {
        binding.vpActivities.setPagerItem(position, activitiesInfoAdapter.data.sizeOrZero(), smoothScroll)
    }

    private fun selectWeekPage(position: Int, smoothScroll: Boolean) {
        binding.vpWeeks.setPagerItem(position, weekActivitiesAdapter.data.sizeOrZero(), smoothScroll)
    }

    private fun sharePet() {
        // The pet, the statistics and the selected day are captured before launching. A later
        // change of selection therefore does not alter what gets rendered.
        val targetPet = pet ?: return
        val targetStatistics = statistics
        val day = weekActivitiesAdapter.today ?: return
        if (hasActivity(day).not()) {
            return
        }
        // An in-flight share blocks a second tap.
        if (sharing) {
            return
        }
        sharing = true
        setTouchEnabled(false)
        // The finally block clears the sharing flag and restores touch even on failure or
        // cancellation. A result that is not Content opens nothing.
        shareJob?.cancel()
        shareJob = lifecycleScope.launch {
            try {
                // Waits 300 ms, then renders the share view as a bitmap for the captured pet,
                // statistics and day.
                delay(300)
                val shareBitmap = PetActivitiesDetailShareView.generateBitmap(
                    this@ActivitiesDetailsActivity,
                    targetPet,
                    targetStatistics,
                    day
                )
                val result = ShareUtils.prepareShareImage(
                    this@ActivitiesDetailsActivity,
                    shareBitmap
                ).toSuspendRequest()
                // The prepared image arrives as result.value and is cast to File before it is
                // handed to ShareActivity together with the pet name.
                if (result is HttpResponse.Content) {
                    startActivity(
                        ShareActivity.newIntent(
                            this@ActivitiesDetailsActivity,
                            targetPet.name,
                            1,
                            result.value as File
                        )
                    )
                }
            } finally {
                sharing = false
                setTouchEnabled(true)
            }
        }
    }

    /**
     * Does nothing until initContent has set pet.
     */
    private fun refreshUi() {
        if (pet == null) {
            return
        }
        refreshActivitiesPager()
        refreshWeeksPager()
    }

    private fun showGuideOnce() {
        // The repository flag marks the guide as shown. requestGuide sets it before animating, so
        // the guide plays only while the flag is false.
        if (app.walkGuideDataRepository.activitiesDetailsGuide) {
            return
        }
        requestGuide()
    }

    /**
     * Shows the guide layer and runs two animators at once. The background stretches horizontally
     * from 1x to 3x over 2 s. The arrow animation runs three times at 1 s each, since repeatCount
     * 2 adds two repeats, and the guide layer is hidden when it ends.
     */
    private fun requestGuide() {
        app.walkGuideDataRepository.activitiesDetailsGuide = true
        binding.clGuide.visibility = View.VISIBLE
        val arrowOffset = 16f.dpToPx()

        // 背景放大
        guideAnimator = ValueAnimator.ofFloat(1f, 3f).apply {
            duration = 2000L
            addUpdateListener {
                binding.vBgGuide.scaleX = it.animatedValue as Float
            }
            start()
        }

        // 箭头动画
        guideFadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000L
            repeatCount = 2
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                // Turns the linear value into a rise and fall. For example, a value of 0.25 gives
                // 1 − 2·0.25 = 0.5, which moves the arrow 8 dp. Values of 0 and 1 give 0, and 0.5
                // gives the full 16 dp.
                val progress = (1f - 2f * kotlin.math.abs((it.animatedValue as Float) - 0.5f))
                binding.ivGuideArrow.translationX = arrowOffset * progress
            }
            addEndListener {
                binding.clGuide.visibility = View.GONE
            }
            start()
        }
    }

    private fun showCalendarDialog(pet: BasePetRecord, statistics: ActivityStatistics, day: Day) {
        // resetSelectedEnd runs before the dialog opens.
        statistics.resetSelectedEnd()
        val dialog = ActivitiesCalendarBottomDialog.newInstance(pet.pid, day.month)
        // Jumps to the end day of the chosen range. If that day is not among the loaded pages, the
        // index is -1: the pager stays put, and selectActivity(-1) shows a null day, which blanks
        // the title and disables share.
        dialog.setOnRangeSelected { _, endTime ->
            dialog.dismissAllowingStateLoss()
            val targetDay = Day.ofMillis(endTime)
            val index = indexOfActivity(targetDay)
            selectActivityPage(index, true)
            selectActivity(index, true)
        }
        // When adjustSelectedRange reports a change, data is fetched without the loading view. The
        // dialog learns of the result through the "ActivitiesUpdate" or "ActivitiesUpdateError"
        // fragment results.
        dialog.setOnDaySelected { minDay ->
            if (statistics.adjustSelectedRange(minDay)) {
                fetchActivities(isShowLoading = false, isQuietly = true)
            }
        }
        dialog.showDialog(supportFragmentManager)
    }

    private fun refreshActivitiesPager() {
        // Refreshing a pager mid-scroll is deferred, so the adapter is not reset under a moving
        // page.
        if (binding.vpActivities.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
            activitiesUpdatePending = true
            return
        }
        // Posted so the refresh runs after the current layout pass and message.
        binding.vpActivities.post {
            activitiesInfoAdapter.notifyDataSetChanged()
        }
    }

    private fun refreshWeeksPager() {
        AppLog.debugTagged(
            TAG,
            "callWeekUpdate isScroll = ${binding.vpWeeks.scrollState != ViewPager2.SCROLL_STATE_IDLE}"
        )
        if (binding.vpWeeks.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
            weekUpdatePending = true
            return
        }
        binding.vpWeeks.post {
            weekActivitiesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Scans from the end, so it returns the last matching index. After previous() returns element
     * k, nextIndex() is k; for example, a match at index 1 of 3 returns 1. It returns -1 when the
     * list is empty or has no match.
     */
    private fun indexOfActivity(day: Day): Int {
        if (activitiesInfoAdapter.data.sizeOrZero() == 0) {
            return -1
        }
        val iterator = activitiesInfoAdapter.data.listIterator(activitiesInfoAdapter.data.size)
        while (iterator.hasPrevious()) {
            if (day == iterator.previous()) {
                return iterator.nextIndex()
            }
        }
        return -1
    }

    /**
     * Returns the index of the last week whose days contain the given day, or -1 when there is
     * none.
     */
    private fun indexOfWeek(day: Day): Int {
        if (weekActivitiesAdapter.data.sizeOrZero() == 0) {
            return -1
        }
        val iterator = weekActivitiesAdapter.data.listIterator(weekActivitiesAdapter.data.size)
        while (iterator.hasPrevious()) {
            if (iterator.previous().days.contains(day)) {
                return iterator.nextIndex()
            }
        }
        return -1
    }

    /**
     * Finishes the screen when the pet, its statistics or the time extra is missing. Otherwise it
     * wires the adapters, builds the day and week lists, sets up the selection and registers for
     * updates.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        val pet = user.getBasePetById(petId)
        if (pet == null) {
            finish()
            return
        }
        val statistics = pet.activityStatisticsHolder.statistics
        if (statistics == null) {
            finish()
            return
        }
        val time = intent.getLongExtra(EXTRA_TIME, -1L)
        if (time == -1L) {
            finish()
            return
        }
        loadingHolder.bindLoadingLayout(binding.layoutLottieLoading.root)
        binding.fevError.setOnRefreshClickListener {
            binding.fevError.fadeOut()
            fetchActivities(true, false)
        }
        // Reset before the adapters receive the statistics, so both start from the same display
        // range.
        statistics.resetDisplayStart()
        weekActivitiesAdapter.activityStatistics = statistics
        binding.vpWeeks.adapter = weekActivitiesAdapter
        activitiesInfoAdapter.statistics = statistics
        activitiesInfoAdapter.pet = pet
        binding.vpActivities.adapter = activitiesInfoAdapter
        dayList.clear()
        for (day in statistics.days.sortedByDescending { it.startMillis }) {
            dayList.add(day)
        }
        activitiesInfoAdapter.setNewData(dayList)
        weekList.clear()
        // Built from statistics.days as given, not from the sorted dayList.
        weekList.addAll(SlidingWeek.splitIntoWeeks(statistics.days))
        weekActivitiesAdapter.setNewData(weekList)

        // Opens the calendar for the currently selected day. It does nothing when no day is
        // selected.
        binding.ivCalendar.setOnMultiClickListener {
            val day = weekActivitiesAdapter.today ?: return@setOnMultiClickListener
            showCalendarDialog(pet, statistics, day)
        }

        // These fields are set before initSelected because showDay reads statistics.today and
        // may call fetchActivities, which returns early while pet is null.
        this.pet = pet
        this.selectedTime = time
        this.statistics = statistics

        initSelected(time)

        binding.ivShare.setOnMultiClickListener {
            sharePet()
        }

        observeViewModel()
        // Registered only after all early finish() returns, and unregistered in onNormalDestroy.
        EventBus.getDefault().register(this)

        showGuideOnce()

        refreshAll(true)
    }

    /**
     * Queries from selectedStart through today, bounded by minDay. The results arrive later
     * through activityLiveData or errorLiveData.
     */
    private fun fetchActivities(isShowLoading: Boolean, isQuietly: Boolean) {
        val pet = pet ?: return
        if (isShowLoading) {
            loadingHolder.show()
        }
        viewModel.queryActivities(pet, statistics.selectedStart, statistics.minDay, statistics.today, isQuietly)
    }

    /**
     * Both pagers are positioned without animation before their callbacks are registered, so these
     * first jumps trigger no selection logic. showDay at the end sets the title and share state
     * directly.
     */
    private fun initSelected(time: Long) {
        val day = Day.ofMillis(time)
        val dayIndex = indexOfActivity(day)
        selectActivityPage(dayIndex, false)
        val weekIndex = indexOfWeek(day)
        selectWeekPage(weekIndex, false)
        AppLog.debug("dayIndex = $dayIndex, weekIndex = $weekIndex time = $time , $day")
        // Tapping a day in the week strip only scrolls the day pager. That pager's onPageSelected
        // then calls selectActivity, which syncs the week pager.
        weekActivitiesAdapter.setDayClickListener { _, time ->
            val day = Day.ofMillis(time)
            val index = indexOfActivity(day)
            selectActivityPage(index, true)
        }
        binding.vpWeeks.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                AppLog.debugTagged(TAG, "onPageScrollStateChanged isNotScroll == ${state == ViewPager2.SCROLL_STATE_IDLE}")
                // Runs the week refresh that refreshWeeksPager held back during the scroll.
                if (state == ViewPager2.SCROLL_STATE_IDLE && weekUpdatePending) {
                    binding.vpWeeks.post {
                        weekActivitiesAdapter.notifyDataSetChanged()
                    }
                    weekUpdatePending = false
                }
            }

            // Moves the day pager to the day in the new week that shares the current day's
            // dayInWeek. If that day is not loaded, week 0 jumps to day page 0, the newest. Any
            // other week jumps to the last day page, but only when more than one page exists. lock
            // is false here, so the week pager is not moved again.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (selecting) {
                    return
                }
                AppLog.debugTagged(TAG, "binding.vpWeeks onPageSelected position = $position")
                val today = weekActivitiesAdapter.today ?: return
                val item = getWeekAt(position) ?: return
                item.days.firstOrNull {
                    it.dayInWeek == today.dayInWeek
                }?.let { day ->
                    val index = indexOfActivity(day)
                    if (index == -1) {
                        // 未查找到对应索引 代表本页没有同一天的数据
                        // 判断页数调Activity项内容
                        if (position == 0) {
                            selectActivityPage(0, true)
                            selectActivity(0, false)
                            return
                        }
                        val lastPageIndex = activitiesInfoAdapter.data.sizeOrZero() - 1
                        if (lastPageIndex > 0) {
                            selectActivityPage(lastPageIndex, true)
                            selectActivity(lastPageIndex, false)
                        }
                    } else {
                        selectActivityPage(index, true)
                        selectActivity(index, false)
                    }
                }
            }
        })
        binding.vpActivities.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The pending flag is cleared inside the posted block, after the deferred notify
                // runs.
                if (state == ViewPager2.SCROLL_STATE_IDLE && activitiesUpdatePending) {
                    binding.vpActivities.post {
                        activitiesInfoAdapter.notifyDataSetChanged()
                        activitiesUpdatePending = false
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The flag spans selectActivity, whose week-pager move would otherwise trigger the
                // week callback and select a day again.
                selecting = true
                AppLog.debugTagged(TAG, "binding.vpActivities onPageSelected position = $position")
                selectActivity(position, true)
                selecting = false
            }
        })
        showDay(day)
    }

    private fun getDayAt(position: Int): Day? {
        // Returns null for an out-of-range position, including -1.
        return activitiesInfoAdapter.data?.getOrNull(position)
    }

    private fun getWeekAt(position: Int): SlidingWeek? {
        return weekActivitiesAdapter.data?.getOrNull(position)
    }

    /**
     * Shows the day at position. When lock is true and the day exists, it also scrolls the week
     * pager to the week holding that day.
     */
    private fun selectActivity(position: Int, lock: Boolean) {
        val day = getDayAt(position)
        showDay(day)
        if (lock && day != null) {
            val index = indexOfWeek(day)
            selectWeekPage(index, true)
        }
    }

    private fun showDay(day: Day?) {
        // The week adapter's today field is the single selected day. updateShareButton, sharePet
        // and the calendar button all read it.
        weekActivitiesAdapter.today = day
        refreshWeeksPager()
        updateShareButton()
        if (day == null) {
            binding.tvTitle.text = ""
            return
        }
        // The selected day matching statistics.today gets a title like "Today, <date>". Other days
        // use the format that includes the weekday.
        if (day == statistics.today) {
            binding.tvTitle.text = """${String.format(getString2(R.string.today))}, ${todayDateFormat.format(day.startMillis)}"""
        } else {
            binding.tvTitle.text = dateFormat.format(day.startMillis)
        }

        // The display range is checked against the date seven days before the selected day. When
        // adjustDisplayRange reports a change, data is fetched with the loading view, so earlier
        // records load before the user reaches them.
        val info = day.minusDays(7)
        if (statistics.adjustDisplayRange(info)) {
            fetchActivities(true, false)
        }
    }

    /**
     * Delivered on the main thread. It refetches quietly, with no loading view, only when the
     * message's tid matches this pet's tid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStepUpdate(message: StepUpdateMessage?) {
        message ?: return
        val pet = pet ?: return
        if (message.tid == pet.tid) {
            fetchActivities(false, false)
        }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        updateDarkTheme()
        // The toolbar's navigation button closes the screen.
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
        darkUtils.applyStatusBarStyle(this)
    }

    private fun observeViewModel() {
        // The pair is (pid, earliest day). It is applied only when the pid matches the displayed
        // pet.
        viewModel.rangeLiveData.observe(this) {
            if (statistics.pet.pid == it.first) {
                statistics.recordEarliestDay(it.second)
            }
        }
        viewModel.activityLiveData.observe(this) {
            loadingHolder.hide()
            binding.fevError.fadeOut()
            // Merges the queried days into the existing records, replacing days already present.
            // It then refreshes both pagers and notifies the calendar dialog through the
            // "ActivitiesUpdate" fragment result.
            statistics.recordsByDay.putAll(it)
            refreshUi()
            supportFragmentManager.setFragmentResult(
                "ActivitiesUpdate",
                ActivitiesCalendarBottomDialog.createUpdatedArgs()
            )
        }
        viewModel.errorLiveData.observe(this) {
            val tag = it.tagName
            val throwable = it.throwableCause
            // Errors from calendar-range queries go to the dialog through the
            // "ActivitiesUpdateError" fragment result, unless access is forbidden, in which case
            // the error text is shown. The loading view is left untouched here.
            if (tag == "QueryActivityErrorWithRefreshMinDay") {
                if (throwable.isForbidden) {
                    showErrorText(throwable.getErrorMessage())
                } else {
                    val message = if (throwable is WrapperThrowable) {
                        throwable.getErrorMessage()
                    } else {
                        getString2(R.string.error_loading_activity_fail)
                    }
                    supportFragmentManager.setFragmentResult(
                        "ActivitiesUpdateError",
                        ActivitiesCalendarBottomDialog.createErrorArgs(message)
                    )
                }
            } else if (tag == "QueryActivityError") {
                loadingHolder.hide()
                if (throwable.isForbidden) {
                    showErrorText(throwable.getErrorMessage())
                } else {
                    val message = if (throwable is WrapperThrowable) {
                        throwable.getErrorMessage()
                    } else {
                        getString2(R.string.Failed_to_load_data)
                    }
                    binding.fevError.show(message)
                }
            }
        }
    }

    override fun onNormalDestroy() {
        // Cancelled so their update listeners stop writing to the binding after destroy.
        guideFadeAnimator?.cancel()
        guideFadeAnimator = null
        guideAnimator?.cancel()
        guideAnimator = null
        EventBus.getDefault().unregister(this)
        super.onNormalDestroy()
    }

    /**
     * On the first call only the colors are applied. Later calls, such as after a theme change,
     * also restyle the toolbar and refresh both pagers, deferring either one that is scrolling.
     */
    override fun onRefreshUi(isInit: Boolean) {
        super.onRefreshUi(isInit)
        if (isInit.not()) {
            updateDarkTheme()
            refreshWeeksPager()
            refreshActivitiesPager()
        }
        binding.ivCalendar.setTintColor(darkUtils.getPrimaryTextColor())
        updateShareButton()
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
    }
}
