package com.rallavex.pawfit.mvp.viewmodel.owner;

import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess;
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData;

import org.jetbrains.annotations.NotNull;

/**
 * NoLiveData form of the tag success getter; keeps the name distinct from getErrorLiveData.
 */
public interface ITagSuccessNoLiveDataOwner {
    public @NotNull NoLiveData<TagSuccess> getSuccessLiveData();

    /** The same live data under the name the screens observe. */
    default @NotNull NoLiveData<TagSuccess> successEvent() {
        return getSuccessLiveData();
    }
}
