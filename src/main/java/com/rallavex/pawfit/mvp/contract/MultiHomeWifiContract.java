/*
 * Declares the view and presenter pair for managing a pet's home Wi-Fi networks. The presenter
 * sets, removes or updates the networks for a PetRecord, and sends WifiData to a TrackerRecord.
 * The view shows status and receives data typed as a list of WifiInfo. Two keys name the success
 * and failure of setting home Wi-Fi.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowDataView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface MultiHomeWifiContract {

    @NotNull
    String setHomeWifiSuccess = "SetHomeWifiSuccess";
    @NotNull
    String setHomeWifiFail = "SetHomeWifiFail";
    @NotNull
    MultiHomeWifiContract.Companion Companion = MultiHomeWifiContract.Companion.instance;

    interface Presenter extends BaseSimplePresenter {
        /**
         * callback receives a Boolean outcome. removeHomeWifi and updateHomeWifi, by contrast,
         * only give a Throwable to onFail and have no success callback.
         */
        void setHomeWifi(@NotNull PetRecord pet, @NotNull List<? extends WifiInfo> bleWifiInfo, @NotNull Function1<? super Boolean, Unit> callback);

        /**
         * Has no callback at all, so any result has to reach the view by another route.
         */
        void setTrackerWifi(@NotNull TrackerRecord tracker, @NotNull List<? extends WifiData> wifiInfo);

        void removeHomeWifi(@NotNull PetRecord pet, @NotNull Function1<? super Throwable, Unit> onFail);

        void updateHomeWifi(@NotNull PetRecord pet, @NotNull List<? extends WifiInfo> recordWifis, @NotNull Function1<? super Throwable, Unit> onFail);
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface IView extends ShowStatusView, ShowDataView<List<? extends WifiInfo>> {
    }

    final class Companion {

        @NotNull
        public static final String setHomeWifiSuccess = "SetHomeWifiSuccess";
        @NotNull
        public static final String setHomeWifiFail = "SetHomeWifiFail";

        static final MultiHomeWifiContract.Companion instance = new MultiHomeWifiContract.Companion();

        private Companion() {
        }
    }
}
