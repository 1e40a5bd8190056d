/*
 * Builds the text telling the user that a tracker was activated by someone else, naming the
 * activator and how long the activation lasts.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2

class TrackerActiveInfo(
    private val activatorName: String?,
    private val expireTime: Long,
    private val lifetime: Boolean,
) {
    /**
     * Built once per instance, and only when an expiry date has to be shown.
     */
    private val dateFormat by lazy {
        createFormat(getString2(R.string.year_month_day))
    }

    /**
     * Returns null when there is no activator name or when any step throws, so callers must handle
     * a null text. lifetime takes precedence over expireTime, and an expireTime of Long.MAX_VALUE
     * selects the auto-renewal text instead of a date.
     */
    fun getActiveText(): CharSequence? {
        return try {
            if (!activatorName.isNullOrEmpty()) {
                if (lifetime) {
                    language.format2(
                        "TIP_TRACKER_ACTIVATE_BY_OTHER",
                        activatorName,
                        getString2(R.string.lifetime)
                    )
                } else {
                    if (expireTime == Long.MAX_VALUE) {
                        language.format2(
                            "TIP_TRACKER_ACTIVATE_BY_OTHER",
                            activatorName,
                            getString2(R.string.auto_renewal_lowercase)
                        )
                    } else {
                        language.format2(
                            "TIP_TRACKER_ACTIVATE_BY_OTHER",
                            activatorName,
                            String.format(
                                getString2(R.string.expiry_date_format),
                                dateFormat.format(expireTime)
                            )
                        )
                    }
                }
            } else {
                null
            }
        } catch (_: Throwable) {
            null
        }
    }
}
