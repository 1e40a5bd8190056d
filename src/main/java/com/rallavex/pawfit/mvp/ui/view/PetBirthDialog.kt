/*
 * Opens a themed date picker limited to 1 January 1970 through the current moment. It starts on
 * the given birthday, or on today when that value is 0. It reports the chosen date to the callback
 * as one yyyymmdd integer.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.DatePickerDialog
import android.content.Context
import com.rallavex.pawfit.common.util.AgeConverter
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDayOfMonth
import com.rallavex.pawfit.ext.getMonth
import com.rallavex.pawfit.ext.getYear
import com.rallavex.pawfit.ext.now2

/**
 * Pet生日选择器
 */
object PetBirthDialog {
    private fun notifyBirthdaySelected(
        onBirthdayUpdate: ((Int) -> Unit),
        year: Int,
        month: Int,
        day: Int
    ){
        // The picker month is zero-based, so May 9, 2020 arrives as (2020, 4, 9) and becomes
        // 20200000 + 500 + 9 = 20200509.
        val birthDay = year * 10000 + (month + 1) * 100 + day
        onBirthdayUpdate(birthDay)
    }

    fun showBirthDialog(context: Context, date: Int, onBirthdayUpdate: ((Int) -> Unit)){
        val min = now2().apply {
            set(1970, 0, 1)
        }
        val max = now2()

        val now = now2()
        if (date != 0) {
            val divide = AgeConverter.splitDate(date)
            // The split triple is treated as year, 1-based month and day, so the month is shifted
            // back for Calendar.
            now.set(divide.first, divide.second - 1, divide.third)
        }
        val s = DatePickerDialog(
            context,
            darkUtils.getDialogThemeId(),
            { _, year, month, dayOfMonth ->
                notifyBirthdaySelected(onBirthdayUpdate, year, month, dayOfMonth)
            }, now.getYear(), now.getMonth(), now.getDayOfMonth()
        )
        // Using the current moment as the maximum keeps future dates unselectable.
        s.datePicker.maxDate = max.timeInMillis
        s.datePicker.minDate = min.timeInMillis
        s.show()
    }
}
