/*
 * Lets the user pick an access window: a start date-time chosen through a date dialog and then a
 * time dialog, and a day/hour/minute duration chosen in a bottom sheet, from which the end time is
 * derived. Clicks on the start and end rows launch coroutines in lifecycleScope and write the
 * shared startTime and duration fields. updateDurationText then recomputes endTime, and
 * refreshTimeViews redraws the labels and enables or disables the confirm button. Subclasses seed
 * the fields in initExtra, choose the button set through isAgreeMode, and receive the range from
 * checkTimeRange only when it is valid.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentAcceptBindPetBinding
import com.rallavex.pawfit.ext.clearSeconds
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.getDayOfMonth
import com.rallavex.pawfit.ext.getHourOfDay
import com.rallavex.pawfit.ext.getMinute
import com.rallavex.pawfit.ext.getMonth
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getYear
import com.rallavex.pawfit.ext.is12HourFormat
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.ext.setHourOfDay
import com.rallavex.pawfit.ext.setMinute
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.MutableTriple
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetAppendTimeDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

open class BaseAuthPetFragment : BaseSimpleFragment() {

    /**
     * Assigned in createContentView, so any access before the view is created throws.
     */
    protected lateinit var binding: FragmentAcceptBindPetBinding

    protected var startTime: Long = System.currentTimeMillis()
    /**
     * The initial value is replaced by updateDurationText with startTime plus duration, so it only
     * shows up in the debug log in onViewReady.
     */
    protected var endTime: Long = System.currentTimeMillis()

    /**
     * Lazy, so the resource lookup and the 12-hour check run on the first format call, after the
     * fragment is attached, not at construction.
     */
    protected val dateFormat: SimpleDateFormat by lazy {
        createFormat(
            getString2(
                if (is12HourFormat()) R.string.year_month_day_hour_min_a
                else R.string.year_month_day_hour_min
            )
        )
    }

    /**
     * Holds days, hours and minutes in that order, and defaults to a 30-minute window.
     */
    protected var duration: MutableTriple<Int, Int, Int> = MutableTriple(0, 0, 30)

    private val layoutId: Int = R.layout.fragment_accept_bind_pet

    private val agreeMode: Boolean = true

    /**
     * Defaults to true, which shows the reject and agree buttons instead of the send-request
     * button.
     */
    protected open fun isAgreeMode() = agreeMode

    protected open fun initExtra() {}

    override val layoutRes: Int
        get() = layoutId

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentAcceptBindPetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, bundle: Bundle?) {
        // Runs before initTimeView so that a subclass's startTime and duration are in place when
        // endTime is first derived.
        initExtra()
        AppLog.debug("AuthFragment", "startTime = $startTime, endTime = $endTime")
        initTimeView()
        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvUserName.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleStartTime.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvStartTimeFormat.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvEndTimeFormat.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleEndTime.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvDuration.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTipInfo.setTextColor(darkUtils.getPrimaryTextColor())
        binding.vLoading.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvReject.setTextColor(getColor2(R.color.colorTextPrimaryRed))
        binding.clStartTime.setBackgroundResource(
            darkUtils.pickResource(R.drawable.bg_grey_round_4dp, R.drawable.bg_black_round_4dp)
        )
        binding.clEndTime.setBackgroundResource(
            darkUtils.pickResource(R.drawable.bg_grey_round_4dp, R.drawable.bg_black_round_4dp)
        )
    }

    private fun initTimeView() {
        binding.clStartTime.setOnMultiClickListener {
            lifecycleScope.launch {
                val dateAndTime =
                    now2().clearSeconds()
                val otherDateAndTime = endTime.calendar().clearSeconds()
                val selectTime =
                    selectDataTime(dateAndTime.timeInMillis, startTime)
                // Null means one of the pickers was dismissed, and the previous start time is
                // kept.
                if (selectTime != null) {
                    startTime = selectTime
                    // Must come before refreshTimeViews, because it recomputes endTime from the
                    // new startTime.
                    updateDurationText()
                    refreshTimeViews()
                }
            }
        }
        binding.clEndTime.setOnMultiClickListener {
            lifecycleScope.launch {
                // The current duration is passed so the sheet opens on it, and the confirmed value
                // replaces it.
                val dialog = BottomSheetAppendTimeDialog.newInstance("", duration, 10)
                dialog.showIn(childFragmentManager)
                dialog.setOnConfirmListener {
                    duration = it
                    updateDurationText()
                    refreshTimeViews()
                }
            }
        }
        // Agree mode shows the reject and agree pair, and the other mode shows only the
        // send-request button.
        if (isAgreeMode()) {
            binding.tvSendRequest.visibility = View.GONE
            binding.tvReject.visibility = View.VISIBLE
            binding.tvAgree.visibility = View.VISIBLE
        } else {
            binding.tvSendRequest.visibility = View.VISIBLE
            binding.tvReject.visibility = View.GONE
            binding.tvAgree.visibility = View.GONE
        }
        updateDurationText()
        refreshTimeViews()
    }


    private fun updateDurationText() {
        val day = duration.first
        val hour = duration.second
        val minute = duration.third
        // Worked example: a start of 10:00 with duration (1, 2, 30) gives an end of 12:30 the next
        // day.
        val calendar = startTime.calendar()
        calendar.add(Calendar.DATE, day)
        calendar.add(Calendar.HOUR, hour)
        calendar.add(Calendar.MINUTE, minute)
        endTime = calendar.timeInMillis
        val result = StringBuilder(getString2(R.string.Duration))
        result.append(": ")

        // Zero parts are left out, so (0, 2, 0) reads "Duration: 2 hours", and an all-zero
        // duration leaves only the label and colon.
        if (day != 0) {
            result.append(String.format(getString2(R.string.format_day), day))
            result.append(" ")
        }
        if (hour != 0) {
            result.append(String.format(getString2(R.string.format_hours), hour))
            result.append(" ")
        }
        if (minute != 0) {
            result.append(String.format(getString2(R.string.format_minute), minute))
        }
        binding.tvDuration.text = result.toString()
    }

    private fun refreshTimeViews() {
        // The current clock is checked too, so a range that was valid can become disabled on a
        // later refresh once its end has passed.
        val now = System.currentTimeMillis()
        binding.tvStartTimeFormat.text = dateFormat.format(startTime)
        binding.tvEndTimeFormat.text = dateFormat.format(endTime)
        val agreeView = if (isAgreeMode()) {
            binding.tvAgree
        } else {
            binding.tvSendRequest
        }
        // Disabled when the end is not after the start or is already in the past. For example, a
        // start picked an hour ago with a 30-minute duration disables the button.
        if (endTime <= startTime || endTime <= now) {
            agreeView.setBackgroundResource(R.drawable.bg_dialog_negative_button)
            agreeView.isEnabled = false
        } else {
            agreeView.setBackgroundResource(R.drawable.bg_dialog_positive_button)
            agreeView.isEnabled = true
        }
    }

    /**
     * Checks against the current clock, because time may have passed since the last refresh. On
     * failure it redraws the views so the button shows as disabled, and the callback is not
     * invoked.
     */
    protected fun checkTimeRange(onCheckFinish: (startTime: Long, endTime: Long) -> Unit) {
        when {
            this.endTime <= System.currentTimeMillis() -> {
                refreshTimeViews()
                return
            }

            this.endTime <= this.startTime -> {
                refreshTimeViews()
                return
            }

            else -> onCheckFinish(this.startTime, this.endTime)
        }
    }


    /**
     * Shows a date picker and then a time picker; returns null if either one is dismissed
     * without a selection.
     */
    private suspend fun selectDataTime(rangeStart: Long, time: Long): Long? {
        val sourceCalendar = now2()
        sourceCalendar.timeInMillis = time
        // Suspends until one of the dialog listeners resumes it with true (date chosen) or false
        // (dismissed).
        val selectDate = suspendCancellableCoroutine<Boolean> {
            val continuation = ContinuationWrapper(it)
            val dialog = DatePickerDialog(
                requireContext(),
                darkUtils.getDialogThemeId(),
                { _: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
                    sourceCalendar.set(year, month, dayOfMonth)
                    continuation.resume(true)
                },
                sourceCalendar.getYear(),
                sourceCalendar.getMonth(),
                sourceCalendar.getDayOfMonth()
            )
            // Dates before rangeStart cannot be picked, but an earlier time on the same day still
            // can.
            dialog.datePicker.minDate = rangeStart
            dialog.setOnDismissListener {
                continuation.resume(false)
            }
            dialog.show()
        }
        if (!selectDate) {
            return null
        }
        val selectTime = suspendCancellableCoroutine<Boolean> {
            val continuation = ContinuationWrapper(it)
            val dialog = TimePickerDialog(
                requireContext(),
                darkUtils.getDialogThemeId(),
                { _, hourOfDay, minuteOfHour ->
                    sourceCalendar.setHourOfDay(hourOfDay)
                    sourceCalendar.setMinute(minuteOfHour)
                    continuation.resume(true)
                },
                sourceCalendar.getHourOfDay(),
                sourceCalendar.getMinute(),
                !is12HourFormat()
            )
            dialog.setOnDismissListener {
                continuation.resume(false)
            }
            dialog.show()
        }
        if (!selectTime) {
            return null
        }

        // Seconds and milliseconds are whatever the passed time held, because only date, hour and
        // minute were overwritten.
        return sourceCalendar.timeInMillis
    }
}
