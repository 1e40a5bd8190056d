/*
 * Declares the pair for updating a user profile from a string-keyed map of values. The View
 * extends the status and loading-dialog interfaces without adding members. The one-argument
 * updateUserProfile forwards with showError set to true. The keys updateSuccess and updateFail,
 * mirrored on Companion, name the two outcomes.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public interface UserProfileUpdateContract {
    @NotNull
    String updateSuccess = "updateSuccess";
    @NotNull
    String updateFail = "updateFail";
    interface IView extends ShowStatusView,ILoadingDialogView{
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * The parameter is a HashMap, not Map, so callers must pass that concrete type; values are
         * Object, so any kind may be sent.
         */
        void updateUserProfile(@NotNull HashMap<String, Object> profileHashMap, boolean showError);

        /**
         * Defaults showError to true.
         */
        default void updateUserProfile(@NotNull HashMap<String, Object> profileHashMap){
            updateUserProfile(profileHashMap, true);
        }
    }

    @NotNull
    Companion companion = Companion.instance;

    final class Companion {
        @NotNull
        public static final String updateSuccess = UserProfileUpdateContract.updateSuccess;
        @NotNull
        public static final String updateFail = UserProfileUpdateContract.updateFail;
        static final Companion instance = new Companion();

        private Companion() {
        }
    }
}
