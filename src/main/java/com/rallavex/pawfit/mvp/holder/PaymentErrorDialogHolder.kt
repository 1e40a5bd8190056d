/*
 * Turns payment-related errors into dialogs for the given pets via PayMessageHolder, matching
 * either an error code or a localized message. Each handler returns true when it showed a dialog,
 * so callers can fall back otherwise.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.ext.errorCode
import com.rallavex.pawfit.ext.getStringValue
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

object PaymentErrorDialogHolder {

    /**
     * 根据错误码展示弹窗。
     * - 130 -> 订阅过期
     * - 131 -> 设备受限
     */
    fun handleErrorCode(
        err: Throwable,
        act: BaseSimpleActivity,
        pets: List<BasePetRecord>
    ): Boolean {
        val code = err.errorCode
        return when (code) {
            130 -> {
                PayMessageHolder.showExpiredForPets(act, pets)
                true
            }
            131 -> {
                PayMessageHolder.showUsageDetectedForPets(act, pets)
                true
            }
            else -> false
        }
    }

    /**
     * A null throwable or a code other than 130 or 131 gives false.
     */
    fun isPayErrorCode(e : Throwable?) : Boolean{
        val code = e?.errorCode
        return code == 130 || code == 131
    }

    fun handleErrorMessage(
        msg: String?,
        act: BaseSimpleActivity,
        pets: List<BasePetRecord>
    ): Boolean {
        // Matches against the current locale's strings, so only messages in that exact text are
        // handled; a null message returns false.
        return when (msg) {
            getStringValue(R.string.error_sub_expired)-> {
                PayMessageHolder.showExpiredForPets(act, pets)
                true
            }
            getStringValue(R.string.device_restricted) -> {
                PayMessageHolder.showUsageDetectedForPets(act, pets)
                true
            }
            else -> false
        }
    }
}
