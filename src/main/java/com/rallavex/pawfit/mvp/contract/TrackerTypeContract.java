/*
 * Declares a presenter that fetches a TrackerType for an sn string, answering through a Kotlin
 * callback rather than the view.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface TrackerTypeContract {

    interface IView {
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * callBack takes the TrackerType and a Throwable; the implementation decides which is set
         * for a given outcome.
         */
        void fetchTrackerType(@NotNull String sn, @NotNull Function2<? super TrackerType, ? super Throwable, Unit> callBack);
    }
}
