/*
 * Shows a pet's activity statistics in a bottom sheet as one ViewPager page per entry of
 * statistics.months, with the page order reversed against the list: page p shows months[count - 1
 * - p]. newInstance packs the pet id and an optional month, and onDialogViewCreated reads them
 * back, finds the pet's statistics and hands them to bindStatistics. bindStatistics wires the
 * pager, the arrows and the callbacks. onStart expands the sheet the first time it runs. Fragment
 * results posted on the parent manager either rebuild the pages or show an error that closes the
 * dialog after three seconds.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingBottomSheetDialogFragment
import com.rallavex.pawfit.databinding.BottomDialogActivitiesCalendarBinding
import com.rallavex.pawfit.databinding.RvItemActvitiesCalendarBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivitiesCalendarBottomDialog :
    BaseViewBindingBottomSheetDialogFragment<BottomDialogActivitiesCalendarBinding>() {
    companion object {
        const val TAG = "ActivitiesCalendarBottomDialog"

        const val ARG_PID = "Pid"
        const val ARG_MONTH = "Month"

        const val RESULT_ACTIVITIES_UPDATE = "ActivitiesUpdate"
        const val RESULT_ACTIVITIES_UPDATE_ERROR = "ActivitiesUpdateError"

        private const val KEY_IS_UPDATED = "is_updated"
        private const val KEY_ERROR_MSG = "error_msg"

        /**
         * Payload for RESULT_ACTIVITIES_UPDATE; the listener refreshes the pages only when this
         * flag is true.
         */
        fun createUpdatedArgs(): Bundle {
            return bundleOf(KEY_IS_UPDATED to true)
        }

        /**
         * Payload for RESULT_ACTIVITIES_UPDATE_ERROR; a null or blank message is ignored by the
         * listener.
         */
        fun createErrorArgs(msg: String): Bundle {
            return bundleOf(KEY_ERROR_MSG to msg)
        }

        @JvmStatic
        fun newInstance(pid: Long, month: Int? = null): ActivitiesCalendarBottomDialog {
            return ActivitiesCalendarBottomDialog().apply {
                arguments = bundleOf().apply {
                    putLong(ARG_PID, pid)
                    if (month != null) {
                        putInt(ARG_MONTH, month)
                    }
                }
            }
        }
    }

    private val adapter by lazy {
        MonthCountViewPagerAdapter(layoutInflater)
    }

    private val dateFormat by lazy {
        createFormat(getString2(R.string.year_month))
    }

    /**
     * Lets expandSheet run on the first onStart only, so a later onStart does not force the sheet
     * back to expanded.
     */
    private var sheetInitialized = false
    /**
     * Only stored by setPeekHeightEnabled and reported by isPeekHeightEnabled.
     */
    private var fullHeight = false
    /**
     * It is never reset, so only the first error message reaches the screen during this dialog's
     * life.
     */
    private var errorShown = false // whether the error message has already been shown
    /**
     * Kept so a new fade can cancel the old one and onDestroyView can stop it.
     */
    private var errorAnimator: Animator? = null
    /**
     * The var onDaySelected already compiles to a JVM setter named setOnDaySelected with this
     * signature, so this function needs another JVM name to avoid the clash.
     */
    @JvmName("putOnDaySelected")
    fun setOnDaySelected(value: (Day) -> Unit) {
        onDaySelected = value
    }

    var onDaySelected: ((Day) -> Unit)? = null
    @JvmName("putOnRangeSelected")
    fun setOnRangeSelected(value: (startTime: Long, endTime: Long) -> Unit) {
        onRangeSelected = value
    }

    var onRangeSelected: ((startTime: Long, endTime: Long) -> Unit)? = null

    override fun isPeekHeightEnabled(): Boolean {
        return fullHeight
    }

    /**
     * Pages are rebuilt only when switching to light mode, because getItemPosition returns
     * POSITION_NONE.
     */
    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
        if (!dark) adapter.notifyDataSetChanged()
        binding.bg.setBackgroundResource(darkUtils.pickColor(R.drawable.bg_dialog_audio, R.drawable.bg_dialog_dark_top_dp_15))
        binding.tvMonth.setTextColor(darkUtils.getPrimaryTextColor())
    }

    override fun setPeekHeightEnabled(enabled: Boolean) {
        fullHeight = enabled
    }

    /**
     * Cancelled before super so the update listener stops writing to tvError once the view is torn
     * down.
     */
    override fun onDestroyView() {
        errorAnimator?.cancel()
        errorAnimator = null
        super.onDestroyView()
    }

    private fun bindStatistics(statistics: ActivityStatistics, selectedMonth: Int) {
        adapter.activityStatistics = statistics
        binding.vpMonthCount.adapter = adapter
        // mapping to adapter's index, which is reverted(descending)
        val targetIndex = statistics.months
            .indexOfFirst { selectedMonth != -1 && it.month == selectedMonth }
            .let { if (it == -1) -1 else adapter.count - 1 - it }
            .let { if (it == -1) adapter.count - 1 else it }
        // Example with 5 months: if months[1] matches selectedMonth, indexOfFirst gives 1, which
        // maps to page 5 - 1 - 1 = 3. With -1 or no match, the pager falls back to page 4, the
        // last one.
        binding.vpMonthCount.setCurrentItem(targetIndex)

        // This listener is added after setCurrentItem, so the initial page does not trigger it.
        binding.vpMonthCount.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateMonthHeader(statistics, position)
                notifyDaySelected(statistics)
            }
        })

        // The arrows step one page and stop at either end, which keeps currentItem in the range 0
        // to count - 1.
        binding.ivLeftArrow.setOnMultiClickListener {
            if (binding.vpMonthCount.currentItem != 0) {
                binding.vpMonthCount.currentItem = binding.vpMonthCount.currentItem - 1
            }
        }
        binding.ivRightArrow.setOnMultiClickListener {
            if (binding.vpMonthCount.currentItem != adapter.count - 1) {
                binding.vpMonthCount.currentItem = binding.vpMonthCount.currentItem + 1
            }
        }
        // Pages copy this listener when instantiated, so any page created before this assignment
        // keeps the old value until notifyDataSetChanged recreates it.
        adapter.onDayItemClickListener = { start, end ->
            onRangeSelected?.invoke(start, end)
            dismissAllowingStateLoss()
        }
        // These two calls cover the starting page, which the page listener never reports.
        notifyDaySelected(statistics)
        updateMonthHeader(statistics, binding.vpMonthCount.currentItem)
    }

    /**
     * Fades tvError from alpha 0 to 1 linearly over 300 ms, restarting from 0 if a fade was
     * already running.
     */
    private fun fadeInError() {
        errorAnimator?.cancel()
        binding.tvError.alpha = 0f
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 300
            addUpdateListener { binding.tvError.alpha = it.animatedValue as Float }
            errorAnimator = this
        }.start()
    }

    private fun updateMonthHeader(statistics: ActivityStatistics, position: Int) {
        // The month is taken from currentItem while the arrows use position. Both agree when
        // called from onPageSelected, and months.size - 1 equals adapter.count - 1.
        val month = statistics.months[adapter.count - 1 - binding.vpMonthCount.currentItem]
        binding.tvMonth.text = dateFormat.format(month.toCalendar().timeInMillis)
        binding.ivLeftArrow.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        binding.ivRightArrow.visibility = if (position == statistics.months.size - 1) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Reports the first day of the month on screen. That month's days must be non-empty, because
     * first() throws on an empty list.
     */
    private fun notifyDaySelected(statistics: ActivityStatistics) {
        // mapping to adapter's index, which is reverted(descending)
        val day = statistics.months[adapter.count - 1 - binding.vpMonthCount.currentItem]
            .days
            .first()
        onDaySelected?.invoke(day)
    }

    /**
     * Needs the dialog's window views to exist, which is why it runs from onStart rather than at
     * creation. With skipCollapsed, dragging the sheet down hides it instead of stopping at the
     * collapsed state.
     */
    private fun expandSheet() {
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        (view?.parent as? View)?.fitsSystemWindows = true
        bottomSheet?.apply {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        (dialog as? BottomSheetDialog)
            ?.behavior
            ?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }

        binding.bg.visibility = View.VISIBLE
    }

    fun showDialog(fg: FragmentManager) {
        show(fg, TAG)
    }

    override fun onStart() {
        super.onStart()
        if (!sheetInitialized) {
            expandSheet()
            sheetInitialized = true
        }
    }

    /**
     * Each missing piece (arguments, the pet, its statistics) dismisses the dialog and returns
     * early, before any view is bound. With arguments present but no ARG_PID, the id -1 is passed
     * to getBasePetById.
     */
    override fun onDialogViewCreated(view: View) {
        super.onDialogViewCreated(view)
        val pid = arguments?.getLong(ARG_PID, -1)
            ?: return dismissAllowingStateLoss()
        val pet = currentUser.getBasePetById(pid)
            ?: return dismissAllowingStateLoss()
        val statistics = pet.activityStatisticsHolder.statistics
            ?: return dismissAllowingStateLoss()

        binding.vTouch.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }
        // Swallows every touch, so the error overlay blocks taps on vTouch and the pages beneath
        // it.
        binding.flError.setOnTouchListener { _, _ -> true }
        binding.flError.visibility = View.GONE

        bindStatistics(statistics, arguments?.getInt(ARG_MONTH, -1) ?: -1)

        // result
        parentFragmentManager.setFragmentResultListener(RESULT_ACTIVITIES_UPDATE, this) { _, bundle ->
            if (bundle.getBoolean(KEY_IS_UPDATED, false)) {
                adapter.notifyDataSetChanged()
            }
        }
        parentFragmentManager.setFragmentResultListener(RESULT_ACTIVITIES_UPDATE_ERROR, this) { _, bundle ->
            val error = bundle.getString(KEY_ERROR_MSG, "")
            if (!error.isNullOrBlank()) {
                // delay runs in lifecycleScope, so if the fragment is destroyed first the
                // coroutine is cancelled and the pending dismiss never happens. Otherwise the
                // error fades in over 300 ms and the dialog closes 3000 ms after the fade starts.
                lifecycleScope.launch {
                    if (!errorShown) {
                        errorShown = true
                        binding.flError.visibility = View.VISIBLE
                        binding.tvError.text = error

                        fadeInError()
                        delay(3000)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * A plain PagerAdapter with no view recycling: every page is inflated fresh and removed on
     * destroy. Its count is 0 until activityStatistics is set.
     */
    class MonthCountViewPagerAdapter(
        val layoutInflater: LayoutInflater,
    ) : PagerAdapter() {
        var onDayItemClickListener: ((startTime: Long, endTime: Long) -> Unit)? = null
        var activityStatistics: ActivityStatistics? = null

        override fun getCount(): Int {
            return activityStatistics?.months?.size ?: 0
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        /**
         * Position 0 maps to the last entry of months. The page is inflated without a parent and
         * then added to the container by hand.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemBinding = RvItemActvitiesCalendarBinding.inflate(layoutInflater)
            activityStatistics?.apply {
                itemBinding.viewMonthCount.activityStatistics = this
                itemBinding.viewMonthCount.month = months[this@MonthCountViewPagerAdapter.count - 1 - position]
                itemBinding.viewMonthCount.onDayItemClickListener = onDayItemClickListener
            }

            container.addView(itemBinding.root)
            return itemBinding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getItemPosition(obj: Any): Int {
            // forces every page to be recreated on notifyDataSetChanged
            return POSITION_NONE
        }
    }
}
