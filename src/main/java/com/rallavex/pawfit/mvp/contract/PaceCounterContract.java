/*
 * Declares the view and presenter pair for counting a pet's pace. countPace takes a pet serial as
 * a long and an optional tracker serial. The view reports status using two keys held on the
 * interface and Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PaceCounterContract {
    @NotNull
    String paceSuccess = "PaceSuccess";
    @NotNull
    String paceFail = "PaceFail";
    @NotNull
    PaceCounterContract.Companion Companion = PaceCounterContract.Companion.instance;

    interface IView extends ShowStatusView {
    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * trackerSn may be null, while petSn is a primitive and always present.
         */
        void countPace(long petSn, @Nullable String trackerSn);
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    final class Companion {

        @NotNull
        public static final String paceSuccess = "PaceSuccess";
        @NotNull
        public static final String paceFail = "PaceFail";

        /**
         * The one shared instance; the private constructor blocks any other.
         */
        final static Companion instance = new Companion();

        private Companion() {
        }
    }
}
