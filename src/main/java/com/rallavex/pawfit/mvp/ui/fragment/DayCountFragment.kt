/*
 * Shows a swipeable carousel of days from the parent's ActivityStatistics, with an hourly count
 * chart for the selected day and a detail popup for touched hours. Swiping to a new page calls
 * refreshPosition, which sets the selected day, redraws the chart, reports the goal count and the
 * day to the parent, and updates the arrows. Changes to the pet's "imageSignKey" property redraw
 * the carousel; the listener is added in onViewReady and removed in onDestroyView. Switching to
 * light mode reattaches the layout manager and snap helper and replays refreshPosition.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.databinding.FragmentDayCountBinding
import com.rallavex.pawfit.ext.addOnPageChangedListener
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.ui.adapter.PetCircleDayCountAdapter
import com.rallavex.pawfit.mvp.ui.callback.ActivityStatisticsProvider
import com.rallavex.pawfit.mvp.ui.callback.ActivityStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.callback.OnMainActivityListener
import com.rallavex.pawfit.mvp.ui.interfaces.OnShareCallback
import com.rallavex.pawfit.mvp.ui.viewpagerlayoutmanager.CenterSnapHelper
import com.rallavex.pawfit.mvp.ui.viewpagerlayoutmanager.ScaleLayoutManager
import io.reactivex.Observable
import kotlin.math.max
import kotlin.math.min

/**
 * 宠物的步数展示
 */
class DayCountFragment : BaseSimpleFragment(), OnMainActivityListener, OnShareCallback {

    companion object {
        const val TAG = "DayCountFragment"

        @JvmStatic
        fun create(): DayCountFragment {
            return DayCountFragment()
        }
    }

    /**
     * Every read casts parentFragment, so the fragment only works while its parent implements
     * ActivityStatisticsProvider; otherwise the cast throws.
     */
    private val activityStatistics: ActivityStatistics
        get() = (parentFragment as ActivityStatisticsProvider).activityStatistics

    private val layoutId: Int = R.layout.fragment_day_count
    private lateinit var petCircleDayCountAdapter: PetCircleDayCountAdapter

    private lateinit var binding: FragmentDayCountBinding

    /**
     * Lazy, so `act` is first read in onViewReady. The same instance is reattached in
     * onDarkModeChanged.
     */
    private val layoutManager: ScaleLayoutManager by lazy {
        ScaleLayoutManager(
            act,
            -dpToPx(20f).toInt(),
            RecyclerView.HORIZONTAL,
            true
        ).apply {
            //最小缩放大小
            setMinScaleRatio(0.30882353f)
            //最小透明度，1为不透明
            setMinScaleAlpha(0.5f)
        }
    }

    /**
     * One instance is kept, so the removal in onDestroyView matches the registration in
     * onViewReady.
     */
    private val fieldChangeListener = FieldChangeRxListener()
    private val snapHelper: CenterSnapHelper = CenterSnapHelper()

    override val layoutRes: Int
        get() = layoutId

    /**
     * Hiding the fragment reports the goal count, subject to the isHidden guard in
     * reqNotifyStatisticsChanged. Showing it closes any open hour popup.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (!visible) {
            reqNotifyStatisticsChanged()
        } else {
            binding.flDayDetail.hideWithAnimation()
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = FragmentDayCountBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Must be set before updateTableData, reqNotifyStatisticsChanged or notifySelectedDay read it;
     * onViewReady sets it first.
     */
    private lateinit var selectDay: Day

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Starts on today. This writes to binding, so it has to run after createContentView.
        setSelectDay(activityStatistics.today)

        binding.rvPetDayCount.layoutManager = layoutManager
        petCircleDayCountAdapter = PetCircleDayCountAdapter(activityStatistics)
        petCircleDayCountAdapter.bindToRecyclerView(binding.rvPetDayCount)
        petCircleDayCountAdapter.setNewData(activityStatistics.days)

        snapHelper.attachToRecyclerView(binding.rvPetDayCount)

        // Captured once, so later changes to the days list do not move the arrows' bounds.
        val itemCount: Int = petCircleDayCountAdapter.itemCount
        binding.ivRightArrow.setOnMultiClickListener {
            if (itemCount != 0) {
                // The right arrow goes to a lower index, clamped at 0. For example, 3 becomes 2
                // and 0 stays 0. This matches updateArrowVisibility, which hides this arrow at
                // position 0.
                binding.rvPetDayCount.smoothScrollToPosition(
                    max(
                        layoutManager.getCurrentPosition() - 1,
                        0
                    )
                )
            }
        }

        binding.ivLeftArrow.setOnMultiClickListener {
            if (itemCount != 0) {
                // The left arrow goes to a higher index, bounded by itemCount through min. For
                // example, with 7 days, 2 becomes 3.
                binding.rvPetDayCount.smoothScrollToPosition(
                    min(
                        itemCount,
                        layoutManager.getCurrentPosition() + 1
                    )
                )
            }
        }
        // Page changes after detachment are ignored, so refreshPosition does not touch a fragment
        // that is gone.
        binding.rvPetDayCount.addOnPageChangedListener { position ->
            if (!isDetached) {
                refreshPosition(position)
            }

        }

        updateTableData()

