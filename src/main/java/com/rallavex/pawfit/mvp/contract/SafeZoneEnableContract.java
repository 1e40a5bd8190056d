/*
 * Covers turning safe zones on and off. The presenter can enable a SafeZoneRecord with an int
 * status, disable it, or toggle it. The view receives either zone-level results or lists of
 * PetRecord objects for the enabled, enabling and disabling states. Only the loading dialog is
 * inherited, and no event constants are defined.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SafeZoneEnableContract {
    interface IView extends ILoadingDialogView {
        /**
         * The int status has the same type as enableSafeZone's enableStatus argument.
         */
        void showEnableStatus(@NotNull SafeZoneRecord safeZone, int enableStatus);

        void showPetsEnabled(@NotNull SafeZoneRecord safeZone, @NotNull List<? extends PetRecord> pets);

        /**
         * The three pet-list methods share one signature and differ only by name, so an
         * implementer must send each state to the right one.
         */
        void showPetsDisabling(@NotNull SafeZoneRecord safeZone, @NotNull List<? extends PetRecord> pets);

        void showPetsEnabling(@NotNull SafeZoneRecord safeZone, @NotNull List<? extends PetRecord> pets);

        void showSafeZoneEnabled(@NotNull SafeZoneRecord safeZone);

        void showSafeZoneDisabled(@NotNull SafeZoneRecord safeZone);

    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        void enableSafeZone(@NotNull SafeZoneRecord safeZone, int enableStatus);

        void disableSafeZone(@NotNull SafeZoneRecord safeZone);

        /**
         * Unlike enableSafeZone, this takes no target state; the record is its only input.
         */
        void toggleSafeZone(@NotNull SafeZoneRecord safeZone);
    }
}
