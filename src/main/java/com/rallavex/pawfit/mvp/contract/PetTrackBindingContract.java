/*
 * Tracker binding contract. The presenter binds a tracker with or without an explicit id, unbinds
 * it, and checks whether it is online or offline. The view, which also handles status and loading,
 * is told when binding finishes or fails, with an optional message. Nine event names are mirrored
 * on Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PetTrackBindingContract {
    @NotNull
    String bindSuccessEvent = "BindSuccess";

    @NotNull
    String bindFailEvent = "BindFail";

    /**
     * A timeout has its own name, separate from bindFailEvent, so the two outcomes can be handled
     * differently.
     */
    @NotNull
    String bindTimeoutEvent = "BindTimeout";

    @NotNull
    String unbindSuccessEvent = "UnbindSuccess";

    @NotNull
    String unbindFailEvent = "UnbindFail";

    @NotNull
    String trackOnlineEvent = "TrackIsOnline";

    @NotNull
    String trackOfflineEvent = "TrackIsOffline";

    /**
     * This text contains that of trackOfflineEvent, so telling the two apart needs a whole-string
     * comparison, not a substring check.
     */
    @NotNull
    String bindTrackOfflineEvent = "BindTrackIsOffline";

    @NotNull
    String trackOnlineErrorEvent = "TrackOnlineError";

    /**
     * This contract has no separate IView; the binding callbacks sit on View itself, which is
     * typed on this contract's Presenter.
     */
    interface View extends BaseSimpleView<Presenter>, ShowStatusView, ILoadingDialogView {
        void onBindingDone();

        /**
         * msg is nullable, so an implementation must handle a failure that arrives without text.
         */
        void onBindingError(@Nullable String msg);
    }

    interface Presenter extends BaseSimplePresenter {
        void bindTracker();

        void unbindTracker();

        void checkTrackOnline();

        void bindTrackerWithId(@NotNull String trackerId);

        void checkTrackOffline();
    }

    final class Companion {
        @NotNull
        public static final String bindSuccessEvent = PetTrackBindingContract.bindSuccessEvent;

        @NotNull
        public static final String bindFailEvent = PetTrackBindingContract.bindFailEvent;

        @NotNull
        public static final String bindTimeoutEvent = PetTrackBindingContract.bindTimeoutEvent;

        @NotNull
        public static final String unbindSuccessEvent = PetTrackBindingContract.unbindSuccessEvent;

        @NotNull
        public static final String unbindFailEvent = PetTrackBindingContract.unbindFailEvent;

        @NotNull
        public static final String trackOnlineEvent = PetTrackBindingContract.trackOnlineEvent;

        @NotNull
        public static final String trackOfflineEvent = PetTrackBindingContract.trackOfflineEvent;

        @NotNull
        public static final String bindTrackOfflineEvent = PetTrackBindingContract.bindTrackOfflineEvent;

        @NotNull
        public static final String trackOnlineErrorEvent = PetTrackBindingContract.trackOnlineErrorEvent;

        static final Companion instance = new Companion();

        private Companion() {

        }
    }

    @NotNull
    Companion companion = Companion.instance;
}
