package com.rallavex.pawfit.mvp.viewmodel.owner;

import androidx.lifecycle.MutableLiveData;

import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable;

import org.jetbrains.annotations.NotNull;

/**
 * The distinct name lets one class also implement ITagSuccessLiveDataOwner; two getLiveData
 * methods differing only in type argument would clash.
 */
public interface ITagErrorLiveDataOwner {
    public @NotNull MutableLiveData<TagThrowable> getErrorLiveData();

    /** The same live data under the name the screens observe. */
    default @NotNull MutableLiveData<TagThrowable> errorEvent() {
        return getErrorLiveData();
    }
}
