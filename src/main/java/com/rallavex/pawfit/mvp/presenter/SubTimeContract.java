/*
 * Contract for fetching a user's sub time. The presenter's fetchSubTime takes a user id and passes
 * the Long result to the onLoaded callback instead of returning it.
 */
package com.rallavex.pawfit.mvp.presenter;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface SubTimeContract {
    interface IView {
    }

    interface Presenter extends BaseSimplePresenter {
        void fetchSubTime(@NotNull String userId, @NotNull Function1<? super Long, Unit> onLoaded);
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }
}
