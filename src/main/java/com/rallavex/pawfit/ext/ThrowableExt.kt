/*
 * Turns any Throwable into a message string for the user and reads the server error code carried
 * by JsonResponse.Error. getErrorMessage checks the exception type in a fixed order, and the first
 * match wins. A 403 response sends the app back to login and yields an empty string, which the
 * toast helpers skip. Other codes go through code-specific formats, then the caller's map, then
 * ErrorCodeConstant, then the fallback, then a generic string resource.
 */
package com.rallavex.pawfit.ext

import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.NetworkUtil
import com.rallavex.pawfit.constant.ErrorCodeConstant
import com.rallavex.pawfit.mvp.model.exceptions.BLEConnectException
import com.rallavex.pawfit.mvp.model.exceptions.MqttTimeOutException
import com.rallavex.pawfit.mvp.model.exceptions.MsgThrowable
import com.rallavex.pawfit.mvp.model.exceptions.WrapperThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.ClientMissError
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import java.io.IOException

/**
 * Null for every throwable other than JsonResponse.Error.
 */
inline val Throwable.errorCode: Int?
    get() = if (this is JsonResponse.Error) {
        this.code
    } else null

const val errorTag = "PawfitErr"

fun Throwable.reportError(tag: String = errorTag) {
}

fun Throwable.getErrorMessage(fallback: String? = null, obj: Any? = null, map: HashMap<Int, String>? = null): String {
    return when {
        this is ClientMissError && message != null -> message.orEmpty()
        this is MsgThrowable -> msg
        // The recursion passes obj on but not fallback or map, so the wrapped error uses the
        // defaults.
        this is WrapperThrowable -> error.getErrorMessage(obj = obj)
        this is BLEConnectException -> this.toMessage()
        this is MqttTimeOutException -> getString2(R.string.error_device_not_response)
        this is IOException -> {
            if (NetworkUtil.isNetworkAvailable()) {
                getString2(R.string.error_request_fail_by_network)
            } else getString2(R.string.request_not_internet)
        }
        this is JsonResponse.Error -> {
            when (val code = errorCode) {
                403 -> {
                    // Returning an empty string means the show*Text toast functions show nothing.
                    App.instance.backToLogin(resetLogin = true)
                    ""
                }
                else -> {
                    when (code) {
                        121 -> {
                            if (obj is BasePetRecord)
                                getString2(R.string.error_not_tracker_for_pet).format(obj.name)
                            else null
                        }
                        120 -> {
                            if (obj is String)
                                getString2(R.string.pet_share_invitee_pet_out_size).format(obj)
                            else null
                        }
                        else -> null
                    } ?: code?.let { map?.get(it) } ?: (code?.let {
                        ErrorCodeConstant.getErrorMessage(it)
                    }) ?: fallback ?: getString2(R.string.error_send_request)
                }
            }
        }
        else -> fallback ?: getString2(R.string.error_send_request)

    }
}

inline val Throwable.isForbidden: Boolean
    get() = this is JsonResponse.Error && code == 403
