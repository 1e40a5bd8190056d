/*
 * Holds one NoLiveData of TagSuccess, and getSuccessLiveData and the interface's successEvent
 * default both return it.
 */
package com.rallavex.pawfit.mvp.viewmodel.owner;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess;
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class TagSuccessNoLiveDataOwner implements ITagSuccessNoLiveDataOwner {

    /**
     * Created once with the owner and never replaced, so every call of getSuccessLiveData hands
     * out this object.
     */
    private final NoLiveData<TagSuccess> noLiveData = new NoLiveData<>();

    @Override
    public @NotNull NoLiveData<TagSuccess> getSuccessLiveData() {
        return noLiveData;
    }

}
