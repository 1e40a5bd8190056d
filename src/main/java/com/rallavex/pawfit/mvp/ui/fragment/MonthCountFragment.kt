/*
 * Shows one month at a time of the parent fragment's activity statistics: a ViewPager of month
 * pages kept in step with a snapping RecyclerView of month titles, plus a progress bar, a
 * completed-days ratio and an average pace for the selected month. Pager positions run in reverse
 * of the months list and title list, so every lookup converts with count - 1 - position. Selecting
 * a page scrolls the titles, and a settled title list sets the page, so each drives the other.
 * Page changes, readiness and visibility changes push the month's goal count and first day to the
 * parent when it implements ActivityStatusRefreshListener.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentMonthCountBinding
import com.rallavex.pawfit.databinding.RvItemMonthCountBinding
import com.rallavex.pawfit.ext.addOnPageChangedListener
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.ui.adapter.PetMonthTitleAdapter
import com.rallavex.pawfit.mvp.ui.callback.ActivityStatisticsProvider
import com.rallavex.pawfit.mvp.ui.callback.ActivityStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.callback.OnMainActivityListener
import com.rallavex.pawfit.mvp.ui.viewpagerlayoutmanager.PageSnapHelper
import com.rallavex.pawfit.mvp.ui.viewpagerlayoutmanager.ScaleLayoutManager
import java.text.NumberFormat
import java.util.Locale

class MonthCountFragment : BaseSimpleFragment(), OnMainActivityListener {

    private lateinit var binding: FragmentMonthCountBinding

    private val layoutId: Int
        get() = R.layout.fragment_month_count

    /**
     * Lazy, so layoutInflater is first read in onViewReady, when the fragment is attached and has
     * a host.
     */
    private val viewPagerAdapter by lazy {
        MonthCountViewPagerAdapter(layoutInflater)
    }

    private val petMonthTitleAdapter = PetMonthTitleAdapter()

    private val pageSnapHelper = PageSnapHelper()

    /**
     * Lazy because act needs the host activity, which is only there after attach.
     */
    private val layoutManager by lazy {
        ScaleLayoutManager(
            act,
            0,
            0,
            true
        ).apply {
            // Title items away from the center shrink, down to 70% of full size.
            setMinScale(0.7f)
            setMoveSpeed(0.4f)
        }
    }

    /**
     * Read again on every access, and the cast has no check, so the parent fragment must implement
     * ActivityStatisticsProvider or this throws ClassCastException.
     */
    private val activityStatistics
        get() = (this.parentFragment as ActivityStatisticsProvider).activityStatistics

    override val layoutRes: Int
        get() = layoutId

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = FragmentMonthCountBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter gets its statistics before it is assigned to the pager, because getCount is 0
     * until then. The layout manager must be set before the snap helper attaches to the
     * RecyclerView.
     */
    override fun onViewReady(contentView: View, savedInstanceState: Bundle?) {
        binding.rvMonth.layoutManager = layoutManager
        pageSnapHelper.attachToRecyclerView(binding.rvMonth)
        petMonthTitleAdapter.bindToRecyclerView(binding.rvMonth)
        petMonthTitleAdapter.setNewData(activityStatistics.months)
        viewPagerAdapter.setActivityStatistics(activityStatistics)

        binding.vpMonthCount.adapter = viewPagerAdapter
        // The last page maps to months[0]: with 3 months, item 2 gives adapter position 3 - 1 - 2
        // = 0.
        binding.vpMonthCount.currentItem = viewPagerAdapter.count - 1
        updateProgress()
        binding.ivLeftArrow.setOnMultiClickListener {
            if (binding.vpMonthCount.currentItem != 0) {
                binding.vpMonthCount.currentItem -= 1
            }
        }
        binding.ivRightArrow.setOnMultiClickListener {
            if (binding.vpMonthCount.currentItem != viewPagerAdapter.count - 1) {
                binding.vpMonthCount.currentItem += 1
            }
        }
        binding.vpMonthCount.addOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Mirrors the page index onto the title list. With 3 months, page 0 scrolls the
                // titles to 2.
                binding.rvMonth.smoothScrollToPosition(viewPagerAdapter.count - 1 - position)
                updateProgress()
                refreshActivityState()
                sendMonthDays()
                setArrowVisibility(position)
            }
        })

        // This feeds back into the pager through setCurrentMonth. Setting the item the pager
        // already shows does not select it again, so the two listeners settle.
        binding.rvMonth.addOnPageChangedListener {
            if (!isDetached) {
                setCurrentMonth(it)
            }
        }
        setArrowVisibility(binding.vpMonthCount.currentItem)
        notifyDarkMode(true)
    }

    /**
     * Rebuilds every page, because getItemPosition returns POSITION_NONE, and then pushes the
     * current month to the progress views and the parent.
     */
    override fun onReady() {
        if (isAdded) {
            viewPagerAdapter.notifyDataSetChanged()
            updateProgress()
            refreshActivityState()
        }
    }

    /**
     * Sends the first day of the selected month even while hidden. refreshActivityState sends the
     * same day again when the fragment is not hidden.
     */
    private fun sendMonthDays() {
        val adapterPosition = viewPagerAdapter.count - 1 - binding.vpMonthCount.currentItem
        val month = activityStatistics
            .months[adapterPosition]
        (parentFragment as? ActivityStatusRefreshListener)?.onDayRefreshed(month.days.first())
    }

    /**
     * Progress is completed days over days in the month: 12 of 30 gives 0.4 and shows "12/30". The
     * pace uses US grouping, so 12345 shows "12,345".
     */
    private fun updateProgress() {
        val adapterPosition = viewPagerAdapter.count - 1 - binding.vpMonthCount.currentItem
        val month = activityStatistics
            .months[adapterPosition]
        val goalCount = activityStatistics.getMonthGoalCount(month)
        // A month with no goal count shows zero progress but still shows its real day total.
        if (goalCount == null) {
            binding.vProgress.setProgressWithAni(0f)
            binding.tvFinishProgress.text = "0/${month.daysInMonth()}"
            binding.tvSteps.text = "0"
        } else {
            binding.vProgress.setProgressWithAni(
                goalCount.completedCount * 1f / month
                    .daysInMonth()
            )
            binding.tvFinishProgress.text =
                "${goalCount.completedCount}/${month.daysInMonth()}"
            binding.tvSteps.text = NumberFormat.getNumberInstance(Locale.US).format(goalCount.getAveragePace())
        }
    }

    private fun refreshActivityState() {
        // The parent is only told while this fragment is not hidden.
        if (!isHidden) {
            val adapterPosition = viewPagerAdapter.count - 1 - binding.vpMonthCount.currentItem
            val month = activityStatistics
                .months[adapterPosition]
            (this.parentFragment as? ActivityStatusRefreshListener)?.onGoalRefreshed(
                activityStatistics.getMonthGoalCount(month)
            )
            (this.parentFragment as? ActivityStatusRefreshListener)?.onDayRefreshed(
                month.days.first()
            )
        }
    }

    private fun setArrowVisibility(position: Int) {
        // isInvisible keeps the arrows' layout space, so the pager does not shift when an arrow
        // hides.
        binding.ivLeftArrow.isInvisible = position == 0
        binding.ivRightArrow.isInvisible = position == activityStatistics.months.size - 1
    }

    // Pager pages run in reverse order of the month title list
    private fun setCurrentMonth(position: Int) {
        binding.vpMonthCount.currentItem = viewPagerAdapter.count - 1 - position
    }

    /**
     * The state is pushed to the parent only when the fragment becomes invisible to the user.
     */
    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)
        if (!isVisibleToUser) {
            refreshActivityState()
        }
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // Leaving dark mode detaches the snap helper, then swaps the layout manager out and back
        // in to force a fresh title layout. The snap helper is attached again only after the
        // layout manager is back. After the rebind, the pager is moved to the title the layout
        // manager reports as current.
        if (!isDarkMode) {
            pageSnapHelper.attachToRecyclerView(null)
            binding.rvMonth.layoutManager = null
            binding.rvMonth.layoutManager = layoutManager
            pageSnapHelper.attachToRecyclerView(binding.rvMonth)

            petMonthTitleAdapter.notifyDataSetChanged()
            viewPagerAdapter.notifyDataSetChanged()

            setCurrentMonth(layoutManager.getCurrentPosition())
        }
        // Tints and colors are applied in both modes, chosen through darkUtils.
        binding.ivLeftArrow.setTintColor(darkUtils.getArrowTint())
        binding.ivRightArrow.setTintColor(darkUtils.getArrowTint())
        binding.constraintLayout2.setBackgroundResource(
            darkUtils.pickResource(
                R.drawable.bg_acerage_step,
                R.drawable.bg_dark_round_dp_7_5
            )
        )
        binding.tvAva.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvSteps.setTextColor(darkUtils.pickValue(getColor2(R.color.colorTextPrimaryBlack), getColor2(R.color.colorPrimaryDark)))
        binding.tvFinishProgress.setTextColor(darkUtils.getPrimaryTextColor())
        binding.vBgMonthCount.setDarkMode(isDarkMode)
    }

    /**
     * Each page is a freshly inflated view, and that view is also the key object returned to the
     * ViewPager. That is why isViewFromObject compares the two directly, and why destroyItem casts
     * the key back to View.
     */
    class MonthCountViewPagerAdapter(private val layoutInflater: LayoutInflater): PagerAdapter() {

        private var activityStatistics: ActivityStatistics? = null

        override fun getCount(): Int {
            return activityStatistics?.months?.size ?: 0
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = RvItemMonthCountBinding.inflate(layoutInflater)
            activityStatistics?.let {
                binding.viewMonthCount.setActivityStatistics(it)
                // Page position is mirrored into the months list, in the same way as in the
                // fragment.
                val adapterPosition = count - 1 - position
                binding.viewMonthCount.setMonth(it.months[adapterPosition])
            }
            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getItemPosition(`object`: Any): Int {
            // Every page is treated as gone whenever notifyDataSetChanged is called, so all pages
            // are destroyed and instantiated again with current data.
            return POSITION_NONE
        }

        fun setActivityStatistics(activityStatistics: ActivityStatistics?) {
            this.activityStatistics = activityStatistics
        }

        fun getLayoutInflater3(): LayoutInflater {
            return layoutInflater
        }

        fun getActivityStatistics(): ActivityStatistics? {
            return activityStatistics
        }
    }

    companion object {
        const val TAG = "MonthCountFragment"
        @JvmStatic
        fun newInstance(): MonthCountFragment {
            return MonthCountFragment()
        }

    }
}
