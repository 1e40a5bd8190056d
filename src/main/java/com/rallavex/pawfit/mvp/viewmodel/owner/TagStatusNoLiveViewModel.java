/*
 * Abstract view model base exposing success and error holders of type NoLiveData, each kept by its
 * own owner created with the instance. The interface defaults successEvent and errorEvent call
 * these overridable getters, so a subclass that overrides the getters also changes what those
 * defaults return.
 */
package com.rallavex.pawfit.mvp.viewmodel.owner;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess;
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable;
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class TagStatusNoLiveViewModel extends ViewModel
        implements ITagSuccessNoLiveDataOwner, ITagErrorNoLiveDataOwner {

    /**
     * Both owners are final fields set at construction, so the getters here keep returning the
     * same two objects for the view model's life.
     */
    private final TagSuccessNoLiveDataOwner successOwner = new TagSuccessNoLiveDataOwner();
    private final TagErrorNoLiveDataOwner errorOwner = new TagErrorNoLiveDataOwner();

    @Override
    public @NotNull NoLiveData<TagThrowable> getErrorLiveData() {
        return errorOwner.getErrorLiveData();
    }

    @Override
    public @NotNull NoLiveData<TagSuccess> getSuccessLiveData() {
        return successOwner.getSuccessLiveData();
    }
}
