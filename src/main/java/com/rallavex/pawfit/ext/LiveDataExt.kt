/*
 * LiveData helpers: a setter usable from any thread, and a NoLiveData observer that maps values
 * first.
 */
package com.rallavex.pawfit.ext

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData

/**
 * Off the main thread the value is posted, so reading value right after this call may still return
 * the old one.
 */
fun <T> MutableLiveData<T>.setValueSafe(data: T) {
    if (ArchTaskExecutor.getInstance().isMainThread) {
        value = data
    } else {
        postValue(data)
    }
}

fun <T> NoLiveData<T>.setValue(data: T) {
    setValue(data)
}

fun <F, T> NoLiveData<F>.observeMapped(
    owner: LifecycleOwner,
    mapper: (F) -> T,
    observer: (T) -> Unit
) {
    observe(owner) {
        observer.invoke(mapper.invoke(it))
    }
}
