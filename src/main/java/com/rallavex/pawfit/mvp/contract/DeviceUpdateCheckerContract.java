/*
 * Contract for device update checks. The presenter can query the last update with an optional
 * callback, upgrade devices, and toggle automatic updates. The view shows either that there is no
 * update or a LinkedList of device ids.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceUpdateStatus;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeviceUpdateCheckerContract {

    interface IView {

        void showNoUpdate();

        void showDeviceIds(@NotNull LinkedList<Long> ids);

    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * 查询上次的升级。
         *
         * @param onQueryFinish 查询完成
         */
        void queryLastUpdate(@Nullable Function1<? super DeviceUpdateStatus, Unit> onQueryFinish);

        void upgradeDevices();

        void setAutoUpdate(boolean auto);

        /**
         * Holds the static helper that applies the default argument of queryLastUpdate for Java
         * callers.
         */
        final class DefaultImpls {
            /**
             * Bit 1 of mask marks onQueryFinish as omitted. A non-null marker means an unsupported
             * super call and throws UnsupportedOperationException.
             */
            public static void queryLastUpdate$default(@NotNull DeviceUpdateCheckerContract.Presenter presenter, Function1 onQueryFinish, int mask, Object marker) {
                if (marker != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryLastUpdate");
                } else {
                    // For example, mask 1 makes this call queryLastUpdate(null) whatever callback
                    // was given. With mask 0 the callback passes through.
                    if ((mask & 1) != 0) {
                        onQueryFinish = null;
                    }

                    presenter.queryLastUpdate(onQueryFinish);
                }
            }
        }

    }

    interface View extends BaseSimpleView<Presenter>, IView {

    }

}
