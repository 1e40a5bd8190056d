/*
 * Lists the calls a device update screen implements to show each stage: start and stop, preparing,
 * upgrading with progress, up to date, retry, failed and complete.
 */
package com.rallavex.pawfit.mvp.contract;

public interface P3DeviceUpdateModuleContract {

    interface Shower {

        void start();

        void stop();

        void showUpToDate();

        void hideLoading2();

        void showRetry();

        void showFailed();

        void showComplete();

        void showUpgrading();

        void showPreparing();

        void showProgress(double p);
    }
}
