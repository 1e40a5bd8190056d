/*
 * A base ConstraintLayout for per-day activity views. It keeps the most recent pet, statistics and
 * day passed to bindViewData, and gives subclasses text helpers that join numbers with localized
 * hour and minute units. Subclasses override bindViewData to fill their widgets and call super so
 * that currentViewData stays current.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

abstract class BaseDayActivitiesLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), IThemeView, IThemeExclude {

    var currentViewData: Triple<BasePetRecord, ActivityStatistics, Day>? = null

    private val hourShort: String by lazy {
        getString2(R.string.unit_hour_short)
    }
    private val minuteShort: String by lazy {
        getString2(R.string.unit_min_short)
    }
    /**
     * The given text is followed by a space and the minute unit. If formatting throws, the result
     * is an empty string.
     */
    protected fun formatWithMinute(emptyText: String): String {
        return try {
            String.format("%s %s", emptyText, minuteShort)
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * The value is in hours, and both parts are truncated. For example, 1.5 gives 1 hour and 30
     * minutes, with the minutes padded to two digits. A value of 2.0 gives hours alone, and 0.25
     * gives 15 minutes. A negative value such as -0.5 truncates to 0 hours and gives -30 minutes.
     */
    protected fun formatDuration(value: Double): String {
        val hour = value.toInt()
        val minute = (60 * (value - hour)).toInt()
        return try {
            when {
                hour > 0 -> {
                    if (minute > 0) {
                        String.format("%d%s %02d%s", hour, hourShort, minute, minuteShort)
                    } else {
                        String.format("%d%s", hour, hourShort)
                    }
                }
                else -> {
                    String.format("%d%s", minute, minuteShort)
                }
            }
        } catch (e: Throwable) {
            ""
        }

    }
    /**
     * Overrides must call super, because currentViewData is kept up to date only here.
     */
    @CallSuper
    open fun bindViewData(
        pet: BasePetRecord,
        activityStatistics: ActivityStatistics,
        day: Day
    ) {
        currentViewData = Triple(pet, activityStatistics, day)
    }
}
