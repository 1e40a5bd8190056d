/*
 * Pet registration contract. The presenter registers a pet from PetRegister data or updates a
 * PetRecord's photo, which it takes as a String. The view, which also shows loading and status,
 * receives the registered PetRecord. Four event names cover success and failure of registration
 * and of the photo update, and each is mirrored on Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegister;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;

public interface PetRegisterContract {
    @NotNull
    String registerSuccessEvent = "RegisterPetSuccess";

    @NotNull
    String registerFailEvent = "RegisterPetFail";

    @NotNull
    String updatePhotoSuccessEvent = "UpdatePhotoSuccess";

    @NotNull
    String updatePhotoFailEvent = "UpdatePhotoFail";

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    /**
     * The PetRecord passed to onPetRegistered is annotated non-null, so an implementation is not
     * expected to null-check it.
     */
    interface IView extends ILoadingDialogView, ShowStatusView {
        void onPetRegistered(@NotNull PetRecord record);
    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * 更新宠物照片
         *
         * @param record 宠物信息
         * @param photo  照片
         */
        void updatePetPhoto(@NotNull PetRecord record, @NotNull String photo);

        void registerPet(@NotNull PetRegister data);
    }

    /**
     * These constants are copied from the interface fields, so both names hold identical strings.
     */
    final class Companion {
        @NotNull
        public static final String registerSuccessEvent = PetRegisterContract.registerSuccessEvent;

        @NotNull
        public static final String registerFailEvent = PetRegisterContract.registerFailEvent;

        @NotNull
        public static final String updatePhotoSuccessEvent = PetRegisterContract.updatePhotoSuccessEvent;

        @NotNull
        public static final String updatePhotoFailEvent = PetRegisterContract.updatePhotoFailEvent;

        static final Companion instance = new Companion();

        private Companion() {
        }
    }

    @NotNull
    Companion companion = Companion.instance;
}
