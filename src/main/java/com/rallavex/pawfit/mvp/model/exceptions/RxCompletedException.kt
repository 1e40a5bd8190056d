/*
 * Lets an RxJava chain stop early with a value: the chain throws this exception with data
 * attached, and toObservable turns that data back into a normal emission.
 */
package com.rallavex.pawfit.mvp.model.exceptions

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.Observable
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class RxCompletedException @JvmOverloads constructor(
    val data:Any? = null
):RuntimeException("Rx onComplete"){

    companion object{

        /**
         * 恢复异常为数据
         */
        @JvmStatic
        fun <T> resumeErrorToData(e : Throwable):Observable<T>{
            return toObservable(e)
        }

        @JvmStatic
        fun <T>toObservable(e : Throwable):Observable<T>{
            // Only this type with non-null data becomes Observable.just; any other error, or null
            // data, is re-emitted unchanged. The cast to T is unchecked, so data of another type
            // is not caught here.
            if (e is RxCompletedException) {
                @Suppress("UNCHECKED_CAST")
                val any = e.data as? T
                if (any != null) {
                    return Observable.just(any)
                }
            }
            return Observable.error(e)
        }
    }
}
