/*
 * Declares a presenter that fetches status for an sn string and answers through a Kotlin callback
 * instead of the view.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface TrackerStatusContract {

    interface IView {
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * callBack receives a Boolean and a Throwable; which is filled on success is up to the
         * implementation.
         */
        void fetchStatus(@NotNull String sn, @NotNull Function2<? super Boolean, ? super Throwable, Unit> callBack);
    }
}
