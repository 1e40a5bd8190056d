/*
 * Safe zone update contract. The presenter changes a pet's safe zone by zone id, by radius or by a
 * set of area ids. The view, which also shows loading and status, is told per pet id whether the
 * update succeeded or failed. Two event names are mirrored on Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public interface PetSafeZoneUpdateContract {
    @NotNull
    String updateSuccessEvent = "SafeZoneUpdateSuccess";

    @NotNull
    String updateFailEvent = "SafeZoneUpdateFail";

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface IView extends ILoadingDialogView, ShowStatusView {
        void onSafeZoneUpdated(long petId);

        void onSafeZoneUpdateFailed(long petId);
    }

    interface Presenter extends BaseSimplePresenter {
        void updateSafeZone(@NotNull PetRecord petRecord, long safeZoneId);

        void updateSafeZoneRadius(@NotNull PetRecord petRecord, long radius);

        /**
         * Because this is a HashSet, duplicate area ids collapse to one and their order is not
         * kept.
         */
        void updateSafeZoneAreas(@NotNull PetRecord petRecord, @NotNull HashSet<Long> areaIds);
    }

    final class Companion {
        @NotNull
        public static final String updateSuccessEvent = PetSafeZoneUpdateContract.updateSuccessEvent;

        @NotNull
        public static final String updateFailEvent = PetSafeZoneUpdateContract.updateFailEvent;

        static final Companion instance = new Companion();

        private Companion() {

        }
    }

    @NotNull
    Companion companion = Companion.instance;
}
