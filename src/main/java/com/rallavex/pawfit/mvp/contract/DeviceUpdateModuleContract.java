/*
 * Lists the display operations for a device update module. There are states for idle, checking,
 * downloading, installing, success and failure, plus progress as a double, start, stop, hiding
 * progress and a retry prompt. No presenter or View interface belongs to this contract.
 */
package com.rallavex.pawfit.mvp.contract;

public interface DeviceUpdateModuleContract {

    /**
     * Whoever implements Shower decides how these states are drawn; the interface sets no order of
     * calls.
     */
    interface Shower {

        /**
         * 未知的时候显示。
         */
        void showIdle();

        /**
         * 请求更新显示。
         */
        void showChecking();

        /**
         * 下载更新。
         */
        void showDownloading();

        /**
         * 安装中。
         */
        void showInstalling();

        /**
         * 设置成功。
         */
        void showSuccess();

        /**
         * 报错。
         */
        void showFailure();

        /**
         * 显示进度。
         *
         * @param progress progress
         */
        void showProgress(double progress);

        /**
         * 开始。
         */
        void start();

        /**
         * 结束。
         */
        void stop();

        /**
         * 隐藏进度。
         */
        void hideProgress();

        /**
         * 显示重试。
         */
        void showRetry();

    }

}
