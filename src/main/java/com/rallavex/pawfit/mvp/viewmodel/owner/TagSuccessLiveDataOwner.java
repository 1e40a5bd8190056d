/*
 * Holds one MutableLiveData of TagSuccess, and getSuccessLiveData and the interface's successEvent
 * default both return it.
 */
package com.rallavex.pawfit.mvp.viewmodel.owner;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;

import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class TagSuccessLiveDataOwner implements ITagSuccessLiveDataOwner {

    /**
     * Has no initial value, so observers receive nothing until a success value is set on it.
     */
    private final MutableLiveData<TagSuccess> liveData = new MutableLiveData<>();

    @Override
    public @NotNull MutableLiveData<TagSuccess> getSuccessLiveData() {
        return liveData;
    }

}
