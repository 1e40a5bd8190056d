/*
 * Contract for a tracker's firmware version. The presenter queries the version history with an
 * optional error callback. It queries the current version, optionally bypassing the cache and
 * reporting a Boolean module state. It upgrades the device, with a callback taking a Boolean and a
 * Throwable. The view interface declares no methods.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeviceVersionContract {

    interface IView {
    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * 查询版本记录。
         *
         * @param record   设备
         * @param callback 结果回调
         */
        void queryVersionHistory(@NotNull TrackerRecord record, @Nullable Function1<? super Throwable, Unit> callback);

        /**
         * 查询版本号。
         *
         * @param tracker          设备
         * @param ignoreCache      忽略缓存
         * @param queryModuleState 状态回调
         */
        void queryCurrentVersion(@NotNull TrackerRecord tracker, boolean ignoreCache, @Nullable Function1<? super Boolean, Unit> queryModuleState);

        /**
         * 升级设备。
         *
         * @param tracker  设备
         * @param callback 回调
         */
        void upgradeDevice(@NotNull TrackerRecord tracker, @Nullable Function2<? super Boolean, ? super Throwable, Unit> callback);

        /**
         * Holds the static helper that applies the default arguments of queryCurrentVersion for
         * Java callers.
         */
        final class DefaultImpls {
            /**
             * Bit 2 of mask marks ignoreCache as omitted and bit 4 marks queryModuleState as
             * omitted. The tracker has no default. A non-null marker rejects the call as a super
             * call.
             */
            public static void queryCurrentVersion$default(@NotNull DeviceVersionContract.Presenter presenter, TrackerRecord tracker, boolean ignoreCache, Function1 queryModuleState, int mask, Object marker) {
                if (marker != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryCurrentVersion");
                } else {
                    // The default for ignoreCache is true, not false, so omitting it bypasses the
                    // cache.
                    if ((mask & 2) != 0) {
                        ignoreCache = true;
                    }

                    if ((mask & 4) != 0) {
                        queryModuleState = null;
                    }

                    // For example, mask 6 calls queryCurrentVersion(tracker, true, null). Mask 4
                    // keeps the caller's ignoreCache but drops the callback.
                    presenter.queryCurrentVersion(tracker, ignoreCache, queryModuleState);
                }
            }
        }

    }

    interface View extends BaseSimpleView<Presenter>, IView {

    }
}
