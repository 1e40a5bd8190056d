/*
 * Covers fetching a Wi-Fi list. The presenter is asked either directly or with a TrackerRecord and
 * an int index, and it answers through the view with either a list or an error string.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData;
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface QueryWifiContract {

    interface IView {
        /**
         * The wildcard lets implementers pass a list of any WifiData subtype.
         */
        void showWifiList(@NotNull List<? extends WifiData> result);

        void showWifiError(@NotNull String error);
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        void requestWifiList();

        void queryWifiByRecord(@NotNull TrackerRecord record, int index);
    }
}