        // Each change arrives as an Observable; subscribeImageSign redraws the adapter on the UI
        // thread.
        fieldChangeListener.addRxListener("imageSignKey") {
            subscribeImageSign(it)
        }
        activityStatistics.pet.addPropertyChangeListener(fieldChangeListener)

        //默认箭头
        updateArrowVisibility(layoutManager.getCurrentPosition())

        // The popup starts hidden. Touching the chart shows it; scroll end, the dismiss overlay,
        // fragment touches and becoming visible all hide it.
        binding.flDayDetail.hideWithAnimation()
        binding.tvDayCount.setOnItemTouchListener { it, hour, hits ->
            binding.flDayDetail.showCount(it, hour, hits)
        }
        binding.tvDayCount.setOnScrollEndListener {
            binding.flDayDetail.hideWithAnimation()
        }
        // onDismissTouch returns false, so the touch is not consumed and still reaches the views
        // below.
        binding.flDismissDayCount.setOnTouchListener(::onDismissTouch)
        notifyDarkMode(true)
    }

    /**
     * The isAdded guard skips the redraw when the fragment is not attached.
     */
    override fun onReady() {
        if (isAdded) {
            petCircleDayCountAdapter.notifyDataSetChanged()
            updateTableData()
            reqNotifyStatisticsChanged()
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewReady, so image-sign changes stop reaching this
        // fragment's binding.
        activityStatistics.pet.removePropertyChangeListener(fieldChangeListener)
        super.onDestroyView()
    }

    private fun subscribeImageSign(observable: Observable<*>) {
        observable.runOnUiThread {
            petCircleDayCountAdapter.notifyDataSetChanged()
        }
    }

    private fun onDismissTouch(view: View, event: MotionEvent): Boolean {
        binding.flDayDetail.hideWithAnimation()
        return false
    }

    /**
     * The parent receives selectDay.previousDay(), not selectDay itself.
     */
    private fun notifySelectedDay() {
        (parentFragment as? ActivityStatusRefreshListener)?.onDayRefreshed(selectDay.previousDay())
    }

    /**
     * Keeps the field and the chart's selected day in step.
     */
    private fun setSelectDay(selectDay: Day) {
        this.selectDay = selectDay
        binding.tvDayCount.selectDay = this.selectDay
    }

    /**
     * Nothing is sent while hidden, or when the parent does not implement
     * ActivityStatusRefreshListener.
     */
    private fun reqNotifyStatisticsChanged() {
        if (isHidden) {
            return
        }
        (parentFragment as? ActivityStatusRefreshListener)?.let {
            it.onGoalRefreshed(activityStatistics.getGoalCount(selectDay))
        }
    }

    /**
     * 太靠左边的箭头隐藏
     * 太靠右边的箭头隐藏
     *
     * @param position the position
     */
    private fun updateArrowVisibility(position: Int) {
        // size is the last index. With 7 days it is 6: position 6 hides the left arrow and 0 hides
        // the right. With one day both are hidden.
        val size = activityStatistics.days.size - 1
        binding.ivLeftArrow.visibility = if (position == size) View.INVISIBLE else View.VISIBLE
        binding.ivRightArrow.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
    }

    private fun updateTableData() {
        val location = activityStatistics.getCountForHours(selectDay)
        binding.tvDayCount.data = location
    }

    private fun refreshPosition(position: Int) {
        // The day comes from layoutManager.getCurrentPosition(), not from position. The position argument only
        // drives arrow visibility.
        setSelectDay(activityStatistics.days[layoutManager.getCurrentPosition()])
        // Runs after setSelectDay so the chart, the goal report and the day report all use the new
        // day.
        updateTableData()
        reqNotifyStatisticsChanged()
        notifySelectedDay()
        // Uses the page-change position, which can differ from getCurrentPosition().
        updateArrowVisibility(position)
    }

    override fun onTouchEvent(event: MotionEvent) {
        super.onTouchEvent(event)
        // Any touch on the fragment closes the hour popup.
        binding.flDayDetail.hideWithAnimation()
    }

    override fun onShare() {
        if (!isDetached) {
            // Stopping the fling and then jumping to the current position leaves the carousel at
            // rest on a whole page before sharing.
            binding.rvPetDayCount.stopScroll()
            binding.rvPetDayCount.scrollToPosition(layoutManager.getCurrentPosition())
        }
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // Only light mode reattaches the layout manager and snap helper. Detaching first makes
        // RecyclerView lay out again, and refreshPosition then resyncs the day, chart and arrows.
        // Colors below apply in both modes.
        if (!isDarkMode) {
            snapHelper.attachToRecyclerView(null)
            binding.rvPetDayCount.layoutManager = null
            binding.rvPetDayCount.layoutManager = layoutManager
            snapHelper.attachToRecyclerView(binding.rvPetDayCount)
            petCircleDayCountAdapter.notifyDataSetChanged()
            refreshPosition(layoutManager.getCurrentPosition())
        }
        binding.tvDayCount.setDarkMode(isDarkMode)
        binding.tvDayCount.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.ivLeftArrow.setTintColor(darkUtils.getArrowTint())
        binding.ivRightArrow.setTintColor(darkUtils.getArrowTint())
    }
}
