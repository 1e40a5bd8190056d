/*
 * Holds only a view contract, for listing Wi-Fi networks: the view shows status and receives a
 * list of WifiData. Three keys name the failures: the list failing, the list timing out and the
 * query failing. Companion mirrors all three keys.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ListWifiModuleContract {

    @NotNull
    String listWifiFail = "ListWifiFail";
    @NotNull
    String listWifiTimeOut = "ListWifiTimeOut";
    @NotNull
    String queryWifiFail = "QueryWifiFail";
    @NotNull
    ListWifiModuleContract.Companion Companion = ListWifiModuleContract.Companion.instance;

    interface View extends ShowStatusView {
        /**
         * 显示WIFI信息
         */
        void showWifiList(@NotNull List<? extends WifiData> wifiList);
    }

    final class Companion {

        @NotNull
        public static final String listWifiFail = "ListWifiFail";
        @NotNull
        public static final String listWifiTimeOut = "ListWifiTimeOut";
        @NotNull
        public static final String queryWifiFail = "QueryWifiFail";

        final static Companion instance = new Companion();

        private Companion() {
        }
    }
}
