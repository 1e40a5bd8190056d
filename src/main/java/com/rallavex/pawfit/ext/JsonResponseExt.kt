/*
 * Rx operators over JsonResponse streams that check success or unwrap the data or success flag,
 * plus helpers that pick a user-facing message from a thrown error.
 */
package com.rallavex.pawfit.ext

import androidx.annotation.StringRes
import com.rallavex.pawfit.common.util.JsonResponseConverter
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import io.reactivex.Observable

fun <T : Any> Observable<JsonResponse<T>>.flatMapJsonResponse(): Observable<JsonResponse<T>> {
    return this.flatMap(JsonResponseConverter.checkSuccess())
}

fun <T : Any> Observable<JsonResponse<T>>.mapToData(): Observable<T> {
    return this.map { it.data }
}

fun <T : Any> Observable<JsonResponse<T>>.mapToSuccess(): Observable<Boolean> {
    return this.map { it.isSuccess }
}

fun Throwable.getErrorMessage (@StringRes resourceId: Int): String {
    return this.getErrorMessageOr(getString(resourceId))
}

/**
 * Only a JsonResponse.Error carries a message here; any other Throwable, or an Error whose message
 * is null, yields defMsg.
 */
fun Throwable.getErrorMessageOr(defMsg: String): String {
    val msg = (this as? JsonResponse.Error)?.message
    return msg ?: defMsg
}
