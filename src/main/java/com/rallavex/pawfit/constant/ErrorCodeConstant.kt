package com.rallavex.pawfit.constant

import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2

/**
 * A constant object representing error codes and their corresponding error messages.
 */
@StabilityInferred(parameters = 0)
object ErrorCodeConstant {

    // Other
    const val CODE_TRACKER_OFFLINE = 400

    // 1xx
    const val CODE_OTHER_OPERATION_116 = 116
    const val CODE_OTHER_OPERATION_117 = 117
    const val CODE_OTHER_OPERATION_118 = 118
    const val CODE_132 = 132
    const val CODE_114 = 114
    const val CODE_133 = 133
    const val CODE_135 = 135

    // 3xx
    const val CODE_320 = 320
    const val CODE_327 = 327
    const val CODE_305 = 305
    const val CODE_328 = 328
    const val CODE_347 = 347

    /**
     * This code has no entry in errorMap, so getErrorMessage returns null for it.
     */
    const val CODE_UNKNOWN = -1

    /**
     * A map representing error codes and their corresponding error messages.
     */
    private val errorMap by lazy {
        // Several codes share one message: 106, 107 and 108 all map to error_send_tracker, and 131
        // and 300 both map to device_restricted. Codes that are absent here, such as 114, 132 and
        // 320, yield null.
        mapOf(
            100 to R.string.error_invalid_verification_code,
            101 to R.string.error_user_already_exists,
            103 to R.string.error_invalid_account,
            104 to R.string.error_tracker_already_exists,
            106 to R.string.error_send_tracker,
            107 to R.string.error_send_tracker,
            108 to R.string.error_send_tracker,
            110 to R.string.error_account_exist,
            115 to R.string.error_no_tracker,
            116 to R.string.error_other_operation,
            117 to R.string.error_other_operation,
            118 to R.string.error_other_operation,
            119 to R.string.error_pet_share_expire,
            130 to R.string.error_sub_expired,
            131 to R.string.device_restricted,
            300 to R.string.device_restricted,
            323 to R.string.error_gift_code_invalid,
            324 to R.string.error_gift_code_expired,
            325 to R.string.error_gift_code_used,
            CODE_TRACKER_OFFLINE to R.string.tracker_offline,
            301 to R.string.error_fail_to_active_tracker,
            501 to R.string.error_service_unavailable,
            346 to R.string.transfer_fail_bot_permitted,
        )
    }

    /**
     * Retrieves the error message for the given error code.
     * @param errorCode The error code.
     * @return The error message corresponding to the error code, or null if not found.
     */
    fun getErrorMessage(errorCode: Int): String? =
        errorMap[errorCode]?.let {
            // Only resource ids are held in errorMap, and the string itself is looked up on every
            // call.
            getString2(it)
        }
}
