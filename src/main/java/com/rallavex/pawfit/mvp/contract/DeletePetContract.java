/*
 * Contract for deleting a pet. The presenter's deletePet takes no arguments. The view can show
 * status and a loading dialog. SUCCESS_TAG and FAIL_TAG are status tag strings.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;

public interface DeletePetContract {

    @NotNull
    String SUCCESS_TAG = "DeletePetSuccess";

    @NotNull
    String FAIL_TAG = "DeletePetFail";

    interface IView extends ShowStatusView, ILoadingDialogView {
    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * 删除宠物。
         */
        void deletePet();

    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    /**
     * Repeats both tags with equal values; the private constructor leaves INSTANCE as the only
     * object, reached through COMPANION.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String SUCCESS_TAG = "DeletePetSuccess";
        @NotNull
        public static final String FAIL_TAG = "DeletePetFail";

        private Companion() {
        }
    }

    @NotNull
    Companion COMPANION = Companion.INSTANCE;
}
