/*
 * Fills each authorization history row from an AuthHistoryShowInfo: the friend's name and image,
 * the record's start and end times, its tracker identity and a rounded duration, with colours from
 * darkUtils. convert takes the friend and the record from the item and passes the record to
 * formatDuration. Both time stamps go through one date format that is built lazily.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemAuthHisotriesBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.is12HourFormat
import com.rallavex.pawfit.mvp.model.jsonbean.AuthHistoryShowInfo
import com.rallavex.pawfit.mvp.model.room.record.AuthHistoryRecord
import java.text.SimpleDateFormat
import kotlin.math.max

class AuthHistoryAdapter : BaseVBindingQuickAdapter<AuthHistoryShowInfo, RvItemAuthHisotriesBinding>() {

    companion object {
        /**
         * These are spans in milliseconds that formatDuration divides the rounded duration by to
         * get days, hours and minutes.
         */
        const val MINUTE_MILLIS = 60 * 1000L
        const val HOUR_MILLIS = 60 * MINUTE_MILLIS
        const val DAY_MILLIS = 24 * HOUR_MILLIS
    }

    /**
     * The format is built on first use and then kept, so the 12- or 24-hour pattern is chosen once
     * per adapter instance, from the setting in force at that moment.
     */
    protected val dateFormat: SimpleDateFormat by lazy {
        createFormat(getString2(if (is12HourFormat()) R.string.year_month_day_hour_min_a else R.string.year_month_day_hour_min))
    }

    private fun formatDuration(record: AuthHistoryRecord): String {
        // A record whose end comes before its start counts as zero, which prints as a zero-minute
        // duration.
        val duration = max(record.endTime - record.startTime, 0L)
        // A started minute counts as a whole one, so the duration is rounded up to whole minutes
        // before it is split. For example, 1 day 2 h 30 min 1 s gives day 1, hour 2 and minute 31,
        // and 23 h 59 min 1 s gives day 1, hour 0 and minute 0.
        val rounded = (duration + MINUTE_MILLIS - 1) / MINUTE_MILLIS * MINUTE_MILLIS
        val day = (rounded / DAY_MILLIS).toInt()
        val hour = (rounded % DAY_MILLIS / HOUR_MILLIS).toInt()
        val minute = (rounded % HOUR_MILLIS / MINUTE_MILLIS).toInt()
        val builder = StringBuilder()
        builder.append(getString2(R.string.Duration)).append(": ")
        if (day != 0) {
            builder.append(
                String.format(getString2(R.string.format_day), day)
            ).append(" ")
        }
        if (hour != 0) {
            builder.append(
                String.format(getString2(R.string.format_hours), hour)
            ).append(" ")
        }
        // Minutes are shown when they are non-zero, or when both day and hour are zero, so a zero
        // duration still prints a minute entry and not only the label, while 2 h 0 min prints just
        // the hours.
        if (minute != 0 || day == 0 && hour == 0) {
            builder.append(
                String.format(getString2(R.string.format_minute), minute)
            )
        }
        return builder.toString()
    }

    override fun convert(helper: BaseVBViewHolder<RvItemAuthHisotriesBinding>, item: AuthHistoryShowInfo) {
        val friend = item.friend
        val record = item.record
        helper.binding.apply {
            tvName.text = friend.name
            // Start and end use the same format and are joined by a hyphen.
            tvAuthTime.text = "${getString2(R.string.authorization_time)}: ${dateFormat.format(record.startTime)}-${dateFormat.format(record.endTime)}"
            tvTrackerId.text = "${getString2(R.string.Tracker_ID)}: ${record.identity}"
            tvDuration.text = formatDuration(record)
            ivFriend.refresh(friend)
            clItem.setBackgroundColor(darkUtils.getCardColor())
            tvName.setTextColor(darkUtils.getPrimaryTextColor())
            tvAuthTime.setTextColor(darkUtils.getTextAlpha60Color())
            tvTrackerId.setTextColor(darkUtils.getTextAlpha60Color())
            tvDuration.setTextColor(darkUtils.getTextAlpha60Color())
            vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
        }
    }
}
