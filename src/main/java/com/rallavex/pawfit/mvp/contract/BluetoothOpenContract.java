/*
 * Contract for asking the user to turn on Bluetooth. The view shows a Bluetooth error or the
 * enabled state. The presenter can skip the request, record whether a request is pending and
 * whether Bluetooth is enabled, or raise the prompt. There is no View interface binding the two.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;

public interface BluetoothOpenContract {

    interface IView {

        /**
         * 蓝牙关闭
         */
        void showBluetoothError();

        /**
         * 显示状态
         */
        void showBluetoothState(boolean enable);
    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * 跳过打开蓝牙。
         */
        void skipBluetoothOpen();

        /**
         * 设置请求状态。
         */
        void setBluetoothState(boolean isRequesting, boolean enable);

        /**
         * 弹出打开弹窗。
         */
        void requestOpenBluetooth();
    }

}
