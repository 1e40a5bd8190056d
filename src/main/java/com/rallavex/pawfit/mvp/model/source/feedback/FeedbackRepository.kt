/*
 * Keeps the feedback-prompt state in a key-value holder and sends user feedback to the server.
 * Public record and mark methods write crash time, app-entry count, feature and walk flags and the
 * last prompt time through private setters. shouldShowFeedback reads that state back to decide
 * whether to prompt. uploadFeedback flattens the user record and form into string parameters and
 * posts them through the FeedbackApi given at construction.
 */
package com.rallavex.pawfit.mvp.model.source.feedback

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.SecurelyDataHolder
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.checkSuccess
import com.rallavex.pawfit.ext.getSystemLocale
import com.rallavex.pawfit.mvp.model.jsonbean.FeedbackData
import com.rallavex.pawfit.mvp.model.protocol.api.FeedbackApi
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import java.util.Calendar

class FeedbackRepository(private val feedbackApi: FeedbackApi) {
    companion object {
        const val TAG = "FeedbackRepository"
        /**
         * Storage keys; renaming one leaves earlier stored values unread, so the getters return
         * their defaults.
         */
        const val KEY_APP_CRASH_TIME = "AppCrashTime"
        const val KEY_ENTER_APP_COUNT = "EnterAppCount"
        const val KEY_LAST_SHOW_FEEDBACK_TIME = "LastShowFeedbackTime"
        const val KEY_HAS_WALK = "HasWalk"
        const val KEY_HAS_FUNCTION = "HasFunction"
    }

    /**
     * All state lives in this holder with no cached copies, so each getter returns the currently
     * stored value.
     */
    private var dataHolder=SecurelyDataHolder.forFeedback()

    //region state change
    private fun setAppCrashTime(value: Long) {
        dataHolder.putLong(KEY_APP_CRASH_TIME, value)
    }

    private fun setEnterAppCount(value: Long) {
        dataHolder.putLong(KEY_ENTER_APP_COUNT, value)
    }

    private fun setHasFunction(value: Boolean) {
        dataHolder.putBoolean(KEY_HAS_FUNCTION, value)
    }

    private fun setHasWalk(value: Boolean) {
        dataHolder.putBoolean(KEY_HAS_WALK, value)
    }

    private fun setLastShowFeedbackTime(value: Long) {
        dataHolder.putLong(KEY_LAST_SHOW_FEEDBACK_TIME, value)
    }

    /**
     * True only if no crash was ever recorded, the app was entered at least 6 times, and over
     * three calendar months have passed since the last recorded display; shown at time T, it stays
     * false until T plus three months.
     */
    fun shouldShowFeedback(): Boolean {
        if (hasCrash()) return false
        if (getEnterAppCount() < 6) return false
        val lastShowRatingCal = getLastShowFeedbackTime().calendar()
        lastShowRatingCal.add(Calendar.MONTH, 3)
        getLastShowFeedbackTime()
        return System.currentTimeMillis() > lastShowRatingCal.timeInMillis
    }

    //endregion

    //region state observe
    fun getAppCrashTime(): Long =
        dataHolder.getLong(KEY_APP_CRASH_TIME, 0)

    fun getEnterAppCount(): Long =
        dataHolder.getLong(KEY_ENTER_APP_COUNT, 0)

    /**
     * Any nonzero stored time counts as a crash, and no method here clears it, so after
     * recordCrash the prompt stays suppressed.
     */
    fun hasCrash(): Boolean = getAppCrashTime() != 0L

    fun getHasFunction(): Boolean =
        dataHolder.getBoolean(KEY_HAS_FUNCTION, false)

    fun getHasWalk(): Boolean =
        dataHolder.getBoolean(KEY_HAS_WALK, false)

    fun getLastShowFeedbackTime(): Long =
        dataHolder.getLong(KEY_LAST_SHOW_FEEDBACK_TIME, 0L)

    fun logState() {
        val text = "hasCrash = ${getAppCrashTime()}" +
                "\nenterAppCount=${getEnterAppCount()}" +
                "\nhasFunction=${getHasFunction()}" +
                "\nhasWalk=${getHasWalk()}" +
                "\nlastShowRatingTime=${getLastShowFeedbackTime()}"
        AppLog.infoTagged(TAG, text)
    }

    //endregion

    //region state change

    fun recordCrash() {
        setAppCrashTime(System.currentTimeMillis())
    }

    fun incrementEnterAppCount() {
        setEnterAppCount(getEnterAppCount() + 1)
    }

    fun markHasFunction() {
        setHasFunction(true)
    }

    fun markHasWalk() {
        setHasWalk(true)
    }

    fun recordFeedbackShown() {
        setLastShowFeedbackTime(System.currentTimeMillis())
    }


    //endregion

    suspend fun uploadFeedback(
        record: UserRecord,
        data: FeedbackData,
        imgFileIds: List<String>
    ): Boolean {
        val param = HashMap<String, String>().apply {
            //region country
            var countryCode = record.userSettingRecord.country
            if (countryCode.isEmpty()) {
                // Uses the device locale's country when the user setting is empty; a null locale
                // or any thrown error gives an empty country instead of failing the upload.
                countryCode = try {
                    getSystemLocale()?.country ?: ""
                } catch (e: Throwable) {
                    ""
                }
            }
            put("country", countryCode)
            //endregion
            // 是否需要反馈
            put("reply", data.isChecked.toString())
            //详情
            put("details", data.content.substring(0, minOf(200, data.content.length)))
            //留言主题
            put("type", data.contact)
            // The email field is sent only when a reply was requested, taking data.subject;
            // details above are cut to 200 characters, so a 350-character message sends its first
            // 200.
            if (data.isChecked) {
                //邮件
                put("email", data.subject)
            }
            // customer
            put("name", record.userSettingRecord.customer)

            // Trackers and images are numbered separately from 0, giving keys like trackers[0],
            // trackers[1] and images[0] in list order.
            var index = 0
            // 跟踪器图片
            data.imageUrls.forEach {
                put("trackers[$index]", it)
                index++
            }

            index = 0
            // 反馈图片
            imgFileIds.forEach {
                // Each file id is sent as an absolute URL.
                put(
                    "images[$index]",
                    StoreConstant.toAbsoluteUrl(it)
                )
                index++
            }

            // account
            put("account", record.account)
        }
        // Posts the parameters with the user's uid and sid; the Boolean comes from checkSuccess on
        // the response.
        return feedbackApi.uploadFeedback(
            record.uid,
            record.sid,
            param
        ).checkSuccess()
    }
}
