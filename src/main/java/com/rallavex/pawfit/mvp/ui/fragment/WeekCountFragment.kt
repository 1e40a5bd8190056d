/*
 * Shows the weeks from the parent's ActivityStatistics as a snapping, scaled carousel. For the
 * selected week it shows a chart, completed goals out of seven and an average pace. The parent
 * must implement ActivityStatisticsProvider, because activityStatistics casts it on every read.
 * Arrow clicks scroll the list, and page changes run selectItem, which moves currentItem,
 * refreshes the views and reports the week's goal and last day to the parent when it implements
 * ActivityStatusRefreshListener. Dark-mode changes recolor the views, and a switch to light mode
 * also rebuilds the list's layout and reselects the current week.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentWeekCountBinding
import com.rallavex.pawfit.ext.addOnPageChangedListener
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.ui.adapter.PetWeekTitleAdapter
import com.rallavex.pawfit.mvp.ui.callback.ActivityStatisticsProvider
import com.rallavex.pawfit.mvp.ui.callback.ActivityStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.callback.OnMainActivityListener
import com.rallavex.pawfit.mvp.ui.viewpagerlayoutmanager.PageSnapHelper
import com.rallavex.pawfit.mvp.ui.viewpagerlayoutmanager.ScaleLayoutManager
import java.text.NumberFormat
import java.util.Locale
import kotlin.properties.Delegates

class WeekCountFragment : BaseSimpleFragment(), OnMainActivityListener {

    /**
     * Not cached, so each read uses whatever the parent returns now; the cast fails if the parent
     * is missing or does not implement the provider.
     */
    private val activityStatistics: ActivityStatistics
        get() = (parentFragment as ActivityStatisticsProvider).getActivityStatistics()
    private lateinit var binding: FragmentWeekCountBinding

    private var initialized = false

    /**
     * Index into activityStatistics.weeks; Delegates.notNull throws if this is read before
     * onViewReady sets it to 0.
     */
    private var currentItem by Delegates.notNull<Int>()

    private val adapter = PetWeekTitleAdapter()
    /**
     * Equals weeks.size once onViewReady has passed the weeks to the adapter.
     */
    private val weekCount: Int
        get() = adapter.data.size
    private val layoutManager: ScaleLayoutManager by lazy {
        ScaleLayoutManager(act, 0, 0, true).apply {
            setItemFullScale(0.7f)
            setItemEndScale(0.4f)
        }
    }
    private val snapHelper by lazy { PageSnapHelper() }
    override val layoutRes: Int
        get() = R.layout.fragment_week_count

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentWeekCountBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter gets the weeks before any listener or updateStatistics reads them by
     * currentItem.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.vWeekCount.activityStatistics = activityStatistics
        binding.rvWeek.layoutManager = layoutManager
        snapHelper.attachToRecyclerView(binding.rvWeek)
        adapter.bindToRecyclerView(binding.rvWeek)
        adapter.setCurrentTime(activityStatistics.today.startMillis)
        adapter.setNewData(activityStatistics.weeks)
        // Touches on the week chart scroll the week list
        binding.vWeekCount.setOnTouchListener { _, event ->
            binding.rvWeek.onTouchEvent(event)
        }
        // Moves to the next higher index; with 4 weeks, a click at index 3 does nothing, matching
        // updateArrows, which hides this arrow there.
        binding.ivLeftArrow.setOnMultiClickListener {
            if (currentItem < weekCount - 1) {
                currentItem += 1
                binding.rvWeek.smoothScrollToPosition(currentItem)
            }
        }

        binding.ivRightArrow.setOnMultiClickListener {
            if (currentItem > 0) {
                currentItem -= 1
                binding.rvWeek.smoothScrollToPosition(currentItem)
            }
        }
        // Each settled page goes through selectItem, which also updates the arrows and statistics.
        binding.rvWeek.addOnPageChangedListener {
            if (!isDetached)
                selectItem(it)
        }
        // Set after the listeners are installed; starting at 0 hides the right arrow.
        currentItem = 0
        updateArrows(currentItem)
        updateStatistics()
        notifyDarkMode(true)
    }

    private fun selectItem(position: Int) {
        binding.rvWeek.smoothScrollToPosition(position)
        // currentItem is set before the notify calls so that they read the newly selected week.
        currentItem = position
        notifyWeekChanged()
        notifyDaySelected()
        updateStatistics()
        updateArrows(currentItem)
    }

    private fun updateArrows(position: Int) {
        // The two arrows hide at opposite ends; with a single week, both are hidden.
        binding.ivLeftArrow.visibility = if (position == activityStatistics.weeks.size - 1) View.INVISIBLE else View.VISIBLE
        binding.ivRightArrow.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
    }

    private fun updateStatistics() {
        val week = activityStatistics.weeks[currentItem]
        binding.vWeekCount.setWeek(week)
        // A null goal count resets the progress, shows 0/7 and 0, and returns early.
        val goalCount = activityStatistics.getWeekGoalCount(week) ?: run {
            binding.vProgress.setProgressWithAni(0f)
            binding.tvFinishProgress.text = "0/7"
            binding.tvSteps.text = "0"
            return
        }
        // For example, 5 completed days give progress 5/7 ≈ 0.714 and the text 5/7.
        binding.vProgress.setProgressWithAni(goalCount.completedCount * 1f / 7)
        binding.tvFinishProgress.text = "${goalCount.completedCount}/7"
        // Uses US grouping, so 12345 shows as 12,345 whatever the device locale is.
        binding.tvSteps.text = NumberFormat.getNumberInstance(Locale.US).format(goalCount.getAveragePace())
    }

    private fun notifyWeekChanged() {
        // No goal is reported while the fragment is hidden.
        if (isHidden)
            return
        val week = activityStatistics.weeks[currentItem]
        (parentFragment as? ActivityStatusRefreshListener)?.onGoalRefreshed(activityStatistics.getWeekGoalCount(week))
    }

    private fun notifyDaySelected() {
        // Only the week's last day is reported; an empty week sends nothing.
        val day = activityStatistics.weeks[currentItem].days.lastOrNull()
        if (day != null) {
            (parentFragment as? ActivityStatusRefreshListener)?.onDayRefreshed(day)
        }
    }

    override fun onReady() {
        // Skipped when the fragment is not attached, since the views and the parent may not exist.
        if (isAdded) {
            updateStatistics()
            notifyWeekChanged()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // On becoming not visible, the current week's goal is reported again.
        if (!visible) {
            notifyWeekChanged()
        }
    }

    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
        // The snap helper is detached before the layout manager is reset and reattached
        // afterwards, then the items are redrawn and selectItem restores the current position.
        if (!dark) {
            snapHelper.attachToRecyclerView(null)
            binding.rvWeek.layoutManager = null
            binding.rvWeek.layoutManager = layoutManager
            snapHelper.attachToRecyclerView(binding.rvWeek)
            adapter.notifyDataSetChanged()
            selectItem(currentItem)
        }
        binding.ivLeftArrow.setTintColor(darkUtils.getArrowTint())
        binding.ivRightArrow.setTintColor(darkUtils.getArrowTint())
        binding.clStatus.setBackgroundResource(darkUtils.pickResource(R.drawable.bg_acerage_step, R.drawable.bg_dark_round_dp_7_5))
        binding.tvAva.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvSteps.setTextColor(darkUtils.pickColor(getColor2(R.color.colorTextPrimaryBlack), getColor2(R.color.colorPrimaryDark)))
        binding.tvFinishProgress.setTextColor(darkUtils.getTextAlpha60Color())
        // The week chart gets the same mode flag as the views above.
        binding.vWeekCount.setDarkMode(dark)
    }

    companion object {
        const val TAG = "WeekCountFragment"

        @JvmStatic
        fun newInstance(): WeekCountFragment {
            return WeekCountFragment()
        }
    }
}
