/*
 * Declares the view and presenter pair for setting a temperature range on a pet: the Presenter
 * takes a PetRecord with a minimum and a maximum, and the View adds nothing beyond ShowStatusView.
 * Two string keys name success and failure, and Companion copies them as static fields.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;

import org.jetbrains.annotations.NotNull;

public interface TemperatureSettingContract {
    @NotNull
    String requestSuccess = "RequestSuccess";
    @NotNull
    String requestFail = "RequestFail";
    interface IView extends ShowStatusView {

    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * No ordering of min and max is enforced here, so each implementation decides what a
         * reversed pair means.
         */
        void setTemperature(@NotNull PetRecord record, int min, int max);
    }

    @NotNull
    Companion companion = Companion.instance;

    final class Companion {
        @NotNull
        public static final String requestSuccess = TemperatureSettingContract.requestSuccess;
        @NotNull
        public static final String requestFail = TemperatureSettingContract.requestFail;
        static final Companion instance = new Companion();

        private Companion() {
        }
    }
}
