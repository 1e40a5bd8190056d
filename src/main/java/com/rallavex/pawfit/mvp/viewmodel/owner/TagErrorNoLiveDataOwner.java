/*
 * Holds one NoLiveData of TagThrowable, and getErrorLiveData and the interface's errorEvent
 * default both return it.
 */
package com.rallavex.pawfit.mvp.viewmodel.owner;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable;
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class TagErrorNoLiveDataOwner implements ITagErrorNoLiveDataOwner {

    /**
     * Created once with the owner and never replaced, so every call of getErrorLiveData hands out
     * this object.
     */
    private final NoLiveData<TagThrowable> noLiveData = new NoLiveData<>();

    @Override
    public @NotNull NoLiveData<TagThrowable> getErrorLiveData() {
        return noLiveData;
    }

}
