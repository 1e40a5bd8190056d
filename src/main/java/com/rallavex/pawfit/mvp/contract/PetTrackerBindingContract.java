/*
 * Call tracker binding contract. The presenter binds, unbinds or auto-unbinds a tracker for a
 * PetRecord and toggles auto unbind, and one bind variant reports a TrackerType or an error
 * through a two-argument callback. The view, which also shows loading and status, is told the pet
 * id on bind and on unbind, and the new auto unbind flag. Seven event names are mirrored on
 * Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerType;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface PetTrackerBindingContract {
    @NotNull
    String callBindSuccessEvent = "CallBindSuccess";

    /**
     * This text begins with that of callBindSuccessEvent, so telling the two apart needs a
     * whole-string comparison, not a prefix check.
     */
    @NotNull
    String callBindAlreadyEvent = "CallBindSuccessAlready";

    @NotNull
    String callBindFailEvent = "CallBindFail";

    @NotNull
    String callUnbindSuccessEvent = "CallUnbindSuccess";

    @NotNull
    String callUnbindFailEvent = "CallUnbindFail";

    /**
     * Auto unbind has its own success and fail names, separate from the manual unbind names.
     */
    @NotNull
    String callAutoUnbindSuccessEvent = "CallAutoUnbindSuccess";

    @NotNull
    String callAutoUnbindFailEvent = "CallAutoUnbindFail";

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    interface IView extends ILoadingDialogView, ShowStatusView {
        void onCallBound(long petId);

        void onCallUnbound(long petId);

        /**
         * Carries the new state as a boolean, matching the enabled argument of setAutoUnbind.
         */
        void onAutoUnbindChanged(boolean enabled);
    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * Here callback is a String, not a function, unlike the callback parameter of
         * callBindTracker.
         */
        void bindCallTracker(@NotNull PetRecord petRecord,
                             @NotNull String callback);

        /**
         * @param petRecord Pet
         * @param enabled   Enabled
         */
        void setAutoUnbind(@NotNull PetRecord petRecord, boolean enabled);

        /**
         * @param callback Function2<TrackerType?, Throwable?, Unit> trackerType, error
         */
        void callBindTracker(@NotNull PetRecord petRecord,
                             @NotNull String phoneNumberId,
                             @NotNull Function2<? super TrackerType, ? super Throwable, Unit> callback);

        /**
         * Takes the same pet and phone number id as callBindTracker, but no callback.
         */
        void callUnbindTracker(@NotNull PetRecord petRecord,
                               @NotNull String phoneNumberId);

        void autoUnbindTracker(@NotNull PetRecord petRecord);
    }

    final class Companion {
        @NotNull
        public static final String callBindSuccessEvent = PetTrackerBindingContract.callBindSuccessEvent;

        @NotNull
        public static final String callBindAlreadyEvent = PetTrackerBindingContract.callBindAlreadyEvent;

        @NotNull
        public static final String callBindFailEvent = PetTrackerBindingContract.callBindFailEvent;

        @NotNull
        public static final String callUnbindSuccessEvent = PetTrackerBindingContract.callUnbindSuccessEvent;

        @NotNull
        public static final String callUnbindFailEvent = PetTrackerBindingContract.callUnbindFailEvent;

        @NotNull
        public static final String callAutoUnbindSuccessEvent = PetTrackerBindingContract.callAutoUnbindSuccessEvent;

        @NotNull
        public static final String callAutoUnbindFailEvent = PetTrackerBindingContract.callAutoUnbindFailEvent;

        static final Companion instance = new Companion();

        private Companion() {

        }
    }

    @NotNull
    Companion companion = Companion.instance;
}
