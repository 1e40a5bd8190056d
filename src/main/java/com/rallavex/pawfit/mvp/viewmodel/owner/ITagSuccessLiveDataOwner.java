package com.rallavex.pawfit.mvp.viewmodel.owner;

import androidx.lifecycle.MutableLiveData;

import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess;

import org.jetbrains.annotations.NotNull;

/**
 * Named getSuccessLiveData so it can sit beside getErrorLiveData in one class.
 */
public interface ITagSuccessLiveDataOwner {
    public @NotNull MutableLiveData<TagSuccess> getSuccessLiveData();

    /** The same live data under the name the screens observe. */
    default @NotNull MutableLiveData<TagSuccess> successEvent() {
        return getSuccessLiveData();
    }
}
