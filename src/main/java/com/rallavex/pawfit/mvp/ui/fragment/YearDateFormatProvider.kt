/*
 * Builds a date format on each call from the cn_year_month_day_split string resource, passed
 * through getString2 and createFormat.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.getString2
import java.text.SimpleDateFormat

internal object YearDateFormatProvider : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat {
        return createFormat(getString2(R.string.cn_year_month_day_split))
    }
}
