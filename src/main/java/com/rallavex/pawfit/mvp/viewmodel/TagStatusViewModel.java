/*
 * Abstract view model base that exposes a success and an error MutableLiveData, each kept in its
 * own owner object created with the instance. The default successEvent and errorEvent methods of
 * the two interfaces call these getters, so both names lead to the same two objects.
 */
package com.rallavex.pawfit.mvp.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess;
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable;
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagErrorLiveDataOwner;
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagSuccessLiveDataOwner;
import com.rallavex.pawfit.mvp.viewmodel.owner.TagErrorLiveDataOwner;
import com.rallavex.pawfit.mvp.viewmodel.owner.TagSuccessLiveDataOwner;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
@kotlin.Deprecated(message = "use no live")
public abstract class TagStatusViewModel extends ViewModel implements ITagSuccessLiveDataOwner, ITagErrorLiveDataOwner {

    /**
     * Each owner returns one fixed instance, so every call of the getters here hands writers and
     * observers the same object.
     */
    private final TagSuccessLiveDataOwner successOwner = new TagSuccessLiveDataOwner();
    private final TagErrorLiveDataOwner errorOwner = new TagErrorLiveDataOwner();

    @Override
    public @NotNull MutableLiveData<TagThrowable> getErrorLiveData() {
        return errorOwner.getErrorLiveData();
    }

    @Override
    public @NotNull MutableLiveData<TagSuccess> getSuccessLiveData() {
        return successOwner.getSuccessLiveData();
    }
}
