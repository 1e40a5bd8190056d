/*
 * Declares the view and presenter pair behind the switchToAMap, switchToGMap and exportCoord
 * actions, none of which takes an argument. Results come back through IView.showToggle, keyed by
 * one of the three string constants. Companion repeats those keys as static fields, reachable
 * through the single companion instance.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ToggleContract {
    @NotNull
    String switchAMap = "SwitchAMap";
    @NotNull
    String switchGMap = "SwitchGMap";
    @NotNull
    String exportCoord = "ExportCoord";
    interface IView extends ILoadingDialogView {

        /**
         * enumToggle is meant to hold one of the three keys above, v is the boolean outcome, and k
         * is an optional extra value that may be null.
         */
        void showToggle(@NotNull String enumToggle, boolean v, @Nullable Object k);

        /**
         * Forwards with k set to null, so every implementation of the three-argument form must
         * accept a null third argument.
         */
        default void showToggle(@NotNull String enumToggle, boolean v) {
            showToggle(enumToggle, v, null);
        }
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        void switchToAMap();

        void exportCoord();

        void switchToGMap();
    }

    @NotNull
    Companion companion = Companion.instance;

    final class Companion {
        @NotNull
        public static final String switchAMap = ToggleContract.switchAMap;
        @NotNull
        public static final String switchGMap = ToggleContract.switchGMap;
        @NotNull
        public static final String exportCoord = ToggleContract.exportCoord;
        static final Companion instance = new Companion();

        private Companion() {
        }
    }
}
