/*
 * Declares the pair for saving a Wi-Fi setting on a pet. saveWifiSetting takes the PetRecord, a
 * long serverWifiId and optional WifiData and DeviceLocation. The View learns of results through
 * onWifiSaved, with a nullable MAC address, or onWifiDeleted, both keyed by pet id.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WifiSettingContract {

    interface IView {

        void onWifiSaved(long petId, @Nullable String macAddress);

        void onWifiDeleted(long petId);
    }

    interface View extends BaseSimpleView<WifiSettingContract.Presenter>, WifiSettingContract.IView {

    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * data and location may both be null, so an implementation must handle a call carrying
         * neither.
         */
        void saveWifiSetting(@NotNull PetRecord record, long serverWifiId,@Nullable WifiData data,@Nullable DeviceLocation location);
    }

    @NotNull
    Companion companion = WifiSettingContract.Companion.instance;

    final class Companion {
        static final Companion instance = new Companion();

        private Companion() {
        }
    }
}
