/*
 * Holds one MutableLiveData of TagThrowable, and getErrorLiveData and the interface's errorEvent
 * default both return it.
 */
package com.rallavex.pawfit.mvp.viewmodel.owner;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;

import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class TagErrorLiveDataOwner implements ITagErrorLiveDataOwner {

    /**
     * Has no initial value, so observers receive nothing until an error is set on it.
     */
    private final MutableLiveData<TagThrowable> liveData = new MutableLiveData<>();

    @Override
    public @NotNull MutableLiveData<TagThrowable> getErrorLiveData() {
        return liveData;
    }

}
