/*
 * Defines the contract for accepting a shared pet. The presenter's acceptSharing takes the pet
 * record, a code, the sharing account id and a slug. The view can show status and a loading
 * dialog. SUCCESS_TAG and FAIL_TAG are string tags, repeated on Companion so both
 * interface-constant access and companion-style access give the same values.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;

public interface AcceptSharingContract {

    @NotNull
    String SUCCESS_TAG = "AcceptSharingPetSuccess";

    @NotNull
    String FAIL_TAG = "AcceptSharingPetFail";

    interface IView extends ShowStatusView, ILoadingDialogView {
    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * 接受宠物分享
         *
         * @param petRecord     宠物
         * @param code          code
         * @param sharedAccount sharedAccount
         * @param slug          SLUG
         */
        void acceptSharing(@NotNull PetRecord petRecord, @NotNull String code, long sharedAccount, @NotNull String slug);

    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    /**
     * Mirrors the interface constants; the private constructor leaves INSTANCE as the only object.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String SUCCESS_TAG = "AcceptSharingPetSuccess";
        @NotNull
        public static final String FAIL_TAG = "AcceptSharingPetFail";

        private Companion() {
        }
    }

    @NotNull
    Companion COMPANION = Companion.INSTANCE;
}
