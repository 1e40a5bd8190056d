package com.rallavex.pawfit.mvp.viewmodel.owner;

import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable;
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData;

import org.jetbrains.annotations.NotNull;

/**
 * NoLiveData form of the tag error getter, paired with ITagSuccessNoLiveDataOwner in
 * TagStatusNoLiveViewModel.
 */
public interface ITagErrorNoLiveDataOwner {
    public @NotNull NoLiveData<TagThrowable> getErrorLiveData();

    /** The same live data under the name the screens observe. */
    default @NotNull NoLiveData<TagThrowable> errorEvent() {
        return getErrorLiveData();
    }
}
