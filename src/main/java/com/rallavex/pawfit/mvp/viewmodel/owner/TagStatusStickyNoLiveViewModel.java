/*
 * Replaces both holders of TagStatusNoLiveViewModel with StickyNoLiveData instances; the covariant
 * returns require StickyNoLiveData to be a subtype of NoLiveData.
 */
package com.rallavex.pawfit.mvp.viewmodel.owner;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess;
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable;
import com.rallavex.pawfit.mvp.ui.holder.StickyNoLiveData;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class TagStatusStickyNoLiveViewModel extends TagStatusNoLiveViewModel  {
    /**
     * Since successEvent and errorEvent call the overridden getters, successEvent() leads to
     * getSuccessLiveData() and then to stickySuccessLiveData, and the same holds for errors, so
     * every getter path ends at these fields.
     */
    private final @NotNull StickyNoLiveData<TagThrowable> stickyErrorLiveData = new StickyNoLiveData<>();
    private final @NotNull StickyNoLiveData<TagSuccess> stickySuccessLiveData = new StickyNoLiveData<>();

    @NotNull
    @Override
    public StickyNoLiveData<TagThrowable> getErrorLiveData() {
        return stickyErrorLiveData;
    }

    @NotNull
    @Override
    public StickyNoLiveData<TagSuccess> getSuccessLiveData() {
        return stickySuccessLiveData;
    }
}
